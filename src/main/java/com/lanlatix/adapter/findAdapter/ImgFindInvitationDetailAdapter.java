/*
 * Shows a list of post images as full-width RecyclerView rows. Each row is sized from the image's
 * own height and width before Glide loads the picture into it. The list is filled through
 * addAllData and emptied through clearAll, and both redraw the whole list.
 */
package com.lanlatix.adapter.findAdapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.InvitationDetailBean;
import com.evmetro.activity.R;
import com.utils.DensityUtils;
import com.utils.UrlUtils;

import java.util.ArrayList;

public class ImgFindInvitationDetailAdapter extends RecyclerView.Adapter<ImgFindInvitationDetailAdapter.ImgItemViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    private ArrayList<InvitationDetailBean.ImgListBean> imgs = new ArrayList<>();

    public ImgFindInvitationDetailAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Appends rather than replaces, so a caller wanting a fresh list calls clearAll first; every
     * row is redrawn each time.
     */
    public void addAllData(ArrayList<InvitationDetailBean.ImgListBean> data) {
        imgs.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll() {
        imgs.clear();
        notifyDataSetChanged();
    }

    @Override
    public ImgItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImgItemViewHolder holder = new ImgItemViewHolder(mInflater.inflate(R.layout.item_img_large, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ImgItemViewHolder holder, final int position) {
        InvitationDetailBean.ImgListBean imgListBean = imgs.get(position);
        // Height and width arrive as strings and go through Integer.parseInt, so a null or
        // non-numeric value throws NumberFormatException while the row binds. The view is sized
        // before the Glide load starts.
        DensityUtils.setHeightByScreenFraction(mContext, holder.mImg, Integer.parseInt(imgListBean.getHeight()), Integer.parseInt(imgListBean.getWidth()));
        holder.mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(UrlUtils.toFullUrl(imgListBean.getImgurl())).into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }


    public class ImgItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;

        public ImgItemViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.item_img_large);
        }
    }
}
