/*
 * Runs the app's entry screen. onCreate shows a splash layout. After SPLASH_TIME_OUT, a posted
 * Runnable swaps the splash for a two-button choice screen and checks for a calendar event for
 * today. Either button shows the home layout and builds an icon grid through HomeSelection; the
 * student button adds five extra entries. Tapping a grid cell opens the activity that matches its
 * position. SetEventPerDay keeps the next date to check in a shared preference, so the event
 * dialog appears at most once per day.
 */
package com.example.gurukripa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.Util.Alert;
import com.example.Util.ConnectionDetector;
import com.renvaren.gurukripa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class SplashActivity extends Activity {
   

	/**
	 * Delay in milliseconds, so the splash shows for three seconds.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	private RelativeLayout splash,home_selection,home;
	private ConnectionDetector con;
	private Alert message;
	private GridView gridView;
	/**
	 * Icons shown by the grid in list order. onItemClick maps each position in that order to an
	 * activity.
	 */
	private ArrayList<Item> gridArray = new ArrayList<Item>();
   private CustomGridViewAdapter customGridAdapter;
   /**
    * Event texts read by SetEventPerDay at the same index as the matching date in the arrDates
    * resource array, so the two arrays must stay aligned.
    */
   private String[] strarrEvent;
   /**
    * Set by the two buttons just before HomeSelection reads it to decide the size of the grid.
    */
   boolean isStudent=false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		splash = (RelativeLayout) findViewById(R.id.splash);
		con = new ConnectionDetector(this);
		message = new Alert(this);
		home= (RelativeLayout) findViewById(R.id.home);
		home_selection = (RelativeLayout) findViewById(R.id.homeselection);
		strarrEvent=getResources().getStringArray(R.array.arrevents);
		// Show splashscreen
		splash.setVisibility(View.VISIBLE);

		// The Runnable runs on the main thread after the delay, so it may change views.
		// SetEventPerDay runs only once the choice screen is visible.
		new Handler().postDelayed(new Runnable() {

			/*
			 * Showing splash screen with a timer.
			 */

			 @Override
			public void run() {
				// This method will be executed once the timer is over
				// Show Homeselection
				splash.setVisibility(View.INVISIBLE);
				home_selection.setVisibility(View.VISIBLE);
				SetEventPerDay();

			}
		}, SPLASH_TIME_OUT);
		
		 ImageButton imgbtnProf = (ImageButton) findViewById(R.id.img_profession);
		 ImageButton imgbtnStudent = (ImageButton) findViewById(R.id.img_student);
		 imgbtnProf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 home.setVisibility(View.VISIBLE);
				 home_selection.setVisibility(View.INVISIBLE);
				 isStudent=false;
				 HomeSelection();
			}
		});
		 imgbtnStudent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 home.setVisibility(View.VISIBLE);
				 home_selection.setVisibility(View.INVISIBLE);
				 isStudent=true;
				 HomeSelection();
			}
		});

	}
	private void HomeSelection()
	{
		 // Seven icons with empty labels fill positions 0 to 6 for both kinds of user.
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_cabook), ""));
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_anounce), "")); 
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_download), ""));
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_photo), "")); 
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_video), "")); 
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.ic_calender), ""));
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.epubic), ""));
         // The student grid adds positions 7 to 11. With isStudent false, no cell exists at
         // position 7 or above, so those branches below are not reached.
         if(isStudent)
         {
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_other), "")); 
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_classes), "")); 
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_faculty), "")); 
		 gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_registration), ""));
	     gridArray.add(new Item(getResources().getDrawable(R.drawable.icon_gems), ""));
         }
		 gridView = (GridView) findViewById(R.id.gridView1);
	         customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
	         gridView.setAdapter(customGridAdapter);
	         gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adpt, View view, int position,
						long arg3) {
					// Each position opens one screen. For example, a tap on the sixth icon is
					// position 5 and starts CalendarView.
					if(position == 0){
						
						Intent in = new Intent(getApplicationContext(),
								AndroidViewPagerActivity.class);
						startActivity(in);
					}
					else if(position == 1){
						Intent in = new Intent(getApplicationContext(),AnnouncePagerActivity.class);
						startActivity(in);
						
						}
					else if(position == 2){
						Intent in = new Intent(getApplicationContext(),DownloadViewPagerActivity.class);
						startActivity(in);
					}
					else if(position == 3){
						Intent in = new Intent(getApplicationContext(),ImageGridActivity.class);
						startActivity(in);
					}
					else if(position == 4){
						Intent in = new Intent(getApplicationContext(),VideoActivity.class);
						startActivity(in);
					}
					else if(position == 5){
						Intent in = new Intent(getApplicationContext(),CalendarView.class);
						startActivity(in);
					}
					else if(position == 6){
						Intent in = new Intent(getApplicationContext(),EpubViewPagerActivity.class);
						startActivity(in);
					}
					else if(position == 7){
						Intent in = new Intent(getApplicationContext(),ForumBaseActivity.class);
						startActivity(in);
					}
					else if(position == 8){
						Intent in = new Intent(getApplicationContext(),ClassViewPager.class);
						startActivity(in);
					}
					else if(position == 9){
						Intent in = new Intent(getApplicationContext(),Facultyfunction.class);
						startActivity(in);
					}
					else if(position == 10){
						Intent in = new Intent(getApplicationContext(),WebviewActivity.class);
						startActivity(in);
					}
					else if(position == 11){
						Intent in = new Intent(getApplicationContext(),Gems.class);
						startActivity(in);
					}
					
					}
			});
	}

	/**
	 * Opens the site in a browser app through ACTION_VIEW when connected. Otherwise it shows the
	 * alert.
	 */
	public void Home(View view)
	{
		if (!con.isConnectingToInternet()) {

			message.alert();

		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.coaching.example/"));
			startActivity(intent);

		}
	}

	private void SetEventPerDay() {
		try {
			SharedPreferences app_preferences1;

			app_preferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// "event" holds the next date, in yyyy-MM-dd form, on which an event may be shown. The
			// default "str" means the preference was never written.
			String strshareddate = app_preferences1.getString("event", "str");
			SharedPreferences.Editor editor = app_preferences1.edit();
			// The US locale keeps the formatted digits ASCII, so todaydate can match the date
			// strings in the resource array and parse back.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
			// Set todate Date
			long date = System.currentTimeMillis();

			String todaydate = dateFormat.format(date);
			// Set Shared date
			if (strshareddate.equals("str")) {
				// On the first run the stored date is taken as today, so the check below passes.
				strshareddate = todaydate;
			}

			Date Todate = null;
			Date shareddate = null;
			// If parsing fails, a Date stays null and the getTime call below throws. The outer
			// catch swallows that, so no dialog is shown and the preference is not updated.
			try {
				Todate = dateFormat.parse(todaydate);
				shareddate = dateFormat.parse(strshareddate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			ArrayList<String> items = new ArrayList<String>();
			// Passes only when the stored date is today or earlier. After a pass it holds
			// tomorrow's date, so a second start on the same day skips the whole block.
			if (shareddate.getTime() <= Todate.getTime())
			{
				items.clear();
				// Getting array of Strings of Date
				String[] strarritem = getResources().getStringArray(R.array.arrDates);
				// Adding string resources in array to ArrayList
				Collections.addAll(items, strarritem);
				// Get Index of specific string
				int index = items.indexOf(todaydate);
				// Left in place when no event matches, which suppresses the dialog.
				String strEvent = "Not Available";
				try {
					// A date missing from arrDates gives index -1, and an index past the end of
					// strarrEvent also throws. Both are caught here and leave "Not Available".
					strEvent = strarrEvent[index];
				} catch (Exception d) {

				}
				if (!strEvent.equalsIgnoreCase("Not Available")) 
				{
					// Bold tags and line breaks are used because showEventDialog renders its
					// message as HTML.
					showEventDialog("<b>Date :</b> " + todaydate
							+ "<br/><br/><b>From NO/Challan No : </b>"
							+ strEvent);
				}

				// Tomorrow is computed from the current time and stored even when no event was
				// found, so the next check happens on the next day.
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, 1);
				Date todate1 = cal.getTime();
				String Tomorowdate = dateFormat.format(todate1);// tomorow date
				// Put preference
				editor.putString("event", Tomorowdate);
				// commit writes synchronously; its boolean result is not used.
				editor.commit();

			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Shows a modal AlertDialog. The message is read as HTML, so <b> and <br/> are
	 * rendered.
	 */
	protected void showEventDialog(String strMessage) {
		LayoutInflater inflaterLayout = LayoutInflater.from(this);
		// Inflated without a parent, because the dialog supplies the container once setView is
		// called.
		View view = inflaterLayout.inflate(R.layout.alertcustom, null);
		TextView textview = (TextView) view.findViewById(R.id.textmsg);
		textview.setText(Html.fromHtml(strMessage));
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);

		alertDialog.setTitle("Business Calendar");
		alertDialog.setView(view);
		// A null listener makes the OK button simply dismiss the dialog.
		alertDialog.setPositiveButton("OK", null);
		AlertDialog alert = alertDialog.create();
		alert.show();
	}
	@Override
	public void onBackPressed()
	{
		// Ends this activity before the default back handling runs.
		finish();
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splasha, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

}
