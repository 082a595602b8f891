/*
 * Pairs a drawable with the title shown under it in one grid cell; both are set once and read back
 * unchanged by CustomGridViewAdapter.
 */
package com.example.gurukripa;

import android.graphics.drawable.Drawable;

/**
 * One icon of the home grid: its picture and the title shown under it.
 */
public class Item {

	private Drawable image;
	private String title;

	public Item(Drawable image, String title) {
		this.image = image;
		this.title = title;
	}

	public Drawable getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
