/*
 * Keyboard helpers: one stops an EditText from acting on Enter, and two hide the soft keyboard
 * either from the focused view or from a given field.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtil {
	/** 禁止文本框回车换行 */
	public static void setEnterKeyListener(EditText editText) {
		editText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true on key-down for Enter or D-pad centre consumes the event, so no
				// newline is inserted. Key-up events and every other key return false and go
				// through normally.
				return event.getAction() == KeyEvent.ACTION_DOWN
						&& (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
								|| keyCode == KeyEvent.KEYCODE_ENTER ? true
								: false);
			}
		});
	}

	/**
	 * 隐藏键盘
	 * @param activity 
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through a window token, which needs a focused view; without focus
		// there is nothing to hide from.
		View focus = activity.getCurrentFocus();
		if (focus == null) {
			return;
		}
		// HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
		imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 隐藏该输入框弹出的键盘
	 * @param editText
	 */
	public static void hideSoftInput(EditText editText) {
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// This uses the field's own window token, so it works whether or not the field has focus.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
