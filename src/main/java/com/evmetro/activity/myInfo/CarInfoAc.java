/*
 * Shows one car's details fetched from the server and lets the user open owner certification or
 * delete the car. initViews reads the car id from the "id" extra, using 0 when it is absent, and
 * calls loadCarInfo. The success callback of that request fills the views and stores sn and
 * status. widgetClick reads those two fields to refuse deletion; otherwise it asks for
 * confirmation and calls deleteCarInfo, which closes the screen once the server reports success.
 * Returning from certification with any result data also closes the screen.
 */
package com.evmetro.activity.myInfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lanlatix.base.BaseAc;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.OwnerCertificationAc;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoAc extends BaseAc {

    @Bind(R.id.ac_car_info_tv_plate)
    TextView mTvPlate;
    @Bind(R.id.ac_car_info_relate_certify)
    RelativeLayout mRelateCertify;
    @Bind(R.id.ac_car_info_relate_car_info)
    RelativeLayout mRelateCarInfo;
    @Bind(R.id.ac_car_info_img)
    ImageView mImg;
    @Bind(R.id.ac_car_info_tv_sn)
    TextView mTvSn;
    @Bind(R.id.ac_car_info_tv_car_name)
    TextView mTvCarName;
    @Bind(R.id.ac_car_info_tv_car_type)
    TextView mTvCarType;
    @Bind(R.id.ac_car_info_tv_status)
    TextView mTvStatus;
    @Bind(R.id.ac_car_linear_img)
    LinearLayout mLinearImg;
    @Bind(R.id.ac_car_info_img_del)
    ImageView mImgDel;

    /**
     * Sent with both the load and the delete requests, and forwarded to certification. It stays 0
     * if the launching intent had no "id" extra.
     */
    private int carId = 0;
    /**
     * Device number from the last successful load; a non-empty value blocks deletion.
     */
    private String sn = "";
    /**
     * Auth status code from the last successful load; 3 blocks deletion. Until a load succeeds, sn
     * is empty and status is 0, so neither check in widgetClick refuses deletion yet.
     */
    private int status = 0;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_car_info);
        setTitle("车辆信息");
        finishThisActivity();
    }

    @Override
    protected void initViews() {
        carId = getIntent().getIntExtra("id", 0);
        loadCarInfo();
    }

    @Override
    protected void process() {

    }

    /**
     * Only the certify row and the delete icon are registered, and both clicks arrive in
     * widgetClick through this activity as listener.
     */
    @Override
    protected void setAllClick() {
        mRelateCertify.setOnClickListener(this);
        mImgDel.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_car_info_relate_certify:
                Intent it = new Intent(this, OwnerCertificationAc.class);
                // The plate passed along is whatever loadCarInfo last displayed. The "isUpdate"
                // flag and the car id tell the certification screen which record it works on.
                it.putExtra("plateName", mTvPlate.getText().toString());
                it.putExtra("isUpdate", true);
                it.putExtra("id", carId);
                // Request code 5 is the one onActivityResult checks, so changing one requires
                // changing the other.
                startActivityForResult(it, 5);
                break;
            case R.id.ac_car_info_img_del:
                if (!sn.equals("")) {
                    MyToast.showShort(mContext, "该车辆已经绑定路怒宝设备，不能删除~");
                    return;
                }
                if (status == 3) {
                    MyToast.showShort(mContext, "该车辆正在审核中，不能删除~");
                    return;
                }

                // The delete request is sent only from the dialog's confirm callback, after both
                // guards above have passed.
                SureDialog dialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        deleteCarInfo();
                    }
                });
                dialog.show();
                dialog.setTitle("确认删除？");
                dialog.setContent("将车辆信息删除之后，将无法恢复");
                dialog.setSure("确认");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // resultCode is not checked, so any returned Intent closes this screen. Returning
                // without data keeps it open.
                if (data != null) {
                    finish();
                }
                break;
        }
    }

    /**
     * 加载车辆信息
     */
    protected void loadCarInfo() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String responseBody) {
                // cancel runs before parsing, so it is reached even if the body is not valid JSON.
                cancel();
                try {
                    JSONObject jo = new JSONObject(responseBody);
                    int errorCode = jo.getInt("errorCode");
                    if (errorCode == 0) {
                        mTvPlate.setText(jo.getString("plateCode"));
                        mTvCarName.setText(jo.getString("carBrand") + " " + jo.getString("carType"));
                        mTvCarType.setText(jo.getString("carCode"));
                        // The status arrives as a string and is parsed to an int before it is
                        // stored and turned into display text.
                        status = Integer.parseInt(jo.getString("status"));
                        mTvStatus.setText(CommonUtils.authStatusText(status));
                        sn = jo.getString("sn");
                        mTvSn.setText("绑定设备号   " + sn);
                        // An empty sn hides the device line entirely instead of showing the label
                        // with no number.
                        if (sn.equals("")) {
                            mTvSn.setVisibility(View.GONE);
                        } else {
                            mTvSn.setVisibility(View.VISIBLE);
                        }
                        // The branch compares the display text from CommonUtils.authStatusText,
                        // not the numeric status, so changing that text changes which layout is
                        // shown. An uncertified car shows only the certify entry. Any other status
                        // shows the car details and loads the image from "licenseUrl" with Glide.
                        // mLinearImg is hidden in both branches.
                        if (CommonUtils.authStatusText(status).equals("未认证")) {
                            mRelateCarInfo.setVisibility(View.GONE);
                            mLinearImg.setVisibility(View.GONE);
                            mRelateCertify.setVisibility(View.VISIBLE);
                        } else {
                            mRelateCarInfo.setVisibility(View.VISIBLE);
                            mLinearImg.setVisibility(View.GONE);
                            mRelateCertify.setVisibility(View.GONE);
                            Glide.with(mContext).load(jo.getString("licenseUrl")).into(mImg);
                        }
                    } else {
                        // A non-zero errorCode leaves the views as the layout defined them and
                        // shows the server's description.
                        MyToast.showShort(mContext, jo.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        new HttpContent(mContext, result).postHttp(Parameters.getCarInfo(carId));
    }

    /**
     * 车辆删除
     */
    protected void deleteCarInfo() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String responseBody) {
                cancel();
                try {
                    JSONObject jo = new JSONObject(responseBody);
                    int errorCode = jo.getInt("errorCode");
                    if (errorCode == 0) {
                        // Success closes the screen; nothing is passed back to the caller through
                        // setResult.
                        finish();
                    } else {
                        MyToast.showShort(mContext, jo.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        // Uses the same carId as the info request.
        new HttpContent(mContext, result).postHttp(Parameters.delCarInfo(carId));
    }
}
