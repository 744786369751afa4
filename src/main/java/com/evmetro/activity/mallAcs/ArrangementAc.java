/*
 * Shows the user's addresses in a RecyclerView and lets them add, edit, delete, mark as default or
 * pick one. loadAddresses fetches the list, hands it to the adapter, hides the add action once
 * there are 5 or more entries and switches to the empty view when there are none. The adapter
 * callbacks route delete through a confirm dialog to deleteAddress, send a default change to
 * editAddress, and open AddressableAc for editing (request code 1); the action bar opens it for
 * adding (request code 0). Each successful change, and each result returned from AddressableAc,
 * reloads the list. When started with isSelectAddress, tapping an address returns its name, mobile
 * and detail with result code 3.
 */
package com.evmetro.activity.mallAcs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.adapter.mallAdapter.ArrangementAdapter;
import com.lanlatix.bean.ArrangementBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ArrangementAc extends SwipeBackActivity {
    @ViewInject(R.id.arrangement_recyclerView)RecyclerView recyclerView;
    @ViewInject(R.id.arrangement_noArrangement)LinearLayout noArrangementView;
    private Context context;
    /**
     * Replaced by the fetched list after each load; its size decides whether AddressableAc is told
     * there are no addresses.
     */
    List<ArrangementBean> addresses = new ArrayList<ArrangementBean>();
    private ArrangementAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String pendingDeleteId;
    private boolean flag = false;
    private ActionBar actionBar;
    private final  int requestCodeEdit=1;
    private final  int requestCodeAdd=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressmanagement);
        setTitle("地址管理");
        context = this;
        finishThisActivity();
        loadAddresses();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the empty list; later data reaches it through addAll in
        // loadAddresses.
        adapter = new ArrangementAdapter(this, addresses);
        recyclerView.setAdapter(adapter);
        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                // Taps within 500 ms of the last accepted one are dropped, so a double tap opens
                // only one add screen.
                if (ClickThrottle.isFastClick()) {
                    return;
                } else {
                    Intent intent = new Intent(context, AddressableAc.class);
                    // Uses the last loaded list, so with no addresses AddressableAc hides the "not
                    // default" option.
                    if (addresses.size() == 0) {
                        intent.putExtra("isNoAddress", true);
                    } else {
                        intent.putExtra("isNoAddress", false);
                    }
                    intent.putExtra("isEdit", false);
                    startActivityForResult(intent, requestCodeAdd);
                }
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        },R.layout.save,"新增地址");

        //地址删除
        adapter.setOnItemTextViewClickListener(new ArrangementAdapter.onItemTextViewClick() {
            @Override
            public void onDeleteTextViewClickListener(final int position, final String id) {
                final SureDialog sureDialog = new SureDialog(context,R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        // Only the confirm button of the dialog sends the delete; the position
                        // argument is not used.
                        deleteAddress(id);
                    }
                });
                sureDialog.show();
                sureDialog.setTitle("收货地址删除");
                sureDialog.setContent("是否删除当前地址");
                sureDialog.setSure("确认删除");
            }

            @Override
            public void onEditIsDefault(ArrangementBean bean) {
                // editAddress sends the bean's saved fields with isDefault "0", which makes the
                // tapped address the default.
                editAddress(bean);
            }

            //地址编辑
            @Override
            public void onEditTextViewClickListener(ArrangementBean bean) {
                Intent intent = new Intent(context,AddressableAc.class);
                intent.putExtra("addressEdit",bean);
                intent.putExtra("isEdit",true);
                startActivityForResult(intent,requestCodeEdit);
            }
            //选中地址
            @Override
            public void onItemOnClickListener(ArrangementBean bean) {
                // Tapping an address does nothing unless the screen was opened to pick one.
                boolean isSelectAddress = getIntent().getBooleanExtra("isSelectAddress", false);
                if (isSelectAddress){
                    Intent intent = new Intent();
                    intent.putExtra("mAddressee",bean.getName());
                    intent.putExtra("mAddresseeMobile",bean.getMobile());
                    intent.putExtra("mAddress",bean.getAddressDetail());
                    setResult(3,intent);
                    finish();
                }
            }
        });
    }

    /**
     * 防止快速点击
     */
    public static class ClickThrottle {
        /**
         * Static, so one timestamp is shared by every caller in the process.
         */
        private static long lastClickTime;
        /**
         * Returns true for a click less than 500 ms after the last accepted one; rejected clicks
         * do not move the timestamp. For example, clicks at 1000, 1300 and 1600 ms are accepted,
         * rejected (300 < 500) and accepted (600). synchronized keeps the read and the update
         * together.
         */
        public static synchronized boolean isFastClick() {
            long time = System.currentTimeMillis();
            if ( time - lastClickTime < 500) {
                return true;
            }
            lastClickTime = time;
            return false;
        }
    }

    public void deleteAddress(String id){
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onLoading() {
                ArrangementAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                ArrangementAc.this.cancel();
                try {
                    JSONObject result = new JSONObject(s);
                    int errorCode = result.getInt("errorCode");
                    // Success reloads the list; a non-zero code leaves the list as it is, with no
                    // message.
                    if (errorCode==0){
                        loadAddresses();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                ArrangementAc.this.cancel(s);
            }

            @Override
            public void onStart() {

            }
        };
        new HttpContent(context,httpResult).postHttp(Parameters.deleteAddress(id));
    }
    public void editAddress(final ArrangementBean addressBean){
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                ArrangementAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                ArrangementAc.this.cancel();
                try {
                    JSONObject result = new JSONObject(s);
                    int errorCode = result.getInt("errorCode");
                    if (errorCode==0){
                        loadAddresses();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                ArrangementAc.this.cancel();
            }
        };
        // All saved fields are sent back unchanged except isDefault, which is forced to "0".
        new HttpContent(context,httpResult).postHttp(Parameters.Edit(addressBean.getId(),addressBean.getName(),addressBean.getMobile(),addressBean.getProvince(),
                addressBean.getCity(),addressBean.getCounty(),addressBean.getAddress(),addressBean.getAddressDetail(),"0"));
    }
    //加载地址数据
    public void loadAddresses(){
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                ArrangementAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                ArrangementAc.this.cancel();
                try {
                    JSONObject addressGroup = new JSONObject(s);
                    int errorCode = addressGroup.getInt("errorCode");
                    if (errorCode == 0) {
                        // The "list" array is mapped to ArrangementBean objects with fastjson and
                        // passed to the adapter.
                        List<ArrangementBean> arrangementBeens = JSON.parseArray(addressGroup.getJSONArray("list").toString(), ArrangementBean.class);
                        addresses = arrangementBeens;
                        adapter.addAll(arrangementBeens);
                        // With 5 or more addresses, the save view inside the first child of the
                        // action bar is hidden, so no further address can be added from here.
                        if (arrangementBeens.size() >= 5) {
                            actionBar.getChildAt(0).findViewById(R.id.action_bar_save).setVisibility(View.GONE);
                        } else {
                            actionBar.getChildAt(0).findViewById(R.id.action_bar_save).setVisibility(View.VISIBLE);
                        }
                        // An empty list swaps the RecyclerView for the no-address view, and the
                        // else branch swaps them back.
                        if (arrangementBeens.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            noArrangementView.setVisibility(View.VISIBLE);
                        }else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noArrangementView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                ArrangementAc.this.cancel();
            }

        };
        // The list request takes no arguments; the response is read in onSuccess above.
        new HttpContent(context,httpResult).postHttp(Parameters.ailment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddressableAc returns an intent only after a successful save, and leaving without a
        // result gives null data. The list is therefore reloaded only after a save.
        switch (requestCode){
            case requestCodeAdd:
                if (data != null){
                    loadAddresses();
                }
                break;
            case requestCodeEdit:
                if (data != null){
                    loadAddresses();
                }
                break;
        }
    }
    @Override
    public void widgetClick(View v) {
        noArrangementView.setOnClickListener(this);
    }
}
