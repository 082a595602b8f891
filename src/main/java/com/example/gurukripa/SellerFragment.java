/*
 * Shows a list of book sellers fetched as JSON. onActivityCreated checks connectivity, then either
 * reads a cached JSON object stored under KEYNAME or starts a Download task. The task fetches the
 * url on a background thread and caches the result. Back on the UI thread it hides the progress
 * bar and calls loadList, which turns the array into rows for the adapter. The down field holds
 * the running task: onStop cancels it, onStart restarts one that was cut short, and the refresh
 * menu item replaces it.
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

public class SellerFragment extends Fragment {
	private ListView lview;
	private static final String KEYNAME="SellerFragment";
	private SellerAdapter down_adapter;
	private List<SellerItem> rowItems;
   private ProgressBar progBar;
   /**
    * Running Download task or null. onPostExecute resets it to null, so a non-null task that
    * reports isCancelled marks a load that was cut short.
    */
   private Download down;
   private Alert message;
   private ConnectionDetector con;
   private JSONParser js;
   /**
    * Written by Download on the background thread and read by loadList on the UI thread only after
    * onPostExecute, so the two never overlap.
    */
   private JSONObject mainObj;
   private String url="http://www.coaching.example/json_data/book_seller_json.php";
   /**
    * Download calls putJSONCache on this, so it has to be set before any Download runs.
    */
   JSONCacheLoader jCache;
public SellerFragment() {

	   
   }
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myFragmentView = inflater.inflate(R.layout.activity_professionaldownload, container, false);
        
      
        return myFragmentView;
    }
   public void onActivityCreated(Bundle savedInstanceState)
   {
	   super.onActivityCreated(savedInstanceState);
	   this.setHasOptionsMenu(true);
	   js=new JSONParser();
	   con = new ConnectionDetector(getActivity());
	   message=new Alert(getActivity());
	   progBar=(ProgressBar)getView().findViewById(R.id.profesdownload_prgress);
	      progBar.getIndeterminateDrawable().setColorFilter(0xff029d63, android.graphics.PorterDuff.Mode.MULTIPLY);
	      lview=(ListView)getView().findViewById(R.id.profesdownloadlist);
	      rowItems = new ArrayList<SellerItem>();
	      // An offline start shows the alert and leaves the list empty. No task and no cache are
	      // set up, so jCache stays null until a refresh creates it.
	      if(!con.isConnectingToInternet()){
         	
         	message.alert();
         	
         }
	      else
	      {
	    	  jCache=new JSONCacheLoader(getActivity());
	    		// If Cache is not present get from server otherwise from Cache
	    		if(!jCache.isCached(KEYNAME))
	    		{
	    			// A cache miss fetches from the server. A hit fills the list at once, without
	    			// showing the progress bar.
	    			down=new Download();
	        	      down.execute(null, null, null);
	    		}
	    		else
	    		{
	    	    	mainObj=jCache.getJSONObject(KEYNAME);
	    	    	loadList();
	    	    	
	    	    }
	         	
	         }
	         
	         	     
	    
	      lview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	    @Override
	    	    public void onItemSelected(

				AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	    	});
   }

   @Override
   public void onPause()
   {
	   super.onPause();
   }
   @Override
    public void onStop()
    {
    	super.onStop();
    	try{
    	if(down!=null)
    	{
    		// A cancelled AsyncTask never reaches onPostExecute, so down stays non-null and the
    		// bar stays visible, which is what onStart checks.
    		down.cancel(true);
    	}
    	}catch(Exception d){}
    }

    @Override
    public void onStart()
    {
    	super.onStart();
    	// a load that onStop cancelled before it ended starts again
    	if (down != null && down.isCancelled() && progBar.getVisibility() == View.VISIBLE)
    	{
    		// A new instance is needed because an AsyncTask can be executed only once.
    		down = new Download();
    		down.execute(null, null, null);
    	}
    }
   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
   {
	   
	   inflater.inflate(R.menu.seller_menu,menu);
	   super.onCreateOptionsMenu(menu, inflater);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {

	  // Only seller_refresh is handled here. Every item, handled or not, is also passed to the
	  // superclass.
	  switch(item.getItemId())
	  {
	  
	  case R.id.seller_refresh:
		   if(!con.isConnectingToInternet())
           {
           	
           	message.alert();
           	
           }
		   else
		   {
			   // The cache is only set up when the fragment started online
			   if(jCache==null)
			   {
				   jCache=new JSONCacheLoader(getActivity());
			   }
			   // a load still running is cancelled, else both would add their rows
			   if (down != null) down.cancel(true);
			   down=new Download();
 	      down.execute(null, null, null);
		   }
		   
		 break;
	  
	  
	  }
	return super.onOptionsItemSelected(item);
	   
   }

public class Download extends AsyncTask<Void,Void,Void>
{

	@Override
	protected void onPreExecute()
	{
		

		if(down_adapter!=null)
		{
			// Empties the list shown from the previous load, so it stays blank while the bar
			// spins.
			down_adapter.clear();
		}
		progBar.setVisibility(View.VISIBLE);
	}    
                                      
	@Override
	protected Void doInBackground(Void... arg0) 
	{
		     // Caching before returning lets the next start of the fragment read KEYNAME from the
		     // cache instead of the network.
		     mainObj=js.getJSONData(url);
		   jCache.putJSONCache(KEYNAME,mainObj);
		return null;
	}
	@Override
	protected void onPostExecute(Void result)
	{
				
		progBar.setVisibility(View.GONE);
		loadList();
		// Clearing down records that no load is running, so onStart will not restart a finished
		// one.
		down=null;

	}

	

}
private void loadList()
{
	
	try {
		// Expects a "Book Seller" array whose elements each carry seller_name, seller_city and
		// seller_phone. A missing key throws JSONException, which ends the loop and skips building
		// the adapter below. Rows added before the throw stay in rowItems.
		JSONArray list=mainObj.getJSONArray("Book Seller");
		if(list!=null)
		{
			for(int i=0;i<list.length();i++)
			{
				
				JSONObject elem=list.getJSONObject(i);
				if(elem!=null)
				{
					SellerItem item=new SellerItem(elem.getString("seller_name"),elem.getString("seller_city"),elem.getString("seller_phone"));
					rowItems.add(item);
				}
			}
		}
			if(rowItems!=null)
			{
				// A new adapter over rowItems replaces the old one each time a load finishes.
				down_adapter=new SellerAdapter(getActivity(),R.layout.list_row,rowItems);
				lview.setAdapter(down_adapter);
			
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}

}
}
