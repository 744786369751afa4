/*
 * Shows a list of Bitmaps in a RecyclerView, one image row per bitmap, each with a delete icon. A
 * delete tap removes that bitmap from the shared list and redraws every row. It then calls the
 * registered listener with true and the index that was removed. setSetShowAddInterface must be
 * called before any delete tap, because the click handler calls the listener without a null check.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 商城评价图片列表
 */
public class EvImgAdapter extends BaseRecyclerAdapter<EvImgAdapter.ItemViewHolder,Bitmap> {

	public EvImgAdapter(Context mContext, List<Bitmap> mDataList) {
		super(mContext, mDataList);
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_ev_img,parent,false));
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, final int position) {
		// Each row shows the bitmap at the same index in mDataList, so the list and the rows stay
		// aligned by position.
		holder.img.setImageBitmap(mDataList.get(position));
		holder.imgDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the index captured when this row was bound. notifyDataSetChanged
				// rebinds every row, so later taps use fresh indices. For example, deleting index
				// 1 of three bitmaps leaves two rows bound as 0 and 1.
				mDataList.remove(position);
				notifyDataSetChanged();
				setShowAddInterface.setShowAddInterface(true,position);
			}
		});
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder{
		@Bind(R.id.item_ev_img_img) ImageView img;
		@Bind(R.id.ada_feedback_del) ImageView imgDel;
		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
			
		}
	}

	/**
	 * Receives (true, removedIndex) after each delete.
	 */
	private SetShowAddInterface setShowAddInterface;
	public interface SetShowAddInterface{
		void setShowAddInterface(Boolean isShow,int index);
	}
	public void setSetShowAddInterface(SetShowAddInterface setShowAddInterface) {
		this.setShowAddInterface = setShowAddInterface;
	}
}
