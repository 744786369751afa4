package com.lanlatix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One phrase of MSG_MDM_PHRASE_LIST_REQ "sysPhraseList" / "userPhraseList". content may hold
 * emoji tokens "[*dddd*]"; imgList has one "type,url" entry per token. Parcelable because
 * PhraseItemFrag gets its list through putParcelableArrayList.
 */
public class PhraseItemBean implements Parcelable {

    private String id;
    /**
     * Starts as "" so the blank row PhraseFrag adds to an empty user list draws no text (the
     * adapter skips drawing only for "").
     */
    private String content = "";
    private List<String> imgList;
    private boolean select;
    /**
     * Pictures loaded for imgList by CommonUtils.loadImagesForTokens. Not part of the reply and
     * not written to the Parcel: a copy starts empty and loads them again.
     */
    private ArrayList<BitmapBean> bitmapBeans = new ArrayList<>();

    public PhraseItemBean() {
    }

    /**
     * Reads in the order writeToParcel writes: id, content, imgList, select.
     */
    protected PhraseItemBean(Parcel in) {
        id = in.readString();
        content = in.readString();
        imgList = in.createStringArrayList();
        select = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<BitmapBean> getBitmapBeans() {
        return bitmapBeans;
    }

    public void setBitmapBeans(ArrayList<BitmapBean> bitmapBeans) {
        this.bitmapBeans = bitmapBeans;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeStringList(imgList);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhraseItemBean> CREATOR = new Creator<PhraseItemBean>() {
        @Override
        public PhraseItemBean createFromParcel(Parcel in) {
            return new PhraseItemBean(in);
        }

        @Override
        public PhraseItemBean[] newArray(int size) {
            return new PhraseItemBean[size];
        }
    };
}
