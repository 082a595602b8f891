/*
 * Shows a registration page in a WebView with a progress bar. onCreate enables JavaScript and
 * installs a WebViewClient that keeps navigation inside the view and toggles the bar on page start
 * and finish. It also installs a WebChromeClient that feeds load progress to the bar, and then
 * calls load. load is also the Refresh menu action: it checks connectivity through
 * ConnectionDetector and shows the Alert when offline.
 */
package com.example.gurukripa;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.Util.Alert;
import com.example.Util.ConnectionDetector;
import com.renvaren.gurukripa.R;

/**
 * The institute's online registration form in a WebView. Links open inside it; the menu's
 * Refresh loads the page again.
 */
public class WebviewActivity extends Activity {

	private WebView webView;
	private ProgressBar bar;
	private ConnectionDetector con;
	private Alert message;
	/**
	 * The first page that load requests while the view has no URL yet.
	 */
	private String url = "http://www.coaching.example/online_registration.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		ActionBar actionbar = getActionBar();
		actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#029d63")));
		con = new ConnectionDetector(this);
		message = new Alert(this);
		bar = (ProgressBar) findViewById(R.id.webprogress);
		webView = (WebView) findViewById(R.id.webView1);
		// the registration form needs JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Shown again on every navigation, including links followed inside the view.
				bar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				bar.setVisibility(View.GONE);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// newProgress runs from 0 to 100.
				bar.setProgress(newProgress);
			}
		});
		load();
	}

	/** Reloads the shown page, or loads the form if nothing was loaded yet; offline it only alerts. */
	private void load() {
		if (!con.isConnectingToInternet()) {
			message.alert();
		} else {
			// The bar is shown before the request because onPageStarted arrives only later.
			bar.setVisibility(View.VISIBLE);
			// getUrl stays null until a first load has started, for example when the first attempt
			// was made offline. In that case the form URL is loaded rather than reloading nothing.
			if (webView.getUrl() == null) {
				webView.loadUrl(url);
			} else {
				webView.reload();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the refresh item is handled here; other items get the default handling.
		if (item.getItemId() == R.id.webview_refresh) {
			load();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
