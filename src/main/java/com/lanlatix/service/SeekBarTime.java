/*
 * Exposes a time string, a settable int state, and play-state text.
 */
package com.lanlatix.service;

/**
 * 获取时间接口
 */

public interface SeekBarTime {
    String getBarTime();

    int  getState();
    void setState(int state);
    String getPalyState();

}
