/*
 * Shows color swatches whose last item is a fill entry rather than a swatch, and tracks one
 * selected swatch in selectPosition. onBindViewHolder paints the swatch from the bean and sets the
 * visibility of the swatch, the mark and the fill view from the position. A tap on the fill entry
 * calls fillColorClick. A tap on a swatch records it as selected, calls selectColorClick and
 * redraws all rows, so the earlier mark is cleared.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.ColorBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class SelectColorAda extends BaseRecyclerAdapter<SelectColorAda.ItemViewHolder, ColorBean> {

    /**
     * Starts at 3, so the fourth item is marked before any tap; with exactly 4 items, index 3 is
     * the fill entry, which is tested first, so no swatch is marked.
     */
    int selectPosition=3;

    /**
     * Callbacks for a chosen swatch and for the fill entry, each given the tapped position.
     */
    public interface OnClickColorInterface {
        void selectColorClick(int position);
        void fillColorClick(int position);
    }

    private OnClickColorInterface onClickColorInterface;

    public OnClickColorInterface getOnClickColorInterface() {
        return onClickColorInterface;
    }

    public void setOnClickColorInterface(OnClickColorInterface onClickColorInterface) {
        this.onClickColorInterface = onClickColorInterface;
    }

    public SelectColorAda(Context context, List<ColorBean> list) {
        super(context, list);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_select_color,parent ,false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder,final int position) {
        final  ColorBean colorModel = mDataList.get(position);
        // setBackgroundColor takes an ARGB color value, so getColorId must return one rather than
        // a resource id.
        holder.mView.setBackgroundColor(colorModel.getColorId());
        // The last index always becomes the fill entry, whatever color its bean holds.
        if(position==mDataList.size()-1){
            holder.mSelectView.setVisibility(View.GONE);
            holder.mView.setVisibility(View.GONE);
            holder.mFill.setVisibility(View.VISIBLE);
        }else{
            if(position==selectPosition){
                holder.mSelectView.setVisibility(View.VISIBLE);
                holder.mView.setVisibility(View.VISIBLE);
                holder.mFill.setVisibility(View.GONE);
            }else{
                holder.mSelectView.setVisibility(View.GONE);
                holder.mView.setVisibility(View.VISIBLE);
                holder.mFill.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickColorInterface is called without a null check, so
                // setOnClickColorInterface must be called before a row is tapped.
                if(position== mDataList.size()-1){
                    onClickColorInterface.fillColorClick(position);
                }else {
                selectPosition=position;
                    onClickColorInterface.selectColorClick(position);
                    // notifyDataSetChanged rebinds every row, so the swatch that held the mark
                    // compares against the new selectPosition and hides it.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holder for the swatch, the mark and the fill view; the constructor only forwards itemView to
     * BaseViewHolder.
     */
    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.ada_select_color_view)
        View mView;
        @Bind(R.id.ada_select_color_select)
        View mSelectView;
        @Bind(R.id.ada_select_color_fill)
        View mFill;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
