package com.callback;

/**
 * 圈发消息各状态页把取到的各状态数量 (JSON数组文本) 交给宿主页显示。
 */
public interface StatusCountInterface {

    void getStatusCount(String result);
}
