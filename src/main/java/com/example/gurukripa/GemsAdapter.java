/*
 * Binds GemsItem rows into gem_row views for the Gems list, reusing recycled views through a
 * ViewHolder kept in the view's tag. The rank part of a row is shown only when the item has a
 * rank.
 */
package com.example.gurukripa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.util.List;

public class GemsAdapter extends ArrayAdapter<GemsItem> {

	Context context;
	String URL = "";

	public GemsAdapter(Context context, int resourceId,
			List<GemsItem> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/*view holder class*/
	public class ViewHolder {
		TextView name;
		TextView rank;
		TextView mark;
		TableRow row;
		TextView gemrank;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		GemsItem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated and its views are looked up once; a recycled row gets its
		// ViewHolder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gem_row, null);
			holder = new ViewHolder();
			holder.name= (TextView) convertView.findViewById(R.id.gem_name);
			holder.rank =(TextView) convertView.findViewById(R.id.gem_rank);
			holder.mark =(TextView) convertView.findViewById(R.id.gem_mark);
			holder.gemrank =(TextView) convertView.findViewById(R.id.gemrank);
			holder.row =(TableRow) convertView.findViewById(R.id.rankrow);
			
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		holder.name.setText(rowItem.getName());
		holder.rank.setText(rowItem.getRank());
		holder.mark.setText(rowItem.getMark());	
		
		// A rank of "" hides the rank row and both rank labels, while a rank such as "3" shows
		// them with that text. Both branches set visibility because a recycled row may still carry
		// the state of an earlier item.
		if(rowItem.getRank().equals(null)||rowItem.getRank().isEmpty()||rowItem.getRank().equals("")){
			holder.row.setVisibility(View.GONE);
			holder.rank.setVisibility(View.GONE);
			holder.gemrank.setVisibility(View.GONE);
		}
		else{
			holder.row.setVisibility(View.VISIBLE);
			holder.rank.setVisibility(View.VISIBLE);
			holder.gemrank.setVisibility(View.VISIBLE);
			holder.rank.setText(rowItem.getRank());
		}
		
		
		return convertView;
	}

}
