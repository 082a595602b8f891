/*
 * Binds each LinkItem to a list row, putting its name in the tvSubject view and its link in the
 * tvTimeTable view, each capped at two lines. Rows are inflated from item_link_details in getView,
 * not from the resourceId passed to the constructor. A ViewHolder kept in the row's tag lets a
 * recycled row skip the findViewById lookups.
 */
package com.example.gurukripa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.util.List;

public class LinksAdapter extends ArrayAdapter<LinkItem> {

	Context context;

	public LinksAdapter(Context context, int resourceId,
			List<LinkItem> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	public class ViewHolder {
		TextView tvName;
		TextView tvLink;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LinkItem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_link_details, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tvSubject);
			
			holder.tvLink = (TextView) convertView
					.findViewById(R.id.tvTimeTable);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		
		holder.tvName.setText(rowItem.getName());
		holder.tvName.setMaxLines(2);
		
		holder.tvLink.setText(rowItem.getLink());
		holder.tvLink.setMaxLines(2);
		return convertView;
	}
}
