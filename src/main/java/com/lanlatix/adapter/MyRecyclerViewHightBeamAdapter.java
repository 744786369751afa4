/*
 * Lists lights as rows labelled with plate code and serial number, each with an image that shows
 * whether the light is on. Rows come from the caller's list, which addData and deleteData edit in
 * place before reporting the single changed position. A row tap is passed to the registered
 * ItemClickListener together with its position.
 */
package com.lanlatix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatix.bean.LightModel;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 远光灯
 */
public class MyRecyclerViewHightBeamAdapter extends RecyclerView.Adapter<MyRecyclerViewHightBeamAdapter.MViewHolder> {

	private List<LightModel> listData;
	private ItemClickListener mItemClickListener;
	public MyRecyclerViewHightBeamAdapter(List<LightModel> listData) {
		this.listData = listData;
	}

	public class MViewHolder extends RecyclerView.ViewHolder{

		public TextView mTextView;

		public ImageView toggbutton;
		public MViewHolder(View view) {
			super(view);
			mTextView = (TextView) view.findViewById(R.id.hight_title);
			toggbutton = (ImageView) view.findViewById(R.id.togglebutton);
			// Nothing is called if no listener was set, so the tap is then ignored.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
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
		View view = View.inflate(viewGroup.getContext(), R.layout.item_hightbeam, null);
		MViewHolder holder = new MViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MViewHolder viewHolder, int postion) {
		// The label joins the two values with a slash, e.g. plate "A1" and serial "S9" give
		// "A1/S9".
		viewHolder.mTextView.setText(listData.get(postion).getPlateCode()+"/"+listData.get(postion).getSn());
		int type = listData.get(postion).getLightType();
		// Only types 1 and 0 set an image; any other value leaves whichever image the recycled
		// holder last showed.
		if(1 == type ){
			viewHolder.toggbutton.setImageResource(R.drawable.toggle_btn_checked);
		}else if(0 == type){
			viewHolder.toggbutton.setImageResource(R.drawable.toggle_btn_unchecked);
		}
	}

}
