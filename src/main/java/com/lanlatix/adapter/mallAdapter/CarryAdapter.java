/*
 * Binds each MyArchBean to a row showing its intro, start and end time, shop name, formatted
 * price, title and use-scope text. clearAll empties the held list in place. addAll swaps in the
 * caller's list object rather than appending, so afterwards the two share one list and a later
 * clearAll empties the caller's list too.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.MyArchBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.List;

public class CarryAdapter extends BaseRecyclerAdapter<CarryAdapter.ItemViewHolder, MyArchBean> {

    public CarryAdapter(Context context, List<MyArchBean> myDataList) {
        super(context, myDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.carryout_apapter, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final MyArchBean bean = mDataList.get(position);
        //项目面值
        holder.mDigital.setText(bean.getIntro());
        //开始时间
        holder.mStartTime.setText(bean.getStartTime());
        //结束时间
        holder.mEndTime.setText(bean.getEndTime());
        //店铺名称
        holder.mShopName.setText(bean.getBelongShopName());
        //价格
        holder.mPrice.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(bean.getPrice())));
        //标题
        holder.mTitle.setText(bean.getTitle());
        //使用范围
        holder.mRange.setText(bean.getUseScopeList());
    }


    /**
     * 清空数据
     */
    public void clearAll() {
        // Mutates the held list object in place and refreshes every row.
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * @param list 新数据
     * @desc 替换数据
     */
    public void addAll(List<MyArchBean> list) {
        // Replaces rather than appends: previous rows are dropped, and the adapter now holds the
        // given list itself.
        mDataList = list;
        notifyDataSetChanged();
    }


    /**
     * viewHolder
     */

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        TextView mDigital;
        TextView mStatus;
        TextView mStartTime;
        TextView mEndTime;
        TextView mRange;
        TextView mPrice;
        TextView mShopName;

        /**
         * Looks up each row view once per holder, so binding only sets text.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.arch_title);
            mDigital = (TextView) itemView.findViewById(R.id.myArch_digital);
            mStatus = (TextView) itemView.findViewById(R.id.arch_status);
            mStartTime = (TextView) itemView.findViewById(R.id.arch_start_time);
            mEndTime = (TextView) itemView.findViewById(R.id.arch_end_time);
            mRange = (TextView) itemView.findViewById(R.id.arch_range);
            mPrice = (TextView) itemView.findViewById(R.id.arch_price);
            mShopName = (TextView) itemView.findViewById(R.id.belong_shop_name);
        }
    }
}
