package com.lanlatix.bean;

/**
 * One scrolling notice of MSG_HOME_PAGE_REQ "notificationList".
 */
public class HomeNotifyBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
