package com.lanlatix.bean;

/**
 * One full-screen emoji of MSG_MDM_EMOJI_FULLEMOJI_LIST_REQ "list": its did and image path.
 */
public class AnimalsBean {

    private String dId;
    private String imgsList;

    public String getDId() {
        return dId;
    }

    public void setDId(String dId) {
        this.dId = dId;
    }

    public String getImgsList() {
        return imgsList;
    }

    public void setImgsList(String imgsList) {
        this.imgsList = imgsList;
    }
}
