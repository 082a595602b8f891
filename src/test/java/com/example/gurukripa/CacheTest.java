package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.renvaren.gurukripa.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

public class CacheTest extends OnlineTest {

	@Test
	public void aReopenedListShowsTheCacheAndRefreshFetchesAnew() {
		fromGrid(1);
		int fetched = server.requests();
		Student student = (Student) tab(fromGrid(1), 0);
		assertEquals(fetched, server.requests());
		ListView list = list(student.getView(), R.id.student_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("CPT June 2014 batch admissions open", text(row(list, 0), R.id.st_title));
		student.onOptionsItemSelected(new RoboMenuItem(R.id.student_refresh));
		ShadowLooper.idleMainLooper();
		assertEquals(fetched + 1, server.requests());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("IPCC mock test", text(row(list, 1), R.id.st_title));
	}
}
