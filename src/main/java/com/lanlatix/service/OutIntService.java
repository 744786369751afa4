package com.lanlatix.service;

public interface OutIntService {
    //用来设置adapter中out中adapter中内容显示 隐藏 接口
    void setVisibleInput();
}
