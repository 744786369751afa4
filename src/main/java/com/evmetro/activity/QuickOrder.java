/*
 * Shows a paged pull-to-refresh list of quick-order phrases read from the server's dictListMap
 * array, loaded ten rows at a time without a user id. Refresh resets the shared page counter to 1,
 * and load-more raises it before the request; failed loads of later pages lower it again. Tapping
 * a row opens a reusable Phrase dialog, and confirming it sends a message with that row's text as
 * the title. Swiping a row does nothing on this screen.
 */
package com.evmetro.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.generalclass.T;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView2;
import com.lanlatix.pullLoadMoreRecyclerView.RecyclerViewAdapter;
import com.lanlatix.view.ExitDialog;
import com.lanlatix.view.Phrase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.quickorder)
public class QuickOrder extends BaseActivity {

    Context mContext;
    private PullLoadMoreRecyclerView2 mPullLoadMoreRecyclerView;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    MyQuickOrder myQuickOrde;
    Phrase phrase;
    /**
     * Nothing on this screen assigns phraseID, so every message carries "0" with phraseType "2".
     */
    String phraseID = "0";
    String phraseType = "2";
    List<MyQuickOrder> list = new ArrayList<>();
    String selectedTitle;
    int page = 1;
    int rows = 10;

    @Override
    public void setView() {
        mContext = this;
        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView2) findViewById(R.id.pullLoadMoreRecyclerView);
        // The indicator is shown at once because getCardList at the end of setView starts the
        // first load.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mRecyclerViewAdapter = new RecyclerViewAdapter(mContext, list);
        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerViewAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemListener(int postion) {
                final String title = list.get(postion).getDispValue();
                selectedTitle = title;
                // The dialog is made once; its callback reads selectedTitle when confirmed, so it
                // always uses the row tapped last.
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
     * Posts a QuickOrder request for page and rows only; the reply's dictListMap array becomes the
     * list rows.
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
                cancel();
                mPullLoadMoreRecyclerView.setRefreshing(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                try {
                    final JSONObject jsonObject = new JSONObject(jsonresult);
                    T.showShort(mContext, jsonObject.getString("description"));
                    JSONArray jsonArray = jsonObject.getJSONArray("dictListMap");
                    if (jsonArray.length() != 0) {
                        List<MyQuickOrder> orders = JSON.parseArray(jsonArray.toString(), MyQuickOrder.class);
                        // Page 1 replaces the old rows and later pages are merged in; the size
                        // check only skips clearing a list that is already empty.
                        if ((page == 1) && (list.size() != 0)) {
                            list.clear();
                        }
                        list = Params.addList(list, orders);
                        mRecyclerViewAdapter.notityData(list);
                    } else {
                        // An empty later page turns load-more off; an empty first page leaves the
                        // current rows in place.
                        if (page != 1) mPullLoadMoreRecyclerView.setHasMore(false);
                    }
                } catch (JSONException e) {
                    //解析错误
                    e.printStackTrace();
                    // This undoes the onLoadMore increment so the same page is asked for again: a
                    // failed page 2 sets page back to 1.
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
        // The QuickOrder parameters are built twice from the same page and rows, once for the
        // constructor and once for postLogin.
        new HttpContent(mContext, hp, Params.MethodParams2(Parameters.QuickOrder(page, rows)), Params.IsNoLogin(mContext)).postLogin(Parameters.QuickOrder(page, rows));

    }


    class PullLoadMoreListener implements PullLoadMoreRecyclerView2.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // This turns load-more back on in case an earlier empty page turned it off.
            mPullLoadMoreRecyclerView.setHasMore(true);
            page = 1;
            getCardList();
        }

        @Override
        public void onLoadMore() {
            page++;
            getCardList();
        }

        /**
         * Swipe-delete is ignored here: the row stays in the list and no request is sent.
         */
        @Override
        public void onDelete(int postion) {
        }
    }

    /**
     * Shows a loading indicator in onStart and closes it in both result callbacks; the reply's
     * description is shown as a toast.
     */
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

    /**
     * 返回键退出
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press shows the exit dialog and consumes the event; any other key goes to the
        // base class.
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
