/*
 * Tests the PDF downloads screen, grid entry 2. A row's button starts a download. A failed
 * completion keeps Download Now, while a successful one turns it into View Pdf. The finished file
 * is remembered when the list is reopened, and View Pdf starts PdfActivity with the file path. It
 * also checks that each pending download has its own receiver, that pause unregisters them all,
 * and that finishing one download marks only its own row.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renvaren.gurukripa.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class DownloadPdfTest extends OnlineTest {

	private View firstRow() {
		// Opens the screen anew on each call, so the second call checks state that survives
		// reopening.
		return row(list(tab(fromGrid(2), 0).getView(), R.id.cacptdownloadlist), 0);
	}

	@Test
	public void downloadNowSavesThePdfAndThenViewPdfOpensIt() {
		View row = firstRow();
		assertEquals("Accounting Notes", text(row, R.id.down_name));
		assertEquals("Download Now", text(row, R.id.down_button1));
		row.findViewById(R.id.down_button1).performClick();

		// The row first receives a failed result and then a successful one; only the success
		// changes the label.
		DownloadManager.Request request = finishDownload(DownloadManager.STATUS_FAILED);
		assertEquals("Download Now", text(row, R.id.down_button1));
		finishDownload(DownloadManager.STATUS_SUCCESSFUL);
		assertEquals("http://www.renvaren.com/files/cpt_accounts_notes.pdf",
				shadowOf(request).getUri().toString());
		// The request saves into a PDF folder, and the viewer later receives the matching
		// external-storage path.
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("/PDF/cpt_accounts_notes.pdf"));
		assertEquals("View Pdf", text(row, R.id.down_button1));

		View again = firstRow();
		assertEquals("View Pdf", text(again, R.id.down_button1));
		again.findViewById(R.id.down_button1).performClick();
		// The row's context is the pager activity, which is the one that starts the viewer.
		Activity pager = (Activity) again.getContext();
		Intent viewer = shadowOf(pager).getNextStartedActivity();
		assertEquals(PdfActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("/mnt/sdcard/PDF/cpt_accounts_notes.pdf", viewer.getStringExtra("pdfname"));
	}

	@Test
	public void twoDownloadsAreEachMarkedWhenTheirOwnEnds() {
		ActivityController<? extends Activity> downloads = screen(2);
		ShadowLooper.idleMainLooper();
		ListView list = list(tab(downloads.get(), 0).getView(), R.id.cacptdownloadlist);
		View first = row(list, 0);
		View second = row(list, 1);
		first.findViewById(R.id.down_button1).performClick();
		second.findViewById(R.id.down_button1).performClick();
		// Two clicks register two receivers and pause removes both. After resume, finishing
		// download 0 must mark only the first row.
		assertEquals(2, downloadReceivers());
		downloads.pause();
		assertEquals(0, downloadReceivers());
		downloads.resume();
		finishDownload(0, DownloadManager.STATUS_SUCCESSFUL);
		assertEquals("View Pdf", text(first, R.id.down_button1));
		assertEquals("Download Now", text(second, R.id.down_button1));
	}
}
