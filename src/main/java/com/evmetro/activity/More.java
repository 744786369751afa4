/*
 * Builds the settings menu as a one-column list and sends each tap to a settings screen, a web
 * page or a confirm dialog. Three parallel arrays give each entry its title, target activity and
 * icon; buildMenuItems joins them by index for the adapter. A tap passes device checks and then a
 * fast-click guard before anything opens. Logout and account deletion send HTTP requests whose
 * responses reach httpOnSuccess, which on success clears the stored session and restarts at
 * WelcomePage.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.SelvaFen.BluetoothOrderSender;
import com.callback.HttpResultListener;
import com.lanlatix.adapter.MyRecyclerViewMoreAdapter;
import com.lanlatix.application.CarMo;
import com.lanlatix.application.PlateCode;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.MoreModel;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.ScreenAcs.ModelSettingAc;
import com.evmetro.activity.ScreenAcs.StandDisplayAc;
import com.evmetro.activity.myInfo.LinkmanActivity;
import com.evmetro.activity.myInfo.StopSleepActivity;
import com.utils.CommonUtils;
import com.utils.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class More extends BaseAc implements HttpResultListener {
	Context context;
	List<ResolveInfo> resolveInfos;
	@ViewInject(R.id.recyclerview)
	RecyclerView recyclerView;
	@ViewInject(R.id.more_exit)Button exitButton;
	/**
	 * Each index is a menu position. menuActivities and menuIcons need an entry at every index
	 * here, and the click handler tests positions 10, 11 and 12 by number, so reordering titles
	 * means changing those checks too.
	 */
	private String[] menuTitles = new String[] { "广告开关", "待机显示语", "远光灯提醒", "亮度调节", "显示设置", "模式设置", "刹车提醒", "紧急联系人",
			"停车智能休眠", "WIFI设置", "流量查看", "消息管理","申请注销账户"};
	/**
	 * Entries 11 and 12 both name MassagsSting, but position 12 is handled by a dialog and never
	 * opens its class.
	 */
	private Class<?>[] menuActivities = new Class[] { Advertisingprice.class, StandDisplayAc.class,
			HightBeamLight.class, Light.class, TypeFace.class, ModelSettingAc.class, BrakeRemindActivity.class,
			LinkmanActivity.class, StopSleepActivity.class, WifiActivity.class, FlowLookActivity.class, MassagsSting.class,MassagsSting.class };
	private int[] menuIcons = new int[] { R.drawable.moer_advertising, R.drawable.moer_standby, R.drawable.moer_highbeam,
			R.drawable.moer_brightness, R.drawable.moer_display, R.drawable.moer_model, R.drawable.moer_break,
			R.drawable.ic_link_person, R.drawable.ic_stop_cat, R.drawable.moer_wifi, R.drawable.moer_flow,
			R.drawable.moer_news, R.drawable.moer_news };
	@Override
	protected void loadLayout() {
		setContentView(R.layout.more);
	}
	private List<MoreModel> menuModels;
	private MyRecyclerViewMoreAdapter adapter;
	private String deviceType;

	@Override
	protected void initViews() {
		context = this;
		setTitle("系统设置");
        finishThisActivity();
	    swipeBackLayout.setEnablePullToBack(false);
	    // Read once at creation; a device bound while this screen stays open is not seen here.
	    deviceType = Params.getMessage(context).getDeviceType();
        buildMenuItems();
	    // A vertical grid with one column lays the items out as a plain list.
	    GridLayoutManager mGridLayoutManager =new GridLayoutManager(context,1);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
	    recyclerView.setLayoutManager(mGridLayoutManager);
		// Adds a 1 px gap below and to the right of each item as a divider.
		recyclerView.addItemDecoration(new SpaceItemDecoration(1));
		adapter = new MyRecyclerViewMoreAdapter(menuModels,context);
		recyclerView.setAdapter(adapter);
	}
	@Override
	protected void setAllClick() {
		// The adapter's exit control asks for confirmation before logout runs.
		adapter.setOnItemTextViewClickListener(new MyRecyclerViewMoreAdapter.onItemTextViewClick() {
			@Override
			public void onItemOnClickListener() {//点击退出按钮
				SureDialog sureDialog = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {
					@Override
					public void setOnClick() {
						logout();
					}
				});
				sureDialog.show();
				sureDialog.setTitle("退出帐号");
				sureDialog.setContent("是否退出登录?");
				sureDialog.setSure("确认");
			}
		});
		adapter.setOnItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Message management opens even with no bound device and bypasses the fast-click
				// guard.
				if (position==11){
					Intent intent =new Intent(context,MassagsSting.class);
					startActivity(intent);
					return;
				} else if("0".equals(deviceType)){
					MyToast.showShort2(context, "您还没有绑定的设备，请到个人中心绑定!");			
					return;
				}else if (position == 0||position == 1||position == 5||position == 6||position == 7||position == 8||position == 9) {
					if(Params.getMessage(context).getType().equals("0")){
						MyToast.showShort(context, "关联的设备不能进行此项操作！");	
						return;
					}
				}
				// Taps that come too soon after the last one are dropped here, after the device
				// checks.
				if(Params.isFastClick()){
					return;
				}
				if(position ==10){
					Intent intent = new Intent(context, PWebView.class);
					// The flow page url joins the mall base,
					// "deviceWifiController/examineDeviceWifiFlow/", the user id and a salted
					// phone hash.
					intent.putExtra("url", lanlatixApplication.getMallDetail()+"deviceWifiController/examineDeviceWifiFlow/"+Params.getMessage(context).getUserId()+"/"+CommonUtils.buildSaltedPhoneHash(context)+"?channel=0&v=1");
					startActivity(intent);
				}else if(position==12){
					SureDialog sureDialog = new SureDialog(context, R.style.MyDialog, new SureDialog.OnSureClick() {
						@Override
						public void setOnClick() {
							String url = Parameters.logoutAccount();
							// The 3 matches the account deletion case in httpOnSuccess.
							HttpHelper.request((Activity) context, 0, 3, url, More.this);
						}
					});
					sureDialog.show();
					sureDialog.setTitle("申请注销账户");
					sureDialog.setContent("注意：账户注销后，将清空您的用户信息无法找回，是否确定申请注销账户?");
					sureDialog.setSure("确认");
					return;
				}else{
					// Positions without a special case open the activity stored in their menu
					// model.
					openActivity(menuModels.get(position).getaClass());
				}
			}
		});
	}
	@Override
	public void httpOnStart(int what) {}
	@Override
	public void httpOnLoading(int what) {}
	@Override
	public void httpOnSuccess(String json, int what) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			int errorCode;
			// Each case reads errorCode, and a nonzero code shows the server's description as a
			// toast. Case 1 only reads its data object on success; cases 2 and 3 end the session.
			switch (what) {
			case 1:
				errorCode = jsonObject.getInt("errorCode");
				if (errorCode == 0) {
					jsonObject.getJSONObject("data");
				} else {
					MyToast.showShort(context, jsonObject.getString("description"));
				}
				break;
			case 2:
				errorCode = jsonObject.getInt("errorCode");
				if (errorCode == 0) {
					clearSessionAndRestart();
				} else {
					MyToast.showShort(context, jsonObject.getString("description"));
				}
				break;
			case 3://申请注销账户
				errorCode = jsonObject.getInt("errorCode");
				if (errorCode == 0) {
					clearSessionAndRestart();
				} else {
					MyToast.showShort(context, jsonObject.getString("description"));
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void httpOnFailure(String error_msg, int what) {
	}
	private void logout() {
		String url = Parameters.Exit(Params.getMessage(context).getUserId());
		// The 2 matches the logout case in httpOnSuccess.
		HttpHelper.request((Activity) context, 0, 2, url, this);
	}
	public void clearSessionAndRestart() {
		// Clears the stored header, head image and the PlateCode and CarMo caches, then starts
		// WelcomePage and finishes this screen so back does not return to it.
		PreferencesUtils.setBooleanPreference(context, "login", true);
		Params.clearHeader(context);
		Params.ExitRemoveHeadImage(context);
		PlateCode.getPlateCode().clear();
		CarMo.getCarMo().clear();
		startActivity(new Intent(context, WelcomePage.class));
		finish();
	}
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	public void openActivity(Class<?> pClass) {
		startActivity(new Intent(context, pClass));
	}
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		
		/**
		 * Gap in pixels added below and to the right of each item.
		 */
		private int space;
		public SpaceItemDecoration(int space) {
			this.space=space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {  
            outRect.bottom = space;  
            outRect.right=space;
        }
	}
	@Override
	protected void process() {
		
	}
	/**
	 * Creates one model per title, taking the class and icon at the same index; the loop throws if
	 * either array is shorter than menuTitles. A copy of entry 0 is then appended, so the list
	 * holds one more item than menuTitles.
	 */
	public void buildMenuItems() {
		menuModels = new ArrayList<MoreModel>();
		for (int i = 0; i < menuTitles.length; i++) {
			MoreModel menu = new MoreModel();
			menu.setStr(menuTitles[i]);
			menu.setaClass(menuActivities[i]);
			menu.setImageid(menuIcons[i]);
			menuModels.add(menu);
		}
		MoreModel menu = new MoreModel();
		menu.setStr(menuTitles[0]);
		menu.setaClass(menuActivities[0]);
		menu.setImageid(menuIcons[0]);
		menuModels.add(menu);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// While a Bluetooth connection is up, sends order 1 each time the screen resumes.
		if(Params.getConntectBuletoothStatus()){
			BluetoothOrderSender.sendOrder(1);
		}
		List<MoreModel> list =menuModels;			
		
	}
}
