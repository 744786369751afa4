/*
 * Runs the mall home screen: on view creation it starts a location fix, fetches the home payload
 * (banners, recommended items, rush items and categories) and the count for the person badge. When
 * the home payload arrives it sizes the adapter's placeholder list and requests page one of goods
 * for the current sort type. The adapter is driven by mallBeen, a list of empty strings whose
 * length is the header slot count plus the goods loaded so far, and every response handler keeps
 * that length in step with the goods handed to the adapter. The sort code in type is shared by the
 * sort bar clicks, the adapter's sort callbacks and paging. A background runnable ticks the rush
 * countdowns once a second and posts to a handler so the adapter redraws on the handler's thread.
 */
package com.lanlatix.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatix.adapter.mallAdapter.MallAdapter;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.AddressBean;
import com.lanlatix.bean.BannerMarketModel;
import com.lanlatix.bean.ClassifyBean;
import com.lanlatix.bean.MarketFirst;
import com.lanlatix.bean.RecommendMallBean;
import com.lanlatix.bean.RushBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.utils.DensityUtils;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.R;
import com.evmetro.activity.SelectAddressAc;
import com.evmetro.activity.mallAcs.CarShopAc;
import com.evmetro.activity.mallAcs.MallPersonAc;
import com.evmetro.activity.mallAcs.SearchMall;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * Acts as the click listener for its own views, as the reverse geocode listener for mSearch and as
 * the pull-to-refresh and load-more listener for mRecycler.
 */
public class MallFrag extends BaseFragment implements View.OnClickListener,
        OnGetGeoCoderResultListener, PullLoadAllRecyclerView.PullLoadMoreListener {


    @ViewInject(R.id.frag_mall_tv_address)
    TextView mTvAddress;
    @ViewInject(R.id.frag_mall_tv_search)
    TextView mTvSearch;
    @ViewInject(R.id.frag_mall_recycler)
    PullLoadAllRecyclerView mRecycler;
    @ViewInject(R.id.frag_mall_tv_my)
    TextView mTvPerson;
    @ViewInject(R.id.frag_mall_tv_shopping_car)
    TextView mTvCar;
    @ViewInject(R.id.frag_mall_tv_menu)
    TextView mImgMenu;
    @ViewInject(R.id.frag_mall_person_num)
    TextView mTvPersonNum;

    /**
     * These sort bar views form a floating copy of the sort row; the scroll listener shows or
     * hides mConstraintLayout depending on which item sits at the top of the list.
     */
    @ViewInject(R.id.item_select_mall_recommend)
    TextView mTvRecommend;
    @ViewInject(R.id.item_select_mall_num_relate)
    RelativeLayout mMallNumRelate;
    @ViewInject(R.id.item_select_mall_price_relative)
    RelativeLayout mMallPriceRelative;
    @ViewInject(R.id.item_select_mall_time_relative)
    RelativeLayout mMallTimeRelative;

    @ViewInject(R.id.item_select_mall_num)
    TextView mTvMallNum;//人気
    @ViewInject(R.id.item_select_mall_price)
    TextView mTvMallPrice;//价格
    @ViewInject(R.id.item_select_mall_time)
    TextView mTvMallTime;//上架
    @ViewInject(R.id.item_select_mall_price_up)
    ImageView mImgMallPriceUp;
    @ViewInject(R.id.item_select_mall_price_down)
    ImageView mImgMallPriceDown;

    @ViewInject(R.id.item_select_mall_cons)
    ConstraintLayout mConstraintLayout;
    /**
     * Built once in onViewCreated over the shared mallBeen list; every later request updates this
     * same instance.
     */
    private MallAdapter mAdapter;

    /**
     * Runnable behind the current rush countdown; httpMall stops the previous one before replacing
     * it, so each refresh leaves one ticker running.
     */
    private MyThread timeThread;

    /**
     * Only the price option toggles: from "2" a price click goes to "3", from "3" back to "2", and
     * from any other code it goes to "2"; the other options return early when already selected, so
     * no request is sent.
     */
    String type = "0";                //0推荐  1人气  2价格升序  3价格降序  4上架时间

    private Context mContext;

    /**
     * Page the last load-more asked for; it is raised before the request and lowered again when
     * that page comes back empty, with an error or fails, so the next pull retries the same page.
     */
    private int currentPage = 1;
    /**
     * Set only by onLoadMore and cleared once a goods response or failure is handled, so the goods
     * callbacks can tell an appended page from a fresh first page.
     */
    private boolean isLoadMore = false;
    private String cityCode;
    private String provinceCode;
    private String districtCode;
    /**
     * Number of header placeholder slots in mallBeen ahead of the goods, set from the home payload
     * as recommended count plus rush count plus 3.
     */
    private int oneLength;
    private PopupWindow popWindow;
    /**
     * Placeholder rows only; the adapter's item count follows this list's length, while the real
     * content is handed to it through the setters.
     */
    private ArrayList<String> mallBeen = new ArrayList<String>();

    List<BannerMarketModel> mBannerMarketModel = new ArrayList<>();
    List<RecommendMallBean> mRecommendList = new ArrayList<>();
    List<RushBean> mRushList = new ArrayList<>();

    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
    LocationClient mLocClient;

    /**
     * Filled from the application's stored region; element 1 is the text shown on the address
     * label and compared in onResume.
     */
    String[] regions;

    /**
     * Checked by the countdown loop together with each runnable's own stopped flag.
     */
    boolean endThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_mall, container, false);
    }


    /**
     * Reloads the home data only when the stored region name differs from the label, then shows
     * the stored name.
     */
    @Override
    public void onResume() {
        super.onResume();
        regions = lanlatixApplication.getRegion();
        if (!regions[1].equals(mTvAddress.getText().toString())) {
            onRefresh();
        }

        mTvAddress.setText(regions[1]);

    }

    /**
     * Order matters: the adapter must exist before setOnClick registers the adapter sort
     * callbacks, and mSearch must have its listener before getMyLocation can lead to a reverse
     * geocode.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mAdapter = new MallAdapter(mContext, mallBeen, mRecycler.getmSwipeRefreshLayout());

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        getMyLocation();

        httpMall();

        httpPerson();

        setOnClick();



    }

    /**
     * Wires the header buttons and both sort bars to the same handlers and starts with the
     * floating sort bar hidden.
     */
    private void setOnClick() {
        mTvPerson.setOnClickListener(this);
        mTvCar.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mImgMenu.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);

        mTvRecommend.setOnClickListener(this);
        mMallNumRelate.setOnClickListener(this);
        mMallPriceRelative.setOnClickListener(this);
        mMallTimeRelative.setOnClickListener(this);
        mConstraintLayout.setVisibility(View.GONE);
        // Probes the child at the top edge, halfway across the width: a tag of 1 or 2 hides the
        // floating bar and any other tag shows it; with no tagged child the bar is shown only when
        // one scroll step moves more than 130 pixels down, and otherwise it is left as it is.
        mRecycler.getmRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                View firstVisibileChild = recyclerView.findChildViewUnder(mConstraintLayout.getMeasuredWidth() / 2, 0);//获取第一排的item
                if (firstVisibileChild != null && firstVisibileChild.getTag() != null) {
                    int currentHeaderType = (int) firstVisibileChild.getTag();
                    if (currentHeaderType == 2) {
                        mConstraintLayout.setVisibility(View.GONE);
                    } else if (currentHeaderType == 1) {
                        mConstraintLayout.setVisibility(View.GONE);
                    } else {
                        mConstraintLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (dy > 130) {
                        mConstraintLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        setSelectAdapterClick();
    }


    /**
     * A pull-to-refresh reloads the whole home payload, which in turn reloads page one of goods.
     */
    @Override
    public void onRefresh() {
        httpMall();
    }

    /**
     * Raises the page before the request; the goods callbacks lower it again if the page yields
     * nothing.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        isLoadMore = true;
        httpGoods(currentPage, type);
    }

    /**
     * Buttons that open another screen only build the intent here and start it once at the end;
     * the sort options call selectGoods and start nothing, and the recommend, popularity and time
     * options return early when already active.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.frag_mall_tv_my:
                intent = new Intent(mContext, MallPersonAc.class);
                // Opening the personal page clears the badge right away; the count is fetched
                // again only when httpPerson runs, which in the shown code is only from
                // onViewCreated.
                mTvPersonNum.setVisibility(View.GONE);
                break;

            case R.id.frag_mall_tv_shopping_car:

                intent = new Intent(mContext, CarShopAc.class);
                break;
            case R.id.frag_mall_tv_address:
                goSelectAddress();
                break;
            case R.id.frag_mall_tv_search:
                intent = new Intent(mContext, SearchMall.class);
                break;
            case R.id.frag_mall_tv_menu:

                initPopMenu();          //菜单

                break;
            case R.id.item_select_mall_recommend:   //推荐
                if (type.equals("0")) return;
                type = "0";
                selectGoods();

                break;
            case R.id.item_select_mall_num_relate:   //人气
                if (type.equals("1")) return;
                type = "1";
                selectGoods();

                break;
            case R.id.item_select_mall_price_relative:   //价格
                if (type.equals("2"))
                    type = "3";
                else
                    type = "2";
                selectGoods();

                break;

            case R.id.item_select_mall_time_relative:   //上架
                if (type.equals("4")) return;
                type = "4";
                selectGoods();
                break;
        }

        if (intent != null) startActivity(intent);
    }

    /**
     * Mirrors the sort rules of onClick for the sort row drawn inside the list, so both sort bars
     * change the same type field.
     */
    private void setSelectAdapterClick() {

        mAdapter.setSelectClickInterface(new MallAdapter.SelectClickInterface() {
            @Override
            public void selectRecommendClick() { //推荐
                if (type.equals("0")) return;
                type = "0";
                selectGoods();
            }

            @Override
            public void selectNumClick() { //人气
                if (type.equals("1")) return;
                type = "1";
                selectGoods();
            }

            @Override
            public void selectPriceClick() { //价格
                if (type.equals("2"))
                    type = "3";
                else
                    type = "2";
                selectGoods();
            }

            @Override
            public void selectTimeClick() { //上架
                if (type.equals("4")) return;
                type = "4";
                selectGoods();
            }
        });
    }

    //商城筛选
    private void selectGoods() {
        // Always asks for page one, then resets every sort label to the normal colour and arrow
        // before highlighting the active one; for example, type "3" colours the price label and
        // shows only the selected down arrow.
        httpGoods(1, type);
        mTvRecommend.setTextColor(mContext.getResources().getColor(R.color.c3));
        mTvMallNum.setTextColor(mContext.getResources().getColor(R.color.c3));
        mTvMallPrice.setTextColor(mContext.getResources().getColor(R.color.c3));
        mTvMallTime.setTextColor(mContext.getResources().getColor(R.color.c3));

        Drawable normalDown = getResources().getDrawable(R.drawable.new_shop_down);
        Drawable selectedDown = getResources().getDrawable(R.drawable.new_shop_down_selected);
        Drawable normalUp = getResources().getDrawable(R.drawable.new_shop_up);
        Drawable sclectedUp = getResources().getDrawable(R.drawable.new_shop_up_selected);

        mTvMallNum.setCompoundDrawablesWithIntrinsicBounds(null, null, normalDown, null);
        mTvMallTime.setCompoundDrawablesWithIntrinsicBounds(null, null, normalDown, null);
        mImgMallPriceDown.setImageDrawable(normalDown);
        mImgMallPriceUp.setImageDrawable(normalUp);

        // The type string is always one of "0" to "4" here, so parseInt gets a digit and the
        // switch covers every value; the adapter is told the same code for its own sort row.
        int switchType = Integer.parseInt(type);
        mAdapter.setSwitchType(switchType);


        switch (switchType) {
            case 0://推荐
                mTvRecommend.setTextColor(mContext.getResources().getColor(R.color.c0));
                break;
            case 1://人气
                mTvMallNum.setTextColor(mContext.getResources().getColor(R.color.c0));
                mTvMallNum.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDown, null);
                break;
            case 2://价格顺序
                mTvMallPrice.setTextColor(mContext.getResources().getColor(R.color.c0));
                mImgMallPriceUp.setImageDrawable(sclectedUp);
                break;
            case 3://价格倒序

                mTvMallPrice.setTextColor(mContext.getResources().getColor(R.color.c0));
                mImgMallPriceDown.setImageDrawable(selectedDown);
                break;
            case 4://上架时间
                mTvMallTime.setTextColor(mContext.getResources().getColor(R.color.c0));
                mTvMallTime.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDown, null);
                break;
        }

    }


    //前往 选择地址
    private void goSelectAddress() {
        // Request code 0; the result is handled in onActivityResult.
        startActivityForResult(new Intent(mContext, SelectAddressAc.class), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code is 0 and data came back; it then reads the region again
        // from the application and reloads the home data.
        if (resultCode == 0 && data != null) {

            regions = lanlatixApplication.getRegion();

            mTvAddress.setText(regions[1]);
            onRefresh();
        }
    }

    /**
     * Uses bd09ll coordinates and GPS; each fix goes to myListener, which reverse geocodes only
     * the first one.
     */
    public void getMyLocation() {
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Stores city, province and district names from the geocode; httpGetAddress compares these
     * names with the server's address list.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {

            cityCode = result.getAddressDetail().city;
            provinceCode = result.getAddressDetail().province;
            districtCode = result.getAddressDetail().district;

            // A coordinate whose string form contains "E", as Java prints very small or very large
            // doubles in exponent notation, is taken as no real fix, and the user is asked to
            // check location permission.
            if (longitude.contains("E") || latitude.contains("E")) {
                MyToast.showShort(mContext, "未获取到位置信息，请检查位置权限！");
            }
        }
    }

    /**
     * Releases what onViewCreated started: the countdown is flagged to stop and leaves its loop
     * after its current sleep, the location listener is removed before the client stops, and the
     * geocoder is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timeThread != null) {
            timeThread.stopped = true;
        }
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Relies on cityCode and provinceCode already holding the names from the reverse geocode.
     */
    private void httpGetAddress() {
        HttpContent.HttpostResult mResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        ArrayList<AddressBean> js = (ArrayList<AddressBean>) JSON.parseArray(object.getJSONArray("list").toString(), AddressBean.class);

                        // Every address whose name appears inside the geocoded city or province
                        // opens its own dialog, so several matches give several dialogs;
                        // confirming one opens the address picker.
                        for (final AddressBean bean : js) {

                            if (cityCode.contains(bean.getName()) || provinceCode.contains(bean.getName())) {
                                SureDialog dialog = new SureDialog(mContext,
                                        R.style.MyDialog, new SureDialog.OnSureClick() {
                                    @Override
                                    public void setOnClick() {
                                        goSelectAddress();
                                    }
                                });
                                dialog.show();
                                dialog.setTitle("切换城市");
                                dialog.setContent("当前定位在" + bean.getName() + ",是否切换城市");
                                dialog.setSure("确定");
                            }
                        }
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                cancel(message);
            }

            @Override
            public void onLoading() {

            }

        };
        new HttpContent(mContext, mResult).postHttp(Parameters.getAddress());
    }

    /**
     * Builds the popup once and reuses it on later taps; it is 160 dp wide and shown at the top
     * right, 10 pixels from the edge and 68 dp down.
     */
    private void initPopMenu() {

        if (popWindow == null) {
            View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_mall, null);
            popWindow = new PopupWindow(popView.getRootView(), DensityUtils.dip2px(mContext, 160), ViewGroup.LayoutParams.WRAP_CONTENT);

            popWindow.setOutsideTouchable(true);
            popWindow.setAnimationStyle(R.style.popwin_anim_style);
            popWindow.setFocusable(true);
            ColorDrawable colorDrawable = new ColorDrawable(000000);

            popWindow.setBackgroundDrawable(colorDrawable);//在一些机型下要先设置背景，点空白处才能拍下来
            LinearLayout mallCar = (LinearLayout) popView.findViewById(R.id.pop_mall_linear_car);
            LinearLayout mallPerson = (LinearLayout) popView.findViewById(R.id.pop_mall_linear_person);
            // Both menu entries dismiss the popup after starting their screen; the person entry
            // also clears the badge, like the header button does.
            mallCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CarShopAc.class);
                    startActivity(intent);
                    popWindow.dismiss();
                }
            });

            mallPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MallPersonAc.class);
                    mTvPersonNum.setVisibility(View.GONE);
                    startActivity(intent);
                    popWindow.dismiss();
                }
            });


        }
        popWindow.showAtLocation(mImgMenu, Gravity.RIGHT | Gravity.TOP,
                10,
                DensityUtils.dip2px(mContext, 68));
    }

    /**
     * True until the first goods response succeeds, so the loading dialog appears only for the
     * first load and not for later refreshes.
     */
    private boolean isFirstLoading = true;

    /**
     * Fetches the home payload for the current user and rebuilds the header part of the list from
     * it.
     */
    private void httpMall() {
        HttpContent.HttpostResult mResult = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {


            }

            @Override
            public void onLoading() {
                if (isFirstLoading)
                    loading(mContext);
            }

            @Override
            public void onSuccess(String result) {

                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {

                        // The three lists are replaced rather than updated in place, so the
                        // adapter and the new countdown get the new list objects.
                        mBannerMarketModel = JSON.parseArray(object.getJSONArray("mallHomeBannerListMap").toString(), BannerMarketModel.class);
                        mRecommendList = JSON.parseArray(object.getJSONArray("recommendList").toString(), RecommendMallBean.class);
                        mRushList = JSON.parseArray(object.getJSONArray("rushList").toString(), RushBean.class);

                        int mRecommendSize = mRecommendList.size();
                        int mRushSize = mRushList.size();

                        // Slot count for the header rows; with 3 recommended items and 2 rush
                        // items it is 3 + 2 + 2 + 1 = 8 placeholders.
                        oneLength = mRecommendSize + 2 + mRushSize + 1;

                        mallBeen.clear();

                        int onIndex = 0;
                        while (onIndex < oneLength) {
                            mallBeen.add("");
                            onIndex++;
                        }

                        // The list is set to header slots only before goods arrive; httpGoods then
                        // appends one placeholder for each goods item.
                        mAdapter.upDateItems(mallBeen);
                        mRecycler.setAdapter(mAdapter);
                        mAdapter.setBannerList(mBannerMarketModel);
                        mAdapter.setmRecommendList((ArrayList<RecommendMallBean>) mRecommendList);
                        mAdapter.setRushList((ArrayList<RushBean>) mRushList);
                        ArrayList<ClassifyBean> js = (ArrayList<ClassifyBean>) JSON.parseArray(object.getJSONArray("categoryList").toString(), ClassifyBean.class);
                        mAdapter.setClassifyList(js);


                        // The adapter receives the whole raw response, not just the categoryList
                        // array.
                        String classifyjon = result;
                        mAdapter.setClassifyJson(classifyjon);

                        mRecycler.setGridLayoutType(2, oneLength);

                        // Goods are requested only after the header size is known, because
                        // httpGoods builds its placeholders from oneLength.
                        httpGoods(1, type);

                        // Stops the ticker over the old rush list so that two countdowns never run
                        // over different lists at once.
                        if (timeThread != null) {
                            timeThread.stopped = true;
                        }
                        timeThread = new MyThread(mRushList);
                        new Thread(timeThread).start();

                        mAdapter.notifyDataSetChanged();
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Ends the refresh spinner for both the success and the error code branch.
                mRecycler.setPullLoadMoreCompleted();

            }

            @Override
            public void onFailure(String message) {
                cancel(message);
                mRecycler.setPullLoadMoreCompleted();

                isLoadMore = false;
            }

        };
        String userId = Params.getMessage(mContext).getUserId();

        new HttpContent(mContext, mResult).postHttp(Parameters.getMarketBannerList(userId));
    }

    /**
     * Shared by getMyLocation and onDestroyView, which must register and unregister the same
     * instance.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Makes sure only the first fix triggers a reverse geocode; later fixes only update the
     * coordinate strings.
     */
    boolean isFirstLoc = true;
    private String longitude = "";
    private String latitude = "";

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;

            // The coordinates are kept as strings so onGetReverseGeoCodeResult can test their
            // printed form.
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";


            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // 反Geo搜索
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    /**
     * Loads one page of goods for the given sort code; the type parameter shadows the field of the
     * same name.
     */
    public void httpGoods(int mcurrentPage, String type) {


        HttpContent.HttpostResult mResult = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                // Shows the loading dialog only for a first, non-paging load.
                if (!isLoadMore && isFirstLoading) {
                    loading(mContext);
                }
            }

            @Override
            public void onSuccess(String result) {
                isFirstLoading = false;
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {

                        JSONArray jsonArray = object.getJSONArray("goodsList");
                        // An empty page while paging just rolls the page back; an empty fresh load
                        // leaves only the header slots and hands the adapter an empty goods list.
                        if (jsonArray.length() == 0) {                                   //判断是否有数据
                            if (isLoadMore) {
                                currentPage--;
                            } else {
                                mallBeen.clear();
                                int onIndex = 0;
                                while (onIndex < oneLength) {
                                    mallBeen.add("");
                                    onIndex++;
                                }
                                mAdapter.setmGoodsBeen(new ArrayList<MarketFirst>());
                            }
                        } else {

                            // A non-empty page one, as sent by selectGoods and httpMall, resets
                            // paging so a later load-more asks for page 2.
                            if (mcurrentPage == 1) {
                                currentPage = 1;
                            }


                            List<MarketFirst> js = JSON.parseArray(jsonArray.toString(), MarketFirst.class);


                            int jsonSize = js.size();


                            // A fresh load rebuilds the list as header slots plus this page: 8
                            // header slots and 10 goods give 18 entries, and a next page of 10
                            // adds 10 more for 28.
                            if (!isLoadMore) {

                                mallBeen.clear();

                                int onIndex = 0;
                                while (onIndex < oneLength) {
                                    mallBeen.add("");
                                    onIndex++;
                                }

                                onIndex = 0;
                                while (onIndex < jsonSize) {
                                    mallBeen.add("");
                                    onIndex++;
                                }

                                mAdapter.setmGoodsBeen((ArrayList<MarketFirst>) js);


                            } else {
                                int onIndex = 0;
                                while (onIndex < jsonSize) {
                                    mallBeen.add("");
                                    onIndex++;
                                }
                                mAdapter.addmGoodsBeen((ArrayList<MarketFirst>) js);
                            }
                        }
                    } else {
                        // A non-zero error code while paging rolls the page back so the page can
                        // be asked for again.
                        if (isLoadMore) {
                            currentPage--;
                        }
                    }
                } catch (JSONException e) {
                    cancel();
                    e.printStackTrace();
                    if (isLoadMore) {
                        currentPage--;
                    }
                }

                // Runs after every parsed response, so the spinner always stops and the paging
                // flag is cleared for the next request.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
                cancel();
            }

            // On failure the message is shown, paging is rolled back when it was a load-more and
            // the flag is cleared, just as after a response.
            @Override
            public void onFailure(String message) {
                MyToast.showShort2(mContext, message);
                mRecycler.setPullLoadMoreCompleted();
                cancel();
                if (isLoadMore) {
                    currentPage--;
                }
                isLoadMore = false;
            }

        };
        String userId = "";
        new HttpContent(mContext, mResult).postHttp(Parameters.getNewMarketList(userId, mcurrentPage, "", "1", type));
    }


    @Override
    public void onDelete(int position) {

    }


    /**
     * Fetches the user's summary entries and shows their total on the badge over the personal
     * button.
     */
    private void httpPerson() {
        HttpContent.HttpostResult mResult = new HttpContent.HttpostResult() {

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
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        JSONArray jsonArray = object.getJSONArray("summary");

                        int length = jsonArray.length();
                        int count = 0;
                        for (int i = 0; i < length; i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            String type = object1.getString("type");
                            // The count arrives as a string and is parsed before adding; entries
                            // of "2", "0" and "3" give a total of 5.
                            count += Integer.parseInt(object1.getString("count"));

                        }

                        // The badge is hidden when the total is zero or less, and shows the total
                        // otherwise.
                        if (count <= 0) {
                            mTvPersonNum.setVisibility(View.GONE);
                        } else {
                            mTvPersonNum.setText(String.valueOf(count));
                            mTvPersonNum.setVisibility(View.VISIBLE);
                        }
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                cancel(message);
            }

        };
        new HttpContent(mContext, mResult).postHttp(Parameters.malPerson(Params.getMessage(mContext).getUserId()));
    }


    /**
     * Counts the rush items down one second per tick, writing day, hour, minute and second into
     * each RushBean in place.
     */
    class MyThread implements Runnable {

        /**
         * Holds the list that was current when the runnable was created; a later refresh starts a
         * new runnable over the new list.
         */
        List<RushBean> mRecommendActivitiesList;

        /**
         * Volatile so a stop set from the main thread in httpMall or onDestroyView is seen by the
         * ticking thread.
         */
        volatile boolean stopped;

        public MyThread(List<RushBean> mRecommendActivitiesList) {
            this.mRecommendActivitiesList = mRecommendActivitiesList;

        }


        @Override
        public void run() {
            // Ticks once per second until endThread becomes true or this countdown is stopped.
            while (!endThread && !stopped) {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    // An interrupted sleep goes back to the loop test and skips that tick's
                    // update.
                    continue;
                }
                try {
                    for (int i = 0; i < mRecommendActivitiesList.size(); i++) {
                        RushBean countTimeBean = mRecommendActivitiesList.get(i);
                        long countTime = countTimeBean.getCountTime();
                        // Splits the remaining milliseconds into whole units: 90,061,000 ms gives
                        // 1 day, 1 hour, 1 minute and 1 second, and the stored time then drops to
                        // 90,060,000.
                        long day = countTime / 1000 / 60 / 60 / 24;
                        long rest = countTime - day * 24 * 60 * 60 * 1000;
                        long hour = rest / 1000 / 60 / 60;
                        rest -= hour * 60 * 60 * 1000;
                        long min = rest / 1000 / 60;
                        rest -= min * 60 * 1000;
                        long second = rest / 1000;
                        countTimeBean.setDay(day);
                        countTimeBean.setHour(hour);
                        countTimeBean.setMin(min);
                        countTimeBean.setSecond(second);
                        countTimeBean.setCountTime(countTime - 1000);
                    }
                    // One message per tick; the loop's exceptions are swallowed, so a failing tick
                    // only skips that redraw.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * adapter updates run there and not on the ticker thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                mAdapter.notifyData();
            }
            super.handleMessage(msg);
        }
    };
}
