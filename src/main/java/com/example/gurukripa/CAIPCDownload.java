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
 * List of latest student downloads read from the "CA IPCC" array of the downloads feed. It uses
 * the cache when an entry exists and the network otherwise.
 */
public class CAIPCDownload extends Fragment {
	private List<DownItem> dowItems;
	private static final String KEYNAME = "CAIpcDownload";
	private DownAdapter down_adapter;
	private ListView lview;
	private Download down;
	private ConnectionDetector con;
	private Alert message;
	private JSONParser js;
	private JSONObject mainObj;
	private ProgressBar progBar;
	private String url = "http://www.coaching-portal.example/json_data/latest_student_download_json.php";
	JSONCacheLoader jCache;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.activity_caipcdownload,
				container, false);
		return myFragmentView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// When offline, pausing also shows the alert.
		if (!con.isConnectingToInternet()) {
			// Calls the alert method
			message.alert();

		}
		if (down_adapter != null) {
			down_adapter.unRegisterReceiver();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// the downloads' receivers that onPause took off listen again
		if (down_adapter != null) down_adapter.registerReceivers();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		con = new ConnectionDetector(getActivity());
		message = new Alert(getActivity());
		js = new JSONParser();
		progBar = (ProgressBar) getView()
				.findViewById(R.id.caipcdownload_prgress);
		progBar.getIndeterminateDrawable().setColorFilter(0xff029D63,
				PorterDuff.Mode.MULTIPLY);
		lview = (ListView) getView().findViewById(R.id.caipcdownloadlist);
		dowItems = new ArrayList<DownItem>();
		// The cache is consulted only when online, so an offline start leaves the list empty.
		if (!con.isConnectingToInternet()) {
			message.alert();
		} else {
			// instantiate jsoncacheLoader
			jCache = new JSONCacheLoader(getActivity());
			// condition to check data exists in cache or not
			if (!jCache.isCached(KEYNAME)) {
				// A new Download instance is created for each load, because an AsyncTask can
				// execute only once.
				down = new Download();
				down.execute(null, null, null);
			} else {
				// call method to get cache data
				mainObj = jCache.getJSONObject(KEYNAME);
				// method call to load the list from cached data
				loadList();
			}
		}
		lview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	/*
	 * This is an Async task class which sets the progbar visible till the data
	 * is processed and updates the data to the list
	 */
	public class Download extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			if (down_adapter != null) {
				// Runs on the UI thread before the fetch. loadList appends to dowItems without
				// resetting it.
				down_adapter.clear();
			}
			progBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs off the UI thread, so views must not be touched here.
			mainObj = js.getJSONData(url);
			// put cache data to JSONCache while online
			jCache.putJSONCache(KEYNAME, mainObj);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progBar.setVisibility(View.GONE);
			loadList();

		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels the async task when user switches the screen
		try {
			if (down != null) {
				// A cancelled task skips onPostExecute, so the list is not loaded for it.
				down.cancel(true);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// a load that onStop cancelled before it ended starts again
		if (down != null && down.isCancelled() && progBar.getVisibility() == View.VISIBLE) {
			down = new Download();
			down.execute(null, null, null);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu items for use in the action bar
		inflater.inflate(R.menu.caipcdownload, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.caipcdown_refresh:
			// methoed call for refresh the list
			if (!con.isConnectingToInternet()) {
				// Calls the alert method
				message.alert();

			} else {
				// cache loader is missing if the fragment started offline
				if (jCache == null) {
					jCache = new JSONCacheLoader(getActivity());
				}
				// a load still running is cancelled, else both would add their rows
				if (down != null) down.cancel(true);
				// jCache is guaranteed above, as doInBackground writes into it.
				down = new Download();
				down.execute(null, null, null);
			}
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Method to load the list from the JSON array
	 * 
	 */
	private void loadList() {
		try {
			// created a JSONArray
			JSONArray datas = mainObj.getJSONArray("CA IPCC");
			System.out.println("" + datas.length());
			// getting down data to list from json array object
			if (datas != null) {

				for (int i = 0; i < datas.length(); i++) {
					JSONObject down = datas.getJSONObject(i);
					if (down != null) {
						// storing values to down items
						DownItem temp = new DownItem(down.getString("name"),
								down.getString("subject"),
								down.getString("course"),
								down.getString("download_id"),
								down.getString("download_url"),
								down.getString("description"));
						// addeding down to list
						dowItems.add(temp);
					}
				}
			}
			// instantiating adapter to load down data to list
			down_adapter = new DownAdapter(getActivity(), R.layout.down_row,
					dowItems);
			lview.setAdapter(down_adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
