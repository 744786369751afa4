/*
 * Builds each grid cell in code as a single TextView with a rounded white background and a thin
 * grey border, binds the AddressBean name into it, and reports taps to an OnClickInterface as the
 * cell's current adapter position. mContext and mDataList come from BaseRecyclerAdapter.
 */
package com.lanlatix;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.AddressBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;

import java.util.List;

/**
 * 切换城市：城市名的网格，点击一个城市回调它的位置
 */
public class AddressAda extends BaseRecyclerAdapter<AddressAda.ItemViewHolder, AddressBean> {

    private OnClickInterface onClickInterface;

    public AddressAda(Context context, List<AddressBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        int padding = dp(8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF333333);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // Stroke is about half a dp but never under 1px: at density 1.0, dp(1)=1 and 1/2=0, so
        // Math.max gives 1; at density 3.0, dp(1)=3 and 3/2=1.
        background.setStroke(Math.max(1, dp(1) / 2), 0xFFDDDDDD);
        background.setCornerRadius(dp(4));
        textView.setBackgroundDrawable(background);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8dp padding value is reused as the outer margin, so neighbouring cells sit 16dp
        // apart.
        params.setMargins(padding, padding, padding, padding);
        textView.setLayoutParams(params);
        return new ItemViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.mName.setText(mDataList.get(position).getName());
        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The position is read at click time; NO_POSITION, which a cell has when it is no
                // longer tied to adapter data, is dropped instead of being reported.
                if (onClickInterface != null && index != RecyclerView.NO_POSITION) {
                    onClickInterface.onClick(index);
                }
            }
        });
    }

    private int dp(int value) {
        // Converts dp to pixels with the current density and truncates: 8dp at density 2.75 is
        // 22px, 1dp at 1.5 is 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * null stops click reports, because the handler checks for it.
     */
    public void setOnClickInterface(OnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    public interface OnClickInterface {
        void onClick(int index);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The item view is the TextView built in onCreateViewHolder, so it is cast directly.
            mName = (TextView) itemView;
        }
    }
}
