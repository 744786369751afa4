/*
 * Binds a list of CircleCancelBean records to swipeable RecyclerView rows that show the creation
 * time, content, address and advertising detail. Each row holds a SlidingNowButtonView whose
 * listener is this adapter, so the adapter records which row's menu is open and closes it when
 * another row is touched or a row is tapped. Taps on the content, delete and re-send views go to
 * an IonSlidingViewClickListener with the row's current position and batch number, so
 * setDeleteLister must be called before any tap. Rows play an entrance animation only when their
 * position passes the furthest one already animated.
 */
package com.lanlatix.adapter.circleAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.bean.CircleCancelBean;
import com.lanlatix.pullLoadMoreRecyclerView.circleCancel.PullLoadMoreCancelRecyclerView;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CircleCancelAdapter extends RecyclerView.Adapter<CircleCancelAdapter.ViewHolder> implements SlidingNowButtonView.IonSlidingButtonListener {

    /**
     * Held by reference and changed in place by clearAll, addAll and removeItem, so a caller
     * sharing this list sees the same contents.
     */
    protected List<CircleCancelBean> mListData;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The row view that last reported its menu open, or null. menuIsOpen tests this field, while
     * IsOneMenuOpen reads the separate isopen flag, and the two can disagree after
     * setIsOpen(true).
     */
    private SlidingNowButtonView mMenu = null;
    private boolean isopen = false;
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    /**
     * Each bound row copies its width from this list view.
     */
    private PullLoadMoreCancelRecyclerView mPullLoadMoreRecyclerView;

    public CircleCancelAdapter(Context context, List<CircleCancelBean> mListData, PullLoadMoreCancelRecyclerView pullLoadMoreRecyclerView) {
        this.mListData = mListData;
        this.mContext = context;
        mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 清空集合

     */
    public void clearAll() {
        mListData.clear();
        notifyDataSetChanged();
    }

    /**
     * 追加List

     */
    public void addAll(ArrayList<CircleCancelBean> arrayList) {
        mListData.addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * 移除指定行
     */
    public void removeItem(int number) {
        // Removes by index, so an index outside the list throws IndexOutOfBoundsException before
        // any notify. lastPosition is kept, so rebound rows at or below it do not animate again.
        mListData.remove(number);
        notifyDataSetChanged();
    }

    //设置回调监听
    public void setDeleteLister(IonSlidingViewClickListener ionSlidingViewClickListener) {
        // A null argument is ignored, so once set the listener can be replaced but never cleared.
        if (ionSlidingViewClickListener != null) {
            mIonSlidingViewClickListener = ionSlidingViewClickListener;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_circle_cancel, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Registering the adapter on every created row is how onMenuIsOpen, onDownOrMove and
        // setIsOpen receive calls from all rows.
        SlidingNowButtonView slidingButtonView = (SlidingNowButtonView) view.findViewById(R.id.mSlidingButtonView);
        slidingButtonView.setSlidingButtonListener(this);
        return holder;
    }

    /**
     * Highest position that has played the entrance animation; -1 means none, so position 0
     * animates first.
     */
    int lastPosition = -1;

    public void setLastPosition() {
        // Call before refilling the list, for example after clearAll, so rows animate again
        // starting from position 0.
        lastPosition = -1;
    }

    //进场动画
    private void setAnimation(View viewToAnimate, int position) {
        // 如果当前位置需要显示一个动画，我们首先设置动画init的ViewHolder
        if (position > lastPosition) {
            // Example: with lastPosition 4, binding position 5 animates and sets it to 5, while
            // scrolling back and binding position 3 shows no animation.
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.item_bottom_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //在view消失的时候清除动画
        holder.layout.clearAnimation();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The content group and the text view are both set to the list's current width, so a row's
        // content spans the visible list.
        ViewGroup.LayoutParams layoutParams = holder.mViewGroup.getLayoutParams();
        layoutParams.width = mPullLoadMoreRecyclerView.getWidth();
        holder.mTextView.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
        final CircleCancelBean circleCancelBean = mListData.get(position);

        holder.mCreateTime.setText("创建时间：" + circleCancelBean.getCreateTime());
        holder.mContent.setText(circleCancelBean.getScopeDetailBean().getContent());
        // In this adapter mPutMoney shows the address, and mPutDay below shows the advertising
        // detail text.
        holder.mPutMoney.setText(circleCancelBean.getScopeDetailBean().getAddress());
        holder.mPutDay.setText(circleCancelBean.getAdvertisingDetail());

        //封装信息的View
        holder.mViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a menu is recorded open, a tap on the content only closes it and reports
                // no item click.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // Read at click time rather than the bound position, so after removals the
                    // index is the row's current place.
                    int n = holder.getLayoutPosition();
                    mIonSlidingViewClickListener.onItemClick(v, n, circleCancelBean.getScopeBatchNo());
                }
            }
        });
        //删除按钮
        holder.mDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                // The menu is closed before the listener runs, so the recorded state is already
                // reset when the callback starts.
                closeMenu();
                mIonSlidingViewClickListener.onDeleteBtnClick(v, n, circleCancelBean.getScopeBatchNo(), circleCancelBean.getScopeDetailBean().getScopeId());
            }
        });

        holder.mTvAgainSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                closeMenu();
                mIonSlidingViewClickListener.onEditBtnClick(v, n, circleCancelBean.getScopeBatchNo());
            }
        });

        //动画
        setAnimation(holder.layout, position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mCreateTime;//创建的时间
        TextView mContent;//圈子内容
        TextView mPutDay;//投放天数
        TextView mPutMoney;

        TextView mDeleteText;//删除
        TextView mTvAgainSend;//重新圈定
        TextView mTextView;

        ViewGroup mViewGroup;
        LinearLayout mLinearContent;
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);

            mCreateTime = itemView.findViewById(R.id.adapter_circle_now_time_long);
            mContent = itemView.findViewById(R.id.adapter_circle_cancel_content);
            mPutDay = itemView.findViewById(R.id.adapter_circle_cancel_put_day);
            mPutMoney = itemView.findViewById(R.id.adapter_circle_cancel_put_money);
            mTextView = itemView.findViewById(R.id.item_sliding_text);
            mViewGroup = itemView.findViewById(R.id.item_sliding_lay);
            mDeleteText = itemView.findViewById(R.id.item_sliding_delete);
            mTvAgainSend = itemView.findViewById(R.id.item_sliding_update);
            layout = itemView.findViewById(R.id.itm_rela);
        }
    }


    @Override
    public void onMenuIsOpen(View view) {
        isopen = true;
        mMenu = (SlidingNowButtonView) view;
    }


    /**
     * Clears the flag first, so isopen is false even when mMenu is null, the call below throws and
     * the catch swallows it.
     */
    public void closeMenu() {
        isopen = false;
        try {
            mMenu.closeMenu();//关闭菜单删除的menu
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
    public void onDownOrMove(SlidingNowButtonView slidingNowButtonView) {
        // A touch on a different row closes the recorded menu; a touch on the row that owns it
        // leaves it open.
        if (menuIsOpen()) {
            if (mMenu != slidingNowButtonView) {
                closeMenu();//关闭菜单
            }

        }
    }


    @Override
    public boolean IsOneMenuOpen() {
        return isopen;
    }

    @Override
    public void setIsOpen(boolean mIsOpen) {
        // Passing false also drops mMenu so both states agree; passing true only sets the flag.
        isopen = mIsOpen;
        if (!mIsOpen) {
            mMenu = null;
        }
    }


    public interface IonSlidingViewClickListener {

        /**
         * Positions are layout positions read at click time, batchNo comes from getScopeBatchNo,
         * and circleId receives the scope id.
         */
        void onItemClick(View view, int position, String batchNo);

        void onDeleteBtnClick(View view, int position, String batchNo, String circleId);

        void onEditBtnClick(View view, int position, String batchNo);
    }

}
