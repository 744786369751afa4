/*
 * Holds four text values for a merchant row: name, address, phone number and an image address,
 * each with a getter and setter. Nothing here checks or formats them, so an unset field stays null
 * and callers handle that before display.
 */
package com.lanlatix.bean;

/**
 * One merchant row of the business list.
 */
public class BuessAllModel {

    private String itemName;
    private String address;
    private String telephone;
    private String imgurl;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
