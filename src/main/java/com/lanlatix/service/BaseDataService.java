/*
 * Fetches base configuration from the server and caches it locally. getModelMessage posts a
 * request built from the user id and hands the reply to an inline callback. When errorCode is 0,
 * the callback walks dataBundle: M002 and M001 rows whose code is in the matching whitelist
 * replace earlier rows in ConfigStore, and each group's max version goes into preferences. M003
 * and M004 entries are read but not stored. The class is created through its constructor with a
 * caller's Context, and binding returns null.
 */
package com.lanlatix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.storage.ConfigStore;
import com.lanlatix.constant.Constant;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// http服务器数据 获取
public class BaseDataService extends Service {
    /**
     * Whitelist for M001 rows; rows whose code is not listed here are dropped. Matching uses
     * exact, case-sensitive equals, and some entries come from Constant.
     */
    public static final String[] CODEM001 = {
            "period_of_time_v2",
            "scope_miles",
            "scope_turn_sending_amount_limit",
            "quick_of_time",
            Constant.app_defmsg_limit_string,
            Constant.app_drivermsg_limit_string,
            Constant.app_scopemsg_limit_string,
            Constant.app_ligthwarn_limit_string,
            Constant.app_thanks_limit_string,
            "share_banner_picture_url",
            "scope_min_cost",
            "SCOPE_FORCE_COVER_TYPE",
            "MIN_BATCHSCOPE_DAYLY_BUDGET",
            "recommend_desc"
    };
    /**
     * Whitelist for M002 rows, matched the same way as CODEM001.
     */
    private String[] CODEM002 ={
            "BANK_CARD", "VEHICLE_DETAIL_TITLE"
    };
    Context mContext;
    String userID;

    /**
     * Store obtained once in the constructor; it receives every delete and save in onSuccess.
     */
    ConfigStore DBM001;

    /**
     * Only stores the inputs; no request is sent until getModelMessage is called, and userID goes
     * into the request parameters.
     */
    public BaseDataService(Context mContext, String userID) {
        this.mContext = mContext;
        this.userID = userID;
        DBM001 = ConfigStore.getInstance(mContext);
    }

    /**
     * 获取基础数据并存入数据库
     */
    public void getModelMessage() {
        // Only onSuccess acts; loading, start and failure events leave the store and preferences
        // unchanged.
        @SuppressWarnings("deprecation")
        HttpContent.HttpostResult modelServiceResult = new HttpContent.HttpostResult() {

            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(String arg0) {
                // Any JSONException, such as a missing key, stops the remaining loop, while rows
                // saved before it stay saved.
                try {
                    JSONObject object = new JSONObject(arg0);
                    // A nonzero errorCode does nothing; a missing errorCode throws and is caught
                    // below.
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        JSONArray dataBundle = object.getJSONArray("dataBundle");
                        for (int i = 0; i < dataBundle.length(); i++) {
                            JSONObject o = dataBundle.getJSONObject(i);
                            String name = o.getString("name");
                            // Read before the name is checked, so a bundle entry without maxVerNo
                            // aborts parsing even when it is M003 or M004.
                            String maxVerNo = o.getString("maxVerNo");
                            if ("M002".equals(name)) {
                                // 把查到的对应的数据存入数据库
                                JSONArray jsonArray = o.getJSONArray("data");
                                // An empty data array leaves the stored max version untouched;
                                // otherwise the version is written before any row is saved.
                                if (jsonArray.length() > 0) {
                                    PreferencesUtils.setStringPreferences(mContext, "MaxVersionM002",
                                            maxVerNo);
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                                        String code = jsonObject.getString("code");
                                        // Stops at the first whitelist match.
                                        for (int k = 0; k < CODEM002.length; k++) {
                                            if (code.equals(CODEM002[k])) {
                                                String m002id = jsonObject.getString("id");
                                                String status = jsonObject.getString("status");
                                                int version = jsonObject.getInt("version");
                                                // Delete by id, then save, replaces any existing row
                                                // with that id; the int version is stored as a
                                                // string through + "".
                                                DBM001.deleteM002(m002id);
                                                DBM001.saveM002(m002id, code, jsonObject.getString("attrValue"),
                                                        jsonObject.getString("dispValue"), status,
                                                        version + "");
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else if ("M003".equals(name)) {

                            } else if ("M001".equals(name)) {

                                // 把查到的对应的数据插到数据库中去
                                JSONArray jsonArray = o.getJSONArray("data");
                                String maxNo = o.getString("maxVerNo");

                                if (jsonArray.length() > 0) {
                                    PreferencesUtils.setStringPreferences(mContext, "MaxVersionM001",
                                            maxNo);
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                                        String code = jsonObject.getString("code");
                                        // No break here, and rows are keyed by code, so a repeated
                                        // code in one reply keeps only the last value: two
                                        // scope_miles rows with values 5 and 8 leave 8 stored.
                                        for (int k = 0; k < CODEM001.length; k++) {
                                            if (code.equals(CODEM001[k])) {

                                                String status = jsonObject.getString("status");
                                                int version = jsonObject.getInt("version");
                                                DBM001.deleteM001(code);
                                                DBM001.saveM001(code, jsonObject.getString("value"), status,
                                                        version + "");
                                            }
                                        }
                                    }
                                }
                            } else if ("M004".equals(name)) {

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s) {

            }
        };
        // The callback and context go to HttpContent, and the posted parameters come from
        // Parameters.BasicMessage with the user id.
        new HttpContent(mContext, modelServiceResult)
                .postHttp(Parameters.BasicMessage(userID, mContext));
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers use the public methods directly.
        return null;
    }
}
