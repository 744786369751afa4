/*
 * Renders one funds-detail row: the item, cast to MonetDetalModel, supplies vehicle name, creation
 * time and amount to the moneytype, moneytime and moneytext views of an item_moneydetal row,
 * inflated only when no recycled row is passed.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatix.bean.MonetDetalModel;
import com.lanlatix.listviewmodel.IViewProvider;
import com.evmetro.activity.R;
import com.sparsearray.ViewHolder;

/**
 * 我的资金明细适配器
 * 
 */
public class MoneyDetalAdapter implements IViewProvider{

	@Override
	public View getItemView(Context con, View convertView,
			LayoutInflater inflater, Object data, int postion) {
		MonetDetalModel item=(MonetDetalModel)data;
		if (convertView == null){
			convertView= inflater.inflate(R.layout.item_moneydetal, null);
		}
		TextView moneytype =ViewHolder.get(convertView, R.id.moneytype);
		TextView moneytime=ViewHolder.get(convertView, R.id.moneytime);
		TextView moneytext =ViewHolder.get(convertView, R.id.moneytext);
		// The vehicleName field, not occurType, fills the view whose id is moneytype.
		moneytype.setText(item.getVehicleName());
		moneytime.setText(item.getCreateTime());
		moneytext.setText(item.getOccurAmount());
		return convertView;
	}

}
