/*
 * Edits a reminder text (type "1") or a thank-you text (any other type) and returns it to the
 * caller. The character limit comes from ConfigStore, or from a Constant default when the stored
 * string is empty. A counter shows the remaining characters while the keyboard is up. On "next",
 * text within the limit is returned with result code 0 under "text".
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
import com.lanlatix.view.SoftKeyBoardListener;
import com.lanlatix.view.SwipeBackActivity;
import com.lanlatix.view.TextViewNumber;

import org.xutils.view.annotation.ViewInject;

/**
 * 输入提醒文字或感谢语
 * */
public class Remindertext extends SwipeBackActivity {

	@ViewInject(R.id.actionbar)
	ActionBar actionBar;
	@ViewInject(R.id.nickname)
	private SmiliesEditText input;
	@ViewInject(R.id.ttttt)
	TextViewNumber counter;
	@ViewInject(R.id.lindele)
	RelativeLayout clearLayout;
	String text;
	Context context;
	private String type;
	private int limit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remindertext);

		context = this;
		finishThisActivity();
		type = getIntent().getStringExtra("type");
		if("1".equals(type)){
			setTitle("输入提醒文字");
			// A non-empty stored value must be numeric, or Integer.parseInt throws
			// NumberFormatException.
			String liwarn_limit_string = ConfigStore.getString(Constant.app_ligthwarn_limit_string, 1);
			if(!"".equals(liwarn_limit_string)){
				limit =  Integer.parseInt(liwarn_limit_string);
			}else{
				limit = Constant.app_ligthwarn_limit;
			}
			input.setHint("请输入提醒文字，最多支持"+limit+"个汉字");
		}else{
			setTitle("输入感谢语");
			String limit_thanks_string = ConfigStore.getString(Constant.app_thanks_limit_string, 1);
			if(!"".equals(limit_thanks_string)){
				limit =  Integer.parseInt(limit_thanks_string);
			}else{
				limit = Constant.app_thanks_limit;
			}
			input.setHint("请输入感谢文字，最多支持"+limit+"个汉字");
		}
		// Before any input is counted, the counter shows the full limit.
		counter.setLength(limit);
		try {
			// The "con" extra pre-fills the text the caller is editing.
			String str = getIntent().getStringExtra("con");
					
			input.setText(str);
		} catch (Exception e) {
		}
		clearLayout.setOnClickListener(this);

		// 监听输入法
		SoftKeyBoardListener.setListener((Activity) context,
				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				counter.setVisibility(View.VISIBLE);
				// Lengths are measured against limit*2, so remaining = (limit*2 - length)/2 with
				// integer division; e.g. limit 20 and length 6 give (40-6)/2 = 17.
				counter.setLength((limit*2-Params.getEdtextLength(input.getText().toString()))/2);
				// The counter's height follows the keyboard height plus 42 dp converted to pixels.
				counter.setHeight(height + DensityUtils.dip2px(context, 42));
			}

			@Override
			public void keyBoardHide(int height) {
				counter.setVisibility(View.GONE);
				// Height 0 with GONE keeps the hidden counter from taking layout space.
				counter.setHeight(0);
			}
		});

		input.setEditTextText(new SmiliesEditText.EditTextText() {

			@Override
			public void getEditTextText(int lenth) {
				// Recomputes the remaining count on every length report from the edit field, with
				// the same formula as keyBoardShow.
				counter.setLength((limit*2-lenth)/2);

			}
		});
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.lindele:
			input.setText("");
			break;

		case R.id.next:
			text = input.getText().toString();
			// A true result means the text is over the limit, and nothing is returned.
			if (Params.getMessageTextLength(limit,text)){
				MyToast.showShort(context, "不能超过" + limit + "个字");
			}else{
				Intent intent = new Intent();
				intent.putExtra("text", text);
				// The caller reads the new text from the "text" extra.
				setResult(0, intent);
				finish();
			}
			break;

		default:
			break;
		}
	}

}
