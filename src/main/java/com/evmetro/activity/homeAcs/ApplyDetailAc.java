/*
 * Collects an email address and submits it with the current user id and a message id. initViews
 * prefills the field from preferences and reads the message id from the intent. A confirm click
 * runs the checks in widgetClick, then submitApply posts the request and handles the JSON reply.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/** <p>
 * Title：ApplyDetailAc.java
 * </p>
 * <p>
 * Description：申请明细页面
 * </p>
 */
public class ApplyDetailAc extends BaseAc {

	@Bind(R.id.ac_apply_detail_et_email)
	EditText mEtEmail; //邮件地址
	
	@Bind(R.id.ac_apply_detail_bt_sure)
	Button mBtSure;//确认按钮
	private String messageId;
	/**
	 * Preference key for the last email accepted by the server, read in initViews and written on
	 * success.
	 */
	private final String emailKey="EMAIL";
	
	@Override
	protected void initViews() {
		// An empty default leaves the field blank on first use.
		String email=PreferencesUtils.getStringPreference(mContext, emailKey, "");
		mEtEmail.setText(email);
		messageId=getIntent().getStringExtra("messageID");
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.ac_apply_detail);
		setTitle("申请明细");
		finishThisActivity();
	}

	@Override
	protected void process() {
		
	}

	@Override
	protected void setAllClick() {
		mBtSure.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.ac_apply_detail_bt_sure: 
				String myEmail=mEtEmail.getText().toString();
				//			 检查邮箱是否正确;
				if("".equals(myEmail)){
					MyToast.showShort(mContext, "请输入你的邮箱地址!");
					return;
				}
				// Length is checked only after the format passes, so an over-500-character valid
				// address shows the length message rather than the format one.
				if(validateEmail(myEmail)){
					if(myEmail.length()>500){
						MyToast.showShort(mContext, "邮箱的最大长度为500个字符!");
						return;
					}
					//进行网络请求.
					submitApply();
				}else{
					MyToast.showShort(mContext, "请输入正确的邮箱地址!");
					return;
				}
		}
	
	}
	
	
	/**
	 * Matches a local part of letters, digits, "_", "-" or ".", then "@", then either dotted name
	 * labels or a bracketed dotted-number prefix, ending in 2 to 4 letters or 1 to 3 digits, with
	 * an optional "]".
	 */
	public boolean validateEmail(String email) 
	{  
		boolean tag = false;  
		String str="^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern pattern = Pattern.compile(str);
		Matcher matcher=pattern.matcher(email);
		tag=matcher.matches();
		return tag;  
	}  
	
	
	protected void submitApply() {
		HttpContent.HttpostResult postResult = new HttpContent.HttpostResult() {
			
			@Override
			public void onSuccess(String response) {
				cancel();
				try {
					JSONObject jb= new JSONObject(response);
					MyToast.showShort(mContext, jb.getString("description"));
					// The description toast shows for every parsed reply, but the email is saved
					// and the screen closed only when errorCode is 0.
					if(jb.getInt("errorCode")==0){
						//保存邮箱地址
						PreferencesUtils.setStringPreferences(mContext, emailKey, mEtEmail.getText().toString());
						finish();
					}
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
			public void onFailure(String response) {
				cancel(response);
			}
		};
		
		// The email is read from the field again here, at send time.
		new HttpContent(mContext, postResult).postHttp(Parameters.aplydetail(Params.getMessage(mContext).getUserId(), messageId, mEtEmail.getText().toString()));
	}
}
