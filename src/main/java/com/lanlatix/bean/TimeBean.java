/*
 * Holds one time slot as start and end strings; nothing checks their format or that the end
 * follows the start.
 */
package com.lanlatix.bean;

/**
 * One time slot of an ad being sent.
 */
public class TimeBean {

    private String startTime;
    private String endTime;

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
}
