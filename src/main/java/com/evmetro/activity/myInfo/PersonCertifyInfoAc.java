/*
 * Shows the signed-in user's real-name certification details. After the layout and title are set,
 * process reads the display name and the ID number from the object returned by Params.getMessage
 * and writes them into the two bound text views. There are no click handlers and no network calls.
 */
package com.evmetro.activity.myInfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.lanlatix.httpparams.Params;
import com.evmetro.activity.R;

/**
 * 个人用户认证信息
 */
public class PersonCertifyInfoAc extends BaseAc {

    @Bind(R.id.ac_certify_info_tv_num)
    TextView mInfoTvNum;
    @Bind(R.id.ac_certify_info_name)
    TextView mInfoName;


    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_certify_person);
        setTitle("实名认证");
        finishThisActivity();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {
        // A null name or number leaves its text view empty, because TextView shows null text as
        // empty.
        String certify_name = Params.getMessage(mContext).getShowName();
        String certify_num = Params.getMessage(mContext).getIdNo();

        mInfoName.setText(certify_name);
        mInfoTvNum.setText(certify_num);
    }

    @Override
    public void widgetClick(View v) {

    }
}
