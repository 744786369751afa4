/*
 * Holds one received message: its content, reply time, income value and two int flags, sended and
 * played. The flags are plain ints with no range check, so any value besides 0 and 1 is stored as
 * given.
 */
package com.lanlatix.bean;

public class ReicveMessageModel {
    
    String content;
    int sended; //显示是否需要闪动，0，不闪动；1，闪动；
    int played;       //显示是否已经播放过，0未播放；1，已播放；
    String replyTime;        //回复收到信息的时间
    String income;

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getSended() {
        return sended;
    }

    public void setSended(int sended) {
        this.sended = sended;
    }

    @Override
    public String toString() {
        // The int flags print inside single quotes like the String fields, for example sended='1'.
        return "ReicveMessageModel{" +
                "content='" + content + '\'' +
                ", sended='" + sended + '\'' +
                ", played='" + played + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", income='" + income + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
