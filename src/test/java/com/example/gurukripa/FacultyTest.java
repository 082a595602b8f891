/*
 * Tests the faculty list, grid entry 9, found through the window's decor view. It checks that a
 * load cut short by leaving is redone on return, that a tilde in a value becomes a line break, and
 * that phone and email become tel: and mailto: links. It also checks that an empty value hides its
 * row, and that a recycled row shows a hidden row again.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import org.junit.Test;

public class FacultyTest extends OnlineTest {


	@Test
	public void aLoadCutShortByLeavingRunsAgainOnReturn() {
		View shown = leftAndReturnedTo(9).getWindow().getDecorView();
		assertEquals(2, list(shown, R.id.faculty_list).getAdapter().getCount());
	}

	@Test
	public void tildeBreaksLinesAndEmptyValuesHideTheirRows() {
		ListView list = list(fromGrid(9).getWindow().getDecorView(), R.id.faculty_list);
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("CA S. Ramanathan", text(first, R.id.faculty_name));
		// Each tilde separator in the value appears here as a newline.
		assertEquals("Best Teacher Award 2019\nGold Medal, CA Final May 1998", text(first, R.id.faculty_awards));
		assertEquals("Fundamentals of Accounting\nAdvanced Auditing and Professional Ethics",
				text(first, R.id.faculty_publi));
		assertEquals("tel:9840012345", link(first, R.id.faculty_mobile));
		assertEquals("mailto:ramanathan@coaching.example", link(first, R.id.faculty_email));
		View second = row(list, 1);
		// For the second teacher, rowTwo is hidden while rowOne stays visible.
		assertEquals(View.GONE, second.findViewById(R.id.rowTwo).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.rowOne).getVisibility());
		assertEquals("15 years", text(second, R.id.faculty_exp));
		// a row recycled from the one without publications shows them again
		View recycled = list.getAdapter().getView(0, second, list);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.rowTwo).getVisibility());
	}

	private static String link(View row, int id) {
		Spanned shown = (Spanned) ((TextView) row.findViewById(id)).getText();
		// Returns the URL of the first URLSpan in the text. It throws if the text is not Spanned
		// or holds no span.
		return shown.getSpans(0, shown.length(), URLSpan.class)[0].getURL();
	}
}
