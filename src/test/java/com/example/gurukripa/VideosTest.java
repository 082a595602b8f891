/*
 * Opens grid position 4 (VideoActivity), where action-bar navigation picks a video category that
 * fills one ListView. Tapping a video starts Screenplay with its address in the URL extra.
 * Screenplay is built from that captured intent to check that its VideoView gets the address, that
 * prog hides once preparation is reported, and that playback starts. Videos without an address are
 * left out. Switching categories while a load is held must list only the newly picked category.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.renvaren.gurukripa.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

public class VideosTest extends OnlineTest {

	/**
	 * Selects the category and idles so the results of its load are delivered, then finds the list
	 * under the activity's content view.
	 */
	private static ListView pick(Activity videos, int category) {
		videos.getActionBar().setSelectedNavigationItem(category);
		ShadowLooper.idleMainLooper();
		return list(videos.findViewById(android.R.id.content), R.id.listView);
	}

	private static String title(ListView list, int position) {
		return text(row(list, position), android.R.id.text1);
	}

	@Test
	public void aCategoryListsItsVideosAndOnePlaysInTheScreenplay() {
		Activity videos = fromGrid(4);
		ListView list = pick(videos, 1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Filing ITR-1 online", title(list, 0));
		list = pick(videos, 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("CPT topper shares study tips", title(list, 1));
		list.performItemClick(row(list, 1), 1, 1);
		Intent intent = shadowOf(videos).getNextStartedActivity();
		assertEquals(Screenplay.class.getName(), intent.getComponent().getClassName());
		String video = "http://www.institute.example/videos/student_interview_2.mp4";
		assertEquals(video, intent.getStringExtra("URL"));

		Activity player = Robolectric.buildActivity(Screenplay.class, intent).setup().get();
		VideoView screen = (VideoView) player.findViewById(R.id.screen);
		ShadowVideoView shadow = shadowOf(screen);
		assertEquals(video, shadow.getVideoURIString());
		View prog = player.findViewById(R.id.prog);
		assertEquals(View.VISIBLE, prog.getVisibility());
		// Preparation is reported by calling the recorded listener directly, with null as the
		// MediaPlayer.
		shadow.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, prog.getVisibility());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
	}

	@Test
	public void aVideoWithoutAnAddressIsNotListed() {
		ListView list = pick(fromGrid(4), 3);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("CA course structure explained", title(list, 0));
	}

	@Test
	public void anotherCategoryPickedWhileOneLoadsListsOnlyItsOwnVideos() {
		Activity videos = fromGrid(4);
		// Holding starts after the screen's first load has run, so the loads for category 1 and
		// category 0 both wait and then run in that order. The list must still end up showing
		// category 0's videos.
		List<Runnable> held = holdLoads();
		pick(videos, 1);
		ListView list = pick(videos, 0);
		runLoads(held);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Interview with AIR 4, CA Final", title(list, 0));
	}
}
