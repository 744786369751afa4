/*
 * Collects an email address for an application-detail request and submits it. onCreate fills the
 * field from the preference stored under "EMAIL" and keeps the messageID extra. A click validates
 * the address, and submitApplication then posts the user id, the message id and the email. On
 * errorCode 0 the email is saved back to the preference and the page closes, so the next visit
 * starts with the last accepted address.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class AplyDetail extends SwipeBackActivity {
    @ViewInject(R.id.email)
    EditText emailEdit;
    /**
     * Read from the "messageID" extra; it is null if the launching Intent did not set it.
     */
    private String messageId;
    private final String emailKey = "EMAIL";
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applicationdetails);
        context = this;
        setTitle("申请明细");//自定义actionbar title
        finishThisActivity();
        String email = PreferencesUtils.getStringPreference(context, emailKey, "");
        emailEdit.setText(email);
        Intent intent = getIntent();
        messageId = intent.getStringExtra("messageID");
        Button send_Button = (Button) findViewById(R.id.send);
        send_Button.setOnClickListener(this);
    }

    public boolean isValidEmail(String email) {
        String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern reg = Pattern.compile(check);
        Matcher matcher = reg.matcher(email);
        return matcher.matches();
    }

    protected void submitApplication() {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {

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
                    String description = object.getString("description");
                    // The description is shown for every response that parses, whether it
                    // succeeded or not.
                    MyToast.showShort(context, description);
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        // The email is saved only on success, so a rejected address does not
                        // replace the stored one.
                        PreferencesUtils.setStringPreferences(context, emailKey, emailEdit.getText().toString());
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                cancel(result);
            }
        };

        HttpContent httpContent = new HttpContent(context, callback);
        httpContent.postHttp(Parameters.aplydetail(Params.getMessage(context).getUserId(), messageId, emailEdit
                .getText().toString()));
    }

    @Override
    public void widgetClick(View v) {
        // Every click on this page arrives here, and only the send button is registered. The
        // checks run in order: empty, then format, then the 500-character limit.
        String aply = emailEdit.getText().toString();
        if ("".equals(aply)) {
            MyToast.showShort(context, "请输入你的邮箱地址!");
            return;
        } else {
            if (isValidEmail(aply)) {
                if (aply.length() > 500) {
                    MyToast.showShort(context, "邮箱的最大长度为500个字符!");
                    return;
                }
                submitApplication();
            } else {
                MyToast.showShort(context, "请输入正确的邮箱地址!");
                return;
            }
        }
    }

}
