/*
 * Gathers a plan's mobile number, creator id, address, start, end and total time strings, content,
 * emoji image URLs, a message id, a radius and a list of BitmapBean entries, each behind a plain
 * getter and setter. Only bitmapBeans starts non-null. The other reference fields start as null
 * and the ints start at 0, so callers must set what they later read.
 */
package com.lanlatix.bean;

import java.util.ArrayList;
import java.util.List;

public class AdPlanBean {

    private String mobile;//手机号
    private int createUserId;//id
    private String address;//地址
    /**
     * The start and end times are kept as Strings, so nothing here checks that start precedes end
     * or that totalTime matches their gap.
     */
    private String planStartTime;//开始时间
    private String planEndTime;//结束时间
    private String totalTime;//总时间
    private String content;//内容
    /**
     * This list is null until setEmojiUrlList runs. The setter stores the caller's list reference,
     * so later changes to that list show through here.
     */
    private List<String> emojiUrlList;//图片
    private int msgId;
    /**
     * The radius is a plain int with no range check, so 0 or a negative value is stored as given.
     */
    private int radius;//范围

    /**
     * Starts as an empty ArrayList, so getBitmapBeans does not return null unless setBitmapBeans
     * is given null.
     */
    private ArrayList<BitmapBean> bitmapBeans = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding to the result changes this bean.
     */
    public ArrayList<BitmapBean> getBitmapBeans() {
        return bitmapBeans;
    }

    public void setBitmapBeans(ArrayList<BitmapBean> bitmapBeans) {
        this.bitmapBeans = bitmapBeans;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getEmojiUrlList() {
        return emojiUrlList;
    }

    public void setEmojiUrlList(List<String> emojiUrlList) {
        this.emojiUrlList = emojiUrlList;
    }


}
