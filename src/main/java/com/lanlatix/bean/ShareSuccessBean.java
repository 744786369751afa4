/*
 * Holds one invited user as mobile, sn and dateTime strings with plain get/set. No field is
 * checked or parsed, so dateTime keeps whatever text form it arrived in.
 */
package com.lanlatix.bean;

/**
 * One invited user of MSG_GET_PULL_NEW_LIST_REQ "data.userPullNewList".
 */
public class ShareSuccessBean {

    private String mobile;
    private String sn;
    private String dateTime;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
