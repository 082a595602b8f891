/*
 * Lists downloadable items as DownItem rows, parsed from the "CA Final" array of a JSON document.
 * The document is read from JSONCacheLoader under its own key, or it is fetched by the Download
 * task, cached and parsed in onPostExecute. DownAdapter has receivers that this fragment turns off
 * in onPause and back on in onResume, once the adapter exists. Nothing loads while offline; only
 * an alert is shown. The refresh menu item replaces a running download, onStop cancels it, and
 * onStart restarts a load that was cut short.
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

public class CAFINALDownload extends Fragment
{
	
		private ListView lview;
		private ProgressBar progBar;
		/**
		 * Filled by loadList and passed to each new DownAdapter.
		 */
		private List<DownItem> dowItems;
		private JSONObject mainObj;
		
		/**
		 * The most recent task; onStop, onStart and refresh all check it.
		 */
		private Download down;
		/**
		 * Cache key for this fragment's document, used as spelled.
		 */
		private static final String KEYNAME = "CACPFinalDownload";
		
		/**
		 * Null when the fragment starts offline; refresh creates it before a download writes into
		 * it.
		 */
		JSONCacheLoader jCache;
		private String url="http://www.tutorial.example/json_data/latest_student_download_json.php";
		private DownAdapter down_adapter;
		private Alert message;
		private ConnectionDetector con;
		private JSONParser js;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View myFragmentView = inflater.inflate(R.layout.activity_cafinaldownload, container, false);
	        return myFragmentView;
		}
		
	
		/**
		 * down_adapter is null until loadList has built it. Any exception from this block is
		 * swallowed, so pausing carries on regardless.
		 */
		@Override
		public void onPause(){
			
			super.onPause();
			
			try {
				
				// The connectivity check runs on every pause, so an alert can appear as the screen
				// is left while offline.
				if (con.isConnectingToInternet() == false) {
					message.alert();
				}
				// Pairs with registerReceivers in onResume.
				down_adapter.unRegisterReceiver();
			} catch (Exception e) {

			}
		}

		@Override
		public void onResume(){
			super.onResume();
			// the downloads' receivers that onPause took off listen again
			if (down_adapter != null) down_adapter.registerReceivers();
		}
		
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState){
			super.onActivityCreated(savedInstanceState);
		
			setHasOptionsMenu(true);
			
			con = new ConnectionDetector(getActivity());
			message = new Alert(getActivity());
			js = new JSONParser();
			
			progBar = (ProgressBar) getView().findViewById(R.id.cafinaldownload_prgress);
			progBar.getIndeterminateDrawable().setColorFilter(0xFF029D63, PorterDuff.Mode.MULTIPLY);
			lview = (ListView) getView().findViewById(R.id.cafinaldownloadlist);
			
			dowItems = new ArrayList<DownItem>();
			
			// Offline: no task starts and no adapter is built, so onPause's unRegisterReceiver
			// call throws and is caught.
			if(con.isConnectingToInternet()== false){
				message.alert();
			}		
			else{
				// use the cached list if present, otherwise download it
				jCache = new JSONCacheLoader(getActivity());

				// On a cache miss, the list fills in later in onPostExecute.
				if(!jCache.isCached(KEYNAME)){					
					
					 down = new Download();
					down.execute(null,null,null);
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
		public void onStop(){
			super.onStop();
		
			try{
			if(down !=null){
				// A cancelled task skips onPostExecute, so the progress bar stays visible, and
				// onStart checks for that.
				down.cancel(true);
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
			if (down != null && down.isCancelled() && progBar.getVisibility() == View.VISIBLE) {
				// A finished task has hidden the bar, so a visible bar means onStop cut this load
				// short.
				down = new Download();
				down.execute(null,null,null);
			}
		}
		
		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
			inflater.inflate(R.menu.cafinaldownload, menu);
			super.onCreateOptionsMenu(menu, inflater);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item){
			switch(item.getItemId()){
			// This is the only id handled; any other item just returns the superclass result.
			case R.id.cafinaldown_refresh:
				if(con.isConnectingToInternet()==false){
					message.alert();
				}
				else{
					// doInBackground writes into jCache, so it must not be null when the task
					// starts.
					if(jCache==null) jCache = new JSONCacheLoader(getActivity());
					// a load still running is cancelled, else both would add their rows
					if (down != null) down.cancel(true);
					// Each refresh needs a new task, because an AsyncTask runs only once.
					down= new Download();
					down.execute(null,null,null);
				}
				break;
			}
			return super.onOptionsItemSelected(item);
		}
		
		/**
		 * Builds one DownItem for each object in the array and appends it to dowItems. A missing
		 * key throws JSONException before the adapter lines, so the list keeps its previous
		 * adapter while dowItems keeps the rows parsed so far.
		 */
		private void loadList()
		{
			
			try {
				JSONArray list =mainObj.getJSONArray("CA Final");
				if(list!=null)
				 {	
					for (int i = 0; i < list.length(); i++) {
						
						JSONObject elem	= list.getJSONObject(i);
						if(elem!=null){
							
						// The arguments are, in order: name, subject, course, download id,
						// download URL and description.
						DownItem item=	new DownItem(elem.getString("name"), 
													  elem.getString("subject"),
													  elem.getString("course"),
													  elem.getString("download_id"), 
													  elem.getString("download_url"), 
													  elem.getString("description"));
						
							dowItems.add(item);
						}
					 }
				 }
				// A new adapter replaces the old one on every call; onPause and onResume act on
				// whichever one is current.
				down_adapter =	new DownAdapter(getActivity(),R.layout.down_row, dowItems);
				lview.setAdapter(down_adapter);
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
				
				
		}
		
		public class Download extends AsyncTask<Void, Void, Void>{
			
			@Override
			protected void onPreExecute(){
				// The adapter is null before the first loadList call.
				if(down_adapter!=null){
					down_adapter.clear();
				}
				progBar.setVisibility(View.VISIBLE);
			}

			@Override
			protected Void doInBackground(Void... params) {
				
				// Fetched on the worker thread and cached under KEYNAME, so later starts read the
				// cache.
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
