/*
 * Feeds a TimeListView with one row per string in datas, padded by a blank spacer view before the
 * first row and after the last. The spacers take their height from the list's middle rectangle, so
 * the first and last real rows can scroll into it. Data rows show the text in a grey shade chosen
 * by selectedPosition and an icon from one of two parallel image arrays picked by isCheck.
 * setSelectedPosition refreshes the list itself, while setCheck only stores the flag for the next
 * redraw.
 */
package com.lanlatix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatix.view.TimeListView;
import com.evmetro.activity.R;

public class TimeAdapter extends BaseAdapter {

	String[] datas;
	private Context context;
	/**
	 * Indexed by position minus one like datas, so both image arrays need at least datas.length
	 * entries.
	 */
	int[] mImageDataChcck;
	int[] mImageDataUnCheck;
	boolean isCheck;
	private int itemHeight = 120;

	public TimeAdapter(Context context, String[] datas, int[] mImageDataChcck,
			int[] mImageDataUnCheck, boolean isCheck, int itemHeight) {
		this.context = context;
		this.datas = datas;
		this.mImageDataChcck = mImageDataChcck;
		this.mImageDataUnCheck = mImageDataUnCheck;
		this.isCheck = isCheck;
		this.itemHeight = itemHeight;
	}

	@Override
	public int getCount() {
		// Two extra slots hold the leading and trailing spacers: with three strings the count is
		// 5, positions 1 to 3 map to datas[0] to datas[2], and 0 and 4 are spacers.
		return datas.length + 2;
	}

	public void setCheck(boolean check) {
		this.isCheck = check;
	}

	@Override
	public Object getItem(int position) {
		if (position != 0 && position != datas.length + 1) {
			return datas[position - 1];
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds an adapter position with the spacer offset included, so the first string is position
	 * 1; it starts at 0, a spacer, so no row is darkened until it is set.
	 */
	private int selectedPosition;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int ItemViewType = getItemViewType(position);

		if (convertView == null) {
			switch (ItemViewType) {
			case 0:
				convertView = new View(context);
				break;
			case 1:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout, null);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
				break;
			}
		}

		switch (ItemViewType) {
		case 0:

			// The cast requires the parent to be a TimeListView; while it returns null the spacer
			// keeps whatever layout params it already had.
			RectF rectf = ((TimeListView) parent).getMiddleRectF();
			if (null != rectf) {
				convertView
						.setLayoutParams(new AbsListView.LayoutParams(
								AbsListView.LayoutParams.MATCH_PARENT,
								((int) rectf.top)));
			}
			break;
		case 1:

			String text = String.valueOf(datas[position - 1]);
			TextView tv = (TextView) convertView.findViewById(R.id.text);
			tv.setText(text);
			if (selectedPosition == position) {
				tv.setTextColor(Color.parseColor("#555555"));
			} else {
				tv.setTextColor(Color.parseColor("#b9b9b9"));
			}

			ImageView im = (ImageView) convertView
					.findViewById(R.id.checkimage);
			if (isCheck) {
				im.setImageResource(mImageDataChcck[position - 1]);
			} else {
				im.setImageResource(mImageDataUnCheck[position - 1]);
			}
			break;
		}

		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		if (position != 0 && position != datas.length + 1) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
}
