/*
 * Android screen offering two entries for the user's car: the current location, and the driving
 * track of a bound device. When the screen is created, it posts a request for the user's bound
 * devices. The success callback replaces bindList with the parsed BindModel entries, or shows the
 * server's description as a toast. Taps on the two layouts arrive in widgetClick. The track entry
 * only opens once bindList holds at least one device, so tapping it before the response arrives,
 * or when the user has no devices, does nothing.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.BindModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationLines extends SwipeBackActivity{

	/**
	 * Starts empty and is replaced only by a successful, non-empty response; widgetClick reads its
	 * size to decide whether the track screen may open.
	 */
	List<BindModel> bindList = new ArrayList<BindModel>();
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationlines);
		setTitle("定位和轨迹");
		context = this;
		finishThisActivity();
		RelativeLayout carLocation = (RelativeLayout) findViewById(R.id.carlocation);
		carLocation.setOnClickListener(this);
		RelativeLayout carLines = (RelativeLayout) findViewById(R.id.carlines);
		carLines.setOnClickListener(this);
		loadBindList();
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.carlocation:
			Intent carLocation = new Intent(this, MyCarLoaction.class);
			startActivity(carLocation);
			break;
		case R.id.carlines:
			// Without this guard, get(0) below would throw on an empty list, which is what the
			// list holds before loading finishes or when the user has no bound devices.
			if (bindList.size() != 0) {
				Intent lines = new Intent();
				// The whole list is sent along with the first device's sn and plate as the initial
				// selection; the cast is needed because putExtra has no List overload.
				lines.putExtra("list", (Serializable) bindList);
				lines.putExtra("sn", bindList.get(0).getSn());
				lines.putExtra("plate", bindList.get(0).getPlateCode());
				lines.setClass(context, CarLine.class);
				startActivity(lines);
			}
			break;
		}
	}

	private void loadBindList() {
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String str) {
				// Paired with loading() in onLoading, and called before parsing so it runs even
				// when parsing fails.
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(str);
					int errorCode = jsonObject.getInt("errorCode");
					if (errorCode == 0) {
						JSONArray jsonArray = jsonObject
								.getJSONArray("deviceListMap");
						// An empty array leaves the current list untouched, so the track entry
						// stays inert.
						if (jsonArray.length() != 0) {
							bindList = JSON.parseArray(jsonArray.toString(),
									BindModel.class);
						}
					} else {
						String reason = jsonObject.getString("description");
						MyToast.showShort(context, reason);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(String str) {
				cancel(str);
			}

			@Override
			public void onLoading() {
				loading();
			}
		};
		// The request is built from the user id stored in Params, and the callbacks above handle
		// its result.
		new HttpContent(context, result).postHttp(Parameters.getbind(Params
				.getMessage(context).getUserId()));
	}

}
