/*
 * Shows a list of faculty records that come as JSON from one URL and are stored on the device by
 * JSONCacheLoader under KEYNAME. When online, onCreate either reads the stored object and builds
 * the list at once, or starts FacultyClass. That task fetches and stores the object on a worker
 * thread, then hides the progress bar and builds the list on the UI thread. loadList turns the
 * "Faculty Details" array into FacultyItem rows for a new FacultyAdapter. onStop cancels the task,
 * onStart restarts one that never ended, and the refresh item always fetches again.
 */
package com.example.gurukripa;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.Util.Alert;
import com.example.Util.ConnectionDetector;
import com.example.server.JSONParser;
import com.renvaren.gurukripa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Facultyfunction extends Activity {

	/**
	 * The load task last started; onStop cancels it, while onStart and the refresh item replace it
	 * with a new one.
	 */
	private FacultyClass access;
	private FacultyAdapter adapter;
	private ProgressBar bar;
	/**
	 * Written by FacultyClass on the worker thread or read from the cache in onCreate, then read
	 * by loadList on the UI thread.
	 */
	private JSONObject mainObj;
	private JSONParser js;
	private List<FacultyItem> rowItems;
	private Alert message;
	private ConnectionDetector con;
	private ListView lv;
	private String url ="http://www.coaching.example/json_data/faculty_json.php";
	/**
	 * Stores the fetched object under KEYNAME; once that key is present, onCreate skips the
	 * network and builds the list from the stored copy.
	 */
	private JSONCacheLoader jCache;
	private static final String KEYNAME ="FacultyFunction";
	private RelativeLayout rlLaout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facultyfunction);
		con =new ConnectionDetector(this);
		message=new Alert(this);
		ActionBar actionbar = getActionBar();
		bar =(ProgressBar) findViewById(R.id.faculty_bar);
		// Tints the spinner with the same green the action bar gets below.
		bar.getIndeterminateDrawable().setColorFilter(0xFF029d63, PorterDuff.Mode.MULTIPLY);
		actionbar.setBackgroundDrawable(new  ColorDrawable(Color.parseColor("#029d63")));
		js = new JSONParser();
		lv = (ListView) findViewById(R.id.faculty_list);
		rowItems =new ArrayList<FacultyItem>();
		
	    if(con.isConnectingToInternet()==false)
	    {
	    	message.alert();
	    	
	    
	    }	    
	    else
	    {
	    	jCache =new JSONCacheLoader(this);
	    	// A stored copy is used even when online, so newer server data appears only after the
	    	// refresh item is used.
	    	if(jCache.isCached(KEYNAME)==false){
	    	access =new FacultyClass();
	    	access.execute(null, null, null);
	    	}
	    	else{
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
		// if download task is running, stop it when the activity is stopped
		try {
			if (access != null) {
				access.cancel(true);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// a load that onStop cancelled before it ended starts again
		if (access != null && access.isCancelled() && bar.getVisibility() == View.VISIBLE) {
			// The bar check is needed because onPostExecute is the only place that hides the bar.
			// A task that finished and was then cancelled by onStop also reports isCancelled, and
			// only a visible bar marks a load that never ended.
			access = new FacultyClass();
			access.execute(null, null, null);
		}
	}
	@Override
	public void onBackPressed() {
		// Closes this activity before the default back handling runs.
		finish();
		super.onBackPressed();
	}
	public class FacultyClass extends AsyncTask<Void, Void, Void>
	
	{
		@Override
		protected void onPreExecute() {
			
			// adapter stays null until loadList first runs; when it exists, clearing it empties
			// the shown list before the new fetch.
			if(adapter!=null){
				adapter.clear();
			}
			bar.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);		}
		

		
		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread; the object is stored right away, so the next onCreate reads
			// it instead of the network.
			mainObj = js.getJSONData(url);
			jCache.putJSONCache(KEYNAME, mainObj);
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) {
			bar.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			// The list is built here, on the UI thread, because loadList replaces the ListView's
			// adapter.
			loadList();
			
		}
	}
	
	
	
	private void loadList(){
		try {
			
			// Each element needs all eleven string keys read below. A missing key throws
			// JSONException, which ends the loop but keeps the rows added so far, and they are
			// still shown because the adapter is set after the catch.
			JSONArray list = mainObj.getJSONArray("Faculty Details");
			if(list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject elem = list.getJSONObject(i);
					if(elem != null) {
		                FacultyItem item = new FacultyItem(elem.getString("profile_image"), elem.getString("name"), elem.getString("subject_handle"), elem.getString("awards"), elem.getString("publications"), elem.getString("other_particular"), elem.getString("email"), elem.getString("mobile"), elem.getString("qualification"), elem.getString("experience"), elem.getString("first_hand_recognition"));
		                rowItems.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A new adapter is built on every call and given the same rowItems list.
		adapter = new FacultyAdapter(this, R.layout.faculty_row, rowItems);
		lv.setAdapter(adapter);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.facultyfunction, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.faculty_refresh:
			// Unlike onCreate, refresh always goes to the network and overwrites the stored copy.
			if(con.isConnectingToInternet()==false)
		    {
		    	message.alert();
		    	
		    
		    }	    
		    else
		    {
		    	// the cache is not created when the activity started offline
		    	if(jCache==null){
		    		jCache =new JSONCacheLoader(this);
		    	}
		    	// a load still running is cancelled, else both would add their rows
		    	if (access != null) access.cancel(true);
		    	access =new FacultyClass();
		    	access.execute(null, null, null);
		    }
			
			break;
			
			
		}
		return super.onOptionsItemSelected(item);
	}

}
