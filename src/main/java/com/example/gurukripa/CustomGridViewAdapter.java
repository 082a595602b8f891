/*
 * Inflates the cell layout given at construction, or reuses a recycled cell whose holder is kept
 * in the view's tag. It then puts the Item's title in item_text and draws its picture as that text
 * view's top compound drawable, so one view shows both.
 */
package com.example.gurukripa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.util.ArrayList;

/**
 * Home grid cells: the item's title with its picture drawn above it.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {

	Context context;
	int layoutResourceId;

	public CustomGridViewAdapter(Context context, int layoutResourceId,
			ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	public class ViewHolder {
		TextView txtTitle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutResourceId,
					parent, false);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView.findViewById(R.id.item_text);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		Item item = getItem(position);
		holder.txtTitle.setText(item.getTitle());
		// Set on every bind so a recycled cell never keeps the previous item's picture; intrinsic
		// bounds give the drawable its own size.
		holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(null,
				item.getImage(), null, null);
		return convertView;
	}
}
