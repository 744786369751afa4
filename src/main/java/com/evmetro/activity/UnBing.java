/*
 * Shows one device's details and, when the "isShow" extra is true, loads its member list into a
 * swipe-to-delete recycler. The code, SIN and emergency phone come from intent extras. Swiping a
 * row exposes delete and set-administrator buttons, and each opens a SureDialog. Its confirm
 * callback posts a request through HttpContent, and the reply either removes the row or relabels
 * it. unbindDevice posts an unbind for the SIN; on errorCode 0 it returns a result intent and
 * finishes. The `equipments` list is shared by all the row callbacks, which read driverId from it
 * by the row position the adapter reports.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.DeleteRecyclerViewAdapter;
import com.lanlatix.bean.MyEquipmentBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.DeletePullLoadMoreRecyclerView;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView3;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class UnBing extends SwipeBackActivity {

    /**
     * Built in onCreate with the initial empty list and the recycler, before setAdapter, and
     * refreshed later through notityData.
     */
    DeleteRecyclerViewAdapter equipmentAdapter;                           //侧滑删除
    @ViewInject(R.id.carcode)
    TextView carCodeText;
    @ViewInject(R.id.carsin)
    TextView sinText;
    @ViewInject(R.id.carphone)
    TextView phoneText;
    @ViewInject(R.id.unbing_recycler)
    DeletePullLoadMoreRecyclerView equipmentRecycler;

    private Context context;

    /**
     * sin is only read by unbindDevice; the member requests read "SIN" from the intent again,
     * which gives the same value.
     */
    private String sin, codeValue, extraValue;

    /**
     * Replaced as a whole by loadAdministrators, not filled in place, so it always holds the last
     * parsed server list.
     */
    ArrayList<MyEquipmentBean> equipments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbing);
        context = this;
        setTitle("设备详情");
        // The edge swipe that closes the screen and pull-to-refresh are both turned off, so the
        // list only changes through the member load and the row actions.
        swipeBackLayout.setEnablePullToBack(false);
        equipmentRecycler.setPullRefreshEnable(false);
        finishThisActivity();
        codeValue = getIntent().getStringExtra("CODE");
        carCodeText.setText(codeValue);
        sin = getIntent().getStringExtra("SIN");
        sinText.setText(sin);

        extraValue = getIntent().getStringExtra("emergencyPhone");
        // The layout's own text for the phone view is kept unless the extra is present and
        // non-empty.
        if (extraValue != null && !"".equals(extraValue)) {
            phoneText.setText(extraValue);
        }

        equipmentRecycler.setRefreshing(false);
        equipmentRecycler.setLinearLayout();

        //侧滑删除
        equipmentAdapter = new DeleteRecyclerViewAdapter(context, equipments, equipmentRecycler);
        equipmentRecycler.setClose(equipmentAdapter);

        equipmentAdapter.setDeleteLister(new DeleteRecyclerViewAdapter.IonSlidingViewClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // A row tap only calls Params.getConntectBuletoothStatus and ignores its result;
                // nothing here reacts to it.
                Params.getConntectBuletoothStatus();
            }

            @Override
            public void onDeleteBtnCilck(View view, int position) {
                //删除成员
                SureDialog sure = new SureDialog(context, R.style.MyDialog,
                        new SureDialog.OnSureClick() {

                            @Override
                            public void setOnClick() {
                                // The row's driverId is read when confirm is tapped, not when the
                                // dialog opened; the driver type sent is always "99".
                                deleteMember("99",
                                        equipments.get(position).getDriverId(), position);
                            }
                        });
                sure.show();
                sure.setTitle("删除该成员");
                sure.setContent("确定删除?");
                sure.setSure("确认");
            }

            @Override
            public void onUpdateClick(View view, final int position, final TextView administratorView) {
                SureDialog sure = new SureDialog(context, R.style.MyDialog,
                        new SureDialog.OnSureClick() {

                            @Override
                            public void setOnClick() {
                                // The row's own TextView is passed along so a successful reply can
                                // relabel that row in place without reloading.
                                setAdministrator(equipments.get(position).getDriverId(), position, administratorView);
                            }
                        });
                sure.show();
                sure.setTitle("设为管理员");
                sure.setContent("是否确定设为管理员?");
                sure.setSure("确认");
            }

        });
        equipmentRecycler.setAdapter(equipmentAdapter);

        // Without this extra no request is made and the list stays empty.
        if (getIntent().getBooleanExtra("isShow", false)) {
            loadAdministrators();
        }

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 解除绑定
     */
    protected void unbindDevice() {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                // cancel() runs before parsing, so the state begun in onLoading ends even when the
                // body is not valid JSON.
                cancel();
                try {
                    JSONObject json = new JSONObject(t);
                    // The server's description is shown whatever errorCode is.
                    MyToast.showShort(context, json.getString("description"));

                    // Only errorCode 0 returns result code 0 with the boolean extra "true" set and
                    // closes the screen; any other code leaves it open.
                    if (json.getInt("errorCode") == 0) {

                        Intent intent = new Intent();
                        intent.putExtra("true", true);
                        setResult(0, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    // A malformed reply only prints a stack trace; the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String poiName) {
                cancel(poiName);

            }
        };
        new HttpContent(context, httpResult).postHttp(Parameters.unbind(sin));

    }

    /**
     * Posts myOrder with the stored userId and the fixed arguments 1, 1 and "0". The response body
     * is never read; both outcomes only reset the recycler's refreshing and load-more state.
     */
    private void loadOrders() {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                equipmentRecycler.setRefreshing(false);
                equipmentRecycler.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onFailure(String poiName) {
                // Any exception from the toast is swallowed, so the recycler state below is still
                // reset.
                try {
                    MyToast.showShort(context, poiName);
                } catch (Exception e) {

                }
                equipmentRecycler.setRefreshing(false);
                equipmentRecycler.setPullLoadMoreCompleted();
            }
        };
        new HttpContent(context, httpResult).postHttp(Parameters.myOrder(Params.getMessage(
                context).getUserId(), 1, 1, "0"));
    }

    //查询管理员
    private void loadAdministrators() {

        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                cancel();
                try {
                    JSONObject json = new JSONObject(t);
                    Log.e("----->", json.toString());
                    // A non-zero errorCode shows the server's description and leaves the current
                    // list untouched.
                    if (json.getInt("errorCode") == 0) {
                        JSONArray jsarray = json.getJSONArray("dmsList");
                        // If "dmsList" is missing, getJSONArray throws a JSONException, which is
                        // caught below, so the list stays as it was.
                        equipments = (ArrayList<MyEquipmentBean>) JSON.parseArray(jsarray.toString(), MyEquipmentBean.class);
                        // The adapter is handed the new list object, because the reference it got
                        // in onCreate no longer matches the field.
                        equipmentAdapter.notityData(equipments);

                    } else {
                        MyToast.showShort(context, json.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String poiName) {
                try {
                    MyToast.showShort(context, poiName);
                } catch (Exception e) {

                }
                // Unlike the other failure handlers, this toasts the message itself and then calls
                // cancel() with no argument.
                cancel();
            }
        };
        // The second argument is always "1".
        new HttpContent(context, httpResult).postHttp(Parameters.administrators(getIntent().getStringExtra("SIN"), "1"));
    }

    //删除成员
    private void deleteMember(String driverType, String driverId, final int position) {

        // The body is a one-element JSON array of {driverId, sn}; for example, driverId "12" and
        // sn "A1" give [{"driverId":"12","sn":"A1"}].
        Map<String, String> mapS = new HashMap<String, String>();
        mapS.put("driverId", driverId);
        mapS.put("sn", getIntent().getStringExtra("SIN"));
        JSONObject jso = new JSONObject(mapS);
        Log.e("--->", jso.toString());
        JSONArray jsdes = new JSONArray();
        jsdes.put(jso);

        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                cancel();
                try {
                    JSONObject json = new JSONObject(t);

                    if (json.getInt("errorCode") == 0) {
                        // Only the row at the position captured when delete was tapped is removed;
                        // the list is not fetched again.
                        equipmentAdapter.removeOne(position);
                    } else {
                        MyToast.showShort(context, json.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String poiName) {
                cancel(poiName);
            }
        };
        // driverType is passed through as given, and the only caller passes "99".
        new HttpContent(context, httpResult).postHttp(Parameters.bindsBasicAgreeOrRefuse(
                jsdes, driverType));
    }

    //设为管理员
    private void setAdministrator(String driverId, int position, final TextView administratorView) {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                cancel();
                final JSONObject json;
                try {
                    json = new JSONObject(t);
                    Log.e("----->", json.toString());
                    if (json.getInt("errorCode") == 0) {
                        // On success the tapped row is relabelled and the whole recycler is
                        // hidden, not just that row.
                        administratorView.setText("管理员");
                        equipmentRecycler.setVisibility(View.GONE);
                    } else {
                        MyToast.showShort(context, json.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String poiName) {
                try {
                    MyToast.showShort(context, poiName);
                } catch (Exception e) {

                }
                cancel();
            }
        };
        // Only driverId and the SIN are sent; the position argument takes no part in the request.
        new HttpContent(context, httpResult).postHttp(Parameters.setAdmin(driverId, getIntent().getStringExtra("SIN")));
    }

    /**
     * Both callbacks call loadOrders; a refresh first sets hasMore back to true so later load-more
     * calls are allowed again.
     */
    class RefreshListener implements PullLoadMoreRecyclerView3.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            equipmentRecycler.setHasMore(true);
            loadOrders();
        }

        @Override
        public void onLoadMore() {
            loadOrders();
        }
    }
}
