/*
 * Tests the books screen opened from grid entry 0. Each of four course tabs must list two books,
 * and a book's button must start a view intent for its page. A load cut short by leaving must be
 * redone on return, and two quick refreshes must not duplicate rows.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.renvaren.gurukripa.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

public class BooksTest extends OnlineTest {

	@Test
	public void eachTabListsItsCourseAndABookOpensItsPage() {
		Activity books = fromGrid(0);
		// Tab 3 reuses tab 1's list id, so each lookup is made inside that tab's own fragment
		// view.
		int[] lists = { R.id.list, R.id.cainter_myList, R.id.cafinal_myList, R.id.cainter_myList };
		String[] firstTitles = { "Fundamentals of Accounting", "Cost Accounting and Financial Management",
				"Strategic Financial Management", "Corporate and Allied Laws" };
		for (int tab = 0; tab < 4; tab++) {
			ListView list = list(tab(books, tab).getView(), lists[tab]);
			assertEquals(2, list.getAdapter().getCount());
			assertEquals(firstTitles[tab], text(row(list, 0), R.id.book_title));
		}
		ListView cpt = list(tab(books, 0).getView(), R.id.list);
		View first = row(cpt, 0);
		// The author and price texts include their label prefixes as the row shows them.
		assertEquals("AUTHOR :S. Ramanathan", text(first, R.id.author_Name1));
		assertEquals("PRICE :Rs. 450", text(first, R.id.Price));
		first.findViewById(R.id.button1).performClick();
		// The click must start an ACTION_VIEW intent whose data is the book's page, not an in-app
		// screen.
		Intent page = shadowOf(books).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.renvaren.com/books/cpt_accounts.php", page.getDataString());
	}

	@Test
	public void loadsCutShortByLeavingRunAgainOnReturn() {
		Activity books = leftAndReturnedTo(0);
		assertEquals(2, list(tab(books, 0).getView(), R.id.list).getAdapter().getCount());
		assertEquals(2, list(tab(books, 1).getView(), R.id.cainter_myList).getAdapter().getCount());
	}

	@Test
	public void aSecondRefreshBeforeTheFirstEndsListsEachBookOnce() {
		Activity books = fromGrid(0);
		int[] lists = { R.id.list, R.id.cainter_myList };
		int[] refresh = { R.id.cacpt_refresh, R.id.cainter_refresh };
		for (int tab = 0; tab < 2; tab++) {
			Fragment course = tab(books, tab);
			// Both refreshes fire before the main looper runs, so two loads are pending together.
			// After idling, the list must hold two rows, not four.
			course.onOptionsItemSelected(new RoboMenuItem(refresh[tab]));
			course.onOptionsItemSelected(new RoboMenuItem(refresh[tab]));
			ShadowLooper.idleMainLooper();
			assertEquals(2, list(course.getView(), lists[tab]).getAdapter().getCount());
		}
	}
}
