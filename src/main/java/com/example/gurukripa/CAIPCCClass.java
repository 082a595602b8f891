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

/**
 * Time-table list for the "CA IPCC" array, shown with CACPTClassAdapter. It uses the cache when an
 * entry exists and the network otherwise. Nothing is loaded while offline.
 */
public class CAIPCCClass extends Fragment {

	private static final String KEYNAME = "CAIPCCClass";
	private ListView lv;
	private ConnectionDetector con;
	private Alert message;
	private CAIPCCClass.CaipcClass load;
	private CACPTClassAdapter adapter;
	private List<CACPTClassItem> rowItems;
	private ProgressBar bar;
	private JSONParser js;
	JSONCacheLoader jCache;
	private JSONObject mainObj;
	private String url = "http://www.coaching-portal.example/json_data/time_table_json.php";
	private final String[] columnHeaders = { "Subject", "Faculty Team", "Batch",
			"Time Table", "Remark", "Investment For Learning" };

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
		bar.getIndeterminateDrawable().setColorFilter(0xff029D63,
				PorterDuff.Mode.MULTIPLY);
		rowItems = new ArrayList<CACPTClassItem>();
		js = new JSONParser();
		// The cache is only read on the online branch, so an offline start shows the alert and an
		// empty list.
		if (!con.isConnectingToInternet()) {
			// Calls the alert method
			message.alert();

		} else {
			// instantiate jsoncacheLoader
			jCache = new JSONCacheLoader(getActivity());
			// condition to check data exists in cache or not
			if (!jCache.isCached(KEYNAME)) {

				load = new CaipcClass();
				// A new instance is needed for each load, since an AsyncTask can execute only
				// once.
				load.execute(null, null, null);

			} else {
				// call method to get cache data
				mainObj = jCache.getJSONObject(KEYNAME);
				// method call to load the list from cached data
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
		inflater.inflate(R.menu.caipc_class, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.caipcclass_refresh:
			// methoed call for refresh the list
			if (!con.isConnectingToInternet()) {
				// Calls the alert method
				message.alert();

			} else {
				// cache loader is missing if the fragment started offline
				if (jCache == null) {
					// jCache must be set before execute because doInBackground stores the response
					// in it.
					jCache = new JSONCacheLoader(getActivity());
				}
				// a load still running is cancelled, else both would add their rows
				if (load != null) load.cancel(true);
				load = new CaipcClass();
				load.execute(null, null, null);

			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Method to load the list from the JSON array
	 * 
	 */

	private void loadList() {
		JSONArray results;
		try {
			// Getting JSON Array
			results = mainObj.getJSONArray("CA IPCC");
			if (results != null) {
				for (int i = 0; i < results.length(); i++) {
					JSONObject result = results.getJSONObject(i);
					if (result != null) {
						// Keys must match the feed exactly as spelled, including
						// "invesment_for_learning". A missing key throws and stops parsing at this
						// row.
						CACPTClassItem temp = new CACPTClassItem(
								result.getString("subject"),
								result.getString("faculty_team"),
								result.getString("batch"),
								result.getString("time_table"),
								result.getString("remark"),
								result.getString("invesment_for_learning"),
								result.getString("venue_details"));
						rowItems.add(temp);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// instantiating adapter to set data to list
		adapter = new CACPTClassAdapter(getActivity(), R.layout.item_cacpt_class,
				rowItems);
		// setting adapter
		lv.setAdapter(adapter);
	}
	/*
	 * This is an Async task class which sets the progbar visible till the data
	 * is processed and updates the data to the list
	 */

	public class CaipcClass extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// loadList never resets rowItems. This clear, on the UI thread, is the only step
			// before new rows are appended.
			if (adapter != null) {
				adapter.clear();
			}
			// Setting progressbar visible
			bar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Making a request to url and getting response

			mainObj = js.getJSONData(url);
			// put cache data to JSONCache while online
			jCache.putJSONCache(KEYNAME, mainObj);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Disable progressbar when processing is completed
			bar.setVisibility(View.GONE);
			loadList();
		}

	}

	@Override
	public void onStop() {
		// No task is cancelled here, so a running load can still reach onPostExecute after the
		// fragment stops.
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// a load still running would build its list for a fragment that has left its activity
		if (load != null) load.cancel(true);
	}
}
