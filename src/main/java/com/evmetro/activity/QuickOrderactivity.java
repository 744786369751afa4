/*
 * Lists quick phrases from the server page by page and returns the tapped one to the caller as the
 * onLineWord extra with result code 1. loadOrders posts a page request built from pageIndex and
 * pageSize. The pull listener sets pageIndex to 1 on refresh, or increments it on load-more,
 * before calling loadOrders. Failed loads of later pages step the index back, so the next attempt
 * asks for the same page. The delete gesture on a row sends its text to saveOrder, which posts it
 * with the user id and closes the open swipe menu on success. Pressing back also returns code 1,
 * but with no phrase.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView2;
import com.lanlatix.service.OrderMessageSuccess;
import com.lanlatix.service.SeekBarTime;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.Phrase;
import com.lanlatix.view.SwipeBackActivity;
import com.ixtalin.SlidingQuickOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickOrderactivity extends SwipeBackActivity {
    Context context;
    private PullLoadMoreRecyclerView2 recyclerView;
    private SlidingQuickOrderAdapter adapter;
    String defaultStatus = "0";
    String pendingStatus = "2";
    /**
     * This is the list given to the adapter in initView. loadOrders clears it for page 1 and
     * reassigns it with the result of Params.addList, and the click handlers index into it by
     * adapter position.
     */
    List<MyQuickOrder> orderList = new ArrayList<>();
    private SeekBarTime seekBarTime;
    private OrderMessageSuccess orderMessageSuccess;
    /**
     * The page number is 1-based and is only ever decremented when it is above 1, so it never
     * drops below 1.
     */
    int pageIndex = 1;
    int pageSize = 10;
    private String selectedWord;
    Phrase phrase;
    public boolean orderSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_orderactivity);
        initView();
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        setTitle("在线短语");
    }


    public void initView() {
        context = this;
        recyclerView= (PullLoadMoreRecyclerView2) findViewById(R.id.pullLoadMoreRecyclerView);
        // The refresh indicator is shown before the first loadOrders call, and the success and
        // failure callbacks both clear it.
        recyclerView.setRefreshing(true);
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(new QuickOrderPullListener());
        adapter =new SlidingQuickOrderAdapter(context, orderList,recyclerView);
       adapter.setItemClickListener(new SlidingQuickOrderAdapter.ItemClickListener2() {
           //点击选中短语
           @Override
           public void onItemClick(View view, int position) {

               // The tapped position indexes orderList directly, so adapter positions must match
               // the list order.
               selectedWord=orderList.get(position).getDispValue();
               // A device type of "0" in the stored user info blocks selection with a toast, and
               // any other value returns the phrase. With or without a type extra on the intent,
               // the phrase is returned the same way.
               if (!"0".equals(Params.getMessage(context).getDeviceType())){
                   if (getIntent().getStringExtra("type")!=null){
                       Intent intent = new Intent();
                       intent.putExtra("onLineWord", selectedWord);
                       QuickOrderactivity.this.setResult(1, intent);
                       finish();

                   }  else{

                     Intent intent = new Intent();
                       intent.putExtra("onLineWord", selectedWord);
                       QuickOrderactivity.this.setResult(1, intent);
                       finish();
                   }
               }else {
                   MyToast.showShort(context,"您还没绑定设备,不能发消息哦.请到个人中心绑定设备.");
               }
           }

           @Override
           public void onItemDelete(View view, int position) {
               // The delete gesture does not remove the row here. It posts the phrase's text to
               // saveOrder instead.
               saveOrder(orderList.get(position).getDispValue());
           }
       });
        recyclerView.setAdapter(adapter);
        recyclerView.setClose(adapter);
        loadOrders();
    }

    private void saveOrder(final String dispValue) {
        HttpContent.HttpostResult result=new HttpContent.HttpostResult(){


            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

                loading();
            }

            @Override
            public void onSuccess(String t) {
                cancel();
                try {
                    JSONObject jsonObject= new JSONObject(t);
                    // The server's description is shown whatever the errorCode. Only errorCode 0
                    // marks the save and closes the open swipe menu.
                    MyToast.showShort(context, jsonObject.getString("description"));
                    if (jsonObject.getInt("errorCode")==0){
                        orderSaved=true;
                        adapter.closeOpenMenu();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String strMsg) {
                MyToast.showShort(context, strMsg);
                cancel();

            }
        };
        new HttpContent(context,result).postHttp(Parameters.saveMyOrder(Params.getMessage(context).getUserId(), dispValue, "0"));
    }

    private void loadOrders() {
        HttpContent.HttpostResult result=new HttpContent.HttpostResult(){

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String t) {
                // Both indicators are stopped before parsing, so even a malformed body ends the
                // refresh or load-more spinner.
                recyclerView.setRefreshing(false);
                recyclerView.setPullLoadMoreCompleted();
                try {
                    JSONObject jsonObject= new JSONObject(t);
                    JSONArray jsonArray = jsonObject.getJSONArray("dictListMap");
                    // Example: a load-more to page 3 that returns an empty array turns further
                    // load-more off. An empty page 1 leaves the current rows as they were.
                    if (jsonArray.length()!=0){
                        //数据类型的解析与转换
                        List<MyQuickOrder> orderLists = JSON.parseArray(jsonArray.toString(), MyQuickOrder.class);
                        // Page 1 replaces old rows. With pageSize 10, a refresh after three loaded
                        // pages clears up to thirty rows before the new ten are added.
                        if (pageIndex == 1 && orderList.size()!=0){
                            orderList.clear();
                        }
                        orderList = Params.addList(orderList, orderLists);
                        adapter.notifyDataSetChanged();
                    }else if(pageIndex != 1){
                        recyclerView.setHasMore(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error on page 2 moves pageIndex back to 1, so the next load-more
                    // requests page 2 again.
                    if (pageIndex != 1) {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onFailure(String strMsg) {
                MyToast.showShort(context, strMsg);

                recyclerView.setRefreshing(false);
                recyclerView.setPullLoadMoreCompleted();
                if (pageIndex != 1) {
                    pageIndex--;
                }
            }
        };
        new HttpContent(context,result).postHttp(Parameters.QuickOrder(pageIndex, pageSize));
    }


    //按键点击返回时调用
    @Override
    public void onBackPressed() {
        // The result is set before the inherited back handling runs. The intent carries no
        // onLineWord extra, so callers get code 1 with or without a phrase.
        QuickOrderactivity.this.setResult(1, new Intent());
        super.onBackPressed();
        finish();

    }

   class QuickOrderPullListener implements PullLoadMoreRecyclerView2.PullLoadMoreListener{
      @Override
      public void onRefresh() {
              recyclerView.setHasMore(true);
              pageIndex = 1;
              adapter.resetAnimationPosition();
              loadOrders();
          }

          @Override
          public void onLoadMore() {
              pageIndex++;
              loadOrders();
          }

          @Override
          public void onDelete(int position) {

          }
      }

    public void setSeekBarTime(SeekBarTime seekBarTime) {
        this.seekBarTime = seekBarTime;
    }
    @Override
    public void widgetClick(View v) {

    }
}
