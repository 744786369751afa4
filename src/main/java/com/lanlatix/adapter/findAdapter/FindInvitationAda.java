/*
 * Adapts a post detail page to a RecyclerView. Position 0 is a header filled from an
 * InvitationDetailBean, and position n after it shows reply n - 1 of replyListBeans. No row is
 * bound until setFindDetailBean supplies a non-null bean. Reply rows let the user like or unlike
 * through httpPrise, which posts to the server and then updates both the row's views and the reply
 * bean. They also pass a "more" click to the GoMoreInterface callback.
 */
package com.lanlatix.adapter.findAdapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.InvitationDetailBean;
import com.lanlatix.bean.ReplyListBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.CircularImage;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.utils.CommonUtils;
import com.utils.FullyGridLayoutManager;
import com.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindInvitationAda extends BaseRecyclerAdapter<RecyclerView.ViewHolder, String> {

    /**
     * getItemViewType returns these two constants, but onCreateViewHolder tests viewType against 0
     * directly, so TYPE_HEAD has to stay 0.
     */
    private static final int TYPE_HEAD=0;
    private static final int TYPE_ITEM=1;

    /**
     * Stays null until setFindDetailBean is called, and while it is null onBindViewHolder returns
     * at once and leaves every row unfilled.
     */
    private InvitationDetailBean findDetailBean;

    /**
     * Receives a reply's postId, its floor number as text (the adapter position) and its replyId
     * when that reply's "more" view is clicked.
     */
    public interface GoMoreInterface {
        void goMoreInterface(String postId, String floorNum, String replyId);
    }

    /**
     * Has to be set before any "more" click, because the click handler calls it without checking
     * for null.
     */
    GoMoreInterface goMoreInterface;

    public void setGoMoreInterface(GoMoreInterface goMoreInterface) {
        this.goMoreInterface = goMoreInterface;
    }


    /**
     * Reply i of this list is shown at adapter position i + 1. After setReplyList this field is
     * the caller's own list, so addAllReplyList then appends into that list.
     */
    ArrayList<ReplyListBean> replyListBeans = new ArrayList<>();

    public FindInvitationAda(Context context, List<String> list) {
        super(context, list);
    }
    /**
     * Setting the bean redraws every row, which is the first time any row gets bound.
     */
    public void setFindDetailBean(InvitationDetailBean findDetailBean) {
        this.findDetailBean = findDetailBean;
        notifyDataSetChanged();
    }

    /**
     * Appends after the replies already held and rebinds all rows, so the header's reply prompt is
     * recomputed as well.
     */
    public void addAllReplyList(ArrayList<ReplyListBean> list) {
        replyListBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void setReplyList(ArrayList<ReplyListBean> replyList) {
        this.replyListBeans = replyList;
        notifyDataSetChanged();
    }

    /**
     * @param viewType 通过第二个参数 viewType 来判断加载哪一种布局的界面
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the reply layout, so only position 0 is inflated as the
        // header.
        if (viewType != 0) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_invitation, parent, false));
        }else {
            return new HeadViewHolder(mLayoutInflater.inflate(R.layout.ada_invitation_detail_head, parent, false));
        }
    }

    /**
     * @param position getItemViewType() 返回的 值决定了进入哪个分支
     *                 每个 if 内都要有将 ViewHolder 向下转型（强转）的过程
     *                 强转为与布局对应的ViewHolder，一一对应，才可以操作里面的ui控件。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (findDetailBean==null){
            return;
        }
        if (getItemViewType(position)!=0) {
            // the head occupies position 0, replies start at position 1
            int replyIndex = position - 1;
            final ItemViewHolder itemViewHolder=(ItemViewHolder) holder;
            // With no replies loaded, a reply row keeps whatever its recycled views last showed.
            if (replyListBeans.size() >0) {
                // Example: position 3 gives replyIndex 2, the third reply in the list.
                final ReplyListBean replyListBean = replyListBeans.get(replyIndex);
                Glide.with(mContext).load(UrlUtils.getFullUrl(replyListBean.getHeadImg())).placeholder(R.drawable.ic_photo).into(itemViewHolder.mHead);
                // Empty content marks a deleted floor, which shows a notice and hides the like and
                // "more" controls. The else branch restores them because holders are reused for
                // other replies.
                if (replyListBean.getContent().equals("")){
                    itemViewHolder.mNowReply.setText("该楼已被删除!");
                    itemViewHolder.mRelatePriseNum.setVisibility(View.GONE);
                    itemViewHolder.mTvMore.setVisibility(View.GONE);
                    itemViewHolder.mNowReply.setBackgroundColor(mContext.getResources().getColor(R.color.c5));
                }else {
                    itemViewHolder.mNowReply.setText(replyListBean.getContent());
                    itemViewHolder.mRelatePriseNum.setVisibility(View.VISIBLE);
                    itemViewHolder.mTvMore.setVisibility(View.VISIBLE);
                    itemViewHolder.mNowReply.setBackgroundColor(mContext.getResources().getColor(R.color.c7));
                }
                // Keeps characters 5 to 15 of createTime, and a value shorter than 16 characters
                // throws here.
                itemViewHolder.mTvNewTime.setText(replyListBean.getCreateTime().substring(5, 16));
                // Floors count from 1, so the reply at position 1 is labelled floor 1.
                itemViewHolder.mTvTower.setText(CommonUtils.floorLabel(replyIndex + 1));
                itemViewHolder.mTvPriseNum.setText(replyListBean.getPraiseNum() + "");
                itemViewHolder.mTvTitle.setText(replyListBean.getNickname());

                // The post-owner marker shows only when the reply's userId equals the post
                // author's userId.
                if (findDetailBean.getUserId().equals(replyListBean.getUserId())) {
                    itemViewHolder.mTvMainTower.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.mTvMainTower.setVisibility(View.GONE);
                }
                // Tags the like icon with the reply it now shows, and httpPrise compares this tag
                // to tell whether the holder has since been reused for another reply.
                itemViewHolder.mPriseImg.setTag(replyListBean);
                // An isPraise of "0" means the user has not liked this reply, and any other value
                // draws the pressed icon and colour.
                if (replyListBean.getIsPraise().equals("0")) {
                    itemViewHolder.mPriseImg.setImageResource(R.drawable.icon_prise_normal);
                    itemViewHolder.mTvPriseNum.setTextColor(mContext.getResources().getColor(R.color.c3));
                } else {
                    itemViewHolder.mPriseImg.setImageResource(R.drawable.icon_prise_press);
                    itemViewHolder.mTvPriseNum.setTextColor(mContext.getResources().getColor(R.color.c0));
                }

                itemViewHolder.mRelatePriseNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads isPraise and praiseNum from the bean at click time.
                        // Since httpPrise writes both back, a second click sends the opposite
                        // type, e.g. "0" and then "1".
                        if (replyListBean.getIsPraise().equals("0")) {
                            //默认显示的是点击 赞的图标
                            httpPrise(replyListBean.getPostId(), "0",
                                    itemViewHolder.mPriseImg, itemViewHolder.mTvPriseNum, Integer.parseInt(replyListBean.getPraiseNum()), replyListBean);
                        } else {
                            httpPrise(replyListBean.getPostId(), "1",
                                    itemViewHolder.mPriseImg, itemViewHolder.mTvPriseNum, Integer.parseInt(replyListBean.getPraiseNum()), replyListBean);
                        }
                    }
                });

                // Null quoted content means the reply quotes no earlier floor, so the quote panel
                // is hidden. Empty content means the quoted floor was deleted.
                if (replyListBean.getReplyInfo().getContent()!=null){
                    itemViewHolder.mRelateReply.setVisibility(View.VISIBLE);
                    // Builds "nickname time posted on floor N", with the time cut to characters 5
                    // to 15 and N parsed from replyFloorNum, which must be numeric.
                    itemViewHolder.mTvOldTime.setText(replyListBean.getReplyInfo().getNickname() + " " + replyListBean.getReplyInfo().getCreateTime().substring(5, 16)
                            + " 发表在" + CommonUtils.floorLabel(Integer.parseInt(replyListBean.getReplyInfo().getReplyFloorNum())));
                    if (replyListBean.getReplyInfo().getContent().equals("")){
                        itemViewHolder.mTvReply.setText("该楼已被删除!");
                    }else {
                        itemViewHolder.mTvReply.setText(replyListBean.getReplyInfo().getContent());
                    }
                }else {
                    itemViewHolder.mRelateReply.setVisibility(View.GONE);
                }

                itemViewHolder.mTvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is sent as the floor number, and it equals
                        // replyIndex + 1, the same number shown in mTvTower.
                        goMoreInterface.goMoreInterface(replyListBean.getPostId(), position + "", replyListBean.getReplyId());
                    }
                });
            }
        }else {
            ((HeadViewHolder) holder).mTvName.setText(findDetailBean.getNickname());
            // The header row shows the post author's avatar, name, content, view count, title and
            // the first ten characters of the creation time.
            Glide.with(mContext).load(UrlUtils.getFullUrl(findDetailBean.getHeadImg())).placeholder(R.drawable.ic_photo).into(((HeadViewHolder) holder).mImgHead);
            ((HeadViewHolder) holder).mTvDetails.setText(findDetailBean.getContent());
            ((HeadViewHolder) holder).mTvType.setText("帖子");
            ((HeadViewHolder) holder).mTvScanNum.setText("浏览（" + findDetailBean.getPvNum() + "）");
            ((HeadViewHolder) holder).mTvTitle.setText(findDetailBean.getTitle());
            ((HeadViewHolder) holder).mTvTime.setText(findDetailBean.getCreateTime().substring(0,10));

            // A new one-column layout manager and image adapter are made on every header bind,
            // because addAllData appends and reusing one adapter would repeat the images. The cast
            // requires mContext to be an Activity.
            FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mContext, 1);
            ((HeadViewHolder) holder).mRecyclerImg.setLayoutManager(fullyGridLayoutManager);
            ImgFindInvitationDetailAdapter detailAdapter = new ImgFindInvitationDetailAdapter((Activity) mContext);
            ((HeadViewHolder) holder).mRecyclerImg.setAdapter(detailAdapter);
            // The raw cast requires getImgList to return an actual ArrayList.
            detailAdapter.addAllData((ArrayList) findDetailBean.getImgList());

            // With no replies the header invites the first reply, and otherwise it shows the reply
            // heading.
            if (replyListBeans.size()<1){
                ((HeadViewHolder) holder).mTvCommend.setText("快来回复抢沙发了~");
            }else {
                ((HeadViewHolder) holder).mTvCommend.setText("帖子回复");
            }
        }
    }

    /**
     * Sends a like ("0") or an unlike ("1") for one reply. On errorCode 0 it updates the icon,
     * count and colour in place while they still show that reply, and writes isPraise and praiseNum back to the bean so a later
     * rebind shows the same state. For example, priseNum 4 becomes 5 on a like and 3 on an unlike.
     * Any other code shows the server's description, and unparseable JSON is only logged.
     */
    public void httpPrise(String postId, final String priseType, final ImageView imageView, final TextView tv, final int priseNum, final ReplyListBean invitationListBean) {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only errorCode 0 counts as success, and any other code leaves the views and
                    // bean as they were.
                    if (jsonObject.getInt("errorCode") == 0) {
                        boolean showing = imageView.getTag() == invitationListBean;
                        if (priseType.equals("0")) {
                            if (showing) {
                                imageView.setImageResource(R.drawable.icon_prise_press);
                                tv.setText("" + (priseNum + 1));
                                tv.setTextColor(mContext.getResources().getColor(R.color.c0));
                            }

                            // Writing back to the bean makes the next rebind and the next click
                            // see the new state, even when the row was not showing.
                            invitationListBean.setIsPraise("1");
                            invitationListBean.setPraiseNum("" + (priseNum + 1));
                        } else {
                            if (showing) {
                                imageView.setImageResource(R.drawable.icon_prise_normal);
                                tv.setText("" + (priseNum - 1));
                                tv.setTextColor(mContext.getResources().getColor(R.color.c3));
                            }

                            invitationListBean.setIsPraise("0");
                            invitationListBean.setPraiseNum("" + (priseNum - 1));
                        }
                    }else {
                        MyToast.showShort2(mContext,jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                // A failed request shows the failure text and changes nothing.
                MyToast.showShort2(mContext,result);
            }

            @Override
            public void onLoading() {

            }
        };
        // The request carries the post id, the like type and the reply's replyId, so one post can
        // hold likes for each of its replies.
        new HttpContent(mContext, httpostResult).postHttp(Parameters.getPrise(postId, priseType, invitationListBean.getReplyId()));
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so every later position is treated as a reply row.
        if (position==0){
            return TYPE_HEAD;
        }else {
            return TYPE_ITEM;
        }
    }


    /**
     * Holds the views of one reply row. The constructor fills these fields through
     * ButterKnife.bind, so they are ready before onBindViewHolder reads them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_invitation_head)
        CircularImage mHead;

        @Bind(R.id.ada_invitation_tv_title)
        TextView mTvTitle;

        @Bind(R.id.ada_invitation_tv_tower_main)
        TextView mTvMainTower;

        @Bind(R.id.ada_invitation_now_reply)
        TextView mNowReply;

        @Bind(R.id.ada_invitation_relate_reply)
        RelativeLayout mRelateReply;

        @Bind(R.id.ada_invitation_tv_old_time)
        TextView mTvOldTime;

        @Bind(R.id.ada_invitation_tv_reply)
        TextView mTvReply;

        @Bind(R.id.ada_invitation_tv_new_time)
        TextView mTvNewTime;

        @Bind(R.id.adapter_find_tv_more)
        TextView mTvMore;

        @Bind(R.id.ada_prise_img)
        ImageView mPriseImg;

        @Bind(R.id.adapter_find_tv_prise_num)
        TextView mTvPriseNum;

        @Bind(R.id.adapter_find_relate_prise_num)
        LinearLayout mRelatePriseNum;

        @Bind(R.id.ada_invitation_tv_tower)
        TextView mTvTower;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header views. Its fields are filled by ButterKnife.bind in the constructor, and
     * mRecyclerImg gets a new adapter on each header bind.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.adapter_find_detail_img_head)
        CircularImage mImgHead;

        @Bind(R.id.adapter_find_detail_tv_name)
        TextView mTvName;

        @Bind(R.id.adapter_find_detail_share)
        TextView mShare;

        @Bind(R.id.adapter_find_detail_tv_details)
        TextView mTvDetails;

        @Bind(R.id.ada_find_detail_recycler_img)
        RecyclerView mRecyclerImg;

        @Bind(R.id.ada_find_detail_tv_type)
        TextView mTvType;

        @Bind(R.id.ada_find_detail_tv_scan_num)
        TextView mTvScanNum;

        @Bind(R.id.ada_find_detail_tv_recommend)
        TextView mTvCommend;

        @Bind(R.id.ada_invitation_head_title)
        TextView mTvTitle;

        @Bind(R.id.adapter_find_invitation_detail_tv_time)
        TextView mTvTime;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
