/*
 * Screen that binds a device code to a car plate for the current user. The plate joins the
 * province label (chosen in CarCodeName, request 4) with the typed plate text. The device code is
 * typed, or filled in from a QR scan (CaptureActivity, request 1). submitBinding checks both
 * inputs, then postBinding sends the user id, device code and plate. Once the server accepts, the
 * screen returns SIN and CODE to its caller with result code 0 and saves a bind flag. The
 * action-bar button opens Relinquishment (request 2), and any data it returns also closes this
 * screen.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.capturescrencode.CaptureActivity;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.CleanableEditText;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SuccessBindDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.mallAcs.CardNumberAc;
import com.utils.ApkInstaller;
import com.utils.PlateValidator;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 绑定页面
 */
public class Bingding extends SwipeBackActivity {

    /**
     * Province label plus typed plate, e.g. "渝" + "A12345" gives "渝A12345". Set in submitBinding,
     * before the letter check.
     */
    String bindCode;// 车牌号
    @ViewInject(R.id.editText1)
    CleanableEditText deviceCodeInput;// 请输入设备编号
    @ViewInject(R.id.bingding_bangding)
    RelativeLayout scanLayout;

    Context context;
    /**
     * Device code copied at submit, only after all checks pass. It is sent to the server and
     * returned as the SIN extra.
     */
    String sin;

    @ViewInject(R.id.textviewjianchen)
    TextView provinceText;

    @ViewInject(R.id.carids)
    EditText plateNumberInput;// 输入车牌号

    private String validPlateLetters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjklmnpqrstuvwxyz";

    /**
     * Pattern: one CJK character, one letter, four letters, digits or underscores, then one last
     * letter, digit, underscore or CJK character.
     */
    private String plateRegex = "[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\\u4e00-\\u9fa5]$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bingding);
        context = this;

        setTitle("绑定路怒宝");
        finishThisActivity();

        // Pressing Done on the keyboard of the device-code field submits just like the confirm
        // button.
        deviceCodeInput.setOnKeyboardDoneListener(new CleanableEditText.OnKeyboardDoneListener() {
            @Override
            public void OnClickKeyboardDone() {
                submitBinding();
            }
        });


        scanLayout.setOnClickListener(this);

        plateNumberInput.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Strips every space as it is typed or pasted, e.g. "A1 2" becomes "A12". setText
                // fires this listener again, but the new text has no space, so it does not loop.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    plateNumberInput.setText(str1);
                    plateNumberInput.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.addAction(new ActionBar.Action() {

            @Override
            public int getDrawable() {
                return 0;
            }

            @Override
            public void performAction(View view) {
                // Ignores taps that come too quickly after the last one, so Relinquishment is not
                // opened twice.
                if (CardNumberAc.ClickThrottle.isRapidClick()) {
                    return;
                }
                // Request code 2 is handled in onActivityResult, which closes this screen when
                // data comes back.
                startActivityForResult(new Intent(context, Relinquishment.class), 2);
            }

        }, R.layout.save, "关联设备");
    }

    /**
     * Builds a five-digit string. The first digit is (int)(random*9+1), which is 1 to 9, so there
     * is no leading zero. Four more digits of 0 to 9 follow, giving values from 10000 to 99999,
     * e.g. "30718".
     */
    public String generateRandomCode() {
        String code = "" + (int) (Math.random() * 9.0 + 1.0); // 产生第一位设备编号
        for (int i = 0; i < 4; i++) {
            code += (int) (Math.random() * 10);
        }
        return code;
    }

    // 验证并提交绑定
    private void submitBinding() {
        String code = plateNumberInput.getText().toString();

        // When PlateValidator rejects the text, nothing is sent from here.
        if (!PlateValidator.check(code)) {
            return;
        }

        String dCode = deviceCodeInput.getText().toString();
        // When Params.HaveSpace returns true for the device code, the user is asked for the code
        // and nothing is sent.
        boolean isHaveSpace = Params.HaveSpace(dCode);
        if (isHaveSpace) {
            MyToast.showShort(context, "请输入设备编号!");
            return;
        }

        bindCode = provinceText.getText() + code;

        // Looks only at the first typed character. "A12345" passes, while "I12345" or "812345"
        // gets the example prompt.
        if (!validPlateLetters.contains(code.substring(0, 1))) {
            MyToast.showShort(context, "请输入正确的车牌号如:渝A12345");
            return;
        }

        this.sin = dCode;
        postBinding();
    }

    /**
     * Whole-string match: one CJK character, one letter, four letters, digits or underscores, then
     * one letter, digit or underscore. "渝A12345" matches, "A12345" does not.
     */
    public boolean isValidPlate(String plate) {
        String regex = "^[\\u4e00-\\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9]$";
        return Pattern.compile(regex).matcher(plate).matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 is the QR scan result, 2 is Relinquishment and 4 is the province picker; other codes
        // are ignored.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String result = data.getStringExtra("result");
                    if (result != null) {
                        deviceCodeInput.setText(result);
                    }
                }
                break;
            case 2: // 关联设备
                // Any non-null data from Relinquishment closes this screen; a null result keeps it
                // open.
                if (data != null) {
                    finish();
                }
                break;
            case 4:
                if (data != null) {
                    String name = data.getStringExtra("name");
                    provinceText.setText(name);
                }
                break;
        }
    }

    // 提交设备绑定请求
    private void postBinding() {
        HttpContent.HttpostResult net = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String res) {
                // Ends the loading state begun in onLoading, before the reply is parsed.
                Bingding.this.cancel();
                try {
                    JSONObject json = new JSONObject(res);
                    String des = json.getString("description");
                    if (json.getInt("errorCode") == 0) {
                        String bindingMessage = json.getString("bindingMessage");
                        // An empty bindingMessage finishes at once. Otherwise the message is shown
                        // in a dialog, and the screen finishes only when the dialog's callback
                        // runs.
                        if ("".equals(bindingMessage)) {
                            MyToast.showShort(context, des);
                            Intent intent = new Intent();
                            intent.putExtra("SIN", sin);
                            intent.putExtra("CODE", bindCode);
                            // Result code 0 carries the device code as SIN and the full plate as
                            // CODE back to the caller.
                            setResult(0, intent);
                            ApkInstaller.saveBindFlag("1", context);
                            finish();
                        } else {
                            SuccessBindDialog dialog = new SuccessBindDialog(context, R.style.MyDialog, new SuccessBindDialog.onSuccessBind() {
                                @Override
                                public void setOnBind() {
                                    Intent intent = new Intent();
                                    intent.putExtra("SIN", sin);
                                    intent.putExtra("CODE", bindCode);
                                    setResult(0, intent);
                                    ApkInstaller.saveBindFlag("1", context);
                                    finish();
                                }
                            });
                            dialog.show();
                            // The title is set after show(), and it carries the server's
                            // bindingMessage.
                            dialog.setTitle(bindingMessage);
                        }
                    } else {
                        MyToast.showShort(context, des);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                Bingding.this.loading();
            }

            @Override
            public void onFailure(String faile) {
                Bingding.this.cancel(faile);
            }
        };

        HttpContent sa = new HttpContent(Bingding.this, net);
        // The user id comes from the stored user message and is sent along with the device code
        // and plate.
        sa.postHttp(Parameters.Binding(Params.getMessage(Bingding.this)
                .getUserId(), sin, bindCode));

    }


    @Override
    public void widgetClick(View v){
        switch (v.getId()){
            case R.id.bingding_bangding://扫描二维码设备绑定
                // Checks permission first, then whether the camera can really be opened; either
                // failure shows the same prompt.
                if (!Params.isCAMERA(Bingding.this)) {// 判断相机权限
                    MyToast.showShort(context, getResources().getString(R.string.nocamin));
                    return;
                }

                if (isCameraAvailable()) {// 判断相机是否能正常打开
                    startActivityForResult(new Intent(context, CaptureActivity.class), 1);// 相机开启
                } else {
                    MyToast.showShort(context, getResources().getString(R.string.nocamin));
                }
                break;
            case R.id.rela_cardcode:
                // Request code 4 puts the chosen name into provinceText.
                startActivityForResult(new Intent(context, CarCodeName.class), 4);
                break;
            case R.id.sureaply://确定绑定
                submitBinding();
                break;
        }
    }


    /**
     * 是否能打开相机
     */
    public boolean isCameraAvailable() {
        // Opening the camera and applying its parameters is the test of whether it works. Any
        // exception means false.
        Camera camera = null;
        boolean isCanOpen = false;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            isCanOpen = true;
        } catch (Exception e) {
            isCanOpen = false;
        }
        // Releases the camera whenever it was opened, so CaptureActivity can open it next.
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanOpen;
    }


}
