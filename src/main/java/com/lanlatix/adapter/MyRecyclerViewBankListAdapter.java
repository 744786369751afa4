/*
 * Shows bank entries as single text rows using each model's display value. Row taps are reported
 * to an ItemClickListener with the tapped position. The click handler is attached once per holder
 * in its constructor and reads the listener field when tapped. It therefore works for whichever
 * entry the holder is currently showing, and for a listener set after the holder was created.
 */
package com.lanlatix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.BankModel;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

public class MyRecyclerViewBankListAdapter extends RecyclerView.Adapter<MyRecyclerViewBankListAdapter.MViewHolder> {

    private List<BankModel> listData;
    public MyRecyclerViewBankListAdapter(List<BankModel> listData){
        super();
        this.listData = listData;
    }

    /**
     * 增加list数据并刷新界面
     * @param m
     * @param position
     */
    public void addData(BankModel m, int position){
        // position must lie in 0..size; the insert happens before notifying so counts agree.
        listData.add(position,m);
        notifyItemInserted(position);
    }

    /**
     * 替换数据并刷新界面
     */
    public void notityData(List<BankModel> listDatas){
        this.listData = listDatas;
        notifyDataSetChanged();
    }

    /**
     * 删除item并刷新界面
     */
    public void deleteData(final int position){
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

    public void setOnItemClickListener(ItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

    public class MViewHolder extends RecyclerView.ViewHolder{
        public TextView mTextView;

        public MViewHolder(final View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.code);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before a listener is set are ignored.
                    if(mItemClickListener!=null){
                        // getPosition is evaluated at tap time, so it reflects the entry the
                        // holder shows now, not when it was created.
                        mItemClickListener.onItemClick(view,getPosition());
                    }
                }
            });
        }
    }

    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_banklist, null);
        MViewHolder viewHolder = new MViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MViewHolder vh, int postion) {
        // Only the text is bound here; the click handling lives in the holder constructor.
        vh.mTextView.setText(listData.get(postion).getDispValue());
    }
}
