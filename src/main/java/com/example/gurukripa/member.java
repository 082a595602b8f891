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
import android.widget.TableRow;

import com.example.Util.Alert;
import com.example.Util.ConnectionDetector;
import com.example.server.JSONParser;
import com.renvaren.gurukripa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*This fragment loads the member announcements from the JSON data,
* caches them and shows them in a ListView.*/

public class member extends Fragment {

	private memberAdapter adapter;
	private memberClass load;
	private List<memberItem> rowItems;
	private String 
		url="http://www.institute.example/json_data/announce_json.php";
	private ListView lv;
	private ConnectionDetector con;
	private Alert message;

	JSONCacheLoader jCache;
	private ProgressBar bar;
	private JSONParser js;
	
	private JSONObject mainObj;
	
	private final String columnHeaders[]={"Subject",
			"Faculty Team","Batch","Time Table","Remark",
			"Investment For Learning"};
	
	/**
	 * Cache key for the downloaded document. It differs from the "Member" array key read in
	 * loadList.
	 */
	private final static String KEYNAME="member";
	
	private TableRow trRow;
						
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View myFragmentView = inflater.inflate(R.layout.member, container,
				false);
		return myFragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		
		super.onActivityCreated(savedInstanceState);  
		setHasOptionsMenu(true);
		/*Initialized the global variables*/
		con = new ConnectionDetector(getActivity());
		message = new Alert(getActivity());
		lv=(ListView)getView().findViewById(R.id.member_list);
		bar=(ProgressBar)getView().findViewById(R.id.member_bar);
		/* 0xFF029d63 is the app's green shade, in integer format.
		 * Better not to change these codes.*/
		bar.getIndeterminateDrawable().setColorFilter(0xFF029d63,
                android.graphics.PorterDuff.Mode.MULTIPLY);
		// rowItems is the adapter's backing list, so adapter.clear() empties it too.
		rowItems = new ArrayList<memberItem>();
		js=new JSONParser();
		
		/* Executes the after creating of the activity. Checks for the internet connectivity
		 * , if there, flows continue or else throws an alert.*/
		
		if(!con.isConnectingToInternet()){ 
			message.alert();
        } else {
        	
        	 // jCache is created only when online. Refresh creates it if the fragment started
        	 // offline.
        	 jCache = new JSONCacheLoader(getActivity());
        	 
        	 // Checks for the cache existence. 
			 if(!jCache.isCached(KEYNAME)){
				 
	        	 load=new memberClass();
	        	 // Executes the AsyncTask, to load the JSONdata
	   			 load.execute(null, null, null);
	   			 
			 }else{
				 // Loads the data from cache to the listview.
		    	 mainObj = jCache.getJSONObject(KEYNAME);
		    	 loadList();
		     }
			
			
        }
				
		
			
		lv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				
						
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
	}
			
		
	/*---The function, onStop has to be overriden, for the
	 * AsyncTask to stop after switching between the frgaments*/

	@Override
	public void onStop(){
		
		super.onStop();
		try{
			// Stops the download when the fragment leaves the screen. Errors from cancelling are
			// ignored.
			if(load!=null)
				load.cancel(true);
		}catch(Exception er){}
	}

	@Override
	public void onStart() {
		super.onStart();
		// a load that onStop cancelled before it ended starts again
		if (load != null && load.isCancelled() && bar.getVisibility() == View.VISIBLE) {
			load = new memberClass();
			load.execute(null, null, null);
		}
	}

	/*---The following function creates an action bar list items, to choose
	 * for the refresh of the listviews.*/
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		 inflater.inflate(R.menu.member, menu);
		  super.onCreateOptionsMenu(menu, inflater);
	        
	}

	/*---This method is, to implement on clicking on the menu item*/
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.member_refresh:
			if(!con.isConnectingToInternet()){ 
				message.alert();
	        } else {
				// The cache is not set up when the fragment started offline
				if(jCache==null)
					jCache = new JSONCacheLoader(getActivity());
				// a load still running is cancelled, else both would add their rows
				if (load != null) load.cancel(true);
				load=new memberClass();
				/* Executes the AsyncTask to load the JSON data */
				load.execute(null, null, null);
				
	        }
		}
		return super.onOptionsItemSelected(item);
	}
		
	
	/*---The method builds the list from the JSONdata have been parsed---*/ 
	
	private void loadList() {
		// Only JSONException is caught. A missing "Member" key or field ends parsing, and rows
		// added so far are still shown.
		try {

			JSONArray list = mainObj.getJSONArray("Member");
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject elem = list.getJSONObject(i);
					if (elem != null) {
						
						memberItem tempItem=new memberItem(elem.getString("title"),
								elem.getString("date"),elem.getString("description"));
						rowItems.add(tempItem);
						
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
				
		/*---After building the list with the JSONdata, added to the listVIew
		 *---using an array adapter.
		 */	
		adapter = new memberAdapter(getActivity(), R.layout.member_announce,rowItems);
		lv.setAdapter(adapter);
	}
	
		
	
/*---The asynctask to download the JSON data--*/
	
	public class memberClass extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			// Clears rowItems before reloading, so a refresh does not append duplicate rows.
			if(adapter!=null)
				adapter.clear();
			bar.setVisibility(View.VISIBLE);
		}
	
		/*---Downloading the JSON data, from the server.
		 * Store the same in cache, for future use.
		 */
		
		@Override
		protected Void doInBackground(Void... params) {
			
			mainObj = js.getJSONData(url);
			// The fetched result is stored as-is before the list is built, and later starts read
			// it from the cache.
			jCache.putJSONCache(KEYNAME, mainObj);
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) {
			
			bar.setVisibility(View.GONE);
			// Runs on the main thread, where the ListView can be updated.
			loadList();
		}
	}
}
