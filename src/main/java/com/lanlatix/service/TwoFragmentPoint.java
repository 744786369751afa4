/*
 * Single-method callback passing one changed string to its implementer.
 */
package com.lanlatix.service;

/**
 * 小喇叭有关数字变化的接口
 */

public interface TwoFragmentPoint {

    void setPointChage(String changeStr);
}
