/*
 * Shows the details of a mass message: the content from a static field on Constants, the range
 * from the intent's "address" extra, and one line per time window built from numbered intent
 * extras. loadLayout sets the layout, title and disabled swipe-back, and initViews fills the bound
 * views, which needs the layout to be set first.
 */
package com.evmetro.activity.homeAcs;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.lanlatix.constant.Constants;
import com.evmetro.activity.R;

/** <p>
 * Title：AdCircleDetailAc.java
 * </p>
 * <p>
 * Description：广告管理模块页面 			(显示群发消息详情)
 * </p>
 */
public class AdCircleDetailAc extends BaseAc {

	@Bind(R.id.ada_circle_all_content)
	TextView mContent;

	@Bind(R.id.ada_circle_all_time)
	TextView mTime;//时间

	@Bind(R.id.ada_circle_all_range)
	TextView mRange;//范围

	@Override
	protected void loadLayout() {
		setContentView(R.layout.ac_ad_circle_detail);
		swipeBackLayout.setEnablePullToBack(false);
		setTitle("群发消息详情");
		finishThisActivity();
	}

	@Override
	protected void initViews() {
		mContent.setText(Constants.charSequenceCirContent); //群发消息内容
		mRange.setText(getIntent().getStringExtra("address")); //地址
		// When the caller passes no "timeNum", one window is read from the "timeStart0" and
		// "timeEnd0" extras; zero or less leaves mTime untouched.
		int timeNum= getIntent().getIntExtra("timeNum", 1);
		for(int i=0;i<timeNum;i++){
			// Only the last window skips the newline, so timeNum 2 gives "s0 - e0\ns1 - e1" with
			// no trailing break.
			if(i==timeNum-1){
				mTime.append(getIntent().getStringExtra("timeStart"+i)+" - "+getIntent().getStringExtra("timeEnd"+i));
			}else {
				mTime.append(getIntent().getStringExtra("timeStart"+i)+" - "+getIntent().getStringExtra("timeEnd"+i)+"\n");
			}

		}



	}

	@Override
	protected void process() {
	}

	@Override
	protected void setAllClick() {
	}

	@Override
	public void widgetClick(View v) {
	}

}
