/*
 * Shows a list of gem entries, each with a name, mark and rank, fetched as JSON and stored on the
 * device under KEYNAME. The flow matches the faculty screen. onCreate uses the stored object if
 * there is one; otherwise GemsClass fetches and stores it off the UI thread, then builds the list
 * in onPostExecute. loadList empties rowItems before reading the "gems" array, so each load shows
 * only its own rows.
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

import com.example.Util.Alert;
import com.example.Util.ConnectionDetector;
import com.example.server.JSONParser;
import com.renvaren.gurukripa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gems extends Activity {

	/**
	 * Never set back to null after a load ends, so onStop also cancels a finished task; the bar
	 * check in onStart keeps that from fetching again.
	 */
	private GemsClass access;
	private JSONObject mainObj;
	private JSONParser js;
	private List<GemsItem> rowItems;
	private ConnectionDetector con;
	private Alert message;
	private ProgressBar bar;
	private ListView lv;
	private String url ="http://www.coaching.example/json_data/gems_gurukripa_json.php";
	private static final String KEYNAME ="Gems";
	/**
	 * Built with the application context, which stays valid for as long as the app runs rather
	 * than this activity.
	 */
	JSONCacheLoader jCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gem);
		con =new ConnectionDetector(this);
		message=new Alert(this);
		ActionBar actionbar = getActionBar();
		bar =(ProgressBar) findViewById(R.id.gem_bar);
		bar.getIndeterminateDrawable().setColorFilter(0xFF029d63, PorterDuff.Mode.MULTIPLY);
		actionbar.setBackgroundDrawable(new  ColorDrawable(Color.parseColor("#029d63")));
		js = new JSONParser();
		lv = (ListView) findViewById(R.id.gem_list);
		rowItems =new ArrayList<GemsItem>();
		if(!con.isConnectingToInternet()){
			message.alert();
		}
		else{
			jCache =new JSONCacheLoader(getApplicationContext());
			// A stored copy is used even when online; the network is read again only through the
			// refresh item.
			if(jCache.isCached(KEYNAME)==false){
				access =new GemsClass();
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
			// The bar is hidden only in onPostExecute, so a visible bar means the cancelled task
			// never delivered its data.
			access = new GemsClass();
			access.execute(null, null, null);
		}
	}
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	public class GemsClass extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the worker thread and stores the result before onPostExecute reads mainObj
			// on the UI thread.
			mainObj = js.getJSONData(url);
			jCache.putJSONCache(KEYNAME, mainObj);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			bar.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			loadList();
		}
	}

	private void loadList(){
		// drop rows of an earlier load so a refresh does not repeat them
		rowItems.clear();
		try {
			// Each element needs the keys name, mark and rank. A missing key throws JSONException,
			// which stops the loop, but the rows read so far still reach the adapter set below.
			JSONArray list = mainObj.getJSONArray("gems");
			if(list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject elem = list.getJSONObject(i);
					if(elem != null) {
						GemsItem item = new GemsItem(elem.getString("name"), elem.getString("mark"), elem.getString("rank"));
						rowItems.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A new adapter is made on each call; it shares rowItems, which was just refilled.
		GemsAdapter adapter =new GemsAdapter(getApplicationContext(), R.layout.gem_row, rowItems);
		lv.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.facultyfunction, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// This screen reuses the faculty menu and its refresh item id.
		case R.id.faculty_refresh:
			if(con.isConnectingToInternet()==false)
			{
				message.alert();	    
			}	    
			else
			{
				// the cache is not created when the activity started offline
				if(jCache==null){
					jCache =new JSONCacheLoader(getApplicationContext());
				}
				// Refresh always fetches from the network and replaces the stored copy.
				access =new GemsClass();
				access.execute(null, null, null);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
