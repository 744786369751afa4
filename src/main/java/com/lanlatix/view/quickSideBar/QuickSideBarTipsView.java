package com.lanlatix.view.quickSideBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Bubble with the letter being touched on the QuickSideBarView, placed at the height of that
 * letter. The screen shows and hides the whole view.
 */
public class QuickSideBarTipsView extends RelativeLayout {

    private final TextView mTipsView;
    private final int mSize;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSize = (int) (56 * density);
        mTipsView = new TextView(context);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#99000000"));
        mTipsView.setBackgroundDrawable(background);
        LayoutParams params = new LayoutParams(mSize, mSize);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(mTipsView, params);
    }

    /**
     * Shows text with the bubble centred on y (the letter's centre in the side bar).
     */
    public void setText(String text, int position, float y) {
        mTipsView.setText(text);
        LayoutParams params = (LayoutParams) mTipsView.getLayoutParams();
        int top = (int) (y - mSize / 2f);
        if (getHeight() > 0) {
            top = Math.min(top, getHeight() - mSize);
        }
        params.topMargin = Math.max(0, top);
        mTipsView.setLayoutParams(params);
    }
}
