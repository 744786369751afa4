/*
 * RecyclerView adapter for equipment rows whose content can slide aside to reveal delete and
 * update buttons. It listens to every row's SlidingButtonView and keeps at most one row open: the
 * open row is held in mMenu, and touching another row or tapping a row's content closes it first.
 * Content, delete and update taps go to the one listener set by setDeleteLister, with the row
 * position read at tap time. A row whose driver id equals its parent id is shown as the
 * administrator with both buttons hidden.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.MyEquipmentBean;
import com.lanlatix.pullLoadMoreRecyclerView.DeletePullLoadMoreRecyclerView;
import com.evmetro.activity.R;
import com.ixtalin.SlidingButtonView;

import java.util.List;

/**
 * 我的设备删除的适配器
 */
public class DeleteRecyclerViewAdapter extends RecyclerView.Adapter<DeleteRecyclerViewAdapter.ViewHolder> implements SlidingButtonView.SlidingButtonListener {
    protected List<MyEquipmentBean> mListData;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private DeletePullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    /**
     * The row whose buttons are showing, or null; menuIsOpen tests only this field, while isopen
     * is the flag reported back to the sliding views.
     */
    private SlidingButtonView mMenu = null;
    /**
     * Stays null until setDeleteLister gets a non-null value, and a tap before then dereferences
     * null.
     */
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    private boolean isopen = false;

    public DeleteRecyclerViewAdapter(Context context, List<MyEquipmentBean> list, DeletePullLoadMoreRecyclerView recyclerView) {
        mListData = list;
        mContext = context;
        mPullLoadMoreRecyclerView = recyclerView;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setDeleteLister(IonSlidingViewClickListener ionSlidingViewClickListener) {
        // A null argument is ignored, so the earlier listener stays in place.
        if (ionSlidingViewClickListener != null) {
            mIonSlidingViewClickListener = ionSlidingViewClickListener;
        }
    }

    public void notityData(List<MyEquipmentBean> list) {
        // Takes the new list reference rather than a copy, then redraws every row.
        mListData = list;
        notifyDataSetChanged();
    }

    public void removeOne(int mint) {
        // The index must be inside the list; removal shifts later rows up by one before the full
        // refresh.
        mListData.remove(mint);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("TAG", "Hellow");
        View view = mLayoutInflater.inflate(R.layout.item_sliding_delelte_my, parent, false);
        ViewHolder holder = new ViewHolder(view);
        SlidingButtonView mSlidingButtonView = (SlidingButtonView) view.findViewById(R.id.mSlidingButtonView);
        // The adapter receives the open, touch and open-state callbacks of every row it creates.
        mSlidingButtonView.setSlidingButtonListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MyEquipmentBean myEquipmentBean = mListData.get(position);
        // Content and label take the full width of the list, so the buttons start off-screen and
        // show only when the row slides.
        holder.mViewGroup.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
        holder.mTextView.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
        // Compares the ids with equals, so a null driver id throws here.
        if (myEquipmentBean.getDriverId().equals(myEquipmentBean.getParentId())) {
            holder.mTextView.setText("管理员");
            holder.mDeleteText.setVisibility(View.GONE);
            holder.mUpdateText.setVisibility(View.GONE);
        } else {
            // Puts back the layout's original label captured in the holder, since a recycled
            // holder may still show the administrator label.
            holder.mTextView.setText(holder.mDefaultText);
            holder.mDeleteText.setVisibility(View.VISIBLE);
            holder.mUpdateText.setVisibility(View.VISIBLE);
        }
        holder.mMobile.setText(mListData.get(position).getMobile());
        holder.mViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("TAG", "点击内容");
                // While a menu is open the first tap only closes it and is not reported as an item
                // click.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // Read at tap time rather than captured at bind time, so the index stays right
                    // after earlier rows are removed.
                    int n = holder.getLayoutPosition();
                    mIonSlidingViewClickListener.onItemClick(v, n);
                }
            }
        });

        holder.mDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                mIonSlidingViewClickListener.onDeleteBtnCilck(v, n);
            }
        });

        holder.mUpdateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                mIonSlidingViewClickListener.onUpdateClick(v, n, holder.mTextView);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public void onMenuIsOpen(View view) {
        isopen = true;
        mMenu = (SlidingButtonView) view;
    }

    public void closeMenu() {
        try {
            // With no open menu mMenu is null, and the exception from close is swallowed with the
            // state unchanged.
            mMenu.close();
            mMenu = null;
        } catch (Exception e) {
        }
    }

    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingView) {
        if (menuIsOpen()) {
            // A touch on the row that is already open leaves it alone; a touch on any other row
            // closes the open one.
            if (mMenu != slidingView) {
                closeMenu();
            }
        }
    }

    @Override
    public boolean IsOneMenuOpen() {
        return isopen;
    }

    @Override
    public void setIsOpen(boolean IsOneMenuOpen) {
        isopen = IsOneMenuOpen;
        // Reporting closed also forgets the open row, so menuIsOpen turns false.
        if (!IsOneMenuOpen) {
            mMenu = null;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup mViewGroup;
        TextView mTextView;
        TextView mDeleteText;
        TextView mUpdateText;
        TextView mMobile;
        SlidingButtonView mSlidingButtonView;
        CharSequence mDefaultText;

        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.item_sliding_text);
            // Saved before any binding so the default label can be restored after an administrator
            // row has used this holder.
            mDefaultText = mTextView.getText();
            mViewGroup = (ViewGroup) v.findViewById(R.id.item_sliding_lay);
            mDeleteText = (TextView) v.findViewById(R.id.item_sliding_delete);
            mUpdateText = (TextView) v.findViewById(R.id.item_sliding_update);
            mMobile = (TextView) v.findViewById(R.id.item_sliding_text_mobile);
            mSlidingButtonView = (SlidingButtonView) v.findViewById(R.id.mSlidingButtonView);
        }
    }

    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);

        void onUpdateClick(View view, int position, TextView mTextView);
    }
}
