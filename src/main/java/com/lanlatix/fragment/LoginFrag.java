/*
 * Runs the login screen, which offers phone and password login or QQ and WeChat authorization
 * through the UMeng share SDK. The password path checks input in startLogin, hashes the password,
 * saves the account and sends request 1. The social path fetches the platform profile, stores it
 * in umAuthListener and sends request 2 to check whether that account is bound. httpOnSuccess
 * branches on the request code: a bound account is sent on as request 1 with its returned mobile,
 * an unbound one opens BindingSetPhoneAc, and a successful request 1 opens MainActivity. The
 * phone, hash, uid and profile fields carry values from each request to its response, and the
 * "loginType" preference records which path was taken.
 */
package com.lanlatix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.callback.HttpResultListener;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.base.BaseAc;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.BindingSetPhoneAc;
import com.evmetro.activity.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.utils.ApkInstaller;
import com.utils.HttpHelper;
import com.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFrag extends BaseFrag implements HttpResultListener {

    @Bind(R.id.frag_login_img_qq)
    ImageView mImgQQ;
    @Bind(R.id.frag_login_img_wechat)
    ImageView mImgWeChat;
    @Bind(R.id.frag_login_et_phone)
    EditText mEtPhone;
    @Bind(R.id.frag_login_img_del)
    ImageView mImgDel;
    @Bind(R.id.frag_login_et_password)
    EditText mEtPassword;
    @Bind(R.id.frag_login_img_show_password)
    ImageView mShowPassword;
    @Bind(R.id.frag_login_tv_forget_password)
    TextView mTvForgetPassword;
    @Bind(R.id.frag_login_bt_login)
    Button mBtLogin;
    /**
     * Raw profile map from the last completed authorization; only onComplete sends request 2, so
     * it is set before the unbound branch of case 2 reads it.
     */
    Map<String, String> mMap;
    /**
     * True means the next tap on the eye icon reveals the password; each tap flips it and swaps
     * the icon.
     */
    private boolean isShowPassword = true;
    /**
     * The phone and hash of the most recent login request, kept so case 1 can save them together
     * with the server response.
     */
    private String mPasswordMd5 = "";
    private String mPhone = "";
    /**
     * Platform uid from the last authorization; a bound third-party login also stores it in place
     * of the password hash.
     */
    private String uin = "";
    private String name;
    private String iconurl;


    public static Fragment instanceFrag() {
        return new LoginFrag();
    }

    /**
     * Hides any loading indicator the host left running, for example on return from the platform
     * authorization screen; the host activity must be a BaseAc or the cast throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseAc) mContext).cancel();
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_login, null);
    }

    /**
     * Prefills the stored phone number and shows the clear icon with it; any exception while
     * reading the stored message is swallowed, leaving the field empty.
     */
    @Override
    protected void initViews(View rootView) {
        try {
            String phone = Params.getMessage(mContext).getPhoneNo();
            if (phone != null && !"".equals(phone)) {
                mEtPhone.setText(phone);
                mImgDel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void setAllClick() {
        mImgQQ.setOnClickListener(this);
        mImgWeChat.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);
        mShowPassword.setOnClickListener(this);
        mImgDel.setOnClickListener(this);
        // Keeps the clear icon visible only while the phone field holds text; tapping the icon
        // sets "", which lands here and hides it.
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
                    mImgDel.setVisibility(View.GONE);
                } else {
                    mImgDel.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * On key-down, Enter or D-pad centre in the password field acts like the login button and
     * consumes the event; every other key and every key-up returns false, so normal typing is
     * unaffected.
     */
    @Override
    protected void process() {
        mEtPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            // An empty loginType marks a password login; onComplete writes "1" or
                            // "0" for the social paths.
                            PreferencesUtils.setStringPreferences(mContext, "loginType", "");
                            startLogin();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every click, including the non-social ones, first installs a share config that asks for
        // authorization when fetching user info.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getActivity()).setShareConfig(config);
        switch (v.getId()) {
            case R.id.frag_login_img_qq:
                // The profile, or the error, comes back through umAuthListener.
                lanlatixApplication.mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.frag_login_img_wechat:
                lanlatixApplication.mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.frag_login_img_del:
                mEtPhone.setText("");
                break;
            case R.id.frag_login_tv_forget_password:
                Intent intent_for_got_password = new Intent(mContext, BindingSetPhoneAc.class);
                intent_for_got_password.putExtra("fromType",mContext.getResources().getString(R.string.setting_password));
                mContext.startActivity(intent_for_got_password);
                break;
            case R.id.frag_login_bt_login:
                PreferencesUtils.setStringPreferences(mContext, "loginType", "");
                startLogin();
                break;
            case R.id.frag_login_img_show_password:
                // When true the password is shown as plain text; otherwise it goes back to masked
                // dots.
                if (isShowPassword) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mShowPassword.setImageResource(R.drawable.ic_password_no_show);
                    isShowPassword = false;
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mShowPassword.setImageResource(R.drawable.ic_show_password);
                    isShowPassword = true;
                }
                break;

        }
    }


    /**
     * Checks run in order: empty phone, empty password, then a password under 6 characters; the
     * first that fails shows a toast and sends nothing, so "12345" gets the third toast. Only
     * input that passes all three is saved and sent.
     */
    private void startLogin() {
        if (mEtPhone.getText().toString().equals("")) {
            MyToast.showShort(mContext, "请输入您的手机号");
        } else if (mEtPassword.getText().toString().equals("")) {
            MyToast.showShort(mContext, "请输入密码");
        } else if (mEtPassword.getText().toString().length() < 6) {
            MyToast.showShort(mContext, "输入的密码不少于6位");
        } else {
            mPhone = mEtPhone.getText().toString();
            mPasswordMd5 = MD5.encryption(mEtPassword.getText().toString());
            ApkInstaller.saveAccount(mContext, mPhone, mPasswordMd5);
            // Tagged 1, so its response is handled by case 1 of httpOnSuccess.
            HttpHelper.request((Activity) mContext, 1, 1, Parameters.PersonMessage(mPhone, mPhone), this);
        }
    }


    @Override
    public void httpOnSuccess(String msg, int code) {
        // Code 1 is the account login response; code 2 is the third-party binding status sent from
        // onComplete.
        switch (code) {
            case 1:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg);
                    int errorCode = jsonObject.getInt("errorCode");
                    // errorCode 0 saves the phone, hash and raw response, opens MainActivity and
                    // finishes the host activity, so Back does not return to this screen. A JSON
                    // parse error is only printed.
                    if (errorCode == 0) {
                        ApkInstaller.saveLoginInfo((Activity) mContext, mPhone, mPasswordMd5,msg);
                        Intent loginIn = new Intent();
                        loginIn.setClass(mContext, MainActivity.class);
                        mContext.startActivity(loginIn);
                        getActivity().finish();
                    } else {
                        // Any other errorCode shows the server's description text.
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    jsonObject = new JSONObject(msg);
                    int errorcode = jsonObject.getInt("errorCode");
                    if (errorcode == 0) {
                        String phone = jsonObject.getString("mobile");
                        String status = jsonObject.getString("status");
                        // status "0": the third-party account is already bound, log in with its phone number
                        if (status.equals("0")) {
                            mPhone = phone;
                            // Reuses the password path: the uid is saved as the hash, and request
                            // 1 then leads to case 1 as in a normal login.
                            mPasswordMd5 = uin;
                            ApkInstaller.saveAccount(mContext, mPhone, mPasswordMd5);
                            ((BaseAc) mContext).loading();
                            HttpHelper.request((Activity) mContext, 1, 1, Parameters.PersonMessage(mPhone, mPhone), this);
                        } else {
                            // Any status other than "0" opens the phone-binding screen, passing
                            // the profile fields and the map's toString text so the account can be
                            // linked to a phone.
                            Intent binding_phone = new Intent(mContext, BindingSetPhoneAc.class);
                            binding_phone.putExtra("fromType",mContext.getResources().getString(R.string.binding_phone));
                            binding_phone.putExtra("map", mMap.toString());
                            binding_phone.putExtra("uin", uin);
                            binding_phone.putExtra("name", name);
                            binding_phone.putExtra("iconurl", iconurl);
                            mContext.startActivity(binding_phone);
                        }
                    } else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failures show nothing, and neither these callbacks nor the start and loading ones hide the
     * loading indicator.
     */
    @Override
    public void httpOnFailure(String error, int code) {

    }

    @Override
    public void httpOnStart(int code) {
    }

    @Override
    public void httpOnLoading(int code) {
    }


    /**
     * Shared by the QQ and WeChat buttons, so the platform argument is the only way to tell them
     * apart.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("登录开始", "onStart");
            ((BaseAc) mContext).loading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            cancel();
            LogUtils.d(TAG, "onComplete:" + platform);
            // "1" means QQ; any other platform, which from this screen's buttons can only be
            // WeChat, is stored as "0".
            if (platform == SHARE_MEDIA.QQ) {
                PreferencesUtils.setStringPreferences(mContext, "loginType", "1");
            } else {
                PreferencesUtils.setStringPreferences(mContext, "loginType", "0");
            }
            uin = data.get("uid");
            name = data.get("name");
            iconurl = data.get("iconurl");
            mMap = data;
            ((BaseAc) mContext).loading();
            // The loginType just written is read back as the second argument of the status check,
            // which is sent with code 2.
            HttpHelper.request((Activity) mContext, 2, 2, Parameters.thridLoginStatus(data.get("uid"), PreferencesUtils.getStringPreference(mContext, "loginType", "")), LoginFrag.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.d(TAG, "onError:" + t.toString());
            ((BaseAc) mContext).cancel();
            // Only errors whose text contains "2008" get a toast; all others are just logged with
            // the indicator hidden.
            if (t.toString().contains("2008")) {
                MyToast.showShort(mContext, "没有安装该应用~");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancelled authorization only logs and hides the loading indicator.
            LogUtils.d(TAG, "onCancel");
            ((BaseAc) mContext).cancel();
        }
    };
}
