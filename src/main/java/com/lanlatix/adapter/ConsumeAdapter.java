/*
 * Renders one consumption record row: getItemView casts the item to ConsumeModel, inflates
 * item_consume only when no recycled row is passed, and copies six string fields (money, time,
 * order number, title, type and success) into six text views.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatix.bean.ConsumeModel;
import com.lanlatix.listviewmodel.IViewProvider;
import com.evmetro.activity.R;
import com.sparsearray.ViewHolder;

public class ConsumeAdapter implements IViewProvider {

	@Override
	public View getItemView(Context con, View convertView,
			LayoutInflater inflater, Object data, int postion) {
		ConsumeModel cm=(ConsumeModel)data;
		if (convertView == null) { // 没有缓冲
			convertView = inflater.inflate(R.layout.item_consume, null);
		}
		TextView t1=ViewHolder.get(convertView, R.id.money);
		TextView t2=ViewHolder.get(convertView, R.id.time);
		TextView t3=ViewHolder.get(convertView, R.id.ordernumber);
		TextView t4=ViewHolder.get(convertView, R.id.title);
		TextView t5=ViewHolder.get(convertView, R.id.type);
		TextView t6=ViewHolder.get(convertView, R.id.success);
		// All six fields are set on every call, so a recycled row shows none of its previous
		// item's values.
		t1.setText(cm.getMoney());
		t2.setText(cm.getTime());
		t3.setText(cm.getOrderNumber());
		t4.setText(cm.getTitle());
		t5.setText(cm.getConsumeType());
		t6.setText(cm.getConsuneSuccess());
		return convertView;
	}

}
