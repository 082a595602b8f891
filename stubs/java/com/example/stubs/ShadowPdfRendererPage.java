// Stands in for android.graphics.pdf.PdfRenderer.Page, whose real work is native code Robolectric
// lacks: a page of ShadowPdfRenderer, sized by its MediaBox, that renders as blank white.
package com.example.stubs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {

	private int index;
	private int width;
	private int height;
	private boolean closed;

	@Implementation
	protected void __constructor__(PdfRenderer renderer, int index) {
		ShadowPdfRenderer shadow = Shadow.extract(renderer);
		this.index = index;
		width = shadow.size(index)[0];
		height = shadow.size(index)[1];
	}

	@Implementation
	protected int getIndex() {
		return index;
	}

	@Implementation
	protected int getWidth() {
		return width;
	}

	@Implementation
	protected int getHeight() {
		return height;
	}

	/**
	 * destClip, transform and renderMode are ignored and the whole bitmap goes white, where the
	 * real render draws within the clip under the transform.
	 */
	@Implementation
	protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
		if (closed) {
			throw new IllegalStateException("Already closed");
		}
		destination.eraseColor(Color.WHITE);
	}

	@Implementation
	protected void close() {
		if (closed) {
			throw new IllegalStateException("Already closed");
		}
		closed = true;
	}

	@Implementation
	protected void finalize() {
	}
}
