/*
 * Fragment that lists EPUB downloads built from a JSON feed. When the fragment is created online,
 * it uses a cached copy if one exists; otherwise an Epub_Download task fetches the feed, caches it
 * and, back on the main thread, builds the list with loadList. The refresh menu always fetches
 * again. Lifecycle callbacks cancel and restart the task across stop and start, and take the
 * adapter's download receivers off and back on across pause and resume.
 */
package com.example.gurukripa;

import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.Util.Alert;
import com.example.Util.ConnectionDetector;
import com.example.server.JSONParser;
import com.renvaren.gurukripa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Epubfunction extends Fragment {
	private ConnectionDetector con;
	private Alert message;
	private ProgressBar progBar;
	private Epubadapter epub_adapter;
	private List<Epubitem> pubItems;
	private JSONObject mainObj;
	private JSONParser js;
	private ListView lview;
	/**
	 * Feed read by the background task.
	 */
	private String url = "http://coaching.example/json_data/epub_json.php";
	private Epub_Download down;
	/**
	 * Key for the JSON caching
	 */
	private static final String KEYNAME = "EpubcDownload";

	/**
	 * To cache the JSON data
	 */
	JSONCacheLoader jCache;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Inflate the layout: Inflates the view.
		final View myFragmentView = inflater.inflate(R.layout.activity_epubfunction, container,
				false);
		return myFragmentView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Receivers come off on every pause, so a download that finishes while paused changes no
		// row until onResume registers them again.
		if (con.isConnectingToInternet() == false) {
			message.alert();
		}
		if (epub_adapter != null) {
			epub_adapter.unRegisterReceiver();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// the downloads' receivers that onPause took off listen again
		if (epub_adapter != null) epub_adapter.registerReceivers();
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.setHasOptionsMenu(true);

		con = new ConnectionDetector(getActivity());
		message = new Alert(getActivity());
		js = new JSONParser();

		progBar = (ProgressBar) getView().findViewById(R.id.epub_prgress);
		// Tints the spinner's drawable with a fixed colour.
		progBar.getIndeterminateDrawable().setColorFilter(0xFF029D63,
				PorterDuff.Mode.MULTIPLY);
		lview = (ListView) getView().findViewById(R.id.epubdownloadlist);
		pubItems = new ArrayList<Epubitem>();

		// When offline, only the alert shows and jCache stays null; the refresh menu creates it
		// later.
		if (con.isConnectingToInternet() == false) {
			message.alert();
		} else {
			jCache = new JSONCacheLoader(getActivity());
			// A cached copy is shown without any network request; once something is cached, only
			// refresh fetches again.
			if (jCache.isCached(KEYNAME) == false) {
				down = new Epub_Download();
				down.execute(null, null, null);
			} else {
				mainObj = jCache.getJSONObject(KEYNAME);
				loadList();
			}
		}
		lview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(final AdapterView<?> arg0,
					final View arg1, final int arg2, final long arg3) {

			}

			@Override
			public void onNothingSelected(final AdapterView<?> arg0) {
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			if (down != null) {
				// A cancelled task skips onPostExecute, so the progress bar stays visible; onStart
				// reads that as a load left unfinished.
				down.cancel(true);
			}
		} catch (final Exception e) {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// a load that onStop cancelled before it ended starts again
		if (down != null && down.isCancelled() && progBar.getVisibility() == View.VISIBLE) {
			down = new Epub_Download();
			down.execute(null, null, null);
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.epubfunction, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {

		case R.id.epub_refresh:
			if (con.isConnectingToInternet() == false) {
				message.alert();
			} else {
				// Covers the case where the fragment started offline and the cache was never
				// created.
				if (jCache == null) jCache = new JSONCacheLoader(getActivity());
				// a load still running is cancelled, else both would add their rows
				if (down != null) down.cancel(true);
				down = new Epub_Download();
				down.execute(null, null, null);
			}
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	public class Epub_Download extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			if (epub_adapter != null) {
				// clear empties the adapter's backing list, which is pubItems itself, so loadList
				// adds the new rows to an empty list rather than after the old ones.
				epub_adapter.clear();
			}
			progBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(final Void... params) {
			// Making a request to url and getting response
			mainObj = js.getJSONData(url);
			// Runs off the main thread and caches whatever getJSONData returned, before the list
			// is built from it.
			jCache.putJSONCache(KEYNAME, mainObj);
			return null;

		}

		@Override
		protected void onPostExecute(final Void result) {
			// Hide the progress bar
			progBar.setVisibility(View.GONE);

			// Runs on the main thread, so it can set the ListView adapter.
			loadList();

		}
	}

	private void loadList() {
		JSONArray list;
		try {
			// Expects an "Epubs" array whose entries carry download_id, epub_name,
			// epub_description and epub_download_url. A missing key jumps to the catch, and no new
			// adapter is set for that load.
			list = mainObj.getJSONArray("Epubs");
			System.out.println("" + list.length());
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {

					final JSONObject elem = list.getJSONObject(i);

					if (elem != null) {
						final Epubitem item = new Epubitem(elem
								.getString("download_id"), elem
								.getString("epub_name"), elem
								.getString("epub_description"), elem
								.getString("epub_download_url"));

						pubItems.add(item);
					}
				}
			}
			// A new adapter is built over pubItems on every load and replaces the one the list
			// showed.
			epub_adapter = new Epubadapter(getActivity(), R.layout.epub_row,
					pubItems);
			lview.setAdapter(epub_adapter);

		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}
}
