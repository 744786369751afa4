/*
 * Groups growth log entries under one growth date. The outer bean holds the date string and a list
 * of GrowthLogInfoListBean entries, each with its own creation time, task name and growth value.
 */
package com.lanlatix.bean;

import java.util.List;

public class GrowDetailBean {

    private String growthDate;
    /**
     * Null until set; the setter keeps the caller's list reference and the getter returns it
     * unchanged, so edits on either side affect both.
     */
    private List<GrowthLogInfoListBean> growthLogInfoList;

    public String getGrowthDate() {
        return growthDate;
    }

    public void setGrowthDate(String growthDate) {
        this.growthDate = growthDate;
    }

    public List<GrowthLogInfoListBean> getGrowthLogInfoList() {
        return growthLogInfoList;
    }

    public void setGrowthLogInfoList(List<GrowthLogInfoListBean> growthLogInfoList) {
        this.growthLogInfoList = growthLogInfoList;
    }

    /**
     * Static, so entries can be created without an enclosing GrowDetailBean.
     */
    public static class GrowthLogInfoListBean {

        private String createTime;
        private String taskName;
        private String growthValue;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(String growthValue) {
            this.growthValue = growthValue;
        }
    }
}
