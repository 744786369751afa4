/*
 * Shows the user's own saved phrases in a pull-to-refresh list that loads more pages as the user
 * scrolls, and lets them send, edit or delete each one. getCardList posts the current `page` with
 * 10 `rows` and fills `list`, which the adapter is built over. Refresh and load-more change `page`
 * before the request, and the response callbacks either keep it or roll it back. Tapping a row
 * sends its text using values from the injected SeekBarTime, so setBarTime must be called before
 * any tap. A success is passed to the OrderMessageSuccess set through setOrderMessageSuccess.
 * Delete posts the row's ID and removes the row only when the server reports errorCode 0.
 */
package com.ixtalin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView3;
import com.lanlatix.service.OrderMessageSuccess;
import com.lanlatix.service.SeekBarTime;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.Phrase;
import com.evmetro.activity.R;
import com.evmetro.activity.SaveQuickMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderFragement extends MessageFragement {
	Phrase p;
	private String title;
	String phraseID = "0";
	String phraseType = "1";
	Context mContext;
	private PullLoadMoreRecyclerView3 mPullLoadMoreRecyclerView;
	SlidingRecyclerViewAdapter mSlidingRecyclerViewAdapter;
	List<MyQuickOrder> list = new ArrayList<MyQuickOrder>();
	int page = 1;
	int rows = 10;
	/**
	 * Row index stored by the edit and delete actions, so that the delete response can remove the
	 * right row. Only the most recent position is kept.
	 */
	int deletepostion;
	private SeekBarTime mSeekBarTime;
	private OrderMessageSuccess mOrderMessageSuccess;

	@Override
	protected int contentViewLayoutId() {
		return R.layout.myorder;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView3) getView()
				.findViewById(R.id.pullLoadMoreRecyclerView);
		// The spinner is shown for the first load and turned off in both getCardList callbacks.
		mPullLoadMoreRecyclerView.setRefreshing(true);
		mPullLoadMoreRecyclerView.setLinearLayout();
		mPullLoadMoreRecyclerView
				.setOnPullLoadMoreListener(new PullLoadMoreListener());
		mSlidingRecyclerViewAdapter = new SlidingRecyclerViewAdapter(mContext,
				list, mPullLoadMoreRecyclerView);
		mPullLoadMoreRecyclerView.setClose(mSlidingRecyclerViewAdapter);
		mSlidingRecyclerViewAdapter
				.setDeleteLister(new SlidingRecyclerViewAdapter.IonSlidingViewClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						title = list.get(position).getDispValue();
						// title and phraseID are kept in fields because sendMessage reads them
						// rather than taking them as arguments.
						phraseID = list.get(position).getID();
						// A device type of "0" means no device is bound yet
						if (!"0".equals(Params.getMessage(mContext)
								.getDeviceType())) {
							sendMessage(mSeekBarTime.getBarTime(),
									mSeekBarTime.getState(),
									mSeekBarTime.getPalyState());
						} else {
							MyToast.showShort(mContext,
									"您还没绑定设备,不能发消息哦.请到个人中心绑定设备.");
						}

					}

					@Override
					public void onUpdateClick(View view, int position) {
						// Remembers the edited row and opens SaveQuickMessage with its ID and
						// text, using request code 0.
						deletepostion = position;
						Intent in = new Intent();
						in.putExtra("id", list.get(position).getID());
						in.putExtra("con", list.get(position).getDispValue());
						in.setClass(mContext, SaveQuickMessage.class);
						startActivityForResult(in, 0);
					}

					@Override
					public void onDeleteBtnCilck(View view, int position) {
						deletepostion = position;
						deletemessage(view, list.get(position).getID());
					}
				});
		mPullLoadMoreRecyclerView.setAdapter(mSlidingRecyclerViewAdapter);
		getCardList();
	}

	private void getCardList() {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				// Both indicators are cleared before parsing, so they stop even when the JSON
				// turns out to be bad.
				mPullLoadMoreRecyclerView.setRefreshing(false);
				mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
				try {
					JSONObject j = new JSONObject(jsonresult);
					JSONArray jsonArray = j.getJSONArray("phraseList");
					// A non-empty page replaces the list on page 1 and is appended on later pages.
					// An empty page 1 shows the empty view. An empty later page turns off
					// load-more; for example, going from page 2 to 3 and getting no rows leaves
					// `page` at 3 until the next refresh resets it to 1.
					if (jsonArray.length() != 0) {
						List<MyQuickOrder> k = JSON.parseArray(
								jsonArray.toString(), MyQuickOrder.class);
						if (page == 1) {
							dismissView(MyOrderFragement.this);
							list.clear();
						}
						list = Params.addList(list, k);
						mSlidingRecyclerViewAdapter.notifyDataSetChanged();
					} else {
						if (page == 1) {
							showEmptyView(MyOrderFragement.this, "暂无我的短语");
						}
						if (page != 1) {
							mPullLoadMoreRecyclerView.setHasMore(false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Undoes the increment from onLoadMore, so the next load-more asks for the
					// same page again. For example, if page 3 fails, `page` goes back to 2 and the
					// next load-more requests 3.
					if (page != 1) {
						page--;
					}
				}
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onFailure(String message) {
				// The toast is wrapped so that an exception, such as a null getActivity() after
				// detach, cannot stop the indicators below from being reset.
				try {
					MyToast.showShort(getActivity(), message);
				} catch (Exception e) {

				}
				mPullLoadMoreRecyclerView.setRefreshing(false);
				mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
				if (page != 1) {
					page--;
				}
			}
		};
		HttpContent k = new HttpContent(mContext, hp);
		k.postHttp(Parameters.myOrder(Params.getMessage(mContext).getUserId(),
				page, rows));
	}

	private void sendMessage(String time, int state, String play) {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onSuccess(String jsonresult) {
				// cancel() pairs with the loading() call in onLoading.
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					MyToast.showShort2(mContext,
							jsonObject.getString("description"));
					int code = jsonObject.getInt("errorCode");
					// Both errorCode 0 and 10 count as sent and pass the title on. The server's
					// description is shown whatever the code is.
					if (code == 0 || 10 == code)
						mOrderMessageSuccess.setOrderMessage(title);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onFailure(String message) {
				MyToast.showShort2(getActivity(), message);
				cancel();
			}
		};
		HttpContent k = new HttpContent(mContext, hp);
		// Sends the title and phraseID of the last tapped row, with phraseType "1".
		k.postHttp(Parameters.SendMessageSingle(Params.getMessage(mContext)
				.getUserId(), title, time, state, phraseID, phraseType, play));
	}

	public void deletemessage(View view, String Id) {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					// Removes the row at deletepostion as it stands when the response arrives, not
					// the row looked up by Id.
					if (jsonObject.getInt("errorCode") == 0) {
						list.remove(deletepostion);
						mSlidingRecyclerViewAdapter
								.notifyItemRemoved(deletepostion);
						mSlidingRecyclerViewAdapter.closeMenu();
						// Deleting the last row brings back the empty view.
						if (list.size() == 0) {
							showEmptyView(MyOrderFragement.this, "暂无我的短语");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onFailure(String message) {
				cancel();
				MyToast.showShort(getActivity(), message);
			}
		};
		HttpContent k = new HttpContent(mContext, hp);
		k.postHttp(Parameters.DeleteMyAddmessage(Id));
	}

	class PullLoadMoreListener implements PullLoadMoreRecyclerView3.PullLoadMoreListener {

		@Override
		public void onRefresh() {
			// Turns load-more back on, since an empty page may have disabled it, and starts again
			// from page 1.
			mPullLoadMoreRecyclerView.setHasMore(true);
			page = 1;
			getCardList();
		}

		@Override
		public void onLoadMore() {
			// The page is advanced before the request. The failure paths in getCardList decrement
			// it again.
			page++;
			getCardList();

		}
	}

	/**
	 * Does the same as a pull-to-refresh, so callers outside the list can reload it.
	 */
	public void ReshDate() {
		mPullLoadMoreRecyclerView.setHasMore(true);
		page = 1;
		getCardList();
	}

	public void setBarTime(SeekBarTime s) {
		mSeekBarTime = s;
	}

	public void setOrderMessageSuccess(OrderMessageSuccess o) {
		mOrderMessageSuccess = o;
	}
}
