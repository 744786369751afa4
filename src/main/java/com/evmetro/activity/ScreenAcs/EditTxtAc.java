/*
 * Lets the user write a message for one of four purposes picked by the "type" intent extra, then
 * either posts it to a server or hands it back over EventBus. initViews reads the type and adapts
 * title, hint and links; setAllClick wires a text watcher, a keyboard listener and a five-fragment
 * tab panel under a radio group; process registers for events and onDestroy unregisters. Picture
 * events from the tab fragments insert tokens at the cursor, while phrase and edit events send at
 * once, and the save button routes typed text through sendByType. Constants.SEND_MESS_TO_SCREEN is
 * 1 while this screen exists and 0 after it is destroyed.
 */
package com.evmetro.activity.ScreenAcs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.event.BitmapEvent;
import com.event.EditTextEvent;
import com.event.PhraseEvent;
import com.event.EmojiEvent;
import com.event.TextEvent;
import com.event.DataSyncEvent2;
import com.lanlatix.base.BaseAc;
import com.lanlatix.constant.Constants;
import com.lanlatix.fragment.FragmentTabAdapter;
import com.lanlatix.fragment.screenFrags.AnimalFrag;
import com.lanlatix.fragment.screenFrags.AnimalsFrag;
import com.lanlatix.fragment.screenFrags.PhraseFrag;
import com.lanlatix.fragment.screenFrags.PicFrag;
import com.lanlatix.fragment.screenFrags.VoiceFrag;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PengRadioButton;
import com.lanlatix.view.SoftKeyBoardListener;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述: 编辑文字
 */
public class EditTxtAc extends BaseAc {

    /**
     * Created in initTabs from the fragment list, the mFrame id and mRg.
     */
    private FragmentTabAdapter tabAdapter;
    public List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Index of the open tab in mRg, or -1 when no tab panel is open; tapping the open tab again
     * closes it.
     */
    private int selectedTab = -1;
    /**
     * Purpose code from the intent; "0" to "3" pick the branches of sendByType and the event
     * handlers, and any other number makes a send do nothing.
     */
    private String messageType = "0";

    @Bind(R.id.ac_edit_txt_et)
    EditText mEt;
    @Bind(R.id.ac_edit_txt_tip)
    TextView mTvTip;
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
    @Bind(R.id.ac_edit_txt_my_phrase)
    TextView mMyPhrase;
    @Bind(R.id.ac_edit_txt_save)
    TextView mTxtSave;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_edit_txt);
        setTitle("编辑");
        swipeBackLayout.setEnablePullToBack(false);
        finishThisActivity();
    }

    @Override
    protected void initViews() {
        // Stays 1 while this screen exists; onDestroy sets it back to 0.
        Constants.SEND_MESS_TO_SCREEN = 1;
//        0 ：自定义短语
//        1 ：默认短语
//        2 ：提示语
//        3：刹车提示语
        messageType = getIntent().getStringExtra("type");
        // For any type but "0" the my-phrase link is given width 1 and empty text, so it stays in
        // the layout but cannot be seen.
        if (!messageType.equals("0")) {//非编辑短语时，屏蔽我的短语
            mMyPhrase.setWidth(1);
            mMyPhrase.setText("");
        }
        if (messageType.equals("1")) {
            mEt.setHint("设备在没有发消息或者没有接收广告的情况下将持续显示默认消息");
        }
        // Prefills the field with the text held in Constants.charSequence.
        mEt.setText(Constants.charSequence);
        // The tip is hidden when the stored device version is "1".
        if (Params.getMessage(mContext).getDevVersion().equals("1")) {
            mTvTip.setVisibility(View.GONE);
        }
        if (messageType.equals("0")) {
            setTitle("新增短语");
        } else if (messageType.equals("1")) {
            setTitle("编辑默认短语");
        } else if (messageType.equals("2")) {
            setTitle("提示语编辑");
        } else if (messageType.equals("3")) {
            setTitle("编辑刹车提示语");
        }
    }

    @Override
    protected void setAllClick() {
        // setupListeners copies the prefilled text into Constants.ET_CONTENT before the watcher
        // starts tracking changes.
        setupListeners();
        initTabs();
        mMyPhrase.setOnClickListener(this);
        mTxtSave.setOnClickListener(this);
    }

    @Override
    protected void process() {
        // The @Subscribe handlers below only receive events between this call and the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 按消息类型发送消息
     */
    private void sendByType() {
        // Type 0 saves the text as a phrase and type 1 as the default message; types 2 and 3 act
        // alike, handing mEt itself to DataSyncEvent2 subscribers and closing.
        switch (Integer.parseInt(messageType)) {
            case 0:
                savePhrase(mEt.getText().toString());
                break;
            case 1:
                insertText(mEt.getText());
                break;
            case 2:
                DataSyncEvent2 event2 = new DataSyncEvent2();
                event2.setEditText(mEt);
                EventBus.getDefault().post(event2);
                finish();
                break;
            case 3:
                DataSyncEvent2 event3 = new DataSyncEvent2();
                event3.setEditText(mEt);
                EventBus.getDefault().post(event3);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fragment i belongs to child i of mRg, so the group must have at least five RadioButton
     * children in the same order, or getChildAt returns null in the loop.
     */
    private void initTabs() {
        fragments.add(new VoiceFrag());
        fragments.add(PicFrag.instanceFrag(false));
        fragments.add(AnimalFrag.instanceFrag(false));
        fragments.add(new AnimalsFrag());
        fragments.add(PhraseFrag.instanceFrag(false));
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.input_mess_frame, mRg, false);
        for (int i = 0, len = fragments.size(); i < len; i++) {
            ((RadioButton) mRg.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabClicked();
                }
            });
        }
    }

    /**
     * Toggles the panel: tapping the open tab, e.g. index 2 while selectedTab is 2, resets to -1,
     * clears the check and hides mFrame; any other tab records its index and shows mFrame.
     */
    private void onTabClicked() {
        int id = mRg.getCheckedRadioButtonId();
        View radioButton = mRg.findViewById(id);
        int radioId = mRg.indexOfChild(radioButton);
        if (radioId == selectedTab) {
            selectedTab = -1;
            mRg.clearCheck();
            setTabFrameVisible(true);
        } else {
            selectedTab = radioId;
            setTabFrameVisible(false);
        }
    }

    /**
     * Passing true hides mFrame and false shows it; both paths close the soft keyboard for mEt.
     */
    private void setTabFrameVisible(boolean b) {
        if (b) {
            mFrame.setVisibility(View.GONE);
        } else {
            mFrame.setVisibility(View.VISIBLE);
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
    }

    private void setupListeners() {
        // Constants.ET_CONTENT mirrors the field's text; it is set here and again after every
        // change.
        Constants.ET_CONTENT = mEt.getText().toString();
        // One-element array so the anonymous watcher can change it; it carries from
        // beforeTextChanged to afterTextChanged whether the cursor sat right after a whole
        // [*dddd*] token.
        final boolean[] judge = {false};
        mEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checks the 8 characters before the cursor: for "ab[*1234*]" with the cursor at
                // 10, the substring from 2 to 10 is the whole token, the regex strips it to empty
                // and judge becomes true. Needs at least 8 characters before the cursor.
                int incursorposition = mEt.getSelectionStart();
                if (incursorposition > 7) {
                    String str = s.toString();
                    str = str.substring(incursorposition - 8, incursorposition);
                    str = str.replaceAll("\\[\\*\\d{4}\\*]", "");
                    if (str.equals("")) {
                        judge[0] = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Continuing the example, a backspace leaves "ab[*1234*" with the cursor at 9; the
                // 7 characters before it are the token minus its closing bracket, so they are
                // deleted, leaving "ab" with the cursor at 2. One backspace thus removes a whole
                // token.
                int cursorposition = mEt.getSelectionStart();
                if (judge[0]) {
                    if (cursorposition > 6) {
                        String str = s.toString();
                        str = str.substring(cursorposition - 7, cursorposition);
                        str = str.replaceAll("\\[\\*\\d{4}\\*", "");
                        if (str.equals("")) {
                            s.delete(cursorposition - 7, cursorposition);
                            // setText replaces the content, so the cursor is put back where the
                            // deleted token began.
                            mEt.setText(s);
                            mEt.setSelection(cursorposition - 7);
                            judge[0] = false;
                        }
                    }
                } else {
                    judge[0] = false;
                }
                Constants.ET_CONTENT = mEt.getText().toString();
            }
        });
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The cast needs mRg's parent to be a LinearLayout. The bottom margin equal to the
                // keyboard height lifts the tab bar above it, and any open panel is closed so
                // panel and keyboard never show together.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRg.getLayoutParams();
                lp.setMargins(0, 0, 0, height);
                mRg.setLayoutParams(lp);
                selectedTab = -1;
                mRg.clearCheck();
                mFrame.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRg.getLayoutParams();
                // Margin returns to zero; the panel stays closed until a tab is tapped.
                lp.setMargins(0, 0, 0, 0);
                mRg.setLayoutParams(lp);
            }
        });

        mEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter and D-pad center are consumed on key down, so key events cannot add a line
                // break; all other keys pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        return true;
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.ac_edit_txt_my_phrase:// 我的短语
                startActivity(new Intent(mContext, MyPhraseAc.class));
                break;
            case R.id.ac_edit_txt_save:
                // Empty input only shows a toast and sends nothing.
                if (mEt.getText().toString().equals("")) {
                    MyToast.showShort(mContext, "请输入内容");
                } else {
                    sendByType();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open tab panel, and only leaves the screen when the panel is
        // already hidden.
        if (mFrame.getVisibility() == View.VISIBLE) {
            selectedTab = -1;
            mRg.clearCheck();
            mFrame.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.SEND_MESS_TO_SCREEN = 0;
        EventBus.getDefault().unregister(this);
    }

    /*******************
     * ******数据发送**************
     * **********************
     ****************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(TextEvent event) {
        // Replaces the whole text, unlike the image events, which insert at the cursor.
        mEt.setText(event.getContent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EmojiEvent event) {
        // The code is wrapped as a token, e.g. code 1234 gives "[*1234*]", the 8-character form
        // the text watcher deletes as a unit; the bitmap is drawn over it.
        insertImage(event.getBitmap(), "[*" + event.getCode() + "*]");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(BitmapEvent event) {
        insertImage(event.getBitmap(), "[*" + event.getCode() + "*]");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EditTextEvent event) {
        // Sends without the save button: type 0 saves the bare token as a phrase, while types 1 to
        // 3 use the EditText carried by the event, not mEt.
        switch (Integer.parseInt(messageType)) {
            case 0:
                savePhrase("[*" + event.getCode() + "*]");
                break;
            case 1:
                insertText(event.getEditText().getText());
                break;
            case 2:
                DataSyncEvent2 event2 = new DataSyncEvent2();
                event2.setEditText(event.getEditText());
                EventBus.getDefault().post(event2);
                finish();
                break;
            case 3:
                DataSyncEvent2 event3 = new DataSyncEvent2();
                event3.setEditText(event.getEditText());
                EventBus.getDefault().post(event3);
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PhraseEvent event) {
        // Same routing as the EditTextEvent handler, except that type 0 saves the event's content
        // text.
        switch (Integer.parseInt(messageType)) {
            case 0:
                savePhrase(event.getContent());
                break;
            case 1:
                insertText(event.getEditText().getText());
                break;
            case 2:
                DataSyncEvent2 event2 = new DataSyncEvent2();
                event2.setEditText(event.getEditText());
                EventBus.getDefault().post(event2);
                finish();
                break;
            case 3:
                DataSyncEvent2 event3 = new DataSyncEvent2();
                event3.setEditText(event.getEditText());
                EventBus.getDefault().post(event3);
                finish();
                break;
            default:
                break;
        }
    }

    private void insertText(CharSequence text) {
        // The type 1 path: the text goes to the server as the default message.
        saveDefaultMessage(text.toString());
    }

    /**
     * 插入表情
     */
    private void insertImage(final Bitmap bitmap, final String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // The drawable is made without resources, and the 40 by 40 pixel bounds fix the drawn size
        // whatever the bitmap's size.
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, 40, 40);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The span covers every character of the token, so the field shows the picture while its
        // text keeps the code.
        spannableStringBuilder.setSpan(imageSpan, 0, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserts at the selection start, so the image lands at the cursor.
        int index = mEt.getSelectionStart();
        Editable editable = mEt.getText();
        editable.insert(index, spannableStringBuilder);
    }

    /**
     * 保存默认消息
     */
    protected void saveDefaultMessage(String content) {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String content) {
                cancel();
                try {
                    JSONObject object = new JSONObject(content);
                    // errorCode 0 sets result code 1 and finishes; the toast below still runs for
                    // it, showing description unless errorCode is 4.
                    if (0 == object.getInt("errorCode")) {
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                    }
                    if (4 == object.getInt("errorCode")) {
                        MyToast.showShort(mContext, "修改默认消息失败！");
                    } else {

                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String err) {
                cancel(err);
            }
        };
        // Posts the stored user id, the fixed value "1" and the content.
        new HttpContent(mContext, httpResult)
                .postHttp(Parameters.UpdateDeaultMessage(Params.getMessage(mContext).getUserId(), "1", content));

    }

    /**
     * 短语收藏
     */
    protected void savePhrase(String collectContent) {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String content) {
                cancel();
                try {
                    JSONObject object = new JSONObject(content);
                    // On success an empty DataSyncEvent2, with no EditText set, is posted and the
                    // screen closes; any other code shows the server's description.
                    if (0 == object.getInt("errorCode")) {
                        DataSyncEvent2 event = new DataSyncEvent2();
                        EventBus.getDefault().post(event);
                        finish();
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String err) {
                cancel(err);
            }
        };
        new HttpContent(mContext, httpResult).postHttp(Parameters.saveDiyPhrase(collectContent));
    }
}
