/*
 * Holds one picture entry as three strings plus a tick flag, each with plain get/set, no
 * validation, and strings starting null.
 */
package com.lanlatix.bean;

/**
 * One own emoji or animation of MSG_MDM_EMOJI_USER_LIST_REQ / MSG_MDM_ANIMATION_USER_LIST_REQ
 * "userEmojiList". select is local tick state.
 */
public class PicSelectBean {

    private String id;
    /**
     * imgsList and imgsPixelList are single Strings, not lists, so any splitting into parts
     * happens outside this class.
     */
    private String imgsList;
    private String imgsPixelList;
    /**
     * select defaults to false, so a new entry starts unticked.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgsList() {
        return imgsList;
    }

    public void setImgsList(String imgsList) {
        this.imgsList = imgsList;
    }

    public String getImgsPixelList() {
        return imgsPixelList;
    }

    public void setImgsPixelList(String imgsPixelList) {
        this.imgsPixelList = imgsPixelList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
