/*
 * Shows one set of animal pictures in an eight-column grid; instanceFrag passes the set and an
 * isDiy flag through the fragment arguments. The fragment registers with EventBus in process and
 * unregisters in onDestroy. On each AnimalSaveEvent, only the isDiy instance requests the picture
 * list again and swaps in the user's list, led by a blank item, through the existing adapter.
 */
package com.lanlatix.fragment.screenFrags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.event.AnimalSaveEvent;
import com.lanlatix.adapter.screenAda.AnimalItemAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.PicItemBean;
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

public class AnimalItemFrag extends BaseFrag {

    @Bind(R.id.frag_item_pic_recycler)
    RecyclerView mRecycler;

    private AnimalItemAda mAdapter;
    private ArrayList<PicItemBean> mList = new ArrayList<>();
    /**
     * Passed to the adapter, and it decides whether an AnimalSaveEvent triggers a reload.
     */
    private boolean isDiy;

    public static Fragment instanceFrag(ArrayList<PicItemBean> list, boolean isDiy) {
        AnimalItemFrag animalItemFrag = new AnimalItemFrag();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("mList", list);
        bundle.putBoolean("isDiy", isDiy);
        animalItemFrag.setArguments(bundle);
        return animalItemFrag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_item_pic, null);
        return view;
    }


    @Override
    protected void initViews(View view) {
        GridLayoutManager manager = new GridLayoutManager(mContext, 8);
        mRecycler.setLayoutManager(manager);
        // The containsKey check covers initViews running after the arguments were cleared; mList
        // and isDiy then keep their current field values.
        if (getArguments().containsKey("mList")) {
            mList = getArguments().getParcelableArrayList("mList");
            isDiy = getArguments().getBoolean("isDiy");
        }
        // After this the picture list is held only in mList, not in the arguments Bundle.
        getArguments().clear();
        mAdapter = new AnimalItemAda(mContext, mList, isDiy);
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AnimalSaveEvent message) {
        recyclerBitmap();
        if (isDiy) {
            httpAnimalPic();
        }

    }

    /**
     * 自定义表情动物数据请求
     */
    private void httpAnimalPic() {
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int errorcode = jsonObject.getInt("errorCode");
                    if (errorcode == 0) {
                        ArrayList<PicItemBean> list = new ArrayList<>();
                        list.add(new PicItemBean());
                        // Of the response's lists only userAnimationList is used, with a blank
                        // PicItemBean first, matching how AnimalFrag builds the isDiy tab.
                        list.addAll((ArrayList<PicItemBean>) JSON.parseArray(jsonObject.getJSONArray("userAnimationList").toString(), PicItemBean.class));
                        mList = list;
                        // The rebuilt list goes to the existing adapter, so the grid keeps its
                        // adapter and layout manager.
                        mAdapter.upDateItems(mList);
                    } else {
                        // A non-zero errorCode shows the server's description and leaves the
                        // current grid as it was.
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String error) {
            }
        };
        new HttpContent(mContext, callBack).postHttp(Parameters.getMessAnimalPicList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        recyclerBitmap();
    }

    @Override
    public void onClick(View v) {

    }

    private void recyclerBitmap() {}


}
