/*
 * Opens PdfActivity on a file path passed in the pdfname extra. The first test checks that
 * previous and next move one page at a time through a two-page PDF, update the position label, and
 * disable whichever button would go past an end. The second checks that a path that is absent, or
 * that holds bytes that are not a PDF, makes the screen toast an error and finish. Files live in a
 * TemporaryFolder rule, so each test starts with an empty folder.
 */
package com.example.gurukripa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.renvaren.gurukripa.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private Activity open(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
				.putExtra("pdfname", path);
		return Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
	}

	private static String label(Activity pdf) {
		return ((TextView) pdf.findViewById(R.id.navigation_page_position_label)).getText().toString();
	}

	@Test
	public void nextAndPreviousPageThroughThePdfAndStopAtItsEnds() throws IOException {
		// newFile has already created an empty file at the target, so REPLACE_EXISTING is
		// required; a plain Files.copy would throw FileAlreadyExistsException.
		File pdf = temp.newFile("notes.pdf");
		Files.copy(Paths.get("stubs/feeds/files/cpt_accounts_notes.pdf"), pdf.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Activity viewer = open(pdf.getPath());
		Button previous = (Button) viewer.findViewById(R.id.navigation_previous);
		Button next = (Button) viewer.findViewById(R.id.navigation_next);
		assertEquals("Page 1 of 2", label(viewer));
		assertFalse(previous.isEnabled());

		next.performClick();
		assertEquals("Page 2 of 2", label(viewer));
		assertFalse(next.isEnabled());
		// Pressing next again on the last page must leave the label at page 2.
		next.performClick();
		assertEquals("Page 2 of 2", label(viewer));

		previous.performClick();
		assertEquals("Page 1 of 2", label(viewer));
		assertTrue(next.isEnabled());
		// Likewise, pressing previous again on the first page must keep page 1.
		previous.performClick();
		assertEquals("Page 1 of 2", label(viewer));
	}

	@Test
	public void aMissingOrBrokenFileIsSaidAndTheScreenCloses() throws IOException {
		File notPdf = temp.newFile("notes.pdf");
		Files.write(notPdf.toPath(), "not a pdf".getBytes());
		// One path names a file never created and the other a file of plain text. Both must lead
		// to the same toast and finish.
		String[] paths = { new File(temp.getRoot(), "missing.pdf").getPath(), notPdf.getPath() };
		for (String path : paths) {
			ShadowToast.reset();
			Activity viewer = open(path);
			assertEquals(path, "Cannot open the PDF file", ShadowToast.getTextOfLatestToast());
			assertTrue(path, viewer.isFinishing());
		}
	}
}
