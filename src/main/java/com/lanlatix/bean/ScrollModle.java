/*
 * Pairs a scroll mode type with its value as Serializable Strings.
 */
package com.lanlatix.bean;

import java.io.Serializable;

public class ScrollModle implements  Serializable{
    String scrollModeType;
    String scrollModeValue;

    @Override
    public String toString() {
        // Prints the value before the type under a fixed label, not getClass(), so renaming the
        // class does not change the output.
        return "SsrollModle{" +
                "scrollModeValue='" + scrollModeValue + '\'' +
                ", scrollModeType='" + scrollModeType + '\'' +
                '}';
    }

    public String getScrollModeValue() {
        return scrollModeValue;
    }

    public void setScrollModeValue(String scrollModeValue) {
        this.scrollModeValue = scrollModeValue;
    }

    public String getScrollModeType() {
        return scrollModeType;
    }

    public void setScrollModeType(String scrollModeType) {
        this.scrollModeType = scrollModeType;
    }
}
