/*
 * Holds a banner's strings as plain fields with getters and setters. These are two platform image
 * values, subtitle, URL, name, share title and digest, title and a type. toString prints every
 * field except type.
 */
package com.lanlatix.bean;

public class BannerMarketModel {

    /**
     * Fields have no access modifier and no defaults, so each reads null until set, including from
     * same-package code.
     */
    String androidImg;
    String subTitle;
    String iosImg;
    String bannerUrl;
    String bannerName;
    String shareTitle;
    String shareDigest;
    String title;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * type is declared after its accessors and is not included in toString.
     */
    String type;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDigest() {
        return shareDigest;
    }

    public void setShareDigest(String shareDigest) {
        this.shareDigest = shareDigest;
    }

    public String getAndroidImg() {
        return androidImg;
    }

    public void setAndroidImg(String androidImg) {
        this.androidImg = androidImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }


    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getIosImg() {
        return iosImg;
    }

    public void setIosImg(String iosImg) {
        this.iosImg = iosImg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String toString() {
        // For example, androidImg "a.png" and title "T" with the rest unset give
        // BannerMarketModel{androidImg='a.png', subTitle='null', … title='T'}. Unset fields appear
        // as the text null inside quotes.
        return "BannerMarketModel{" +
                "androidImg='" + androidImg + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", iosImg='" + iosImg + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", bannerName='" + bannerName + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDigest='" + shareDigest + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
