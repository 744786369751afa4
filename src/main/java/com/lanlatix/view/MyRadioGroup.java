/*
 * Keeps one RadioButton checked across nested layouts by giving every button found in an added
 * subtree the shared mChildListener. When a button is checked, the listener unchecks the previous
 * one by id and records the new one in mCheckedId. mCheckedId is the state that addView, the
 * listener and clearCheck all share. mProtectFromCheckedChange makes the listener ignore the
 * group's own setChecked calls.
 */
package com.lanlatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup whose RadioButtons may sit in nested layouts (several rows): checking one unchecks
 * the others and tells the OnCheckedChangeListener the checked id (-1 after clearCheck). Buttons
 * need ids.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * NO_ID (-1) means nothing is checked; any other value is the id of the checked button.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * True only inside setCheckedStateForView, so that the group's own uncheck does not come back
     * through the listener and is not reported.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            if (isChecked) {
                // The old button is unchecked before the new id is stored. Re-checking the button
                // that is already checked unchecks nothing, but the listener is still told.
                if (mCheckedId != View.NO_ID && mCheckedId != id) {
                    setCheckedStateForView(mCheckedId, false);
                }
                setCheckedId(id);
            } else if (id == mCheckedId) {
                mCheckedId = View.NO_ID;
            }
        }
    };

    public MyRadioGroup(Context context) {
        this(context, null);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Rows arrive with their buttons already inside (layout inflation).
        attachButtons(child);
    }

    private void attachButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // A button that comes in already checked (for example from the layout) replaces any
            // earlier checked one, so the last one added wins. No listener call is made here.
            if (button.isChecked()) {
                if (mCheckedId != View.NO_ID && mCheckedId != button.getId()) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Unchecks the checked button; the listener gets -1.
     */
    public void clearCheck() {
        if (mCheckedId != View.NO_ID) {
            setCheckedStateForView(mCheckedId, false);
        }
        // The listener is called even when nothing was checked before.
        setCheckedId(View.NO_ID);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so buttons in nested rows are found; an id that
        // is not found changes nothing.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    /**
     * 选中项改变的回调
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
