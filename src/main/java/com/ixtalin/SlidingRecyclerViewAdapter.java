/*
 * Backs a RecyclerView whose rows each hold a SlidingButtonView that slides aside to expose an
 * update button and a delete button. Every created row reports its sliding events to this adapter,
 * which tracks the open row in mMenu and a separate isopen flag. Row taps, update taps and delete
 * taps are forwarded to the screen's IonSlidingViewClickListener with the position the row holds
 * when tapped. The screen can also close the open row itself through closeMenu().
 */
package com.ixtalin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView3;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 我的短语：侧滑出修改、删除按钮的列表。At most one row's menu is open, kept in mMenu.
 */
public class SlidingRecyclerViewAdapter extends RecyclerView.Adapter<SlidingRecyclerViewAdapter.ViewHolder>
        implements SlidingButtonView.SlidingButtonListener {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference: the screen changes this list and then notifies.
     */
    protected List<MyQuickOrder> mListData;
    private PullLoadMoreRecyclerView3 mPullLoadMoreRecyclerView;
    /**
     * Row whose menu was last reported open; null means none tracked, and menuIsOpen() looks only
     * here.
     */
    private SlidingButtonView mMenu = null;
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    /**
     * Returned to rows by IsOneMenuOpen(); set in onMenuIsOpen and setIsOpen, reset in closeMenu.
     */
    private boolean isopen = false;

    /**
     * The data list is stored as passed; the PullLoadMoreRecyclerView3 is used only for its width
     * when rows are bound.
     */
    public SlidingRecyclerViewAdapter(Context context, List<MyQuickOrder> datas, PullLoadMoreRecyclerView3 pullLoadMoreRecyclerView) {
        mContext = context;
        mListData = datas;
        mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null listener is ignored and the previous one is kept.
     */
    public void setDeleteLister(IonSlidingViewClickListener listener) {
        if (listener != null) {
            mIonSlidingViewClickListener = listener;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_sliding_delelte, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ((SlidingButtonView) view.findViewById(R.id.mSlidingButtonView)).setSlidingButtonListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The content is as wide as the list, so the buttons sit just off the right edge.
        holder.slidingLayout.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
        holder.titleText.getLayoutParams().width = mPullLoadMoreRecyclerView.getWidth();
        // Shows the display value of the item at this position in the shared list.
        holder.titleText.setText(mListData.get(position).getDispValue());

        holder.slidingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a menu is open, a tap only closes it.
                if (menuIsOpen()) {
                    // The tap is consumed by closing the menu, so onItemClick is not called for
                    // it.
                    closeMenu();
                } else if (mIonSlidingViewClickListener != null) {
                    // Position is taken at tap time via getLayoutPosition(), so it follows the row
                    // if items shifted after binding.
                    mIonSlidingViewClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIonSlidingViewClickListener != null) {
                    // Fired without checking or closing the open menu; the screen receives the
                    // position and chooses what editing means.
                    mIonSlidingViewClickListener.onUpdateClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIonSlidingViewClickListener != null) {
                    // Same as the update button: no menu check here, and the screen handles the
                    // removal and any notify.
                    mIonSlidingViewClickListener.onDeleteBtnCilck(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the shared list when RecyclerView asks; zero items means an empty list on
        // screen.
        return mListData.size();
    }

    /**
     * 和界面通信的接口
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);

        void onUpdateClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView deleteView;
        TextView updateView;
        ViewGroup slidingLayout;

        /**
         * Children are found once per row view; item_sliding_delelte must contain all four ids for
         * binding to work.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_sliding_text);
            slidingLayout = (ViewGroup) itemView.findViewById(R.id.item_sliding_lay);
            deleteView = (TextView) itemView.findViewById(R.id.item_sliding_delete);
            updateView = (TextView) itemView.findViewById(R.id.item_sliding_update);
        }
    }

    @Override
    public void onMenuIsOpen(View view) {
        isopen = true;
        // Cast to SlidingButtonView, so the caller must pass the row's sliding view; a previously
        // tracked row is simply replaced here.
        mMenu = (SlidingButtonView) view;
    }

    /**
     * 关闭已打开的菜单
     */
    public void closeMenu() {
        // Reset unconditionally, so the flag is cleared even when mMenu is already null.
        isopen = false;
        if (mMenu != null) {
            mMenu.closeMenu();
            // Cleared after the close request so repeated calls are harmless.
            mMenu = null;
        }
    }

    public Boolean menuIsOpen() {
        // Only mMenu decides this answer.
        return mMenu != null;
    }

    /**
     * 按下或滑动别的行时关闭已打开的菜单
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Reference comparison: touching the row that is already open leaves it open; touching any
        // other row while one is tracked closes the tracked one first.
        if (menuIsOpen() && mMenu != slidingButtonView) {
            closeMenu();
        }
    }

    @Override
    public boolean IsOneMenuOpen() {
        // Only isopen decides this answer.
        return isopen;
    }

    @Override
    public void setIsOpen(boolean b) {
        isopen = b;
        // false also drops the tracked row, without asking it to close; true keeps mMenu as it is.
        if (!b) {
            mMenu = null;
        }
    }
}
