// Stand-in for the Umeng share SDK (not served): the activity WeChat returns to after a share or sign-in; it closes at once (the share's listener is answered by ShareAction).
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
