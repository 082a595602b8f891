/*
 * Streams one video. onCreate attaches a MediaController to the VideoView, registers a prepared
 * listener, and then sets the URI from the "URL" extra. The listener is registered before the URI
 * is set, so it is in place when preparation completes. The progress bar stays visible until
 * onPrepared hides it and starts playback.
 */
package com.example.gurukripa;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.renvaren.gurukripa.R;

/**
 * Plays the video at the "URL" extra (sent by VideoActivity) with media controls. The progress
 * bar shows until the video is ready.
 */
public class Screenplay extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_view);
		final VideoView videoView = (VideoView) findViewById(R.id.screen);
		final ProgressBar prog = (ProgressBar) findViewById(R.id.prog);
		MediaController controller = new MediaController(this);
		// Anchoring the controller to the video view places its play and seek controls over the
		// video.
		controller.setAnchorView(videoView);
		videoView.setMediaController(controller);
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prog.setVisibility(View.GONE);
				videoView.start();
			}
		});
		// The intent must carry a "URL" string extra. Without it, getStringExtra returns null and
		// Uri.parse throws.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("URL")));
	}
}
