/*
 * Binds CACPTClassItem rows to the item_cacpt_class layout for a ListView. getView inflates a row
 * only when the list offers no recycled view, and stores the row's seven TextViews in a ViewHolder
 * tag. On later calls it fetches them back from that tag instead of searching the view tree again.
 * Each call then copies the item's fields into the text views.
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

public class CACPTClassAdapter extends ArrayAdapter<CACPTClassItem> {
    /**
     * Kept to look up the layout inflater service inside getView.
     */
    Context context;
    public CACPTClassAdapter(Context context, int resourceId,
                             List<CACPTClassItem> items) {
        super(context, resourceId, items);
        this.context = context;
    }
    /**
     * Caches one row's text views so a recycled row needs no findViewById calls.
     */
    public class ViewHolder{
        TextView tvSubject;
        TextView tvFacultyTeam;
        TextView tvBatch;
        TextView tvTimeTable;
        TextView tvRemark;
        TextView tvPrice;
        TextView tvVenue;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        CACPTClassItem rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater)  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder is attached as the tag; otherwise the tag set here is read back.
        if (convertView == null) {
            // Inflated with a null parent, so the row is not attached to the list by this call.
            convertView = mInflater.inflate(R.layout.item_cacpt_class, null);
            holder = new ViewHolder();
            holder.tvSubject = (TextView) convertView.findViewById(R.id.tvSubject);
            holder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
            holder.tvFacultyTeam = (TextView) convertView.findViewById(R.id.tvFacultyTeam);
            holder.tvBatch = (TextView) convertView.findViewById(R.id.tvBatch);
            holder.tvTimeTable = (TextView) convertView.findViewById(R.id.tvTimeTable);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvVenue = (TextView) convertView.findViewById(R.id.tvVenue);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.tvSubject.setText(rowItem.getSubject());
        holder.tvRemark.setText(rowItem.getRemark());
        holder.tvFacultyTeam.setText(rowItem.getFacultyTeam());
        holder.tvBatch.setText(rowItem.getBatch());
        holder.tvTimeTable.setText(rowItem.getTimeTable());
        // The price view shows the item's investmentForLearning value.
        holder.tvPrice.setText(rowItem.getInvestmentForLearning());
        holder.tvVenue.setText(rowItem.getVenue());
        return convertView;
    }
}
