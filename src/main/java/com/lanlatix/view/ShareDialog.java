/*
 * Dialog that shares a web link, with title, thumbnail and description, to one of five platforms
 * through the social share SDK, then reports the outcome. onCreate wires each platform button to
 * setShare or setShare3. The SDK calls back into mUMShareListener, which toggles the host
 * activity's loading indicator and shows a toast. When a ShareListener was given, it also reports
 * a numeric platform code or a cancel. The context must be an Activity that is a SwipeBackActivity
 * or a BaseActivity: sharing casts it to Activity, and the loading calls cast it to one of those
 * two.
 */
package com.lanlatix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmetro.activity.BaseActivity;
import com.evmetro.activity.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.utils.LogUtils;

public class ShareDialog extends Dialog {
	Context mContext;
	String h5url, imageurl, content,title;
	LinearLayout layout;
	/**
	 * The thumbnail is built once in each constructor and reused for every share.
	 */
	UMImage urlImage;;
	ShareListener mShareListener;

	/**
	 * Only this constructor takes a ShareListener; with the others mShareListener stays null and
	 * the result callbacks skip reporting.
	 */
	public ShareDialog(Context context, int theme, String h5url, String imageurl, String content,String title,ShareListener shareListener) {
		super(context, theme);
		this.mContext = context;
		this.h5url = h5url;
		this.imageurl = imageurl;
		this.content = content;
		urlImage = new UMImage(mContext, imageurl);
		this.title = title;
		this.mShareListener = shareListener;
	}
	public ShareDialog(Context context, int theme, String title,String h5url, String imageurl, String content) {
		super(context, theme);
		this.mContext = context;
		this.h5url = h5url;
		this.imageurl = imageurl;
		this.content = content;
		urlImage = new UMImage(mContext, imageurl); 
		this.title = title;
	}
	/**
	 * shareUrl and shareContent are not read here: the link, description and title are fixed
	 * values.
	 */
	public ShareDialog(Context context, int theme, String shareUrl, String imageurl, String shareContent) {
		super(context, theme);
		this.mContext = context;
		h5url = "http://d.share.example";
		this.imageurl = imageurl;
		content = "赚取的收益可提现，可投放广告，还可以兑换商品!";
		urlImage = new UMImage(mContext, imageurl); 
		title = "汽车自媒体新时代";
	}
	/**
	 * The thumbnail comes from the int image argument, and imageurl stays null.
	 */
	public ShareDialog(Context context, int theme,String title, String h5url, int imageurl, String content) {
		super(context, theme);
		this.mContext = context;
		this.h5url = h5url;
		this.content = content;
		urlImage = new UMImage(mContext, imageurl); 
		this.title = title;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareqq);
		layout = (LinearLayout) findViewById(R.id.sharelayout);
		((TextView) findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareDialog.this.dismiss();
				
			}
		});
		((LinearLayout) findViewById(R.id.shareweixin)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setShare(SHARE_MEDIA.WEIXIN);
			}
			
		});
		((LinearLayout) findViewById(R.id.sharecricle)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The circle share goes through setShare3, which sends "title,content" as the
				// title.
				setShare3(SHARE_MEDIA.WEIXIN_CIRCLE);
			}
			
		});
		((LinearLayout) findViewById(R.id.shareqq)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setShare(SHARE_MEDIA.QQ);
			}
			
		});
		((LinearLayout) findViewById(R.id.shareqqkj)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setShare(SHARE_MEDIA.QZONE);
			}
			
		});
		((LinearLayout) findViewById(R.id.sharesina)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				setShare(SHARE_MEDIA.SINA);
			}
			
		});
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	}
/**
 * Builds the link card from the dialog's fields and hands it to the SDK for the given platform;
 * the outcome arrives later through mUMShareListener.
 */
public void setShare(SHARE_MEDIA share){
	UMImage image = urlImage;
	UMWeb web = new UMWeb(h5url);
	web.setTitle(title);//标题
	web.setThumb(image);  //缩略图
	web.setDescription(content);//描述
	new ShareAction((Activity) mContext).setPlatform(share)//传入平台
	.setCallback(mUMShareListener)//设置回调监听
	.withMedia(web)
	.share();
}
public void setShare3(SHARE_MEDIA share){
	UMImage image = urlImage;
	UMWeb web = new UMWeb(h5url);
	// Title and description are joined with a comma, so "A" and "B" give "A,B", and the
	// description is also sent on its own.
	web.setTitle(title+","+content);//标题
	web.setThumb(image);  //缩略图
	web.setDescription(content);//描述
	new ShareAction((Activity) mContext).setPlatform(share)//传入平台
	.setCallback(mUMShareListener)//设置回调监听
	.withMedia(web)
	.share();
}
/**
 * Shares content as plain text, with no link or thumbnail.
 */
public void setShare2(SHARE_MEDIA share){
	new ShareAction((Activity) mContext).setPlatform(share)//传入平台
	.setCallback(mUMShareListener)//设置回调监听
	.withText(content)
	.share();
}
/**
 * Hides the platform row; layout is found in onCreate, so call this only after the dialog is
 * created.
 */
public void setIsShare(){
	
	layout.setVisibility(View.GONE);
}
/**
 * Receives the share outcome: onSuccess gets a platform code, and onCancle covers both failure and
 * cancel.
 */
public interface ShareListener{
	public void onSuccess(String type);
	public void onCancle();
}
private UMShareListener mUMShareListener= new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
		LogUtils.d("shareDialog", "分享开始");
		// Shows the host activity's loading indicator; result, error and cancel each hide it again
		// through judgeParentAcCancel.
		judgeParentAcLoading();
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
		Log.e("onResult", platform.name());
		judgeParentAcCancel();
		// Favorites get their own toast naming the platform.
		if(platform.name().equals("WEIXIN_FAVORITE")){
			Toast.makeText(mContext, platform + " 收藏成功啦",
					Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(mContext, "分享成功啦",
					Toast.LENGTH_SHORT).show();
		}
		// Codes are WEIXIN "0", WEIXIN_CIRCLE "1", QQ "2", QZONE "3", and "4" for any other
		// platform, such as SINA.
		if(mShareListener != null){
			String shareType = platform.name();
			if(SHARE_MEDIA.QQ.name().equals(shareType)){
				mShareListener.onSuccess("2");
			}else if(SHARE_MEDIA.QZONE.name().equals(shareType)){
				mShareListener.onSuccess("3");
			}else if(SHARE_MEDIA.WEIXIN.name().equals(shareType)){
				mShareListener.onSuccess("0");
			}else if(SHARE_MEDIA.WEIXIN_CIRCLE.name().equals(shareType)){
				mShareListener.onSuccess("1");
			}else{
				mShareListener.onSuccess("4");
			}
		}
    }
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
		judgeParentAcCancel();
		Toast.makeText(mContext, "分享失败啦",
				Toast.LENGTH_SHORT).show();
		if(mShareListener != null){
			mShareListener.onCancle();
		}
    }
    @Override
    public void onCancel(SHARE_MEDIA platform) {
		judgeParentAcCancel();
		Toast.makeText(mContext, "分享取消了",
				Toast.LENGTH_SHORT).show();
		if(mShareListener != null){
			mShareListener.onCancle();
		}
    }
};
	/**
	 * Any context that is not a SwipeBackActivity is cast to BaseActivity, so a context of another
	 * type throws ClassCastException here and in judgeParentAcCancel.
	 */
	private void judgeParentAcLoading(){
		if(mContext instanceof SwipeBackActivity){
			((SwipeBackActivity) mContext).loading();
		}else {
			((BaseActivity) mContext).loading();
		}
	}
	private void judgeParentAcCancel(){
		if(mContext instanceof SwipeBackActivity){
			((SwipeBackActivity) mContext).cancel();
		}else {
			((BaseActivity) mContext).cancel();
		}
	}
}
