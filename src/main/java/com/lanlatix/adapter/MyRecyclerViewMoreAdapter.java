/*
 * Builds the settings menu rows: each row shows a title and an icon from MoreModel, and fixed
 * positions decide which extras appear. Positions 0 and 6 show a separator view, positions 7 to 10
 * show a help icon that opens a SureDialog with an explanation, and the last row replaces its
 * normal content with an exit button. Taps on a row's inner layout go to the optional
 * ItemClickListener, while the exit button calls the onItemTextViewClick callback. Because these
 * extras are tied to indexes, reordering or adding entries in the caller's list moves them to
 * other rows.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.MoreModel;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 说明: 更多界面
 */
public class MyRecyclerViewMoreAdapter extends RecyclerView.Adapter<MyRecyclerViewMoreAdapter.MViewHolder> {

	private List<MoreModel> listData;
	private ItemClickListener mItemClickListener;
	private Context mContext;

	public MyRecyclerViewMoreAdapter(List<MoreModel> listData, Context con) {
		this.listData = listData;
		this.mContext = con;
	}

	public class MViewHolder extends RecyclerView.ViewHolder {

		public TextView mTextView;
		public ImageView mImage;
		private ImageView mImgDoubt;
		public View mView;
		public TextView mSex;
		private Button mBt;
		private LinearLayout mLinear;
		/**
		 * Inner layout that receives the row tap, rather than the whole item view.
		 */
		public ViewGroup layout;
		public MViewHolder(View view) {
			super(view);
            initView(view);
			// The tap is reported with the item view and the holder's position, not with the inner
			// layout that was tapped.
			layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(view, getPosition());
					}
				}
			});
		}

		private void initView(View view) {
			mTextView = (TextView) view.findViewById(R.id.texttitle);
			mImage = (ImageView) view.findViewById(R.id.item_image);
			mImgDoubt = (ImageView) view.findViewById(R.id.item_img_doubt);
            mView = view.findViewById(R.id.more_view);
			mSex = (TextView) view.findViewById(R.id.more_sex);
			mBt = (Button) view.findViewById(R.id.more_exit);
			mLinear = (LinearLayout) view.findViewById(R.id.item_more_linear);
			layout = (ViewGroup)view.findViewById(R.id.more2);
		}
	}


	/**
	 * Replaces the list reference and redraws every row, so the position-based extras are
	 * recomputed.
	 */
	public void notityData(List<MoreModel> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}


	@Override
	public int getItemCount() {
		return (listData == null) ? 0 : listData.size();
	}

	public void setOnItemClickListener(ItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	@Override
	public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = View.inflate(viewGroup.getContext(), R.layout.item_more, null);
		MViewHolder holder = new MViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MViewHolder viewHolder, final int postion) {

		MoreModel model = listData.get(postion);

		viewHolder.mTextView.setText(listData.get(postion).getStr());
		viewHolder.mImage.setImageResource(listData.get(postion).getImageid());
		// The separator view is shown only for rows at positions 0 and 6.
		if (postion == 0 || postion == 6) {
            viewHolder.mView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mView.setVisibility(View.GONE);
        }
        // Help icons appear only for positions 7 to 10, matching the cases of the switch below.
        if(postion == 7 || postion == 8||postion == 9||postion == 10){
            viewHolder.mImgDoubt.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mImgDoubt.setVisibility(View.GONE);
        }
        viewHolder.mImgDoubt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // A new dialog is built on each tap; its confirm button calls dismissView on
                // mContext, which therefore has to be a SwipeBackActivity or the cast throws
                // ClassCastException.
                SureDialog sureDialog = new SureDialog(mContext,R.style.MyDialog, new SureDialog.OnSureClick() {
					@Override
					public void setOnClick() {
                        ((SwipeBackActivity)mContext).dismissView();
					}
				});
				// postion is the value captured at bind time; each case shows the dialog first,
				// then fills its title, message and confirm text and hides the cancel button, and
				// cases 9 and 10 use the same message.
				switch (postion) {
					case 7:
                        sureDialog.show();
                        sureDialog.setTitle("提示");
                        sureDialog.setContent("如果启用，当检测到车辆在高速移动过程发生碰撞或者急刹发送短信到后台和预设的紧急联系人手机中!");
                        sureDialog.setSure("确定");
                        sureDialog.getCancle().setVisibility(View.GONE);
						break;
					case 8:
                        sureDialog.show();
                        sureDialog.setTitle("提示");
                        sureDialog.setContent("如果启用，当检测到车辆静止半小时后自动关闭屏幕进入休眠状态!");
						sureDialog.setSure("确定");
                        sureDialog.getCancle().setVisibility(View.GONE);
                        break;
					case 9:
                        sureDialog.show();
                        sureDialog.setTitle("提示");
                        sureDialog.setContent("只有带WIFI的设备才具有此功能!");
                        sureDialog.setSure("确定");
                        sureDialog.getCancle().setVisibility(View.GONE);
                        break;
					case 10:
                        sureDialog.show();
                        sureDialog.setTitle("提示");
                        sureDialog.setContent("只有带WIFI的设备才具有此功能!");
                        sureDialog.setSure("确定");
                        sureDialog.getCancle().setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        viewHolder.mSex.setText(model.getStatusStr());
		// Both branches hide the status text, so it is set above but not shown on any row.
		if (postion == 0) {
			viewHolder.mSex.setVisibility(View.GONE);
		} else {
			viewHolder.mSex.setVisibility(View.GONE);
		}



		// The last row, e.g. index 11 in a 12-item list, swaps its normal content for the exit
		// button; every other row shows mLinear and hides the button.
		if (postion == listData.size() - 1) {
			viewHolder.mBt.setVisibility(View.VISIBLE);
			viewHolder.mLinear.setVisibility(View.GONE);
		} else {
			viewHolder.mBt.setVisibility(View.GONE);
			viewHolder.mLinear.setVisibility(View.VISIBLE);
		}
		// The exit button calls the callback directly, so setOnItemTextViewClickListener has to be
		// called before the last row can be tapped.
		viewHolder.mBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mMyRecyclerViewMoreAdapter.onItemOnClickListener();
			}
		});
	}

	public interface onItemTextViewClick {

		/**
		 * 回调退出登录
		 */
		void onItemOnClickListener();

	}

	private onItemTextViewClick mMyRecyclerViewMoreAdapter;

	public void setOnItemTextViewClickListener(onItemTextViewClick mMyRecyclerViewMoreAdapter) {

		this.mMyRecyclerViewMoreAdapter = mMyRecyclerViewMoreAdapter;
	}
}
