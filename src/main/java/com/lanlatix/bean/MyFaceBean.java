package com.lanlatix.bean;

/**
 * One downloaded emoji package as cached on this phone: its icon, title and the cached
 * package JSON it was built from. select is local tick state.
 */
public class MyFaceBean {

    private String imgUrl;
    private String title;
    private String jsonResult;
    private boolean select;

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

    public String getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(String jsonResult) {
        this.jsonResult = jsonResult;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
