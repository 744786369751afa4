/*
 * Share callback activity that adds nothing to its parent class.
 */
package com.evmetro.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
