/*
 * Shows CalendarBean dates as rows of date and weekday text and highlights one chosen row.
 * selectPosition holds the chosen index. onBindViewHolder gives the row at that index the
 * bg_calendar background with c7 text, and every other row a c7 background with c3 text. Tapping a
 * row moves selectPosition, redraws the list and reports the date string and index through
 * SelectDateOnClickInterface, which must be set before the first tap.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.bean.CalendarBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class CalendarAda extends BaseRecyclerAdapter<CalendarAda.ItemViewHolder, CalendarBean> {
    /**
     * Starts at 0, so the first date shows as selected before any tap. It is an index, so if the
     * list contents change, the highlight stays on the same index rather than following the same
     * date.
     */
    private int selectPosition = 0;
    public CalendarAda(Context mContext, List<CalendarBean> mDataList) {
        super(mContext, mDataList);
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.ada_select_calendar_date)
        TextView mDate;

        @Bind(R.id.ada_select_calendar_week)
        TextView mWeek;

        @Bind(R.id.ada_select_calendar_linear)
        LinearLayout mLinear;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private SelectDateOnClickInterface selectDateOnClickInterface;

    public void setSelectDateOnClickInterface(SelectDateOnClickInterface selectDateOnClickInterface) {
        this.selectDateOnClickInterface = selectDateOnClickInterface;
    }

    @Override
    public CalendarAda.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.ada_select_calendar, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CalendarAda.ItemViewHolder holder, final int position) {
        final CalendarBean calendarBean = mDataList.get(position);
        holder.mDate.setText(calendarBean.getDateStr());
        holder.mWeek.setText(calendarBean.getWeekStr());
        // Both branches set the background and both text colours, because holders are reused and a
        // row that was once highlighted would otherwise keep that look.
        if (position==selectPosition){
            holder.mLinear.setBackgroundResource(R.drawable.bg_calendar);
            holder.mDate.setTextColor(mContext.getResources().getColor(R.color.c7));
            holder.mWeek.setTextColor(mContext.getResources().getColor(R.color.c7));
        }else {
            holder.mLinear.setBackgroundResource(R.color.c7);
            holder.mDate.setTextColor(mContext.getResources().getColor(R.color.c3));
            holder.mWeek.setTextColor(mContext.getResources().getColor(R.color.c3));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before notifyDataSetChanged so the rebind draws the new
                // highlight and clears the old one. For example, with selectPosition 0, tapping
                // row 3 restyles row 0 as unselected and row 3 as selected.
                selectPosition = position;
                notifyDataSetChanged();
                selectDateOnClickInterface.setSelectDateOnClickInterface(calendarBean.getDateStr(),position);
            }
        });
    }

    public interface SelectDateOnClickInterface{
        void setSelectDateOnClickInterface(String dateStr, int selectPosition);
    }
}
