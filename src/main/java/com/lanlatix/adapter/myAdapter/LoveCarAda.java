/*
 * Lists the user's cars by plate code with a status label, and handles taps on a row. What a tap
 * does depends on how the hosting activity was started: with the "clickBack" extra set, the tapped
 * car is returned to the caller and the activity closes; otherwise the car's detail screen opens
 * with its id. The status label is hidden for status 1 and shown for every other value.
 */
package com.lanlatix.adapter.myAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.bean.LovePlateBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.myInfo.CarInfoAc;
import com.utils.CommonUtils;

import java.util.List;

/**
 * 我的爱车
 */
public class LoveCarAda extends BaseRecyclerAdapter<LoveCarAda.ItemViewHolder, LovePlateBean> {
    public LoveCarAda(Context context, List<LovePlateBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_love_car,
                parent, false));
    }


    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        // The bean is final so the listener created below captures this row's car. A new listener
        // is set on every bind, so a recycled holder never keeps the previous car.
        final LovePlateBean plateBean = mDataList.get(position);
        viewHolder.mPlateTv.setText(plateBean.getPlate_code());
        viewHolder.mTvStatus.setText(CommonUtils.authStatusText(plateBean.getStatus()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity here, so the adapter must be built with an Activity
                // context.
                if (((Activity) mContext).getIntent().getBooleanExtra("clickBack", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("carInfo", plateBean);
                    ((Activity) mContext).setResult(0, intent);
                    ((Activity) mContext).finish();
                } else {
                    Intent intent = new Intent(mContext, CarInfoAc.class);
                    intent.putExtra("id", plateBean.getId());
                    mContext.startActivity(intent);
                }
            }
        });
        // Both branches set visibility because holders are recycled. INVISIBLE keeps the label's
        // space, so the row layout does not shift.
        if (plateBean.getStatus() == 1) {
            viewHolder.mTvStatus.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mTvStatus.setVisibility(View.VISIBLE);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_love_car_tv)
        TextView mPlateTv;
        @Bind(R.id.ada_love_car_relate)
        RelativeLayout mPlateRelate;
        @Bind(R.id.ada_love_car_status)
        TextView mTvStatus;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
