/*
 * Binds CircleWaitBean records to swipeable rows showing creation time, content, an advertising
 * detail text, remaining and total budget, address and radius in whole kilometres. Menu handling
 * works as in CircleNowAdapter: a single SlidingNowButtonView reference plus a flag, and any tap
 * closes an open menu before anything else happens. Row taps and both sliding buttons send the
 * bean's batch number, plus the scope id for delete, to an IonSlidingViewClickListener that must
 * be set before clicks. Each position slides in once until setLastPosition resets the counter.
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

import com.lanlatix.bean.CircleWaitBean;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.circleWait.PullLoadMoreWaitRecyclerView;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CircleWaitAdapter extends RecyclerView.Adapter<CircleWaitAdapter.ViewHolder> implements SlidingNowButtonView.IonSlidingButtonListener{

    private LayoutInflater mLayoutInflater;
    protected List<CircleWaitBean> mListData;
    private Context mContext;
    private SlidingNowButtonView mMenu = null;
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    private PullLoadMoreWaitRecyclerView mPullLoadMoreRecyclerView;
    /**
     * Open-menu flag returned by IsOneMenuOpen, kept separately from mMenu.
     */
    private boolean isopen=false;

    /**
     * The list is stored by reference, so addAll, clearAll and removeItem also change the caller's
     * list.
     */
    public CircleWaitAdapter(Context context, List<CircleWaitBean> cursor,PullLoadMoreWaitRecyclerView pullLoadMoreRecyclerView) {
       this.mListData=cursor;
        this.mContext = context;
        this.mPullLoadMoreRecyclerView=pullLoadMoreRecyclerView;
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    /**
     * A null argument is ignored. The handlers call the listener without a check, so it must be
     * set before any click.
     */
    public void setDeleteLister(IonSlidingViewClickListener ionDeleteBtnClickListener){
        if(ionDeleteBtnClickListener!=null){
            this.mIonSlidingViewClickListener=ionDeleteBtnClickListener;
        }
    }
    public void clearAll() {
        mListData.clear();
        notifyDataSetChanged();
    }
    public void addAll(ArrayList<CircleWaitBean> mList){
        mListData.addAll(mList);
        notifyDataSetChanged();
    }
    /**
     * Removes by index and redraws all rows. An index outside 0..size-1 throws
     * IndexOutOfBoundsException, and lastPosition is left unchanged.
     */
    public void removeItem(int position){
        mListData.remove(position);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_circle_wait, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ((SlidingNowButtonView) view.findViewById(R.id.mSlidingButtonView)).setSlidingButtonListener(this);
        return holder;
    }

    /**
     * Highest animated position; it is -1 before anything is bound.
     */
    int lastPosition = -1;

    /**
     * 给Item添加动画
     */
    private void setAnimation(View viewToAnimation, int position) {
        // A position animates only when it is above every position animated before it.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimation.getContext(), R.anim.item_bottom_in);
            viewToAnimation.startAnimation(animation);
            lastPosition = position;
        }
    }
    /**
     * Resetting to -1 lets rows animate again from position 0 the next time they are bound.
     */
    public void setLastPosition(){
        lastPosition = -1;
    }
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.layout.clearAnimation();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mViewGroup.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
        holder.mTextView.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
        final  CircleWaitBean circleWaitBean=mListData.get(position);
        holder.mCreateTime.setText("创建时间："+circleWaitBean.getCreateTime());
        holder.mContent.setText(circleWaitBean.getScopeDetailBean().getContent());
        holder.mSurplusDay.setText(circleWaitBean.getAdvertisingDetail());
        // Remaining budget is total minus consumed, both parsed as doubles; for example, "100" and
        // "30.5" give 69.5, which then goes through Params.DoubleToString with ".00" appended.
        // Non-numeric text in either field throws NumberFormatException.
        double remainingMoney = Double.parseDouble(circleWaitBean.getTotalBudget())-Double.parseDouble(circleWaitBean.getConsumerBudget());
        holder.mSurplusMoney.setText(Params.DoubleToString(remainingMoney)+".00");
        holder.mAllMoney.setText(circleWaitBean.getTotalBudget());
        holder.mLocation.setText(circleWaitBean.getScopeDetailBean().getAddress());
        // Integer division truncates the radius, so a scope of "1500" shows 1公里.
        int scop = Integer.parseInt(circleWaitBean.getScopeDetailBean().getScope())/1000;
        holder.mRange.setText(scop+"公里");
        //区域点击事件
        holder.mViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open menu absorbs the tap; only a tap made with no menu open reaches
                // onItemClick.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // The position is read when the tap happens, so it follows removals made after
                    // binding.
                    int n = holder.getLayoutPosition();
                    mIonSlidingViewClickListener.onItemClick(v,n,circleWaitBean.getScopeBatchNo());
                }
            }
        });
        //删除点击事件
        holder.mDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first clears mMenu, so the next row tap is reported instead of being
                // taken as a menu close.
                closeMenu();
                int n = holder.getLayoutPosition();
                // Delete sends the batch number and the detail bean's scope id; edit, below, sends
                // only the batch number.
                mIonSlidingViewClickListener.onDeleteBtnClick(v, n, circleWaitBean.getScopeBatchNo(),circleWaitBean.getScopeDetailBean().getScopeId());

            }
        });
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
                int n = holder.getLayoutPosition();
                mIonSlidingViewClickListener.onEditBtnClick(v, n, circleWaitBean.getScopeBatchNo());

            }
        });
        //设置动画
        setAnimation(holder.layout, position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public void onMenuIsOpen(View view) {
        isopen=true;
        mMenu = (SlidingNowButtonView)view;
    }

    /**
     * A null mMenu makes the call throw; the catch drops it, so with no open menu only the flag
     * changes.
     */
    public void closeMenu() {
        isopen=false;
        try {
            mMenu.closeMenu();
            mMenu = null;
        }catch (Exception e){

        }

    }

    public Boolean menuIsOpen() {
        if(mMenu != null){
            return true;
        }
        return false;
    }

    @Override
    public void onDownOrMove(SlidingNowButtonView slidingNowButtonView) {
        // A touch on a different row's sliding view closes the open menu.
        if(menuIsOpen()){
            if(mMenu != slidingNowButtonView){
                closeMenu();
            }
        }
    }

    @Override
    public boolean IsOneMenuOpen() {
        return isopen;
    }

    @Override
    public void setIsOpen(boolean isOpen) {
        this.isopen=isOpen;
        // Passing false also clears mMenu so menuIsOpen reports false; passing true keeps mMenu as
        // it is.
        if (!isOpen) {
            mMenu = null;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup mViewGroup;
        TextView mDeleteText;
        TextView mTextView;
        TextView mTvEdit;
        TextView mCreateTime;
        TextView mContent;
        TextView mSurplusDay;
        TextView mSurplusMoney;
        TextView mAllMoney;
        TextView mLocation;
        TextView mRange;
          LinearLayout mLinearContent;
        RelativeLayout layout;
        public ViewHolder(View itemView) {
            super(itemView);
            mCreateTime = (TextView) itemView.findViewById(R.id.adapter_circle_now_time_long);
            mContent = (TextView) itemView.findViewById(R.id.adapter_circle_now_tv_content);
            mSurplusDay=(TextView) itemView.findViewById(R.id.adapter_circle_now_tv_days);
            mSurplusMoney=(TextView) itemView.findViewById(R.id.adapter_circle_now_tv_surplus_money);
            mAllMoney=(TextView) itemView.findViewById(R.id.adapter_circle_now_tv_all_money);
            mLocation=(TextView) itemView.findViewById(R.id.adapter_circle_now_tv_location);
            mRange=(TextView) itemView.findViewById(R.id.adapter_circle_now_tv_range);
            mTextView = (TextView) itemView.findViewById(R.id.item_sliding_text);
            mViewGroup = (ViewGroup) itemView.findViewById(R.id.item_sliding_lay);
            mDeleteText = (TextView) itemView.findViewById(R.id.item_sliding_delete);
            mTvEdit = (TextView) itemView.findViewById(R.id.item_sliding_update);
            layout = (RelativeLayout) itemView.findViewById(R.id.itm_rela);
        }
    }
    /**
     * 滑动或者点击了Item监听
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position, String scopebatchId);

        /**
         * scopebatchId is the bean's batch number, and scopeId comes from its detail bean.
         */
        void onDeleteBtnClick(View view, int position, String scopebatchId,String scopeId);

        void onEditBtnClick(View view, int position,String scopebatchId);
    }
}
