/*
 * Binds a list of CircleNowBean records to swipeable rows. Each row shows content, address, radius
 * in whole kilometres, a trimmed time window and its duration, plus labels and a button that
 * depend on the status. Every row's SlidingNowButtonView reports to this adapter, which tracks one
 * open menu in mMenu alongside the imogen flag, and any tap while a menu is open only closes it.
 * Row taps and the two sliding buttons go to an IonSlidingViewClickListener that must be set
 * through setDeleteLister before the first click. Status codes choose the labels at bind time, and
 * the codes sent back on clicks are read again from those label texts.
 */
package com.lanlatix.adapter.circleAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.bean.CircleNowBean;
import com.lanlatix.pullLoadMoreRecyclerView.circleNow.PullLoadMoreNowRecyclerView;
import com.evmetro.activity.AddAdvertisingCosts;
import com.evmetro.activity.R;
import com.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the sliding-button listener for every row it inflates, so all rows share the menu state
 * kept below.
 */
public class CircleNowAdapter extends RecyclerView.Adapter<CircleNowAdapter.ViewHolder> implements SlidingNowButtonView.IonSlidingButtonListener {
    private LayoutInflater mLayoutInflater;
    /**
     * Stored by reference in the constructor, so addAll and clearAll also change the caller's
     * list.
     */
    protected List<CircleNowBean> mListData;
    private Context mContext;
   /**
    * The one row menu recorded as open, or null; menuIsOpen looks only at this reference.
    */
   private SlidingNowButtonView mMenu = null;
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    private boolean isOnclickOne=false;
    /**
     * Open-menu flag returned by IsOneMenuOpen. onMenuIsOpen and setIsOpen set it and closeMenu
     * clears it, separately from mMenu.
     */
    private boolean imogen = false;
    private PullLoadMoreNowRecyclerView mPullLoadMoreRecyclerView;


    /**
     * Appends the new beans and redraws every row; lastPosition is not reset, so only rows at
     * positions beyond those already animated slide in.
     */
    public void addAll(ArrayList<CircleNowBean> mList) {
        mListData.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * The given list is read only for its width, which each row's content takes in
     * onBindViewHolder.
     */
    public CircleNowAdapter(Context context, List<CircleNowBean> cursor, PullLoadMoreNowRecyclerView pullLoadMoreRecyclerView) {
       this.mListData = cursor;
        this.mContext = context;
        this.mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void clearAll() {
        mListData.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and keeps any earlier listener. The click handlers call the
     * listener without a null check, so it must be set before any click.
     */
    public void setDeleteLister(IonSlidingViewClickListener ionDeleteBtnClickListener) {
        if (ionDeleteBtnClickListener != null) {
            this.mIonSlidingViewClickListener = ionDeleteBtnClickListener;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflated row registers this adapter with its sliding view, so every row reports to
        // the same open-menu record.
        View view = mLayoutInflater.inflate(R.layout.adapter_circle_now, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ((SlidingNowButtonView) view.findViewById(R.id.mSlidingButtonView)).setSlidingButtonListener(this);
        return holder;
    }

    /**
     * Highest position animated so far; it starts at -1 so that position 0 animates.
     */
    int lastPosition = -1;

    /**
     * 给Item添加动画
     */
    private void setAnimation(View viewToAnimation, int position) {
        // A row slides in only when its position is above every earlier one. For example, binding
        // 0, 1 and 2 animates each, but scrolling back to 1 does not, and nothing in this class
        // resets the counter.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimation.getContext(), R.anim.item_bottom_in);
            viewToAnimation.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running slide-in on a row that leaves the window, so a recycled row does not
        // keep animating.
        holder.layout.clearAnimation();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CircleNowBean circleNowBean = mListData.get(position);
        holder.mViewGroup.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();//这里赋值是为了滑动时宽度
        holder.mTextView.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
        holder.mItem_text.setText(circleNowBean.getContent());
        holder.mItem_address.setText(circleNowBean.getAddress());
        // Scope is parsed as an integer and divided using integer division, so "2500" shows 2 and
        // anything under 1000 shows 0. A non-numeric scope throws NumberFormatException.
        int kilometre = Integer.parseInt(circleNowBean.getScope())/1000;
        holder.mItem_kilometre.setText(kilometre+"公里");

        // substring(5) drops the first five characters of each time. A time shorter than five
        // characters throws StringIndexOutOfBoundsException.
        holder.mItem_time.setText("投放时间段：" + circleNowBean.getStartTime().substring(5) + " - " + circleNowBean.getEndTime().substring(5));
        // Both times get ":00" appended before TimeUtils.getDuration, and the first three entries
        // of the result are shown as days, hours and minutes.
        long[] longtime = TimeUtils.getDuration(circleNowBean.getStartTime() + ":00", circleNowBean.getEndTime() + ":00");
        String day = "", hour = "", minute = "";
        // Zero parts are left out: {1, 0, 30} gives 1天30分钟, and all zeros leave only the 时长：
        // prefix.
        day = longtime[0] == 0 ? "" : longtime[0] + "天";
        hour = longtime[1] == 0 ? "" : longtime[1] + "小时";
        minute = longtime[2] == 0 ? "" : longtime[2] + "分钟";
        holder.mLongTime.setText("时长：" + day + hour + minute);
        // Status 5 or 6 shows the label and the button, 4 shows the label without the button, and
        // any other status hides both. Each branch sets both views because a recycled holder keeps
        // the previous row's visibility.
        if (circleNowBean.getStatus().equals("5")) {
            holder.mContinue.setText("日预算不足");
            holder.mContinue.setVisibility(View.VISIBLE);
            holder.moContinue.setVisibility(View.VISIBLE);
            holder.moContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (menuIsOpen()) {
                        closeMenu();
                    }
                    // The started activity gets the batch id, the total budget under the key
                    // optionStatus, and the raw status.
                    Intent intent = new Intent(mContext, AddAdvertisingCosts.class);
                    intent.putExtra("scopeBatchNo", circleNowBean.getScopeBatchId());
                    intent.putExtra("optionStatus", circleNowBean.getTotalBudget());
                    intent.putExtra("Status", circleNowBean.getStatus());
                    mContext.startActivity(intent);

                }
            });
        } else if (circleNowBean.getStatus().equals("6")) {
            holder.mContinue.setText("总金额不足");
            holder.mContinue.setVisibility(View.VISIBLE);
            holder.moContinue.setVisibility(View.VISIBLE);
            holder.moContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (menuIsOpen()) {
                        closeMenu();
                    }
                    Intent intent = new Intent(mContext, AddAdvertisingCosts.class);
                    intent.putExtra("scopeBatchNo", circleNowBean.getScopeBatchId());
                    intent.putExtra("optionStatus", circleNowBean.getTotalBudget());
                    intent.putExtra("Status", circleNowBean.getStatus());
                    mContext.startActivity(intent);

                }
            });
        } else if(circleNowBean.getStatus().equals("4")){
            holder.mContinue.setVisibility(View.VISIBLE);
            holder.mContinue.setText("已暂停");
            holder.moContinue.setVisibility(View.GONE);
        }else {
            holder.mContinue.setVisibility(View.GONE);
            holder.moContinue.setVisibility(View.GONE);
        }
        // The left sliding button's text carries the status into the click handlers below: 5 or 6
        // gives 继续投放, 3 gives 暂停, and anything else gives 播放.
        if (circleNowBean.getStatus().equals("6") || circleNowBean.getStatus().equals("5")){
            holder.mDeleteText.setText("继续投放");
        }else if(circleNowBean.getStatus().equals("3")){
            holder.mDeleteText.setText("暂停");
        } else{
            holder.mDeleteText.setText("播放");
        }
        //区域点击事件
        holder.mViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any menu is open, a tap only closes it and is not reported as an item
                // click.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // getLayoutPosition is read when the tap happens, so the position reported
                    // follows later list changes rather than the one bound here.
                    int n = holder.getLayoutPosition();
                    mIonSlidingViewClickListener.onItemClick(v, n, circleNowBean.getScopeId());
                }
            }
        });
        //删除点击事件
        holder.mDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
                int n = holder.getLayoutPosition();
                // The status sent comes from the button text, not the bean. 播放 maps to "3" and any
                // other text to "1", so a status-4 row sends "3" while a status-3 or status-5 row
                // sends "1".
                String status=holder.mDeleteText.getText().toString();
                // mContinue is passed for both the continueView and the continueText parameters.
                mIonSlidingViewClickListener.onDeleteBtnClick(v, n, circleNowBean.getScopeId(),getStatus(status),holder.mContinue,circleNowBean.getScopeBatchId(),holder.mContinue);

            }
        });
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
                int n = holder.getLayoutPosition();
                String status=holder.mDeleteText.getText().toString();
                String getStatus="";
                // A visible status-5 label gives "5" and a visible status-6 label gives "6".
                // Otherwise 播放 maps to "4" and other text to "3"; for example, a status-3 row
                // showing 暂停 sends "3".
                if (holder.mContinue.getText().toString().equals("日预算不足") && holder.mContinue.getVisibility()==View.VISIBLE){
                    getStatus="5";
                }else  if (holder.mContinue.getText().toString().equals("总金额不足") && holder.mContinue.getVisibility()==View.VISIBLE){
                    getStatus="6";
                }else {
                    getStatus=getStatusEdit(status);
                }
                mIonSlidingViewClickListener.onEditBtnClick(v, n, circleNowBean.getScopeBatchId(),getStatus,circleNowBean.getScopeId());

            }
        });
        //设置动画
        setAnimation(holder.layout, position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup mViewGroup;
        TextView mDeleteText;
        TextView mTextView;
        TextView mTvEdit;
        TextView mLongTime;
        TextView mItem_text;
        TextView mItem_address;
        TextView mItem_kilometre;
        TextView mItem_time;
        LinearLayout mLinearContent;
        RelativeLayout layout;
        TextView mContinue;
        Button  moContinue;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.item_sliding_text);
            mLongTime = (TextView) itemView.findViewById(R.id.adapter_circle_now_time_long);
            mLinearContent = (LinearLayout) itemView.findViewById(R.id.adapter_circle_now_linear_content);
            mViewGroup = (ViewGroup) itemView.findViewById(R.id.item_sliding_lay);
            mDeleteText = (TextView) itemView.findViewById(R.id.item_sliding_delete);
            mTvEdit = (TextView) itemView.findViewById(R.id.item_sliding_compile);
            mItem_text=(TextView) itemView.findViewById(R.id.item_text);
            mItem_address=(TextView) itemView.findViewById(R.id.item_address);
            mItem_kilometre=(TextView) itemView.findViewById(R.id.item_kilometre);
            mItem_time=(TextView) itemView.findViewById(R.id.item_time);
            layout = (RelativeLayout) itemView.findViewById(R.id.itm_rela);
            mContinue=(TextView) itemView.findViewById(R.id.adapter_circle_now_linear_insufficient);
            moContinue=(Button) itemView.findViewById(R.id.adapter_circle_now_linear_continue);

        }
    }


    /**
     * The reporting view is cast to SlidingNowButtonView and becomes the menu that later taps and
     * closeMenu act on.
     */
    @Override
    public void onMenuIsOpen(View view) {
        imogen = true;
        mMenu = (SlidingNowButtonView) view;
    }

    public void closeMenu() {
        imogen = false;
        // With no open menu, mMenu is null and the call throws; the catch discards it, so only the
        // flag is reset.
        try {
            mMenu.closeMenu();
            mMenu = null;
        }catch (Exception e){

        }
    }

    /**
     * Reads mMenu and not the imogen flag, so after setIsOpen(true) the two can disagree.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDownOrMove(SlidingNowButtonView slidingNowButtonView) {
        // A touch on another row's sliding view closes the open menu; a touch on the open row
        // itself leaves it open.
        if (menuIsOpen()) {
            if (mMenu != slidingNowButtonView) {
                closeMenu();
            }
        }
    }
    /**
     * 滑动或者点击了Item监听
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position, String scopeId);

        /**
         * status is "3" or "1" as chosen by getStatus.
         */
        void onDeleteBtnClick(View view, int position, String scopeId, String status,View continueView,String scopeBatchId, TextView continueText);

        /**
         * status is "5", "6", "4" or "3" as chosen in the edit click handler. Here scopeBatchId
         * comes before scopeId, in the reverse order from onDeleteBtnClick.
         */
        void onEditBtnClick(View view, int position, String scopeBatchId, String status,String scopeId);
    }

    @Override
    public boolean IsOneMenuOpen() {
        return imogen;
    }

    @Override
    public void setIsOpen(boolean isOpen) {
        this.imogen = isOpen;
        // Passing false also forgets mMenu, so menuIsOpen turns false; passing true leaves mMenu
        // unchanged.
        if (!isOpen) {
            mMenu = null;
        }
    }
    private String getStatus(String status){
        if (status.equals("播放")){
            return "3";
        }
        return "1";
    }

    private String getStatusEdit(String status){
        if (status.equals("播放")){
            return "4";
        }
        return "3";
    }
}
