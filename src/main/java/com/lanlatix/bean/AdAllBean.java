/*
 * Holds an int error code and a nested AdData. AdData pairs a string switch flag with a list of
 * PageAdBean entries. Nothing is defaulted or checked, so data, isSwitch and list each read null
 * until set.
 */
package com.lanlatix.bean;

import java.util.List;

public class AdAllBean {

    private int errorCode;
    private AdData data;

    public static class AdData {
        /**
         * This field has no access modifier, so code in the same package can read or write it
         * without the getter and setter.
         */
        String isSwitch;

        public String getIsSwitch() {
            return isSwitch;
        }

        public void setIsSwitch(String isSwitch) {
            this.isSwitch = isSwitch;
        }

        private List<PageAdBean> list;

        public List<PageAdBean> getList() {
            return list;
        }

        public void setList(List<PageAdBean> list) {
            this.list = list;
        }
    }

    public AdData getData() {
        return data;
    }

    public void setData(AdData data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
