/*
 * Holds a colour string, an image number, an image URL and an Android Bitmap, each with a getter
 * and setter. saveColor begins with a fixed default, so getSaveColor is non-null before any set.
 * imgUrl and bitmap start null, and animalImgNum starts at 0.
 */
package com.lanlatix.bean;

import android.graphics.Bitmap;

public class AnimalPicBean {


    /**
     * A blank grid: 16 × 16 "f" codes, as CheckView saves an untouched grid; setSaveColor replaces
     * it whole.
     */
    private String saveColor = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
    private int animalImgNum;
    private String imgUrl;
    /**
     * The Bitmap reference is stored as given, not copied, so any change made to that object
     * elsewhere is seen through getBitmap.
     */
    private Bitmap bitmap;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAnimalImgNum() {
        return animalImgNum;
    }

    public void setAnimalImgNum(int animalImgNum) {
        this.animalImgNum = animalImgNum;
    }

    public String getSaveColor() {
        return saveColor;
    }

    public void setSaveColor(String saveColor) {
        this.saveColor = saveColor;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
