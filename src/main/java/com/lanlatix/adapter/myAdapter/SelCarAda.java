/*
 * Lists plate codes in a RecyclerView so that one can be picked, and marks the row whose code
 * equals the plate passed in. onCreateViewHolder inflates ada_plate and the holder binds its views
 * through ButterKnife. onBindViewHolder fills a row and sets its click handler, which hands the
 * chosen code back to the hosting Activity and closes it.
 */
package com.lanlatix.adapter.myAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.bean.LovePlateBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class SelCarAda extends BaseRecyclerAdapter<SelCarAda.ItemViewHolder, LovePlateBean> {

    /**
     * Plate code compared against each row. It must be non-null, since equals is called on it.
     */
    private String selectPlate;

    public SelCarAda(Context context, List<LovePlateBean> mDataList, String selectPlate) {
        super(context, mDataList);
        this.selectPlate = selectPlate;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_plate, parent, false));
    }

    @Override
    public void onBindViewHolder(SelCarAda.ItemViewHolder holder, int position) {

        final LovePlateBean lovePlateBean = mDataList.get(position);
        holder.mPlateTv.setText(lovePlateBean.getPlate_code());

        // Rows are recycled, so the tick is set both ways. Otherwise a reused row could keep the
        // tick of another plate.
        if (selectPlate.equals(lovePlateBean.getPlate_code())) {
            holder.mImg.setVisibility(View.VISIBLE);
        } else {
            holder.mImg.setVisibility(View.GONE);
        }

        holder.mPlateRelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                // The mContext given to the constructor must be an Activity, as it is cast to one.
                // Result code 3 carries the chosen code under the key plate.
                intent1.putExtra("plate", lovePlateBean.getPlate_code());
                ((Activity) mContext).setResult(3, intent1);
                ((Activity) mContext).finish();
            }
        });

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ada_plate_tv)
        TextView mPlateTv;

        @Bind(R.id.ada_plate_relate)
        RelativeLayout mPlateRelate;

        @Bind(R.id.ada_plate_img)
        ImageView mImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
