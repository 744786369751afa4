/*
 * Static helpers for an Android app: they build HTTP Digest Authorization headers and form bodies,
 * cache the user profile and avatar in SharedPreferences, create camera file paths, and scale
 * bitmaps. They also throttle repeated clicks, check runtime permissions and format numbers and
 * text. Header building depends on stored state: getMessage reads the profile JSON saved by
 * SaveUserMessgae, and IsHaveLogin reads the digest challenge JSON kept under "value", which
 * clearHeader resets to "-1". The avatar is stored as Base64 JPEG under "head"/"image" by
 * SaveHeadImage, read back by readHeadImage and removed by ExitRemoveHeadImage. The static fields
 * protraitPath, lastClickTime and lastItemClickTime carry state between calls.
 */
package com.lanlatix.httpparams;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.classmethod.DigestAuthUtils;
import com.lanlatix.classmethod.DigestData;
import com.lanlatix.classmethod.KeyUtil;
import com.lanlatix.constant.Constant;
import com.lanlatix.constant.Constants;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.DownLoadHeadImageTools;
import com.evmetro.activity.PersonMessage;
import com.evmetro.activity.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Params {
	/**
	 * Minimum spacing in milliseconds between accepted clicks, shared by isFastClick and
	 * isNotFastClick.
	 */
	public static final int DELAY = 500;
	/**
	 * Path of the last camera file named by getCameraTempFile or getCameraFile; each call
	 * overwrites it.
	 */
	public static String protraitPath;

	/************************************
	 * 消息头
	 * 
	 ******************************************/
	public static void clearHeader(Context context) {
		// Overwrites the stored digest challenge with "-1" instead of removing the key, so
		// IsHaveLogin then parses "-1" rather than a server challenge.
		PreferencesUtils.setStringPreferences(context, "value", "-1");

	}

	/** 没有登录的时候 */
	public static String IsNoLogin(Context context) {
		// Builds a Digest header with only username, uri and algorithm and no nonce or response;
		// the username comes from the profile JSON that SaveUserMessgae must have stored.
		StringBuilder authorizationHeaderBuilder = new StringBuilder();
		authorizationHeaderBuilder.append("Digest ");
		authorizationHeaderBuilder.append("username" + "=\"" + getMessage(context).getPhoneNo() + "\"");
		authorizationHeaderBuilder.append(", uri" + "=\"" + "/http/auth/serviceManager" + "\"");
		authorizationHeaderBuilder.append(", algorithm" + "=\"" + "MD5" + "\"");
		Log.e("IsNoLogin", authorizationHeaderBuilder.toString());
		return authorizationHeaderBuilder.toString();

	}

	/** 已登录的时候 */
	public static String IsHaveLogin(Context context) {

		// The stored challenge (realm, nonce, opaque, qop) is completed with the profile's phone
		// number, password and a fixed uri, and gets a fresh cnonce. All of these are set before
		// generateResponse, which receives the filled DigestData with method POST.
		final DigestData digestData = JSON.parseObject(PreferencesUtils.getStringPreference(context, "value", "-1"), DigestData.class);// 把Json字符串转换成Data对象
		digestData.setUsername(getMessage(context).getPhoneNo());
		digestData.setPassword(getMessage(context).getPassWord());
		String url = "/http/auth/serviceManager";
		digestData.setUri(url);
		digestData.setCnonce(KeyUtil.generateCnonce());// 重新计算客户端随机数
		String mD5Response = DigestAuthUtils.generateResponse(digestData, "POST");

		StringBuilder authorizationHeaderBuilder = new StringBuilder();
		authorizationHeaderBuilder.append("Digest ");

		// 注意双引号
		authorizationHeaderBuilder.append("username" + "=\"" + digestData.getUsername() + "\"");
		authorizationHeaderBuilder.append(", realm" + "=\"" + digestData.getRealm() + "\"");
		authorizationHeaderBuilder.append(", nonce" + "=\"" + digestData.getNonce() + "\"");
		authorizationHeaderBuilder.append(", uri" + "=\"" + digestData.getUri() + "\"");
		authorizationHeaderBuilder.append(", algorithm" + "=\"" + "MD5" + "\"");
		authorizationHeaderBuilder.append(", response" + "=\"" + mD5Response + "\"");
		authorizationHeaderBuilder.append(", opaque" + "=\"" + digestData.getOpaque() + "\"");
		authorizationHeaderBuilder.append(", qop" + "=\"" + digestData.getQop() + "\"");
		authorizationHeaderBuilder.append(", cnonce" + "=\"" + digestData.getCnonce() + "\"");
		// The nonce count is always sent as "00000001", because %08d pads 1 to eight digits.
		authorizationHeaderBuilder.append(", nc=\"" + String.format("%08d", 1) + "\"");
		// loginType is appended only when that preference is non-empty; an empty or missing
		// preference leaves the header without it.
		if (!(PreferencesUtils.getStringPreference(context, "loginType", "").equals(""))) {
			authorizationHeaderBuilder.append(", loginType" + "=\"" + PreferencesUtils.getStringPreference(context, "loginType", "") + "\"");
		}
		return authorizationHeaderBuilder.toString();

	}

	/** 请求体：HttpContent 以表单字段 jsonStr 发送的报文 */
	public static String MethodParams2(String jsonStr) {
		try {
			// URL-encodes the whole JSON as one form field, for example {"a":1} becomes
			// jsonStr=%7B%22a%22%3A1%7D. If UTF-8 is reported unsupported, the raw JSON is sent
			// unencoded.
			return "jsonStr=" + URLEncoder.encode(jsonStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "jsonStr=" + jsonStr;
		}
	}

	/**
	 * Deserialises the profile saved by SaveUserMessgae; with nothing saved it parses the empty
	 * default string.
	 */
	public static UserMessgae getMessage(Context context) {
		return JSON.parseObject(PreferencesUtils.getStringPreference(context, "UserMessage", ""), UserMessgae.class);
	}

	public static void SaveUserMessgae(Context context, String msg) {
		PreferencesUtils.setStringPreferences(context, "UserMessage", msg);
	}

	/**
	 * 设置用户头像
	 * 
	 * @param context
	 * @param imageView
	 */
	public static void setImageHead(Context context, ImageView imageView) {
		// Takes the locally cached avatar first. readHeadImage yields null when nothing is cached,
		// because an empty Base64 string decodes to zero bytes, which BitmapFactory cannot decode.
		Bitmap bitmap = readHeadImage(context);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		} else {
			String url = getMessage(context).getImagePath();
			if (!"".equals(url)) {
				try {
					// Paths containing "http" are used as full URLs; anything else is treated as
					// relative and prefixed with the application's upload base. An empty path
					// shows the placeholder drawable instead.
					if (url.contains("http")) {
						DownLoadHeadImageTools.downloadFile(context, imageView, url);
					} else {
						DownLoadHeadImageTools.downloadFile(context, imageView, lanlatixApplication.getUploadMethod() + url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				imageView.setImageResource(R.drawable.ic_photo);
			}
		}
	}

	// 保存头像到本地
	public static void SaveHeadImage(Context context, Bitmap bitmap) {
		ByteArrayOutputStream baos = null;
		try {
			// Encodes the bitmap as JPEG at quality 100, then as Base64, so it can sit in a string
			// preference. commit writes synchronously, so readHeadImage sees it immediately after
			// this returns.
			SharedPreferences.Editor editor = context.getSharedPreferences("head", Context.MODE_PRIVATE).edit();
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			String UserImage = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			editor.putString("image", UserImage);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 退出登录，移除用户本地头像
	 * 
	 * @param context
	 */
	public static void ExitRemoveHeadImage(Context context) {
		// Removes only the cached avatar; the profile JSON under "UserMessage" is left in place.
		SharedPreferences.Editor editor = context.getSharedPreferences("head", Context.MODE_PRIVATE).edit();
		editor.remove("image");
		editor.commit();
	}

	// 读取本地头像
	public static Bitmap readHeadImage(Context context) {
		Bitmap bitmap = null;
		String image = "";
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences("head", Context.MODE_PRIVATE);
			// A missing key yields "", which decodes to an empty array and a null bitmap, so
			// callers must handle null.
			image = sharedPreferences.getString("image", "");
			byte[] imageArray = Base64.decode(image.getBytes(), Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Same JPEG-100 plus Base64 encoding as SaveHeadImage, but returned instead of stored; returns
	 * null if compression or encoding throws. stringToBitmap is the inverse.
	 */
	public static String BitmapToString(Bitmap bitmap2) {
		ByteArrayOutputStream baos = null;
		String UserImage = null;
		try {
			baos = new ByteArrayOutputStream();
			bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			UserImage = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return UserImage;
	}

	/**
	 * Decodes a Base64 string from BitmapToString back to a bitmap; returns null on invalid Base64
	 * or undecodable image bytes.
	 */
	public static Bitmap stringToBitmap(String msg) {
		Bitmap bitmap = null;
		try {
			byte[] imageArray = Base64.decode(msg.getBytes(), Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 拍照时获取临时图片
	 * 
	 * @return
	 */
	public static Uri getCameraTempFile() {
		// Returns null when external storage is not mounted. Otherwise it creates the image
		// directory if needed and names the file by the current time to the second, so two calls
		// within the same second produce the same path.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(PersonMessage.IMAGE_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			Date curDate = new Date(System.currentTimeMillis());
			String filename = "time_camera_" + formatter.format(curDate) + ".jpg";
			protraitPath = PersonMessage.IMAGE_DIR + filename;
			System.out.println(protraitPath);
			return Uri.fromFile(new File(protraitPath));
		} else {
			return null;
		}
	}

	public static String getCameraFile() {
		// Same naming scheme as getCameraTempFile with a different prefix, but returns the plain
		// path and also publishes it through Constants.imgUrl.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(PersonMessage.IMAGE_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			Date curDate = new Date(System.currentTimeMillis());
			String filename = "demo_time_camera_" + formatter.format(curDate) + ".jpg";
			protraitPath = PersonMessage.IMAGE_DIR + filename;
			Constants.imgUrl = protraitPath;
			System.out.println(protraitPath);
			return protraitPath;
		} else {
			return null;
		}
	}

	public static File getFilePath() {
		// Creates an empty file at a new camera path so it exists before being handed on; an
		// IOException is only logged and the File is still returned.
		File file = new File(getCameraFile());
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 图片缩小
	 * 
	 * @param bm
	 * @return
	 */
	public static Bitmap zoomImage(Bitmap bm) {
		// 获取这个图片的宽和高
		Bitmap bitmap = bm;
		// Scales both sides to one sixth using integer division, for example 600x1200 becomes
		// 100x200; the true flag enables bilinear filtering.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 定义预转换成的图片的宽度和高度
		int newWidth = width / 6;
		int newHeight = height / 6;
		// 计算缩放率，新尺寸除原始尺寸
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return resizedBitmap;
	}

	/**
	 * 图片缩小
	 * 
	 * @param path
	 * @return
	 */
	public static Bitmap zoomImage(String path) {
		// Decodes with a power-of-two inSampleSize from getZoomScale, so the full-size bitmap is
		// never loaded into memory.
		Bitmap bitmap = null;
		File file = new File(path);
		// 最终返回的bitmap的scale是多少
		int scaleSize = getZoomScale(file, path);
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inSampleSize = scaleSize;
		bitmap = BitmapFactory.decodeFile(path, newOpts);
		return bitmap;
	}

	/**
	 * Upper bounds for the decoded image; both sides must end up strictly below them.
	 */
	private static final int IMAGE_MAX_WIDTH = 540;
	private static final int IMAGE_MAX_HEIGHT = 960;

	private static int getZoomScale(File file, String path) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, newOpts);

		int scale = 1;
		int imageWidth = newOpts.outWidth;
		int imageHeight = newOpts.outHeight;
		// Doubles scale until both divided sides fall strictly below 540 and 960. For 1080x1920:
		// scale 1 and 2 fail (540 is not below 540), scale 4 gives 270x480 and stops. If the file
		// cannot be decoded, outWidth is -1 and scale stays 1.
		while (true) {
			if ((imageWidth / scale < IMAGE_MAX_WIDTH) && (imageHeight / scale < IMAGE_MAX_HEIGHT)) {
				break;
			} else {
				scale *= 2;
			}
		}
		return scale;
	}

	private File handleFile(File already, Context context) {
		// 获取屏幕密度
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		BitmapFactory.Options opts2 = new BitmapFactory.Options();
		opts2.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(already.getAbsolutePath(), opts2);
		int imageWidth = opts2.outWidth;
		int imageHeight = opts2.outHeight;
		System.out.println("  imageWidth = " + imageWidth + " imageHeight = " + imageHeight);

		// The sample size is the larger of the two ratios between the image side and 90 dp in
		// pixels. For density 2 and a 1800x1200 image: 1800/180=10 and 1200/180=6, so 10 is used.
		// BitmapFactory treats values below 1 as 1.
		int widthSample = (int) (imageWidth / (90 * dm.density));
		int heightSample = (int) (imageHeight / (90 * dm.density));
		System.out.println("widthSample = " + widthSample + " heightSample = " + heightSample);
		opts2.inSampleSize = widthSample >= heightSample ? widthSample : heightSample;
		opts2.inJustDecodeBounds = false;
		Bitmap newBitmap = BitmapFactory.decodeFile(already.getAbsolutePath(), opts2);

		System.out.println("newBitmap.size = " + newBitmap.getRowBytes() * newBitmap.getHeight());
		// The result is always written as upload.png beside the source file at PNG quality 50,
		// replacing any earlier upload.png there; the file is returned even if the write failed.
		File uploadFile = new File(already.getParentFile(), "upload.png");
		try {
			if (newBitmap.compress(Bitmap.CompressFormat.PNG, 50, new FileOutputStream(uploadFile))) {
				System.out.println("保存图片成功");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return uploadFile;
	}

	// 判断是否为空或首尾含有空格
	public static boolean HaveSpace(String msg) {
		// Returns true for an empty string or one with leading or trailing characters that trim
		// removes: "" and " a" give true, "a" gives false.
		int length1 = msg.length();
		int length2 = msg.trim().length();
		if (length1 == 0) {
			return true;
		}
		if (length1 == length2) {
			return false;
		} else {
			return true;
		}

	}

	public static <T> List<T> addList(List<T> old, List<T> newList) {
		// Appends into and returns the same old list, so the caller's list is changed; a null or
		// empty newList leaves it untouched.
		if (newList == null || newList.size() == 0) {
			return old;
		}
		int size = newList.size();
		for (int i = 0; i < size; i++) {
			old.add(newList.get(i));
		}
		return old;
	}

	public static boolean isContainChinese(String str) {
		// Leading or trailing whitespace also counts as a hit, before the CJK ideograph range
		// U+4E00–U+9FA5 is searched.
		if (str.trim().length() < str.length()) {
			return true;
		}
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			return true;
		}
		return false;
	}

	/**
	 * 设置隐藏手机号
	 * 
	 * @param userName
	 */
	public static String setHidePhone(String userName) {
		// Replaces characters at indices 3 through 8 with '*', so an 11-digit number like
		// 01234567890 becomes 012******90. Shorter strings are masked only up to their end, and
		// null gives "".
		StringBuffer bf = new StringBuffer();
		if (userName != null)
			for (int i = 0; i < userName.length(); i++) {
				if (i > 2 && i < 9) {
					bf.append("*");
				} else
					bf.append(userName.substring(i, i + 1));
			}
		userName = bf.toString();
		return userName;
	}

	/**
	 * 得到应用程序的版本名
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getVersionName(Context context) throws Exception {
		// The declared Exception covers PackageManager.NameNotFoundException for the app's own
		// package.
		PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		return packInfo.versionName;
	}

	/**
	 * 
	 * 得到应用程序的版本号
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static int getVersionNmber(Context context) throws Exception {
		PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		return packInfo.versionCode;
	}

	public static boolean getEditTextLength(String editText) {
		try {
			// Counts GB18030 bytes, where CJK characters take two bytes and ASCII one. The limit
			// is 64 bytes: 32 Chinese characters give false, 33 give true.
			return editText.toString().getBytes("GB18030").length - 32 * 2 > 0 ? true : false;
		} catch (UnsupportedEncodingException e) {
			return false;
		}
	}

	public static boolean getMessageTextLength(int value, String editText) {
		try {
			// Same byte rule as getEditTextLength with a caller-given limit of value*2 bytes; true
			// means the text is too long.
			return editText.toString().getBytes("GB18030").length - value * 2 > 0 ? true : false;
		} catch (UnsupportedEncodingException e) {
			return false;
		}
	}

	// 评价只能输入个数
	public static boolean getEditTextLengthForThank(String editText) {
		try {
			// Limit of 16 GB18030 bytes, that is 8 Chinese or 16 ASCII characters before true is
			// returned.
			return editText.toString().getBytes("GB18030").length - 16 > 0 ? true : false;
		} catch (UnsupportedEncodingException e) {
			return false;
		}
	}

	/**
	 * 得到字符串的长度
	 * 
	 * @param str
	 * @return
	 */
	public static int getEdtextLength(String str) {
		try {
			// Returns the GB18030 byte length; any exception, including a null argument, yields 0.
			return str.toString().getBytes("GB18030").length;
		} catch (Exception e) {
			return 0;
		}
	}

	// 防止快速双击 间隔 500毫秒
	public static long lastClickTime;

	/**
	 * 判断按钮是否被快速重复点击
	 */
	public static synchronized boolean isFastClick() {
		// synchronized so two threads cannot both pass the check before lastClickTime is updated.
		long time = System.currentTimeMillis();
		// A fast click leaves the timestamp at the last accepted click. So at 0, 200 and 300 ms both
		// the second and the third click are rejected, and a click at 600 ms is accepted.
		if (time - lastClickTime < Params.DELAY) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/** 防止快速点击 */
	public static long lastItemClickTime;

	/**
	 * 给listView ItemView防止快速点击
	 */
	public static boolean isNotFastClick() {
		// Opposite sense to isFastClick: true means the click is accepted. A gap of exactly 500 ms
		// is rejected because the test is strictly greater. The first call always passes, since
		// the field starts at 0.
		long time = System.currentTimeMillis();
		if (time - lastItemClickTime > Params.DELAY) {
			lastItemClickTime = time;
			return true;
		}

		return false;
	}

	/**
	 * 判断指定包是否拥有相机权限
	 * 
	 * @return
	 */
	public static boolean getPermission(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		// Asks the PackageManager about CAMERA for any named package, not only this app.
		boolean permission_camera = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", packageName));

		return permission_camera;
	}

	/**
	 * 判断是否拥有权限
	 * 
	 * @return
	 */
	public static boolean getPermission(Context context) {
		PackageManager pm = context.getPackageManager();
		// Checks CALL_PHONE for a fixed package name, independent of the calling app's own
		// package.
		boolean permission_save = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CALL_PHONE", "com.evmetro.activity"));

		return permission_save;
	}

	/**
	 * 查看蓝牙提醒是否开启
	 * 
	 * @return
	 */
	public static boolean getConntectBuletoothStatus() {
		// Reminders count as off only for the exact string "0"; null or any other value counts as
		// on.
		if ("0".equals(Constant.isBluetoothSendMessage)) {
			return false;
		}
		return true;
	}

	/**
	 * 返回与蓝牙提醒状态相反的设置值
	 * 
	 * @return
	 */
	public static String isUseBluetoothSet() {
		// Returns the toggled setting value, "1" when currently "0" and "0" otherwise, for writing
		// back when the user flips the switch.
		if ("0".equals(Constant.isBluetoothSendMessage)) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * 获取senSN
	 * 
	 * @return
	 */
	public static String getConntectBuletoothSN() {
		if (Constant.isBluetoothSendSN == null) {
			// A null serial number is replaced by a string of fourteen zeros, so callers never
			// receive null.
			return "00000000000000";
		} else {
			return Constant.isBluetoothSendSN;
		}
	}

	/**
	 * 删除单个文件
	 * 
	 * @param filePath
	 *            要删除的文件的文件名
	 * @return 单个文件删除成功返回true，否则返回false
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	/** 以下是判断权限的使用 */
	public static boolean isSDK23() {
		boolean b = false;
		// API 23 is where permissions became runtime-granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			b = true;
		} else {
			b = false;
		}
		return b;
	}

	public static boolean isSDK18() {
		boolean b = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			b = true;
		} else {
			b = false;
		}
		return b;
	}

	public static boolean getMoblePermission(Context context, String... permission) {

		// Below API 23 permissions are granted at install, so no check is made and true is
		// returned.
		if (!Params.isSDK23()) {
			return true;
		}
		return Params.isHavePermission(context, permission);
	}

	/**
	 * 是否拥有权限
	 * 
	 * @param context
	 * @param permission
	 * @return
	 */
	public static boolean isHavePermission(Context context, String... permission) {
		// Returns true as soon as any one of the given permissions is granted, not only when all
		// are; with no permissions passed it returns false.
		for (int i = 0; i < permission.length; i++) {
			int hasPermission = ContextCompat.checkSelfPermission(context, permission[i]);
			if (hasPermission == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}

		return false;
	}

	/** 设置购物车数目 */
	public static void setMallNumers(TextView tv_NumberOfPopups) {
		// Reads the shared cart count; the badge shows only for a positive count and is removed
		// from layout otherwise.
		if (Constant.MALLCARNUMBERS > 0) {
			tv_NumberOfPopups.setVisibility(View.VISIBLE);
		}
		else {
			tv_NumberOfPopups.setVisibility(View.GONE);
		}
	}

	/** 摄像机的权限 */
	public static boolean isCAMERA(Context context) {
		return getMoblePermission(context, Manifest.permission.CAMERA);
	}

	/** 拨打电话 */
	public static boolean isCALLPHONE(Context context) {
		return getMoblePermission(context, Manifest.permission.CALL_PHONE);
	}

	/** 获取当前位置 */
	public static boolean isLOCATION(Context context) {
		// Because isHavePermission accepts any single grant, either fine or coarse location is
		// enough to return true.
		return getMoblePermission(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/** 获取当前位置 */
	public static boolean isBluetoothLOCATION(Context context) {
		return getMoblePermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/** 查看相册 */
	public static boolean isLookPhoto(Context context) {
		return getMoblePermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** 我要吐槽 */
	public static boolean isSay(Context context) {
		return getMoblePermission(context, Manifest.permission.RECORD_AUDIO);
	}

	/** 保存APP */
	public static boolean isSaveAPP(Context context) {
		// Either read or write storage permission alone is enough to return true.
		return getMoblePermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Double转String,注意这里的位数 处理为0时，getUnitexchargePoint 只可以取2位
	 * 
	 * @param number
	 * @return
	 */
	public static String DoubleToString(double number) {
		String totalprice;
		DecimalFormat df;
		// The decimal string comes from BigDecimal of String.valueOf, so exponent forms are
		// expanded; for example 1.0E7 becomes 10000000, which has no dot and is formatted as an
		// integer.
		BigDecimal mathprice = new BigDecimal(String.valueOf(number));
		totalprice = mathprice.toPlainString();
		try {
			int indexOf = totalprice.indexOf(".");
			if (indexOf == -1) {
				df = new DecimalFormat("###0");
				return df.format(number);
			}
			String substring = totalprice.substring(indexOf + 1, totalprice.length());
			// Trailing ".0" style endings drop the fraction: 3.0 gives "3". Otherwise the number
			// of decimals written selects the pattern: 2.5 gives "2.5", and more than three
			// decimals are capped at three, so 1.23456 gives "1.235".
			if (totalprice.endsWith(".0") || totalprice.endsWith(".00") || totalprice.endsWith(".000")) {
				df = new DecimalFormat("###0");
				return df.format(number);
			}
			else {
				int length = substring.length();
				if (length == 1) {
					df = new DecimalFormat("###0.0");
				}
				else if (length == 2) {
					df = new DecimalFormat("###0.00");
				}
				else if (length == 3) {
					df = new DecimalFormat("###0.000");
				}
				else {
					df = new DecimalFormat("###0.000");
				}
			}
			return df.format(number);
		}
		catch (Exception e) {
			df = new DecimalFormat("###0.000");
			return df.format(number);
		}
	}

}
