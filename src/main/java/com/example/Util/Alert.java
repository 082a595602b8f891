/*
 * Shows the no-connection string resource as a long Toast, using the context given to the
 * constructor; every alert() call shows it again.
 */
package com.example.Util;

import android.content.Context;
import android.widget.Toast;

import com.renvaren.gurukripa.R;

/**
 * Tells the user that there is no internet connection. A Toast needs no window, so it works from
 * every caller's context, the base context of an activity included.
 */
public class Alert {

	private Context context;

	public Alert(Context context) {
		this.context = context;
	}

	public void alert() {
		Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show();
	}
}
