/*
 * Holds one timetable row as seven strings, copied in through the constructor and read by
 * CACPTClassAdapter when a row is drawn. Six fields have setters and the constructor routes
 * through them. subject has no setter, so it is fixed once the item is built.
 */
package com.example.gurukripa;

public class CACPTClassItem {

    private String subject;
    private String facultyTeam;
    private String batch;
    private String timeTable;
    private String remark;
    private String investmentForLearning;
    private String venue;

    /**
     * Argument order matches the order in which CACPTClass reads the JSON keys, with venue last.
     */
    public CACPTClassItem(String subject, String facultyTeam, String batch, String timeTable, String remark, String investmentForLearning, String venue) {
        // Assigned directly because subject has no setter, which leaves it unchangeable after
        // construction.
        this.subject = subject;
        setFacultyTeam(facultyTeam);
        setBatch(batch);
        setTimeTable(timeTable);
        setRemark(remark);
        setInvestmentForLearning(investmentForLearning);
        setVenue(venue);
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getSubject() {
        return subject;
    }

    public String getFacultyTeam() {
        return facultyTeam;
    }

    public void setFacultyTeam(String facultyTeam) {
        this.facultyTeam = facultyTeam;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getTimeTable() {
        return timeTable;
    }

    public void setTimeTable(String timeTable) {
        this.timeTable = timeTable;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInvestmentForLearning() {
        return investmentForLearning;
    }

    public void setInvestmentForLearning(String investmentForLearning) {
        this.investmentForLearning = investmentForLearning;
    }


}
