/*
 * Lists mall products with a name, price, buyer count and a theme image loaded through
 * FinalBitmap. The caller's list is kept by reference: addData and deleteData edit it in place and
 * report the one changed position, while notityData swaps in a new list and redraws everything.
 * Row taps go to the optional ItemClickListener with the tapped position.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatix.bean.MarketFirst;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyRecyclerViewMallAdapter extends RecyclerView.Adapter<MyRecyclerViewMallAdapter.MViewHolder> {

	private List<MarketFirst> listData;
	private ItemClickListener mItemClickListener;
	/**
	 * Context handed to FinalBitmap.create on every bind to load the row image.
	 */
	Context mContext;
	public MyRecyclerViewMallAdapter(Context c,List<MarketFirst> listData) {
		this.listData = listData;
		this.mContext = c;
	}

	public class MViewHolder extends RecyclerView.ViewHolder{

		public ImageView imageview;
		public TextView textname;
		public TextView textmoney;
		public TextView textbyers;
		public MViewHolder(View view) {
			super(view);
			imageview = (ImageView) view.findViewById(R.id.headmarketimage);
			textname = (TextView) view.findViewById(R.id.names);
			textmoney = (TextView) view.findViewById(R.id.moneys);
			textbyers = (TextView) view.findViewById(R.id.buers);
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

	public void addData(MarketFirst data, int position) {
		listData.add(position, data);
		notifyItemInserted(position);

	}

	public void notityData(List<MarketFirst> listData) {
		this.listData = listData;
		notifyDataSetChanged();
	}

	/**
	 * position must be a valid index; notifyItemRemoved then animates only that row away.
	 */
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
		View view = View.inflate(viewGroup.getContext(), R.layout.item_mall_list, null);
		MViewHolder holder = new MViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MViewHolder viewHolder, final int postion) {
		viewHolder.textname.setText(listData.get(postion).getName());
		// The buyer count is followed by a fixed suffix, e.g. 12 gives "12人购买".
		viewHolder.textbyers.setText(listData.get(postion).getBuyers()+"人购买");
		// The price string is shown exactly as the model holds it, with no formatting.
		viewHolder.textmoney.setText(listData.get(postion).getPrice());
		// The image address comes from getThemeImg and is requested at the image view's current
		// width and height.
		FinalBitmap.create(mContext).display(viewHolder.imageview, listData.get(postion).getThemeImg(), viewHolder.imageview.getWidth(), viewHolder.imageview.getHeight(), null, null);

	}

}
