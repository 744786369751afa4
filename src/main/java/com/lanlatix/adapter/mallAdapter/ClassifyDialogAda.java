/*
 * Shows ClassifyBean categories as rows with a name and an icon, highlighting the row whose
 * position equals selectItem. The highlighted row uses titlecolor text and the getSelected image;
 * the others use text_black_6 and the getNotSelected image. A tap reports the position to
 * SelectClassifyInterface, then marks it selected and refreshes all rows so the previous highlight
 * clears. selectItem starts at 0, so the first row is highlighted until changed.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.ClassifyBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class ClassifyDialogAda extends BaseRecyclerAdapter<ClassifyDialogAda.ItemViewHolder, ClassifyBean> {

    private SelectClassifyInterface selectClassifyInterface;
    private int selectItem = 0;

    public ClassifyDialogAda(Context context, List<ClassifyBean> myDataList) {
        super(context, myDataList);
    }

    /*
     * 监听接口*******************************************************************************************************************************************
    */
    public interface SelectClassifyInterface {
        void selectClassify(int which);
    }

    public void setSelectClassifyInterface(SelectClassifyInterface selectClassifyInterface) {
        this.selectClassifyInterface = selectClassifyInterface;
    }

    /*
      * 显示*******************************************************************************************************************************************
     */
    public void setSelectItem(int which) {
        // Any int is accepted; a value outside the list simply highlights no row.
        selectItem = which;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_classify_head_dia, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final ClassifyBean classifyBean = mDataList.get(position);
        //视图
        holder.mTv.setTextColor(mContext.getResources().getColor(R.color.text_black_6));
        holder.mTv.setText(classifyBean.getName());
        if (position == selectItem) {
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.titlecolor));
            // Glide loads the bean's selected or not-selected value, whichever state applies to
            // this row.
            Glide.with(mContext).load(classifyBean.getSelected()).into(holder.mImg);
        } else {
            Glide.with(mContext).load(classifyBean.getNotSelected()).into(holder.mImg);

        }


        //监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before the first
                // tap; position is the one captured at bind.
                selectClassifyInterface.selectClassify(position);
                setSelectItem(position);
            }
        });
    }


    /*
      * viewHolder*******************************************************************************************************************************************
     */

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.adapter_classify_head_img);
            mTv = (TextView) itemView.findViewById(R.id.adapter_classify_head_name);
        }
    }
}
