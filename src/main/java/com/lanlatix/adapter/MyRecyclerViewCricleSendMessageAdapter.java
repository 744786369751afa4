/*
 * Shows sent circle messages in two row types chosen by status. Status "1" rows use a layout
 * inside SlidingButtonView3 with a swipe-out delete button, and other rows use a plain layout. The
 * adapter is the sliding listener for every swipeable row and records the open one in mMenu and
 * isopen. It closes that menu when another row is touched, or when a row is tapped while a menu is
 * open. Row taps and delete taps go to an IonSlidingViewClickListener with the row's layout
 * position. The sliding content of swipeable rows is sized to the PullLoadMoreRecyclerView4's
 * width.
 */
package com.lanlatix.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatix.bean.CricleMessageModel;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView4;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;
import com.evmetro.activity.binding.CircleSendMessageItemBinding;
import com.evmetro.activity.binding.ItemCricleSendMessageBinding;
import com.ixtalin.SlidingButtonView3;

import java.util.List;

/**
 * MyRecyclerViewCricleSendMessageAdapter
 * 使用PullLoadMoreRecyclerView4，用它的宽度设置侧滑item的宽度
 */
public class MyRecyclerViewCricleSendMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView3.SlidingButtonListener {

    private List<CricleMessageModel> listData;
    /**
     * Its width is read on every bind of a swipeable row to size that row's sliding content.
     */
    private PullLoadMoreRecyclerView4 mPullLoadMoreRecyclerView;
    //侧滑菜单是否打开
    private boolean isopen = false;

    public MyRecyclerViewCricleSendMessageAdapter(PullLoadMoreRecyclerView4 pullLoadMoreRecyclerView, List<CricleMessageModel> listData) {
        super();
        this.listData = listData;
        this.mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;

    }

    /**
     * 增加list数据并刷新界面
     *
     * @param m
     * @param position
     */
    public void addData(CricleMessageModel m, int position) {
        // position must lie in 0..size; the list is changed before notifying so counts agree.
        listData.add(position, m);
        notifyItemInserted(position);
    }

    /**
     * 替换数据并刷新界面
     */
    public void notityData(List<CricleMessageModel> listDatas) {
        this.listData = listDatas;
        notifyDataSetChanged();
    }

    /**
     * 删除item并刷新界面
     */
    public void deleteData(final int position) {
        // An out-of-range position throws from the list before any notification is sent.
        listData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return listData == null ? 0 : listData.size();
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 有数据的item，已完成
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding mBinding;

        public MViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }
    }

    /**
     * 有数据的item，未完成
     */
    public class MViewHolder2 extends RecyclerView.ViewHolder {

        private ViewDataBinding mBinding;

        public MViewHolder2(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }
    }


    /**
     * View type codes produced by getItemViewType: isNoFinish (0) for any status but "1", isFinish
     * (1) for status "1".
     */
    public int isNoFinish = 0;
    public int isFinish = 1;

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup listView, int viewType) {
        // Any other view type yields null, but getItemViewType only ever returns these two codes.
        if (viewType == isNoFinish) {
            View inflate = View.inflate(listView.getContext(), R.layout.item_criclesendmessage, null);
            MViewHolder2 viewHolder2 = new MViewHolder2(inflate);
            return viewHolder2;
        } else if (viewType == isFinish) {
            View inflate = View.inflate(listView.getContext(), R.layout.item_criclesendmessage2, null);
            SlidingButtonView3 mSlidingButtonView = (SlidingButtonView3) inflate.findViewById(R.id.mSlidingButtonView);
            // Registering the adapter lets each swipeable row report open, touch and close events,
            // which keeps at most one menu open.
            mSlidingButtonView.setSlidingButtonListener(this);
            MViewHolder viewHolder = new MViewHolder(inflate);
            return viewHolder;
        } else {
            return null;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder vhs, int postion2) {
        if (vhs instanceof MViewHolder) {
            final MViewHolder vh = (MViewHolder) vhs;
            // A binding is taken from the row view on each bind and cast to the layout's generated
            // class to reach the sliding content and delete views.
            CircleSendMessageItemBinding binding = (CircleSendMessageItemBinding) DataBindingUtil.bind(vh.itemView);
            // Sets the sliding content width to the list's current width on every bind.
            binding.itemSlidingLay.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
            vh.getBinding().executePendingBindings();
            binding.itemSlidingLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While any menu is open, a tap only closes it and is not reported as an item
                    // tap.
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        //点击该条目的时候获取该条目的位置并传回监听器
                        int n = vh.getLayoutPosition();
                        mIonSlidingViewClickListener.onItemClick(view, n);
                    }
                }
            });
            binding.itemSlidingDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete taps are reported whatever the menu state, with the layout position
                    // read at tap time.
                    int n = vh.getLayoutPosition();
                    mIonSlidingViewClickListener.onDeleteBtnCilck(view, n);
                }
            });
        } else {
            // onCreateViewHolder only builds MViewHolder or MViewHolder2, so every other holder is
            // the plain type.
            final MViewHolder2 vh = (MViewHolder2) vhs;
            ItemCricleSendMessageBinding binding = (ItemCricleSendMessageBinding) DataBindingUtil.bind(vh.itemView);
            vh.getBinding().executePendingBindings();
            binding.itemSlidingLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击该条目的时候获取该条目的位置并传回监听器
                    int n = vh.getLayoutPosition();
                    mIonSlidingViewClickListener.onItemClick(view, n);

                }
            });
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Example: status "1" gives isFinish and the swipeable layout; "0", null or any other
        // value gives isNoFinish and the plain layout.
        if ("1".equals(listData.get(i).getStatus())) {
            i = isFinish;
        } else {
            i = isNoFinish;
        }
        return i;
    }


    /**
     * 自定义删除按下事件监听器
     */
    private IonSlidingViewClickListener mIonSlidingViewClickListener;

    /**
     * 接口的提供给用户传入的一个实例对象的方法
     *
     * @param listener （传入接口的实现）
     */
    public void setDeleteLister(IonSlidingViewClickListener listener) {
        // A null argument is ignored and the previous listener kept; handlers call it without a
        // check, so one must be set before rows are tapped.
        if (listener != null) {
            this.mIonSlidingViewClickListener = listener;
        }
    }

    public interface IonSlidingViewClickListener {

        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

//////////////////////////////////////////////////////////////
//侧滑相关=====================================================
//////////////////////////////////////////////////////////////
    /**
     * 当前的Item
     */
    private SlidingButtonView3 mMenu = null;


    @Override
    public void onMenuIsOpen(View view) {
        // Called by a SlidingButtonView3 when its menu opens; the view passed in is the open row.
        isopen = true;
        //这个参数就是打开的item
        mMenu = (SlidingButtonView3) view;
    }

    public void closeMenu() {
        // isopen is cleared first. If no row is recorded, mMenu.closeMenu() throws and the catch
        // swallows it, so calling this with nothing open only clears the flag.
        isopen = false;
        try {
            mMenu.closeMenu();
            mMenu = null;
        } catch (Exception e) {
            //不作处理
        }
    }

    /**
     * This checks mMenu, which setIsOpen(false) clears when the menu closes.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDownOrMove(SlidingButtonView3 slidingButtonView3) {
        //关闭另外打开的侧滑
        if (menuIsOpen()) {
            // Touching the row whose menu is already open leaves it open; touching any other row
            // closes the open one.
            if (mMenu != slidingButtonView3) {
                closeMenu();
            }
        }
    }

    @Override
    public boolean IsOneMenuOpen() {
        // Reports the flag, not mMenu. setIsOpen(true) can set the flag with no recorded row, so
        // this and menuIsOpen may disagree.
        return isopen;
    }

    @Override
    public void setIsOpen(boolean isopen) {
        this.isopen = isopen;
        // Clearing the recorded row on close means a later tap is reported as an item click
        // instead of only closing a menu.
        if (!isopen) {
            mMenu = null;
        }
    }
}
