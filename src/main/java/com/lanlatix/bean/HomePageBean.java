/*
 * Holds the banner list and one block of personal figures, with a nested type for each. A banner
 * has an image, name, type and url. The figures hold a cancellation flag, the month ranking and
 * its url, today's coins and total growth. The banner list and personDataMap both stay null until
 * set, so callers check both before reading.
 */
package com.lanlatix.bean;

import java.util.List;

/**
 * The MSG_HOME_PAGE_REQ reply read as a whole: banners and the user's figures. The welfare
 * and notification lists of the same reply are parsed separately.
 */
public class HomePageBean {

    private List<IndexBannerMapListBean> indexBannerMapList;
    private PersonDataMapBean personDataMap;

    public List<IndexBannerMapListBean> getIndexBannerMapList() {
        return indexBannerMapList;
    }

    public void setIndexBannerMapList(List<IndexBannerMapListBean> indexBannerMapList) {
        this.indexBannerMapList = indexBannerMapList;
    }

    public PersonDataMapBean getPersonDataMap() {
        return personDataMap;
    }

    public void setPersonDataMap(PersonDataMapBean personDataMap) {
        this.personDataMap = personDataMap;
    }

    /**
     * img is the picture URL; type picks what a tap opens, url is its target.
     */
    public static class IndexBannerMapListBean {

        /**
         * Nothing here sorts banners, so the list keeps the order in which the entries were set.
         */
        private String img;
        private String name;
        private String type;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * isCancellation 1 asks the user to migrate data from a cancelled account.
     */
    public static class PersonDataMapBean {

        /**
         * A primitive int defaults to 0, so a reply that lacks this field reads as 0 and does not
         * ask for migration.
         */
        private int isCancellation;
        /**
         * Ranking and coin figures stay text, so callers parse them before comparing or adding.
         * Compared as strings, "12" sorts before "9".
         */
        private String monthRanking;
        private String monthRankingUrl;
        private String todayCoins;
        private String totalGrowth;

        public int getIsCancellation() {
            return isCancellation;
        }

        public void setIsCancellation(int isCancellation) {
            this.isCancellation = isCancellation;
        }

        public String getMonthRanking() {
            return monthRanking;
        }

        public void setMonthRanking(String monthRanking) {
            this.monthRanking = monthRanking;
        }

        public String getMonthRankingUrl() {
            return monthRankingUrl;
        }

        public void setMonthRankingUrl(String monthRankingUrl) {
            this.monthRankingUrl = monthRankingUrl;
        }

        public String getTodayCoins() {
            return todayCoins;
        }

        public void setTodayCoins(String todayCoins) {
            this.todayCoins = todayCoins;
        }

        public String getTotalGrowth() {
            return totalGrowth;
        }

        public void setTotalGrowth(String totalGrowth) {
            this.totalGrowth = totalGrowth;
        }
    }
}
