/*
 * Lists replies to the user's posts page by page and lets the user answer one of them from an
 * input panel. initViews attaches the adapter and process loads page one. onLoadMore advances
 * currentPage and sets isLoadMore before httpGetList posts the page, and the callback appends to
 * or replaces mList. setAllClick relies on mAdapter, which initViews creates. Tapping reply in a
 * row stores that row's bean and opens the keyboard, and the send image posts the typed text
 * through httpReplay. A successful reply clears the field, hides the keyboard and reloads page
 * one.
 */
package com.lanlatix.fragment.myFrags;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.myAdapter.MyInvitationMessAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.MyInvitationMessBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.utils.DensityUtils;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SoftKeyBoardListener;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的帖子消息页面
 */
public class MyInvitationMessFrag extends BaseFrag implements PullLoadAllRecyclerView.PullLoadMoreListener {
    @Bind(R.id.frag_my_invitation_recycler)
    PullLoadAllRecyclerView mRecycler;
    @Bind(R.id.no_message_layout)
    LinearLayout mLinearNoData;
    private MyInvitationMessAda mAdapter;
    /**
     * Handed to the adapter at construction; a first-page reply replaces this reference with a
     * newly parsed list.
     */
    private ArrayList<MyInvitationMessBean> mList = new ArrayList<>();

    public static Fragment instanceFrag() {
        return new MyInvitationMessFrag();
    }

    //是否为加载更多
    private boolean isLoadMore = false;
    @Bind(R.id.frag_invitation_send)
    ImageView mImgSend;
    @Bind(R.id.frag_invitation_et)
    EditText mEt;
    /**
     * The message row the user last chose to answer. It stays null until a reply is tapped, and
     * send does nothing while it is null.
     */
    private MyInvitationMessBean mMyInvitationMessBean;
    @Bind(R.id.frag_invitation_relate_send)
    RelativeLayout mRelateSend;

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_my_invitation, null);
    }

    @Override
    protected void initViews(View view) {
        mRecycler.setLinearLayout();
        mAdapter = new MyInvitationMessAda(mContext, mList);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setOnPullLoadMoreListener(this);
        //不可下拉刷新
        mRecycler.setPullRefreshEnable(false);
        mRecycler.setRefreshing(false);
    }

    @Override
    protected void setAllClick() {
        SoftKeyBoardListener.setListener(((Activity) mContext), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //这里的height就是键盘的高度
                mRelateSend.setVisibility(View.VISIBLE);
                // The panel is sized to the reported keyboard height plus the converted 42 and 1
                // values, so it grows with the keyboard.
                mRelateSend.getLayoutParams().height = height + DensityUtils.dip2px(mContext, 42) + DensityUtils.dip2px(mContext, 1);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("main_hide", "" + height);
                // Hiding the keyboard also hides the whole send panel, so the panel is visible
                // only while the keyboard is up.
                mRelateSend.setVisibility(View.GONE);
            }
        });

        mAdapter.setReplyInterface(new MyInvitationMessAda.ReplyInterface() {
            @Override
            public void replyInterface(MyInvitationMessBean bean) {
                mMyInvitationMessBean = bean;
                showInput();
            }
        });
        mImgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is blank after trimming is refused with a toast, and no request is
                // sent.
                if (mEt.getText().toString().trim().equals("")) {
                    MyToast.showShort(mContext, "请输入回复内容~");
                    return;
                }
                if (mMyInvitationMessBean != null) {
                    // The post, floor and reply ids come from the stored bean. The untrimmed text
                    // is sent, so leading and trailing spaces reach the server.
                    httpReplay(mMyInvitationMessBean.getPostId(), mMyInvitationMessBean.getFloorNum(), mMyInvitationMessBean.getReplyId(), mEt.getText().toString());
                }
            }

        });
    }

    @Override
    public void onRefresh() {
        // Resets to page one without setting isLoadMore, so the reply replaces the list;
        // httpReplay calls this after a successful post.
        currentPage = 1;

        httpGetList();
    }

    @Override
    public void onDelete(int position) {

    }

    /**
     * 显示键盘并聚焦
     */
    private void showInput() {
        mEt.setFocusable(true);
        mEt.setFocusableInTouchMode(true);
        mEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEt, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    /**
     * 隐藏键盘
     */
    private void hidnInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);

    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFailure steps it back, e.g. 4 to 3.
        currentPage++;
        isLoadMore = true;
        httpGetList();
    }

    @Override
    public void onClick(View v) {

    }

    //当前的页码
    private int currentPage = 1;

    @Override
    protected void process() {
        httpGetList();
    }

    //获取我的帖子消息列表
    private void httpGetList() {
        HttpContent.HttpostResult postResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String result) {
                cancel();

                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        ArrayList<MyInvitationMessBean> lists = (ArrayList<MyInvitationMessBean>) JSON.parseArray(object.getJSONArray("postReplyMessageList").toString(), MyInvitationMessBean.class);
                        if (isLoadMore) {
                            mList.addAll(lists);
                        } else {
                            mList = (ArrayList<MyInvitationMessBean>) JSON.parseArray(object.getJSONArray("postReplyMessageList").toString(), MyInvitationMessBean.class);
                            // mLinearNoData is null after unbind, so the check keeps a late reply
                            // from touching a released view.
                            if (mList.size() == 0 && mLinearNoData != null) {
                                //没有消息
                                mLinearNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        //更新当前的列表的数据
                        mAdapter.upDateItems(mList);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Ends the load-more state only while the recycler is still bound.
                if (mRecycler != null)
                    mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String failCon) {
                cancel(failCon);
                if (mRecycler != null)
                    mRecycler.setPullLoadMoreCompleted();
                if (isLoadMore)
                    currentPage--;
                isLoadMore = false;
            }
        };
        HttpContent content = new HttpContent(mContext, postResult);
        // The page number is sent as a string, e.g. "3" for page three.
        content.postHttp(Parameters.getMyInvitationMess("" + currentPage));
    }


    /*
     * 回复帖子的接口
     */
    public void httpReplay(String postId, String floorNum, String replyId, final String strContent) {
        // postId, floorNum and replyId identify the message being answered, and strContent is the
        // text. The callback reports a server-side error through the reply's description field.
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                // Unlike the list request, this one calls loading while the request runs and
                // cancel in both outcomes.
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        // mEt is null once the view is unbound; in that case only the list reload
                        // runs.
                        if (mEt != null) {
                            hidnInput();
                            mEt.setText("");
                        }
                        // Reloads from page one so the new reply appears in the list.
                        onRefresh();
                    } else {
                        // A non-zero errorCode shows the server's description as a toast and keeps
                        // the typed text for another try.
                        MyToast.showShort2(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String failCon) {
                MyToast.showShort2(mContext, failCon);

                cancel();
            }
        };
        HttpContent httpContent = new HttpContent(mContext, callBack);
        httpContent.postHttp(Parameters.invitationReplay(postId, floorNum, replyId, strContent));
    }
}
