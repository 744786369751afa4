/*
 * Shows a single wheel over a string array in a dialog and passes the chosen entry to a getSens
 * callback when sure is tapped. onCreate fills the wheel through NumberAdapter and starts it at
 * index 0. Cancel and the dimssview backdrop dismiss without calling back. No selection index is
 * stored; the sure handler reads the wheel's position at click time.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatix.hightlightdate.TosAdapterView;
import com.lanlatix.hightlightdate.TosGallery;
import com.lanlatix.hightlightdate.Utils;
import com.lanlatix.hightlightdate.WheelTextView;
import com.lanlatix.hightlightdate.WheelView;
import com.evmetro.activity.R;

public class HightSopeDialog extends Dialog {

	Context context;
	private WheelView mWViewCar = null;
	private NumberAdapter CarAdapter;
	/**
	 * Callback that receives the raw array entry on confirm.
	 */
	getSens getH;
	/**
	 * Wheel entries; index 0 is shown as it is and every later entry gets the 米 suffix.
	 */
	String[] listsens;

	public HightSopeDialog(Context context, int theme, getSens getH, String[] listsens) {
		super(context, theme);
		this.context = context;
		this.getH = getH;
		this.listsens = listsens; 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_time);

		mWViewCar = (WheelView) findViewById(R.id.wheel1);
		mWViewCar.setScrollCycle(false);
		CarAdapter = new NumberAdapter(listsens);
		mWViewCar.setAdapter(CarAdapter);
		// The listener is attached after this call, so the first row is styled at size 25 here
		// directly.
		mWViewCar.setSelection(0, true);
		((WheelTextView) mWViewCar.getSelectedView()).setTextSize(25);
		((WheelTextView) mWViewCar.getSelectedView()).setTextColor(Color.WHITE);
		mWViewCar.setOnItemSelectedListener(mListener);
		mWViewCar.setUnselectedAlpha(0.5f);

		((TextView) findViewById(R.id.cancle))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		((TextView) findViewById(R.id.sure))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						 dismiss();
							// The wheel position indexes the array directly, so the callback gets
							// the entry without the display suffix.
							getH.Sens(listsens[mWViewCar
									.getSelectedItemPosition()]);
					}

				});
		
		findViewById(R.id.dimssview).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dismiss();
					}
				});

	}

	private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> parent, View v,
				int position, long id) {
			WheelTextView text = (WheelTextView) v;
			text.setTextSize(25);
			text.setTextColor(Color.WHITE);
			// The tag is parsed as the child index; neighbours within bounds shrink to 20 while
			// the selected row stays at 25.
			int p = Integer.parseInt(v.getTag().toString());
			if (p < parent.getChildCount() - 1) {
				text = (WheelTextView) parent.getChildAt(p + 1);
				text.setTextSize(20);
			}
			if (p > 0) {
				text = (WheelTextView) parent.getChildAt(p - 1);
				text.setTextSize(20);
			}
		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {

		}
	};

	private class NumberAdapter extends BaseAdapter {
		int mHeight = 40;
		String[] mData = null;

		public NumberAdapter(String[] d) {
			mHeight = Utils.dipToPx(context, mHeight);
			mData = d;
		}

		@Override
		public int getCount() {
			return (mData != null) ? mData.length : 0;
		}

		@Override
		public View getItem(int position) {
			return getView(position, null, null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WheelTextView pv = null;
			if (convertView == null) {
				pv = new WheelTextView(context);
				pv.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						mHeight));
				pv.setTextSize(20);
				pv.setTextColor(Color.parseColor("#6d6d6d"));
				pv.setGravity(Gravity.CENTER);
			}
			String data;
			// Example: for {"a", "5"} the rows read "a" and "5米".
			if (position == 0) {
				data = mData[position];
			} else {
				data = mData[position] + "米";
			}
			// A reused convertView keeps its earlier size and colour; only new rows get the base
			// style.
			if (pv == null) {
				pv = (WheelTextView) convertView;
			}
			pv.setText(data);
			return pv;
		}

	}

	/**
	 * getSens 选中项回调
	 * 
	 */
	public interface getSens {
		void Sens(String sens);
	}

}
