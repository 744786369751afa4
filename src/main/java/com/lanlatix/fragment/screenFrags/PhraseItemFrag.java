/*
 * Shows one page of phrases in a vertical RecyclerView, taking its list and isDiy flag from the
 * arguments set by instanceFrag. process registers the page with the default EventBus, and
 * onDestroy unregisters it. While registered, each DataSyncEvent2 makes a user-phrase page (isDiy
 * true) refetch the phrase list and replace its items with userPhraseList. System-phrase pages
 * ignore the event.
 */
package com.lanlatix.fragment.screenFrags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.event.DataSyncEvent2;
import com.lanlatix.adapter.screenAda.PhraseItemAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.PhraseItemBean;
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

public class PhraseItemFrag extends BaseFrag {

    @Bind(R.id.frag_item_phrase_recycler)
    RecyclerView mRecycler;
    private PhraseItemAda mAdapter;
    private ArrayList<PhraseItemBean> mList = new ArrayList<>();
    private boolean isDiy=false;
    /**
     * The list travels as a Parcelable array list, so PhraseItemBean has to be Parcelable;
     * initViews reads it back under the same "mList" key.
     */
    public static Fragment instanceFrag(ArrayList<PhraseItemBean> list, boolean isDiy) {
        PhraseItemFrag dynamicFrag = new PhraseItemFrag();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("mList", list);
        bundle.putBoolean("isDiy",isDiy);
        dynamicFrag.setArguments(bundle);
        return dynamicFrag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {

        return inflater.inflate(R.layout.frag_item_phrase, null);
    }

    @Override
    protected void initViews(View view) {
        isDiy =getArguments().getBoolean("isDiy");
        // Replaces the field's initial empty list with the list from the arguments; the adapter is
        // built on it right after.
        mList = getArguments().getParcelableArrayList("mList");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new PhraseItemAda(mContext, mList,isDiy);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {
        // Events posted before this registration are not received; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the refetch starts from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSyncEvent2 msgEvent) {
        if (isDiy){
            httpPhrase();
        }
    }

    private void httpPhrase(){
        HttpContent.HttpostResult httpostResult =new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String encryptCmd) {

                try {
                    JSONObject jsonObject =new JSONObject(encryptCmd);
                    int errorCode = jsonObject.getInt("errorCode");

                    if (errorCode ==0){

                        // Unlike the first load in PhraseFrag, an empty userPhraseList is not
                        // padded with a blank bean here, so a refresh can leave the page with no
                        // rows.
                        mList = (ArrayList<PhraseItemBean>)JSON.parseArray(jsonObject.getJSONArray("userPhraseList").toString(),PhraseItemBean.class);

                        mAdapter.upDateItems(mList);
                    }else{
                        // A nonzero errorCode shows the server's description, and the current
                        // items stay.
                        MyToast.showShort(mContext,jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String encryptCmd) {

            }

        };
        HttpContent httpContent =new HttpContent(mContext,httpostResult);
        httpContent.postHttp(Parameters.getPhraseList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later DataSyncEvent2 posts from reaching a destroyed page.
        EventBus.getDefault().unregister(this);
    }
}
