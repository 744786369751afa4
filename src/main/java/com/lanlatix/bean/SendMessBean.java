/*
 * Holds a message's content, image list, sequence id, creation time, show-seconds value, a list of
 * BitmapBean entries and a TextView. Because it keeps a TextView, an instance holds that view and
 * its Context for as long as the bean lives. It is not Serializable.
 */
package com.lanlatix.bean;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SendMessBean {
    /**
     * Unlike bitmapBeans, this list starts null until setImgList runs.
     */
    private List<String> imgList;

    private String content;

    private String msgSeqId ;
    private String createTime ;
    /**
     * Kept as text, so a caller needing a duration must parse it.
     */
    private String showSeconds ;
    /**
     * Starts as an empty ArrayList, so callers can add to it without a null check. That holds
     * until setBitmapBeans replaces it, possibly with null.
     */
    private ArrayList<BitmapBean> bitmapBeans = new ArrayList<>();
    private TextView mTv;

    public TextView getmTv() {
        return mTv;
    }

    public void setmTv(TextView mTv) {
        this.mTv = mTv;
    }

    public ArrayList<BitmapBean> getBitmapBeans() {
        return bitmapBeans;
    }

    public void setBitmapBeans(ArrayList<BitmapBean> bitmapBeans) {
        this.bitmapBeans = bitmapBeans;
    }

    public String getShowSeconds() {
        return showSeconds;
    }

    public void setShowSeconds(String showSeconds) {
        this.showSeconds = showSeconds;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMsgSeqId() {
        return msgSeqId;
    }

    public void setMsgSeqId(String msgSeqId) {
        this.msgSeqId = msgSeqId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
