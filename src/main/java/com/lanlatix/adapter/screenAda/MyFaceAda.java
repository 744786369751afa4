/*
 * Lists the user's faces with an optional selection mode. A single isShowCb flag decides whether
 * rows show a check box or the load label. It is changed through setShowCb, which rebinds every
 * row. Each check box writes its state into the row's bean and then notifies the registered
 * CbOnClickInterface. Because selection lives in the beans, it survives scrolling and rebinding.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.MyFaceBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class MyFaceAda extends BaseRecyclerAdapter<MyFaceAda.ItemViewHolder, MyFaceBean> {

    /**
     * Shared by all rows. While false, rows hide the check box and show the load label.
     */
    private boolean isShowCb = false;

    public MyFaceAda(Context context, List<MyFaceBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_my_face, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        final MyFaceBean myFaceBean = mDataList.get(position);

        if (isShowCb) {
            holder.mCb.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the load label's space in the row while the check
            // box shows.
            holder.mLoad.setVisibility(View.INVISIBLE);
        } else {
            holder.mCb.setVisibility(View.GONE);
            holder.mLoad.setVisibility(View.VISIBLE);
        }

        // The listener is replaced before setChecked below, so a recycled holder's old listener
        // cannot write into the bean of the row it showed before. setChecked may still fire this
        // new listener, which rewrites the bean's own value.
        holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    myFaceBean.setSelect(true);
                } else {
                    myFaceBean.setSelect(false);
                }
                // This has no null check, so the interface must be registered before any check box
                // changes, including a change made by setChecked during binding.
                cbOnClickInterface.cbOnClick();
            }
        });

        if (myFaceBean.isSelect()) {
            holder.mCb.setChecked(true);
        } else {
            holder.mCb.setChecked(false);
        }

        Glide.with(mContext)
                .load(myFaceBean.getImgUrl())
                .into(holder.mImg);

        holder.mName.setText(myFaceBean.getTitle());

    }

    private CbOnClickInterface cbOnClickInterface;

    public void setCbOnClickInterface(CbOnClickInterface cbOnClickInterface) {
        this.cbOnClickInterface = cbOnClickInterface;
    }

    public interface CbOnClickInterface {
        void cbOnClick();
    }

    public void setShowCb(boolean showCb) {
        isShowCb = showCb;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends BaseViewHolder {

        @Bind(R.id.ada_my_face_cb)
        CheckBox mCb;

        @Bind(R.id.ada_my_face_img)
        ImageView mImg;

        @Bind(R.id.ada_my_face_name)
        TextView mName;

        @Bind(R.id.ada_my_face_load)
        TextView mLoad;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }


}
