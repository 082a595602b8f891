/*
 * Holds the six strings of one download exactly as they were passed to the constructor. Nothing is
 * checked or changed, and there are no setters, so an item never changes after it is made.
 */
package com.example.gurukripa;

/**
 * One downloadable PDF of the downloads feed, shown by DownAdapter.
 */
public class DownItem {

	private String name;
	private String subject;
	private String course;
	private String id;
	private String url;
	private String description;

	public DownItem(String name, String subject, String course, String id, String url, String description) {
		this.name = name;
		this.subject = subject;
		this.course = course;
		this.id = id;
		this.url = url;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getSubject() {
		return subject;
	}

	public String getCourse() {
		return course;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}
}
