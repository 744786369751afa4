/*
 * Holds a plate code and whether it receives messages, both as Strings. toString prints
 * isReceiveMsg before plateCode, the reverse of field order.
 */
package com.lanlatix.bean;

public class ReceiveMSGModel {
    String plateCode;//车牌
    String isReceiveMsg;//是否接受信息
    @Override
    public String toString() {
        return "ReceiveMSGModel [isReceiveMsg=" + isReceiveMsg + ", plateCode=" + plateCode + "]";
    }

    public String getIsReceiveMsg() {
        return isReceiveMsg;
    }

    public void setIsReceiveMsg(String isReceiveMsg) {
        this.isReceiveMsg = isReceiveMsg;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }


}
