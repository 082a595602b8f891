/*
 * Opens the file named by the extra read-only, hands the descriptor to a PdfRenderer, and from
 * then on draws one page at a time through showPage. renderer and page are the shared state. Only
 * one page may be open at a time, so showPage closes the previous page before opening the next,
 * and onDestroy closes the page before the renderer. The buttons move current by one within 0 to
 * the page count minus 1.
 */
package com.example.gurukripa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaren.gurukripa.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows a downloaded PDF (extra "pdfname", a file path) one page at a time, with
 * previous/next buttons and a "Page i of n" label.
 */
public class PdfActivity extends Activity {

	private PdfRenderer renderer;
	private PdfRenderer.Page page;
	private ImageView image;
	private Button previous;
	private Button next;
	private TextView label;
	private int current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pdf);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#029d63")));
		image = (ImageView) findViewById(R.id.pdf_image);
		previous = (Button) findViewById(R.id.navigation_previous);
		next = (Button) findViewById(R.id.navigation_next);
		label = (TextView) findViewById(R.id.navigation_page_position_label);

		ParcelFileDescriptor fd = null;
		try {
			fd = ParcelFileDescriptor.open(new File(getIntent().getStringExtra("pdfname")),
					ParcelFileDescriptor.MODE_READ_ONLY);
			renderer = new PdfRenderer(fd);
		} catch (IOException e) {
			// the renderer owns the descriptor only once it opened
			if (fd != null) {
				try {
					fd.close();
				} catch (IOException ignored) {
				}
			}
			Toast.makeText(this, "Cannot open the PDF file", Toast.LENGTH_LONG).show();
			finish();
			// Returning here keeps the listeners and showPage(0) from running with no renderer.
			return;
		}

		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (current > 0) {
					showPage(current - 1);
				}
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 5 pages, next works up to index 3 and moves to 4, the last page.
				if (current < renderer.getPageCount() - 1) {
					showPage(current + 1);
				}
			}
		});
		showPage(0);
	}

	// draws page index on a white bitmap and updates the label and buttons
	private void showPage(int index) {
		if (page != null) {
			page.close();
		}
		page = renderer.openPage(index);
		current = index;
		// The bitmap takes the page's size in points, one pixel per point, so an A4 page of 595 by
		// 842 points gives a 595 by 842 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Rendering leaves uncovered areas transparent, so the white fill gives every page a paper
		// background.
		bitmap.eraseColor(Color.WHITE);
		page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
		image.setImageBitmap(bitmap);
		int count = renderer.getPageCount();
		label.setText("Page " + (index + 1) + " of " + count);
		// The buttons are disabled at either end, and the click handlers check the bounds as well.
		previous.setEnabled(index > 0);
		next.setEnabled(index < count - 1);
	}

	@Override
	protected void onDestroy() {
		if (page != null) {
			page.close();
		}
		if (renderer != null) {
			renderer.close();
		}
		super.onDestroy();
	}
}
