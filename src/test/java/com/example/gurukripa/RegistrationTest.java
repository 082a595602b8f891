package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Window;
import android.webkit.WebView;

import com.example.stubs.FeedServer;
import com.renvaren.gurukripa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	private FeedServer server;

	@Before
	public void start() {
		server = online();
	}

	@After
	public void stop() {
		server.stop();
	}

	private static boolean refresh(Activity activity) {
		return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.webview_refresh));
	}

	@Test
	public void showsTheRegistrationPageAndRefreshReloadsItOnlyOnline() {
		Activity registration = fromGrid(10);
		ShadowWebView page = shadowOf((WebView) registration.findViewById(R.id.webView1));
		assertEquals("http://www.coaching.example/online_registration.php", page.getLastLoadedUrl());
		assertTrue(refresh(registration));
		assertEquals(1, page.getReloadInvocations());
		assertNull(ShadowToast.getTextOfLatestToast());

		shadowOf((ConnectivityManager) registration.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertTrue(refresh(registration));
		assertEquals(1, page.getReloadInvocations());
		assertEquals(registration.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
	}
}
