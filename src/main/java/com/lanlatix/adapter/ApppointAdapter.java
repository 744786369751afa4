/*
 * Renders one station row: getItemView casts the item to AppointModel, reuses or inflates
 * item_apppoint, and fills the station name, address, phone and a distance label.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatix.bean.AppointModel;
import com.lanlatix.listviewmodel.IViewProvider;
import com.evmetro.activity.R;
import com.sparsearray.ViewHolder;

import java.text.DecimalFormat;

/**
 * 预约适配器
 * 
 */
public class ApppointAdapter implements IViewProvider{

	@Override
	public View getItemView(Context con, View convertView, LayoutInflater inflater, Object data,
			int postion) {
		AppointModel app=(AppointModel)data;
		// A reused row keeps its old text, so every view below is set again on each call.
		if (convertView == null) { // 没有缓冲
			convertView= inflater.inflate(R.layout.item_apppoint, null);
		}
		TextView stationname=ViewHolder.get(convertView, R.id.itemp_1);
		stationname.setText(app.getStationName());
		TextView address=ViewHolder.get(convertView, R.id.address);
		address.setText(app.getAddress());
		TextView phone=ViewHolder.get(convertView, R.id.phone);
		phone.setText(app.getContactNo());
		TextView distancr=ViewHolder.get(convertView, R.id.item_2);
		// The distance is divided by 1000 to give km and formatted with at most two decimals and
		// no trailing zeros: 2500 gives 2.5, shown as 距2.5km.
		double dd = app.getDistance();
		double distanceKm=dd/1000;
		DecimalFormat decimalFormat=new DecimalFormat("#.##");
        String meater=decimalFormat.format(distanceKm);
        if(! "0.00".equals(meater)){
        	distancr.setText("距"+decimalFormat.format(distanceKm)+"km");
        }else {
        	distancr.setText("距0km");
		}
		return convertView;
	}

}
