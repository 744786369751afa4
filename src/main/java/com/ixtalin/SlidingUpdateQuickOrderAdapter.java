/*
 * Shows each quick order's display text in a RecyclerView row whose sliding view reveals update
 * and delete buttons, and tracks which row's menu is open. onCreateViewHolder inflates a row and
 * registers this adapter as its SlidingButtonView listener, so every row reports menu opening and
 * touches back here. onBindViewHolder routes taps on the content, update and delete buttons to the
 * ItemButtonListener. The menuOpen flag and openedMenuView are set by onMenuIsOpen and cleared by
 * closeOpenMenu or setIsOpen(false); addOrder appends to the shared list and rebinds every row.
 */
package com.ixtalin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView3;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 快捷指令的滑动删除
 */
public class SlidingUpdateQuickOrderAdapter extends RecyclerView.Adapter implements SlidingButtonView.SlidingButtonListener {

    /**
     * Shared with the caller by reference; addOrder writes into this same list.
     */
    protected List<MyQuickOrder> orders;
    private Context context;
    private PullLoadMoreRecyclerView3 recyclerView;

    private LayoutInflater inflater;
    private ItemButtonListener listener;//声明自定义的接口
    private SlidingButtonView openedMenuView = null;//记录已经打开的菜单
    /**
     * Independent of openedMenuView: setIsOpen(true) sets it without storing a view, so
     * IsOneMenuOpen and hasOpenMenu can differ.
     */
    private boolean menuOpen = false;


    public SlidingUpdateQuickOrderAdapter(Context context, List<MyQuickOrder> orders, PullLoadMoreRecyclerView3 recyclerView) {
        this.orders = orders;
        this.context = context;
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加一条快捷指令并刷新界面
     */
    public void addOrder(MyQuickOrder order) {
        orders.add(order);
        // Rebinds every row rather than only the new one, so every visible row picks up the
        // current list width and listeners again.
        notifyDataSetChanged();
    }

    /**
     * 定义接口ItemButtonListener，里面有点击、修改和删除三个方法
     */
    public interface ItemButtonListener {
        void onItemClick(View v, int position);

        void onItemUpdate(View v, int position);

        void onItemDelete(View view, int position);
    }

    public void setItemClickListener(ItemButtonListener listener) {
        // Null leaves the earlier listener in place; since the click handlers call it unchecked, a
        // listener must be set before any tap.
        if (listener != null)
            this.listener = listener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Log.i("TAG", "Hellow");
        View view;
        view = inflater.inflate(R.layout.item_sliding_delelte, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        SlidingButtonView buttonView = (SlidingButtonView) view.findViewById(R.id.mSlidingButtonView);
        // Ties each row's menu events to this adapter so it can keep at most one recorded open
        // menu.
        buttonView.setSlidingButtonListener(this);
        return viewHolder;
    }

    public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
        //设置内容布局的宽为列表宽度
        holder.slidingLayout.getLayoutParams().width = recyclerView.getWidth();
        // Uses the list's current width, which is 0 if the list has not been laid out yet.
        holder.titleText.getLayoutParams().width = recyclerView.getWidth();
        holder.titleText.setText(orders.get(position).getDispValue());
        holder.slidingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG", "点击内容");
                //判断是否有删除菜单打开
                if (hasOpenMenu()) {
                    // With a menu open, a tap on any row's content closes it instead of reporting
                    // a click.
                    closeOpenMenu();
                } else {
                    // Taken at tap time so the index matches where the row sits now, not where it
                    // was when bound.
                    int n = holder.getLayoutPosition();
                    listener.onItemClick(view, n);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = holder.getLayoutPosition();
                // Removing the item from orders and notifying is left to the listener; this
                // adapter only reports the position.
                listener.onItemDelete(view, n);
            }
        });
        holder.updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = holder.getLayoutPosition();
                // Reads the position the same way as delete, so both buttons report the row's
                // current index.
                listener.onItemUpdate(view, n);
            }
        });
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
        // The cast requires the reporting view to be a SlidingButtonView.
        openedMenuView = (SlidingButtonView) view;
    }


    /**
     * 关闭已经打开的menu
     */
    public void closeOpenMenu() {
        menuOpen = false;
        // menuOpen is already false before closeMenu runs, so an exception here leaves the flag
        // cleared but openedMenuView unchanged.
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
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (hasOpenMenu()) {
            // Only a touch on a different row closes the open menu; touching the open row itself
            // keeps it.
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
        // Clearing the view makes hasOpenMenu false, so the next content tap is handled as a
        // click.
        if (!b) {
            openedMenuView = null;
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView deleteView;
        TextView updateView;
        ViewGroup slidingLayout;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_sliding_text);
            slidingLayout = (ViewGroup) itemView.findViewById(R.id.item_sliding_lay);
            deleteView = (TextView) itemView.findViewById(R.id.item_sliding_delete);
            updateView = (TextView) itemView.findViewById(R.id.item_sliding_update);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because every holder is built by createItemViewHolder.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

}
