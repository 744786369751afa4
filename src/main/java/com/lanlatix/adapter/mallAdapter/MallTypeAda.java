/*
 * Shows shop category tiles: the first seven come from the data and the eighth becomes a "more
 * goods" tile. Tapping any tile opens the classification screen with the whole category JSON given
 * at construction, plus an index under the key typeClassify.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.ClassifyBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.mallAcs.ClassifyAc;

import java.util.List;

//商城分类及首页分类
public class MallTypeAda extends BaseRecyclerAdapter<MallTypeAda.ItemViewHolder, ClassifyBean> {
    /**
     * All category data as one JSON string, passed unchanged to every screen this adapter
     * launches.
     */
    private String classifyStrJson;

    public MallTypeAda(Context mContext, List<ClassifyBean> mDataList, String classifyStrJson) {
        super(mContext, mDataList);
        this.classifyStrJson = classifyStrJson;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_mall_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The bean is fetched even for the "more" tile, so the list must have an entry at every
        // position the adapter reports.
        final ClassifyBean bean = mDataList.get(position);
        // Positions 0 to 6 show the bean's name and homepage image. From position 7 on, the bean's
        // fields are ignored, and a fixed label meaning "more goods" is shown with the
        // ic_mall_more drawable.
        if (position < 7) {
            holder.mTv.setText(bean.getName());
            Glide.with(mContext).load(bean.getHomePage()).into(holder.mImg);
        } else {
            holder.mTv.setText("更多商品");
            holder.mImg.setImageResource(R.drawable.ic_mall_more);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClassifyAc.class);
                intent.putExtra("mallClassifyKey", classifyStrJson);
                // Position 7 sends index 0, so the "more" tile opens at the first category. For
                // example, position 3 sends 3 and position 7 sends 0.
                if (position == 7)
                    intent.putExtra("typeClassify", 0);
                else
                    intent.putExtra("typeClassify", position);
                mContext.startActivity(intent);
            }
        });
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.ada_mall_type_img);
            mTv = (TextView) itemView.findViewById(R.id.ada_mall_type_tv);
        }
    }
}
