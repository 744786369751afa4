/*
 * Shows a list of image entries, each as a large picture. The view's height is set from the
 * entry's own height and width before Glide loads its full URL into it. Entries are only appended
 * through addAllData or removed all at once through clearAll, and each call redraws the whole
 * list.
 */
package com.lanlatix.adapter.findAdapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.FindDetailBean;
import com.evmetro.activity.R;
import com.utils.DensityUtils;
import com.utils.UrlUtils;

import java.util.ArrayList;

public class ImgFindDetailAdapter extends RecyclerView.Adapter<ImgFindDetailAdapter.ImgItemViewHolder> {

    private Activity mContext;

    private LayoutInflater mInflater;

    private ArrayList<FindDetailBean.ImgUrlListBean> imgs = new ArrayList<>();

    public ImgFindDetailAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends and does not replace, so passing the same list twice shows each image twice.
     */
    public void addAllData(ArrayList<FindDetailBean.ImgUrlListBean> datas) {
        imgs.addAll(datas);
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
    public void onBindViewHolder(final ImgItemViewHolder holder, int position) {
        FindDetailBean.ImgUrlListBean di = imgs.get(position);
        // Height and width arrive as strings and are parsed here, so a non-numeric value throws.
        // Height is passed before width.
        DensityUtils.setHeightByScreenFraction(mContext, holder.mImg,Integer.parseInt(di.getHeight()), Integer.parseInt(di.getWidth()));
        // FIT_XY stretches the picture to the view's bounds, so the size set just above decides
        // the shown shape.
        holder.mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(UrlUtils.getFullUrl(di.getImgurl())).into(holder.mImg);
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }

    public class ImgItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;

        public ImgItemViewHolder(View itemView) {
            super(itemView);
            // Every row uses the same item_img_large layout, and its single image view is looked
            // up once per holder.
            mImg = (ImageView) itemView.findViewById(R.id.item_img_large);
        }
    }
}
