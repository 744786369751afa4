package com.lanlatix.bean;

/**
 * One car brand of MSG_GET_CAR_BRAND_REQ "list". zip_code is the initial letter the list is
 * grouped by.
 */
public class BrandBean {

    private int id;
    private String name;
    private String zip_code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }
}
