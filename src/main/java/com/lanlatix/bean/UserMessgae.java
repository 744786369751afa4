/*
 * Holds the logged-in user's profile as sixteen string fields and turns itself into JSON text
 * through toString. fastjson uses the accessors both ways: on write it reads each getter, and on
 * parse it calls the matching setter. A field without a getter and setter pair would drop out of
 * the stored text. Renaming an accessor also changes its JSON key, so stored text that uses the
 * old key no longer fills that field.
 */
package com.lanlatix.bean;

import com.alibaba.fastjson.JSON;

/**
 * The logged-in user as kept in the "UserMessage" preference: Params.getMessage parses it
 * back with fastjson, so toString() returns this object's JSON. passWord is the digest
 * password (Base64 of the hex MD5, or the third-party uin). deviceType "0" = no device,
 * type "0" = sub-account of someone else's device, gender "0"/"1", interestTags is the JSON
 * array of InterestsBean.
 */
public class UserMessgae {

    private String phoneNo;
    private String passWord;
    private String userId;
    private String nickName;
    private String imagePath;
    private String deviceType;
    private String driverName;
    private String driverStatus;
    private String type;
    private String birthday;
    private String gender;
    private String devVersion;
    /**
     * interestTags is a String holding JSON. It is written as a quoted string inside this object's
     * JSON, not as a nested array, so reading the tags takes a second parse.
     */
    private String interestTags;
    private String showName;
    private String idNo;
    private String equipmentContent;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public String getInterestTags() {
        return interestTags;
    }

    public void setInterestTags(String interestTags) {
        this.interestTags = interestTags;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getEquipmentContent() {
        return equipmentContent;
    }

    public void setEquipmentContent(String equipmentContent) {
        this.equipmentContent = equipmentContent;
    }

    @Override
    public String toString() {
        // fastjson's default toJSONString leaves out null fields, so a value never set comes back
        // null after parsing, not as "".
        return JSON.toJSONString(this);
    }
}
