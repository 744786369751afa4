/*
 * Lists device-binding requests, one row per MyEquipmentBean, each showing the requester's mobile
 * number with a request text. Depending on status, a row shows either agree and refuse buttons or
 * a label with the result. Button clicks are handed to an OnItemTextViewClick with the row's
 * current position and its three views, so the host decides what to do and can update the row
 * directly. addData and deleteData change the caller's list in place and send item-level
 * notifications, while notityData swaps in a new list and refreshes everything.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.MyEquipmentBean;
import com.evmetro.activity.R;

import java.util.List;

public class MyEquipmentAdapter extends RecyclerView.Adapter<MyEquipmentAdapter.MViewHolder> {
    /**
     * It may be null after notityData(null); getItemCount treats null as empty, but addData and
     * deleteData need a non-null list.
     */
    private List<MyEquipmentBean> listData;
    private Context mContent;
    private OnItemTextViewClick mItemClickListener;

    public MyEquipmentAdapter(List<MyEquipmentBean> listData, Context mContent) {
        this.listData = listData;
        this.mContent = mContent;
    }

    /**
     * position must be between 0 and the current size. Rows at and after it move down by one, and
     * notifyItemInserted lets RecyclerView shift them without rebinding the whole list.
     */
    public void addData(MyEquipmentBean bean, int position) {
        listData.add(position, bean);
        notifyItemInserted(position);
    }

    public void notityData(List<MyEquipmentBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    //删除选中的条目
    public void deleteData(int position) {
        // This removes by index. Rows after it move up by one, which is why the click handlers
        // read getAdapterPosition instead of the bind-time position.
        listData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = View.inflate(viewGroup.getContext(), R.layout.adapter_my_equipment, null);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MViewHolder mViewHolder, final int postion) {
        // getStatus() must not return null, because equals is called on it directly.
        final MyEquipmentBean bean = listData.get(postion);
        // Statuses "1" and "2" show the result text; any other status shows the agree and refuse
        // buttons.
        if (bean.getStatus().equals("1")) {
            mViewHolder.mTvAgree.setVisibility(View.GONE);
            mViewHolder.mTvRefuse.setVisibility(View.GONE);
            mViewHolder.mIsAgree.setVisibility(View.VISIBLE);
            mViewHolder.mIsAgree.setText("已同意");
        } else if (bean.getStatus().equals("2")) {
            mViewHolder.mTvAgree.setVisibility(View.GONE);
            mViewHolder.mTvRefuse.setVisibility(View.GONE);
            mViewHolder.mIsAgree.setVisibility(View.VISIBLE);
            mViewHolder.mIsAgree.setText("已拒绝");
        } else {
            mViewHolder.mTvAgree.setVisibility(View.VISIBLE);
            mViewHolder.mTvRefuse.setVisibility(View.VISIBLE);
            mViewHolder.mIsAgree.setVisibility(View.GONE);
        }
        // The mobile value is joined straight into the text, so a null mobile shows as "null".
        mViewHolder.mTvCode.setText(bean.getMobile() + "请求绑定您的设备");
        // The current adapter position is read at click time. It is passed with the three views so the listener can
        // swap the buttons for the result text itself. setmItemClickListener must be called before
        // the first click.
        mViewHolder.mTvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = mViewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mItemClickListener.onAgreeTextViewClickListener(pos, mViewHolder.mTvAgree, mViewHolder.mTvRefuse, mViewHolder.mIsAgree);
            }
        });
        mViewHolder.mTvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = mViewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mItemClickListener.onRefuseTextViewClickListener(pos, mViewHolder.mTvAgree, mViewHolder.mTvRefuse, mViewHolder.mIsAgree);
            }
        });
    }

    /*各个控件的实例化*/
    public class MViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvAgree;
        private TextView mTvRefuse;
        private TextView mTvCode;
        private TextView mIsAgree;

        /**
         * Looks up the two buttons, the request text and the result label once per holder so binds
         * only set their state.
         */
        public MViewHolder(View view) {
            super(view);
            mTvAgree = (TextView) view.findViewById(R.id.t_bind3);
            mTvRefuse = (TextView) view.findViewById(R.id.t_bind4);
            mTvCode = (TextView) view.findViewById(R.id.adapter_my_equipment_tv_sms);
            mIsAgree = (TextView) view.findViewById(R.id.adapter_my_equipment_tv_agree_refuse);
        }

    }

    /*每个内部点击事件的控件*/
    public interface OnItemTextViewClick {
        /**
         * The views arrive in the order agree button, refuse button, result label, matching what
         * the adapter passes on each click.
         */
        void onAgreeTextViewClickListener(int postion, View agreeView, View refuseView, View isAgreeView);

        void onRefuseTextViewClickListener(int postion, View agreeView, View refuseView, View isAgreeView);
    }

    /**
     * No null check happens on click, so this must be set before any row is tapped.
     */
    public void setmItemClickListener(OnItemTextViewClick mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
