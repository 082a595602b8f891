/*
 * Fills faculty rows with a photo, name, subject and a set of optional detail rows. Each optional
 * field has its own TableRow. getView first shows them all, then hides each row whose value is
 * empty. Multi-line fields use "~" as the separator, which becomes an HTML line break. Email and
 * mobile are turned into tappable links instead.
 */
package com.example.gurukripa;

import android.content.Context;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.util.List;

public class FacultyAdapter extends ArrayAdapter<FacultyItem> {

	Context context;
	/**
	 * getView uses this to put each item's image URL into the row's photo view.
	 */
	public ImageLoader imageLoader;

	public FacultyAdapter(Context context, int resourceId,
			List<FacultyItem> items) {
		super(context, resourceId, items);
		this.context = context;
		imageLoader = new ImageLoader(context);
	}

	/* view holder class */
	public class ViewHolder {
		RelativeLayout card;
		ImageView image;
		TextView name;
		TextView subject;
		TextView award;
		TextView publi;
		TextView other;
		TextView mobile;
		TextView email;
		TextView reconi;
		TextView quali;
		TextView exp;
		TableRow tabquali;
		TableRow tabexp;
		TableRow tabreconi;
		TableRow tabaward;
		TableRow tabpubli;
		TableRow tabothers;
		TableRow tabmobile;
		TableRow tabemail;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		FacultyItem rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a new row is inflated and searched; a recycled row reuses the holder stored in its
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.faculty_row, null);
			holder = new ViewHolder();
			holder.card = (RelativeLayout) convertView
					.findViewById(R.id.faculty_card_image);
			holder.image = (ImageView) convertView
					.findViewById(R.id.faculty_image);
			holder.name = (TextView) convertView
					.findViewById(R.id.faculty_name);
			holder.subject = (TextView) convertView
					.findViewById(R.id.faculty_subject);
			holder.award = (TextView) convertView
					.findViewById(R.id.faculty_awards);
			holder.publi = (TextView) convertView
					.findViewById(R.id.faculty_publi);
			holder.other = (TextView) convertView
					.findViewById(R.id.faculty_others);
			holder.mobile = (TextView) convertView
					.findViewById(R.id.faculty_mobile);
			holder.email = (TextView) convertView
					.findViewById(R.id.faculty_email);
			holder.quali = (TextView) convertView
					.findViewById(R.id.faculty_quali);
			holder.exp = (TextView) convertView.findViewById(R.id.faculty_exp);
			holder.reconi = (TextView) convertView
					.findViewById(R.id.faculty_reconi);

			holder.tabquali = (TableRow) convertView.findViewById(R.id.rowNine);
			holder.tabexp = (TableRow) convertView.findViewById(R.id.rowTen);
			holder.tabreconi = (TableRow) convertView
					.findViewById(R.id.rowLevan);
			holder.tabaward = (TableRow) convertView.findViewById(R.id.rowOne);
			holder.tabpubli = (TableRow) convertView.findViewById(R.id.rowTwo);
			holder.tabothers = (TableRow) convertView
					.findViewById(R.id.rowThree);
			holder.tabmobile = (TableRow) convertView.findViewById(R.id.rowFour);
			holder.tabemail = (TableRow) convertView.findViewById(R.id.rowFive);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		imageLoader.DisplayImage(rowItem.getImageurl(), holder.image);

		holder.name.setText(rowItem.getName());
		holder.subject.setText(rowItem.getSubject());

		// Every optional row is made visible first, because a recycled row may still have rows
		// hidden for the item it showed before.
		holder.tabaward.setVisibility(View.VISIBLE);
		holder.tabemail.setVisibility(View.VISIBLE);
		holder.tabexp.setVisibility(View.VISIBLE);
		holder.tabmobile.setVisibility(View.VISIBLE);
		holder.tabothers.setVisibility(View.VISIBLE);
		holder.tabpubli.setVisibility(View.VISIBLE);
		holder.tabquali.setVisibility(View.VISIBLE);
		holder.tabreconi.setVisibility(View.VISIBLE);

		// An empty value hides the whole table row. Otherwise each "~" becomes <br/> before HTML
		// parsing, so "B.Sc~M.Sc" shows on two lines.
		if (rowItem.getAward().equals(null) || rowItem.getAward().isEmpty()
				|| rowItem.getAward().equals("")) {
			holder.tabaward.setVisibility(View.GONE);
		} else {
			String straward = rowItem.getAward().replace("~", "<br/>");
			holder.award.setText(Html.fromHtml(straward));
		}

		if (rowItem.getPucli().equals(null) || rowItem.getPucli().isEmpty()
				|| rowItem.getPucli().equals("")) {
			holder.tabpubli.setVisibility(View.GONE);

		} else {
			String strPublication = rowItem.getPucli().replace("~", "<br/>");
			holder.publi.setText(Html.fromHtml(strPublication));
		}
		if (rowItem.getOther().equals(null) || rowItem.getOther().isEmpty()
				|| rowItem.getOther().equals("")) {
			holder.tabothers.setVisibility(View.GONE);
		} else {
			String strOthers = rowItem.getOther().replace("~", "<br/>");
			holder.other.setText(Html.fromHtml(strOthers));
		}

		// Email and mobile skip the "~" conversion; they are set as plain text and then linkified.
		if (rowItem.getEmail().equals(null) || rowItem.getEmail().isEmpty()
				|| rowItem.getEmail().equals("")) {
			holder.tabemail.setVisibility(View.GONE);
		} else {

			holder.email.setText(rowItem.getEmail());
			// Turns the address into a link that opens an email app.
			Linkify.addLinks(holder.email, Linkify.EMAIL_ADDRESSES);
		}

		if (rowItem.getMobile().equals(null) || rowItem.getMobile().isEmpty()
				|| rowItem.getMobile().equals("")) {
			holder.tabmobile.setVisibility(View.GONE);
		} else {
			holder.mobile.setText(rowItem.getMobile());
			// Turns the number into a link that opens the dialer.
			Linkify.addLinks(holder.mobile, Linkify.PHONE_NUMBERS);
		}
		if (rowItem.getQuali().equals(null) || rowItem.getQuali().isEmpty()
				|| rowItem.getQuali().equals("")) {
			holder.tabquali.setVisibility(View.GONE);
		} else {
			String strqualifi = rowItem.getQuali().replace("~", "<br/>");
			holder.quali.setText(Html.fromHtml(strqualifi));
		}
		if (rowItem.getExp().equals(null) || rowItem.getExp().isEmpty()
				|| rowItem.getExp().equals("")) {
			holder.tabexp.setVisibility(View.GONE);
		} else {
			String strExp = rowItem.getExp().replace("~", "<br/>");
			holder.exp.setText(Html.fromHtml(strExp));
		}
		// Handled like the other "~"-separated fields: hidden when empty, otherwise split into
		// lines by HTML.
		if (rowItem.getReconi().equals(null) || rowItem.getReconi().isEmpty()
				|| rowItem.getReconi().equals("")) {
			holder.tabreconi.setVisibility(View.GONE);
		} else {
			String strReconi = rowItem.getReconi().replace("~", "<br/>");
			holder.reconi.setText(Html.fromHtml(strReconi));
		}
		return convertView;
	}
}
