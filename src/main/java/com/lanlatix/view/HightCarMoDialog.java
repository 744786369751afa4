package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlatix.bean.CarModle;
import com.lanlatix.hightlightdate.TosAdapterView;
import com.lanlatix.hightlightdate.TosGallery;
import com.lanlatix.hightlightdate.Utils;
import com.lanlatix.hightlightdate.WheelTextView;
import com.lanlatix.hightlightdate.WheelView;
import com.evmetro.activity.R;

import java.util.List;

/**
 * Wheel of the car models of the high-beam reminder (shown by their value text). Only the sure
 * button reports a choice, as the whole CarModle.
 */
public class HightCarMoDialog extends Dialog {

	Context context;
	private WheelView mWViewCarMo = null;
	getCarMo getH;
	List<CarModle> listCar;

	/**
	 * With an empty or null listCar the wheel is empty and sure reports nothing.
	 */
	public HightCarMoDialog(Context context, int theme, getCarMo getH, List<CarModle> listCar) {
		super(context, theme);
		this.context = context;
		this.getH = getH;
		this.listCar = listCar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_time);

		mWViewCarMo = (WheelView) findViewById(R.id.wheel1);
		mWViewCarMo.setScrollCycle(false);
		mWViewCarMo.setAdapter(new NumberAdapter());
		mWViewCarMo.setSelection(0, true);
		if (mWViewCarMo.getSelectedView() != null) {
			((WheelTextView) mWViewCarMo.getSelectedView()).setTextSize(25);
			((WheelTextView) mWViewCarMo.getSelectedView()).setTextColor(Color.WHITE);
		}
		mWViewCarMo.setOnItemSelectedListener(mListener);
		mWViewCarMo.setUnselectedAlpha(0.5f);

		// Cancel and outside taps close the dialog without calling getCarMo.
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
				if (listCar != null && !listCar.isEmpty()) {
					getH.CarMo(listCar.get(mWViewCarMo.getSelectedItemPosition()));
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

		public NumberAdapter() {
			mHeight = Utils.dipToPx(context, mHeight);
		}

		@Override
		public int getCount() {
			return listCar != null ? listCar.size() : 0;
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
			if (pv == null) {
				pv = new WheelTextView(context);
				pv.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
				pv.setTextSize(20);
				pv.setTextColor(Color.parseColor("#6d6d6d"));
				pv.setGravity(Gravity.CENTER);
			}
			pv.setText(listCar.get(position).getModelsValue());
			return pv;
		}
	}

	/**
	 * getCarMo 选中车型回调
	 */
	public interface getCarMo {
		void CarMo(CarModle carModle);
	}

}
