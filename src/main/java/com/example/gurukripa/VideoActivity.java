package com.example.gurukripa;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.example.Util.Alert;
import com.example.Util.ConnectionDetector;
import com.example.server.JSONParser;
import com.renvaren.gurukripa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen listing videos by category. The category is picked from the action-bar drop-down, and
 * tapping a row opens Screenplay with that video's address.
 */
public class VideoActivity extends Activity implements
		ActionBar.OnNavigationListener {

	private JSONParser js;
	private JSONObject mainObj;
	private ProgressBar bar;
	private ConnectionDetector con;
	private Alert message;
	private ListView listView;
	/**
	 * list_title and list_url are parallel. Index i of each comes from the same JSON element, so
	 * they are always filled and cleared together.
	 */
	private List<String> list_title;
	private List<String> list_url;
	private String url="http://www.institute.example/json_data/video_gallery_json.php";
	/**
	 * The list's adapter wraps list_title directly, so clearing list_title empties the shown rows
	 * once notified.
	 */
	private ArrayAdapter<String> adapter;
	private LoadSpin spin;
	private ProgressBar progBar;
    ActionBar actionBar;
	
    /* The action bar navigation items. Each name is also the key used to
     * load that category's videos from the JSON data, so the names must
     * match the keys in the server data.
     */
	
	final String actions[]={"Student Interview",
			"Income Tax Filing",
			"Gurukripa Alumni","About CA Course","About Gurukripa",
			"IPCC Full Time Classes",
			"CA Final Full Time Classes"
			
    };
	
	VideoView videoView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		con = new ConnectionDetector(this);
		message = new Alert(this);
		setContentView(R.layout.activity_video);
		listView = (ListView) findViewById(R.id.listView);
		bar = (ProgressBar) findViewById(R.id.progressBar);
		/* 0xFF029d63 is the app's green shade, in integer format.
		 * Better not to change these codes.*/
		bar.getIndeterminateDrawable().setColorFilter(0xFF029d63,
                android.graphics.PorterDuff.Mode.MULTIPLY);

		js = new JSONParser();
		list_title=new ArrayList<String>();
		list_url=new ArrayList<String>();
		
		/*---This are actionbar items--*/
	
        actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
	    
	    /* This is the line, which changes the default black shade to the app's green shade 
	     * Please use the color code in hexadecimal format, else may fail*/
        
	    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#029d63")));
			
	    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	    
	    // This local adapter shadows the field of the same name. It feeds the drop-down and holds
	    // the seven action names.
	    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_1, actions);

        ActionBar.OnNavigationListener listner = new ActionBar.OnNavigationListener() {
            
			@Override
			public boolean onNavigationItemSelected(int itemPosition, long itemId) {
				
				// adapter here is the drop-down adapter, whose count is always seven, so the lists
				// are cleared on every selection.
				if(adapter.getCount()>0){
					list_title.clear();
					list_url.clear();
					// The video list shares these lists, so it must be told they changed
					if(VideoActivity.this.adapter!=null)
						VideoActivity.this.adapter.notifyDataSetChanged();
				}
					
				if(!con.isConnectingToInternet()){ 
					message.alert();
	            } else {
	        	
					// the previous category's load, if still running, adds no rows
					if(spin!=null)
						spin.cancel(true);
					// Positions match the actions array because the drop-down adapter is built
					// from that same array.
					spin = new LoadSpin(actions[itemPosition]);
					// Executes the AsyncTask, to load the JSONdata
					spin.execute(null, null, null);
					}	
				
				return false;
            }
        };
        actionBar.setListNavigationCallbacks(adapter, this);
        // This call replaces the callback set just above, so selections are handled by listner.
        getActionBar().setListNavigationCallbacks(adapter, listner);
         
		/*---OnItem click in the ListView, plays the video*/
	    
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					
				// position indexes list_url because its entries line up with the titles shown.
				videoplayer(list_url.get(position));
			
			}
        });
	}	
	
	/*---This is the method, which will play the video stored in the server
		*Please place the url of the video in the JSON data*/	
	private void videoplayer(String video_url) {
		
		Intent in=new Intent(getApplicationContext(),Screenplay.class);
		/*---Pass the URL of the video to play---*/
		in.putExtra("URL", video_url);
		
		startActivity(in);
		
	}
	
	@Override
	public void onStop(){
		
		super.onStop();
		// A cancelled AsyncTask skips onPostExecute, so no list is built for that load. Any error
		// from cancelling is ignored.
		try{
			if(spin!=null)
				spin.cancel(true);
		}catch(Exception er){}
	}

	@Override
	public void onStart(){
		super.onStart();
		// a load that onStop cancelled before it ended starts again
		if(spin!=null && spin.isCancelled() && bar.getVisibility()==View.VISIBLE){
			spin = new LoadSpin(spin.value);
			spin.execute(null, null, null);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.video, menu);
		return true;
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return false;
	}
		
/*---The onBackPressed cancels the running download task when leaving the screen.*/
	
	@Override
	public void onBackPressed(){
		
		super.onBackPressed();
		try{
			if(spin!=null)
				spin.cancel(true);
		}catch(Exception er){}
	}
	
/*---The asynctask to download the JSON data--*/
	
	public class LoadSpin extends AsyncTask<Void, Void, Void> {
		
		String value;
		/*---The value is the category name. Note: this keyword must be same as that
		 * 	  mentioned in the JSON data.*/
		public LoadSpin(String title){
			/*---value is the key-name in the JSON Data---*/
			this.value=title;
		}
	
		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The whole document is fetched on every selection. The category key is applied only
			// in onPostExecute.
			mainObj = js.getJSONData(url);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			listView.setVisibility(View.VISIBLE);
			bar.setVisibility(View.GONE);
			/*---This method builds the list from the JSONdata have been parsed---*/
			try {

				// A missing key, a non-array value or a null mainObj throws, and the empty catch
				// leaves the already-cleared lists empty.
				JSONArray list = mainObj
						.getJSONArray(value);
				if (list != null) {
					// A missing "title" or "video_url" throws and ends the loop. Rows added before
					// it stay; both fields are read before either list grows.
					for (int i = 0; i < list.length(); i++) {
						JSONObject elem = list.getJSONObject(i);
						if (elem != null) {
							
							String video_url = elem.getString("video_url");
							list_title.add(elem.getString("title"));
							list_url.add(video_url);
						}
					}
				}
			} catch (Exception e) {
			}
			
			/*---After building the list with the JSONdata, added to the listVIew
			 *---using an array adapter.
			 */
			adapter=new ArrayAdapter<String>(VideoActivity.this,
					android.R.layout.simple_list_item_1, android.R.id.text1,
					list_title);
			
		listView.setAdapter(adapter);
		}
	}
	

	
	
}
