/*
 * Builds the mall personal-center screen. On creation it requests an order summary for the current
 * user, shows per-status counts as badges, and binds click listeners on nine rows. loadSummary
 * fills the four badge TextViews from the server reply. widgetClick maps each row to the screen it
 * opens, and the five order rows all open OrderAc, differing only in the orderType extra. The
 * badges are filled asynchronously, so they may change after the rows are already clickable.
 */
package com.evmetro.activity.mallAcs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class MallPersonAc extends SwipeBackActivity {
    @ViewInject(R.id.ac_mall_person_relative_arch) RelativeLayout layoutArch;
    @ViewInject(R.id.ac_mall_person_relative_all) RelativeLayout layoutAll;
    @ViewInject(R.id.ac_mall_person_relative_addCar) RelativeLayout layoutAddCar;
    @ViewInject(R.id.ac_mall_person_relative_arr) RelativeLayout layoutArrangement;

    @ViewInject(R.id.ac_mall_person_relative_wait_money) RelativeLayout layoutWaitMoney;
    @ViewInject(R.id.ac_mall_person_relative_wait_send) RelativeLayout layoutWaitSend;
    @ViewInject(R.id.ac_mall_person_relative_wait_get) RelativeLayout layoutWaitGet;
    @ViewInject(R.id.ac_mall_person_relative_wait_evaluate) RelativeLayout layoutWaitEvaluate;

    @ViewInject(R.id.ac_mall_person_relative_evaluate) RelativeLayout layoutEvaluate;

    @ViewInject(R.id.ac_person_tv_wait_money_num) TextView tvWaitMoneyNum;
    @ViewInject(R.id.ac_person_tv_wait_send_num) TextView tvWaitSendNum;
    @ViewInject(R.id.ac_person_tv_wait_get_num) TextView tvWaitGetNum;
    @ViewInject(R.id.ac_person_tv_wait_evaluate_num) TextView tvWaitEvaluateNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mall_person);

        setTitle("个人中心");

        finishThisActivity();

        loadData();

        bindClickListeners();
    }

    private void loadData(){
        loadSummary();
    }

    private void bindClickListeners(){
        layoutArch.setOnClickListener(this);
        layoutAll.setOnClickListener(this);
        layoutAddCar.setOnClickListener(this);

        layoutArrangement.setOnClickListener(this);

        layoutWaitMoney.setOnClickListener(this);
        layoutWaitSend.setOnClickListener(this);
        layoutWaitGet.setOnClickListener(this);
        layoutWaitEvaluate.setOnClickListener(this);

        layoutEvaluate.setOnClickListener(this);
    }

    /**
     * A null intent after the switch means the click came from a view with no case here, and
     * nothing is started. The orderType extras run from 0 for all orders to 4 for awaiting
     * evaluation; 0 is the same value MallPayAc sends when it returns to the order list.
     */
    @Override
    public void widgetClick(View v) {
        Intent intent = null;

        switch (v.getId()){
            case R.id.ac_mall_person_relative_addCar:
                intent = new Intent(this, CardNumberAc.class);
                break;

            case R.id.ac_mall_person_relative_arch:
                intent = new Intent(this, MyArchAc.class);
                break;

            case R.id.ac_mall_person_relative_all:
                intent = new Intent(MallPersonAc.this, OrderAc.class);

                intent.putExtra("orderType", 0); // 全部
                break;

            case R.id.ac_mall_person_relative_arr:
                intent = new Intent(this, ArrangementAc.class);
                break;

            case R.id.ac_mall_person_relative_evaluate:
                intent = new Intent(this, EvaluateManagerAc.class);
                break;

            case R.id.ac_mall_person_relative_wait_money:
                intent = new Intent(MallPersonAc.this, OrderAc.class);

                intent.putExtra("orderType", 1); // 待付款
                break;

            case R.id.ac_mall_person_relative_wait_send:
                intent = new Intent(MallPersonAc.this, OrderAc.class);

                intent.putExtra("orderType", 2); // 待发货
                break;

            case R.id.ac_mall_person_relative_wait_get:
                intent = new Intent(MallPersonAc.this, OrderAc.class);

                intent.putExtra("orderType", 3); // 待收货
                break;

            case R.id.ac_mall_person_relative_wait_evaluate:
                intent = new Intent(MallPersonAc.this, OrderAc.class);

                intent.putExtra("orderType", 4); // 待评价
                break;
        }

        if(null != intent)
            startActivity(intent);
    }

    /**
     * Posts the user id from Params and expects errorCode plus a summary array of objects with
     * string type and count fields. Types "1", "2" and "3" fill the awaiting-payment,
     * awaiting-shipment and awaiting-receipt badges. Every other type, not just "4", writes to the
     * awaiting-evaluation badge, so a later entry of an unknown type overwrites it.
     */
    private void loadSummary(){
        HttpContent.HttpostResult content = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {

                // The loading state is closed before parsing, so a JSONException below leaves
                // nothing pending; it is only printed.
                cancel();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("errorCode") == 0){
                        JSONArray jsonArray = jsonObject.getJSONArray("summary");
                        int length = jsonArray.length();
                        for(int i = 0; i < length; i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            String type = jsonObject1.getString("type");
                            String count = jsonObject1.getString("count");

                            // Counts are compared as strings. "0" sets the text but leaves the
                            // badge's visibility as it was, while any other string, for example
                            // "3", sets the text and makes the badge visible. Nothing here hides a
                            // badge.
                            if(type.equals("1")){ // 待付款
                                tvWaitMoneyNum.setText(count);

                                if(!count.equals("0"))
                                    tvWaitMoneyNum.setVisibility(View.VISIBLE);
                            }
                            else if(type.equals("2")){
                                tvWaitSendNum.setText(count);

                                if(!count.equals("0"))
                                    tvWaitSendNum.setVisibility(View.VISIBLE);
                            }
                            else if(type.equals("3")){
                                tvWaitGetNum.setText(count);

                                if(!count.equals("0"))
                                    tvWaitGetNum.setVisibility(View.VISIBLE);
                            }
                            else{
                                tvWaitEvaluateNum.setText(count);

                                if(!count.equals("0"))
                                    tvWaitEvaluateNum.setVisibility(View.VISIBLE);
                            }

                        }


                    }
                    else {
                        // A non-zero errorCode leaves all badges untouched and shows the server's
                        // description.
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                cancel(content);
            }
        };

        new HttpContent(mContext, content).postHttp(Parameters.malPerson(Params.getMessage(mContext).getUserId()));
    }

}
