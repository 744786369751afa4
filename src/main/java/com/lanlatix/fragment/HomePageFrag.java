/*
 * Shows the home screen: a three-column grid with a full-width header, a pull-to-refresh home page
 * request, and a location flow that may suggest switching city. initViews fills the list with
 * placeholders, wires the adapter and starts a single location fix. process then triggers the
 * first home page load, and swipe refresh repeats it. The location listener reverse-geocodes the
 * first fix, stores province, city and district names and coordinates, and may fetch an address
 * list to offer a city switch. The shared list mList, the adapter and the isLocationCq flag link
 * the location results to what the home page response shows.
 */
package com.lanlatix.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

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
import com.lanlatix.adapter.homeAdapter.HomePageAda;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.AddressBean;
import com.lanlatix.bean.HomeNotifyBean;
import com.lanlatix.bean.HomePageBean;
import com.lanlatix.bean.WelfareBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.ImgTipDialog;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.GuideTipAc;
import com.evmetro.activity.R;
import com.evmetro.activity.SelectAddressAc;
import com.evmetro.activity.mallAcs.EvaluateNowAc;
import com.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomePageFrag extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener,OnGetGeoCoderResultListener {

    @Bind(R.id.frag_home_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.frag_home_title)
    TextView mTvTitle;
    @Bind(R.id.frag_home_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @Bind(R.id.frag_home_tv_loc)
    TextView mTvAddress;

    /**
     * Index 0 is a placeholder for the full-width header; the welfare items follow it.
     */
    private ArrayList<WelfareBean> mList = new ArrayList<>();
    private HomePageAda mAdapter;
    /**
     * Running scroll offset used for the title fade; setScrollAlpha adds the negative of each dy,
     * so scrolling down makes it more negative.
     */
    private int totalDy = 0;
    private RecyclerView.OnScrollListener mScrollAlphaListener;
    /**
     * Despite the name, this holds the city name from the reverse geocode result, as provinceCode
     * and districtCode do for province and district.
     */
    private String cityCode;
    private String provinceCode;
    private String districtCode;
    private ImgTipDialog imgTipDialog;

    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Read from the application; only element 1 is used here, as the region shown in mTvAddress
     * and matched against the located names.
     */
    String[] regions;
    // 定位相关
    LocationClient mLocClient;
    /**
     * Only the first fix received is reverse-geocoded; later fixes are ignored.
     */
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Set when the fix is in Chongqing; the home page then leaves the notice text to httpNotice.
     */
    boolean isLocationCq=false;

    /**
     * Empty until a reverse geocode succeeds, then copied into Constants as strings.
     */
    private String longitude = "";
    private String latitude= "";
    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_home_page, null);
    }

    @Override
    public void onResume() {
        super.onResume();
       // The adapter is null until initViews runs, so the first resume before the views exist is
       // skipped.
       if (mAdapter!=null){
           mAdapter.notifyDataSetChanged();
       }

    }

    @Override
    protected void initViews(View view) {
        // The stored region is shown first and may be replaced after SelectAddressAc returns.
        regions = lanlatixApplication.getRegion();
        mTvAddress.setText(regions[1]);
        // One full-width header row over a three-column grid.
        setGridLayoutType(3, 1);

        // Ten empty items let the grid lay out before the first response arrives; a successful
        // response replaces them.
        for (int i = 0; i < 10; i++) {
            mList.add(new WelfareBean());
        }
        mAdapter = new HomePageAda(mContext, mList);
        mRecycler.setAdapter(mAdapter);
        mSwipRefresh.setOnRefreshListener(this);
        view.findViewById(R.id.aa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, EvaluateNowAc.class));
            }
        });
        // The geocoder must exist before getMyLocation starts, because the location listener calls
        // mSearch.reverseGeoCode on the first fix.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        getMyLocation();

    }

    @Override
    protected void setAllClick() {
        // The fragment is the listener, and onClick only reacts to the address text.
        mTvAddress.setOnClickListener(this);
    }

    @Override
    protected void process() {
        // The first load goes through the same path as a swipe refresh.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_home_tv_loc:
                goSelectAddress();
                break;

            default:
                break;
        }
    }


    /**
     * The first oneCount positions take all three columns, and the rest take one. With oneCount 1,
     * position 0 fills a row and positions 1, 2, 3 share the next row. The full width is the
     * literal 3, not spanCount.
     */
    public void setGridLayoutType(int spanCount, final int oneCount) {
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < oneCount) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        mRecycler.setLayoutManager(layoutManager);
    }

    /**
     * 根据滚动距离设置标题透明度
     */
    private void setScrollAlpha() {
        // Removing the previous listener keeps repeated refreshes from stacking listeners; totalDy
        // is not reset, so the fade keeps the current offset.
        if (mScrollAlphaListener != null) {
            mRecycler.removeOnScrollListener(mScrollAlphaListener);
        }
        mScrollAlphaListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy = totalDy - dy;
                // Alpha rises linearly over the first 300 px of downward scroll. After 150 px,
                // totalDy is -150, so alpha is 150 / 300 = 0.5. Past 300 px it stays at 1.
                if (-totalDy < 301) {
                    float abs = -totalDy / 300.f;
                    LogUtils.d(TAG, "----->" + abs);
                    mTvTitle.setAlpha(abs);
                } else {
                    mTvTitle.setAlpha(1);
                }
            }

        };
        mRecycler.addOnScrollListener(mScrollAlphaListener);
    }

    @Override
    public void onRefresh() {
        httpHomePage();

    }

    /*
     * 首页
	 */
    private void httpHomePage() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                // No loading indicator is shown when the host activity was started with
                // isFromStart set to true.
                if (!getActivity().getIntent().getBooleanExtra("isFromStart",false)) {
                    loading();
                }
            }

            @Override
            public void onSuccess(String response) {
                cancel();
                // The response can arrive after the views have been cleared, so nothing is updated
                // then.
                if (mSwipRefresh == null) {
                    return;
                }
                mSwipRefresh.setRefreshing(false);
                try {
                    Intent intent = new Intent(mContext, GuideTipAc.class);
                    // The preference checks have their own catch, so a failure there still lets
                    // the response be parsed below.
                    try {
                        // The stored version defaults to 0, so a first run compares 0 with the
                        // installed version number.
                        int localVersion = PreferencesUtils.getIntPreference(mContext, "currentVersionNumber", 0);
                        int lastVersion = Params.getVersionNmber(mContext);
                        // 比较本地版本号，是新用户还是版本更新
                        if (localVersion < lastVersion) {
                            // 新用户
                            String isNewUser = PreferencesUtils.getStringPreference(mContext, "isNewUser", "0");
                            // Only the new-user path opens the guide screen and stores the current
                            // version. The update path below shows only the daily login toast.
                            if (isNewUser.equals("1")) {
                                intent.putExtra("userType", 0);
                                startActivity(intent);
                                PreferencesUtils.setStringPreferences(mContext, "isNewUser", "0");
                                PreferencesUtils.setIntPreference(mContext, "currentVersionNumber", Params.getVersionNmber(mContext));
                            } else {// 版本更新
                                String isTodayFirstLogin = PreferencesUtils.getStringPreference(mContext, "isTodayFirstLogin", "1");
                                // The daily login toast shows only while the flag is "1" and then
                                // clears the flag. Nothing shown here sets it back to "1".
                                if (isTodayFirstLogin.equals("1")) {
                                    MyToast.showShort(mContext, "登录成功，成长值+1");
                                    PreferencesUtils.setStringPreferences(mContext, "isTodayFirstLogin", "0");
                                }
                            }
                        } else {
                            String isTodayFirstLogin = PreferencesUtils.getStringPreference(mContext, "isTodayFirstLogin", "1");
                            if (isTodayFirstLogin.equals("1")) {
                                MyToast.showShort(mContext, "登录成功，成长值+1");
                                PreferencesUtils.setStringPreferences(mContext, "isTodayFirstLogin", "0");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // getInt and getJSONArray throw JSONException on a missing key, which the
                    // outer catch handles, leaving the list unchanged.
                    JSONObject jsonObj = new JSONObject(response);
                    int errorCode = jsonObj.getInt("errorCode");
                    if (errorCode == 0) {
                        mList.clear();
                        // Placeholder for position 0, which setGridLayoutType draws at full width
                        // as the header.
                        mList.add(new WelfareBean());
                        HomePageBean homePageBean = JSON.parseObject(response, HomePageBean.class);
                        ArrayList<WelfareBean> welfareBeans = (ArrayList<WelfareBean>) JSON.parseArray(jsonObj.getJSONArray("welfareList").toString(), WelfareBean.class);
                        ArrayList<HomeNotifyBean> homeNotifyBeans = (ArrayList<HomeNotifyBean>) JSON.parseArray(jsonObj.getJSONArray("notificationList").toString(), HomeNotifyBean.class);
                        mList.addAll(welfareBeans);
                        mAdapter.setHeaderData(homePageBean);
                        // Notice texts are joined with a long run of spaces to separate them in
                        // the header's notice text.
                        StringBuilder sb = new StringBuilder("");
                        for (HomeNotifyBean item : homeNotifyBeans) {
                            sb.append(item.getContent() + "                   ");
                        }
                        //滚动条只有不是定位到重庆才主动访问
                        if (!isLocationCq){
                            mAdapter.setNotify(sb.toString());
                        }
                        mAdapter.notifyDataSetChanged();

                        // The list holds the header placeholder plus the welfare items, so the
                        // fade starts from 10 items up: 10 items make size 11.
                        if (mList.size() > 10) {
                            setScrollAlpha();
                        }

                        // When the person data reports a cancellation flag of 1, a dialog appears
                        // 2 s later, and confirming it starts httpDataMigration.
                        if (homePageBean.getPersonDataMap().getIsCancellation() == 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imgTipDialog = new ImgTipDialog(mContext, new ImgTipDialog.SureOnClickInterface() {
                                        @Override
                                        public void sureClick() {
                                            httpDataMigration();
                                            imgTipDialog.cancel();
                                        }
                                    });
                                    imgTipDialog.show();
                                }
                            }, 2000);

                        }

                    } else {
                        // A non-zero errorCode shows the server's description and keeps the
                        // current list.
                        MyToast.showShort(mContext, jsonObj.getString("description"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String content) {
                // Dismisses the loading indicator and stops the refresh spinner, if the view still
                // exists, so the user can pull again.
                cancel();
                MyToast.showShort(mContext, "网络出现问题啦~");
                if (mSwipRefresh != null) {
                    mSwipRefresh.setRefreshing(false);
                }
            }
        };
        new HttpContent(mContext, result).postHttp(Parameters.getHomePage());
    }


    //今日在线时长
    private void httpOnlineTime() {
        // Puts the server's todayOnline string into the adapter's online time. No
        // notifyDataSetChanged is called here, so it shows on the next rebind.
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(String response) {
                cancel();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int errorCode = jsonObj.getInt("errorCode");
                    if (errorCode == 0) {
                        String todayIncome = jsonObj.getString("todayOnline");
                        mAdapter.setOnlineTime(todayIncome);
                    } else {
                        MyToast.showShort(mContext, jsonObj.getString("description"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String content) {
                cancel();
            }
        };
        new HttpContent(mContext, result).postHttp(Parameters.getOnlineTime());
    }

    //兼容到账
    private void httpDataMigration() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String response) {

                cancel();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int errorCode = jsonObj.getInt("errorCode");
                    // A non-empty amount reloads the home page so the header reflects the migrated
                    // data; an empty amount does nothing further.
                    if (errorCode == 0) {
                        String amount = jsonObj.getString("amount");
                        if (amount != null && !amount.equals("")) {
                            HomePageFrag.this.httpHomePage();
                        }
                    } else {
                        MyToast.showShort(mContext, jsonObj.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String content) {
                cancel();
            }
        };
        new HttpContent(mContext, result).postHttp(Parameters.getDataMigation());
    }

    /**
     * Fetches the notice text used for Chongqing locations. An empty notify keeps the adapter's
     * current text, and a failure only dismisses the indicator.
     */
    private void httpNotice() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(String response) {

                cancel();

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    int errorCode = jsonObj.getInt("errorCode");
                    if (errorCode == 0) {
                        if (!jsonObj.getString("notify").equals("")){
                        mAdapter.setNotify(jsonObj.getString("notify"));
                        mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        MyToast.showShort(mContext, jsonObj.getString("description"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String content) {
                cancel();


            }
        };
        new HttpContent(mContext, result).postHttp(Parameters.getnNotice());
    }

    /**
     * Sets up a single GPS-enabled fix in bd09ll coordinates; a scan span of 0 asks the client for
     * one fix, not periodic updates. The result reaches MyLocationListenner.
     */
    public void getMyLocation() {
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 反向地理编码结果：记录省市区和经纬度，定位城市与当前选择不同时提示切换城市
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {


            // Compares against the full province name; a match sets isLocationCq and loads the
            // notice separately.
            if (result.getAddressDetail().province.equals("重庆市")) {
                isLocationCq=true;
                httpNotice();
            }
            cityCode = result.getAddressDetail().city;
            provinceCode = result.getAddressDetail().province;
            districtCode=result.getAddressDetail().district;
            longitude="" + result.getLocation().longitude;
            latitude="" + result.getLocation().latitude;
            Constants.longitude=longitude;
            Constants.latitude=latitude;
            // Double.toString uses scientific notation, with an "E", for magnitudes below 10^-3,
            // so a coordinate such as 1.0E-4 is treated as no usable position.
            if (longitude.contains("E") || latitude.contains("E")){
                MyToast.showShort(mContext,"未获取到位置信息，请检查位置权限！");
            }else {
                // No prompt is needed when any located name contains the current region. For
                // example, province "重庆市" contains a region of "重庆". Only a mismatch fetches the
                // address list.
                if (provinceCode.contains(regions[1]) || cityCode.contains(regions[1]) || districtCode.contains(regions[1])) return;
                httpGetAddress();
            }
        } else {
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves isFirstLoc unchanged, so the next fix can still
            // trigger the geocode.
            if (location == null)
                return;
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                // The reverse geocode result comes back asynchronously through
                // onGetReverseGeoCodeResult, because the fragment is the geocoder's listener.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

            }
        }

        /**
         * Not an override; the location client shown here never calls it.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    /**
     * Fetches the address list and checks it against the located city and province names.
     */
    private void httpGetAddress() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String response) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("errorCode");
                    if (code == 0) {
                        ArrayList<AddressBean> addressBeen = (ArrayList<AddressBean>) JSON.parseArray(jsonObject.getJSONArray("list").toString(),
                                AddressBean.class);
                        for (AddressBean addressBean : addressBeen) {
                            // Matches by substring against the located names; each matching entry
                            // opens its own dialog, so several matches give several dialogs.
                            if (cityCode.contains(addressBean.getName()) || provinceCode.contains(addressBean.getName())) {
                                SureDialog dialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                                    @Override
                                    public void setOnClick() {
                                        // Confirming opens the region picker, the same screen the
                                        // address text opens.
                                        goSelectAddress();
                                    }
                                });
                                dialog.show();
                                // The title, content and button text are set after show.
                                dialog.setTitle("切换城市");
                                dialog.setContent("当前定位在" + addressBean.getName()+",是否切换城市");
                                dialog.setSure("确定");
                            }
                        }
                    }else {
                        MyToast.showShort(mContext,jsonObject.getString("description"));
                    }
                }catch (JSONException json){
                    json.printStackTrace();
                }

            }

            @Override
            public void onFailure(String content) {
                // Unlike the other requests, this one passes the failure content to cancel.
                cancel(content);


            }
        };
        new HttpContent(mContext, result).postHttp(Parameters.getAddress());
    }


    private void goSelectAddress() {
        Intent intent = new Intent(mContext, SelectAddressAc.class);
        // Request code 0; onActivityResult does not check it.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 is the value of Activity.RESULT_CANCELED. The new region is read back
        // from lanlatixApplication.getRegion(), not from data.
        if (resultCode == 0 && data != null) {
            regions = lanlatixApplication.getRegion();
            mTvAddress.setText(regions[1]);
        }

    }

    @Override
    public void onDestroy() {

        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        if (mSearch != null)
            mSearch.destroy();
        super.onDestroy();
    }


}
