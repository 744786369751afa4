// Stand-in for the Umeng share SDK (not served): the activity WeChat returns to after a share or sign-in; a plain Activity here.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
