package com.lanlatix.bean;

/**
 * One gallery banner of the old home page reply "BannerList".
 */
public class FirstGallayModel {

    private String imgUrl;
    private String pageUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
