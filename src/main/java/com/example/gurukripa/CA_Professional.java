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
 * Book list for the "CA Professional " array. It shares its layout, adapter and load flow with
 * CAINTER.
 */
public class CA_Professional extends Fragment {

	/**
	 * This is the same key string and URL as CAINTER. Only the array name read in loadList tells
	 * the two lists apart.
	 */
	private static final String KEYNAME = "CAInter";
	private ProgressBar progBar;
	private ConnectionDetector con;
	private Alert message;
	private JSONParser js;
	private JSONObject mainObj;
	private LoadSpin spin;
	private LazyAdapter adapter;
	private ListView lv;
	private List<RowItem> rowItems;
	private String url = "http://www.coaching-portal.example/json_data/books_json.php";
	JSONCacheLoader jCache;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.cainter_fragment,
				container, false);

		return myFragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		con = new ConnectionDetector(getActivity());
		message = new Alert(getActivity());

		// calls onCreateOptionsMenu
		setHasOptionsMenu(true);
		js = new JSONParser();
		progBar = (ProgressBar) getView().findViewById(R.id.cainter_prgress);
		progBar.getIndeterminateDrawable().setColorFilter(0xff029D63,
				PorterDuff.Mode.MULTIPLY);
		lv = (ListView) getView().findViewById(R.id.cainter_myList);
		rowItems = new ArrayList<RowItem>();
		// The cache is read only when online, so an offline start shows the alert and no rows.
		if (!con.isConnectingToInternet()) {
			//Sent Alert to User that Network not Available
			message.alert();
		} else {
			// instantiate jsoncacheLoader
			jCache = new JSONCacheLoader(getActivity());
			// condition to check data exists in cache or not
			if (!jCache.isCached(KEYNAME)) {

				spin = new LoadSpin();
				// A new task is needed for every load, because an AsyncTask executes only once.
				spin.execute(null, null, null);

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
	public void onStop() {
		super.onStop();
		// Cancels the async task when user switches the screen
		try {
			if (spin != null) {
				// A cancelled task skips onPostExecute, so loadList does not run for it.
				spin.cancel(true);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu items for use in the action bar
		inflater.inflate(R.menu.caprofess_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.caprofess_refresh:
			// methoed call for refresh the list
			if (!con.isConnectingToInternet()) {
				// Calls the alert method
				message.alert();

			} else {
				// cache loader is missing if the fragment started offline
				if (jCache == null) {
					jCache = new JSONCacheLoader(getActivity());
				}
				// jCache must exist before execute since doInBackground writes into it.
				spin = new LoadSpin();
				spin.execute(null, null, null);

			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/*
	 * This is an Async task class which sets the progbar visible till the data
	 * is processed and updates the data to the list
	 */
	public class LoadSpin extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			if (adapter != null) {
				// loadList never resets rowItems. This clear, on the UI thread, precedes the
				// append of fresh rows.
				adapter.clear();
			}
			// Setting progressbar visible
			progBar.setVisibility(View.VISIBLE);
		}

		/**
		 * Runs off the UI thread; mainObj is consumed on the UI thread in onPostExecute.
		 */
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
			progBar.setVisibility(View.GONE);
			loadList();
		}

	}

	/**
	 * Method to load the list from the JSON array
	 * 
	 */
	private void loadList() {
		try {
			System.out.println("CONROL");
			// Getting JSON Array
			JSONArray list = mainObj.getJSONArray("CA Professional ");
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject data = list.getJSONObject(i);
					if (data != null) {
						System.out.println("IMAGE URL"
								+ data.getString("book_image"));
						// Store the JSON data into the list
						RowItem temp = new RowItem(data.getString("book_title"),
								data.getString("book_image"), data
										.getString("author_name"), data
										.getString("edition"), data
										.getString("price"), data
										.getString("no_of_pages"), data
										.getString("description"),
								data.getString("book_url"));
						// add temp to final list
						rowItems.add(temp);
					}
				}
			}
			// instantiating the adapter to give data in list
			adapter = new LazyAdapter(getActivity(), R.layout.list_row,
					rowItems);
			lv.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
