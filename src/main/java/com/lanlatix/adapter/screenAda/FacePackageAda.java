/*
 * Lists face packages, each with an icon, a title and a load label. Binding fills each row from
 * its bean and picks the label text from isLoading. Tapping the row opens FaceDetailAc with the
 * package id and type as extras. Tapping the label hands the same id and type to the registered
 * LoadingOnClickInterface, but only for packages that are not yet loaded.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.FacePackageBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.ScreenAcs.FaceDetailAc;

import java.util.List;

public class FacePackageAda extends BaseRecyclerAdapter<FacePackageAda.ItemViewHolder, FacePackageBean> {

    public FacePackageAda(Context context, List<FacePackageBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_face_package, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        final FacePackageBean facePackageBean = mDataList.get(position);

        Glide.with(mContext)
                .load(facePackageBean.getIcon())
                .into(holder.mImg);

        holder.mTvTitle.setText(facePackageBean.getTitle());

        if (facePackageBean.isLoading()) {
            // Chinese labels meaning "loaded" and "free to load".
            holder.mTvLoading.setText("已加载");
        } else {
            holder.mTvLoading.setText("免费加载");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FaceDetailAc.class);
                intent.putExtra("pid", facePackageBean.getId());
                intent.putExtra("type", facePackageBean.getType());
                mContext.startActivity(intent);
            }
        });


        holder.mTvLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLoading is read at tap time, not bind time, so the label does nothing once the
                // bean is marked loaded.
                if (!facePackageBean.isLoading()) {
                    loadingOnClickInterface.loadingOnClick(facePackageBean.getId(), facePackageBean.getType());
                }
            }
        });

    }

    /**
     * Set through setLoadingOnClickInterface. It is called without a null check, so it has to be
     * set before a not-yet-loaded label is tapped.
     */
    private LoadingOnClickInterface loadingOnClickInterface;

    public void setLoadingOnClickInterface(LoadingOnClickInterface loadingOnClickInterface) {
        this.loadingOnClickInterface = loadingOnClickInterface;
    }

    public interface LoadingOnClickInterface {
        void loadingOnClick(String id, String type);
    }

    public class ItemViewHolder extends BaseViewHolder {

        @Bind(R.id.ada_face_package_img)
        ImageView mImg;

        @Bind(R.id.ada_face_package_tv_title)
        TextView mTvTitle;

        @Bind(R.id.ada_face_package_tv_loading)
        TextView mTvLoading;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }


}
