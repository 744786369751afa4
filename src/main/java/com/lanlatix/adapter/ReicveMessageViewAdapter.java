/*
 * Lists received-message records, each showing content, reply time, a colored status, the sent
 * count and the income. The status compares played with sended: zero played is failure, equal
 * counts are success, and fewer played than sended is partial success. The played count follows
 * each label.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.ReicveMessageModel;
import com.evmetro.activity.R;

import java.util.List;

public class  ReicveMessageViewAdapter extends RecyclerView.Adapter<ReicveMessageViewAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference and protected, so the caller and any subclass share the same list. It must
     * not be null, because getItemCount reads it directly.
     */
    protected List<ReicveMessageModel> mListData;
    private Context mContext;
    private boolean isopen = false;

    public ReicveMessageViewAdapter(Context context, List<ReicveMessageModel> listData)
    {
        mListData = listData;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
        Log.i("TAG","Hellow");
        View added = mLayoutInflater.inflate(R.layout.item_reicvemessage,parent,false);
        ViewHolder mViewHolder = new ViewHolder(added);

        return mViewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ReicveMessageModel reicveMessageModel = mListData.get(position);
        holder.mTextViewRm1.setText(reicveMessageModel.getContent());
        holder.mTextViewRm2.setText(reicveMessageModel.getReplyTime());
        int sended = reicveMessageModel.getSended();
        int played = reicveMessageModel.getPlayed();

        // Zero played is failure even when sended is also 0, so 0/0 shows the failure label.
        if (played == 0)
        {
            holder.mTextViewRm3.setTextColor(Color.parseColor("#f54a3f"));
            holder.mTextViewRm3.setText("失败"+"  "+played);
        }
        else
        {
            // Both ifs are checked. With sended 5 and played 3, the row shows the partial-success
            // label, "3" and "/5". When played exceeds sended, neither if matches, and a recycled
            // view keeps its earlier status text and color.
            if (played == sended)
            {
                holder.mTextViewRm3.setTextColor(Color.parseColor("#75c36e"));
                holder.mTextViewRm3.setText("成功"+"  "+played);
            }
            if (played < sended)
            {
                holder.mTextViewRm3.setTextColor(Color.parseColor("#1f95d6"));
                holder.mTextViewRm3.setText("部分成功"+"  "+played);
            }
        }

        holder.mTextViewRm4.setText("/"+sended);
        holder.mTextViewRm5.setText(reicveMessageModel.getIncome());
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        TextView mTextViewRm1;
        TextView mTextViewRm2;
        TextView mTextViewRm3;
        TextView mTextViewRm4;
        TextView mTextViewRm5;

        public ViewHolder(View itemView)
        {
            super(itemView);
            mTextViewRm1 = (TextView)itemView.findViewById(R.id.rm_1);
            mTextViewRm2 = (TextView)itemView.findViewById(R.id.rm_2);
            mTextViewRm3 = (TextView)itemView.findViewById(R.id.rm_3);
            mTextViewRm4 = (TextView)itemView.findViewById(R.id.rm_4);
            mTextViewRm5 = (TextView)itemView.findViewById(R.id.rm_5);

        }
    }


    /**
     * Declares one callback for a row click and one for a delete-button click, each given the
     * clicked view and its position.
     */
    public interface IonSlidingViewClickListener {
        //点击事件
        void onItemClick(View view, int position);

        //删除事件
        void onDeleteBtnCilck(View view, int position);
    }
}
