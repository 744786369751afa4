/*
 * EditText that shows a clear icon as its right compound drawable only while it is focused and not
 * empty. It empties itself when a touch is released over that icon. The text watcher and
 * onFocusChanged both go through updateClearButton, which swaps the right drawable in or out while
 * keeping the others. A Done action from the keyboard reaches OnKeyboardDoneListener before the
 * normal handling.
 */
package com.lanlatix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.activity.R;

/**
 * EditText with a clear button on the right, shown while it has the focus and holds text; a tap
 * on it empties the field. The keyboard's Done key calls the OnKeyboardDoneListener.
 */
public class CleanableEditText extends EditText {

    private Drawable mClearDrawable;
    private OnKeyboardDoneListener mOnKeyboardDoneListener;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's drawableRight is the clear button when there is one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // Without a drawable from the layout, the AppCompat clear icon is used. mutate keeps
            // the gray filter off other users of that drawable.
            Drawable clear = AppCompatResources.getDrawable(context, R.drawable.abc_ic_clear_material);
            if (clear != null) {
                mClearDrawable = clear.mutate();
                mClearDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            }
        }
        if (mClearDrawable != null) {
            // setCompoundDrawables needs drawables whose bounds are already set.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                    mClearDrawable.getIntrinsicHeight());
        }
        // A field with no IME option set gets a Done key.
        if (getImeOptions() == EditorInfo.IME_NULL) {
            setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearButton();
    }

    public void setOnKeyboardDoneListener(OnKeyboardDoneListener onKeyboardDoneListener) {
        mOnKeyboardDoneListener = onKeyboardDoneListener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // The listener runs before the default handling of the action.
        if (actionCode == EditorInfo.IME_ACTION_DONE && mOnKeyboardDoneListener != null) {
            mOnKeyboardDoneListener.OnClickKeyboardDone();
        }
        super.onEditorAction(actionCode);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Shows or hides the button as focus moves in or out.
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the button is shown, so taps in that area are
        // ignored while it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Example: width 600, paddingRight 20 and an icon 48 wide give a hit range from x 532
            // to 580.
            int clearLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= clearLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing the text fires the watcher, which hides the button; returning true
                // consumes the release.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        // Called from the constructor through the TextWatcher before the field may be set.
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Losing focus or emptying the field hides the button.
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    /**
     * 键盘完成键
     */
    public interface OnKeyboardDoneListener {
        void OnClickKeyboardDone();
    }
}
