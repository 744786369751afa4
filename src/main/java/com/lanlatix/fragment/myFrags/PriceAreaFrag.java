/*
 * Displays a list of price time entries in a vertical recycler. instanceFrag stores the list in
 * the fragment arguments, and initViews reads it back to build the adapter; there is no network or
 * click handling here.
 */
package com.lanlatix.fragment.myFrags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.lanlatix.adapter.myAdapter.PriceAreaAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.PriceAreaBean;
import com.evmetro.activity.R;

import java.util.ArrayList;

public class PriceAreaFrag extends BaseFrag {


    @Bind(R.id.frag_price_recycler)
    RecyclerView mRecycler;

    private ArrayList<PriceAreaBean.TimeListBean> mList = new ArrayList<>();
    private PriceAreaAda mAdapter;

    public static Fragment instanceFrag(ArrayList<PriceAreaBean.TimeListBean> list) {
        PriceAreaFrag priceAreaFrag = new PriceAreaFrag();
        Bundle bundle = new Bundle();
        // Stored as a Parcelable array list, so the entries travel with the fragment's arguments
        // Bundle.
        bundle.putParcelableArrayList("timeListBeans", list);
        priceAreaFrag.setArguments(bundle);
        return priceAreaFrag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_price_area, null);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Replaces the default empty list with the one from the arguments; getArguments returns
        // null, and this line fails, if the fragment was not created through instanceFrag.
        mList = getArguments().getParcelableArrayList("timeListBeans");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(manager);
        mAdapter = new PriceAreaAda(mContext, mList);
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {

    }

    @Override
    public void onClick(View v) {

    }

}
