/*
 * Binds a vehicle by plate number. The plate prefix is picked on CarCodeName (request code 4) and
 * shown in provinceText. The rest of the plate is typed into carIdEdit and checked for spaces,
 * length and first character. The prefix and the typed part are joined and posted. On errorCode 0
 * the caller gets result code 2 and the screen closes.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/** 关联设备页面 */
public class Relinquishment extends SwipeBackActivity {

	@ViewInject(R.id.carids)
	EditText carIdEdit;
	@ViewInject(R.id.textviewjianchen)
	TextView provinceText;
	@ViewInject(R.id.sureaply)
	Button submitButton;
	@ViewInject(R.id.rela_cardcode)
	LinearLayout cardCodeLayout;
	Context context;

	private String PLATE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjklmnpqrstuvwxyz";
	private String plateNumber;
	String plate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relinquishment);
		setTitle("关联设备");
		bindClickListeners();
		context = this;
		finishThisActivity();
	}


	/**
	 * 添加点击事件监听器
	 */
	private void bindClickListeners() {
		cardCodeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.carids:

			break;
		case R.id.rela_cardcode:
			intent = new Intent(context, CarCodeName.class);
			// Request code 4 is the value onActivityResult matches on.
			startActivityForResult(intent, 4);
			break;
		case R.id.sureaply:
			submitPlate();
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; any returned Intent replaces the prefix with its "name"
		// extra.
		if (requestCode == 4 && data != null) {
			String key = data.getStringExtra("name");
			provinceText.setText(key);
		}
	}

	/**
	 * 提交车牌号
	 */
	private void submitPlate() {
		String carcode = carIdEdit.getText().toString();
		
		//判断空格
		if (Params.HaveSpace(carcode)){MyToast.showShort(context, "请输入正确的车牌号如:渝A12345");return;}
		// When Params.getEdtextLength equals the char count, exactly 6 characters are required;
		// otherwise exactly 7.
		if(Params.getEdtextLength(carcode)==carcode.length()){
			if(carcode.length()!=6){MyToast.showShort(context, "请输入正确的车牌号如:渝A12345");
				return;}
		}
		else{if(carcode.length()!=7){
			MyToast.showShort(context, "请输入正确的车牌号如:渝A12345");
			return;
		}
		}
		// The shown prefix is joined to the typed part, e.g. "渝" + "A12345" gives "渝A12345", the
		// form the toasts ask for.
		plate =provinceText.getText()+ carIdEdit.getText().toString();
		// Only the first typed character is checked; the prefix from provinceText is not.
		if(!PLATE_CHARS.contains(carcode.substring(0,
                1))){MyToast.showShort(context, "请输入正确的车牌号如:渝A12345");return;}
		
		plateNumber = plate;
		submitBinding(plateNumber);

	}

	/**
	 * 提交绑定
	 * @param plate
	 */
	private void submitBinding(String plate) {

		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String str) {
				cancel();
				JSONObject object;
				try {
					object = new JSONObject(str);
					MyToast.showShort(context, object.getString("description"));
					int errou = object.getInt("errorCode");
					if (errou == 0) {
						Intent intent = new Intent();
						// Result code 2 with an empty Intent tells the caller the binding
						// succeeded.
						setResult(2, intent);
						finish();

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onFailure(String str) {
				cancel(str);
			}
		};

		HttpContent content = new HttpContent(context, result);
		content.postHttp(Parameters.Childaccount(plate));
	}

}
