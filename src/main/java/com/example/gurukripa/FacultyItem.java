/*
 * Carries eleven profile strings from the constructor to the getters without checking or changing
 * them, and an item cannot change afterwards. The constructor's argument order, from imageurl
 * first to reconi last, is the only link between a caller's values and these fields. A caller must
 * keep that order: swapping two strings still compiles but shows each value in the other's place.
 */
package com.example.gurukripa;

/**
 * One faculty profile; every value is the string read from the feed.
 */
public class FacultyItem {

	private String imageurl;
	private String name;
	private String subject;
	private String award;
	private String pucli;
	private String other;
	private String email;
	private String mobile;
	private String quali;
	private String exp;
	private String reconi;

	public FacultyItem(String imageurl, String name, String subject, String award, String pucli, String other, String email, String mobile, String quali, String exp, String reconi) {
		this.imageurl = imageurl;
		this.name = name;
		this.subject = subject;
		this.award = award;
		this.pucli = pucli;
		this.other = other;
		this.email = email;
		this.mobile = mobile;
		this.quali = quali;
		this.exp = exp;
		this.reconi = reconi;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getName() {
		return name;
	}

	public String getSubject() {
		return subject;
	}

	public String getAward() {
		return award;
	}

	public String getPucli() {
		return pucli;
	}

	public String getOther() {
		return other;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	public String getQuali() {
		return quali;
	}

	public String getExp() {
		return exp;
	}

	public String getReconi() {
		return reconi;
	}
}
