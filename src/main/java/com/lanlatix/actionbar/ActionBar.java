package com.lanlatix.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.activity.R;

/**
 * Title bar used in the layouts as id actionbar: a back button on the left (back_lin), a centred
 * title and the actions added by the screen on the right. back_lin has no click of its own; the
 * screens and their base classes set it (finishThisActivity and the like).
 */
public class ActionBar extends RelativeLayout {

    private ImageView mBackImg;
    private TextView mTitle;
    private LinearLayout mActions;
    /**
     * Colour of the title, the back arrow and the action texts and icons. Actions added later get
     * it too.
     */
    private int mContentColor = Color.parseColor("#333333");

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_action_bar, this, true);
        mBackImg = (ImageView) findViewById(R.id.actionbar_back_img);
        mTitle = (TextView) findViewById(R.id.actionbar_title);
        mActions = (LinearLayout) findViewById(R.id.actionbar_actions);
        Drawable back = AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        if (back != null) {
            mBackImg.setImageDrawable(back.mutate());
        }
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        applyContentColor();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 右侧添加一个按钮: layoutId is inflated into the right-hand area. Its TextView
     * (actionbar_item_text, or the root itself when it is a TextView) shows text; its ImageView
     * (actionbar_item_img) shows action.getDrawable() when that is not 0. A tap calls
     * action.performAction with the item view.
     */
    public void addAction(final Action action, int layoutId, String text) {
        final View item = LayoutInflater.from(getContext()).inflate(layoutId, mActions, false);
        TextView textView = item instanceof TextView ? (TextView) item
                : (TextView) item.findViewById(R.id.actionbar_item_text);
        if (textView != null) {
            textView.setText(text);
            textView.setTextColor(mContentColor);
        }
        ImageView imageView = item instanceof ImageView ? (ImageView) item
                : (ImageView) item.findViewById(R.id.actionbar_item_img);
        if (imageView != null) {
            int drawable = action.getDrawable();
            if (drawable != 0) {
                imageView.setImageResource(drawable);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        mActions.addView(item);
    }

    /**
     * Bar background and the colour of everything drawn on it (title, back arrow, actions).
     */
    public void setBarColors(int backgroundColor, int contentColor) {
        setBackgroundColor(backgroundColor);
        mContentColor = contentColor;
        applyContentColor();
    }

    private void applyContentColor() {
        mTitle.setTextColor(mContentColor);
        if (mBackImg.getDrawable() != null) {
            mBackImg.getDrawable().setColorFilter(mContentColor, PorterDuff.Mode.SRC_IN);
        }
        for (int i = 0; i < mActions.getChildCount(); i++) {
            View item = mActions.getChildAt(i);
            TextView textView = item instanceof TextView ? (TextView) item
                    : (TextView) item.findViewById(R.id.actionbar_item_text);
            if (textView != null) {
                textView.setTextColor(mContentColor);
            }
        }
    }

    /**
     * 标题栏右侧按钮
     */
    public interface Action {
        /**
         * Icon resource of the action, or 0 for a text-only action.
         */
        int getDrawable();

        void performAction(View view);
    }
}
