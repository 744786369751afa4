/*
 * Lists the user's mall orders of one type in a pull-to-refresh, load-more list and handles
 * actions on them. init reads the order type from the arguments set by instanceFrag, wires the
 * adapter callbacks and fetches page 1 through httpOrder. A response either replaces the list on
 * refresh or appends to it on load more. For type "1" the adapter reports selection changes to
 * calculateAllMoneyInterface, which keeps allMoney current, and the pay button sends the selected
 * order numbers and that total to MallPayAc. Cancel, confirm and delete each ask for confirmation
 * in a dialog, post a status change, then reload page 1.
 */
package com.lanlatix.fragment.mallFrags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.OrderAdapter;
import com.lanlatix.bean.OrderBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.fragment.BaseFragment;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.R;
import com.evmetro.activity.mallAcs.MallPayAc;
import com.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * Acts as its own click listener, adapter callback target and pull/load listener, so every list
 * event arrives in a method of this class.
 */
public class OrderFrag extends BaseFragment implements View.OnClickListener, OrderAdapter.CalculateAllMoneyInterface
        , OrderAdapter.OperateOnClickInterface, PullLoadAllRecyclerView.PullLoadMoreListener {
    @ViewInject(R.id.frag_order_recycler)
    PullLoadAllRecyclerView mRecycler;
    @ViewInject(R.id.frag_order_tv_no_data)
    TextView mTvNoData;
    @ViewInject(R.id.frag_order_linear_pay)
    LinearLayout mLinearPay;
    @ViewInject(R.id.frag_order_tv_pay)
    TextView mTvAllPay;
    @ViewInject(R.id.frag_order_tv_new_money)
    TextView mTvAllMoney;
    private OrderAdapter mAdapter;
    private int allMoney; // 选中订单的总价（未格式化）
    private Context mContext;
    private SureDialog sureDialog;
    /**
     * Orders scanned by the pay button and by the selected-total calculation; a refresh replaces
     * this reference with the parsed page, and a load more appends to it.
     */
    private ArrayList<OrderBean> mOrderBeen = new ArrayList<>();
    /**
     * Sent with every list request; "1" also turns on the pay bar and selection totals. init
     * overwrites it from the arguments before the first request.
     */
    private String mOrderType = "0";
    /**
     * Last page requested. It is incremented before a load-more request and stepped back when that
     * request fails, so the next load more asks for the same page again, e.g. 2 → 3 → failure → 2.
     */
    private int currentPage = 1;
    /**
     * True only while a load-more request is in flight. It suppresses the loading dialog and makes
     * a successful response append instead of replace, and it is cleared when the response or
     * failure arrives.
     */
    private boolean isLoadMore = false;
    /**
     * Request code for the payment screen; onActivityResult does not check it.
     */
    private final int BACK_ALL_PAY_CODE = 0;

    /**
     * Stores orderType in the arguments, where init reads it; a fragment built with the plain
     * constructor would have null arguments, and init would throw.
     */
    public static Fragment instanceFrag(String orderType) {
        OrderFrag orderFrag = new OrderFrag();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        orderFrag.setArguments(bundle);
        return orderFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();

        init();

    }

    //订单状态更改完之后刷新
    @Override
    public void onResume() {
        super.onResume();

        // When the shared flag in Constants is set, reload page 1 and clear the flag, so the next
        // resume does not reload again.
        if (Constants.IS_DETAIL_OPERATE) {
            httpOrder("1");

            Constants.IS_DETAIL_OPERATE = false;
        }
    }

    private void init() {
        mOrderType = getArguments().getString("orderType");

        mRecycler.setOnPullLoadMoreListener(this);

        //初始化scrollRecycler
        mRecycler.setRefreshing(false);
        mRecycler.setLinearLayout();
        mAdapter = new OrderAdapter(mContext, mOrderBeen, mRecycler.getmSwipeRefreshLayout());
        mRecycler.setAdapter(mAdapter);

        // Requests page 1. The pay bar's final visibility also depends on the response, because an
        // empty list hides it.
        httpOrder("1");

        //未支付则显示支付栏和总金额
        if (mOrderType.equals("1")) {
            mLinearPay.setVisibility(View.VISIBLE);
            mAdapter.setWaitPay(true);
            mAdapter.setCalculateAllMoneyInterface(this);
        } else {
            mLinearPay.setVisibility(View.GONE);
            mAdapter.setWaitPay(false);
        }
        mAdapter.setOperateOnClickInterface(this);
        mTvAllPay.setOnClickListener(this);

        //设置recyclerView滑动事件，仅在列表顶部时允许下拉刷新
        mRecycler.getmRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItem;
                // With no child views nothing can be scrolled, so the list counts as being at the
                // top.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    firstVisibleItem = 0;
                } else {
                    // Top pixel offset of the first attached child, not an item index; it goes
                    // negative once that row starts to slide under the top edge.
                    firstVisibleItem = recyclerView.getChildAt(0).getTop();
                }
                // Swipe refresh is enabled only when the offset is zero or more, e.g. -40 disables
                // it and 0 enables it.
                mRecycler.getmSwipeRefreshLayout().setEnabled(firstVisibleItem >= 0 ? true : false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //支付
            case R.id.frag_order_tv_pay:
                StringBuilder orderBuilder = new StringBuilder("");
                String orderNum;
                // Collects the order numbers of selected orders, each followed by a comma, e.g. A1
                // and B2 selected give "A1,B2,".
                for (int i = 0, size = mOrderBeen.size(); i < size; i++) {
                    orderNum = mOrderBeen.get(i).getOrderNum();
                    if (mOrderBeen.get(i).isSelect()) {
                        orderBuilder.append(orderNum);
                        orderBuilder.append(",");
                    }
                }
                // Nothing was appended, so no order is selected; a toast prompts for a selection
                // and no screen opens.
                if (orderBuilder.length() < 1) {
                    MyToast.showShort(mContext, "请选择要支付的商品");
                    return;
                }
                // Drops the trailing comma, turning "A1,B2," into "A1,B2".
                orderBuilder.deleteCharAt(orderBuilder.length() - 1);
                Intent intent = new Intent(mContext, MallPayAc.class);
                // The raw total last set by calculateAllMoneyInterface; MallPayAc formats it.
                intent.putExtra("payMoney", allMoney + "");
                // The comma-separated order numbers go under the key "orderNUm", which must match
                // the key the payment screen reads.
                intent.putExtra("orderNUm", orderBuilder.toString());
                startActivityForResult(intent, BACK_ALL_PAY_CODE);
                ((Activity) mContext).finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1; isLoadMore stays false, so the response
        // replaces the list.
        httpOrder("1");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; failures roll it back.
        currentPage++;
        isLoadMore = true;
        httpOrder("" + currentPage);
    }

    //http请求订单
    private void httpOrder(String parame) {
        HttpContent.HttpostResult httpListener = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                // Load-more requests show no loading dialog.
                if (!isLoadMore) {
                    loading(mContext);
                }
            }

            @Override
            public void onSuccess(String result) {
                cancel();

                try {
                    JSONObject jo = new JSONObject(result);

                    //成功
                    if (jo.getInt("errorCode") == 0) {
                        //如果有数据
                        if (jo.getJSONArray("orderList").length() > 0) {
                            // fastjson maps each orderList entry onto an OrderBean.
                            ArrayList<OrderBean> list = (ArrayList<OrderBean>) JSON.parseArray(jo.getJSONArray("orderList").toString(), OrderBean.class);
                            if (!isLoadMore) {
                                // A refresh resets paging to page 1 and replaces the list
                                // reference, so later scans in onClick and
                                // calculateAllMoneyInterface see only this page.
                                currentPage = 1;
                                mOrderBeen = list;
                                mAdapter.upDateItems(mOrderBeen);
                                mTvNoData.setVisibility(View.GONE);
                                if (mOrderType.equals("1")) {
                                    // Shows the pay bar again in case an earlier empty response
                                    // hid it.
                                    mLinearPay.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Load more appends the new page to the existing list.
                                mOrderBeen.addAll(list);
                                mAdapter.addItems(mOrderBeen);
                            }

                            //没有订单
                        } else if (!isLoadMore) {
                            mTvNoData.setVisibility(View.VISIBLE);
                            mAdapter.clearItems();
                            mLinearPay.setVisibility(View.GONE);
                        }
                    } else {
                        // On a server error the description is shown, and during load more the
                        // page is rolled back so a retry asks for the same page.
                        MyToast.showShort(mContext, jo.getString("description"));
                        if (isLoadMore) {
                            currentPage--;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so it also runs when parsing throws, ending the
                // refresh or load-more indicator.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
                if (mRecycler != null) {
                    mRecycler.setPullLoadMoreCompleted();
                }
                // Same rollback as for a server error, e.g. page 3 goes back to 2.
                if (isLoadMore) {
                    currentPage--;
                }
                isLoadMore = false;
            }

            @Override
            public void onStart() {

            }
        };

        HttpContent hc = new HttpContent(mContext, httpListener);
        hc.postHttp(Parameters.orderMall(parame, mOrderType));

    }

    @Override
    public void calculateAllMoneyInterface() {
        OrderBean orderBean;
        // The total is reset before summing, so it reflects the current selection instead of
        // growing across calls.
        allMoney = 0;
        for (int i = 0, size = mOrderBeen.size(); i < size; i++) {
            orderBean = mOrderBeen.get(i);
            if (orderBean.isSelect()) {
                // E.g. selected orders priced 1200 and 300 give 1500, which is then displayed
                // through CommonUtils.formatNumber.
                allMoney += orderBean.getTotalPrice();
            }

        }
        mTvAllMoney.setText(CommonUtils.formatNumber(allMoney + ""));
    }

    //返回时如果带回数据则刷新列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned Intent reloads page 1, whatever the request or result code.
        if (data != null) {
            httpOrder("1");
        }
    }

    @Override
    public void cancelOrder(final String orderNum) {
        // Each call builds a new dialog, and sureDialog keeps only the latest one.
        sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
            @Override
            public void setOnClick() {
                // Status "5" is posted only after the user presses the dialog's confirm button.
                httpUpdateOrderType(orderNum, "5");
            }
        });
        sureDialog.show();
        sureDialog.setTitle("取消订单");
        sureDialog.setContent("确定取消订单吗？");
        sureDialog.setSure("确定");
    }

    @Override
    public void sureGoods(final String orderNum) {
        sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
            @Override
            public void setOnClick() {
                // Status "4" is posted only after confirmation.
                httpUpdateOrderType(orderNum, "4");
            }
        });
        sureDialog.show();
        sureDialog.setTitle("确认收货");
        sureDialog.setContent("确认收货后系统将认为您已收到货，确定收货吗？");
        sureDialog.setSure("确定");
    }

    @Override
    public void deleteOrder(final String orderNum, final String delStatus) {
        sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
            @Override
            public void setOnClick() {
                // The status value comes from the adapter callback and is posted unchanged.
                httpUpdateOrderType(orderNum, delStatus);
            }
        });
        sureDialog.show();
        sureDialog.setTitle("删除订单");
        sureDialog.setContent("删除订单后系您无法查看此订单信息，确定删除吗？");
        sureDialog.setSure("确定");
    }

    //更改订单状态（确认收货、取消或删除订单）
    public void httpUpdateOrderType(String orderNum, String orderStatus) {
        HttpContent.HttpostResult httpListener = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                // Unlike load-more paging, this request always shows the loading dialog.
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();

                try {
                    JSONObject jo = new JSONObject(result);
                    // The server description is shown whether the update succeeded or not.
                    MyToast.showShort(mContext, jo.getString("description"));
                    //成功
                    if (jo.getInt("errorCode") == 0) {
                        // Only a successful update reloads page 1, so the list reflects the
                        // changed order.
                        httpOrder("1");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }

            @Override
            public void onStart() {

            }
        };

        HttpContent hc = new HttpContent(mContext, httpListener);
        // Sends the stored user id together with the order number and the new status.
        hc.postHttp(Parameters.updateOrderType(Params.getMessage(mContext).getUserId(), orderNum, orderStatus));

    }

    //删除订单
    @Override
    public void onDelete(int position) {


    }
}
