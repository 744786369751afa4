/*
 * Holds one forum post as plain data, with a getter and setter for each private field; the nested
 * ImgListBean carries each picture's address and size, so a JSON reader that works through
 * accessors can fill the post and its pictures from one reply object. Nothing here checks or
 * converts values. Every count and flag stays text, so code that needs a number must parse it and
 * cope with a blank or non-numeric value.
 */
package com.lanlatix.bean;

import java.util.List;

/**
 * The whole MSG_GET_FORUM_POST_DETAIL_REQ reply: one forum post. isPraise "0" = not yet
 * praised by this user; praiseNum and pvNum are counts as text.
 */
public class InvitationDetailBean {

    private String title;
    private String content;
    private String createTime;
    private String headImg;
    private String nickname;
    private String userId;
    /**
     * Left null unless the reply supplies it, since no default is set here, so check for null and
     * for an empty list before reading a picture.
     */
    private List<ImgListBean> imgList;
    /**
     * Kept as text, so compare it with "0" by string equality rather than by parsing.
     */
    private String isPraise;
    private String praiseNum;
    private String pvNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getPvNum() {
        return pvNum;
    }

    public void setPvNum(String pvNum) {
        this.pvNum = pvNum;
    }

    /**
     * width and height are pixel counts as text.
     */
    public static class ImgListBean {

        private String imgurl;
        /**
         * Text, not int, so code that sizes a picture from width and height must parse both and
         * handle a blank value first.
         */
        private String width;
        private String height;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
