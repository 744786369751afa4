package com.lanlatix.bean;

/**
 * One goods category choice of the mall radio list.
 */
public class categortListModel {

    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
