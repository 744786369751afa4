package com.lanlatix.hightlightdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 由Adapter提供子View、有一个选中项的ViewGroup（选择器的基类）
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    /*没有选中项*/
    public static final int INVALID_POSITION = -1;

    private OnItemSelectedListener mOnItemSelectedListener;
    private int mSelectedPosition = INVALID_POSITION;

    public TosAdapterView(Context context) {
        super(context);
    }

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TosAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setAdapter(T adapter);

    /**
     * @return the view showing the selected item, or null when nothing is selected
     */
    public abstract View getSelectedView();

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    /**
     * Records the selection. When it changed, the listener hears of it at once.
     */
    protected void setSelectedPositionInt(int position, long id) {
        if (position == mSelectedPosition) {
            return;
        }
        mSelectedPosition = position;
        if (mOnItemSelectedListener == null) {
            return;
        }
        if (position == INVALID_POSITION) {
            mOnItemSelectedListener.onNothingSelected(this);
        } else {
            View view = getSelectedView();
            if (view != null) {
                mOnItemSelectedListener.onItemSelected(this, view, position, id);
            }
        }
    }

    /**
     * 选中项变化的回调
     */
    public interface OnItemSelectedListener {
        /**
         * @param parent   the picker
         * @param view     the selected row; its tag is its child index in the picker
         * @param position the selected position in the adapter
         * @param id       the adapter's id for it
         */
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }
}
