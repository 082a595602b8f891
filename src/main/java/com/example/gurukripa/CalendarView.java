/*
 * Builds the cells for the month held in month by filling adapter.days; the adapter then draws
 * each cell and marks event days. dates holds arrDates and strarrEvent holds arrevents. The two
 * resource arrays are read in parallel, so the event for the date at index i is strarrEvent[i].
 * Cells are matched against dates as yyyy-MM-dd strings, which is why dateFormat produces both
 * forms. The previous and next buttons move month by one and rebuild the cells.
 */
package com.example.gurukripa;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * The business calendar: one month of days in a 7-column grid, Sunday first. A day listed in
 * arrDates carries a dot; tapping it shows the arrevents entry of the same index.
 */
public class CalendarView extends Activity {

	private Calendar month;
	private TextView title;
	private CalendarAdapter adapter;
	private ArrayList<String> dates = new ArrayList<String>();
	private String[] strarrEvent;
	// Locale.US keeps the digits ASCII, as in arrDates
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);
		ActionBar actionbar = getActionBar();
		actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#029d63")));

		Collections.addAll(dates, getResources().getStringArray(R.array.arrDates));
		strarrEvent = getResources().getStringArray(R.array.arrevents);

		month = Calendar.getInstance();
		// Pinned to the 1st so DAY_OF_WEEK gives the weekday the month starts on; stepping by
		// whole months keeps it on the 1st.
		month.set(Calendar.DAY_OF_MONTH, 1);
		title = (TextView) findViewById(R.id.title);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		adapter = new CalendarAdapter();
		gridView.setAdapter(adapter);

		findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, -1);
				refreshCalendar();
			}
		});
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, 1);
				refreshCalendar();
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Blank cells hold null and dates never contains null, so tapping a blank finds
				// index -1 and does nothing.
				String day = adapter.getItem(position);
				// The first match wins, so a date listed twice in arrDates only ever shows its
				// first event.
				int index = dates.indexOf(day);
				if (index >= 0) {
					showEventDialog("<b>Date :</b> " + day
							+ "<br/><br/><b>From NO/Challan No : </b>"
							+ strarrEvent[index]);
				}
			}
		});
		refreshCalendar();
	}

	/** Rebuilds the cells of the month in month: blanks up to the 1st's weekday, then each day. */
	private void refreshCalendar() {
		// The title shows the full month name and the year in English.
		title.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime()));
		adapter.days.clear();
		// Adds one blank for each weekday before the 1st: a month starting on a Wednesday
		// (DAY_OF_WEEK 4) gets three blanks, for Sunday, Monday and Tuesday.
		for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
			adapter.days.add(null);
		}
		// Steps a clone, so month stays on the 1st for the next rebuild.
		Calendar day = (Calendar) month.clone();
		// getActualMaximum gives 28 to 31 days, with leap years counted.
		int last = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 1; i <= last; i++) {
			day.set(Calendar.DAY_OF_MONTH, i);
			adapter.days.add(dateFormat.format(day.getTime()));
		}
		adapter.notifyDataSetChanged();
	}

	/** The same dialog SplashActivity shows for today's event. */
	protected void showEventDialog(String strMessage) {
		View view = LayoutInflater.from(this).inflate(R.layout.alertcustom, null);
		TextView textview = (TextView) view.findViewById(R.id.textmsg);
		// The message is HTML, so the bold labels and line breaks render.
		textview.setText(Html.fromHtml(strMessage));
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(CalendarView.this);
		alertDialog.setTitle("Business Calendar");
		alertDialog.setView(view);
		// A null listener makes OK simply close the dialog.
		alertDialog.setPositiveButton("OK", null);
		alertDialog.create().show();
	}

	static class ViewHolder {
		TextView date;
		ImageView icon;
	}

	/** One cell per day as yyyy-MM-dd; a null cell is a blank before the 1st. */
	public class CalendarAdapter extends BaseAdapter {

		/**
		 * Filled only by refreshCalendar, and cleared at the start of each rebuild.
		 */
		ArrayList<String> days = new ArrayList<String>();

		public int getCount() {
			return days.size();
		}

		public String getItem(int position) {
			return days.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.calendar_item, parent, false);
				holder = new ViewHolder();
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.icon = (ImageView) convertView.findViewById(R.id.date_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String day = days.get(position);
			// The day number starts at index 8 of yyyy-MM-dd; parsing it drops the leading zero,
			// so a date ending in 05 shows 5.
			holder.date.setText(day == null ? "" : String.valueOf(Integer.parseInt(day.substring(8))));
			// INVISIBLE rather than GONE keeps every cell the same size with or without a dot. The
			// dot is set on every bind because recycled cells keep their old state.
			holder.icon.setVisibility(day != null && dates.contains(day) ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}
}
