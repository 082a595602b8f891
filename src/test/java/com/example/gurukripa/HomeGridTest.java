/*
 * Drives SplashActivity through Robolectric and checks the home grid it leads to. The shared
 * choose helper asserts each visible step: the splash shows first, the mode selection replaces it
 * once the main looper has idled three seconds, and tapping a mode button reveals the home view.
 * It then hands back the GridView. The tests check the grid's icon count in professional mode, and
 * in student mode which activity each icon starts.
 */
package com.example.gurukripa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.renvaren.gurukripa.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {

	/**
	 * Lists the activity each student-mode icon starts, indexed by grid position. The loop below
	 * walks this array, so its order must match the adapter's order, and its length sets how many
	 * positions get tapped.
	 */
	private static final Class<?>[] SCREENS = { AndroidViewPagerActivity.class,
			AnnouncePagerActivity.class, DownloadViewPagerActivity.class,
			ImageGridActivity.class, VideoActivity.class, CalendarView.class,
			EpubViewPagerActivity.class, ForumBaseActivity.class, ClassViewPager.class,
			Facultyfunction.class, WebviewActivity.class, Gems.class };

	private SplashActivity activity;

	/** Starts the app and picks a mode once the splash is over; returns the grid. */
	private GridView choose(int modeButton) {
		activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.homeselection).getVisibility());
		// Three seconds of virtual time is what the following assertions expect to be enough for
		// the splash to give way to the mode selection.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.splash).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.homeselection).getVisibility());
		activity.findViewById(modeButton).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.home).getVisibility());
		return (GridView) activity.findViewById(R.id.gridView1);
	}

	@Test
	public void professionalModeShowsSevenIcons() {
		assertEquals(7, choose(R.id.img_profession).getAdapter().getCount());
	}

	@Test
	public void studentModeIconsOpenTheirScreens() {
		GridView grid = choose(R.id.img_student);
		assertEquals(12, grid.getAdapter().getCount());
		for (int position = 0; position < SCREENS.length; position++) {
			// getNextStartedActivity removes the intent it returns, so each check sees only the
			// intent started by the click just made.
			grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
			assertEquals(SCREENS[position].getName(), shadowOf(activity)
					.getNextStartedActivity().getComponent().getClassName());
		}
	}
}
