/*
 * Lists mixed model objects as single text rows and marks one row as selected. Binding picks the
 * text by the item's runtime type: plate code and serial for the two device types, or the stored
 * value for font, scroll-mode and scroll-speed entries. The selected index changes only through
 * setSelectedPosition and takes effect when rows are next bound. Clicks go to the
 * ItemClickListener with the clicked position.
 */
package com.lanlatix.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.DeviceModle;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.FontsModle;
import com.lanlatix.bean.ScrollModle;
import com.lanlatix.bean.ScrollSpeedModle;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

public class MyRecyclerViewTypeDeviceAdapter extends RecyclerView.Adapter<MyRecyclerViewTypeDeviceAdapter.MViewHolder> {

    /**
     * Typed as List<?> so one adapter can hold any of the five model types; onBindViewHolder tells
     * the items apart.
     */
    private List<?> listData;
    private ItemClickListener mItemClickListener;
    /**
     * -1 means no row is selected, because adapter positions start at 0.
     */
    private int seletetpostion =-1;
    public MyRecyclerViewTypeDeviceAdapter(List<?> data)
    {
        listData = data;

    }

    @Override
    public int getItemCount()
    {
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
        View view = View.inflate(parent.getContext(), R.layout.item_typechoice,null);
        MViewHolder holder = new MViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position)
    {
        // An item of any other type leaves the text untouched, so a recycled row keeps the text it
        // showed before.
        Object obj = listData.get(position);
        if (obj instanceof DeviceModle){
            DeviceModle modle = (DeviceModle) obj;
            holder.mTextView.setText(modle.getPlateCode()+"/"+modle.getSn());
        }else if (obj instanceof FontsModle){
            FontsModle modle = (FontsModle) obj;
            holder.mTextView.setText(modle.getFontsValue());
        }else if (obj instanceof DeviceScrollModle){
            DeviceScrollModle modle = (DeviceScrollModle) obj;
            holder.mTextView.setText(modle.getPlateCode()+"/"+modle.getSn());
        }else if (obj instanceof ScrollModle){
            ScrollModle modle = (ScrollModle) obj;
            holder.mTextView.setText(modle.getScrollModeValue());
        }else if (obj instanceof ScrollSpeedModle){
            ScrollSpeedModle modle = (ScrollSpeedModle) obj;
            holder.mTextView.setText(modle.getScrollSpeedValue());
        }

        // The background is set in both branches because views are recycled; without the reset, a
        // previously selected row would keep the highlight.
        if (position ==seletetpostion)
        {
            holder.mLayout.setBackgroundColor(Color.parseColor("#ee751b"));
        }else
        {
            holder.mLayout.setBackgroundColor(Color.parseColor("#eaeaea"));
        }
    }

    /**
     * Only stores the index. The caller must notify the adapter, for example with
     * notifyDataSetChanged, before rows already on screen repaint.
     */
    public void setSelectedPosition(int position)
    {
        this.seletetpostion = position;
    }
    public int getSelectedPosition()
    {
        return seletetpostion;
    }

    public class MViewHolder extends RecyclerView.ViewHolder
    {

        //实例化组件
        public TextView mTextView;
        public LinearLayout mLayout;
        public MViewHolder(View itemView)
        {
            super(itemView);
            mTextView = (TextView)itemView.findViewById(R.id.code);
            mLayout = (LinearLayout)itemView.findViewById(R.id.lin_s);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, clicks do nothing. The position is looked up at click
                    // time.
                    if (mItemClickListener!=null)
                    {
                        mItemClickListener.onItemClick(itemView, getPosition());
                    }
                }
            });

        }
    }
}
