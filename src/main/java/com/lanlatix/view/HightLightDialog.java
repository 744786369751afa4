/*
 * Builds a non-cycling WheelView of 24 hour rows from NumberAdapter, starts it at row 0 and
 * restyles rows as the selection moves. The selected row is drawn at 25sp in white and its direct
 * neighbours at 20sp, while unselected rows are faded to half alpha. The sure button reads the
 * wheel's selected position. That position equals the hour, because row N shows "N点", and it is
 * passed as a string to the getHour callback.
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

import com.lanlatix.hightlightdate.TosAdapterView;
import com.lanlatix.hightlightdate.TosGallery;
import com.lanlatix.hightlightdate.Utils;
import com.lanlatix.hightlightdate.WheelTextView;
import com.lanlatix.hightlightdate.WheelView;
import com.evmetro.activity.R;

/**
 * Hour wheel (0-23, shown as "N点") for the start and end of the high-beam reminder. Only the sure
 * button reports a choice, as the hour number without the unit.
 */
public class HightLightDialog extends Dialog {

	private static final int HOURS = 24;

	Context context;
	private WheelView mWViewHour = null;
	getHour getH;

	public HightLightDialog(Context context, int theme, getHour getH) {
		super(context, theme);
		this.context = context;
		this.getH = getH;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_time);

		mWViewHour = (WheelView) findViewById(R.id.wheel1);
		mWViewHour.setScrollCycle(false);
		mWViewHour.setAdapter(new NumberAdapter());
		// The first row is styled by hand here because the selection listener is attached only
		// afterwards.
		mWViewHour.setSelection(0, true);
		((WheelTextView) mWViewHour.getSelectedView()).setTextSize(25);
		((WheelTextView) mWViewHour.getSelectedView()).setTextColor(Color.WHITE);
		mWViewHour.setOnItemSelectedListener(mListener);
		mWViewHour.setUnselectedAlpha(0.5f);

		// Cancel and outside taps close the dialog without calling getHour.
		findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Example: a wheel stopped on "7点" is at position 7 and is reported as "7".
				getH.Hour(String.valueOf(mWViewHour.getSelectedItemPosition()));
			}
		});
		findViewById(R.id.dimssview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}

	private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> parent, View v, int position, long id) {
			WheelTextView text = (WheelTextView) v;
			text.setTextSize(25);
			text.setTextColor(Color.WHITE);
			// The tag is the child index; its neighbours drop back to 20sp.
			int p = Integer.parseInt(v.getTag().toString());
			// Both bounds checks keep getChildAt within the wheel's current children at either
			// end.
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
		/**
		 * Row height in dp, converted to pixels once in the constructor.
		 */
		int mHeight = 40;

		public NumberAdapter() {
			mHeight = Utils.dipToPx(context, mHeight);
		}

		@Override
		public int getCount() {
			return HOURS;
		}

		@Override
		public View getItem(int position) {
			// Returns a newly built row view on each call rather than a model value.
			return getView(position, null, null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a new row gets the default 20sp grey style. A recycled row keeps whatever size
			// the listener last gave it, and only its text is replaced.
			WheelTextView pv = (WheelTextView) convertView;
			if (pv == null) {
				pv = new WheelTextView(context);
				pv.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
				pv.setTextSize(20);
				pv.setTextColor(Color.parseColor("#6d6d6d"));
				pv.setGravity(Gravity.CENTER);
			}
			pv.setText(position + "点");
			return pv;
		}
	}

	/**
	 * getHour 选中小时回调
	 */
	public interface getHour {
		/**
		 * Receives the hour as decimal text, from "0" to "23".
		 */
		void Hour(String hour);
	}

}
