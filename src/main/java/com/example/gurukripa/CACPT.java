/*
 * Shows a list of book entries in a fragment, built from JSON that is either downloaded or read
 * back from a JSONCacheLoader under a fixed key. On activity creation it checks connectivity. It
 * then either parses the cached object straight away or starts a LoadSpin task, which downloads,
 * caches and then calls loadList on the UI thread. loadList turns each element of the "CA CPT"
 * array into a RowItem and binds the list to a LazyAdapter. onStop cancels a running load, onStart
 * restarts one that was cut off, and the refresh menu item forces a fresh download.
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

public class CACPT extends Fragment{
	/**
	 * Stays null until the fragment starts online or refresh creates it; doInBackground writes
	 * through it, so it must exist before any LoadSpin runs.
	 */
	JSONCacheLoader jCache;
	private ProgressBar progBar;
	private  ConnectionDetector con ;
	private  Alert message;
	private JSONParser js ;
	private List<RowItem> rowItems;
	private LazyAdapter adapter;
	/**
	 * Cache key for this fragment's JSON, distinct from the keys the sibling fragments use.
	 */
	private static final String KEYNAME = "CACPT";
	private ListView lv ;
	/**
	 * Written by LoadSpin on its worker thread and read by loadList; the two never overlap because
	 * loadList runs from onPostExecute or before any task starts.
	 */
	private JSONObject mainObj ;
	private LoadSpin spin;
	private String url = "http://www.renvaren.com/json_data/books_json.php";
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.cacpt_fragment, container, false);
		return myFragmentView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		con = new ConnectionDetector(getActivity());
		message = new Alert(getActivity());
		js = new JSONParser();


		progBar = (ProgressBar)getView().findViewById(R.id.cacpt_prgress);
		// Tints the indeterminate spinner by multiplying its drawable with the given ARGB colour.
		progBar.getIndeterminateDrawable().setColorFilter(0xFF029D63, PorterDuff.Mode.MULTIPLY);

		lv = (ListView) getView().findViewById(R.id.list);
		rowItems = new ArrayList<RowItem>();		

		// Offline at start, only the alert shows: the cache is not read even if it holds data, so
		// the list stays empty until a refresh succeeds.
		if(!con.isConnectingToInternet())
		{
			message.alert();
		}else{
			jCache = new JSONCacheLoader(getActivity());		
			if(!jCache.isCached(KEYNAME)){
				spin  = new LoadSpin();
				spin.execute(null,null,null);				
			}else{
				// Cached path: no task and no progress bar; rows come straight from the stored
				// object.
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
	public void onStop() {
		super.onStop();
		try{
			// Cancelling marks the task so onPostExecute is skipped, which leaves progBar visible;
			// onStart reads that to decide on a restart.
			if(spin!=null){
				spin.cancel(true);
			}
		}catch (Exception e) {
		}        
	}

	@Override
	public void onStart() {
		super.onStart();
		// a load that onStop cancelled before it ended starts again
		if (spin != null && spin.isCancelled() && progBar.getVisibility() == View.VISIBLE) {
			spin = new LoadSpin();
			spin.execute(null,null,null);
		}
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.cacpt_menu, menu);
		super.onCreateOptionsMenu(menu,inflater);		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		switch (item.getItemId()) {
		case R.id.cacpt_refresh:
			if(!con.isConnectingToInternet()){ message.alert(); break; }
			// the cache is only created when the fragment started online
			if(jCache==null){
				jCache = new JSONCacheLoader(getActivity());
			}
			// a load still running is cancelled, else both would add their rows
			if (spin != null) spin.cancel(true);
			spin = new LoadSpin();
			spin.execute(null,null,null);			
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	private void loadList(){
		try {	
			// getJSONArray throws JSONException when the key is absent; the catch below then skips
			// setting the adapter, so the list keeps whatever it showed before.
			JSONArray list = mainObj.getJSONArray("CA CPT");
			if(list!=null){
				// Rows are appended to rowItems, e.g. an array of 3 objects after an empty list
				// gives 3 rows; a repeat load relies on onPreExecute having cleared the adapter
				// first.
				for(int counter=0; counter < list.length(); counter++){
					System.out.println("MOBILE WORLD"+list.length());
					JSONObject elem=list.getJSONObject(counter);
					if(elem!=null){
						System.out.println("MOBILE WORLD"+elem.getString("book_image"));
						
						// Every one of the eight keys is read with getString, so one missing key
						// throws, stops the loop, and skips the adapter line below.
						RowItem item = new RowItem(elem.getString("book_title"), 
								elem.getString("book_image"),elem.getString("author_name"),
								elem.getString("edition"),elem.getString("price")
								,elem.getString("no_of_pages"),elem.getString("description"),elem.getString("book_url"));
						rowItems.add(item);
					}
				}
			}
			// A new adapter is built on each load over the same rowItems list.
			adapter = new LazyAdapter(getActivity(), R.layout.list_row,
					rowItems);
			lv.setAdapter(adapter);						
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Runs onPreExecute and onPostExecute on the UI thread and doInBackground on a worker thread;
	 * a cancelled task gets no onPostExecute.
	 */
	public class LoadSpin extends AsyncTask<Void, Void, Void>{
		@Override
		protected void onPreExecute() {
			// On the first load no adapter exists yet, so there is nothing to clear.
			if(adapter!=null){
				adapter.clear();				
			}
			progBar.setVisibility(View.VISIBLE);
		}
		@Override
		protected Void doInBackground(Void... params) {
			// The fetched object is cached as-is before parsing, so the next start of the fragment
			// reads this same object.
			mainObj = js.getJSONData(url);
			jCache.putJSONCache(KEYNAME, mainObj);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			progBar.setVisibility(View.GONE);
			loadList();

		}		
	}
}
