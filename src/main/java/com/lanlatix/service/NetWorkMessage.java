/*
 * Single-method callback passing one boolean flag to its implementer.
 */
package com.lanlatix.service;

public interface NetWorkMessage {
    //用来判断无线网络可否用接口
    void onNetChange(boolean b);
}
