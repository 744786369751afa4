/*
 * Lists the user's bound cars so one can be chosen. initViews creates a SelCarAda with the "plate"
 * intent extra. onResume calls loadBoundCars on every return to the screen, so a car added in
 * AddCarAc shows up when the user comes back. An empty result shows the no-data panel. Both the
 * action bar's add action and the add button open AddCarAc.
 */
package com.evmetro.activity.myInfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.adapter.myAdapter.SelCarAda;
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
 * 绑定车辆
 */
public class SelectCarAc extends BaseAc {

    @Bind(R.id.ac_select_car_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.ac_select_linear_no_data)
    LinearLayout mLinearNoData;
    @Bind(R.id.ac_select_bt_add)
    Button mBtAdd;

    /**
     * Created once in initViews; later data reaches it only through upDateItems.
     */
    private SelCarAda adapter;

    /**
     * Replaced by a freshly parsed list on each successful load, not changed in place.
     */
    private ArrayList<LovePlateBean> cars = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_select_car);
        setTitle("选择绑定车辆");
        finishThisActivity();
    }

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        // The "plate" extra is handed to the adapter as is; it is null when the intent carries no
        // such extra.
        adapter = new SelCarAda(mContext, cars, getIntent().getStringExtra("plate"));

        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void setAllClick() {
        // The action bar is looked up by id here rather than bound with the other views.
        final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);

        actionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {

                Intent addNew = new Intent(mContext, AddCarAc.class);
                startActivity(addNew);

            }

            @Override
            public int getDrawable() {
                // Returning 0 gives no icon; the action is shown through the save layout with the
                // label passed below.
                return 0;
            }
        }, R.layout.save, "添加");

        // The activity itself is registered as listener; widgetClick holds the case for this
        // button's id.
        mBtAdd.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_select_bt_add:
                startActivity(new Intent(mContext, AddCarAc.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBoundCars();
    }

    protected void loadBoundCars() {

        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);

                    if (json.getInt("errorCode") == 0) {
                        // The adapter still holds the list from initViews, so the new list must be
                        // passed on through upDateItems below.
                        cars = (ArrayList<LovePlateBean>) JSON.parseArray(json.getJSONArray("list").toString(), LovePlateBean.class);

                        // An empty list shows the no-data panel and empties the adapter as well.
                        if (cars.size() < 1) {
                            mLinearNoData.setVisibility(View.VISIBLE);
                            adapter.upDateItems(cars);
                        } else {
                            // A non-empty list hides the no-data panel, which a previous empty
                            // load may have shown.
                            mLinearNoData.setVisibility(View.GONE);
                            adapter.upDateItems(cars);
                        }

                    } else {
                        // On a server error the adapter keeps whatever list it had from the last
                        // load.
                        MyToast.showShort(mContext, json.getString("description"));
                    }

                } catch (JSONException e) {
                    // A parse error is only printed; the list and the panel stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures hand the message to cancel(msg) and do not change the list.
                cancel(msg);
            }

            @Override
            public void onStart() {
            }
        };

        HttpContent data = new HttpContent(mContext, callback);
        data.postHttp(Parameters.getLoveCar("0"));
    }

    @Override
    protected void process() {

    }
}
