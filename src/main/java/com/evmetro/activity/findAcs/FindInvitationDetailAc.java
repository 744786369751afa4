/*
 * Shows a post with its paged reply list, a praise toggle and a reply box. process loads the
 * detail with request code 1, and httpOnSuccess fills in the praise and view counts, gives the
 * bean to the adapter, then calls loadReplies. loadReplies fetches page pageIndex and either
 * replaces or appends the replies, depending on isLoadingMore. replyItems holds one empty string
 * per row, so its size drives the row count while the data lives in the adapter. A reply goes to
 * the post by default, or to a chosen reply once the dialog's reply option stores the replyTo
 * fields and clears replyingToComment.
 */
package com.evmetro.activity.findAcs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.findAdapter.FindInvitationAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.InvitationDetailBean;
import com.lanlatix.bean.ReplyListBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.utils.DensityUtils;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SexDialog;
import com.lanlatix.view.SoftKeyBoardListener;
import com.evmetro.activity.R;
import com.utils.HttpHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 橱窗回复列表 详情
 */
public class FindInvitationDetailAc extends BaseAc implements PullLoadAllRecyclerView.PullLoadMoreListener{
	@Bind(R.id.ac_find_detail_recycler)
	PullLoadAllRecyclerView mRecycler;

	@Bind(R.id.ac_invitation_tv_replay)
	TextView 				mTvReplay;
	@Bind(R.id.ac_invitation_scan)
	TextView 				mScan;
	@Bind(R.id.ac_invitation_img_prise)
	ImageView 				mImgPrise;
	@Bind(R.id.ac_invitation_prise_num)
	TextView 				mPriseNum;
	@Bind(R.id.ac_invitation_linear_prise)
	LinearLayout			mLinearPrise;
	@Bind(R.id.ac_invitation_relate)
	RelativeLayout 			mRelateBottom;

	//发送
	@Bind(R.id.ac_invitation_et)
	EditText 			mEt;
	@Bind(R.id.ac_invitation_send)
	ImageView 			mImgSend;
	@Bind(R.id.ac_invitation_relate_send)
	RelativeLayout 		mRelateSend;

	//回复
	private FindInvitationAda 		adapter;
	/**
	 * Row-count placeholders: loadReplies keeps one leading entry plus one per loaded reply, and
	 * the strings themselves are never read here.
	 */
	private ArrayList<String> 		replyItems		=	new ArrayList<>();;		//列表条目占位
	/**
	 * When true, a send targets the post (invitationId with "0","0"); when false, it uses the
	 * stored replyTo fields, and widgetClick resets it to true after one send.
	 */
	private boolean replyingToComment = true;  // 正在回复橱窗留言
	private String invitationId;
	private InvitationDetailBean 	detailBean;

	/**
	 * Set only when the dialog's reply option is picked, and read by the send branch while
	 * replyingToComment is false.
	 */
	private String replyToId,replyToName, replyToContent;
	/**
	 * True from onLoadMore until the matching loadReplies callback ends; it decides between append
	 * and replace, and whether pageIndex is rolled back.
	 */
	private boolean isLoadingMore	=	false;
	/**
	 * Page number (starting at 1) sent with the reply-list request; onRefresh resets it to 1 and
	 * onLoadMore increments it before fetching.
	 */
	private int pageIndex			=	1;
	@Override
	protected void loadLayout() {
		setContentView(R.layout.ac_invitation_detail);
		setTitle("详情");
		finishThisActivity();
		swipeBackLayout.setEnablePullToBack(false);

	}

	@Override
	protected void initViews() {
		mRecycler.setLinearLayout();

		int size	=	1;
		for (int i = 0; i < size; i++) {
			replyItems.add("");
		}
		adapter		=	new FindInvitationAda(mContext, replyItems);
		mRecycler.setAdapter(adapter);
        mRecycler.setOnPullLoadMoreListener(this);
        // Pull-to-refresh is off, yet onRefresh still runs after a successful sendReply to reload
        // page 1.
        mRecycler.setPullRefreshEnable(false);
	}

	@Override
	protected void setAllClick() {
		mTvReplay.setOnClickListener(this);
		mLinearPrise.setOnClickListener(this);
		mImgSend.setOnClickListener(this);

		//更改回复
		setupGoMoreListener();

		//软键盘监听
		SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				// Panel height is the keyboard height plus 42dp and 28dp converted to pixels; at
				// density 3.0, a 700 px keyboard gives about 700 + 126 + 84 = 910 px.
				mRelateSend.setVisibility(View.VISIBLE);
				mRelateSend.getLayoutParams().height	=	height
						+ DensityUtils.dip2px(mContext, 42.0F)
						+ DensityUtils.dip2px(mContext, 28.0F);
			}

			@Override
			public void keyBoardHide(int height) {
				Log.e("main_hide", "" + height);
				mRelateSend.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 回复某人或举报
	 */
	private void setupGoMoreListener() {
		// The adapter passes the chosen reply's id, name and content, and the activity stores them
		// only if the user picks the reply option.
		adapter.setGoMoreInterface(new FindInvitationAda.GoMoreInterface() {
			@Override
			public void goMoreInterface(final String replyToId, final String replyToName, final String	replyToContent) {

				final SexDialog dialog	=	new SexDialog(mContext,R.style.mmdialog, new SexDialog.DataBackListener() {
					@Override
					public void getData(String data)	{
						// The dialog hands back the tapped label, so these strings must match the
						// labels given to setTv below.
						if (data.equals("回复")){
							FindInvitationDetailAc.this.replyToContent  =	replyToContent;
							FindInvitationDetailAc.this.replyToName		= 	replyToName;
							FindInvitationDetailAc.this.replyToId		=	replyToId;
							replyingToComment	=	false;

							//打开键盘
							Handler handler = new Handler();
							// Opens the keyboard 23 ms later on the thread that runs this
							// callback.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									showKeyboard();
								}
							},23);

						}else if (data.equals("举报")){
							report(replyToId, replyToContent);
						}
					}
				});
				dialog.show();
				dialog.setTv("回复","举报");
			}
		});
	}

	@Override
	protected void process() {
		// Kept in a field because the praise and reply-list requests, and replies to the post,
		// reuse this id.
		invitationId		=	getIntent().getStringExtra("id");
		HttpHelper.request((Activity) mContext,0,1, Parameters.getFindInvitationDetail(invitationId),this);
	}


	/**
	 * 打开键盘
	 */
	private void showKeyboard(){
		// Makes the field focusable and focused first so the soft input has a target;
		// toggleSoftInput then forces the keyboard up.
		mEt.setFocusable(true);
		mEt.setFocusableInTouchMode(true);
		mEt.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(mEt,InputMethodManager.RESULT_SHOWN);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 收起键盘
	 */
	private void hideKeyboard(){
		InputMethodManager inputMethodManager	= 	(InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
		// Uses the reply field's window token, and flag 0 hides the keyboard regardless of how it
		// was shown.
		inputMethodManager.hideSoftInputFromWindow(mEt.getWindowToken(),0);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()){
			case R.id.ac_invitation_linear_prise:	//点赞
				// Relies on detailBean, which is set only by a successful detail response.
				togglePraise(detailBean.getIsPraise());
				break;
			case R.id.ac_invitation_tv_replay:		//回复
				showKeyboard();
				break;
			case R.id.ac_invitation_send:			//发送回复
				// Blank or whitespace-only text stops here with a toast; the branches below send
				// the untrimmed text.
				if (mEt.getText().toString().trim().equals("")){
					MyToast.showShort(mContext,"请输入回复内容~");
					return;
				}
				if (replyingToComment) {
					sendReply(invitationId, "0",  "0",mEt.getText().toString());
				} else {
					sendReply(replyToId, replyToName, replyToContent, mEt.getText().toString());
					// Resets the flag right after the request starts, so the next send goes to the
					// post unless the dialog is used again.
					replyingToComment	=	true;
				}

				// Hides the keyboard as soon as the request is sent, whatever its outcome.
				hideKeyboard();

				break;
			default:

				break;
		}
	}

	@Override
	public void httpOnSuccess(String result, int requestCode) {
		try {
			JSONObject jsonObject	=	new JSONObject(result);
			int code				=	jsonObject.getInt("errorCode");
			if (code	==	0	){
				if (requestCode	==	1){
					mRecycler.setVisibility(View.VISIBLE);
					mRelateBottom.setVisibility(View.VISIBLE);
					detailBean	=	JSON.parseObject(result, InvitationDetailBean.class);
					// isPraise "0" means not praised; any other value is treated as praised, which
					// sets the pressed icon and color c0.
					if (detailBean.getIsPraise().equals("0")){		//未点赞
						mImgPrise.setImageResource(R.drawable.icon_prise_normal);
						mPriseNum.setTextColor(mContext.getResources().getColor(R.color.c3));
					}else{
						mImgPrise.setImageResource(R.drawable.icon_prise_press);
						mPriseNum.setTextColor(mContext.getResources().getColor(R.color.c0));
					}
					mPriseNum.setText("赞("+detailBean.getPraiseNum()+")");
					mScan.setText("浏览("+detailBean.getPvNum()+")");

					adapter.setFindDetailBean(detailBean);

					// Replies load only after the detail succeeds, using the current pageIndex,
					// which is 1 on first load.
					loadReplies();
				}
			}else{
				MyToast.showShort(mContext,jsonObject.getString("description"));
			}

		}catch (JSONException e){
			e.printStackTrace();
		}

		// Runs after every outcome, including error codes and parse failures, to end the load
		// indicator and clear isLoadingMore.
		mRecycler.setPullLoadMoreCompleted();
		isLoadingMore = false;
	}

	@Override
	public void httpOnFailure(String error, int requestCode) {
		super.httpOnFailure(error, requestCode);
		cancel();
	}

	/**
	 * 加载回复列表
	 */
	public void loadReplies() {

		HttpContent.HttpostResult	result	=	new HttpContent.HttpostResult() {
			@Override
			public void onStart() {}
			@Override
			public void onLoading() {}

			@Override
			public void onSuccess(String text) {
				try {
					JSONObject jsonObject = new JSONObject(text);
					if (jsonObject.getInt("errorCode") == 0) {
						ArrayList<ReplyListBean> infoList = (ArrayList<ReplyListBean>) JSON.parseArray(jsonObject.getJSONArray("postReplyList").toString(), ReplyListBean.class);
						// On load-more, one row is appended per new reply; for example, 3 entries
						// plus 10 new replies gives 13.
						if (isLoadingMore) {
							int size	=	infoList.size();
							for (int i = 0; i < size; i++) {
								replyItems.add("");
							}
							adapter.addAllReplyList(infoList);
						} else {
							// On refresh, the list is rebuilt as one leading row plus one per
							// reply; for example, 5 replies give 6 entries, and the adapter's list
							// is replaced.
							replyItems.clear();
							replyItems.add("");
							int size	=	infoList.size();
							for (int i = 0; i < size; i++) {
								replyItems.add("");
							}
							adapter.setReplyList(infoList);
						}
					}else {
						// Undoes the page advance so the next load-more asks for the same page
						// again; for example, 3 goes back to 2.
						if (isLoadingMore) {
							pageIndex--;
						}
						MyToast.showShort2(mContext, jsonObject.getString("description"));
					}
				}catch (JSONException e){
					e.printStackTrace();
					if (isLoadingMore) {
						pageIndex--;
					}
				}

				// Cleared on every success path so that later loads replace the list instead of
				// appending to it.
				isLoadingMore = false;
				mRecycler.setPullLoadMoreCompleted();
			}

			@Override
			public void onFailure(String error) {
				MyToast.showShort2(mContext, error);
				// Null-checked because the binder's unbind sets mRecycler to null.
				if (mRecycler != null) {
					mRecycler.setPullLoadMoreCompleted();
				}
				if (isLoadingMore) {
					pageIndex--;
				}
				isLoadingMore = false;
			}
		};
		HttpContent	httpContent		=	new HttpContent(mContext,result);
		// Sends the page as a string together with the post id.
		httpContent.postHttp(Parameters.getFindInvitationReply(pageIndex+"",invitationId));
	}


	/**
	 * 点赞
	 * @param status		1：已点赞		0：未点赞
	 */
	public void togglePraise(final String status) {
		HttpContent.HttpostResult result	=	new HttpContent.HttpostResult() {
			@Override
			public void onStart() {}

			@Override
			public void onLoading() {}

			@Override
			public void onSuccess(String text) {
				try {
					JSONObject jsonObject = new JSONObject(text);
					if (jsonObject.getInt("errorCode") == 0) {
						// Makes no UI change if the detail has not loaded yet.
						if (detailBean	==	null){
							return;
						}
						// status is the state before the tap: "0" means this request praised. For
						// example, a count of "12" becomes 13 with isPraise "1"; otherwise 12
						// becomes 11 with isPraise "0".
						if (status.equals("0")){		//未点赞
							mImgPrise.setImageResource(R.drawable.icon_prise_press);
							int priseNum	=	Integer.parseInt(detailBean.getPraiseNum())+1;
							mPriseNum.setText("赞("+priseNum+")");
							detailBean.setIsPraise("1");
							detailBean.setPraiseNum(priseNum+"");
							mPriseNum.setTextColor(mContext.getResources().getColor(R.color.c0));
						}else{		//已点赞
							mImgPrise.setImageResource(R.drawable.icon_prise_normal);
							int priseNum	=	Integer.parseInt(detailBean.getPraiseNum())-1;
							mPriseNum.setText("赞("+priseNum+")");
							detailBean.setIsPraise("0");
							detailBean.setPraiseNum(priseNum+"");
							mPriseNum.setTextColor(mContext.getResources().getColor(R.color.c3));
						}
					} else {
						MyToast.showShort2(mContext, jsonObject.getString("description"));
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				MyToast.showShort2(mContext, error);
			}
		};
		HttpContent	httpContent		=	new HttpContent(mContext,result);
		// The pre-tap status is sent as-is, together with the post id and "0".
		httpContent.postHttp(Parameters.getPrise(invitationId,status,"0"));
	}


	/**
	 * 回复
	 */
	public void sendReply(String replyToId , String replyToName, String replyParent, String replyContent) {
		HttpContent.HttpostResult result	=	new HttpContent.HttpostResult() {
			@Override
			public void onStart() {}
			@Override
			public void onLoading() {}

			@Override
			public void onSuccess(String text) {
				try {
					JSONObject jsonObject = new JSONObject(text);
					if (jsonObject.getInt("errorCode") == 0) {
						mEt.setText("");
						// On success, clears the input and reloads page 1 through onRefresh so
						// that the new reply appears.
						onRefresh();
					} else {
						MyToast.showShort2(mContext, jsonObject.getString("description"));
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				MyToast.showShort2(mContext, error);
			}
		};
		HttpContent	httpContent		=	new HttpContent(mContext,result);
		httpContent.postHttp(Parameters.invitationReplay(replyToId,replyToName,replyParent,replyContent));
	}

	/**
	 * 举报留言
	 */
	public void report(String postId, String replyId) {
		HttpContent.HttpostResult result	=	new HttpContent.HttpostResult() {
			@Override
			public void onStart() {}
			@Override
			public void onLoading() {
				// Shows the loading indicator; cancel() dismisses it on both success and failure.
				loading();
			}

			@Override
			public void onSuccess(String text) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(text);
					if (jsonObject.getInt("errorCode") == 0) {

						MyToast.showShort(mContext, "举报成功~");
					} else {
						MyToast.showShort2(mContext, jsonObject.getString("description"));
					}
				}catch (JSONException e){
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(String error) {
				MyToast.showShort2(mContext, error);
				cancel();
			}
		};
		HttpContent	httpContent		=	new HttpContent(mContext,result);
		httpContent.postHttp(Parameters.getReport(postId, replyId));
	}





	@Override
	public void onRefresh() {
		// Resets to page 1 without touching isLoadingMore, so the callback replaces the list while
		// that flag is false.
		pageIndex = 1;
		loadReplies();
	}

	@Override
	public void onLoadMore() {
		// Advances the page before the request; loadReplies' failure paths step it back.
		pageIndex++;
		isLoadingMore = true;
		loadReplies();
	}

	@Override
	public void onDelete(int position) {}
}
