package com.lanlatix.bean;

/**
 * Plain result of the SMS and register calls: errorCode 0 = success, description is shown.
 */
public class ReturnMode {

    private int errorCode;
    private String description;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
