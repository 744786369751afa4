/*
 * Runs a withdrawal screen: it shows the balance and limits, lets the user pick Alipay or a bank
 * card, take a photo and enter an amount. onCreate starts two separate requests, one for account
 * data (limits, fee rate, accounts) and one for the share text. On submit the amount is checked
 * against the loaded limits. submitWithdraw then posts it, uploadPhoto sends the photo with the
 * returned applyId, and the share dialog follows. Dismissing that dialog, by any path, sets result
 * 1001 and opens WithdrawalsState. The fields amount, payType and payAccount are shared by the
 * text watcher, the click handler and the callbacks.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.HttpContent.HttpostResult;
import com.lanlatix.http.UploadUtilsTools;
import com.lanlatix.http.UploadUtilsTools.AsyncHttpResult;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.ShareDialog;
import com.lanlatix.view.ShareDialog.ShareListener;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.takePhoto.CameraActivity;
import com.umeng.socialize.UMShareAPI;
import com.utils.ApkInstaller;
import com.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class Tixian extends SwipeBackActivity {
	@ViewInject(R.id.fullName)
	TextView fullNameView;
	@ViewInject(R.id.edittextalipaynumber)
	EditText alipayNumberEdit;
	@ViewInject(R.id.textmaxmoney)
	TextView maxMoneyView;
	@ViewInject(R.id.sure)
	Button sureButton;
	@ViewInject(R.id.editmoney)
	EditText moneyEdit;
	@ViewInject(R.id.textbank)
	TextView bankView;
	@ViewInject(R.id.payimage1)
	ImageView payImage1;
	@ViewInject(R.id.payimage2)
	ImageView payImage2;
	@ViewInject(R.id.explain)
	TextView explainView;
	@ViewInject(R.id.linpay1)
	LinearLayout linpay1Layout;
	@ViewInject(R.id.linpay2)
	LinearLayout linpay2Layout;
	@ViewInject(R.id.keyong)
	TextView availableView;
	@ViewInject(R.id.dongjie)
	TextView frozenView;
	@ViewInject(R.id.textshouxufei)
	TextView feeView;
	@ViewInject(R.id.with_draw_img_camera)
	ImageView cameraImage;
	@ViewInject(R.id.with_draw_tv_camera_demo)
	TextView cameraDemoView;
	@ViewInject(R.id.with_draw_linear_camera)
	LinearLayout cameraLayout;
	private String fullName;
	Context context;
	/**
	 * Fee rate and fee floor from the account request. The fee is amount × proportion, but never
	 * below minMoney.
	 */
	double proportion;
	double minMoney;
	/**
	 * Parsed value of the amount field, or 0 when it is empty or unparsable. The submit checks,
	 * the share digest and the result extra all read it.
	 */
	private double amount;
	private String bankCardId;
	/**
	 * Per-withdrawal minimum, checked on submit and loaded by the account request.
	 */
	private int oneMinMoney;
	/**
	 * Amount still allowed today, loaded by the account request and checked on submit.
	 */
	private double remainMoney;
	/**
	 * "1" selects Alipay and "2" the bank card. onCreate switches it to "2" before any click.
	 */
	private String payType = "1";
	/**
	 * Account sent with the withdrawal: the Alipay field text for type 1, bankCardId for type 2.
	 */
	private String payAccount = "";
	private WithdrawalsDialog guideDialog;
	private File photoFile;
	private Bitmap photo;
	/**
	 * False when the server returned an empty Alipay account, which keeps the Alipay field
	 * editable.
	 */
	private boolean hasPayAccount = true;
	// 分享
	private ShareDialog shareDialog;

	@Override
	protected void onResume() {
		super.onResume();
		cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdrawals);
		setTitle("提现");
		finishThisActivity();
		context = this;
		sureButton.setOnClickListener(this);
		bankView.setOnClickListener(this);
		alipayNumberEdit.setOnClickListener(this);
		linpay1Layout.setOnClickListener(this);
		linpay2Layout.setOnClickListener(this);
		explainView.setOnClickListener(this);
		cameraImage.setOnClickListener(this);
		cameraDemoView.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);
		payImage1.setImageResource(R.drawable.quan);
		payImage2.setImageResource(R.drawable.xiangxi);
		// The bank card is the default choice, matching the icons set just above.
		payType = "2";
		bankView.setEnabled(true);
		loadAccountInfo();
		loadShareContent();

		moneyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Deleting from s here fires this watcher again, so the rules below are re-applied
				// to the shortened text. The checks read temp, the text before any deletion in
				// this pass. Parse errors, including an empty field, set amount to 0.
				try {
					String temp = s.toString();
					// 如果第一个是小数点则去掉
					if (temp.startsWith("."))
						s.delete(0, s.length());
					// 如果第一个是零 则第二个必须是小数点
					if (temp.startsWith("0") && temp.length() > 1
							&& !".".equals(temp.substring(1, 2))) {
						// For example, "05" becomes "0".
						s.delete(1, s.length());
						moneyEdit.setSelection(s.length());
					}
					// 如果小数点后面有三位数则删除后面的
					int posDot = temp.indexOf(".");
					if (-1 != posDot
							&& temp.substring(posDot + 1, temp.length())
									.length() > 2) {
						// For example, with "12.345" posDot is 2 and there are three decimals, so
						// delete(5, 6) leaves "12.34".
						s.delete(posDot + 3, temp.length());
						moneyEdit.setSelection(s.length());
					}
					amount = Double.parseDouble(s.toString());
					// Fee with a floor. At proportion 0.01 and minMoney 2, an amount of 100 gives
					// 1, which is raised to 2, while 500 gives 5.
					feeView.setText("本次提现手续费"
							+ Params.DoubleToString(amount * proportion < minMoney ? minMoney
									: amount * proportion) + "元");
				} catch (Exception e) {
					amount = 0;
				}
			}
		});
	}

	// 加载提现状态
	protected void loadAccountInfo() {
		HttpostResult httResult = new HttpostResult() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onFailure(String strMsg) {
				cancel(strMsg);
			}

			@Override
			public void onSuccess(String content) {
				cancel();
				try {
					JSONObject result = new JSONObject(content);
					// Fields are read only when errorCode is 0. A missing key throws
					// JSONException, which is printed, and every field after it stays unset.
					if (result.getInt("errorCode") == 0) {
						double balance = result.getDouble("balance");
						availableView.setText(CommonUtils
								.formatNumber(Params.DoubleToString(balance))
								+ "车车币");
						frozenView.setText(CommonUtils
								.formatNumber(Params.DoubleToString(result
										.getDouble("availableFree"))) + "车车币");
						fullName = result.getString("fullName");
						fullNameView.setText(fullName);
						payAccount = result.getString("payTreasureAccount");
						// A known Alipay account is shown read-only.
						if (!"".equals(payAccount)) {
							hasPayAccount = true;
							alipayNumberEdit.setEnabled(false);
							alipayNumberEdit.setText(payAccount);
						} else
							hasPayAccount = false;
						oneMinMoney = result.getInt("oneMinMoney");
						minMoney = result.getDouble("minmoney");
						// Before any amount is entered, the fee shown is the floor.
						feeView.setText("本次提现手续费"
								+ Params.DoubleToString(minMoney) + "元");
						proportion = result.getDouble("proportion");
						String oneMoney = result.getString("oneMoney");
						maxMoneyView.setText("每天提现上限" + oneMoney + "元,下限"
								+ result.getDouble("oneMinMoney") + "元");
						remainMoney = result.getDouble("oneRemainMoney");
						String bankName = result.getString("bankName");
						String bankCardNo = result.getString("bankCardNo");
						bankCardId = result.getString("bankCardId");
						// The bank label is set only when a card number came back; bankCardId is
						// stored either way.
						if (!"".equals(bankCardNo))
							bankView.setText(bankName + "(" + bankCardNo + ")");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		new HttpContent(context, httResult).postHttp(Parameters
				.tixian(Params.getMessage(context).getUserId()));
	}

	protected void submitWithdraw() {
		HttpostResult httResult = new HttpostResult() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onFailure(String strMsg) {
				cancel(strMsg);
				// Re-enables the button that widgetClick disabled, so the user can submit again.
				sureButton.setEnabled(true);
			}

			@Override
			public void onSuccess(String content) {
				cancel();
				try {
					JSONObject result = new JSONObject(content);
					if (result.getInt("errorCode") == 0) {
						// Puts the amount into the digest: 12.5 turns "[0]" into "[12.5]", and a
						// whole amount such as 100 shows as "100.0".
						shareDigest = shareDigest
								.replace("[0]", "[" + amount + "]");
						String applyId = result.getString("applyId");
						// The photo is uploaded only after the server accepts the request and
						// returns applyId.
						uploadPhoto(applyId);
					} else
						MyToast.showShort(context,
								result.getString("description"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		new HttpContent(context, httResult).postHttp(Parameters.sumbittixian(
				Params.getMessage(context).getUserId(), amount, payType,
				payAccount));
	}

	/**
	 * Counts failed uploads across calls of uploadPhoto.
	 */
	private int uploadRetries = 0;

	private void uploadPhoto(final String applyId) {
		loading();
		UploadUtilsTools.uploadFileImgTools(context, photo, "1", Params
				.getMessage(context).getUserId(), applyId, new AsyncHttpResult() {

			@Override
			public void onSuccess(String strMsg) {
				cancel();
				try {
					JSONObject result = new JSONObject(strMsg);
					MyToast.showShort(context,
							result.getString("description"));
					// Shown only if the response parses and contains description.
					showShareDialog(applyId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String strMsg) {
				cancel();
				sureButton.setEnabled(true);
				// Failures one to three retry. The fourth shows a toast and still opens the share
				// dialog, so there are at most four attempts.
				uploadRetries++;
				if (uploadRetries < 4)
					uploadPhoto(applyId);
				else {
					MyToast.showShort(context, "上传失败！");
					showShareDialog(applyId);
				}
			}
		});
	}

	private void showShareDialog(final String applyId) {
		// Uses the share fields loaded by loadShareContent, which stay empty strings if that
		// request failed.
		shareDialog = new ShareDialog(context, R.style.mmdialog, shareUrl,
				sharePicUrl, shareDigest, shareTitle, new ShareListener() {
					@Override
					public void onSuccess(String content) {
						shareResult = 1;
						reportShare(content, applyId);
					}

					@Override
					public void onCancle() {
						shareResult = 2;
						dismissShareDialog();
					}
				});
		shareDialog.show();
		// Set after show(). Every dismissal of the dialog ends here.
		shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Intent data = new Intent();
				// Carries the amount times 1000 as a double: 12.5 gives 12500.0.
				data.putExtra("chechebi", amount * 1000);
				setResult(1001, data);
				Intent intent = new Intent();
				intent.setClass(context, WithdrawalsState.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * 1 after a successful share, 2 after a cancel, and 0 before either.
	 */
	int shareResult = 0;
	String sharePicUrl = "";
	String shareDigest = "";
	String shareTitle = "";
	String shareUrl = "";

	public void loadShareContent() {
		HttpostResult httResult = new HttpostResult() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onFailure(String strMsg) {
				cancel(strMsg);
				// Closing the dialog runs its dismiss listener, which sets the result and moves to
				// WithdrawalsState.
				dismissShareDialog();
			}

			@Override
			public void onSuccess(String content) {
				cancel();
				try {
					JSONObject result = new JSONObject(content);
					if (0 == result.getInt("errorCode")) {
						sharePicUrl = result.getString("pictureUrl");
						shareDigest = result.getString("digest");
						shareTitle = result.getString("title");
						shareUrl = result.getString("url");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		new HttpContent(context, httResult).postHttp(Parameters
				.updateAirBind());
	}

	// 上报分享成功
	protected void reportShare(String shareType, String applyId) {
		HttpostResult httResult = new HttpostResult() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onFailure(String strMsg) {
				cancel(strMsg);
				// Failure also closes the dialog, which still leads to WithdrawalsState through
				// the dismiss listener.
				dismissShareDialog();
			}

			@Override
			public void onSuccess(String content) {
				cancel();
				try {
					JSONObject result = new JSONObject(content);
					MyToast.showShort(context,
							result.getString("description"));
					// Only errorCode 0 closes the dialog; otherwise the toast shows and the dialog
					// stays open.
					if (0 == result.getInt("errorCode"))
						dismissShareDialog();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		new HttpContent(context, httResult).postHttp(Parameters.sharesucess(
				Params.getMessage(context).getUserId(), shareType, applyId));
	}

	public void dismissShareDialog() {
		// The dialog is null when this is called before showShareDialog, for example on a failed
		// share-content request.
		if (null != shareDialog)
			shareDialog.dismiss();
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.linpay1:
			payType = "1";
			payImage1.setImageResource(R.drawable.xiangxi);
			payImage2.setImageResource(R.drawable.quan);
			bankView.setEnabled(false);
			// The Alipay field is editable only when no account is known.
			if (hasPayAccount) {
				if (!"".equals(payAccount))
					alipayNumberEdit.setEnabled(false);
				else
					alipayNumberEdit.setEnabled(true);
			} else
				alipayNumberEdit.setEnabled(true);
			break;
		case R.id.linpay2:
			payType = "2";
			payImage1.setImageResource(R.drawable.quan);
			payImage2.setImageResource(R.drawable.xiangxi);
			alipayNumberEdit.setEnabled(false);
			bankView.setEnabled(true);
			break;
		case R.id.sure:
			// Checks run in this order: below the minimum, above today's remainder, zero, no
			// photo. With a positive minimum, an empty field fails the first check.
			if (oneMinMoney - amount > 0) {
				MyToast.showShort(context, "每次提现金额不能小于" + oneMinMoney + "元!");
				break;
			} else if (amount - remainMoney > 0) {
				MyToast.showShort(context, "今天还能提现" + remainMoney + "元!");
				break;
			} else if (0 == amount) {
				MyToast.showShort(context, "请输入提现金额!");
				break;
			} else if (null == photo) {
				MyToast.showShort(context, "请提供您的路怒宝照片!");
				break;
			}
			if (payType.equals("1")) {
				if ("".equals(alipayNumberEdit.getText().toString())) {
					MyToast.showShort(context, "请输入您的支付宝账号!");
					break;
				}
				// A typed Alipay account is used for this request but does not change
				// hasPayAccount.
				payAccount = alipayNumberEdit.getText().toString();
			}
			if (payType.equals("2")) {
				if (bankCardId == null || "".equals(bankCardId)) {
					MyToast.showShort(context, "请选择银行!");
					break;
				}
				payAccount = bankCardId;
			}
			// Stays disabled until a submit or upload failure re-enables it, which blocks a double
			// submission.
			sureButton.setEnabled(false);
			submitWithdraw();
			break;
		case R.id.textbank:
			Intent intent = new Intent();
			intent.putExtra("fullName", fullName);
			intent.putExtra("id", bankCardId);
			intent.setClass(context, MyBank.class);
			// Request code 0; onActivityResult reads BankName, CardNo and id back.
			startActivityForResult(intent, 0);
			break;
		case R.id.with_draw_img_camera:
		case R.id.with_draw_linear_camera:
			// Both the camera and the storage check must pass; return skips the rest of the
			// switch.
			if (!Params.isCAMERA(context) || !Params.isLookPhoto(context)) {
				MyToast.showShort(context, "请到设置中打开相机权限和存储空间权限!");
				return;
			}
			// cameraReady blocks a second launch until onPause resets it.
			if (cameraReady) {
				cameraReady = false;
				intent = new Intent(context, CameraActivity.class);
				intent.putExtra("type", 4002);
				startActivityForResult(intent, 40002);
			}
			break;
		case R.id.with_draw_tv_camera_demo:
			// The dialog is built once and reused.
			if (null == guideDialog)
				guideDialog = new WithdrawalsDialog(context, R.style.mmdialog,
						R.drawable.cccc);
			guideDialog.show();
			break;
		case R.id.explain:
			intent = new Intent(context, PWebView.class);
			intent.putExtra("url", lanlatixApplication.getMallDetail()
					+ "html/Announcement.html");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private boolean cameraReady = true;

	@Override
	protected void onPause() {
		super.onPause();
		// Re-arms the camera launch whenever the screen pauses, including when CameraActivity
		// opens.
		cameraReady = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the last photo bitmap.
		ApkInstaller.recycleBitmap(photo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (data != null) {
				String BankName = data.getStringExtra("BankName");
				String CardNo = data.getStringExtra("CardNo");
				// An empty bank name clears the label, and bankCardId is replaced even then.
				if ("".equals(BankName))
					bankView.setText("");
				else
					bankView.setText(BankName + "(" + CardNo + ")");
				bankCardId = data.getStringExtra("id");
			}
			break;
		case 40002:
			if (data != null) {
				// Path of the image written by CameraActivity.
				String imgPath = data.getStringExtra("ImgPath");
				photoFile = new File(imgPath);
				if (photoFile != null)
					try {
						FileInputStream fis = new FileInputStream(photoFile);
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;
						options.inSampleSize = 3; // 宽高缩小为原来的三分之一
						Bitmap temp = BitmapFactory.decodeStream(fis, null,
								options);
						fis.close();
						// The downsampled bitmap is scaled again by Params.zoomImage, then the
						// intermediate bitmap is recycled.
						photo = Params.zoomImage(temp);
						cameraImage.setImageBitmap(photo);
						ApkInstaller.recycleBitmap(temp);
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			break;
		case 1:
			if (photoFile != null)
				try {
					FileInputStream fis = new FileInputStream(photoFile);
					// Request code 1 decodes the stored photoFile at full size before zooming.
					Bitmap temp = BitmapFactory.decodeStream(fis);
					fis.close();
					photo = Params.zoomImage(temp);
					cameraImage.setImageBitmap(photo);
					ApkInstaller.recycleBitmap(temp);
				} catch (IOException e) {
					e.printStackTrace();
				}
			break;
		default:
			// All other request codes go to the UMeng share SDK.
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

}
