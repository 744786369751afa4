/*
 * Shows a three-wheel province, city and area picker in a fullscreen dialog and reports the chosen
 * models through an AddressLislience callback. onCreate builds the wheels from the province list
 * given to the constructor, starting each wheel at index 0 with the first province's first city.
 * Selecting a province swaps the lists in the city and area adapters, and selecting a city swaps
 * the area list. Each listener stores its index in the shared postion fields, which the sure,
 * cancel and backdrop handlers read to pick the models they report.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatix.bean.AreaModel;
import com.lanlatix.bean.CityModel;
import com.lanlatix.bean.ProvinceModel;
import com.lanlatix.hightlightdate.TosAdapterView;
import com.lanlatix.hightlightdate.TosGallery;
import com.lanlatix.hightlightdate.Utils;
import com.lanlatix.hightlightdate.WheelTextView;
import com.lanlatix.hightlightdate.WheelView;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

public class HightProvinceDialog extends Dialog {

	/**
	 * Used by the adapters to create WheelTextView rows and to convert dp heights to pixels.
	 */
	Context context;

	private WheelView mWViewProvince = null, mWViewCity = null,
			mWViewArea = null;
	/**
	 * Source tree for all three wheels; onCreate reads index 0 of it and of its first city, so it
	 * needs at least one province with at least one city.
	 */
	List<ProvinceModel> listsens;

	private NumberAdapter ProvinceAdapter;
	private NumberAdapter2 CityAdapter;
	private NumberAdapter3 AreaAdapter;
	/**
	 * Current province, city and area indexes, written by the item-selected listeners and read by
	 * the click handlers to choose the models passed to the callback.
	 */
	private int postionProvince = 0, postionCity = 0, postionArea = 0;
	/**
	 * Receives a result on every close path: sure, cancel and a tap on dimssview.
	 */
	AddressLislience mAddressLislience;

	public HightProvinceDialog(Context context, int theme,
			List<ProvinceModel> listsens,
			AddressLislience mAddressLislience) {
		super(context, theme);
		this.context = context;
		this.listsens = listsens;
		this.mAddressLislience = mAddressLislience;
	}

	/**
	 * @param provinceCode
	 *            当前省份 ID
	 * @param crtityCode
	 *            当前城市 ID
	 * @param areaCode
	 *            当前地区 ID 注意:必须跟随 isSelect 才会生效
	 * @param isSelect
	 *            是否选择指定地址
	 */
	public void setAddress(String provinceCode, String crtityCode,
			String areaCode, boolean isSelect) {
		// Codes are matched with equals at each level, and any level without a match keeps index
		// 0; with duplicate codes the last match wins because the loops never stop early. The
		// wheels are assigned in onCreate, so this must run after the dialog is created. Example:
		// a province found at 3 whose city code is absent gives positions (3, 0, 0).
		if (!isSelect)
			return;
		int proposition = 0, citypostion = 0, areapoastion = 0;
		for (int i = 0, len = listsens.size(); i < len; i++) {
			if (listsens.get(i).getProvinceCode().equals(provinceCode)) {
				proposition = i;
				// The casts require getModels and getModelList to return ArrayList instances; any
				// other List type throws ClassCastException here.
				ArrayList<CityModel> cityModel = (ArrayList<CityModel>) listsens
						.get(i).getModels();
				for (int j = 0, len1 = cityModel.size(); j < len1; j++) {
					if (cityModel.get(j).getCityCode().equals(crtityCode)) {
						citypostion = j;
						ArrayList<AreaModel> areaModel = (ArrayList<AreaModel>) cityModel
								.get(j).getModelList();
						for (int k = 0, k1 = areaModel.size(); k < k1; k++) {
							if (areaModel.get(k).getCountyCode()
									.equals(areaCode)) {
								areapoastion = k;
							}
						}
					}
				}

			}
		}
		setSelectPosition(proposition, citypostion, areapoastion);

	}

	/**
	 * Moves each wheel to its index and styles the newly selected row as size-17 white text with
	 * unselected rows at half alpha. The area wheel can have no rows, so its selected view is
	 * null-checked and the method returns before styling it.
	 */
	private void setSelectPosition(int proposition, int citypostion,
			int areapoastion) {
		mWViewProvince.setSelection(proposition, true);
		((WheelTextView) mWViewProvince.getSelectedView()).setTextSize(17);
		((WheelTextView) mWViewProvince.getSelectedView()).setTextColor(Color.WHITE);
		mWViewProvince.setUnselectedAlpha(0.5f);
		mWViewCity.setSelection(citypostion, true);
		((WheelTextView) mWViewCity.getSelectedView()).setTextSize(17);
		((WheelTextView) mWViewCity.getSelectedView()).setTextColor(Color.WHITE);
		mWViewCity.setUnselectedAlpha(0.5f);
		mWViewArea.setSelection(areapoastion, true);
		if (((WheelTextView) mWViewArea
				.getSelectedView()) == null)
			return;
		((WheelTextView) mWViewArea.getSelectedView())
				.setTextSize(17);
		((WheelTextView) mWViewArea.getSelectedView())
				.setTextColor(Color.WHITE);
		mWViewArea.setUnselectedAlpha(0.5f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must supply wheel1, wheel2, wheel3, cancle, sure and dimssview, since each is
		// looked up and used without a null check.
		setContentView(R.layout.wheel_city);

		mWViewProvince = (WheelView) findViewById(R.id.wheel1);
	    mWViewProvince.setScrollCycle(false);
		ProvinceAdapter = new NumberAdapter(listsens);
		mWViewProvince.setAdapter(ProvinceAdapter);
		// The listener is attached only after this selection, so the first row is styled directly
		// here instead of through the listener.
		mWViewProvince.setSelection(0, true);
		((WheelTextView) mWViewProvince.getSelectedView()).setTextSize(17);
		((WheelTextView) mWViewProvince.getSelectedView()).setTextColor(Color.WHITE);
		mWViewProvince.setOnItemSelectedListener(mListener);
		mWViewProvince.setUnselectedAlpha(0.5f);

		mWViewCity = (WheelView) findViewById(R.id.wheel2);

	    mWViewCity.setScrollCycle(false);
		// Only the first province's cities are loaded now; later swaps go through the province
		// listener.
		CityAdapter = new NumberAdapter2(listsens.get(0)
				.getModels());
		mWViewCity.setAdapter(CityAdapter);
		mWViewCity.setSelection(0, true);
		((WheelTextView) mWViewCity.getSelectedView()).setTextSize(17);
		((WheelTextView) mWViewCity.getSelectedView()).setTextColor(Color.WHITE);
		mWViewCity.setOnItemSelectedListener(mListener2);
		mWViewCity.setUnselectedAlpha(0.5f);

		mWViewArea = (WheelView) findViewById(R.id.wheel3);

	    mWViewArea.setScrollCycle(false);
		AreaAdapter = new NumberAdapter3(listsens.get(0)
				.getModels().get(0).getModelList());
		mWViewArea.setAdapter(AreaAdapter);
		mWViewArea.setSelection(0, true);
		// The first city's area list may be empty, leaving no selected view to style.
		if (mWViewArea.getSelectedView() != null) {
			((WheelTextView) mWViewArea.getSelectedView()).setTextSize(17);
			((WheelTextView) mWViewArea.getSelectedView()).setTextColor(Color.WHITE);
		}
		mWViewArea.setOnItemSelectedListener(mListener3);
		mWViewArea.setUnselectedAlpha(0.5f);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		((TextView) findViewById(R.id.cancle))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Cancel still reports the current province and city, with a null area.
						dismiss();
						mAddressLislience.setAddressLislience(
								listsens.get(postionProvince),
								listsens.get(postionProvince).getModels()
										.get(postionCity), null);
					}

				});
		((TextView) findViewById(R.id.sure))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						// An area is reported only when the selected city has areas. Example:
						// province 2 with city 1 whose area list is empty reports (province 2,
						// city 1, null).
						if (listsens.get(postionProvince).getModels()
								.get(postionCity).getModelList().size() != 0) {
							// 设置当前跳转默认选中
							setSelectPosition(postionProvince, postionCity,
									postionArea);
							mAddressLislience.setAddressLislience(
									listsens.get(postionProvince),
									listsens.get(postionProvince).getModels()
											.get(postionCity),
									listsens.get(postionProvince).getModels()
											.get(postionCity).getModelList()
											.get(postionArea));
						} else
							mAddressLislience.setAddressLislience(
									listsens.get(postionProvince),
									listsens.get(postionProvince).getModels()
											.get(postionCity), null);
					}

				});

		findViewById(R.id.dimssview).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// A backdrop tap reports the same values as cancel.
						dismiss();
						mAddressLislience.setAddressLislience(
								listsens.get(postionProvince),
								listsens.get(postionProvince).getModels()
										.get(postionCity), null);
					}
				});

	}

	/**
	 * Area wheel listener: records the index for the sure handler and restyles the rows around the
	 * selection.
	 */
	private TosAdapterView.OnItemSelectedListener mListener3 = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> parent, View v,
				int position, long id) {
			postionArea = position;
			WheelTextView text = (WheelTextView) v;
			text.setTextSize(17);
			text.setTextColor(Color.WHITE);
			// The selected view's tag is parsed as its child index in parent; a tag whose text is
			// not an integer throws NumberFormatException.
			int p = Integer.parseInt(v.getTag().toString());
			// The bounds checks shrink only neighbours that exist. Example: at tag 0 only child 1
			// is set to size 14.
			if (p < parent.getChildCount() - 1) {
				text = (WheelTextView) parent.getChildAt(p + 1);
				text.setTextSize(14);
			}
			if (p > 0) {
				text = (WheelTextView) parent.getChildAt(p - 1);
				text.setTextSize(14);
			}

		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {

		}

	};

	/**
	 * City wheel listener: resets the area wheel to 0 and loads the areas of the newly selected
	 * city.
	 */
	private TosAdapterView.OnItemSelectedListener mListener2 = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> parent, View v,
				int position, long id) {
			postionCity = position;
			mWViewArea.setSelection(0, true);// 先设置默认
			postionArea = 0;
			// The list comes from postionProvince, so the province listener must already have
			// stored the province that owns this city.
			AreaAdapter.notivy(listsens.get(postionProvince)
					.getModels().get(position).getModelList());
			AreaAdapter.setSelet(0);// 再设置 默认
			WheelTextView text = (WheelTextView) v;
			text.setTextSize(17);
			text.setTextColor(Color.WHITE);
			int p = Integer.parseInt(v.getTag().toString());
			if (p < parent.getChildCount() - 1) {
				text = (WheelTextView) parent.getChildAt(p + 1);
				text.setTextSize(14);
			}
			if (p > 0) {
				text = (WheelTextView) parent.getChildAt(p - 1);
				text.setTextSize(14);
			}

		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {

		}

	};

	/**
	 * Province wheel listener: resets both lower wheels to 0 and loads the new province's cities
	 * and its first city's areas. get(0) requires every province to have at least one city.
	 */
	private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> parent, View v,
				int position, long id) {
			postionProvince = position;
			mWViewCity.setSelection(0, true);// 先设置默认
			mWViewArea.setSelection(0, true);// 先设置默认
			CityAdapter.notivy(listsens.get(position)
					.getModels());
			AreaAdapter.notivy(listsens.get(position)
					.getModels().get(0).getModelList());
			// setSelet only records the index without notifying, so the white text appears on the
			// next getView.
			CityAdapter.setSelet(0);// 再设置 默认
			AreaAdapter.setSelet(0);// 再设置 默认

			WheelTextView text = (WheelTextView) v;
			text.setTextSize(17);
			text.setTextColor(Color.WHITE);
			int p = Integer.parseInt(v.getTag().toString());
			if (p < parent.getChildCount() - 1) {
				text = (WheelTextView) parent.getChildAt(p + 1);
				text.setTextSize(14);
			}
			if (p > 0) {
				text = (WheelTextView) parent.getChildAt(p - 1);
				text.setTextSize(14);
			}

		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {

		}

	};

	/**
	 * Supplies province names as fixed-height rows for the province wheel.
	 */
	private class NumberAdapter extends BaseAdapter {
		int mHeight = 40;
		List<ProvinceModel> mData = null;

		public NumberAdapter(List<ProvinceModel> d) {
			// Converts the 40 dp row height to pixels once, when the adapter is built.
			mHeight = Utils.dipToPx(context, mHeight);
			mData = d;
		}

		@Override
		public int getCount() {
			return (mData != null) ? mData.size() : 0;
		}

		@Override
		public View getItem(int position) {
			// Each call builds a new detached row view rather than returning the model.
			return getView(position, null, null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WheelTextView pv = null;
			// Only new rows receive the base size, grey colour and centring; a reused convertView
			// keeps whatever style the listeners last gave it.
			if (convertView == null) {
				pv = new WheelTextView(context);
				pv.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						mHeight));
				pv.setTextSize(17);
				pv.setTextColor(Color.parseColor("#6d6d6d"));
				pv.setGravity(Gravity.CENTER);
			}
			final String data = mData.get(position).getProvinceName();

			if (pv == null) {
				pv = (WheelTextView) convertView;
			}
			pv.setText(data);
			return pv;
		}

	}

	private class NumberAdapter2 extends BaseAdapter {
		int mHeight = 40;
		List<CityModel> mData = null;
		/**
		 * -1 leaves every row grey until setSelet records an index.
		 */
		int selpotion = -1;// 默认选中项

		public NumberAdapter2(List<CityModel> d) {
			mHeight = Utils.dipToPx(context, mHeight);
			mData = d;
		}

		/**
		 * Replaces the list reference and tells the wheel to rebuild its rows from it.
		 */
		public void notivy(List<CityModel> d) {
			mData = d;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return (mData != null) ? mData.size() : 0;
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
				pv.setTextSize(17);
				pv.setTextColor(Color.parseColor("#6d6d6d"));
				pv.setGravity(Gravity.CENTER);
			}
			final String data = mData.get(position).getCityName();

			if (pv == null) {
				pv = (WheelTextView) convertView;
			}
			pv.setText(data);
			// Only the recorded index is drawn white; other rows keep their creation or reused
			// colour.
			if (position == selpotion) {
				pv.setTextColor(Color.WHITE);
			}
			return pv;
		}

		public void setSelet(int selpotion) {
			this.selpotion = selpotion;
		}

	}

	/**
	 * Same row building and selection marking as NumberAdapter2, but over county names for the
	 * area wheel.
	 */
	private class NumberAdapter3 extends BaseAdapter {
		int mHeight = 40;
		List<AreaModel> mData = null;
		int selpotion = -1;// 默认选中项

		public NumberAdapter3(List<AreaModel> d) {
			mHeight = Utils.dipToPx(context, mHeight);
			mData = d;
		}

		public void notivy(List<AreaModel> d) {
			mData = d;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return (mData != null) ? mData.size() : 0;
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
				pv.setTextSize(17);
				pv.setTextColor(Color.parseColor("#6d6d6d"));
				pv.setGravity(Gravity.CENTER);
			}
			final String data = mData.get(position).getCountyName();

			if (pv == null) {
				pv = (WheelTextView) convertView;
			}
			pv.setText(data);
			if (position == selpotion) {
				pv.setTextColor(Color.WHITE);
			}
			return pv;
		}

		public void setSelet(int selpotion) {
			this.selpotion = selpotion;
		}

	}

	/**
	 * 
	 * 获取地区选中的区域 回调接口
	 * 
	 */
	public interface AddressLislience {
		/**
		 * @param provinceModel
		 *            选中省份
		 * @param cityModel
		 *            选中城市
		 * @param areaModel
		 *            选中地区
		 */
		void setAddressLislience(ProvinceModel provinceModel,
				CityModel cityModel, AreaModel areaModel);
	}

}
