/*
 * Keeps the three strings unchanged; mark and rank stay text, so nothing here sorts or compares
 * them as numbers.
 */
package com.example.gurukripa;

/**
 * One topper: name, mark and rank (empty when the topper has none).
 */
public class GemsItem {

	private String name;
	private String mark;
	private String rank;

	public GemsItem(String name, String mark, String rank) {
		this.name = name;
		this.mark = mark;
		this.rank = rank;
	}

	public String getName() {
		return name;
	}

	public String getMark() {
		return mark;
	}

	public String getRank() {
		return rank;
	}
}
