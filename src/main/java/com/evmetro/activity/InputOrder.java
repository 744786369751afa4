/*
 * Screen where the user writes a text message with inline picture icons, previews it, and posts it
 * to the server with a time from the seek control and a send-state flag. Sending and previewing
 * start from its own click handlers or from "btn" and "yulan" broadcasts sent by the hosting tab
 * fragment. When a "btn" broadcast carries false, it replies with a "one" broadcast carrying
 * hide=false. Banned phrases are read from a preference in setView and checked before each send,
 * and sending is refused while the device type read in onResume is "0". A banner gallery is filled
 * by a second request that initView starts.
 */
package com.evmetro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.generalclass.T;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.FirstGallayModel;
import com.lanlatix.bean.ParseModel;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.ExitDialog;
import com.lanlatix.view.GridImageDialog;
import com.lanlatix.view.MyAdGallery;
import com.lanlatix.view.PreviewDialog;
import com.lanlatix.view.SmiliesEditText;
import com.lanlatix.view.add;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入操作底单
 * */
@ContentView(R.layout.inputorder)
public class InputOrder extends BaseActivity {

	@ViewInject(R.id.imagebiaoqing)
	ImageView mImageViewBiaoQing;

	@ViewInject(R.id.lindele)
	RelativeLayout mLinearLayoutDelete;

	@ViewInject(R.id.chat_rich_edit)
	SmiliesEditText mEditText_Content;

	@ViewInject(R.id.yulan)
	TextView mTextViewYuLan;

	@ViewInject(R.id.gf)
	FrameLayout mGalleryLayout;

	@ViewInject(R.id.seektime)
	add mSeekTime;

	@ViewInject(R.id.sendcheck)
	CheckBox mCheckState;

	/**
	 * phraseID and phraseType are sent as "0" with every message; nothing in this class assigns
	 * them again.
	 */
	String phraseID = "0";
	String phraseType = "0";
	StringBuffer sb = new StringBuffer();
	private MyAdGallery myAdGallery;
	private LinearLayout ovalLayout;
	Context mContext;
	/**
	 * Bitmaps in the order they were inserted into the editor. The editor's text-change callback
	 * removes entries by index, so positions here must match the icon positions in the text. The
	 * preview dialogs receive this list together with the text.
	 */
	List<Bitmap> ListImage = new ArrayList<Bitmap>();// 保存图文混合的图片

	/**
	 * Bound to the same gf view as mGalleryLayout; getPages changes the gallery's visibility
	 * through this field.
	 */
	@ViewInject(R.id.gf)
	FrameLayout frameLayoutGallery;

	/**
	 * Two preview dialogs, each created on first use and reused afterwards: dnewn for the preview
	 * button, dnewn2 for the "yulan" broadcast.
	 */
	private PreviewDialog dnewn;
	private PreviewDialog dnewn2;
	private List<FirstGallayModel> mListGallary;

	/**
	 * Banned phrases parsed in setView. It stays an empty list if parsing throws; sendmessage
	 * checks for both null and empty before scanning.
	 */
	List<ParseModel> listMode = new ArrayList<ParseModel>();

	InputMethodManager imm;
	/**
	 * Created on the first touch release in the editor and broadcast again on each later release.
	 * The broadcast receiver declares its own local Intentz, which hides this field inside that
	 * method.
	 */
	Intent Intentz;
	/**
	 * Send-state flag passed to the server: 1 by default and while the checkbox is unchecked, 0
	 * while it is checked.
	 */
	int state = 1;
	/**
	 * Refreshed in onResume. A null value does not equal "0", so sendmessage lets it pass.
	 */
	String deviceType;

	@Override
	public void setView() {
		mContext = this;
		// The receiver registered here is unregistered in onDestroy.
		registerBoradcastReceiver();
		ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
		myAdGallery = (MyAdGallery) findViewById(R.id.mygallery);
		myAdGallery.setMyOnItemClickListener(item);
		// If the stored JSON is malformed, the exception is swallowed and listMode keeps its
		// initial empty list.
		try {
			String pare = PreferencesUtils.getStringPreference(mContext,
					"SENDMESSAGEPARES", "");
			listMode = JSON.parseArray(pare, ParseModel.class);
		} catch (Exception e) {
		}
	}

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// 注册广播
		myIntentFilter.addAction("btn");
		myIntentFilter.addAction("yulan");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * For "btn" with true, runs the same send path as the send button. For "yulan", previews
	 * through dnewn2 and does nothing when the text is blank or whitespace only.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("btn")) {
				boolean b = intent.getBooleanExtra("btn", false);
				if (b) {
					sendmessage();
				} else {
					// Broadcasting "one" with hide=false makes the host fragment show its tab bar
					// again and hide its sure/cancel buttons.
					Intent Intentz = new Intent("one");
					Intentz.putExtra("hide", false);
					sendBroadcast(Intentz);
				}

			} else if (action.equals("yulan")) {
				// 预览
				String content = mEditText_Content.getText().toString();// 保存原始信息
				if (content.trim().length() == 0) {
				} else {
					if (dnewn2 == null) {
						dnewn2 = new PreviewDialog(mContext, R.style.MyDialog);
					}
					dnewn2.show();
					dnewn2.settext(content, ListImage);

				}
			}
		}
	};
	/**
	 * curIndex indexes mListGallary, which is set only after a banner response with errorCode 0
	 * and at least one entry; that entry's page URL is opened in PWebView.
	 */
	MyAdGallery.MyOnItemClickListener item = new MyAdGallery.MyOnItemClickListener() {

		@Override
		public void onItemClick(int curIndex) {
			Intent i = new Intent(mContext, PWebView.class);
			i.putExtra("url", mListGallary.get(curIndex).getPageUrl());
			startActivity(i);
		}
	};

	@Override
	public void initView() {
		mTextViewYuLan.setOnClickListener(this);
		mImageViewBiaoQing.setOnClickListener(this);
		mLinearLayoutDelete.setOnClickListener(this);
		mEditText_Content.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On finger release, toggles the soft keyboard and broadcasts "onTouch". Returning
				// false lets the editor still handle the touch itself.
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					if (Intentz == null) {
						Intentz = new Intent("onTouch");
					}
					try {
						imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(0,
								InputMethodManager.HIDE_NOT_ALWAYS);
					} catch (Exception e) {
					}

					sendBroadcast(Intentz);

					break;
				}
				return false;
			}
		});
		// When the editor reports an icon removed at index, the matching bitmap is dropped so
		// ListImage stays aligned with the icons in the text.
		mEditText_Content.setTextChange(new SmiliesEditText.TextChange() {

			@Override
			public void setTextChage(int index) {
				ListImage.remove(index);
			}
		});
		mCheckState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					state = 0;
				} else {
					state = 1;
				}
			}
		});
		// The banner load is requested once, when the views are initialised.
		getPages();
	}

	/**
	 * Checks in order: device bound, text not blank, no banned phrase; only then does it post.
	 * Example: with phrase "abc" and text "xABCx", the lowercase comparison finds "abc" in
	 * "xabcx", so the send is blocked with a toast naming "abc".
	 */
	protected void sendmessage() {
		if (!"0".equals(deviceType)) {
			
		String text = mEditText_Content.getText().toString();
		if (text.trim().length() == 0) {
			T.showShort(mContext, "发送消息不能为空!");
		} else {
			// 判断内容是否存在非法字符
			if (listMode != null && listMode.size() != 0) {
				int length = listMode.size();
				for (int i = 0; i < length; i++) {
					{
						String p = listMode.get(i).getPhrase();
						// The first test matches exact case, the second ignores case, and the
						// third matches the all-uppercase phrase. The return stops at the first
						// banned phrase found.
						if (text.contains(p)
								|| text.toLowerCase().contains(p.toLowerCase())
								|| text.contains(p.toUpperCase())) {
							T.showShort(mContext, "消息包括非法字符:"
									+ p);
							return;
						}
					}
				}
			}
			
			// The delay value comes from the seek control as a string and is passed through
			// unchanged.
			sendMessage(text,mSeekTime.getTimes());
		}
		}else{
			T.showShort(mContext,
					"您还没绑定设备,不能发消息哦.请到个人中心绑定设备.");
		}
	}

	@Override
	public void widgetClick(final View v) {
		switch (v.getId()) {

		case R.id.lindele:
			mEditText_Content.setText("");
			break;
		case R.id.send:
			sendmessage();

			break;
		case R.id.imagebiaoqing:
			// 插入表情
			GridImageDialog gg = new GridImageDialog(mContext,
					R.style.mmdialog, new GridImageDialog.onClick() {

						@Override
						public void OnItemImage(String url) {
							// The decoded Bitmap is both inserted as an icon and appended to
							// ListImage, so list order follows insertion order.
							Bitmap bm = BitmapFactory.decodeFile(url);
							mEditText_Content.insertIcon(new BitmapDrawable(bm));
							ListImage.add(bm);

						}
					});
			gg.show();
			break;

		case R.id.yulan:
			// 预览
			String content = mEditText_Content.getText().toString();// 保存原始信息
			// Same rule as the broadcast preview: blank text shows nothing, otherwise the reused
			// dnewn dialog shows the text and images.
			if (content.trim().length() == 0) {
			} else {
				if (dnewn == null) {
					dnewn = new PreviewDialog(mContext, R.style.MyDialog);
				}
				dnewn.show();
				dnewn.settext(content, ListImage);
			}

			break;

		}
	}

	/** 获取设备的状态 没设备 有设备 */
	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume, so a device bound elsewhere is taken into account when the
		// user returns to this screen.
		deviceType = Params.getMessage(mContext).getDeviceType();
	}

	/**
	 * 发送消息
	 */
	private void sendMessage(String title, String time) {
		// onStart shows the loading indicator. Success hides it and shows the server's description
		// as a toast, and failure hides it with the error message.
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
				loading();
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(jsonresult);
					T.showShort(mContext, jsonObject.getString("description"));
					// getInt throws JSONException if errorCode is missing; the catch below handles
					// it after the toast has already appeared.
					jsonObject.getInt("errorCode");

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
				cancel(message);
			}
		};
		// SendMessageSingle is built twice with the same arguments: once wrapped by
		// Params.MethodParams2 for the HttpContent constructor, and once passed to postLogin.
		new HttpContent(mContext, hp, Params.MethodParams2(Parameters
				.SendMessageSingle(Params.getMessage(mContext).getUserId(),
						title, time, state, phraseID, phraseType)),
				Params.IsNoLogin(mContext)).postLogin(Parameters
				.SendMessageSingle(Params.getMessage(mContext).getUserId(),
						title, time, state, phraseID, phraseType));
	}

	/**
	 * 首页图片更换接口
	 */

	private void getPages() {
		// On errorCode 0, an empty BannerList hides the gallery frame. Otherwise each entry's
		// image path is prefixed with lanlatixApplication.getUploadMethod(), and the gallery
		// starts with 3000 as its interval argument and focused/normal dot drawables. Any other
		// errorCode leaves the gallery as it was.
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onSuccess(String jsonresult) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(jsonresult);

					int s = jsonObject.getInt("errorCode");
					if (s == 0) {
						JSONArray jsonArray = jsonObject
								.getJSONArray("BannerList");
						if (jsonArray.length() == 0) {// 当数量为0的时候隐藏图片
							frameLayoutGallery.setVisibility(View.GONE);
						} else {
							frameLayoutGallery.setVisibility(View.VISIBLE);
							mListGallary = com.alibaba.fastjson.JSONObject
									.parseArray(jsonArray.toString(),
											FirstGallayModel.class);
							int lenth = mListGallary.size();
							String[] urls = new String[lenth];
							for (int i = 0; i < lenth; i++) {
								urls[i] = lanlatixApplication
										.getUploadMethod()
										+ mListGallary.get(i).getImgUrl();

							}
							myAdGallery.start(mContext, urls, null, 3000,
									ovalLayout, R.drawable.dot_focused,
									R.drawable.dot_normal);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
				T.showShort(mContext, message);

			}
		};
		new HttpContent(mContext, hp, Params.MethodParams2(Parameters
				.FirstPage(Params.getMessage(mContext).getUserId())),
				Params.IsNoLogin(mContext)).postLogin(Parameters
				.FirstPage(Params.getMessage(mContext).getUserId()));
	}

	protected void onDestroy() {
		super.onDestroy();
		try {
			// The catch swallows the error thrown if the receiver is not registered.
			unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean k = true;
		// A Back key-down opens the exit dialog and returns true, which consumes the key so the
		// default Back handling does not run. Every other key goes to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 返回键弹出退出对话框
			ExitDialog ex = new ExitDialog(this, R.style.MyDialog);
			ex.show();
		} else {
			k = super.onKeyDown(keyCode, event);
		}

		return k;
	}
}
