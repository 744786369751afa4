/*
 * Holds a context string and a playTime string with accessors and a toString that prints both in
 * declaration order.
 */
package com.lanlatix.bean;

public class GuangGaoModel {
 /**
  * Package-private, so classes in com.lanlatix.bean can use it without the getter.
  */
 String context;
 String playTime;

    @Override
    public String toString() {
        return "GuangGaoModel{" +
                "context='" + context + '\'' +
                ", playTime='" + playTime + '\'' +
                '}';
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
