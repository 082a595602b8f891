/*
 * Builds each book row from a RowItem. list_row is inflated only when no recycled view is given,
 * and its children are kept in a ViewHolder stored in the view's tag; picture, labels and button
 * are filled again on every bind. Pictures go through this package's ImageLoader, so they come
 * from its caches when present. The button carries its RowItem as a tag and, when pressed, sends a
 * VIEW intent for the item's URL to whichever app handles it.
 */
package com.example.gurukripa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.util.List;

/**
 * Book rows: the book's picture, loaded lazily from its URL, its details, and a button that opens
 * the book's page.
 */
public class LazyAdapter extends ArrayAdapter<RowItem> {

	Context context;
	public ImageLoader imageLoader;

	public LazyAdapter(Context context, int resourceId, List<RowItem> items) {
		super(context, resourceId, items);
		this.context = context;
		// Each adapter makes its own wrapper, but all of them share the same singleton loader.
		imageLoader = new ImageLoader(context);
	}

	/* view holder class */
	public class ViewHolder {
		RelativeLayout card;
		ImageView image;
		TextView title;
		TextView author;
		TextView edition;
		TextView price;
		TextView pages;
		TextView description;
		Button button;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		RowItem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row, null);
			holder = new ViewHolder();
			holder.card = (RelativeLayout) convertView.findViewById(R.id.card_image);
			holder.image = (ImageView) convertView.findViewById(R.id.list_image);
			holder.title = (TextView) convertView.findViewById(R.id.book_title);
			holder.author = (TextView) convertView.findViewById(R.id.author_Name1);
			holder.edition = (TextView) convertView.findViewById(R.id.Edition);
			holder.price = (TextView) convertView.findViewById(R.id.Price);
			holder.pages = (TextView) convertView.findViewById(R.id.pages);
			holder.description = (TextView) convertView.findViewById(R.id.description);
			holder.button = (Button) convertView.findViewById(R.id.button1);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Runs on every bind so a recycled row's picture is replaced with this item's.
		imageLoader.DisplayImage(rowItem.getImage(), holder.image);
		holder.title.setText(rowItem.getTitle());
		holder.author.setText("AUTHOR :" + rowItem.getAuthor());
		holder.edition.setText("EDITION :" + rowItem.getEdition());
		holder.price.setText("PRICE :" + rowItem.getPrice());
		holder.pages.setText("PAGES :" + rowItem.getPages());
		holder.description.setText(rowItem.getDescription());
		// The listener reads the RowItem from the tag at click time instead of capturing it, so a
		// reused button opens the item it currently shows.
		holder.button.setTag(rowItem);
		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(Intent.ACTION_VIEW,
						Uri.parse(((RowItem) v.getTag()).getUrl()));
				context.startActivity(in);
			}
		});
		return convertView;
	}
}
