package com.evmetro.activity.mallAcs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlatix.adapter.mallAdapter.EvaluateManagerAda;
import com.lanlatix.bean.EvaluateBean;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;

/**
 * 评价管理 (my reviews): the list of the user's reviews, EvaluateManagerAda rows.
 * The app's protocol has no request for the user's own reviews (Parameters has none and
 * EvaluateBean carries no fields), so the list stays empty and the empty view is shown.
 */
public class EvaluateManagerAc extends SwipeBackActivity {

    private ArrayList<EvaluateBean> evaluates = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_evaluate_manager);
        setTitle("评价管理");
        finishThisActivity();

        RecyclerView recycler = (RecyclerView) findViewById(R.id.ac_evaluate_manager_recycler);
        TextView noData = (TextView) findViewById(R.id.ac_evaluate_manager_tv_no_data);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new EvaluateManagerAda(this, evaluates));
        noData.setVisibility(evaluates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void widgetClick(View v) {
    }
}
