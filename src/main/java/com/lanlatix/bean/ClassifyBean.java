/*
 * Holds a category's id, name and three image addresses plus its sub-categories, each a
 * SubListBean with its own id, name and image. Both the class and its nested class implement
 * Serializable, which is what lets the whole tree be written into a Bundle. Any field type added
 * later must also be Serializable, or that write fails at runtime.
 */
package com.lanlatix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One goods category of MSG_APPMALL_HOMEPAGE_REQ "categoryList". Passed to ClassifyFrag
 * through putSerializable, so it and its sub-categories are Serializable. homePage, selected
 * and notSelected are image URLs.
 */
public class ClassifyBean implements Serializable {

    private String id;
    private String name;
    private String homePage;
    private String selected;
    private String notSelected;
    /**
     * Stored by reference and null until set, so check it before iterating.
     */
    private List<SubListBean> subList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getNotSelected() {
        return notSelected;
    }

    public void setNotSelected(String notSelected) {
        this.notSelected = notSelected;
    }

    public List<SubListBean> getSubList() {
        return subList;
    }

    public void setSubList(List<SubListBean> subList) {
        this.subList = subList;
    }

    /**
     * Static nested, so it serialises without pulling in an outer ClassifyBean instance; it
     * carries only a not-selected image and no selected one.
     */
    public static class SubListBean implements Serializable {

        private String id;
        private String name;
        private String notSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNotSelected() {
            return notSelected;
        }

        public void setNotSelected(String notSelected) {
            this.notSelected = notSelected;
        }
    }
}
