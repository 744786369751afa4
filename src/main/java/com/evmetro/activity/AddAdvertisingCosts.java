/*
 * Submits an advertising amount for a batch. The batch number, Status and optionStatus arrive as
 * intent extras. On creation the account balance is fetched and shown. Submit reads the input and
 * rejects an empty value. When Status is "6" it rejects amounts under 3000, and it rejects an
 * amount of zero. It then sets optionStatus from Status and posts the amount. errorCode 0 closes
 * the screen, and -1000 opens a dialog that offers to go to Pay and recharge.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加广告费页面
 */
public class AddAdvertisingCosts extends SwipeBackActivity {

	@ViewInject(R.id.addAdvertisingCosts_btn)
	Button submitButton;
	@ViewInject(R.id.addAdvertisingCosts_EditText)
	EditText amountInput;
	@ViewInject(R.id.addAdvertisingCosts_text)
	TextView amountHintText;
	// 账户余额
	@ViewInject(R.id.money)
	TextView balanceText;

	Context context;
	double minRecharge = 3000;
	/**
	 * The raw input text captured at submit time; it is sent unchanged, not the parsed double.
	 */
	String amount;
	private String optionStatus;
	private String batchNo;
	/**
	 * Set from the balance reply and shown formatted through Params.DoubleToString.
	 */
	double balance;
	private String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertising_costs);
		context = this;
		finishThisActivity();
		setTitle("添加广告费用");
		initData();
		loadBalance();
	}

	private void initData() {
		submitButton.setOnClickListener(this);
		amountInput.setOnClickListener(this);
		amountHintText.setOnClickListener(this);
		// Extras are read once here, and status decides both the minimum amount and optionStatus
		// at submit.
		batchNo = getIntent().getStringExtra("scopeBatchNo");
		optionStatus = getIntent().getStringExtra("optionStatus");
		status = getIntent().getStringExtra("Status");
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.addAdvertisingCosts_btn:
			amount = amountInput.getText().toString();
			if ("".equals(amount)) {
				MyToast.showShort(context, "请输入您要投放的金额！");
				return;
			}
			double inputAmount = Double.parseDouble(amountInput.getText()
					.toString());
			// 账户余额
			double fact = Double.parseDouble(balanceText.getText().toString());
			// Example: Status "6" with input 2500 sets optionStatus "0" and is rejected below
			// 3000. Status "2" with input 2500 sets optionStatus "1" and is posted.
			if (status.equals("6")) {
				optionStatus = "0";
			} else {
				optionStatus = "1";
			}
			// 判断输入的数量是否大于3000
			if (inputAmount < 3000 && status.equals("6")) {
				MyToast.showShort(context, "输入的车车币必须大于3000哦！");
				return;
			}
			// Only Status values other than "6" can reach this check with 0, because "6" already
			// requires at least 3000.
			if (inputAmount==0) {
				MyToast.showShort(context, "输入的车车币必须大于0哦！");
				return;
			}
			submitAdvertisingCosts();
			break;
		default:
			break;
		}

	}
	
	/**
	 * 车车币不足时 提示用户充值
	 */
	public void showRechargeDialog() {
		// The dialog is shown before its title, content and button text are set; confirming starts
		// Pay.
		SureDialog dialog = new SureDialog(context, R.style.MyDialog,
				new SureDialog.OnSureClick() {
					@Override
					public void setOnClick() {
						startActivity(new Intent(context, Pay.class));
					}
				});
		dialog.show();
		dialog.setTitle("提示:");
		dialog.setContent("车车币不足，是否前去充值?");
		dialog.setSure("确认");
	}

	// 添加广告费用
	private void submitAdvertisingCosts() {
		HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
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
					JSONObject object = new JSONObject(result);
					MyToast.showShort(context,
							object.getString("description"));
					// The two errorCode checks are independent, and the description toast appears
					// in every case.
					if (object.getInt("errorCode") == 0) {
						finish();
					}
					// -1000 is the code answered with the dialog saying coins are insufficient.
					if (-1000 == object.getInt("errorCode")) {
						showRechargeDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				cancel(error);
			}
		};
		new HttpContent(context, callback).postHttp(Parameters
				.addAdvertisingCosts(batchNo, amount, optionStatus));
	}

	protected void loadBalance() {

		HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					if (0 == object.getInt("errorCode")) {
						// The scopSendingCount value is replaced at once by the second setText, so
						// the formatted balance is what stays on screen.
						String bestAreaName = object
								.getString("scopSendingCount");
						balanceText.setText(bestAreaName);
						balance = object.getDouble("balance");
						balanceText.setText(Params.DoubleToString(balance));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
			}
		};
		new HttpContent(context, callback).postHttp(Parameters
				.getAllConis(Params.getMessage(context).getUserId()));
	}

	/**
	 * Drops typed text that is exactly one space or one newline and returns null so any other
	 * input is kept.
	 */
	private InputFilter spaceNewlineFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// Example: typing "a b" one key at a time drops the space. Pasting " x" keeps it,
			// because the source is not exactly " ".
			return source.equals(" ") || source.toString().contentEquals("\n") ? ""
					: null;
		}
	};

}
