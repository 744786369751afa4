/*
 * Shows a list of animal images and turns a tap into an event. Each row loads its bean's image
 * with Glide. Tapping a row copies the image that row already shows into an image span over
 * placeholder text, wraps the span in a new TextView, and posts it with the bean's DId on the
 * default EventBus. A row whose image has not arrived yet posts nothing.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.event.EditTextEvent;
import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.AnimalsBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnimalsAda extends BaseRecyclerAdapter<AnimalsAda.ItemViewHolder, AnimalsBean> {


    public AnimalsAda(Context context, List<AnimalsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_animals, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // Declared final so the click listener below reads the bean bound at this position.
        final AnimalsBean animalsBean = mDataList.get(position);

        Glide.with(mContext)
                .load(animalsBean.getImgsList())
                .into(holder.mImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextEvent event = new EditTextEvent();
                event.setDId(animalsBean.getDId());

                // Wrap the loaded image in a span over placeholder text and post it
                TextView textView = new TextView(mContext);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("aa");
                ImageView imageView = new ImageView(mContext);
                // The drawable comes from the row's own view rather than a fresh load, so the
                // event carries whatever Glide has shown there by the time of the tap.
                imageView.setImageDrawable(holder.mImg.getDrawable());
                Drawable mDrawable = imageView.getDrawable();
                if (mDrawable == null) {
                    return;
                }
                // Fixed bounds of 250 by 50 pixels set the span's size whatever the image's own
                // aspect ratio.
                mDrawable.setBounds(0, 0, 250, 50);
                ImageSpan span = new ImageSpan(mDrawable, ImageSpan.ALIGN_BASELINE);
                // The span covers the whole builder, both placeholder characters (0 to 2), so the
                // text shows only the image.
                builder.setSpan(span, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.append(builder);
                event.setSpannedView(textView);
                EventBus.getDefault().post(event);
            }
        });
    }

    public class ItemViewHolder extends BaseViewHolder {

        @Bind(R.id.ada_animals_img)
        ImageView mImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
