/*
 * Offers a list of play frequencies and returns the chosen one. onCreate builds eleven labels,
 * passes the caller's current choice from the "way" string extra to the adapter, and on an item
 * click converts the label back to a numeric code. It returns that code as an int "way" extra with
 * result code 1.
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

import com.lanlatix.adapter.PutInWayAdapter;
import com.lanlatix.view.SwipeBackActivity;
import com.utils.CommonUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 投放方式
 * 
 */
public class PutInWayActivity extends SwipeBackActivity {

	Context context;
	@ViewInject(R.id.activity_put_recycler)
	RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	ArrayList<String> wayLabels = new ArrayList<String>();
	PutInWayAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_put_in_waylist);
		finishThisActivity();
		context = this;
		setTitle("投放方式");
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Value 0 becomes the auto label and 1 to 10 become per-five-minute counts, for example 3
		// gives "每5分钟播放3次".
		String[] values = "0,1,2,3,4,5,6,7,8,9,10".split(",");
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals("0")) {
				wayLabels.add("自动分配");
			} else {
				wayLabels.add("每5分钟播放" + values[i] + "次");
			}
		}	
		// The "way" extra must be a numeric string; Integer.parseInt throws on null or non-digits.
		adapter = new PutInWayAdapter(this, wayLabels, Integer.parseInt(getIntent().getStringExtra("way")));
		recyclerView.setAdapter(adapter);
		adapter.setItemOnClickInterface(new PutInWayAdapter.ItemOnClickInterface() {
			
			@Override
			public void itemOnClick(int pos, String content) {
				Intent intent = new Intent();
				// The result is an int extra even though the input was a string, so the caller
				// must read it as an int.
				intent.putExtra("way", Integer.parseInt(CommonUtils.playFrequencyCode(content)));
				setResult(1, intent);
				finish();
			}
		});
	}

	@Override
	public void widgetClick(View v) {

	}
}
