/*
 * Lists books from the "CA CPT" array of a JSON document, turning each entry into a RowItem shown
 * through LazyAdapter. Unlike LinksFragment, it checks no connection. At start, a readable cached
 * copy under KEYNAME is shown; otherwise Download fetches the document, caches it and builds the
 * list. There is no refresh, so on later starts the list comes from the cached copy. onDestroy
 * cancels a download that is still running.
 */
package com.example.gurukripa;

import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.server.JSONParser;
import com.renvaren.gurukripa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PROFESSIONALDownload extends Fragment {
    private Download down;
    private ListView lview;
    private LazyAdapter down_adapter;
    private ProgressBar progBar;
    private List<RowItem> rowItems;
    private JSONParser js;
    private String url = "http://www.json-generator.com/api/json/get/ckyEhdULQO?indent=2";
    private JSONObject mainObj;
    /**
     * Cache key for this fragment; it differs from LinksFragment's key.
     */
    private final static String KEYNAME = "ProfessionalDownload";
    JSONCacheLoader jCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.activity_professionaldownload, container, false);
        return myFragmentView;
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        setHasOptionsMenu(true);
        js = new JSONParser();
        progBar = (ProgressBar) getView().findViewById(R.id.profesdownload_prgress);
        progBar.getIndeterminateDrawable().setColorFilter(0xFF029d63, PorterDuff.Mode.MULTIPLY);
        lview = (ListView) getView().findViewById(R.id.profesdownloadlist);
        rowItems = new ArrayList<RowItem>();

        jCache = new JSONCacheLoader(getActivity());
        // isCached reads and parses the file, and getJSONObject then reads it a second time.
        if (!jCache.isCached(KEYNAME)) {
            down = new Download();
            down.execute(null, null, null);
        } else {
            mainObj = jCache.getJSONObject(KEYNAME);
            loadList();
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
    public void onDestroy() {
        super.onDestroy();
        // a load still running would build its list for a fragment that has left its activity
        if (down != null) down.cancel(true);
    }

    public class Download extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Clears rowItems too, since the adapter holds that same list.
            if (down_adapter != null) down_adapter.clear();
            progBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            mainObj = js.getJSONData(url);
            // Written from the background thread, so the next creation of this fragment takes the
            // cache branch.
            jCache.putJSONCache(KEYNAME, mainObj);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progBar.setVisibility(View.GONE);
            loadList();
        }

    }

    private void loadList() {

        JSONArray list = new JSONArray();
        try {
            list = mainObj.getJSONArray("CA CPT");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject elem = list.getJSONObject(i);
                    if (elem != null) {
                        // The JSON keys are passed positionally in this order: Book Name,
                        // book_image, Author Name, Edition, Price, No of Pages, Description,
                        // book_url. An entry missing any one of them throws JSONException and ends
                        // the loop; rows added before it stay in rowItems, but the adapter below
                        // is not set.
                        RowItem item = new RowItem(elem.getString("Book Name"), elem.getString("book_image"), elem.getString("Author Name"), elem.getString("Edition"), elem.getString("Price"), elem.getString("No of Pages"), elem.getString("Description"), elem.getString("book_url"));
                        rowItems.add(item);
                    }
                }
            }
            // Set even when the array is empty, which gives an empty list.
            down_adapter = new LazyAdapter(getActivity(), R.layout.list_row, rowItems);
            lview.setAdapter(down_adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
