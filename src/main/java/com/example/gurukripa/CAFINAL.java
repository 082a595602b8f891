/*
 * Shows a list of books built from a JSON document that is read from a local cache or fetched over
 * the network. If the device is offline, onActivityCreated shows an alert and builds nothing.
 * Otherwise a cached document is parsed at once, and a missing one is fetched by LoadSpin, which
 * stores it in the cache and then calls loadList on the UI thread. mainObj carries the document
 * from whichever source filled it into loadList. The refresh menu item starts a new download,
 * onStop cancels a running one, and onStart restarts a load that was cut short.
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

public class CAFINAL extends Fragment{

	private ListView lv;
	private ProgressBar progBar;
	/**
	 * Written either from the cache on the UI thread or by doInBackground on the worker thread,
	 * and read by loadList only after that write has finished.
	 */
	private JSONObject mainObj;
	/**
	 * Created once per onActivityCreated; loadList appends to it and passes it to each new
	 * adapter.
	 */
	private List<RowItem> rowItems;
	private LoadSpin spin;
	/**
	 * Key of this fragment's document in JSONCacheLoader; the other fragments use their own keys,
	 * so their cached documents don't overwrite one another.
	 */
	private static final String KEYNAME = "CAFinal";
	
	/**
	 * Stays null when the fragment starts offline, which is why the refresh handler creates it
	 * before starting a download.
	 */
	JSONCacheLoader jCache;
	private String url="http://www.tutorial.example/json_data/books_json.php";
	private LazyAdapter adapter;
	private Alert message;
	private ConnectionDetector con;
	private JSONParser js;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myFragmentView = inflater.inflate(R.layout.cafinal_fragment, container, false);
        return myFragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);
		
		con = new ConnectionDetector(getActivity());
		message = new Alert(getActivity());
		js = new JSONParser();
		
		progBar = (ProgressBar) getView().findViewById(R.id.cafinal_prgress);
		progBar.getIndeterminateDrawable().setColorFilter(0xFF029D63, PorterDuff.Mode.MULTIPLY);
		lv = (ListView) getView().findViewById(R.id.cafinal_myList);
		
		rowItems = new ArrayList<RowItem>();
		
		// Offline: only the alert is shown; no task starts, jCache stays null and the list stays
		// empty.
		if(con.isConnectingToInternet()== false){
			message.alert();
		}		
		else{
			// use the cached list if present, otherwise download it
			jCache = new JSONCacheLoader(getActivity());
			if(!jCache.isCached(KEYNAME)){
				spin = new LoadSpin();
				spin.execute(null,null,null);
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
	public void onStop(){
		super.onStop();
		try{
		// cancel(true) may interrupt the worker thread; a cancelled task skips onPostExecute, so
		// loadList is not run and the bar shown by onPreExecute stays visible.
		if(spin != null){
			spin.cancel(true);
			}
		}
		catch(Exception e){
			//do nothing
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// a load that onStop cancelled before it ended starts again
		if (spin != null && spin.isCancelled() && progBar.getVisibility() == View.VISIBLE) {
			// A task that ended normally hid the bar in onPostExecute, so a visible bar together
			// with a cancelled task means the load was cut short by onStop.
			spin = new LoadSpin();
			spin.execute(null,null,null);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		inflater.inflate(R.menu.cafinal_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
		// This is the only id handled; any other item just returns the superclass result.
		case R.id.cafinal_refresh:
			if(con.isConnectingToInternet()==false){
				message.alert();
			}
			else{
				// doInBackground writes into jCache, so it must exist even if the fragment was
				// created offline.
				if(jCache==null) jCache = new JSONCacheLoader(getActivity());
				// a load still running is cancelled, else both would add their rows
				if (spin != null) spin.cancel(true);
				// An AsyncTask instance can be executed only once, so each refresh builds a new
				// one.
				spin = new LoadSpin();
				spin.execute(null,null,null);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Reads the "CA Final" array from mainObj and turns each object into one RowItem. If any field
	 * is missing, getString throws and the rest is skipped. For example, if the third entry lacks
	 * "price", the first two rows are added to rowItems but the adapter lines are never reached.
	 */
	private void loadList()
	{
		
		try {
			System.out.println("CONROL");
			JSONArray list =mainObj.getJSONArray("CA Final");
			if(list!=null)
			 {	
				for (int i = 0; i < list.length(); i++) {
					
					JSONObject elem	= list.getJSONObject(i);
					if(elem!=null){
						String ID=elem.getString("book_id");
						String book_url=elem.getString("book_url");
					// The arguments are, in order: title, image, author, edition, price, pages,
					// description and URL. org.json's getString turns number values into text.
					RowItem item=	new RowItem(elem.getString("book_title"), elem.getString("book_image"),
												elem.getString("author_name"), elem.getString("edition"),
												elem.getString("price"), elem.getString("no_of_pages"),
												elem.getString("description"), elem.getString("book_url"));
					
						rowItems.add(item);
					}
				 }
			 }
			// Each call builds a new adapter over the same rowItems list.
			adapter =	new LazyAdapter(getActivity(), R.layout.list_row, rowItems);
			lv.setAdapter(adapter);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
			
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
	 * thread between them.
	 */
	public class LoadSpin extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected void onPreExecute(){
			// The adapter is null before the first loadList call.
			if(adapter!=null){
				adapter.clear();
			}
			progBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// The fetched document is cached under KEYNAME, so the next onActivityCreated parses
			// the cached copy instead of downloading it again.
			mainObj=	js.getJSONData(url);
			jCache.putJSONCache(KEYNAME, mainObj);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result){
			
			progBar.setVisibility(View.GONE);
			loadList();
			
		}
		
		
	}
	
}
