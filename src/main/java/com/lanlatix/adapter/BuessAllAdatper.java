/*
 * Renders one item_allbuess row from a BuessAllModel: name, address and telephone go into three
 * text views, and the image URL is passed with the row's ImageView to LruCacheImage.loadBitmaps.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatix.bean.BuessAllModel;
import com.lanlatix.listviewmodel.IViewProvider;
import com.lanlatix.lrucache.LruCacheImage;
import com.evmetro.activity.R;
import com.sparsearray.ViewHolder;

public class BuessAllAdatper implements IViewProvider {
	
	@Override
	public View getItemView(Context context, View convertView,
			LayoutInflater inflater, Object data, int postion) {
		BuessAllModel my = (BuessAllModel) data;
		// The layout is inflated only when no recycled row is passed; a reused row has each of its
		// views overwritten below.
		if (convertView == null) { // 没有缓冲
			convertView = inflater.inflate(R.layout.item_allbuess, null);
		}
		TextView t1 = ViewHolder.get(convertView, R.id.name);
		TextView t2= ViewHolder.get(convertView, R.id.address);
		TextView t3 = ViewHolder.get(convertView, R.id.phone);
		ImageView t4 = ViewHolder.get(convertView, R.id.image);
		t1.setText(my.getItemName());
		t2.setText(my.getAddress());
		t3.setText(my.getTelephone());
		LruCacheImage.getLruCacheImage(context).loadBitmaps(t4, my.getImgurl());//显示图片
		return convertView;
	}

}
