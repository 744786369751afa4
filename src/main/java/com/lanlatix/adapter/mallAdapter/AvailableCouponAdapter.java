/*
 * Lists AvailableCouponBean coupons in a RecyclerView, each row with a checkbox whose ticked state
 * is stored in the bean's select flag. onCreateViewHolder inflates a row and MViewHolder finds its
 * views. onBindViewHolder copies the coupon's text fields and formatted price into them, sets the
 * box from isSelect and installs a click handler that writes the box's new state back to that same
 * bean. Because the state lives in the beans, a caller can find the chosen coupons by walking its
 * own list. addAll appends to the held list and redraws.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatix.bean.AvailableCouponBean;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class AvailableCouponAdapter extends RecyclerView.Adapter<AvailableCouponAdapter.MViewHolder> {

    /**
     * Held by reference from the constructor; addAll appends into this same object, so the
     * caller's list grows as well.
     */
    protected List<AvailableCouponBean> mCouponBean;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private HashMap<Long, Boolean> checkedMap = new HashMap<Long, Boolean>();

    public AvailableCouponAdapter(Context context, List<AvailableCouponBean> list) {
        mCouponBean = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        public TextView mShopName, mTitle, mPrice, mDigital, mStatus, mStartTime, mEndTime, mRange;
        public CheckBox mRadio;

        public MViewHolder(View view) {
            super(view);
            //初始化控件
            mRadio = (CheckBox) view.findViewById(R.id.available_check_false);//勾选
            mTitle = (TextView) view.findViewById(R.id.available_title);//
            mDigital = (TextView) view.findViewById(R.id.available_number);//限领多少张
            mStatus = (TextView) view.findViewById(R.id.available_status);//按钮
            mStartTime = (TextView) view.findViewById(R.id.available_start_time);//开始时间
            mEndTime = (TextView) view.findViewById(R.id.available_end_time);//结束时间
            mRange = (TextView) view.findViewById(R.id.available_range);//使用范围
            mPrice = (TextView) view.findViewById(R.id.available_price);//价格
            mShopName = (TextView) view.findViewById(R.id.available_shop_name);//所属店铺名字
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_available_adapter, parent, false);
        MViewHolder holder = new MViewHolder(view);
        return holder;
    }


    private onTextViewOnClick mAvailableCouponAdapter;

    public void setOnItemTextViewClickListener(AvailableCouponAdapter.onTextViewOnClick mAvailableCouponAdapter) {
        this.mAvailableCouponAdapter = mAvailableCouponAdapter;
    }

    public interface onTextViewOnClick {
        public void Save(AvailableCouponBean availableCouponBean);
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {
        final AvailableCouponBean mAvailableBean = mCouponBean.get(position);
        holder.mDigital.setText(mAvailableBean.getIntro());//限领
        holder.mStartTime.setText(mAvailableBean.getStartTime());//开始时间
        holder.mEndTime.setText(mAvailableBean.getEndTime());//结束时间
        holder.mShopName.setText(mAvailableBean.getBelongShopName());//所属店铺

        holder.mPrice.setText(CommonUtils.formatPrice(mAvailableBean.getPrice()));//价格
        holder.mRange.setText(mAvailableBean.getUseScopeList());//所属条线
        holder.mTitle.setText(mAvailableBean.getTitle());//优惠卷name


        // The check state is set on every bind, both ways, because a recycled holder still shows
        // the previous coupon's tick.
        if (mAvailableBean.isSelect() == true) {
            holder.mRadio.setChecked(true);//选中
        } else {
            holder.mRadio.setChecked(false);//未选中
        }

        holder.mRadio.setTag(Integer.valueOf(position));
        // By the time onClick runs, the CheckBox has already toggled itself, so isChecked gives
        // the new state. Copying it into the captured bean keeps the tick through scrolling, since
        // the next bind reads isSelect. Each row is independent: ticking one coupon does not clear
        // the others.
        holder.mRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mRadio.isChecked() == true) {
                    mAvailableBean.setSelect(true);//勾选
                } else {
                    mAvailableBean.setSelect(false);//取消勾选
                }
            }
        });

    }

    /**
     * Appends rather than replaces, so calling it twice with the same data shows every coupon
     * twice; notifyDataSetChanged then rebinds all rows.
     */
    public void addAll(List<AvailableCouponBean> list) {
        mCouponBean.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mCouponBean.size();
    }
}
