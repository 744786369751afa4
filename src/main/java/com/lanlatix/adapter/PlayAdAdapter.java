/*
 * Binds pairs of ad text and time into preview rows, with the text in a ScrollTextView and the
 * time in a plain TextView. Rows are inflated from the preview layout, and the row count comes
 * from mDatas only.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.view.ScrollTextView;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row shows the content and the time string at its index. mTimes must be at least as long as
 * mDatas.
 */
public class PlayAdAdapter extends RecyclerView.Adapter<PlayAdAdapter.MViewHolder> {

    private List<String> mDatas = new ArrayList<>();
    private List<String> mTimes = new ArrayList<>();

    private Context mContext;
    private LayoutInflater inflater;

    public PlayAdAdapter(Context context, List<String> data,List<String> times){
        mContext = context;
        // Replaces the empty defaults with the caller's lists by reference, so later edits to
        // those lists show once the adapter is notified. Neither list is checked for null before
        // use.
        mDatas = data;
        mTimes = times;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the layout root's params, and
        // RecyclerView attaches the view itself.
        View inflater = this.inflater.inflate(R.layout.adapter_preview, parent, false);
        MViewHolder mViewHolder = new MViewHolder(inflater);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {

        final String time = mTimes.get(position);
        holder.mTvTime.setText(time);

        CommonUtils.toWordList(mDatas.get(position));// 分割字符窜
        holder.mTvScrollView.setText(mDatas.get(position));


        final boolean[] isOdd = {true};
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ScrollTextView mTvScrollView;
        private TextView mTvTime;



        public MViewHolder(View view) {
            super(view);
            mTvScrollView = (ScrollTextView) view.findViewById(R.id.adapter_preview_scroll_tv);
            mTvTime = (TextView) view.findViewById(R.id.adapter_preview_tv_time);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
