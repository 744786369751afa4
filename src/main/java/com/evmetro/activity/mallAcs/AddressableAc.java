/*
 * A form that creates or edits a shipping address. onCreate parses the region tree from the asset
 * region.txt into provinceList, and then initViews reads the extras isNoAddress, isEdit and
 * addressEdit and prefills the fields in edit mode. Tapping the area text opens a
 * HightProvinceDialog built from provinceList. Its callback stores the picked province, city and
 * county codes and writes their names into areaText. submit checks each field, then calls
 * addAddress or updateAddress. On errorCode 0 these post the result codes 0 and 1 respectively and
 * close the screen.
 */
package com.evmetro.activity.mallAcs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.bean.AreaModel;
import com.lanlatix.bean.ArrangementBean;
import com.lanlatix.bean.CityModel;
import com.lanlatix.bean.ProvinceModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.HightProvinceDialog;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class AddressableAc extends SwipeBackActivity {
    @ViewInject(R.id.mAddressable_Receiver_edText)EditText receiverName;
    @ViewInject(R.id.mAddressable_way_edText)EditText receiverPhone;
    @ViewInject(R.id.mAddressable_edText)EditText detailAddress;
    @ViewInject(R.id.mAddressable_area)TextView areaText;
    @ViewInject(R.id.mAddressable_text_false)TextView hintText;
    @ViewInject(R.id.mAddressable_check_false)RadioButton defaultNoRadio;
    @ViewInject(R.id.mAddressable_check_true)RadioButton defaultYesRadio;
    /**
     * Set only in edit mode; updateAddress and widgetClick dereference it only when isEdit is
     * true.
     */
    private ArrangementBean addressBean;
    private Context context;
    private HightProvinceDialog provinceDialog;
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    /**
     * isNoAddress hides the "not default" option when the caller's list was empty; isDialogNew
     * tells setAddress whether the dialog was created on the current click.
     */
    private boolean isNoAddress,isDialogNew = false, isEdit;  //新增：false  编辑：true
    /**
     * Null until a region is picked in the dialog; countyCode becomes "" when the picked city has
     * no county.
     */
    private String provinceCode,cityCode, countyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressselection);
        context = this;
        setTitle("新增地址");
        finishThisActivity();
        // Region data is loaded before initViews so that provinceList is filled before the dialog
        // is first built from it.
        loadRegions();
        initViews();
    }
    public void submit() {
        //收货人姓名
        String receiverName = this.receiverName.getText().toString();
        // These checks compare with the exact empty string, so a field holding only spaces passes.
        if ("".equals(receiverName)){
            MyToast.showShort(context,"请输入收货人名字!");
            return;
        }
        //收货人电话
        String receiverPhone = this.receiverPhone.getText().toString();
        if ("".equals(receiverPhone)){
            MyToast.showShort(context,"请输入收件人的联系电话!");
            return;
        }else if (receiverPhone.length()>64){
            MyToast.showShort(context,"联系电话的最大长度为32个字符");
            return;
        }
        //收件人所在区域
        String areaText = this.areaText.getText().toString();
        if ("".equals(areaText)){
            MyToast.showShort(context,"请选择收件人所在区域!");
            return;
        }
        //收件人地址
        String detailAddress = this.detailAddress.getText().toString();
        if ("".equals(detailAddress)){
            MyToast.showShort(context,"请输入收件人的详细地址!");
            return;
        }else if (detailAddress.length()>64){
            MyToast.showShort(context,"输入字数不能超过64个字哦!");
            return;
        }
        // The branch uses the mode read in initViews; in edit mode the id of the address passed in
        // is sent with the new values.
        if (!isEdit){
            addAddress(receiverName,receiverPhone,provinceCode,cityCode,countyCode,areaText,detailAddress);
        }else {
            updateAddress(addressBean.getId(),receiverName,receiverPhone,provinceCode,cityCode,countyCode,areaText,detailAddress);
        }
    }

    private void initViews() {
        RadioGroup defaultAddressGroup = (RadioGroup) findViewById(R.id.mAddressable_group);
        // The listener does nothing; the default choice is read at submit time through
        // getIsDefault.
        defaultAddressGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        ActionBar cartActionBar = (ActionBar) findViewById(R.id.actionbar);
        cartActionBar.addAction(new ActionBar.Action() {
            @Override
            public void performAction(View view) {
                submit();
            }
            @Override
            public int getDrawable() {
                return 0;
            }
        },R.layout.save,"保存");
        // The activity is the click listener; this view is handled by the mAddressable_area case
        // in widgetClick.
        areaText.setOnClickListener(this);
        Intent intent = getIntent();
        isNoAddress = intent.getBooleanExtra("isNoAddress",false);
        // When there were no addresses yet, the hint and the "No" option are hidden, leaving only
        // the default choice.
        if (isNoAddress){
            hintText.setVisibility(View.GONE);
            defaultNoRadio.setVisibility(View.GONE);
        }else {
            defaultNoRadio.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
        }
        isEdit = intent.getBooleanExtra("isEdit",false);
        if (isEdit){
            addressBean = (ArrangementBean) intent.getSerializableExtra("addressEdit");
            receiverName.setText(addressBean.getName());
            String addressDetail = addressBean.getAddressDetail();
            receiverPhone.setText(addressBean.getMobile());
            setTitle("编辑地址");
            // The saved detail holds the area text followed by the street part, so removing every
            // occurrence of the area string recovers the street. For example, address
            // "ProvCityCounty" and detail "ProvCityCounty 5 Main St" leave " 5 Main St".
            String detail = addressDetail.replace(addressBean.getAddress(), "");
            detailAddress.setText(detail);
            areaText.setText(addressBean.getAddress());
            // An isDefault of "0" marks the default address, matching getIsDefault, which returns
            // 0 for the "Yes" option.
            if ((addressBean.getIsDefault()).equals("0")){
                defaultYesRadio.setChecked(true);
                defaultNoRadio.setChecked(false);
            }else {
                defaultYesRadio.setChecked(false);
                defaultNoRadio.setChecked(true);
            }
            // The group is hidden in edit mode, so the prefilled check state is what getIsDefault
            // sends.
            defaultAddressGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.mAddressable_area: //省市选择
                isDialogNew = false;
                // The dialog is built once and reused, so isDialogNew is true only on the first
                // tap.
                if (provinceDialog == null) {
                    isDialogNew = true;
                    provinceDialog = new HightProvinceDialog(context, R.style.mmdialog, provinceList, new HightProvinceDialog.AddressLislience() {
                        @Override
                        public void setAddressLislience(ProvinceModel pro, CityModel cit, AreaModel are) {
                            // The callback may get a null county. countyCode then becomes "" and
                            // the area text lists only the province and city names.
                            provinceCode = pro.getProvinceCode();
                            cityCode = cit.getCityCode();
                            if (are != null) {
                                countyCode = are.getCountyCode();
                                String area = pro.getProvinceName() + cit.getCityName() + are.getCountyName();
                                areaText.setText(area);
                            } else {
                                countyCode = "";
                                String area = pro.getProvinceName() + cit.getCityName();
                                areaText.setText(area);
                            }
                        }
                    });
                }
                provinceDialog.show();
                // In edit mode each opening points the dialog at the saved province, city and
                // county, passing null for an empty county.
                if (isEdit) {
                    if (addressBean.getCounty().equals("")) {
                        provinceDialog.setAddress(addressBean.getProvince(), addressBean.getCity(), null, isDialogNew);
                    } else {
                        provinceDialog.setAddress(addressBean.getProvince(), addressBean.getCity(), addressBean.getCounty(), isDialogNew);
                    }
                }
                break;
        }
    }

    public void loadRegions() {
        try {
            InputStream is = getAssets().open("region.txt");
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String result = new String(buffer, "utf-8");
            try {
                // The text must be an array of provinces with provinceName, provinceCode and
                // cityLists; each city needs cityCode, cityName and countyLists, and each county
                // needs countyCode and countyName. A JSONException stops parsing and keeps only
                // the provinces added so far. An IOException is rethrown unchecked and ends
                // onCreate.
                JSONArray provinces = new JSONArray(result);
                for (int i = 0; i < provinces.length(); i++) {
                    JSONObject obj = provinces.getJSONObject(i);
                    ProvinceModel p = new ProvinceModel();
                    p.setProvinceName(obj.getString("provinceName"));
                    p.setProvinceCode(obj.getString("provinceCode"));
                    JSONArray citys = obj.getJSONArray("cityLists");
                    List<CityModel> cm = new ArrayList<CityModel>();
                    for (int j = 0; j < citys.length(); j++) {
                        JSONObject objs = citys.getJSONObject(j);
                        CityModel c = new CityModel();
                        c.setCityCode(objs.getString("cityCode"));
                        c.setCityName(objs.getString("cityName"));
                        JSONArray counts = objs.getJSONArray("countyLists");
                        List<AreaModel> ma = new ArrayList<AreaModel>();
                        for (int k = 0; k < counts.length(); k++) {
                            JSONObject countyObj = counts.getJSONObject(k);
                            AreaModel a = new AreaModel();
                            a.setCountyCode(countyObj.getString("countyCode"));
                            a.setCountyName(countyObj.getString("countyName"));
                            ma.add(a);
                        }
                        c.setModelList(ma);
                        cm.add(c);
                    }
                    p.setModels(cm);
                    provinceList.add(p);
                }
                Log.e("size", "" + provinceList.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Returns 0 when "Yes" is checked and 1 otherwise; callers send it as a string.
     */
    private int getIsDefault(){
        if (defaultYesRadio.isChecked()){
            return 0;
        }else {
            return 1;
        }
    }
    private void addAddress(String name, String mobile, String province, String city, String county, String area,String addressDetail){
        HttpContent.HttpostResult httpResult  = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                AddressableAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                AddressableAc.this.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    MyToast.showShort(context,jsonObject.getString("description"));
                    // Only errorCode 0 posts result 0 and closes. The list screen treats any
                    // non-null result intent as a reason to reload.
                    if (jsonObject.getInt("errorCode")==0){
                        Intent intent = new Intent();
                        setResult(0,intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                AddressableAc.this.cancel(s);
                // After cancel(s), a fixed no-network toast is also shown whatever the failure
                // text was.
                MyToast.showShort(context,"没网了哦,请连接网络重试!");
            }
        };
        // An empty county is sent as "0". The full address is built again from the views, area
        // text followed by street text, so the server stores it in the form that initViews later
        // splits.
        if (county.equals("")) {
            new HttpContent(context,httpResult).postHttp(Parameters.address(name, mobile, province, city, "0", area, areaText.getText().toString()+detailAddress.getText().toString(), getIsDefault()+""));
        }else {
            new HttpContent(context,httpResult).postHttp(Parameters.address(name, mobile, province, city, county, area, areaText.getText().toString()+detailAddress.getText().toString(), getIsDefault()+""));
        }
    }
    private void updateAddress(String id,String receiverName,String receiverPhone,String  province,String city,String county,String areaName,String detailAddress){
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                AddressableAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                AddressableAc.this.cancel();
                try {
                    JSONObject result = new JSONObject(s);
                    MyToast.showShort(context,result.getString("description"));
                    if (result.getInt("errorCode")==0){
                        Intent intent = new Intent();
                        // Result code 1 marks an edit; the list screen looks only at whether data
                        // is non-null.
                        setResult(1,intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                AddressableAc.this.cancel(s);
                MyToast.showShort(context,"没网了哦,请连接网络重试!");
            }
        };
        // A null dialog or province code means the region was not changed on this screen, so the
        // saved values in addressBean are sent.
        if (provinceDialog ==null || province == null){
            // A saved address without a county sends "0" in its place, as addAddress does.
            if (addressBean.getCounty().equals("")){
                new HttpContent(context,httpResult).postHttp(Parameters.updateAddress(id,receiverName,receiverPhone,addressBean.getProvince(),addressBean.getCity(),"0",areaName,areaText.getText().toString() + this.detailAddress.getText().toString(), getIsDefault()+""));
            }else {
                new HttpContent(context,httpResult).postHttp(Parameters.updateAddress(id,receiverName,receiverPhone,addressBean.getProvince(),addressBean.getCity(),addressBean.getCounty(),areaName,areaText.getText().toString() + this.detailAddress.getText().toString(), getIsDefault()+""));
            }
        }else {
            // If any newly picked code is empty, the county is sent as "0"; for example, a city
            // picked without a county leaves countyCode "", which becomes "0".
            if (county.equals("")|city.equals("")|province.equals("")){
                new HttpContent(context,httpResult).postHttp(Parameters.updateAddress(id,receiverName,receiverPhone,province,city,"0",areaName,areaText.getText().toString() + this.detailAddress.getText().toString(),getIsDefault()+""));
            }else {
                new HttpContent(context,httpResult).postHttp(Parameters.updateAddress(id, receiverName, receiverPhone, province, city, county, areaName, areaText.getText().toString() + this.detailAddress.getText().toString(), getIsDefault()+""));
            }
        }
    }


}
