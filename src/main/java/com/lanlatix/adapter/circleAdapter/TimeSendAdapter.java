/*
 * Lists the TimeBean start and end times for one entry of SendCircleAdapter, one row per range.
 * Tapping either time opens a ChangeBirthDialog preset from that text, and the delete image on
 * rows after the first removes that range and redraws all rows. Ranges come in through addItem and
 * addAllData, each followed by a full redraw.
 */
package com.lanlatix.adapter.circleAdapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatix.bean.TimeBean;
import com.lanlatix.luluwheelview.ChangeBirthDialog;
import com.evmetro.activity.R;
import com.utils.TimeUtils;

import java.util.ArrayList;

public class TimeSendAdapter extends RecyclerView.Adapter<TimeSendAdapter.SendTimeItemViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Ranges in display order; SendCircleAdapter reads the last displayed one to build the next.
     */
    private ArrayList<TimeBean> strs = new ArrayList<>();


    public TimeSendAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addAllData(ArrayList<TimeBean> s) {
        strs.addAll(s);
        notifyDataSetChanged();
    }

    public void addItem(TimeBean timeBean) {
        strs.add(timeBean);
        notifyDataSetChanged();
    }

    public void clearAll() {
        strs.clear();
        notifyDataSetChanged();
    }

    @Override
    public SendTimeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_time_send, parent, false);
        SendTimeItemViewHolder sendItemViewHolder = new SendTimeItemViewHolder(view);
        return sendItemViewHolder;
    }

    @Override
    public void onBindViewHolder(final SendTimeItemViewHolder holder, final int position) {
        // Holders are never recycled, so each row keeps the listeners set here.
        holder.setIsRecyclable(false);

        TimeBean timeBean =strs.get(position);

        holder.startTime.setText(timeBean.getStartTime());
        holder.endTime.setText(timeBean.getEndTime());

        // The first range has no delete image, so the list keeps at least one range once one
        // exists.
        if (position == 0) {
            holder.mImgDelete.setVisibility(View.GONE);
        } else {
            holder.mImgDelete.setVisibility(View.VISIBLE);
        }

        holder.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog(1, holder.startTime.getText().toString());
            }
        });

        holder.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog(2, holder.endTime.getText().toString());
            }
        });
        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind; the full notify rebinds every row, so
                // listeners then hold current indices.
                strs.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return strs.size();
    }

    /**
     * @param startOrEnd 1（开始）2（结束）
     */
    private void createDialog(int startOrEnd, String time) {
        // The dialog's date is preset from the four fields TimeUtils.splitTime returns for the
        // shown text, with splitTime called once per field; Integer.parseInt throws
        // NumberFormatException if any field is not a plain integer. The chosen value is not read
        // back here.
        ChangeBirthDialog dialog = new ChangeBirthDialog(mContext);
        dialog.setDate(
                Integer.parseInt(TimeUtils.splitTime(time)[0]),
                Integer.parseInt(TimeUtils.splitTime(time)[1]),
                Integer.parseInt(TimeUtils.splitTime(time)[2]),
                Integer.parseInt(TimeUtils.splitTime(time)[3]));
        dialog.show();
        // The title is set after show; 1 and 2 pick the start or end title, and any other value
        // leaves the title unset.
        switch (startOrEnd) {
            case 1:
                dialog.settitle("请选择开始时间");
                break;
            case 2:
                dialog.settitle("请选择结束时间");
                break;
        }
    }

    /**
     * Holds the two time text views and the delete image of one range row.
     */
    public class SendTimeItemViewHolder extends RecyclerView.ViewHolder {

        private TextView startTime;
        private TextView endTime;
        private ImageView mImgDelete;

        public SendTimeItemViewHolder(View itemView) {
            super(itemView);
            startTime = (TextView) itemView.findViewById(R.id.adapter_time_send_tv_start_time);
            endTime = (TextView) itemView.findViewById(R.id.adapter_time_send_tv_end_time);
            mImgDelete = (ImageView) itemView.findViewById(R.id.adapter_time_send_tv_img_delete);
        }
    }
}
