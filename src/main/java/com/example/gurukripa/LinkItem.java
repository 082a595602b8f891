package com.example.gurukripa;

/**
 * One useful link: a display name and its address. The address is kept in the timeTable field.
 */
public class LinkItem {

    private String subject;
    private String timeTable;

    public LinkItem(String subject,String link) {
        this.subject = subject;
        this.setTimeTable(link);
    }


    public String getName() {
        return subject;
    }


    public String getLink() {
        return timeTable;
    }

    public void setTimeTable(String timeTable) {
        this.timeTable = timeTable;
    }

}
