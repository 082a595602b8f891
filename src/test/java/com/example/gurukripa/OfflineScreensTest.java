/*
 * Opens every grid screen directly, not through the splash, with no active network. That state is
 * set on the application's ConnectivityManager before each test. Each screen that loads from the
 * network must stay open and toast no_connection, while the calendar must open without any toast
 * at all.
 */
package com.example.gurukripa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.renvaren.gurukripa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {

	@Before
	public void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/**
	 * Idles the main looper so toasts posted during setup are shown before the check. The screen's
	 * simple name is the assertion message, so a failure names the screen.
	 */
	private void opensAndAlerts(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ShadowLooper.idleMainLooper();
		assertFalse(screen.getSimpleName(), activity.isFinishing());
		assertEquals(screen.getSimpleName(), activity.getString(R.string.no_connection),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void everyScreenThatLoadsFromTheNetworkSaysItIsOffline() {
		Class<?>[] screens = { AndroidViewPagerActivity.class, AnnouncePagerActivity.class,
				DownloadViewPagerActivity.class, ImageGridActivity.class, VideoActivity.class,
				EpubViewPagerActivity.class, ForumBaseActivity.class, ClassViewPager.class,
				Facultyfunction.class, WebviewActivity.class, Gems.class };
		for (Class<?> screen : screens) {
			// The latest toast carries over from one iteration to the next, so without this reset
			// a previous screen's toast could satisfy the next screen's check.
			ShadowToast.reset();
			opensAndAlerts(screen.asSubclass(Activity.class));
		}
	}

	@Test
	public void calendarOpensOffline() {
		Activity activity = Robolectric.buildActivity(CalendarView.class).setup().get();
		assertFalse(activity.isFinishing());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}
}
