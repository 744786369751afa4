/*
 * Shows a detail screen as one vertical list. initViews seeds a single placeholder row. process
 * requests the detail for the intent's "id" with request code 1. httpOnSuccess parses the response
 * into a FindDetailBean, appends one row per recommended goods item and hands the bean to the
 * adapter. The list entries are empty strings that only set the row count, while the content shown
 * comes from the bean.
 */
package com.evmetro.activity.findAcs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.findAdapter.FindDetailAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.FindDetailBean;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.utils.HttpHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 橱窗详情ac
 */
public class FindDetailAc extends BaseAc {

	@Bind(R.id.ac_find_detail_recycler)
	RecyclerView 					mRecycler;

	private FindDetailAda 			adapter;
	private ArrayList<String> 		dataList		=	new ArrayList<>();

	@Override
	protected void loadLayout() {
		setContentView(R.layout.ac_find_detail);
		setTitle("详情");
		finishThisActivity();
		swipeBackLayout.setEnablePullToBack(false);
	}

	@Override
	protected void initViews() {
		LinearLayoutManager manager	=	new LinearLayoutManager(mContext);
		mRecycler.setLayoutManager(manager);

		// Seeds one row before any response arrives, so the list has an item from the start; later
		// rows are appended after it.
		int size	=	1;
		for (int i = 0; i < size; i++) {
			dataList.add("");
		}
		adapter		=	new FindDetailAda(mContext,dataList);
		mRecycler.setAdapter(adapter);
	}

	@Override
	protected void process() {
		Intent intent	=	getIntent();
		String id		=	intent.getStringExtra("id");
		// Request code 1 is the only code httpOnSuccess acts on.
		HttpHelper.request((Activity) mContext,0,1, Parameters.getFindDetail(id),this);
	}

	@Override
	public void httpOnSuccess(String result, int requestCode) {
		try {
			JSONObject jsonObject	=	new JSONObject(result);
			int code				=	jsonObject.getInt("errorCode");
			// A non-zero errorCode shows the server's description as a toast, and a JSONException
			// is only printed, so the list stays as it was.
			if (code	==	0	){
				if (requestCode	==	1){
					mRecycler.setVisibility(View.VISIBLE);
					FindDetailBean bean	=	JSON.parseObject(result, FindDetailBean.class);
					//推荐商品
					int size	=	bean.getRecommendGoodsInfo().size();
					// Example: three recommended goods grow the list from 1 to 1 + 3 = 4 entries,
					// and these rows are added before the bean is passed to the adapter.
					for (int i = 0; i < size; i++) {
						dataList.add("");
					}
					adapter.setFindDetailBean(bean);
				}
			}else{
				MyToast.showShort(mContext,jsonObject.getString("description"));
			}

		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	@Override
	protected void setAllClick() {}

	@Override
	public void widgetClick(View v) {}


}
