package com.lanlatix.bean;

/**
 * One boot-screen ad of MSG_GET_BOOT_SCREEN_LIST_REQ "data.list". time is how many seconds
 * it stays on screen.
 */
public class PageAdBean {

    private String imgUrl;
    private int time;
    private String viewUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
