/*
 * Plain holder for one play-detail row; all three values, including the count and the price, are
 * kept as strings, so any arithmetic needs parsing first.
 */
package com.lanlatix.bean;

/**
 * One row of MSG_AD_MESSAGE_BROADCAST_REQ "droadcastDetailsLists" (ad play details).
 */
public class AdPlayDetailBean {

    private String createTime;
    private String playCount;
    private String totalPrice;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
