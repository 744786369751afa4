/*
 * Runs the screen where a user composes and publishes an ad: message content, one or more time
 * windows per content item, a location and radius, a play frequency, a display effect, and a total
 * and optional daily coin budget. initSendFlow reads intent flags and picks one of four start-up
 * paths (save-as copy, simple send, edit, or new), each of which fills the form and binds click
 * handlers. Content arrives through EventBus events that feed the preview flipper and set
 * currentMessage. Location comes from the Baidu location client plus a reverse geocode, or from
 * the map screen's result. submit validates the form, builds JSON from the item views and posts it
 * either as an edit or as a new message through HttpContent.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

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
import com.config.ConfigStore;
import com.event.BitmapEvent;
import com.event.DataSynEvent2;
import com.event.EditTextEvent;
import com.event.EmojiEvent;
import com.event.PhraseEvent;
import com.event.TextEvent;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.AgainSendEtBean;
import com.lanlatix.constant.Constant;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.luluwheelview.ChangeBirthDialog;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PengRadioButton;
import com.lanlatix.view.SoftKeyBoardListener;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.homeAcs.SendEditAc;
import com.evmetro.activity.homeAcs.SendSuccessAc;
import com.utils.CommonUtils;
import com.utils.EmojiUtil;
import com.utils.InputBarHelper;
import com.utils.PreviewUtils;
import com.utils.SpanCache;
import com.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 发布广告
 */
public class SendCircleActivity extends SwipeBackActivity implements OnGetGeoCoderResultListener {

    @ViewInject(R.id.activity_send_circle_tv_add_content)
    TextView addContentText;
    @ViewInject(R.id.activity_send_circle_bt_preview)
    Button previewButton;
    @ViewInject(R.id.activity_send_circle_linear_root)
    LinearLayout rootLayout;
    @ViewInject(R.id.activity_send_circle_bt_sure)
    Button sureButton;
    @ViewInject(R.id.activity_send_circle_tv_location)
    TextView locationText;
    @ViewInject(R.id.activity_send_circle_tv_range)
    TextView rangeText;
    /**
     * Total coin budget. loadBalance, fillFromIntent or fillFromBean prefill it; a locked edit
     * disables it; submit compares it with minPutMoney or with one third of consumeAgoText.
     */
    @ViewInject(R.id.activity_send_circle_tv_all_put_money)
    EditText allMoneyEdit;
    /**
     * Optional daily budget. submit sends an empty field as "-1", and fillFromBean leaves the
     * field empty for any stored value containing "-1". It is always disabled in edit mode.
     */
    @ViewInject(R.id.activity_send_circle_tv_most_put_money)
    EditText mostMoneyEdit;
    /**
     * Holds a play-frequency label. CommonUtils.playFrequencyCode turns it back into a code for
     * each request; in fillFromBean any label other than "自动分配" sets isFixedWay.
     */
    @ViewInject(R.id.activity_send_circle_tv_put_way)
    TextView putWayText;
    @ViewInject(R.id.activity_send_circle_relative_ways)
    RelativeLayout waysLayout;
    /**
     * Holds the chosen effect label. The flipper layout listener reads it to pick a pull
     * animation, and postCircle sends it through CommonUtils.effectCode.
     */
    @ViewInject(R.id.activity_send_circle_tv_switch)
    TextView switchWayText;
    @ViewInject(R.id.activity_send_circle_linear_switch_way)
    LinearLayout switchWayLayout;
    @ViewInject(R.id.activity_send_circle_relative_location)
    RelativeLayout locationLayout;
    /**
     * Vehicle count and coin sum filled by queryCarConsume. Whether consumeAgoText is visible
     * tells submit that a current sum is on screen, so any form change that calls
     * setStatsVisible(false) turns off the one-third budget rule.
     */
    @ViewInject(R.id.activity_send_circle_tv_car_ago)
    TextView carAgoText;
    @ViewInject(R.id.activity_send_circle_tv_consume_ago)
    TextView consumeAgoText;
    /**
     * Tappable placeholder shown in place of the queried values; tapping it or its car-count twin
     * runs queryCarConsume.
     */
    @ViewInject(R.id.activity_send_circle_tv_consume_ago_show)
    TextView consumeAgoShowText;
    @ViewInject(R.id.activity_send_circle_tv_car_ago_show)
    TextView carAgoShowText;
    @ViewInject(R.id.activity_send_circle_img_put_way_doubt)
    ImageView putWayDoubtImage;
    @ViewInject(R.id.activity_send_circle_img_consume_doubt)
    ImageView consumeDoubtImage;
    /**
     * Shows the preview of currentMessage. Its in/out animations are set per effect by
     * applyPreviewAnimation, and its children are expected to be RelativeLayouts that hold the
     * animated preview views.
     */
    @ViewInject(R.id.ac_send_circle_preview_flipper)
    ViewFlipper previewFlipper;
    @ViewInject(R.id.ac_send_circle_tv_go_edit)
    TextView goEditText;
    @ViewInject(R.id.ac_show_animal_view)
    TextView showAnimalText;
    @ViewInject(R.id.ac_show_animal_linear)
    View showAnimalLayout;
    /**
     * Input-bar tabs and panel, wired to contentEditText by InputBarHelper in fillFromIntent only.
     */
    @ViewInject(R.id.input_mess_rb_1)
    PengRadioButton inputRadio1;
    @ViewInject(R.id.input_mess_rb_2)
    PengRadioButton inputRadio2;
    @ViewInject(R.id.input_mess_rb_3)
    PengRadioButton inputRadio3;
    @ViewInject(R.id.input_mess_rb_4)
    PengRadioButton inputRadio4;
    @ViewInject(R.id.input_mess_rb_5)
    PengRadioButton inputRadio5;
    @ViewInject(R.id.input_mess_rg)
    RadioGroup inputRadioGroup;
    /**
     * onBackPressed closes this panel before it lets the activity go back.
     */
    @ViewInject(R.id.input_mess_frame)
    FrameLayout inputFrame;

    /**
     * Set only in fillFromIntent, to the first item's text field; the TextEvent, EmojiEvent,
     * BitmapEvent and PhraseEvent handlers all write into it.
     */
    private EditText contentEditText;
    /**
     * Created in initSendFlow and destroyed in onDestroy; reverse-geocode results come back to
     * this activity's OnGetGeoCoderResultListener methods.
     */
    GeoCoder geoCoder = null;
    LocationClient locationClient;
    /**
     * Registered with locationClient in startLocation and unregistered in onDestroy.
     */
    public LocationCallback locationCallback = new LocationCallback();
    /**
     * Limits the reverse geocode to the first location fix; later fixes only refresh the
     * coordinates.
     */
    boolean firstLocate = true;
    /**
     * Coordinates are kept as strings. Empty means no fix, and a value containing "E"
     * (Double.toString scientific notation) is also treated as no fix by submit, openMap and the
     * queries.
     */
    private String longitude = "";// 经度
    private String latitude = "";// 纬度
    /**
     * Radius in meters as a decimal string, from config, the intent, the bean or the map result;
     * after a map result it may be the literal "不限范围". Displays divide by 1000 with integer
     * division, so "1500" shows as "1公里".
     */
    private String range;
    /**
     * Filled by the reverse geocode and passed to the map screen as its "code" extra.
     */
    private String city;// 定位的城市
    /**
     * Appended to the prompt openPreview shows when an item's content is empty.
     */
    private String defaultAdContent = "广告内容！";
    /**
     * The message assembled elsewhere and delivered by DataSynEvent2. It stays null until that
     * event arrives, and the flipper animation, the go-edit extra and a non-edit submit all depend
     * on it.
     */
    private DataSynEvent2 currentMessage; // 当前信息模型

    /**
     * Replaced on every showTimePicker call; the time-field click handlers attach their result
     * listener to the new instance straight after.
     */
    private ChangeBirthDialog birthDialog;
    /**
     * Parsed from the "againSendEtBean" JSON extra only in the save-as and edit paths; the new and
     * simple paths leave it null.
     */
    private AgainSendEtBean againBean;
    private Context context;

    /**
     * PUT_WAY_REQUEST and SWITCH_WAY_REQUEST are handled in onActivityResult. PREVIEW_REQUEST is
     * used both for the Preview screen and for the success screen launched after posting.
     */
    private static final int MAP_REQUEST = 0;
    private static final int PUT_WAY_REQUEST = 1;
    private static final int SWITCH_WAY_REQUEST = 2;
    private static final int PREVIEW_REQUEST = 1000;
    /**
     * Limit on time rows per content item: the add-time button is hidden once a row count reaches
     * this value.
     */
    private static final int MAX_TIME_ITEMS = 7;// 最多多少个时间段
    /**
     * Limit on content items: addContentItem hides the add-content button when the count reaches
     * exactly this value.
     */
    private static final int MAX_CONTENT_ITEMS = 5;// 最多多少条广告内容
    private static final int START_TIME_TYPE = 1;// 开始时间的类型
    private static final int END_TIME_TYPE = 2;// 结束时间的类型
    /**
     * Read from config, replaced by an intent extra in the simple path, and cut to its integer
     * part by loadBalance, so "100.5" becomes "100".
     */
    private String minPutMoney = "0"; // 最低投放的车车币
    /**
     * Character limit per item. openPreview doubles it into a GBK byte limit and the hint text
     * shows it.
     */
    private String wordMaxSize;// 每条广告最多多少字
    /**
     * Default province until a reverse geocode or map result replaces it; postCircle converts it
     * with CommonUtils.provinceCode.
     */
    private String provinceName = "重庆市";// 定位的省份

    /**
     * The four start-up paths are checked in this order: isAgain, isSimpleSend, isEdit, then a new
     * post.
     */
    private boolean isAgain = false;// 是否是另存为
    private boolean isEdit = false;// 是否是编辑，修改消息
    private boolean copyLastContent = false;// 是否复制上一条广告词
    /**
     * Together with isFixedWay this forms the "locked" state used across the class: isEdit &&
     * (isNow || isFixedWay) blocks time pickers, adding and deleting rows or items, and budget
     * edits.
     */
    private boolean isNow = false;// 是否是编辑的立即生效状态
    /**
     * Set by fillFromBean in both the save-as and edit paths, so a save-as copy with a fixed way
     * also skips submit's minimum-budget checks.
     */
    private boolean isFixedWay = false;// 是否是编辑的非自动分配状态(固定车位)
    private boolean isSimpleSend = false;// 是否是简单发送消息，只设置一个时间段
    /**
     * Read from the intent in edit mode and sent with sendNowEditCircle. scopeId is read only in
     * the locked edit branch and stays "" otherwise.
     */
    private String scopeBatchNo = "";// 编辑必要的参数
    private String scopeStatus = "";// 编辑必要的参数
    private String scopeId = "";// 编辑时根据广告内容不一样需要id
    /**
     * submit rejects a non-empty daily budget below this config value.
     */
    private String minDailyBudget = "";// 每天投入的最少车车币

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initSendFlow, which touches the injected views right
        // away. Pull-to-back is turned off for this screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_circle);
        setTitle("发布广告内容");
        context = this;
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        initSendFlow();
    }

    /**
     * 用回传的文字替换输入内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(TextEvent msg) {
        // Replaces, rather than appends to, the text field that fillFromIntent set up.
        contentEditText.setText(msg.getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EmojiEvent msg) {
        // The emoji is stored as the text token "[*name*]", with an image span drawn over it, so
        // getText().toString() still yields the token.
        insertImageSpan(msg.getBitmap(), "[*" + msg.getName() + "*]");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(BitmapEvent msg) {
        insertImageSpan(msg.getBitmap(), "[*" + msg.getName() + "*]");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PhraseEvent msg) {
        contentEditText.append(msg.getPhrase().getText());
    }

    /**
     * Builds a spannable holding only the token and covers all of it with one ImageSpan, so the
     * picture replaces the token on screen. For the name "ab", the token "[*ab*]" is 6 characters
     * and the span covers 0 to 6. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of
     * the span.
     */
    private void insertImageSpan(Bitmap bitmap, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        Drawable d = new BitmapDrawable(bitmap);
        // Bounds are required before an ImageSpan can draw the drawable; the 40 by 40 pixel size
        // fixes how large the icon appears.
        d.setBounds(0, 0, 40, 40);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        ssb.setSpan(span, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserts at the selection start, so with a selected range the token goes before the
        // selection and the selection itself stays.
        int index = contentEditText.getSelectionStart();
        contentEditText.getText().insert(index, ssb);
    }

    /**
     * 显示要发送的信息的预览
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent2 msg) {
        // Fills the flipper with the new preview and keeps the message for submit and postCircle.
        // A later event replaces the earlier message.
        PreviewUtils.populatePreview(this, msg, previewFlipper, false);
        currentMessage = msg;
        showAnimalText.setText(msg.getEffectName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EditTextEvent event) {

    }

    /**
     * 初始化发送消息
     */
    private void initSendFlow() {
        // Set to 2 here and reset to 0 in onDestroy, so the flag only holds while this screen
        // exists.
        Constants.SEND_MESS_TO_SCREEN = 2;
        previewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.preview_push_up_in));
        previewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.preview_push_up_out));
        // Registration pairs with the unregister in onDestroy; the @Subscribe handlers above
        // receive events only after this line.
        EventBus.getDefault().register(this);
        isAgain = getIntent().getBooleanExtra("isAgain", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isSimpleSend = getIntent().getBooleanExtra("isSimpleSend", false);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        // The config values come first, so the fill methods and loadBalance that follow can use or
        // override them.
        wordMaxSize = ConfigStore.getValue(Constant.app_scopemsg_limit_string, 1);
        minPutMoney = ConfigStore.getValue("scope_min_cost", 1);
        minDailyBudget = ConfigStore.getValue("MIN_BATCHSCOPE_DAYLY_BUDGET", 1);
        if (isAgain) {
            // The save-as path copies content and time-row counts from the bean and leaves
            // everything editable.
            againBean = JSON.parseObject(getIntent().getStringExtra("againSendEtBean"), AgainSendEtBean.class);
            fillFromAgainBean();
            bindClickListeners();
        } else if (isSimpleSend) {// 简单发送，只有一个时间段
            // fillFromIntent overrides wordMaxSize and minPutMoney with intent extras, so those
            // config reads count only in the other paths.
            fillFromIntent();
            bindClickListeners();
        } else if (isEdit) {
            againBean = JSON.parseObject(getIntent().getStringExtra("againSendEtBean"), AgainSendEtBean.class);
            isNow = getIntent().getBooleanExtra("isNow", false);
            scopeBatchNo = getIntent().getStringExtra("scopeBatchNo");
            scopeStatus = getIntent().getStringExtra("scopeStatus");
            // Must run before the lock check below, because fillFromBean is what sets isFixedWay
            // from the bean's type.
            fillFromEditBean();
            if (isNow || isFixedWay) {// 立即生效或固定车位时不能修改
                // Locked edit: only preview, submit and the two help icons get handlers, and both
                // budgets are disabled, so location, frequency, effect and content cannot change
                // here.
                previewButton.setOnClickListener(this);
                sureButton.setOnClickListener(this);
                allMoneyEdit.setEnabled(false);
                mostMoneyEdit.setEnabled(false);
                scopeId = getIntent().getStringExtra("scopeId");
                addContentText.setVisibility(View.INVISIBLE);
                putWayDoubtImage.setOnClickListener(this);
                consumeDoubtImage.setOnClickListener(this);
            } else {// 否则只能修改非立即生效的内容
                // Unlocked edit gets all handlers, but the frequency row is disabled so its type
                // cannot change.
                bindClickListeners();
                waysLayout.setEnabled(false);
            }
            // The daily budget is disabled in every edit case, locked or not.
            mostMoneyEdit.setEnabled(false);
        } else {
            // New post: one content item with a default time window, the first configured radius,
            // a location fix and a balance-based total.
            addFirstItem();
            loadDefaultScope();
            bindClickListeners();
            startLocation();
            loadBalance("0");
        }
    }

    /**
     * 绑定控件的点击事件
     */
    private void bindClickListeners() {
        addContentText.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        waysLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        carAgoShowText.setOnClickListener(this);
        consumeAgoShowText.setOnClickListener(this);
        putWayDoubtImage.setOnClickListener(this);
        consumeDoubtImage.setOnClickListener(this);
        switchWayLayout.setOnClickListener(this);
        goEditText.setOnClickListener(this);
        // Re-runs the chosen effect each time the flipper lays out, and does nothing until a
        // message exists. pullMode and baiyeMode come from applyPreviewAnimation.
        previewFlipper.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                if (currentMessage == null) {
                    return;
                }
                if (pullMode) {
                    // In pull modes the flipper's own animations are null, so the effect is played
                    // on the tv_preview_animal child of the current page instead.
                    View childAnimal = ((RelativeLayout) previewFlipper.getCurrentView()).findViewById(R.id.tv_preview_animal);
                    childAnimal.setVisibility(View.VISIBLE);
                    Animation animationPullTop = null;
                    if (switchWayText.getText().toString().equals("上拉")) {
                        // The label picks the animation resource: "上拉" uses pull_up_in, "下拉"
                        // pull_down_in, "左拉" pull_right_in, "右拉" pull_left_in, and any other pull
                        // label, such as "对关", uses pull_close_in.
                        animationPullTop = AnimationUtils.loadAnimation(context, R.anim.preview_pull_up_in);
                    } else if (switchWayText.getText().toString().equals("下拉")) {
                        animationPullTop = AnimationUtils.loadAnimation(context, R.anim.preview_pull_down_in);
                    } else if (switchWayText.getText().toString().equals("左拉")) {
                        animationPullTop = AnimationUtils.loadAnimation(context, R.anim.preview_pull_right_in);
                    } else if (switchWayText.getText().toString().equals("右拉")) {
                        animationPullTop = AnimationUtils.loadAnimation(context, R.anim.preview_pull_left_in);
                    } else {
                        animationPullTop = AnimationUtils.loadAnimation(context, R.anim.preview_pull_close_in);
                    }
                    // Fill-after keeps the view at the animation's final frame rather than
                    // snapping back.
                    animationPullTop.setFillAfter(true);
                    childAnimal.setAnimation(animationPullTop);
                    animationPullTop.start();
                } else if (baiyeMode) {
                    LinearLayout childAll = ((LinearLayout) ((RelativeLayout) previewFlipper.getCurrentView())
                            .findViewById(R.id.tv_preview_animal_linear));
                    childAll.setVisibility(View.VISIBLE);
                    int childCount = childAll.getChildCount();
                    // Each strip of the blinds layout gets its own freshly loaded animation
                    // instance, so all strips run the same effect at once.
                    for (int i = 0; i < childCount; i++) {
                        View child = childAll.getChildAt(i);
                        Animation animationBaiYe = AnimationUtils.loadAnimation(context, R.anim.preview_pull_baiye_left_in);
                        animationBaiYe.setFillAfter(true);
                        child.setAnimation(animationBaiYe);
                        animationBaiYe.start();
                    }
                }
            }
        });
        // While the soft keyboard is up, the preview, the edit link and the item list are hidden,
        // leaving room for typing.
        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                goEditText.setVisibility(View.GONE);
                previewFlipper.setVisibility(View.GONE);
                rootLayout.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                goEditText.setVisibility(View.VISIBLE);
                previewFlipper.setVisibility(View.VISIBLE);
                rootLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Written only by applyPreviewAnimation and read by the flipper layout listener; at most one
     * of the two is true at a time.
     */
    private boolean pullMode = false;
    private boolean baiyeMode = false;

    /**
     * Both flags are cleared first so a previous effect cannot linger. Flipper-level effects
     * ("左移", "上移", "闪烁", "连续左滚") set in/out animations, pull effects null them and set pullMode,
     * "百叶" sets baiyeMode, and "打开" clears everything.
     */
    private void applyPreviewAnimation(String sym) {
        pullMode = false;
        baiyeMode = false;
        showAnimalLayout.setVisibility(View.GONE);
        if (sym.equals("打开")) {
            previewFlipper.setInAnimation(null);
            previewFlipper.setOutAnimation(null);
        } else if (sym.equals("上拉")) {
            pullMode = true;
            previewFlipper.setInAnimation(null);
            previewFlipper.setOutAnimation(null);
        } else if (sym.equals("左移")) {
            previewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.preview_push_left_in));
            previewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.preview_push_left_out));
        } else if (sym.equals("下拉")) {
            pullMode = true;
            previewFlipper.setInAnimation(null);
            previewFlipper.setOutAnimation(null);
        } else if (sym.equals("上移")) {
            previewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.preview_push_up_in));
            previewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.preview_push_up_out));
        } else if (sym.equals("百叶")) {
            baiyeMode = true;
            previewFlipper.setInAnimation(null);
            previewFlipper.setOutAnimation(null);
        } else if (sym.equals("左拉")) {
            pullMode = true;
            previewFlipper.setInAnimation(null);
            previewFlipper.setOutAnimation(null);
        } else if (sym.equals("闪烁")) {
            previewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.preview_flash_up_in));
            previewFlipper.setOutAnimation(null);
        } else if (sym.equals("连续左滚")) {
            Animation rightIn = AnimationUtils.loadAnimation(this, R.anim.preview_push_left_continuous_in);
            previewFlipper.setInAnimation(rightIn);
            Animation rightOut = AnimationUtils.loadAnimation(this, R.anim.preview_push_left_continuous_out);
            previewFlipper.setOutAnimation(rightOut);
        } else if (sym.equals("右拉")) {
            pullMode = true;
            previewFlipper.setInAnimation(null);
            previewFlipper.setOutAnimation(null);
        } else if (sym.equals("对关")) {
            pullMode = true;
            previewFlipper.setInAnimation(null);
            previewFlipper.setOutAnimation(null);
        } else {
            // Any unrecognised label picks a random code from 0 to 10, turns it into a label with
            // CommonUtils.effectLabel and applies that label by recursion.
            String effect = new Random().nextInt(11) + "";
            applyPreviewAnimation(CommonUtils.effectLabel(effect));
        }
    }

    @Override
    public void widgetClick(View v) {
        // Click handler keyed on view id for every view that registers this activity as its
        // listener.
        switch (v.getId()) {
            case R.id.activity_send_circle_img_put_way_doubt:
                Intent intent = new Intent(context, PWebView.class);
                // Help pages are static HTML under the base returned by
                // lanlatixApplication.getMallDetail.
                intent.putExtra("url", lanlatixApplication.getMallDetail() + "/static/APP_HTML/DeliveryMethod.html");
                startActivity(intent);
                break;
            case R.id.activity_send_circle_linear_switch_way:
                Intent intentSwitch = new Intent(context, SwitchWayActivity.class);
                // 传送本地数据
                intentSwitch.putExtra("way", switchWayText.getText().toString());
                startActivityForResult(intentSwitch, SWITCH_WAY_REQUEST);
                break;
            case R.id.activity_send_circle_img_consume_doubt:
                Intent intentUse = new Intent(context, PWebView.class);
                intentUse.putExtra("url", lanlatixApplication.getMallDetail() + "/static/APP_HTML/UseTips.html");
                startActivity(intentUse);
                break;
            case R.id.activity_send_circle_tv_car_ago_show:
                queryCarConsume();
                break;
            case R.id.activity_send_circle_tv_consume_ago_show:
                queryCarConsume();
                break;
            case R.id.activity_send_circle_tv_add_content:
                // Once set, the flag stays true, so every later added item starts with a copy of
                // the item before it.
                copyLastContent = true;
                addContentItem();
                // Any form change hides the queried stats, so they must be fetched again before
                // the one-third budget rule applies.
                setStatsVisible(false);
                break;
            case R.id.activity_send_circle_bt_preview:
                openPreview();
                break;
            case R.id.activity_send_circle_bt_sure:
                submit();
                break;
            case R.id.activity_send_circle_relative_location:
                openMap();
                setStatsVisible(false);
                break;
            case R.id.activity_send_circle_relative_ways:
                Intent putInWayIntent = new Intent(context, PutInWayActivity.class);
                // 传送本地数据
                putInWayIntent.putExtra("way", CommonUtils.playFrequencyCode(putWayText.getText().toString()));
                startActivityForResult(putInWayIntent, PUT_WAY_REQUEST);
                break;
            case R.id.ac_send_circle_tv_go_edit:
                Intent intentEdit = new Intent(context, SendEditAc.class);
                if (currentMessage != null) {
                    // Without a current message the editor opens with no "spanStr" extra.
                    intentEdit.putExtra("spanStr", currentMessage.getSpanString());
                }
                startActivity(intentEdit);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A first Back closes the open input panel and clears its tab, and only a second Back
        // leaves the screen.
        if (inputFrame.getVisibility() == View.VISIBLE) {
            inputRadioGroup.clearCheck();
            inputFrame.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Simple path: one content item and one time window, both taken from intent extras.
     */
    private void fillFromIntent() {
        Intent intent = getIntent();
        locationText.setText(intent.getStringExtra("address"));
        rangeText.setText(intent.getStringExtra("rangeText"));
        allMoneyEdit.setText(intent.getStringExtra("allMoney"));
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        range = intent.getStringExtra("range");
        wordMaxSize = intent.getStringExtra("wordMaxSize");
        minPutMoney = intent.getStringExtra("minPutMoney");
        // copyLastContent is still false at this point, so the new item starts empty before its
        // text is set below.
        addContentItem();
        LinearLayout firstLayout = (LinearLayout) rootLayout.getChildAt(0);
        EditText childFirst = (EditText) firstLayout.findViewById(R.id.adapter_send_circle_et_content);
        childFirst.setText(Constants.charSequenceAd);
        contentEditText = childFirst;
        new InputBarHelper().bind(inputRadio1, inputRadio2, inputRadio3, inputRadio4, inputRadio5, inputRadioGroup,
                inputFrame, contentEditText, (Activity) context);
        LinearLayout childRoot = (LinearLayout) firstLayout.findViewById(R.id.adapter_send_circle_linear_root);
        TextView textTime = (TextView) firstLayout.findViewById(R.id.adapter_send_circle_tv_add_time);
        // The inflated item carries a built-in time row. It is removed so addTimeItem can add a
        // single row that has delete and add-button handling.
        childRoot.removeAllViews();
        addTimeItem(childRoot, textTime);
        LinearLayout timeLinear = (LinearLayout) childRoot.getChildAt(0);
        TextView textStart = (TextView) timeLinear.findViewById(R.id.adapter_time_send_tv_start_time);
        TextView textEnd = (TextView) timeLinear.findViewById(R.id.adapter_time_send_tv_end_time);
        textStart.setText(intent.getStringExtra("startTime"));
        textEnd.setText(intent.getStringExtra("endTime"));
        // A start time already in the past is replaced by the default window from
        // TimeUtils.defaultTimeRange, and the end time is replaced as well.
        if (TimeUtils.isBefore(intent.getStringExtra("startTime"), TimeUtils.getCurrentDateTime())) {
            ArrayList<String> list = TimeUtils.defaultTimeRange();
            textStart.setText(list.get(0));
            textEnd.setText(list.get(1));
        }
    }

    /**
     * 根据另存为数据填充控件信息
     */
    private void fillFromAgainBean() {
        // rootLayout starts empty in this path, so item i in the bean lands at child index i.
        List<AgainSendEtBean.ScopeInfoEntity> scopeinfoArray = againBean.getScopeInfo();
        fillFromBean();
        int scopeInfoSize = scopeinfoArray.size();
        for (int i = 0; i < scopeInfoSize; i++) {
            addContentItem();
            LinearLayout firstLayout = (LinearLayout) rootLayout.getChildAt(i);
            EditText childFirst = (EditText) firstLayout.findViewById(R.id.adapter_send_circle_et_content);
            childFirst.setText(scopeinfoArray.get(i).getContent());
            int timeArraySize = scopeinfoArray.get(i).getTimeArray().size();
            LinearLayout childRoot = (LinearLayout) firstLayout.findViewById(R.id.adapter_send_circle_linear_root);
            TextView textTime = (TextView) firstLayout.findViewById(R.id.adapter_send_circle_tv_add_time);
            childRoot.removeAllViews();
            // Only the number of time rows is copied. addTimeItem gives them times: the default
            // window for the first row, and each later row shifted from the one before it.
            for (int j = 0; j < timeArraySize; j++) {
                addTimeItem(childRoot, textTime);
            }
        }
    }

    /**
     * 根据编辑数据填充控件信息
     */
    private void fillFromEditBean() {
        List<AgainSendEtBean.ScopeInfoEntity> scopeinfoArray = againBean.getScopeInfo();
        fillFromBean();
        int scopeInfoSize = scopeinfoArray.size();
        for (int i = 0; i < scopeInfoSize; i++) {
            addContentItem();
            LinearLayout firstLayout = (LinearLayout) rootLayout.getChildAt(i);
            EditText childFirst = (EditText) firstLayout.findViewById(R.id.adapter_send_circle_et_content);
            childFirst.setText(scopeinfoArray.get(i).getContent());
            List<AgainSendEtBean.ScopeInfoEntity.TimeArrayEntity> listTime = scopeinfoArray.get(i).getTimeArray();
            int timeArraySize = scopeinfoArray.get(i).getTimeArray().size();
            LinearLayout childRoot = (LinearLayout) firstLayout.findViewById(R.id.adapter_send_circle_linear_root);
            TextView textTime = (TextView) firstLayout.findViewById(R.id.adapter_send_circle_tv_add_time);
            childRoot.removeAllViews();
            // Unlike the save-as fill, each row's default times are overwritten with the bean's
            // stored start and end.
            for (int j = 0; j < timeArraySize; j++) {
                addTimeItem(childRoot, textTime);
                LinearLayout timeLinear = (LinearLayout) childRoot.getChildAt(j);
                TextView textStart = (TextView) timeLinear.findViewById(R.id.adapter_time_send_tv_start_time);
                TextView textEnd = (TextView) timeLinear.findViewById(R.id.adapter_time_send_tv_end_time);
                textStart.setText(listTime.get(j).getStartTime());
                textEnd.setText(listTime.get(j).getEndTime());
            }

        }

    }

    /**
     * 填充发布的公用信息
     */
    private void fillFromBean() {
        locationText.setText(againBean.getAddress());
        range = againBean.getScope();
        // The stored radius is in meters, so "5000" shows as "5公里".
        rangeText.setText((Integer.parseInt(range) / 1000) + "公里");
        String alllMoneyText = againBean.getTotalBudget();
        // The total shows only its integer part: "120.50" shows as "120".
        if (alllMoneyText.contains(".")) {
            String[] allMoneyArray = alllMoneyText.split("\\.");
            allMoneyEdit.setText(allMoneyArray[0] + "");
        } else
            allMoneyEdit.setText(alllMoneyText);
        // A daily budget containing "-1" is treated as none and leaves the field empty, which
        // matches submit sending "-1" for an empty field.
        if (againBean.getDailyBudget().contains(".") && !againBean.getDailyBudget().contains("-1")) {
            String[] mostMoney = againBean.getDailyBudget().split("\\.");
            mostMoneyEdit.setText(mostMoney[0] + "");
        } else if (!againBean.getDailyBudget().contains("-1"))
            mostMoneyEdit.setText(againBean.getDailyBudget());
        latitude = againBean.getLatitude();
        longitude = againBean.getLongitude();
        // The bean's type is an integer code shown as its label; any label other than "自动分配" marks
        // the fixed way, which locks parts of an edit.
        putWayText.setText(CommonUtils.playFrequencyLabel(Integer.parseInt(againBean.getType())));
        if (!putWayText.getText().toString().equals("自动分配"))
            isFixedWay = true;
    }

    /**
     * 自动加载一个广告范围
     */
    private void loadDefaultScope() {
        try {
            // Uses the first comma-separated radius from config: "3000,5000" gives range "3000"
            // and the text "3公里". Any exception, such as a non-numeric entry, is swallowed and
            // leaves the default text.
            String scopeMiles = ConfigStore.getValue("scope_miles", 1);
            minPutMoney = ConfigStore.getValue("scope_min_cost", 1);
            if (scopeMiles != null && !"".equals(scopeMiles)) {
                String[] scopeArray = scopeMiles.split(",");
                if (scopeArray.length > 0) {
                    range = scopeArray[0];
                    rangeText.setText((Integer.parseInt(range) / 1000) + "公里");
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 跳转定位页面选择范围和位置
     */
    private void openMap() {
        // The map needs a start point, so it does not open before a location fix or bean
        // coordinates exist.
        if (latitude.equals("") || longitude.equals("")) {
            MyToast.showShort(context, "未获取到位置信息~");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("code", city);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("add", locationText.getText().toString());
        // An unlimited radius goes to the map as "-1"; otherwise the stored meter value is sent.
        if ("不限范围".equals(rangeText.getText().toString()))
            intent.putExtra("sope", "-1");
        else
            intent.putExtra("sope", range);
        // Sends every time row of every item as one flat JSON array string.
        intent.putExtra("timeArray", buildTimeArray().toString());
        intent.setClass(context, MapActivity.class);
        startActivityForResult(intent, MAP_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MAP_REQUEST:
                // 从地图界面获取返回时携带的地点信息
                if (data != null) {
                    String address = data.getStringExtra("add");
                    range = data.getStringExtra("cricle");
                    provinceName = data.getStringExtra("provinceCode");
                    locationText.setText(address);
                    // The map may return the literal "不限范围", which is shown as is and stays in
                    // range; any other value must be meters, or parseInt throws.
                    if ("不限范围".equals(range)) {
                        rangeText.setText(range);
                    } else
                        rangeText.setText((Integer.parseInt(range) / 1000) + "公里");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                }
                break;
            case PUT_WAY_REQUEST:
                if (data != null) {
                    // A missing "way" extra counts as 0, which maps to the default label and shows
                    // no notice.
                    int way = data.getIntExtra("way", 0);
                    setStatsVisible(false);
                    putWayText.setText(CommonUtils.playFrequencyLabel(way));
                    // Non-zero ways show a one-button notice; the cancel button is hidden so only
                    // confirming closes it.
                    if (way != 0) {// 选择了其他投放方式时进行提示
                        SureDialog builder = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {

                            @Override
                            public void setOnClick() {
                                dismissView();
                            }
                        });
                        builder.show();
                        builder.setTitle("注意");
                        builder.setContent("请认真阅读强势覆盖投放规则！");
                        builder.setSure("确定");
                        builder.getCancle().setVisibility(View.GONE);
                    }
                }
                break;
            case SWITCH_WAY_REQUEST:
                if (data != null) {
                    String switchWay = data.getStringExtra("way");
                    switchWayText.setText(switchWay);
                    // The label is stored for later and applied to the preview at once.
                    applyPreviewAnimation(switchWay);
                }
                break;
            default:
                break;
        }
    }

    private void openPreview() {
        Intent intent = new Intent(this, Preview.class);
        // Stops at the first item that is empty, has emoji or is too long, showing that item's
        // 1-based number.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) rootLayout.getChildAt(i).findViewById(R.id.adapter_send_circle);
            String content = ((EditText) child.findViewById(R.id.adapter_send_circle_et_content)).getText().toString();
            if (content.equals("")) {
                MyToast.showShort2(this, "请输入第" + (i + 1) + "条" + defaultAdContent);
                return;
            }
            if (EmojiUtil.containsEmoji(content)) {
                MyToast.showShort2(context, "第" + (i + 1) + "条广告的内容不能包含表情字符！");
                return;
            }
            // The limit is in GBK bytes: a Chinese character takes 2 and an ASCII character 1, so
            // wordMaxSize "30" allows 60 bytes, that is 30 Chinese or 60 ASCII characters.
            int etSize = Integer.parseInt(wordMaxSize) * 2;
            try {
                if (content.getBytes("GBK").length > etSize) {
                    MyToast.showShort2(context,
                            "第" + (i + 1) + "条内容超出了" + CommonUtils.halfRoundUp(CommonUtils.gbkByteLength(content), etSize) + "个字");
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            LinearLayout childAll = (LinearLayout) child.findViewById(R.id.adapter_send_circle_linear_root);
            // Only each item's first time row goes to the preview, as "time"+i; "content"+i
            // carries the text, and contentSize tells Preview how many pairs to read.
            View timeChild = childAll.getChildAt(0);
            LinearLayout childTime = (LinearLayout) timeChild.findViewById(R.id.adapter_time_send);
            TextView startTime = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_start_time);
            TextView endTime = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_end_time);
            String time = "投放时间：" + startTime.getText().toString() + "    " + endTime.getText().toString();
            intent.putExtra("content" + i, content);
            intent.putExtra("time" + i, time);
        }
        intent.putExtra("contentSize", rootLayout.getChildCount());
        startActivityForResult(intent, PREVIEW_REQUEST);
    }

    @Override
    protected void onDestroy() {
        // The location client exists only in the new-post path, hence the null check; the geocoder
        // is created in every path.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationCallback);
            locationClient.stop();
        }
        geoCoder.destroy();
        super.onDestroy();
        // Resets shared static state that this screen used: the span cache and the send flag set
        // in initSendFlow.
        SpanCache.builder = new SpannableStringBuilder();
        Constants.SEND_MESS_TO_SCREEN = 0;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加第一条广告内容
     */
    private void addFirstItem() {
        // First item of a new post. Its text field is disabled, so the content sent comes from
        // currentMessage rather than from typing here.
        LinearLayout child = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.adapter_send_circle, null);
        final TextView textTime = (TextView) child.findViewById(R.id.adapter_send_circle_tv_add_time);
        final EditText etContent = (EditText) child.findViewById(R.id.adapter_send_circle_et_content);
        etContent.setEnabled(false);
        setHintAndEnterKey(etContent);
        final LinearLayout childRoot = (LinearLayout) child.findViewById(R.id.adapter_send_circle_linear_root);
        rootLayout.addView(child);

        // The built-in time row inside the item gets the default window and pickers.
        TextView textStart = (TextView) childRoot.findViewById(R.id.adapter_time_send_tv_start_time);
        TextView textEnd = (TextView) childRoot.findViewById(R.id.adapter_time_send_tv_end_time);
        ArrayList<String> list = TimeUtils.defaultTimeRange();
        textStart.setText(list.get(0));
        textEnd.setText(list.get(1));
        bindTimeClick(textStart, textEnd);

        textTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setStatsVisible(false);
                // Each added row is inserted before its times are set, so the row before it is at
                // index count-2; its start and end are shifted by TimeUtils.shiftTime with step 1.
                final LinearLayout childTime = (LinearLayout) LayoutInflater.from(SendCircleActivity.this).inflate(
                        R.layout.adapter_time_send, null);
                ImageView imgDelete = (ImageView) childTime.findViewById(R.id.adapter_time_send_tv_img_delete);
                childRoot.addView(childTime);
                imgDelete.setVisibility(View.VISIBLE);
                // With 6 rows the add button stays visible; the 7th row hides it. Deleting any row
                // shows it again.
                if (childRoot.getChildCount() < MAX_TIME_ITEMS)
                    textTime.setVisibility(View.VISIBLE);
                else
                    textTime.setVisibility(View.INVISIBLE);
                // 对删除按钮添加删除事件
                imgDelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        childRoot.removeView(childTime);
                        textTime.setVisibility(View.VISIBLE);
                        setStatsVisible(false);
                    }
                });
                // 对开始时间和结束时间添加时间选择
                TextView start = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_start_time);
                TextView end = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_end_time);
                LinearLayout lastTimeItem = (LinearLayout) childRoot.getChildAt(childRoot.getChildCount() - 2);
                TextView lastStartTime = (TextView) lastTimeItem.findViewById(R.id.adapter_time_send_tv_start_time);
                TextView lastEndTime = (TextView) lastTimeItem.findViewById(R.id.adapter_time_send_tv_end_time);
                String timeStart = TimeUtils.shiftTime(lastStartTime.getText().toString(), 1);
                String timeEnd = TimeUtils.shiftTime(lastEndTime.getText().toString(), 1);
                start.setText(timeStart);
                end.setText(timeEnd);
                bindTimeClick(start, end);
            }
        });
    }

    private void bindTimeClick(final TextView start, final TextView end) {
        // Pickers are attached everywhere except in a locked edit, where the time text cannot be
        // changed.
        if (!isEdit || (!isNow && !isFixedWay)) {
            start.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // showTimePicker must run first because it creates the birthDialog that the
                    // listener is attached to next.
                    showTimePicker(START_TIME_TYPE, start.getText().toString(), start);
                    birthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
                        @Override
                        public void onClick(String year, String month, String day, String hour, String min) {
                            // Pads single-digit month and day by string concatenation, so "3"
                            // becomes "03"; hour and minute are used as given, giving "yyyy-MM-dd
                            // HH:mm" when they arrive padded.
                            if (Integer.parseInt(month) < 10)
                                month = 0 + month;
                            if (Integer.parseInt(day) < 10)
                                day = 0 + day;
                            start.setText(year + "-" + month + "-" + day + " " + hour + ":" + min);
                            setStatsVisible(false);
                        }

                    });
                }
            });
            end.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showTimePicker(END_TIME_TYPE, end.getText().toString(), end);
                    birthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
                        @Override
                        public void onClick(String year, String month, String day, String hour, String min) {
                            if (Integer.parseInt(month) < 10)
                                month = 0 + month;
                            if (Integer.parseInt(day) < 10)
                                day = 0 + day;
                            end.setText(year + "-" + month + "-" + day + " " + hour + ":" + min);
                            setStatsVisible(false);
                        }

                    });
                }
            });
        }
    }

    /**
     * 点击发布按钮将详细资料加载到广告推广对象
     */
    private void submit() {
        // Checks run in order and stop at the first failure: location, total, minimum total, daily
        // minimum, coordinates, then per-item length.
        if (locationText.getText().toString().equals("")) {
            MyToast.showShort2(context, "请选择位置！");
            return;
        }
        if (allMoneyEdit.getText().toString().equals("")) {
            MyToast.showShort2(context, "请输入总投入的车车币！");
            return;
        }
        if (!isNow && !isFixedWay) {
            // The one-third rule applies only while queried stats are shown. With a sum of 900 and
            // a minimum of 100, 300 exceeds 100, so the total must be at least 300; with a sum of
            // 240, 80 does not exceed 100, so the floor is 100.
            if (consumeAgoText.getVisibility() == View.VISIBLE) {
                // 如果往日预算的三分之一超出了最低投入，则总预算不得小于往日预算的三分之一
                if ((Double.parseDouble(consumeAgoText.getText().toString()) / 3) > Double.parseDouble(minPutMoney)) {
                    if (Double.parseDouble(allMoneyEdit.getText().toString()) < (Double.parseDouble(consumeAgoText
                            .getText().toString()) / 3)) {
                        MyToast.showShort2(context, "总预算不得少于往日预算的1/3！");
                        return;
                    }
                } else {// 否则总预算不得小于最低投入
                    if (Double.parseDouble(allMoneyEdit.getText().toString()) < Double.parseDouble(minPutMoney)) {
                        MyToast.showShort2(context, "总投入的车车币不能小于" + minPutMoney + "车车币");
                        return;
                    }
                }
            } else {// 默认最低限额
                if (Double.parseDouble(allMoneyEdit.getText().toString()) < Double.parseDouble(minPutMoney)) {
                    MyToast.showShort2(context, "总投入的车车币不能小于" + minPutMoney + "车车币");
                    return;
                }
            }
        }
        if (!mostMoneyEdit.getText().toString().equals("")) {
            if (Double.parseDouble(mostMoneyEdit.getText().toString()) < Double.parseDouble(minDailyBudget)) {
                MyToast.showShort2(context, "每日投入的车车币不能小于" + minDailyBudget + "车车币");
                return;
            }
        }
        // Coordinates must exist and must not be in scientific notation; this also covers paths
        // where the fix came from a bean or the intent.
        if (latitude.equals("") || longitude.equals("") || longitude.contains("E") || latitude.contains("E")) {
            MyToast.showShort(context, "未获取到位置信息！");
            return;
        }
        JSONArray mainArray = new JSONArray();
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            try {
                LinearLayout child = (LinearLayout) rootLayout.getChildAt(i).findViewById(R.id.adapter_send_circle);
                String content = ((EditText) child.findViewById(R.id.adapter_send_circle_et_content)).getText()
                        .toString();
                try {
                    // This check uses a fixed limit of 600 GBK bytes per item, not the wordMaxSize
                    // limit used by openPreview.
                    if (content.getBytes("GBK").length > 600) {
                        MyToast.showShort2(context,
                                "第" + (i + 1) + "条内容超出了" + CommonUtils.halfRoundUp(CommonUtils.gbkByteLength(content), 600) + "个字");
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONArray timeArray = buildTimeJsonArray(child);
                JSONObject textObject = new JSONObject();
                textObject.put("content", content);
                // A fixed-way edit must keep the bean's sub-batch ids; otherwise items are
                // numbered "1", "2" and so on in display order.
                if (isEdit && isFixedWay) {
                    textObject.put("subBatchId", againBean.getScopeInfo().get(i).getSubBatchId());
                } else
                    textObject.put("subBatchId", (i + 1) + "");
                textObject.put("timeArray", timeArray);
                mainArray.put(textObject);
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure ends the loop and keeps the items built so far.
                break;
            }
        }
        String totalBudget = allMoneyEdit.getText().toString();
        String dailyBudget = mostMoneyEdit.getText().toString();
        if (dailyBudget.equals(""))
            dailyBudget = "-1";
        // Edits send the content array built from the item views.
        if (isEdit) {
            postEditCircle(mainArray, locationText.getText().toString(), totalBudget, dailyBudget);
            return;
        }
        // New posts send the content serialized from currentMessage, so one must have arrived; the
        // loop above still applies its per-item length check.
        if (currentMessage == null) {
            MyToast.showShort2(context, "请输入广告内容~");
            return;
        }
        postCircle(PreviewUtils.toJsonArray(currentMessage), locationText.getText().toString(), totalBudget,
                dailyBudget);
    }

    /**
     * Swallows Enter and D-pad center on key-down, so hardware keys cannot insert line breaks into
     * ad content.
     */
    private void setHintAndEnterKey(EditText etContent) {
        etContent.setHint("输入广告内容， 最多支持" + wordMaxSize + "个汉字");
        etContent.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 得到每一个内容的所有时间段
     */
    private JSONArray buildTimeJsonArray(LinearLayout childLayout) {
        // Rows of one content item in display order, each {startTime, endTime}. A JSON failure
        // returns the rows built so far.
        JSONArray timeArray = new JSONArray();
        try {
            LinearLayout childAll = (LinearLayout) childLayout.findViewById(R.id.adapter_send_circle_linear_root);
            for (int i = 0; i < childAll.getChildCount(); i++) {
                LinearLayout child = (LinearLayout) childAll.getChildAt(i).findViewById(R.id.adapter_time_send);
                TextView startTime = (TextView) child.findViewById(R.id.adapter_time_send_tv_start_time);
                TextView endTime = (TextView) child.findViewById(R.id.adapter_time_send_tv_end_time);

                JSONObject timeObject = new JSONObject();
                timeObject.put("startTime", startTime.getText().toString());
                timeObject.put("endTime", endTime.getText().toString());
                timeArray.put(timeObject);// 每一个内容下属时间段
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeArray;
    }

    /**
     * 把该发布内容的所有时间段都遍历
     */
    private JSONArray buildTimeArray() {
        // Rows of all items flattened into one array in display order. openMap, postCircle and
        // queryCarNum send it.
        JSONArray timeArray = new JSONArray();
        try {
            for (int i = 0; i < rootLayout.getChildCount(); i++) {
                LinearLayout child = (LinearLayout) rootLayout.getChildAt(i).findViewById(R.id.adapter_send_circle);
                LinearLayout childAll = (LinearLayout) child.findViewById(R.id.adapter_send_circle_linear_root);
                for (int j = 0; j < childAll.getChildCount(); j++) {
                    LinearLayout childTime = (LinearLayout) childAll.getChildAt(j).findViewById(R.id.adapter_time_send);
                    TextView startTime = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_start_time);
                    TextView endTime = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_end_time);
                    JSONObject timeObject = new JSONObject();
                    timeObject.put("startTime", startTime.getText().toString());
                    timeObject.put("endTime", endTime.getText().toString());
                    timeArray.put(timeObject);// 每一个内容下属时间段
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeArray;
    }

    /**
     * 把该发布内容的所有时间段都遍历
     */
    private JSONArray buildCarConsumeTimeArray() {
        // Same traversal with the keys startTime, planEndTime and number. number is the 1-based
        // row index within its own item, so items with 2 and 1 rows give 1, 2, 1.
        JSONArray timeArray = new JSONArray();
        try {
            for (int i = 0; i < rootLayout.getChildCount(); i++) {
                LinearLayout child = (LinearLayout) rootLayout.getChildAt(i).findViewById(R.id.adapter_send_circle);
                LinearLayout childAll = (LinearLayout) child.findViewById(R.id.adapter_send_circle_linear_root);
                for (int j = 0; j < childAll.getChildCount(); j++) {
                    LinearLayout childTime = (LinearLayout) childAll.getChildAt(j).findViewById(R.id.adapter_time_send);
                    TextView startTime = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_start_time);
                    TextView endTime = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_end_time);
                    JSONObject timeObject = new JSONObject();
                    timeObject.put("startTime", startTime.getText().toString());
                    timeObject.put("planEndTime", endTime.getText().toString());
                    timeObject.put("number", j + 1 + "");
                    timeArray.put(timeObject);// 每一个内容下属时间段
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeArray;
    }

    private void postEditCircle(JSONArray array, String address, String allBUdget, String dailyBudget) {
        // Server codes: 0 succeeds and, in edit mode, just closes the screen; -1000 offers a
        // recharge dialog that opens Pay; anything else shows the server's description.
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("errorCode") == 0) {
                        if (isEdit) {
                            finish();
                            return;
                        }
                        String messageID = json.getString("id");
                        Intent intent = new Intent(context, SendSuccessAc.class);
                        intent.putExtra("messageID", messageID);
                        startActivityForResult(intent, PREVIEW_REQUEST);
                        Intent intent1 = new Intent();
                        setResult(1, intent1);
                        finish();
                    } else if (-1000 == json.getInt("errorCode")) {
                        SureDialog builder = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {

                            @Override
                            public void setOnClick() {
                                startActivity(new Intent(SendCircleActivity.this.context, Pay.class));
                            }
                        });
                        builder.show();
                        builder.setTitle("注意");
                        builder.setContent("车车币不足，是否前去充值！");
                        builder.setSure("充值");
                    } else {
                        MyToast.showShort(SendCircleActivity.this.context, json.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                cancel(msg);
            }
        };
        // The edit request also carries the bean's create time and the batch number, status and
        // scope id from the intent.
        if (!isEdit)
            new HttpContent(context, result).postHttp(Parameters.sendCircle(array, longitude, latitude, address,
                    range, CommonUtils.playFrequencyCode(putWayText.getText().toString()), allBUdget, dailyBudget));
        else
            new HttpContent(context, result).postHttp(Parameters.sendNowEditCircle(againBean.getCreateTime(),
                    scopeBatchNo, scopeStatus, scopeId, array, longitude, latitude, address, range,
                    CommonUtils.playFrequencyCode(putWayText.getText().toString()), allBUdget, dailyBudget));
    }

    private void postCircle(JSONArray array, String address, String allBUdget, String dailyBudget) {
        // Success opens the result screen with the new message id, returns result code 1 to the
        // caller and closes this screen; -1000 offers recharge.
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("errorCode") == 0) {
                        String messageID = json.getString("id");
                        Intent intent = new Intent(context, SendSuccessAc.class);
                        intent.putExtra("messageID", messageID);
                        startActivityForResult(intent, PREVIEW_REQUEST);
                        Intent intent1 = new Intent();
                        setResult(1, intent1);
                        finish();
                    } else if (-1000 == json.getInt("errorCode")) {
                        SureDialog builder = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {

                            @Override
                            public void setOnClick() {
                                startActivity(new Intent(SendCircleActivity.this.context, Pay.class));
                            }
                        });
                        builder.show();
                        builder.setTitle("注意");
                        builder.setContent("车车币不足，是否前去充值！");
                        builder.setSure("充值");
                    } else {
                        MyToast.showShort(SendCircleActivity.this.context, json.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                cancel(msg);
            }
        };
        // Sends the message type and content from currentMessage, the effect code, every time row,
        // the frequency code, the coordinates, the radius and both budgets, plus the province code
        // taken from provinceName.
        new HttpContent(context, result).postHttp(Parameters.sendCircleNew(currentMessage.getMessageType(), array,
                CommonUtils.effectCode(switchWayText.getText().toString()), buildTimeArray(),
                CommonUtils.playFrequencyCode(putWayText.getText().toString()), longitude, latitude, address, range,
                allBUdget, dailyBudget, CommonUtils.provinceCode(provinceName)));
    }

    /**
     * 查询车车数和预计耗费
     */
    private void queryCarNum() {
        if (latitude.equals("") || longitude.equals("") || longitude.contains("E") || latitude.contains("E")
                || locationText.getText().toString().equals("")) {
            MyToast.showShort(context, "未获取到位置信息！");
            return;
        }
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("errorCode") == 0) {
                        String count = json.getString("count");
                        String consume = json.getString("sum");
                        carAgoText.setText(count + "辆");
                        consumeAgoText.setText(consume);
                        setStatsVisible(true);
                    } else {
                        MyToast.showShort(SendCircleActivity.this.context, json.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                cancel(msg);
            }
        };
        new HttpContent(context, result).postHttp(Parameters.carNumConsume(longitude, latitude, range,
                buildTimeArray(), CommonUtils.playFrequencyCode(putWayText.getText().toString())));
    }

    /**
     * 查询车车数和预计耗费
     */
    private void queryCarConsume() {
        // Needs a fix and an address, like submit; otherwise no request is made.
        if (latitude.equals("") || longitude.equals("") || longitude.contains("E") || latitude.contains("E")
                || locationText.getText().toString().equals("")) {
            MyToast.showShort(context, "未获取到位置信息！");
            return;
        }
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("errorCode") == 0) {
                        String count = json.getString("count");
                        String consume = json.getString("sum");
                        // Shows the count with the "辆" suffix and the raw sum, then flips to the
                        // value views. That visibility turns on submit's one-third rule.
                        carAgoText.setText(count + "辆");
                        consumeAgoText.setText(consume);
                        setStatsVisible(true);
                    } else {
                        MyToast.showShort(SendCircleActivity.this.context, json.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                cancel(msg);
            }
        };
        // Sends the radius and the numbered time rows from buildCarConsumeTimeArray; no frequency
        // code is sent.
        new HttpContent(context, result).postHttp(Parameters.carNumConsumeNew(longitude, latitude, range,
                buildCarConsumeTimeArray()));
    }

    /**
     * 加载用户账户余额
     */
    private void loadBalance(String value) {
        // Truncating first lets the integer minimum stand in as the fallback total below.
        if (minPutMoney.contains(".")) {
            minPutMoney = minPutMoney.split("\\.")[0];
        }
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("errorCode") == 0) {
                        String currentMoney = json.getString("availablecoins");
                        // The total becomes the larger of the integer part of the balance and the
                        // minimum: balance "250.75" with minimum "100" gives 250, and balance "50"
                        // gives 100. Server errors and failures use the minimum.
                        String[] moneyArray = currentMoney.split("\\.");
                        if (currentMoney.contains("."))
                            currentMoney = moneyArray[0];
                        allMoneyEdit.setText(Double.parseDouble(currentMoney) > Double.parseDouble(minPutMoney)
                                ? currentMoney : minPutMoney);
                    } else
                        allMoneyEdit.setText(minPutMoney);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                cancel(msg);
                allMoneyEdit.setText(minPutMoney);
            }
        };
        // The user id comes from Params.getMessage; the caller passes "0" as the second argument.
        new HttpContent(context, result).postHttp(Parameters.TypeMoney(Params.getMessage(context).getUserId(), value));
    }

    /**
     * true swaps the tappable placeholders for the queried values; false does the reverse, and the
     * form-editing handlers call it that way to mark the stats stale.
     */
    private void setStatsVisible(boolean isVisible) {
        if (isVisible) {
            carAgoText.setVisibility(View.VISIBLE);
            consumeAgoText.setVisibility(View.VISIBLE);
            carAgoShowText.setVisibility(View.GONE);
            consumeAgoShowText.setVisibility(View.GONE);
            return;
        }
        carAgoText.setVisibility(View.GONE);
        consumeAgoText.setVisibility(View.GONE);
        carAgoShowText.setVisibility(View.VISIBLE);
        consumeAgoShowText.setVisibility(View.VISIBLE);
    }

    /**
     * 添加一条广告内容
     */
    private void addContentItem() {
        // Each item holds a text field, a delete icon, an add-time button and a built-in time row
        // inside childRoot.
        final LinearLayout child = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.adapter_send_circle, null);
        ImageView contentImg = (ImageView) child.findViewById(R.id.adapter_send_circle_img_delete);
        final TextView textTime = (TextView) child.findViewById(R.id.adapter_send_circle_tv_add_time);
        EditText etContent = (EditText) child.findViewById(R.id.adapter_send_circle_et_content);
        setHintAndEnterKey(etContent);
        final LinearLayout childRoot = (LinearLayout) child.findViewById(R.id.adapter_send_circle_linear_root);
        rootLayout.addView(child);
        // After addView the previous item is at count-2, and its text is copied into the new
        // field.
        if (copyLastContent) {// 当增加内容时复制上一条文字
            LinearLayout lastLayout = (LinearLayout) rootLayout.getChildAt(rootLayout.getChildCount() - 2)
                    .findViewById(R.id.adapter_send_circle);
            etContent.setText(((EditText) lastLayout.findViewById(R.id.adapter_send_circle_et_content)).getText()
                    .toString());
        }

        TextView textStart = (TextView) childRoot.findViewById(R.id.adapter_time_send_tv_start_time);
        TextView textEnd = (TextView) childRoot.findViewById(R.id.adapter_time_send_tv_end_time);
        ArrayList<String> list = TimeUtils.defaultTimeRange();
        textStart.setText(list.get(0));
        textEnd.setText(list.get(1));
        bindTimeClick(textStart, textEnd);
        // The first item never shows a delete icon, so at least one item always remains.
        if (rootLayout.getChildAt(0) != child) {
            contentImg.setVisibility(View.VISIBLE);
        }
        // Uses an equality check: the add button hides as the 5th item is added and reappears when
        // any item is deleted.
        if (rootLayout.getChildCount() == MAX_CONTENT_ITEMS) {
            addContentText.setVisibility(View.INVISIBLE);
        }
        // 对删除按钮添加删除事件
        contentImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A locked edit keeps every item and ignores the delete tap.
                if (isEdit && (isNow || isFixedWay))// 编辑立即生效或固定车位的消息时不能删除内容
                    return;
                rootLayout.removeView(child);
                addContentText.setVisibility(View.VISIBLE);
                setStatsVisible(false);
            }
        });
        textTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isEdit && (isNow || isFixedWay))// 编辑立即生效或固定车位的消息时不能添加时间段
                    return;
                addTimeItem(childRoot, textTime);
            }
        });
    }

    /**
     * 单个投放时间添加事件
     */
    private void addTimeItem(final LinearLayout childRoot, final TextView textTime) {
        // Adding a row changes the schedule, so queried stats are hidden.
        setStatsVisible(false);
        final LinearLayout childTime = (LinearLayout) LayoutInflater.from(SendCircleActivity.this).inflate(
                R.layout.adapter_time_send, null);
        ImageView imgDelete = (ImageView) childTime.findViewById(R.id.adapter_time_send_tv_img_delete);
        childRoot.addView(childTime);
        // The first row of an item has no delete icon.
        if (childTime != childRoot.getChildAt(0)) {
            imgDelete.setVisibility(View.VISIBLE);
        }
        if (childRoot.getChildCount() < MAX_TIME_ITEMS)
            textTime.setVisibility(View.VISIBLE);
        else
            textTime.setVisibility(View.INVISIBLE);
        // In a locked edit the add-time button is removed from the layout entirely, overriding the
        // count check above.
        if (isEdit && (isNow || isFixedWay)) {// 编辑立即生效或固定车位的消息时不能添加时间段
            textTime.setVisibility(View.GONE);
        }
        // 对删除按钮添加删除事件
        imgDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isEdit && (isNow || isFixedWay))// 编辑立即生效或固定车位的消息时不能删除时间段
                    return;
                childRoot.removeView(childTime);
                textTime.setVisibility(View.VISIBLE);
                setStatsVisible(false);
            }
        });
        // 对开始时间和结束时间添加时间选择
        TextView start = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_start_time);
        TextView end = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_end_time);
        // The first row gets the default window; later rows shift the previous row's start and end
        // with TimeUtils.shiftTime step 1.
        if (childRoot.getChildCount() == 1) {
            ArrayList<String> list = TimeUtils.defaultTimeRange();
            start.setText(list.get(0));
            end.setText(list.get(1));
        } else {
            LinearLayout lastTimeItem = (LinearLayout) childRoot.getChildAt(childRoot.getChildCount() - 2);
            TextView lastStartTime = (TextView) lastTimeItem.findViewById(R.id.adapter_time_send_tv_start_time);
            TextView lastEndTime = (TextView) lastTimeItem.findViewById(R.id.adapter_time_send_tv_end_time);
            String timeStart = TimeUtils.shiftTime(lastStartTime.getText().toString(), 1);
            String timeEnd = TimeUtils.shiftTime(lastEndTime.getText().toString(), 1);
            start.setText(timeStart);
            end.setText(timeEnd);
        }
        bindTimeClick(start, end);
    }

    /**
     * 显示时间选择器
     *
     * @param type 开始还是结束
     */
    private void showTimePicker(int type, String time, final TextView select) {
        // A new dialog each call, started from the first four parts that TimeUtils.splitTime
        // returns for the field's current text; the caller attaches the result listener
        // afterwards.
        birthDialog = new ChangeBirthDialog(this);
        birthDialog.setDate(Integer.parseInt(TimeUtils.splitTime(time)[0]), Integer.parseInt(TimeUtils.splitTime(time)[1]),
                Integer.parseInt(TimeUtils.splitTime(time)[2]), Integer.parseInt(TimeUtils.splitTime(time)[3]));
        birthDialog.show();
        switch (type) {
            case START_TIME_TYPE:
                birthDialog.settitle("请选择开始时间");
                break;
            case END_TIME_TYPE:
                birthDialog.settitle("请选择结束时间");
                break;
        }

        // 全部恢复未选中时间段的时间颜色为黑色
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) rootLayout.getChildAt(i).findViewById(R.id.adapter_send_circle);
            LinearLayout childAll = (LinearLayout) child.findViewById(R.id.adapter_send_circle_linear_root);
            for (int j = 0; j < childAll.getChildCount(); j++) {
                LinearLayout childTime = (LinearLayout) childAll.getChildAt(j).findViewById(R.id.adapter_time_send);
                TextView start = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_start_time);
                TextView end = (TextView) childTime.findViewById(R.id.adapter_time_send_tv_end_time);
                start.setTextColor(context.getResources().getColor(R.color.color_text_medium_black));
                end.setTextColor(context.getResources().getColor(R.color.color_text_medium_black));
            }
        }
        select.setTextColor(context.getResources().getColor(R.color.titlecolor));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A missing or failed geocode only shows a toast; city, province and the address text stay
        // unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(SendCircleActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        city = result.getAddressDetail().city;
        provinceName = result.getAddressDetail().province;
        // A fix reported in scientific notation counts as no location, so the address is cleared,
        // and submit and the queries refuse to send.
        if (longitude.contains("E") || latitude.contains("E")) {
            MyToast.showShort(context, "未获取到位置信息，请检查位置权限！");
            locationText.setText("");
        } else
            locationText.setText(result.getAddress().toString());
    }

    /**
     * 定位用户当前位置
     */
    public void startLocation() {
        // Single-request options: GPS on, coordinates in the bd09ll system that the LatLng below
        // and the geocoder take, and a scan span of 0.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationCallback);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 定位用户的位置回调接口
     */
    public class LocationCallback implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // The doubles become strings by concatenation, which can yield scientific notation;
            // the "E" checks elsewhere depend on that.
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
            // Only the first fix starts a reverse geocode; its result fills city, province and the
            // address text.
            if (firstLocate) {
                firstLocate = false;
                LatLng ptCenter = new LatLng(location.getLatitude(), location.getLongitude());
                geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(ptCenter));
            }
        }

        public void onLocation(BDLocation location) {

        }

    }

}
