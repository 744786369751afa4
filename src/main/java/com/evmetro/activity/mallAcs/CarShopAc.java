/*
 * Loads the current user's shopping cart grouped by supplier, keeps the total price and count of
 * checked goods in step with the adapter, and turns the checked goods into per-supplier order
 * items for OrderAffirmAc. loadCart fills carShops and the adapter. The adapter calls back into
 * refreshTotals when selections or amounts change and reports whether all rows are checked so the
 * select-all box follows. submitOrder walks the same carShops list, blocks rush-buy and
 * purchase-limited goods, passes the orders on as a JSON array, and the cart closes once that
 * screen returns data.
 */
package com.evmetro.activity.mallAcs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lanlatix.adapter.mallAdapter.CarShopAda;
import com.lanlatix.bean.CarShopBean;
import com.lanlatix.bean.OrderItemBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

//购物车  跳转->提交订单
public class CarShopAc extends SwipeBackActivity {
    @ViewInject(R.id.ac_car_shop_recycler)
    RecyclerView recycler;
    @ViewInject(R.id.ac_car_shop_cb_all)
    CheckBox selectAllBox;
    @ViewInject(R.id.ac_car_shop_tv_money_all)
    TextView totalMoneyView;
    @ViewInject(R.id.ac_car_shop_tv_sure)
    TextView sureButton;
    @ViewInject(R.id.ac_car_tv_no_data)
    TextView noDataView;
    @ViewInject(R.id.ac_car_shop_linear_pay)
    LinearLayout payLayout;
    /**
     * Reassigned to the parsed list in loadCart; refreshTotals and submitOrder both read the
     * goods' isSelect flags from it.
     */
    private ArrayList<CarShopBean> carShops = new ArrayList<>();
    /**
     * Sum of goods counts, not of rows, over checked goods; rebuilt from zero by refreshTotals.
     */
    int selectedCount = 0;

    private CarShopAda adapter;
    private OrderItemBean orderItem;
    private ArrayList<OrderItemBean> orderItems = new ArrayList<>();

    private final int limit=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_car_shop);
        mContext = this;
        setTitle("购物车");
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new CarShopAda(mContext, carShops);
        recycler.setAdapter(adapter);
        loadCart();

        selectAllBox.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Keeps the select-all box in step when the adapter reports that the rows became all
        // checked or not.
        adapter.setIsSelectAllInterface(new CarShopAda.IsSelectAllInterface() {
            @Override
            public void isSelectAllInterface(boolean isSelectAll) {
                if (isSelectAll) {
                    selectAllBox.setChecked(true);
                } else {
                    selectAllBox.setChecked(false);
                }
            }
        });
        adapter.setCalculateAllMoneyInterface(new CarShopAda.CalculateAllMoneyInterface() {
            @Override
            public void calculateAllMoneyInterface() {
                refreshTotals();
            }
        });
    }


    /**
     * For each checked good across all suppliers, adds price times count to the total and count to
     * selectedCount; e.g. checked goods at price 500 with count "2" and 300 with count "1" give
     * total 1300 and count 3. The discount ratio is not applied here, unlike in submitOrder.
     * goodsCount must be an integer string or parseInt throws.
     */
    private void refreshTotals() {
        selectedCount = 0;
        int total = 0;
        //计算所有选中商品的总价和数量
        int size0 = carShops.size();
        for (int j = 0; j < size0; j++) {
            ArrayList<CarShopBean.GoodsListBean> list = (ArrayList<CarShopBean.GoodsListBean>) carShops.get(j).getGoodsList();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CarShopBean.GoodsListBean listBean = list.get(i);
                if (listBean.isSelect()) {
                    total += listBean.getPrice() * Integer.parseInt(listBean.getGoodsCount());
                    selectedCount += Integer.parseInt(listBean.getGoodsCount());
                }

            }
        }
        totalMoneyView.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(total + "")));
        sureButton.setText("结算(" + CommonUtils.formatNumber(selectedCount + "") + ")");
        //判断商家和商品是否为0
        int sizes = carShops.size();
        int sum = 0;
        for (int i = 0; i < sizes; i++) {
            sum += carShops.get(i).getGoodsList().size();
        }
        // When no supplier has goods left, the pay bar is hidden and the no-data text shown;
        // nothing in this method shows the pay bar again.
        if (sum < 1) {
            noDataView.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_car_shop_cb_all:
                onSelectAllChanged();
                break;
            case R.id.ac_car_shop_tv_sure:
                submitOrder();
                break;
        }
    }

    /**
     * Pushes the box state to every row through the adapter, then recomputes the totals 100 ms
     * later on the handler instead of inline.
     */
    private void onSelectAllChanged() {
        if (selectAllBox.isChecked()) {
            adapter.setIsSelectAll(true);
        } else {
            adapter.setIsSelectAll(false);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTotals();
            }
        }, 100);
    }

    /**
     * Created when the activity instance is constructed, so it exists before any click can reach
     * onSelectAllChanged.
     */
    Handler handler = new Handler();

    //提交订单
    private void submitOrder() {
        // Cleared first so a tap after a blocked attempt does not carry over the earlier orders.
        orderItems.clear();
        int size = carShops.size();
        boolean hasSelected = false;
        boolean hasRushBuy = false;
        boolean hasLimit=false;
        String rushGoodsName = "";
        int totalAllMoney = 0;
        // Builds one OrderItemBean per supplier that has at least one checked good; suppliers with
        // none add nothing.
        for (int i = 0; i < size; i++) {
            orderItem = new OrderItemBean();
            CarShopBean bean = carShops.get(i);
            ArrayList<OrderItemBean.GoodsListBean> goodsList = new ArrayList<>();
            ArrayList<CarShopBean.GoodsListBean> carList = (ArrayList<CarShopBean.GoodsListBean>) bean.getGoodsList();
            int size1 = carList.size();
            int itemTotalMoney = 0;
            for (int j = 0; j < size1; j++) {
                CarShopBean.GoodsListBean listBean = carList.get(j);
                if (listBean.isSelect()) {
                    // Discounted unit price in integer math, price minus price*ratio/100 with the
                    // division rounding down; e.g. price 999 and ratio "15" give 999 - 14985/100 =
                    // 999 - 149 = 850.
                    int itemMoney = listBean.getPrice() - (listBean.getPrice() * Integer.parseInt(listBean.getDownLessRatio())) / 100;
                    itemTotalMoney += Integer.parseInt(listBean.getGoodsCount()) * itemMoney;
                    // Running total over every supplier processed so far, not just this one.
                    totalAllMoney += Integer.parseInt(listBean.getGoodsCount()) * itemMoney;
                    OrderItemBean.GoodsListBean orderGoodsItem = new OrderItemBean.GoodsListBean();
                    orderGoodsItem.setShopCarId(listBean.getId());
                    orderGoodsItem.setGoodsID(listBean.getGoodsId());
                    orderGoodsItem.setNorms(listBean.getNormsOne());
                    orderGoodsItem.setGoodsCount(listBean.getGoodsCount());
                    orderGoodsItem.setGoodsType(listBean.getGoodsType());
                    orderGoodsItem.setGoodsName(listBean.getGoodsName());
                    orderGoodsItem.setPrice(itemMoney + "");
                    orderGoodsItem.setImgUrl(listBean.getSmall_img());
                    orderGoodsItem.setGoodsCategoryId(listBean.getGoodsCategoryId());
                    orderGoodsItem.setGoodsSubCategoryId(listBean.getGoodsSubCategoryId());
                    orderGoodsItem.setIsUseCoupon(listBean.getIsUseCoupon());
                    orderGoodsItem.setIsVehicleVerified(listBean.getIsVehicleVerified());
                    orderGoodsItem.setSpecifyStore(listBean.getSpecifyStore());
                    goodsList.add(orderGoodsItem);
                    // Any isRushToBuy value other than "0" marks a rush-buy good. rushGoodsName is
                    // overwritten by both checks, so the name shown is that of the last rush or
                    // limited good met in the loop, of either kind.
                    if (!(listBean.getIsRushToBuy().equals("0"))) {
                        hasRushBuy = true;
                        rushGoodsName = listBean.getGoodsName();
                    }
                    if (listBean.getIsLimit().equals("1")){
                        hasLimit = true;
                        rushGoodsName = listBean.getGoodsName();
                        // Both branches set hasSelected, so any checked good counts as a
                        // selection.
                        hasSelected = true;
                    }else {
                        hasSelected = true;
                    }

                }
            }
            if (goodsList.size() > 0) {
                orderItem.setProviderId(bean.getSupplierId());
                orderItem.setProviderName(bean.getSupplierName());
                orderItem.setGoodsList(goodsList);
                orderItem.setItemAllMoney(itemTotalMoney + "");
                // Because totalAllMoney accumulates across suppliers, each item carries the
                // cumulative total up to and including itself, and the last item holds the grand
                // total.
                orderItem.setTotalMoney(totalAllMoney + "");
                orderItems.add(orderItem);
            }
        }
        // Checks run in order: nothing selected, then rush-buy, then purchase limit; the order
        // screen opens only when all three pass.
        if (!hasSelected) {
            MyToast.showShort(mContext, "请选择需要购买的商品！");
        } else if (hasRushBuy) {
            MyToast.showShort(mContext, "商品:" + rushGoodsName + "是抢购商品，现在不能购买！");
        }else if (hasLimit) {
            MyToast.showShort(mContext, "商品:" + rushGoodsName + "是限购商品，现在不能购买！");
        } else {
            Intent intent = new Intent(CarShopAc.this, OrderAffirmAc.class);
            // orderItems is serialised by fastjson and re-parsed as a JSONArray so that a plain
            // JSON array string is sent.
            intent.putExtra("orderJsonArray", JSONArray.parseArray(JSON.toJSONString(orderItems)).toJSONString());
            startActivityForResult(intent, 0);
        }
    }

    //加载购物车中的商品
    private void loadCart() {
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
                        // The adapter was built over the first, empty list, so upDateItems is
                        // needed for it to show the parsed one.
                        carShops = (ArrayList<CarShopBean>) JSON.parseArray(object.getJSONArray("shoppingCarList").toString(), CarShopBean.class);
                        adapter.upDateItems(carShops);
                        if (carShops.size() == 0) {
                            noDataView.setVisibility(View.VISIBLE);
                            payLayout.setVisibility(View.GONE);
                            adapter.clearItems();
                        }
                    } else {
                        // On a non-zero errorCode the server's description is shown and the cart
                        // stays as it was.
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exp) {
                cancel(exp);
            }
        };
        new HttpContent(mContext, httpostResult).postHttp(Parameters.shopCar(Params.getMessage(mContext).getUserId()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the order screen; any returned data, whatever the result code, closes
        // the cart.
        if (requestCode == 0 && data != null) {
            finish();
        }
    }


}
