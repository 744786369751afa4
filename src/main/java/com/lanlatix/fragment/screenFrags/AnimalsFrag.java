/*
 * Shows a vertical list of AnimalsBean items from the server, with an animated loading image while
 * the request runs. initViews sets up the RecyclerView with three empty placeholder beans and
 * starts the animation. process then posts the picture-list request, and the success callback
 * parses the "list" array and hands it to the adapter. mRecycler and mProgress are used in
 * initViews, so they must already be bound when it runs.
 */
package com.lanlatix.fragment.screenFrags;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.screenAda.AnimalsAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.AnimalsBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimalsFrag extends BaseFrag {

    @Bind(R.id.frag_animals_recycler)
    RecyclerView mRecycler;
    /**
     * Holds placeholders until a successful response, then is replaced by the parsed list.
     */
    private ArrayList<AnimalsBean> mList =new ArrayList<>();
    private AnimalsAda mAdapter;
    @Bind(R.id.frag_loading)
    ImageView mProgress;

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_animals, null);
    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        // Three blank beans give the list placeholder rows before any data arrives.
        for (int i=0;i<3;i++){
            mList.add(new AnimalsBean());
        }
        mAdapter = new AnimalsAda(mContext, mList);

        mRecycler.setAdapter(mAdapter);

        ((AnimationDrawable) mProgress.getDrawable()).start();

    }

    @Override
    protected void process() {
        httpPic();
    }

    @Override
    protected void setAllClick() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Posts the picture-list request; the callbacks below toggle the loading image and fill the
     * list.
     */
    private void httpPic(){
        HttpContent.HttpostResult httpostResult =new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String encryptCmd) {
                mProgress.setVisibility(View.GONE);

                try {
                    JSONObject jsonObject =new JSONObject(encryptCmd);
                    int errorCode = jsonObject.getInt("errorCode");

                    // Any nonzero errorCode shows the server's description as a toast and leaves
                    // the placeholder rows as they are.
                    if (errorCode ==0){

                        JSONArray subArray = jsonObject.getJSONArray("list");

                        // mList is reassigned to the parsed list rather than refilled, so the
                        // adapter only sees the new data through upDateItems.
                        mList = (ArrayList<AnimalsBean>)JSON.parseArray(subArray.toString(),AnimalsBean.class);

                        mAdapter.upDateItems(mList);
                    }else{
                        MyToast.showShort(mContext,jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key ends here: the trace is printed, and the
                    // loading image stays hidden with the old rows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String encryptCmd) {
                // On failure only the loading image is hidden; the placeholder rows remain.
                mProgress.setVisibility(View.GONE);
            }
        };
        HttpContent httpContent =new HttpContent(mContext,httpostResult);
        httpContent.postHttp(Parameters.getLongPicList());
    }
}
