/*
 * Lets the user pick one of four brightness levels (25, 50, 75, 100) or switch the light off, then
 * applies the choice. onCreate reads the serial number, plate code and current brightness from the
 * launching intent and draws the starting state. widgetClick changes the shared fields lightIndex,
 * brightness and lightOff, and the confirm button calls sendBrightness. sendBrightness writes the
 * value over Bluetooth when connected and posts it to the server. Only a server reply with
 * errorCode 0 ends the screen, returning the brightness to the caller.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SelvaFen.BluetoothOrderSender;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

//选择灯光亮度的界面
public class ChoiceLight extends SwipeBackActivity{

    @ViewInject(R.id.togglebutton) ImageView toggleButton;
    @ViewInject(R.id.carcode) TextView carCode;
    @ViewInject(R.id.sure) Button sureButton;
    Context context;
    @ViewInject(R.id.checkimage1) ImageView checkImage1;
    @ViewInject(R.id.checkimage2) ImageView checkImage2;
    @ViewInject(R.id.checkimage3) ImageView checkImage3;
    @ViewInject(R.id.checkimage4) ImageView checkImage4;
    @ViewInject(R.id.nolight) LinearLayout noLightLayout;
    /**
     * Holds the four level indicators in level order, so index i pairs with checkedDrawables[i],
     * uncheckedDrawables[i] and brightnessLevels[i].
     */
    ImageView[] checkImages;
    /**
     * Last chosen level, 0 to 3; kept while the light is off so that switching it back on restores
     * that level.
     */
    int lightIndex;
    private String sn;
    /**
     * Value sent and returned: 0 when off, otherwise one entry of brightnessLevels.
     */
    private int brightness;
    boolean lightOff = false;
    int[] checkedDrawables = new int[]{R.drawable.light1check,R.drawable.light2check,
                                        R.drawable.light3check,R.drawable.light4check};
    int[] uncheckedDrawables = new int[]{R.drawable.light1uncheck,R.drawable.light2uncheck,
            R.drawable.light3uncheck,R.drawable.light4uncheck};
    private int[] brightnessLevels = new int[]{25, 50, 75, 100};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choicelight);
        context = this;
        // Filled here, before any setLightLevel call below, because setLightLevel loops over this
        // array and would fail on null entries.
        checkImages = new ImageView[4];
        checkImages[0] = checkImage1;
        checkImages[1] = checkImage2;
        checkImages[2] = checkImage3;
        checkImages[3] = checkImage4;
        setTitle("调节亮度");
        finishThisActivity();
        sureButton.setOnClickListener(this);
        Intent getIntent = getIntent();
        sn = getIntent.getStringExtra("sn");
        String plateCode = getIntent.getStringExtra("plateCode");
        carCode.setText(plateCode + "/" + sn);
        // A missing extra reads as 0 and is treated as light off.
        brightness = getIntent.getIntExtra("brightness", 0);
        if(brightness == 0){
            // Off: level 1 is preselected so that switching on later gives 50. brightness is then
            // reset to 0, because setLightLevel has just set it to 50.
            setLightLevel(1);
            brightness = 0;
            lightOff = true;
            // While off, the toggle shows its checked image and the level row is hidden.
            toggleButton.setImageResource(R.drawable.toggle_btn_checked);
            noLightLayout.setVisibility(View.GONE);

        }else {
            // Maps 25, 50, 75 and 100 to levels 0 to 3; for example, 75 gives (75-25)/25 = 2.
            // Integer division moves other values down into a level, so 60 gives 1 (50) and 1 to
            // 24 give 0, while 125 or more give an index past the four levels.
            int level = (brightness - 25)/25;
            setLightLevel(level);
            lightOff = false;
            toggleButton.setImageResource(R.drawable.toggle_btn_unchecked);
            noLightLayout.setVisibility(View.VISIBLE);

        }

        toggleButton.setOnClickListener(this);


    }
    //发送蓝牙亮度，发送服务器信息
    private void sendBrightness() {
        // The Bluetooth command goes only when a connection exists; the server post below happens
        // either way.
        if(Params.getConntectBuletoothStatus()){
            BluetoothOrderSender.setBrightness(brightness);
        }
        HttpContent.HttpostResult httpIntf = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);
                    // The server's description is shown only when Bluetooth is not connected, so a
                    // connected user sees no toast here.
                    if(!Params.getConntectBuletoothStatus()){
                        MyToast.showShort(context, json.getString("description"));
                    }

                    // Any other errorCode, or a reply that is not valid JSON, leaves the screen
                    // open so the user can confirm again.
                    if (json.getInt("errorCode") == 0) {
                        finishWithResult();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String exception) {
                cancel(exception);
            }
        };
        HttpContent httpContent = new HttpContent(context, httpIntf);
        // brightness travels as a decimal string, for example "0" for off or "75".
        httpContent.postHttp(Parameters.ChangeLight(sn, brightness + ""));
    }
    //返回调节的亮度
    private void finishWithResult(){
        Intent intent  = new Intent();
        intent.putExtra("brightness", brightness);
        // Result code 0 carries the same brightness that was just sent, in the "brightness" extra.
        setResult(0, intent);
        finish();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.linlayoutlight1:
            // Level taps are ignored while the light is off.
            if(!lightOff){
                setLightLevel(0);
            }
                break;
            case R.id.linlayoutlight2:
                if(!lightOff){
                    setLightLevel(1);
                }
                break;
            case R.id.linlayoutlight3:
                if(!lightOff){
                    setLightLevel(2);
                }
                break;
            case R.id.linlayoutlight4:
                if(!lightOff){
                    setLightLevel(3);
                }
                break;
            case R.id.togglebutton:
                if(lightOff){
                    // Switching on restores the remembered level, so lightIndex 2 gives 75; the
                    // indicators are not redrawn because they still show that level.
                    brightness = brightnessLevels[lightIndex];
                    lightOff = false;
                    toggleButton.setImageResource(R.drawable.toggle_btn_unchecked);
                    noLightLayout.setVisibility(View.VISIBLE);

                }else {
                    lightOff = true;
                    toggleButton.setImageResource(R.drawable.toggle_btn_checked);
                    // Off sends 0 but keeps lightIndex, so the next switch-on returns to the same
                    // level.
                    brightness = 0;
                    noLightLayout.setVisibility(View.GONE);

                }

                break;
        case R.id.sure:
            // Nothing is applied or returned until this confirm tap; level and toggle clicks only
            // change local state.
            sendBrightness();
            break;
        }
    }
    /**
     * Takes a level from 0 to 3, records it, sets brightness to the matching value and draws only
     * that indicator as checked. It is called by onCreate and the four level clicks. It does not
     * touch lightOff, so a caller that means off must reset brightness afterwards, as onCreate
     * does.
     */
    public void setLightLevel(int level){
        lightIndex = level;
        brightness = brightnessLevels[level];
        for (int i=0; i < checkImages.length; i++){
            if(level == i){
                checkImages[i].setImageResource(checkedDrawables[i]);
            }else{
                checkImages[i].setImageResource(uncheckedDrawables[i]);
            }
        }
    }
}
