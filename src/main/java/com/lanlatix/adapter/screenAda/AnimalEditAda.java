/*
 * Shows the frames of an animation as a RecyclerView strip whose last two rows are fixed tiles:
 * the second-to-last is an add tile and the last is a play tile. onBindViewHolder loads each
 * frame's image, caches the bitmap on its AnimalPicBean, and chooses which of the five views show
 * from the row's place and selectPosition. Clicks go to an AnimalOnItemClickInterface, and
 * selecting a frame updates selectPosition and redraws the whole list.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.AnimalPicBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.List;

public class AnimalEditAda extends BaseRecyclerAdapter<AnimalEditAda.ItemViewHolder, AnimalPicBean> {

    /**
     * Receives every row click. It must be set before the first click, as it is called without a
     * null check.
     */
    private AnimalOnItemClickInterface animalOnItemClickInterface;

    /**
     * Index of the highlighted frame, 0 at first. The setter does not refresh the list, so the
     * caller must notify for the change to show.
     */
    int selectPosition = 0;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public AnimalEditAda(Context context, List<AnimalPicBean> mDataList) {
        super(context, mDataList);
    }

    public void setAnimalOnItemClickInterface(AnimalOnItemClickInterface animalOnItemClickInterface) {
        this.animalOnItemClickInterface = animalOnItemClickInterface;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_animal, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // The click handlers below capture size and position, so both keep their bind-time values
        // until the row is bound again.
        final int dataSize = mDataList.size();
        final AnimalPicBean animalPicBean = mDataList.get(position);


        // Without a cached bitmap the URL is loaded twice: once into the view for display, and
        // once as a Bitmap stored on the bean so that later binds of this frame skip Glide. A
        // failed load stores the img_pic_empty drawable instead, so the bean still ends up with a
        // bitmap.
        if (animalPicBean.getBitmap() == null) {
            Glide.with(mContext).load(animalPicBean.getImgUrl()).into(holder.mImg);

            Glide.with(mContext).load(animalPicBean.getImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    animalPicBean.setBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    animalPicBean.setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_pic_empty));
                }
            });
        } else {
            holder.mImg.setImageBitmap(animalPicBean.getBitmap());
        }


        // 最后一张图片
        if (position == dataSize - 1) {
            // The tail checks come before selectPosition, so a selection that falls on either tile
            // never highlights it. For example, with dataSize 5, row 4 is play, row 3 is add, and
            // rows 0 to 2 are frames.
            holder.mPlay.setVisibility(View.VISIBLE);
            holder.mBgSelect.setVisibility(View.GONE);
            holder.mImg.setVisibility(View.GONE);
            holder.mAdd.setVisibility(View.GONE);
            holder.mDelete.setVisibility(View.GONE);
        } else if (position == dataSize - 2) {
            holder.mPlay.setVisibility(View.GONE);
            holder.mBgSelect.setVisibility(View.GONE);
            holder.mImg.setVisibility(View.GONE);
            holder.mAdd.setVisibility(View.VISIBLE);
            holder.mDelete.setVisibility(View.GONE);
        } else if (position == selectPosition) {
            holder.mPlay.setVisibility(View.GONE);
            holder.mBgSelect.setVisibility(View.VISIBLE);
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mAdd.setVisibility(View.GONE);
            // Only frames after the first two get a delete button. With dataSize 5, that is row 2
            // alone.
            if (position > 1) {
                holder.mDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mDelete.setVisibility(View.GONE);
            }
        } else {
            holder.mPlay.setVisibility(View.GONE);
            holder.mBgSelect.setVisibility(View.GONE);
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mAdd.setVisibility(View.GONE);
            if (position > 1) {
                holder.mDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mDelete.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == dataSize - 1) {
                    animalOnItemClickInterface.itemPlayAnimalOnClick(v, position);
                } else if (position == dataSize - 2) {
                    // Adding is refused once dataSize exceeds 13. At 13 rows (11 frames plus the
                    // two tiles) the add callback still runs; at 14 a toast is shown instead.
                    if (dataSize > (16 - 3)) {
                        MyToast.showShort(mContext, "");
                    } else {
                        animalOnItemClickInterface.itemAddImgOnClick(v, position);
                    }
                } else {
                    // Clicking the frame that is already selected does nothing. Otherwise
                    // selectPosition changes before the callback, and notifyDataSetChanged rebinds
                    // every row so the old highlight goes away.
                    if (position != selectPosition) {
                        selectPosition = position;
                        animalOnItemClickInterface.itemSelectImgOnClick(v, position);
                        notifyDataSetChanged();
                    }
                }
            }

        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the position; the adapter does not remove anything from mDataList
                // itself.
                animalOnItemClickInterface.itemDeleteOnClick(v, position);
            }
        });


    }

    public class ItemViewHolder extends BaseViewHolder {

        @Bind(R.id.ada_animal_select)
        View mBgSelect;
        @Bind(R.id.ada_animal_img)
        ImageView mImg;
        @Bind(R.id.ada_animal_add)
        ImageView mAdd;
        @Bind(R.id.ada_animal_play)
        ImageView mPlay;
        @Bind(R.id.ada_animal_delete)
        ImageView mDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for the four kinds of click. Each gets the clicked view and the bind-time adapter
     * position.
     */
    public interface AnimalOnItemClickInterface {
        public void itemAddImgOnClick(View view, int position);

        public void itemPlayAnimalOnClick(View view, int position);

        public void itemDeleteOnClick(View view, int position);


        public void itemSelectImgOnClick(View view, int position);
    }


}
