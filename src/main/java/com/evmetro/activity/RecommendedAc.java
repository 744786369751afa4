/*
 * Displays a referral page whose image, status text and sharing details all come from one POST
 * made in onCreate. setupViews registers the activity for clicks on the image, both buttons, the
 * status text and the invitation row. It also adds an action-bar entry that opens the rules page
 * in PWebView. loadRecommend stores the share fields, QR code, tips and friends-list URL, which
 * widgetClick later passes to the friends-list web view, FaceDialog or ShareDialog. Until that
 * response succeeds, those fields are null.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.FaceDialog;
import com.lanlatix.view.ShareDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.utils.DensityUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class RecommendedAc extends SwipeBackActivity {

	@ViewInject(R.id.recommend_image)
	ImageView bgImage;
	@ViewInject(R.id.recommend_face)
	Button faceButton;
	@ViewInject(R.id.recommend_share)
	Button shareButton;
	@ViewInject(R.id.recommend_text)
	TextView doneText;
	
	@ViewInject(R.id.Invitation_list)
	RelativeLayout invitationList;
	
	/**
	 * These are assigned only in loadRecommend's success branch. A failed request or a non-zero
	 * errorCode leaves them null, and they are still passed on when the buttons are tapped.
	 */
	String shareUrl, shareIcon, tips, shareTitle, shareSummary, qrCode, friendsListUrl;
	public Context context;
	
	private FaceDialog faceDialog;
	
	private ArrayList<String> pictureList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommended);
		finishThisActivity();
		context = this;
		swipeBackLayout.setEnablePullToBack(false);
		setTitle("推荐有礼");
		setupViews();
		loadRecommend();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// cancel runs on every resume, the same call the request callbacks use to end loading, for
		// example after returning from the rules page or friends list.
		cancel();
	}
	
	private void setupViews() {
		// The switch in widgetClick has cases only for the invitation row and the two buttons, so
		// taps on the image or the status text lead to no action there.
		bgImage.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		doneText.setOnClickListener(this);
		invitationList.setOnClickListener(this);
		DensityUtils.setHeightByScreenRatio((Activity)context, bgImage, 1);
		ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				Intent intent = new Intent(context, PWebView.class);
				// The rules page URL is the application's mall detail base followed by a fixed
				// relative path.
				intent.putExtra("url", lanlatixApplication.getMallDetail()+"static/ShareLive/rule.html");
				startActivity(intent);
			}
			@Override
			public int getDrawable() {
				return 0;
			}
		}, R.layout.save, "规则");
	}

	public void loadRecommend(){
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String t) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(t);
					if(jsonObject.getInt("errorCode") == 0){
						String bgImg = jsonObject.getString("bgImg");
						// Glide loads the remote background image into bgImage. The text and share
						// fields below are set without waiting for that load.
						Glide.with(context).load(bgImg).into(bgImage);
						String done = jsonObject.getString("done");
						doneText.setText(done);
						shareUrl = jsonObject.getString("shareUrl");
						shareIcon = jsonObject.getString("shareIcon");
						tips = jsonObject.getString("tips");
						qrCode = jsonObject.getString("qrCode");
						friendsListUrl = jsonObject.getString("friendsListUrl");
						shareSummary = jsonObject.getString("shareSummary");
						shareTitle = jsonObject.getString("shareTitle");
						done.equals("0");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String strMsg) {
				cancel();
				
			}
		};
		new HttpContent(context,result).postHttp(Parameters.recommend());
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.Invitation_list:
			Intent intent = new Intent(context, PWebView.class);
			intent.putExtra("url", friendsListUrl);
			startActivity(intent);
			break;
		case R.id.recommend_face:
			if(faceDialog == null){
				String loadingText = qrCode;
				String loadingText2 = tips;
			}
			// A new FaceDialog is built on every tap with the current qrCode and tips, replacing
			// any earlier one held in faceDialog.
			faceDialog = new FaceDialog(context,R.style.mmdialog,qrCode, tips);
			faceDialog.show();
			break;
		case R.id.recommend_share:
			String text = shareSummary;
			String url = shareUrl;
			String icon = shareIcon;
			String title = shareTitle;
			// The share dialog is created fresh on each tap from the four share fields as they
			// stand at that moment.
			ShareDialog shareDialog = new ShareDialog(context,R.style.mmdialog, title, url, icon, text);
			shareDialog.show();
			shareDialog.setIsShare();
			break;
		}
	}

}
