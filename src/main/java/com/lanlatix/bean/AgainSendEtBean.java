/*
 * Holds one record as Strings: message type and sequence, address, latitude, longitude, total and
 * daily budget, error code, description, type, version, scope and create time. It also holds a
 * list of ScopeInfoEntity, each with content, a sub-batch id and a list of TimeArrayEntity
 * start/end string pairs. Only createTime starts non-null; every other field reads null until its
 * setter runs. Both nested types are inner (non-static) classes, so each instance is tied to an
 * instance of its enclosing class.
 */
package com.lanlatix.bean;

import java.util.List;

public class AgainSendEtBean {
    /**
     * Starts non-null, so getCreateTime can be used without a null check unless setCreateTime is
     * given null.
     */
    private String createTime = "";

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String msgType;
    private String address;
    /**
     * The budgets are Strings, so no numeric parsing or range check happens here. A caller doing
     * arithmetic must parse them and handle a null or non-numeric value.
     */
    private String totalBudget;
    /**
     * Latitude and longitude are also Strings, so no coordinate range is enforced.
     */
    private String latitude;
    private String errorCode;
    private String description;
    private String type;
    private String version;
    /**
     * Null until setScopeInfo runs. The setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<ScopeInfoEntity> scopeInfo;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTotalBudget(String totalBudget) {
        this.totalBudget = totalBudget;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setScopeInfo(List<ScopeInfoEntity> scopeInfo) {
        this.scopeInfo = scopeInfo;
    }

    /**
     * Setters here come before the fields they write. Instance field order in Java does not affect
     * this, since the fields exist before any method runs.
     */
    public void setDailyBudget(String dailyBudget) {
        this.dailyBudget = dailyBudget;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setMsgSeq(String msgSeq) {
        this.msgSeq = msgSeq;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String dailyBudget;
    private String scope;
    private String msgSeq;
    private String longitude;

    public String getMsgType() {
        return msgType;
    }

    public String getAddress() {
        return address;
    }

    public String getTotalBudget() {
        return totalBudget;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public List<ScopeInfoEntity> getScopeInfo() {
        return scopeInfo;
    }

    public String getDailyBudget() {
        return dailyBudget;
    }

    public String getScope() {
        return scope;
    }

    public String getMsgSeq() {
        return msgSeq;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Being an inner class, its implicit constructor takes the enclosing AgainSendEtBean as a
     * hidden argument. It must be created as outer.new ScopeInfoEntity(), not with a plain new
     * from static code.
     */
    public class ScopeInfoEntity {

        private String content;
        private String subBatchId;
        private List<TimeArrayEntity> timeArray;

        public void setTimeArray(List<TimeArrayEntity> timeArray) {
            this.timeArray = timeArray;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSubBatchId(String subBatchId) {
            this.subBatchId = subBatchId;
        }

        public List<TimeArrayEntity> getTimeArray() {
            return timeArray;
        }

        public String getContent() {
            return content;
        }

        public String getSubBatchId() {
            return subBatchId;
        }

        /**
         * Also an inner class, of ScopeInfoEntity. Building one therefore needs a ScopeInfoEntity,
         * which in turn needs an AgainSendEtBean.
         */
        public class TimeArrayEntity {

            /**
             * The times are unparsed Strings. Nothing checks their format or that startTime comes
             * before endTime.
             */
            private String startTime;
            private String endTime;

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
