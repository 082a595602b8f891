/*
 * Shows a list of useful links, each a website name and address, read from the "Useful Links"
 * array of a JSON document. When online at start, a readable cached copy under KEYNAME is shown at
 * once; otherwise the Download task fetches the document, writes it to the cache and fills the
 * list. Offline, only an alert appears, even if a cached copy exists. The refresh menu item always
 * fetches again. loadList appends rows to rowItems and wraps them in a new LinksAdapter, and
 * Download.onPreExecute empties that list first so a refresh does not duplicate rows.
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

public class LinksFragment extends Fragment {

    private Download down;
    private ListView lview;
    private LinksAdapter down_adapter;
    private ProgressBar progBar;
    private List<LinkItem> rowItems;
    private JSONParser js;
    private String url = "http://www.coaching-portal.example/json_data/useful_links_json.php";
    private JSONObject mainObj;
    private ConnectionDetector con;
    private Alert message;
    /**
     * Cache key for this fragment's document; PROFESSIONALDownload uses its own, different key.
     */
    private final static String KEYNAME = "LinksFragment";
    JSONCacheLoader jCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.activity_professionaldownload, container, false);
        return myFragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        con = new ConnectionDetector(getActivity());
        message = new Alert(getActivity());
        js = new JSONParser();
        progBar = (ProgressBar) getView().findViewById(R.id.profesdownload_prgress);
        // Tints the loading spinner with the app's green, multiplied over the drawable's own
        // colors.
        progBar.getIndeterminateDrawable().setColorFilter(0xFF029d63, PorterDuff.Mode.MULTIPLY);
        lview = (ListView) getView().findViewById(R.id.profesdownloadlist);
        rowItems = new ArrayList<LinkItem>();

        if (!con.isConnectingToInternet()) {
            message.alert();
        } else {
            jCache = new JSONCacheLoader(getActivity());
            if (!jCache.isCached(KEYNAME)) {
                down = new Download();
                down.execute(null, null, null);
            } else {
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

    public class Download extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // ArrayAdapter keeps the list it was given, so clear() also empties rowItems; without
            // this, a refresh of 10 links would show 20 rows.
            if (down_adapter != null) down_adapter.clear();
            progBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            mainObj = js.getJSONData(url);
            // Written on the background thread, so later starts of the fragment read the cache
            // instead of the network.
            jCache.putJSONCache(KEYNAME, mainObj);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progBar.setVisibility(View.GONE);
            loadList();
            // Null marks the load as finished, so onStop has nothing to cancel and onStart does
            // not restart it.
            down = null;
        }


    }

    public void onStop() {
        super.onStop();
        try {
            if (down != null) {
                // A cancelled task skips onPostExecute and leaves progBar visible, which onStart
                // checks to spot the cut-off load.
                down.cancel(true);
            }
        } catch (Exception e) {}
    }

    @Override
    public void onStart() {
        super.onStart();
        // a load that onStop cancelled before it ended starts again
        if (down != null && down.isCancelled() && progBar.getVisibility() == View.VISIBLE) {
            // A cancelled AsyncTask cannot be executed again, so a fresh one is made.
            down = new Download();
            down.execute(null, null, null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.link_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.link_refresh:
                if (!con.isConnectingToInternet()) {
                    message.alert();
                } else {
                    // the cache is not created when the fragment started offline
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
        JSONArray list = new JSONArray();
        try {
            // A missing "Useful Links" key throws JSONException, which is caught below, and no
            // adapter is set.
            list = mainObj.getJSONArray("Useful Links");
            System.out.println("NOT" + list);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject elem = list.getJSONObject(i);
                    if (elem != null) {
                        LinkItem item = new LinkItem(elem.getString("website_name"), elem.getString("website_link"));
                        rowItems.add(item);
                    }
                }
            }
            if (rowItems != null) {
                // Each call makes a new adapter over the same rowItems, so rows accumulate unless
                // Download cleared them first.
                down_adapter = new LinksAdapter(getActivity(), R.layout.list_row, rowItems);
                lview.setAdapter(down_adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
