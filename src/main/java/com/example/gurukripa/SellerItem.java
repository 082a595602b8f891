package com.example.gurukripa;

/**
 * One seller row. The constructor arguments come back in order from getName, getCity and
 * getMobileNo, whatever the field names.
 */
public class SellerItem {
	private String subject;
	private String timeTable;
	private String investmentForLearning;
public SellerItem(String sub,String time,String investment)
{
	subject=sub;
setTimeTable(time);
	setInvestmentForLearning(investment);
}
public String getName()
{
  return subject;
}
public String getCity()
{
  return timeTable;
}
public void setTimeTable(String timeTable) {
	this.timeTable = timeTable;
}
public String getMobileNo()
{
  return investmentForLearning;
}
public void setInvestmentForLearning(String investmentForLearning) {
	this.investmentForLearning = investmentForLearning;
}
}
