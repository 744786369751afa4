/*
 * Holds one withdrawal record's id, creation time, amount, status and re-upload flag as strings,
 * read and written through plain getters and setters with no parsing or checks.
 */
package com.lanlatix.bean;

/**
 * One withdrawal of MSG_GET_APPLYCASH_LIST_REQ "applyCashList". isReUploadPhoto "1" asks for
 * the proof photo again.
 */
public class WithdrawalsStateBean {

    private String id;
    private String createTime;
    /**
     * The amount stays text as received, so any arithmetic or formatting needs the caller to parse
     * it first.
     */
    private String price;
    private String status;
    /**
     * A string flag compared as text. It is null when the record carried no such field.
     */
    private String isReUploadPhoto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsReUploadPhoto() {
        return isReUploadPhoto;
    }

    public void setIsReUploadPhoto(String isReUploadPhoto) {
        this.isReUploadPhoto = isReUploadPhoto;
    }
}
