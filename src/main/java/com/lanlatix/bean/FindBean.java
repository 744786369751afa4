/*
 * Holds one moment's author name, text, creation time, avatar path, image list and a url, each
 * with a getter and setter and no logic. The image list is kept by reference and is null until
 * set. Callers must therefore check for null as well as for an empty list before showing pictures.
 */
package com.lanlatix.bean;

import java.util.List;

/**
 * One moment of MSG_SNS_MOMENTS_LIST_REQ "list". headUrl is a path below the upload host;
 * imgUrlList holds image URLs.
 */
public class FindBean {

    private String name;
    private String content;
    private String createTime;
    private String headUrl;
    private List<String> imgUrlList;
    /**
     * url is held apart from the avatar and the image list, and is stored exactly as given.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
