/*
 * Hosts three tabs, InputOrder, QuickOrder and MyOrder, as embedded activities in a TabHost run by
 * a LocalActivityManager. It talks to those activities through broadcasts. Its sure button
 * broadcasts "btn" with true, which InputOrder answers by sending, and its cancel button
 * broadcasts "cancal". A received "one" broadcast with hide=true swaps the tab bar for those two
 * buttons, and hide=false restores the tabs. The manager is created in onActivityCreated, so the
 * later resume, pause and destroy forwards depend on that method having run first.
 */
package com.lanlatix.fragment;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lanlatix.service.OneFragametFause;
import com.evmetro.activity.InputOrder;
import com.evmetro.activity.MyOrder;
import com.evmetro.activity.QuickOrder;
import com.evmetro.activity.R;
import com.evmetro.activity.SaveQuickMessage;

public class OneFragment extends Fragment {
	public String tab1 = "tabhost1";
	public String tab2 = "tabhost2";
	public String tab3 = "tabhost3";
	TabHost tabHost;
	TabWidget tabWidget;
	Context mContext;
	LocalActivityManager localActivityManager;
	TextView mButtonAdd;
	TextView mButtonCancel;
	TextView mButtonSure;
	OneFragametFause thisOn;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.one, container, false);
		return view;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		registerBoradcastReceiver();

		// Looked up through getActivity(), so the add button is part of the host activity's
		// layout. The cancel and sure buttons below come from this fragment's own view.
		mButtonAdd = (TextView) getActivity().findViewById(R.id.addmessage);
		mButtonAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SaveQuickMessage.class));
			}
		});

		mButtonCancel = (TextView) getView().findViewById(
				R.id.sendmessagecancle);
		mButtonSure = (TextView) getView().findViewById(R.id.sendmessagesure);
		mButtonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each broadcast Intent is built on the first click and reused on every later one.
				if (cancle == null) {
					cancle = new Intent("cancal");
					cancle.putExtra("cancal", true);
				}
				getActivity().sendBroadcast(cancle);
			}
		});
		mButtonSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (sure == null) {
					// Action "btn" with extra true makes InputOrder's receiver run its send path.
					sure = new Intent("btn");
					sure.putExtra("btn", true);
				}
				getActivity().sendBroadcast(sure);

			}
		});
		// Must run before setup, because tabHost stays null until findTabView assigns it.
		findTabView();
		// Single mode (true) lets only one embedded activity be resumed at a time. dispatchCreate
		// passes the saved state on, and tabHost.setup must receive the manager before any tab
		// whose content is an Intent is added.
		localActivityManager = new LocalActivityManager(getActivity(), true);
		localActivityManager.dispatchCreate(savedInstanceState);
		tabHost.setup(localActivityManager);
		final Intent inputOrderIntent = new Intent();
		inputOrderIntent.setClass(getActivity(), InputOrder.class);
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.title_peson,
				null);
		final TextView t1 = (TextView) v.findViewById(R.id.text1);

		// Each tab gets its own inflated indicator view. Its label TextView is kept in a final
		// local so the tab listener can recolor it.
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
		Intent myOrderIntent = new Intent();
		myOrderIntent.setClass(getActivity(), MyOrder.class);
		TabHost.TabSpec myOrderTab = tabHost.newTabSpec(tab3);
		myOrderTab.setContent(myOrderIntent);
		View v3 = LayoutInflater.from(getActivity()).inflate(
				R.layout.title_myorder, null);
		final TextView t3 = (TextView) v3.findViewById(R.id.text3);
		myOrderTab.setIndicator(v3);
		tabHost.addTab(myOrderTab);
		// The first branch matches tab1 and the second tab2. Any other id, which here is tab3,
		// shows the add button and highlights t3.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				if (tabId.equals(tab1)) {
					showAdd(false);
					setTextColor(t1, t2, t3);
				} else if (tabId.endsWith(tab2)) {
					showAdd(false);
					setTextColor(t2, t1, t3);
				} else {
					showAdd(true);
					setTextColor(t3, t1, t2);
				}
			}
		});
	}

	// 显示添加按钮
	public void showAdd(boolean b) {
		if (b) {
			mButtonAdd.setVisibility(View.VISIBLE);
		} else {
			mButtonAdd.setVisibility(View.GONE);
		}
	}

	/**
	 * The first argument gets the selected-tab color and the other two get the grey used for
	 * unselected tabs.
	 */
	public void setTextColor(TextView t1, TextView t2, TextView t3) {
		t1.setTextColor(Color.parseColor("#ff6b2a"));
		t2.setTextColor(Color.parseColor("#707070"));
		t3.setTextColor(Color.parseColor("#707070"));
	}

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// 注册广播
		myIntentFilter.addAction("one");
		getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private Intent sure;
	private Intent cancle;

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A missing "hide" extra counts as false, which restores the tab bar with the
			// pop_enter animation. hide=true hides it with pop_out and shows the sure and cancel
			// buttons.
			if(action.equals("one")){
			boolean b = intent.getBooleanExtra("hide", false);
			if (b) {
				tabWidget.setVisibility(View.GONE);
				mButtonCancel.setVisibility(View.VISIBLE);
				mButtonSure.setVisibility(View.VISIBLE);
				Animation anim;
				anim = AnimationUtils.loadAnimation(getActivity(),
						R.anim.pop_out);

				tabWidget.setAnimation(anim);
			} else {
				tabWidget.setVisibility(View.VISIBLE);
				mButtonCancel.setVisibility(View.GONE);
				mButtonSure.setVisibility(View.GONE);
				Animation anim;
				anim = AnimationUtils.loadAnimation(getActivity(),
						R.anim.pop_enter);
				tabWidget.setAnimation(anim);
			}
		}
			
		}
	};

	public void onDestroyView() {
		super.onDestroyView();
		// Passes whether the host activity is finishing on to the embedded activities as they are
		// destroyed.
		localActivityManager.dispatchDestroy(getActivity().isFinishing());
	}

	public  void onDestroy() {
		super.onDestroy();
		try {
			// The catch swallows any failure from unregistering, such as a receiver that was never
			// registered.
			getActivity().unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
		}

	}
	public void setFause(OneFragametFause on){
		this.thisOn = on;
	}
	public  void onResume() {
		super.onResume();
		// Resume and pause are forwarded so the embedded tab activities follow the fragment's
		// lifecycle.
		localActivityManager.dispatchResume();
	}
	public  void onPause() {
		super.onPause();
		localActivityManager.dispatchPause(getActivity().isFinishing());
	}

	public void findTabView() {
		// The TabHost and TabWidget must use the android.R.id.tabhost and android.R.id.tabs ids
		// for setup to find them.
		tabHost = (TabHost) getView().findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) getView().findViewById(android.R.id.tabs);
	}

}
