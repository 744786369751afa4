/*
 * Caches the bound-device list in a singleton together with a loaded flag. The flag changes only
 * through setBoolean and clear, so replacing the list does not mark it loaded, while clear empties
 * the list and resets the flag.
 */
package com.lanlatix.application;

import com.lanlatix.bean.BindModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定设备列表的单例缓存。getBoolean() 为 true 表示列表已取过 (可直接使用缓存)。
 */
public class PlateCode {

    private static PlateCode instance;

    private final List<BindModel> list = new ArrayList<BindModel>();
    private boolean loaded;

    private PlateCode() {
    }

    public static synchronized PlateCode getPlateCode() {
        if (instance == null) {
            instance = new PlateCode();
        }
        return instance;
    }

    /** 用新取到的设备列表替换缓存 (复制, 调用方之后改动自己的列表不影响缓存) */
    public void AddPlateCode(List<BindModel> devices) {
        list.clear();
        if (devices != null) {
            list.addAll(devices);
        }
    }

    /**
     * Returns the live cache list, not a copy, so changes made through it alter the cache.
     */
    public List<BindModel> getList() {
        return list;
    }

    public boolean getBoolean() {
        return loaded;
    }

    public void setBoolean(boolean loaded) {
        this.loaded = loaded;
    }

    public void clear() {
        list.clear();
        loaded = false;
    }
}
