/*
 * Tests caching. Opening announcements a second time must add no server request yet still show the
 * list, while the refresh item adds exactly one request. Once both book pictures sit in the image
 * loader's memory cache, reopening books must fetch no image again.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvaren.gurukripa.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

public class CacheTest extends OnlineTest {

	private static final String BOOK1 = "http://www.coaching-portal.example/images/book1.png";
	private static final String BOOK2 = "http://www.coaching-portal.example/images/book2.png";

	@Test
	public void aReopenedListShowsTheCacheAndRefreshFetchesAnew() {
		fromGrid(1);
		// The count after the first opening; the second opening must leave it unchanged.
		int fetched = server.requests();
		Student student = (Student) tab(fromGrid(1), 0);
		assertEquals(fetched, server.requests());
		ListView list = list(student.getView(), R.id.student_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("CPT June 2014 batch admissions open", text(row(list, 0), R.id.st_title));
		student.onOptionsItemSelected(new RoboMenuItem(R.id.student_refresh));
		ShadowLooper.idleMainLooper();
		// Refresh adds exactly one request, and the list still has two rows afterwards.
		assertEquals(fetched + 1, server.requests());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("IPCC mock test", text(row(list, 1), R.id.st_title));
	}

	@Test
	public void booksOpenedAgainFetchNoPicture() throws InterruptedException {
		openBooks();
		int pictures = server.requests("/images/");
		openBooks();
		// The second opening must not request any path under /images/.
		assertEquals(pictures, server.requests("/images/"));
	}

	/** Opens Books and waits until both books' pictures are shown. */
	private static void openBooks() throws InterruptedException {
		fromGrid(0);
		MemoryCache shown = ImageLoader.getInstance().getMemoryCache();
		// Polls at most 250 times with a 20 ms sleep, about five seconds, idling the main looper
		// each time so loader callbacks posted there run. It stops early once both URIs have a
		// cached bitmap.
		for (int wait = 0; wait < 250 && (findCachedBitmapsForImageUri(BOOK1, shown).isEmpty()
				|| findCachedBitmapsForImageUri(BOOK2, shown).isEmpty()); wait++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}
}
