package com.lanlatix.pullLoadMoreRecyclerView.refreshAll;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：保存数据列表，子类只写ViewHolder的创建和绑定。
 * <p>
 * The list passed in (or to upDateItems) is kept by reference, so a screen that changes its own list
 * and then calls a notify or upDateItems sees the change.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mDataList;
    protected LayoutInflater mLayoutInflater;

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        mContext = context;
        mDataList = dataList != null ? dataList : new ArrayList<T>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public T getItemData(int position) {
        return mDataList.get(position);
    }

    /**
     * 替换全部数据
     */
    public void upDateItems(List<T> items) {
        mDataList = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据。A screen that already added the page to the list held here only needs the
     * redraw, so the same list is not added to itself.
     */
    public void addItems(List<T> items) {
        if (items != null && items != mDataList) {
            mDataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mDataList.add(item);
        notifyItemInserted(mDataList.size() - 1);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.remove(position);
        // Full redraw: the subclasses capture bind-time positions in their click listeners.
        notifyDataSetChanged();
    }

    public void clearItems() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
