/*
 * Adds a bank card for the signed-in user. The driver's name is shown from the stored user info.
 * The bank is picked in BankList, which returns a name and code through onActivityResult. Confirm
 * checks the card number's length and that a bank and an address are given. It then asks the user
 * to confirm the number in a dialog before addBank posts it. errorCode 0 returns the new ID, card
 * number and bank name with result code 0 and closes the screen.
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
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class AddBank extends SwipeBackActivity {

	// driver name
	@ViewInject(R.id.nickname)
	TextView nicknameText;
	// card number
	@ViewInject(R.id.carid)
	EditText cardNumberInput;
	// bank
	@ViewInject(R.id.bank)
	TextView bankNameText;
	// bank address
	@ViewInject(R.id.bankadd)
	EditText bankAddressInput;
	// submit
	@ViewInject(R.id.sure)
	Button sureButton;
	// bank selection
	@ViewInject(R.id.addlin)
	LinearLayout addLayout;

	Context context;
	/**
	 * Both fields come only from the BankList result and stay null until a bank is picked.
	 */
	private String bankCode;
	private String bankName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addbank);
		context = this;
		setTitle("添加银行");
		finishThisActivity();
		nicknameText
				.setText(Params.getMessage(context).getDriverName());
		sureButton.setOnClickListener(this);
		addLayout.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.addlin:
			// 开户银行选择
			startActivityForResult(new Intent(context, BankList.class), 0);
			break;
		case R.id.sure:
			final String cardNumber = cardNumberInput.getText().toString();
			if ("".equals(cardNumber)) {
				MyToast.showShort(context, "请输入卡号!");
				return;
			}
			// Only the length is checked, not the characters: 15 characters are rejected and 19
			// are accepted.
			if (cardNumber.length() < 16 || cardNumber.length() > 21) {
				MyToast.showShort(context, "请输入正确的卡号!");
				return;
			}
			if ("".equals(bankNameText.getText().toString())) {
				MyToast.showShort(context, "请选择银行!");
				return;
			}
			if ("".equals(bankAddressInput.getText().toString())) {
				MyToast.showShort(context, "请输入开户行地址!");
				return;
			}
			// The card number is captured now, but the address is read again when the user
			// confirms.
			SureDialog dialog = new SureDialog(context, R.style.MyDialog,
					new SureDialog.OnSureClick() {
						@Override
						public void setOnClick() {
							addBank(cardNumber, bankAddressInput.getText()
									.toString());
						}
					});
			dialog.show();
			dialog.setTitle("请确认银行卡号");
			dialog.setContent(cardNumber);
			dialog.setSure("确认");
		// The confirm case has no break and runs on into default, which only breaks.
		default:
			break;
		}
	}

	/**
	 * 添加银行卡
	 * 
	 * @param cardNumber
	 * @param bankAddress
	 */
	protected void addBank(final String cardNumber, String bankAddress) {
		HttpContent.HttpostResult callBack = new HttpContent.HttpostResult() {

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
					if (object.getInt("errorCode") == 0) {

						// The server's ID for the new card is passed back as a string under the
						// "id" key.
						String bankID = object.getString("ID");

						Intent intent = new Intent();
						intent.putExtra("id", bankID);
						intent.putExtra("cardNo", cardNumber);
						// bankName is whatever the last BankList pick returned.
						intent.putExtra("bankName", bankName);
						setResult(0, intent);
						finish();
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

		// The request carries the current user's ID along with the address, bank code, bank name
		// and card number.
		new HttpContent(context, callBack).postHttp(Parameters.addbank(Params
				.getMessage(context).getUserId(), bankAddress, bankCode,
				bankName, cardNumber));
	}

	/**
	 * 得到选择的银行
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each returned selection overwrites the earlier one and updates the bank label.
		if (data != null) {
			bankName = data.getStringExtra("bankName");
			bankCode = data.getStringExtra("bankCode");
			bankNameText.setText(bankName);
		}
	}
}
