/*
 * Confirms a shop order before payment. The order items come from the "orderJsonArray" intent
 * extra and are shown in a RecyclerView through OrderAffirmAda. Three server requests then prefill
 * the receiver address, the device number and the card number. When a row asks for a coupon,
 * device, card, address, store or car, the adapter calls back into this activity. The activity
 * opens a picker screen, and onActivityResult writes the picked value back into the row recorded
 * in selectedGroup and selectedGoods. The pay button checks the items, rewrites a copy of them,
 * posts it, then opens MallPayAc with the returned order ids and the total before closing.
 */
package com.evmetro.activity.mallAcs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.OrderAffirmAda;
import com.lanlatix.bean.ArrangementBean;
import com.lanlatix.bean.CarNumberBean;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.GoodsAttrArchBean;
import com.lanlatix.bean.LovePlateBean;
import com.lanlatix.bean.OrderItemBean;
import com.lanlatix.bean.StoreBean;
import com.lanlatix.bean.WifiBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;
import com.evmetro.activity.TypeChoice;
import com.evmetro.activity.myInfo.LoveCarAc;
import com.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 确认订单页面
 */

public class OrderAffirmAc extends SwipeBackActivity implements OrderAffirmAda.GetAddressInterface,OrderAffirmAda.GetArchInterface,OrderAffirmAda.GetSelectCarInterface,OrderAffirmAda.GetStoreInterface,OrderAffirmAda.GetWifeEquipOrOilCartInterface {
    /**
     * Draws the rows and calls back through the five interfaces this class implements; it is given
     * the same orderItems list through setOrderList.
     */
    private OrderAffirmAda adapter;
    @ViewInject(R.id.ac_order_affirm_recycler)
    RecyclerView recyclerView;
    @ViewInject(R.id.ac_order_affirm_tv_pay)
    TextView payButton;
    @ViewInject(R.id.ac_order_affirm_tv_total_money)
    TextView totalMoneyView;
    /**
     * Each entry is a group holding a goodsList. Background loads and picker results write into
     * these beans, and the pay step serializes them.
     */
    private ArrayList<OrderItemBean> orderItems = new ArrayList<>();
    /**
     * One empty string per order item plus one more, handed to the adapter when it is built; three
     * items give four entries.
     */
    private ArrayList<String> itemHints = new ArrayList<>();
    /**
     * org.json form of the rewritten order, built on pay and read by submitOrder when it posts.
     */
    private JSONArray orderJson;
    /**
     * Receiver details start empty. They are filled by the first address from loadAddress or by
     * the address picker, and an empty address blocks payment.
     */
    private String address = "";
    private String addressee = "";
    private String mobile = "";
    /**
     * Request codes for startActivityForResult. Final ints with constant initializers are constant
     * expressions, which is what lets onActivityResult use them as case labels; the six distinct
     * values tell the results apart.
     */
    private final int archRequest = 0;
    private final int deviceRequest = 1;
    private final int cardRequest = 2;
    private final int addressRequest = 3;
    private final int storeRequest = 4;
    private final int carRequest = 5;
    private StoreBean store;
    private LovePlateBean lovePlate;
    /**
     * Group and goods index of the row whose picker is open. Callbacks set them before launching a
     * screen, and onActivityResult reads them to find the row the result belongs to, so only the
     * most recently opened picker is tracked.
     */
    private int selectedGroup = 0;
    private int selectedGoods = 0;
    private String wifiName;
    /**
     * One entry per device from loadWifiDevices; the whole list is handed to TypeChoice when a
     * device line is tapped.
     */
    private List<DeviceScrollModle> devices = new ArrayList<>();
    /**
     * Sn of the first device, used as the default value for device lines and sent to TypeChoice as
     * the current choice.
     */
    private String deviceSn = "";
    /**
     * The shown total, also passed to payment. It is set from the last item's total at start and
     * replaced by the summed item totals after a coupon is chosen.
     */
    private int totalMoney;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_affirm);
        mContext = this;
        setTitle("确认订单");
        finishThisActivity();
        // Swipe-to-go-back is turned off for this screen.
        swipeBackLayout.setEnablePullToBack(false);
        // loadOrderItems works on recyclerView and totalMoneyView, so it runs after
        // setContentView.
        loadOrderItems();
    }


    private void loadOrderItems() {
        // Items are parsed only from the "orderJsonArray" extra, as a JSON array of OrderItemBean.
        orderItems = (ArrayList<OrderItemBean>) JSON.parseArray(getIntent().getStringExtra("orderJsonArray"),OrderItemBean.class);
        for (int i = 0;i < orderItems.size() + 1;i++) {
            itemHints.add("");
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        adapter = new OrderAffirmAda(mContext,itemHints);
        recyclerView.setAdapter(adapter);
        adapter.setOrderList(orderItems);
        // The starting total is the last item's totalMoney parsed as an int. Below 1 it becomes 0,
        // from 1 to 9 it becomes 10, and otherwise it stays as is; for example "7" gives 10 and
        // "250" gives 250.
        int tempTotalMoney = Integer.parseInt(orderItems.get(orderItems.size()-1).getTotalMoney());
        if (tempTotalMoney < 1){
            totalMoney = 0;
        }else if (tempTotalMoney<10){
            totalMoney = 10;
        }else{
            totalMoney = tempTotalMoney;
        }
        totalMoneyView.setText(CommonUtils.formatNumber(CommonUtils.formatPrice("" + totalMoney)));
        // These three requests run independently and their replies may arrive in any order. Two of
        // them write into orderItems, so they start only after the list is parsed and set on the
        // adapter.
        loadAddress();
        loadWifiDevices();
        loadCarNumber();
        bindListeners();
    }

    /**
     * Makes this activity the pay button's click listener and every adapter callback. Rows that
     * need a coupon, device or card, address, store or car then reach the matching methods below.
     */
    private void bindListeners() {
        payButton.setOnClickListener(this);
        adapter.setGetArchInterface(this);
        adapter.setGetWifeEquipOrOilCartInterface(this);
        adapter.setGetAddressInterface(this);
        adapter.setGetStoreInterface(this);
        adapter.setGetSelectCarInterface(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.ac_order_affirm_tv_pay:
                // The address check comes first, before any item is inspected.
                if (address.equals("")){
                    MyToast.showShort(mContext,"地址不能为空~");
                    return;
                }
                int orderSize = orderItems.size();
                boolean getDevice = true;
                boolean carVerified = true;
                boolean getCar = true;
                boolean storeVerified = true;
                boolean getStore = true;
                // Walks every goods line of every item to set the flags. The checks after the loop
                // then run in a fixed order, device, car, store, and only the first failing one
                // shows its toast.
                for (int i = 0; i < orderSize;i++){
                    int goodsListSize = orderItems.get(i).getGoodsList().size();
                    for (int j = 0;j < goodsListSize;j++){
                        OrderItemBean.GoodsListBean goodsListBean = orderItems.get(i).getGoodsList().get(j);
                        // A type "1" line whose goodsTypeValue is still empty has no device
                        // chosen.
                        if (goodsListBean.getGoodsType().equals("1")){
                            if (goodsListBean.getGoodsTypeValue().equals("")){
                                getDevice = false;
                            }
                        }
                        OrderItemBean.RetailSalesBean retailSales = goodsListBean.getRetailSales();
                        // A goods line with isVehicleVerified "0" needs no car; other lines are
                        // still checked.
                        if (goodsListBean.getIsVehicleVerified().equals("0")){
                            carVerified = false;
                        }else{
                            if (retailSales.getCarCodeId() == null || retailSales.getCarCodeId().equals("")){
                                getCar = false;
                            }
                        }
                        // Likewise, a line with specifyStore "0" needs no store; other lines are
                        // still checked.
                        if (goodsListBean.getSpecifyStore().equals("0")){
                            storeVerified = false;
                        }else{
                            if (retailSales.getAddress() == null || retailSales.getAddress().equals("")){
                                getStore = false;
                            }
                        }
                        retailSales.setCarBrand(retailSales.getCarBrand());
                        retailSales.setPlateCode(retailSales.getPlateCode());
                        retailSales.setAddress(retailSales.getAddress());
                        retailSales.setAppointmentTime(retailSales.getAppointmentTime());
                        retailSales.setName(retailSales.getName());
                        retailSales.setMerchantId(retailSales.getMerchantId());
                        goodsListBean.setRetailSales(retailSales);
                    }
                }
                // A device line with an empty value stops the submission here.
                if (!getDevice){
                    MyToast.showShort(mContext,"请选择设备号码~");
                    return;
                }
                // Submission is blocked when some line that requires a car lacks a car id.
                if (!getCar){
                    MyToast.showShort(mContext,"请选择车辆~");
                    return;
                }
                // A line that requires a store but has no store address stops the submission here.
                if (!getStore){
                    MyToast.showShort(mContext,"请选择门店~");
                    return;
                }
                // Round-trips orderItems through fastjson text to get a separate tree that the
                // loop below can edit.
                com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(JSON.toJSONString(orderItems));
                // The device value is sent as "sn#effect", e.g. "ABC123" with effect "1" as
                // "ABC123#1", and a missing car id as the text "null". Only the copy that is sent
                // is rewritten, so a second tap starts again from the plain number and the car
                // check still sees a missing id.
                for (int i = 0; i < jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONArray goods = jsonArray.getJSONObject(i).getJSONArray("goodsList");
                    for (int j = 0; j < goods.size(); j++) {
                        com.alibaba.fastjson.JSONObject goodsJson = goods.getJSONObject(j);
                        com.alibaba.fastjson.JSONObject retailSales = goodsJson.getJSONObject("retailSales");
                        retailSales.put("carCodeId", retailSales.getString("carCodeId") + "");
                        if ("1".equals(goodsJson.getString("goodsType"))) {
                            goodsJson.put("goodsTypeValue", goodsJson.getString("goodsTypeValue") + "#" + goodsJson.getString("wifiEffect"));
                        }
                    }
                }
                try {
                    // Re-parsed into org.json form and kept in orderJson for submitOrder. If
                    // parsing fails, the trace is printed and nothing is sent.
                    orderJson = new JSONArray(jsonArray.toString());
                    submitOrder();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            default:break;
        }
    }

    /**
     * 提交订单的网络请求
     */
    private void submitOrder() {
        // Callbacks for the order post: loading shows progress, and success or failure dismisses
        // it.
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();

            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errorCode 0 means the order was created. Any other code toasts the server's
                    // description and leaves the screen open for another try.
                    if (jsonObject.getInt("errorCode") == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("orderIds");
                        StringBuilder stringBuilder = new StringBuilder("");
                        int jsonSize = jsonArray.length();
                        // Joins the returned ids with commas; for example [101, 102] builds
                        // "101,102," and the next step drops the trailing comma to give "101,102".
                        for (int i = 0;i < jsonSize;i++){
                            stringBuilder.append(jsonArray.get(i).toString());
                            stringBuilder.append(",");
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        Intent intent = new Intent(mContext, MallPayAc.class);
                        // The payment screen gets the raw total (thousandths), as the order list hands it.
                        intent.putExtra("payMoney", "" + totalMoney);
                        intent.putExtra("orderNUm", stringBuilder.toString());
                        startActivity(intent);
                        // Returns result code 0 with "finish" as the "finish" extra to the caller,
                        // then closes this screen so it is not left behind the payment screen.
                        Intent backIntent = new Intent();
                        backIntent.putExtra("finish", "finish");
                        setResult(0, backIntent);
                        OrderAffirmAc.this.finish();
                    } else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String string) {
                // The failure text is passed to cancel.
                cancel(string);
            }
        };

        new HttpContent(mContext, httpostResult)
                .postHttp(Parameters.sureOrder(Params.getMessage(mContext).getUserId(), addressee, address, mobile, orderJson));

    }

    /**
     * 加载地址
     */
    public void loadAddress() {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {}

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only errorCode 0 is handled, and the first address in the list becomes the
                    // default. An empty list leaves the receiver fields empty, so payment waits
                    // for the address picker.
                    if (jsonObject.getInt("errorCode") == 0) {
                        List<ArrangementBean> ailmentBeans = JSON.parseArray(jsonObject.getJSONArray("list").toString(), ArrangementBean.class);
                        if (ailmentBeans.size() > 0) {
                            addressee = ailmentBeans.get(0).getName();
                            address = ailmentBeans.get(0).getAddressDetail();
                            mobile = ailmentBeans.get(0).getMobile();
                            // The adapter shows the receiver as a prefixed label with the name and
                            // mobile separated by two spaces.
                            adapter.setmAddressee("收货人：" + addressee + "  " + mobile);
                            adapter.setmAddress(address);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String string) {
                // On failure the progress is dismissed and the receiver fields keep their current
                // values.
                cancel();
            }
        };
        new HttpContent(mContext, httpostResult)
                .postHttp(Parameters.ailment());
    }

    /**
     * 加载设备号码
     */
    public void loadWifiDevices() {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0) {
                        ArrayList<WifiBean> wifiBeans = (ArrayList<WifiBean>) JSON.parseArray(jsonObject.getJSONArray("list").toString(), WifiBean.class);
                        // Copies each device's sn and plate code into a DeviceScrollModle for the
                        // device picker. devices is appended to only here, and this method runs
                        // once, from loadOrderItems.
                        for (int i = 0;i < wifiBeans.size();i++){
                            DeviceScrollModle device = new DeviceScrollModle();
                            device.setSn(wifiBeans.get(i).getSn());
                            device.setPlateCode(wifiBeans.get(i).getPlateCode());
                            devices.add(device);
                        }
                        // With no devices, the method returns before any default is set. deviceSn
                        // stays empty, so device lines stay blank and the pay check asks for a
                        // device.
                        if (wifiBeans.size()<1)return;
                        deviceSn = devices.get(0).getSn();
                        devices.get(0).getPlateCode();
                        WifiBean bean = wifiBeans.get(0);
                        // The first device's Wi-Fi name is used when present. Otherwise the name
                        // is "devicewifi" plus the last five characters of the sn; for example sn
                        // "AB1234567" gives "devicewifi34567".
                        if (bean.getWifiName()!=null && !bean.getWifiName().equals("")) {
                            wifiName = bean.getWifiName();
                        } else {
                            wifiName = "devicewifi" + deviceSn.substring(deviceSn.length() - 5, deviceSn.length());
                        }
                        // Every type "1" goods line in every item gets the first device's sn as
                        // its value, and the list is redrawn.
                        for (int i = 0;i < orderItems.size();i++){
                            int goodsListSize = orderItems.get(i).getGoodsList().size();
                            for (int j = 0; j < goodsListSize;j++){
                                if (orderItems.get(i).getGoodsList().get(j).getGoodsType().equals("1")){
                                    orderItems.get(i).getGoodsList().get(j).setGoodsTypeValue(deviceSn);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String string) {
                cancel(string);
            }
        };
        new HttpContent(mContext, httpostResult)
                .postHttp(Parameters.getWifiEquip("2", "0"));

    }

    /**
     * 查询爱车卡号
     */
    public void loadCarNumber() {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0) {
                        List<CarNumberBean> numberBeans = JSON.parseArray(jsonObject.getJSONArray("list").toString(), CarNumberBean.class);
                        // The first card number is used, or an empty string when the list is
                        // empty. Every type "2" line is then set to it.
                        String carNumber = "";
                        if (numberBeans.size() > 0) {
                            carNumber = numberBeans.get(0).getCardNo();
                        }
                        int orderSize = orderItems.size();
                        for (int i = 0; i < orderSize;i++){
                            int goodsListSize = orderItems.get(i).getGoodsList().size();
                            for (int j = 0;j < goodsListSize;j++){
                                if (orderItems.get(i).getGoodsList().get(j).getGoodsType().equals("2")){
                                    orderItems.get(i).getGoodsList().get(j).setGoodsTypeValue(carNumber);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String string) {
                cancel();
                // A failure here dismisses the progress and also shows a toast asking to reconnect
                // to the network.
                MyToast.showShort(mContext,"没网了哦,请连接网络重试!");
            }
        };
        new HttpContent(mContext, httpostResult)
                .postHttp(Parameters.carNumber(""));
    }

    @Override
    public void getArchInterface(String archArrayStr, int selectedGroup, String providerId) {
        // Opens the coupon screen for one group. It passes the offered coupons, the coupons
        // already used by all groups, this group's own coupon, its providerId and the goods that
        // may take a coupon.
        Intent intent = new Intent(this,AvailableCouponAc.class);
        intent.putExtra("strArch", archArrayStr);
        int allSize = orderItems.size();
        String strArchUsed = "";
        StringBuilder stringBuilder = new StringBuilder("");
        // Joins every item's coupon with a trailing comma; for example coupons "a" and "b" give
        // "a,b,".
        for (int i = 0;i < allSize;i++){
            stringBuilder.append(orderItems.get(i).getCoupon());
            stringBuilder.append(",");
        }
        strArchUsed = stringBuilder.toString();
        int itemSize = orderItems.get(selectedGroup).getGoodsList().size();
        List<GoodsAttrArchBean> resultList = new ArrayList<>();
        for (int j = 0;j < itemSize;j++){
            GoodsAttrArchBean goodsAttrArchBean;
            OrderItemBean.GoodsListBean goodsListBean = orderItems.get(selectedGroup).getGoodsList().get(j);
            goodsAttrArchBean = new GoodsAttrArchBean();
            // Only goods whose isUseCoupon is "1" are listed, each with its id, count and norms
            // passed through CommonUtils.afterAt.
            if (goodsListBean.getIsUseCoupon().equals("1")) {
                goodsAttrArchBean.setId(goodsListBean.getGoodsID());
                goodsAttrArchBean.setCount(goodsListBean.getGoodsCount());
                goodsAttrArchBean.setNorms(CommonUtils.afterAt(goodsListBean.getNorms()));
                resultList.add(goodsAttrArchBean);
            }
        }
        com.alibaba.fastjson.JSONArray resultListJson = com.alibaba.fastjson.JSONArray.parseArray(JSON.toJSONString(resultList));
        String resultListStr = resultListJson.toJSONString();
        intent.putExtra("strArchUsed", strArchUsed);
        intent.putExtra("providerId",providerId);
        intent.putExtra("goodsArray",resultListStr);
        intent.putExtra("selfUsedArch", orderItems.get(selectedGroup).getCoupon());
        startActivityForResult(intent, archRequest);
        // Records which group the coupon result belongs to. selectedGoods is left unchanged
        // because the coupon applies per group.
        this.selectedGroup = selectedGroup;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch acts only when data is non-null and does not look at resultCode, so leaving
        // a picker without result data changes nothing.
        switch (requestCode) {
            case archRequest:
                if (data != null) {
                    String archPrivilegeMoney = data.getStringExtra("privilegeMoney");
                    String archId = data.getStringExtra("archStr");
                    // The adapter applies the coupon's discount and id to the recorded group
                    // before the total is summed below.
                    adapter.setArchPrivilegeMoney(selectedGroup, archPrivilegeMoney, archId);
                    int orderSize = orderItems.size();
                    int allTotalMoney = 0;
                    // Sums each item's itemAllMoney, read after the adapter call above. Unlike the
                    // starting total, no 0 or 10 adjustment is applied.
                    for (int i = 0; i < orderSize;i++){
                        allTotalMoney += Integer.parseInt(orderItems.get(i).getItemAllMoney());
                    }
                    totalMoney = allTotalMoney;
                    totalMoneyView.setText(CommonUtils.formatPrice("" + allTotalMoney));
                }
                break;
            case deviceRequest:
                if (data != null) {
                    data.getStringExtra("PlateCode");
                    String sn = data.getStringExtra("Sn");
                    // The last argument is true for a device number and false, below, for a card
                    // number; both go to the recorded group and goods row.
                    adapter.setGoodsTypeValue(selectedGroup, selectedGoods, sn, true);
                }
                break;
            case cardRequest:
                if (data != null) {
                    String cardNo = data.getStringExtra("CardNo");
                    adapter.setGoodsTypeValue(selectedGroup, selectedGoods, cardNo, false);
                }
                break;
            case addressRequest:
                if (data != null) {
                    addressee = data.getStringExtra("mAddressee");
                    mobile = data.getStringExtra("mAddresseeMobile");
                    address = data.getStringExtra("mAddress");
                    // The picked receiver replaces the default one and is shown with the same
                    // label layout as in loadAddress.
                    adapter.setmAddressee("收货人：" + addressee + "  " + mobile);
                    adapter.setmAddress(address);
                }
                break;
            case storeRequest:
                if (data != null) {
                    store = (StoreBean)data.getSerializableExtra("storeInfo");
                    // Writes the store into the real item's retailSales, which is what the store
                    // check reads on pay.
                    OrderItemBean.RetailSalesBean retailSales = orderItems.get(selectedGroup).getGoodsList().get(selectedGoods).getRetailSales();
                    retailSales.setAddress(store.getAddress());
                    retailSales.setAppointmentTime(store.getDateStr());
                    retailSales.setName(store.getName());
                    retailSales.setMerchantId(store.getMerchantId());
                    // The row shows the date string without its first five characters in brackets,
                    // followed by the store name.
                    adapter.setStoreInfo(selectedGroup,selectedGoods,"(" + store.getDateStr().substring(5,store.getDateStr().length()) + ")" + store.getName());
                }
                break;
            case carRequest:
                if (data != null) {
                    lovePlate = (LovePlateBean)data.getSerializableExtra("carInfo");
                    OrderItemBean.RetailSalesBean retailSales = orderItems.get(selectedGroup).getGoodsList().get(selectedGoods).getRetailSales();
                    retailSales.setCarBrand(lovePlate.getCar_brand());
                    // The car id is stored as text, and this field is what the car check on pay
                    // reads.
                    retailSales.setCarCodeId(lovePlate.getCar_code_id() + "");
                    retailSales.setPlateCode(lovePlate.getPlate_code());
                    adapter.setCarInfo(selectedGroup,selectedGoods,"(" + lovePlate.getPlate_code() + ")" + lovePlate.getCar_brand());
                }
                break;
            default:break;
        }
    }

    @Override
    public void getWifeEquipOrOilCart(boolean wifiEquip, int selectedGroup, int selectedGoods) {
        // Records the row before launching, so the device or card result in onActivityResult goes
        // to this row.
        this.selectedGroup = selectedGroup;
        this.selectedGoods = selectedGoods;
        if (wifiEquip) {
            Intent intent = new Intent(this, TypeChoice.class);
            intent.putExtra("type", 1 + "");
            intent.putExtra("Sn", deviceSn);
            // The device list is passed as a Serializable extra together with the current default
            // sn.
            intent.putExtra("device", (Serializable) devices);
            startActivityForResult(intent, deviceRequest);
        } else {
            startActivityForResult(new Intent(this, CardNumberAc.class), cardRequest);
        }

    }

    @Override
    public void getAddressClick() {
        Intent intent = new Intent(this, ArrangementAc.class);
        // Opens the address list with isSelectAddress set, and its result is handled under
        // addressRequest.
        intent.putExtra("isSelectAddress", true);
        startActivityForResult(intent, addressRequest);
    }

    @Override
    public void getStoreClick(int selectedGroup,int selectedGoods) {
        this.selectedGroup = selectedGroup;
        this.selectedGoods = selectedGoods;
        Intent intent = new Intent(this, SelectMallStoreAc.class);
        // The store list is limited to the selected group's providerId.
        String providerId = orderItems.get(selectedGroup).getProviderId();
        intent.putExtra("providerId",providerId);
        startActivityForResult(intent, storeRequest);
    }

    @Override
    public void getSelectCarInterface(int selectedGroup,int selectedGroups) {
        this.selectedGroup = selectedGroup;
        this.selectedGoods = selectedGroups;
        // The car picker opens only after the server confirms a certified car, in
        // checkCarCertified.
        checkCarCertified();

    }



    /**
     * 车辆认证判断
     */
    protected void checkCarCertified() {
        // Fetches the user's cars. If any car has status 1, the car list opens for a result;
        // otherwise a toast explains that a certified car is needed.
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0) {
                        ArrayList<LovePlateBean> plateBeanArrayList = (ArrayList<LovePlateBean>) JSON.parseArray(jsonObject.getJSONArray("list").toString(), LovePlateBean.class);
                        boolean carCertified = false;
                        for (int i = 0; i < plateBeanArrayList.size();i++) {
                            // A single car with status 1 is enough to allow the car picker.
                            if (plateBeanArrayList.get(i).getStatus() == 1) {
                                carCertified = true;
                            }
                        }
                        if (carCertified){
                            Intent intent = new Intent(mContext,LoveCarAc.class);
                            intent.putExtra("clickBack",true);
                            startActivityForResult(intent,carRequest);
                        }else{
                            MyToast.showShort(mContext, "该商品需要认证车辆信息后才可以购买，快去个人中心认证再来购买吧");
                        }

                    } else {
                        // A non-zero errorCode toasts the server's description, and no picker
                        // opens.
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String string) {
                cancel(string);
            }
        };
        new HttpContent(mContext, httpostResult)
                .postHttp(Parameters.getLoveCar("1"));
    }

}
