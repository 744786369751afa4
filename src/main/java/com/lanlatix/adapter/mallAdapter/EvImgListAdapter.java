/*
 * Shows a read-only grid of image strings, loading each one into its row through ImageLoadUtils.
 * The row layout includes a delete icon, which is hidden here. Tapping an image opens
 * ImgLargeDialog with the whole list and the tapped index, so the large view can start at that
 * image. The context must be a FragmentActivity, and the list must be an ArrayList, because the
 * click handler casts both.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.ImgLargeDialog;
import com.evmetro.activity.R;
import com.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 商城评价图片列表
 *
 */
public class EvImgListAdapter extends BaseRecyclerAdapter<EvImgListAdapter.ItemViewHolder,String> {

	public EvImgListAdapter(Context mContext, List<String> mDataList) {
		super(mContext, mDataList);
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_ev_img_list,parent,false));
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, final int position) {
		ImageLoadUtils.loadImage(mContext,mDataList.get(position),holder.img);
		// GONE, not INVISIBLE, so the delete icon takes no space and cannot be tapped.
		holder.imgDel.setVisibility(View.GONE);
		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast to ArrayList throws ClassCastException if the constructor got another
				// List type. The dialog is shown through the activity's support fragment manager
				// with an empty tag.
				ImgLargeDialog.instanceFragment((ArrayList<String>) mDataList,position).show(((FragmentActivity)mContext).getSupportFragmentManager(),"");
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

	private SetShowAddInterface setShowAddInterface;
	public interface SetShowAddInterface{
		void setShowAddInterface(Boolean isShow, int index);
	}
	public void setSetShowAddInterface(SetShowAddInterface setShowAddInterface) {
		this.setShowAddInterface = setShowAddInterface;
	}
}
