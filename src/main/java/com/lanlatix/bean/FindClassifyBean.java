/*
 * Holds one moment of the newer list: category name, text, author nickname and avatar, view count,
 * time, a sort flag, a url and a list of images. Each image carries its own type flag. Flags and
 * counts are all Strings, so pageView needs parsing before arithmetic, and sort and imgType are
 * matched as text.
 */
package com.lanlatix.bean;

import java.util.List;

/**
 * One moment of MSG_SNS_MOMENTS_NEW_LIST_REQ "momentsList". sort "1" marks a banner-style
 * entry; avatar and imgurl are paths below the upload host.
 */
public class FindClassifyBean {

    private String id;
    private String typeName;
    private String content;
    private String avatar;
    private String userNickName;
    /**
     * Each element pairs a path with its imgType. A null list and an empty list both mean there
     * are no pictures to show, but only the empty one is safe to iterate.
     */
    private List<ImgUrlListBean> imgUrlList;
    private String pageView;
    private String time;
    private String sort;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public List<ImgUrlListBean> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<ImgUrlListBean> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * imgType "0" is a landscape picture.
     */
    public static class ImgUrlListBean {

        private String imgurl;
        /**
         * Test with "0".equals(imgType) so that a null imgType counts as not landscape instead of
         * throwing.
         */
        private String imgType;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getImgType() {
            return imgType;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }
    }
}
