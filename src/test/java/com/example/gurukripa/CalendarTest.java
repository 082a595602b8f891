/*
 * Drives the calendar screen, grid entry 5, through month navigation. markedDays collects the date
 * text of cells whose icon is visible, and tapDay clicks the cell whose text equals the day. The
 * test checks that the title starts at the current month, steps to the month holding the marked
 * dates, and checks which days carry marks. It then confirms that an unmarked day opens no dialog
 * while a marked one shows its details, and that neighbouring months show their own marks.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	private Activity calendar;

	/**
	 * The month title is read from the content root, where the activity layout holds R.id.title.
	 */
	private String title() {
		return text(calendar.findViewById(android.R.id.content), R.id.title);
	}

	/** The days of the shown month that carry a mark. */
	private List<String> markedDays() {
		GridView grid = (GridView) calendar.findViewById(R.id.gridview);
		List<String> marked = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each cell is built fresh from the adapter with no convert view, so its icon
			// visibility reflects the adapter's current month, not recycled state.
			View cell = grid.getAdapter().getView(i, null, grid);
			if (cell.findViewById(R.id.date_icon).getVisibility() == View.VISIBLE) {
				marked.add(text(cell, R.id.date));
			}
		}
		return marked;
	}

	private void tapDay(int day) {
		GridView grid = (GridView) calendar.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			// The first cell whose text matches is clicked; if none matches, nothing happens.
			if (text(cell, R.id.date).equals(String.valueOf(day))) {
				grid.performItemClick(cell, i, i);
				return;
			}
		}
	}

	@Test
	public void monthsMarkTheirDueDaysAndATapShowsWhatIsDue() {
		calendar = fromGrid(5);
		Calendar now = Calendar.getInstance();
		assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.US).format(now.getTime()), title());
		// arrDates are in January to June 2027: go to January 2027 from wherever today is
		int months = (2027 - now.get(Calendar.YEAR)) * 12 - now.get(Calendar.MONTH);
		for (int i = 0; i < Math.abs(months); i++) {
			calendar.findViewById(months > 0 ? R.id.next : R.id.previous).performClick();
		}
		assertEquals("January 2027", title());
		assertEquals(Arrays.asList("7", "31"), markedDays());

		tapDay(6);
		// Day 6 has no mark, so tapping it must not create any dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tapDay(31);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog text joins the date in yyyy-MM-dd form and the entry's label, separated by
		// blank lines.
		assertEquals("Date : 2027-01-31\n\nFrom NO/Challan No : Form 24Q / 26Q: TDS return, October to December quarter",
				((TextView) dialog.findViewById(R.id.textmsg)).getText().toString());

		calendar.findViewById(R.id.previous).performClick();
		assertEquals("December 2026", title());
		// The month before shows no marks, so marks depend on the month as well as the day number.
		assertEquals(Arrays.asList(), markedDays());
		calendar.findViewById(R.id.next).performClick();
		calendar.findViewById(R.id.next).performClick();
		assertEquals("February 2027", title());
		assertEquals(Arrays.asList("7", "15"), markedDays());
	}
}
