package com.lanlatix.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches fragments in a container with a RadioGroup: the button at child index i shows
 * fragments.get(i), the others are hidden (added once, then shown/hidden, so their state stays).
 * The fragment of the button checked at construction (or the first one) is shown at once. Checked
 * and unchecked button texts get the select / no-select colours. After each switch the
 * OnRgsExtraCheckedChangedListener gets the group, the checked id and the index.
 * A cleared check (id -1) or a button without a fragment switches nothing.
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private final FragmentActivity fragmentActivity;
    private final List<Fragment> fragments;
    private final int fragmentContentId;
    private final RadioGroup rgs;
    /**
     * true fades the fragments in and out when switching.
     */
    private final boolean isAnimation;
    /**
     * Fragments added to the container by this adapter (a fragment may be in the list twice).
     */
    private final List<Fragment> addedFragments = new ArrayList<Fragment>();
    private int selectColor = R.color.c0;
    private int noSelectColor = R.color.fristpage_notchoice;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                              int fragmentContentId, RadioGroup rgs, boolean isAnimation) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        this.rgs = rgs;
        this.isAnimation = isAnimation;

        int first = indexOfButton(rgs.getCheckedRadioButtonId());
        if (first < 0 || first >= fragments.size()) {
            first = 0;
        }
        if (fragments.size() > 0) {
            showTab(first);
        }
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        setTabColors(checkedId);
        int index = indexOfButton(checkedId);
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        showTab(index);
        if (onRgsExtraCheckedChangedListener != null) {
            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
        }
    }

    /**
     * Child index of the button with id checkedId, or -1.
     */
    private int indexOfButton(int checkedId) {
        if (checkedId == View.NO_ID) {
            return -1;
        }
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                return i;
            }
        }
        return -1;
    }

    private void showTab(int index) {
        Fragment target = fragments.get(index);
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        if (isAnimation) {
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        for (Fragment fragment : addedFragments) {
            if (fragment != target) {
                ft.hide(fragment);
            }
        }
        if (addedFragments.contains(target)) {
            ft.show(target);
        } else {
            ft.add(fragmentContentId, target);
            addedFragments.add(target);
        }
        ft.commitAllowingStateLoss();
    }

    private void setTabColors(int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            View child = rgs.getChildAt(i);
            if (child instanceof TextView) {
                int color = child.getId() == checkedId ? selectColor : noSelectColor;
                ((TextView) child).setTextColor(fragmentActivity.getResources().getColor(color));
            }
        }
    }

    /**
     * Text colour (colour resource) of the checked button.
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    /**
     * Text colour (colour resource) of the unchecked buttons.
     */
    public void setNoSelectColor(int noSelectColor) {
        this.noSelectColor = noSelectColor;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * 切换tab后的回调
     */
    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
