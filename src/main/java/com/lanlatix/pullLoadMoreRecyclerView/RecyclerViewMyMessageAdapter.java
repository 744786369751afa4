/*
 * Binds a list of MyMessageModel to item_listview rows. Each row shows the title and creation
 * time, plus an icon and title colour chosen by the message status. A tap on the row's click
 * layout is forwarded to the registered OnItemClickListener with the holder's current adapter
 * position. add and remove change the held list first and then notify, so RecyclerView animates
 * the single row. notityData swaps the whole list and redraws every row.
 */
package com.lanlatix.pullLoadMoreRecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.MyMessageModel;
import com.evmetro.activity.R;

import java.util.List;

public class RecyclerViewMyMessageAdapter extends RecyclerView.Adapter<RecyclerViewMyMessageAdapter.ViewHolder> {


    /**
     * Kept by reference and must be non-null, since counting and binding read it directly.
     */
    private List<MyMessageModel> dataList;
    private Context mContext;
    /**
     * Swaps the list without notifying, so the caller must refresh the view.
     */
    public List<MyMessageModel> setDataList(List<MyMessageModel> dataList) {
        this.dataList = dataList;
        return this.dataList;
    }

    public void notityData(List<MyMessageModel> fistMybeanList)
    {
        this.dataList=fistMybeanList;
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and size inclusive; the list throws IndexOutOfBoundsException
     * otherwise.
     */
    public void add(MyMessageModel model, int position) {
        dataList.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * position must be between 0 and size-1. The item is dropped before notifying so that the
     * count already matches.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    public RecyclerViewMyMessageAdapter(Context mContext, List<MyMessageModel> dataList) {
        this.dataList = dataList;
        this.mContext=mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final MyMessageModel model = dataList.get(position);
        // The constant comes first, so a null status does not throw and falls into the else
        // branch. Status "0" gets the weidu icon and the darker title; every other status gets the
        // yidu icon and the lighter grey.
        if("0".equals(model.getStatus()))
        {
            holder.icon.setImageResource(R.drawable.weidu);
            holder.title.setTextColor(Color.parseColor("#666666"));
        }
        else
        {
            holder.title.setTextColor(Color.parseColor("#aeaeae"));
            holder.icon.setImageResource(R.drawable.yidu);
        }
        holder.title.setText(model.getTitle());
        holder.time.setText(model.getCreateTime());

        // The listener is replaced on each bind, so a recycled row never fires for its old item.
        holder.onclicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ItemClickListener != null) {
                    // Reads the position when tapped, so rows moved by add or remove report their
                    // current index.
                    ItemClickListener.onItemListener(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Number of rows equals the size of the held list.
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

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon ;
        public TextView title;
        public TextView time;
        public LinearLayout onclicklayout;

        /**
         * Looks up the row's icon, title, time and click layout once, for reuse on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            icon= (ImageView) view.findViewById(R.id.t_icon);
            title = (TextView) view.findViewById(R.id.t_title);
            time = (TextView) view.findViewById(R.id.t_time);
            onclicklayout= (LinearLayout) view.findViewById(R.id.onclicklayout);
        }

    }
}
