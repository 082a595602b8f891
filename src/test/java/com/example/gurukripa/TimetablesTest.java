/*
 * Opens grid position 8 (ClassViewPager), whose four course tabs each list two classes from
 * FeedServer with seven text fields. The first test compares one row per tab field by field. The
 * second selects refresh twice before idling, to check that overlapping loads do not duplicate
 * rows. The third runs held loads after the screen is destroyed and passes if nothing throws.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.renvaren.gurukripa.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

public class TimetablesTest extends OnlineTest {

	@Test
	public void eachTabListsItsClassesWithAllSevenFields() {
		Activity timetables = fromGrid(8);
		int[] fields = { R.id.tvSubject, R.id.tvFacultyTeam, R.id.tvBatch, R.id.tvTimeTable,
				R.id.tvRemark, R.id.tvPrice, R.id.tvVenue };
		// Every class in the feed shares one venue, so it is written once and placed last in each
		// row, matching the last entry of fields.
		String venue = "Main Campus, 12 Cathedral Road, Chennai 600086";
		String[][] rows = {
				{ "Mercantile Law", "Meena Iyer", "June 2014 Batch", "Mon-Fri 9.15 am to 10.45 am",
						"Starts 2 June 2014", "Rs. 4,500", venue },
				{ "Costing and FM", "P. Venkatesh", "May 2015 Exams", "Mon, Wed, Fri 6.00 pm to 9.00 pm",
						"Weekday evening batch", "Rs. 9,000", venue },
				{ "Direct Tax Laws", "Kavitha Raghavan", "Nov 2014 Exams", "Sat-Sun 2.00 pm to 6.00 pm",
						"Amendments covered", "Rs. 11,000", venue },
				{ "All Group I Subjects", "S. Ramanathan, Arjun Mehta", "Full Time - July 2014",
						"Mon-Sat 9.00 am to 5.00 pm", "Study hall open till 9 pm", "Rs. 45,000", venue } };
		// Sets the row checked for each tab: the second row for tabs 0 and 2, the first for tabs 1
		// and 3, so both list positions are covered.
		int[] shown = { 1, 0, 1, 0 };
		for (int tab = 0; tab < 4; tab++) {
			ListView list = list(tab(timetables, tab).getView(), R.id.cacpt_list);
			assertEquals(2, list.getAdapter().getCount());
			View row = row(list, shown[tab]);
			for (int f = 0; f < fields.length; f++) {
				assertEquals(rows[tab][f], text(row, fields[f]));
			}
		}
	}

	@Test
	public void aSecondRefreshBeforeTheFirstEndsListsEachClassOnce() {
		Activity timetables = fromGrid(8);
		int[] refresh = { R.id.cacptclass_refresh, R.id.caipcclass_refresh, R.id.cafinalclass_refresh,
				R.id.cafinalfull_refresh };
		for (int tab = 0; tab < 4; tab++) {
			Fragment course = tab(timetables, tab);
			// Both refreshes finish their background work at once, because the executor runs it
			// inline. Each posts its result to the main looper, so the idle below delivers both,
			// and a count of two means the second did not add to the first.
			course.onOptionsItemSelected(new RoboMenuItem(refresh[tab]));
			course.onOptionsItemSelected(new RoboMenuItem(refresh[tab]));
			ShadowLooper.idleMainLooper();
			assertEquals(2, list(course.getView(), R.id.cacpt_list).getAdapter().getCount());
		}
	}

	@Test
	public void loadsStillRunningWhenTheScreenCloses() {
		List<Runnable> held = holdLoads();
		ActivityController<? extends Activity> timetables = screen(8);
		ShadowLooper.idleMainLooper();
		tab(timetables.get(), 2);
		timetables.pause().stop().destroy();
		runLoads(held);
	}
}
