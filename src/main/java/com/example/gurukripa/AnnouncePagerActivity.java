/*
 * Two tabs, and each title pairs with the class at the same position.
 */
package com.example.gurukripa;

/**
 * Announcements for students and for members.
 */
public class AnnouncePagerActivity extends TabPagerActivity {

	public AnnouncePagerActivity() {
		super(new String[] { "Student", "Member" },
				Student.class, member.class);
	}
}
