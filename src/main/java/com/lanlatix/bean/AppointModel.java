/*
 * Plain holder for one station row with getter and setter pairs; distance is the only numeric
 * field and is 0.0 when never set, while the text fields stay null.
 */
package com.lanlatix.bean;

/**
 * One service station row of the appointment list. Distance is in kilometres.
 */
public class AppointModel {

    private String stationName;
    private String address;
    private String contactNo;
    private double distance;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
