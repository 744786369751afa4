/*
 * Shows face images in a list. Each row takes its bean's comma-separated image string and loads
 * only the first entry into the row's image view with Glide. No click handling is attached to the
 * rows.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.FaceDetailBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class FaceDetailAda extends BaseRecyclerAdapter<FaceDetailAda.ItemViewHolder, FaceDetailBean> {

    public FaceDetailAda(Context context, List<FaceDetailBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_face_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        FaceDetailBean faceDetailBean = mDataList.get(position);
        String url = faceDetailBean.getImgsList();
        // For "a.png,b.png" the split gives two entries and only "a.png" is shown. A string with
        // no comma yields a single entry, which is the whole string.
        String[] imgUrl = url.split(",");

        Glide.with(mContext)
                .load(imgUrl[0])
                .into(holder.mImg);
    }

    public class ItemViewHolder extends BaseViewHolder {

        @Bind(R.id.ada_face_detail_img)
        ImageView mImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }


}
