/*
 * Lists twelve way options as labelled rows and returns the one the user taps. The incoming "way"
 * extra is converted by CommonUtils.effectCode into the preselected index and is also given to the
 * adapter as its switch string. A tap puts the row's name into "way", sets result code 2 and
 * finishes.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatix.adapter.PutInWayAdapter;
import com.lanlatix.view.SwipeBackActivity;
import com.utils.CommonUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class SwitchWayActivity extends SwipeBackActivity {
	Context context;
	PutInWayAdapter adapter;
	private LinearLayoutManager layoutManager;
	ArrayList<String> wayList = new ArrayList<String>();
	@ViewInject(R.id.activity_put_recycler)
	RecyclerView recyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_put_in_waylist);
		finishThisActivity();
		swipeBackLayout.setEnablePullToBack(false);
		context = this;
		setTitle("切换方式");
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// Codes 0 through 11 become display labels in list order, so a row's position equals its
		// code.
		String[] ways = "0,1,2,3,4,5,6,7,8,9,10,11".split(",");
		for (int i = 0; i < ways.length; i++) {
			wayList.add(CommonUtils.effectLabel(ways[i]));
		}

		adapter = new PutInWayAdapter(this, wayList,
				Integer.parseInt(CommonUtils.effectCode(getIntent().getStringExtra(
						"way"))));
		recyclerView.setAdapter(adapter);
		adapter.setSwtichStr(getIntent().getStringExtra("way"));
		adapter.setItemOnClickInterface(new PutInWayAdapter.ItemOnClickInterface() {

			@Override
			public void itemOnClick(int position, String name) {
				Intent intent = new Intent();
				intent.putExtra("way", name);
				// Callers read the chosen name by checking for result code 2, not RESULT_OK.
				SwitchWayActivity.this.setResult(2, intent);
				SwitchWayActivity.this.finish();
			}
		});

	}

	@Override
	public void widgetClick(View v) {

	}

}
