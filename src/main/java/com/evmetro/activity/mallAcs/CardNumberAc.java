/*
 * Lists the user's card numbers, lets one be picked and returned to the caller, and opens
 * AddCarNumberAc to add or edit a card or a confirm dialog to delete one. loadCardNumbers fetches
 * the list, hands it to the adapter and switches between the list and the empty view. It runs on
 * create, after every return from AddCarNumberAc and after a successful delete. ClickThrottle is a
 * process-wide guard against repeated taps on the add action.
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
import com.lanlatix.adapter.mallAdapter.CarNumberAdapter;
import com.lanlatix.bean.CarNumberBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

//卡号管理
public class CardNumberAc extends SwipeBackActivity{

    @ViewInject(R.id.card_number_Re)
    RecyclerView cardList;
    @ViewInject(R.id.card_noCar)
    LinearLayout emptyLayout;
    @ViewInject(R.id.car_lin)
    LinearLayout carLayout;

    /**
     * Only the adapter's initial backing list; loaded data goes to the adapter through addList and
     * does not replace this field.
     */
    List<CarNumberBean> cardNumbers = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private CarNumberAdapter adapter;
    private Context context;
    /**
     * Sent as the filter of the card query; nothing in this class changes it from the empty
     * string.
     */
    String carNumberFilter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_number);
        setTitle("卡号管理");
        context = this;
        initView();
    }

    private void initView() {
        loadCardNumbers();
        finishThisActivity();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindClickListeners();
        cardList.setLayoutManager(layoutManager);
        cardList.setItemAnimator(new DefaultItemAnimator());
        adapter = new CarNumberAdapter(this, cardNumbers);
        cardList.setAdapter(adapter);
        ActionBar sBar = (ActionBar) findViewById(R.id.actionbar);
        ActionBar.Action action1 = new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                // Taps within 500 ms of the last accepted one are ignored, so AddCarNumberAc is
                // not started twice from one double tap.
                if (ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = new Intent(context, AddCarNumberAc.class);
                // isEdit false opens AddCarNumberAc for a new card; the edit path below sends id,
                // cardNo and type instead.
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 0);
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        };
        sBar.addAction(action1, R.layout.save, "新增卡号");
        adapter.setOnItemTextViewClickListener(new CarNumberAdapter.onItemTextViewClick() {

            @Override
            public void onEditIsDefault(int type, String cardNo) {
                //更改默认状态
                Intent intent = new Intent();
                // The picked number goes back under RESULT_CANCELED and the screen closes; the
                // type argument is not used.
                intent.putExtra("CardNo", cardNo);
                setResult(RESULT_CANCELED, intent);
                finish();

            }

            @Override
            //编辑状态的跳转
            public void onEditTextViewClickListener(String cardId, String cardNo, String states) {
                //跳转到编辑界面  cardId
                Intent intent = new Intent(context, AddCarNumberAc.class);
                intent.putExtra("id", cardId);
                intent.putExtra("cardNo", cardNo);
                intent.putExtra("type", states);
                // Same request code 0 as the add action, so returning from either one reloads the
                // list.
                startActivityForResult(intent, 0);
            }

            @Override
            //删除
            public void onDeleteTextViewClickListener(final String cardId) {
                SureDialog sureDialog = new SureDialog(context, R.style.MyDialog,
                        new SureDialog.OnSureClick() {
                            @Override
                            public void setOnClick() {
                                // Runs only when the user confirms in the dialog.
                                deleteCard(cardId);
                            }
                        });
                // The title, content and button text are set after show().
                sureDialog.show();
                sureDialog.setTitle("卡号删除");
                sureDialog.setContent("是否删除当前卡号");
                sureDialog.setSure("确认删除");
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, even when data is null.
        if (requestCode == 0) {
            //刷新页面
            loadCardNumbers();
        }
    }

    private void bindClickListeners() {
        emptyLayout.setOnClickListener(this);
        carLayout.setOnClickListener(this);
    }


    /**
     * 加载卡号
     */
    public void loadCardNumbers() {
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
                    if (object.getInt("errorCode") == 0) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        List<CarNumberBean> cardNumbers = JSON.parseArray(jsonArray.toString(), CarNumberBean.class);
                        // The parsed list is handed to addList; whether it replaces or appends to
                        // the rows is up to the adapter.
                        adapter.addList(cardNumbers);
                        if (cardNumbers.size() == 0) {
                            carLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            carLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exp) {
                // On failure a fixed no-network toast is shown and the empty view made visible;
                // carLayout's visibility is left as it was.
                cancel();
                MyToast.showShort(context, "没网了哦,请连接网络重试!");
                emptyLayout.setVisibility(View.VISIBLE);
            }
        };
        new HttpContent(context, httpostResult).postHttp(Parameters.carNumber(carNumberFilter));

    }


    /**
     * 删除卡号
     */
    private void deleteCard(String cardId) {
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
                    // The server's description is shown for success and error alike; only
                    // errorCode 0 triggers the reload.
                    MyToast.showShort(context, object.getString("description"));
                    if (object.getInt("errorCode") == 0) {
                        loadCardNumbers();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exp) {
                cancel(exp);
                MyToast.showShort(context, "没网了哦,请连接网络重试!");
            }
        };
        new HttpContent(context, httpostResult).postHttp(Parameters.DeleteCar(cardId));
    }

    //防止500ms内重复点击
    public static class ClickThrottle {
        /**
         * Static, so one 500 ms window is shared by every caller in the process; it starts at 0,
         * so the first tap passes.
         */
        private static long lastClickTime;

        /**
         * Returns true when less than 500 ms have passed since the last accepted click, and only a
         * false result moves lastClickTime; e.g. taps at 1000, 1300 and 1600 ms pass, fail and
         * pass, since 1600 - 1000 = 600. Synchronized on the class so two callers cannot both pass
         * within one window.
         */
        public synchronized static boolean isRapidClick() {
            long nowTime = System.currentTimeMillis();
            long timeD = nowTime - lastClickTime;
            if (timeD < 500L) {//500ms内
                return true;
            }
            lastClickTime = nowTime;
            return false;
        }
    }
}
