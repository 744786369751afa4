/*
 * Shows a read-only brightness level per plate code, as a percentage label and a disabled seek
 * bar. addData and deleteData edit the caller's list in place and report the one changed position,
 * notityData swaps in a new list, and row taps go to an optional ItemClickListener.
 */
package com.lanlatix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlatix.bean.LightModel;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 说明: 亮度调节
 */
public class MyRecyclerViewLightAdapter extends RecyclerView.Adapter<MyRecyclerViewLightAdapter.MViewHolder> {

	private List<LightModel> listData;
	private ItemClickListener mItemClickListener;
	public MyRecyclerViewLightAdapter(List<LightModel> listData) {
		this.listData = listData;
	}

	public class MViewHolder extends RecyclerView.ViewHolder{

		public TextView mTextView;

		public SeekBar mSeekBar;

		public TextView mTextViewnumber;

		public MViewHolder(View view) {
			super(view);
			mTextView = (TextView) view.findViewById(R.id.item_titel);
			mSeekBar = (SeekBar) view.findViewById(R.id.seeklight);
			mTextViewnumber = (TextView) view.findViewById(R.id.item_text_number);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a registered listener the tap does nothing.
					if (mItemClickListener != null) {
						mItemClickListener.onItemClick(view, getPosition());
					}
				}
			});
		}
	}

	public void addData(LightModel data, int position) {
		listData.add(position, data);
		notifyItemInserted(position);

	}
	public void notityData(List<LightModel> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	public void deleteData(int position) {
		listData.remove(position);
		notifyItemRemoved(position);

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
		View view = View.inflate(viewGroup.getContext(), R.layout.item_light, null);
		MViewHolder holder = new MViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MViewHolder viewHolder, int postion) {
		viewHolder.mTextView.setText(listData.get(postion).getPlateCode());
		// Disabled on every bind, so the bar only displays the stored level and cannot be dragged.
		viewHolder.mSeekBar.setEnabled(false);

		int num = listData.get(postion).getBrightness();
		// A brightness of 0 is shown as the 50% default rather than as zero.
		if(num==0){
			viewHolder.mTextViewnumber.setText("50%");
			// Progress is the percentage divided by 25 with integer division, so 50 gives 2, 75
			// gives 3 and 60 also gives 2; the bar therefore moves in steps of 25%.
			viewHolder.mSeekBar.setProgress(50/25);
		}else{
			viewHolder.mTextViewnumber.setText(num+"%");
			viewHolder.mSeekBar.setProgress(num/25);
		}


	}

}
