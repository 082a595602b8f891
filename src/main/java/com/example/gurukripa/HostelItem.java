/*
 * Holds the six text values of one hostel, which HostelsFragment reads from its JSON and
 * HostelsAdapter shows; of these, only the name has no setter.
 */
package com.example.gurukripa;

/**
 * One hostel row. The getters return the fields in constructor order: name, address, area, city,
 * pin and mobile number.
 */
public class HostelItem {

	private String name;
	private String address;
	private String area;
	private String city;
	private String pin;
	private String mobileNo;

	/**
	 * Five values go through their setters, but name is assigned directly because it has no
	 * setter.
	 */
	public HostelItem(String name, String address, String area, String city, String pin, String mobileNo){
		this.name = name;
		setAddress(address);
		setArea(area);
		setCity(city);
		setPin(pin);
		setMobileNo(mobileNo);
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
}
