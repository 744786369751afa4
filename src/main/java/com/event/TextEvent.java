package com.event;

/**
 * Plain text that replaces the receiver's input. getText and getContent return the same text.
 */
public class TextEvent {

    private String text;

    public String getText() {
        return text;
    }

    public String getContent() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
