/*
 * Plain holder for one picture folder, written through setters and read by the album popup for its
 * name, count and picture path.
 */
package com.lanlatix.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册（一个图片文件夹）：名称、张数、一张图片的路径、封面图片的id和其中的图片
 */
public class PhotoAibum {

    private String name;
    /*张数，十进制字符串*/
    private String count;
    private String path;
    /*封面图片的MediaStore id*/
    private int bitmap;
    /**
     * Starts empty and has no setter, so callers fill it by adding to the list that getBitList()
     * returns.
     */
    private List<PhotoItem> bitList = new ArrayList<PhotoItem>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public List<PhotoItem> getBitList() {
        return bitList;
    }
}
