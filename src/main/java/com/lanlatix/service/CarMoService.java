/*
 * Loads vehicle model data from the server into the CarMo singleton. getModelMessage posts the
 * Parameters.getMo request. On errorCode 0, the callback reads three arrays, converts them with
 * fastjson into typed bean lists and passes all three lists to CarMo in one call. Failures and
 * parse errors leave the singleton unchanged.
 */
package com.lanlatix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.lanlatix.application.CarMo;
import com.lanlatix.bean.BeamModel;
import com.lanlatix.bean.CarModle;
import com.lanlatix.bean.SensitivityModle;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求车的车型数据
 */
public class CarMoService extends Service {

    Context mContext;

    public CarMoService(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * 获取model列表
     */
    public void getModelMessage() {
        @SuppressWarnings("deprecation")
        HttpContent.HttpostResult modelServiceResult = new HttpContent.HttpostResult() {

            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(String arg0) {
                try {
                    JSONObject object = new JSONObject(arg0);
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        JSONArray modelsListMap = object.getJSONArray("modelsListMap");
                        // All three arrays are fetched before the emptiness check, so a reply
                        // missing any one of them throws and nothing is stored.
                        JSONArray carFilmArray = object.getJSONArray("carFilmListMap");
                        JSONArray sensitivityArray = object
                                .getJSONArray("sensitivityListMap");
                        // Only the model and film arrays must be non-empty; an empty sensitivity
                        // array still passes and becomes an empty list.
                        if (modelsListMap.length() != 0 && carFilmArray.length() != 0) {
                            // 将modelList与filmlist存到单例里
                            List<CarModle> carModleList = JSON.parseArray(
                                    modelsListMap.toString(), CarModle.class);
                            List<BeamModel> beamModelList = JSON.parseArray(
                                    carFilmArray.toString(), BeamModel.class);
                            List<SensitivityModle> sensitivityModels = JSON.parseArray(sensitivityArray.toString(),SensitivityModle.class);
                            // The three lists are replaced together, so they always come from the
                            // same reply.
                            CarMo.getCarMo().setCarMo(carModleList, beamModelList,sensitivityModels);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            // Failures are ignored and earlier singleton data stays in place.
            @Override
            public void onFailure(String s) {

            }
        };
        new HttpContent(mContext, modelServiceResult)
                .postHttp(Parameters.getMo());

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
