/*
 * Screen for editing an emergency contact. onCreate fills the phone field, the SMS field and the
 * notify toggle from intent extras. Two listeners keep the string flags isSelected and notivity
 * matched to the checkbox and the toggle. widgetClick validates input only while the toggle is on,
 * then sendUrgent posts the texts, both flags, the CODE extra and Constant.isBluetooth. On
 * errorCode 0 the values go back to the caller with result code 2 and the screen closes.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.lanlatix.constant.Constant;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class Urgent extends SwipeBackActivity {

    @ViewInject(R.id.togglebutton)
    ToggleButton tb;
    @ViewInject(R.id.urgentphone)
    EditText urgentphoneet;
    @ViewInject(R.id.urgenttext)
    EditText urgenttextet;
    @ViewInject(R.id.fontsche)
    CheckBox fontscheedt;
    private Context context;
    /**
     * Holds the CODE extra from the starting intent, sent unchanged with the request. It is null
     * if the caller gave none.
     */
    private String code;
    /**
     * Sent as-is. The listener below sets it to "1" while the checkbox is unchecked and "0" once
     * it is checked. It starts at "1" and is not read from the intent, so it changes only when the
     * checkbox fires a change.
     */
    String isSelected = "1";
    /**
     * Holds "1" while the notify toggle is on and "0" otherwise; onCreate seeds it from the notify
     * extra.
     */
    private String notivity = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urgent);
        setTitle("紧急联系");
        finishThisActivity();
        context = this;
        code = getIntent().getStringExtra("CODE");
        String phone = getIntent().getStringExtra("phone");
        if (phone != null && !"".equals(phone)) {
            urgentphoneet.setText(phone);
        }
        String sms = getIntent().getStringExtra("SMS");
        if (sms != null && !"".equals(sms)) {
            urgenttextet.setText(sms);
        }
        String selector = getIntent().getStringExtra("notify");
        // Only the exact string "1" turns the toggle on. A null or any other value leaves it off,
        // with notivity still "0".
        if ("1".equals(selector)) {
            // The toggle listener is attached further down, so this call does not update notivity;
            // the next line sets it by hand.
            tb.setChecked(true);
            notivity = "1";
        } else {
            tb.setChecked(false);
        }
        fontscheedt.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The mapping is inverted: a checked box sends "0" and an unchecked box sends
                    // "1".
                    isSelected = "0";
                } else {
                    isSelected = "1";
                }
            }
        });
        tb.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    notivity = "1";
                } else {
                    notivity = "0";
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        final String phone = urgentphoneet.getText().toString();
        final String sms = urgenttextet.getText().toString();
        // Validation runs only with notification on. With it off, an empty or long phone or
        // message is posted unchecked.
        if (tb.isChecked()) {
            // Length counts characters, not digits: 11 characters pass and 12 fail. Too long is
            // reported before empty.
            if (phone.length() > 11) {
                MyToast.showShort(context, "电话的最大长度为11个字符!");
                return;
            }
            if (phone.length() == 0) {
                MyToast.showShort(context, "请输入紧急联系人");
                return;
            }
            // An empty message and one over 50 characters get the same message; exactly 50
            // characters is allowed.
            if (sms.length() == 0 || sms.length() > 50) {
                MyToast.showShort(context, "短信内容最大内容为50字符!");
                return;
            }
        }
        sendUrgent(phone, sms);
    }

    private void sendUrgent(final String phone, final String sms) {
        HttpContent.HttpostResult content = new HttpContent.HttpostResult() {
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
                    JSONObject jsonObject = new JSONObject(result);
                    MyToast.showShort(context, jsonObject.getString("description"));
                    // The description has already been toasted whatever the code is; only code 0
                    // returns data.
                    int errorCode = jsonObject.getInt("errorCode");
                    if (errorCode == 0) {
                        // The result uses the keys "phone", "sms", "isSelected" and "notivity".
                        // The incoming extras were "SMS" and "notify", so the caller must read the
                        // new names.
                        Intent intent = new Intent();
                        intent.putExtra("phone", phone);
                        intent.putExtra("sms", sms);
                        intent.putExtra("isSelected", isSelected);
                        intent.putExtra("notivity", notivity);
                        // The result is set only on success; leaving any other way ends with the
                        // default cancelled result.
                        setResult(2, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                cancel(msg);
            }
        };
        String userId = Params.getMessage(context).getUserId();
        // The argument order is user id, code, phone, isSelected, Bluetooth flag, sms, notivity.
        String uri = Parameters.setUrgent(userId, code, phone, isSelected, Constant.isBluetooth, sms, notivity);
        HttpContent httpContent = new HttpContent(context, content);
        httpContent.postHttp(uri);
    }
}
