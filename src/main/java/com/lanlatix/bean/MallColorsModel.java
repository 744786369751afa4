/*
 * Holds a name and a list of MallSpecificationModel entries with accessors; the list reference is
 * stored and returned as is.
 */
package com.lanlatix.bean;

import java.util.List;

public class MallColorsModel {
    String name;

    /**
     * Appends the list through its own toString; a null list prints as null.
     */
    @Override
    public String toString() {
        return "MallColorsModel{" +
                "name='" + name + '\'' +
                ", list=" + list +
                '}';
    }

    List<MallSpecificationModel> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MallSpecificationModel> getList() {
        return list;
    }

    public void setList(List<MallSpecificationModel> list) {
        this.list = list;
    }
}
