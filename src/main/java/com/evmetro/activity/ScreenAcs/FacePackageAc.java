/*
 * Lists packages of one kind in a three-column grid and marks those already downloaded. Clicking a
 * package downloads it. process stores the "type" extra in a field, adds an action-bar entry that
 * opens MyFaceAc, calls loadPackages, and then registers for DataSyncEvent, each of which repeats
 * that load. loadPackages posts the list request and flags every package whose id occurs in the
 * responses saved in preferences. downloadPackage appends its response to those same preferences,
 * sets result 101 or 102, and finishes the screen.
 */
package com.evmetro.activity.ScreenAcs;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.event.DataSyncEvent;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.adapter.screenAda.FacePackageAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.FacePackageBean;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FacePackageAc extends BaseAc {
    @Bind(R.id.ac_face_package_recycler) RecyclerView mRecycler;
    private FacePackageAda adapter;
    private String type;
    /**
     * Starts empty and is replaced by each successful list load. The adapter receives every new
     * list through upDateItems.
     */
    private ArrayList<FacePackageBean>packages=new ArrayList<>();
    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_face_package);
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        setTitle("表情包");
    }

    @Override
    protected void initViews() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        mRecycler.setLayoutManager(gridLayoutManager);
        adapter=new FacePackageAda(mContext,packages);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void setAllClick() {
        adapter.setLoadingOnClickInterface(new FacePackageAda.LoadingOnClickInterface() {
            @Override
            public void loadingOnClick(String id, String type) {
                // Converts the clicked item's type in the same way FaceDetailAc does: "0" becomes
                // "3" and anything else becomes "4". downloadPackage branches on this code, not on
                // the original type.
                String code=type.equals("0")?"3":"4";
                downloadPackage(id,code);
            }
        });
    }

    @Override
    protected void process() {
        type=getIntent().getStringExtra("type");
        ActionBar actionBar= (ActionBar) findViewById(R.id.actionbar);
        actionBar.addAction(new ActionBar.Action() {
            @Override
            public int getDrawable() {
                return 0;
            }

            @Override
            public void performAction(View view) {
                Intent intent=new Intent(mContext,MyFaceAc.class);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        }, R.layout.save, "我的表情");
        // Only type "1" overrides the title set in loadLayout. Any other value keeps it.
        if (type.equals("1")) setTitle("动画包");
        loadPackages(type);
        // Registration happens after the first load request. onDestroy unregisters, and each
        // DataSyncEvent then reloads the list on the main thread.
        EventBus.getDefault().register(this);//注册

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. The event's contents are ignored:
     * every post reloads the full list using the type stored by process.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSyncEvent event){
        loadPackages(type);
    }
    @Override
    public void widgetClick(View v) {

    }
    private void loadPackages(final String type){
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult(){
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String t) {
                cancel();
                try {
                    JSONObject jsonObject=new JSONObject(t);
                    int errorCode=jsonObject.getInt("errorCode");
                    if (errorCode==0) {
                        // The server list is rebuilt from scratch on each load. Every package
                        // therefore starts unflagged, and the loop below sets the flag again from
                        // the stored responses.
                        packages= (ArrayList<FacePackageBean>) JSON.parseArray(jsonObject.getJSONArray("packageList").toString(),FacePackageBean.class);
                        // responses of already loaded packages, joined with "######"
                        String packageStringInfo;
                        // Type "0" reads facePackagePicNum and any other type reads
                        // facePackageAnimalNum. downloadPackage writes these keys for codes "3"
                        // and "4", which correspond to types "0" and non-"0" respectively.
                        if (type.equals("0")){
                            packageStringInfo= PreferencesUtils.getStringPreference(mContext,"facePackagePicNum","");
                        }else {
                            packageStringInfo= PreferencesUtils.getStringPreference(mContext,"facePackageAnimalNum","");
                        }
                        // Splitting "R1######R2" gives two responses. Splitting an empty string
                        // gives the one-element array [""], so the next line forces length to 0.
                        // Without that, new JSONObject("") would throw and the list would never
                        // reach the adapter.
                        String []packagesStrings=packageStringInfo.split("######");
                        int length=packagesStrings.length;
                        if (packageStringInfo.equals("")) length=0;
                        for (int i = 0; i <length ; i++) {
                            String packageDetailInfo=packagesStrings[i];
                            JSONObject jsonObject_detail=new JSONObject(packageDetailInfo);
                            int packageCount=packages.size();
                            // Each stored response is checked against every package. A package
                            // that was downloaded twice is stored twice and is simply flagged true
                            // again.
                            for (int j = 0; j <packageCount ; j++) {
                                FacePackageBean packageBean=packages.get(j);
                                // A stored response without "packageId" throws JSONException. That
                                // aborts the whole update, including upDateItems.
                                if (jsonObject_detail.getString("packageId").equals(packageBean.getId())){
                                    packageBean.setLoading(true);
                                }
                            }

                        }
                        adapter.upDateItems(packages);
                    } else {
                        String errorDescription=jsonObject.getString("description");
                        MyToast.showShort(mContext,errorDescription);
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
                cancel();
            }
        };
        new HttpContent(mContext,callBack).postHttp(Parameters.getFacePackageList(type));
    }
    /**
     * Here type is the request code "3" or "4" from setAllClick, not the screen's type field.
     */
    private void downloadPackage(String id, final String type){
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult(){
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String t) {
                cancel();
                try {
                    JSONObject jsonObject=new JSONObject(t);
                    int errorCode=jsonObject.getInt("errorCode");
                    if (errorCode==0) {
                        MyToast.showShort(mContext,"加载成功");
                        if (type.equals("3")){
                            // The first download stores the response as it is, and later downloads
                            // append "######" plus the response. The value is therefore never led
                            // by the separator, and loadPackages can split it directly, for
                            // example "R1" becomes "R1######R2".
                            if (PreferencesUtils.getStringPreference(mContext,"facePackagePicNum","").equals("")){
                                PreferencesUtils.setStringPreferences(mContext,"facePackagePicNum",t);
                            }else {
                                PreferencesUtils.setStringPreferences(mContext,"facePackagePicNum",PreferencesUtils.getStringPreference(mContext,"facePackagePicNum","")+"######"+t);
                            }
                            Intent intent=new Intent();
                            // The returned intent carries no extras. The caller can tell code "3"
                            // (result 101) from any other code (result 102) only by the result
                            // code.
                            setResult(101,intent);
                        }else {
                            if (PreferencesUtils.getStringPreference(mContext,"facePackageAnimalNum","").equals("")){
                                PreferencesUtils.setStringPreferences(mContext,"facePackageAnimalNum",t);
                            }else {
                                PreferencesUtils.setStringPreferences(mContext,"facePackageAnimalNum",PreferencesUtils.getStringPreference(mContext,"facePackageAnimalNum","")+"######"+t);
                            }
                            Intent intent=new Intent();
                            setResult(102,intent);
                        }
                        // The screen closes only after a successful download. If the server
                        // returns an error code, the screen stays open and shows the description.
                        finish();
                    } else {
                        String errorDescription=jsonObject.getString("description");
                        MyToast.showShort(mContext,errorDescription);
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
                cancel();
            }
        };
        // Uses the same detail request as FaceDetailAc. The whole response body is what gets saved
        // to preferences above.
        new HttpContent(mContext,callBack).postHttp(Parameters.getFacePackageDetails(id, type));
    }
}
