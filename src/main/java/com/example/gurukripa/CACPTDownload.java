/*
 * Lists downloadable items in a fragment, built from JSON that is fetched or read back from a
 * JSONCacheLoader under this fragment's key. Start-up checks connectivity and then either parses
 * the cache or runs a Download task. That task fetches the JSON, caches it and calls loadList on
 * the UI thread. loadList builds a DownItem per element of the "CA CPT" array and installs a fresh
 * DownAdapter. Alongside the task lifecycle of onStop and onStart, onPause and onResume take the
 * adapter's receivers off and put them back.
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

public class CACPTDownload extends Fragment {
    private static final String KEYNAME = "CACPTDownload";
    private ProgressBar progBar;
    private ConnectionDetector con;
    private Alert message;
    private JSONParser js;
    private List<DownItem> dowItems;
    private DownAdapter down_adapter;
    private ListView lview;
    /**
     * The running or last load task; onStop, onStart and refresh all act on this reference.
     */
    private Download down;
    private JSONObject mainObj;
    /**
     * Null until the fragment starts online or refresh creates it; Download's doInBackground
     * writes through it.
     */
    JSONCacheLoader jCache;

    private String url = "http://www.renvaren.com/json_data/latest_student_download_json.php";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.activity_cacptdownload, container, false);
        return myFragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Pausing while offline also shows the alert.
            if (!con.isConnectingToInternet()) {
                message.alert();
            }
            // down_adapter is null when no list was ever loaded; the resulting exception is
            // swallowed together with any other, so pause always completes.
            down_adapter.unRegisterReceiver();
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // the downloads' receivers that onPause took off listen again
        if (down_adapter != null) down_adapter.registerReceivers();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        con = new ConnectionDetector(getActivity());
        message = new Alert(getActivity());
        js = new JSONParser();

        progBar = (ProgressBar) getView().findViewById(R.id.cacptdownload_prgress);
        progBar.getIndeterminateDrawable().setColorFilter(0xFF029D63, PorterDuff.Mode.MULTIPLY);
        lview = (ListView) getView().findViewById(R.id.cacptdownloadlist);

        dowItems = new ArrayList<DownItem>();

        // Offline at start, only the alert shows and the cached data is not read.
        if (!con.isConnectingToInternet()) {
            message.alert();
        } else {
            jCache = new JSONCacheLoader(getActivity());
            if (!jCache.isCached(KEYNAME)) {
                down = new Download();
                down.execute(null, null, null);
            } else {
                // Cached path builds the list immediately, with no task and no progress bar.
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
    public void onStop() {
        super.onStop();
        try {
            if (down != null) {
                // Cancelling skips onPostExecute, leaving progBar visible, which is the signal
                // onStart checks before restarting.
                down.cancel(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // a load that onStop cancelled before it ended starts again
        if (down != null && down.isCancelled() && progBar.getVisibility() == View.VISIBLE) {
            down = new Download();
            down.execute(null, null, null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.cacptdownload, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cacptdown_refresh:

                if (!con.isConnectingToInternet()) {
                    message.alert();
                } else {
                    // the cache is only created when the fragment started online
                    if (jCache == null) {
                        jCache = new JSONCacheLoader(getActivity());
                    }
                    // a load still running is cancelled, else both would add their rows
                    if (down != null) down.cancel(true);
                    down = new Download();
                    down.execute(null, null, null);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadList() {
        try {
            // A missing "CA CPT" key throws JSONException, which is caught below; the adapter line
            // is then skipped and the old list stays.
            JSONArray list = mainObj.getJSONArray("CA CPT");
            if (list != null) {
                // Appends one DownItem per object, e.g. 2 objects after a cleared list give 2
                // rows.
                for (int j = 0; j < list.length(); j++) {
                    JSONObject elem = list.getJSONObject(j);
                    if (elem != null) {
                        // Each of the six keys is read with getString, so one absent key throws
                        // and skips the adapter below even though earlier rows were added.
                        DownItem tempItem = new DownItem(elem.getString("name"),
                                elem.getString("subject"), elem.getString("course")
                                , elem.getString("download_id"),
                                elem.getString("download_url")
                                , elem.getString("description"));
                        dowItems.add(tempItem);
                    }
                }
            }
            // A new adapter replaces the old one on every load, so onResume and onPause act on the
            // adapter from the latest load.
            down_adapter = new DownAdapter(getActivity(), R.layout.down_row, dowItems);
            lview.setAdapter(down_adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread around the worker-thread doInBackground;
     * a cancelled task gets no onPostExecute.
     */
    public class Download extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            // Nothing to clear before the first load; on a reload this empties the rows first so
            // the new load does not add to the old ones.
            if (down_adapter != null) {
                down_adapter.clear();
            }

            progBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            mainObj = js.getJSONData(url);
            // Stores the fetched object unparsed, so the next start of the fragment reads exactly
            // this object.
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
