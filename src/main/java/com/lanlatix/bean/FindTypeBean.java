package com.lanlatix.bean;

/**
 * One tab of MSG_QUERY_MOMENTS_TYPE_REQ "typeList". typeId "99" is the forum tab.
 */
public class FindTypeBean {

    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
