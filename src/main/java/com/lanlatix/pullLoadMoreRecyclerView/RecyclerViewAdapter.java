/*
 * Binds a list of MyQuickOrder to item_myorder rows. Each row shows the order's display value as
 * its title and has its image hidden. A tap on the click layout is forwarded to the registered
 * OnItemClickListener with the holder's current adapter position. The list is kept by reference:
 * setDataList swaps it without a refresh, notityData swaps it and redraws every row, and add
 * inserts into the list and animates the new row.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.bean.MyQuickOrder;
import com.evmetro.activity.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {


    /**
     * Kept by reference and must be non-null, because getItemCount and binding read it directly.
     */
    private List<MyQuickOrder> dataList;
    private Context mContext;


    /**
     * Does not notify RecyclerView, so the caller has to trigger a refresh for the new data to
     * show.
     */
    public List<MyQuickOrder> setDataList(List<MyQuickOrder> dataList) {
        this.dataList = dataList;
        return this.dataList;
    }

    /**
     * position must be between 0 and size inclusive, or the list throws IndexOutOfBoundsException.
     */
    public void add(MyQuickOrder quickOrder, int position) {
        dataList.add(position, quickOrder);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Replaces the list and redraws every row without item animations.
     */
    public void notityData(List<MyQuickOrder> quickOrdersList) {
        this.dataList = quickOrdersList;

        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

       public TextView title;
       public ImageView imageView;
       public RelativeLayout onclickLayout;

        /**
         * Looks the child views up once per inflated row so that binding can reuse them.
         */
        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.t_title);
            imageView = (ImageView) view.findViewById(R.id.orderimage);
            onclickLayout= (RelativeLayout) view.findViewById(R.id.onclicklayout);
        }

    }

    /**
     * 类集合的实例化对象
     *
     * @param mContext 上下文
     * @param dataList 一个类的集合
     */
    public RecyclerViewAdapter(Context mContext, List<MyQuickOrder> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewAdapter.ViewHolder holder, final int position) {

        holder.title.setText(dataList.get(position).getDispValue());

        // The image is hidden on every bind, so recycled rows never show it.
        holder.imageView.setVisibility(View.GONE);
        // A new listener is set on each bind, replacing the previous holder's one.
        holder.onclickLayout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    if (ItemClickListener != null) {
                        // Reads the position at tap time instead of the bound one, so rows shifted
                        // by later inserts report their current index.
                        ItemClickListener.onItemListener(holder.getAdapterPosition());
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //删除Item成员
    public void setOnItemDeleteListener(OnItemDeleteListener itemDeleteListener) {
        this.ItemDeleteListener = itemDeleteListener;

    }

    public interface OnItemDeleteListener {
        public void DeleteListener(int position);
    }
    /*声明ItemView的接口*/
    public interface OnItemClickListener {
        public void onItemListener(int position);
    }

    OnItemDeleteListener ItemDeleteListener;
    /*声明ItemView的接口实例*/
    OnItemClickListener ItemClickListener;
    /*如果外部使用这个接口，可以使用这个方法得到这个接口*/
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.ItemClickListener = itemClickListener;
    }
}
