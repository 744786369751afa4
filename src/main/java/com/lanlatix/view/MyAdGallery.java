package com.lanlatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * 广告轮播: pictures (URLs, or drawables when no URL is given) that move on by themselves every
 * switchTime ms, one picture per fling, going round endlessly when there is more than one. A row of
 * dots (in the ovalLayout of the caller) marks the current picture. A tap reports the picture's
 * index to MyOnItemClickListener. The auto-play pauses while a finger is down and stops when the
 * view leaves the window.
 */
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener, View.OnTouchListener {

    private Context mContext;
    /**
     * Picture URLs, or null when the drawables of mAdsId are shown.
     */
    private String[] mUrls;
    private int[] mAdsId;
    private int mCount;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;
    private int mSwitchTime;
    private LinearLayout mOvalLayout;
    private int mFocusedId;
    private int mNormalId;
    private int mCurrentDot = 0;
    private MyOnItemClickListener mMyOnItemClickListener;

    private final Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCount > 1) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                postDelayed(this, mSwitchTime);
            }
        }
    };

    public MyAdGallery(Context context) {
        this(context, null);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public MyAdGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSpacing(0);
        setUnselectedAlpha(1f);
        setSoundEffectsEnabled(false);
        setOnItemClickListener(this);
        setOnItemSelectedListener(this);
        setOnTouchListener(this);
    }

    /**
     * Starts the gallery with the default FIT_XY pictures.
     */
    public void start(Context context, String[] urls, int[] adsId, int switchTime,
                      LinearLayout ovalLayout, int focusedId, int normalId) {
        start(context, urls, adsId, switchTime, ovalLayout, focusedId, normalId, ImageView.ScaleType.FIT_XY);
    }

    /**
     * @param urls       picture URLs; when null or empty the drawables adsId are shown
     * @param switchTime ms between automatic moves
     * @param ovalLayout row the dots are put into (may be null)
     * @param focusedId  dot drawable of the current picture
     * @param normalId   dot drawable of the others
     */
    public void start(Context context, String[] urls, int[] adsId, int switchTime,
                      LinearLayout ovalLayout, int focusedId, int normalId, ImageView.ScaleType scaleType) {
        stopTimer();
        mContext = context;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focusedId;
        mNormalId = normalId;
        mScaleType = scaleType;
        if (urls != null && urls.length > 0) {
            mUrls = urls;
            mAdsId = null;
            mCount = urls.length;
        } else {
            mUrls = null;
            mAdsId = adsId;
            mCount = adsId != null ? adsId.length : 0;
        }
        setAdapter(new AdAdapter());
        initDots();
        if (mCount > 1) {
            // Start in the middle of the endless range so it can be flung both ways.
            int middle = Integer.MAX_VALUE / 2;
            setSelection(middle - middle % mCount);
            startTimer();
        }
    }

    private void initDots() {
        mCurrentDot = 0;
        if (mOvalLayout == null) {
            return;
        }
        mOvalLayout.removeAllViews();
        if (mCount < 2) {
            return;
        }
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mCount; i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setImageResource(i == 0 ? mFocusedId : mNormalId);
            mOvalLayout.addView(dot);
        }
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        mMyOnItemClickListener = listener;
    }

    private void startTimer() {
        stopTimer();
        if (mCount > 1 && mSwitchTime > 0) {
            postDelayed(mSwitchRunnable, mSwitchTime);
        }
    }

    private void stopTimer() {
        removeCallbacks(mSwitchRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    /**
     * One picture per fling, whatever its speed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 != null && e2 != null && e2.getX() > e1.getX()) {
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTimer();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mMyOnItemClickListener != null && mCount > 0) {
            mMyOnItemClickListener.onItemClick(position % mCount);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mOvalLayout == null || mCount < 2 || mOvalLayout.getChildCount() != mCount) {
            return;
        }
        int dot = position % mCount;
        ((ImageView) mOvalLayout.getChildAt(mCurrentDot)).setImageResource(mNormalId);
        ((ImageView) mOvalLayout.getChildAt(dot)).setImageResource(mFocusedId);
        mCurrentDot = dot;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private class AdAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Endless when there is more than one picture.
            return mCount > 1 ? Integer.MAX_VALUE : mCount;
        }

        @Override
        public Object getItem(int position) {
            return mUrls != null ? mUrls[position % mCount] : mAdsId[position % mCount];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(mContext);
                image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            image.setScaleType(mScaleType);
            int index = position % mCount;
            if (mUrls != null) {
                Glide.with(mContext).load(mUrls[index]).into(image);
            } else {
                image.setImageResource(mAdsId[index]);
            }
            return image;
        }
    }

    /**
     * 点击某张图片
     */
    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }
}
