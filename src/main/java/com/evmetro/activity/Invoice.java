/*
 * Collects invoice details for one item identified by the intent's id and submits them. The amount
 * field is filled with the intent's money value, and the user cannot edit it; that value is also
 * the upper limit. At start, a region hierarchy of provinces, cities and counties is parsed from a
 * bundled asset file and fed to a picker dialog. The dialog's choice sets the three region codes.
 * Save runs the field checks in order and stops at the first failure with a toast, otherwise it
 * posts the application. On a zero error code the activity returns a result carrying the finish
 * flag and closes.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatix.bean.AreaModel;
import com.lanlatix.bean.CityModel;
import com.lanlatix.bean.ProvinceModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.HightProvinceDialog;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class Invoice extends SwipeBackActivity {
    /**
     * Upper bound for the amount. It starts as the intent's money value, and requestMaxAmount can
     * replace it with the server's figure.
     */
    double maxprice = 0;

    @ViewInject(R.id.save)
    Button save;
    @ViewInject(R.id.textarea)
    TextView textarea;
    @ViewInject(R.id.editpeople)
    EditText editpeople;
    @ViewInject(R.id.editjine)
    EditText editjine;
    @ViewInject(R.id.edittaitou)
    EditText edittaitou;
    @ViewInject(R.id.editphone)
    EditText editphone;
    @ViewInject(R.id.editaddress)
    EditText editaddress;

    private HightProvinceDialog mProvinceDialog;
    private List<ProvinceModel> list = new ArrayList<ProvinceModel>();
    String id;
    Context context;
    /**
     * Set only by the region dialog callback. countyCode becomes empty when no county is picked,
     * and submitInvoice sends all three as they stand.
     */
    private String provinceCode, cityCode, countyCode;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice);
        context = this;
        setTitle("\u7533\u8bf7\u53d1\u7968");
        finishThisActivity();
        id = getIntent().getStringExtra("id");
        // The money extra must be a decimal string. A missing or non-numeric value makes
        // parseDouble throw, and the screen fails to open.
        maxprice = Double.parseDouble(getIntent().getStringExtra("money"));
        editjine.setHint("\u53d1\u7968\u6700\u9ad8\u53ef\u4ee5\u5f00\u91d1\u989d\u4e3a:" +
                getIntent().getStringExtra("money") + "\u5143");
        editjine.setText(getIntent().getStringExtra("money"));
        // The user cannot edit the amount, so it stays at the money value set just above.
        editjine.setEnabled(false);
        initListens();

        // Parsed synchronously before the dialog can be opened, so the picker list is complete by
        // the first tap unless parsing stops on a JSON error.
        loadRegionData();
    }

    private void initListens() {
        save.setOnClickListener(this);
        textarea.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    /**
     * Fetches the server's maximum invoice amount for this user and id. On a zero error code it
     * overwrites maxprice and the hint; otherwise the intent's value stays the limit.
     */
    protected void requestMaxAmount() {

        HttpContent.HttpostResult httpOrResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String a) {
                // Dismisses the loading indicator started in onLoading before the response is
                // parsed.
                cancel();

                try {
                    JSONObject object = new JSONObject(a.toString());
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        maxprice = object.getDouble("invoiceAmount");
                        editjine.setHint("\u53d1\u7968\u6700\u9ad8\u53ef\u4ee5\u5f00\u91d1\u989d\u4e3a:" +
                                maxprice + "\u5143");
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
            public void onFailure(String a) {
                cancel(a);
            }
        };

        new HttpContent(context, httpOrResult).postHttp(Parameters.getfapiaojine(Params.getMessage(context).getUserId(), id));
    }


    /**
     * Builds list as nested models. Each province object holds cityLists, each city holds
     * countyLists, and each county supplies a code and a name. A JSON error stops parsing and
     * keeps the provinces added so far. A read error is rethrown as an unchecked exception.
     */
    public void loadRegionData() {

        try {
            InputStream inputStream = getAssets().open("region.txt");
            // Sizes the buffer from available(), reads once, and then decodes the bytes as UTF-8.
            byte[] sBuffer = new byte[inputStream.available()];
            inputStream.read(sBuffer);
            inputStream.close();
            final String region = new String(sBuffer, "utf-8");
            try {
                JSONArray array = new JSONArray(region);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject optJSONObject = array.getJSONObject(i);
                    ProvinceModel provinceModel = new ProvinceModel();
                    provinceModel.setProvinceName(optJSONObject
                            .getString("provinceName"));
                    provinceModel.setProvinceCode(optJSONObject
                            .getString("provinceCode"));
                    JSONArray optJSONArray = optJSONObject
                            .getJSONArray("cityLists");
                    List<CityModel> city = new ArrayList<CityModel>();
                    for (int j = 0; j < optJSONArray.length(); j++) {
                        JSONObject optJSONObject2 = optJSONArray
                                .getJSONObject(j);
                        CityModel cityModel = new CityModel();
                        cityModel.setCityCode(optJSONObject2
                                .getString("cityCode"));
                        cityModel.setCityName(optJSONObject2
                                .getString("cityName"));
                        JSONArray optJSONArray2 = optJSONObject2
                                .getJSONArray("countyLists");
                        List<AreaModel> area = new ArrayList<AreaModel>();
                        for (int x = 0; x < optJSONArray2.length(); x++) {
                            JSONObject optJSONObject3 = optJSONArray2
                                    .getJSONObject(x);
                            AreaModel areaModel = new AreaModel();
                            areaModel.setCountyCode(optJSONObject3
                                    .getString("countyCode"));
                            areaModel.setCountyName(optJSONObject3
                                    .getString("countyName"));
                            area.add(areaModel);
                        }
                        cityModel.setModelList(area);
                        city.add(cityModel);
                    }
                    provinceModel.setModels(city);
                    list.add(provinceModel);
                }
                Log.e("size", list.size() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.save: // 申请发票
                String jine = editjine.getText().toString();
                if ("".equals(jine)) {
                    MyToast.showShort(context, "\u8bf7\u8f93\u5165\u60a8\u53ef\u5f00\u53d1\u7968\u7684\u91d1\u989d!");
                    return;
                }
                // The text is the money value that onCreate already parsed, so this parse matches
                // maxprice's starting value.
                double jin = Double.parseDouble(jine);
                // Rejects zero, badly formed amounts and anything above maxprice. Example with
                // maxprice 100: "100" passes, "100.5" fails the limit, and "0.00" parses to 0 and
                // fails.
                if (jin == 0 || !isValidAmount(jine) || jin > maxprice) {
                    MyToast.showShort(context, "\u8bf7\u6b63\u786e\u8f93\u5165\u60a8\u53ef\u5f00\u53d1\u7968\u7684\u91d1\u989d!");
                    return;
                }

                String taitou = edittaitou.getText().toString();
                if ("".equals(taitou)) {
                    MyToast.showShort(context, "\u8bf7\u8f93\u5165\u60a8\u7684\u53d1\u7968\u62ac\u5934!");
                    return;
                }
                // Lengths are counted in UTF-16 chars: 30 for the title and the recipient, 16 for
                // the phone, and 512 for the address.
                if (taitou.length() > 30) {
                    MyToast.showShort(context, "\u5f00\u7968\u62ac\u5934\u7684\u6700\u5927\u957f\u5ea6\u4e3a30\u4e2a\u5b57\u7b26!");
                    return;
                }
                String people = editpeople.getText().toString();
                if ("".equals(people)) {
                    MyToast.showShort(context, "\u8bf7\u8f93\u5165\u6536\u4ef6\u4eba\u59d3\u540d!");
                    return;
                }
                if (people.length() > 30) {
                    MyToast.showShort(context, "\u6536\u4ef6\u4eba\u7684\u6700\u5927\u957f\u5ea6\u4e3a30\u4e2a\u5b57\u7b26!");
                    return;
                }
                String phone = editphone.getText().toString();
                if ("".equals(phone)) {
                    MyToast.showShort(context, "\u8bf7\u8f93\u5165\u6536\u4ef6\u4eba\u7684\u8054\u7cfb\u7535\u8bdd!");
                    return;
                }
                if (phone.length() > 16) {
                    MyToast.showShort(context, "\u8054\u7cfb\u7535\u8bdd\u7684\u6700\u5927\u957f\u5ea6\u4e3a16\u4e2a\u5b57\u7b26");
                    return;
                }

                // The region is checked through the label the dialog sets, not through the codes.
                // A non-empty label means the callback has stored provinceCode and cityCode.
                if ("".equals(textarea.getText().toString())) {
                    MyToast.showShort(context, "\u8bf7\u9009\u62e9\u6536\u4ef6\u4eba\u6240\u5728\u533a\u57df!");
                    return;
                }
                String address = editaddress.getText().toString();
                if ("".equals(address)) {
                    MyToast.showShort(context, "\u8bf7\u8f93\u5165\u6536\u4ef6\u4eba\u7684\u8be6\u7ec6\u5730\u5740!");
                    return;
                }
                if (address.length() > 512) {
                    MyToast.showShort(context, "\u8be6\u7ec6\u5730\u5740\u7684\u6700\u5927\u957f\u5ea6\u4e3a512\u4e2a\u5b57\u7b26!");
                    return;
                }
                submitInvoice(jine, taitou, people, phone, address);
                break;

            case R.id.textarea: // 收件区域
                // Created once with the parsed list and reused, so later taps reopen the same
                // dialog with the same list.
                if (mProvinceDialog == null) {
                    mProvinceDialog = new HightProvinceDialog(context, R.style.mmdialog, list, new HightProvinceDialog.AddressLislience() {

                        @Override
                        public void setAddressLislience(ProvinceModel Province,
                                                        CityModel city, AreaModel area) {
                            provinceCode = Province.getProvinceCode();
                            cityCode = city.getCityCode();
                            // A null area means a province and city were picked without a county.
                            // countyCode is cleared so an earlier county is not sent.
                            if (area != null) {
                                countyCode = area.getCountyCode();
                                textarea.setText(Province.getProvinceName() + city.getCityName() + area.getCountyName());
                            } else {
                                countyCode = "";
                                textarea.setText(Province
                                        .getProvinceName()
                                        + city.getCityName());

                            }
                        }
                    });
                }
                mProvinceDialog.show();
                break;
        }
    }

    /**
     * Checks the format only, not the value. ".5" fails the leading-dot test, and "05" fails
     * because a leading zero must be followed by a dot. "0.5" and "12.34" pass. "12.345" has three
     * decimals, so it shows its own toast and fails. A lone "0" passes here and is rejected by the
     * zero check in widgetClick.
     */
    public boolean isValidAmount(String edittext) {
        String amount = edittext.toString();
        if (amount.startsWith(".")) {
            return false;
        }
        if (amount.startsWith("0") && amount.length() > 1) {
            String subamount = amount.substring(1, 2);
            if (!".".equals(subamount)) {
                return false;
            }
        }
        int amountstartindex = amount.indexOf(".");
        if (-1 != amountstartindex) {
            String availablesubamount = amount.substring(amountstartindex + 1,
                    amount.length());
            if (availablesubamount.length() > 2) {
                MyToast.showShort(context, "\u5f00\u7968\u91d1\u989d\u53ea\u80fd\u5c0f\u6570\u540e\u97622\u4f4d!");
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the application with the stored region codes. The server's description is toasted
     * whatever the code, and only a zero code sets the result and closes the screen.
     */
    private void submitInvoice(String jine, String taitou, String people,
                               String phone, String address) {

        HttpContent.HttpostResult mHttpostResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String a) {

                cancel();

                JSONObject object;
                try {
                    object = new JSONObject(a.toString());

                    MyToast.showShort(context, object.getString("description"));
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        Intent mIntent = new Intent();
                        // The result code passed is 0, the value of Activity.RESULT_CANCELED, so
                        // success is signalled only by this finish extra.
                        mIntent.putExtra("finish", true);
                        setResult(0, mIntent);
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
            public void onFailure(String a) {
                cancel(a);
            }
        };

        new HttpContent(context, mHttpostResult).postHttp(Parameters
                .applyInvoice(id, jine, taitou, people, phone, provinceCode,
                        cityCode, countyCode, address));

    }
}
