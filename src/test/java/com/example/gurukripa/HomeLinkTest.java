/*
 * Checks the home-page icon on a single activity. While a network is active, tapping it starts an
 * ACTION_VIEW intent for the institute site and shows no toast. Once the shadow
 * ConnectivityManager reports no active network, the same tap starts nothing and toasts the
 * no_connection string. The online half must run first, because the offline check relies on the
 * earlier intent already being consumed.
 */
package com.example.gurukripa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.renvaren.gurukripa.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeLinkTest {

	@Test
	public void homeOpensTheSiteInABrowserAndOfflineOnlyAlerts() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		splash.findViewById(R.id.img_student).performClick();
		View home = splash.findViewById(R.id.ic_homepage);
		home.performClick();
		Intent browser = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.coaching.example/", browser.getDataString());
		assertNull(ShadowToast.getTextOfLatestToast());

		// Setting the active network info to null is how the screen is made to see no connection.
		// The first intent was already taken, so a null next intent means the second tap started
		// nothing.
		shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		home.performClick();
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals(splash.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
	}
}
