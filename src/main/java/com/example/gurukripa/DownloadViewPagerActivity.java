package com.example.gurukripa;

/**
 * Latest downloads for students, a tab a course.
 */
public class DownloadViewPagerActivity extends TabPagerActivity {

	public DownloadViewPagerActivity() {
		super(new String[] { "CA CPT", "CA IPCC", "CA Final", "CA Professional" },
				CACPTDownload.class, CAIPCDownload.class, CAFINALDownload.class, PROFESSIONALDownload.class);
	}
}
