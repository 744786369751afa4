/*
 * Passes every argument unchanged to FragmentTabAdapter and adds no behaviour, so these tabs
 * switch the given fragments in the container id with the radio group and animation flag exactly
 * as the base adapter does.
 */
package com.lanlatix.fragment.mallFrags;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.lanlatix.fragment.FragmentTabAdapter;

import java.util.List;

/**
 * FragmentTabAdapter for the mall order tabs (MyArchAc).
 */
public class FragMallTabAdapter extends FragmentTabAdapter {

    public FragMallTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                              int fragmentContentId, RadioGroup rgs, boolean isAnimation) {
        super(fragmentActivity, fragments, fragmentContentId, rgs, isAnimation);
    }
}
