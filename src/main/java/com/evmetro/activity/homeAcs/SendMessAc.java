/*
 * A bare host screen that puts a new SendMessFragment into its frame container in initViews.
 * Nothing else happens here: click setup, processing and click handling are empty.
 */
package com.evmetro.activity.homeAcs;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.evmetro.activity.R;
import com.ixtalin.SendMessFragment;

public class SendMessAc extends BaseAc {


	@Bind(R.id.ac_send_mess_frame)
	FrameLayout mFrame;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private SendMessFragment messFragment;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.ac_send_mess);
		swipeBackLayout.setEnablePullToBack(false);
	}

	@Override
	protected void initViews() {
		fragmentManager = getSupportFragmentManager();//获得fragment管理器
		transaction = fragmentManager.beginTransaction();//fragment管理事务
		messFragment = new SendMessFragment();//初始化发送消息fragment
		// replace removes any fragment already in the container before adding this one. The
		// transaction takes effect only after commit.
		transaction.replace(R.id.ac_send_mess_frame, messFragment);//放入框架中
		transaction.commit();
	}

	@Override
	protected void setAllClick() {

	}

	@Override
	protected void process() {

	}

	@Override
	public void widgetClick(View v) {

	}
}
