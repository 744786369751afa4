package com.lanlatix.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.evmetro.activity.R;

/**
 * 引导页第一页. Fragment2 and Fragment3 are the same page with their own picture. setAnmin plays
 * the page's entrance animation (WelcomePage calls it when a page is selected the first time);
 * called before the view exists, it plays once the view is made. The first page plays it by itself
 * when it is first shown.
 */
public class Fragment1 extends Fragment {

    private ImageView mImg;
    private boolean animPending;

    /**
     * Picture of this page.
     */
    protected int getPageImage() {
        return R.drawable.welcome_page1;
    }

    /**
     * Whether the page animates as soon as its view is made (only the page shown first).
     */
    protected boolean animateOnCreate() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_page, container, false);
        mImg = (ImageView) view.findViewById(R.id.welcome_page_img);
        mImg.setImageResource(getPageImage());
        if (animPending || (savedInstanceState == null && animateOnCreate())) {
            animPending = false;
            startAnimation();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mImg = null;
    }

    /**
     * 页面进入动画
     */
    public void setAnmin() {
        if (mImg == null) {
            animPending = true;
            return;
        }
        startAnimation();
    }

    private void startAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new ScaleAnimation(0.85f, 1f, 0.85f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f));
        set.setDuration(800);
        set.setInterpolator(new DecelerateInterpolator());
        mImg.startAnimation(set);
    }
}
