/*
 * Declares one no-argument callback, onClik, for implementers to handle.
 */
package com.lanlatix.service;

//用来判断fragemt中有一个滑动事件接口
public interface OneFragametFause {
    void onClik();
}
