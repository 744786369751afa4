/*
 * Drives phone-number registration: the user requests an SMS code, enters it with a password and
 * submits, then the fragment loads the new user's profile and opens the main screen. Clicks arrive
 * in onClick, which starts HTTP requests tagged 1 (send code) or 2 (register), and httpOnSuccess
 * dispatches on those same codes, with a register success chaining request 3 (profile). The phone
 * and hashed password kept from submit are reused by the later steps. A one-second Timer feeding a
 * Handler runs the 60-second resend countdown on the code label.
 */
package com.lanlatix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.callback.HttpResultListener;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.base.BaseAc;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.ReturnMode;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;
import com.utils.HttpHelper;
import com.utils.ApkInstaller;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFrag extends BaseFrag implements HttpResultListener {

    public static Fragment instanceFrag() {

        RegisterFrag frag = new RegisterFrag();
        return frag;
    }

    @Bind(R.id.et_input_phone)
    EditText mEtPhone;
    @Bind(R.id.img_phone_del)
    ImageView mImgPhoneDel;
    @Bind(R.id.et_input_code)
    EditText mEtCode;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.et_input_password)
    EditText mEtPassword;
    @Bind(R.id.img_show_password)
    ImageView mImgShowPassword;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.linear_protocol)
    LinearLayout mLinearProtocol;
    @Bind(R.id.tv_protocol)
    TextView mTvProtocol;

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_register, null);
    }

    @Override
    protected void initViews(View mainView) {
        // The link text is underlined by OR-ing the underline flag into the paint's existing
        // flags, so any other paint flags already set are kept.
        mLinearProtocol.setVisibility(View.VISIBLE);
        mTvProtocol.getPaint().setFlags(mTvProtocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void setAllClick() {
        mTvGetCode.setOnClickListener(this);
        mImgPhoneDel.setOnClickListener(this);
        mImgShowPassword.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        // The clear icon follows the phone field: it is hidden whenever the text becomes empty and
        // shown for any other content, including text typed right after a clear.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mImgPhoneDel.setVisibility(View.GONE);
                    return;
                }
                mImgPhoneDel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * True means the next tap on the eye icon shows the password as plain text; false means the
     * next tap masks it again.
     */
    private boolean isShowPassword = true;
    /**
     * Filled on submit and read back in the register and profile success steps, which save them as
     * the user's credentials.
     */
    private String mPasswordMd5 = "";
    private String mPhone = "";

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_get_code:

                // Acts only while the label shows the normal get-code text; during the countdown
                // the label holds the remaining seconds, so taps are ignored until it resets.
                if (mTvGetCode.getText().toString().equals(getResources().getString(R.string.code_get))) {
                    if (mEtPhone.getText().toString().equals("")) {
                        MyToast.showShort(mContext, "请输入手机号");
                        return;
                    }
                    ((BaseAc) mContext).loading();
                    // The request tag 1 here is the one matched by case 1 in httpOnSuccess.
                    HttpHelper.request((Activity) mContext, 2, 1, Parameters.sendS_M_S(mEtPhone.getText().toString(), "2"), this);
                }
                break;
            case R.id.img_phone_del:
                mEtPhone.setText("");
                break;
            case R.id.img_show_password:
                // Returning after the reveal branch keeps the mask branch below from undoing it in
                // the same tap.
                if (isShowPassword) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示文本
                    mImgShowPassword.setImageResource(R.drawable.ic_password_no_show);
                    isShowPassword = false;
                    return;
                }
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏文本
                mImgShowPassword.setImageResource(R.drawable.ic_show_password);
                isShowPassword = true;
                break;
            case R.id.bt_submit:

                if (mEtPhone.getText().toString().equals("")) {
                    MyToast.showShort(mContext, "请输入手机号");
                    return;
                }

                if (mEtCode.getText().toString().equals("")) {
                    MyToast.showShort(mContext, "请输入验证码");
                    return;
                }

                if (mEtPassword.getText().toString().equals("")) {
                    MyToast.showShort(mContext, "请输入密码");
                    return;
                }

                // Length is checked on the raw text before hashing: a five-character password is
                // rejected and a six-character one is accepted.
                if (mEtPassword.getText().toString().length() < 6) {
                    MyToast.showShort(mContext, "输入的密码不少于6位");
                    return;
                }

                mPhone = mEtPhone.getText().toString();
                ((BaseAc) mContext).loading();
                // Only the MD5 hash is sent with the register request, and the same hash is later
                // saved as the stored password.
                mPasswordMd5 = MD5.encryption(mEtPassword.getText().toString());
                HttpHelper.request((Activity) mContext, 2, 2, Parameters.Register(mPhone, mEtCode.getText().toString(), mPasswordMd5), this);
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(mContext, PWebView.class);
                // The agreement page address comes from the application object and is handed to
                // the web view activity under the extra key url.
                intent.putExtra("url", lanlatixApplication.getAgreeMent());
                startActivity(intent);
                break;
        }
    }

    Timer timer;
    int seconds;

    /**
     * Cancels any countdown already running so two timers never tick the same counter, then
     * restarts from 60 with a tick every 1000 ms, the first one immediately. The TimerTask runs on
     * the timer's own thread, so it only posts an empty message and leaves all widget changes to
     * the handler.
     */
    private void timePick() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        seconds = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void process() {

    }

    /**
     * Each message counts one second. Starting at 60, the first tick shows 59; the sixtieth tick
     * reaches 0, puts back the get-code text and the pressable background, and cancels the timer
     * so no further ticks arrive.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            --seconds;
            mTvGetCode.setText(seconds + "s后重试");
            if (seconds < 1) {
                mTvGetCode.setText(getResources().getString(R.string.code_get));
                mTvGetCode.setBackgroundResource(R.drawable.bg_press_color_radius);
                timer.cancel();
            }
        }

    };

    @Override
    public void httpOnSuccess(String result, int actionCode) {

        switch (actionCode) {
            case 1:

                // The description is shown whatever the error code; only errorCode 0 starts the
                // countdown and greys the code button.
                ReturnMode mode = JSON.parseObject(result, ReturnMode.class);
                MyToast.showShort(mContext, mode.getDescription());
                if (mode.getErrorCode() == 0) {
                    timePick();
                    mTvGetCode.setBackgroundResource(R.drawable.bg_press_gray_radius);
                }
                break;
            case 2:

                try {
                    JSONObject object2 = new JSONObject(result);

                    // On success the phone and hash are saved as the user's stored message and the
                    // loginType preference is cleared before the profile request is chained with
                    // tag 3.
                    if (object2.getInt("errorCode") == 0) {
                        UserMessgae messgae = new UserMessgae();
                        messgae.setPhoneNo(mPhone);
                        messgae.setPassWord(mPasswordMd5);
                        Params.SaveUserMessgae(mContext, messgae.toString());
                        PreferencesUtils.setStringPreferences(mContext, "loginType", "");
                        //初始化用户数据
                        ((BaseAc) mContext).loading();
                        HttpHelper.request((Activity) mContext, 1, 3, Parameters.PersonMessage(mPhone, mPhone), this);
                    } else {

                        MyToast.showShort(mContext, object2.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject object2 = new JSONObject(result);
                    if (object2.getInt("errorCode") == 0) {
                        // Saves the login info with the raw profile response and stops the
                        // countdown so its handler no longer updates the label. It then opens the
                        // main screen and finishes the host activity.
                        ApkInstaller.saveLoginInfo((Activity) mContext, mPhone, mPasswordMd5, result);

                        if (timer != null) timer.cancel();

                        Intent intent = new Intent();
                        intent.setClass(mContext, MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        MyToast.showShort(mContext, object2.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here ends the once-a-second messages after the fragment is destroyed.
        if (timer != null) timer.cancel();
    }

    @Override
    public void httpOnFailure(String result, int actionCode) {

    }

    @Override
    public void httpOnLoading(int actionCode) {

    }

    @Override
    public void httpOnStart(int actionCode) {

    }
}
