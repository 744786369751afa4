/*
 * Holds one picture's MediaStore id, path and time exactly as passed to the constructor; select
 * starts false.
 */
package com.lanlatix.Photo;

/**
 * 相册里的一张图片：MediaStore的id、文件路径、加入时间
 */
public class PhotoItem {

    private int photoID;
    private String path;
    /*加入相册的时间（MediaStore DATE_ADDED，秒）*/
    private long time;
    private boolean select;

    public PhotoItem(int id, String path, long time) {
        this.photoID = id;
        this.path = path;
        this.time = time;
        this.select = false;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }
}
