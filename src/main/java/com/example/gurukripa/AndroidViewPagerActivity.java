/*
 * Passes TabPagerActivity four tab titles and the four classes shown under them, paired by
 * position.
 */
package com.example.gurukripa;

/**
 * Books, a tab a course.
 */
public class AndroidViewPagerActivity extends TabPagerActivity {

	public AndroidViewPagerActivity() {
		super(new String[] { "CA CPT", "CA IPCC", "CA Final", "CA Professional" },
				CACPT.class, CAINTER.class, CAFINAL.class, CA_Professional.class);
	}
}
