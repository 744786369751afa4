/*
 * An empty subclass of WXCallbackActivity; all its behaviour is inherited unchanged.
 */
package com.evmetro.activity.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
