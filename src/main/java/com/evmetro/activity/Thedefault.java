/*
 * Lets the user edit a default message of bounded length and returns it to the caller. onCreate
 * reads the limit, prefills the text from the "con" extra, and sets up a keyboard listener and a
 * text-length callback that both keep the remaining-count view current. widgetClick checks the
 * text and sends it back under "s1".
 */
package com.evmetro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.config.ConfigStore;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.constant.Constant;
import com.lanlatix.httpparams.Params;
import com.utils.DensityUtils;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SmiliesEditText;
import com.lanlatix.view.SmiliesEditText.EditTextText;
import com.lanlatix.view.SoftKeyBoardListener;
import com.lanlatix.view.SoftKeyBoardListener.OnSoftKeyBoardChangeListener;
import com.lanlatix.view.SwipeBackActivity;
import com.lanlatix.view.TextViewNumber;

import org.xutils.view.annotation.ViewInject;

public class Thedefault extends SwipeBackActivity {
	@ViewInject(R.id.nickname)// 输入框
	SmiliesEditText nicknameEdit;
	@ViewInject(R.id.lindele)
	RelativeLayout rootLayout;
	Context context;
	@ViewInject(R.id.ttttt)
	TextViewNumber lengthCounter;
	@ViewInject(R.id.actionbar)
	ActionBar actionBar;
	/**
	 * Comes from ConfigStore, or from Constant.app_defmsg_limit when the stored string is empty.
	 * It is used for the hint, the counter and the submit check.
	 */
	private int maxLength;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thedefault);
		context = this;
		String lenght = ConfigStore.readString(Constant.app_defmsg_limit_string, 1);
		if ("".equals(lenght))
			maxLength = Constant.app_defmsg_limit;
		else
			maxLength = Integer.parseInt(lenght);
		// Starts the counter at the full limit before any prefilled text is counted.
		lengthCounter.setLength(maxLength);
		nicknameEdit.setHint("请输入您要发送的消息,最多支持" + maxLength + "个汉字!");
		setTitle("输入默认消息");
		finishThisActivity();
		// A missing "con" extra leaves the field empty, and any exception here is swallowed.
		try {
			String ttt = getIntent().getStringExtra("con");
			nicknameEdit.setText(ttt);
		} catch (Exception e) {
		}

		rootLayout.setOnClickListener(this);
		SoftKeyBoardListener.setListener((Activity) context,
				new OnSoftKeyBoardChangeListener() {
					@Override
					public void keyBoardShow(int height) {
						lengthCounter.setVisibility(View.VISIBLE);
						// The remaining count is (2 × limit − measured length) / 2 with integer
						// division. For a limit of 50 and a measured length of 11, (100 − 11) / 2
						// = 44.
						lengthCounter.setLength((maxLength * 2 - Params
								.getEdtextLength(nicknameEdit.getText()
										.toString())) / 2);
						// Keeps the counter above the keyboard: its height is the keyboard height
						// plus 42dp in pixels.
						lengthCounter.setHeight(height
								+ DensityUtils.dip2px(context, 42.0F));
					}

					@Override
					public void keyBoardHide(int height) {
						lengthCounter.setVisibility(View.GONE);
						lengthCounter.setHeight(0);
					}
				});
		nicknameEdit.setEditTextText(new EditTextText() {
			@Override
			public void getEditTextText(int lenght) {
				// Same formula as keyBoardShow, fed with the length that SmiliesEditText reports
				// on each change.
				lengthCounter.setLength((maxLength * 2 - lenght) / 2);
			}
		});

	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			String t1 = nicknameEdit.getEditableText().toString();
			// Whitespace-only text counts as empty. A true result from Params.getMessageTextLength
			// shows the limit toast and keeps the screen open.
			if (t1.trim().length() == 0)
				MyToast.showShort(context, "提醒文字不能为空");
			else if (Params.getMessageTextLength(maxLength, t1))
				MyToast.showShort(context, "请输入您要发送的消息,最多支持" + maxLength
						+ "个汉字!");
			else {
				Intent intent = new Intent();
				intent.putExtra("s1", t1);
				// Result code 0, with the text under "s1".
				setResult(0, intent);
				finish();
			}
			break;
		case R.id.lindele:
			// Clicking the root layout clears the input.
			nicknameEdit.setText("");
			break;
		}
	}
}
