// Stand-in for the Umeng share SDK (not served): the activity Weibo returns to after a share; it closes at once (the share's listener is answered by ShareAction).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
