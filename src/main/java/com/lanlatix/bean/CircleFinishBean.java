/*
 * Holds one record as six string fields plus a nested ScopeDetailBeanEntity for a single scope,
 * with plain accessors and no checks, conversions or defaults. Fields are null until set, and
 * getters hand back the same reference that was stored. It has the same fields as CircleCancelBean
 * and CircleWaitBean but is a separate type, and it is not Serializable.
 */
package com.lanlatix.bean;

public class CircleFinishBean {

    /**
     * Times and budgets are strings, so callers must parse them before doing arithmetic or
     * ordering; nothing here interprets them.
     */
    private String maxTime;
    private String advertisingDetail;
    private String totalBudget;
    private String createTime;
    private String scopeBatchNo;
    /**
     * Stays null until setScopeDetailBean runs, so reading its fields needs a null check.
     */
    private ScopeDetailBeanEntity scopeDetailBean;
    private String consumerBudget;

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public void setAdvertisingDetail(String advertisingDetail) {
        this.advertisingDetail = advertisingDetail;
    }

    public void setTotalBudget(String totalBudget) {
        this.totalBudget = totalBudget;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setScopeBatchNo(String scopeBatchNo) {
        this.scopeBatchNo = scopeBatchNo;
    }

    public void setScopeDetailBean(ScopeDetailBeanEntity scopeDetailBean) {
        this.scopeDetailBean = scopeDetailBean;
    }

    public void setConsumerBudget(String consumerBudget) {
        this.consumerBudget = consumerBudget;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public String getAdvertisingDetail() {
        return advertisingDetail;
    }

    public String getTotalBudget() {
        return totalBudget;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getScopeBatchNo() {
        return scopeBatchNo;
    }

    /**
     * Gives back the stored nested object, not a copy, so edits to it show through this bean.
     */
    public ScopeDetailBeanEntity getScopeDetailBean() {
        return scopeDetailBean;
    }

    public String getConsumerBudget() {
        return consumerBudget;
    }

    /**
     * Non-static inner class: an instance needs an enclosing CircleFinishBean and is made with
     * outer.new ScopeDetailBeanEntity(). It is not interchangeable with the same-named inner
     * classes of CircleCancelBean or CircleWaitBean.
     */
    public  class ScopeDetailBeanEntity {

        private String scopeId;
        private String address;
        private String scope;
        private String startTime;
        private String endTime;
        private String content;
        /**
         * Stored as given; no set of allowed status values is enforced here.
         */
        private String status;

        public void setScopeId(String scopeId) {
            this.scopeId = scopeId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getScopeId() {
            return scopeId;
        }

        public String getAddress() {
            return address;
        }

        public String getScope() {
            return scope;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }
    }
}
