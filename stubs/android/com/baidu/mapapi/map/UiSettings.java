// Stand-in for the Baidu map SDK (not served): the map's gesture and control settings.
package com.baidu.mapapi.map;

public class UiSettings {

    UiSettings() {
    }

    /** The stand-in draws no compass, so there is nothing to switch. */
    public void setCompassEnabled(boolean enabled) {
    }
}
