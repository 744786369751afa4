// Stand-in for the Umeng share SDK (not served): the activity Weibo returns to after a share; a plain Activity here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
