/*
 * Lets the user edit the display settings of a chosen device; the settings are loaded from the
 * server and sent back to it. loadSettings fetches the device, font, scroll-mode, scroll-speed and
 * color lists, builds one row of radio buttons per setting, and takes the first device's stored
 * values as the current selection. Tapping the device row opens TypeChoice in mode "1"; its result
 * in onActivityResult replaces the selection and rechecks every row through the select methods.
 * The selected* fields are the shared state: radio taps and picker results write them, and
 * submitSettings reads them to post the settings and, while Bluetooth is connected, to send them
 * to the device.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelvaFen.BluetoothOrderSender;
import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.ColorModel;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.FontsModle;
import com.lanlatix.bean.ScrollModle;
import com.lanlatix.bean.ScrollSpeedModle;
import com.lanlatix.constant.Constant;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class TypeFace extends SwipeBackActivity {
    Context context;
    /**
     * These lists are parsed in loadSettings. For each list, item i matches child i of its layout,
     * and the click handlers and select methods rely on that.
     */
    List<FontsModle> fontsList;
    List<DeviceScrollModle> deviceList;
    private List<ScrollModle> scrollModeList;
    private List<ScrollSpeedModle> scrollSpeedList;
    private List<ColorModel> colorList;
    /**
     * Device row. Its click opens the picker, and its text shows the chosen plate code and serial
     * number.
     */
    @ViewInject(R.id.relaxiaoxi)
    RelativeLayout deviceLayout;
    @ViewInject(R.id.choiceshebei)
    TextView deviceText;
    @ViewInject(R.id.textviewmessagenumber)
    TextView messageNumberText;
    @ViewInject(R.id.fontsche)
    CheckBox fontsCheckBox;
    @ViewInject(R.id.typelayout)
    LinearLayout typeLayout;
    @ViewInject(R.id.scrolllayout)
    LinearLayout scrollLayout;
    @ViewInject(R.id.speedlayout)
    LinearLayout speedLayout;
    @ViewInject(R.id.colorlayout)
    LinearLayout colorLayout;

    /**
     * Sent as the display flag in submitSettings. The fonts checkbox listener updates it.
     */
    String showFlag = "0";
    /**
     * Type codes of the current choice; empty means not yet chosen. Send refuses to submit while
     * any of these except selectedColor is empty.
     */
    String selectedSn = "";
    String selectedFontsType = "";
    String selectedScrollMode = "";
    String selectedScrollSpeed = "";
    String selectedColor = "";
    /**
     * One LayoutParams object is shared by every inflated radio button.
     */
    private LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.typeface);
        context = this;
        // The margins must be set before loadSettings inflates buttons with these params. In
        // pixels: 10 left, top and bottom, none on the right.
        buttonParams.setMargins(10, 10, 0, 10);
        setTitle("显示设置");
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);

        deviceLayout.setOnClickListener(this);
        fontsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends "0" and unchecked sends "1". The listener runs only when the state
                // changes, so the initial "0" holds until the box is toggled.
                if (isChecked) {
                    showFlag = "0";
                } else {
                    showFlag = "1";
                }
            }
        });
        //获取信息
        loadSettings();
    }

    @Override
    public void widgetClick(View v) {
        // Branches on the clicked view's id. Only the device row and the send button are handled.
        switch (v.getId()) {
            case R.id.relaxiaoxi:
                // Blocks the picker until loadSettings has parsed a non-empty device list. The
                // select methods used in onActivityResult need the other lists that the same
                // onSuccess call parses.
                if (deviceList == null || deviceList.size() == 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.putExtra("Sn", selectedSn);
                // The cast compiles for any List. At run time, the list and its DeviceScrollModle
                // items must be Serializable for putExtra to carry them.
                intent.putExtra("device", (Serializable) deviceList);
                intent.setClass(context, TypeChoice.class);
                // Request code 0 is the one onActivityResult checks.
                startActivityForResult(intent, 0);
                break;
            case R.id.send:
                // Color is not required. Font, scroll and speed must be chosen, and these codes
                // are passed to Integer.parseInt in submitSettings.
                if ("".equals(selectedSn) || "".equals(selectedFontsType) || "".equals(selectedScrollMode) || "".equals(selectedScrollSpeed)) {
                    return;
                }
                submitSettings();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not tested because TypeChoice answers with 0. A null data Intent means the
        // picker closed without a choice, e.g. by back press, and the current selection is kept.
        if (requestCode == 0) {
            if (data != null) {
                String PlateCode = data.getStringExtra("PlateCode");
                selectedSn = data.getStringExtra("Sn");
                deviceText.setText(PlateCode + "/" + selectedSn);
                selectedFontsType = data.getStringExtra("FontsType");
                selectedScrollMode = data.getStringExtra("Scroll");
                selectedScrollSpeed = data.getStringExtra("Speed");
                selectedColor = data.getStringExtra("Color");
                // Rechecks each row to match the chosen device's stored values; e.g. a device
                // whose Speed is "2" checks the speed button whose type is "2".
                selectFontsType(selectedFontsType);
                selectScrollMode(selectedScrollMode);
                selectScrollSpeed(selectedScrollSpeed);
                selectColor(selectedColor);
            }
        }
    }

    private void submitSettings() {
        // Send the settings to the device directly while Bluetooth is connected
        if (Params.getConntectBuletoothStatus()) {
            // Each code must be a decimal integer string. Any other text throws
            // NumberFormatException before the post is made.
            BluetoothOrderSender.sendDisplaySettings(Integer.parseInt(selectedFontsType),
                    Integer.parseInt(selectedScrollMode),Integer.parseInt(selectedScrollSpeed));
        }
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String data) {
                // Hides the loading indicator before parsing, so it closes even when the reply is
                // not valid JSON.
                cancel();
                try {
                    JSONObject object = new JSONObject(data);
                    MyToast.showShort(context, object.getString("description"));
                    // The server's description is shown in every case. The screen closes only when
                    // errorCode is 0.
                    if (object.getInt("errorCode") == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String data) {
                cancel(data);
            }

            @Override
            public void onStart() {

            }
        };
        // Sends the user id, the selected codes, showFlag and Constant.isBluetooth in one update
        // request.
        new HttpContent(context, result).postHttp(Parameters.updateCarFace(Params.getMessage(context).getUserId(), selectedSn, selectedFontsType, selectedScrollMode, selectedScrollSpeed, selectedColor, showFlag,Constant.isBluetooth));
    }

    public void loadSettings() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String data) {
                cancel();
                try {
                    JSONObject object = new JSONObject(data);
                    // A non-zero errorCode skips all parsing and only shows the description.
                    if (object.getInt("errorCode") == 0) {
                        JSONArray deviceListMap = object.getJSONArray("deviceListMap");
                        JSONArray fontsListMap = object.getJSONArray("fontsListMap");
                        // Font buttons are built before the default device is known, so none is
                        // checked here. selectFontsType checks one after the default has been set.
                        fontsList = JSON.parseArray(fontsListMap.toString(), FontsModle.class);
                        for (int i = 0; i < fontsList.size(); i++) {
                            // Inflating with a null parent drops the XML root's layout params, so
                            // buttonParams is applied next.
                            RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radiobutton, null);
                            button.setLayoutParams(buttonParams);
                            button.setText(fontsList.get(i).getFontsValue());
                            typeLayout.addView(button);
                            // Copies i into an effectively final local so the click listener can
                            // capture it.
                            final int finalI = i;
                            button.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Checks the tapped child and unchecks the rest, so the row
                                    // acts as a single choice. For example, tapping index 2 of
                                    // four checks child 2, unchecks children 0, 1 and 3, and
                                    // stores the type of fontsList.get(2).
                                    for (int j = 0; j < typeLayout.getChildCount(); j++) {
                                        RadioButton button1 = (RadioButton) typeLayout.getChildAt(j);
                                        if (finalI == j) {
                                            button1.setChecked(true);
                                            selectedFontsType = fontsList.get(finalI).getFontsType();
                                        } else {
                                            button1.setChecked(false);
                                        }
                                    }
                                }
                            });
                        }

                        // The first device becomes the default selection. An empty deviceListMap
                        // leaves no default selected.
                        deviceList = JSON.parseArray(deviceListMap.toString(), DeviceScrollModle.class);
                        if (deviceList != null && deviceList.size() > 0) {
                            deviceText.setText(deviceList.get(0).getPlateCode() + "/" + deviceList.get(0).getSn());
                            selectedSn = deviceList.get(0).getSn();
                            selectedFontsType = deviceList.get(0).getFonts();
                            selectedScrollMode = deviceList.get(0).getScrollMode();
                            selectedScrollSpeed = deviceList.get(0).getScrollSpeed();
                            selectedColor = deviceList.get(0).getScrollColor();
                        }
                        // Runs whether or not a device was found, checking the font row against
                        // the current selectedFontsType.
                        selectFontsType(selectedFontsType);

                        JSONArray scrollModeListMap = object.getJSONArray("scrollModeListMap");
                        JSONArray scrollSpeedListMap = object.getJSONArray("scrollSpeedListMap");
                        JSONArray scrollColorListMap = object.getJSONArray("scrollColorListMap");

                        scrollModeList = JSON.parseArray(scrollModeListMap.toString(), ScrollModle.class);
                        for (int i = 0; i < scrollModeList.size(); i++) {
                            RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radiobutton, null);
                            button.setLayoutParams(buttonParams);
                            button.setText(scrollModeList.get(i).getScrollModeValue());
                            scrollLayout.addView(button);
                            // Unlike the font row, these rows can be checked at creation, because
                            // the default device's values have already been set above.
                            if (selectedScrollMode.equals(scrollModeList.get(i).getScrollModeType())) {
                                button.setChecked(true);
                            }
                            final int finalI = i;
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int j = 0; j < scrollLayout.getChildCount(); j++) {
                                        RadioButton button1 = (RadioButton) scrollLayout.getChildAt(j);
                                        if (finalI == j) {
                                            button1.setChecked(true);
                                            // Stores the type code. The button shows the matching
                                            // value text.
                                            selectedScrollMode = scrollModeList.get(finalI).getScrollModeType();
                                        } else {
                                            button1.setChecked(false);
                                        }
                                    }
                                }
                            });
                        }

                        scrollSpeedList = JSON.parseArray(scrollSpeedListMap.toString(), ScrollSpeedModle.class);
                        for (int i = 0; i < scrollSpeedList.size(); i++) {
                            RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radiobutton, null);
                            button.setLayoutParams(buttonParams);
                            button.setText(scrollSpeedList.get(i).getScrollSpeedValue());
                            speedLayout.addView(button);
                            if (selectedScrollSpeed.equals(scrollSpeedList.get(i).getScrollSpeedType())) {
                                button.setChecked(true);
                            }
                            final int finalI = i;
                            button.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    for (int j = 0; j < speedLayout.getChildCount(); j++) {
                                        RadioButton button1 = (RadioButton) speedLayout.getChildAt(j);
                                        if (finalI == j) {
                                            button1.setChecked(true);
                                            selectedScrollSpeed = scrollSpeedList.get(finalI).getScrollSpeedType();
                                        } else {
                                            button1.setChecked(false);
                                        }
                                    }
                                }
                            });
                        }

                        // Colors use ColorModel's FontsValue for the label and its FontsType as
                        // the stored code.
                        colorList = JSON.parseArray(scrollColorListMap.toString(), ColorModel.class);
                        for (int i = 0; i < colorList.size(); i++) {
                            RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radiobutton, null);
                            button.setLayoutParams(buttonParams);
                            button.setText(colorList.get(i).getFontsValue());
                            colorLayout.addView(button);
                            if (selectedColor.equals(colorList.get(i).getFontsType())) {
                                button.setChecked(true);
                            }
                            final int finalI = i;
                            button.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    for (int j = 0; j < colorLayout.getChildCount(); j++) {
                                        RadioButton button1 = (RadioButton) colorLayout.getChildAt(j);
                                        if (finalI == j) {
                                            button1.setChecked(true);
                                            selectedColor = colorList.get(finalI).getFontsType();
                                        } else {
                                            button1.setChecked(false);
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        MyToast.showShort(context, object.getString("description"));
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing array is only logged. Any rows built before
                    // the error stay in place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String data) {
                cancel(data);
            }

            @Override
            public void onStart() {

            }
        };
        // Posts only the user id. The reply supplies every list shown on this screen.
        new HttpContent(context, result).postHttp(Parameters.getFonSet(Params.getMessage(context).getUserId()));
    }

    /**
     * Checks the font button whose type equals temType and unchecks the rest. A null temType
     * matches nothing and leaves every button unchecked. Button i is read as child i of
     * typeLayout, so the layout must hold the buttons in list order.
     */
    public void selectFontsType(String temType) {
        for (int i = 0; i < fontsList.size(); i++) {
            RadioButton button1 = (RadioButton) typeLayout.getChildAt(i);
            if (fontsList.get(i).getFontsType().equals(temType)) {
                button1.setChecked(true);
            } else {
                button1.setChecked(false);
            }
        }
    }

    /**
     * Applies the same rule as selectFontsType to the scroll-mode row, comparing ScrollModeType.
     */
    public void selectScrollMode(String temType) {
        for (int i = 0; i < scrollModeList.size(); i++) {
            RadioButton button1 = (RadioButton) scrollLayout.getChildAt(i);
            if (scrollModeList.get(i).getScrollModeType().equals(temType)) {
                button1.setChecked(true);
            } else {
                button1.setChecked(false);
            }
        }
    }

    /**
     * Applies the same rule to the speed row, comparing ScrollSpeedType.
     */
    public void selectScrollSpeed(String temType) {
        for (int i = 0; i < scrollSpeedList.size(); i++) {
            RadioButton button1 = (RadioButton) speedLayout.getChildAt(i);
            if (scrollSpeedList.get(i).getScrollSpeedType().equals(temType)) {
                button1.setChecked(true);
            } else {
                button1.setChecked(false);
            }
        }
    }

    /**
     * Applies the same rule to the color row, comparing each ColorModel's FontsType.
     */
    public void selectColor(String temType) {
        for (int i = 0; i < colorList.size(); i++) {
            RadioButton button1 = (RadioButton) colorLayout.getChildAt(i);
            if (colorList.get(i).getFontsType().equals(temType)) {
                button1.setChecked(true);
            } else {
                button1.setChecked(false);
            }
        }
    }

}
