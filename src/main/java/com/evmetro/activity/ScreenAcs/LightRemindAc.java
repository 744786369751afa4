/*
 * Screen titled "远光灯提醒". loadLayout sets the layout and title and turns off pull-to-back. The
 * @Bind fields hold a checkbox, a layout group, a radio group, start and end rows with their
 * texts, a tip text and a button. initViews, setAllClick, process and widgetClick all have empty
 * bodies, so none of the bound views is read or changed by this class.
 */
package com.evmetro.activity.ScreenAcs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.evmetro.activity.R;

public class LightRemindAc extends BaseAc {
    @Bind(R.id.ac_light_remind_cb_open) CheckBox mCbOpen;
    @Bind(R.id.ac_light_remind_linear) LinearLayout mLinearWays;
    @Bind(R.id.ac_light_remind_rg_color) RadioGroup mRgColor;
    @Bind(R.id.ac_light_relative_delicacy) RelativeLayout mRelativeDelicacy;
    @Bind(R.id.ac_light_remind_bt) Button mBtSure;
    @Bind(R.id.ac_light_remind_et_tip) TextView mTvTip;
    @Bind(R.id.ac_light_delicacy_status) TextView mTvDelicacy;
    @Bind(R.id.ac_light_remind_start) RelativeLayout mRelativeStart;
    @Bind(R.id.ac_light_remind_tv_start) TextView mTvStart;
    @Bind(R.id.ac_light_remind_end) RelativeLayout mRelativeEnd;
    @Bind(R.id.ac_light_remind_tv_end) TextView mTvEnd;
    /**
     * The layout has to be set here, because the bound ids belong to ac_light_remind.
     */
    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_light_remind);
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        setTitle("远光灯提醒");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
