package com.lanlatix.bean;

/**
 * One device of MSG_GET_NEW_DEFAULT_MESSAGE_REQ "deviceListMap" with its standby text.
 * contentJson is a JSON array of WordBean as text, "" when none is set.
 */
public class StandDisplayBean {

    private String sn;
    private String plateCode;
    private String tranMethod;
    private String contentJson;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public String getTranMethod() {
        return tranMethod;
    }

    public void setTranMethod(String tranMethod) {
        this.tranMethod = tranMethod;
    }

    public String getContentJson() {
        return contentJson;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }
}
