package com.event;

/**
 * Posted when the user's animal faces changed: refresh after a reload was started
 * (SelectAnimalAc), saved after an edited animal was stored (PicEditAc).
 */
public class AnimalSaveEvent {

    private boolean refresh;
    private boolean saved;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
