package com.example.gurukripa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.util.List;

/* This class by extending an array adapter, helps in customizing
* the list view. The getView function is overriden to create new
* ListView cells (items). By the query, int position, the rowItem (*One*) 
* list item from the list of announcement items is referenced.
* viewHolder pattern is used, to improve the performance of the list view.
*/

public class memberAdapter extends ArrayAdapter<memberItem> {

	Context context;

	public memberAdapter(Context context, int resourceId,List<memberItem> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/*Holds the row's views, to avoid looking them up again*/ 

	public class ViewHolder {

		TextView tvTittle, tvDate,tvDescrip;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Rows come from the list passed to the constructor, in the same order.
		memberItem rowItem = getItem(position);
		/* Creates an inflator when the object is mentioned in the context class.
		 * It is mapped with the interface of Layout inflater, which allows
		 * dynamic loading of the views.
		 * By calling getSystemService function, # LAYOUT_INFLATER_SERVICE#
		 * is passed to retrieve the layout works. */  		
		
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Rows inflated here always get a ViewHolder tag, which the cast in the else branch relies
		// on.
		if (convertView == null) {
			
			/* Links the xml file for the kind of row design, the listviews 
			 * will load*/
			convertView = mInflater.inflate(R.layout.member_announce, null);
			holder = new ViewHolder();
			// Links the different views from the corresponding xml file to
			// fill up the required data
			holder.tvTittle = (TextView) convertView
					.findViewById(R.id.mem_title);
			holder.tvDate = (TextView) convertView.findViewById(R.id.mem_date);
			holder.tvDescrip = (TextView) convertView.findViewById(R.id.mem_descr);
			
			// Tag is an arbitrary object, to store the view for future.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Adds the data from the JSON parser
		holder.tvTittle.setText(rowItem.getTitle());
		// Every bind sets text and line limits, because a recycled row still shows the previous
		// item's values. Title and date are capped at 2 lines, the description at 10.
		holder.tvTittle.setMaxLines(2);
		holder.tvDate.setText(rowItem.getDate());
		holder.tvDate.setMaxLines(2);
		holder.tvDescrip.setText(rowItem.getDescription());
		holder.tvDescrip.setMaxLines(10);
		return convertView;
	}
}
