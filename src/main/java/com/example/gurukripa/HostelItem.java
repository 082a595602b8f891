package com.example.gurukripa;

/**
 * The getters return the fields in constructor order: getName subject, getAddress facultyTeam,
 * getArea batch, getCity timeTable, getPin remark, getMobileNo investmentForLearning.
 */
public class HostelItem {

	private String subject;
	private String facultyTeam;
	private String batch;
	private String timeTable;
	private String remark;
	private String investmentForLearning;

	public HostelItem(String subject, String facultyTeam, String batch, String timeTable, String remark, String investmentForLearning){
		this.subject = subject;
		setFacultyTeam(facultyTeam);
		setBatch(batch);
		setTimeTable(timeTable);
		setRemark(remark);
		setInvestmentForLearning(investmentForLearning);
	}

	public String getName() {
		return subject;
	}

	public String getAddress() {
		return facultyTeam;
	}
	public void setFacultyTeam(String facultyTeam) {
		this.facultyTeam = facultyTeam;
	}

	public String getArea() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getCity() {
		return timeTable;
	}

	public void setTimeTable(String timeTable) {
		this.timeTable = timeTable;
	}

	public String getPin() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMobileNo() {
		return investmentForLearning;
	}

	public void setInvestmentForLearning(String investmentForLearning) {
		this.investmentForLearning = investmentForLearning;
	}
}
