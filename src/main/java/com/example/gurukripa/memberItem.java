/*
 * Reuses sudentItem's three fields and getters unchanged. Only the type differs, so member lists
 * can hold their own item type.
 */
package com.example.gurukripa;

/**
 * One announcement for members: a title, a date and a description, as a student's.
 */
public class memberItem extends sudentItem {

	public memberItem(String title, String date, String description) {
		super(title, date, description);
	}
}
