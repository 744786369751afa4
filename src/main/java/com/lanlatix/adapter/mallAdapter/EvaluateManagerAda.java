/*
 * Lists EvaluateBean rows, each holding a nested RecyclerView laid out as a three-column grid.
 * Every bind builds a new GridLayoutManager and a new ImgFindAdapter for that row. It then hands
 * the adapter a freshly created, empty string list. The context passed in must be an Activity,
 * because ImgFindAdapter is built with that cast.
 */
package com.lanlatix.adapter.mallAdapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatix.adapter.ImgFindAdapter;
import com.lanlatix.bean.EvaluateBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateManagerAda extends BaseRecyclerAdapter<EvaluateManagerAda.ItemViewHolder,EvaluateBean> {

    public EvaluateManagerAda(Context mContext, List<EvaluateBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_evaluate_manager,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A new manager is made on each bind; a RecyclerView cannot share one layout manager with
        // another view.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);

        holder.mRecycler.setLayoutManager(manager);
        ImgFindAdapter imgAdapter = new ImgFindAdapter((Activity) mContext);
        // Setting a new adapter replaces whatever adapter the recycled row held before.
        holder.mRecycler.setAdapter(imgAdapter);
        ArrayList<String> mStringList = new ArrayList<>();
        imgAdapter.addAllData(mStringList);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder  {
        private RecyclerView mRecycler;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The nested list is looked up once per holder and reused across binds.
            mRecycler =(RecyclerView)itemView.findViewById(R.id.adapter_evaluate_recycler);
        }

    }



}
