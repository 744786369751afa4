/*
 * Shows one package: its icon, its title, its description, and a three-column grid of its items.
 * initViews creates the adapter over the faceDetails list. process reads the "type" and "pid"
 * extras, adds an action-bar entry that opens MyFaceAc with the same type, and posts a detail
 * request. The request's callback fills the header views and passes the parsed item list to the
 * adapter. Errors reported by the server are shown as a toast, and JSON errors are only printed.
 */
package com.evmetro.activity.ScreenAcs;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.adapter.screenAda.FaceDetailAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.FaceDetailBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceDetailAc extends BaseAc {
    @Bind(R.id.ac_face_detail_img) ImageView mImg;
    @Bind(R.id.ac_face_detail_tv_name) TextView mTvName;
    @Bind(R.id.ac_face_detail_tv_free) TextView mTvFree;
    @Bind(R.id.ac_face_detail_recycler) RecyclerView mRecycler;
    private FaceDetailAda adapter;
    /**
     * This is the list the adapter is built with. onSuccess later replaces the field with a new
     * list, so the new data only reaches the adapter through upDateItems.
     */
    private ArrayList<FaceDetailBean>faceDetails=new ArrayList<FaceDetailBean>();
    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_face_detail);
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        setTitle("表情详情");
    }

    @Override
    protected void initViews() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        mRecycler.setLayoutManager(gridLayoutManager);
        adapter=new FaceDetailAda(mContext,faceDetails);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {
        // process needs a "type" extra, because equals is called on it below. The extra is final
        // so that the click handler can forward it to MyFaceAc.
        final String type=getIntent().getStringExtra("type");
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
        // Maps type "0" to request code "3" and every other value to "4", so for example type "1"
        // sends "4". FacePackageAc uses the same mapping.
        String id =type.equals("0")? "3":"4";
        // The "pid" extra becomes loadFaceDetail's id, and the mapped code becomes its type
        // argument.
        loadFaceDetail(getIntent().getStringExtra("pid"),id);
    }
    @Override
    public void widgetClick(View v) {

    }
    private void loadFaceDetail(String id,String type){
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult(){
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String t) {
                // cancel pairs with loading in onLoading and runs before parsing. The indicator is
                // therefore closed even when a JSON error stops the rest of this method.
                cancel();
                try {
                    JSONObject jsonObject=new JSONObject(t);
                    int errorCode=jsonObject.getInt("errorCode");
                    if (errorCode==0) {
                        String img=jsonObject.getString("icon");
                        String name=jsonObject.getString("title");
                        String free=jsonObject.getString("describe");

                        Glide.with(mContext)
                                .load(img)
                                .into(mImg);
                        mTvName.setText(name);
                        mTvFree.setText(free);

                        JSONArray pic=jsonObject.getJSONArray("list");
                        // fastjson maps each element of "list" to a FaceDetailBean. The new list
                        // replaces the field, and upDateItems hands it to the adapter.
                        faceDetails= (ArrayList<FaceDetailBean>) JSON.parseArray(pic.toString(),FaceDetailBean.class);
                        adapter.upDateItems(faceDetails);
                    } else {
                        String errorDescription=jsonObject.getString("description");
                        MyToast.showShort(mContext,errorDescription);
                    }

                } catch (JSONException e) {
                    // A missing key or malformed body ends up here. The header views and the grid
                    // keep whatever they showed before.
                    e.printStackTrace();
                }
            }

            // onStart does nothing. The indicator is driven only by onLoading and by cancel in
            // onSuccess and onFailure.
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {
                // A failed request only closes the indicator. No message is shown and the views
                // stay unchanged.
                cancel();
            }
        };
        new HttpContent(mContext,callBack).postHttp(Parameters.getFacePackageDetails(id, type));
    }
}
