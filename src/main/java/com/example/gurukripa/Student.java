/*
 * Fetches a JSON array of title, date and description rows and shows it in a ListView. When the
 * fragment starts online, it either reads the object cached under KEYNAME or runs the student
 * task. That task fetches the url in the background, caches it and calls loadList on the UI
 * thread. The load field holds the task: onStop cancels it, onStart restarts it when it was cut
 * short, and the refresh menu item cancels any running task and starts a new one.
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

public class Student extends Fragment {
	private student load;
	 private JSONParser js;
	 private ConnectionDetector con;
	   private Alert message;
	   private ProgressBar bar;
	   private studentAdapter adapter;
	 private List<sudentItem> rowItems;
	 private TableRow trRow;
	 private JSONObject mainObj;
	 private ListView lv;
	  private final String[] columnHeaders = "Subject,Faculty Team,Batch,Time Table,Remark,Investment For Learning".split(",");
	    private static final String KEYNAME="Student";
	/**
	 * student.doInBackground writes to this, so it must be set before that task runs. It is
	 * created only on an online start or on the first refresh.
	 */
	JSONCacheLoader jCache;
   private String url="http://www.coaching.example/json_data/announce_json.php";
	   public Student()
	   {
		   
	   }
	   @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        // Inflate the layout for this fragment
	        View myFragmentView = inflater.inflate(R.layout.student, container, false);
	        
	      
	        return myFragmentView;
	    }
	   @Override
	   public void onActivityCreated(Bundle savedInstanceState)
	   {
		   
		   super.onActivityCreated(savedInstanceState);
		   this.setHasOptionsMenu(true);
		   con = new ConnectionDetector(getActivity());
		    message=new Alert(getActivity());
		    lv=(ListView)getView().findViewById(R.id.student_list);
		    bar=(ProgressBar)getView().findViewById(R.id.student_bar);
		      bar.getIndeterminateDrawable().setColorFilter(0xff029d63, android.graphics.PorterDuff.Mode.MULTIPLY);
		    rowItems = new ArrayList<sudentItem>();
		    js=new JSONParser();
		    if(!con.isConnectingToInternet())
		    {
		    	
		    	// An offline start shows the alert only. jCache stays null, and the list stays
		    	// empty until a refresh.
		    	message.alert();
		    	
		    }
		    else
		    {
		    	jCache=new JSONCacheLoader(getActivity());
		    	
		    	if(!jCache.isCached(KEYNAME))
				{
		    	    // A cache miss fetches from the server. A cache hit below fills the list at
		    	    // once, without the progress bar.
		    	    load=new student();
		    	    load.execute(null, null, null);
				}
		    	else
		    	{
		    	mainObj=jCache.getJSONObject(KEYNAME);
		    	loadList();
		    	}
		    	
		    	
		    }
		    lv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
	    public void onStop()
	    {
	    	super.onStop();
	    	try{
	    	if(load!=null)
	    	{
	    		// A cancelled task skips onPostExecute, so the bar stays visible, which lets
	    		// onStart tell that the load was cut short.
	    		load.cancel(true);
	    	}
	    	}catch(Exception d){}
	    }

	    @Override
	    public void onStart()
	    {
	    	super.onStart();
	    	// a load that onStop cancelled before it ended starts again
	    	if (load != null && load.isCancelled() && bar.getVisibility() == View.VISIBLE)
	    	{
	    		// load is not cleared after a task completes. The isCancelled and bar visibility
	    		// checks are what keep a finished load from running again. A new instance is
	    		// needed because an AsyncTask executes only once.
	    		load = new student();
	    		load.execute(null, null, null);
	    	}
	    }
	   @Override
	   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	   {
		   inflater.inflate(R.menu.student,menu);
		   super.onCreateOptionsMenu(menu, inflater);
	   }
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item)
	  {
		  
		  // Only student_refresh is handled here. Every item is also passed to the superclass.
		  switch(item.getItemId())
		  {
		  case R.id.student_refresh:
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
			    	    if (load != null) load.cancel(true);
			    	    load=new student();
			    	    load.execute(null, null, null);
			    		     }
			  break;
		  
		  
		  }
		return super.onOptionsItemSelected(item);
		  
	  }
	   public class student extends AsyncTask<Void,Void,Void>
		{ @Override
		 protected void onPreExecute()
		 {
			
			if(adapter!=null)
			{
			// Empties the previous list so it stays blank while the bar spins.
			adapter.clear();
			}
		 bar.setVisibility(View.VISIBLE);
		 }
		 @Override
		 protected Void doInBackground(Void... arg0) {
			  // Runs off the UI thread. The result is cached under KEYNAME before onPostExecute
			  // reads mainObj, so later starts can skip the network.
			  mainObj=js.getJSONData(url);
			  jCache.putJSONCache(KEYNAME,mainObj);
			return null;
		 }
		 @Override
		 protected void onPostExecute(Void result)
		 {
		 // Hiding the bar also means onStart will not restart this load.
		 bar.setVisibility(View.GONE);
		 loadList();
		 }
			
		}
	   private void loadList()
	   {
	        try {
	    		// Expects a "Student" array whose elements each carry title, date and description.
	    		// A missing key throws JSONException, which ends the loop with the rows read so
	    		// far kept in rowItems.
	    		JSONArray list=mainObj.getJSONArray("Student");
	    		if(list!=null)
	    		{
	    	for(int i=0;i<list.length();i++)
	    			{
	    				
	    				JSONObject elem=list.getJSONObject(i);
	    				if(elem!=null)
	    				{
	    					 sudentItem	tempItem=new sudentItem(elem.getString("title"),elem.getString("date"),elem.getString("description"));
	    					
	    				rowItems.add(tempItem);
	    		}
	    		}
	    		}
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
	        	
	        // Built outside the try, so the list is set even after a parse error and shows
	        // whatever rows were read before it.
	        adapter=new studentAdapter(getActivity(),R.layout.student_announce,rowItems);
	    	lv.setAdapter(adapter);
	   	
	       }
}
