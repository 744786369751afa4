/*
 * Shows category names as a row of tabs, each TextView sized to an equal share of the window
 * width. The share is computed in notityData from the number of categories. The tab at
 * colorpostion is drawn in #ff6b2a and all others in black. Taps are forwarded to an
 * ItemClickListener with the tapped position; the adapter does not change the selection itself, so
 * the host calls setP to move the highlight.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.categortListModel;
import com.utils.DensityUtils;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

public class MyRecyclerMallRadioAdapter extends RecyclerView.Adapter<MyRecyclerMallRadioAdapter.MViewHolder>{
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView radioButton;
        /**
         * The click listener is attached once per holder, and getPosition reads the holder's
         * position when the click happens, so recycled holders report the right tab.
         */
        public MViewHolder(final View itemView) {
            super(itemView);
            radioButton = (TextView) itemView.findViewById(R.id.namer);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before setOnItemClickListener has been called are ignored.
                    if(mItemClickListener!=null){
                        mItemClickListener.onItemClick(itemView, getPosition());
                    }
                }
            });
        }
    }

    /**
     * Defaults to 0, so the first tab is highlighted until setP is called.
     */
    public  int colorpostion =0;
    private List<categortListModel> listData;
    private ItemClickListener mItemClickListener;
    Context mContext;
    /**
     * This is created only by notityData, so notityData is the call that prepares items for
     * binding.
     */
    LinearLayout.LayoutParams layoutParams;
    RecyclerView mRecyclerView;


    public MyRecyclerMallRadioAdapter(Context mContext,List<categortListModel> listData){
        this.listData =listData;
        this.mContext =mContext;

    }

    public void addData(categortListModel data, int position){
        listData.add(position, data);
        notifyItemInserted(position);
    }

    public void notityData(List<categortListModel> data){
        // For example, a width of 1080 with 4 categories gives 270 per tab, and integer division
        // drops any remainder. data must not be empty, since its size is the divisor.
        layoutParams =new LinearLayout.LayoutParams(DensityUtils.getWindowWeight(mContext)/data.size(), LinearLayout.LayoutParams.MATCH_PARENT);
        this.listData =data;
        notifyDataSetChanged();
    }

    //设置选中的位置并刷新文字颜色
    public void setP(int p){
        // A full refresh is used so both the previous and the new tab are recoloured.
        colorpostion =p;
        notifyDataSetChanged();
    }

    //删除选中的条目
    public void deleteData(int position){
        // This removes by index; the tab widths stay as computed for the old count until
        // notityData runs again.
        listData.remove(position);
        notifyItemRemoved(position);
    }

    public int getItemCount(){
        return listData == null ? 0 : listData.size();
    }



    //设置内部item点击方法
    public void setOnItemClickListener(ItemClickListener itemclick){
        this.mItemClickListener=itemclick;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.mallradiobutton, null);
        return new MyRecyclerMallRadioAdapter.MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRecyclerMallRadioAdapter.MViewHolder holder, final int postion) {

        holder.radioButton.setText(listData.get(postion).getCategoryName());
        // Every tab receives the same shared params and so gets the same width.
        holder.radioButton.setLayoutParams(layoutParams);
        // The explicit black branch resets holders recycled from the highlighted tab.
        if (postion==colorpostion){
            holder.radioButton.setTextColor(Color.parseColor("#ff6b2a"));
        }else {
            holder.radioButton.setTextColor(Color.parseColor("#000000"));
        }

    }

}
