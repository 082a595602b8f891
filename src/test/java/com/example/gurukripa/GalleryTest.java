/*
 * Tests the gallery, grid entry 3. Picking an album through the action bar's navigation fills the
 * grid. Tapping a picture starts ImagePagerActivity with the album's URLs and the tapped position,
 * and a missing album gives an empty grid. The menu test builds the options menu by hand, clears
 * the memory and disk caches, and turns off pausing on scroll and on fling. pausedBy reads the
 * loader engine's pause flag through reflection after feeding one scroll state to the grid's
 * listener.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvaren.gurukripa.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class GalleryTest extends OnlineTest {

	private static final String IMAGES = "http://www.coaching-portal.example/images/";

	@After
	public void resetImageLoader() {
		// UIL is a process-wide singleton: let the next test's screen configure it afresh
		ImageLoader.getInstance().destroy();
	}

	private GridView pick(Activity gallery, int album) {
		// Selecting the navigation item switches the album. Idling the main looper lets the
		// resulting updates run before the grid is read.
		gallery.getActionBar().setSelectedNavigationItem(album);
		ShadowLooper.idleMainLooper();
		return (GridView) gallery.findViewById(R.id.gridview);
	}

	@Test
	public void anAlbumFillsTheGridAndAPictureOpensThePagerThere() {
		Activity gallery = fromGrid(3);
		assertEquals(3, pick(gallery, 1).getAdapter().getCount());
		GridView grid = pick(gallery, 0);
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping position 1 must pass the whole album and index 1.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
		assertArrayEquals(new String[] { IMAGES + "class1.png", IMAGES + "campus2.png" },
				intent.getStringArrayExtra("com.example.gurukripa.IMAGES"));
		assertEquals(1, intent.getIntExtra("com.example.gurukripa.IMAGE_POSITION", -1));
		Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		// The pager opens at the passed position, not at 0.
		assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void anAlbumMissingFromTheGalleryShowsNoPictures() {
		Activity gallery = fromGrid(3);
		assertEquals(3, pick(gallery, 1).getAdapter().getCount());
		// Album index 3 is absent from the gallery data and must give zero cells.
		assertEquals(0, pick(gallery, 3).getAdapter().getCount());
	}

	/** The screen's options menu, as the framework builds it. */
	private static Menu optionsMenu(Activity activity) {
		// Only the PopupMenu's Menu is used, as something to inflate the options into; the popup
		// itself is never shown.
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Picks the item as the framework does when it is tapped. */
	private static boolean select(Activity activity, Menu menu, int id) {
		// Going through onMenuItemSelected with the options-panel feature routes the item to
		// onOptionsItemSelected, as a real tap does.
		return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}

	/** Whether UIL holds its loads, as a scroll gesture on the grid leaves it. */
	private static boolean pausedBy(GridView grid, int scrollState) {
		ImageLoader loader = ImageLoader.getInstance();
		// The loader is resumed first, so the flag read afterwards reflects only this scroll
		// state.
		loader.resume();
		shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, scrollState);
		// engine and getPause are internal members of the loader, reached by reflection.
		Object engine = ReflectionHelpers.getField(loader, "engine");
		return ReflectionHelpers.<AtomicBoolean>callInstanceMethod(engine, "getPause").get();
	}

	@Test
	public void menuClearsTheCachesAndTurnsPausingOff() throws IOException {
		Activity gallery = fromGrid(3);
		GridView grid = (GridView) gallery.findViewById(R.id.gridview);
		Menu menu = optionsMenu(gallery);
		ImageLoader loader = ImageLoader.getInstance();
		// A 1x1 bitmap under any key makes the memory cache non-empty before clearing.
		loader.getMemoryCache().put("k", Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565));
		assertTrue(select(gallery, menu, R.id.item_clear_memory_cache));
		assertTrue(loader.getMemoryCache().keys().isEmpty());
		// Saving one byte is enough to create a disk cache file for the URL.
		loader.getDiskCache().save(IMAGES + "class1.png", new ByteArrayInputStream(new byte[] { 1 }), null);
		assertTrue(loader.getDiskCache().get(IMAGES + "class1.png").exists());
		assertTrue(select(gallery, menu, R.id.item_clear_disc_cache));
		assertFalse(loader.getDiskCache().get(IMAGES + "class1.png").exists());

		// Before any menu change, both touch scrolling and flinging pause loads.
		assertTrue(pausedBy(grid, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
		assertTrue(pausedBy(grid, AbsListView.OnScrollListener.SCROLL_STATE_FLING));
		select(gallery, menu, R.id.item_pause_on_scroll);
		// The items are checkable, and selecting one unchecks it.
		assertFalse(menu.findItem(R.id.item_pause_on_scroll).isChecked());
		assertFalse(pausedBy(grid, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL));
		// Turning off pause-on-scroll leaves fling pausing on; the two options are independent.
		assertTrue(pausedBy(grid, AbsListView.OnScrollListener.SCROLL_STATE_FLING));
		select(gallery, menu, R.id.item_pause_on_fling);
		assertFalse(menu.findItem(R.id.item_pause_on_fling).isChecked());
		assertFalse(pausedBy(grid, AbsListView.OnScrollListener.SCROLL_STATE_FLING));
	}
}
