/*
 * Screen where a user either attaches a phone number and password to a third-party login, or sets
 * a new password for a phone number; both are confirmed by an SMS code. initViews picks the mode
 * from the intent's fromType, and the mode decides the SMS type and which request the submit
 * button sends. Every server reply arrives in httpOnSuccess, keyed by request type: 2 starts a
 * 60-second resend countdown, 1 and 3 store the account and then ask for the profile with type 4,
 * and type 4 saves the login and opens MainActivity. The phone and hashed password fields carry
 * their values across these steps.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.callback.HttpResultListener;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.ReturnMode;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.utils.ApkInstaller;
import com.utils.CommonUtils;
import com.utils.HttpHelper;
import com.utils.InputUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机或第三方绑定
 */
public class BindingSetPhoneAc extends BaseAc implements HttpResultListener {

    /**
     * Filled from the intent's "map" extra, and only in third-party mode.
     */
    private HashMap<String, String> extraMap;//intent传递的数据

    /**
     * Read from the intent's "uin" extra at submit time. After a successful binding it replaces
     * the stored password.
     */
    private String thirdPartyUin;//第三方ID

    /**
     * Set in initViews. True sends the binding request (type 1); false sends the set-password
     * request (type 3).
     */
    private boolean isThirdPartyBinding = false;//是否为第三方绑定

    /**
     * MD5 hash of the typed password, set at submit. The success handlers save this same value,
     * not the plain text, and case 1 overwrites it with the third-party id.
     */
    private String encryptedPassword = "";//加密后的密码

    /**
     * Captured at submit rather than re-read later, so editing the field while a request is
     * running does not change the account that gets saved.
     */
    private String phone = "";//手机号

    /**
     * Starts true, so the first tap on the eye icon reveals the password.
     */
    private boolean passwordHidden = true; //密码是否隐藏

    @Bind(R.id.et_input_phone)
    EditText mEtPhone;
    @Bind(R.id.img_phone_del)
    ImageView mImgPhoneDel;//删除输入的手机号
    @Bind(R.id.et_input_code)
    EditText mEtCode;//验证码
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;//获取验证码
    @Bind(R.id.et_input_password)
    EditText mEtPassword;//输入的密码
    @Bind(R.id.img_show_password)
    ImageView mImgShowPassword;//显示或隐藏密码
    @Bind(R.id.bt_submit)
    Button mBtSubmit;//绑定

    /**
     * "1" in set-password mode and "4" in binding mode; sent along with the code request.
     */
    private String smsType = "1";//短信类型
    /**
     * Seconds left before a new code may be requested. Only the handler changes it, on the main
     * thread, apart from the reset in startCountdown.
     */
    int secondsLeft;
    /**
     * Replaced on every successful code request. It is cancelled when the count reaches zero,
     * after the profile loads, and in onDestroy.
     */
    Timer countdownTimer;

    /**
     * 倒计时
     */
    final Handler countdownHandler = new Handler() {
        // Gets one message per timer tick. Worked run: secondsLeft starts at 60 and the first tick
        // is immediate, so the label shows "59s后重试". After 59 ticks the value is 0, so the label
        // goes back to the code_get text and the timer stops. That text is exactly what
        // widgetClick checks before it allows another request.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            secondsLeft -= 1;
            mTvGetCode.setText(secondsLeft + "s后重试");
            if (secondsLeft < 1) {
                mTvGetCode.setText(getResources().getString(R.string.code_get));
                mTvGetCode.setBackgroundResource(R.drawable.bg_press_color_radius);//设置图片背景
                countdownTimer.cancel();
            }
        }
    };


    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_binding_phone);

        setTitle(mContext.getResources().getString(R.string.binding_phone));//绑定手机号

        setBarBackgroundAndTxtColor(R.color.c1);

        finishThisActivity();//关闭当前页面
        swipeBackLayout.setEnablePullToBack(false);//滑动
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();

        String fromType = intent.getStringExtra("fromType");

        setTitle(fromType);

        // The title and the mode both come from fromType. Only the binding_phone text selects
        // third-party mode; any other value means set-password mode.
        if (fromType.equals(mContext.getResources().getString(R.string.binding_phone))) {//绑定手机号
            extraMap = CommonUtils.parseKeyValueMap(intent.getStringExtra("map"));
            isThirdPartyBinding = true;
            mBtSubmit.setText("绑定");
            smsType = "4";
        } else {//设置密码
            mBtSubmit.setText(mContext.getResources().getString(R.string.setting_password));
            smsType = "1";
        }

    }

    @Override
    protected void setAllClick() {
        mTvGetCode.setOnClickListener(this);
        mImgPhoneDel.setOnClickListener(this);
        mImgShowPassword.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while the phone field holds text, and hides
                // again once it is cleared.
                if (s.toString().equals("")) {
                    mImgPhoneDel.setVisibility(View.GONE);
                } else {
                    mImgPhoneDel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code://获取验证码
                // Comparing the label text acts as a gate. While the countdown shows "Ns后重试", taps
                // here send nothing.
                if (mTvGetCode.getText().toString().equals(getResources().getString(R.string.code_get))) {
                    if (mEtPhone.getText().toString().equals("")) {
                        MyToast.showShort(mContext, "请输入手机号");
                    } else {
                        ((BaseAc) mContext).loading();
                        // Request type 2 sends the reply to case 2 of httpOnSuccess.
                        HttpHelper.request((Activity) mContext,
                                2,
                                2,
                                Parameters.sendS_M_S(mEtPhone.getText().toString(), smsType), this);
                    }
                }
                break;
            case R.id.img_phone_del://清空手机号
                mEtPhone.setText("");
                break;
            case R.id.img_show_password://显示或者隐藏密码
                // Swaps both the input's masking and the icon, then flips the flag so the next tap
                // undoes it.
                if (passwordHidden) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示输入框中的内容
                    mImgShowPassword.setImageResource(R.drawable.ic_password_no_show);
                    passwordHidden = false;
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏输入框的内容
                    mImgShowPassword.setImageResource(R.drawable.ic_show_password);
                    passwordHidden = true;
                }
                break;
            case R.id.bt_submit://绑定
                // Checks run in order and only the first failure is shown. The password must have
                // at least 6 characters, so "12345" is rejected and "123456" passes.
                if (mEtPhone.getText().toString().equals("")) {
                    MyToast.showShort(mContext, "请输入手机号");
                } else if (mEtCode.getText().toString().equals("")) {
                    MyToast.showShort(mContext, "请输入验证码");
                } else if (mEtPassword.getText().toString().equals("")) {
                    MyToast.showShort(mContext, "请输入密码");
                } else if (mEtPassword.getText().toString().length() < 6) {
                    MyToast.showShort(mContext, "输入的密码不少于6位");
                } else {
                    // The password is hashed before anything is sent; only the hash is kept in a
                    // field.
                    encryptedPassword = MD5.encryption(mEtPassword.getText().toString());
                    phone = mEtPhone.getText().toString();
                    if (isThirdPartyBinding) {//绑定第三方
                        // Nickname, third-party id and avatar come from the intent at submit time.
                        // The login type comes from the stored "loginType" preference.
                        String nickname = getIntent().getStringExtra("name");
                        thirdPartyUin = getIntent().getStringExtra("uin");
                        String avatar = getIntent().getStringExtra("iconurl");
                        ((BaseAc) mContext).loading();
                        HttpHelper.request((Activity) mContext,
                                2,
                                1,
                                Parameters.thridLoginBinding(phone, encryptedPassword,
                                        mEtCode.getText().toString(), nickname, PreferencesUtils.getStringPreference(mContext, "loginType", ""), thirdPartyUin, avatar), this);
                    } else {
                        //非第三方绑定只需要填写密码
                        ((BaseAc) mContext).loading();
                        // Request type 3 sends the reply to case 3 of httpOnSuccess.
                        HttpHelper.request((Activity) mContext,
                                2,
                                3,
                                Parameters.Forget(phone, mEtCode.getText().toString(), encryptedPassword), this);
                    }

                }
                break;
        }
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        // Cancels any earlier timer first, so two timers never both decrement secondsLeft.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        secondsLeft = 60;
        // The task only posts a message, because it runs on the timer's own thread and views may
        // only be touched on the main thread, where the handler runs. Delay 0 with a 1000 ms
        // period gives one tick at once, then one each second.
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                countdownHandler.sendEmptyMessage(0);
            }

        }, 0, 1000);
    }

    @Override
    public void httpOnStart(int requestTpye) {

    }

    @Override
    public void httpOnLoading(int requestTpye) {

    }

    @Override
    public void httpOnSuccess(String res, int requestTpye) {
        switch (requestTpye) {
            // On errorCode 0 this saves the phone and hash locally and clears the header. It also
            // empties loginType and stores the account, then asks for the profile (type 4). Any
            // other code shows the server's description.
            case 3://填写密码
                try {
                    JSONObject obj = new JSONObject(res);
                    if (obj.getInt("errorCode") == 0) {
                        UserMessgae sp = new UserMessgae();
                        sp.setPhoneNo(phone);
                        sp.setPassWord(encryptedPassword);
                        Params.SaveUserMessgae(mContext, sp.toString());//保存到本地
                        InputUtil.hideKeyboard((Activity) mContext);
                        Params.clearHeader(mContext);
                        ((BaseAc) mContext).loading();
                        PreferencesUtils.setStringPreferences(mContext, "loginType", "");
                        ApkInstaller.saveAccount(mContext, phone, encryptedPassword);
                        HttpHelper.request((Activity) mContext,
                                1,
                                4,
                                Parameters.PersonMessage(
                                        phone, phone), this);
                    } else {
                        MyToast.showShort(mContext, obj.getString("description"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The server's description is shown whatever the result. The countdown and the gray
            // background start only when errorCode is 0.
            case 2://获取验证码
                ReturnMode jsonData = JSON.parseObject(res, ReturnMode.class);
                MyToast.showShort(mContext, jsonData.getDescription());//信息提示
                if (jsonData.getErrorCode() == 0) {//提交成功
                    startCountdown();
                    mTvGetCode.setBackgroundResource(R.drawable.bg_press_gray_radius);
                }

                break;
            case 1://第三方绑定成功
                try {
                    JSONObject obj = new JSONObject(res);
                    if (obj.getInt("errorCode") == 0) {
                        InputUtil.hideKeyboard((Activity) mContext);
                        ((BaseAc) mContext).loading();
                        // From here on the third-party id stands in as the password, both for
                        // saveAccount and for the saveLoginInfo call in case 4.
                        encryptedPassword = thirdPartyUin;
                        ((BaseAc) mContext).loading();
                        ApkInstaller.saveAccount(mContext, phone, encryptedPassword);
                        HttpHelper.request((Activity) mContext,
                                1,
                                4,
                                Parameters.PersonMessage(
                                        phone, phone), this);
                    } else {
                        MyToast.showShort(mContext, obj.getString("description"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Saves the phone, the password value and the raw profile response. It then stops the
            // countdown, opens MainActivity and finishes this screen, so Back does not return
            // here.
            case 4://获取信息成功
                try {
                    JSONObject obj = new JSONObject(res);
                    if (obj.getInt("errorCode") == 0) {
                        ApkInstaller.saveLoginInfo((Activity) mContext, phone, encryptedPassword, res);
                        //登陆成功之后释放计时器
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }

                        Intent intent = new Intent();
                        intent.setClass(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();



                    } else {
                        MyToast.showShort(mContext, obj.getString("description"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void httpOnFailure(String error_msg, int requestTpye) {

    }

    @Override
    protected void process() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the screen is destroyed, so the handler no longer updates its
        // views.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
