/*
 * Holds one personal message as plain data, with a getter and setter per field. Every field is
 * text, so status is checked against "0" by string equality and createTime is shown as received.
 */
package com.lanlatix.bean;

/**
 * One personal message of the message list. status "0" = unread.
 */
public class MyMessageModel {

    private String id;
    private String title;
    private String status;
    private String createTime;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
