/*
 * Shows the user's saved phrases in a paged pull-to-refresh list and lets the user pick, edit,
 * delete or add one. onCreate binds the views and then calls initList, which wires the refresh and
 * load-more listener and the adapter's row callbacks, attaches the adapter and starts the first
 * page load. loadOrders fetches page pageIndex and either replaces the rows (page 1) or appends to
 * them, and it rolls pageIndex back when a later page fails. Picking a phrase returns it to the
 * caller under "myWord" and closes the screen. Returning from the add, edit or online-phrase
 * screens reloads from page 1.
 */
package com.evmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.constant.Constant;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView3;
import com.lanlatix.service.OrderMessageSuccess;
import com.lanlatix.service.SeekBarTime;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.Phrase;
import com.lanlatix.view.SwipeBackActivity;
import com.ixtalin.SlidingUpdateQuickOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的短语
 */
public class MyOrderActivity extends SwipeBackActivity implements
        View.OnClickListener {
    private ImageView emptyImage;// 当添加列表为空时候的提示图片
    private Button onlineButton;
    private Button addButton;
    private TextView addTextView;
    private RelativeLayout emptyLayout;
    MyOrderActivity myOrderActivity;
    Phrase mynPhrases;
    private PullLoadMoreRecyclerView3 recyclerView;
    /**
     * Row index of the phrase being edited or deleted. deleteOrder's success callback removes this
     * index, so it must be set before deleteOrder is called.
     */
    int selectedPosition;
    SlidingUpdateQuickOrderAdapter adapter;
    private SeekBarTime seekBarTime;
    /**
     * ID of the last clicked phrase, sent by sendMessage; stays "0" until a row is clicked.
     */
    String selectedId = "0";
    /**
     * Display text of the last clicked phrase; it is returned to the caller and is also what
     * sendMessage sends and reports to orderMessageSuccess.
     */
    private String selectedWord;
    /**
     * Sent unchanged as the phrase-type argument of the send request.
     */
    String orderType = "1";                        //短语类型
    private OrderMessageSuccess orderMessageSuccess;


    /**
     * Rows behind the adapter: cleared when page 1 returns data, and extended by later pages.
     */
    List<MyQuickOrder> orderList = new ArrayList<>();

    /**
     * 1-based page requested by loadOrders. For example, two load-mores after the first load ask
     * for page 3. It is reset to 1 on refresh and after any child screen returns.
     */
    int pageIndex = 1;//第xx页
    int pageSize = 15;//每页xx个数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orderactivity);
        bindViews();
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        // Must be assigned before initList, because the adapter constructor and all the callbacks
        // use it as their context.
        myOrderActivity = this;
        setTitle("我的短语");
        initList();

    }

    /**
     * 初始化recyclerView
     */
    private void initList() {
        recyclerView = (PullLoadMoreRecyclerView3) findViewById(R.id.pullLoadMoreRecyclerView);
        // Shows the spinner for the load started at the end of initList; both onSuccess and
        // onFailure turn it off.
        recyclerView.setRefreshing(true);
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView3.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so that loadOrders takes its replace branch and
                // clears the old rows instead of appending duplicates.
                recyclerView.setHasMore(true);//默认可以显示加载的内容
                pageIndex = 1;
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the request fails, loadOrders steps
                // it back, so the next load-more asks for the same page again.
                pageIndex++;
                loadOrders();
            }
        });

        adapter = new SlidingUpdateQuickOrderAdapter(myOrderActivity, orderList, recyclerView);

        recyclerView.setClose(adapter);
        adapter.setItemClickListener(new SlidingUpdateQuickOrderAdapter.ItemButtonListener() {

            @Override
            public void onItemClick(View v, int position) {
                selectedWord = orderList.get(position).getDispValue();
                selectedId = orderList.get(position).getID();
                // A device type of "0" means no device is bound: the phrase is not returned, and a
                // toast tells the user to bind one in the personal centre. Otherwise the phrase
                // goes back with result code 0 and the screen finishes.
                if (!"0".equals(Params.getMessage(myOrderActivity).getDeviceType())) {
                    Intent intent = new Intent();
                    intent.putExtra("myWord", selectedWord);
                    setResult(0, intent);
                    addTextView.setVisibility(View.GONE);
                    myOrderActivity.finish();
                } else {
                    MyToast.showShort(myOrderActivity, "您还没绑定设备,不能发消息哦.请到个人中心绑定设备.");
                }
                addTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemUpdate(View v, int position) {
                // Opens SaveQuickMessage with the phrase's id and text under request code 0;
                // onActivityResult then reloads page 1 whatever the edit screen returns.
                selectedPosition = position;
                Intent intent = new Intent();
                intent.putExtra("id", orderList.get(position).getID());
                intent.putExtra("con", orderList.get(position).getDispValue());
                intent.setClass(myOrderActivity, SaveQuickMessage.class);
                startActivityForResult(intent, 0);
            }

            @Override
            public void onItemDelete(View v, int position) {
                // The position is stored here because the server call is asynchronous; the row is
                // removed only after the server confirms.
                selectedPosition = position;
                deleteOrder(v, orderList.get(position).getID());
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter so that notifyDataSetChanged in the success callback reaches an
        // attached adapter.
        loadOrders();
    }

    @Override
    public void widgetClick(View v) {
        // Adds an action labelled "选择" to the action bar, using the R.layout.save layout.
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.addAction(new ActionBar.Action() {

            @Override
            public void performAction(View view) {
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        }, R.layout.save, "选择");
    }

    /**
     * 加载短语数据
     */
    private void loadOrders() {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String t) {
                // Both indicators are stopped before parsing, so they clear even when the JSON
                // below throws.
                recyclerView.setRefreshing(false);
                recyclerView.setPullLoadMoreCompleted();
                try {
                    JSONObject object = new JSONObject(t);
                    // A missing "phraseList" key throws JSONException and goes to the catch, which
                    // rolls back the page.
                    JSONArray array = object.getJSONArray("phraseList");
                    if (array.length() != 0) {
                        List<MyQuickOrder> list = JSON.parseArray(
                                array.toString(), MyQuickOrder.class);                       //传入要转换的json和要转换的类
                        // Page 1 replaces the list: old rows are cleared before the new ones are
                        // appended.
                        if (pageIndex == 1) {
                            dismissView();
                            orderList.clear();
                        }
                        // Params.addList's return value replaces orderList rather than the list
                        // being changed in place.
                        orderList = Params.addList(orderList, list);
                        addTextView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page means the user has no phrases: the empty layout is
                        // shown, and the list and floating add button are hidden.
                        if (pageIndex == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            addTextView.setVisibility(View.GONE);
                        }
                        if (pageIndex != 1) {
                            recyclerView.setHasMore(false);//加载第二页的时候，发现没有数据了弹出即可并隐藏Foot
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rollback keeps retries on the same page. For example, if page 3 fails,
                    // pageIndex goes back to 2 and the next load-more requests 3 again. Page 1 is
                    // never decremented, so the index never reaches 0.
                    if (pageIndex != 1) {
                        pageIndex--;
                    }
                }
            }


            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onFailure(String strMsg) {
                // Any exception from the toast is swallowed, so the spinner reset and page
                // rollback below still run.
                try {
                    MyToast.showShort(myOrderActivity, strMsg);
                } catch (Exception e) {
                }

                recyclerView.setRefreshing(false);
                recyclerView.setPullLoadMoreCompleted();
                if (pageIndex != 1) {
                    pageIndex--;
                }
            }
        };
        // Posts the user id, current page, page size 15 and a fixed "0" argument.
        new HttpContent(myOrderActivity, httpResult)
                .postHttp(Parameters.myOrder(Params.getMessage(myOrderActivity)
                                .getUserId(), pageIndex, pageSize,
                        "0"));
    }

    /**
     * 删除我的短语
     */
    public void deleteOrder(final View convertView, String id) {
        // The row at selectedPosition is removed only when the server answers errorCode 0; any
        // other code leaves the list unchanged and shows nothing. After a removal the open swipe
        // menu is closed. If no rows remain, the empty layout is shown and recyclerView.refresh()
        // is called.
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String t) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.getInt("errorCode") == 0) {
                        orderList.remove(selectedPosition);
                        adapter.notifyItemRemoved(selectedPosition);
                        adapter.closeOpenMenu();
                        if (orderList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            addTextView.setVisibility(View.GONE);
                            recyclerView.refresh();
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
            public void onLoading() {
                // The loading dialog is shown here and dismissed by cancel() on both success and
                // failure.
                loading();
            }

            @Override
            public void onFailure(String strMsg) {
                cancel();
                MyToast.showShort(myOrderActivity, strMsg);
            }
        };
        new HttpContent(myOrderActivity, httpResult)
                .postHttp(Parameters.DeleteMyAddmessage(id));
    }

    /**
     * 发送消息
     */
    private void sendMessage(String nessage, int type, String wordRecord) {
        // Posts the selected phrase with its id, orderType and the caller's message, type and
        // record. When Bluetooth is not connected, the server's description is toasted, and
        // errorCode 0 or 10 counts as sent. When it is connected, the phrase counts as sent only
        // if Constant.RESULT equals RESULT_OKL, and RESULT is then cleared so the same flag is not
        // used twice. setOrderMessageSuccess must have been called first, because
        // orderMessageSuccess is dereferenced here.
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String t) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (!Params.getConntectBuletoothStatus()) {
                        MyToast.showShort2(myOrderActivity,
                                jsonObject.getString("description"));
                    }
                    int errorCode = jsonObject.getInt("errorCode");
                    if (errorCode == 0 || errorCode == 10) {
                        if (!Params.getConntectBuletoothStatus()) {// 如果蓝牙状态不是已经连接
                            orderMessageSuccess.setOrderMessage(selectedWord);
                        }
                    }
                    if (Params.getConntectBuletoothStatus() && Constant.RESULT.equals(Constant.RESULT_OKL)) {
                        Constant.RESULT = "";
                        orderMessageSuccess.setOrderMessage(selectedWord);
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
            public void onFailure(String strMsg) {
                MyToast.showShort2(myOrderActivity, strMsg);
                cancel();
            }
        };
        new HttpContent(myOrderActivity, httpResult)
                .postHttp(Parameters.SendMessageSingle(Params.getMessage(
                                myOrderActivity).getUserId(), selectedWord,
                        nessage, type, selectedId, orderType,
                        wordRecord));
    }

    /**
     * 绑定界面内所有的View和监听
     */
    private void bindViews() {
        emptyImage = (ImageView) findViewById(R.id.img);
        onlineButton = (Button) findViewById(R.id.m_zaixian);
        addButton = (Button) findViewById(R.id.m_add);
        addTextView = (TextView) findViewById(R.id.MyOrderActivity_add);
        onlineButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.nomange);
        emptyLayout.setOnClickListener(this);
        addTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Request codes choose the branch in onActivityResult: 1 for the online phrase list, and 0
        // for both add buttons, which open SaveQuickMessage.
        switch (v.getId()) {
            case R.id.m_zaixian:// 在线找短语按钮
                Intent intent2 = new Intent(myOrderActivity,
                        QuickOrderactivity.class);// 跳转到在线短语界面
                intent2.putExtra("type", "0");
                startActivityForResult(intent2, 1);
                break;
            case R.id.MyOrderActivity_add:
                //悬浮添加按钮
                Intent intent3 = new Intent(myOrderActivity,
                        SaveQuickMessage.class);
                intent3.putExtra("type", "0");
                startActivityForResult(intent3, 0);
                break;
            case R.id.m_add:// 我要添加按钮
                Intent intent = new Intent(myOrderActivity,
                        SaveQuickMessage.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: both branches reload page 1 and switch back from the
        // empty layout to the list.
        switch (requestCode) {
            case 0://添加短语回调
                try {
                    pageIndex = 1;
                    loadOrders();
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    addTextView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                break;

            case 1:
                try {
                    pageIndex = 1;
                    loadOrders();
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    addTextView.setVisibility(View.VISIBLE);
                    // A phrase picked on the online screen is passed straight on to this screen's
                    // caller as "myWord", and this screen finishes. If data is null, the
                    // getStringExtra call throws and the catch swallows it after the reload has
                    // already started.
                    if (data.getStringExtra("onLineWord") != null) {
                        Intent intent = new Intent();
                        intent.putExtra("myWord", data.getStringExtra("onLineWord"));
                        setResult(0, intent);
                        myOrderActivity.finish();
                    }
                    break;
                } catch (Exception e) {
                }
                break;
        }
    }

    public void setSeekBarTime(SeekBarTime seekBarTime) {
        this.seekBarTime = seekBarTime;
    }

    /**
     * Must be called before sendMessage runs, since its success path calls setOrderMessage on this
     * listener.
     */
    public void setOrderMessageSuccess(OrderMessageSuccess orderMessageSuccess) {
        this.orderMessageSuccess = orderMessageSuccess;
    }
}
