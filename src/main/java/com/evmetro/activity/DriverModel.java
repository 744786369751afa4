/*
 * Runs a driving-mode screen that shows up to six saved quick phrases in a grid and sends a tapped
 * phrase, or text dictated while holding a voice button, to the user's bound device. setView reads
 * the phrase length limit, wires the touch and click listeners, creates the speech recognizer and
 * then loads the phrases over HTTP into quickOrders, which QuickMessageAdapter renders. Both taps
 * and dictation end in sendMessage, where canSend stops a second send while one is still running.
 * Edit mode, toggled by the header text, turns taps into edits and shows delete icons.
 * deletePosition and editPosition carry the tapped index into the later callbacks.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelvaFen.BluetoothOrderSender;
import com.alibaba.fastjson.JSON;
import com.config.ConfigStore;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.constant.Constant;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.utils.DensityUtils;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.YuYinDialog;
import com.lanlatix.view.add;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_driver_model)
public class DriverModel extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * View type of a phrase tile, as returned by the adapter.
	 */
	public int typeItem = 0;
	/**
	 * View type of the trailing add tile, which opens the phrase editor.
	 */
	public int typeAdd = 1;
	Context context;
	/**
	 * ID of the phrase tapped last, sent with every message, including dictated ones; it stays "0"
	 * until a phrase is tapped.
	 */
	String selectedId = "0";
	/**
	 * Passed unchanged as the send type of every message request.
	 */
	String sendType = "1";
	@ViewInject(R.id.carmodel)
	GridView gv;
	/**
	 * Replaced on each non-empty load, edited in place when an edit returns, and shrunk on a
	 * confirmed delete.
	 */
	List<MyQuickOrder> quickOrders = new ArrayList<MyQuickOrder>();
	@ViewInject(R.id.updatetext)
	TextView updatext;
	@ViewInject(R.id.seektime)
	add add;

	QuickMessageAdapter adapter;
	/**
	 * Tile size, built by the adapter constructor and applied to every tile.
	 */
	AbsListView.LayoutParams param;
	/**
	 * While true, taps open the editor instead of sending, and tiles show their delete icon.
	 */
	public boolean editM = false;
	/**
	 * Cleared when a send starts and set again on every early return and on the HTTP reply or
	 * failure, so taps in between are ignored.
	 */
	boolean canSend = true;

	@ViewInject(R.id.seektime)
	add times;
	// 语音
	private SharedPreferences preferences;
	private int maxLength;
	private RecognizerListener recognizerListener = new RecognizerListener() {
		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			voiceDialog.setVolice(volume);
			Log.e("volume", "" + volume);
		}

		@Override
		public void onResult(RecognizerResult result, boolean isLast) {
			Log.e("result:", result.getResultString());
			// Stored before handling, so handleRecognizerResult knows whether this chunk ends the
			// utterance.
			resultIsLast = isLast;
			handleRecognizerResult(result);
		}

		@Override
		public void onError(SpeechError error) {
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
	private YuYinDialog voiceDialog;
	SpeechRecognizer recognizer;
	private InitListener initListener = new InitListener() {

		@Override
		public void onInit(int code) {
			Log.e("onInit", "SpeechRecognizer init() code = " + code);
		}
	};

	@Override
	public void setView() {
		setTitle("行车模式");
		finishThisActivity();
		context = this;
		// The limit is stored as a string; an empty value falls back to the built-in constant,
		// otherwise it must parse as an integer.
		String maxLengthSt = ConfigStore.getValue(Constant.app_drivermsg_limit_string,
				1);
		if ("".equals(maxLengthSt)) {
			maxLength = Constant.app_drivermsg_limit;
		} else {
			maxLength = Integer.parseInt(maxLengthSt);
		}
		times.setDriver(true);
		times.setTimes();
		updatext.setOnClickListener(this);
		gv.setOnItemClickListener(this);
		// Must run before any press on the voice buttons, because ACTION_DOWN calls
		// startVoiceInput, which needs the recognizer and the preferences set here.
		initRecognizer();
		ImageButton imgyy = (ImageButton) findViewById(R.id.img_yy);
		imgyy.setOnTouchListener(new View.OnTouchListener() {
			// Finger Y at press; a drag more than 20 px up sets status 0 and more than 20 px down
			// sets status 1, and the release then either finishes or cancels recognition.
			float downY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (Params.isSay(context)) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						voiceDialog.dismiss();
						// status 1: send the recognized text
						if (voiceDialog.getStatus() == 1)
							recognizer.stopListening();
						else
							recognizer.cancel();
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						downY = event.getY();
						startVoiceInput();
					}
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						float move = event.getY();
						if (downY - move > 20) {
							voiceDialog.setStatus(0);
						}
						if (move - downY > 20) {
							voiceDialog.setStatus(1);
						}
					}
				} else {
					MyToast.showShort(context,
							getResources().getString(R.string.say));
				}
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs.
				return false;
			}

		});
		Button yybutton = (Button) findViewById(R.id.yy);
		yybutton.setOnTouchListener(new View.OnTouchListener() {
			// Same press, drag and release voice handling as the image button above.
			float downY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (Params.isSay(context)) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						voiceDialog.dismiss();
						// status 1: send the recognized text
						if (voiceDialog.getStatus() == 1)
							recognizer.stopListening();
						else
							recognizer.cancel();
					}
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						downY = event.getY();
						startVoiceInput();
					}
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						float move = event.getY();
						if (downY - move > 20) {
							voiceDialog.setStatus(0);
						}
						if (move - downY > 20) {
							voiceDialog.setStatus(1);
						}
					}
				} else {
					MyToast.showShort(context,
							getResources().getString(R.string.say));
				}
				return false;
			}

		});
		loadData();
	}

	// 开始语音输入
	private void startVoiceInput() {
		// A new dialog is made on each press; the release handler and the recognizer callbacks
		// read its status.
		voiceDialog = new YuYinDialog(context, R.style.dialog);
		voiceDialog.show();
		setRecognizerParams();
		// Drops the fragments of the previous utterance, so the joined text starts fresh.
		recognizedParts.clear();
		int ret = recognizer.startListening(recognizerListener);
		// 21001: speech component not installed
		if (ret == 21001) {
			MyToast.showShort(context, "没有安装语音组件");
			recognizer.stopListening();
		}
	}

	/**
	 * Fetches the user's phrase list with page 1, size 10 and type "1", then creates or refreshes
	 * the grid adapter.
	 */
	private void loadData() {
		new HttpContent(context, new HttpContent.HttpostResult() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String result) {
				cancel();
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("errorCode");
					if (code == 0) {
						JSONArray list = json.getJSONArray("phraseList");
						// An empty list hides the edit toggle and keeps quickOrders as it was.
						if (list.length() != 0) {
							updatext.setVisibility(View.VISIBLE);
							// The list is replaced rather than filled, which works because the
							// adapter reads the field on every call.
							quickOrders = JSON.parseArray(list.toString(),
									MyQuickOrder.class);
						} else {
							updatext.setVisibility(View.GONE);
						}
						// The adapter is created on the first successful load, so its constructor
						// can use the grid's measured height if layout is done.
						if (adapter == null) {
							adapter = new QuickMessageAdapter();
							gv.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						// A reload leaves edit mode, so the new tiles start without delete icons.
						if (editM) {
							editM = false;
							updatext.setText("编辑");
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				cancel(error);
			}
		}).postHttp(
				Parameters.myOrder(Params.getMessage(context).getUserId(), 1,
						10, "1"));
	}

	@Override
	public void initView() {
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.updatetext:
			if (editM) {
				editM = false;
				updatext.setText("编辑");
			} else {
				editM = true;
				updatext.setText("完成");
			}
			// Rebinding makes each tile show or hide its delete icon for the new mode.
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The add tile opens the editor with request 0, whose result reloads the whole list.
		if (adapter.getItemViewType(position) == typeAdd) {
			Intent intent = new Intent(context, SaveQuickMessage.class);
			intent.putExtra("type", "1");
			startActivityForResult(intent, 0);
		} else {
			if (!editM) {
				selectedId = quickOrders.get(position).getID();
				sendMessage(quickOrders.get(position).getDispValue());
			} else {
				// The index is kept so onActivityResult can patch that phrase's text locally
				// without a reload.
				editPosition = position;
				Intent intent = new Intent(context, SaveQuickMessage.class);
				intent.putExtra("con", quickOrders.get(position).getDispValue());
				intent.putExtra("id", quickOrders.get(position).getID());
				intent.putExtra("type", "1");
				startActivityForResult(intent, 1);
			}
		}
	}

	int deletePosition;
	int editPosition;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Only a returned Intent triggers a reload; a null one leaves the list unchanged.
			if (data != null) {
				loadData();
			}
			break;
		case 1:
			if (data != null) {
				String text = data.getStringExtra("text");
				// Only the local copy at editPosition changes, taking the editor's "text" extra.
				quickOrders.get(editPosition).setDispValue(text);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Asks the server to delete the phrase with this ID; on errorCode 0 it removes the entry at
	 * deletePosition, which the tile's close listener sets just before calling.
	 */
	public void deleteMessage(String orderId) {
		new HttpContent(context, new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String result) {
				cancel();
				try {
					JSONObject json = new JSONObject(result);
					int code = json.getInt("errorCode");
					if (code == 0) {
						quickOrders.remove(deletePosition);
						adapter.notifyDataSetChanged();
						// When the last phrase is gone, edit mode ends and the toggle hides,
						// matching the empty-list state of loadData.
						if (quickOrders.size() == 0) {
							editM = false;
							updatext.setText("编辑");
							updatext.setVisibility(View.GONE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				cancel(error);
			}
		}).postHttp(Parameters.DeleteMyAddmessage(orderId));
	}

	/**
	 * Checks in order that no send is running, that a device is bound (type not "0"), that the
	 * text is not blank and that it fits maxLength; each failed check restores canSend and shows a
	 * toast.
	 */
	protected void sendMessage(String sendString) {
		deviceType = Params.getMessage(context).getDeviceType();
		if (canSend) {
			canSend = false;
			if (!"0".equals(deviceType)) {
				if (sendString.trim().length() == 0) {
					canSend = true;
					MyToast.showShort(context, "请输入您要发送的消息!");
					return;
				}
				if (Params.getMessageTextLength(maxLength, sendString)) {
					MyToast.showShort(context, "请输入您要发送的消息,最多支持"
							+ maxLength + "个汉字!");
					canSend = true;
					return;
				}
				// With Bluetooth connected the text also goes straight to the device, using the
				// chosen display time as an integer; the HTTP send follows either way.
				if (Params.getConntectBuletoothStatus()) {
					BluetoothOrderSender.sendText(sendString, 1, "1",
							Integer.parseInt(times.getTimes()));
				}
				sendSingleMessage(sendString, times.getTimes(), "1");
			} else {
				canSend = true;
				MyToast.showShort(context,
						"您还没绑定设备,不能发消息哦.请到个人中心绑定设备.");
			}
		}
	}

	/**
	 * Posts the text with the chosen display time and selectedId, and restores canSend on both
	 * success and failure.
	 */
	private void sendSingleMessage(String sendString, String effectiveTime,
			String isyp) {
		new HttpContent(context, new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String result) {
				cancel();
				canSend = true;
				try {
					JSONObject json = new JSONObject(result);
					// The server's description is shown as a toast only when Bluetooth is not
					// connected.
					if (!Params.getConntectBuletoothStatus()) {
						MyToast.showShort2(context,
								json.getString("description"));
					}
					json.getInt("errorCode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				canSend = true;
				MyToast.showShort2(context, error);
				cancel();
			}
		})
				.postHttp(
						Parameters.SendMessageSingle(Params.getMessage(context)
								.getUserId(), sendString, effectiveTime, 1,
								selectedId, sendType, isyp));
	}

	public class QuickMessageAdapter extends BaseAdapter {
		public QuickMessageAdapter() {
			// Tiles are half the screen wide, e.g. 540 px on a 1080 px screen, and a third of the
			// grid high; an unmeasured grid (height 0) falls back to a third of the screen height
			// less 280 dp.
			int width = getResources().getDisplayMetrics().widthPixels / 2;
			int height = (gv.getHeight()) / 3;
			if (height == 0) {
				height = (getResources().getDisplayMetrics().heightPixels - DensityUtils
						.dip2px(context, 280)) / 3;
			}
			param = new AbsListView.LayoutParams(width, height);
		}

		@Override
		public int getCount() {
			// Example: 3 phrases give 4 tiles, the last being the add tile, while 6 or more
			// phrases give exactly 6 tiles and no add tile.
			return quickOrders.size() < 6 ? quickOrders.size() + 1 : 6;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// With six phrases every position is a phrase; otherwise positions past the list are
			// the add tile.
			if (quickOrders.size() == 6) {
				return typeItem;
			} else {
				return (position < quickOrders.size() ? typeItem : typeAdd);
			}
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new view is inflated on every call, and convertView is not reused.
			View view = null;
			int type = getItemViewType(position);
			if (typeItem == type) {
				view = LayoutInflater.from(context).inflate(
						R.layout.carrmodeltextview, null);
				TextView tview = (TextView) view.findViewById(R.id.mtext);
				tview.setText(quickOrders.get(position).getDispValue());
				ImageView close = (ImageView) view.findViewById(R.id.closem);
				if (editM) {
					close.setVisibility(View.VISIBLE);
				} else {
					close.setVisibility(View.GONE);
				}
				// The listener captures this tile's position; deleteMessage removes that index
				// once the server confirms.
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deletePosition = position;
						deleteMessage(quickOrders.get(position).getID());
					}
				});
			} else {
				view = LayoutInflater
						.from(context)
						.inflate(
								R.layout.carrmodelimage,
								null);
			}
			view.setLayoutParams(param);
			return view;
		}
	}

	/*
	 * 语音识别
	 */
	private HashMap<String, String> recognizedParts = new LinkedHashMap<String, String>();
	/**
	 * Read again at each send; "0" blocks sending with a bind-device toast.
	 */
	private String deviceType;
	private boolean resultIsLast;

	/**
	 * Clears earlier parameters, then sets a cloud engine with JSON results and reads language,
	 * silence timeouts and punctuation from the "com.iflytek.setting" preferences, using defaults
	 * for unset keys.
	 */
	public void setRecognizerParams() {
		recognizer.setParameter("params", null);
		recognizer.setParameter("engine_type", "cloud");
		recognizer.setParameter("result_type", "json");
		String lag = preferences.getString("iat_language_preference",
				"mandarin");
		// The stored language value also serves as the accent: "en_us" selects English, and
		// anything else selects Chinese with that accent, "mandarin" by default.
		if (lag.equals("en_us")) {
			recognizer.setParameter("language", "en_us");
		} else {
			recognizer.setParameter("language", "zh_cn");
			recognizer.setParameter("accent", lag);
		}
		recognizer.setParameter("vad_bos",
				preferences.getString("iat_vadbos_preference", "4000"));
		recognizer
				.setParameter(
						"vad_eos",
						preferences.getString("iat_vadeos_preference", "2000"));
		recognizer.setParameter("asr_ptt",
				preferences.getString("iat_punc_preference", "0"));
		recognizer.setParameter("audio_format", "wav");
		// Each session's audio is written as a WAV file under msc on external storage.
		recognizer.setParameter("asr_audio_path", Environment
				.getExternalStorageDirectory() + "/msc/iat.wav");
		recognizer.setParameter("asr_dwa", preferences.getString(
				"iat_dwa_preference", "0"));
	}

	/**
	 * Each chunk carries a sequence number "sn", and its words are stored under that key in the
	 * insertion-ordered recognizedParts map before all parts are joined in order. Only the last
	 * chunk sends the joined text, and only when the dialog status is 1, so a cancelled session
	 * sends nothing.
	 */
	private void handleRecognizerResult(RecognizerResult recognizerResult) {
		String result = parseWords(recognizerResult.getResultString());
		String sn = null;
		try {
			JSONObject resultJson = new JSONObject(
					recognizerResult.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		recognizedParts.put(sn, result);
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : recognizedParts.keySet()) {
			resultBuffer.append(recognizedParts.get(key));
		}
		if (resultIsLast && voiceDialog.getStatus() == 1) {
			sendMessage(resultBuffer.toString());
		}
	}

	/**
	 * Joins the first candidate "w" of each "cw" list in the "ws" array; for example ws
	 * [{cw:[{w:"ab"}]},{cw:[{w:"c"}]}] gives "abc". On a parse error it logs the error and returns
	 * the words gathered so far.
	 */
	public static String parseWords(String json) {
		StringBuffer result = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);
			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				result.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.toString();
	}

	public void initRecognizer() {
		recognizer = SpeechRecognizer.createRecognizer(context, initListener);
		// Loaded here because setRecognizerParams reads these preferences on every voice start.
		preferences = context.getSharedPreferences("com.iflytek.setting", Context.MODE_PRIVATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (recognizer != null) {
			// Stops any running session before the recognizer is released.
			recognizer.cancel();
			recognizer.destroy();
		}
	}
}
