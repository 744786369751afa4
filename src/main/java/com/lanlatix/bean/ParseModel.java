package com.lanlatix.bean;

/**
 * One saved phrase of the "SENDMESSAGEPARES" preference list.
 */
public class ParseModel {

    private String phrase;

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }
}
