/*
 * Shows pictures loaded from URLs in a RecyclerView and turns taps into an editor launch or an
 * EmojiEvent. onBindViewHolder loads the item's URL with Glide, or clears the view for an empty
 * string, then decides whether the first slot shows the picture or the add image, and sets the tap
 * handler. A picture tap copies the image view's drawing cache into a new bitmap and stores it in
 * lanlatixApplication.mCache under the URL. It then posts the bitmap with the item's id on the
 * default EventBus. In DIY mode, a tap on the first slot opens PicEditAc with isAnimal set to
 * false instead.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.event.EmojiEvent;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.PicItemBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.ScreenAcs.PicEditAc;
import com.utils.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PicItemAda extends BaseRecyclerAdapter<PicItemAda.ItemViewHolder, PicItemBean> {
/**
 * In DIY mode position 0 is an add slot: its picture is hidden and a tap opens the editor rather
 * than capturing an image.
 */
private boolean isDiy=false;
    public PicItemAda(Context context, List<PicItemBean> list,boolean isDiy) {
        super(context, list);
        this.isDiy=isDiy;
    }

    @Override
    public PicItemAda.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_pic_item,parent ,false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final PicItemBean picItemBean = mDataList.get(position);
        // getImgsList must not return null here, since equals is called on its result.
        if(!picItemBean.getImgsList().equals("")){
            String Url = picItemBean.getImgsList();
            Glide.with(mContext)
                    .load(Url)
                    .into(holder.mImg);
        }else{
            // Glide.clear cancels any load still pending for this recycled view, so an image
            // requested for an earlier row cannot arrive after the drawable is cleared.
            Glide.clear(holder.mImg);
            holder.mImg.setImageDrawable(null);
        }
        // Both views get their visibility on every bind, because a holder can move between
        // position 0 and other positions when recycled.
        if(position==0){
            if(isDiy){
                holder.mImg.setVisibility(View.GONE);
                holder.mImgAdd.setVisibility(View.VISIBLE);
            }else{
                holder.mImg.setVisibility(View.VISIBLE);
                holder.mImgAdd.setVisibility(View.GONE);
            }
        }else{
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mImgAdd.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图片缓存设置 设为true  然后用getDrawingCache方法，返回一个缓存位图
                holder.mImg.setDrawingCacheEnabled(true);
                if(position==0){
                    if(isDiy){
                        Intent intent = new Intent(mContext, PicEditAc.class);
                        intent.putExtra("isAnimal",false);
                        mContext. startActivity(intent);
                    }else{
                        // The image limit is checked first, so nothing is captured, cached or
                        // posted once CommonUtils.hasTooManyImages returns true.
                        if(CommonUtils.hasTooManyImages()){
                            return;
                        }
                        EmojiEvent emojiEvent = new EmojiEvent();
                        Bitmap newBit = holder.mImg.getDrawingCache();
                        // getDrawingCache can return null, for instance for a view with zero width
                        // or height; the tap then ends without posting an event.
                        if (newBit == null) {
                            return;
                        }
                        //复制缓存位图
                        Bitmap newBit2 = Bitmap.createBitmap(newBit);
                        lanlatixApplication.mCache.put(picItemBean.getImgsList(),newBit2);
                        if(newBit2==null) return;
                        emojiEvent.setBitmap(newBit2);
                        emojiEvent.setDId(picItemBean.getDId());
                        EventBus.getDefault().post(emojiEvent);
                        //释放缓存
                        holder.mImg.setDrawingCacheEnabled(false);
                    }
                }else{
                    // Every position after 0 follows the same capture-and-post steps as position 0
                    // outside DIY mode, whatever isDiy holds.
                    if(CommonUtils.hasTooManyImages()){
                        return;
                    }
                    EmojiEvent emojiEvent = new EmojiEvent();
                    Bitmap newBit = holder.mImg.getDrawingCache();
                    if(newBit==null){
                        return;
                    }
                    //复制缓存位图
                    Bitmap newBit2 = Bitmap.createBitmap(newBit);
                    lanlatixApplication.mCache.put(picItemBean.getImgsList(),newBit2);
                    if(newBit2==null) return;
                    emojiEvent.setBitmap(newBit2);
                    emojiEvent.setDId(picItemBean.getDId());
                    EventBus.getDefault().post(emojiEvent);
                    //释放缓存
                    holder.mImg.setDrawingCacheEnabled(false);
                }

            }
        });
    }

    /**
     * Holder for the picture view and the add image; ButterKnife.bind fills both fields in the
     * constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_pic_item_img)
        ImageView mImg;
        @Bind(R.id.ada_pic_item_img_add)
        ImageView mImgAdd;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
