/*
 * Shows the details of one plan, passed in the starting Intent as a serialized CirclePlanBean
 * under "list". onCreate sets the layout and title and calls finishThisActivity. fillPlanDetails
 * then copies the bean's content, start and end times, address, range and budget into the injected
 * TextViews.
 */
package com.evmetro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatix.bean.CirclePlanBean;
import com.lanlatix.view.SwipeBackActivity;

import org.xutils.view.annotation.ViewInject;

public class Pertinacity extends SwipeBackActivity {

    Context context;

    @ViewInject(R.id.put_text_content)
    TextView contentText;
    @ViewInject(R.id.put_set_up_time)
    TextView startTimeText;
    @ViewInject(R.id.put_place)
    TextView placeText;
    @ViewInject(R.id.put_size_scope)
    TextView scopeText;
    @ViewInject(R.id.put_money)
    TextView moneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_putinaactivity);
        context = this;
        setTitle("投放详情");
        finishThisActivity();
        fillPlanDetails();
    }

    private void fillPlanDetails() {
        contentText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        placeText.setOnClickListener(this);
        scopeText.setOnClickListener(this);
        moneyText.setOnClickListener(this);
        // The starting Intent must carry the bean under "list"; every following line reads from
        // it.
        CirclePlanBean planBean = (CirclePlanBean) getIntent().getSerializableExtra("list");
        contentText.setText(planBean.getContent());
        // The start and end times share one view, separated by three spaces.
        startTimeText.setText(planBean.getStartTime() + "   " + planBean.getEndTime());
        placeText.setText(planBean.getAddress());
        // The scope is parsed as an integer and divided by 1000 with integer division before 公里 is
        // appended. For example, "2500" shows as "2公里". A non-numeric scope throws
        // NumberFormatException.
        scopeText.setText(Integer.parseInt(planBean.getScope()) / 1000 + "公里");
        moneyText.setText(planBean.getConsumerBudget());
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }
}
