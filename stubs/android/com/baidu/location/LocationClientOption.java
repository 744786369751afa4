// Stand-in for the Baidu location SDK (not served): the request options of a LocationClient.
package com.baidu.location;

/**
 * Only the scan span and the address flag change what the stand-in reports; the other setters
 * tune a real positioning engine and have no effect here.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;
    boolean needAddress;

    public LocationClientOption() {
    }

    public void setOpenGps(boolean openGps) {
    }

    /** The stand-in reports the configured coordinates as they are (taken as bd09ll). */
    public void setCoorType(String coorType) {
    }

    /** Below 1000 ms a single fix per start(); otherwise a fix every scanSpan ms until stop(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean needDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
