/*
 * Shows a read-only list of content entries with their start times. The launching intent gives a
 * count in "contentSize" and then numbered "contentN" and "timeN" string extras, which are paired
 * by index and passed to a PlayAdAdapter in a vertical RecyclerView.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatix.adapter.PlayAdAdapter;
import com.lanlatix.view.SwipeBackActivity;

import java.util.ArrayList;

/**
 * 播放预览
 * 
 */
public class Preview extends SwipeBackActivity {

	Context context;
	PlayAdAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		setTitle("播放预览");
		finishThisActivity();
		context = this;
		RecyclerView recycler = (RecyclerView) findViewById(R.id.activity_preview_recycler);
		recycler.setLayoutManager(new LinearLayoutManager(this));
		ArrayList<String> photo_paths = new ArrayList<String>();
		ArrayList<String> photo_starttimes = new ArrayList<String>();
		Intent intent = getIntent();
		int size = intent.getIntExtra("contentSize", 0);
		// For example, a size of 2 reads content0, time0, content1 and time1; a missing extra adds
		// null at that position.
		for (int i = 0; i < size; i++) {
			String path = intent.getStringExtra("content" + i);
			String time = intent.getStringExtra("time" + i);
			photo_paths.add(path);
			photo_starttimes.add(time);
		}	
		adapter = new PlayAdAdapter(context, photo_paths, photo_starttimes);
		recycler.setAdapter(adapter);
	}
	/**
	 * Left empty, so the back key does not close this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
	@Override
	public void widgetClick(View v) {
		
	}


}
