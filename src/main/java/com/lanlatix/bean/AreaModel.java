package com.lanlatix.bean;

/**
 * A county of the province/city/county picker, filled by hand from the area JSON.
 */
public class AreaModel {

    private String countyCode;
    private String countyName;

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }
}
