/*
 * Tests the e-book screen, grid entry 6, and its reader activity. Downloads behave like the PDF
 * ones: success turns Download Now into View Epub, the state survives reopening, and View Epub
 * starts the reader with the file path. read builds the reader with Epubadapter's filename extra
 * and an optional page extra. shown returns the HTML last loaded into its WebView, which the tests
 * search for chapter headings. An unreadable file must raise a toast and finish the reader.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;

import com.example.epub.MainActivity;
import com.renvaren.gurukripa.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class EbookTest extends OnlineTest {

	/**
	 * Gives each test a fresh folder that is deleted after the test.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private View firstRow() {
		return row(list(tab(fromGrid(6), 0).getView(), R.id.epubdownloadlist), 0);
	}

	private Activity read(File epub, int page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra(Epubadapter.FILENAME_EXTRA, epub.getPath());
		// Page 0 leaves the extra out. The first reader test shows this opens the first chapter.
		if (page > 0) {
			intent.putExtra(Epubadapter.PAGE_EXTRA, page);
		}
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static String shown(Activity reader) {
		// Returns the data of the last loadDataWithBaseURL call, which is where the reader puts
		// its content.
		return shadowOf((WebView) reader.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
	}

	private File accounts() throws IOException {
		File epub = temp.newFile("accounts.epub");
		// newFile has already created an empty file, so the copy must replace it.
		Files.copy(Paths.get("stubs/feeds/epub/accounts.epub"), epub.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return epub;
	}

	@Test
	public void downloadNowSavesTheEpubAndThenViewEpubOpensIt() {
		View row = firstRow();
		assertEquals("Accounting Standards at a Glance", text(row, R.id.epub_name));
		assertEquals("Download Now", text(row, R.id.epub_button1));
		row.findViewById(R.id.epub_button1).performClick();

		DownloadManager.Request request = finishDownload(DownloadManager.STATUS_SUCCESSFUL);
		assertEquals("http://www.renvaren.com/epub/get.php?file=accounts.epub",
				shadowOf(request).getUri().toString());
		// The file is saved under an EPUB folder, and the reader is later given the matching
		// external-storage path.
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("/EPUB/accounts.epub"));
		assertEquals("View Epub", text(row, R.id.epub_button1));

		View again = firstRow();
		assertEquals("View Epub", text(again, R.id.epub_button1));
		again.findViewById(R.id.epub_button1).performClick();
		Intent reader = shadowOf((Activity) again.getContext()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("/mnt/sdcard/EPUB/accounts.epub", reader.getStringExtra(Epubadapter.FILENAME_EXTRA));
	}

	@Test
	public void twoDownloadsAreEachMarkedWhenTheirOwnEnds() {
		ActivityController<? extends Activity> ebooks = screen(6);
		ShadowLooper.idleMainLooper();
		ListView list = list(tab(ebooks.get(), 0).getView(), R.id.epubdownloadlist);
		View first = row(list, 0);
		View second = row(list, 1);
		first.findViewById(R.id.epub_button1).performClick();
		second.findViewById(R.id.epub_button1).performClick();
		assertEquals(2, downloadReceivers());
		ebooks.pause();
		assertEquals(0, downloadReceivers());
		ebooks.resume();
		finishDownload(0, DownloadManager.STATUS_SUCCESSFUL);
		assertEquals("View Epub", text(first, R.id.epub_button1));
		assertEquals("Download Now", text(second, R.id.epub_button1));
	}

	@Test
	public void theReaderShowsTheFirstChapterAndTheChosenOne() throws IOException {
		File epub = accounts();
		Activity reader = read(epub, 0);
		assertTrue(shown(reader).contains("Chapter 1: Accounting Concepts"));

		shadowOf(reader).clickMenuItem(R.id.menu_chapters);
		AlertDialog chapters = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, shadowOf(chapters).getItems().length);
		// Items are zero-based: item 2 is the third of three chapters.
		shadowOf(chapters).clickOnItem(2);
		assertTrue(shown(reader).contains("Chapter 3: Inventory Valuation"));

		// A page extra of 1 opens the second chapter, so the extra works as a zero-based chapter
		// index.
		assertTrue(shown(read(epub, 1)).contains("Chapter 2: Depreciation Accounting"));
	}

	@Test
	public void anUnreadableEbookIsSaidAndTheScreenCloses() throws IOException {
		File epub = temp.newFile("notes.epub");
		// An EPUB is a zip container, so bytes that are not a zip make the file unreadable.
		Files.write(epub.toPath(), "not a zip".getBytes());
		Activity reader = read(epub, 0);
		assertEquals("Cannot read the e-book", ShadowToast.getTextOfLatestToast());
		// The reader must both tell the user and finish itself rather than stay open without
		// content.
		assertTrue(reader.isFinishing());
	}
}
