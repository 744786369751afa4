/*
 * Holds one circle ad as ten String fields with getters and setters and no logic. Two prices sit
 * side by side, expectedPrice and factsPrice, both as text, so any difference between them must be
 * worked out by parsing in the caller. status is stored as text, so checks must use string values
 * such as "0", not numbers.
 */
package com.lanlatix.bean;

/**
 * One circle ad of MSG_SCOPSENDING_LIST_REQ "scopeSendingList". status "0" waiting, "1" done,
 * "2" cancelled. longitude, latitude and scope are only set locally after an edit.
 */
public class CricleMessageModel {

    private String adId;
    private String context;
    private String expectedPrice;
    private String factsPrice;
    /**
     * Plan times are text, and nothing here enforces that the start comes before the end.
     */
    private String planStartTime;
    private String planEndTime;
    private String status;
    /**
     * Coordinates are text and must be parsed before any map use. On a bean that was never edited
     * they are null, so guard against null before parsing.
     */
    private String longitude;
    private String latitude;
    private String scope;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getExpectedPrice() {
        return expectedPrice;
    }

    public void setExpectedPrice(String expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public String getFactsPrice() {
        return factsPrice;
    }

    public void setFactsPrice(String factsPrice) {
        this.factsPrice = factsPrice;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
