/*
 * Shows the signed-in user's own phrases in a paged pull-to-refresh list, loaded from the server
 * ten rows at a time. The shared page counter decides whether a response replaces the list (page
 * 1) or is added to it; load-more raises the counter before the request, and failed requests lower
 * it again. Swiping a row deletes it from the screen before the server replies, and the row is put
 * back if the server refuses or the request fails. Tapping a row opens a Phrase dialog, and
 * confirming it sends a message built from that row. A "Refresh" broadcast reloads the first page;
 * the receiver is registered in setView and unregistered in onDestroy.
 */
package com.evmetro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.generalclass.T;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.lanlatix.pullLoadMoreRecyclerView.RecyclerViewAdapter;
import com.lanlatix.view.ExitDialog;
import com.lanlatix.view.Phrase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.myorder)
public class MyOrder extends BaseActivity {

    Context mContext;
    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    Phrase phrase;
    /**
     * Starts at "0" and is overwritten with the tapped row's ID before the dialog opens, so
     * sendMessage posts the ID of the row tapped most recently.
     */
    String phraseID = "0";
    /**
     * Sent unchanged with every message from this screen.
     */
    String phraseType = "1";

    List<MyQuickOrder> list = new ArrayList<>();
    String selectedTitle;
    /**
     * One-based page number used in each list request; rows is the page size.
     */
    int page = 1;
    int rows = 10;

    /**
     * These two fields remember the last swiped row and its index so the delete callbacks can
     * re-insert it at that index. Only one pending deletion is held, so a second swipe before the
     * first reply overwrites both.
     */
    MyQuickOrder deleteQuickorder;
    int deletepostion;

    @Override
    public void setView() {
        mContext = this;
        registerBoradcastReceiver();
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        // The indicator is shown at once because getCardList at the end of setView starts the
        // first load; onSuccess and onFailure both turn it off.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mRecyclerViewAdapter = new RecyclerViewAdapter(mContext, list);
        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerViewAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemListener(int postion) {
                final String title = list.get(postion).getDispValue();
                phraseID = list.get(postion).getID();
                selectedTitle = title;
                // The dialog is built once and reused. Its callback reads the selectedTitle field
                // rather than the captured title, so it sends the title of the latest tapped row,
                // not the first one.
                if (phrase == null) {
                    phrase = new Phrase(mContext, R.style.mmdialog, new Phrase.onClick() {
                        @Override
                        public void OnSure(String time, int state) {
                            sendMessage(selectedTitle, time, state);
                        }
                    });
                }
                phrase.show();
                phrase.setTitle(title);
            }
        });
        getCardList();
    }


    @Override
    public void initView() {


    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Listens only for the "Refresh" action, and must stay paired with unregisterReceiver in
     * onDestroy so the receiver does not outlive the activity.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("Refresh");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resetting page to 1 makes onSuccess clear the list instead of adding to it.
            if (intent.getAction().equals("Refresh")) {
                page = 1;
                getCardList();
            }
        }
    };


    /**
     * Posts a myOrder request for the current user, page and rows; the callbacks below read the
     * shared page field to decide how the reply is merged.
     */
    private void getCardList() {
        HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {


            }

            @Override
            public void onSuccess(String jsonresult) {
                // Both indicators are stopped before parsing, so they stop even when the JSON
                // cannot be read.
                mPullLoadMoreRecyclerView.setRefreshing(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                try {
                    final JSONObject jsonObject = new JSONObject(jsonresult);
                    T.showShort(mContext, jsonObject.getString("description"));
                    JSONArray jsonArray = jsonObject.getJSONArray("phraseList");
                    if (jsonArray.length() != 0) {
                        List<MyQuickOrder> orders = JSON.parseArray(jsonArray.toString(), MyQuickOrder.class);
                        // Page 1 clears the old rows so a refresh replaces them; later pages are
                        // merged into what is already shown.
                        if (page == 1) {
                            list.clear();
                        }
                        list = Params.addList(list, orders);
                        mRecyclerViewAdapter.notityData(list);
                    } else {
                        // An empty later page means the end was reached, so load-more is turned
                        // off. An empty first page leaves the list and the load-more state as they
                        // were.
                        if (page != 1) mPullLoadMoreRecyclerView.setHasMore(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This undoes the increment from onLoadMore so the next pull asks for the same
                    // page again: a failed page 3 sets page back to 2, and the next load-more asks
                    // for 3 again.
                    if (page != 1) page--;
                }

            }

            @Override
            public void onFailure(String message) {
                cancel(message);
                mPullLoadMoreRecyclerView.setRefreshing(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (page != 1) page--;
            }
        };
        // The same myOrder parameters are built twice, once for the constructor and once for
        // postLogin. The user id is read from stored data each time a request is made.
        new HttpContent(mContext, hp, Params.MethodParams2(Parameters.myOrder(Params.getMessage(mContext).getUserId(), page, rows)), Params.IsNoLogin(mContext)).postLogin(Parameters.myOrder(Params.getMessage(mContext).getUserId(), page, rows));

    }


    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // This turns load-more back on in case an earlier empty page turned it off.
            mPullLoadMoreRecyclerView.setHasMore(true);
            page = 1;
            getCardList();
        }

        @Override
        public void onLoadMore() {
            // The page is raised before the request; the failure paths lower it again.
            page++;
            getCardList();
        }

        @Override
        public void onDelete(int postion) {
            // The row is removed at once, before the server replies; the saved row and index let
            // deletemessage put it back.
            deletepostion = postion;
            deleteQuickorder = list.get(postion);
            deletemessage(list.get(postion).getID());
            list.remove(deletepostion);
            mRecyclerViewAdapter.remove(deletepostion);
        }
    }

    private void sendMessage(String title, String time, int state) {
        HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
                loading();
            }

            @Override
            public void onLoading() {


            }

            @Override
            public void onSuccess(String jsonresult) {
                cancel();
                try {
                    final JSONObject jsonObject = new JSONObject(jsonresult);
                    T.showShort(mContext, jsonObject.getString("description"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String message) {
                cancel(message);
            }
        };
        new HttpContent(mContext, hp, Params.MethodParams2(Parameters.SendMessageSingle(Params.getMessage(mContext).getUserId(), title, time, state, phraseID, phraseType)), Params.IsNoLogin(mContext)).postLogin(Parameters.SendMessageSingle(Params.getMessage(mContext).getUserId(), title, time, state, phraseID, phraseType));

    }

    public void deletemessage(String Id) {
        HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
                loading();
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String jsonresult) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(jsonresult);
                    int id = jsonObject.getInt("errorCode");
                    // A non-zero errorCode counts as a refusal and restores the row; zero keeps it
                    // removed. If the reply is not valid JSON, the row also stays removed.
                    if (id != 0) {
                        mRecyclerViewAdapter.add(deleteQuickorder, deletepostion);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String message) {
                cancel(message);
                mRecyclerViewAdapter.add(deleteQuickorder, deletepostion);
            }
        };
        new HttpContent(mContext, hp, Params.MethodParams2(Parameters.DeleteMyAddmessage(Id)), Params.IsNoLogin(mContext)).postLogin(Parameters.DeleteMyAddmessage(Id));

    }

    /**
     * 返回键退出
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press shows the exit dialog and returns true, which stops the default back
        // handling; any other key goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ExitDialog ex = new ExitDialog(this, R.style.MyDialog);
            ex.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
