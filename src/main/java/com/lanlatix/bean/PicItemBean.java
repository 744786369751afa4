/*
 * Holds one picture entry: ids, an image-list string, a pixel-list string, a type and an optional
 * Bitmap. Its text fields travel through an Android Parcel. writeToParcel writes id, imgsList,
 * imgsPixelList, type and dId in that order, and the Parcel constructor reads them back in the
 * same order. The bitmap is not written, so a copy rebuilt through CREATOR has a null bitmap.
 */
package com.lanlatix.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 多个图片的封装类
 */
@SuppressWarnings("ALL")
public class PicItemBean implements Parcelable {

    private String id;
    /**
     * Starts empty rather than null, but the Parcel constructor overwrites it with whatever was
     * written, which can be null.
     */
    private String imgsList = "";
    private String imgsPixelList;
    private String type;
    private String dId;
    private Bitmap bitmap;

    public PicItemBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side without the other puts
     * each field's text into the wrong field.
     */
    protected PicItemBean(Parcel in) {
        id = in.readString();
        imgsList = in.readString();
        imgsPixelList = in.readString();
        type = in.readString();
        dId = in.readString();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getImgsList() {
        return imgsList;
    }

    public void setImgsList(String fiPath) {
        this.imgsList = fiPath;
    }

    public String getImgsPixelList() {
        return imgsPixelList;
    }

    public void setImgsPixelList(String imgsPixel) {
        this.imgsPixelList = imgsPixel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDId() {
        return dId;
    }

    public void setDId(String dId) {
        this.dId = dId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imgsList);
        dest.writeString(imgsPixelList);
        dest.writeString(type);
        dest.writeString(dId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<PicItemBean> CREATOR = new Creator<PicItemBean>() {
        @Override
        public PicItemBean createFromParcel(Parcel in) {
            return new PicItemBean(in);
        }

        @Override
        public PicItemBean[] newArray(int size) {
            return new PicItemBean[size];
        }
    };
}
