/*
 * Carries one scope plan as eight string fields with plain accessors. Unlike the Circle cancel,
 * finish and wait beans it has no nested detail object, and it implements Serializable so
 * instances can be written with Java serialization.
 */
package com.lanlatix.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and forms serialized before the change then fail to
 * deserialize.
 */
public class CirclePlanBean implements Serializable{

    private String scopeId;
    private String address;
    private String createTime;
    private String scope;
    private String startTime;
    private String endTime;
    private String consumerBudget;
    private String content;

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setConsumerBudget(String consumerBudget) {
        this.consumerBudget = consumerBudget;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScopeId() {
        return scopeId;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getConsumerBudget() {
        return consumerBudget;
    }

    public String getContent() {
        return content;
    }
}
