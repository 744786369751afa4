/*
 * Holds one post the user has replied to, as plain data with a getter and setter per field. postId
 * identifies the post, and the other fields are texts and an image address kept exactly as
 * received.
 */
package com.lanlatix.bean;

/**
 * One post the user replied to, from MSG_GET_FORUM_POST_REPLY_JOIN_REQ "replyJoinList".
 * createTime is "yyyy-MM-dd HH:mm:ss".
 */
public class MyInvitationBean {

    private String postId;
    private String title;
    private String content;
    private String nickname;
    private String headImg;
    /**
     * Kept as text in the pattern above, so sorting or age checks must first parse it with that
     * same pattern.
     */
    private String createTime;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
