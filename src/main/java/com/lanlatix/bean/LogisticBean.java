/*
 * Pairs a logistics type with a logistics number, both kept as strings, so leading zeros or
 * letters in the number are kept exactly as given.
 */
package com.lanlatix.bean;

public class LogisticBean {

    private String logisticalType;
    private String logisticalNum;

    public String getLogisticalType() {
        return logisticalType;
    }

    public void setLogisticalType(String logisticalType) {
        this.logisticalType = logisticalType;
    }

    public String getLogisticalNum() {
        return logisticalNum;
    }

    public void setLogisticalNum(String logisticalNum) {
        this.logisticalNum = logisticalNum;
    }
}
