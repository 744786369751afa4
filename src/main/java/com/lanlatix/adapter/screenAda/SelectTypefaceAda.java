/*
 * Shows typeface names in the color row layout, with the last item as a fill entry and one
 * selected name tracked in selectPosition. Binding writes getTypeface into the text view and sets
 * the visibility of the name, the mark and the fill view from the position. A tap on a name
 * records it, passes its index and typeface string to selectColorClick and redraws all rows. A tap
 * on the last item calls fillColorClick.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.TypefaceBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class SelectTypefaceAda extends BaseRecyclerAdapter<SelectTypefaceAda.ItemViewHolder, TypefaceBean> {

    /**
     * Starts at 0, so the first name is marked before any tap; in a one-item list that item is the
     * fill entry, which is tested first, so nothing is marked.
     */
    int selectPosition=0;

    /**
     * selectColorClick also receives the tapped typeface string, so the callback does not need to
     * look the item up.
     */
    public interface OnClickColorInterface {
        void selectColorClick(int position ,String color);
        void fillColorClick(int position);
    }

    private OnClickColorInterface onClickColorInterface;

    public OnClickColorInterface getOnClickColorInterface() {
        return onClickColorInterface;
    }

    public void setOnClickColorInterface(OnClickColorInterface onClickColorInterface) {
        this.onClickColorInterface = onClickColorInterface;
    }

    public SelectTypefaceAda(Context context, List<TypefaceBean> list) {
        super(context, list);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the ada_select_color layout, which is why the holder binds the color row ids and
        // expects a TextView at ada_select_color_view.
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_select_color,parent ,false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder,final int position) {
        final TypefaceBean typefaceBean = mDataList.get(position);
        // The text is set on the last row as well, where mView is then hidden by the fill branch.
        holder.mView.setText(typefaceBean.getTypeface());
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
                    // selectPosition changes before notifyDataSetChanged, so the rebind moves the
                    // mark to the tapped name and clears it from the previous one.
                    selectPosition=position;
                    onClickColorInterface.selectColorClick(position, typefaceBean.getTypeface());
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holder for the name, the mark and the fill view; the constructor only forwards itemView to
     * BaseViewHolder.
     */
    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.ada_select_color_view)
        TextView mView;
        @Bind(R.id.ada_select_color_select)
        View mSelectView;
        @Bind(R.id.ada_select_color_fill)
        View mFill;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
