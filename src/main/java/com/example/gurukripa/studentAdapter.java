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

public class studentAdapter extends ArrayAdapter<sudentItem> {

	Context context;

	public studentAdapter(Context context, int resourceId,List<sudentItem> items) {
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
		// The item at position in the list given to the constructor.
		sudentItem rowItem = getItem(position);
		/* Creates an inflator when the object is mentioned in the context class.
		 * It is mapped with the interface of Layout inflater, which allows
		 * dynamic loading of the views.
		 * By calling getSystemService function, # LAYOUT_INFLATER_SERVICE#
		 * is passed to retrieve the layout works. */  		
		
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A new row is inflated only when there is none to reuse. Reused rows carry the ViewHolder
		// set below.
		if (convertView == null) {
			
			/* Links the xml file for the kind of row design, the listviews 
			 * will load*/
			convertView = mInflater.inflate(R.layout.student_announce, null);
			
			holder = new ViewHolder();
			
			// Links the different views from the corresponding xml file to
			// fill up the required data
			
			holder.tvTittle = (TextView) convertView
					.findViewById(R.id.st_title);
			holder.tvDate = (TextView) convertView.findViewById(R.id.st_date);
			holder.tvDescrip = (TextView) convertView.findViewById(R.id.st_descr);
		
			
			// Tag is an arbitrary object, to store the view for future.
			convertView.setTag(holder);
				
		} else {
			// Safe cast only because every row this adapter creates is tagged with its ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}

		// Adds the data from the JSON parser
		holder.tvTittle.setText(rowItem.getTitle());
		// Values and limits are set on each call, since recycled rows keep the old item's text.
		// The limits are 2, 2 and 10 lines.
		holder.tvTittle.setMaxLines(2);
		holder.tvDate.setText(rowItem.getDate());
		holder.tvDate.setMaxLines(2);
		holder.tvDescrip.setText(rowItem.getDescription());
		holder.tvDescrip.setMaxLines(10);
	
		
		return convertView;
	}
}
