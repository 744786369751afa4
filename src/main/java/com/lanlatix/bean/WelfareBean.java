package com.lanlatix.bean;

/**
 * One welfare entry of MSG_HOME_PAGE_REQ "welfareList". type picks what a tap opens and config
 * is its target (goods id, category id or web address).
 */
public class WelfareBean {

    private String name;
    private String icon;
    private String type;
    private String config;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
