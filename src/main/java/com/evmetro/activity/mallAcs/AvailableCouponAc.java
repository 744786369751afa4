/*
 * Shows the coupons the server reports as usable for the given goods and provider, lets the user
 * tick some, and returns their ids and summed price to the calling screen. initView reads the
 * caller's extras, wires the RecyclerView to an adapter over the coupons list, then starts
 * loadCoupons. Its success callback parses the list, drops coupons already used elsewhere, and
 * hands the rest to the adapter. The confirm action later reads the isSelect flags of whatever
 * list the coupons field holds at that moment.
 */
package com.evmetro.activity.mallAcs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.adapter.mallAdapter.AvailableCouponAdapter;
import com.lanlatix.bean.AvailableCouponBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 可用优惠券列表
 */
public class AvailableCouponAc extends SwipeBackActivity {
    @ViewInject(R.id.AvailableCoupon_recyclerView)
    RecyclerView couponRecycler;
    @ViewInject(R.id.card_noCar)
    LinearLayout emptyLayout;
    /**
     * Replaced in onSuccess, first by the parsed list and then by the filtered one; the confirm
     * action iterates whichever list it holds when tapped.
     */
    List<AvailableCouponBean> coupons = new ArrayList<>();
    AvailableCouponAdapter adapter;
    String couponType = "0";
    private LinearLayoutManager layoutManager;
    /**
     * Extras from the caller. usedArch and selfUsedArch are comma-joined id strings read by
     * containsId, and goodsArray with providerId form the coupon query; each is null when the
     * caller omitted that extra.
     */
    private String providerId, arch, usedArch = "", selfUsedArch = "", goodsArray = "";
    public String archCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availablecoupon);
        finishThisActivity();
        setTitle("可使用的优惠券");
        swipeBackLayout.setEnablePullToBack(false);
        initView();

    }


    /**
     * 初始化界面
     */
    private void initView() {
        Intent intent = getIntent();
        arch = intent.getStringExtra("strArch");
        usedArch = intent.getStringExtra("strArchUsed");
        providerId = intent.getStringExtra("providerId");
        selfUsedArch = intent.getStringExtra("selfUsedArch");
        goodsArray = intent.getStringExtra("goodsArray");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecycler.setLayoutManager(layoutManager);
        couponRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new AvailableCouponAdapter(this, coupons);
        couponRecycler.setAdapter(adapter);
        emptyLayout.setOnClickListener(this);
        // The response fills the adapter through onSuccess below.
        loadCoupons();
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        ActionBar.Action actions = new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                // Joins the ids of selected coupons with commas and sums their prices as whole
                // numbers; e.g. selected ids 5 and 9 priced "10" and "20" give archStr "5,9" and
                // privilegeMoney "30". With nothing selected the two extras are "" and "0". A
                // price that is not an integer string throws NumberFormatException here.
                int size = coupons.size();
                StringBuilder sBuilder = new StringBuilder("");
                int privilegeMoney = 0;//优惠价格
                for (int i = 0; i < size; i++) {
                    AvailableCouponBean couponBean = coupons.get(i);
                    if (couponBean.isSelect()) {
                        sBuilder.append(couponBean.getId());
                        sBuilder.append(",");
                        privilegeMoney += Integer.parseInt(couponBean.getPrice());
                    }
                }
                // Strips the trailing comma left by the loop; the check keeps an empty builder
                // from being touched.
                if (!sBuilder.toString().equals(""))
                    sBuilder.deleteCharAt(sBuilder.length() - 1);
                Intent intent = new Intent();
                intent.putExtra("archStr", sBuilder.toString());
                intent.putExtra("privilegeMoney", privilegeMoney + "");
                // The data travels under RESULT_CANCELED, so the caller must read these extras
                // whatever the result code.
                setResult(RESULT_CANCELED, intent);
                finish();
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        };
        actionBar.addAction(actions, R.layout.save, "确定");
        adapter.setOnItemTextViewClickListener(new AvailableCouponAdapter.onTextViewOnClick() {
            @Override
            public void Save(AvailableCouponBean status) {

            }
        });
    }


    @Override
    public void widgetClick(View v) {
    }

    /**
     * Whole-token match of id in a comma-joined list, trimming spaces around each token, so "12"
     * is not found in "112,3" but is found in "3, 12". A null list or id counts as not found, so a
     * missing strArchUsed extra keeps every coupon.
     */
    private static boolean containsId(String joined, String id) {
        if (joined == null || id == null) return false;
        for (String part : joined.split(",")) {
            if (part.trim().equals(id)) return true;
        }
        return false;
    }


    /**
     * 查找可用优惠券
     */

    public void loadCoupons() {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String data) {
                cancel();
                try {
                    JSONObject object = new JSONObject(data);
                    // A non-zero errorCode leaves the list and views as they were, with no
                    // message.
                    if (object.getInt("errorCode") == 0) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        coupons = JSON.parseArray(jsonArray.toString(), AvailableCouponBean.class);
                        // An empty server list shows the empty view without running the filter.
                        if (coupons.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            couponRecycler.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            couponRecycler.setVisibility(View.VISIBLE);
                            int couponSize = coupons.size();
                            List<AvailableCouponBean> backArch = new ArrayList<>();
                            for (int i = 0; i < couponSize; i++) {
                                // Keeps a coupon when its id is not found in usedArch, or when it
                                // is found in selfUsedArch. Both match whole ids in the comma-joined
                                // strings, so with usedArch "12,34" and selfUsedArch "34", id 34
                                // is kept and id 12 is dropped.
                                if (!containsId(usedArch, coupons.get(i).getId()) || containsId(selfUsedArch, coupons.get(i).getId())) {
                                    backArch.add(coupons.get(i));
                                }
                            }
                            coupons = backArch;
                            // The filtered list, not the raw one, is what the adapter receives.
                            adapter.addAll(coupons);
                            // Filtering can empty a non-empty list, so the empty view is checked
                            // again here.
                            if (coupons.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                couponRecycler.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exp) {
                // The failure text from HttpContent is shown as is; the empty view is not switched
                // on.
                MyToast.showShort2(mContext, exp);
                cancel();
            }
        };
        new HttpContent(mContext, httpostResult).postHttp(Parameters.availableArch(goodsArray, providerId));
    }
}
