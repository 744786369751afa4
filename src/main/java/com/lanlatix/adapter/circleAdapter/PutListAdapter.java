/*
 * Shows a list of CirclePlanBean plans in a RecyclerView, each row giving content, start and end
 * time and budget, and opening Pertinacity with the row's bean on tap. Callers fill the list
 * through addAllData, addItem and clearAll, each of which redraws the whole list. When get-bill
 * mode is on via setShowGetBill, every row shows its money area and the last row is turned into a
 * single button that reports taps to the GetBillClickListener, so that listener must be set before
 * such a row is tapped.
 */
package com.lanlatix.adapter.circleAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.CirclePlanBean;
import com.evmetro.activity.Pertinacity;
import com.evmetro.activity.R;

import java.util.ArrayList;

public class PutListAdapter extends RecyclerView.Adapter<PutListAdapter.ItemPutListViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Backing list for every position; it starts empty, so getItemCount is 0 until data is added.
     */
    private ArrayList<CirclePlanBean> circlePlanBeen = new ArrayList<>();
    private GetBillClickListener getBillClickListener;
    /**
     * Read only during binding; since setShowGetBill calls no notify, a change shows up once rows
     * are rebound, such as after addAllData, addItem or clearAll.
     */
    private boolean isShowGetBill = false;

    public PutListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setGetBillClickListener(GetBillClickListener getBillClickListener) {
        this.getBillClickListener = getBillClickListener;
    }

    public void setShowGetBill(boolean showGetBill) {
        isShowGetBill = showGetBill;
    }

    public void addAllData(ArrayList<CirclePlanBean> list) {
        circlePlanBeen.addAll(list);
        this.notifyDataSetChanged();
    }

    public void addItem(CirclePlanBean circlePlanBean) {
        circlePlanBeen.add(circlePlanBean);
        this.notifyDataSetChanged();
    }

    public void clearAll() {
        circlePlanBeen.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public ItemPutListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_put_list, parent, false);
        return new ItemPutListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemPutListViewHolder holder, int position) {

        final CirclePlanBean circlePlanBean = circlePlanBeen.get(position);

        holder.mTvContent.setText(circlePlanBean.getContent());
        // Start and end are joined with five spaces in one text view.
        holder.mTvTime.setText(circlePlanBean.getStartTime() + "     " + circlePlanBean.getEndTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The tapped row's own bean is handed to Pertinacity under the key "list"; the
                // final local lets the listener capture it.
                intent.putExtra("list", circlePlanBean);
                intent.setClass(mContext, Pertinacity.class);
                mContext.startActivity(intent);
            }
        });
        if (isShowGetBill) {
            holder.mLinear.setVisibility(View.VISIBLE);
        } else {
            holder.mLinear.setVisibility(View.GONE);
        }
        // With get-bill mode on, the last position (e.g. index 2 of 3 items) becomes a button row:
        // its plan text, time and money area are hidden and the row view is disabled, so that
        // item's plan is not shown.
        if (isShowGetBill && position == circlePlanBeen.size() - 1) {
            holder.mBtGetBill.setVisibility(View.VISIBLE);
            holder.mTvContent.setVisibility(View.GONE);
            holder.mTvTime.setVisibility(View.GONE);
            holder.mLinear.setVisibility(View.GONE);
            holder.itemView.setEnabled(false);
            holder.mBtGetBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBillClickListener.onItemClick();
                }
            });
        } else {
            // Every visibility and the enabled state are set back here because holders are reused,
            // and a holder that last showed the button row would otherwise keep its views hidden
            // or disabled.
            holder.mBtGetBill.setVisibility(View.GONE);
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvTime.setVisibility(View.VISIBLE);
            holder.mLinear.setVisibility(isShowGetBill ? View.VISIBLE : View.GONE);
            holder.itemView.setEnabled(true);
        }
        // The budget is written in both branches, even when the row shows only the button and its
        // money area is hidden.
        holder.mMoney.setText(circlePlanBean.getConsumerBudget());
    }

    @Override
    public int getItemCount() {
        return circlePlanBeen.size();
    }

    /**
     * Callback for the button on the last row; it carries no position or data.
     */
    public interface GetBillClickListener {
        void onItemClick();
    }

    public class ItemPutListViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvContent;
        private TextView mTvTime;
        private Button mBtGetBill;
        private TextView mMoney;
        private LinearLayout mLinear;

        public ItemPutListViewHolder(View itemView) {
            super(itemView);

            mTvContent = (TextView) itemView.findViewById(R.id.adapter_put_list_tv_content);
            mTvTime = (TextView) itemView.findViewById(R.id.adapter_put_list_tv_time);
            mBtGetBill = (Button) itemView.findViewById(R.id.adapter_put_list_get_bill);
            mMoney = (TextView) itemView.findViewById(R.id.adapter_put_list_tv_money);
            mLinear = (LinearLayout) itemView.findViewById(R.id.adapter_put_list_tv_linear_money);
        }
    }
}
