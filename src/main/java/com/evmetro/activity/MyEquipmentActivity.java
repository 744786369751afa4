/*
 * Lists the bind requests for the device SN passed in the intent. The list is loaded with
 * bindsBasicSms, and the entry whose driverId equals its parentId is dropped. Tapping agree or
 * refuse on a row posts Subaccount with that row's driver id, the SN and the status. On errorCode
 * 0, the row's two buttons are hidden and a label shows the answer. Both requests show the loading
 * dialog in onLoading and close it on success or failure. A non-zero errorCode shows the server's
 * description as a toast.
 */
package com.evmetro.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.MyEquipmentAdapter;
import com.lanlatix.bean.MyEquipmentBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备绑定请求 of my device (extras "sn" and "plateCode"): the accounts that asked to join it, each
 * agreed (status "1") or refused ("2") here; the device's administrator (driverId equal to
 * parentId) is not a request and is left out.
 */
public class MyEquipmentActivity extends SwipeBackActivity implements MyEquipmentAdapter.OnItemTextViewClick {

    /**
     * Sent to the server and stored on the bean as the answer.
     */
    private static final String STATUS_AGREE = "1";
    private static final String STATUS_REFUSE = "2";

    private RecyclerView mRecycler;
    private TextView mTvNoData;
    private MyEquipmentAdapter mAdapter;
    /**
     * answer looks up rows here by position, so this must be the list last handed to the adapter.
     */
    private List<MyEquipmentBean> requests = new ArrayList<>();

    private String sn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_equipment);
        String plateCode = getIntent().getStringExtra("plateCode");
        setTitle(plateCode == null || plateCode.equals("") ? "绑定请求" : plateCode + " 绑定请求");
        finishThisActivity();

        // The same SN goes into both the list request and every answer.
        sn = getIntent().getStringExtra("sn");

        mRecycler = (RecyclerView) findViewById(R.id.my_equipment_recycler);
        mTvNoData = (TextView) findViewById(R.id.my_equipment_tv_no_data);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyEquipmentAdapter(requests, this);
        mAdapter.setmItemClickListener(this);
        mRecycler.setAdapter(mAdapter);

        loadRequests();
    }

    private void loadRequests() {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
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
                    JSONObject object = new JSONObject(result);
                    // A JSON error is only logged; the dialog has already been closed.
                    if (object.getInt("errorCode") == 0) {
                        List<MyEquipmentBean> list = JSON.parseArray(object.getJSONArray("dmsList").toString(), MyEquipmentBean.class);
                        // Built as a new list and not cleared in place, so the adapter receives
                        // the new reference through notityData.
                        requests = new ArrayList<>();
                        for (MyEquipmentBean bean : list) {
                            // Example: driverId "7" with parentId "7" is skipped. A null driverId
                            // is always kept.
                            if (bean.getDriverId() != null && bean.getDriverId().equals(bean.getParentId())) {
                                continue;
                            }
                            requests.add(bean);
                        }
                        mAdapter.notityData(requests);
                        // The no-data label also shows when every returned entry was skipped.
                        mTvNoData.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.bindsBasicSms(sn));
    }

    @Override
    public void onAgreeTextViewClickListener(int postion, View agreeView, View refuseView, View isAgreeView) {
        answer(postion, STATUS_AGREE, agreeView, refuseView, isAgreeView);
    }

    @Override
    public void onRefuseTextViewClickListener(int postion, View agreeView, View refuseView, View isAgreeView) {
        answer(postion, STATUS_REFUSE, agreeView, refuseView, isAgreeView);
    }

    /**
     * 同意或拒绝: on success the row shows the answer in place of its two buttons.
     */
    private void answer(int position, final String status, final View agreeView, final View refuseView, final View isAgreeView) {
        // Ignores a position outside the current list.
        if (position < 0 || position >= requests.size()) {
            return;
        }
        final MyEquipmentBean bean = requests.get(position);
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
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
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        // The answer is recorded on the bean only after the server accepts it.
                        bean.setStatus(status);
                        agreeView.setVisibility(View.GONE);
                        refuseView.setVisibility(View.GONE);
                        // isAgreeView must be a TextView, because it is cast for the label text.
                        isAgreeView.setVisibility(View.VISIBLE);
                        ((TextView) isAgreeView).setText(STATUS_AGREE.equals(status) ? "已同意" : "已拒绝");
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        // The driver id comes from the bean captured before the request, so a reload while it runs
        // does not change the target.
        new HttpContent(mContext, callback).postHttp(Parameters.Subaccount(bean.getDriverId(), sn, status));
    }

    @Override
    public void widgetClick(View v) {
    }
}
