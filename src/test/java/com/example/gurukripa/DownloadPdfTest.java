package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;

import com.renvaren.gurukripa.R;

import org.junit.Test;

public class DownloadPdfTest extends OnlineTest {

	private View firstRow() {
		return row(list(tab(fromGrid(2), 0).getView(), R.id.cacptdownloadlist), 0);
	}

	@Test
	public void downloadNowSavesThePdfAndThenViewPdfOpensIt() {
		View row = firstRow();
		assertEquals("Accounting Notes", text(row, R.id.down_name));
		assertEquals("Download Now", text(row, R.id.down_button1));
		row.findViewById(R.id.down_button1).performClick();

		DownloadManager.Request request = finishDownload(DownloadManager.STATUS_FAILED);
		assertEquals("Download Now", text(row, R.id.down_button1));
		finishDownload(DownloadManager.STATUS_SUCCESSFUL);
		assertEquals("http://www.renvaren.com/files/cpt_accounts_notes.pdf",
				shadowOf(request).getUri().toString());
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("/PDF/cpt_accounts_notes.pdf"));
		assertEquals("View Pdf", text(row, R.id.down_button1));

		View again = firstRow();
		assertEquals("View Pdf", text(again, R.id.down_button1));
		again.findViewById(R.id.down_button1).performClick();
		Activity pager = (Activity) again.getContext();
		Intent viewer = shadowOf(pager).getNextStartedActivity();
		assertEquals(PdfActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("/mnt/sdcard/PDF/cpt_accounts_notes.pdf", viewer.getStringExtra("pdfname"));
	}
}
