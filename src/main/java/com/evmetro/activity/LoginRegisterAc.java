/*
 * Login and registration screen that shows one of two fragments in a frame, switched by a radio
 * group through FragmentTabAdapter. loadLayout sets the layout and turns off swipe-back. initViews
 * builds the adapter from the bound radio group, and setAllClick hooks the adapter's listener, so
 * setAllClick depends on initViews having run first. The title follows the checked tab. Activity
 * results are forwarded to UMShareAPI so its pending callbacks can complete.
 */
package com.evmetro.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.lanlatix.fragment.FragmentTabAdapter;
import com.lanlatix.fragment.LoginFrag;
import com.lanlatix.fragment.RegisterFrag;
import com.lanlatix.view.PengRadioButton;
import com.umeng.socialize.UMShareAPI;
import com.utils.ApkInstaller;

import java.util.ArrayList;

public class LoginRegisterAc extends BaseAc {
	@Bind(R.id.ac_login_register_rb_login)
	PengRadioButton mRbLogin;
	@Bind(R.id.ac_login_register_rb_register)
	PengRadioButton mRbRegister;
	@Bind(R.id.ac_login_register_rg)
	RadioGroup mRg;
	@Bind(R.id.ac_login_register_frame)
	FrameLayout mFrame;

	/**
	 * Filled in initViews with the login fragment at index 0 and the register fragment at index 1.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();

	private FragmentTabAdapter tabAdapter;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.ac_login_register);
		setTitle(mContext.getResources().getString(R.string.login));
		setBarBackgroundAndTxtColor(R.color.c1);
		finishThisActivity();

		// Turning off pull-to-back means this screen cannot be dismissed by a swipe gesture.
		swipeBackLayout.setEnablePullToBack(false);
		ApkInstaller.init(this);
	}

	@Override
	protected void initViews() {
		fragments.add(LoginFrag.instanceFrag());
		fragments.add(RegisterFrag.instanceFrag());
		// mRg must already be bound here, because the adapter drives fragment switching into the
		// frame container from its checked changes.
		tabAdapter = new FragmentTabAdapter(this, fragments,
				R.id.ac_login_register_frame, mRg, false);
		tabAdapter.setSelectColor(R.color.c0);
		tabAdapter.setNoSelectColor(R.color.c7);
	}

	@Override
	protected void setAllClick() {
		// tabAdapter is created in initViews; calling this earlier would throw a
		// NullPointerException.
		tabAdapter
				.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
					@Override
					public void OnRgsExtraCheckedChanged(RadioGroup radioGroup,
							int checkedId, int index) {
						// Any checked id other than the login button, the register button
						// included, falls through to the register title.
						if (checkedId == R.id.ac_login_register_rb_login) {
							setTitle(mContext.getResources().getString(
									R.string.login));
						} else {
							setTitle(mContext.getResources().getString(
									R.string.register));
						}
					}
				});
	}

	@Override
	protected void process() {

	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after the superclass handling so that UMShareAPI receives every result, whatever
		// the request code.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
