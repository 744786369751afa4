/*
 * Lists car-number entries in a RecyclerView, showing each card number. It routes delete, edit and
 * whole-row taps to a single onItemTextViewClick listener. The host must set that listener before
 * any row is tapped, since the row listeners call it directly. addList swaps in a new list and
 * redraws.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.bean.CarNumberBean;
import com.evmetro.activity.R;

import java.util.List;

public class CarNumberAdapter extends RecyclerView.Adapter<CarNumberAdapter.MViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    protected List<CarNumberBean> mCarBean;
    /**
     * Holds the click listener set by setOnItemTextViewClickListener.
     */
    private onItemTextViewClick mCarNumberAdapter;

    public CarNumberAdapter(Context context, List<CarNumberBean> mCarBean) {
        this.mCarBean = mCarBean;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);


    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        TextView mCarNumber;
        LinearLayout mCarEdit,mCarDelete;
        RelativeLayout mReLayout;

        public MViewHolder(final View itemView) {
            super(itemView);
            mCarNumber = (TextView) itemView.findViewById(R.id.car_number_Text);
            mCarEdit= (LinearLayout) itemView.findViewById(R.id.car_number_Exit);
            mCarDelete= (LinearLayout) itemView.findViewById(R.id.car_number_Delete);
            mReLayout= (RelativeLayout) itemView.findViewById(R.id.car_number_mRelativeLayout);

        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list, so the item layout's full width is kept.
        View inflate = mLayoutInflater.inflate(R.layout.activity_car_number_adaper, parent, false);
        return new MViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {
        // Each listener below captures this bean and position.
        final CarNumberBean mCarNum = mCarBean.get(position);
        holder.mCarNumber.setText(mCarNum.getCardNo());
        holder.mCarDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete passes only the entry id.
                mCarNumberAdapter.onDeleteTextViewClickListener(mCarNum.getId());
            }
        });
        holder.mCarEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit passes id, card number and type, so the host can fill an edit form without
                // another lookup.
                mCarNumberAdapter.onEditTextViewClickListener(mCarNum.getId(),mCarNum.getCardNo(),mCarNum.getType());
            }
        });
        holder.mReLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row passes its position and card number through onEditIsDefault.
                mCarNumberAdapter.onEditIsDefault(position,mCarNum.getCardNo());
            }
        });
    }

    /**
     * Replaces the list reference with the one given and redraws all rows.
     */
    public void addList(List<CarNumberBean> mCarBean) {
        this.mCarBean = mCarBean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCarBean.size();
    }

    public void setOnItemTextViewClickListener(onItemTextViewClick onItemTextViewClickListener) {
        mCarNumberAdapter = onItemTextViewClickListener;
    }

    public interface onItemTextViewClick {
        void onDeleteTextViewClickListener(String mCarId);
        void onEditTextViewClickListener(String mCarId,String mCarNumber,String mCarType);
        void onEditIsDefault(int position,String mCarNumber);
    }
}
