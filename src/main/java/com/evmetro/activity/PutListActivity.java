/*
 * Shows the entries of one batch in a single list for one status, fetched with one POST request,
 * and lets the user request a bill for the batch. setupList reads the status and batch number from
 * the launching intent, picks the title from the status and calls loadList. The success callback
 * of loadList fills the adapter or reveals the empty-data view. When the status is "1", the
 * adapter is told to show its bill control. A click on that control comes back through onItemClick
 * to applyBill, which on success opens Invoice with the batch number and the amount the server
 * returns.
 */
package com.evmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.circleAdapter.PutListAdapter;
import com.lanlatix.bean.CirclePlanBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class PutListActivity extends SwipeBackActivity implements PutListAdapter.GetBillClickListener{

	@ViewInject(R.id.activity_put_list_recycler)
	RecyclerView recyclerView;
	@ViewInject(R.id.activity_put_list_no_data)
	TextView noDataView;

	private PutListAdapter adapter;
	private String scopeBatchNo;
	private String scopeStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_put_list);
		setTitle("");
		finishThisActivity();
		setupList();
	}

	private void setupList() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new PutListAdapter(this);
		recyclerView.setAdapter(adapter);
		// The scopeStatus extra must be present: equals is called on it directly here and in
		// loadList's callback, so a missing extra throws a NullPointerException.
		scopeStatus = getIntent().getStringExtra("scopeStatus");
		scopeBatchNo = getIntent().getStringExtra("scopeBatchNo");
		// Status codes "0", "1" and "2" each get their own title, and any other value falls
		// through to the last one.
		if(scopeStatus.equals("0")){
			setTitle("待投放列表");
		}else if(scopeStatus.equals("1")){
			setTitle("已投放列表");
		}else if(scopeStatus.equals("2")){
			setTitle("已取消列表");
		}else{
			setTitle("正投放列表");
		}
		loadList();
		adapter.setGetBillClickListener(this);
	}
	@Override
	public void widgetClick(View v) {

	}

	public void loadList(){
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}
			@Override
			public void onLoading() {
				loading();
			}
			@Override
			public void onSuccess(String t) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(t);
					// A non-zero errorCode shows the server's description as a toast and leaves
					// the list untouched. A malformed body only prints the stack trace, and the
					// empty view stays hidden.
					if(jsonObject.getInt("errorCode") == 0){
						JSONArray jsonArray = jsonObject.getJSONArray("scopeInfo");
						if(jsonArray.length() > 0){
							// fastjson re-parses the array's JSON text into beans. The cast
							// assumes parseArray hands back an ArrayList.
							ArrayList<CirclePlanBean> list = (ArrayList<CirclePlanBean>)JSON.parseArray(jsonArray.toString(), CirclePlanBean.class);
							adapter.addAllData(list);
							// The bill control is enabled on the adapter only for the status-"1"
							// list.
							if(scopeStatus.equals("1")){
								adapter.addItem(list.get(0));
								adapter.setShowGetBill(true);
							}
						}else{
							noDataView.setVisibility(View.VISIBLE);
						}
					}else{
						MyToast.showShort2(PutListActivity.this, jsonObject.getString("description"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String strMsg) {
				cancel(strMsg);
			}
		};
		new HttpContent(this, result).postHttp(Parameters.particulars(scopeStatus, scopeBatchNo));
	}
	
	public void applyBill(){
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}
			@Override
			public void onLoading() {
				loading();
			}
			@Override
			public void onSuccess(String t) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(t);
					if(jsonObject.getInt("errorCode") == 0){
						Intent intent = new Intent(PutListActivity.this, Invoice.class);
						intent.putExtra("id", scopeBatchNo);
						// The amount given to Invoice is the response field named filesize, read
						// as a string. The batch number travels as the id extra.
						intent.putExtra("money", jsonObject.getString("filesize"));
						startActivity(intent);
					}else{
						MyToast.showShort2(PutListActivity.this, jsonObject.getString("description"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(String strMsg) {
				cancel(strMsg);
			}
		};
		new HttpContent(this, result).postHttp(Parameters.applyBill(scopeBatchNo));
	}

	@Override
	public void onItemClick() {
		applyBill();
	}
}
