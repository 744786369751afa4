/*
 * Shows the bound devices as rows with a plate code and a message-count label, and opens a device
 * screen for the tapped row. The adapter keeps the caller's list itself, so addData, deleteData
 * and clearAll change that list and then tell the RecyclerView what changed. Each holder forwards
 * taps on three text views to the onItemTextViewClick callback set through
 * setOnItemTextViewClickListener. A row tap is handled by the listener installed in
 * onBindViewHolder, which starts MyEquipmentActivity for a result with the row's plate code and
 * serial number.
 */
package com.lanlatix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.BindModel;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.MyEquipmentActivity;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 说明: 已绑定的设置适配器
 */
public class MyRecyclerViewHaveBindMyAdapter extends RecyclerView.Adapter<MyRecyclerViewHaveBindMyAdapter.MViewHolder> {

	private List<BindModel> listData;
	private ItemClickListener mItemClickListener;
	/**
	 * An Activity rather than a plain Context, because onBindViewHolder calls
	 * startActivityForResult on it.
	 */
	private Activity mContent;
	public MyRecyclerViewHaveBindMyAdapter(List<BindModel> listData, Activity content) {
		this.listData = listData;
		this.mContent = content;
	}

	public class MViewHolder extends RecyclerView.ViewHolder{

		public TextView mTextView;
		public TextView mText2;
		public TextView mText3;
		public TextView mText4;
		public TextView mSmsNum;

		public MViewHolder(View view) {
			super(view);
			mTextView = (TextView) view.findViewById(R.id.code);
			mText4 = (TextView) view.findViewById(R.id.t_bind4);
			mText2 = (TextView) view.findViewById(R.id.t_bind2);
			mText3 = (TextView) view.findViewById(R.id.t_bind3);
			mSmsNum = (TextView) view.findViewById(R.id.item_bind_my_tv_sms_num);
			// This listener lasts only until the first bind: onBindViewHolder sets a new click
			// listener on the same itemView, so mItemClickListener is not reached for bound rows.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(view, getPosition());
					}
				}
			});
			// The three side views pass the holder's position to the left, centre and right
			// methods of mOnItemTextViewClick, so a callback has to be registered before these
			// views are tapped.
			mText4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnItemTextViewClick.onLeftTextViewClickListener(getPosition());
				}
			});
			mText2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnItemTextViewClick.onCenterTextViewClickListener(getPosition());
				}
			});
			mText3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnItemTextViewClick.onRightTextViewClickListener(getPosition());
				}
			});
		}
	}

	/**
	 * position must lie in 0..size; inserting at 0 shifts every existing row down by one, which
	 * notifyItemInserted reports without rebinding the other rows.
	 */
	public void addData(BindModel data, int position) {//往指定位置添加数据
		listData.add(position, data);
		notifyItemInserted(position);

	}
	public void notityData(List<BindModel> listData) {//显示视图
		this.listData = listData;
		notifyDataSetChanged();
	}

	public void clearAll(){
		listData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Redraws the whole list after removing, so every remaining row is rebound with its new
	 * position.
	 */
	public void deleteData(int position) {//删除数据
		listData.remove(position);
		notifyDataSetChanged();


	}
	@Override
	public int getItemCount() {
		// A null list, for example one passed to notityData, counts as zero rows.
		return (listData == null) ? 0 : listData.size();
	}

	public void setOnItemClickListener(ItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}
	@Override
	public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = View.inflate(viewGroup.getContext(), R.layout.item_bind_my, null);
		MViewHolder holder = new MViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final MViewHolder viewHolder, final int postion) {
		viewHolder.mTextView.setText(listData.get(postion).getPlateCode());
		// The label is hidden only for the exact string "0"; any other count, e.g. "3", is shown
		// as given.
		if(listData.get(postion).getMsCount().equals("0")){
			viewHolder.mSmsNum.setVisibility(View.GONE);
		}else{
			viewHolder.mSmsNum.setVisibility(View.VISIBLE);
			viewHolder.mSmsNum.setText(listData.get(postion).getMsCount());
		}

		viewHolder.itemView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The position is read when the row is tapped, so rows pushed down by addData
				// open the right device.
				int current = viewHolder.getAdapterPosition();
				if (current == RecyclerView.NO_POSITION) {
					return;
				}
				// Request code 0 identifies the result that comes back to mContent's
				// onActivityResult.
				Intent intent = new Intent(mContent,MyEquipmentActivity.class);

				intent.putExtra("plateCode",listData.get(current).getPlateCode());
				intent.putExtra("sn",listData.get(current).getSn());
				mContent.startActivityForResult(intent,0);
			}
		});
	}

	/**
	 * 回调接口
	 */
	public interface onItemTextViewClick {

		/**
		 * 回调左边部分
		 * @param positon
		 */
		void onLeftTextViewClickListener(int positon);

		/**
		 * 回调中间部分
		 * @param position
		 */
		void onCenterTextViewClickListener(int position);

		/**
		 * 回调右边部分
		 * @param position
		 */
		void onRightTextViewClickListener(int position);

	}

	private onItemTextViewClick mOnItemTextViewClick;

	public void setOnItemTextViewClickListener(onItemTextViewClick mOnItemTextViewClick){
		this.mOnItemTextViewClick = mOnItemTextViewClick;
	}


}
