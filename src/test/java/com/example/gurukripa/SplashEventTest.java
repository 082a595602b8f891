/*
 * Checks the splash's daily event alert, with Robolectric's clock moved to noon of a chosen day.
 * launch resets the dialog record, starts the app, idles past the splash, and returns the alert's
 * textmsg text or null. A day with an event shows it unless the stored event preference holds a
 * later day. A day without one shows nothing and stores tomorrow's real-clock date. Preferences
 * persist between launches within a test.
 */
package com.example.gurukripa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The splash's business calendar. SplashActivity is instrumented, so its System.currentTimeMillis()
 * reads Robolectric's clock (SystemClock.uptimeMillis()), which the test sets; java.util.Calendar,
 * which makes tomorrow's date, still reads the real clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.gurukripa.SplashActivity")
public class SplashEventTest {

	/**
	 * Parses and formats yyyy-MM-dd, the same form the event preference is compared against.
	 */
	private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Sets the splash's clock to noon of day. */
	private static void today(String day) throws ParseException {
		// Parsing gives midnight in the default zone, and twelve hours on reaches noon of that
		// same day.
		long noon = DAY.parse(day).getTime() + TimeUnit.HOURS.toMillis(12);
		// Advances by the gap from the current uptime to noon, which only moves forward when the
		// day lies ahead of the clock. Within a test the days only increase.
		ShadowSystemClock.advanceBy(Duration.ofMillis(noon - SystemClock.uptimeMillis()));
	}

	/** Starts the app and waits out the splash; the text of the dialog it shows, or null. */
	private static String launch() {
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(SplashActivity.class).setup();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : ((TextView) dialog.findViewById(R.id.textmsg)).getText().toString();
	}

	@Test
	public void anEventDayShowsItsEventUnlessTheStoredDateIsLater() throws ParseException {
		today("2027-01-07");
		assertEquals("Date : 2027-01-07\n\nFrom NO/Challan No : Challan No. ITNS 281: TDS / TCS deducted in December",
				launch());
		// A stored date later than today must suppress the alert and be left as it was.
		prefs().edit().putString("event", "2027-01-08").commit();
		assertNull(launch());
		assertEquals("2027-01-08", prefs().getString("event", null));
		today("2027-01-31");
		assertEquals("Date : 2027-01-31\n\nFrom NO/Challan No : Form 24Q / 26Q: TDS return, October to December quarter",
				launch());
	}

	@Test
	public void aDayWithoutAnEventShowsNothingAndStoresTomorrow() throws ParseException {
		today("2027-01-08");
		assertNull(launch());
		// Taken from Calendar, which reads the real clock, so the expected value is the day after
		// the test actually runs, not the day after the shifted one.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		assertEquals(DAY.format(tomorrow.getTime()), prefs().getString("event", null));
	}
}
