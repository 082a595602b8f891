package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvaren.gurukripa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

public class DownloadPdfTest extends OnlineTest {

	private View firstRow() {
		return row(list(tab(fromGrid(2), 0).getView(), R.id.cacptdownloadlist), 0);
	}

	/** Sets the status of the latest download, then says downloads completed as the device does. */
	private DownloadManager.Request finish(int status) {
		Context app = RuntimeEnvironment.getApplication();
		ShadowDownloadManager dm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		DownloadManager.Request request = dm.getRequest(dm.getRequestCount() - 1);
		shadowOf(request).setStatus(status);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		ShadowLooper.idleMainLooper();
		return request;
	}

	@Test
	public void downloadNowSavesThePdfAndThenViewPdfOpensIt() {
		View row = firstRow();
		assertEquals("Accounting Notes", text(row, R.id.down_name));
		assertEquals("Download Now", text(row, R.id.down_button1));
		row.findViewById(R.id.down_button1).performClick();

		DownloadManager.Request request = finish(DownloadManager.STATUS_FAILED);
		assertEquals("Download Now", text(row, R.id.down_button1));
		finish(DownloadManager.STATUS_SUCCESSFUL);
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
