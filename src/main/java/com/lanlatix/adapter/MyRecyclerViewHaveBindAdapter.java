/*
 * Lists bound vehicles by plate code; each row has three action texts and responds to a whole-row
 * tap. Holders attach all four click handlers once in their constructor and read getPosition() at
 * tap time. Row taps go to an ItemClickListener when one is set, and the three texts go to
 * onItemTextViewClick as left, center and right callbacks. clearAll, addData, deleteData and
 * notityData change the list and send the matching refresh.
 */
package com.lanlatix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.BindModel;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

public class MyRecyclerViewHaveBindAdapter extends RecyclerView.Adapter<MyRecyclerViewHaveBindAdapter.MViewHolder> {

    private List<BindModel> listData;

    public MyRecyclerViewHaveBindAdapter(List<BindModel> listData) {
        super();
        this.listData = listData;
    }

    /**
     * 增加list数据并刷新界面
     *
     * @param m
     * @param position
     */
    public void addData(BindModel m, int position) {
        // position must lie in 0..size; the insert happens before notifying so counts agree.
        listData.add(position, m);
        notifyItemInserted(position);
    }

    /**
     * 清空data
     */
    public void clearAll() {
        // Empties the list in place, so the caller's list is emptied too; with a null list set
        // through notityData this throws.
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * 替换数据并刷新界面
     */
    public void notityData(List<BindModel> listDatas) {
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
        public TextView mTextView;
        public TextView mText4;
        public TextView mText2;
        public TextView mText3;

        public MViewHolder(final View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.code);
            mText4 = (TextView) view.findViewById(R.id.t_bind4);
            mText2 = (TextView) view.findViewById(R.id.t_bind2);
            mText3 = (TextView) view.findViewById(R.id.t_bind3);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if (mItemClickListener != null) {
                        // view and view1 are the same row view here, since the handler is attached
                        // to the row itself.
                        mItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });
            mText4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mText4 maps to the left callback, mText2 to center and mText3 to right. None
                    // is null-checked, so setOnItemTextViewClickListener must run before these
                    // texts can be tapped.
                    mOnItemTextViewClick.onLeftTextViewClickListener(getPosition());
                }
            });
            mText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemTextViewClick.onCenterTextViewClickListener(getPosition());
                }
            });
            mText3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemTextViewClick.onRightTextViewClickListener(getPosition());
                }
            });
        }
    }

    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_bind, null);
        MViewHolder viewHolder = new MViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MViewHolder vh, int postion) {
        // Only the plate code is bound per row; the three action texts are not set here.
        vh.mTextView.setText(listData.get(postion).getPlateCode());
    }

    public interface onItemTextViewClick {
        void onLeftTextViewClickListener(int positon);

        void onCenterTextViewClickListener(int positon);

        void onRightTextViewClickListener(int positon);
    }

    private onItemTextViewClick mOnItemTextViewClick;

    public void setOnItemTextViewClickListener(onItemTextViewClick onItemClick) {
        this.mOnItemTextViewClick = onItemClick;
    }

}
