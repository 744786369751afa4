/*
 * Lists the user's bound devices and lets each one's brightness be changed. The list is fetched on
 * start and handed to the adapter. Tapping a row records its position and opens ChoiceLight for a
 * result, and the returned brightness is written back into that same row. An action bar button
 * resets all devices through one request, and on success sets each row's brightness to 50 locally.
 * If loading fails, a reload view appears whose button retries the fetch.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.adapter.MyRecyclerViewLightAdapter;
import com.lanlatix.bean.LightModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class Light extends SwipeBackActivity {

    @ViewInject(R.id.recyclerview)
    RecyclerView mRcy;

    /**
     * Null until the first non-empty device response arrives. The adapter is built with this null
     * value and later receives the parsed list through notityData.
     */
    List<LightModel> list;
    private MyRecyclerViewLightAdapter adapter;
    private LinearLayoutManager layoutManager;
    Context context;
    /**
     * Index of the last tapped row; onActivityResult uses it to pick which item receives the
     * returned brightness.
     */
    int position = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light);
        context = this;

        setTitle("\u9009\u62e9\u8bbe\u5907");

        finishThisActivity();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcy.setLayoutManager(layoutManager);
        mRcy.setItemAnimator(new DefaultItemAnimator());

        adapter = new MyRecyclerViewLightAdapter(list);
        mRcy.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Kept on the activity because the result arrives in a separate callback that
                // carries no position.
                Light.this.position = position;
                Intent intent = new Intent(context, ChoiceLight.class);
                intent.putExtra("sn", list.get(position).getSn());
                intent.putExtra("plateCode", list.get(position).getPlateCode());
                intent.putExtra("brightness", list.get(position).getBrightness());
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);

        actionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                // Skips the reset when nothing has loaded yet or the server returned no devices.
                if (list == null) {
                    return;
                }
                if (list.size() == 0) {
                    return;
                }
                saveAllBrightness();
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        }, R.layout.save, "\u9ed8\u8ba4\u4eae\u5ea6");

        loadDeviceList();

    }

    protected void saveAllBrightness() {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String a) {
                cancel();
                try {
                    JSONObject object = new JSONObject(a.toString());
                    MyToast.showShort(context, object.getString("description"));
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        // Mirrors the server reset locally by setting every item to 50, instead of
                        // reloading the list.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setBrightness(50);
                        }
                        adapter.notityData(list);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String a) {
                cancel(a);

            }
        };

        new HttpContent(context, httpostResult).postHttp(Parameters.setDeaultAllLight(Params.getMessage(context).getUserId()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with data changes anything; a missing brightness extra defaults to 0.
        if (data != null) {
            int brightness = data.getIntExtra("brightness", 0);
            list.get(position).setBrightness(brightness);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    private void loadDeviceList() {

        HttpContent.HttpostResult my = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String a) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(a.toString());
                    int errorCode = jsonObject.getInt("errorCode");
                    if (errorCode == 0) {

                        // An empty array returns early and leaves list unchanged. On a first load
                        // it therefore stays null, and the save action does nothing.
                        JSONArray deviceListMap = jsonObject.getJSONArray("deviceListMap");
                        if (deviceListMap.length() == 0) {
                            return;
                        }
                        list = JSON.parseArray(deviceListMap.toString(), LightModel.class);
                        adapter.notityData(list);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String a) {
                cancel(a);
                // After the loading indicator is dismissed, the error view offers a retry.
                showLoadError();
            }
        };
        new HttpContent(context, my).postHttp(
                Parameters.getbind(Params.getMessage(context).getUserId()));
    }

    /**
     * The retry button removes the error view and calls loadDeviceList again, which shows this
     * view once more if the request fails again.
     */
    public void showLoadError() {
        View mRelyLoadView = showRelyViewOnClick();
        mRelyLoadView.findViewById(R.id.relyload).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissView();
                        loadDeviceList();
                    }
                });
    }


}
