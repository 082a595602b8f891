/*
 * Shows the full-time class timetable as CACPTClassItem rows, parsed from the "CA Final Full Time
 * Classes" array of a JSON document. The document is fetched from the same address as CAFINALClass
 * but cached under a different key, so each fragment downloads and stores its own copy. If cached,
 * it is parsed in onActivityCreated; otherwise CafinalClassFull fetches it, caches it and parses
 * it in onPostExecute. Nothing loads while offline; only an alert is shown. Refresh replaces a
 * running task, onStop cancels it, and onStart restarts a load that was cut short.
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

public class CAFinalFullTime extends Fragment {

	private ListView lv;
	private ProgressBar bar;
	/**
	 * Null until the first loadList call; onPreExecute clears it when it exists.
	 */
	private CACPTClassAdapter adapter;
	/**
	 * Cache key for this fragment's copy of the timetable document.
	 */
	private static final String KEYNAME = "CAFinalFullTime";

	private ConnectionDetector con;
	private Alert message;
	private JSONObject mainObj;
	/**
	 * Null when the fragment starts offline; refresh creates it before the task writes into it.
	 */
	JSONCacheLoader jCache;
	private JSONParser js;
	private List<CACPTClassItem> rowItems;

	/**
	 * The most recent task, kept so that refresh, onStop and onStart can act on it.
	 */
	private CafinalClassFull load;

	private String url = "http://www.tutorial.example/json_data/time_table_json.php";

	private final String[] columnHeaders = new String[] { "Subject",
			"Faculty Team", "Batch", "Time Table", "Remark",
			"Investment For Learning" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View myFragmentView = inflater.inflate(R.layout.cacptclass, container,
				false);
		return myFragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		con = new ConnectionDetector(getActivity());
		message = new Alert(getActivity());
		lv = (ListView) getView().findViewById(R.id.cacpt_list);
		bar = (ProgressBar) getView().findViewById(R.id.bar);
		bar.getIndeterminateDrawable().setColorFilter(0xFF029D63,
				PorterDuff.Mode.MULTIPLY);

		rowItems = new ArrayList<>();
		js = new JSONParser();

		// When offline, no task starts and the list stays empty.
		if (con.isConnectingToInternet() == false) {
			message.alert();
		} else {
			// use the cached timetable if present, otherwise download it
			jCache = new JSONCacheLoader(getActivity());
			if (!jCache.isCached(KEYNAME)) {
				load = new CafinalClassFull();
				load.execute(null, null, null);
			} else {
				mainObj = jCache.getJSONObject(KEYNAME);
				loadList();
			}

		}
		lv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.cafinalfull_class, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// This case has no break, but as the only case it still reaches the return below.
		case R.id.cafinalfull_refresh:
			if (con.isConnectingToInternet() == false) {
				message.alert();
			} else {
				if (jCache == null) jCache = new JSONCacheLoader(getActivity());
				// a load still running is cancelled, else both would add their rows
				if (load != null) load.cancel(true);
				// A fresh task each time, because an AsyncTask instance runs only once.
				load = new CafinalClassFull();
				load.execute(null, null, null);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop() {
		super.onStop();

		try {
			if (load != null) {
				// A cancelled task skips onPostExecute, so the bar stays visible and onStart can
				// detect the interrupted load.
				load.cancel(true);
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// a load that onStop cancelled before it ended starts again
		if (load != null && load.isCancelled() && bar.getVisibility() == View.VISIBLE) {
			// A visible bar means the cancelled task never reached onPostExecute, so the load
			// starts again.
			load = new CafinalClassFull();
			load.execute(null, null, null);
		}
	}

	/**
	 * Because the adapter is set after the try block, rows parsed before a missing key are still
	 * shown. For example, if the second of four entries lacks "batch", one row appears.
	 */
	private void loadList() {

		try {
			JSONArray list = mainObj.getJSONArray("CA Final Full Time Classes");
			if (list != null) {

				for (int i = 0; i < list.length(); i++) {

					JSONObject elem = list.getJSONObject(i);

					if (elem != null) {
						// Each key must match the JSON exactly as spelled,
						// "invesment_for_learning" included; a missing key makes getString throw.
						CACPTClassItem tempItem = new CACPTClassItem(
								elem.getString("subject"),
								elem.getString("faculty_team"),
								elem.getString("batch"),
								elem.getString("time_table"),
								elem.getString("remark"),
								elem.getString("invesment_for_learning"),
								elem.getString("venue_details"));

						rowItems.add(tempItem);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		adapter = new CACPTClassAdapter(getActivity(),
				R.layout.item_cacpt_class, rowItems);
		lv.setAdapter(adapter);

	}

	public class CafinalClassFull extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			if (adapter != null) {
				adapter.clear();
			}
			bar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs on the worker thread and caches the result under KEYNAME before onPostExecute
			// parses it.
			mainObj = js.getJSONData(url);
			jCache.putJSONCache(KEYNAME, mainObj);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The bar is hidden before parsing, so it goes away even when loadList finds no rows.
			bar.setVisibility(View.GONE);
			loadList();

		}

	}

}
