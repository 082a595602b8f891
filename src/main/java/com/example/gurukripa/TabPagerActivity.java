/*
 * Base for tabbed pager screens. Subclasses pass parallel arrays of tab titles and fragment
 * classes to the constructor. onCreate builds a ViewPager whose adapter instantiates fragments[i]
 * by class name for page i. Tabs and pages are kept in step both ways: onTabSelected moves the
 * pager, and the page listener selects the tab. Tabs are added only after the adapter and listener
 * are set.
 */
package com.example.gurukripa;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renvaren.gurukripa.R;

/**
 * A screen of swiped pages, one fragment each, with an action-bar tab per page. The pagers that
 * SplashActivity's grid starts only name their tabs and fragments.
 */
public abstract class TabPagerActivity extends FragmentActivity implements ActionBar.TabListener {

	/**
	 * Tab labels, index-aligned with fragments. The loop in onCreate adds one tab per title.
	 */
	private String[] titles;
	/**
	 * One fragment class per page. getCount uses this array's length while the tabs come from
	 * titles, so the two arrays are expected to have the same length.
	 */
	private Class<?>[] fragments;
	private ViewPager viewPager;

	/**
	 * titles[i] is the tab of the page that fragments[i] shows.
	 */
	public TabPagerActivity(String[] titles, Class<?>... fragments) {
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager);
		viewPager = (ViewPager) findViewById(R.id.pager);
		final ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#029d63")));
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Fragment.instantiate creates the fragment by class name through its public
				// no-argument constructor, so each listed class needs one.
				return Fragment.instantiate(TabPagerActivity.this,
						fragments[position].getName());
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		// Swiping to a page selects its tab
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Selecting the tab calls onTabSelected, which sets the same pager item again.
				actionBar.setSelectedNavigationItem(position);
			}
		});
		// Adding the first tab to a tab-mode action bar selects it. That calls onTabSelected and
		// sets pager item 0, which is why viewPager is assigned before this loop.
		for (String title : titles) {
			actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab positions match page indexes because the tabs were added in titles order.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
