/*
 * Checks the announcements screen, grid entry 1. Its first tab must list two student items and its
 * second tab two member items, with each checked row's title, date and description matching fixed
 * expected text.
 */
package com.example.gurukripa;

import static com.example.gurukripa.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.renvaren.gurukripa.R;

import org.junit.Test;

public class AnnouncementsTest extends OnlineTest {

	@Test
	public void studentAndMemberTabsListTheirAnnouncements() {
		Activity announcements = fromGrid(1);
		ListView students = list(tab(announcements, 0).getView(), R.id.student_list);
		assertEquals(2, students.getAdapter().getCount());
		// Row 1 is the second student item. Each list's size is asserted before any of its rows is
		// read.
		View student = row(students, 1);
		assertEquals("IPCC mock test", text(student, R.id.st_title));
		assertEquals("02-05-2014", text(student, R.id.st_date));
		assertEquals("Full syllabus mock test on Sunday at 9 am in Hall A.", text(student, R.id.st_descr));
		ListView members = list(tab(announcements, 1).getView(), R.id.member_list);
		assertEquals(2, members.getAdapter().getCount());
		View member = row(members, 0);
		assertEquals("CPE seminar on Companies Act 2013", text(member, R.id.mem_title));
		assertEquals("20-04-2014", text(member, R.id.mem_date));
		assertEquals("A four hour seminar for members; CPE credit as per ICAI norms.",
				text(member, R.id.mem_descr));
	}
}
