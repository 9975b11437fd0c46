package com.evmetro.znj.mine.mainpage.model;


/** A picture of a user's photo wall. */
public class MainPageImageBean {
    private int id;
    /**
     * Pictures added from the app are saved as BASE_URL + "gdmmImg/get?aid=" URLs.
     */
    private String imgUrl;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
