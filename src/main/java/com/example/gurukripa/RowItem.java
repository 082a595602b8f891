/*
 * Holds eight book strings unchanged from the constructor to the getters: image is a picture URL
 * that LazyAdapter loads, and url is the link its button opens. All values, price and pages
 * included, stay text as given, and an item cannot change after construction.
 */
package com.example.gurukripa;

/**
 * One book of the books feed, shown by LazyAdapter.
 */
public class RowItem {

	private String title;
	private String image;
	private String author;
	private String edition;
	private String price;
	private String pages;
	private String description;
	private String url;

	public RowItem(String title, String image, String author, String edition, String price, String pages, String description, String url) {
		this.title = title;
		this.image = image;
		this.author = author;
		this.edition = edition;
		this.price = price;
		this.pages = pages;
		this.description = description;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getAuthor() {
		return author;
	}

	public String getEdition() {
		return edition;
	}

	public String getPrice() {
		return price;
	}

	public String getPages() {
		return pages;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
