/*
 * Shows circle ad entries in a pull-to-load list. Each row is a SlidingNowButtonView that slides
 * open to reveal one operator button. The adapter listens to every row's slides and keeps at most
 * one open row in mMenu. That row is closed when another row is touched or the operator is
 * pressed; a tap on a row while one is open closes it instead of opening the detail screen. The
 * operator label comes from the adapter-wide status set at construction, while the click passes
 * each item's own id and status.
 */
package com.lanlatix.adapter.circleAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.CircleAllBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;
import com.evmetro.activity.homeAcs.AdCircleDetailAc;
import com.utils.CommonUtils;

import java.util.List;

/**
 * 全部
 */
public class CircleAllAda extends BaseRecyclerAdapter<CircleAllAda.ItemViewHolder, CircleAllBean> implements SlidingNowButtonView.IonSlidingButtonListener {

    private String status = "0";//2、5删除 1、3取消 0暂停 其他恢复
    /**
     * True while a row is reported open; set by onMenuIsOpen and setIsOpen, cleared by closeMenu,
     * and returned by IsOneMenuOpen.
     */
    private boolean imogen = false;

    /**
     * Highest position already animated; it starts at -1 so that the first row, position 0,
     * animates.
     */
    int lastPosition = -1;
    //用于关闭侧滑布局
    private SlidingNowButtonView mMenu = null;
    //点击事件
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    //用于获取列表宽度
    private PullLoadAllRecyclerView mPullLoadAllRecyclerView;

    public CircleAllAda(Context context, List<CircleAllBean> dataList, String status, PullLoadAllRecyclerView mPullLoadAllRecyclerView, IonSlidingViewClickListener mIonSlidingViewClickListener) {
        super(context, dataList);
        this.status = status;
        this.mPullLoadAllRecyclerView = mPullLoadAllRecyclerView;
        this.mIonSlidingViewClickListener = mIonSlidingViewClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.ada_circle_all, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        //tv 直接操作 SlidingNowButtonView 侧滑
        SlidingNowButtonView slidingNowButtonView = (SlidingNowButtonView) view.findViewById(R.id.ada_cir_all_slid);
        // Every row reports its open, touch and state changes to this adapter, which lets one
        // shared mMenu be tracked across all rows.
        slidingNowButtonView.setSlidingButtonListener(this);
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops a running slide-in animation once the row leaves the window.
        holder.mItemRelative.clearAnimation();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final CircleAllBean circleAllBean = mDataList.get(position);
        //装载内容的Relative
        holder.mSlidingLayRelative.getLayoutParams().width = mPullLoadAllRecyclerView.getWidth();
        // The content and range texts, like the container above, take the list's current width;
        // getWidth returns 0 before the list has been laid out.
        holder.mContent.getLayoutParams().width = mPullLoadAllRecyclerView.getWidth();
        holder.mRange.getLayoutParams().width = mPullLoadAllRecyclerView.getWidth();

        //数据设置
        holder.mContent.setText(circleAllBean.getContent());
        // Scope is divided by 1000 with integer division: 2500 shows as 2 公里 and 800 as 0. A
        // non-numeric scope throws NumberFormatException.
        holder.mRange.setText("投放范围：" + Integer.parseInt(circleAllBean.getScope()) / 1000 + "公里");

        //tv 直接操作 设置文字
        if (status.equals("2") || status.equals("5"))
            holder.mOperator.setText("删除");
        else if (status.equals("1") || status.equals("3"))
            holder.mOperator.setText("取消");
        else if (status.equals("0")) {
            holder.mOperator.setText("暂停");
        } else {
            holder.mOperator.setText("恢复");
        }

        // Images are drawn at once when there is one bitmap per emoji URL; otherwise they are
        // loaded first.
        if (circleAllBean.getBitmapBeans().size() == circleAllBean.getEmojiUrlList().size()) {
            CommonUtils.setTextWithImages(circleAllBean.getContent(), circleAllBean.getBitmapBeans(), holder.mContent, mContext);
        } else {
            CommonUtils.loadImagesForTokens(circleAllBean.getEmojiUrlList(), circleAllBean.getBitmapBeans(), holder.mContent, circleAllBean.getContent(), mContext);
        }

        //点击事件
        holder.mSlidingLayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While any row is slid open, a tap only closes it; the detail screen opens on a
                // later tap.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    Intent intent = new Intent(mContext, AdCircleDetailAc.class);
                    // Each time range goes in as numbered extras: two ranges give timeNum 2 with
                    // timeStart0, timeEnd0, timeStart1 and timeEnd1.
                    int timeNum = circleAllBean.getTimeList().size();
                    intent.putExtra("timeNum", timeNum);
                    for (int i = 0; i < timeNum; i++) {
                        intent.putExtra("timeStart" + i, circleAllBean.getTimeList().get(i).getStartTime());
                        intent.putExtra("timeEnd" + i, circleAllBean.getTimeList().get(i).getEndTime());
                    }
                    intent.putExtra("address", circleAllBean.getAddress() + "(" + Integer.parseInt(circleAllBean.getScope()) / 1000 + "公里)");
                    //发送内容
                    Constants.charSequenceCirContent = holder.mContent.getText();
                    // The drawn content goes through the static Constants.charSequenceCirContent
                    // field rather than as an extra, and it is set before the activity starts.
                    mContext.startActivity(intent);
                }
            }
        });

        //点击按钮
        holder.mOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open menu is closed before the callback runs; the position passed is the one
                // bound for this row.
                closeMenu();
                mIonSlidingViewClickListener.operator(view, position, circleAllBean.getId(), circleAllBean.getStatus());
            }
        });

        setAnimation(holder.mItemRelative, position);
    }

    /**
     * 添加动画
     *
     * @param viewToAnima
     * @param position
     */
    private void setAnimation(View viewToAnima, int position) {
        // Only positions above every earlier one animate: binding 0, 1 and 2 animates all three,
        // and binding 1 again afterwards does not.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnima.getContext(), R.anim.item_bottom_in);
            viewToAnima.startAnimation(animation);
            lastPosition = position;
        }
    }

    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.item_relative)
        RelativeLayout mItemRelative;
        @Bind(R.id.ada_circle_all_content)
        TextView mContent;
        @Bind(R.id.ada_circle_all_range)
        TextView mRange;
        @Bind(R.id.item_sliding_tv_operator)
        TextView mOperator;
        @Bind(R.id.ll)
        LinearLayout mSlidLinear;
        @Bind(R.id.item_sliding_lay_relative)
        RelativeLayout mSlidingLayRelative;
        @Bind(R.id.ada_cir_all_slid)
        SlidingNowButtonView mAdaCirAllSlid;

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 点击回调
     */
    public interface IonSlidingViewClickListener {
        void operator(View view, int position, String id, String status);
    }

    @Override
    public void onMenuIsOpen(View view) {
        imogen = true;
        // Remembers the row that opened, so that closeMenu and onDownOrMove can act on it.
        mMenu = (SlidingNowButtonView) view;
    }

    public void closeMenu() {
        imogen = false;
        // With no open row, mMenu is null and the resulting exception is swallowed, so closeMenu
        // can be called whether or not a menu is open.
        try {
            mMenu.closeMenu();
            mMenu = null;
        } catch (Exception e) {
        }
    }

    public Boolean menuIsOpen() {
        // Openness here depends on whether a row is stored in mMenu, not on the imogen flag.
        if (mMenu != null)
            return true;
        return false;
    }

    @Override
    public void onDownOrMove(SlidingNowButtonView slidingNowButtonView) {
        if (menuIsOpen()) {
            // A touch on the open row itself leaves it open; a touch on any other row closes the
            // open one.
            if (mMenu != slidingNowButtonView)
                closeMenu();
        }
    }

    @Override
    public boolean IsOneMenuOpen() {
        return imogen;
    }

    @Override
    public void setIsOpen(boolean isOpen) {
        this.imogen = isOpen;
        // Reporting closed also forgets the stored row, so menuIsOpen then returns false.
        if (!isOpen) {
            mMenu = null;
        }
    }
}
