/*
 * Holds one reply addressed to the user, as plain data with a getter and setter per field. Unlike
 * the other forum beans, createTime is a java.util.Date, so the JSON reader must turn the reply's
 * time into a Date, and any code that shows it must format it.
 */
package com.lanlatix.bean;

import java.util.Date;

/**
 * One reply to the user, from MSG_GET_FORUM_POST_REPLY_MESSAGE_REQ "postReplyMessageList".
 * myContent is the user's own text that was replied to; floorNum and replyId go back into
 * MSG_ADD_FORUM_POST_REPLY_REQ when answering it.
 */
public class MyInvitationMessBean {

    private String postId;
    /**
     * Kept as text so that they can be sent back exactly as they were received.
     */
    private String replyId;
    private String floorNum;
    private String nickname;
    private String content;
    private String myContent;
    /**
     * Date is mutable and the getter hands out this same object, so changing the returned value
     * changes this bean.
     */
    private Date createTime;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMyContent() {
        return myContent;
    }

    public void setMyContent(String myContent) {
        this.myContent = myContent;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
