/*
 * Sets a type, text and code, and reports two counts.
 */
package com.lanlatix.service;

/**
 * 声音变化接口
 */

public interface PointChange {
    void setPointChage(int type, String pointString, int code);
    int getPointCount();
    int getPostReplyCnt();
}
