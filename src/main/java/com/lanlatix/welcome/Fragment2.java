package com.lanlatix.welcome;

import com.evmetro.activity.R;

/**
 * 引导页第二页 (see Fragment1); animates when WelcomePage selects it.
 */
public class Fragment2 extends Fragment1 {

    @Override
    protected int getPageImage() {
        return R.drawable.welcome_page2;
    }

    @Override
    protected boolean animateOnCreate() {
        return false;
    }
}
