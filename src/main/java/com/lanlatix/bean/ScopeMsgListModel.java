/*
 * Holds one ad plan as strings plus an int radius. It implements Serializable so it can travel
 * between screens in an Intent. Every field is a String or an int, so the whole object serializes
 * by default without custom code.
 */
package com.lanlatix.bean;

import java.io.Serializable;

/**
 * One ad plan of MSG_GET_BATCH_SCOPEMSG_PLAN_REQ "scopeMsgList". Passed to ScopeMsgDetail as
 * a Serializable extra. radius is in metres, -1 = whole city.
 */
public class ScopeMsgListModel implements Serializable {

    private String msgId;
    private String address;
    private String content;
    private String mobile;
    /**
     * The plan times and totalTime stay as text; nothing here parses them or checks that the end
     * comes after the start.
     */
    private String planStartTime;
    private String planEndTime;
    /**
     * radius is an int, so both the whole-city value -1 and metre counts fit. Code that shows it
     * as a distance must test for -1 first.
     */
    private int radius;
    private String totalTime;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
