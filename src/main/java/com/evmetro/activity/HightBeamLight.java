/*
 * Lists the devices bound to the current user and opens HighLight for the tapped one. loadDevices
 * posts getbind with the user id; a successful, non-empty deviceListMap is parsed into lightList
 * and handed to the adapter, and a failure shows a retry view that calls loadDevices again. A tap
 * records selectedPosition and starts HighLight with that device's sn. The "Type" it returns
 * updates that row's lightType and refreshes the list. On create it also asks CarMoService to
 * fetch model data when CarMo has no car list.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.MyRecyclerViewHightBeamAdapter;
import com.lanlatix.application.CarMo;
import com.lanlatix.bean.LightModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.CarMoService;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.SwipeBackActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择远光灯提醒的设备
 */
public class HightBeamLight extends SwipeBackActivity {
	Context context;
	/**
	 * lightList is null until the first successful load, so the adapter is built with null and
	 * gets the real list through notityData.
	 */
	@ViewInject(R.id.recyclerview) RecyclerView recyclerView; List<LightModel> lightList;
	private MyRecyclerViewHightBeamAdapter adapter;
	/**
	 * Remembers which row opened HighLight, so the returned type is applied to that row.
	 */
	private LinearLayoutManager layoutManager; int selectedPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.light);
		context = this;
		setTitle("选择设备");
		finishThisActivity();
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		adapter = new MyRecyclerViewHightBeamAdapter(lightList);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				selectedPosition = postion;
				Intent i = new Intent(context, HighLight.class);
				i.putExtra("sn", lightList.get(postion).getSn());
				startActivityForResult(i, 0);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		});
		loadDevices();
		// The model data is fetched only when CarMo's car list is still null.
		if (CarMo.getCarMo().getListCar() == null)
			new CarMoService(context).getModelMessage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Data is null when HighLight finishes without setting a result; on a successful update it
		// returns result code 0 with a "Type" extra of "1" or "0".
		if (null != data) {
			// 获取到要改变的类型，改变具体的item显示的开关闭
			String Type = data.getStringExtra("Type");
			LightModel model = lightList.get(selectedPosition);
			// Type "0" on a model whose lightType is 1 sets it to 0; the list is refreshed in
			// either case.
			if (model.getLightType() != Integer.parseInt(Type))
				model.setLightType(Integer.parseInt(Type));
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载绑定的设备
	 */
	private void loadDevices() {
		HttpContent.HttpostResult h = new HttpContent.HttpostResult() {
			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String result) {
				dismissView();
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getInt("errorCode") == 0) {

						JSONArray deviceListMap = jsonObject
								.getJSONArray("deviceListMap");

						// An empty array leaves the previous list and the adapter as they were.
						if (deviceListMap.length() != 0) {

							lightList = JSON.parseArray(
									deviceListMap.toString(), LightModel.class);
							adapter.notityData(lightList);

						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}

			@Override
			public void onFailure(String failureInfo) {
				cancel(failureInfo);
				showRetryView();
			}

			@Override
			public void onStart() {
			}
		};
		HttpContent h2 = new HttpContent(context, h);
		h2.postHttp(Parameters.getbind(Params.getMessage(context).getUserId()));
	}

	/**
	 * 请求失败时显示重试界面
	 */
	public void showRetryView() {
		// The retry button removes the overlay and then runs loadDevices again, which can show the
		// overlay once more if that load also fails.
		View view = showRelyViewOnClick();
		view.findViewById(R.id.relyload).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissView();
						loadDevices();
					}
				});
	}

	@Override
	public void widgetClick(View v) {

	}

}
