/*
 * Renders one spending-record row from a MyAllMoneyModel: the amount, the time and the shouyi text
 * go into three views of item_myallmoney, and the colour of the amount is chosen by the record's
 * type.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatix.bean.MyAllMoneyModel;
import com.lanlatix.listviewmodel.IViewProvider;
import com.evmetro.activity.R;
import com.sparsearray.ViewHolder;

/**
 * 我的消費记录明细
 * 
 */
public class MyAllMoneyAdapter implements IViewProvider{

	@Override
	public View getItemView(Context con, View convertView,
			LayoutInflater inflater, Object data, int postion) {
		MyAllMoneyModel item=(MyAllMoneyModel)data;
		if (convertView == null){
			convertView= inflater.inflate(R.layout.item_myallmoney, null);
		}
		TextView moneytype =ViewHolder.get(convertView, R.id.moneytype);
		TextView time=ViewHolder.get(convertView, R.id.time);
		TextView money =ViewHolder.get(convertView, R.id.money);
		int type=item.getType();
		// Type 0 colours the amount #ff6b2a and any other value colours it #707070; setting a
		// colour in both branches keeps a recycled row from keeping the previous item's colour.
		if(type==0){
			money.setTextColor(Color.parseColor("#ff6b2a"));
		}else{
			money.setTextColor(Color.parseColor("#707070"));
		}
		money.setText(item.getMoney());
		time.setText(item.getTimes());
		moneytype.setText(item.getShouyi());
		return convertView;
	}

}
