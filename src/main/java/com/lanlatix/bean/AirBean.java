/*
 * Holds a plate code, an air switch value and an sn string, with getters, setters and a toString
 * that prints all three.
 */
package com.lanlatix.bean;

public class AirBean {
    @Override
    public String toString() {
        // For example, plateCode "A1", airSwitch "1" and sn "S" give AirBean{plateCode='A1',
        // airSwitch='1', sn='S'}. A null field prints as 'null' inside the quotes.
        return "AirBean{" +
                "plateCode='" + plateCode + '\'' +
                ", airSwitch='" + airSwitch + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }

    /**
     * Package-private, so code in com.lanlatix.bean can bypass the setters.
     */
    String plateCode;
    /**
     * Like plateCode, these have no access modifier.
     */
    String airSwitch;
    String sn;

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAirSwitch() {
        return airSwitch;
    }

    public void setAirSwitch(String airSwitch) {
        this.airSwitch = airSwitch;
    }
}
