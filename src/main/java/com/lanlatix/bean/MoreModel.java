package com.lanlatix.bean;

/**
 * One row of the device settings menu: title, icon and the screen it opens.
 */
public class MoreModel {

    private int imageid;
    private String str;
    private Class<?> aClass;
    private String statusStr;

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public Class<?> getaClass() {
        return aClass;
    }

    public void setaClass(Class<?> aClass) {
        this.aClass = aClass;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
