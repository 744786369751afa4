/*
 * Screen where the user enters a device number and a plate number and submits them to bind the
 * device. The device field is filled from a QR scan (request 1). The plate field is filled from
 * SelectCarAc (request 3). The action-bar button opens Relinquishment (request 2), and any data it
 * returns closes this screen. On submit, both fields must be non-empty. Depending on the server
 * reply, the activity returns both values with result code 0 and saves a bind flag, either at once
 * or after the user confirms in a dialog that shows the existing-binding message.
 */
package com.evmetro.activity.myInfo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.base.BaseAc;
import com.lanlatix.capturescrencode.CaptureActivity;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SuccessBindDialog;
import com.evmetro.activity.R;
import com.evmetro.activity.Relinquishment;
import com.evmetro.activity.mallAcs.CardNumberAc;
import com.utils.ApkInstaller;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingAc extends BaseAc {

    /**
     * These fields are set by BindingAc$$ViewBinder, which assigns them by name. Renaming one
     * means changing the binder too.
     */
    @Bind(R.id.ac_binding_relate_scan)
    RelativeLayout mRelateScan;
    @Bind(R.id.ac_binding_et_dev)
    EditText mEtDev;
    @Bind(R.id.ac_binding_relate_dev)
    RelativeLayout mRelateDev;
    @Bind(R.id.ac_binding_et_plate)
    EditText mEtPlate;
    @Bind(R.id.ac_binding_relate_plate)
    RelativeLayout mRelatePlate;
    @Bind(R.id.ac_binding_scan_small)
    ImageView mImgScanSmall;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_binding);
        setTitle("绑定路怒宝");
        finishThisActivity();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void process() {

    }

    @Override
    protected void setAllClick() {
        // The action-bar button added here opens Relinquishment. Its request code 2 must match
        // case 2 in onActivityResult.
        ActionBar mActionBar = (ActionBar) findViewById(R.id.actionbar);
        mActionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                // Returns without opening anything when CardNumberAc.ClickThrottle reports a rapid
                // click.
                if (CardNumberAc.ClickThrottle.isRapidClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, Relinquishment.class);
                startActivityForResult(intent, 2);
            }

            @Override
            public int getDrawable() {
                return 0;
            }
        }, R.layout.save, "关联设备");
        // setAllClick reads these fields, so it depends on them being bound already.
        mRelateScan.setOnClickListener(this);
        mRelatePlate.setOnClickListener(this);
        mEtPlate.setOnClickListener(this);
        mImgScanSmall.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // The large scan row and the small scan icon both start a scan. The plate row and the
        // plate field both open SelectCarAc and pass the current plate text under "plate".
        switch (v.getId()) {
            case R.id.ac_binding_relate_scan: // 扫描设备二维码
                startScan();
                break;
            case R.id.ac_binding_scan_small:
                startScan();
                break;
            case R.id.ac_binding_relate_plate: // 选择车牌号
                Intent intent = new Intent(mContext, SelectCarAc.class);
                intent.putExtra("plate", mEtPlate.getText().toString());
                startActivityForResult(intent, 3);
                break;
            case R.id.ac_binding_et_plate:
                Intent in = new Intent(mContext, SelectCarAc.class);
                in.putExtra("plate", mEtPlate.getText().toString());
                startActivityForResult(in, 3);
                break;
            case R.id.ac_binding_bt_sure:// 绑定按钮
                validateAndBind();
                break;

            default:
                break;
        }
    }

    /**
     * A scan starts only when Params.isCAMERA and ApkInstaller.isCameraReady both pass. Either
     * failure shows the same nocamin toast.
     */
    private void startScan() {
        if (Params.isCAMERA(mContext)) {//判断是否开启相机权限
            //判断相机是否被占用
            if (ApkInstaller.isCameraReady()) {
                Intent intent = new Intent(mContext, CaptureActivity.class);
                // The scanned text comes back in the "result" extra and is handled in case 1 of
                // onActivityResult.
                startActivityForResult(intent, 1); // 获取Camera资源，打开scan
            } else {
                MyToast.showShort(mContext, this.getResources().getString(R.string.nocamin));
            }
        } else {
            MyToast.showShort(mContext, this.getResources().getString(R.string.nocamin));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are chosen by request code only; resultCode is never read, so any non-null data
        // counts. Case 1 copies the "result" extra into the device field. Case 2 finishes this
        // screen. Case 3 copies the "plate" extra into the plate field. A missing extra leaves the
        // field unchanged.
        switch (requestCode) {
            case 1: // 扫描二维码返回
                if (data != null) {
                    String result = data.getStringExtra("result");
                    if (result != null) {
                        mEtDev.setText(result);
                    }
                }
                break;

            case 2:
                if (data != null) {
                    finish();
                }
                break;
            case 3:
                if (data != null) {
                    String result = data.getStringExtra("plate");
                    if (result != null) {
                        mEtPlate.setText(result);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the device number first, then the plate. It shows one toast for the first empty field
     * and stops there, so submitBinding runs only when both hold text.
     */
    private void validateAndBind() {
        if (mEtDev.getText().toString().equals("")) {
            MyToast.showShort(mContext, "请填写设备编号~");
            return;
        }
        if (mEtPlate.getText().toString().equals("")) {
            MyToast.showShort(mContext, "请填写车牌号~");
            return;
        }
        submitBinding();
    }

    private void submitBinding() {
        // onLoading shows the loading state. onSuccess and onFailure each call cancel first, which
        // pairs with that loading() call.
        HttpContent.HttpostResult httpresult = new HttpContent.HttpostResult() {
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
                    // The reply must contain "description" and "errorCode", and "bindingMessage"
                    // when errorCode is 0. A missing key throws JSONException, which is only
                    // printed, and the screen stays open.
                    JSONObject jsoResult = new JSONObject(result);
                    String mess = jsoResult.getString("description");//返回提示信息
                    int errCode = jsoResult.getInt("errorCode");//返回错误码
                    if (errCode == 0) {
                        String bindingMessage = jsoResult.getString("bindingMessage");//查看绑定是否已存在
                        // An empty bindingMessage finishes at once. A non-empty one is shown as
                        // the title of a SuccessBindDialog, and only that dialog's setOnBind
                        // callback returns the result.
                        if ("".equals(bindingMessage)) {//绑定不存在
                            MyToast.showShort(mContext, mess);
                            Intent intent = new Intent();
                            intent.putExtra("SIN", mEtDev.getText().toString()); // 设备标识码
                            intent.putExtra("CODE", mEtPlate.getText().toString());// 车牌号
                            // Result code 0 carries the device number as "SIN" and the plate as
                            // "CODE". These are read from the fields at reply time, not at submit
                            // time.
                            setResult(0, intent);
                            ApkInstaller.saveBindFlag("1", mContext);
                            finish();
                        } else {//绑定已存在
                            SuccessBindDialog successBindDialog = new SuccessBindDialog(mContext, R.style.MyDialog, new SuccessBindDialog.onSuccessBind() {
                                @Override
                                public void setOnBind() {
                                    //点击关联设备
                                    Intent intent = new Intent();
                                    intent.putExtra("SIN", mEtDev.getText().toString()); // 设备标识码
                                    intent.putExtra("CODE", mEtPlate.getText().toString());// 车牌号
                                    setResult(0, intent);
                                    ApkInstaller.saveBindFlag("1", mContext);
                                    finish();
                                }
                            });
                            successBindDialog.show();
                            // The dialog title is set after show().
                            successBindDialog.setTitle(bindingMessage);
                        }
                    } else {
                        MyToast.showShort(mContext, mess);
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
        HttpContent httpCon = new HttpContent(mContext, httpresult);
        // The user id comes from Params.getMessage. Both field values are read at the moment of
        // submission.
        String para = Parameters.Binding(Params.getMessage(mContext).getUserId(), mEtDev.getText().toString(), mEtPlate.getText().toString());// 接口参数
        httpCon.postHttp(para);// 提交
    }

}
