package com.event;

/**
 * Asks MainActivity to switch tabs: with needRefresh set it selects the third tab, otherwise the
 * first.
 */
public class RefreshEvent {

    private String message;
    private boolean needRefresh;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isJumpToThirdTab() {
        return needRefresh;
    }
}
