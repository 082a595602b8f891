/*
 * Shows a class timetable as a list in a fragment, fed from JSON that is downloaded or taken from
 * a JSONCacheLoader under this fragment's key. On activity creation it checks connectivity and
 * then either parses the cached object directly or runs a CacptClass task. That task fetches the
 * JSON, stores it in the cache and, back on the UI thread, calls loadList. loadList builds a
 * CACPTClassItem from each element of the "CA CPT" array and binds them through a
 * CACPTClassAdapter. The menu refresh, onStop and onStart cancel or restart the task so that only
 * one load fills rowItems at a time.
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

public class CACPTClass extends Fragment {
    /**
     * Null until the fragment starts online or refresh creates it; the task's doInBackground
     * writes through it.
     */
    JSONCacheLoader jCache;
    private ProgressBar bar;
    private ConnectionDetector con;
    private Alert message;
    private TableRow trRow;
    private ListView lv;
    private List<CACPTClassItem> rowItems;
    private CACPTClassAdapter adapter;
    private CacptClass load;
    private JSONParser js;
    /**
     * Cache key for this fragment's JSON, kept apart from the keys the other fragments use.
     */
    private static final String KEYNAME = "CACPTClass";
    private String url = "http://www.renvaren.com/json_data/time_table_json.php";

    private final String[] columnHeaders = {"Subject", "Faculty Team", "Batch", "Time Table", "Remark", "Investment For Learning"};
    /**
     * Set by the task on its worker thread, or from the cache, and then parsed by loadList on the
     * UI thread.
     */
    private JSONObject mainObj;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.cacptclass, container, false);
        return myFragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        con = new ConnectionDetector(getActivity());
        message = new Alert(getActivity());


        lv = (ListView) getView().findViewById(R.id.cacpt_list);
        bar = (ProgressBar) getView().findViewById(R.id.bar);
        bar.getIndeterminateDrawable().setColorFilter(0xFF029D63, PorterDuff.Mode.MULTIPLY);
        rowItems = new ArrayList<CACPTClassItem>();

        js = new JSONParser();


        // Offline at start, the alert is the only outcome; the cache is not consulted even if it
        // holds data.
        if (!con.isConnectingToInternet()) {
            message.alert();
        } else {
            jCache = new JSONCacheLoader(getActivity());
            if (!jCache.isCached(KEYNAME)) {
                load = new CacptClass();
                load.execute(null, null, null);
            } else {
                // Cached path: rows are built at once, with no task and no progress bar.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.cacpt_class, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cacptclass_refresh:
                if (!con.isConnectingToInternet()) {
                    message.alert();
                } else {
                    // the cache is only created when the fragment started online
                    if (jCache == null) {
                        jCache = new JSONCacheLoader(getActivity());
                    }
                    // a load still running is cancelled, else both would add their rows
                    if (load != null) load.cancel(true);
                    load = new CacptClass();
                    load.execute(null, null, null);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadList() {
        try {
            // A missing "CA CPT" key throws JSONException here, which the catch swallows; the
            // adapter is still built below, so the list shows whatever rowItems already holds.
            JSONArray list = mainObj.getJSONArray("CA CPT");
            if (list != null) {
                // Each object becomes one row appended to rowItems, e.g. an array of 4 objects
                // after a cleared list yields 4 rows.
                for (int j = 0; j < list.length(); j++) {
                    JSONObject elem = list.getJSONObject(j);
                    if (elem != null) {


                        // All seven keys are read with getString, and the keys are used exactly as
                        // the JSON spells them; one absent key throws and ends the loop, but rows
                        // added before it still reach the adapter.
                        CACPTClassItem tempItem = new CACPTClassItem(elem.getString("subject"),
                                elem.getString("faculty_team"), elem.getString("batch"),
                                elem.getString("time_table"), elem.getString("remark"),
                                elem.getString("invesment_for_learning"),elem.getString("venue_details"));
                        rowItems.add(tempItem);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a JSON failure, unlike the book list fragment, so partial data is
        // displayed rather than nothing.
        adapter = new CACPTClassAdapter(getActivity(), R.layout.item_cacpt_class, rowItems);
        lv.setAdapter(adapter);

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (load != null) {
                // A cancelled task skips onPostExecute, so bar stays visible; onStart uses that
                // visible bar as the sign that a load was cut off.
                load.cancel(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // a load that onStop cancelled before it ended starts again
        if (load != null && load.isCancelled() && bar.getVisibility() == View.VISIBLE) {
            load = new CacptClass();
            load.execute(null, null, null);
        }
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground on a worker
     * thread; a cancel stops the UI completion step.
     */
    public class CacptClass extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // No adapter exists before the first load; on a reload, clearing it before new rows
            // arrive keeps old rows from being repeated.
            if (adapter != null) {
                adapter.clear();
            }

            bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            mainObj = js.getJSONData(url);
            // The raw object goes to the cache before parsing, so a later start of the fragment
            // reads this same object.
            jCache.putJSONCache(KEYNAME, mainObj);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            bar.setVisibility(View.GONE);
            loadList();
        }

    }
}
