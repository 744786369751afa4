/*
 * Holds one coupon as plain text fields plus a boolean tick flag, with a getter and setter for
 * each field and no other logic. Every value, including price and the two times, stays a String,
 * so callers do any numeric or date handling. Any field that is never set stays null.
 */
package com.lanlatix.bean;

/**
 * One coupon of MSG_GET_USE_COUPON_LIST_REQ "list". select is local tick state, not sent by
 * the server.
 */
public class AvailableCouponBean {

    private String id;
    private String title;
    private String price;
    private String intro;
    private String startTime;
    private String endTime;
    private String belongShopName;
    /**
     * Typed as one String, so the scope arrives and is stored as a single text value and is not
     * split into items.
     */
    private String useScopeList;
    /**
     * Defaults to false, so a newly built coupon is unticked until setSelect(true) is called.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBelongShopName() {
        return belongShopName;
    }

    public void setBelongShopName(String belongShopName) {
        this.belongShopName = belongShopName;
    }

    public String getUseScopeList() {
        return useScopeList;
    }

    public void setUseScopeList(String useScopeList) {
        this.useScopeList = useScopeList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
