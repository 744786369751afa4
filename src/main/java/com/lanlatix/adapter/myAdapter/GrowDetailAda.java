/*
 * Lists growth records grouped by date, each row holding a date label and a nested RecyclerView of
 * that date's log entries shown through GrowItemDetailAda. Only the last row can show a load-more
 * text, controlled by isGoneMore. Tapping that text reports the row position through
 * OnClickLoadMoreInterface.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.bean.GrowDetailBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.utils.FullyLinearLayoutManager;

import java.util.List;

public class GrowDetailAda extends BaseRecyclerAdapter<GrowDetailAda.ItemViewHolder, GrowDetailBean> {
    private OnClickLoadMoreInterface onClickLoadMoreInterface;
    /**
     * Read only when the last row binds, so after changing it with setGoneMore the caller must
     * rebind that row for the text to hide or show.
     */
    private boolean isGoneMore = false;

    public GrowDetailAda(Context context, List<GrowDetailBean> datas) {
        super(context, datas);
    }

    public void setOnClickLoadMoreInterface(OnClickLoadMoreInterface onClickLoadMoreInterface) {
        this.onClickLoadMoreInterface = onClickLoadMoreInterface;
    }

    public void setGoneMore(boolean goneMore) {
        isGoneMore = goneMore;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_grow_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        GrowDetailBean growDetailBean = mDataList.get(position);
        holder.mTvTime.setText(growDetailBean.getGrowthDate());
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous bean's entries.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);

        GrowItemDetailAda growItemDetailAda = new GrowItemDetailAda(mContext, growDetailBean.getGrowthLogInfoList());

        holder.mRecycler.setLayoutManager(layoutManager);
        holder.mRecycler.setAdapter(growItemDetailAda);

        // Example with five dates: rows 0 to 3 always hide the text, and row 4 shows it unless
        // isGoneMore is true.
        if (position == mDataList.size() - 1) {
            if (isGoneMore) {
                holder.mTvMore.setVisibility(View.GONE);
            } else {
                holder.mTvMore.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mTvMore.setVisibility(View.GONE);
        }
        holder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickLoadMoreInterface must be set before a tap. The listener is attached on
                // every row, but a GONE view takes no touches, so only a visible last-row text can
                // fire it.
                onClickLoadMoreInterface.onClickLoadMoreInterface(position);
            }
        });


    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_grow_detail_recycler)
        RecyclerView mRecycler;
        @Bind(R.id.ada_grow_detail_time)
        TextView mTvTime;
        @Bind(R.id.ada_grow_detail_tv_more)
        TextView mTvMore;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface OnClickLoadMoreInterface {
        void onClickLoadMoreInterface(int position);
    }
}
