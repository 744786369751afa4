/*
 * Pairs a scroll speed type with its value as Serializable Strings with plain accessors.
 */
package com.lanlatix.bean;

import java.io.Serializable;

public class ScrollSpeedModle implements Serializable {
    String scrollSpeedType;
    String scrollSpeedValue;

    @Override
    public String toString() {
        // Prints the value before the type under a fixed label, so the text stays the same if the
        // class is renamed.
        return "ScrollSpeedModle{" +
                "scrollSpeedValue='" + scrollSpeedValue + '\'' +
                ", scrollSpeedType='" + scrollSpeedType + '\'' +
                '}';
    }

    public String getScrollSpeedValue() {
        return scrollSpeedValue;
    }

    public void setScrollSpeedValue(String scrollSpeedValue) {
        this.scrollSpeedValue = scrollSpeedValue;
    }

    public String getScrollSpeedType() {
        return scrollSpeedType;
    }

    public void setScrollSpeedType(String scrollSpeedType) {
        this.scrollSpeedType = scrollSpeedType;
    }
}
