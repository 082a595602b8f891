/*
 * Turns each HostelItem into an item_hostel_details row. New rows are inflated and their views
 * stored in a ViewHolder through the view tag, and recycled rows reuse that holder. Every text is
 * set again on each call, so a reused row never keeps an earlier hostel's values.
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
 * Binds HostelItem rows. Each holder field shows the value it is named for.
 */
public class HostelsAdapter extends ArrayAdapter<HostelItem> {

	Context context;

	/**
	 * resourceId is only passed to ArrayAdapter; getView inflates item_hostel_details itself,
	 * whatever id the caller gives.
	 */
	public HostelsAdapter(Context context, int resourceId,
			List<HostelItem> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/*view holder class*/
	public class ViewHolder {
		TextView tvName;
		TextView tvAddress;
		TextView tvArea;
		TextView tvCity;
		TextView tvPincode;
		TextView tvMobileNo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		HostelItem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hostel_details, null);
			holder = new ViewHolder();
			// The row reuses the timetable's view ids: tvSubject shows argument 1, tvFacultyTeam 2,
			// tvBatch 3, tvTimeTable 4, tvRemark 5, tvPrice 6.
			holder.tvName = (TextView) convertView.findViewById(R.id.tvSubject);
			holder.tvPincode = (TextView) convertView.findViewById(R.id.tvRemark);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.tvFacultyTeam);
			holder.tvArea = (TextView) convertView.findViewById(R.id.tvBatch);
			holder.tvCity = (TextView) convertView.findViewById(R.id.tvTimeTable);
			holder.tvMobileNo = (TextView) convertView.findViewById(R.id.tvPrice);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// All six texts are set here for new and recycled rows alike, so no row shows stale
		// values.
		holder.tvName.setText(rowItem.getName());
		// Each field is capped at two lines, and the cap is set again on every bind.
		holder.tvName.setMaxLines(2);		
		holder.tvPincode.setText(rowItem.getPin());
		holder.tvPincode.setMaxLines(2);
		holder.tvAddress.setText(rowItem.getAddress());
		holder.tvAddress.setMaxLines(2);
		holder.tvArea.setText(rowItem.getArea());
		holder.tvArea.setMaxLines(2);
		holder.tvCity.setText(rowItem.getCity());
		holder.tvCity.setMaxLines(2);
		holder.tvMobileNo.setText(rowItem.getMobileNo());	
		holder.tvMobileNo.setMaxLines(2);
		return convertView;
	}

}
