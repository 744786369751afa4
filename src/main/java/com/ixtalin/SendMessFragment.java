/*
 * An Android fragment for a bound device: the user composes a text by typing, by voice recognition
 * or by picking one on another screen, sends it over HTTP (and first over Bluetooth when
 * connected), and sees past sends in a paged list. onViewCreated reads config, wires every
 * listener and builds the adapter; onResume refreshes binding, online status and the default
 * message on each return. Every send goes through sendMessage, which either updates the default
 * message or calls sendSingleMessage, whose response appends the new item to the adapter. Fields
 * shared across callbacks coordinate the flow: canSend and isResending for resends, isLoadingMore,
 * noMoreData and lastHistoryResponse for paging, and revertingAccept for the advert switch.
 */
package com.ixtalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.SelvaFen.BluetoothOrderSender;
import com.config.ConfigStore;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.lanlatix.adapter.SendMessAdapter;
import com.lanlatix.bean.SendMessBean;
import com.lanlatix.constant.Constant;
import com.lanlatix.fragment.BaseFragment;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SoftKeyBoardListener;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.YuYinDialog;
import com.evmetro.activity.More;
import com.evmetro.activity.MyOrderActivity;
import com.evmetro.activity.QuickOrderactivity;
import com.evmetro.activity.R;
import com.evmetro.activity.ReicveMessage;
import com.evmetro.activity.myInfo.BindingAc;
import com.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xutils.view.annotation.ViewInject;

/**
 * Three callback roles meet here: pull-to-refresh loads older pages, onClick dispatches every
 * wired view, and the adapter callbacks handle delete, resend and advert-style changes.
 */
public class SendMessFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        SendMessAdapter.FindOnClickListener {

	/**
	 * Each ViewInject field is bound by xUtils view injection to the view with that id in the
	 * frag_send_mess layout.
	 */
	@ViewInject(R.id.frag_send_mess_adver_all)
	LinearLayout adverAllLayout;
	@ViewInject(R.id.frag_send_mess_relative_all_mess)
	RelativeLayout allMessLayout;

	@ViewInject(R.id.frag_send_mess_tel)
	TextView telView;

	@ViewInject(R.id.frag_send_mess_tv_adver_detail)
	TextView advertDetailView;

	/**
	 * rbOne to rbThree are tested by getPeriodSeconds; rbFour alone decides the send type code in
	 * getSendTypeCode.
	 */
	@ViewInject(R.id.frag_find_rb_one)
	RadioButton rbOne;
	@ViewInject(R.id.frag_find_rb_two)
	RadioButton rbTwo;
	@ViewInject(R.id.frag_find_rb_three)
	RadioButton rbThree;
	@ViewInject(R.id.frag_find_rb_four)
	RadioButton rbFour;

	/**
	 * When this is checked, sendMessage updates the default message instead of sending a list
	 * message.
	 */
	@ViewInject(R.id.frag_find_rb_five_default_mess)
	RadioButton rbDefaultMess;

	@ViewInject(R.id.frag_send_mess_no_online)
	TextView noOnlineView;

	@ViewInject(R.id.frag_send_mess_linear_online)
	LinearLayout onlineLayout;

	/**
	 * Passed as this.sendType in the send request, because the sendType parameter of
	 * sendSingleMessage shadows it; sendFlag is passed alongside unchanged.
	 */
	String sendType = "0";
	String sendFlag = "0";
	/**
	 * Keyed by the recognizer's sn value, so a repeated sn replaces its earlier text;
	 * LinkedHashMap keeps insertion order, so concatenating the values rebuilds the utterance in
	 * arrival order. Cleared at each startVoiceInput.
	 */
	private HashMap<String, String> snResults = new LinkedHashMap<String, String>();

	// startActivityForResult 的请求码
	public static final int REQUEST_MY_WORD = 0;
	/**
	 * Request codes for the two picker screens; onActivityResult switches on them to read the
	 * matching extra.
	 */
	public static final int REQUEST_ONLINE_WORD = 1;

	/**
	 * Checked gives receive type 0, unchecked gives 1, in getRecvTypeCode.
	 */
	@ViewInject(R.id.frag_send_mess_cb_two)
	CheckBox cbTwo;

	@ViewInject(R.id.frag_send_mess_img_back)
	ImageView backButton;

	@ViewInject(R.id.frag_send_mess_img_voice)
	ImageView voiceButton;
	@ViewInject(R.id.frag_send_mess_img_txt)
	ImageView txtButton;
	@ViewInject(R.id.frag_send_mess_et)
	EditText inputEdit;
	@ViewInject(R.id.frag_send_mess_tv_speak)
	Button speakButton;
	@ViewInject(R.id.frag_send_mess_tv_word)
	ImageView wordButton;
	@ViewInject(R.id.frag_send_mess_tv_online)
	ImageView onlineButton;
	@ViewInject(R.id.frag_send_mess_tv_send)
	TextView sendButton;

	@ViewInject(R.id.frag_send_mess_linear_no_banging)
	LinearLayout noBangingLayout;

	@ViewInject(R.id.frag_send_mess_linear_has_banging)
	LinearLayout hasBangingLayout;

	@ViewInject(R.id.frag_send_mess_recycler)
	RecyclerView messRecycler;

	@ViewInject(R.id.frag_send_mess_relative_no_word)
	RelativeLayout noWordLayout;

	/**
	 * Shown only while the soft keyboard is up, through the keyboard listener set in
	 * onViewCreated.
	 */
	@ViewInject(R.id.frag_send_mess_tv_num)
	TextView remainCountView;

	@ViewInject(R.id.frag_send_mess_tv_setting)
	TextView settingView;

	@ViewInject(R.id.frag_find_mess_linear_accept)
	LinearLayout acceptLayout;
	@ViewInject(R.id.frag_find_mess_linear_tv_accept)
	TextView acceptTitleView;
	@ViewInject(R.id.frag_find_mess_linear_tv_accept2)
	TextView acceptSubView;

	@ViewInject(R.id.frag_send_mess_tv_accept_details)
	TextView acceptDetailsView;

	@ViewInject(R.id.frag_send_mess_cb_accept)
	CheckBox cbAccept;
	/**
	 * True only while updateAcceptAdver flips cbAccept back after a refused or failed update, so
	 * the change listener skips posting that flip.
	 */
	private boolean revertingAccept;

	@ViewInject(R.id.frag_send_mess_tv_banging)
	TextView bangingView;

	@ViewInject(R.id.frag_send_mess_swipe_refresh)
	SwipeRefreshLayout swipeRefresh;

	/**
	 * Child 0 is checked in onViewCreated; children 1 and 2 are hidden by initPeriodOptions.
	 */
	@ViewInject(R.id.frag_send_mess_rg)
	RadioGroup rgPeriod;

	/**
	 * 消息列表的 Adapter
	 */
	private SendMessAdapter messAdapter;

	/**
	 * Kept so history loads and sends can scroll to the last position.
	 */
	private RecyclerView.LayoutManager layoutManager;

	private Context context;

	/**
	 * Set once in onViewCreated from config, or from the constant when the config is empty; it
	 * drives both the length filter and the remaining-count text.
	 */
	private int maxInputLength;

	// 再次发送之前的传递参数
	private String resendSeqId;

	private ArrayList<SendMessBean> messageBeans = new ArrayList<SendMessBean>();

	/**
	 * 代表是否是点击再次发送的
	 */
	private boolean isResending = false;
	/**
	 * 记录再次发送的位置
	 */
	private int resendPosition = 0;

	/**
	 * 是否在下拉加载更多
	 */
	private boolean isLoadingMore = false;
	/**
	 * 是否已经没有更多数据
	 */
	private boolean noMoreData = false;

	/**
	 * Kept so a long press while a delete dialog is already showing does nothing.
	 */
	private SureDialog sureDialog;
	boolean isOnlineFlag = true;

	/**
	 * Holds the showSeconds of the item being resent; sendMessage passes it as showTime, while a
	 * fresh send passes null.
	 */
	private String resendShowSeconds = null;

	private SendCallback sendCallback;
	private String deviceType;
	private String periodOfTime;
	/**
	 * Comma-split period_of_time_v2 config; only the first entry is read as the period value.
	 */
	private String[] periodOptions;

	/**
	 * Set by onSendAdverChangeOnClick; the accept listener gives the red background on a checked
	 * switch only when this is exactly "red".
	 */
	private String adverType = "red";

	private String lastContent = "";
	private String defaultContent = "";
	/**
	 * Raw body of the last accepted history response; an identical body is ignored, so it must be
	 * reset to "" before reloading the same offset.
	 */
	private String lastHistoryResponse = "";

	private boolean isFirstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity, used as the context for Params lookups, toasts, dialogs and HTTP
		// requests throughout.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_send_mess, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// With both disabled, taps on the accept row don't reach onClick while this state holds.
		cbAccept.setEnabled(false);
		acceptLayout.setEnabled(false);
		// Read again on every resume so a binding change made on another screen reaches
		// refreshViewState.
		deviceType = Params.getMessage(context).getDeviceType();
		refreshViewState();

		// Type "0" hides the advert area; any other type fetches the default message to show in
		// it.
		if (Params.getMessage(context).getType().equals("0")) {
			adverAllLayout.setVisibility(View.GONE);
		} else {
			loadDefaultMessage();
		}

		// Bluetooth command 1 is sent only while a Bluetooth connection is reported.
		if (Params.getConntectBuletoothStatus()) {
			BluetoothOrderSender.sendCommand(1);
		}
		refreshOnlineStatus();

		// 是否清除定点屏幕数据
		if (PreferencesUtils.getBooleanPreference(context, "isClearSpot",
				false)) {
			// Clearing the adapter and lastHistoryResponse first lets the reload from offset 0
			// repopulate instead of being skipped as a duplicate; the flag is then cleared so this
			// happens once per request.
			messAdapter.clearAll();
			lastHistoryResponse = "";
			isLoadingMore = false;
			loadHistory("0");
			PreferencesUtils.setBooleanPreference(context, "isClearSpot", false);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Order matters below: initSpeech must run before the voice touch listener can start
		// listening, and initRecycler before loadHistory, whose success handler uses messAdapter
		// and layoutManager.
		super.onViewCreated(view, savedInstanceState);

		deviceType = Params.getMessage(context).getDeviceType();

		// 发布时间段选择
		periodOfTime = ConfigStore.getValue("period_of_time_v2", 1);
		// "30,120" splits into ["30","120"]; an empty string splits into a single empty entry.
		periodOptions = periodOfTime.split(",");

		// The empty entry becomes "12" so getPeriodFromButton can parse it; initPeriodOptions
		// still returns early because it tests periodOfTime itself.
		if (periodOptions[0].equals("")) {
			periodOptions[0] = "12";
		}

		initPeriodOptions();

		// Seeds the shared default message from the stored equipment content until a send or
		// loadDefaultMessage replaces it.
		defaultMessage = Params.getMessage(context).getEquipmentContent();

		initSpeech();
		((RadioButton) rgPeriod.getChildAt(0)).setChecked(true);

		voiceButton.setOnClickListener(this);
		txtButton.setOnClickListener(this);
		wordButton.setOnClickListener(this);

		onlineButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		acceptLayout.setOnClickListener(this);
		settingView.setOnClickListener(this);
		bangingView.setOnClickListener(this);

		swipeRefresh.setOnRefreshListener(this);
		telView.setOnClickListener(this);
		advertDetailView.setOnClickListener(this);

		backButton.setOnClickListener(this);
		addInputWatcher();
		initVoiceTouch();

		refreshViewState();
		initRecycler();

		// History and the accept listener are set up only for a bound device; with type "0" the
		// switch has no listener at all.
		if (!deviceType.equals("0")) {
			loadHistory("0");
			initAcceptListener();
		}

		SoftKeyBoardListener.setListener((Activity) context,
				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

					@Override
					public void keyBoardShow(int height) {
						// 显示键盘时
						remainCountView.setVisibility(View.VISIBLE);
					}

					@Override
					public void keyBoardHide(int height) {
						// 隐藏键盘时
						remainCountView.setVisibility(View.GONE);
					}
				});

		String limitString = ConfigStore.getValue(
				Constant.app_drivermsg_limit_string, 1);

		// Integer.parseInt throws NumberFormatException for a non-numeric config value, so only an
		// empty value falls back to the constant.
		if ("".equals(limitString)) {
			maxInputLength = Constant.app_drivermsg_limit;
		} else {
			maxInputLength = Integer.parseInt(limitString);
		}

		remainCountView.setText("您还可以输入" + maxInputLength + "个字!");
		// The length filter caps typed and pasted text at maxInputLength, so the remaining count
		// computed by the watcher stays at zero or above.
		inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxInputLength) });

		inputEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Consuming Enter and DPAD center on key down keeps hardware keys from inserting a
				// line break or triggering an action in the field.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
					return true;
				} else {
					return false;
				}
			}
		});

	}

	/**
	 * Scans UTF-16 chars one by one and stops at the first flagged one; "hi😀" is flagged at the
	 * high surrogate 0xD83D.
	 */
	private static boolean containsEmoji(String source) {
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (isEmojiChar(codePoint)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Type "0" clears the list and shows the unbound layouts; any other type only swaps the
	 * binding layouts and leaves list visibility to history loads. The null check covers the call
	 * in onViewCreated that runs before initRecycler.
	 */
	private void refreshViewState() {
		if (deviceType.equals("0")) {
			if (null != messAdapter)
				messAdapter.clearAll();
			noWordLayout.setVisibility(View.VISIBLE);
			messRecycler.setVisibility(View.GONE);

			noBangingLayout.setVisibility(View.VISIBLE);
			hasBangingLayout.setVisibility(View.GONE);
		} else {
			noBangingLayout.setVisibility(View.GONE);
			hasBangingLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initRecycler() {
		layoutManager = new LinearLayoutManager(getActivity());
		messRecycler.setLayoutManager(layoutManager);

		// The fragment registers itself so the adapter's delete, resend and advert callbacks land
		// in the methods below.
		messAdapter = new SendMessAdapter(context);
		messRecycler.setAdapter(messAdapter);
		messAdapter.setFindOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Rapid repeat taps are dropped before any case is handled.
		if (Params.isFastClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.frag_send_mess_img_back:
			getActivity().finish();
			break;
		case R.id.frag_find_mess_linear_accept:
			// Toggling the box fires the accept listener, which posts the new state.
			if (cbAccept.isChecked()) {
				cbAccept.setChecked(false);
			} else {
				cbAccept.setChecked(true);
			}
			break;

		case R.id.frag_send_mess_img_voice:
			// Voice mode swaps the text field for the hold-to-talk button; the text case below
			// swaps back.
			txtButton.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.GONE);
			inputEdit.setVisibility(View.GONE);
			speakButton.setVisibility(View.VISIBLE);
			break;
		case R.id.frag_send_mess_img_txt:
			txtButton.setVisibility(View.GONE);
			voiceButton.setVisibility(View.VISIBLE);
			inputEdit.setVisibility(View.VISIBLE);
			speakButton.setVisibility(View.GONE);
			break;

		case R.id.frag_send_mess_tel:
			// ACTION_CALL places the call directly without the dialer's confirmation and needs the
			// CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ "4000000000"));
			startActivity(intent);
			break;
		case R.id.frag_send_mess_tv_adver_detail:
			startActivity(new Intent(context, ReicveMessage.class));
			break;
		case R.id.frag_send_mess_tv_banging:
			startActivity(new Intent(getActivity(), BindingAc.class));
			break;
		case R.id.frag_send_mess_tv_online:
			// The picked text comes back through onActivityResult under REQUEST_ONLINE_WORD and is
			// sent from there.
			startActivityForResult(
					new Intent(getActivity(), QuickOrderactivity.class),
					REQUEST_ONLINE_WORD);
			break;
		case R.id.frag_send_mess_tv_send:
			// The field is cleared right after sendMessage starts its asynchronous send, whatever
			// the outcome.
			if (containsEmoji(inputEdit.getText().toString())) {
				MyToast.showShort2(context, "消息内容不能包括表情字符！");
				return;
			}
			sendMessage(inputEdit.getText().toString(), getSendTypeCode());
			inputEdit.setText("");
			break;
		case R.id.frag_send_mess_tv_setting:
			startActivity(new Intent(getActivity(), More.class));
			break;
		case R.id.frag_send_mess_tv_word:
			startActivityForResult(
					new Intent(getActivity(), MyOrderActivity.class),
					REQUEST_MY_WORD);
			break;
		}
	}

	/**
	 * Returns true for any char outside tab, LF, CR, 0x0, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. A
	 * char never exceeds 0xFFFF, so surrogate halves 0xD800 to 0xDFFF fall outside every range;
	 * that is how characters beyond the Basic Multilingual Plane, such as most emoji, are caught.
	 */
	private static boolean isEmojiChar(char codePoint) {
		return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
	}

	private void initPeriodOptions() {
		// Children 1 and 2 are hidden first, so even with several config entries only the first
		// radio button is visible.
		RadioButton rb2 = ((RadioButton) rgPeriod.getChildAt(1));
		RadioButton rb3 = ((RadioButton) rgPeriod.getChildAt(2));
		rb2.setVisibility(View.GONE);
		rb3.setVisibility(View.GONE);
		// rg 选项
		if (periodOfTime.equals("")) {
			return;
		}
		// Capped at 1, so at most the first option is labelled; Integer.parseInt throws on a
		// non-numeric entry.
		int numPeriodOption = periodOptions.length;
		if (numPeriodOption > 1) {
			numPeriodOption = 1;
		}

		for (int i = 0; i < numPeriodOption; i++) {
			int period = Integer.parseInt(periodOptions[i]);

			if (i > rgPeriod.getChildCount() - 1) {
				break;
			}

			RadioButton rb = (RadioButton) rgPeriod.getChildAt(i);
			if (period < 60) {
				rb.setText("单次显示");
			} else {
				int hour = period / 60;
				rb.setText("单次显示");
			}
		}
	}

	@Override
	public void onItemMessLongOnClick(int position, TextView sendAgainView) {

		// Returns early while a dialog is showing, so repeated long presses don't stack dialogs.
		if (sureDialog != null && sureDialog.isShowing()) {
			return;
		}
		sureDialog = new SureDialog(getActivity(), R.style.MyDialog,
				new SureDialog.OnSureClick() {

					@Override
					public void setOnClick() {
						// The position captured at the long press is used to look up the sequence
						// id and later to remove that row.
						deleteMessage(messAdapter.getSendMessBeen().get(position).getMsgSeqId(), position);
					}
				});

		sureDialog.show();
		sureDialog.setTitle("删除信息");
		sureDialog.setContent("确定删除该条信息？");
		sureDialog.setSure("确定删除");

	}

	@Override
	public void onSendAgainOnClick(TextView view, String content, int position,
			String seqId, String showSeconds, String sendType) {
		// canSend blocks further resends until a send or default-message response sets it back to
		// true.
		if (canSend) {
			canSend = false;

			resendPosition = position;
			isResending = true;
			resendSeqId = seqId;
			// The send type comes from the current radio choice, not from the item's own sendType
			// argument.
			String sendTypeStr = getSendTypeCode();

			resendShowSeconds = showSeconds;

			sendMessage(content, sendTypeStr);
		}
	}

	@Override
	public void onSendAdverChangeOnClick(String type) {
		// "red" also refreshes the default message; "red1" only sets the red background; any other
		// type goes gray with adverType cleared when the switch is checked, and red otherwise.
		if (type.equals("red")) {
			acceptLayout
					.setBackgroundResource(R.drawable.circle_send_red);
			adverType = type;
			loadDefaultMessage();

		} else if (type.equals("red1")) {
			acceptLayout
					.setBackgroundResource(R.drawable.circle_send_red);
			adverType = type;
		} else {
			if (cbAccept.isChecked()) {

				acceptLayout
						.setBackgroundResource(R.drawable.circle_send_gray);
				adverType = "";
			} else {
				acceptLayout
						.setBackgroundResource(R.drawable.circle_send_red);
				adverType = type;
			}

		}
	}

	@Override
	public void onItemOnClick() {
		// Tapping a list item hides the soft keyboard from the input field.
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	private void addInputWatcher() {
		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
					int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1,
					int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Non-empty text swaps the quick-phrase button for the send button. With a limit
				// of 50 and 12 typed chars the text reads 38 remaining.
				if (editable.toString().length() > 0) {
					sendButton.setVisibility(View.VISIBLE);
					onlineButton.setVisibility(View.GONE);
				} else {
					sendButton.setVisibility(View.GONE);
					onlineButton.setVisibility(View.VISIBLE);
				}
				int remain = maxInputLength - editable.toString().length();
				remainCountView.setText("您还可以输入" + remain + "个字!");
			}
		};

		inputEdit.addTextChangedListener(textWatcher);
	}

	@Override
	public void onRefresh() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard so it doesn't cover the list while refreshing.
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		// 是否允许拖动去刷新
		if (noMoreData) {
			// After a short page has set noMoreData, a pull only shows the toast and sends no
			// request.
			swipeRefresh.setRefreshing(false);
			MyToast.showShort2(context, "没有更多消息了...");
			return;
		}

		isLoadingMore = true;
		// The offset is the current item count: with 20 items shown, the request asks from "20".
		String cmd = messAdapter.getSendMessBeen().size() + "";
		loadHistory(cmd);
	}

	private void loadHistory(String cmd) {
		// Each callback calls cancel before reading the response; onLoading shows the loading
		// state through the base fragment.
		HttpContent.HttpostResult httpTvResult = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String responseInfo) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(responseInfo);
					int errorCode = jsonObject.getInt("errorCode");
					if (errorCode == 0) {

						// 与上次返回相同时不再重复加载
						if (lastHistoryResponse.equals(responseInfo)) {
							swipeRefresh.setRefreshing(false);
							return;
						}
						lastHistoryResponse = responseInfo;

						JSONArray listArray = jsonObject.getJSONArray("list");
						// A page shorter than 10 marks the end: 7 items sets noMoreData, so the
						// next pull stops in onRefresh.
						if (listArray.length() < 10) {
							noMoreData = true;
						}
						ArrayList<SendMessBean> messageBeens = (ArrayList<SendMessBean>) JSON
								.parseArray(listArray.toString(),
										SendMessBean.class);

						// An empty page during load-more keeps the list as is and only tells the
						// user.
						if (isLoadingMore && messageBeens.size() < 1) {
							swipeRefresh.setRefreshing(false);
							MyToast.showShort2(context, "没有更多消息了...");
							return;
						}

						if (messageBeens.size() > 0) {
							noWordLayout.setVisibility(View.GONE);
							messRecycler.setVisibility(View.VISIBLE);

							messAdapter.addAll(messageBeens);

							// Only a first or reset load jumps to the last item; a load-more keeps
							// the current scroll position.
							if (!isLoadingMore) {
								layoutManager.scrollToPosition(messAdapter
										.getSendMessBeen().size() - 1);
								isLoadingMore = false;
							}

						} else {
							noWordLayout.setVisibility(View.VISIBLE);
							messRecycler.setVisibility(View.GONE);
						}
					}
					// Stops the spinner for any parsed response, including non-zero error codes.
					swipeRefresh.setRefreshing(false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onFailure(String errorInfo) {
				MyToast.showShort2(context, errorInfo);
				cancel();
				swipeRefresh.setRefreshing(false);
			}
		};
		HttpContent httpContent = new HttpContent(context, httpTvResult);
		httpContent.postHttp(Parameters.messHistoryList(cmd));
	}

	/**
	 * Shared send gate: cleared by a resend and set back by every response of sendSingleMessage
	 * and updateDefaultMessage.
	 */
	private boolean canSend = true;

	/**
	 * Static, so it holds one value across fragment instances; updated on send success, by
	 * loadDefaultMessage when Bluetooth is not connected, and from stored content in
	 * onViewCreated.
	 */
	public static String defaultMessage = "";

	private void sendMessage(String content, String sendType) {
		// s removes all whitespace and only serves the emptiness check; s2 removes newlines only
		// and is the text actually sent. For "a b\nc", s2 is "a bc"; for " \n ", s is empty and
		// the toast appears.
		String s = content.replaceAll("\\s*|\t|\r|\n", "");
		String s2 = content.replaceAll("\n", "");

		if (s.length() < 1) {
			MyToast.showShort2(context, "消息不能为空");
			return;
		}

		// Default-message mode returns after updateDefaultMessage, so nothing is added to the
		// list.
		if (rbDefaultMess.isChecked()) {
			if (Params.getConntectBuletoothStatus()) {
				BluetoothOrderSender.sendDefaultMessage(s2);
			}
			updateDefaultMessage(s2);
			return;
		}

		// The Bluetooth send happens before the HTTP send and does not wait for the server's
		// answer.
		if (Params.getConntectBuletoothStatus()) {
			if (!isResending) {
				BluetoothOrderSender.sendMessage(s2, getRecvTypeCode(), sendType,
						getPeriodSeconds());
			} else {
				BluetoothOrderSender.sendMessage(s2, getRecvTypeCode(), sendType,
						getPeriodSeconds());
			}
		}

		// A resend passes the old item's showSeconds as showTime; a direct send passes null.
		if (!isResending) {
			// 直发
			sendSingleMessage(s2, getPeriodSeconds() + "", sendType, null);
		} else {
			// 再次发送
			sendSingleMessage(s2, getPeriodSeconds() + "", sendType,
					resendShowSeconds);
		}
	}

	private int getRecvTypeCode() {
		if (cbTwo.isChecked()) {
			return 0;
		} else {
			return 1;
		}
	}

	private String getSendTypeCode() {
		if (rbFour.isChecked()) {
			return "0";
		} else {
			return "1";
		}
	}

	/**
	 * Returns 0 when none of the three buttons is checked; otherwise the first config period.
	 */
	private int getPeriodSeconds() {
		if (rbOne.isChecked()) {
			return getPeriodFromButton(rbOne);
		} else if (rbTwo.isChecked()) {
			return getPeriodFromButton(rbTwo);
		} else if (rbThree.isChecked()) {
			return getPeriodFromButton(rbThree);
		}
		// 未选中时间段时返回0
		return 0;
	}

	private int getPeriodFromButton(RadioButton rb) {
		// Every button yields the first config entry: with "30,120" each returns 30.
		int period_v2 = Integer.parseInt(periodOptions[0]);
		return period_v2;
	}

	/**
	 * 直发单个消息
	 * 
	 * @param content
	 */
	private void sendSingleMessage(final String content,
			final String showSeconds, final String sendType,
			final String showTime) {

		// canSend and isResending are reset after any response, parse error included, and in
		// onFailure, so the send gate always reopens.
		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();

			}

			@Override
			public void onSuccess(String responseInfo) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(responseInfo);
					int errorCode = jsonObject.getInt("errorCode");
					// 当ErrorCode为0或者10,消息发送成功
					if (errorCode == 0 || 10 == errorCode) {

						// 成功后，删除上次再发的信息
						if (isResending) {
							// Removing the old row before adding the new one moves a resent
							// message to the end instead of duplicating it.
							messAdapter.removeItem(resendPosition);
							messAdapter.setDeleteLast(false);
						}

						String msgSeqId = jsonObject.getString("msgSeqId");
						// The list item is built locally from the sent text, the returned msgSeqId
						// and the current time, without reloading history.
						SendMessBean sendMessBean = new SendMessBean();
						sendMessBean.setContent(content);
						sendMessBean.setMsgSeqId(msgSeqId);
						sendMessBean.setShowSeconds(showSeconds);
						sendMessBean.setCreateTime(TimeUtils
								.getCurrentDateTime());

						// A successful send also becomes the shared default message and the stored
						// equipment content.
						loadDefaultMessage();
						defaultMessage = content;
						PreferencesUtils.setStringPreferences(context,
								"equipmentContent", content);

						// 当ErrorCode为10,显示description字段内容
						if (10 == errorCode) {
							MyToast.showShort2(context,
									jsonObject.getString("description"));
						}

						messAdapter.addItem(sendMessBean);
						layoutManager.scrollToPosition(messAdapter
								.getSendMessBeen().size() - 1);

						if (messAdapter.getSendMessBeen().size() > 0) {
							noWordLayout.setVisibility(View.GONE);
							messRecycler.setVisibility(View.VISIBLE);
						} else {
							noWordLayout.setVisibility(View.VISIBLE);
							messRecycler.setVisibility(View.GONE);
						}

					} else {
						// A server error is shown only when Bluetooth is not connected.
						if (!Params.getConntectBuletoothStatus()) {
							MyToast.showShort2(context,
									jsonObject.getString("description"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				canSend = true;
				isResending = false;
			}

			@Override
			public void onFailure(String errorInfo) {
				MyToast.showShort2(context, errorInfo);
				cancel();
				canSend = true;
				isResending = false;
			}
		};
		HttpContent httpContent = new HttpContent(context, httpResult);
		// this.sendType is the field value, while the final sendType argument is the code the
		// caller chose.
		httpContent.postHttp(Parameters.SendMessageSingle(
				Params.getMessage(context).getUserId(), content, showSeconds,
				getRecvTypeCode(), this.sendType, sendFlag, sendType, showTime));
	}

	/**
	 * 修改默认消息的内容
	 * 
	 * @param content
	 */
	protected void updateDefaultMessage(final String content) {

		// Called from sendMessage, which has already sent the same text over Bluetooth when
		// connected.
		if (Params.getConntectBuletoothStatus()) {
			BluetoothOrderSender.sendDefaultMessage(content);
		}

		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();

			}

			@Override
			public void onSuccess(String responseInfo) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(responseInfo);
					int errorCode = jsonObject.getInt("errorCode");
					// Code 0 shows the success toast; code 4 shows the failure toast; every other
					// code, 0 included, also shows the server description when Bluetooth is not
					// connected.
					if (errorCode == 0) {
						MyToast.showShort(context, "修改默认消息成功！");
					}
					// 当ErrorCode为4,提示修改失败
					if (4 == jsonObject.getInt("errorCode")) {
						MyToast.showShort(context, "修改默认消息失败！");
					} else {
						if (!Params.getConntectBuletoothStatus()) {
							MyToast.showShort(context,
									jsonObject.getString("description"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Reopens the send gate so a resend that ended in default-message mode doesn't
				// stay blocked.
				canSend = true;
				isResending = false;
			}

			@Override
			public void onFailure(String errorInfo) {
				cancel(errorInfo);
				canSend = true;
				isResending = false;
			}
		};
		HttpContent httpContent = new HttpContent(context, httpResult);
		httpContent.postHttp(Parameters.UpdateDeaultMessage(
				Params.getMessage(context).getUserId(), "1", content));
	}

	/**
	 * 刷新当前设备在线状态
	 */
	protected void refreshOnlineStatus() {
		// On error code 0, "1" in isOnline shows the online layout; any other value shows the
		// offline text.
		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String responseInfo) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(responseInfo);
					int errorCode = jsonObject.getInt("errorCode");
					if (errorCode == 0) {
						if (jsonObject.getString("isOnline").equals("1")) {
							// 在联机
							onlineLayout.setVisibility(View.VISIBLE);
							noOnlineView.setVisibility(View.GONE);

						} else {
							// 没联机
							onlineLayout.setVisibility(View.GONE);
							noOnlineView.setVisibility(View.VISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorInfo) {
				cancel(errorInfo);
			}
		};
		HttpContent httpContent = new HttpContent(context, httpResult);
		httpContent.postHttp(Parameters.deviceIsOnline());
	}

	/**
	 * 删除消息
	 * 
	 * @param msgId
	 */
	private void deleteMessage(String msgId, final int position) {
		// position is captured when the dialog is confirmed; the row is removed only after the
		// server accepts the delete.
		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();

			}

			@Override
			public void onSuccess(String responseInfo) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(responseInfo);
					int errorCode = jsonObject.getInt("errorCode");
					// 当ErrorCode为0或者10,删除成功
					if (errorCode == 0 || 10 == errorCode) {
						messAdapter.removeItem(position);
						// An emptied list switches to the no-message layout.
						if (messAdapter.getSendMessBeen().size() < 1) {
							noWordLayout.setVisibility(View.VISIBLE);
							messRecycler.setVisibility(View.GONE);
						}
					} else {
						MyToast.showShort2(context,
								jsonObject.getString("description"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorInfo) {
				MyToast.showShort2(context, errorInfo);
				cancel();
			}
		};
		HttpContent httpContent = new HttpContent(context, httpResult);
		httpContent.postHttp(Parameters.messDeleteItem(msgId));
	}

	/**
	 * 请求上传接收广告
	 */
	private void updateAcceptAdver() {
		// Posts the switch state already applied; a checked switch sends "0". On a non-zero code
		// or a failure the switch is flipped back under revertingAccept: checking it, then error
		// code 3, unchecks it again and the labels return to standby text, with no second post.
		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();

			}

			@Override
			public void onSuccess(String responseInfo) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(responseInfo);
					int errorCode = jsonObject.getInt("errorCode");
					if (errorCode != 0) {
						revertingAccept = true;
						if (cbAccept.isChecked()) {
							cbAccept.setChecked(false);
						} else {
							cbAccept.setChecked(true);
						}
						revertingAccept = false;
						MyToast.showShort(context,
								jsonObject.getString("description"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorInfo) {
				cancel(errorInfo);
				revertingAccept = true;
				if (cbAccept.isChecked()) {
					cbAccept.setChecked(false);
				} else {
					cbAccept.setChecked(true);
				}
				revertingAccept = false;
			}
		};
		HttpContent httpContent = new HttpContent(context, httpResult);
		httpContent.postHttp(Parameters.isAcceptAdver(
				Params.getMessage(context).getUserId(), getAcceptState()));
	}

	/**
	 * Checked means "0" and unchecked "1", the reverse of a boolean flag.
	 */
	private String getAcceptState() {
		if (cbAccept.isChecked()) {
			return "0";
		} else {
			return "1";
		}
	}

	/**
	 * False for a null context or when there is no active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean available = false;

		if (context != null) {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
			if (activeInfo != null) {
				available = activeInfo.isAvailable();
			}
		}
		return available;
	}

	private void initAcceptListener() {
		// Without a network the box keeps its new state but nothing is posted and the labels stay
		// as they were.
		cbAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (!isNetworkAvailable(getContext())) {
					MyToast.showShort(getContext(), "请检查网络！");
					return;
				}
				// A switch put back after a refused update is not sent again.
				if (!revertingAccept) {
					updateAcceptAdver();
				}
				// Runs on reverts too, so the details text is refreshed after every change.
				loadDefaultMessage();
				if (isChecked) {
					acceptTitleView.setText("接收");
					acceptSubView.setText("广告");

					// "red1" and an empty adverType both give the gray background here.
					if (adverType.equals("red")) {
						acceptLayout
								.setBackgroundResource(R.drawable.circle_send_red);
					} else {
						acceptLayout
								.setBackgroundResource(R.drawable.circle_send_gray);
					}

				} else {
					acceptTitleView.setText("待机");
					acceptSubView.setText("显示");

					acceptLayout
							.setBackgroundResource(R.drawable.circle_send_red);
				}
			}
		});
	}

	/**
	 * 获取默认消息内容
	 */
	public void loadDefaultMessage() {
		// Runs silently: no loading state and no failure message.
		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onSuccess(String responseInfo) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo);
					int errorCode = jsonObject.getInt("errorCode");
					if (errorCode == 0) {
						String type = jsonObject.getString("type");

						// This local shadows the static field, hence the class-qualified
						// assignment below.
						String defaultMessage = jsonObject.getString("content");
						// getString throws when residueTime is missing, which sends the whole
						// response to the catch block.
						jsonObject.getString("residueTime");

						if (!Params.getConntectBuletoothStatus()) {
							SendMessFragment.defaultMessage = defaultMessage;
							PreferencesUtils
									.setStringPreferences(
											context,
											"equipmentContent",
											defaultMessage);
						}

						// Type "1" leaves the shown details text and defaultContent unchanged.
						if (!"1".equals(type)) {
							acceptDetailsView.setText(defaultMessage);
							defaultContent = defaultMessage;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorInfo) {
			}
		};
		HttpContent httpContent = new HttpContent(context, httpResult);
		httpContent.postHttp(Parameters.getDeault(Params
				.getMessage(context).getUserId()));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; when the picker returns no Intent, data is null and the
		// resulting exception is swallowed, so nothing is sent.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_MY_WORD:
			try {
				sendMessage(data.getStringExtra("myWord"), getSendTypeCode());
			} catch (Exception e) {
			}
			break;

		case REQUEST_ONLINE_WORD:
			try {
				sendMessage(data.getStringExtra("onLineWord"), getSendTypeCode());
			} catch (Exception e) {
			}
			break;
		}
	}

	private void initVoiceTouch() {
		speakButton.setOnTouchListener(new View.OnTouchListener() {
			// Holds the Y coordinate of the press, despite its name.
			float x = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Without permission from Params.isSay, every touch only shows the say message.
				if (Params.isSay(context)) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						yuYinDialog.dismiss();
						// 状态为1时结束说话并识别，否则取消
						if (yuYinDialog.getStatus() == 1) {
							speechRecognizer.stopListening();
						} else {
							speechRecognizer.cancel();
						}
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// Press at y=500 starts listening; dragging to 470 (30 up) sets status 0
						// and release cancels; dragging to 530 sets status 1 and release stops and
						// recognizes.
						x = event.getY();
						startVoiceInput();
					}

					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						float moveX = event.getY();
						if (x - moveX > 20) {
							yuYinDialog.setStatus(0);
						}
						if (moveX - x > 20) {
							yuYinDialog.setStatus(1);
						}
					}

					// Returning false lets the button's own touch handling continue, so it keeps
					// getting move and up events.
					return false;
				} else {
					MyToast.showShort(context, getResources()
							.getString(R.string.say));
					return false;
				}

			}
		});
	}

	private void startVoiceInput() {
		// A new dialog is created per press, and the touch handler and recognizer callbacks use
		// the latest one.
		yuYinDialog = new YuYinDialog(context, R.style.dialog);
		yuYinDialog.show();

		// Parameters are applied before each startListening, and old results are cleared so a
		// previous utterance isn't merged in.
		configureSpeech();
		snResults.clear();
		int ret = speechRecognizer.startListening(recognizerListener);
		// 21001：未安装语音组件
		if (ret == 21001) {
			MyToast.showShort(context, "没有安装语音组件");
			speechRecognizer.stopListening();
		}
	}

	/**
	 * Stores the callback for the host.
	 */
	public void setCallback(SendCallback callback) {
		this.sendCallback = callback;
	}

	public interface SendCallback {
		void onSend();
	}

	private InitListener initListener = new InitListener() {
		@Override
		public void onInit(int errorCode) {
			// Only logs the init code; a failed init is not handled further.
			Log.e("onInit", "SpeechRecognizer init() code = " + errorCode);
		}
	};

	private SpeechRecognizer speechRecognizer;

	@Override
	public void onDestroyView() {
		// Cancels any listening session before destroying the recognizer; the field is nulled
		// after release.
		if (speechRecognizer != null) {
			speechRecognizer.cancel();
			speechRecognizer.destroy();
			speechRecognizer = null;
		}
		super.onDestroyView();
	}

	private void initSpeech() {
		speechRecognizer = SpeechRecognizer.createRecognizer(context,
				initListener);
		// Recognizer preferences are read from this private file on every configureSpeech.
		speechPrefs = context.getSharedPreferences("com.iflytek.setting",
				Activity.MODE_PRIVATE);
	}

	private SharedPreferences speechPrefs;

	public void configureSpeech() {
		// Parameters are set before each startListening, with fallbacks when a preference is
		// missing.
		speechRecognizer.setParameter("params", null);
		speechRecognizer.setParameter("engine_type", "cloud");
		speechRecognizer.setParameter("result_type", "json");

		String language = speechPrefs.getString("iat_language_preference",
				"mandarin");

		// "en_us" sets English alone; any other value picks Chinese with that value as the accent,
		// "mandarin" by default.
		if (language.equals("en_us")) {
			speechRecognizer.setParameter("language", "en_us");
		} else {
			speechRecognizer.setParameter("language", "zh_cn");
			speechRecognizer.setParameter("accent", language);
		}
		speechRecognizer.setParameter("vad_bos",
				speechPrefs.getString("iat_vadbos_preference", "4000"));
		speechRecognizer.setParameter("vad_eos",
				speechPrefs.getString("iat_vadeos_preference", "2000"));
		speechRecognizer.setParameter("asr_ptt",
				speechPrefs.getString("iat_punc_preference", "0"));
		speechRecognizer.setParameter("audio_format", "wav");
		// Recognized audio is saved as WAV under external storage at msc/iat.wav.
		speechRecognizer.setParameter("asr_audio_path", Environment
				.getExternalStorageDirectory() + "/msc/iat.wav");
		speechRecognizer.setParameter("asr_dwa",
				speechPrefs.getString("iat_dwa_preference", "0"));
	}

	private YuYinDialog yuYinDialog;
	private RecognizerListener recognizerListener = new RecognizerListener() {

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			// Forwards the input volume to the dialog's level display.
			yuYinDialog.setVolice(volume);
			Log.e("volume", volume + "");
		}

		@Override
		public void onResult(RecognizerResult result, boolean isLast) {

			Log.e("result:", result.getResultString());

			// Every result is merged; the text is sent once, with the result flagged isLast.
			handleSpeechResult(result, isLast);
		}

		@Override
		public void onError(SpeechError error) {
			// Recognition errors are only shown as a toast; the dialog was dismissed on release.
			MyToast.showShort(context, error.getPlainDescription(false));

		}

		@Override
		public void onEndOfSpeech() {
			MyToast.showShort(context, "结束说话");

		}

		@Override
		public void onBeginOfSpeech() {

		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

		}
	};

	private void handleSpeechResult(RecognizerResult recognizerResult, boolean isLast) {
		// The text comes from parseSpeechJson; sn is read separately from the same JSON.
		String text = parseSpeechJson(recognizerResult.getResultString());
		String sn = null;
		try {
			JSONObject resultJson = new JSONObject(recognizerResult
					.getResultString());
			// optString gives "" when sn is missing; if the JSON doesn't parse, sn stays null and
			// HashMap accepts the null key.
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		snResults.put(sn, text);

		StringBuffer resultBuffer = new StringBuffer();
		// The full text is rebuilt from all segments: sn 1 "你好" and sn 2 "世界" give "你好世界".
		for (String key : snResults.keySet()) {
			resultBuffer.append(snResults.get(key));
		}

		// Sends the whole text once, on the last result, while the dialog status is 1.
		if (isLast && yuYinDialog.getStatus() == 1) {
			sendMessage(resultBuffer.toString(), getSendTypeCode());
		}
	}

	public static String parseSpeechJson(String json) {
		// Joins the first candidate "w" of each "ws" entry's "cw" array; on any parse error it
		// returns the text gathered so far, possibly empty.
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
