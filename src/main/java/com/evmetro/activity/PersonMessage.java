/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, birthday, gender,
 * interest tags, certification status and growth value. Shown values are read from the locally
 * stored user message through Params. Edits either go to other activities through
 * startActivityForResult and come back in onActivityResult, or go out as HttpHelper requests whose
 * tag (1 gender, 2 birthday, 3 growth value) httpOnSuccess switches on. A chosen gender or
 * birthday waits in pendingSex or pendingBirthday until the server answers with errorCode 0, and
 * only then reaches the view and the stored message. profileChanged is returned as the "upload"
 * extra by finishWithResult, which the back row, the back key and swipe-to-close all call.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.callback.HttpResultListener;
import com.lanlatix.Photo.ImageUtils;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.InterestsBean;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.constant.Constant;
import com.lanlatix.constant.Constants;
import com.lanlatix.dateDialog.DateUtil;
import com.lanlatix.http.UploadUtilsTools;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.luluwheelview.ChangeBirthDialog;
import com.lanlatix.view.CircleImageView;
import com.lanlatix.view.DatePickerDialog;
import com.lanlatix.view.FlowLayout;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PhotoDialog;
import com.lanlatix.view.SexDialog;
import com.lanlatix.view.SwipeBackLayout;
import com.evmetro.activity.myInfo.MyGrowAc;
import com.evmetro.activity.myInfo.PersonCertifyInfoAc;
import com.evmetro.activity.takePhoto.CameraActivity;
import com.velvetec.CopyPhotoActivity;
import com.utils.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an HttpResultListener, the activity is passed as the callback to each HttpHelper.request it
 * makes.
 */
public class PersonMessage extends BaseAc implements HttpResultListener {
	@Bind(R.id.back_lin)
	RelativeLayout mRelativeLayoutBack;
	@Bind(R.id.nicknamerela)
	RelativeLayout nick;
	@Bind(R.id.phonerela)
	RelativeLayout phone;
	@Bind(R.id.updataphoto)
	RelativeLayout mRelativeLayoutPhone;
	@Bind(R.id.headimage)
	CircleImageView mImageViewHead;
	@Bind(R.id.textnickname)
	TextView mTextViewNick;
	@Bind(R.id.textphone)
	TextView mTextViewPhone;
	@Bind(R.id.personMessage_time)
	RelativeLayout mpTime;
	@Bind(R.id.pMessage_time)
	TextView mTime;
	@Bind(R.id.personMessage_sex)
	RelativeLayout mRelateSex;
	@Bind(R.id.people_text)
	TextView mTvSex;
	@Bind(R.id.person_interest)
	LinearLayout mInterest;
	@Bind(R.id.interest)
	RelativeLayout Interest;
	@Bind(R.id.pMessage_certification)
	TextView pMessage_text;
	@Bind(R.id.personMessage_certification)
	RelativeLayout mRelativeCertify;
	@Bind(R.id.ac_person_tv_interest)
	TextView mTvHintInterest;
	@Bind(R.id.grow_relative)
	RelativeLayout mRelativeGrow;
	@Bind(R.id.grow_tv_num)
	TextView mTvGrowNum;

	/**
	 * Set to this activity in initViews; callbacks use it, and it is cast to Activity for
	 * HttpHelper.
	 */
	Context context;
	/**
	 * Holds the cropped avatar decoded in onActivityResult. It is shown, uploaded, saved locally
	 * on success, and recycled in onDestroy.
	 */
	Bitmap headBitmap;
	private LayoutInflater inflater;
	/**
	 * Replaced by the freshly parsed list on each refreshInterests call that finds tags.
	 */
	private ArrayList<InterestsBean> interests = new ArrayList<>();
	public static final String IMAGE_DIR = Environment.getExternalStorageDirectory()+"/lanlatix/image/";

	SexDialog sexDialog;
	/**
	 * The gallery pick (PhotoListActivity) and the crop screen (CopyPhotoActivity) both return
	 * under this code, and both are read as image bytes in the "path" extra.
	 */
	private static final int requestPhoto = 1;
	/**
	 * onActivityResult skips this code; interests are redrawn in onResume instead.
	 */
	private static final int requestInterest = 10;
	private Dialog dialog;
	private FlowLayout tagLayout;
	/**
	 * Set when the nickname, phone or avatar changes; sent back to the caller as "upload".
	 */
	boolean profileChanged = false;
	/**
	 * pendingSex and pendingBirthday keep the user's choice between sending the request and the
	 * server's reply.
	 */
	private String pendingSex = "";
	private String pendingBirthday = "";

	@Override
	protected void loadLayout() {
		setContentView(R.layout.peoplemessage);
	}

	@Override
	protected void initViews() {
		inflater = LayoutInflater.from(this);
		context = this;
		setTitle("个人资料");
		mInterest.setOnClickListener(this);
		Constant.ISHEADIMAGE = false;
		Constants.IS_PHOTO = true;
		tagLayout = (FlowLayout) findViewById(R.id.person_tag);
		Constant.ISHEADIMAGE = true;
		// Any exception here is swallowed, so the avatar, nickname and phone keep whatever the
		// layout shows.
		try {
			Params.setImageHead(context, mImageViewHead);
			mTextViewNick.setText(Params.getMessage(context).getNickName());
			// The phone number is shown through setHidePhone rather than as stored.
			mTextViewPhone
					.setText(Params.setHidePhone(Params.getMessage(context)
							.getPhoneNo()));
		} catch (Exception e) {
		}
		// Swipe-to-close goes through finishWithResult so the caller gets the same result as with
		// the back row.
		getSwipeBackLayout().setFinishListener(new SwipeBackLayout.FinishListener() {
			@Override
			public void onFinish() {
				finishWithResult();
			}
		});
	}

	@Override
	protected void setAllClick() {
		mRelativeLayoutBack.setOnClickListener(this);
		mRelateSex.setOnClickListener(this);
		mRelativeCertify.setOnClickListener(this);
		mRelativeGrow.setOnClickListener(this);
		mpTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty birthday opens the picker at 1990-01-01; otherwise the shown text is
				// parsed. getDateForString yields year, month and day, which showBirthPicker reads
				// as indexes 0 to 2.
				if (mTime.getText().toString().equals("")) {
					showBirthPicker(DateUtil.getDateForString("1990-01-01"));
				} else {
					showBirthPicker(DateUtil.getDateForString(mTime.getText()
							.toString()));
				}

			}
		});
	}

	@Override
	protected void process() {
		mTime.setText(Params.getMessage(context).getBirthday());
		// Gender code "0" shows 男 and "1" shows 女; any other value leaves the text as the layout
		// set it.
		if (Params.getMessage(context).getGender().equals("0")) {
			mTvSex.setText("男");
		} else if (Params.getMessage(context).getGender().equals("1")) {
			mTvSex.setText("女");
		}
	}

	@Override
	protected void onResume() {
		// The certification status and interests are reread on every resume, so changes made in
		// other screens show on return. The growth value is fetched again with tag 3.
		super.onResume();
		refreshCertifyStatus();
		refreshInterests();
		HttpHelper.request((Activity) context, 0, 3, Parameters.getMyGrow(), this);
	}

	private void refreshInterests() {
		tagLayout.removeAllViews();
		String tags = Params.getMessage(context).getInterestTags();
		// The stored tags are a JSON array text, and "[]" means none, which shows the hint instead
		// of tags. Otherwise fastjson parses the array into InterestsBean objects, and one label
		// is inflated per entry.
		if (tags.equals("[]")) {
			mTvHintInterest.setVisibility(View.VISIBLE);
		} else {
			mTvHintInterest.setVisibility(View.GONE);
			interests = (ArrayList<InterestsBean>) JSON.parseArray(tags, InterestsBean.class);
			int size = interests.size();
			for (int i = 0; i < size; i++) {
				// attachToRoot is false, so the label takes its layout params from tagLayout but
				// is added by the explicit addView.
				TextView tv = (TextView) inflater.inflate(R.layout.search_label_tv, tagLayout, false);
				tv.setText(interests.get(i).getName());
				tagLayout.addView(tv);
				Interest.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startActivity(new Intent(context, InterestAc.class));
					}
				});
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each case decides only on requestCode and on whether data is non-null.
		if (requestCode != requestInterest) {
			switch (requestCode) {
			// 拍照返回结果
			case 40002:
				if (data != null) {
					String photopath = data.getStringExtra("ImgPath");
					Bitmap bitmap = ImageUtils.myScaleBitmap(photopath);
					if (bitmap != null) {
						Intent intent = new Intent(this,
								CopyPhotoActivity.class);
						intent.putExtra("image_path", photopath);
						intent.putExtra("type", 0);
						this.startActivityForResult(intent, requestPhoto);
					}
				}
				break;
			// The "path" extra carries image bytes, not a path. They are decoded into headBitmap
			// and uploaded at once.
			case requestPhoto:
				if (null != data) {
					byte[] byteArray = data.getByteArrayExtra("path");
					headBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
					uploadHead();// 上传照片
				}
				break;
			// Only the shown nickname changes here; this activity does not write the new nickname
			// into the stored message.
			case 3:
				if (data != null) {
					profileChanged = true;
					String nick = data.getExtras().getString("nick");
					mTextViewNick.setText(nick);
				}
				break;
			// Changing the phone takes two screens: the first returns the number, which starts
			// UpdatePhone2, and that answer comes back under code 5.
			case 4:
				if (data != null) {
					String phone = data.getExtras().getString("phone");
					Intent intent = new Intent(context, UpdatePhone2.class);
					intent.putExtra("phone", phone);
					startActivityForResult(intent, 5);
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
				}
				break;
			// profileChanged is set whenever data arrives. The phone view is refreshed only on
			// "ok", and it is reread from the stored message rather than from the result.
			case 5:
				if (data != null) {
					profileChanged = true;
					String o = data.getExtras().getString("ok");
					if ("ok".equals(o)) {
						mTextViewPhone.setText(Params.setHidePhone(Params
								.getMessage(context).getPhoneNo()));
					}
				}
				break;
			}
		}

	}

	/**
	 * Driver status "0" or "2" means not certified and "1" means certified. Anything else,
	 * including null (which equals handles), shows as under review.
	 */
	private void refreshCertifyStatus() {
		String driverStatus = Params.getMessage(context).getDriverStatus();
		if ("0".equals(driverStatus) || "2".equals(driverStatus)) {
			pMessage_text.setText("未认证");
		} else if ("1".equals(driverStatus)) {
			pMessage_text.setText("已认证");
		} else {
			pMessage_text.setText("审核中");
		}
	}

	/**
	 * The new avatar is shown before the upload starts. The server's description is shown as a
	 * toast whatever the errorCode. Only errorCode 0 saves the bitmap, writes the returned path
	 * into the stored message and marks the profile as changed. A reply that is not valid JSON is
	 * only logged, after the loading indicator has been closed.
	 */
	private void uploadHead() {
		loading();
		mImageViewHead.setImageBitmap(headBitmap);
		UploadUtilsTools.uploadFileTools(context, headBitmap, "1",
				Params.getMessage(context).getUserId(),
				new UploadUtilsTools.AsyncHttpResult() {
					@Override
					public void onSuccess(String result) {
						cancel();
						try {
							JSONObject jb = new JSONObject(result);
							MyToast.showShort(context,
									jb.getString("description"));
							if (0 == jb.getInt("errorCode")) {
								String imagePath = jb.getString("path");
								Params.SaveHeadImage(context, headBitmap);
								UserMessgae message = Params
										.getMessage(context);
								message.setImagePath(imagePath);
								Params.SaveUserMessgae(context,
										message.toString());
								profileChanged = true;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String errorMsg) {
						cancel();
						MyToast.showShort(context, "上传失败！");
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event of the back key is consumed; other keys and events go to the default
		// handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finishWithResult();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The result is RESULT_OK even when nothing changed; the caller reads the "upload" flag to
	 * tell the two apart.
	 */
	private void finishWithResult() {
		Intent result = new Intent();
		result.putExtra("upload", profileChanged);
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// headBitmap is recycled and cleared, after super.onDestroy, only if an avatar was picked.
		if (headBitmap != null) {
			headBitmap.recycle();
			headBitmap = null;
		}
	}

	@Override
	public void widgetClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.back_lin:
			finishWithResult();
			break;
		case R.id.grow_relative:
			startActivity(new Intent(context, MyGrowAc.class));
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
			break;

		case R.id.personMessage_sex:
			sexDialog = new SexDialog(context, R.style.mmdialog,
					new SexDialog.DataBackListener() {
						@Override
						public void getData(String sex) {
							// 男 maps to "0" and any other choice to "1". Field "3" selects gender
							// in updateUserInfo, and tag 1 routes the reply.
							String sexStr = sex.equals("男") ? "0" : "1";
							HttpHelper.request((Activity) context, 0, 1, Parameters.updateUserInfo("3",
											sexStr, Params.getMessage(context).getUserId()),
									PersonMessage.this);
							pendingSex = sex;
						}
					});
			sexDialog.show();
			break;
		case R.id.person_interest:
			intent = new Intent(context, InterestAc.class);
			startActivityForResult(intent, requestInterest);
			break;
		case R.id.nicknamerela:
			intent = new Intent(context, UpdateNickName.class);
			intent.putExtra("nickname", mTextViewNick.getText().toString());
			startActivityForResult(intent, 3);
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
			break;
		case R.id.phonerela:
			intent = new Intent(context, UpdatePhone.class);
			startActivityForResult(intent, 4);
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
			break;
		// 头像
		case R.id.updataphoto:
			new PhotoDialog(context, R.style.mmdialog, new PhotoDialog.onClick() {

				@Override
				public void OnPhoto() {
					// The camera opens only when both the camera permission and the storage
					// permission checks pass.
					if (Params.isCAMERA(context)
							&& Params.isLookPhoto(context)) {
						Intent intent = new Intent(context,
								CameraActivity.class);
						// The camera activity gets type 4002, and its result returns under 40002,
						// which onActivityResult handles.
						intent.putExtra("type", 4002);
						startActivityForResult(intent, 40002);
					} else {
						MyToast.showShort(context,
								"请到设置中打开相机权限和存储空间权限!");
					}

				}

				@Override
				public void OnDelete() {
				}

				@Override
				public void OnChoice() {
					startActivityForResult(new Intent(context,
							PhotoListActivity.class), requestPhoto);
				}
			}).show();
			break;

		case R.id.updaterela:
			intent = new Intent(context, UpdtaeLoginPwd.class);
			startActivity(intent);
			break;
		case R.id.personMessage_certification:
			// Status "0" or "2" opens RelaName to submit certification, "1" opens the
			// certification details, and any other value only shows a toast.
			String driverStatus = Params.getMessage(context).getDriverStatus();
			/**
			 * 驾驶证的审核状态：0、2 未认证，1 已认证，其它为审核中
			 * */
			if ("0".equals(driverStatus) || "2".equals(driverStatus)) {
				intent = new Intent(context, RelaName.class);
				startActivity(intent);
			} else if ("1".equals(driverStatus)) {
				intent = new Intent(context,PersonCertifyInfoAc.class);
				startActivity(intent);
			} else {
				MyToast.showShort(context, "您提交实名认证信息将在1-3个工作日为您审核,请耐心等候!");
			}
			break;
		}
	}

	private ChangeBirthDialog birthDialog;

	@SuppressWarnings("deprecation")
	private void showBirthPicker(List<Integer> data) {
		DatePickerDialog.Builder builder=new DatePickerDialog.Builder(this);
		builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
			
			@Override
			public void onDateSelected(int[] date) {
				
				// Month and day are padded to two digits, so 1990, 3, 9 becomes "1990-03-09",
				// while 10 and above stay as they are.
				pendingBirthday = date[0]
						+ "-"
						+ (date[1] > 9 ? date[1] : ("0" + date[1]))
						+ "-"
						+ (date[2] > 9 ? date[2] : ("0" + date[2]));
				// Field "4" selects the birthday in updateUserInfo, and tag 2 routes the reply.
				HttpHelper.request((Activity) context, 0, 2, Parameters.updateUserInfo(
						"4", pendingBirthday,
						Params.getMessage(context).getUserId()), PersonMessage.this);
			}
			
			@Override
			public void onCancel() {
			}
		}).setSelectYear(data.get(0) - 1).setSelectMonth(data.get(1) - 1)
				.setSelectDay(data.get(2) - 1);
		builder.setMaxYear(DateUtil.getYear());
		builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
		builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
		dialog=builder.create();
		dialog.show();
	}

	@Override
	public void httpOnSuccess(String result, int i) {
		try {
			JSONObject jb = new JSONObject(result);
			if (0 == jb.getInt("errorCode")) {
				UserMessgae message = Params.getMessage(context);
				switch (i) {
				case 1:
					mTvSex.setText(pendingSex);
					message.setGender(pendingSex.equals("男") ? "0" : "1" );
					Params.SaveUserMessgae(context, message.toString());
					break;
				case 2:
					mTime.setText(pendingBirthday);
					message.setBirthday(pendingBirthday);
					Params.SaveUserMessgae(context, message.toString());
					break;
				case 3:
					mTvGrowNum.setText(jb.getString("totalGrowthValue"));
					break;
				}
			} else {
				MyToast.showShort(context, jb.getString("description"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void httpOnFailure(String error, int o) {

	}

	@Override
	public void httpOnStart(int o) {

	}

	@Override
	public void httpOnLoading(int o) {

	}
}
