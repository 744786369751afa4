/*
 * Lets the user add a vehicle by joining a prefix picked in CarCodeName with a typed number, then
 * either saving it directly or going on to owner certification. Save and the certificate row both
 * run checkPlateNumber on the typed text first. Save posts Parameters.addLoveCar with the joined
 * plate and closes on errorCode 0. The certificate row starts OwnerCertificationAc for a result.
 * onActivityResult writes the picked prefix into mPlateName, and it finishes this screen when
 * certification returns data.
 */
package com.evmetro.activity.myInfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.CarCodeName;
import com.evmetro.activity.OwnerCertificationAc;
import com.evmetro.activity.R;
import com.utils.InputUtil;
import com.utils.PlateValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCarAc extends BaseAc {

    /**
     * Request codes that tell onActivityResult which child screen answered, so the two values must
     * stay distinct.
     */
    public static final int REQUEST_PLATE_NAME = 4;
    public static final int REQUEST_CERTIFICATE = 5;

    @Bind(R.id.ac_add_car_relative_certificate)
    RelativeLayout mRelativeCert;
    @Bind(R.id.ac_add_car_tv_name)
    TextView mPlateName;
    @Bind(R.id.ac_add_car_et_num)
    EditText mEtNum;
    @Bind(R.id.ac_add_car_bt_save)
    Button mBtSave;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_add_car);
        setTitle("添加车辆");
        finishThisActivity();
    }

    @Override
    protected void initViews() {
        focusInput(mEtNum);
    }

    @Override
    protected void process() {

    }

    @Override
    protected void setAllClick() {

        mRelativeCert.setOnClickListener(this);
        mPlateName.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
    }

    /**
     * 处理车牌号输入框
     *
     * @param editText 车牌号输入框
     */
    private void focusInput(EditText editText) {
        InputUtil.setEnterKeyListener(editText);
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.ac_add_car_bt_save:

                // checkPlateNumber receives only the text typed in mEtNum, and nothing is sent
                // when it fails.
                if (checkPlateNumber(mEtNum.getText().toString())) {
                    submitAddCar();
                }

                break;
            case R.id.ac_add_car_relative_certificate:

                if (checkPlateNumber(mEtNum.getText().toString())) {
                    Intent intent = new Intent(this, OwnerCertificationAc.class);
                    // Prefix and number are joined with no separator, e.g. prefix 渝 and number
                    // A12345 give 渝A12345.
                    intent.putExtra("plateName", mPlateName.getText().toString() + mEtNum.getText().toString());
                    startActivityForResult(intent, REQUEST_CERTIFICATE);
                }

                break;
            case R.id.ac_add_car_tv_name:
                startActivityForResult(new Intent(mContext, CarCodeName.class), REQUEST_PLATE_NAME);
                break;
        }


    }

    /**
     * 验证车牌号是否正确
     */
    private boolean checkPlateNumber(String plateNumber) {

        // Leaves the rule to PlateValidator and shows a sample-format toast on failure, so callers
        // only test the returned flag.
        boolean isValid = PlateValidator.isValid(plateNumber);
        if (!isValid) {
            MyToast.showShort(mContext, "请输入正确的车牌号如:渝A12345");
        }
        return isValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PLATE_NAME:

                // resultCode is not checked, and only whether data arrived decides, so a return
                // without data keeps the current prefix.
                if (data != null) {
                    String name = data.getStringExtra("name");
                    mPlateName.setText(name);

                }
                break;
            case REQUEST_CERTIFICATE:
                if (data!=null)  //添加车辆成功之后的回调,自己的Ac也需要finish
                    finish();
                break;
        }
    }

    /**
     * 提交    添加一个车辆
     */
    protected void submitAddCar() {

        HttpContent.HttpostResult httpCallBack = new HttpContent.HttpostResult() {


            @Override
            public void onLoading() {

                // The progress started here is ended by cancel() in onSuccess or cancel(msg) in
                // onFailure.
                loading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("errorCode");

                    // errorCode 0 closes the screen, and any other code shows the server's
                    // description. A reply lacking errorCode or description only prints the
                    // JSONException.
                    if (code == 0) {
                        finish();

                    } else {
                        String msg = jsonObject.getString("description");
                        MyToast.showShort(mContext, msg);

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
        // The plate is the prefix text plus the typed number, and the seven remaining string
        // arguments are sent empty.
        new HttpContent(mContext, httpCallBack).postHttp(Parameters.addLoveCar(mPlateName.getText().toString() + mEtNum.getText().toString(), "", "", "", "", "", "", ""));
    }
}
