/*
 * Shows play-frequency options as text rows and highlights the chosen one. A row is highlighted
 * when its text equals the CommonUtils label for selectItem, but a non-empty swtichStr decides
 * instead. Clicking a row stores its position and reports the position and text through
 * ItemOnClickInterface. It then rebinds every row so the highlight moves.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;

public class PutInWayAdapter extends RecyclerView.Adapter<PutInWayAdapter.MViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<String> listData = new ArrayList<>();
    /**
     * The index passed to CommonUtils.playFrequencyLabel; it is set by the constructor and by each
     * click.
     */
    private int selectItem = 0;
    /**
     * Empty means no override. Any other value replaces the selectItem-based highlight in every
     * bind.
     */
    private String swtichStr="";
    private ItemOnClickInterface itemOnClickInterface;

    public PutInWayAdapter(Context context, ArrayList<String> list, int SelectItem) {
        listData = list;
        mContext = context;
        selectItem = SelectItem;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Rebinds all rows so the highlight for the new string shows at once.
     */
    public void setSwtichStr(String swtichStr) {
        this.swtichStr = swtichStr;
        notifyDataSetChanged();
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化布局组件
        View view = View.inflate(parent.getContext(), R.layout.adapter_put_way, null);
        MViewHolder holder = new MViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {
        String str = listData.get(position);
        holder.mTextView.setText(str);
        if (CommonUtils.playFrequencyLabel(selectItem).equals(holder.mTextView.getText().toString())){
            holder.mTextView.setBackgroundResource(R.drawable.bg_select_ways);
        }else {
            holder.mTextView.setBackgroundResource(R.color.white_color);
        }
        // Runs after the first check and overrides it. With swtichStr "B" and selectItem labelled
        // "A", row B is highlighted and row A turns white.
        if (!swtichStr.equals("")){
            if (swtichStr.equals(holder.mTextView.getText().toString())){
                holder.mTextView.setBackgroundResource( R.drawable.bg_select_ways);
            }else {
                holder.mTextView.setBackgroundResource(R.color.white_color);
            }
        }

        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem = position;
                // itemOnClickInterface must be set before any row is clicked, because it is called
                // without a null check.
                itemOnClickInterface.itemOnClick(position, holder.mTextView.getText().toString());
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        //实例化组件
        public TextView mTextView;

        public MViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.adapter_put_way_tv_way);
        }
    }

    public interface ItemOnClickInterface {
        void itemOnClick(int position, String str);
    }
}
