// Stands in for android.graphics.pdf.PdfRenderer, whose real work is native code Robolectric lacks:
// it reads the PDF's text for the page count ("/Type /Page" objects) and each page's MediaBox,
// refuses a file without a "%PDF" header or without a plain page object (IOException), and
// hands out pages shadowed by ShadowPdfRendererPage. No method of the real class that reaches
// native code runs.
package com.example.stubs;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

	private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj\\b(.*?)\\bendobj",
			Pattern.DOTALL);
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
	private static final Pattern MEDIA_BOX = Pattern.compile(
			"/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

	@RealObject
	private PdfRenderer realObject;

	// {width, height} in points, one per page
	private final List<int[]> sizes = new ArrayList<int[]>();
	private boolean closed;

	@Implementation
	protected void __constructor__(ParcelFileDescriptor input) throws IOException {
		// the stream is left open: closing it would close the caller's descriptor
		byte[] bytes = new FileInputStream(input.getFileDescriptor()).readAllBytes();
		String text = new String(bytes, StandardCharsets.ISO_8859_1);
		if (!text.startsWith("%PDF")) {
			throw new IOException("file not in PDF format or corrupted");
		}
		// a page without its own MediaBox inherits one (from its /Pages), else US Letter
		int[] inherited = mediaBox(text, new int[] {612, 792});
		Matcher object = OBJECT.matcher(text);
		while (object.find()) {
			if (PAGE.matcher(object.group(1)).find()) {
				sizes.add(mediaBox(object.group(1), inherited));
			}
		}
		if (sizes.isEmpty()) {
			// pages kept in compressed object streams (PDF 1.5+) are not seen by this stand-in
			throw new IOException("no page objects found");
		}
	}

	private static int[] mediaBox(String text, int[] fallback) {
		Matcher box = MEDIA_BOX.matcher(text);
		if (!box.find()) {
			return fallback;
		}
		return new int[] {
				Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
				Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
	}

	/**
	 * Unlike the real getPageCount, which throws IllegalStateException once the renderer is
	 * closed, this stub still answers after close().
	 */
	@Implementation
	protected int getPageCount() {
		return sizes.size();
	}

	/**
	 * The real openPage also throws IllegalStateException while an earlier page is still open;
	 * this stub lets several pages be open at once.
	 */
	@Implementation
	protected PdfRenderer.Page openPage(int index) {
		if (closed) {
			throw new IllegalStateException("Already closed");
		}
		if (index < 0 || index >= sizes.size()) {
			throw new IllegalArgumentException("Invalid page index");
		}
		return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
				ClassParameter.from(PdfRenderer.class, realObject),
				ClassParameter.from(int.class, index));
	}

	int[] size(int index) {
		return sizes.get(index);
	}

	// unlike the real close(), the descriptor is left open: closing a ParcelFileDescriptor under
	// Robolectric on JDK 17 needs --add-opens java.base/java.io=ALL-UNNAMED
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
