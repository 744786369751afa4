/*
 * Intro screen built as a three-page pager. onCreate closes the other activities AppManager
 * tracks, registers this one, builds the pager, and lays a coloured strip behind the translucent
 * status bar. Each page's fragment plays its animation the first time that page is selected; the
 * counters i, j and k guard this. Tapping the t_login area opens LoginRegisterAc.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanlatix.application.AppManager;
import com.lanlatix.welcome.Fragment1;
import com.lanlatix.welcome.Fragment2;
import com.lanlatix.welcome.Fragment3;
import com.lanlatix.welcome.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomePage extends AppCompatActivity implements View.OnClickListener {


    private ViewPager mViewPager;
    private Fragment1 mFragment1;
    private Fragment2 mFragment2;
    private Fragment3 mFragment3;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * i, j and k track whether pages 0, 1 and 2 have animated. Each stops at 1, so each animation
     * runs at most once per activity instance.
     */
    private int i = 0;
    private int j = 0;
    private int k = 0;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome);
        try {
            // Any exception from closing the other activities is swallowed so the welcome screen
            // still starts.
            AppManager.getAppManager().finishOtherActivity(this);
        } catch (Exception e) {

        }
        // The cleanup runs before this activity joins the AppManager list.
        AppManager.getAppManager().addActivity(this);
        initViewPager();
        Window window = getWindow();
        // With a translucent status bar the content draws beneath it. A view of the bar's height,
        // coloured viewfinder_mask, is therefore laid over the top of the decor view.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusView = new View(window.getContext());
        // This is zero when the system dimension is not found, and then the strip takes no height.
        int statusBarHeight = getStatusBarHeight(window.getContext());
        int statusBarColor = getResources().getColor(R.color.viewfinder_mask);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(statusBarColor);
        decorView.addView(statusView);
    }

    /**
     * 获得状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is absent, so the result stays 0.
        int id = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        if (id > 0) {
            result = resources.getDimensionPixelSize(id);
        }
        return result;
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // With three pages, a limit of 3 keeps every fragment alive, so the fragments created here
        // stay the ones that get animated.
        mViewPager.setOffscreenPageLimit(3);
        mFragment1 = new Fragment1();
        mFragment2 = new Fragment2();
        mFragment3 = new Fragment3();
        fragments.add(mFragment1);
        fragments.add(mFragment2);
        fragments.add(mFragment3);
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mViewPagerAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    if (i == 0) {
                        //子Fragment动画
                        mFragment1.setAnmin();
                        i++;
                    }
                }
                // Page 0 uses a separate if while pages 1 and 2 share an else-if chain; because
                // position has a single value, only one branch can run.
                if (position == 1) {
                    if (j == 0) {
                        //子Fragment动画
                        mFragment2.setAnmin();
                        j++;
                    }
                } else if (position == 2) {
                    if (k == 0) {
                        //子Fragment动画
                        mFragment3.setAnmin();
                        k++;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        RelativeLayout t_login = (RelativeLayout) findViewById(R.id.t_login);
        t_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The welcome screen is not finished here and stays beneath the login screen.
            case R.id.t_login:
                Intent intent = new Intent(WelcomePage.this, LoginRegisterAc.class);
                startActivity(intent);
                break;
        }

    }
}
