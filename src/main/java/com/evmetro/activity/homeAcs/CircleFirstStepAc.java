/*
 * Runs the first screen for publishing a circle message. The user writes text, with emoji images
 * and phrases arriving over EventBus from the input bar, picks start and end times, a place and a
 * range. From there the user either continues to CircleSecondStepAc or, through the top-right
 * menu, jumps to SendCircleActivity for the advanced flow. Setup runs loadScopeConfig, then
 * loadAvailableMoney, then the default times, a single Baidu location request and the input bar.
 * The location callback fills longitude and latitude and starts one reverse geocode that fills
 * city and the place label; a map screen result can later overwrite place, range and coordinates.
 * These fields, together with scope, minCost, allMoney and wordMaxSize, are the shared state that
 * the outgoing intents read at click time.
 */
package com.evmetro.activity.homeAcs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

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
import com.config.ConfigStore;
import com.event.BitmapEvent;
import com.event.EditTextEvent;
import com.event.PhraseEvent;
import com.event.EmojiEvent;
import com.event.TextEvent;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.base.BaseAc;
import com.lanlatix.constant.Constant;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.luluwheelview.ChangeBirthDialog;
import com.utils.DensityUtils;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PengRadioButton;
import com.evmetro.activity.MapActivity;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;
import com.evmetro.activity.SendCircleActivity;
import com.evmetro.activity.myInfo.AdPlanAc;
import com.utils.InputBarHelper;
import com.utils.CommonUtils;
import com.utils.InputUtil;
import com.utils.TimeUtils;
import com.utils.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子发布第一步
 */
public class CircleFirstStepAc extends BaseAc implements OnGetGeoCoderResultListener {

    /**
     * Request codes checked only against requestCode in onActivityResult, so they do not clash
     * with the picker constants below that also use the value 1.
     */
    private static final int REQUEST_MAP = 0;

    private static final int REQUEST_SECOND_STEP = 1;

    /**
     * Picker kinds passed to showBirthPicker; they only choose the dialog title.
     */
    private static final int PICK_START_TIME = 1;
    private static final int PICK_END_TIME = 2;
    @Bind(R.id.ac_circle_first_et)
    EditText mEt;
    @Bind(R.id.ac_circle_first_tv_start)
    TextView mTvStart;
    @Bind(R.id.ac_circle_first_relative_start)
    RelativeLayout mtRelativeStart;
    @Bind(R.id.ac_circle_first_tv_end)
    TextView mTvEnd;
    @Bind(R.id.ac_circle_first_relative_end)
    RelativeLayout mRelativeEnd;
    @Bind(R.id.ac_circle_first_tv_place)
    TextView mTvPlace;
    @Bind(R.id.ac_circle_first_relative_place)
    RelativeLayout mRelativePlace;
    @Bind(R.id.ac_circle_first_bt_next)
    Button mBtNext;
    @Bind(R.id.ac_circle_first_tv_range)
    TextView mTvRange;
    @Bind(R.id.ac_circle_first_menu)
    LinearLayout mLinearMenu;
    @Bind(R.id.input_mess_rb_1)
    PengRadioButton mRb1;
    @Bind(R.id.input_mess_rb_2)
    PengRadioButton mRb2;
    @Bind(R.id.input_mess_rb_3)
    PengRadioButton mRb3;
    @Bind(R.id.input_mess_rb_4)
    PengRadioButton mRb4;
    @Bind(R.id.input_mess_rb_5)
    PengRadioButton mRb5;
    @Bind(R.id.input_mess_rg)
    RadioGroup mRg;
    @Bind(R.id.input_mess_frame)
    FrameLayout mFrame;
    private ChangeBirthDialog birthDialog;
    private PopupWindow popupWindow;
    GeoCoder geoCoder = null;
    /**
     * Registered with the location client in startLocation; it writes the coordinate fields below.
     */
    public LocationReceiver locationListener = new LocationReceiver();
    /**
     * Lets only the first location callback start a reverse geocode; later callbacks just refresh
     * the coordinates.
     */
    boolean firstFix = true;
    /**
     * Coordinates kept as strings. An empty string means no fix yet, which openMap checks before
     * opening the map.
     */
    private String longitude = "";
    private String latitude = "";
    private String city;
    /**
     * Either the first configured range in metres, the value returned by the map screen, or the
     * unlimited-range label; it is sent on as the range extra.
     */
    private String scope;
    private String wordMaxSize;//实际限制字数量
    /**
     * Stays a string; loadAvailableMoney cuts off any decimal part, e.g. "50.00" becomes "50".
     */
    private String minCost = "0";//判断是否能使用高级发布的最小span
    private String allMoney = "0";//总共可用的金额
    LocationClient locationClient;




    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_circle_first_step);
        setTitle("发布群消息");
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);

    }

    @Override
    protected void initViews() {
        // Must run before loadAvailableMoney, which reads the minCost this sets from the config.
        loadScopeConfig();
        // The geocoder is created here, before process calls startLocation, so the first fix can
        // call reverseGeoCode on it; onDestroy destroys it.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(CircleFirstStepAc.this);// 返回地理编码监听

        //加载账户总金额
        loadAvailableMoney("0");
    }

    @Override
    protected void setAllClick() {
        mtRelativeStart.setOnClickListener(this);
        mRelativeEnd.setOnClickListener(this);
        mRelativePlace.setOnClickListener(this);
        mBtNext.setOnClickListener(this);
        mLinearMenu.setOnClickListener(this);
    }

    @Override
    protected void process() {
        // showBirthPicker later parses these labels with TimeUtils.splitTime, so the default
        // strings have to be in a form it accepts.
        ArrayList<String> timeDefault = TimeUtils.defaultTimeRange();
        mTvStart.setText(timeDefault.get(0));// 发布时间初始化
        mTvEnd.setText(timeDefault.get(1));// 截止时间初始化
        startLocation();//开启定位
        hideInput(mEt);
        // Global flag set while this screen is open and put back to 0 in onDestroy.
        Constants.SEND_MESS_TO_SCREEN =2;
        InputBarHelper inputBarHelper = new InputBarHelper();
        inputBarHelper.setupInput(mRb1,mRb2,mRb3,mRb4,mRb5,mRg,mFrame,mEt,(Activity) mContext);
        // Registering last means the event handlers below run only after the views and the input
        // bar are set up; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 接收来自房间的事件,设置到输入框中
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(TextEvent event) {
        // Replaces the whole text rather than inserting at the cursor, unlike the emoji and phrase
        // handlers.
        mEt.setText(event.getText());
    }

    /**
     * 接收来自输入控件的emoji表情
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EmojiEvent event) {
        Bitmap emojiBitmap = event.getBitmap();
        // The id is wrapped as a placeholder, e.g. id 12 gives "[*12*]". This placeholder is the
        // actual text that is sent on; the image is only drawn over it.
        String msg = "[*" + event.getId() + "*]";
        insertImageSpan(emojiBitmap, msg);
    }

    /**
     * 接收来自房间的事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EditTextEvent event) {
    }


    /**
     * 接收来自房间的事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(BitmapEvent event) {
        Bitmap emojiBitmap = event.getBitmap();
        String msg = "[*" + event.getId() + "*]";
        insertImageSpan(emojiBitmap, msg);
    }

    /**
     * 接收来自房间的事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PhraseEvent event) {
        // Appends at the end of the text, whatever the cursor position.
        mEt.append(event.getPhrase().getText());
    }



    /**
     * 添加自定义的图文混编效果
     *
     * @param emojiBitmap
     * @param msg
     */
    private void insertImageSpan(Bitmap emojiBitmap, String msg) {
        // The builder holds only the placeholder, so the span covers all of it, from 0 to its
        // length.
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        mSpannableStringBuilder.append(msg);
        // Fixed 40-pixel square bounds, so each inserted image is drawn at the same size whatever
        // the bitmap's own size.
        BitmapDrawable btDraw = new BitmapDrawable(emojiBitmap);
        int textSize = 40;
        btDraw.setBounds(0, 0, textSize, textSize);
        ImageSpan span = new ImageSpan(btDraw, DynamicDrawableSpan.ALIGN_BASELINE);
        mSpannableStringBuilder.setSpan(span, 0, mSpannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inserts at the selection start, so when text is selected the placeholder goes before the
        // selection and does not replace it.
        int index = mEt.getSelectionStart(); // 获取光标所在位置
        Editable edit = mEt.getText(); // 获取EditText的文字
        edit.insert(index, mSpannableStringBuilder); // 光标所在位置插入文字
    }


    @Override
    public void onBackPressed() {
        // While the input bar panel is open, back first closes it and clears the tab selection;
        // only a second back leaves the screen.
        if (mFrame.getVisibility() == View.VISIBLE) {
            mRg.clearCheck();
            mFrame.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }




    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.ac_circle_first_relative_start:
                // showBirthPicker builds a new dialog on every call, so the listener has to be set
                // after that call, on the new birthDialog.
                showBirthPicker(PICK_START_TIME, mTvStart.getText().toString(), mTvStart);
                birthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {

                    @Override
                    public void onClick(String year, String month, String day,
                                        String hour, String minute) {
                        // Only month and day are zero-padded, e.g. month "3" and day "7" give
                        // "-03-07". Hour and minute are joined as the dialog passes them.
                        if (Integer.parseInt(month) < 10) {
                            month = "0" + month;
                        }
                        if (Integer.parseInt(day) < 10) {
                            day = "0" + day;
                        }
                        String string = year + "-" + month + "-" + day
                                + " " + hour + ":" + minute;

                        mTvStart.setText(string);
                    }
                });
                break;
            case R.id.ac_circle_first_relative_end:
                // Same flow as the start time, but writing to the end label; the two times are not
                // compared with each other here.
                showBirthPicker(PICK_END_TIME, mTvEnd.getText().toString(), mTvEnd);
                birthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {

                    @Override
                    public void onClick(String year, String month, String day,
                                        String hour, String minute) {
                        if (Integer.parseInt(month) < 10) {
                            month = "0" + month;
                        }
                        if (Integer.parseInt(day) < 10) {
                            day = "0" + day;
                        }
                        String string = year + "-" + month + "-" + day
                                + " " + hour + ":" + minute;

                        mTvEnd.setText(string);
                    }
                });
                break;
            case R.id.ac_circle_first_relative_place:
                openMap();
                break;
            case R.id.ac_circle_first_bt_next:
                goToSecondStep();
                break;
            case R.id.ac_circle_first_menu:
                showPopupMenu(v);
                break;

        }

    }

    /**
     * Validates the text, then passes the form values to CircleSecondStepAc and waits for its
     * result under REQUEST_SECOND_STEP.
     */
    private void goToSecondStep() {
        String content = mEt.getText().toString();
        if (content.trim().equals("")) {
            MyToast.showShort2(mContext, "请输入广告内容");
            return;
        }
        try {
            // The limit counts GBK bytes: ASCII characters take 1 byte and Chinese characters 2.
            // So up to 600 ASCII or 300 Chinese characters pass.
            int size = content.getBytes("GBK").length;
            if (size > 600) {
                MyToast.showShort2(mContext, "广告内容超出了" + CommonUtils.halfRoundUp(CommonUtils.gbkByteLength(content), 600) + "个字");
                return;
            }

        } catch (UnsupportedEncodingException e) {
            // If GBK is unavailable, the length check is skipped and the text goes on as it is.
            e.printStackTrace();
        }
        Intent intent = new Intent(mContext, CircleSecondStepAc.class);
        intent.putExtra("content", mEt.getText().toString());
        // The extra carries plain text only; the Editable, with its image spans, is handed over
        // through this static field.
        Constants.charSequenceAd = mEt.getText();
        intent.putExtra("startTime", mTvStart.getText().toString());
        intent.putExtra("endTime", mTvEnd.getText().toString());
        intent.putExtra("address", mTvPlace.getText().toString());
        intent.putExtra("range", scope);
        intent.putExtra("rangeText", mTvRange.getText().toString());
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        startActivityForResult(intent, REQUEST_SECOND_STEP);
    }

    /**
     * 软件盘消失
     *
     * @param et
     */
    private void hideInput(EditText et) {
        InputUtil.hideSoftInput(et);
    }

    private void loadScopeConfig() {
        // Any exception, including a non-numeric first entry, is swallowed. In that case the range
        // label is left unchanged, though scope is already set if only the number parse fails.
        try {
            // ranges is a comma-separated list and only its first entry is used, read as metres.
            // For example, "5000,10000" gives scope "5000" and the label "5公里" through integer
            // division by 1000.
            String ranges = ConfigStore.get("scope_miles", 1);
            wordMaxSize = ConfigStore.get(Constant.app_scopemsg_limit_string, 1);
            minCost = ConfigStore.get("scope_min_cost", 1);
            if (ranges != null && !"".equals(ranges)) {
                String[] myscope = ranges.split(",");
                if (myscope.length > 0) {
                    scope = myscope[0];
                    mTvRange.setText(Integer.parseInt(scope) / 1000 + "公里");
                }
            }
        } catch (Exception e) {
        }

    }

    // 跳转地图
    private void openMap() {
        // Needs a location fix or coordinates from an earlier map result; otherwise only a toast
        // is shown.
        if (latitude.equals("") || longitude.equals("")) {
            MyToast.showShort(mContext, "未获取到位置信息~");
        } else {
            Intent intent = new Intent();
            intent.putExtra("code", city);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            intent.putExtra("add", mTvPlace.getText().toString());
            // The map screen gets -1 for an unlimited range, detected from the label text, and the
            // current scope otherwise; the extra key is spelled sope.
            if ("不限范围".equals(mTvRange.getText().toString())) {
                //不限范围
                intent.putExtra("sope", "-1");
            } else {
                intent.putExtra("sope", scope);
            }

            // Sent as a JSON string such as
            // [{"startTime":…,"planEndTime":…,"subBatchId":"1","number":"1"}].
            intent.putExtra("timeArray", buildTimeArray().toString());
            intent.setClass(mContext, MapActivity.class);
            startActivityForResult(intent, REQUEST_MAP);
        }

    }

    //构造时间参数
    private JSONArray buildTimeArray() {
        // Holds one entry built from the two time labels; on a JSONException the array is returned
        // without it.
        JSONArray times = new JSONArray();
        JSONObject jsonaray;
        try {
            jsonaray = new JSONObject();
            jsonaray.put("startTime", mTvStart.getText().toString());
            jsonaray.put("planEndTime", mTvEnd.getText().toString());
            jsonaray.put("subBatchId", "1");
            jsonaray.put("number", "1");
            times.put(jsonaray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return times;

    }

    public void startLocation() {
        // A new client is created on each call; onDestroy stops the one held in the field.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);// 打开gps
        // bd09ll is the Baidu coordinate system, matching the Baidu map and geocoder used here.
        locationOption.setCoorType("bd09ll");
        // With a span of 0, the client asks for a single fix rather than repeated updates.
        locationOption.setScanSpan(0);// 设置发起定位请求的间隔时间为0ms
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // The numbers become strings through concatenation, so very small or very large values
            // appear in E notation, which onGetReverseGeoCodeResult treats as no position.
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
            if (firstFix) {
                firstFix = false;
                LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
                // 反Geo搜索(反地理编码：根据经纬度得到地址信息)
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }
        }

        public void handleLocation(BDLocation location) {
        }
    }

    /**
     * 显示修改时间的对话框
     */
    private void showBirthPicker(final int valueType, String currentValue, final TextView view) {
        birthDialog = new ChangeBirthDialog(this);
        // currentValue must be in a form splitTime accepts. If any of the first four parts is
        // not numeric, NumberFormatException is thrown.
        birthDialog.setDate(Integer.parseInt(TimeUtils.splitTime(currentValue)[0]),
                Integer.parseInt(TimeUtils.splitTime(currentValue)[1]), Integer.parseInt(TimeUtils
                        .splitTime(currentValue)[2]),
                Integer.parseInt(TimeUtils.splitTime(currentValue)[3]));

        birthDialog.show();

        // Any other valueType leaves the dialog's default title.
        switch (valueType) {
            case PICK_START_TIME:
                // 选择开始时间
                birthDialog.settitle("请选择开始时间");
                break;
            case PICK_END_TIME:
                // 选择结束时间
                birthDialog.settitle("请选择结束时间");
                break;
        }

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On a failed lookup, city and the place label are left as they were.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            city = result.getAddressDetail().city;
            // A coordinate string that contains E came from scientific notation and is read as no
            // real position. In that case the place is cleared, but city is still kept.
            if (longitude.contains("E") || latitude.contains("E")) {
                MyToast.showShort(mContext, "未获取到位置信息，请检查位置权限！");
                //没有取得对应的位置信息。
                if (mTvPlace != null) {
                    mTvPlace.setText("");
                }
            } else {
                //取得位置信息。
                if (mTvPlace != null) {
                    mTvPlace.setText(result.getAddress());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MAP:
                // data is null when the map screen closes without setting a result, so all fields
                // stay as they were.
                if (data != null) {
                    String address = data.getStringExtra("add");
                    // scope is replaced by the map's cricle extra. The unlimited label is shown as
                    // it is; any other value is read as metres, e.g. "3000" shows "3公里".
                    scope = data.getStringExtra("cricle");
                    mTvPlace.setText(address);
                    if ("不限范围".equals(scope)) {
                        mTvRange.setText(scope);
                    } else {
                        mTvRange.setText(Integer.parseInt(scope) / 1000 + "公里");
                    }

                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                }
                break;
            case REQUEST_SECOND_STEP:
                // Any result from the second step that carries data ends this screen too,
                // returning code 10 to its own caller.
                if (data != null) {
                    setResult(10, new Intent());
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
        // The flag set in process is cleared on every destroy, so it does not outlive the screen.
        Constants.SEND_MESS_TO_SCREEN =0;
        EventBus.getDefault().unregister(this);
    }


    //检测用户总金币余额，如果大于最小值，则使用高级模版，否则使用简单模版
    private void loadAvailableMoney(String typeId){
        // Reads minCost, so it relies on loadScopeConfig having run first. The decimal part is
        // dropped, e.g. "20.5" becomes "20".
        if(minCost.contains(".")){
            String[] newStr = minCost.split("\\.");
            minCost = newStr[0];
        }
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String result) {
                CircleFirstStepAc.this.cancel();
                JSONObject tempData;
                try {
                    tempData = new JSONObject(result);
                    if(tempData.getInt("errorCode")== 0){
                        String temp = tempData.getString("availablecoins");
                        String[] tempArr=temp.split("\\.");
                        if(temp.contains(".")){
                            temp = tempArr[0];
                        }
                        // allMoney becomes the larger of the balance and minCost. With a balance
                        // of "30.9" (cut to "30") and minCost "50", it is "50"; with a balance of
                        // "80", it stays "80".
                        allMoney = Double.parseDouble(temp) > Double.parseDouble(minCost)?temp:minCost;
                    }else{
                        // A non-zero errorCode or a failed request also sets allMoney to minCost.
                        // A JSON error leaves the earlier value, which starts as "0".
                        allMoney = minCost;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                allMoney = minCost;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }
        };
        HttpContent httpContent = new HttpContent(mContext, callBack);
        // The request uses the current user's id and the given type id, which is "0" when called
        // from initViews.
        String reqUrl =Parameters.TypeMoney(Params.getMessage(mContext).getUserId(),typeId);
        httpContent.postHttp(reqUrl);
    }




    //弹出菜单
    private void showPopupMenu(final View view) {
        // The popup and its listeners are built once and reused. The listeners read the fields at
        // click time, so they always send the current values.
        if (popupWindow == null) {
            // 加载布局
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            View popAddView = layoutInflater.inflate(R.layout.pop_curllyhair, null);
            popupWindow = new PopupWindow(popAddView.getRootView(),
                    DensityUtils.dip2px(mContext, 160),
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.setFocusable(true);

            // A transparent background, together with the outside-touchable and focusable
            // settings, lets a touch outside the popup close it.
            ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(colorDrawable);

            LinearLayout send = (LinearLayout) popAddView.findViewById(R.id.pop_curly_hair_tv_send);
            LinearLayout circle_plan = (LinearLayout) popAddView.findViewById(R.id.pop_curly_hair_tv_circle_plan);
            LinearLayout plan = (LinearLayout) popAddView.findViewById(R.id.pop_curly_hair_tv_plan);
            LinearLayout explain = (LinearLayout) popAddView.findViewById(R.id.pop_curly_tv_explain);

            TextView sendText = (TextView) popAddView.findViewById(R.id.pop_windows_first);
            sendText.setText("高级发布");
            //发布广告
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent(mContext, SendCircleActivity.class);
                    sendIntent.putExtra("content", mEt.getText().toString());//内容
                    // Like goToSecondStep, the styled text is handed over through the static
                    // field. The extras also carry the money, minimum cost and word limit read
                    // during setup.
                    Constants.charSequenceAd = mEt.getText();
                    sendIntent.putExtra("startTime", mTvStart.getText().toString());
                    sendIntent.putExtra("endTime", mTvEnd.getText().toString());
                    sendIntent.putExtra("address", mTvPlace.getText().toString());
                    sendIntent.putExtra("range", scope);
                    sendIntent.putExtra("rangeText", mTvRange.getText().toString());
                    sendIntent.putExtra("consumeAgo", "0");
                    sendIntent.putExtra("allMoney", allMoney);
                    sendIntent.putExtra("latitude", latitude);
                    sendIntent.putExtra("longitude", longitude);
                    sendIntent.putExtra("minPutMoney", minCost);
                    sendIntent.putExtra("wordMaxSize", wordMaxSize);
                    sendIntent.putExtra("isSimpleSend", true);
                    startActivity(sendIntent);
                    popupWindow.dismiss();
                    // This screen finishes after starting the advanced flow, so no result comes
                    // back here.
                    CircleFirstStepAc.this.finish();
                }
            });
            //广告圈周发布计划
            circle_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AdPlanAc.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            });
            //全部计划
            plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, PWebView.class);
                    i.putExtra("url", lanlatixApplication.getMallDetail() + "static/APP_HTML/IncomeList.html");
                    startActivity(i);
                    popupWindow.dismiss();
                }
            });
            //玩法介绍
            explain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PWebView.class);
                    intent.putExtra("url", UrlUtils.withHost("/static/APP_HTML/send_help.html"));
                    startActivity(intent);
                    popupWindow.dismiss();
                }
            });
        }
        // Anchored to the window's top-right corner, 10 px in from the right edge and 68 dp down.
        popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, 10, DensityUtils.dip2px(mContext, 68));
    }
}
