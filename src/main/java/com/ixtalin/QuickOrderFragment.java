/*
 * Lists the quick phrases fetched page by page from the server in a pull-to-refresh, load-more
 * list. Tapping a row sends its text with phraseType "2", using the injected SeekBarTime and
 * reporting success to OrderMessageSuccess. The row's swipe action instead saves the text to the
 * user's own phrases. A successful save sets `isresh`, which callers read with getMyduanyu and
 * reset with setMyduanyu. `page` is advanced by load-more, reset by refresh and rolled back when a
 * request fails.
 */
package com.ixtalin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView2;
import com.lanlatix.service.OrderMessageSuccess;
import com.lanlatix.service.SeekBarTime;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.Phrase;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickOrderFragment extends MessageFragement {
	Phrase p;
	private String title;
	String phraseID = "0";
	/**
	 * Sent with every message from this list. phraseID is never changed from "0" here.
	 */
	String phraseType = "2";
	Context mContext;
	private PullLoadMoreRecyclerView2 mPullLoadMoreRecyclerView;
	private SlidingRecyclerQuickOrderViewAdapter mRecyclerViewAdapter;
	List<MyQuickOrder> list = new ArrayList<MyQuickOrder>();
	private OrderMessageSuccess mOrderMessageSuccess;
	int page = 1;
	int rows = 10;
	private SeekBarTime mSeekBarTime;
	// Set once a phrase has been saved to the user's own phrases
	public boolean isresh = false;

	@Override
	protected int contentViewLayoutId() {
		return R.layout.quickorder;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView2) getView()
				.findViewById(R.id.pullLoadMoreRecyclerView);
		mPullLoadMoreRecyclerView.setRefreshing(true);
		mPullLoadMoreRecyclerView.setLinearLayout();
		mPullLoadMoreRecyclerView
				.setOnPullLoadMoreListener(new PullLoadMoreListener());
		mRecyclerViewAdapter = new SlidingRecyclerQuickOrderViewAdapter(
				mContext, list, mPullLoadMoreRecyclerView);
		mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
		mPullLoadMoreRecyclerView.setClose(mRecyclerViewAdapter);
		mRecyclerViewAdapter
				.setDeleteLister(new SlidingRecyclerQuickOrderViewAdapter.IonSlidingViewClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// Only the title is taken from the row, so phraseID stays "0" in the
						// request.
						title = list.get(position).getDispValue();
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
					public void onDeleteBtnCilck(View view, int position) {
						// Although the callback is named for delete, it saves the row's text as a
						// new phrase of the user's own.
						save(list.get(position).getDispValue());
					}

				});
		getCardList();
	}

	private void save(String content) {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					MyToast.showShort(mContext,
							jsonObject.getString("description"));
					// The description is shown for any code. Only errorCode 0 sets the flag and
					// closes the open swipe menu.
					if (jsonObject.getInt("errorCode") == 0) {
						isresh = true;
						mRecyclerViewAdapter.closeMenu();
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
				MyToast.showShort(mContext, message);
				cancel();
			}
		};
		HttpContent k = new HttpContent(mContext, hp);
		// Posts the user ID and the phrase text.
		k.postHttp(Parameters.saveMyOrder(Params.getMessage(mContext)
				.getUserId(), content));
	}

	private void getCardList() {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				mPullLoadMoreRecyclerView.setRefreshing(false);
				mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
				try {
					JSONObject j = new JSONObject(jsonresult);
					// The rows come from the "dictListMap" array, not "phraseList".
					JSONArray jsonArray = j.getJSONArray("dictListMap");
					if (jsonArray.length() != 0) {
						List<MyQuickOrder> k = JSON.parseArray(
								jsonArray.toString(), MyQuickOrder.class);
						// Page 1 replaces the list and later pages append to it. The size check
						// only skips clearing a list that is already empty. An empty page 1 leaves
						// the list as it was, because this list has no empty view.
						if (page == 1 && list.size() != 0)
							list.clear();
						list = Params.addList(list, k);
						mRecyclerViewAdapter.notifyDataSetChanged();
					} else {
						// An empty later page turns off load-more until the next refresh.
						if (page != 1) {
							mPullLoadMoreRecyclerView.setHasMore(false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Rolls back the load-more increment so the failed page is requested again.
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
				// Shows the error, stops both indicators and, past page 1, steps `page` back.
				MyToast.showShort(getActivity(), message);
				mPullLoadMoreRecyclerView.setRefreshing(false);
				mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
				if (page != 1) {
					page--;
				}
			}
		};
		HttpContent k = new HttpContent(mContext, hp);
		// This request takes only the paging values, with no user ID.
		k.postHttp(Parameters.QuickOrder(page, rows));
	}

	private void sendMessage(String time, int state, String palystatus) {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					MyToast.showShort2(mContext,
							jsonObject.getString("description"));
					int code = jsonObject.getInt("errorCode");
					// Both errorCode 0 and 10 count as sent and pass the title to the listener.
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
				MyToast.showShort2(mContext, message);
				cancel();
			}
		};
		HttpContent k = new HttpContent(mContext, hp);
		k.postHttp(Parameters.SendMessageSingle(Params.getMessage(mContext)
				.getUserId(), title, time, state, phraseID, phraseType,
				palystatus));
	}

	class PullLoadMoreListener implements
			PullLoadMoreRecyclerView2.PullLoadMoreListener {

		@Override
		public void onRefresh() {
			// Turns load-more back on and restarts from page 1.
			mPullLoadMoreRecyclerView.setHasMore(true);
			page = 1;
			getCardList();
		}

		@Override
		public void onLoadMore() {
			// The page is advanced before the request and decremented again if it fails.
			page++;
			getCardList();
		}

		/**
		 * Required by the listener interface; it does nothing in this list.
		 */
		@Override
		public void onDelete(int postion) {
		}
	}

	/**
	 * Lets a caller clear the saved flag after it has reacted to it.
	 */
	public void setMyduanyu(boolean b) {
		isresh = b;
	}

	/**
	 * Returns true once a save has succeeded and the flag has not yet been cleared.
	 */
	public boolean getMyduanyu() {
		return isresh;
	}

	public void setBarTime(SeekBarTime s) {
		mSeekBarTime = s;
	}

	public void setOrderMessageSuccess(OrderMessageSuccess o) {
		mOrderMessageSuccess = o;
	}
}
