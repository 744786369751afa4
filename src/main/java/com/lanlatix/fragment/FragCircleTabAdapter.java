package com.lanlatix.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.evmetro.activity.R;

import java.util.List;

/**
 * FragmentTabAdapter for the ad-status tabs of CircleMessFrag; the checked tab text takes
 * tab_color_true.
 */
public class FragCircleTabAdapter extends FragmentTabAdapter {

    public FragCircleTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                                int fragmentContentId, RadioGroup rgs, boolean isAnimation) {
        super(fragmentActivity, fragments, fragmentContentId, rgs, isAnimation);
        setSelectColor(R.color.tab_color_true);
    }
}
