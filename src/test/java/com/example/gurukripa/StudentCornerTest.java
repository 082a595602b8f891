/*
 * Opens grid position 7 (Facultyfunction) and checks that each of its three tabs lists two
 * FeedServer rows. The second row's fields are compared with expected text, and each tab has its
 * own field ids. The second test holds the screen's loads, opens the third tab, destroys the
 * activity and only then runs the loads; it passes if nothing throws.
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

public class StudentCornerTest extends OnlineTest {

	@Test
	public void hostelsLinksAndSellersListTheirRows() {
		Activity corner = fromGrid(7);
		int[][] fields = { { R.id.tvSubject, R.id.tvFacultyTeam, R.id.tvRemark },
				{ R.id.tvSubject, R.id.tvTimeTable }, { R.id.name, R.id.city, R.id.mobile } };
		String[][] rows = { { "Balaji Mens Hostel", "7, Lake View Road", "600017" },
				{ "Income Tax Department", "http://www.incometaxindia.gov.in" },
				{ "Commerce Book Centre", "Coimbatore", "0422-2391234" } };
		// fields and rows are both indexed by tab, and each tab's field array has its own length,
		// so the inner loop bound is read per tab.
		for (int tab = 0; tab < 3; tab++) {
			ListView list = list(tab(corner, tab).getView(), R.id.profesdownloadlist);
			assertEquals(2, list.getAdapter().getCount());
			View row = row(list, 1);
			for (int f = 0; f < fields[tab].length; f++) {
				assertEquals(rows[tab][f], text(row, fields[tab][f]));
			}
		}
	}

	@Test
	public void loadsStillRunningWhenTheScreenCloses() {
		List<Runnable> held = holdLoads();
		ActivityController<? extends Activity> corner = screen(7);
		ShadowLooper.idleMainLooper();
		tab(corner.get(), 2);
		corner.pause().stop().destroy();
		runLoads(held);
	}
}
