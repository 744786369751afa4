package com.lanlatix.bean;

/**
 * One row of the local "cities" table (ID, Name, Parent, Char) read by SQLiteHelper.
 */
public class MyCarModel {

    private int id;
    private String name;
    private String parent;
    private String firstChar;

    public void setID(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setChar(String firstChar) {
        this.firstChar = firstChar;
    }
}
