/*
 * Shows downloadable EPUB rows whose button either queues a download or opens the saved book in
 * MainActivity. It follows the same flow as the PDF adapter: a nonzero preference int under the
 * item id marks the row downloaded, and a per-download receiver sets that flag when
 * DownloadManager reports success. Here the file name comes from the text after "=" in the URL,
 * cut to its last path segment by fileName. download and the view branch both use that name, so
 * the saved and opened paths match.
 */
package com.example.gurukripa;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.epub.MainActivity;
import com.renvaren.gurukripa.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Epubadapter extends ArrayAdapter<Epubitem> {

	Context context;
	private SharedPreferences sPreferences;
	private DownloadManager dm;
	private long enqueue;
	private String currentDownloadId;
	public static final String PAGE_EXTRA = "PAGE_EXTRA";
	/**
	 * Intent extra key that carries the full EPUB path to MainActivity.
	 */
	public static final String FILENAME_EXTRA = "FILENAME_EXTRA";

	public Epubadapter(Context context, int resourceId, List<Epubitem> items) {
		super(context, resourceId, items);
		this.context = context;
		sPreferences = context.getSharedPreferences("AppPrefsFile",
				Context.MODE_PRIVATE);
		// Overwrites the shared "PATH" key that the PDF adapter also writes.
		sPreferences.edit().putString("PATH", "/EPUB").commit();

	}

	/* view holder class */
	public class ViewHolder {
		RelativeLayout card;
		ImageView down_image;
		TextView down_name;
		TextView down_description;

		Button down_button;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		Epubitem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.epub_row, null);
			holder = new ViewHolder();
			holder.card = (RelativeLayout) convertView
					.findViewById(R.id.epub_card_image);
			holder.down_image = (ImageView) convertView
					.findViewById(R.id.epub_list_image);
			holder.down_name = (TextView) convertView
					.findViewById(R.id.epub_name);
			holder.down_description = (TextView) convertView
					.findViewById(R.id.epub_description);
			holder.down_button = (Button) convertView
					.findViewById(R.id.epub_button1);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.down_name.setText(rowItem.getName());
		holder.down_description.setText(rowItem.getDescription());
		holder.down_button.setTag(rowItem);
		// A value of 0, including an id never stored, means the download has not yet succeeded.
		if (sPreferences.getInt(rowItem.getId(), 0) == 0) {
			// not downloaded yet
			holder.down_button.setText("Download Now");
		} else {
			holder.down_button.setText("View Epub");
		}

		holder.down_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button label is the only state the click reads; a successful receiver
				// relabels it, so the next click opens the book.
				if (holder.down_button.getText().toString()
						.equalsIgnoreCase("Download Now")) {
					// send for Download
					// the download starts first, so its receiver keeps this download's ids
					currentDownloadId = ((Epubitem) v.getTag()).getId();
					// enqueue must be set here before the receiver below copies it.
					download(((Epubitem) v.getTag()).getUrl());

					receiver = new BroadcastReceiver() {
						// this download's own ids; a later download sets the fields anew
						final long enqueued = enqueue;
						final String downloadId = currentDownloadId;

						@Override
						public void onReceive(Context context, Intent intent) {
							final String action = intent.getAction();
							if (DownloadManager.ACTION_DOWNLOAD_COMPLETE
									.equals(action)) {
								DownloadManager.Query query = new DownloadManager.Query();
								// Every completion broadcast reaches every receiver, so filtering
								// on the captured id keeps each receiver to its own download.
								query.setFilterById(enqueued);
								Cursor c = dm.query(query);
								if (c.moveToFirst()) {
									int columnIndex = c
											.getColumnIndex(DownloadManager.COLUMN_STATUS);
									if (DownloadManager.STATUS_SUCCESSFUL == c
											.getInt(columnIndex)) {

										// commit writes synchronously, so the flag is stored
										// before the label changes.
										sPreferences.edit()
												.putInt(downloadId, 1)
												.commit();
										holder.down_button
												.setText("View Epub");
									}
								}
								c.close();
							}
						}
					};
					context.registerReceiver(
							receiver,
							new IntentFilter(
									DownloadManager.ACTION_DOWNLOAD_COMPLETE));
					// Kept so the host can unregister and later re-register it.
					receivers.add(receiver);
				} else {

					String[] parts = ((Epubitem) v.getTag()).getUrl().split("=");
					// A null name means download never queued this file, so the click simply
					// returns.
					String name = fileName(parts[1]);
					if (name == null) {
						return;
					}
					File path = new File(
							"/mnt/sdcard/EPUB/");
					Intent i = new Intent(getContext(), MainActivity.class);

					i.putExtra(
							FILENAME_EXTRA,
							path.toString() + "/" + name);
					context.startActivity(i);

				}
			}
		});
		return convertView;
	}

	// download epub and give epub name
	private void download(String durl) {

		// Uses the same split as the view branch, so the saved name equals the name opened later.
		String[] parts = durl.split("=");
		Log.d("File Name", parts[1] + " epub");
		String name = fileName(parts[1]);
		// With no usable name nothing is queued, and enqueue keeps its earlier value.
		if (name == null) {
			return;
		}
		dm = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(durl);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setDescription("Downloading a file");
		// Allowed over Wi-Fi or mobile data, not while roaming; the returned id is what the next
		// receiver captures.
		enqueue = dm.enqueue(request.setAllowedNetworkTypes(
				DownloadManager.Request.NETWORK_WIFI
						| DownloadManager.Request.NETWORK_MOBILE)
				.setAllowedOverRoaming(false).setTitle("File Downloading...")
				.setDescription("Epub File Download")
				.setDestinationInExternalPublicDir("/EPUB", "" + name));

	}

	// last path segment of a file name, or null if it names no file
	private static String fileName(String name) {
		// new File("dir/book.epub").getName() gives "book.epub", so the stored name never holds a
		// directory part. An empty name, "." or ".." would name a folder rather than a file, so
		// those return null.
		String base = new File(name).getName();
		if (base.length() == 0 || base.equals(".") || base.equals("..")) {
			return null;
		}
		return base;
	}

	BroadcastReceiver receiver;

	// every download started here has its own receiver
	private List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();

	/**
	 * Unregisters all receivers but keeps them listed for registerReceivers. Call the two in turn,
	 * because Android throws when unregistering a receiver that is not registered.
	 */
	public void unRegisterReceiver() {
		for (BroadcastReceiver r : receivers) {
			context.unregisterReceiver(r);
		}
	}

	// the receivers that unRegisterReceiver took off listen again
	public void registerReceivers() {
		for (BroadcastReceiver r : receivers) {
			context.registerReceiver(r, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
	}
}
