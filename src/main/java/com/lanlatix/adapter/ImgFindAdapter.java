/*
 * Shows a list of image URLs, loading each through Glide after passing it to UrlUtils.getUrl. The
 * adapter keeps two lists: imgs holds the items actually shown, and imgAlls holds the full set
 * used by the count overlay and the large-image viewer. When the full set has more than six
 * images, the item at position 5 gets an overlay with the total count. Tapping that item opens
 * FindDetailAc with the stored id; tapping any other item opens ImgLargeDialog over imgAlls. The
 * dialog path casts mContext to FragmentActivity, so the adapter needs a FragmentActivity.
 */
package com.lanlatix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.view.ImgLargeDialog;
import com.evmetro.activity.R;
import com.evmetro.activity.findAcs.FindDetailAc;
import com.utils.UrlUtils;

import java.util.ArrayList;

public class ImgFindAdapter extends RecyclerView.Adapter<ImgFindAdapter.ImgItemViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;

    /**
     * Its size is the item count. addAllData appends to it rather than replacing it, so clearAll
     * must run first when reloading.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private String detailsUrl = "";
    private String detailsPhone = "";
    private String id = "";
    public ImgFindAdapter(Activity mContext){
        this.mContext =mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }
    public void setDetailsUrl(String detailsUrl){
        this.detailsUrl = detailsUrl;
    }
    /**
     * setImgAlls stores the given list itself, so later changes the caller makes to that list show
     * up at the next bind or click.
     */
    private ArrayList<String> imgAlls = new ArrayList<>();
    public void setDetailsPhone(String detailsPhone){
        this.detailsPhone = detailsPhone;
    }
    public void  setImgAlls(ArrayList<String> imgs){
        this.imgAlls = imgs;
    }

    public void  setId(String id){
        this.id = id;
    }

    public void addAllData(ArrayList<String> imgs){
        this.imgs.addAll(imgs);
        notifyDataSetChanged();
    }
    public void clearAll(){
        imgs.clear();
        notifyDataSetChanged();
    }

    @Override
    public ImgItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgItemViewHolder(mInflater.inflate(R.layout.adapter_img,parent,false));
    }

    @Override
    public void onBindViewHolder(final ImgItemViewHolder holder, final int position) {

        Glide.with(mContext).load(UrlUtils.getUrl(imgs.get(position))).into( holder.mImg);

        // For example, with 9 images in imgAlls, position 5 shows "共9张" and every other position
        // hides the overlay. The GONE branches are needed because recycled holders keep the
        // visibility from their last bind.
        if(imgAlls.size()>6){
            if(position==5){
               holder.mLinearAlpha.setVisibility(View.VISIBLE);
                holder.mTvNum.setText("共"+imgAlls.size()+"张");
            }else{
                holder.mLinearAlpha.setVisibility(View.GONE);
            }
        }else{
            holder.mLinearAlpha.setVisibility(View.GONE);
        }

        // The listener captures the position from bind time. It repeats the same more-than-six
        // test as the overlay, so only the overlay item opens the detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imgAlls.size()>6){
                    if(position==5){
                        Intent intent =new Intent(mContext, FindDetailAc.class);
                        intent.putExtra("id",id);
                        mContext.startActivity(intent);
                    }else{
                        ImgLargeDialog.instanceFragment(imgAlls,position)
                                .show(((FragmentActivity)mContext).getSupportFragmentManager(),"");
                    }
                }else{
                    ImgLargeDialog.instanceFragment(imgAlls,position)
                            .show(((FragmentActivity)mContext).getSupportFragmentManager(),"");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from imgs, not imgAlls, so 6 items can be shown while the overlay
        // reports 9.
        return imgs.size();
    }


    public class ImgItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTvNum;
        private LinearLayout mLinearAlpha;
        public ImgItemViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.adapter_img_img);
            mTvNum = (TextView)itemView.findViewById(R.id.adapter_img_img_tv_num);
            mLinearAlpha = (LinearLayout)itemView.findViewById(R.id.adapter_img_img_linear_alpha);
        }
    }
}
