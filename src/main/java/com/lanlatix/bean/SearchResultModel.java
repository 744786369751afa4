package com.lanlatix.bean;

/**
 * One place suggestion of the map search. longitude and latitude stay null for suggestions
 * without a point.
 */
public class SearchResultModel {

    private String key;
    private String address;
    private String longitude;
    private String latitude;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
