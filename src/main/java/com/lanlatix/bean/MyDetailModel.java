/*
 * Holds one record of a change in amount: a source plate, the amount, a time and a change type.
 * All four are package-private Strings stored exactly as set.
 */
package com.lanlatix.bean;

public class MyDetailModel {
    String vehicleName;//来源车牌
    /**
     * The amount stays text and is never parsed, so a value such as "-5.00" keeps its sign and
     * decimals as given.
     */
    String occurAmount;//变化金额
    String createTime;//日期
    String occurType;//变化类型

    @Override
    public String toString() {
        // Wraps each field in single quotes, so a null field prints as 'null' and cannot be told
        // apart from the text "null".
        return "MyDetailModel{" +
                "vehicleName='" + vehicleName + '\'' +
                ", occurAmount='" + occurAmount + '\'' +
                ", createTime='" + createTime + '\'' +
                ", occurType='" + occurType + '\'' +
                '}';
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getOccurType() {
        return occurType;
    }

    public void setOccurType(String occurType) {
        this.occurType = occurType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOccurAmount() {
        return occurAmount;
    }

    public void setOccurAmount(String occurAmount) {
        this.occurAmount = occurAmount;
    }
}
