/*
 * Lists withdrawal records in a RecyclerView. Each WithdrawalsStateBean is bound to a row showing
 * its time, its amount and a coloured state label. The adapter works directly on the list given to
 * its constructor, so addAll and clearAll also change the caller's list. When picking the label,
 * the re-upload flag takes precedence over the status code. A row tap reports the position, that
 * flag and the record id to the listener set through setOnItemTextViewClickListener.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.bean.WithdrawalsStateBean;
import com.evmetro.activity.R;
import com.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalsStateAdapter extends RecyclerView.Adapter<WithdrawalsStateAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<WithdrawalsStateBean> mDatas;
    private File mFile;

    public interface mWithdrawalsStateClick {
        void onLeftTextViewClickListener(int position, String isReUploadPhoto, String id);
    }

    private mWithdrawalsStateClick mwithdrawalsStateClick;

    /**
     * Stores the given list itself, not a copy, so the caller and the adapter share one list.
     */
    public WithdrawalsStateAdapter(Context context, List<WithdrawalsStateBean> data) {
        mContext = context;
        mDatas = data;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends after the existing records and refreshes every row.
     */
    public void addAll(ArrayList<WithdrawalsStateBean> mlist) {
        mDatas.addAll(mlist);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.withdrawalsstate_adapter, parent, false);
        MyViewHolder mViewHolder = new MyViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final WithdrawalsStateBean withdrawalsStateBean = mDatas.get(position);
        String[] newTime = TimeUtils.splitTime(withdrawalsStateBean.getCreateTime());
        newTime[0] = String.valueOf(0);
        newTime[1] = String.valueOf(0);
        holder.withdrawalsTime.setText(newTime[0] + newTime[1]);
        // The row ends up showing the bean's createTime string unchanged, because this call
        // replaces the text set on the line above.
        holder.withdrawalsTime.setText(withdrawalsStateBean.getCreateTime());
        holder.withdrawalsMoney.setText("提现" + withdrawalsStateBean.getPrice() + "元");
        // A re-upload flag of 1 wins over any status: the row shows the retake prompt in the laser
        // colour and makes the extra hint view visible. The flag and the status must be non-null,
        // since equals is called on them.
        if (withdrawalsStateBean.getIsReUploadPhoto().equals("1")) {
            holder.withdrawalsState.setText("点击重新拍照");
            holder.withdrawalsState.setTextColor(mContext.getResources().getColor(R.color.viewfinder_laser));
            holder.withdrawalsHangintheair.setVisibility(View.VISIBLE);
        } else {
            // Status 1 is shown in green; 0, 3 and 2 each get their own label in red; any other
            // code, for example 7, appears in red as 其他（7）.
            if (withdrawalsStateBean.getStatus().equals("1")) {
                // Every branch sets the hint view's visibility, because a recycled row may still
                // have it visible from an earlier re-upload record.
                holder.withdrawalsHangintheair.setVisibility(View.GONE);
                holder.withdrawalsState.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.withdrawalsState.setText("成功");
            } else {
                if (withdrawalsStateBean.getStatus().equals("0")) {
                    holder.withdrawalsHangintheair.setVisibility(View.GONE);
                    holder.withdrawalsState.setTextColor(mContext.getResources().getColor(R.color.red_fail));
                    holder.withdrawalsState.setText("待处理 ");
                } else if (withdrawalsStateBean.getStatus().equals("3")) {
                    holder.withdrawalsHangintheair.setVisibility(View.GONE);
                    holder.withdrawalsState.setTextColor(mContext.getResources().getColor(R.color.red_fail));
                    holder.withdrawalsState.setText("处理中");
                } else if(withdrawalsStateBean.getStatus().equals("2")) {
                    holder.withdrawalsHangintheair.setVisibility(View.GONE);
                    holder.withdrawalsState.setTextColor(mContext.getResources().getColor(R.color.red_fail));
                    holder.withdrawalsState.setText("失败");
                }else {
                    holder.withdrawalsHangintheair.setVisibility(View.GONE);
                    holder.withdrawalsState.setTextColor(mContext.getResources().getColor(R.color.red_fail));
                    holder.withdrawalsState.setText("其他（" + withdrawalsStateBean.getStatus() + "）");
                }
            }
        }
        // The listener must be registered before the first tap, since it is called without a null
        // check; position is the value captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mwithdrawalsStateClick.onLeftTextViewClickListener(position, withdrawalsStateBean.getIsReUploadPhoto(), withdrawalsStateBean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelative;
        TextView withdrawalsTime;
        TextView withdrawalsMoney;
        TextView withdrawalsState;
        TextView withdrawalsHangintheair;

        public MyViewHolder(final View itemView) {
            super(itemView);
            mRelative = (RelativeLayout) itemView.findViewById(R.id.adapter_cash_relative);
            withdrawalsTime = (TextView) itemView.findViewById(R.id.withdrawals_time);
            withdrawalsMoney = (TextView) itemView.findViewById(R.id.withdrawals_money);
            withdrawalsState = (TextView) itemView.findViewById(R.id.withdrawals_state);
            withdrawalsHangintheair = (TextView) itemView.findViewById(R.id.withdrawals_Hangintheair);
        }
    }


    public void setOnItemTextViewClickListener(mWithdrawalsStateClick mwithdrawalsStateClick) {
        this.mwithdrawalsStateClick = mwithdrawalsStateClick;
    }


}
