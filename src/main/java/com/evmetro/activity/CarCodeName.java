/*
 * Shows a grid of one-character province abbreviations and returns the tapped one to the calling
 * activity as the "name" extra, then closes.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlatix.view.SwipeBackActivity;

import org.xutils.view.annotation.ViewInject;

public class CarCodeName extends SwipeBackActivity {
	Context context;
	@ViewInject(R.id.girdcadename)
	GridView gridView;
	/**
	 * Array order fixes the grid order, and the click handler uses the grid position directly as
	 * an index into this array.
	 */
	String provinces[] = {"京", "沪", "渝", "津", "浙", "皖", "闽", "赣", "港", "鲁",
			"澳", "豫", "蒙", "鄂", "新", "湘", "宁", "粤", "藏", "琼", "桂", "川",
			"冀", "贵", "晋", "云", "辽", "陕", "吉", "甘", "黑", "青", "苏", "台"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carcodename);
		context = CarCodeName.this;
		setTitle("选择车牌");
		finishThisActivity();
		gridView.setAdapter(new PlateGridAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("name", provinces[position]);
				// The result code 0 has the same value as Activity.RESULT_CANCELED, so a caller
				// has to read the "name" extra rather than test for RESULT_OK.
				setResult(0, intent);
				finish();
			}
		});
	}

	@Override
	public void widgetClick(View v) {

	}

	class PlateGridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return provinces.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the string; getView reads the array directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused and only its text is replaced.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_gridcarcaodename, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.textview_item);
			textView.setText(provinces[position]);
			return convertView;
		}
	}


}
