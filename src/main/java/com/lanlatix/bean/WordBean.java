package com.lanlatix.bean;

/**
 * One token of a standby text JSON array (StandDisplayBean.contentJson). type "0" is a
 * picture given by did (and img, its picture URL); otherwise word is text drawn with the
 * color and bgColor codes and the font code (font "1" bold, others the family of that code).
 */
public class WordBean {

    private String word;
    private String color;
    private String bgColor;
    private String font;
    private String type;
    private String did;
    private String img;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
