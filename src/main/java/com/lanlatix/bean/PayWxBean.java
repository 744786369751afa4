/*
 * Holds the payment fields of a reply as seven plain strings, with a getter and setter for each
 * and no checks or conversion. Every field starts null until it is set, so a caller copying them
 * out gets null for any field the reply lacked.
 */
package com.lanlatix.bean;

/**
 * The WeChat payment part of the MSG_CONTINUED_PAYMENT_ORDER_REQ reply, copied into a PayReq.
 */
public class PayWxBean {

    private String appid;
    private String partnerId;
    private String prepayId;
    /**
     * packageValue and timestamp stay as the text received; nothing here parses or reformats them.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    /**
     * sign is only stored beside the other fields and is not checked or recomputed here.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
