/*
 * Wraps the library's shared singleton loader and initialises it once with a default configuration
 * built from the application context. Every display asks for both memory and disc caching.
 */
package com.example.gurukripa;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows a picture from the network in an ImageView, handing the work on to Universal Image
 * Loader, which keeps each picture in its memory and disc caches.
 */
public class ImageLoader {

	private com.nostra13.universalimageloader.core.ImageLoader loader;
	private DisplayImageOptions options;

	public ImageLoader(Context context) {
		loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// init is skipped when another screen has already set up the singleton.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context
					.getApplicationContext()));
		}
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	public void DisplayImage(String url, ImageView imageView) {
		loader.displayImage(url, imageView, options);
	}
}
