/*
 * Callback receiving a money amount as a string, not number.
 */
package com.lanlatix.service;

//设置订单佣金 接口
public interface OrderMessageSuccess {
    void setOrderMessage(String money);
}
