/*
 * Adapts a list of SellerItem rows for a ListView. The item_seller_details layout is inflated only
 * when no recycled view is offered. Its three TextViews are cached in a ViewHolder stored as the
 * view's tag. After that, getView only copies the item's name, city and mobile number into the
 * held views.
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

/**
 * Book seller rows: the seller's name, city and phone number.
 */
public class SellerAdapter extends ArrayAdapter<SellerItem> {

	/**
	 * Kept to look up the layout inflater service in getView.
	 */
	Context context;

	public SellerAdapter(Context context, int resourceId, List<SellerItem> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/**
	 * Holds a row's text views so a recycled row skips findViewById. It is attached with setTag
	 * and read back with getTag.
	 */
	public class ViewHolder {
		TextView tvName;
		TextView tvCity;
		TextView tvMobile;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		SellerItem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder built. Otherwise the tag set on first inflation supplies the holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_seller_details, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name);
			holder.tvCity = (TextView) convertView.findViewById(R.id.city);
			holder.tvMobile = (TextView) convertView.findViewById(R.id.mobile);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// All three fields are set on every call, so a recycled row never keeps a previous
		// seller's text.
		holder.tvName.setText(rowItem.getName());
		holder.tvCity.setText(rowItem.getCity());
		holder.tvMobile.setText(rowItem.getMobileNo());
		return convertView;
	}
}
