/*
 * Lists the user's invitation posts. For each MyInvitationBean it loads the avatar through Glide,
 * fills in the nickname, date, content and post title, and makes the title open the post's detail
 * screen. Rows are created from one layout and bound by position from the inherited data list,
 * with views declared through @Bind on a BaseViewHolder subclass.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.MyInvitationBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.CircularImage;
import com.evmetro.activity.R;
import com.evmetro.activity.findAcs.FindInvitationDetailAc;
import com.utils.UrlUtils;

import java.util.List;

/**
 * 我的邀约
 */
public class MyInvitationAda extends BaseRecyclerAdapter<MyInvitationAda.ItemViewHolder, MyInvitationBean> {
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MyInvitationAda(Context context, List<MyInvitationBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_my_invitation
                , parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        final MyInvitationBean myInvitationBean = mDataList.get(position);
        // Glide shows the ic_photo placeholder until the image at the URL built by
        // UrlUtils.toImageUrl arrives. Loading into the holder's view replaces any request left
        // over from the row's earlier use.
        Glide.with(mContext).load(UrlUtils.toImageUrl(myInvitationBean.getHeadImg()))
                .placeholder(R.drawable.ic_photo).into(viewHolder.mImgHead);
        viewHolder.mTvTitle.setText(myInvitationBean.getNickname());
        // Only the first ten characters of the creation time are shown, so the text must be at
        // least that long for substring to succeed.
        viewHolder.mTvTime.setText(myInvitationBean.getCreateTime().substring(0, 10));
        viewHolder.mReply.setText(myInvitationBean.getContent());
        viewHolder.mTvInvitationName.setText(myInvitationBean.getTitle());
        viewHolder.mTvInvitationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindInvitationDetailAc.class);
                // The post id is joined to an empty string, so the detail screen gets it as a
                // String extra under "id".
                intent.putExtra("id", myInvitationBean.getPostId() + "");
                mContext.startActivity(intent);
            }
        });
    }

    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.ada_my_invitation_head)
        CircularImage mImgHead;
        @Bind(R.id.ada_invitation_tv_title)
        TextView mTvTitle;
        @Bind(R.id.ada_my_invitation_now_reply)
        TextView mReply;
        @Bind(R.id.ada_my_invitation_tv_invitation_name)
        TextView mTvInvitationName;
        @Bind(R.id.ada_my_invitation_tv_time)
        TextView mTvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
