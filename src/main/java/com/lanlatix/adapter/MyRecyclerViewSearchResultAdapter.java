/*
 * Shows search results as rows holding a key and an address, backed by the caller's list. addData
 * and deleteData edit that list in place, and notityData replaces it. Each bind stretches the
 * row's clickable layout to the RecyclerView's current width. Row clicks go to the registered
 * ItemClickListener with the row's position.
 */
package com.lanlatix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.SearchResultModel;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

public class MyRecyclerViewSearchResultAdapter extends RecyclerView.Adapter<MyRecyclerViewSearchResultAdapter.MViewHolder> {

    /**
     * Holds the caller's list by reference, so inserts and removals made here also change that
     * list.
     */
    private List<SearchResultModel> listData;
    private RecyclerView recyclerView;
    private ItemClickListener mItemClickListener;

    public MyRecyclerViewSearchResultAdapter(List<SearchResultModel> data, RecyclerView recyclerView)
    {
        listData = data;
        this.recyclerView = recyclerView;
    }

    /**
     * Position must be from 0 to the list size. Inserting at 0 into a list of 3 moves the old rows
     * to 1–3 and animates only the new row.
     */
    public void addData(SearchResultModel deviceModle, int Position)
    {
        //在list中添加数据，并通知条目加入一条
        listData.add(Position, deviceModle);
        //添加动画
        notifyItemInserted(Position);
    }
    /**
     * Swaps in a different list and rebinds every row, without item animations.
     */
    public void notityData(List<SearchResultModel> searchResultModels)
    {
        this.listData = searchResultModels;
        notifyDataSetChanged();
    }

    //删除数据
    public void deleteData(int position) {
        //在list中移除数据，并通知条目移除一条
        listData.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so no rows are bound until notityData supplies a list.
        return listData == null ? 0: listData.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        //实例化布局组件
        View view = View.inflate(parent.getContext(), R.layout.item_listsearch,null);
        MViewHolder holder = new MViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position)
    {
        // The width is read on every bind, so rows follow the RecyclerView's width at that moment.
        int width = recyclerView.getWidth();
        //控制控件宽度
        holder.onclicklayout.getLayoutParams().width = width;
        holder.textcontext.setText(listData.get(position).getKey());
        holder.textadd2.setText(listData.get(position).getAddress());
    }

    public class MViewHolder extends RecyclerView.ViewHolder
    {

        public TextView textcontext;
        public TextView textadd2;//设置剩余部分控件
        public LinearLayout onclicklayout;
        public MViewHolder(View itemView)
        {
            super(itemView);

            textcontext = (TextView)itemView.findViewById(R.id.textadd);
            textadd2 = (TextView)itemView.findViewById(R.id.textadd2);//剩余控件创建连接
            onclicklayout = (LinearLayout)itemView.findViewById(R.id.onclik);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until setOnItemClickListener is called. The position is
                    // read at click time, so it reflects inserts and removals made after binding.
                    if (mItemClickListener!=null)
                    {
                        mItemClickListener.onItemClick(itemView, getPosition());
                    }
                }
            });

        }
    }
}
