/*
 * Holds one running ad as nine String fields with matching getters and setters and no logic. Every
 * value stays text, including the budget, so comparing times or summing budgets needs parsing by
 * the caller. In the fixed-width zero-padded time form, two times also order correctly when
 * compared as plain strings.
 */
package com.lanlatix.bean;

/**
 * One running ad of MSG_BATCH_SCOPE_LIST_REQ "scopeInfo". scope is in metres; times are
 * "yyyy-MM-dd HH:mm".
 */
public class CircleNowBean {

    /**
     * Two distinct ids are kept; this bean derives neither one from the other.
     */
    private String scopeBatchId;
    private String scopeId;
    private String address;
    private String content;
    private String startTime;
    private String endTime;
    private String scope;
    private String status;
    /**
     * Text like the other fields, so a budget of "100" must be parsed before any arithmetic.
     */
    private String totalBudget;

    public String getScopeBatchId() {
        return scopeBatchId;
    }

    public void setScopeBatchId(String scopeBatchId) {
        this.scopeBatchId = scopeBatchId;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(String totalBudget) {
        this.totalBudget = totalBudget;
    }
}
