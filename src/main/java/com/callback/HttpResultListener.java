/*
 * Reports each stage of a request by its requestId; success and failure also carry response text.
 */
package com.callback;

/**
 * 网络请求回调 (com.utils.HttpHelper 调用), requestId 为发起请求时给的编号。
 */
public interface HttpResultListener {

    void httpOnStart(int requestId);

    void httpOnLoading(int requestId);

    void httpOnSuccess(String result, int requestId);

    void httpOnFailure(String result, int requestId);
}
