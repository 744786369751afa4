/*
 * Shows six status pages in a fixed tab bar above a pager, plus a menu button that opens a popup.
 * process() fills two parallel lists, titles and pages, hands them to the pager adapter, then
 * links the tab bar to the pager. The popup is built on the first menu click and reused
 * afterwards. Each of its four entries opens another screen and closes the popup.
 */
package com.evmetro.activity.homeAcs;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.base.BaseAc;
import com.lanlatix.fragment.circleFrags.CircleAllFrag;
import com.utils.DensityUtils;
import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;
import com.evmetro.activity.SendCircleActivity;
import com.evmetro.activity.myInfo.AdPlanAc;
import com.evmetro.activity.myInfo.PriceAreaAc;
import com.utils.UrlUtils;

import java.util.ArrayList;

public class CircleSendNewAc extends BaseAc {

	@Bind(R.id.ac_circle_tab)
	TabLayout mTab;
	@Bind(R.id.ac_circle_viewpager)
	NoScrollViewPager mViewpager;
	@Bind(R.id.ac_circle_send_img_menu)
	LinearLayout mImgMenu;
	/**
	 * Parallel to tabTitles: the page at index i is shown under the title at index i, so both
	 * lists must keep the same length and order.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private TabViewpagerScanAdapter pagerAdapter;
	private ArrayList<String> tabTitles = new ArrayList<>();
	/**
	 * Null until the menu is first clicked; showMenuPopup builds it once and reuses it after that.
	 */
	private PopupWindow popupWindow;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.ac_circle_send);
		setTitle("群发消息");
		swipeBackLayout.setEnablePullToBack(false);
		finishThisActivity();
	}

	@Override
	protected void initViews() {
		// Fixed mode shows all six tabs at once, each with an equal share of the width, instead of
		// a scrolling strip.
		mTab.setTabMode(TabLayout.MODE_FIXED);

	}

	@Override
	protected void setAllClick() {
		mImgMenu.setOnClickListener(this);
	}

	@Override
	protected void process() {
		tabTitles.add("正投放");
		tabTitles.add("待投放");
		tabTitles.add("已结束");
		tabTitles.add("未审核");
		tabTitles.add("已暂停");
		tabTitles.add("已取消");

		// The string argument is the page's index and matches the title added at the same position
		// above ("0" goes with the first title, "5" with the sixth).
		fragments.add(CircleAllFrag.instanceFrag("0"));
		fragments.add(CircleAllFrag.instanceFrag("1"));
		fragments.add(CircleAllFrag.instanceFrag("2"));
		fragments.add(CircleAllFrag.instanceFrag("3"));
		fragments.add(CircleAllFrag.instanceFrag("4"));
		fragments.add(CircleAllFrag.instanceFrag("5"));


		pagerAdapter = new TabViewpagerScanAdapter(
				getSupportFragmentManager(), fragments, tabTitles, mContext);
		mViewpager.setAdapter(pagerAdapter);
		// The tab bar takes its tabs from the pager's adapter, so the adapter must be set first.
		mTab.setupWithViewPager(mViewpager);
		// With six pages the furthest page is 5 away from the current one, and 5 is below 12, so
		// every page stays alive once created.
		mViewpager.setOffscreenPageLimit(12);

	}

	@Override
	public void widgetClick(View v) {
		// The menu ID is the only case, so clicks on any other view do nothing.
		switch (v.getId()) {
			case R.id.ac_circle_send_img_menu:
				showMenuPopup();
				break;
		}
	}

	private void showMenuPopup() {
		View view;
		// The popup and its four listeners are built only on the first call; later calls go
		// straight to showing it.
		if (popupWindow == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.pop_curllyhair, null);
			// 160 dp is converted to pixels for the fixed width, and the height wraps the content.
			popupWindow = new PopupWindow(view.getRootView(), DensityUtils.dip2px(
					mContext, 160.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setAnimationStyle(R.style.popwin_anim_style);
			popupWindow.setFocusable(true);
			// Colour 0 is fully transparent, so only the inflated layout is visible.
			ColorDrawable dw = new ColorDrawable(0);
			popupWindow.setBackgroundDrawable(dw);

			LinearLayout sendLayout = (LinearLayout) view
					.findViewById(R.id.pop_curly_hair_tv_send);
			LinearLayout circlePlanLayout = (LinearLayout) view
					.findViewById(R.id.pop_curly_hair_tv_circle_plan);
			LinearLayout planLayout = (LinearLayout) view
					.findViewById(R.id.pop_curly_hair_tv_plan);
			LinearLayout explainLayout = (LinearLayout) view
					.findViewById(R.id.pop_curly_tv_explain);

			sendLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, SendCircleActivity.class);
					// Request code 10 marks results coming back from this screen.
					startActivityForResult(intent, 10);
					popupWindow.dismiss();
				}
			});
			circlePlanLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, AdPlanAc.class);
					startActivity(intent);
					popupWindow.dismiss();
				}
			});
			planLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, PriceAreaAc.class);
					startActivity(intent);
					popupWindow.dismiss();
				}
			});
			explainLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, PWebView.class);
					// The web screen receives a full URL, built from this relative help-page path,
					// under the "url" extra.
					intent.putExtra(
							"url",
							UrlUtils.getUrl("/static/APP_HTML/send_help.html"));
					startActivity(intent);
					popupWindow.dismiss();
				}
			});
		}

		// The popup is placed in the menu button's window at top-right gravity, 10 px in from the
		// right edge and 68 dp down, converted to pixels.
		popupWindow.showAtLocation(mImgMenu, Gravity.RIGHT
						| Gravity.TOP, 10,
				DensityUtils.dip2px(mContext, 68.0F));

	}
}
