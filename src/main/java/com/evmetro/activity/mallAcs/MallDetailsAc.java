/*
 * Shows one shop product's detail page, read from the "goodsId" intent extra, and lets the user
 * add it to the cart or buy it directly. Creation starts two requests: the product detail and the
 * user's vehicle list. The detail success handler starts a third request for the specifications.
 * The detail response fills detailsBean and the visible views, including the gallery, prices,
 * stock, the rush-buy countdown, contact, address and latest comment. The specification response
 * fills the fields the purchase dialog needs: minPrice, stockCount, colorModels, stockDetails,
 * imageUrl, limitFlag, providerId and goodsType. Taps on buy, add to cart and the attribute row
 * all open one shared MallDetailDialog, each with a different mode that decides what confirming it
 * does.
 */
package com.evmetro.activity.mallAcs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.LovePlateBean;
import com.lanlatix.bean.MallColorsModel;
import com.lanlatix.bean.MallDetailListModel;
import com.lanlatix.bean.MallDetailsBean;
import com.lanlatix.bean.MallSpecificationModel;
import com.lanlatix.bean.OrderItemBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.ImgLargeDialog;
import com.lanlatix.view.MallDetailDialog;
import com.lanlatix.view.MyAdGallery;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.ProgressWebView;
import com.lanlatix.view.ShareDialog;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.lanlatix.view.WebDialog;
import com.evmetro.activity.R;
import com.umeng.socialize.UMShareAPI;
import com.utils.CommonUtils;
import com.utils.DensityUtils;
import com.utils.ImageLoadUtils;
import com.utils.TimeUtils;
import com.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 商品详情页
 */
public class MallDetailsAc extends SwipeBackActivity implements MyAdGallery.MyOnItemClickListener {

    // 商品名称
    @ViewInject(R.id.ac_mall_details_tv_mall_name)
    TextView mallNameText;
    // 分享
    @ViewInject(R.id.ac_mall_detail_tv_share)
    TextView shareText;
    // 电话
    @ViewInject(R.id.ac_mall_detail_linear_phone)
    LinearLayout phoneLayout;
    // 电话号码
    @ViewInject(R.id.ac_mall_detail_tv_phone)
    TextView phoneText;
    // 地址
    @ViewInject(R.id.ac_mall_detail_linear_address)
    LinearLayout addressLayout;
    // 地址
    @ViewInject(R.id.ac_mall_detail_tv_address)
    TextView addressText;
    // 评论
    @ViewInject(R.id.ac_mall_detail_relative_ev)
    RelativeLayout evaluateLayout;
    // 最新评论
    @ViewInject(R.id.ac_mall_detail_cons)
    ConstraintLayout commentLayout;
    // 头像
    @ViewInject(R.id.ac_mall_detail_head)
    ImageView headImage;
    // 昵称
    @ViewInject(R.id.ac_mall_detail_nickname)
    TextView nicknameText;
    // 评价内容
    @ViewInject(R.id.ac_mall_detail_ev_content)
    TextView commentContentText;
    // 评论
    @ViewInject(R.id.ac_mall_detail_ev)
    TextView evaluateText;
    // 评分
    @ViewInject(R.id.ac_mall_detail_rating_bar)
    RatingBar ratingBar;

    // 数据
    private MallDetailsBean detailsBean;
    // 对话框
    private MallDetailDialog detailDialog;
    // 对话框
    private WebDialog productDialog;

    // 商品小图地址
    private String imageUrl;
    // 规格库存
    private List<MallDetailListModel> stockDetails;
    // 规格项
    private List<MallColorsModel> colorModels;

    // 价格
    private String minPrice;
    // 库存
    private int stockCount;
    // 商品id
    private String goodsId;
    // 店家id
    private String providerId;

    /**
     * Hidden until the detail response arrives; the detail success handler makes it visible one
     * second later, in the same delayed step that dismisses the loading indicator.
     */
    @ViewInject(R.id.ac_mall_detail_container)
    LinearLayout containerLayout;

    // 商品类型
    private String goodsType;

    // 购买
    @ViewInject(R.id.ac_mall_details_tv_buy)
    TextView buyText;

    // 原价标签
    @ViewInject(R.id.ac_mall_detail_tv_old)
    TextView originalPriceText;
    // 原价
    @ViewInject(R.id.ac_mall_detail_tv_old_price)
    TextView oldPriceText;
    // 下单立减
    @ViewInject(R.id.ac_mall_detail_tv_reduce_money)
    TextView reduceMoneyText;

    // 天
    @ViewInject(R.id.adapter_item_time_tv_day)
    TextView dayText;
    // 时
    @ViewInject(R.id.adapter_item_time_tv_hour)
    TextView hourText;
    // 分
    @ViewInject(R.id.adapter_item_time_tv_m)
    TextView minuteText;
    // 秒
    @ViewInject(R.id.adapter_item_time_tv_s)
    TextView secondText;

    // 轮播图
    @ViewInject(R.id.adapter_mall_gallery_frame)
    FrameLayout galleryFrame;
    // 轮播图
    @ViewInject(R.id.adapter_mall_gallery_item)
    MyAdGallery gallery;
    // 轮播图
    @ViewInject(R.id.adapter_mall_gallery_linear_point)
    LinearLayout pointLayout;

    // 抢购倒计时
    @ViewInject(R.id.snap_up_time_linear)
    LinearLayout rushTimeLayout;

    // 时间
    @ViewInject(R.id.snap_up_time_linear_all)
    LinearLayout rushTimeAllLayout;

    // 倒计时标签
    @ViewInject(R.id.ada_item_time_tv_distance)
    TextView distanceText;

    // 商品名称
    @ViewInject(R.id.ac_mall_detail_tv_name)
    TextView nameText;
    // 描述
    @ViewInject(R.id.ac_mall_detail_tv_remark)
    TextView remarkText;
    // 金额
    @ViewInject(R.id.ac_mall_detail_tv_money)
    TextView moneyText;
    // 商品数量
    @ViewInject(R.id.ac_mall_detail_tv_goods_num)
    TextView goodsNumText;
    // 属性
    @ViewInject(R.id.ac_mall_detail_tv_attr)
    TextView attrText;

    // 属性
    @ViewInject(R.id.ac_mall_detail_linear_attr)
    LinearLayout attrLayout;

    // 可选属性
    @ViewInject(R.id.ac_mall_detail_tv_no_attr)
    TextView noAttrText;

    // 商品详情
    @ViewInject(R.id.ac_mall_detail_web)
    ProgressWebView detailWebView;

    // 商品参数
    @ViewInject(R.id.ac_mall_detail_tv_product)
    TextView productText;

    // 市场价
    @ViewInject(R.id.ac_mall_detail_linear_market)
    LinearLayout marketLayout;

    // 加入购物车
    @ViewInject(R.id.ac_mall_details_tv_car)
    TextView carText;

    // 商品图片
    private ArrayList<String> imageUrls = new ArrayList<>();

    // 是否限购
    private String limitFlag = "0";

    /**
     * Cleared only in onDestroy; the countdown runnable reposts itself only while this is true, so
     * ticking stops once the activity is destroyed.
     */
    private boolean countdownEnabled = true;
    /**
     * The mode parameter of showPurchaseDialog has the same name and shadows this field, so the
     * dialog's confirm switch reads the parameter value passed per call.
     */
    private final int mode = 0;

    /**
     * Set from the detail response's rush-buy flag; when true, adding to the cart is refused and
     * direct buying is checked against the rush start and end times.
     */
    private boolean isRushToBuy = false;
    /**
     * Stock multiplier parsed from the detail response; it is handed to the purchase dialog only
     * when that dialog is first built.
     */
    private int stockTimes = 0;

    // 是否车辆验证
    private boolean isVehicleVerified = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the inherited cancel(), the same call the request handlers make once a response
        // arrives, each time the page comes back to the foreground.
        cancel();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mall_details);

        // mContext must be set before initView, because the action bar, the dialogs and every
        // request below use it.
        mContext = this;
        setTitle("商品详情");

        finishThisActivity();
        // Turns off the swipe-to-go-back gesture for this page.
        swipeBackLayout.setEnablePullToBack(false);
        initView();
    }

    private void initView() {

        // 购物车图标
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        // Adds a cart entry to the action bar that opens the cart page; getDrawable returns 0 and
        // the label comes from the given layout and text.
        actionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                // Repeated rapid taps are ignored, so the cart page is not opened twice.
                if (CardNumberAc.ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, CarShopAc.class);
                startActivity(intent);
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        }, R.layout.save, "购物车");


        Intent getIntent = getIntent();
        // This id is used for every request and URL on this page, and also by the share link, the
        // evaluation page and addToCart.
        goodsId = getIntent.getStringExtra("goodsId");

        setClickListeners();

        // Sizes the gallery container from the screen size, using ratio argument 1, before images
        // are loaded into it.
        DensityUtils.setHeightByScreenRatio((Activity) mContext, galleryFrame, 1);
        gallery.requestFocus();
        // Gallery item taps arrive in onItemClick, which opens the enlarged image viewer.
        gallery.setMyOnItemClickListener(this);

        // 加载数据
        loadGoodsDetail(goodsId);

        // Runs alongside the detail request; until it succeeds, isVehicleVerified keeps its
        // default of true.
        loadLoveCarStatus();

        WebSettings webSettings = detailWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Loads the product description page with type "1"; the parameter dialog loads the same
        // product URL with type "2".
        detailWebView.loadUrl(UrlUtils.getGoodsUrl(goodsId, "1"));
        // Returning true after loading the URL in the same WebView keeps links inside this page,
        // instead of handing them to another app.
        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        // Strikes through the original-price label; the market-price value gets the same flag once
        // the detail response shows it.
        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void setClickListeners() {
        // Each listener is the activity itself; the clicks are handled by widgetClick below, which
        // switches on the view id.
        buyText.setOnClickListener(this);
        // 商品参数
        productText.setOnClickListener(this);
        carText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Only the address and evaluation branches set this intent; the other branches open
        // dialogs or toasts, so nothing is started for them at the end.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ac_mall_detail_linear_address:
                intent = new Intent(mContext, NavigationMap.class);
                // Coordinates and area text come from detailsBean; the address row is hidden when
                // the detail's longitude is "0".
                intent.putExtra("latitude", detailsBean.getLatitude());
                intent.putExtra("longitude", detailsBean.getLongitude());
                intent.putExtra("address", detailsBean.getGoodsArea());
                break;
            case R.id.ac_mall_detail_linear_phone:
                // Asks for confirmation first, then places a call to whatever number the phone
                // text view currently shows.
                SureDialog sureDialog = new SureDialog(mContext, R.style.MyDialog,
                        new SureDialog.OnSureClick() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void setOnClick() {
                                Intent intent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + phoneText.getText().toString()));
                                startActivity(intent);
                            }
                        });
                sureDialog.show();
                sureDialog.setTitle("呼叫");
                sureDialog.setContent(phoneText.getText().toString());
                sureDialog.setSure("确定");
                break;
            case R.id.ac_mall_detail_relative_ev:
                intent = new Intent(mContext, EvaluateAc.class);
                intent.putExtra("goodsId", goodsId);
                break;
            case R.id.ac_mall_details_tv_buy:
                // Mode 2 means confirming the dialog goes straight to order confirmation.
                showPurchaseDialog(minPrice, stockCount, goodsId, 2);
                break;
            case R.id.ac_mall_detail_tv_product:
                //商品参数
                if (productDialog == null) {
                    productDialog = new WebDialog(mContext, R.style.mmdialog,
                            UrlUtils.getGoodsUrl(goodsId, "2"));
                }
                productDialog.show();
                break;
            case R.id.ac_mall_detail_tv_share:
                // The share link is the server base URL plus the product path and goodsId; the
                // image is the small image from the specification response.
                ShareDialog shareDialog = new ShareDialog(mContext, R.style.mmdialog,
                        detailsBean.getGoodsName(), lanlatixApplication.oldHttpUrl()
                        + "/goodsInfo/queryProductDetail/" + goodsId,
                        imageUrl, "赚取的收益可提现，可投放广告，还可以兑换商品!");
                shareDialog.show();
                shareDialog.setIsShare();
                break;
            case R.id.ac_mall_details_tv_car:
                // 加入购物车
                if (isRushToBuy) {
                    MyToast.showShort(mContext, "抢购商品不能加入购物车~");
                    break;
                }
                if (!limitFlag.equals("0")) {
                    MyToast.showShort(mContext, "限购商品不能加入购物车~");
                    break;
                }
                // Mode 1 means confirming the dialog posts the chosen options to the cart.
                showPurchaseDialog(minPrice, stockCount, goodsId, 1);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    // 显示产品规格
    private void showPurchaseDialog(String minPrice, int stockCount,
                                    final String mallId, final int mode) {
        // minPrice is set only by the specification response, so taps made before it arrives do
        // nothing.
        if (minPrice == null) {
            return;
        }

        // 是否限购的商品
        boolean isLimited = false;
        // Any limit flag other than "0" counts as a purchase limit, and the raw flag is passed to
        // the dialog too.
        if (!limitFlag.equals("0")) {
            isLimited = true;
        }
        boolean isNew = false;
        // The dialog is built once from the specification data as it stands then, and later calls
        // reuse that instance.
        if (detailDialog == null) {
            detailDialog = new MallDetailDialog(mContext, R.style.mmdialog,
                    colorModels, stockDetails, imageUrl, mallId, null, "1",
                    isLimited, limitFlag, stockTimes);
            isNew = true;
        }
        detailDialog.show();
        detailDialog.setOn(true);
        // The starting price and stock are pushed only into a freshly built dialog; a reused
        // dialog keeps its own state.
        if (isNew) {
            detailDialog.setPrice(minPrice, stockCount);
        }

        // The submit listener is replaced on every call, so the mode of the most recent opening
        // decides what the confirm button does.
        detailDialog
                .setOnSumbitLisener(new MallDetailDialog.setOnLisener() {
                    @Override
                    public void Onsure(String norms, String goodsCount, String price) {
                        detailDialog.dismiss();
                        switch (mode) {
                            case 0:
                                // Mode 0 only shows the chosen options on the attribute row,
                                // trimmed by beforeAt.
                                attrText.setText(CommonUtils.beforeAt(norms));

                                break;
                            case 1:
                                // 加入购物车
                                addToCart(norms, goodsCount, price);
                                break;
                            case 2:
                                // 立即购买
                                if (isRushToBuy) {
                                    // A positive difference between the rush start time and now is
                                    // treated as not yet started; no order is built in that case.
                                    long startToNowTime = TimeUtils.getTimeDifference(detailsBean.getRushStartTime(), TimeUtils.getCurrentDateTime());
                                    if (startToNowTime > 0) {
                                        MyToast.showShort(mContext, "还没到时间不能购买");
                                        break;
                                    }
                                    long endToNowTime = TimeUtils.getTimeDifference(detailsBean.getRushEndTime(), TimeUtils.getCurrentDateTime());
                                    // A non-positive difference between the rush end time and now
                                    // means the rush is over.
                                    if (endToNowTime <= 0) {
                                        MyToast.showShort(mContext, "抢购时间已经过了");
                                        break;
                                    }
                                }
                                // The vehicle check applies only when the product's flag is "1";
                                // isVehicleVerified comes from loadLoveCarStatus.
                                if (detailsBean.getIsVehicleVerified().equals("1")) {
                                    if (!isVehicleVerified) {
                                        MyToast.showShort(mContext, "该商品需要认证车辆信息后才可以购买，快去个人中心认证再来购买吧");
                                        break;
                                    }
                                }
                                List<OrderItemBean> lists = new ArrayList<>();
                                // Price, count and discount ratio must be integer strings, or
                                // parseInt throws. The discount uses integer division: price 1999
                                // and ratio 5 give 1999*5/100 = 99, so the unit price is 1900, and
                                // a count of 3 gives sumMoney 5700.
                                int tempPrice = Integer.parseInt(price);
                                tempPrice = tempPrice
                                        - (tempPrice * Integer.parseInt(detailsBean.getDownLessRatio()) / 100);
                                int sumMoney = Integer.parseInt(goodsCount) * tempPrice;
                                OrderItemBean itemBean = new OrderItemBean();
                                // Builds one order group holding one goods entry; privilege money
                                // is "0", the coupon is empty, and both totals equal sumMoney.
                                itemBean.setArchPrivilegeMoney("0");
                                itemBean.setCoupon("");
                                itemBean.setItemAllMoney(sumMoney + "");
                                itemBean.setProviderId(providerId);
                                itemBean.setProviderName(detailsBean.getGoodsProvide());
                                itemBean.setTotalMoney(sumMoney + "");
                                List<OrderItemBean.GoodsListBean> lists2 = new ArrayList<>();
                                OrderItemBean.GoodsListBean goodsListBean = new OrderItemBean.GoodsListBean();
                                goodsListBean.setShopCarId("");
                                goodsListBean.setGoodsID(mallId);
                                goodsListBean.setNorms(norms);
                                goodsListBean.setGoodsCount(goodsCount);
                                goodsListBean.setGoodsType(goodsType);
                                goodsListBean.setGoodsName(detailsBean.getGoodsName());
                                goodsListBean.setPrice(tempPrice + "");
                                goodsListBean.setImgUrl(imageUrl);
                                goodsListBean.setGoodsCategoryId(detailsBean.getGoodsCategoryId());
                                goodsListBean.setGoodsSubCategoryId(detailsBean.getGoodsSubCategoryId());
                                goodsListBean.setIsUseCoupon(detailsBean.getIsUseCoupon());
                                goodsListBean.setIsVehicleVerified(detailsBean.getIsVehicleVerified());
                                goodsListBean.setSpecifyStore(detailsBean.getSpecifyStore());
                                lists2.add(goodsListBean);
                                itemBean.setGoodsList(lists2);
                                lists.add(itemBean);
                                Intent intent = new Intent(mContext,
                                        OrderAffirmAc.class);
                                // The list is serialized with fastjson into a JSON array string;
                                // request code 0 lets onActivityResult recognize the return from
                                // order confirmation.
                                intent.putExtra("orderJsonArray", JSONArray.parseArray(JSON.toJSONString(lists)).toJSONString());
                                startActivityForResult(intent, 0);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 0 is handed to the share SDK, so share results reach it.
        if (requestCode != 0) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 0) {
            // A non-null result from order confirmation closes this page; a null result leaves it
            // open.
            if (data != null) {
                finish();
            }
        }
    }

    public void addToCart(String norms, String num, String money) {
        // Posts the user id, goodsId, chosen options, count and price. errorCode 0 shows a success
        // toast, any other code shows the server's description, and unparsable JSON is only
        // logged.
        HttpContent.HttpostResult htttpResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (errorCode == 0) {
                        MyToast.showShort(mContext, "加入购物车成功");
                    } else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // Calls setOn(true) on the dialog again before reporting the error; detailDialog
                // already exists here, since this is reached only from its confirm button.
                detailDialog.setOn(true);
                cancel(error);
            }
        };
        HttpContent content = new HttpContent(mContext, htttpResult);

        content.postHttp(Parameters.addShopingCart(
                Params.getMessage(mContext).getUserId(), goodsId,
                norms, num + "", money));
    }

    // 获得数据
    public void loadSpecifications(final String mallId) {

        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The loading indicator is dismissed before parsing, so it also goes away on
                // server errors or bad JSON.
                cancel();
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    int erroCode = jsonObject.getInt("errorCode");
                    if (erroCode == 0) {
                        // 获得返回规格里面信息
                        JSONObject object = jsonObject.getJSONObject("goodsInfo");
                        org.json.JSONArray arr = object.getJSONArray("specificationItems");

                        // Rebuilt on every response. Each item name is appended with two leading
                        // spaces, so names "A" and "B" become "  A  B" before beforeAt trims the
                        // text for the attribute row.
                        colorModels = new ArrayList<>();
                        StringBuilder builder = new StringBuilder("");
                        if (arr.length() > 0) {
                            for (int i = 0; i < arr.length(); i++) {
                                MallColorsModel model = new MallColorsModel();
                                JSONObject jsonObject2 = arr
                                        .getJSONObject(i);
                                model.setName(jsonObject2.getString("name"));
                                builder.append("  ");
                                builder.append(jsonObject2.getString("name"));

                                List<MallSpecificationModel> list = new ArrayList<>();

                                org.json.JSONArray jsonArray = jsonObject2
                                        .getJSONArray("entries");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject3 = jsonArray.getJSONObject(j);
                                    MallSpecificationModel specificationModel = new MallSpecificationModel();
                                    specificationModel.setId(jsonObject3.getString("id"));
                                    specificationModel.setValue(jsonObject3.getString("value"));
                                    list.add(specificationModel);
                                }
                                model.setList(list);
                                colorModels.add(model);
                            }

                        }
                        // An extra entry named "null", with no list, is appended after the real
                        // items, even when there are none.
                        MallColorsModel model = new MallColorsModel();
                        model.setName("null");
                        colorModels.add(model);
                        imageUrl = object.getString("smallImg");
                        // Per-combination stock rows are parsed with fastjson and passed to the
                        // dialog as stockDetails.
                        stockDetails = JSON.parseArray(object.getJSONArray("stockDetailList")
                                        .toString(),
                                MallDetailListModel.class);
                        // With no specification items, the attribute row is hidden.
                        if (arr.length() == 0) {
                            attrLayout.setVisibility(View.GONE);
                        }
                        attrText.setText(CommonUtils.beforeAt(builder.toString()));
                        minPrice = object.getString("minPrice");
                        // Reads detailsBean, which the detail handler assigns after starting this
                        // request. Stock 20 with multiplier 3 gives 60; the multiplier must be an
                        // integer string.
                        stockCount = object.getInt("goodsStock") * Integer.parseInt(detailsBean.getStockTimes());
                        providerId = object.getString("providerId");
                        // Overwrites the default "0"; this value drives the cart refusal and the
                        // dialog's limit handling.
                        limitFlag = object.getString("isLimit");
                        goodsType = object.getString("goodsType");

                        // Tapping the attribute row opens the dialog in mode 0, which only updates
                        // the displayed options.
                        attrText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPurchaseDialog(minPrice, stockCount, mallId, 0);
                            }
                        });
                    } else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    Log.e("message", e.getMessage());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        HttpContent httpContent = new HttpContent(mContext, httpResult);
        httpContent.postHttp(Parameters.getMarketSpace(mallId));

    }

    /**
     * Requests the product detail. On errorCode 0 it starts the specification request, then fills
     * the views from the response; otherwise it shows the server's description.
     */
    private void loadGoodsDetail(final String mallId) {

        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {

                // Posted before parsing, so one second later the loading indicator is dismissed
                // and the container is shown, even after an error code or a parse failure.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancel();
                        containerLayout.setVisibility(View.VISIBLE);
                    }
                }, 1000);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("errorCode");
                    if (code == 0) {
                        // Started before detailsBean is assigned below.
                        loadSpecifications(mallId);
                        // Each image entry is cast to String. It goes into a local array for the
                        // gallery and is also appended to the imageUrls field, which the enlarged
                        // image viewer uses.
                        JSONArray jsonArray = JSON.parseArray(jsonObject
                                .getJSONArray("productImgList").toString());
                        int count = jsonArray.size(); //商品图数量
                        if (count > 0) {
                            String[] imageUrls = new String[count];
                            for (int j = 0; j < count; j++) {
                                imageUrls[j] = (String) jsonArray.get(j);
                                MallDetailsAc.this.imageUrls.add(imageUrls[j]);
                            }
                            gallery.start(mContext,
                                    imageUrls, null, 3000, pointLayout,
                                    R.drawable.dot_focused,
                                    R.drawable.dot_normal_guanggao,
                                    ImageView.ScaleType.FIT_XY);
                            // With no images, the gallery frame is hidden instead.
                            galleryFrame.setVisibility(View.VISIBLE);
                        } else {
                            galleryFrame.setVisibility(View.GONE);
                        }

                        // The same whole response is parsed a second time into the bean that the
                        // rest of the page reads.
                        detailsBean = JSON.parseObject(result,
                                MallDetailsBean.class);
                        // 商品名字
                        nameText.setText(detailsBean
                                .getGoodsName());
                        // 商品描述
                        remarkText.setText(detailsBean
                                .getDescription());
                        // 商品的提供者
                        mallNameText.setText(detailsBean.getGoodsProvide());
                        // 下单立减
                        reduceMoneyText.setText("下单立减" + detailsBean.getDownLessRatio() + "%");
                        // A ratio of "5" shows "下单立减5%"; a ratio of "0" hides the label.
                        if (detailsBean.getDownLessRatio().equals("0")) {
                            reduceMoneyText.setVisibility(View.GONE);
                        }

                        // An empty market price hides the whole market-price row; otherwise the
                        // value is formatted and both labels are struck through.
                        if (detailsBean.getMarketPrice().equals("")) {
                            // 没有市场价时隐藏市场价
                            marketLayout.setVisibility(View.GONE);
                        } else {
                            // 市场价
                            oldPriceText.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(detailsBean.getMarketPrice())));
                            // 中划线
                            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                            oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                        }

                        // With no mobile parameter data, the parameter button is hidden.
                        if (detailsBean.getMobileProductParameter().equals("")) {
                            productText.setVisibility(View.GONE);
                        }

                        // 设置库存
                        int mallCount = Integer
                                .parseInt(detailsBean.getGoodsStock()) * Integer.parseInt(detailsBean.getStockTimes());
                        // Stock 20 with multiplier 3 shows "库存60件"; the multiplier is kept in
                        // stockTimes for the dialog.
                        stockTimes = Integer
                                .parseInt(detailsBean.getStockTimes());
                        goodsNumText.setText("库存" + mallCount
                                + "件");

                        // 设置金额
                        if (detailsBean.getMaxPrice().equals("0")) {
                            moneyText.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(detailsBean.getMinPrice())));
                        } else {
                            moneyText.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(detailsBean
                                    .getMinPrice())) + "-" + CommonUtils.formatNumber(CommonUtils.formatPrice(detailsBean
                                    .getMaxPrice())));
                        }

                        // 是否抢购
                        if (detailsBean.getIsRushToBuy().equals("0")) {
                            // Non-rush products hide the countdown; any other flag value starts it
                            // and marks the product as rush-buy.
                            rushTimeLayout.setVisibility(View.GONE);
                            isRushToBuy = false;
                        } else {
                            startCountdown();
                            isRushToBuy = true;
                        }

                        // Both texts are set even when their rows are hidden; an empty number
                        // hides the phone row, and longitude "0" hides the address row.
                        if (detailsBean.getContactNumber().equals("")) {
                            phoneLayout.setVisibility(View.GONE);
                        }
                        if (detailsBean.getLongitude().equals("0")) {
                            addressLayout.setVisibility(View.GONE);
                        }
                        phoneText.setText(detailsBean.getContactNumber());
                        addressText.setText(detailsBean.getGoodsArea());

                        // With zero comments, the preview and the evaluation entry are hidden.
                        // Otherwise the latest comment's icon, nickname and text are shown, along
                        // with the total count and the average rating parsed as a float.
                        if (detailsBean.getTotalComments().equals("0")) {
                            commentLayout.setVisibility(View.GONE);
                            evaluateLayout.setVisibility(View.GONE);
                        } else {
                            commentLayout.setVisibility(View.VISIBLE);
                            evaluateLayout.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadImage(mContext, detailsBean.getLastComments().getIcon(), headImage);
                            nicknameText.setText(detailsBean.getLastComments().getNickName());
                            commentContentText.setText(detailsBean.getLastComments().getComments());
                            evaluateText.setText("产品评价（" + detailsBean.getTotalComments() + ")");
                            ratingBar.setRating(Float.parseFloat(detailsBean.getAvgRating()));
                        }

                    } else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        HttpContent httpContent = new HttpContent(mContext, httpResult);
        httpContent.postHttp(Parameters.mallDetail(mallId));
    }

    /**
     * 获取车辆信息
     */
    protected void loadLoveCarStatus() {
        // Runs without a loading indicator. On errorCode 0 verification is reset to false, then
        // set true if any listed vehicle has status 1, so an empty list leaves it false; on other
        // codes the previous value stays.
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0) {
                        ArrayList<LovePlateBean> list = (ArrayList<LovePlateBean>) JSON.parseArray(jsonObject.getJSONArray("list").toString(), LovePlateBean.class);
                        int size = list.size();
                        isVehicleVerified = false;
                        for (int i = 0; i < size; i++) {
                            if (list.get(i).getStatus() == 1) {
                                isVehicleVerified = true;
                            }
                        }
                    } else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };

        HttpContent content = new HttpContent(mContext, httpostResult);

        content.postHttp(Parameters.getLoveCar("1"));
    }

    /**
     * Used for the delayed reveal after the detail response; the countdown makes its own Handler
     * instead.
     */
    Handler handler = new Handler();

    /**
     * 开启倒计时
     */
    private void startCountdown() {

        // Picks the phase: ended if the end time is not after now, running if the start time is
        // not after now, otherwise waiting for the start.
        long endTime = TimeUtils.getTimeDifference(detailsBean.getRushEndTime(), TimeUtils.getCurrentDateTime());
        boolean isRushEnd = endTime <= 0;
        long startToNowTime = TimeUtils.getTimeDifference(detailsBean.getRushStartTime(), TimeUtils.getCurrentDateTime());
        boolean isRushStart = startToNowTime <= 0;

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // countTime holds the remaining milliseconds. For example 90061000 splits into 1
                // day (86400000), leaving 3661000, which is 1 hour, leaving 61000, which is 1
                // minute and 1 second.
                long countUp = detailsBean.getCountTime();

                long day = 1000 * 60 * 60 * 24;
                long day2 = countUp / day;
                long day3 = countUp - (day * day2);
                long hour = 1000 * 60 * 60;
                long hour2 = day3 / hour;
                long hour3 = day3 - (hour * hour2);
                long min = 1000 * 60;
                long min2 = hour3 / min;
                long min3 = hour3 - (min * min2);
                long second = 1000;
                long second2 = min3 / second;

                detailsBean.setDay(day2);
                detailsBean.setHour(hour2);
                detailsBean.setMin(min2);
                detailsBean.setSecond(second2);

                dayText.setText(String.valueOf(day2));
                hourText.setText(String.valueOf(hour2));
                minuteText.setText(String.valueOf(min2));
                secondText.setText(String.valueOf(second2));

                // Each tick removes one second from the remaining time; the next tick is posted
                // one second later.
                detailsBean.setCountTime(countUp - 1000);
                // Once the remaining time drops below one second, the phase is recomputed. Waiting
                // moves to counting toward the end, and running moves to the ended display, which
                // posts no further tick.
                if (day2 == 0 && hour2 == 0 && min2 == 0 && second2 == 0) {
                    startCountdown();
                } else {
                    if (countdownEnabled) {
                        handler.postDelayed(this, 1000);
                    }
                }
            }

        };

        // Ended rush: the label shows ended, all units show zero, and no runnable is posted.
        if (isRushEnd) {
            distanceText.setText("已结束");
            dayText.setText("0");
            hourText.setText("0");
            minuteText.setText("0");
            secondText.setText("0");
            detailsBean.setCountTime(0L);
        } else if (isRushStart) {
            distanceText.setText("距结束时间");
            // Running rush: counts down to the end time.
            detailsBean.setCountTime(TimeUtils.getTimeDifference(detailsBean.getRushEndTime(), TimeUtils.getCurrentDateTime()));
            handler.postDelayed(runnable, 1000);
        } else {
            distanceText.setText("距开抢时间");
            // Not started: counts down to the start time.
            detailsBean.setCountTime(TimeUtils.getTimeDifference(detailsBean.getRushStartTime(), TimeUtils.getCurrentDateTime()));
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown from reposting itself; a tick already posted may still run once.
        countdownEnabled = false;
    }

    @Override
    public void onItemClick(int position) {
        // Opens the enlarged viewer at the tapped position over all images collected from the
        // detail response.
        ImgLargeDialog.instanceFragment(imageUrls, position).show(getSupportFragmentManager(), "");
    }
}
