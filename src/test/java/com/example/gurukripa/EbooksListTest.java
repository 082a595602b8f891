/*
 * Checks that the e-book list, the first tab of grid entry 6, shows exactly two items. Each must
 * have its name, its description and a Download Now button before any download.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.renvaren.gurukripa.R;

import org.junit.Test;

public class EbooksListTest extends OnlineTest {

	@Test
	public void listShowsEachEbookReadyToDownload() {
		ListView list = list(tab(fromGrid(6), 0).getView(), R.id.epubdownloadlist);
		// Expected name and description pairs, in list order.
		String[][] books = {
				{ "Accounting Standards at a Glance", "Short notes on AS 1, AS 2 and AS 6 for CPT and IPCC students." },
				{ "Company Law Quick Notes", "Formation of companies, meetings and resolutions for CA Final." } };
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View row = row(list, i);
			assertEquals(books[i][0], text(row, R.id.epub_name));
			assertEquals(books[i][1], text(row, R.id.epub_description));
			assertEquals("Download Now", text(row, R.id.epub_button1));
		}
	}
}
