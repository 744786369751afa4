/*
 * Collects the strings of an application form: four image URLs, four further image strings, a
 * charge type, vehicle id, full name, id number, licence number, plate code, vehicle type, models,
 * and an appointment location and time. It implements Serializable with a fixed serialVersionUID,
 * so a whole instance can pass through Java object serialization. Three fields start as empty
 * strings and the rest start null. Every field is a plain String behind a getter and setter, with
 * no checks.
 */
package com.lanlatix.bean;

import java.io.Serializable;

public class ApplyEvmeTroModel implements Serializable {

    /**
     * Fields have no access modifier, so same-package code can assign them without going through
     * the setters.
     */
    String idNoPositiveUrl;
    String idNoNegativeUrl;
    String vehicleLicenceUrl;
    String vehicleUrl;
    /**
     * These four fields are typed String, so whatever they carry is serialised as text along with
     * the rest of the form.
     */
    String mBitmapIDPositive;
    String mBitmapIDOtherSide;
    String mBitmapDrivingLicense;
    String mBitmapCar;
    String chargeType;
    /**
     * vehicleID, userFullname and idNo start non-null. Their getters therefore return a String
     * until a setter is given null.
     */
    String vehicleID = "";
    String userFullname = "";
    String idNo = "";
    String vehicleLicenceNo;
    String plateCode;
    String vehicleType;
    String models;

    /**
     * On deserialisation Java compares this value with the stream's. If they match, added fields
     * read as null and removed ones are skipped. If they differ, the read fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public String getAppointmentLocation() {
        return appointmentLocation;
    }

    public void setAppointmentLocation(String appointmentLocation) {
        this.appointmentLocation = appointmentLocation;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    /**
     * These two fields are not transient, so they are serialised like the others. Declaring them
     * after their accessors has no effect.
     */
    String appointmentLocation;
    String appointmentTime;

    public String getIdNoPositiveUrl() {
        return idNoPositiveUrl;
    }

    public void setIdNoPositiveUrl(String idNoPositiveUrl) {
        this.idNoPositiveUrl = idNoPositiveUrl;
    }

    public String getIdNoNegativeUrl() {
        return idNoNegativeUrl;
    }

    public void setIdNoNegativeUrl(String idNoNegativeUrl) {
        this.idNoNegativeUrl = idNoNegativeUrl;
    }

    public String getVehicleLicenceUrl() {
        return vehicleLicenceUrl;
    }

    public void setVehicleLicenceUrl(String vehicleLicenceUrl) {
        this.vehicleLicenceUrl = vehicleLicenceUrl;
    }

    public String getVehicleUrl() {
        return vehicleUrl;
    }

    public void setVehicleUrl(String vehicleUrl) {
        this.vehicleUrl = vehicleUrl;
    }

    public String getmBitmapIDPositive() {
        return mBitmapIDPositive;
    }

    public void setmBitmapIDPositive(String mBitmapIDPositive) {
        this.mBitmapIDPositive = mBitmapIDPositive;
    }

    public String getmBitmapIDOtherSide() {
        return mBitmapIDOtherSide;
    }

    public void setmBitmapIDOtherSide(String mBitmapIDOtherSide) {
        this.mBitmapIDOtherSide = mBitmapIDOtherSide;
    }

    public String getmBitmapDrivingLicense() {
        return mBitmapDrivingLicense;
    }

    public void setmBitmapDrivingLicense(String mBitmapDrivingLicense) {
        this.mBitmapDrivingLicense = mBitmapDrivingLicense;
    }

    public String getmBitmapCar() {
        return mBitmapCar;
    }

    public void setmBitmapCar(String mBitmapCar) {
        this.mBitmapCar = mBitmapCar;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

    public String getUserFullname() {
        return userFullname;
    }

    public void setUserFullname(String userFullname) {
        this.userFullname = userFullname;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getVehicleLicenceNo() {
        return vehicleLicenceNo;
    }

    public void setVehicleLicenceNo(String vehicleLicenceNo) {
        this.vehicleLicenceNo = vehicleLicenceNo;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    /**
     * Static, so it exposes the constant without an instance. Static fields are not part of the
     * serialised state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
