/*
 * Test helpers that walk the app as a user does, on top of Robolectric controllers and shadows.
 * screen and fromGrid go through the splash, student mode and a grid tap, then build the started
 * activity from the captured intent. tab, list and row reach a pager fragment's views. holdLoads
 * and runLoads swap the AsyncTask executor so a test chooses when background loads run; holdLoads
 * must come before the screen whose loads it should catch. finishDownload and downloadReceivers
 * drive DownloadManager completions.
 */
package com.example.gurukripa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: goes through the app as a user does, against the feed stand-in.
 */
class Screens {

	/** Starts the app, picks student mode and taps the grid icon at position; returns the screen it starts. */
	static Activity fromGrid(int position) {
		Activity activity = screen(position).get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** As fromGrid, but hands back the screen's controller, before its main looper has idled. */
	static ActivityController<? extends Activity> screen(int position) {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Three seconds of idle time takes the splash to the mode selection, as HomeGridTest
		// asserts, so the student button can then be tapped.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		splash.findViewById(R.id.img_student).performClick();
		GridView grid = (GridView) splash.findViewById(R.id.gridView1);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		Class<? extends Activity> screen;
		try {
			// Robolectric only records started intents, so the class named in the intent is built
			// here by hand. A missing class becomes an AssertionError, so callers need no checked
			// exception.
			screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		// The grid's own intent is passed on, so the screen sees whatever extras the grid put on
		// it.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Opens the screen, leaves it before its loads end and comes back to it; returns it once they end. */
	static Activity leftAndReturnedTo(int position) {
		List<Runnable> held = holdLoads();
		ActivityController<? extends Activity> screen = screen(position);
		ShadowLooper.idleMainLooper();
		// Pause and stop happen while the held loads still wait, so those loads finish against a
		// stopped screen. Restart and resume follow, and the second runLoads drains whatever the
		// return started.
		screen.pause().stop();
		runLoads(held);
		screen.restart().resume();
		runLoads(held);
		return screen.get();
	}

	/** Holds the loads that screens start from now on, instead of running them; returns them. */
	static List<Runnable> holdLoads() {
		List<Runnable> held = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		return held;
	}

	/** Runs the held loads, the ones that they start too, and what they hand to the main thread. */
	static void runLoads(List<Runnable> held) {
		ShadowLooper.idleMainLooper();
		// Loops until the list is empty because a running load may add new loads to the same list.
		// Idling after each one delivers its posted results before the next runs.
		while (!held.isEmpty()) {
			held.remove(0).run();
			ShadowLooper.idleMainLooper();
		}
	}

	/** Taps the pager's tab and returns the fragment it shows. */
	static Fragment tab(Activity pager, int tab) {
		// Selects the tab through action-bar navigation and then asserts the ViewPager followed.
		// The fragment is looked up by the tag format FragmentPagerAdapter gives its pages:
		// android:switcher, pager id, position.
		pager.getActionBar().setSelectedNavigationItem(tab);
		ShadowLooper.idleMainLooper();
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
		assertEquals(tab, viewPager.getCurrentItem());
		return ((FragmentActivity) pager).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
	}

	/** The list a screen or fragment shows. */
	static ListView list(View root, int id) {
		return (ListView) root.findViewById(id);
	}

	/** Row position of list, as the list draws it. */
	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row rather than reuse one.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Sets the status of the latest download, then says downloads completed as the device does. */
	static DownloadManager.Request finishDownload(int status) {
		// The latest download is the last recorded request, at index count minus one.
		return finishDownload(downloads().getRequestCount() - 1, status);
	}

	/** As finishDownload(status), for the download that was started index-th. */
	static DownloadManager.Request finishDownload(int index, int status) {
		Context app = RuntimeEnvironment.getApplication();
		DownloadManager.Request request = downloads().getRequest(index);
		// Only the shadow request's status is set here. The broadcast is what listening receivers
		// react to, and idling lets them run before the request is returned.
		shadowOf(request).setStatus(status);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		ShadowLooper.idleMainLooper();
		return request;
	}

	private static ShadowDownloadManager downloads() {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	/** How many receivers listen for finished downloads. */
	static long downloadReceivers() {
		// Counts registered receivers whose filter includes ACTION_DOWNLOAD_COMPLETE, which shows
		// whether a screen has left its receiver registered.
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(r -> r.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).count();
	}
}
