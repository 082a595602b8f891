/*
 * Checks the refresh menu items of pager tabs against network state. The starting active
 * NetworkInfo is saved so a test can clear it to go offline and restore it to come back online.
 * Refreshing offline must toast no_connection without any request reaching FeedServer. A tab
 * opened offline must load its two feed rows once it is refreshed with the network back.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

import com.renvaren.gurukripa.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class RefreshTest extends OnlineTest {

	private ConnectivityManager connectivity;
	private NetworkInfo network;

	@Before
	public void rememberNetwork() {
		connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that setActiveNetworkInfo(network) later restores exactly the starting
		// connection.
		network = connectivity.getActiveNetworkInfo();
	}

	@Test
	public void refreshAlertsOfflineAndLoadsOnceOnlineAgain() {
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity books = fromGrid(0);
		Fragment cpt = tab(books, 0);
		ShadowToast.reset();
		cpt.onOptionsItemSelected(new RoboMenuItem(R.id.cacpt_refresh));
		assertEquals(books.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
		// Zero server requests shows the offline refresh started no load at all, not just that it
		// toasted.
		assertEquals(0, server.requests());

		// a tab opened offline loads when refreshed with the connection back
		Fragment fin = tab(books, 2);
		shadowOf(connectivity).setActiveNetworkInfo(network);
		fin.onOptionsItemSelected(new RoboMenuItem(R.id.cafinal_refresh));
		ShadowLooper.idleMainLooper();
		assertEquals(2, list(fin.getView(), R.id.cafinal_myList).getAdapter().getCount());
	}

	@Test
	public void tabsOpenedOfflineLoadWhenRefreshedOnlineAgain() {
		// grid position, tab, refresh item, list
		int[][] tabs = { { 8, 2, R.id.cafinalclass_refresh, R.id.cacpt_list },
				{ 8, 3, R.id.cafinalfull_refresh, R.id.cacpt_list },
				{ 2, 2, R.id.cafinaldown_refresh, R.id.cafinaldownloadlist },
				{ 6, 0, R.id.epub_refresh, R.id.epubdownloadlist } };
		// By the grid order HomeGridTest checks, positions 8, 2 and 6 open ClassViewPager,
		// DownloadViewPagerActivity and ForumBaseActivity. Each pass goes offline before opening,
		// so the tab's first load finds no connection. It comes back online before refreshing, and
		// the idle delivers the refreshed load.
		for (int[] t : tabs) {
			shadowOf(connectivity).setActiveNetworkInfo(null);
			Fragment opened = tab(fromGrid(t[0]), t[1]);
			shadowOf(connectivity).setActiveNetworkInfo(network);
			opened.onOptionsItemSelected(new RoboMenuItem(t[2]));
			ShadowLooper.idleMainLooper();
			assertEquals(2, list(opened.getView(), t[3]).getAdapter().getCount());
		}
	}
}
