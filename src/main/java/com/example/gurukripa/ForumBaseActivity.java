/*
 * Three tabs, each title paired with the fragment class at the same position.
 */
package com.example.gurukripa;

/**
 * Student corner: hostels, useful links and book sellers.
 */
public class ForumBaseActivity extends TabPagerActivity {

	public ForumBaseActivity() {
		super(new String[] { "Hostels", "Useful Links", "Book Sellers" },
				HostelsFragment.class, LinksFragment.class, SellerFragment.class);
	}
}
