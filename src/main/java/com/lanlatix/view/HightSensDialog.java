/*
 * Uses the same wheel as the hour dialog, but its rows come from listsens, each showing its
 * sensitivity value. The sure button hands back the list element at the wheel's selected position.
 * Row order is list order, so a position maps straight to an element. The selected row is drawn at
 * 25sp in white, its neighbours at 20sp and the rest at half alpha. Cancel, an outside tap and
 * sure all dismiss the dialog first.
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

import com.lanlatix.bean.SensitivityModle;
import com.lanlatix.hightlightdate.TosAdapterView;
import com.lanlatix.hightlightdate.TosGallery;
import com.lanlatix.hightlightdate.Utils;
import com.lanlatix.hightlightdate.WheelTextView;
import com.lanlatix.hightlightdate.WheelView;
import com.evmetro.activity.R;

import java.util.List;

/**
 * Wheel of the high-beam sensitivities (shown by their value text). Only the sure button reports
 * a choice, as the whole SensitivityModle.
 */
public class HightSensDialog extends Dialog {

	Context context;
	private WheelView mWViewSens = null;
	getSens getH;
	/**
	 * Kept as passed in. The adapter and the sure handler both index into this same list.
	 */
	List<SensitivityModle> listsens;

	/**
	 * With an empty or null listsens the wheel is empty and sure reports nothing.
	 */
	public HightSensDialog(Context context, int theme, getSens getH, List<SensitivityModle> listsens) {
		super(context, theme);
		this.context = context;
		this.getH = getH;
		this.listsens = listsens;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_time);

		mWViewSens = (WheelView) findViewById(R.id.wheel1);
		mWViewSens.setScrollCycle(false);
		mWViewSens.setAdapter(new NumberAdapter());
		mWViewSens.setSelection(0, true);
		// An empty list leaves no selected view, so the styling is skipped rather than casting
		// null.
		if (mWViewSens.getSelectedView() != null) {
			((WheelTextView) mWViewSens.getSelectedView()).setTextSize(25);
			((WheelTextView) mWViewSens.getSelectedView()).setTextColor(Color.WHITE);
		}
		mWViewSens.setOnItemSelectedListener(mListener);
		mWViewSens.setUnselectedAlpha(0.5f);

		// Cancel and outside taps close the dialog without calling getSens.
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
				if (listsens != null && !listsens.isEmpty()) {
					// Example: with a list of low, mid and high and the wheel on the second row,
					// the mid element is returned.
					getH.Sens(listsens.get(mWViewSens.getSelectedItemPosition()));
				}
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
			// Both checks keep getChildAt inside the children at the first and last rows.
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
		 * Row height in dp, converted once to pixels in the constructor.
		 */
		int mHeight = 40;

		public NumberAdapter() {
			mHeight = Utils.dipToPx(context, mHeight);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, which gives zero rows.
			return listsens != null ? listsens.size() : 0;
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
			WheelTextView pv = (WheelTextView) convertView;
			// Styling is applied only to new rows. Recycled rows keep their current size and just
			// get new text.
			if (pv == null) {
				pv = new WheelTextView(context);
				pv.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
				pv.setTextSize(20);
				pv.setTextColor(Color.parseColor("#6d6d6d"));
				pv.setGravity(Gravity.CENTER);
			}
			// The row label is the element's getSensitivityValue, so the labels follow the list's
			// own order.
			pv.setText(listsens.get(position).getSensitivityValue());
			return pv;
		}
	}

	/**
	 * getSens 选中灵敏度回调
	 */
	public interface getSens {
		/**
		 * Receives the chosen list element itself, not its index.
		 */
		void Sens(SensitivityModle sensitivityModle);
	}

}
