/*
 * Holds one ad as text fields plus two lists: the time windows it runs in and the emoji picture
 * URLs. bitmapBeans carries the pictures loaded for those URLs. Getters return the stored lists
 * themselves, so a caller that adds to getBitmapBeans() changes this bean's state directly.
 * Setters store the given list reference without copying it.
 */
package com.lanlatix.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of MSG_GET_AD_MESSAGE_LIST_REQ "adMessageList". scope is in metres.
 */
public class CircleAllBean {

    private String id;
    private String address;
    private String content;
    private String scope;
    private String status;
    /**
     * Null unless set; each entry is one start/end pair, so an ad running in two windows carries
     * two TimeListBean items.
     */
    private List<TimeListBean> timeList;
    private List<String> emojiUrlList;
    /**
     * Pictures loaded for emojiUrlList, filled by CommonUtils.loadImagesForTokens.
     * Not part of the reply; starts empty so the size check against emojiUrlList works.
     */
    private ArrayList<BitmapBean> bitmapBeans = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    public List<String> getEmojiUrlList() {
        return emojiUrlList;
    }

    public void setEmojiUrlList(List<String> emojiUrlList) {
        this.emojiUrlList = emojiUrlList;
    }

    public ArrayList<BitmapBean> getBitmapBeans() {
        return bitmapBeans;
    }

    /**
     * Replaces the list outright; passing null makes getBitmapBeans() return null and removes the
     * empty starting list that the size check relies on.
     */
    public void setBitmapBeans(ArrayList<BitmapBean> bitmapBeans) {
        this.bitmapBeans = bitmapBeans;
    }

    /**
     * One time window of an ad, kept as two text values with no parsing and no ordering check
     * between them.
     */
    public static class TimeListBean {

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
}
