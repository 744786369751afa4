package com.lanlatix.bean;

/**
 * One emoji package of MSG_MDM_EMOJI_PACKAGE_LIST_REQ "packageList". loading is local state:
 * true once the package is cached on this phone.
 */
public class FacePackageBean {

    private String id;
    private String icon;
    private String title;
    private String type;
    private boolean loading;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
