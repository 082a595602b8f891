/*
 * Opens the EPUB as a zip, finds its package file through container.xml, and fills chapters from
 * the manifest and spine before any chapter is shown. onCreate keeps that order: readSpine needs
 * the zip open, and showChapter needs chapters filled. parser and open are the shared path from an
 * entry name to its bytes, and a missing entry becomes FileNotFoundException carrying its name.
 * The zip stays open for the activity's whole life so later chapter picks can read from it again,
 * and onDestroy closes it.
 */
package com.example.epub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.example.gurukripa.Epubadapter;
import com.renvaren.gurukripa.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a downloaded EPUB (extra Epubadapter.FILENAME_EXTRA) and shows one chapter of its spine
 * in a WebView, starting at Epubadapter.PAGE_EXTRA; the menu lists the chapters to pick another.
 */
public class MainActivity extends Activity {

	private ZipFile zip;
	private WebView webView;
	// zip entry names of the spine's chapters, in reading order
	private List<String> chapters = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#029d63")));
		webView = (WebView) findViewById(R.id.webview);
		// Any IOException or parse error in these three steps shows one toast and closes the
		// screen.
		try {
			zip = new ZipFile(getIntent().getStringExtra(Epubadapter.FILENAME_EXTRA));
			readSpine();
			// With no page extra, the first spine chapter opens.
			showChapter(getIntent().getIntExtra(Epubadapter.PAGE_EXTRA, 0));
		} catch (IOException | XmlPullParserException e) {
			Toast.makeText(this, "Cannot read the e-book", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	// container.xml names the OPF; its manifest maps ids to files, its spine orders them
	private void readSpine() throws IOException, XmlPullParserException {
		XmlPullParser parser = parser("META-INF/container.xml");
		String opf = null;
		// The loop stops at the first rootfile, so only the first package listed in container.xml
		// is read.
		while (opf == null && parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG
					&& parser.getName().equals("rootfile")) {
				opf = parser.getAttributeValue(null, "full-path");
			}
		}
		if (opf == null) {
			throw new IOException("no rootfile");
		}
		// Keeps the folder part, slash included: OEBPS/content.opf gives OEBPS/, and a content.opf
		// at the zip root gives no prefix, since lastIndexOf returns -1 and the substring ends at
		// 0.
		String dir = opf.substring(0, opf.lastIndexOf('/') + 1);
		Map<String, String> manifest = new HashMap<String, String>();
		parser = parser(opf);
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			if (parser.getName().equals("item")) {
				// Manifest hrefs are relative to the OPF's folder and may be percent-encoded, so
				// each is prefixed and decoded to match the zip entry name; for example, OEBPS/
				// plus ch%201.xhtml becomes OEBPS/ch 1.xhtml.
				manifest.put(parser.getAttributeValue(null, "id"),
						dir + Uri.decode(parser.getAttributeValue(null, "href")));
			} else if (parser.getName().equals("itemref")
					&& manifest.containsKey(parser.getAttributeValue(null, "idref"))) {
				// An itemref is added only if its idref was already stored as an item. The map
				// fills in document order, so the manifest must come before the spine, and
				// itemrefs with unknown ids are dropped.
				chapters.add(manifest.get(parser.getAttributeValue(null, "idref")));
			}
		}
		if (chapters.isEmpty()) {
			throw new IOException("no chapters");
		}
	}

	private XmlPullParser parser(String name) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser work out the encoding from the XML itself.
		parser.setInput(open(name), null);
		return parser;
	}

	private InputStream open(String name) throws IOException {
		if (zip.getEntry(name) == null) {
			throw new FileNotFoundException(name);
		}
		return zip.getInputStream(zip.getEntry(name));
	}

	private void showChapter(int index) throws IOException {
		InputStream in = open(chapters.get(index));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		// Reads the whole entry into memory in 8 KB steps; the text is then decoded as UTF-8,
		// whatever encoding the chapter declares.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		// With a null base URL, relative links and images inside the chapter are not resolved
		// against entries in the zip.
		webView.loadDataWithBaseURL(null, out.toString("UTF-8"), "text/html", "UTF-8", null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_chapters) {
			String[] names = new String[chapters.size()];
			for (int i = 0; i < names.length; i++) {
				// Each label is the file name without its folders, so OEBPS/Text/ch1.xhtml shows
				// as ch1.xhtml; a label's position in the list equals its index in chapters.
				names[i] = chapters.get(i).substring(chapters.get(i).lastIndexOf('/') + 1);
			}
			new AlertDialog.Builder(this).setTitle("Chapters")
					.setItems(names, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								// which always lies within chapters, because the labels were built
								// from that list.
								showChapter(which);
							} catch (IOException e) {
								Toast.makeText(MainActivity.this, "Cannot read the e-book",
										Toast.LENGTH_LONG).show();
							}
						}
					}).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// zip stays null if opening the file failed in onCreate.
		if (zip != null) {
			try {
				zip.close();
			} catch (IOException ignored) {
			}
		}
		super.onDestroy();
	}
}
