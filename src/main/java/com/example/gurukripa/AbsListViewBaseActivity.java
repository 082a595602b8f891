/*
 * Puts a PauseOnScrollListener on listView at every onResume, so a subclass must set imageLoader
 * and listView before the first resume. The two flags choose whether image loading pauses during
 * touch scrolling and during flings. The listener takes the flags when it is built, so toggling
 * either one from the menu builds and installs a new listener. The clear items empty the memory
 * cache and the disc cache separately.
 */
package com.example.gurukripa;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.renvaren.gurukripa.R;

/**
 * Base of an image list or grid: the subclass sets imageLoader and listView. Its menu clears
 * the image caches and turns pausing the loads while scrolling or flinging on and off.
 */
public abstract class AbsListViewBaseActivity extends Activity {

	protected ImageLoader imageLoader;
	protected AbsListView listView;

	protected boolean pauseOnScroll = true;
	protected boolean pauseOnFling = true;

	@Override
	protected void onResume() {
		super.onResume();
		applyScrollListener();
	}

	private void applyScrollListener() {
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.item_clear_memory_cache:
				imageLoader.clearMemoryCache();
				return true;
			case R.id.item_clear_disc_cache:
				imageLoader.clearDiskCache();
				return true;
			case R.id.item_pause_on_scroll:
				pauseOnScroll = !pauseOnScroll;
				// The checkmark is set from the new flag value, so the menu shows the current
				// state.
				item.setChecked(pauseOnScroll);
				applyScrollListener();
				return true;
			case R.id.item_pause_on_fling:
				pauseOnFling = !pauseOnFling;
				item.setChecked(pauseOnFling);
				applyScrollListener();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
