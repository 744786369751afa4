/*
 * Holds the growth reply in three levels: the outer bean with the monthly and total growth values,
 * a list of GrowthTaskInfoListBean tasks, and for each task an optional ShareInfoBean with what is
 * needed to share it. Every level is plain data with a getter and setter per field, so a reader
 * working through accessors fills all three from one reply. Because the screen reads tasks by
 * position, the order and length of the list matter: a list shorter than six would leave positions
 * missing.
 */
package com.lanlatix.bean;

import java.util.List;

/**
 * The MSG_GET_USER_GROWTH_INFO_REQ reply: growth values and the task list (the screen reads
 * tasks 0..5 by position).
 */
public class MyGrowBean {

    /**
     * Growth values are text; parse them before adding or comparing.
     */
    private String monthGrowthValue;
    private String totalGrowthValue;
    /**
     * Reordering or filtering this list changes which task each position on the screen shows.
     */
    private List<GrowthTaskInfoListBean> growthTaskInfoList;

    public String getMonthGrowthValue() {
        return monthGrowthValue;
    }

    public void setMonthGrowthValue(String monthGrowthValue) {
        this.monthGrowthValue = monthGrowthValue;
    }

    public String getTotalGrowthValue() {
        return totalGrowthValue;
    }

    public void setTotalGrowthValue(String totalGrowthValue) {
        this.totalGrowthValue = totalGrowthValue;
    }

    public List<GrowthTaskInfoListBean> getGrowthTaskInfoList() {
        return growthTaskInfoList;
    }

    public void setGrowthTaskInfoList(List<GrowthTaskInfoListBean> growthTaskInfoList) {
        this.growthTaskInfoList = growthTaskInfoList;
    }

    /**
     * taskStatus "2" = reward can be claimed, "3" = claimed. shareInfo is null for tasks
     * that need no sharing.
     */
    public static class GrowthTaskInfoListBean {

        private String taskId;
        private String taskName;
        private String taskDesc;
        /**
         * Compare it as text with "2" or "3"; no other value has a meaning given here.
         */
        private String taskStatus;
        /**
         * Check for null before reading any share field.
         */
        private ShareInfoBean shareInfo;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfoBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * Holds everything needed to share one task: an id and a name, the address to share, and
         * an image and a title to show with it.
         */
        public static class ShareInfoBean {

            private String shareId;
            private String shareName;
            private String shareUrl;
            private String imgUrl;
            private String title;

            public String getShareId() {
                return shareId;
            }

            public void setShareId(String shareId) {
                this.shareId = shareId;
            }

            public String getShareName() {
                return shareName;
            }

            public void setShareName(String shareName) {
                this.shareName = shareName;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
