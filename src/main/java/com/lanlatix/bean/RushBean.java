/*
 * Holds one flash-sale item as descriptive strings plus a countdown in milliseconds and four split
 * parts. Nothing here keeps the parts in step with countTime. Whatever updates the countdown must
 * also set day, hour, min and second, or the shown values go stale.
 */
package com.lanlatix.bean;

/**
 * One flash sale of MSG_APPMALL_HOMEPAGE_REQ "rushList". countTime is the milliseconds left
 * to the start or end; MallFrag splits it into day, hour, min and second once a second.
 */
public class RushBean {

    private String id;
    private String name;
    private String img;
    private String price;
    private String marketPrice;
    /**
     * price, marketPrice and stock are strings, so any arithmetic or comparison on them needs
     * parsing first.
     */
    private String stock;
    private String startTime;
    private String endTime;
    /**
     * countTime is a long because an int would overflow past 2147483647 ms, about 24.8 days.
     */
    private long countTime;
    /**
     * The parts are stored, not worked out on read. For example, countTime 90061000 splits into
     * whole units as day 1, hour 1, min 1 and second 1, and the caller must set each one.
     */
    private long day;
    private long hour;
    private long min;
    private long second;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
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

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public long getHour() {
        return hour;
    }

    public void setHour(long hour) {
        this.hour = hour;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }
}
