/*
 * Shows the user's paged list of circle messages with their coin totals, and launches
 * CircleMessage for a result to create or edit one. onActivityCreated binds the views and fires
 * two independent posts: getMyConis fills the sent-count and balance labels and stores the coin
 * figures every launch passes on, and getPages loads page number page of rows items into list.
 * Pull-to-refresh resets page to 1 and reloads both, while load-more increments page and fetches
 * only the list. update, cancale, add and changeallcoins apply a returned Intent to list or the
 * coin fields; update and cancale act on onclickPostion, which only the item listeners set.
 */
package com.lanlatix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.MyRecyclerViewCricleSendMessageAdapter;
import com.lanlatix.bean.CricleMessageModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView4;
import com.evmetro.activity.CircleMessage;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleMessageFragment extends BaseFragment implements
		View.OnClickListener {
	private PullLoadMoreRecyclerView4 mPullLoadMoreRecyclerView;
	private MyRecyclerViewCricleSendMessageAdapter mRecyclerViewAdapter;
	private Context mContext;
	/**
	 * 1-based page counter: getPages sends it, onLoadMore advances it, and failed loads step it
	 * back.
	 */
	private int page = 1;
	private int rows = 10;
	private List<CricleMessageModel> list = new ArrayList<>();
	private Button mButtonSend;
	private RelativeLayout mRelaNoSend;
	private TextView mTextSendCons;// 发送数量
	private TextView mTextSendYuE;// 总余额
	private int allcoins;
	/**
	 * Row index recorded by the item listeners before launching CircleMessage; update and cancale
	 * later edit the row at this index.
	 */
	private int onclickPostion;
	private int sendcoins = 0;// 可发布
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.fragment_circle_message, container, false);
		setTitle(view, "圈发消息");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		
		TextView btn = (TextView) getView().findViewById(R.id.btn_send);
		btn.setOnClickListener(this);
		
		mTextSendCons = (TextView) getView().findViewById(R.id.yesterdayconis);
		mTextSendYuE = (TextView) getView().findViewById(R.id.totleconis);
		mRelaNoSend = (RelativeLayout) getView()
				.findViewById(R.id.nocriclesend);
		mButtonSend = (Button) getView().findViewById(R.id.exit);
		mButtonSend.setOnClickListener(CircleMessageFragment.this);
		mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView4) getView()
				.findViewById(R.id.pullLoadMoreRecyclerView);

		// Shows the refresh spinner up front; getPages turns it off on both success and failure.
		mPullLoadMoreRecyclerView.setRefreshing(true);
		mPullLoadMoreRecyclerView.setLinearLayout();
		mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
		mRecyclerViewAdapter = new MyRecyclerViewCricleSendMessageAdapter(
				mPullLoadMoreRecyclerView, list);
		mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
		mPullLoadMoreRecyclerView.setClose(mRecyclerViewAdapter);
		mRecyclerViewAdapter
				.setDeleteLister(new MyRecyclerViewCricleSendMessageAdapter.IonSlidingViewClickListener() {

					@Override
					public void onItemClick(View view, int position) {
						// Stored so a later update or cancale targets this row; the row's ad id
						// goes out under "id".
						onclickPostion = position;
						Intent in = new Intent();
						in.putExtra("id", list.get(position).getAdId());
						in.putExtra("keyong", sendcoins);
						in.putExtra("zong", allcoins);
						in.setClass(mContext, CircleMessage.class);
						startActivityForResult(in, 1001);

					}

					@Override
					public void onDeleteBtnCilck(View view, int position) {
						// Closes the open swipe menu first, then launches the same screen with the
						// row's text under "context" instead of its id.
						onclickPostion = position;
						mRecyclerViewAdapter.closeMenu();
						Intent in = new Intent();
						in.putExtra("context", list.get(position).getContext());
						in.putExtra("keyong", sendcoins);
						in.putExtra("zong", allcoins);
						in.setClass(mContext, CircleMessage.class);
						startActivityForResult(in, 1001);

					}
				});

		getMyConis();
		getPages();
	}

	class PullLoadMoreListener implements PullLoadMoreRecyclerView4.PullLoadMoreListener {

		@Override
		public void onRefresh() {
			// Re-enables load-more, which an empty later page switches off, before reloading from
			// the first page.
			mPullLoadMoreRecyclerView.setHasMore(true);
			page = 1;
			getMyConis();
			getPages();
		}

		@Override
		public void onDelete(int postion) {
		}

		@Override
		public void onLoadMore() {
			// Advanced before the request; getPages steps it back on failure so the next pull
			// retries the same page, e.g. page 2 becomes 3 and returns to 2 if the post fails.
			page++;
			getPages();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 发布
		case R.id.btn_send:
		// Both buttons launch CircleMessage with only the coin figures and no row data.
		case R.id.exit:
			Intent in = new Intent();
			in.putExtra("keyong", sendcoins);
			in.putExtra("zong", allcoins);
			in.setClass(getActivity(), CircleMessage.class);
			startActivityForResult(in, 1001);
			break;

		default:
			break;
		}
	}

	protected void getMyConis() {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onSuccess(String jsonresult) {
				try {

					JSONObject jsonObject = new JSONObject(jsonresult);
					// On any other code nothing is updated; a missing key throws and stops the
					// updates at that point.
					if (jsonObject.getInt("errorCode") == 0) {
						String scopSendingCount = jsonObject.getString("scopSendingCount");
						mTextSendCons.setText(scopSendingCount);
						allcoins = jsonObject.getInt("balance");
						mTextSendYuE.setText(allcoins + "");
						sendcoins = jsonObject.getInt("availableDeposit");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
			}
		};

		new HttpContent(mContext, hp).postHttp(Parameters.getAllConis(Params
				.getMessage(mContext).getUserId()));

	}

	protected void getPages(){
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				// Both spinners are stopped before parsing, so they end even when the response
				// cannot be read.
				mPullLoadMoreRecyclerView.setRefreshing(false);
				mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					if (jsonObject.getInt("errorCode") == 0) {
						try {
							JSONArray jsonArray= jsonObject.getJSONArray("scopeSendingList");
							if(jsonArray.length()!=0){
								List<CricleMessageModel> models = JSON.parseArray(
										jsonArray.toString(), CricleMessageModel.class);
								// Only a first page replaces the current rows; later pages append,
								// so a refresh does not duplicate rows.
								if (page == 1 && list.size() != 0) {
									list.clear();
								}
								list = Params.addList(list, models);
								mRecyclerViewAdapter.notifyDataSetChanged();
								
								mRelaNoSend.setVisibility(View.GONE);
								mButtonSend.setVisibility(View.VISIBLE);
								mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
							}else {
								// An empty later page means the end was reached, so load-more is
								// switched off; an empty first page means there are no messages,
								// so the empty view replaces the list and footer button.
								if(page!=1){
									mPullLoadMoreRecyclerView.setHasMore(false);
								}else {
									mPullLoadMoreRecyclerView.setVisibility(View.GONE);
									mRelaNoSend.setVisibility(View.VISIBLE);
									mButtonSend.setVisibility(View.GONE);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (page != 1) {
								page--;
							}
						}
					} else if (page != 1) {
						page--;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (page != 1) {
						page--;
					}
				}
			}

			@Override
			public void onFailure(String message) {
				mPullLoadMoreRecyclerView.setRefreshing(false);
				mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
				// Page 1 is never decremented, so the counter stays at least 1.
				if (page != 1) {
					page--;
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
			}
		};

		new HttpContent(mContext, hp).postHttp(Parameters.getAllSendmessage(
				Params.getMessage(mContext).getUserId(), page, rows));
	}
	// 修改
	public void update(Intent in) {
		// Precondition: onclickPostion must still index the clicked row; add inserts at index 0,
		// which shifts every later row by one.
		CricleMessageModel model = list.get(onclickPostion);
		model.setAdId(in.getStringExtra("adId"));
		model.setContext(in.getStringExtra("context"));
		model.setPlanStartTime(in.getStringExtra("planStartTime"));
		model.setPlanEndTime(in.getStringExtra("planEndTime"));
		model.setExpectedPrice(in.getStringExtra("expectedPrice"));
		model.setLongitude(in.getStringExtra("longitude"));
		model.setLatitude(in.getStringExtra("latitude"));
		model.setScope(in.getStringExtra("scope"));
		mRecyclerViewAdapter.notityData(list);
	}

	public void cancale(Intent in) {
		CricleMessageModel model = list.get(onclickPostion);
		model.setAdId(in.getStringExtra("adId"));
		// Only the ad id and the status string "2" change; the rest of the row is kept.
		model.setStatus("2");
		mRecyclerViewAdapter.notityData(list);
	}

	public void add(Intent in) {
		CricleMessageModel model = new CricleMessageModel();
		model.setAdId(in.getStringExtra("adId"));
		model.setContext(in.getStringExtra("context"));
		model.setPlanStartTime(in.getStringExtra("planStartTime"));
		model.setPlanEndTime(in.getStringExtra("planEndTime"));
		model.setExpectedPrice(in.getStringExtra("expectedPrice"));
		model.setLongitude(in.getStringExtra("longitude"));
		model.setLatitude(in.getStringExtra("latitude"));
		model.setScope(in.getStringExtra("scope"));
		// New rows start with status "0" and go to the top, and the empty view is hidden because
		// the list now has at least one row.
		model.setStatus("0");
		list.add(0, model);
		mRelaNoSend.setVisibility(View.GONE);
		mButtonSend.setVisibility(View.VISIBLE);
		mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
		mRecyclerViewAdapter.notityData(list);
	}

	// 更新余额和可发布圈币
	public void changeallcoins(Intent intent) {
		// Missing extras default to 0 for both coin fields.
		int all = intent.getIntExtra("allcoins", 0);
		sendcoins = intent.getIntExtra("keyong", 0);
		allcoins = all;
		// The label exists only after onActivityCreated. Before that, only the coin fields are stored.
		if (mTextSendYuE != null) {
			mTextSendYuE.setText(all + "");
		}
	}

}
