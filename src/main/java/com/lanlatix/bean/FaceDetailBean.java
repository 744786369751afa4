package com.lanlatix.bean;

/**
 * One picture of an emoji package, from MSG_MDM_EMOJI_PREVIEW_REQ "list".
 */
public class FaceDetailBean {

    private String imgsList;

    public String getImgsList() {
        return imgsList;
    }

    public void setImgsList(String imgsList) {
        this.imgsList = imgsList;
    }
}
