package com.event;

/**
 * Posted when the user's picture faces changed: refresh after a reload was started
 * (SelectPicAc), saved after an edited picture was stored (PicEditAc).
 */
public class PicSaveEvent {

    private boolean refresh;
    private boolean saved;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
