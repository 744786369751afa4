/*
 * Shows a tabbed discovery screen whose tabs come from a server list of types, and locates the
 * device once to learn its city. process() starts the type request and the location client. A
 * successful type reply builds one child fragment per type and wires the ViewPager to the
 * TabLayout with custom tab labels. It also registers a touch listener on the host MainActivity
 * that slides the tab bar and pager up out of view on an upward swipe and back on a downward one.
 * The first location fix triggers one reverse geocode whose place names are kept for address
 * matching.
 */
package com.lanlatix.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.AddressBean;
import com.lanlatix.bean.FindTypeBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.fragment.findFrags.FindClassifyFrag;
import com.lanlatix.fragment.findFrags.FindClassifyInvitationFrag;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.NoScrollViewPager;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.R;
import com.evmetro.activity.SelectAddressAc;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页面
 */

public class FindFrag extends BaseFrag implements OnGetGeoCoderResultListener {

    @Bind(R.id.frag_find_tab)
    TabLayout mTab;

    @Bind(R.id.frag_find_viewpager)
    NoScrollViewPager mViewpager;

    @Bind(R.id.frag_find_linear_loading_defeat)
    LinearLayout mLoadingDefeat;

    @Bind(R.id.frag_find_tv_address)
    TextView mTvAddress;

    /**
     * Created only after a successful type reply; before that the pager has no adapter.
     */
    private TabViewpagerScanAdapter mAdapter;

    /**
     * Child pages, one per entry of mFindTypeBeen and in the same order, so tab i, page i and type
     * i line up.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Placeholder titles, one empty string per type, handed to the adapter; the visible tab text
     * comes from the custom views set afterwards.
     */
    private ArrayList<String> list = new ArrayList<>();

    private ArrayList<FindTypeBean> mFindTypeBeen = new ArrayList<>();

    /**
     * Reverse geocoder created in initViews; its results arrive in onGetReverseGeoCodeResult on
     * this fragment.
     */
    GeoCoder mSearch = null;

    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    /**
     * Guards the reverse geocode so only the first fix received triggers it; later fixes just
     * overwrite the coordinate strings.
     */
    boolean isFirstLoc = true; // 是否首次定位

    /**
     * Start as empty strings rather than null so the contains checks in the geocode callback work
     * even before a fix arrives.
     */
    private String longitude = "";

    private String latitude = "";

    /**
     * Despite the names, these three hold the city, province and district names from the reverse
     * geocode's address detail, not numeric codes.
     */
    private String cityCode;

    private String provinceCode;

    private String districtCode;

    /**
     * True while the tab bar and pager are slid up; flipped after every hide or show so a swipe
     * only animates from the opposite state.
     */
    private boolean mIsTitleHide = false;

    /**
     * Touch position from the previous DOWN or MOVE event, used to measure each move step.
     */
    private float lastX = 0.0F;
    private float lastY = 0.0F;

    private boolean isDown = false;
    private boolean isUp = false;


    @Override
    protected View loadLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_find_new, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a region chosen elsewhere is shown; index 1 of the
        // application's region array is the text put on the address label.
        regions = lanlatixApplication.getRegion();
        mTvAddress.setText(regions[1]);
    }

    String[] regions;

    @Override
    protected void initViews(View view) {
        // 初始化百度搜索类
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @Override
    protected void setAllClick() {
        // The failure panel retries the type request, and the address label opens the address
        // picker (see onClick).
        mLoadingDefeat.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
    }


    @Override
    protected void process() {
        // The type request and the location start run independently; the tab mode is set here
        // while the tabs themselves are added later, when the type reply arrives.
        httpGetType();
        getMyLocation();
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on every pause, so the flag only stays set while this fragment is in the
        // foreground.
        Constants.isAddressUpdateData = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a fragment destroyed before process() or initViews ran; the listener
        // is unregistered before the client is stopped.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_find_linear_loading_defeat:
                httpGetType();
                break;
            case R.id.frag_find_tv_address:
                goSelectAddress();
                break;
        }
    }

    private void goSelectAddress() {
        // Request code 0; the result comes back to onActivityResult below.
        startActivityForResult(new Intent(mContext, SelectAddressAc.class), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 with a non-null Intent refreshes the label, and the new region is
        // read from the application, not from the Intent's extras.
        switch (resultCode) {
            case 0:
                if (data != null) {
                    regions = lanlatixApplication.getRegion();
                    mTvAddress.setText(regions[1]);
                }
                break;
        }
    }

    /**
     * 初始化定位信息函数
     */
    public void getMyLocation() {
        // 定位初始化
        mLocClient = new LocationClient(mContext);
        // The listener is registered before start() so the first fix is not missed; the
        // coordinates are asked for in bd09ll form, which is what the reverse geocode is given.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves isFirstLoc set, so the next non-null fix still
            // triggers the geocode.
            if (location == null)
                return;

            // Coordinates are kept as the string form of the doubles, which is what the warning
            // check in onGetReverseGeoCodeResult inspects.
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng llA = new LatLng(location.getLatitude(), location.getLongitude());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(llA));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code shows a toast and leaves the three place-name fields
        // unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        } else {
            cityCode = result.getAddressDetail().city;
            provinceCode = result.getAddressDetail().province;
            districtCode = result.getAddressDetail().district;
            // Java writes a double in exponent notation, with an "E", only when its magnitude is
            // below 0.001 or at least 10^7, so a coordinate at or near zero produces the
            // permission warning.
            if (longitude.contains("E") || latitude.contains("E")) {
                MyToast.showShort(mContext, "未获取到位置信息，请检查位置权限！");
            }
        }
    }

    private void httpGetAddress() {
        // Looks up the server's address list and offers to switch city for each entry whose name
        // appears inside the geocoded city or province name; several matches show several dialogs.
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("errorCode");
                    if (code == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        ArrayList<AddressBean> addressBeen = (ArrayList<AddressBean>) JSON.parseArray(jsonArray.toString(), AddressBean.class);
                        for (AddressBean address : addressBeen) {
                            // Substring match: an entry named for a city matches when its name is
                            // contained in the geocoded name, so a shorter entry name can match a
                            // longer geocoded one.
                            if (cityCode.contains(address.getName()) || provinceCode.contains(address.getName())) {
                                final SureDialog sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                                    @Override
                                    public void setOnClick() {
                                        goSelectAddress();
                                    }
                                });
                                sureDialog.show();
                                // Title, text and button are set after show(), on the dialog that
                                // is already visible.
                                sureDialog.setTitle("切换城市");
                                sureDialog.setContent("当前定位在" + address.getName() + ",是否切换城市");
                                sureDialog.setSure("确定");
                            }
                        }
                    } else {
                        String msg = jsonObject.getString("description");
                        MyToast.showShort(mContext, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                cancel(result);
            }

            @Override
            public void onLoading() {
            }
        };
        new HttpContent(mContext, httpResult).postHttp(Parameters.getAddress());
    }

    /**
     * 获取模块接口
     */
    private void httpGetType() {
        // Loads the list of types that become tabs; on any failure or error code the retry panel
        // is shown, and tapping it calls this method again.
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("errorCode");
                    if (code == 0) {
                        // 设置滑动监听，隐藏或显示
                        setScorll();
                        mLoadingDefeat.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject.getJSONArray("typeList");
                        mFindTypeBeen = (ArrayList<FindTypeBean>) JSON.parseArray(jsonArray.toString(), FindTypeBean.class);
                        int listSize = mFindTypeBeen.size();
                        for (int i = 0; i < listSize; i++) {
                            list.add("");
                        }
                        for (int i = 0; i < listSize; i++) {
                            // Type id "99" gets the invitation page class; every other id gets the
                            // generic classify page, each built with its own type id.
                            if (mFindTypeBeen.get(i).getTypeId().equals("99")) {
                                fragments.add(FindClassifyInvitationFrag.instanceFrag(mFindTypeBeen.get(i).getTypeId()));
                            } else {
                                fragments.add(FindClassifyFrag.instanceFrag(mFindTypeBeen.get(i).getTypeId()));
                            }

                        }
                        mAdapter = new TabViewpagerScanAdapter(getChildFragmentManager(), fragments, list, mContext);

                        // The adapter must be set before setupWithViewPager, which creates one tab
                        // per adapter page; getTabAt(i) below relies on those tabs existing.
                        mViewpager.setAdapter(mAdapter);
                        mTab.setupWithViewPager(mViewpager);
                        for (int i = 0; i < listSize; i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_cus_text, null);
                            TextView textView = (TextView) view.findViewById(R.id.tab_cus_tv);
                            textView.setText(mFindTypeBeen.get(i).getTypeName());
                            // Tab 0 starts selected, so only it gets the selected colour c11; the
                            // listener below keeps colours in step as the selection moves.
                            if (i == 0) {
                                textView.setTextColor(mContext.getResources().getColor(R.color.c11));
                            } else {
                                textView.setTextColor(mContext.getResources().getColor(R.color.c3));
                            }
                            mTab.getTabAt(i).setCustomView(view);
                        }
                        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // Each tab's custom view is the tab_cus_text layout set above, so
                                // the text view is found by the same id here.
                                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_cus_tv);
                                textView.setTextColor(mContext.getResources().getColor(R.color.c11));
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_cus_tv);
                                textView.setTextColor(mContext.getResources().getColor(R.color.c3));
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    } else {
                        String msg = jsonObject.getString("description");
                        MyToast.showShort(mContext, msg);
                        mLoadingDefeat.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLoadingDefeat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String result) {
                cancel(result);
                mLoadingDefeat.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading() {
                loading(mContext);
            }
        };
        new HttpContent(mContext, httpResult).postHttp(Parameters.getFindType());
    }

    /**
     * 设置tablayout 随上下滑动隐藏或显示
     */
    private void setScorll() {
        MainActivity.MyTouchListener listener = new MainActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent ev) {
                // A DOWN event records the start point; each MOVE compares against the previous
                // event and then moves the start point forward, so thresholds apply per step
                // rather than to the whole gesture.
                int action = ev.getAction();
                float x = ev.getX();
                float y = ev.getY();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = y;
                        lastX = x;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float offsetY = Math.abs(y - lastY);
                        float offsetX = Math.abs(x - lastX);
                        // 1 means the finger moved down the screen (y grew), 0 means up or no
                        // vertical change.
                        int orientation = y > lastY ? 1 : 0;
                        lastY = y;
                        lastX = x;
                        //防止左右滑动时引起内容区域的上下浮动
                        isUp = offsetX < 28 && offsetY > 2 && !mIsTitleHide && orientation == 0;
                        isDown = offsetX < 28 && offsetY > 2 && mIsTitleHide && orientation == 1;
                        if (isUp) {
                            HideCell();
                        } else if (isDown) {
                            ShowCell();
                        } else {
                            // A step that neither hides nor shows returns before the flag toggles,
                            // so the state stays matched to what is on screen.
                            return;
                        }
                        mIsTitleHide = !mIsTitleHide;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
            }
        };

        ((MainActivity) getActivity()).registerMyTouchListener(listener);

    }

    @SuppressLint("NewApi")
    private void HideCell() {
        // Uses the height measured at the time of the swipe; tab bar and pager move up by the same
        // amount together over 300 ms, so the pager's top edge follows the bar.
        final int tabLayoutHeight = mTab.getMeasuredHeight();
        AnimatorSet mHideAnimatorSet = new AnimatorSet();
        mHideAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(mTab, "translationY", 0, -tabLayoutHeight), // 标签栏效果
                ObjectAnimator.ofFloat(mViewpager, "translationY", 0, -tabLayoutHeight)// 内容区域效果
        );
        mHideAnimatorSet.setDuration(300).start();
    }

    @SuppressLint("NewApi")
    private void ShowCell() {
        // Reverse of HideCell: both views return from minus the bar height to their resting
        // position.
        final int tabLayoutHeight = mTab.getMeasuredHeight();

        AnimatorSet mHideAnimatorSet = new AnimatorSet();
        mHideAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(mTab, "translationY", -tabLayoutHeight, 0), // 标签栏效果
                ObjectAnimator.ofFloat(mViewpager, "translationY", -tabLayoutHeight, 0)
        );
        mHideAnimatorSet.setDuration(300).start();
    }
}
