/*
 * Shows feedback pictures as a RecyclerView of bitmaps, and the last entry serves as an add tile
 * unless isAddSixImg is true. onBindViewHolder hides the delete button on that tile. It sends taps
 * to the three callbacks of OnClickFeedBackListener: add, open and delete. Tap handling reads the
 * flag live, but delete-button visibility follows a change only after the rows are rebound.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class FeedbackAda extends BaseRecyclerAdapter<FeedbackAda.ItemViewHolder, Bitmap> {

    /**
     * When true, every entry including the last is a real picture: it gets a delete button and a
     * tap on it is reported as an item tap.
     */
    private boolean isAddSixImg = false;
    private OnClickFeedBackListener mOnClickFeedBackListener;

    public FeedbackAda(Context mContext, List<Bitmap> mDataList) {
        super(mContext, mDataList);
    }

    public void setAddSixImg(boolean addSixImg) {
        isAddSixImg = addSixImg;
    }

    public boolean isAddSixImg() {
        return isAddSixImg;
    }

    public void setmOnClickFeedBackListener(OnClickFeedBackListener mOnClickFeedBackListener) {
        this.mOnClickFeedBackListener = mOnClickFeedBackListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_feedback, parent, false));

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final Bitmap bitmap = mDataList.get(position);
        holder.mImg.setImageBitmap(bitmap);
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with three bitmaps and the flag false: tapping position 2 calls
                // onAddItemOnClick, and positions 0 and 1 call onItemOnClick. The listener must be
                // set before any tap.
                if (position == mDataList.size() - 1 && !isAddSixImg) {
                    mOnClickFeedBackListener.onAddItemOnClick(position);
                } else {
                    mOnClickFeedBackListener.onItemOnClick(position, bitmap);
                }
            }
        });
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, so after removing an entry the rows
                // must be rebound for later positions to match the list.
                mOnClickFeedBackListener.onDelItemOnClick(position, bitmap);
            }
        });
        // Same test as the tap handler. Bound positions never exceed size-1, so >= acts like ==
        // here.
        if (position >= mDataList.size() - 1 && !isAddSixImg) {
            holder.mDel.setVisibility(View.GONE);
        } else {
            holder.mDel.setVisibility(View.VISIBLE);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ada_feedback_img)
        ImageView mImg;
        @Bind(R.id.ada_feedback_del)
        ImageView mDel;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickFeedBackListener {
        void onItemOnClick(int position, Bitmap bitmap);

        void onAddItemOnClick(int position);

        void onDelItemOnClick(int position, Bitmap bitmap);
    }
}
