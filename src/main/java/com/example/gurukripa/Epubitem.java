/*
 * Keeps id, name, description and url exactly as passed; only getters are offered, so an item
 * never changes after construction.
 */
package com.example.gurukripa;

/**
 * One e-book of the e-book feed, shown by Epubadapter.
 */
public class Epubitem {

	private String id;
	private String name;
	private String description;
	private String url;

	public Epubitem(String id, String name, String description, String url) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
