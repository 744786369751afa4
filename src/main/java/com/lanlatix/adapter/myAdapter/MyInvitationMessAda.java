/*
 * Lists replies left on the user's posts: each row shows the replier's nickname, a formatted time,
 * the reply text and the user's own text after a fixed label. Tapping the reply button passes the
 * row's bean to the ReplyInterface set on the adapter, and tapping the own-text line opens the
 * post's detail screen. The adapter only draws rows and forwards taps; the reply itself is handled
 * by whatever implements ReplyInterface.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.MyInvitationMessBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.findAcs.FindInvitationDetailAc;
import com.utils.TimeUtils;

import java.util.List;

public class MyInvitationMessAda extends BaseRecyclerAdapter<MyInvitationMessAda.ItemViewHolder, MyInvitationMessBean> {
    /**
     * Receives reply taps. Set it before rows can be tapped, because the click handler calls it
     * directly.
     */
    private ReplyInterface replyInterface;

    public void setReplyInterface(ReplyInterface replyInterface) {
        this.replyInterface = replyInterface;
    }

    public MyInvitationMessAda(Context context, List<MyInvitationMessBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_my_invitation_mess
                , parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        final MyInvitationMessBean myInvitationBean = mDataList.get(position);
        viewHolder.mNickname.setText(myInvitationBean.getNickname());
        viewHolder.mTvTime.setText(TimeUtils.formatDate(myInvitationBean.getCreateTime()));
        viewHolder.mContent.setText(myInvitationBean.getContent());
        // The fixed label is joined to getMyContent by string concatenation, so a null value would
        // show as the word "null" after the label.
        viewHolder.mTvInvitationName.setText("我：" + myInvitationBean.getMyContent());
        viewHolder.mTvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回复
                replyInterface.replyInterface(myInvitationBean);
            }
        });
        viewHolder.mTvInvitationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindInvitationDetailAc.class);
                intent.putExtra("id", myInvitationBean.getPostId() + "");
                mContext.startActivity(intent);
            }
        });
    }

    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.ada_my_invitation_nickname)
        TextView mNickname;
        @Bind(R.id.ada_my_invitation_mess_content)
        TextView mContent;
        @Bind(R.id.ada_my_invitation_tv_time)
        TextView mTvTime;
        @Bind(R.id.ada_my_invitation_tv_invitation_name)
        TextView mTvInvitationName;
        @Bind(R.id.ada_my_invitation_tv_replay)
        TextView mTvReplay;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Contract for the reply button. It is given the whole bean, so the implementer has the post
     * id and the content.
     */
    public interface ReplyInterface {
        void replyInterface(MyInvitationMessBean myInvitationMessBean);
    }
}
