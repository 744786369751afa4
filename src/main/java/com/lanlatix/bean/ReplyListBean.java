/*
 * Holds one forum reply as strings, plus a reference to another instance of the same class for the
 * reply it answers, so replies can form a chain through replyInfo. All fields are plain get/set
 * with no checks. Counts and flags such as praiseNum and isPraise are kept as text, so callers
 * must parse them wherever they need a number or a boolean.
 */
package com.lanlatix.bean;

/**
 * One reply of MSG_GET_FORUM_POST_REPLY_LIST_REQ "postReplyList". replyInfo is the earlier
 * reply it answers, of the same shape (content "" when it answers the post itself);
 * replyFloorNum is set on that inner one.
 */
public class ReplyListBean {

    private String replyId;
    private String postId;
    private String userId;
    private String nickname;
    private String headImg;
    private String content;
    private String createTime;
    /**
     * isPraise is a String rather than a boolean, so it holds whatever text the reply carries, and
     * comparisons must be made on that text.
     */
    private String isPraise;
    private String praiseNum;
    private String replyFloorNum;
    /**
     * replyInfo stays null when nothing sets it, so code that reads its content or replyFloorNum
     * has to check it first; this class puts no bound on how deep the nesting goes.
     */
    private ReplyListBean replyInfo;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getReplyFloorNum() {
        return replyFloorNum;
    }

    public void setReplyFloorNum(String replyFloorNum) {
        this.replyFloorNum = replyFloorNum;
    }

    public ReplyListBean getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(ReplyListBean replyInfo) {
        this.replyInfo = replyInfo;
    }
}
