/*
 * Lists vehicles by plate code, each with an on/off toggle where "0" is off and any other value is
 * drawn as on. Tapping a toggle flips that row's switch, sets every other row to "0" and redraws
 * the whole list, so after a tap at most one row is on. The tapped position and its new value then
 * go to the onItemClick listener. That listener is called without a null check, so
 * setOnItemTextViewClickListener must be called before toggles are tapped.
 */
package com.lanlatix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatix.bean.AirBean;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

public class MyRecyclerViewAirAdapter extends RecyclerView.Adapter<MyRecyclerViewAirAdapter.MViewHolder> {

    private List<AirBean> listData;


    public MyRecyclerViewAirAdapter(List<AirBean> listData) {
        super();
        this.listData = listData;
    }

    /**
     * 增加list数据并刷新界面
     *
     * @param m
     * @param position
     */
    public void addData(AirBean m, int position) {
        // position must lie in 0..size; the list is changed before notifying so counts agree.
        listData.add(position, m);
        notifyItemInserted(position);
    }

    /**
     * 替换数据并刷新界面
     */
    public void notityData(List<AirBean> listDatas) {
        this.listData = listDatas;
        notifyDataSetChanged();
    }

    /**
     * 删除item并刷新界面
     */
    public void deleteData(final int position) {
        // An out-of-range position throws from the list before any notification is sent.
        listData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return listData == null ? 0 : listData.size();
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;//车牌
        public ImageView mImage;//按钮


        public MViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.code);
            mImage = (ImageView) view.findViewById(R.id.togglebutton);
        }


    }

    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_airset, null);
        MViewHolder viewHolder = new MViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MViewHolder vh, final int postion) {
        vh.mTextView.setText(listData.get(postion).getPlateCode());
        //判断开关是开:1 别的:0 关
        if ("0".equals(listData.get(postion).getAirSwitch())) {
            vh.mImage.setImageResource(R.drawable.toggle_btn_unchecked);
        } else {
            vh.mImage.setImageResource(R.drawable.toggle_btn_checked);
        }
        vh.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is looked up again at click time using the holder's current adapter position.
                final int pos = vh.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The model is read fresh from the list at this position, so a row moved since
                // binding toggles the right bean.
                AirBean a = listData.get(pos);
                // Example: switches ["1","0","1"], tap row 1. Row 1 becomes "1", the loop sets
                // rows 0 and 2 to "0", giving ["0","1","0"], and the listener receives (1, "1").
                if ("0".equals(a.getAirSwitch())) {
                    a.setAirSwitch("1");
                    vh.mImage.setImageResource(R.drawable.toggle_btn_checked);
                } else {
                    a.setAirSwitch("0");
                    vh.mImage.setImageResource(R.drawable.toggle_btn_unchecked);
                }
                for (int i = 0; i < listData.size(); i++) {
                    if (i != pos) {
                        AirBean air = listData.get(i);
                        air.setAirSwitch("0");
                    }
                }
                //刷新界面
                notifyDataSetChanged();
                mOnItemTextViewClick.onClickListener(pos, listData.get(pos).getAirSwitch());
            }
        });
    }

    public interface onItemClick {
        void onClickListener(int position, String strSwitvh);
    }

    private onItemClick mOnItemTextViewClick;

    public void setOnItemTextViewClickListener(onItemClick onItemClick) {
        this.mOnItemTextViewClick = onItemClick;
    }

}
