/*
 * Holds one goods row of the mall list as plain data, with a getter and setter for each field.
 * price and buyers are kept as the text received, so any sorting or arithmetic on them needs
 * parsing first.
 */
package com.lanlatix.bean;

/**
 * One goods of MSG_APPMALL_GOODSLIST_REQ "goodsList". buyers is the number of buyers.
 */
public class MarketFirst {

    private String id;
    private String name;
    private String price;
    private String themeImg;
    /**
     * A count kept as text, so a blank value must be handled before parsing.
     */
    private String buyers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getThemeImg() {
        return themeImg;
    }

    public void setThemeImg(String themeImg) {
        this.themeImg = themeImg;
    }

    public String getBuyers() {
        return buyers;
    }

    public void setBuyers(String buyers) {
        this.buyers = buyers;
    }
}
