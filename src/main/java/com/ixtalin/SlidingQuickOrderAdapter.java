/*
 * Shows each quick order's display text in a RecyclerView row whose sliding view can reveal a
 * delete button, and tracks which row's menu is open. onCreateViewHolder inflates a row and
 * registers this adapter as that row's SlidingButtonView2 listener, so open and touch events from
 * every row come back here. onBindViewHolder fills the row and routes its taps to the
 * ItemClickListener2. Menu state lives in two fields, menuOpen and openedMenuView, which
 * onMenuIsOpen sets and closeOpenMenu or setIsOpen(false) clear. A row plays an entry animation
 * only when its position is higher than any position animated before.
 */
package com.ixtalin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView2;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 快捷指令的滑动删除
 */
public class SlidingQuickOrderAdapter extends RecyclerView.Adapter implements SlidingButtonView2.SlidingButtonListener {

    /**
     * Held by reference rather than copied, so the caller's later changes to this list show up
     * after a notify call.
     */
    protected List<MyQuickOrder> orders;
    private Context context;
    /**
     * Supplies the width that every bound row's content is stretched to.
     */
    private PullLoadMoreRecyclerView2 recyclerView;

    private LayoutInflater inflater;
    private ItemClickListener2 listener;//声明自定义的接口
    private SlidingButtonView2 openedMenuView = null;//记录已经打开的菜单
    /**
     * Kept apart from openedMenuView: setIsOpen(true) raises this flag without recording a view,
     * so IsOneMenuOpen and hasOpenMenu can disagree.
     */
    private boolean menuOpen = false;

    /**
     * 最后一个执行过进入动画的Item的position
     */
    int lastAnimatedPosition = -1;

    public SlidingQuickOrderAdapter(Context context, List<MyQuickOrder> orders, PullLoadMoreRecyclerView2 recyclerView) {
        this.orders = orders;
        this.context = context;
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 重置动画位置，让所有item重新执行进入动画
     */
    public void resetAnimationPosition() {
        // Every position is above -1, so the next bind of any row, including position 0, animates
        // again.
        lastAnimatedPosition = -1;
    }

    /**
     * 定义接口ItemClickListener2，里面有点击和删除两个方法
     */
    public interface ItemClickListener2 {
        void onItemClick(View v, int position);

        void onItemDelete(View view, int position);
    }

    public void setItemClickListener(ItemClickListener2 listener2) {
        // A null argument is ignored and the earlier listener stays; the click handlers call the
        // listener without a null check, so one must be set before the first tap.
        if (listener2 != null)
            listener = listener2;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Log.i("TAG", "Hellow");
        View view;
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        view = inflater.inflate(R.layout.item_sliding_delelte_quick, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        SlidingButtonView2 buttonView = (SlidingButtonView2) view.findViewById(R.id.mSlidingButtonView);

        // Each new row reports its menu events to this adapter, which is how the single open menu
        // is tracked across rows.
        buttonView.setSlidingButtonListener(this);
        return itemViewHolder;
    }

    /**
     * item离开窗口时清除其动画
     */
    public void clearItemAnimation(ItemViewHolder holder) {
        // Calls the base method directly because this class's onViewDetachedFromWindow delegates
        // here, and calling the override would recurse.
        super.onViewDetachedFromWindow(holder);
        // Stops any entry animation still running, so a recycled row does not carry it into its
        // next position.
        holder.itemLayout.clearAnimation();
    }

    /**
     * 为尚未执行过动画的item设置进入动画
     */
    private void setAnimation(View view, int position) {
        // Example: binding positions 0 to 5 animates each and leaves 5; scrolling back to 3 shows
        // no animation, while binding 6 animates and stores 6.
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.item_bottom_in));
            lastAnimatedPosition = position;
        }
    }

    public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
        //设置内容布局的宽为列表宽度
        holder.slidingLayout.getLayoutParams().width = recyclerView.getWidth();
        // If the list has not been laid out yet its width is 0, and that is the width these views
        // receive.
        holder.titleText.getLayoutParams().width = recyclerView.getWidth();
        holder.titleText.setText(orders.get(position).getDispValue());
        holder.slidingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否有菜单打开
                if (hasOpenMenu()) {
                    // While any menu is open, the first tap on a row only closes that menu and is
                    // not passed on as a click.
                    closeOpenMenu();
                } else {
                    // Read at tap time, because the position captured at bind can be stale once
                    // rows move without being rebound.
                    int n = holder.getLayoutPosition();
                    listener.onItemClick(view, n);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = holder.getLayoutPosition();
                listener.onItemDelete(view, n);
            }
        });
        // Animates itemLayout rather than the text, and clearItemAnimation clears the same view.
        setAnimation(holder.itemLayout, position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * 当menu打开时，接受该事件，并保存已打开的menu
     */
    @Override
    public void onMenuIsOpen(View view) {
        menuOpen = true;
        // The view reported here must be a SlidingButtonView2, or the cast throws.
        openedMenuView = (SlidingButtonView2) view;
    }


    /**
     * 关闭已经打开的menu
     */
    public void closeOpenMenu() {
        menuOpen = false;
        // menuOpen is cleared before the call, so it stays false even if closeMenu throws; in that
        // case openedMenuView keeps its old value.
        try {
            openedMenuView.closeMenu();
            openedMenuView = null;
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否已经打开menu
     */
    public Boolean hasOpenMenu() {
        // This goes by openedMenuView, which setIsOpen(false) clears when the menu closes.
        if (null != openedMenuView) {
            return true;
        }
        return false;
    }

    /**
     * 按下和滑动关闭menu
     */
    @Override
    public void onDownOrMove(SlidingButtonView2 slidingButtonView) {
        if (hasOpenMenu()) {
            // A touch on the row that owns the open menu leaves it open; a touch on any other row
            // closes it.
            if (openedMenuView != slidingButtonView) {
                closeOpenMenu();
            }
        }
    }

    @Override
    public boolean IsOneMenuOpen() {
        return menuOpen;
    }

    @Override
    public void setIsOpen(boolean b) {
        menuOpen = b;
        // Closing drops the stored view so hasOpenMenu turns false; opening leaves it for
        // onMenuIsOpen to fill.
        if (!b) {
            openedMenuView = null;
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView deleteView;
        ViewGroup slidingLayout;
        RelativeLayout itemLayout;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_sliding_text);
            slidingLayout = (ViewGroup) itemView.findViewById(R.id.item_sliding_lay);
            deleteView = (TextView) itemView.findViewById(R.id.item_sliding_delete);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itm_rela);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        clearItemAnimation((ItemViewHolder) holder);
    }
}
