/*
 * Shows a sequence of full-screen guide images chosen by the "userType" extra and steps through
 * them on each tap. initViews fills tipImages, process shows the first one, and each click on the
 * image advances currentIndex until the last image, where a tap closes the screen. Closing also
 * shows a one-time growth-value toast when the "isTodayFirstLogin" preference is still "1", then
 * sets it to "0".
 */
package com.evmetro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.view.MyToast;

import java.util.ArrayList;

/**
 * 按用户类型依次显示引导图：<br/>
 * 1 未绑定终端的老用户，2 已绑定终端的老用户，其他为新用户
 */
public class GuideTipAc extends BaseAc {
    @Bind(R.id.ac_guide_img)
    ImageView mImg;

    private ArrayList<Integer> tipImages = new ArrayList<Integer>();
    private int currentIndex = 0;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_guide_tip);
        // Swiping to close is turned off, so the screen cannot be swiped away mid-guide.
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        // A missing extra gives 0, which falls into the new-user branch with two images; types 1
        // and 2 each get three.
        int userType = getIntent().getIntExtra("userType", 0);
        if (1 == userType) {
            tipImages.add(R.drawable.first_tip_older_no_binding_home_mass);
            tipImages.add(R.drawable.first_tip_older_no_binding_home_point);
            tipImages.add(R.drawable.first_tip_no_binding_my);
        } else if (2 == userType) {
            tipImages.add(R.drawable.first_tip_older_binding_home_mass);
            tipImages.add(R.drawable.first_tip_older_binding_home_point);
            tipImages.add(R.drawable.first_tip_older_binding_my);
        } else {
            tipImages.add(R.drawable.first_tip_newer_home_mass);
            tipImages.add(R.drawable.first_tip_newer_home_point);
        }
    }

    @Override
    protected void setAllClick() {
        mImg.setOnClickListener(this);
    }

    @Override
    protected void process() {
        mImg.setImageResource(tipImages.get(currentIndex));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_guide_img:
                // With three images, taps at index 0 and 1 advance, and the tap at index 2 meets
                // this check and finishes. The preference defaults to "1", so the toast shows when
                // the key has never been set.
                if (currentIndex + 1 == tipImages.size()) {
                    String mFlag = PreferencesUtils.getStringPreference(mContext, "isTodayFirstLogin", "1");
                    if (mFlag.equals("1")){
                        MyToast.showShort(mContext, "登录成功，成长值+1");
                        PreferencesUtils.setStringPreferences(mContext, "isTodayFirstLogin", "0");
                    }

                    finish();
                } else {
                    mImg.setImageResource(tipImages.get(currentIndex + 1));
                    currentIndex++;
                }
                break;
        }
    }
}
