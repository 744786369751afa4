/*
 * Two-tab version of the tab host, embedding InputOrder and QuickOrder as activities through a
 * LocalActivityManager. All setup happens in onCreateView: it sets the page title through the base
 * class, adds both tabs, and colors the selected tab's label. Resume, pause and destroy are
 * forwarded to the manager. Unlike OneFragment, it registers no receivers and has no sure/cancel
 * bar.
 */
package com.lanlatix.fragment;

import android.annotation.SuppressLint;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.generalclass.AppLog;
import com.evmetro.activity.InputOrder;
import com.evmetro.activity.QuickOrder;
import com.evmetro.activity.R;

public class ThreeFragment extends BaseFragment {
	public String tab1 = "tabhost1";
	public String tab2 = "tabhost2";
	private View view;
	TabHost tabHost;
	TabWidget tabWidget;
	LocalActivityManager localActivityManager;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppLog.e("ThreeFragment", "onCreateView");
		view = inflater.inflate(R.layout.three, container, false);
		setTitle(view, "指令速发");
		// findTabView reads from the view field, so it must run after the layout is inflated.
		findTabView();
		localActivityManager = new LocalActivityManager(getActivity(), true);
		// Single-mode manager (true), so only one embedded activity is resumed at a time.
		// dispatchCreate restores embedded state, and setup needs the manager before the
		// Intent-based tabs are added.
		localActivityManager.dispatchCreate(savedInstanceState);
		tabHost.setup(localActivityManager);
		final Intent inputOrderIntent = new Intent();
		inputOrderIntent.setClass(getActivity(), InputOrder.class);
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.title_peson,
				null);
		final TextView t1 = (TextView) v.findViewById(R.id.text1);

		tabHost.addTab(tabHost.newTabSpec(tab1).setIndicator(v)
				.setContent(inputOrderIntent));
		Intent quickOrderIntent = new Intent();
		quickOrderIntent.setClass(getActivity(), QuickOrder.class);
		TabHost.TabSpec quickOrderTab = tabHost.newTabSpec(tab2);
		quickOrderTab.setContent(quickOrderIntent);
		View v2 = LayoutInflater.from(getActivity()).inflate(R.layout.title_car,
				null);
		final TextView t2 = (TextView) v2.findViewById(R.id.text2);
		quickOrderTab.setIndicator(v2);
		tabHost.addTab(quickOrderTab);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				// Any tab id other than tab1 highlights t2; with only two tabs, that means tab2.
				if (tabId.equals(tab1)) {
					t1.setTextColor(Color.parseColor("#ff6b2a"));
					t2.setTextColor(Color.parseColor("#707070"));
				} else {
					t2.setTextColor(Color.parseColor("#ff6b2a"));
					t1.setTextColor(Color.parseColor("#707070"));
				}
			}
		});
		return view;
	}

	public void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
	}

	public void onPause() {
		super.onPause();
		// Passing isFinishing tells the embedded activities whether the pause comes from the host
		// activity finishing.
		localActivityManager.dispatchPause(getActivity().isFinishing());
	}

	public void onDestroyView() {
		// The embedded activities are destroyed before the fragment's own view teardown in super.
		localActivityManager.dispatchDestroy(getActivity().isFinishing());
		super.onDestroyView();
	}

	public void findTabView() {
		tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) view.findViewById(android.R.id.tabs);
	}
}
