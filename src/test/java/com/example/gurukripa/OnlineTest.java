/*
 * Base for feed-reading tests. Every test gets a FeedServer started before it and stopped after
 * it, and AsyncTask work runs synchronously as soon as it is submitted.
 */
package com.example.gurukripa;

import com.example.stubs.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Tests of screens that read the institute's feeds, from the feed stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OnlineTest {

	/**
	 * Shared with subclasses; RefreshTest counts hits on it through requests().
	 */
	protected FeedServer server;

	/** AsyncTask work runs when it is started, so idling the main looper ends a load. */
	@Before
	public void startFeeds() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = FeedServer.start();
	}

	@After
	public void stopFeeds() {
		server.stop();
	}
}
