/*
 * A fragment that lists hostel details fetched as JSON and stored on the device under KEYNAME.
 * onActivityCreated uses the stored object if there is one. Otherwise it runs Download, which
 * fetches and stores the object off the UI thread and then builds the list in onPostExecute.
 * loadList maps the "Hostel Details" array to HostelItem rows for a HostelsAdapter. onStop cancels
 * a running load, onStart restarts one that never ended, and the refresh menu item always fetches
 * again.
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

public class HostelsFragment extends Fragment{
	/**
	 * Holds only a running task: onPostExecute sets it back to null, so onStop and onStart see
	 * nothing once a load has ended.
	 */
	private Download down;
	private ProgressBar progBar;
	private JSONParser js;
	private JSONObject mainObj;
	private List<HostelItem> rowItems;
	private HostelsAdapter down_adapter;
	private ListView lview;
	private Alert message;
	private ConnectionDetector con;
	private String url ="http://www.coaching.example/json_data/hostel_details_json.php";
	private static final String KEYNAME ="HostelsFragment";
	JSONCacheLoader jCache;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.activity_professionaldownload, container, false);
		return myFragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this call the fragment's onCreateOptionsMenu and refresh item are never used.
		setHasOptionsMenu(true);
		con =new ConnectionDetector(getActivity());
		message=new Alert(getActivity());

		js = new JSONParser();
		// Views are looked up here rather than in onCreateView because getView() returns the
		// layout only after onCreateView has returned it.
		progBar =(ProgressBar) getView().findViewById(R.id.profesdownload_prgress);
		progBar.getIndeterminateDrawable().setColorFilter(0xFF029d63,
				PorterDuff.Mode.MULTIPLY);

		lview = (ListView) getView().findViewById(R.id.profesdownloadlist);
		rowItems=new ArrayList<HostelItem>();

		if(con.isConnectingToInternet()==false)
		{
			message.alert();
		}	    
		else
		{
			jCache =new JSONCacheLoader(getActivity()); 
			// A stored copy is used even when online; only the refresh item reads the network
			// again.
			if(jCache.isCached(KEYNAME)==false){
				down =new Download();
				down.execute(null, null, null);
			}
			else{
				mainObj = jCache.getJSONObject(KEYNAME);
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
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			if (down != null) {
				down.cancel(true);
			}
		} catch (Exception e){
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// a load that onStop cancelled before it ended starts again
		if (down != null && down.isCancelled() && progBar.getVisibility() == View.VISIBLE) {
			// The bar is hidden only in onPostExecute, so a visible bar shows the cancelled load
			// never delivered its rows.
			down = new Download();
			down.execute(null, null, null);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.hostel_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.hostel_refresh:
			if(con.isConnectingToInternet()==false)
			{
				message.alert();

			}	    
			else
			{
				// the cache is not created when the fragment started offline
				if(jCache==null){
					jCache =new JSONCacheLoader(getActivity());
				}
				// a load still running is cancelled, else both would add their rows
				if (down != null) down.cancel(true);
				down =new Download();
				down.execute(null, null, null);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public class Download extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			// HostelsAdapter is an ArrayAdapter built on rowItems itself, so clearing it also
			// empties rowItems; without this, loadList would append a second copy of every row.
			if(down_adapter!=null){
				down_adapter.clear();
			}
			progBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			mainObj=js.getJSONData(url);
			// Runs on the worker thread; the result is stored before onPostExecute reads mainObj
			// on the UI thread.
			jCache.putJSONCache(KEYNAME, mainObj);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			progBar.setVisibility(View.GONE);
			loadList();
			// Cleared so that onStop has no finished task to cancel and onStart has nothing to
			// restart.
			down =null;
		}
	}
	private void loadList(){
		try {
			// Each element needs the six hostel_ keys read below; a missing key throws
			// JSONException and ends the loop.
			JSONArray list = mainObj.getJSONArray("Hostel Details");
			if(list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject elem = list.getJSONObject(i);
					if(elem != null) {
						HostelItem item = new HostelItem(elem.getString("hostel_name"), elem.getString("hostel_address"), elem.getString("hostel_area"), elem.getString("hostel_city"), elem.getString("hostel_pincode"), elem.getString("hostel_mobileno"));
						rowItems.add(item);
					}
				}
			}
			if(rowItems!=null){
				// Set inside the try, so after a JSONException the old adapter stays, while rows
				// added before the error stay in the shared rowItems.
				down_adapter =new HostelsAdapter(getActivity(), R.layout.list_row, rowItems);
				lview.setAdapter(down_adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
