/*
 * Holds one row of the forum post list as plain data, with a getter and setter for each field.
 * Unlike the detail bean, it carries postId to identify the post, a reply count and the layout
 * flags isTop and imgShowType. Its nested ImgListBean is a separate type from
 * InvitationDetailBean.ImgListBean, so pictures from the two replies cannot be passed in place of
 * each other.
 */
package com.lanlatix.bean;

import java.util.List;

/**
 * One forum post of MSG_GET_FORUM_POST_LIST_REQ "postList". Counts are numbers as text;
 * isTop "1" pins the post, imgShowType "0" shows a single picture small.
 */
public class InvitationListBean {

    private String postId;
    private String title;
    private String nickname;
    private String headImg;
    private String createTime;
    private List<ImgListBean> imgList;
    /**
     * Only "0" is given a meaning above; any other value is passed through untouched for the
     * screen to interpret.
     */
    private String imgShowType;
    private String isPraise;
    /**
     * A text flag, so compare it with "1" as a string.
     */
    private String isTop;
    private String praiseNum;
    private String pvNum;
    /**
     * replyNum, praiseNum and pvNum are text counts; parse them before any arithmetic, such as
     * adding one after a new reply.
     */
    private String replyNum;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public String getImgShowType() {
        return imgShowType;
    }

    public void setImgShowType(String imgShowType) {
        this.imgShowType = imgShowType;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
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

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    /**
     * Carries only imgurl, so a list row knows no picture size and a layout must not wait for
     * width or height here.
     */
    public static class ImgListBean {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
