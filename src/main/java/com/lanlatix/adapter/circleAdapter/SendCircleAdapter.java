/*
 * Builds a form list where each entry in a list of strings gets a row holding its own nested
 * RecyclerView of time ranges, served by a fresh TimeSendAdapter. On every bind the nested list is
 * rebuilt with one default range from getNowDate, running from one to three hours after now at
 * whole hours. Tapping the add-time view reads the text on the last nested row, shifts both ends
 * by one through TimeUtils.shiftTime and appends that range. The delete image on rows after the
 * first removes that entry and redraws the whole outer list.
 */
package com.lanlatix.adapter.circleAdapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.TimeBean;
import com.evmetro.activity.R;
import com.utils.FullyLinearLayoutManager;
import com.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SendCircleAdapter extends RecyclerView.Adapter<SendCircleAdapter.SendItemViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Only the count of entries drives the rows; the strings themselves are not shown by the
     * binding.
     */
    private ArrayList<String> strs = new ArrayList<>();

    public SendCircleAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addItem(String id) {
        strs.add(id);
        // Only the new last position is announced, so existing rows are not rebound.
        notifyItemInserted(strs.size() - 1);
    }

    public void addAllData(ArrayList<String> s) {
        strs.addAll(s);
        notifyDataSetChanged();
    }

    public void clearAll() {
        strs.clear();
        notifyDataSetChanged();
    }

    @Override
    public SendItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_send_circle,parent,false);
        SendItemViewHolder sendItemViewHolder = new SendItemViewHolder(view);
        return sendItemViewHolder;
    }

    @Override
    public void onBindViewHolder(final SendItemViewHolder holder, final int position) {

        // Keeps this holder out of the recycler pool, so its nested adapter and listeners stay
        // with this row rather than being handed to another position.
        holder.setIsRecyclable(false);
        //设置布局管理器
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        holder.mRecycler.setLayoutManager(linearLayoutManager);

        // A new nested adapter on each bind means any ranges added to this row are dropped
        // whenever the row is bound again, for example after a delete redraws the list, leaving
        // just the default range.
        final TimeSendAdapter mAdapter = new TimeSendAdapter(mContext);
        holder.mRecycler.setAdapter(mAdapter);

        mAdapter.addAllData(new ArrayList<TimeBean>());

        TimeBean timeBean = new TimeBean();
        ArrayList<String>time=getNowDate();
        timeBean.setStartTime(time.get(0));
        timeBean.setEndTime(time.get(1));
        // 默认添加一条
        mAdapter.addItem(timeBean);

        // The first row has no delete image, so at least one row stays while any exist.
        if (position == 0) {
            holder.mImgDelete.setVisibility(View.GONE);
        } else {
            holder.mImgDelete.setVisibility(View.VISIBLE);
        }

        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; notifyDataSetChanged rebinds all
                // rows, so each listener then gets its current index.
                strs.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.mTvAddTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //顺延
                LinearLayout linearLayout =(LinearLayout)holder.mRecycler.getChildAt(mAdapter.getItemCount()-1).findViewById(R.id.adapter_time_send);
                TextView startTime = (TextView)linearLayout.findViewById(R.id.adapter_time_send_tv_start_time);
                TextView endTime = (TextView)linearLayout.findViewById(R.id.adapter_time_send_tv_end_time);
                String newStartTime = TimeUtils.shiftTime(startTime.getText().toString(),1);
                String newEndTime = TimeUtils.shiftTime(endTime.getText().toString(),1);
                TimeBean newTimeBean = new TimeBean();
                newTimeBean.setStartTime(newStartTime);
                newTimeBean.setEndTime(newEndTime);
                mAdapter.addItem(newTimeBean);
            }

        });
    }

    @Override
    public int getItemCount() {
        return strs.size();
    }

    public ArrayList<String> getNowDate() {
        //获取当前时间
        long date = new Date().getTime();
        // Minutes are written as a literal 00, so formatting rounds down to the hour: at 10:25,
        // the start (now plus one hour) is formatted with 11:00 and the end (now plus three hours)
        // with 13:00.
        SimpleDateFormat simpleDateForma = new SimpleDateFormat("yyyy-MM-dd HH:00");// 设置日期格式
        String startDate=simpleDateForma.format(date+60*60*1000);
        String endDate = simpleDateForma.format(date+3*60*60*1000);

        try {
            Date d = simpleDateForma.parse(startDate);
            simpleDateForma.parse(endDate).getTime();
            d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //年月日时
        String year = startDate.substring(0,4);
        String month = startDate.substring(5,7);
        String day = startDate.substring(8,10);
        String hour = startDate.substring(11,startDate.length());
        hour.substring(0,2);
        startDate =year+"-"+month+"-"+day+"  "+hour;

        //年月日时
        String year1 = endDate.substring(0,4);
        String month1 = endDate.substring(5,7);
        String day1 = endDate.substring(8,10);
        String hour1 = endDate.substring(11,endDate.length());
        hour1.substring(0,2);
        endDate =year1+"-"+month1+"-"+day1+"  "+hour1;
        ArrayList<String>list = new ArrayList<>();
        list.add(startDate);
        list.add(endDate);
        return list;
    }

    public void getSelectTimes(){

    }

    public class SendItemViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRecycler;
        private EditText mEtContent;
        private ImageView mImgDelete;
        private TextView mTvAddTime;

        public SendItemViewHolder(View itemView) {
            super(itemView);
            mRecycler = (RecyclerView) itemView.findViewById(R.id.adapter_send_circle_recycler);
            mEtContent = (EditText) itemView.findViewById(R.id.adapter_send_circle_et_content);
            mImgDelete = (ImageView) itemView.findViewById(R.id.adapter_send_circle_img_delete);
            mTvAddTime = (TextView) itemView.findViewById(R.id.adapter_send_circle_tv_add_time);
        }
    }
}
