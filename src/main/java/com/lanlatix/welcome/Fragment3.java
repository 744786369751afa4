package com.lanlatix.welcome;

import com.evmetro.activity.R;

/**
 * 引导页第三页 (see Fragment1); animates when WelcomePage selects it.
 */
public class Fragment3 extends Fragment1 {

    @Override
    protected int getPageImage() {
        return R.drawable.welcome_page3;
    }

    @Override
    protected boolean animateOnCreate() {
        return false;
    }
}
