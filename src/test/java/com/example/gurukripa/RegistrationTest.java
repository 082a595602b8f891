/*
 * Opens grid position 10 (WebviewActivity) and checks that its WebView first loads the
 * registration page. The refresh item is delivered through onMenuItemSelected on the options panel
 * and must report handled in both cases. Online it reloads the page once; with no active network
 * it leaves the reload count unchanged and toasts no_connection instead.
 */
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

import com.renvaren.gurukripa.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class RegistrationTest extends OnlineTest {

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
		// The reload count is cumulative, so staying at one means the offline refresh did not
		// reload.
		assertEquals(1, page.getReloadInvocations());
		assertEquals(registration.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
	}
}
