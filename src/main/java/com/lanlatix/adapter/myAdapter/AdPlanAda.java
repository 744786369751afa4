/*
 * Shows a list of ad plans in a RecyclerView, one row per AdPlanBean, with the content text,
 * radius and start–end time. Each row's text is drawn with emoji images through CommonUtils.
 * Tapping a row opens AdPlanDetailAc with the plan's fields copied into intent extras. The row
 * views reach ItemViewHolder through the matching ViewBinder.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.AdPlanBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;
import com.evmetro.activity.myInfo.AdPlanDetailAc;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AdPlanAda extends BaseRecyclerAdapter<AdPlanAda.ItemViewHolder, AdPlanBean> {

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdPlanAda(Context mContext, List<AdPlanBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_listcriclemsg, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final AdPlanBean adPlanBean = mDataList.get(position);
        // The radius is divided by 1000 before the kilometre label is appended, so the shown
        // number is a thousandth of the stored value.
        holder.mTvRange.setText(adPlanBean.getRadius() / 1000 + "公里");//km
        holder.mTvTime.setText(adPlanBean.getPlanStartTime() + " - " + adPlanBean.getPlanEndTime());

        // Equal counts mean a prepared bitmap exists for every emoji URL, so the text is built
        // from those bitmaps; otherwise the spans are built from the URL list instead.
        if (adPlanBean.getBitmapBeans().size() == adPlanBean.getEmojiUrlList().size()) {
            CommonUtils.setTextWithImages(adPlanBean.getContent(), adPlanBean.getBitmapBeans(), holder.mTvContent, mContext);
        } else {
            CommonUtils.appendEmojiSpans(adPlanBean.getEmojiUrlList(), holder.mTvContent, adPlanBean.getContent(), mContext);
        }
        // A new listener is set on each bind and captures this row's bean, so a recycled holder
        // opens the plan last bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdPlanDetailAc.class);
                intent.putExtra("msgId", adPlanBean.getMsgId());
                intent.putExtra("address", adPlanBean.getAddress());
                intent.putExtra("content", adPlanBean.getContent());
                intent.putExtra("mobile", adPlanBean.getMobile());
                intent.putExtra("endTime", adPlanBean.getPlanEndTime());
                intent.putExtra("startTime", adPlanBean.getPlanStartTime());
                intent.putExtra("totalTime", adPlanBean.getTotalTime());
                intent.putExtra("radius", adPlanBean.getRadius());
                // putStringArrayListExtra accepts only ArrayList, so the bean's list must really
                // be an ArrayList or this cast throws ClassCastException.
                ArrayList<String> emojiUrlList = (ArrayList<String>) adPlanBean.getEmojiUrlList();
                intent.putStringArrayListExtra("emojiUrlList", emojiUrlList);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * assigned by AdPlanAda$ItemViewHolder$$ViewBinder through the ids msg_2, msg_5 and msg_4.
     */
    public class ItemViewHolder extends BaseViewHolder {

        @Bind(R.id.msg_2)
        TextView mTvContent;
        @Bind(R.id.msg_5)
        TextView mTvRange;
        @Bind(R.id.msg_4)
        TextView mTvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }
}
