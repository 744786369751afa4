/*
 * Asks the user to confirm, then sends one of two server requests that clear messages: one for
 * finished and canceled ad messages, one for spot-sent messages. Both text views use the activity
 * as their click listener, and widgetClick picks the path by the clicked view's id. The device
 * type is read once in onCreate and gates the spot-message path, and the stored login type blocks
 * that path a second time. Each request's callback shows the server's description and closes the
 * screen only when errorCode is 0.
 */
package com.evmetro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息管理
 */
public class MassagsSting extends SwipeBackActivity {
    @ViewInject(R.id.massage_circle)
    TextView circleButton;//广告信息
    @ViewInject(R.id.massage_hair)
    TextView hairButton;//点发消息

    private String deviceType;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massags_sting);
        finishThisActivity();
        this.setTitle("消息管理");
        context = this;
        // Read only here, so a device bound from another screen is not seen until this activity is
        // created again.
        deviceType = Params.getMessage(context).getDeviceType();
        // Listeners are bound after context and deviceType are set, so widgetClick never runs with
        // either unset.
        bindClickListeners();
    }

    public void bindClickListeners() {
        circleButton.setOnClickListener(this);
        hairButton.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.massage_circle://广告信息
                // The anonymous listener is built and called at once with the same view, so the
                // dialog opens on this click and nothing stays registered.
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SureDialog dialog = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {
                            @Override
                            public void setOnClick() {
                                // The request starts only from the confirm callback; closing the
                                // dialog any other way sends nothing.
                                clearFinishedAdMessages();
                            }
                        });
                        // show() comes first and the title, content and button text are set on the
                        // dialog after it is showing.
                        dialog.show();
                        dialog.setTitle("是否确认?");
                        dialog.setContent("清除已完成和已取消的广告消息");
                        dialog.setSure("确认");
                    }
                }.onClick(v);
                break;
            case R.id.massage_hair:
                // Checked before the login type: a device type of "0" only shows the bind-a-device
                // hint and sends nothing.
                if ("0".equals(deviceType)) {
                    MyToast.showShort2(context, "您还没有绑定的设备，请到个人中心绑定!");
                } else {
                    // Re-read at click time rather than cached; a type of "0" only shows a toast
                    // and sends nothing.
                    if (Params.getMessage(context).getType().equals("0")) {
                        MyToast.showShort(context, "关联的设备不能进行此项操作！");

                    } else {
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SureDialog dialog = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {
                                    @Override
                                    public void setOnClick() {
                                        clearSpotMessages();
                                    }
                                });
                                dialog.show();
                                dialog.setTitle("是否确认?");
                                dialog.setContent("清除点发消息");
                                dialog.setSure("确认");
                            }
                        }.onClick(v);
                    }
                }


                break;
        }
    }

    /**
     * Posts Parameters.spotMasge() through HttpContent, with the callbacks below driving the
     * loading state and the result.
     */
    public void clearSpotMessages() {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String result) {
                // cancel() runs before parsing, so the state started by loading() in onLoading
                // ends even when the body is not valid JSON.
                cancel();
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    // description is read before errorCode, so a reply without description throws
                    // here and the screen stays open.
                    MyToast.showShort(context, obj.getString("description"));
                    int errorCode = obj.getInt("errorCode");
                    if (errorCode == 0) {
                        // On success a flag is stored in preferences, which outlives this
                        // activity, before finish(); any other code leaves the screen open.
                        PreferencesUtils.setBooleanPreference(context,"isClearSpot",true);
                        finish();
                    }
                } catch (JSONException e) {
                    // A parse error is only printed, and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the message goes to cancel(errorMsg) and no toast is shown here.
                cancel(errorMsg);
            }
        };

        HttpContent content = new HttpContent(context, httpResult);
        content.postHttp(Parameters.spotMasge());

    }


    /**
     * Follows the same flow as clearSpotMessages but posts Parameters.dekeeteCirl() and sets no
     * preference on success.
     */
    public void clearFinishedAdMessages() {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String result) {
                cancel();
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    MyToast.showShort(context, obj.getString("description"));
                    int errorCode = obj.getInt("errorCode");
                    if (errorCode == 0) {
                        finish();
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
                loading();
            }

            @Override
            public void onFailure(String errorMsg) {
                cancel(errorMsg);
            }
        };

        HttpContent content = new HttpContent(context, httpResult);
        content.postHttp(Parameters.dekeeteCirl());
    }


}
