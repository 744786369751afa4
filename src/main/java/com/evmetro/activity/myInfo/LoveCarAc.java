/*
 * Lists the user's cars and reloads them from the server on each resume, so a car added in
 * AddCarAc shows up after returning. The action-bar add action and the empty-state button both
 * open AddCarAc. When the launching intent has "clickBack" set to true, only cars with status 1
 * are shown, with a different empty-state message. A successful reply replaces cars and is handed
 * to the adapter.
 */
package com.evmetro.activity.myInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.adapter.myAdapter.LoveCarAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.LovePlateBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的爱车
 */
public class LoveCarAc extends BaseAc {
    @Bind(R.id.ac_love_car_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.ac_love_car_linear_no_data)
    LinearLayout mLinearNoData;
    @Bind(R.id.ac_love_car_bt_add)
    Button mBtAdd;
    @Bind(R.id.ac_love_car_tv_no_data)
    TextView mTvNoData;
    private LoveCarAda adapter;
    /**
     * 信息源
     */
    private ArrayList<LovePlateBean> cars = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through LoveCarAc$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_love_car);
        setTitle("我的爱车");

        finishThisActivity();

    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        adapter = new LoveCarAda(mContext, cars);
        mRecycler.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in process refreshes the list each time the screen comes back
        // into view.
        loadCarList();
    }


    @Override
    protected void setAllClick() {

        ActionBar action = (ActionBar) findViewById(R.id.actionbar);
        mBtAdd.setOnClickListener(this);
        action.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(mContext,AddCarAc.class);
                startActivity(intent);
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        }, R.layout.save, "添加");
    }

    @Override
    protected void process() {


    }

    @Override
    public void widgetClick(View v) {
        // Same target as the action-bar add action, for when the list is empty.
        if(v.getId()==R.id.ac_love_car_bt_add){
            startActivity(new Intent(mContext,AddCarAc.class));
        }
    }

    /**
     * 获取车辆列表
     */
    protected void loadCarList() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getInt("errorCode") == 0) {
                        cars = (ArrayList<LovePlateBean>) JSON.parseArray(obj.getJSONArray("list").toString(), LovePlateBean.class);

                        // Empty state is first set from the full list; the filtered branch below
                        // may override it.
                        if(cars.size()<1){
                            mLinearNoData.setVisibility(View.VISIBLE);
                        }else {
                            mLinearNoData.setVisibility(View.GONE);
                        }
                        // The extra defaults to false, so without it every car is shown.
                        if(getIntent().getBooleanExtra("clickBack",false)){
                            ArrayList<LovePlateBean> finishedCars = new ArrayList<>();
                            int size = cars.size();//根据认证通过过滤
                            for (int i=0;i<size;i++){
                                // Only status 1 passes; cars with statuses 1, 0 and 1 give two
                                // rows.
                                if(cars.get(i).getStatus()==1){//只显示认证过的车辆信息
                                    finishedCars.add(cars.get(i));
                                }
                            }
                            if(finishedCars.size()<1){
                                mLinearNoData.setVisibility(View.VISIBLE);
                                // The message is changed only here and is not changed back on
                                // later reloads.
                                mTvNoData.setText("你还没有已认证的车辆信息");
                            }else {
                                mLinearNoData.setVisibility(View.GONE);
                            }
                            // The adapter gets the filtered list, while cars still holds every
                            // car.
                            adapter.upDateItems(finishedCars);
                        }else {
                            adapter.upDateItems(cars);
                        }

                    } else {
                        MyToast.showShort(mContext, obj.getString("description"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String result) {
                cancel(result);
            }
        };
        new HttpContent(mContext, result).postHttp(Parameters.getLoveCar("1"));
    }


}
