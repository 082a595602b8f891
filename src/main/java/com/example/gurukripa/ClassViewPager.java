package com.example.gurukripa;

/**
 * Class timetables, a tab a course.
 */
public class ClassViewPager extends TabPagerActivity {

	public ClassViewPager() {
		super(new String[] { "CA CPT", "CA IPCC", "CA Final", "CA Final Full Time" },
				CACPTClass.class, CAIPCCClass.class, CAFINALClass.class, CAFinalFullTime.class);
	}
}
