package com.example.gurukripa;

/**
 * One useful link: a display name and its address.
 */
public class LinkItem {

    private String name;
    private String link;

    public LinkItem(String name,String link) {
        this.name = name;
        this.setLink(link);
    }


    public String getName() {
        return name;
    }


    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
