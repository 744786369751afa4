/*
 * Holds a switch type, an sn, a plate code, break content text and a list of image strings, each
 * with a getter and setter. Every field starts null, so imgList must be set before anything is
 * added to it.
 */
package com.lanlatix.bean;

import java.util.ArrayList;

public class Brake {
    private String switchType;

    public ArrayList<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the given ArrayList itself. Later changes by the caller show through getImgList, and
     * passing null makes the getter return null.
     */
    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    private ArrayList<String> imgList;
    private String sn;
    private String plateCode;

    public String getBreakContent() {
        return breakContent;
    }

    public void setBreakContent(String breakContent) {
        this.breakContent = breakContent;
    }

    private String breakContent;

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public String getSwitchType() {
        return switchType;
    }

    public String getSn() {
        return sn;
    }

    public String getPlateCode() {
        return plateCode;
    }
}
