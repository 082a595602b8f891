/*
 * A single tab titled E-Books, holding Epubfunction, so the pager has only one page.
 */
package com.example.gurukripa;

/**
 * E-books to download and read.
 */
public class EpubViewPagerActivity extends TabPagerActivity {

	public EpubViewPagerActivity() {
		super(new String[] { "E-Books" },
				Epubfunction.class);
	}
}
