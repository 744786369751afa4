/*
 * Static helpers used around login and screen setup: they free bitmaps held by image views, tint
 * the status bar on API 19 and later, store the signed-in user, check that a camera can be opened,
 * and launch the package installer for a downloaded file. The login helpers share one stored user
 * record reached through Params. saveAccount and saveLoginInfo serialize a UserMessgae and hand
 * its toString to Params.SaveUserMessgae. saveBindFlag reads that record back and rewrites it, so
 * a login save must come first. saveLoginInfo also sets the global Constants.USE_ID.
 */
package com.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.lanlatix.bean.UserMessgae;
import com.lanlatix.constant.Constants;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Params;
import com.lanlatix.status.SystemStatusManager;
import com.evmetro.activity.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApkInstaller {
	/**
	 * imageView recycle bitmap
	 */
	public static void recycleImageViewBitmap(ImageView imageView) {
		// A null view is a no-op, so callers may pass views that were never inflated.
		if (imageView == null)
			return;

		Drawable drawable = imageView.getDrawable();
		// Only a BitmapDrawable exposes a Bitmap; colour, shape or vector drawables are left
		// untouched. The instanceof test alone already rejects null.
		if (drawable != null && drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			// The isRecycled check keeps a bitmap from being recycled twice. The ImageView still
			// holds the drawable, so a new image must be set before the view draws again.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		// System.gc only requests a collection; it does not force one.
		System.gc();
	}

	/**
	 * Null-safe, but unlike recycleImageViewBitmap it does not check isRecycled first.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	/**
	 * 切换顶部状态栏渲染颜色
	 * @param activity
	 */
	public static void init(Activity activity) {
		// FLAG_TRANSLUCENT_STATUS first exists in KITKAT (API 19), so on older devices nothing
		// changes. The body is identical to applyStatusBarTint.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			// 激活状态栏设置
			setTranslucentStatus(true, activity);

			// 创建状态栏管理器
			SystemStatusManager mStatusBarTintManager = new SystemStatusManager(
					activity);
			// 设置一个颜色给系统栏
			mStatusBarTintManager.setTintColor(activity.getResources().getColor(
					R.color.black_p50));

		}
	}

	/**
	 * 切换顶部状态栏渲染颜色
	 * @param activity
	 */
	public static void applyStatusBarTint(Activity activity) {
		// Same steps as init: the translucent flag goes on first, then a SystemStatusManager is
		// created and given the black_p50 colour.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			// 激活状态栏设置
			setTranslucentStatus(true, activity);

			// 创建状态栏管理器
			SystemStatusManager mStatusBarTintManager = new SystemStatusManager(
					activity);
			// 设置一个颜色给系统栏
			mStatusBarTintManager.setTintColor(activity.getResources().getColor(
					R.color.black_p50));

		}
	}

    @TargetApi(19)
    private static void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Setting ORs the flag in and clearing ANDs it with its complement, so every other window
        // flag keeps its state.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The edited attributes take effect only once they are passed back to the window here.
        win.setAttributes(winParams);
    }


	/**
	 * save login constants
	 * 
	 */
	public static void saveAccount(Context context, String phoneNo, String password) {
		// The fresh record carries only phone and password, so the string handed to
		// SaveUserMessgae holds no other user fields.
		UserMessgae userMessage = new UserMessgae();
		userMessage.setPhoneNo(phoneNo);
		userMessage.setPassWord(password);

		Params.SaveUserMessgae(context, userMessage.toString());
		Params.clearHeader(context);
	}

	/**
	 * 1.save login cache
	 * @param activity
	 * @param phoneNo
	 * @param password
	 * @param response
	 * @throws JSONException
	 */
	@SuppressWarnings("unused")
	public static void saveLoginInfo(Activity activity, String phoneNo, String password, String response) throws JSONException{
		// Malformed JSON throws here, before any side effect.
		JSONObject jsonObject=new JSONObject(response);
		
		// getString and getJSONArray below throw JSONException for a missing key. The keyboard is
		// already hidden and the push alias set before they run, and a key missing after isNewUser
		// leaves the earlier preferences written.
		InputUtil.hideKeyboard(activity);
		
		//alias
		JPushInterface.setAlias(activity, phoneNo, null);
		
		//save userinfo cache
		String isNewUser=jsonObject.getString("isNewUser");
		PreferencesUtils.setStringPreferences(activity, "isNewUser", isNewUser);
		String isFirstLogin=jsonObject.getString("isFirstLogin");
		// The response's isFirstLogin is stored under the different preference key
		// isTodayFirstLogin.
		PreferencesUtils.setStringPreferences(activity, "isTodayFirstLogin", isFirstLogin);
		
		String userID=jsonObject.getString("userID");
		String nickName=jsonObject.getString("nickName");				
		String icon=jsonObject.getString("icon");				
		String deviceType=jsonObject.getString("deviceType");		
		String driverStatus=jsonObject.getString("driverStatus");
		String driverName=jsonObject.getString("driverName");		
		String type=jsonObject.getString("type");
		String birthday=jsonObject.getString("birthday");
		String gender=jsonObject.getString("gender");
        String devVersion=jsonObject.getString("devVersion");
        JSONArray tags = jsonObject.getJSONArray("interestTags");
		
		UserMessgae userMessage=new UserMessgae();
		userMessage.setPhoneNo(phoneNo);
		userMessage.setPassWord(password);
		userMessage.setType(type);
		userMessage.setUserId(userID);
		userMessage.setNickName(nickName);
		userMessage.setImagePath(icon);
		userMessage.setDeviceType(deviceType);
		userMessage.setDriverName(driverName);
		userMessage.setDriverStatus(driverStatus);
		userMessage.setBirthday(birthday);
		userMessage.setGender(gender);
        userMessage.setDevVersion(devVersion);
        // The interest tags are stored as the array's JSON text, not as separate values.
        userMessage.setInterestTags(tags.toString());

		Params.SaveUserMessgae(activity, userMessage.toString());

		PreferencesUtils.setBooleanPreference(activity, "login",false);

		// id is read back from the record just saved and logged next to userID, so the two log
		// lines show whether the save round-tripped.
		String id=Params.getMessage(activity).getUserId();
		// Sets the process-wide user id that other code reads from Constants.
		Constants.USE_ID=userID;
		LogUtils.logDebugInfo("-------->userID", userID);
		LogUtils.logDebugInfo("-------->", id);
	}
	
	/**
	 * 2.watch jsonResponse cache DeviceType
	 * @param deviceType
	 * @param context
	 */
	public static void saveBindFlag(String deviceType, Context context){
		// This depends on a user record saved earlier by saveLoginInfo or saveAccount.
		UserMessgae userMessgae=Params.getMessage(context);
		userMessgae.setDeviceType(deviceType);
		
		// A null deviceType throws NullPointerException here. Only "1" also forces type to "1";
		// any other value updates deviceType and leaves type as stored.
		if(deviceType.equals("1")){
			userMessgae.setType("1");	
		}
		
		Params.SaveUserMessgae(context, userMessgae.toString());
	}
	
	/**
	 * 判断是否有摄像头功能
	 * @return
	 */
	public static boolean isCameraReady(){
		Camera mCamera=null;
		boolean available;
		// Opening the default camera and writing its own parameters back is the probe. Any
		// exception, such as camera in use, permission denied, or a null return when there is no
		// back camera, makes the result false.
		try {
			mCamera=Camera.open();
			Camera.Parameters mParameters=mCamera.getParameters();
			mCamera.setParameters(mParameters);
			available = true;
		} catch (Exception e) {
			available = false;
		}
		
		// The camera is released so later callers or other apps can open it. A failed release is
		// printed and the probe result is still returned.
		if(mCamera!=null){
			try {
				mCamera.release();
			} catch (Exception e) {
				e.printStackTrace();
				return available;
			}
		}
		
		return available;
	}
	
	public static void install(String path,Context context) {
		File file=new File(path);
		// A missing file returns silently and leaves the two version preferences untouched.
		if (!file.exists()) {
			return;
		}
		// 清除下载安装包状态信息
		PreferencesUtils.setStringPreferences(context, "MaxVersionM001", "0");
		PreferencesUtils.setStringPreferences(context, "MaxVersionM002", "0");
		// 安装应用
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the system route this VIEW intent to the package
		// installer.
		installIntent.setDataAndType(Uri.parse("file://" + file.toString()),"application/vnd.android.package-archive");
		context.startActivity(installIntent);
	}
}
