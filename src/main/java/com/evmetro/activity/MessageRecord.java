/*
 * Shows the user's stored history of sent quick messages and lets a tap send one entry again. In
 * onCreate the history is read from a preference keyed by the user id and parsed as JSON into
 * MyQuickOrder items; the result picks between the empty layout and a clear-records action.
 * Tapping a row posts that row's display value with the time, status and check status passed in
 * through the intent, and a successful reply sets messageSent. The back key, the back button and a
 * swipe-to-finish all go through exitWithResult, which returns the last tapped message with result
 * code 1002 when a send succeeded.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.RecyclerViewAdapter;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.lanlatix.view.SwipeBackLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 发送记录
 */
public class MessageRecord extends SwipeBackActivity {


    SureDialog clearDialog;
    Context context;
    /**
     * Comes from the "checkstatus" extra, or 0 when that extra is absent, and is passed unchanged
     * with every send.
     */
    int checkStatus;
    /**
     * Position of the most recently tapped row; exitWithResult reads it to pick the message it
     * returns.
     */
    int selectedIndex;
    @ViewInject(R.id.recyclerview)
    RecyclerView messageList;
    /**
     * Intent extras passed as they are to every send; getStringExtra gives null when the caller
     * leaves them out.
     */
    String recordTime, recordStatus;
    @ViewInject(R.id.nomessagelayout)
    LinearLayout emptyLayout;
    private LinearLayoutManager layoutManager;
    private RecyclerViewAdapter adapter;
    /**
     * Starts empty, so a missing, empty or unparsable preference still leaves a list the adapter
     * can use.
     */
    private List<MyQuickOrder> orders = new ArrayList<>();
    /**
     * Becomes true on errorCode 0 or 10 and is never set back, so one good send still counts after
     * later failures.
     */
    boolean messageSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagerecord);
        context = this;
        setTitle("发送记录");


        ((RelativeLayout) findViewById(R.id.back_lin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button goes through exitWithResult so the caller still gets the sent
                // message.
                exitWithResult();
            }
        });

        getSwipeBackLayout().setFinishListener(new SwipeBackLayout.FinishListener() {
            @Override
            public void onFinish() {
                // A swipe-to-finish also goes through exitWithResult, so the result is set however
                // the screen closes.
                exitWithResult();
            }
        });
        recordTime = getIntent().getStringExtra("time");
        recordStatus = getIntent().getStringExtra("status");
        checkStatus = getIntent().getIntExtra("checkstatus", 0);
        // The preference key is the user id, so each user has a separate history.
        String contentString = PreferencesUtils.getStringPreference(context, Params.getMessage(context).getUserId(), "");
        if (contentString != null && !"".equals(contentString)) {
            try {
                // Any parse failure is swallowed; orders keeps its empty list and the empty layout
                // is shown below.
                orders = JSON.parseArray(contentString, MyQuickOrder.class);
            } catch (Exception e) {
            }
        }
        // Decided once at creation: with no records only the empty layout shows and no clear
        // action is added.
        if (orders.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            ActionBar ab = (ActionBar) findViewById(R.id.actionbar);
            ab.addAction(new ActionBar.Action() {
                @Override
                public int getDrawable() {
                    return 0;
                }

                @Override
                public void performAction(View view) {
                    if (orders.size() != 0) {
                        // The dialog is built on the first tap and reused after that.
                        if (clearDialog == null) {
                            clearDialog = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {
                                @Override
                                public void setOnClick() {
                                    orders.clear();
                                    adapter.notityData(orders);
                                    // The stored history is overwritten with "", so the next visit
                                    // finds nothing to parse and shows the empty layout.
                                    PreferencesUtils.setStringPreferences(context, Params.getMessage(context).getUserId(), "");
                                    // Calls finish() directly instead of exitWithResult, so
                                    // clearing returns no result even after a successful send.
                                    MessageRecord.this.finish();
                                }
                            });
                        }

                        clearDialog.show();
                        clearDialog.setContent("确认清空所有发送记录");
                        clearDialog.setSure("清空");
                    }
                }
            }, R.layout.save, "清空记录");
        }


        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageList.setLayoutManager(layoutManager);
        // Puts a 2 px gap above every row except the first.
        messageList.addItemDecoration(new TopSpacingDecoration(2));
        // The adapter gets the same list instance that orders.clear() later empties.
        adapter = new RecyclerViewAdapter(context, orders);
        messageList.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemListener(int position) {
                selectedIndex = position;
                // Sends the tapped row's display value with the time and status that came in
                // through the intent.
                sendMessage(orders.get(position).getDispValue(), recordTime, recordStatus);
            }
        });
    }


    /**
     * Spaces rows apart: the row at position 0 gets no offset, and any other row gets space pixels
     * on top, so with 2 each row after the first sits 2 px below the one above it.
     */
    public class TopSpacingDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public TopSpacingDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }

    }


    @Override
    public void widgetClick(View v) {

    }

    private void sendMessage(String content, String time, String recordStatus) {

        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String result) {
                cancel();
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    MyToast.showShort2(context, obj.getString("description"));
                    int errorCode = obj.getInt("errorCode");
                    // Both 0 and 10 count as sent; the description toast is shown for any reply
                    // that parses.
                    if (errorCode == 0 || 10 == errorCode) {
                        messageSent = true;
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
            public void onFailure(String errorMsg) {
                // Unlike MassagsSting, a failure is shown as a toast here, and cancel() is called
                // without the message.
                MyToast.showShort2(context, errorMsg);
                cancel();
            }
        };

        HttpContent httpContent = new HttpContent(context, httpResult);
        httpContent.postHttp(Parameters.SendMessageSingle(Params.getMessage(context).getUserId(), content,
                time, checkStatus, "0", "0", recordStatus));
    }


    /**
     * Only after a successful send does it return the last tapped row's display value under
     * "message" with code 1002; for example, tapping row 3 and getting errorCode 10 returns
     * orders.get(3). Otherwise it finishes without calling setResult.
     */
    public void exitWithResult() {
        if (messageSent) {
            Intent intent = new Intent();
            intent.putExtra("message", orders.get(selectedIndex).getDispValue());
            setResult(1002, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key press is taken over, and returning true keeps the default back handling
        // from also running; every other key goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
