package com.example.gurukripa;

/**
 * One seller row. The constructor arguments come back in order from getName, getCity and
 * getMobileNo.
 */
public class SellerItem {
	private String name;
	private String city;
	private String mobileNo;
public SellerItem(String name,String city,String mobileNo)
{
	this.name=name;
setCity(city);
	setMobileNo(mobileNo);
}
public String getName()
{
  return name;
}
public String getCity()
{
  return city;
}
public void setCity(String city) {
	this.city = city;
}
public String getMobileNo()
{
  return mobileNo;
}
public void setMobileNo(String mobileNo) {
	this.mobileNo = mobileNo;
}
}
