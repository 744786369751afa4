/*
 * Lets the user switch the current city from a four-column grid loaded from the server. The header
 * shows the stored region's name, and loadAddresses fills the grid. Tapping a cell saves its id
 * and name in the application, sets Constants.isAddressUpdateData, returns result code 0 and
 * finishes.
 */
package com.evmetro.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.AddressAda;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.AddressBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市列表
 */
public class SelectAddressAc extends BaseAc {

    @Bind(R.id.ac_address_tv)
    TextView mTv;
    @Bind(R.id.ac_address_recycler)
    RecyclerView mRecycler;
    
    /**
     * Holds the stored region, whose element at index 1 is shown as the current city name.
     */
    String[] region;
    
    private ArrayList<AddressBean> addressList = new ArrayList<>();
    private AddressAda adapter;
    
    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_address);
        setTitle("切换城市");
        finishThisActivity();
        // Turns off the pull-to-back swipe for this screen.
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        region = lanlatixApplication.getRegion();
        mTv.setText(region[1]);
        // Lays the cities out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,4);
        mRecycler.setLayoutManager(layoutManager);
        // Starts on the empty addressList; loadAddresses later passes the parsed list to
        // upDateItems.
        adapter = new AddressAda(mContext,addressList);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void setAllClick() {
        adapter.setOnClickInterface(new AddressAda.OnClickInterface() {
            @Override
            public void onClick(int index) {
                // Reads from addressList, which loadAddresses reassigns to the parsed list, so
                // index must be a position in the latest response.
                lanlatixApplication.setRegion(addressList.get(index).getId(),addressList.get(index).getName());
                // The flag stays set so other code can see that the city changed.
                Constants.isAddressUpdateData = true;
                Intent intent = new Intent();
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    protected void process() {
        loadAddresses();
    }

    @Override
    public void widgetClick(View v) {
    }


    private void loadAddresses(){

        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    if (object.getInt("errorCode")==0){
                        // The field is reassigned as well as handed to the adapter, so the click
                        // handler looks up the same entries the grid shows.
                        addressList = (ArrayList<AddressBean>)JSON.parseArray(object.getJSONArray("list").toString(),AddressBean.class);
                        adapter.upDateItems(addressList);
                    }else{
                        // A nonzero errorCode shows the server's description as a toast and leaves
                        // the grid as it was.
                        MyToast.showShort(mContext,object.getString("description"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errors) {
                cancel(errors);
            }

            @Override
            public void onStart() {

            }
        };
        HttpContent httpContent = new HttpContent(mContext, httpostResult);
        httpContent.postHttp(Parameters.getAddress());
    }
}
