/*
 * Holds one dated amount entry as two strings with accessors; unlike several sibling beans it is
 * not Serializable.
 */
package com.lanlatix.bean;

public class DriverCoinsModel {
    String occureDate;
    String occurAmount;

    public String getOccureDate() {
        return occureDate;
    }

    public void setOccureDate(String occureDate) {
        this.occureDate = occureDate;
    }

    public String getOccurAmount() {
        return occurAmount;
    }

    public void setOccurAmount(String occurAmount) {
        this.occurAmount = occurAmount;
    }

    /**
     * Lists occurAmount before occureDate, the reverse of their declaration order.
     */
    @Override
    public String toString() {
        return "DriverCoinsModel{" +
                "occurAmount='" + occurAmount + '\'' +
                ", occureDate='" + occureDate + '\'' +
                '}';
    }
}
