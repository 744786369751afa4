/*
 * Lets a user certify a car by picking a model in CarBrandAc, taking or choosing a driving-licence
 * photo, and submitting. Submission runs submit, then uploadPhoto, then addCar or updateCar: the
 * photo is uploaded first, and the first returned file path is posted with the car details. The
 * chosen model does not arrive in the result Intent; it is read from the static
 * CommonUtils.cacheValue fields, which the model-picker branch displays and both requests send.
 * isUpdate and carId from the launching Intent choose between adding and updating. On success the
 * screen returns result code 5 with "finish".
 */
package com.evmetro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.lanlatix.constant.Constant;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.UploadUtilsTools;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.LegendDialogImage;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PhotoDialog;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.myInfo.CarBrandAc;
import com.evmetro.activity.takePhoto.CameraActivity;
import com.utils.CommonUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主认证
 */
public class OwnerCertificationAc extends BaseAc {

    @Bind(R.id.ac_certification_relative)
    RelativeLayout mRelativeName;//车辆型号选择规格
    @Bind(R.id.ac_certification_tv_name)
    TextView mTvName;//所选车辆名称
    @Bind(R.id.ac_certification_tv_type)
    TextView mTvType;//车辆型号
    @Bind(R.id.ac_certification_img)
    ImageView mImg;//拍照
    @Bind(R.id.ac_certification_tv_help)
    TextView mTvHelp;//示例图片展示
    @Bind(R.id.ac_certification_bt_submit)
    Button mBtSubmit;//提交
    @Bind(R.id.ac_certification_tv_tip)
    TextView mTvTip;//车辆型号提示文字

    private Bitmap photoBitmap;//驾驶证照片
    /**
     * File name of the chosen image, "" until a photo is picked; it is sent with the upload.
     */
    private String photoName = "";
    private String plateName = "";//车牌号
    /**
     * Car id from the "id" extra (default 0); only updateCar sends it.
     */
    private int carId = 0;
    /**
     * From the "isUpdate" extra; true sends the uploaded photo to updateCar instead of addCar.
     */
    private boolean isUpdate = false;

    /**
     * Created on the first help tap and reused afterwards.
     */
    private LegendDialogImage legendDialog;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.car_certufication);
        finishThisActivityDia();
        setTitle("车主认证");
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        // Both static photo flags are reset on entry, so state left by another photo flow does not
        // carry into this one.
        Constant.ISHEADIMAGE = false;//清空司机头像标识
        Constants.IS_PHOTO = false;
        plateName = getIntent().getStringExtra("plateName");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        carId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void process() {
    }

    @Override
    protected void setAllClick() {
        mRelativeName.setOnClickListener(this);
        mImg.setOnClickListener(this);
        mTvHelp.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_certification_relative://车辆品牌品型 选择
                // Request code 3; the selection is read back in onActivityResult.
                startActivityForResult(new Intent(this, CarBrandAc.class), 3);
                break;
            case R.id.ac_certification_img://照片上传
                showPhotoDialog();
                break;
            case R.id.ac_certification_tv_help://照片示例图片展示
                if (legendDialog == null) {
                    legendDialog = new LegendDialogImage(mContext, R.style.mmdialog, R.drawable.ic_certify_demo);
                }
                legendDialog.show();
                legendDialog.setmTvImgExplain("");
                break;
            case R.id.ac_certification_bt_submit://提交
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in order: model first, then photo. The upload starts only when both are
        // present. The name and type texts stay empty until the model picker returns.
        if (mTvName.getText().toString().equals("") || mTvType.getText().toString().equals("")) {
            MyToast.showShort(this.mContext, "请选择车辆型号~");
        } else {
            if (photoBitmap == null) {
                MyToast.showShort(this.mContext, "请上传驾驶证~");
            } else {
                uploadPhoto();
            }
        }
    }

    private void uploadPhoto() {
        // The loading dialog opens before the upload and is dismissed in both callbacks.
        loading();
        UploadUtilsTools.uploadNewFileImgTools(mContext, photoBitmap, photoName, Params.getMessage(mContext).getUserId(), "vehicle", CommonUtils.buildPhoneHash(mContext, "YOUR_UPLOAD_SALT"), new UploadUtilsTools.AsyncHttpResult() {
            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    // Only errorCode 0 with a non-empty fileList goes on, and the first entry is
                    // used as the photo path. An empty list ends the flow with no message, the
                    // dialog already closed.
                    if (object.getInt("errorCode") == 0) {
                        JSONArray array = object.getJSONArray("fileList");
                        if (array.length() > 0) {
                            if (isUpdate) {
                                updateCar(array.get(0).toString());
                            } else {
                                addCar(array.get(0).toString());
                            }
                        }
                    } else {
                        MyToast.showShort(OwnerCertificationAc.this.mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToast.showShort(mContext, "上传失败！");
                cancel();
            }
        });
    }

    private void showPhotoDialog() {
        // The camera is launched with request 40002 and type 4002, and the gallery with request
        // 40003. Both land in onActivityResult.
        new PhotoDialog(mContext, R.style.mmdialog, false, new PhotoDialog.onClick() {
            @Override
            public void OnPhoto() {
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra("type", 4002);
                startActivityForResult(intent, 40002);
            }

            @Override
            public void OnChoice() {
                startActivityForResult(new Intent(mContext, PhotoListActivity.class), 40003);
            }

            @Override
            public void OnDelete() {
            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data are checked; resultCode is ignored.
        switch (requestCode) {
            case 40002://拍照
                if (data != null) {
                    // The camera returns its path under "ImgPath" and the gallery under
                    // "image_path". A photo is kept only if that file exists.
                    String imgPath = data.getStringExtra("ImgPath");
                    File file = new File(imgPath);
                    if (file.exists()) {
                        photoName = file.getName();
                        // The same bitmap is shown here and later uploaded by uploadPhoto.
                        photoBitmap = Params.zoomImage(imgPath);
                        mImg.setImageBitmap(photoBitmap);
                    }
                }
                break;
            case 40003://相册
                if (data != null) {
                    String imgPath = data.getStringExtra("image_path");
                    File file = new File(imgPath);
                    if (file.exists()) {
                        photoName = file.getName();
                        photoBitmap = Params.zoomImage(imgPath);
                        mImg.setImageBitmap(photoBitmap);
                    }
                }
                break;
            case 3://车型选择
                // The model comes from CommonUtils.cacheValue4, 5 and 6, not from data. For
                // example, the name line shows cacheValue4, two spaces, then cacheValue5. data
                // only has to be non-null, and the hint text is hidden.
                if (data != null) {
                    mTvTip.setVisibility(View.GONE);
                    mTvName.setText(CommonUtils.cacheValue4 + "  " + CommonUtils.cacheValue5);
                    mTvType.setText(CommonUtils.cacheValue6);
                }
                break;
        }
    }

    /**
     * 添加车辆
     */
    protected void addCar(String path) {
        // On errorCode 0 the screen returns result code 5 with "finish" and closes. Other codes
        // toast the server's description, and a failure passes its message to cancel.
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String t) {
                cancel();
                try {
                    JSONObject object = new JSONObject(t);
                    if (object.getInt("errorCode") == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("finish", "finish");
                        setResult(5, intent);
                        finish();
                    } else {
                        MyToast.showShort(OwnerCertificationAc.this.mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {
                cancel(strMsg);
            }
        };
        // Sends the plate, the three displayed model values, the uploaded photo path, then
        // cacheValue1 to cacheValue3.
        new HttpContent(mContext, httpResult).postHttp(Parameters.addLoveCar(plateName, CommonUtils.cacheValue4, CommonUtils.cacheValue5, CommonUtils.cacheValue6, path, CommonUtils.cacheValue1, CommonUtils.cacheValue2, CommonUtils.cacheValue3));
    }

    /**
     * Same flow as addCar, but the request is an update and starts with carId as a string.
     */
    protected void updateCar(String path) {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String t) {
                cancel();
                try {
                    JSONObject object = new JSONObject(t);
                    if (object.getInt("errorCode") == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("finish", "finish");
                        setResult(5, intent);
                        finish();
                    } else {
                        MyToast.showShort(OwnerCertificationAc.this.mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {
                cancel(strMsg);
            }
        };
        new HttpContent(mContext, httpResult).postHttp(Parameters.updateLoveCar(carId + "", plateName, CommonUtils.cacheValue4, CommonUtils.cacheValue5, CommonUtils.cacheValue6, path, CommonUtils.cacheValue1, CommonUtils.cacheValue2, CommonUtils.cacheValue3));
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; only confirming the dialog calls finish.
        SureDialog sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
            @Override
            public void setOnClick() {
                finish();
            }
        });
        sureDialog.show();
        sureDialog.setTitle("退出此次编辑");
        sureDialog.setContent("确认退出此次编辑?");
        sureDialog.setSure("退出");
    }
}
