/*
 * Shows a photo gallery as a grid of images, grouped into albums that are chosen from an
 * action-bar drop-down. When online, onCreate starts LoadData, which fetches the whole gallery
 * JSON into the static mainObj. Picking an album runs LoadSpin, whose onPostExecute reads that
 * album's array from mainObj by its title, fills imageUrls with each entry's screen_image and sets
 * a new ImageAdapter on the grid. ImageAdapter loads each URL into its cell through the shared
 * image loader and options, and tapping a cell opens ImagePagerActivity with the whole URL array
 * and the tapped position. onStop cancels a running album task and onStart starts it again.
 */
package com.example.gurukripa;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.Util.Alert;
import com.example.Util.ConnectionDetector;
import com.example.server.JSONParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renvaren.gurukripa.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageGridActivity extends AbsListViewBaseActivity implements ActionBar.OnNavigationListener {

    private ConnectionDetector con;
    private Alert message;
    /**
     * Shown while either task runs; onStart reads its visibility to tell whether an album load was
     * cut short.
     */
    private ProgressBar bar;
    private RelativeLayout rlLayoput;

    static JSONParser js;
    /**
     * Static, so the gallery fetched once is shared by every instance of this activity and
     * outlives it; LoadData writes it on a background thread and LoadSpin reads it on the main
     * thread.
     */
    static JSONObject mainObj;
    private LoadData load;
    private LoadSpin spin;
    private String url = "http://www.coaching-portal.example/json_data/photo_gallery_json.php";

    /**
     * Built in LoadSpin.onPostExecute before the adapter is set, so ImageAdapter never sees it
     * unset.
     */
    DisplayImageOptions options;
    /**
     * One URL per grid cell: index i is both the grid position and the position handed to
     * ImagePagerActivity; the whole array is replaced on each album load.
     */
    String[] imageUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_image_grid);

        //with the help of this object we can check we are connecting to internet or not
        con = new ConnectionDetector(getBaseContext());
        message = new Alert(getBaseContext());
        bar = (ProgressBar) findViewById(R.id.image_bar);
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        rlLayoput = (RelativeLayout)findViewById(R.id.image_layout);
        js = new JSONParser();

        // if we are connected to internet the proceed otherwise shows the error messages
        if (!con.isConnectingToInternet()) {
            message.alert();
        } else {
            load = new LoadData();
            // Only fetches the gallery; nothing is drawn until an album is selected and LoadSpin
            // runs.
            load.execute(null, null, null);
        }
        //getaction bar
        ActionBar actionBar = getActionBar();
        //shows the title in the action bar
        actionBar.setDisplayShowTitleEnabled(true);
        //sets the background color for the action bar
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#029d63")));
        //making spinner for action bar
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        //list item for spinner
        final String actions[] = {"CA IPCC Full Time Classes", "Campus Images", "CPT Inauguration - March 2012 Batch", "General",
                "May 2011 Rank Holders Felicitation Images", "NACTE Examination Photos - 2013", "Publication in Dailies", "Dr. K Anand - Lectures in Schools and Colleges",
                "Swamiji Photos",};

        // Spinner positions map one to one onto the actions array, which the selection listener
        // indexes.
        ArrayAdapter<String> ActionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, actions);
        //setting the listener for spinner
        ActionBar.OnNavigationListener listner = new ActionBar.OnNavigationListener() {

            @Override
            public boolean onNavigationItemSelected(int itemPosition, long itemId) {
                // The album title doubles as the key into mainObj, e.g. position 1 looks up the
                // array named "Campus Images".
                spin = new LoadSpin(actions[itemPosition], itemPosition);
                spin.execute(null, null, null);
                return false;
            }
        };
        // The next line replaces these callbacks, so selections go to listner and not to this
        // class's own onNavigationItemSelected.
        actionBar.setListNavigationCallbacks(ActionAdapter, this);
        getActionBar().setListNavigationCallbacks(ActionAdapter, listner);

        // listView is inherited from the base class; LoadSpin casts it back to GridView to set the
        // adapter.
        listView = (GridView) findViewById(R.id.gridview);

    }
    //if we are come out of this activity then stop thread and clean it

    public void onStop() {
        super.onStop();
        try {
            if (spin != null) {
                // cancel(true) may interrupt the worker, and a cancelled task skips onPostExecute,
                // so bar stays visible; onStart relies on that to spot the cut-off load.
                spin.cancel(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // an album load that onStop cancelled before it ended starts again
        if (spin != null && spin.isCancelled() && bar.getVisibility() == View.VISIBLE) {
            // A cancelled AsyncTask cannot be executed again, so a fresh one is built with the
            // same title and position to reload the same album.
            spin = new LoadSpin(spin.value, spin.pos);
            spin.execute(null, null, null);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Kept in each grid cell's tag so a recycled cell gives back its ImageView and ProgressBar
     * without searching the layout again.
     */
    static class ViewHolder {

        ImageView imageView;
        ProgressBar progressBar;
    }

    private void startImagePagerActivity(int position) {
        // ImagePagerActivity must read these same two extra keys; the position indexes the array
        // passed with it.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("com.example.gurukripa.IMAGES", imageUrls);
        intent.putExtra("com.example.gurukripa.IMAGE_POSITION", position);
        startActivity(intent);
    }

    public class LoadSpin extends AsyncTask<Void, Void, Void> {

        /**
         * Kept on the task so onStart can start a new task for the same album.
         */
        String value = "";
        int pos = -1;

        public LoadSpin(String value, int pos) {
            this.value = value;
            this.pos = pos;
        }

        @Override
        protected void onPreExecute() {
            rlLayoput.setVisibility(View.GONE);
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            bar.setVisibility(View.INVISIBLE);
            rlLayoput.setVisibility(View.VISIBLE);
            // nothing was loaded, e.g. when there is no connection
            if (mainObj == null) {
                return;
            }
            JSONArray list = new JSONArray();
            imageUrls = new String[0];
            try {
                // Throws JSONException when the title is not a key in the gallery. In that case
                // the album's grid is empty.
                list = mainObj.getJSONArray(value);
                if (list != null) {
                	// Sized to the full array up front: if an entry lacks screen_image the loop
                	// stops there and the remaining slots stay null, which the loader shows as
                	// ic_stub; e.g. 5 entries with the third broken give 5 cells, the last three
                	// stubs.
                	imageUrls = new String[list.length()];
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject elem = list.getJSONObject(i);
                        if (elem != null) {

                            imageUrls[i] = elem.getString("screen_image");
                            System.out.println("ANDROID URL" + imageUrls[i]);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // RGB_565 drops alpha and uses 2 bytes per pixel instead of 4, so a 1000×1000 photo
            // takes about 2 MB rather than 4 MB; the memory and disk caches let scrolling back or
            // reopening reuse decoded bitmaps and downloaded files.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_empty)
                    .showImageForEmptyUri(R.drawable.ic_stub)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            System.out.println("post");
            ((GridView) listView).setAdapter(new ImageAdapter());
            // Set after imageUrls is complete for this album, so the clicked position indexes the
            // same array the grid shows.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startImagePagerActivity(position);
                }


            });
        }
    }

    public class LoadData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Hides the grid and shows bar; they stay that way until a LoadSpin finishes, since
            // this task's onPostExecute does nothing.
            rlLayoput.setVisibility(View.GONE);
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // If this yields null, LoadSpin.onPostExecute returns early and no grid is built.
            mainObj = js.getJSONData(url);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

    @Override
    public boolean onNavigationItemSelected(int arg0, long arg1) {
        return false;
    }

    public class ImageAdapter extends BaseAdapter {


        public int getCount() {
            // imageUrls is assigned before this adapter is set, so here it is at least an empty
            // array.
            return imageUrls.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            View vi = view;
            final ViewHolder holder;
            // A null view means there is no cell to recycle, so one is inflated with a new holder;
            // otherwise the holder stored in its tag is reused.
            if (view == null) {
                vi = getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
                holder = new ViewHolder();
                assert vi != null;
                holder.imageView = (ImageView) vi.findViewById(R.id.image);
                holder.progressBar = (ProgressBar) vi.findViewById(R.id.progress);

                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }
            final ViewHolder holder1 = holder;
            // A recycled cell is rebound to the new URL; the listeners drive its bar: reset and
            // shown on start, hidden on success or failure.
            imageLoader.displayImage(imageUrls[position], holder.imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder1.progressBar.setProgress(0);
                    holder1.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder1.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder1.progressBar.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Percent of the image read so far, e.g. 512 of 2048 gives round(25.0) = 25.
                    holder1.progressBar.setProgress(Math.round(100.0f * current / total));
                }
            });

            return vi;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the menu event counts as handled whatever super returns.
        super.onOptionsItemSelected(item);
        return true;
    }
}
