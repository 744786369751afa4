package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.lanlatix.bean.BrandBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.security.SecureRandom;
import java.util.List;

/**
 * Lists brands as single text rows and groups them under sticky headers from the timehop library.
 * getHeaderId keys each row by the first character of its zip code, so neighbouring rows with the
 * same first character share one header. The header view shows the zip code of the row it is bound
 * for. Tapping a row reports its position, brand id and name through OnClickInterface.
 */
public class BrandAda extends BaseRecyclerAdapter<BrandAda.ItemViewHolder, BrandBean> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private OnClickInterface onClickInterface;

    public void setOnClickInterface(OnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    public interface OnClickInterface {
        void itemOnClick(int position, View v, int id, String name);
    }

    public BrandAda(Context mContext, List<BrandBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_brand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The inflated row layout must itself be a TextView, because no child lookup is done.
        TextView textView = (TextView) holder.itemView;
        final BrandBean brandBean = getItemData(position);
        textView.setText(brandBean.getName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickInterface must be set before any tap or this throws NullPointerException;
                // position is the value captured at bind time.
                onClickInterface.itemOnClick(position, v, brandBean.getId(), brandBean.getName());
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to long, so a zip code starting with 'B' gives header id 66. The zip
        // code must be non-empty or charAt(0) throws.
        return getItemData(position).getZip_code().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ada_brand_header, parent, false);
        // The library needs a concrete ViewHolder, so an empty anonymous subclass wraps the header
        // view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        BrandBean data = getItemData(position);
        // Shows the whole zip code, not only the first character that the header id is keyed on.
        textView.setText(String.valueOf(data.getZip_code()));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }

    private int getRandomColor() {
        // Picks a hue from 0 to 358 degrees with full saturation and value, at alpha 150.
        SecureRandom random = new SecureRandom();
        return Color.HSVToColor(150, new float[]{random.nextInt(359), 1, 1});
    }

}
