/*
 * Renders one vehicle row from a MyCarsModel into item_mycars: the plate code and licence number
 * are copied directly, the type line joins vehicle type and model with a hyphen, and a numeric
 * status is turned into text from string resources.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatix.bean.MyCarsModel;
import com.lanlatix.listviewmodel.IViewProvider;
import com.evmetro.activity.R;
import com.sparsearray.ViewHolder;

/**
 * 我的車輛
 * 
 */
public class MyCarsAdatper implements IViewProvider{

	@Override
	public View getItemView(Context context, View convertView,
			LayoutInflater inflater, Object data, int postion) {
		MyCarsModel my = (MyCarsModel) data;
		if (convertView == null) { // 没有缓冲
			convertView = inflater.inflate(R.layout.item_mycars, null);
		}
		TextView cardcaode = ViewHolder.get(convertView, R.id.cardcaode);
		TextView cardstatus = ViewHolder.get(convertView, R.id.cardstatus);
		TextView cardno = ViewHolder.get(convertView, R.id.cardno);
		TextView cardtype = ViewHolder.get(convertView, R.id.cardtype);
		cardcaode.setText(my.getPlateCode());
		cardno.setText(my.getVehicleLicenceNo());
		// For example, vehicle type "SUV" and model "X1" give "SUV-X1".
		cardtype.setText(my.getVehicleType()+"-"+my.getModels());
		int status=my.getStatus();
		// Only statuses 1 to 6 map to status_1 to status_6; with no default branch, any other
		// value leaves the cardstatus text as it already stands on the row.
		switch(status)
		{
		case 1:
			cardstatus.setText(context.getResources().getString(R.string.status_1));
			break;
		case 2:
			cardstatus.setText(context.getResources().getString(R.string.status_2));
			break;
		case 3:
			cardstatus.setText(context.getResources().getString(R.string.status_3));
			break;
		case 4:
			cardstatus.setText(context.getResources().getString(R.string.status_4));
			break;
		case 5:
			cardstatus.setText(context.getResources().getString(R.string.status_5));
			break;
		case 6:
			cardstatus.setText(context.getResources().getString(R.string.status_6));
			break;
		}
		return convertView;
	}

}
