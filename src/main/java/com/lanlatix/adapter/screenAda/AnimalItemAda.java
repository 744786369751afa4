/*
 * Lists picture items in a RecyclerView and turns a tap into a bitmap handed to the rest of the
 * app. onBindViewHolder loads the first URL of each item into its image view and, in DIY mode,
 * makes row 0 an add tile. A tap on the add tile opens PicEditAc. A tap on any other row snapshots
 * the shown image through the view's drawing cache, stores it in lanlatixApplication.mCache under
 * that URL, and posts it with the item's DId as a BitmapEvent on the default EventBus.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.event.BitmapEvent;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.PicItemBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.ScreenAcs.PicEditAc;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnimalItemAda extends BaseRecyclerAdapter<AnimalItemAda.ItemViewHolder, PicItemBean> {

    /**
     * When true, row 0 is an add tile instead of a picture. It is set only by the constructor.
     */
    private boolean isDiy = false;

    public AnimalItemAda(Context context, List<PicItemBean> mDataList, boolean isDiy) {
        super(context, mDataList);
        this.isDiy = isDiy;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        final PicItemBean picItemBean = mDataList.get(position);

        // getImgsList must be non-null and holds comma-separated URLs. Only the first is shown:
        // for "a,b" the row loads "a". An empty list clears the image.
        if (!picItemBean.getImgsList().equals("")) {
            new AnimationDrawable();
            String[] strImgs = picItemBean.getImgsList().split(",");
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < strImgs.length; i++) {
                imgs.add(strImgs[i]);
            }

            Glide.with(mContext).load(imgs.get(0)).into(holder.mImg);
        } else {
            Glide.clear(holder.mImg);
            holder.mImg.setImageDrawable(null);
        }

        // In DIY mode row 0 still has its image loaded, but it is hidden behind the add icon. Both
        // views are set on every bind because rows are recycled.
        if (position == 0) {
            if (isDiy) {
                holder.mImg.setVisibility(View.GONE);
                holder.mImgAdd.setVisibility(View.VISIBLE);
            } else {
                holder.mImg.setVisibility(View.VISIBLE);
                holder.mImgAdd.setVisibility(View.GONE);
            }
        } else {
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mImgAdd.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache is turned on first so that getDrawingCache can return a
                // snapshot of what mImg shows.
                holder.mImg.setDrawingCacheEnabled(true);
                if (position == 0) {
                    if (isDiy) {
                        // The DIY add tile opens PicEditAc with isAnimal set to true and sends no
                        // event.
                        Intent intent1 = new Intent(mContext, PicEditAc.class);
                        intent1.putExtra("isAnimal", true);
                        mContext.startActivity(intent1);

                    } else {
                        // When CommonUtils.hasTooManyImages returns true, the tap is dropped and
                        // no event is sent.
                        if (CommonUtils.hasTooManyImages()) {
                            return;
                        }
                        BitmapEvent bitmapEvent = new BitmapEvent();
                        Bitmap bitmap = holder.mImg.getDrawingCache();
                        // With no snapshot available, nothing is cached or posted.
                        if (bitmap == null) {
                            return;
                        }
                        bitmap = Bitmap.createBitmap(bitmap);
                        // The cache key is the item's first URL, the same one loaded in
                        // onBindViewHolder.
                        lanlatixApplication.mCache.put(picItemBean.getImgsList().split(",")[0], bitmap);
                        bitmapEvent.setBitmap(bitmap);
                        bitmapEvent.setDId(picItemBean.getDId());
                        EventBus.getDefault().post(bitmapEvent);
                        holder.mImg.setDrawingCacheEnabled(false);
                    }
                } else {
                    // Every row after the first goes through the same check, snapshot and post
                    // steps as row 0 outside DIY mode.
                    if (CommonUtils.hasTooManyImages()) {
                        return;
                    }
                    BitmapEvent bitmapEvent = new BitmapEvent();
                    Bitmap bitmap = holder.mImg.getDrawingCache();
                    if (bitmap == null) {
                        return;
                    }
                    bitmap = Bitmap.createBitmap(bitmap);
                    lanlatixApplication.mCache.put(picItemBean.getImgsList().split(",")[0], bitmap);
                    bitmapEvent.setBitmap(bitmap);
                    bitmapEvent.setDId(picItemBean.getDId());
                    EventBus.getDefault().post(bitmapEvent);
                    holder.mImg.setDrawingCacheEnabled(false);
                }

            }
        });

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_pic_item_img)
        ImageView mImg;

        @Bind(R.id.ada_pic_item_img_add)
        ImageView mImgAdd;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binds mImg and mImgAdd before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);


        }
    }


}
