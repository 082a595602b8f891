/*
 * Tests the downloads list screen, grid entry 2. Each of its four tabs must list two items, and a
 * sample row must show name, course, subject, description and the download button. Loads
 * interrupted by leaving must be redone on return, and loads that complete after the screen is
 * destroyed must not throw.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.renvaren.gurukripa.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class DownloadsListTest extends OnlineTest {

	@Test
	public void eachTabListsItsDownloadsReadyToDownload() {
		Activity downloads = fromGrid(2);
		int[] lists = { R.id.cacptdownloadlist, R.id.caipcdownloadlist, R.id.cafinaldownloadlist,
				R.id.profesdownloadlist };
		// The fourth tab's rows show their name in book_title, so the id differs per tab.
		int[] names = { R.id.down_name, R.id.down_name, R.id.down_name, R.id.book_title };
		String[] firstNames = { "Accounting Notes", "Costing Formula Sheet", "SFM Revision Notes",
				"CPT Economics Simplified" };
		for (int tab = 0; tab < 4; tab++) {
			ListView list = list(tab(downloads, tab).getView(), lists[tab]);
			assertEquals(2, list.getAdapter().getCount());
			assertEquals(firstNames[tab], text(row(list, 0), names[tab]));
		}
		View row = row(list(tab(downloads, 1).getView(), R.id.caipcdownloadlist), 1);
		assertEquals("Income Tax Amendments", text(row, R.id.down_name));
		// Course and subject texts carry their label prefixes.
		assertEquals("COURSE :CA IPCC", text(row, R.id.down_course));
		assertEquals("SUBJECT :Taxation", text(row, R.id.down_subject));
		assertEquals("Finance Act 2014 amendments.", text(row, R.id.down_description));
		assertEquals("Download Now", text(row, R.id.down_button1));
	}

	@Test
	public void loadsCutShortByLeavingRunAgainOnReturn() {
		Activity downloads = leftAndReturnedTo(2);
		assertEquals(2, list(tab(downloads, 0).getView(), R.id.cacptdownloadlist).getAdapter().getCount());
		assertEquals(2, list(tab(downloads, 1).getView(), R.id.caipcdownloadlist).getAdapter().getCount());
	}

	@Test
	public void loadsStillRunningWhenTheScreenCloses() {
		// holdLoads keeps the background loads from completing until runLoads. The test has no
		// assertions: it passes as long as completing them after destroy throws nothing.
		List<Runnable> held = holdLoads();
		ActivityController<? extends Activity> downloads = screen(2);
		ShadowLooper.idleMainLooper();
		// Reaches tab 3 so its fragment exists before the screen is torn down.
		tab(downloads.get(), 3);
		downloads.pause().stop().destroy();
		runLoads(held);
	}
}
