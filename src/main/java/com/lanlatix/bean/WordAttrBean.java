package com.lanlatix.bean;

import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

/**
 * One token of a text being prepared for the screen: a character, or a picture token
 * "[*dddd*]" when pic is true. wordStyle, txtColor and bgColor are the device codes from
 * SpanCache (font, text colour, background colour); the spans are the ones to draw it with.
 */
public class WordAttrBean {

    private String text;
    private boolean pic;
    private int wordStyle;
    private int txtColor;
    private int bgColor;
    private int textSize;//cells the token takes: 1 half width, 2 full width
    private ImageSpan imageSpan;
    private ForegroundColorSpan foregroundColorSpan;
    private BackgroundColorSpan backgroundColorSpan;
    private StyleSpan styleSpan;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isPic() {
        return pic;
    }

    public void setPic(boolean pic) {
        this.pic = pic;
    }

    public int getWordStyle() {
        return wordStyle;
    }

    public void setWordStyle(int wordStyle) {
        this.wordStyle = wordStyle;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public ImageSpan getImageSpan() {
        return imageSpan;
    }

    public void setImageSpan(ImageSpan imageSpan) {
        this.imageSpan = imageSpan;
    }

    public ForegroundColorSpan getForegroundColorSpan() {
        return foregroundColorSpan;
    }

    public void setForegroundColorSpan(ForegroundColorSpan foregroundColorSpan) {
        this.foregroundColorSpan = foregroundColorSpan;
    }

    public BackgroundColorSpan getBackgroundColorSpan() {
        return backgroundColorSpan;
    }

    public void setBackgroundColorSpan(BackgroundColorSpan backgroundColorSpan) {
        this.backgroundColorSpan = backgroundColorSpan;
    }

    public StyleSpan getStyleSpan() {
        return styleSpan;
    }

    public void setStyleSpan(StyleSpan styleSpan) {
        this.styleSpan = styleSpan;
    }
}
