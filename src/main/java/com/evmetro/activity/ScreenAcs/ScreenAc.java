/*
 * Runs a message-sending screen: the user writes text with inline emoji tags or picks content from
 * five tab fragments, posts it to the server, and sees sent and earlier messages in a
 * swipe-to-refresh list. Layout, listeners and the first history load are set up in loadLayout,
 * initViews, setAllClick and process, and process also registers for EventBus events, which are
 * handled only while Constants.SEND_MESS_TO_SCREEN is 0. Every server call goes through
 * HttpContent with an inline callback. sendMessage works out the show period and type and hands
 * them to postMessage, which appends the confirmed message to SendMessAdapter. The editing state
 * and paging state are fields shared by these callbacks.
 */
package com.evmetro.activity.ScreenAcs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.config.ConfigStore;
import com.alibaba.fastjson.JSON;
import com.event.BitmapEvent;
import com.event.EditTextEvent;
import com.event.PhraseEvent;
import com.event.EmojiEvent;
import com.event.TextEvent;
import com.lanlatix.adapter.SendMessAdapter;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.BitmapBean;
import com.lanlatix.bean.SendMessBean;
import com.lanlatix.constant.Constant;
import com.lanlatix.constant.Constants;
import com.lanlatix.fragment.FragmentTabAdapter;
import com.lanlatix.fragment.screenFrags.AnimalFrag;
import com.lanlatix.fragment.screenFrags.AnimalsFrag;
import com.lanlatix.fragment.screenFrags.PhraseFrag;
import com.lanlatix.fragment.screenFrags.PicFrag;
import com.lanlatix.fragment.screenFrags.VoiceFrag;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PengRadioButton;
import com.lanlatix.view.SoftKeyBoardListener;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.More;
import com.evmetro.activity.R;
import com.evmetro.activity.myInfo.BindingAc;
import com.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so that the pull gesture on mRefreshSwipe calls onRefresh, which
 * pages in older history rather than reloading from the start.
 */
public class ScreenAc extends BaseAc implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The generated binder assigns these fields directly, so they stay package-visible. They are
     * null before binding and after unbind.
     */
    @Bind(R.id.ac_screen_img_back)
    ImageView mImgBack;
    @Bind(R.id.ac_screen_tv_setting)
    TextView mTvSetting;
    @Bind(R.id.ac_screen_tel)
    TextView mTel;
    @Bind(R.id.ac_screen_tv_banging)
    TextView mTvBanging;
    @Bind(R.id.ac_screen_linear_no_banging)
    LinearLayout mLinearNoBanging;
    @Bind(R.id.ac_screen_no_online)
    TextView mTvNoOnline;
    @Bind(R.id.ac_screen_rb_one)
    RadioButton mRbOne;
    @Bind(R.id.ac_screen_rb_four)
    RadioButton mRbFour;
    @Bind(R.id.ac_screen_rg)
    RadioGroup mRgTime;
    @Bind(R.id.ac_screen_linear_online)
    LinearLayout mLinearOnline;
    @Bind(R.id.ac_screen_relative_no_word)
    RelativeLayout mRelativeNoWord;
    @Bind(R.id.ac_screen_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.ac_screen_swipe_refresh)
    SwipeRefreshLayout mRefreshSwipe;
    @Bind(R.id.ac_screen_relative_all_mess)
    RelativeLayout mRelativeAllMess;
    @Bind(R.id.ac_screen_tv_num)
    TextView mTvNum;
    @Bind(R.id.ac_screen_linear_has_banging)
    LinearLayout mLinearHasBanging;
    @Bind(R.id.display_input_img_send)
    ImageView mImgSend;
    @Bind(R.id.display_input_et)
    EditText mEt;
    @Bind(R.id.input_mess_rg)
    RadioGroup mRgType;
    @Bind(R.id.input_mess_frame)
    FrameLayout mFrameType;
    @Bind(R.id.input_mess_rb_1)
    PengRadioButton mMessRb1;
    @Bind(R.id.input_mess_rb_2)
    PengRadioButton mMessRb2;
    @Bind(R.id.input_mess_rb_3)
    PengRadioButton mMessRb3;
    @Bind(R.id.input_mess_rb_4)
    PengRadioButton mMessRb4;
    @Bind(R.id.input_mess_rb_5)
    PengRadioButton mMessRb5;

    private ArrayList<SendMessBean> sendMessBeans = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private SendMessAdapter sendMessAdapter;
    private String deviceType;
    /**
     * isEditing, editIndex and editSeqId describe a resend in progress. onSendAgainOnClick sets
     * all three together, sendMessage and the success path of postMessage read them, and both
     * postMessage callbacks clear isEditing.
     */
    private boolean isEditing = false;
    private int editIndex = 0;
    private FragmentTabAdapter fragmentTabAdapter;
    /**
     * periodOptions comes from splitting the comma-separated config value. Only element 0 is ever
     * read, and initViews sets it to "12" when that element is empty.
     */
    private String[] periodOptions;
    private String periodValue;
    private SureDialog sureDialog;

    /**
     * Character limit read from config in initInput. It is used only for the mTvNum label.
     */
    private int maxInputLength;
    /**
     * onRefresh sets isLoadingMore when it requests a page. noMoreHistory becomes true once a page
     * with fewer than 10 entries arrives, and after that it stops further paging. lastHistoryJson
     * holds the raw text of the last accepted history reply, so an identical reply is ignored.
     */
    private boolean isLoadingMore = false;
    private boolean noMoreHistory = false;
    private String editSeqId = null;
    private String lastHistoryJson = "";
    /**
     * Blocks a second resend tap until the postMessage callback for the first resend has returned.
     */
    private boolean canSend = true;

    @Override
    public void onResume() {
        super.onResume();
        // deviceType is read again on every resume, so refreshEmptyView and the checks that follow
        // use the current value.
        deviceType = Params.getMessage(mContext).getDeviceType();
        refreshEmptyView();
        checkDeviceOnline();
        // The isClearSpot preference asks for a full reload. The list is emptied, lastHistoryJson
        // is reset so the fresh page is not dropped as a duplicate, and offset 0 is fetched. The
        // flag is then cleared so the reload happens only once.
        if (PreferencesUtils.getBooleanPreference(mContext, "isClearSpot", false)) {
            sendMessAdapter.clearAll();
            lastHistoryJson = "";
            isLoadingMore = false;
            loadHistory("0");
            PreferencesUtils.setBooleanPreference(mContext, "isClearSpot", false);
        }
        // Constants.ET_CONTENT mirrors the editor text. The text watcher in initInput also updates
        // it after each edit.
        Constants.ET_CONTENT = mEt.getText().toString();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_screen);
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        deviceType = Params.getMessage(mContext).getDeviceType();

        // Example: a config value of "" splits into [""], so periodOptions[0] becomes "12" while
        // periodValue stays "", and initTimeOptions then returns without relabelling. A value of
        // "30,60" keeps "30" as the first option.
        periodValue = ConfigStore.getString("period_of_time_v2", 1);
        periodOptions = periodValue.split(",");
        if (periodOptions[0].equals("")) {
            periodOptions[0] = "12";
        }

        initTimeOptions();
        ((RadioButton) mRgTime.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void setAllClick() {
        // The activity itself is the click listener, and widgetClick handles these ids.
        mImgSend.setOnClickListener(this);
        mTvSetting.setOnClickListener(this);
        mTvBanging.setOnClickListener(this);
        mRefreshSwipe.setOnRefreshListener(this);
        mTel.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        // initInput and initFragments attach listeners to mEt, mRgType and mFrameType, so they
        // need the views to be bound already.
        initInput();
        initFragments();
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy means the list moved toward its top. Both the keyboard and the
                // type panel are closed, but checkedTypeIndex is left unchanged.
                if (dy < 0) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
                    if (mFrameType.getVisibility() == View.VISIBLE) {
                        mRgType.clearCheck();
                        mFrameType.setVisibility(View.GONE);
                    }
                }
            }
        });

        // View keeps only one key listener, so this replaces the one set in initInput with one
        // that has the same effect: Enter and D-pad centre key-downs are consumed and never reach
        // the editor as a line break.
        mEt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:

                            return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void process() {
        // This registration pairs with the unregister in onDestroy. The @Subscribe handlers below
        // receive nothing before this call.
        EventBus.getDefault().register(this);
        // This runs before initRecycler has created the adapter, which is why refreshEmptyView
        // checks sendMessAdapter for null.
        refreshEmptyView();
        initRecycler();
        // History is requested only when deviceType is not "0". For "0", refreshEmptyView has
        // already shown the unbound layout and emptied the list.
        if (!deviceType.equals("0")) {
            loadHistory("0");
        }
        // Needs sendMessAdapter, which initRecycler created on the line above.
        setAdapterListener();
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.ac_screen_img_back:
                finish();
                break;
            case R.id.ac_screen_tv_banging:
                Intent intent1 = new Intent(mContext, BindingAc.class);
                startActivity(intent1);
                break;
            case R.id.ac_screen_tv_setting:
                Intent intent = new Intent(mContext, More.class);
                startActivity(intent);
                break;
            // A new TextView carries the editor's styled text, including any emoji ImageSpans, and
            // ends up stored in the sent bean. sendMessage gets the plain string separately.
            case R.id.display_input_img_send:
                TextView textView = new TextView(mContext);
                textView.setText(mEt.getText());
                sendMessage(mEt.getText().toString(), textView);
                break;
            case R.id.ac_screen_tel:
                Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                // Without the CALL_PHONE permission the tap does nothing. The method returns
                // before startActivity and does not request the permission.
                if (ActivityCompat.checkSelfPermission(ScreenAc.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent2);
                break;
        }
    }

    /**
     * Maps the time radio group to the request type: "0" when mRbFour is checked, and "1" for any
     * other state, including nothing checked.
     */
    private String getSendType() {
        String timeType;
        if (mRbFour.isChecked()) {
            timeType = "0";
        } else {
            timeType = "1";
        }
        return timeType;
    }

    private void sendMessage(String msg, TextView textView) {
        // Two cleaned forms are made. msgStr strips all whitespace and is used only to test for
        // emptiness, while the msg that is sent loses just its newlines. Example: "a b\n" is sent
        // as "a b", while "  \n" leaves msgStr empty, so the toast is shown and nothing is posted.
        String msgStr = msg.replaceAll("\\s*|\t|\r|\n", "");
        msg = msg.replaceAll("\n", "");
        if (msgStr.length() < 1) {
            MyToast.showShort2(mContext, "消息不能为空");
            return;
        }

        // parseInt throws NumberFormatException if the first configured option is not a whole
        // number.
        int num = Integer.parseInt(periodOptions[0]);

        String timeType = getSendType();

        // Example: with periodOptions[0] "12" and a button other than mRbFour checked, the post
        // sends showSeconds "12" and type "1". With mRbFour checked it sends "0" and "0".
        if (timeType.equals("0")) {
            num = 0;
        }

        // A resend passes the editSeqId set by onSendAgainOnClick, while a new message passes
        // null. All other arguments are the same.
        if (!isEditing) {
            postMessage(msg, num + "", getSendType(), null, textView);
        } else {
            postMessage(msg, num + "", getSendType(), editSeqId, textView);
        }
    }

    /**
     * Each of the five handlers acts only while Constants.SEND_MESS_TO_SCREEN is 0.
     * ThreadMode.MAIN lets them touch views directly. A TextEvent is sent at once as plain text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(TextEvent event) {
        if (Constants.SEND_MESS_TO_SCREEN == 0) {
            TextView textView = new TextView(mContext);
            textView.setText(event.getText());
            sendMessage(event.getText(), textView);
        }
    }

    /**
     * Emoji and bitmap picks are not sent right away. They insert a "[*code*]" tag, drawn as the
     * picture, at the cursor, and it is sent later with the rest of the editor text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EmojiEvent event) {
        if (Constants.SEND_MESS_TO_SCREEN == 0) {
            insertImage(event.getBitmap(), "[*" + event.getCode() + "*]");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(BitmapEvent event) {
        if (Constants.SEND_MESS_TO_SCREEN == 0) {
            insertImage(event.getBitmap(), "[*" + event.getCode() + "*]");
        }
    }

    /**
     * Sends the bare tag at once and uses the event's own TextView for display, not the editor
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EditTextEvent event) {
        if (Constants.SEND_MESS_TO_SCREEN == 0) {
            sendMessage("[*" + event.getCode() + "*]", event.getTextView());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PhraseEvent event) {
        if (Constants.SEND_MESS_TO_SCREEN == 0) {
            // Phrases are also sent at once, with the event's TextView, and they bypass the
            // editor.
            sendMessage(event.getText(), event.getTextView());
        }
    }

    /**
     * The tag text stays in the Editable, so toString() and the sent message contain "[*code*]",
     * while an ImageSpan across the whole tag draws the bitmap in its place. The drawable's bounds
     * span 42 by 42 pixels.
     */
    private void insertImage(Bitmap emoji, String tag) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(tag);
        Drawable drawable = new BitmapDrawable(emoji);
        drawable.setBounds(0, 10, 42, 52);
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The tag is inserted at the selection start, so any selected text is kept and the tag
        // goes in front of it.
        int selectionStart = mEt.getSelectionStart();
        mEt.getText().insert(selectionStart, ssb);

    }

    /**
     * The loop in initFragments puts a listener on one mRgType child per fragment, so the group
     * needs at least five RadioButton children at indexes 0 to 4.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the mRgType child whose panel was last opened by a tap, or -1 when none is
     * recorded.
     */
    private int checkedTypeIndex = -1;

    private void initFragments() {
        fragments.add(new VoiceFrag());
        fragments.add(PicFrag.instanceFrag(false));
        fragments.add(AnimalFrag.instanceFrag(false));
        fragments.add(new AnimalsFrag());
        fragments.add(PhraseFrag.instanceFrag(false));

        // FragmentTabAdapter receives the list, the frame id and mRgType. The click listeners
        // added below only open or close the frame.
        fragmentTabAdapter = new FragmentTabAdapter(this, fragments, R.id.input_mess_frame, mRgType, false);

        int count = fragments.size();
        for (int i = 0; i < count; i++) {
            ((RadioButton) mRgType.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTypePanel();
                }
            });
        }
    }

    private void toggleTypePanel() {
        // Works from taps rather than from check changes. Tapping the recorded button again clears
        // the check and hides the frame, while tapping another button records its index and shows
        // the frame. Example: with the index at -1, a tap on child 2 sets it to 2 and shows the
        // frame; a second tap on child 2 resets it to -1, clears the check and hides the frame.
        int checkedButton = mRgType.indexOfChild(mRgType.findViewById(mRgType
                .getCheckedRadioButtonId()));

        if (checkedButton == checkedTypeIndex) {
            checkedTypeIndex = -1;
            mRgType.clearCheck();
            setTypePanelVisible(true);
        } else {
            checkedTypeIndex = checkedButton;
            setTypePanelVisible(false);
        }
    }

    /**
     * true means GONE. In both cases the keyboard is closed, just as keyBoardShow closes the
     * panel, so the two are not left open together.
     */
    private void setTypePanelVisible(boolean isHide) {
        if (isHide) {
            mFrameType.setVisibility(View.GONE);
        } else {
            mFrameType.setVisibility(View.VISIBLE);
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open type panel first and resets checkedTypeIndex, so the next tap
        // reopens the panel. Only when the panel is hidden does back leave the screen.
        if (mFrameType.getVisibility() == View.VISIBLE) {
            checkedTypeIndex = -1;
            mRgType.clearCheck();
            mFrameType.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void initInput() {
        // deleting a character of an emoji tag such as [*1234*] removes the rest of the tag too
        final boolean[] isDeleteEmoji = {false};
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checks whether the eight characters ending at the cursor form a whole tag with
                // exactly four digits, such as "[*1234*]". With seven or fewer characters before
                // the cursor there is no room for one.
                if (s.toString().length() == 0) {
                    return;
                }
                int selectionStart = mEt.getSelectionStart();
                if (selectionStart <= 7) {
                    return;
                }
                if (s.toString().substring(selectionStart - 8, selectionStart)
                        .replaceAll("\\[\\*\\d{4}\\*]", "").equals("")) {
                    isDeleteEmoji[0] = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // If a tag sat before the cursor and the seven characters now before it are that
                // tag without its closing bracket, they are cut and the cursor is moved back.
                // Example: "hi[*1234*]" with the cursor at 10; backspace leaves "hi[*1234*" with
                // the cursor at 9, substring(2, 9) matches, and the text becomes "hi" with the
                // cursor at 2.
                int selectionStart = mEt.getSelectionStart();
                if (isDeleteEmoji[0]) {
                    if (selectionStart > 6) {
                        if (s.toString().substring(selectionStart - 7, selectionStart)
                                .replaceAll("\\[\\*\\d{4}\\*", "").equals("")) {
                            mEt.setText(s.delete(selectionStart - 7, selectionStart));
                            mEt.setSelection(selectionStart - 7);
                            isDeleteEmoji[0] = false;
                        }
                    }
                } else {
                    isDeleteEmoji[0] = false;
                }
                Constants.ET_CONTENT = mEt.getText().toString();

            }
        });

        // Showing the keyboard closes the type panel, clears its check and resets
        // checkedTypeIndex. Hiding the keyboard hides the mTvNum label.
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                checkedTypeIndex = -1;
                mRgType.clearCheck();
                mFrameType.setVisibility(View.GONE);

            }

            @Override
            public void keyBoardHide(int height) {
                mTvNum.setVisibility(View.GONE);
            }
        });

        // An empty config value falls back to Constant.app_drivermsg_limit. Any other value must
        // parse as an integer, or parseInt throws NumberFormatException.
        String msgLimit = ConfigStore.getString(Constant.app_drivermsg_limit_string, 1);
        if ("".equals(msgLimit)) {
            maxInputLength = Constant.app_drivermsg_limit;
        } else {
            maxInputLength = Integer.parseInt(msgLimit);
        }

        mTvNum.setText("您还可以输入" + maxInputLength + "个字!");


        // Consumes Enter and D-pad centre key-downs so the editor never gets a line break from
        // them. setAllClick later installs an identical listener in its place.
        mEt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            return true;
                    }
                }
                return false;
            }
        });
    }


    private void setAdapterListener() {
        sendMessAdapter.setFindOnClickListener(new SendMessAdapter.FindOnClickListener() {
            @Override
            public void onItemMessLongOnClick(int type, final TextView textView) {
                // Ignores a long-click while the previous dialog is still showing, so only one
                // edit prompt is open at a time.
                if (sureDialog != null && sureDialog.isShowing()) {
                    return;
                }

                sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        // Confirming only copies the item's styled text into the editor. It does
                        // not set isEditing, so sending that text later posts a new message.
                        mEt.setText(textView.getText());
                    }
                });

                sureDialog.show();
                sureDialog.setTitle("编辑");
                sureDialog.setContent("重新编辑内容？");
                sureDialog.setSure("确定");
            }

            @Override
            public void onItemOnClick() {
                // Tapping an item closes the keyboard and the type panel, like an upward scroll
                // does. checkedTypeIndex keeps its value.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
                if (mFrameType.getVisibility() == View.VISIBLE) {
                    mRgType.clearCheck();
                    mFrameType.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSendAdverChangeOnClick(String content) {

            }

            @Override
            public void onSendAgainOnClick(TextView textView, String content, int type, String seq, String msgSeqId, String showSeconds) {
                // Lets only one resend run at a time. canSend is cleared here and set again by the
                // success or failure callback of postMessage. type is used as the list position of
                // the old item, which onSuccess removes once the server accepts the resend.
                if (canSend) {
                    canSend = false;
                    editIndex = type;
                    isEditing = true;
                    editSeqId = msgSeqId;
                    sendMessage(content, textView);
                }

            }
        });
    }


    private void initRecycler() {
        // The adapter is created here, after the first refreshEmptyView call, and every later list
        // change goes through it.
        layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        sendMessAdapter = new SendMessAdapter(mContext);
        mRecycler.setAdapter(sendMessAdapter);
    }


    private void refreshEmptyView() {
        // deviceType "0" empties the list and shows the unbound layout along with the empty-list
        // view. Any other value shows the bound layout and leaves list visibility to the history
        // and send callbacks.
        if (deviceType.equals("0")) {
            if (sendMessAdapter != null) {
                sendMessAdapter.clearAll();
            }
            mRelativeNoWord.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
            mLinearNoBanging.setVisibility(View.VISIBLE);
            mLinearHasBanging.setVisibility(View.GONE);
        } else {
            mLinearNoBanging.setVisibility(View.GONE);
            mLinearHasBanging.setVisibility(View.VISIBLE);

        }
    }


    private void initTimeOptions() {
        // An empty periodValue leaves the button labels as they are, while sendMessage still uses
        // the "12" set in initViews.
        if (periodValue.equals("")) {
            return;
        }

        // length is capped at 1, so only periodOptions[0] is applied, and only if mRgTime has a
        // child at index 0. parseInt throws if that option is not numeric.
        int length = periodOptions.length > 1 ? 1 : periodOptions.length;
        for (int i = 0; i < length; i++) {
            int num = Integer.parseInt(periodOptions[i]);
            if (i > mRgTime.getChildCount() - 1) {
                break;
            }
            RadioButton radioButton = (RadioButton) mRgTime.getChildAt(i);

            if (num >= 60) {
                int hour;
                hour = num / 60;
                radioButton.setText("单次显示");
            } else {
                radioButton.setText("单次显示");
            }
        }
    }


    /**
     * showSenconds is the show period and addType is the value from getSendType. seqId is null for
     * a new message. textView is stored in the new bean so the adapter can display it.
     */
    private void postMessage(final String content, final String showSenconds, final String addType, String seqId, final TextView textView) {
        HttpContent.HttpostResult listener = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String message) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int result = jsonObject.getInt("errorCode");


                    // errorCode 0 and 10 both count as sent. Code 10 also shows the server's
                    // description as a toast further down.
                    if (result == 0 || 10 == result) {
                        // For a resend, the old item at editIndex is removed before the new one is
                        // appended, so the message moves to the end of the list.
                        if (isEditing) {
                            sendMessAdapter.removeItem(editIndex);
                            sendMessAdapter.setDeleteLast(false);
                        }

                        String msgSeqId = null;



                        // If msgSeqId is missing, a JSONException is thrown. The item is then not
                        // added, but the code after the catch still resets canSend and isEditing.
                        msgSeqId = jsonObject.getString("msgSeqId");


                        SendMessBean bean = new SendMessBean();
                        bean.setContent(content);
                        bean.setMsgSeqId(msgSeqId);
                        bean.setShowSeconds(showSenconds);
                        bean.setmTv(textView);

                        // The editor is cleared only after the server accepts the message, so a
                        // failed send keeps the text.
                        mEt.setText("");
                        ArrayList<BitmapBean> beanArrayList = new ArrayList<BitmapBean>();
                        // Beans added here get an empty bitmap list, so onDestroy's walk over
                        // getBitmapBeans() finds a list for them.
                        bean.setBitmapBeans(beanArrayList);
                        bean.setCreateTime(TimeUtils.getCurrentDateTime());
                        // Stores the last accepted content under the equipmentContent preference.
                        PreferencesUtils.setStringPreferences(mContext, "equipmentContent", content);

                        if (10 == result) {
                            MyToast.showShort2(mContext, jsonObject.getString("description"));
                        }
                        sendMessAdapter.addItem(bean);
                        // Scrolls to the new last item. With n items held, that is position n - 1.
                        layoutManager.scrollToPosition(sendMessAdapter.getSendMessBeen().size() - 1);
                        if (sendMessAdapter.getSendMessBeen().size() > 0) {
                            mRelativeNoWord.setVisibility(View.GONE);
                            mRecycler.setVisibility(View.VISIBLE);
                        } else {
                            mRelativeNoWord.setVisibility(View.VISIBLE);
                            mRecycler.setVisibility(View.GONE);
                        }


                    } else {
                        // For other error codes, the description is shown only while Params
                        // reports no Bluetooth connection.
                        if (!Params.getConntectBuletoothStatus()) {
                            MyToast.showShort2(mContext, jsonObject.getString("description"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try whether or not the JSON parsed, so the next resend and a new
                // send are allowed again.
                canSend = true;
                isEditing = false;
            }

            @Override
            public void onFailure(String message) {
                MyToast.showShort2(mContext, message);
                cancel();
                canSend = true;
                isEditing = false;
            }
        };
        HttpContent content1 = new HttpContent(mContext, listener);

        // The request carries the user id, content, period, the fixed values 1, "0" and "0", then
        // the type and seqId, in that order.
        content1.postHttp(Parameters.SendMessageSingle(Params.getMessage(mContext)
                .getUserId(), content, showSenconds, 1, "0", "0", addType, seqId));

    }


    protected void checkDeviceOnline() {
        HttpContent.HttpostResult listener = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String message) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int result = jsonObject.getInt("errorCode");
                    // Only errorCode 0 switches the header to the online view. Any other code or a
                    // parse error leaves the current visibility as it is, and a network failure
                    // passes the message to cancel(message).
                    if (result == 0) {
                        mLinearOnline.setVisibility(View.VISIBLE);
                        mTvNoOnline.setVisibility(View.GONE);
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

        HttpContent content = new HttpContent(mContext, listener);

        content.postHttp(Parameters.deviceIsOnline());
    }


    /**
     * Removes the item at position only after the server accepts the delete with errorCode 0 or
     * 10, and shows the empty view if the list becomes empty. position must still point at the
     * item for messId when the reply arrives.
     */
    private void deleteMessage(String messId, final int position) {
        HttpContent.HttpostResult listener = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String message) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int result = jsonObject.getInt("errorCode");
                    if (result == 0 || 10 == result) {
                        sendMessAdapter.removeItem(position);


                        if (sendMessAdapter.getSendMessBeen().size() < 1) {
                            mRelativeNoWord.setVisibility(View.VISIBLE);
                            mRecycler.setVisibility(View.GONE);
                        }

                    } else {
                        MyToast.showShort2(mContext, jsonObject.getString("description"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                MyToast.showShort2(mContext, message);
                cancel();
            }
        };

        HttpContent content = new HttpContent(mContext, listener);

        content.postHttp(Parameters.messDeleteItem(messId));
    }


    /**
     * index is the paging offset, meaning the number of messages already held. "0" starts from the
     * beginning, and onRefresh passes the adapter's current size.
     */
    private void loadHistory(String index) {
        HttpContent.HttpostResult listener = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String message) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int result = jsonObject.getInt("errorCode");
                    if (result == 0) {
                        // A reply whose text is identical to the last accepted one is dropped, so
                        // the same page is not added twice. onResume resets lastHistoryJson before
                        // a forced reload.
                        if (lastHistoryJson.equals(message)) {
                            mRefreshSwipe.setRefreshing(false);
                            return;
                        }
                        lastHistoryJson = message;
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        // A page with fewer than 10 entries is treated as the last one. Example: 7
                        // entries set noMoreHistory, and from then on onRefresh only shows the
                        // no-more toast.
                        if (jsonArray.length() < 10) {
                            noMoreHistory = true;
                        }

                        // fastjson maps each element of "list" onto a SendMessBean by property
                        // name.
                        ArrayList<SendMessBean> list = (ArrayList<SendMessBean>) JSON.parseArray(jsonArray.toString(), SendMessBean.class);
                        // An empty page during paging only shows the no-more toast and leaves the
                        // current list and views untouched.
                        if (isLoadingMore && list.size() < 1) {
                            mRefreshSwipe.setRefreshing(false);
                            MyToast.showShort2(mContext, "没有更多消息了...");
                            return;
                        }
                        if (list.size() > 0) {
                            mRelativeNoWord.setVisibility(View.GONE);
                            mRecycler.setVisibility(View.VISIBLE);
                            sendMessAdapter.addAll(list);

                            // Only a load that does not come from paging scrolls to the last item.
                            // A paged load keeps the current scroll position.
                            if (!isLoadingMore) {
                                layoutManager.scrollToPosition(sendMessAdapter.getSendMessBeen().size() - 1);
                                isLoadingMore = false;
                            }
                        } else {
                            mRelativeNoWord.setVisibility(View.VISIBLE);
                            mRecycler.setVisibility(View.GONE);
                        }
                    }
                    // Stops the spinner for every errorCode once the JSON has parsed.
                    mRefreshSwipe.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                MyToast.showShort2(mContext, message);
                cancel();
                mRefreshSwipe.setRefreshing(false);
            }
        };

        HttpContent content = new HttpContent(mContext, listener);
        content.postHttp(Parameters.messHistoryList(index));
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh loads older pages. The keyboard and type panel are closed first, then
        // either the no-more toast is shown or the next page is requested. Example: with 20
        // messages held, the request offset is "20".
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
        if (mFrameType.getVisibility() == View.VISIBLE) {
            mRgType.clearCheck();
            mFrameType.setVisibility(View.GONE);
        }
        if (noMoreHistory) {
            mRefreshSwipe.setRefreshing(false);
            MyToast.showShort2(mContext, "没有更多消息了...");
        } else {
            // Tells the loadHistory callback not to scroll and to show the toast if the page comes
            // back empty.
            isLoadingMore = true;
            loadHistory("" + sendMessAdapter.getSendMessBeen().size());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in process. Without it, EventBus would keep delivering
        // events to the finished activity and keep holding a reference to it.
        EventBus.getDefault().unregister(this);
        ArrayList<SendMessBean> list = sendMessAdapter.getSendMessBeen();

        int listSize = list.size();
        Bitmap bitmap;
        for (int i = 0; i < listSize; i++) {
            ArrayList<BitmapBean> bitmapList;
            bitmapList = list.get(i).getBitmapBeans();
            int imageSize = bitmapList.size();
            for (int j = 0; j < imageSize; j++) {
                bitmap = bitmapList.get(j).getBitmap();
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                    }
                }
            }
        }


    }

}
