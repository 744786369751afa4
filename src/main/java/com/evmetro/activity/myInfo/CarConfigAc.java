/*
 * Lists year and configuration options for the brand and model ids received as "carBrandId" and
 * "carTypeId", fetched from the server. An extra entry named 其他 with id 0 is added after the
 * results. Tapping an entry stores its id and name in CommonUtils.cacheValue3 and cacheValue6,
 * then returns result code 0 with a "finish" extra. CarBrandAc treats any non-null return as
 * completion.
 */
package com.evmetro.activity.myInfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.myAdapter.CarConfigAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.BrandConfigBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CarConfigAc extends BaseAc {

    @Bind(R.id.ac_car_config_recycler)
    RecyclerView mRecycler;

    private int carBrandId;//品牌ID
    private int carTypeId;//车型ID

    private CarConfigAda configAdapter;
    private ArrayList<BrandConfigBean> configs = new ArrayList<BrandConfigBean>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_car_config);
        setTitle("选择年款配置");
        finishThisActivity();
    }

    @Override
    protected void initViews() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(CarConfigAc.this);
        mRecycler.setLayoutManager(manager);
        configAdapter = new CarConfigAda(CarConfigAc.this, configs);
        mRecycler.setAdapter(configAdapter);
        Intent intent = getIntent();
        // Missing extras default to 0. Both ids must be read before loadConfigs, because the
        // request parameters use them.
        carBrandId = intent.getIntExtra("carBrandId", 0);
        carTypeId = intent.getIntExtra("carTypeId", 0);
        loadConfigs();
    }

    @Override
    protected void process() {

    }

    @Override
    protected void setAllClick() {
        configAdapter.setOnItemHolderInterface(new CarConfigAda.OnItemHolderInterface() {
            @Override
            public void onItemClick(int in, String name, int id) {
                // The id is stored as a string, so the 其他 entry gives "0".
                CommonUtils.cacheValue3 = id + "";
                CommonUtils.cacheValue6 = name;
                Intent intent = new Intent();
                intent.putExtra("finish", "finish");
                setResult(0, intent);
                finish();
            }

        });
    }

    @Override
    public void widgetClick(View v) {

    }

    protected void loadConfigs() {
        HttpContent.HttpostResult httpresult = new HttpContent.HttpostResult() {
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
                    JSONObject jsoResult = new JSONObject(result);
                    int errCode = jsoResult.getInt("errorCode");//返回错误码
                    if (errCode == 0) {
                        // Replaces the list and then appends the 其他 entry, so on success it is
                        // always last. On an error code or bad JSON the list stays as it was and
                        // no 其他 entry is added.
                        configs = (ArrayList<BrandConfigBean>) JSON.parseArray(jsoResult.getJSONArray("list").toString(), BrandConfigBean.class);
                        configAdapter.upDateItems(configs);
                        BrandConfigBean configBean = new BrandConfigBean();
                        configBean.setId(0);
                        configBean.setName("其他");
                        configAdapter.addItem(configBean);
                    } else {
                        MyToast.showShort(mContext, jsoResult.getString("description"));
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
        HttpContent httpCon = new HttpContent(mContext, httpresult);
        // The brand and type ids read in initViews are sent as the request parameters.
        String para = Parameters.getBrandTypeConfig(carBrandId, carTypeId);// 接口参数
        httpCon.postHttp(para);// 提交
    }
}
