/*
 * Renders a row of fund figures from a MoneyModel into item_mymoney: eight string fields fill text
 * views m1 to m8, and the row background depends on the row's position.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.MoneyModel;
import com.lanlatix.listviewmodel.IViewProvider;
import com.evmetro.activity.R;
import com.sparsearray.ViewHolder;

/**
 * 我的资金适配器
 * 
 */
public class MoneyAdapter implements IViewProvider {
	
	@Override
	public View getItemView(Context con, View convertView,
			LayoutInflater inflater, Object data, int postion) {
		MoneyModel my = (MoneyModel) data;
		if (convertView == null) { // 没有缓冲
			convertView = inflater.inflate(R.layout.item_mymoney, null);
		}
		TextView t1=ViewHolder.get(convertView, R.id.m1);
		TextView t2=ViewHolder.get(convertView, R.id.m2);
		TextView t3=ViewHolder.get(convertView, R.id.m3);
		TextView t4=ViewHolder.get(convertView, R.id.m4);
		TextView t5=ViewHolder.get(convertView, R.id.m5);
		TextView t6=ViewHolder.get(convertView, R.id.m6);
		TextView t7=ViewHolder.get(convertView, R.id.m7);
		TextView t8=ViewHolder.get(convertView, R.id.m8);
		// The getters map in order onto m1 through m8, allMoney first and times last.
		t1.setText(my.getAllMoney());
		t2.setText(my.getCoins());
		t3.setText(my.getMerter());
		t4.setText(my.getHours());
		t5.setText(my.getBeiLv());
		t6.setText(my.getCoins2());
		t7.setText(my.getAddLV());
		t8.setText(my.getTimes());
		LinearLayout linearLayout1=ViewHolder.get(convertView, R.id.linearLayout1);
		// Position 0 gets the cengse background and every other position gets beingse; both
		// branches set it because a recycled row would otherwise keep the drawable of the row it
		// last showed.
		if(postion==0){
			linearLayout1.setBackgroundResource(R.drawable.cengse);
		}else{
			linearLayout1.setBackgroundResource(R.drawable.beingse);
		}
		return convertView;
	}

}
