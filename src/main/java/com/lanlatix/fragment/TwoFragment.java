/*
 * Shows, for the user's bound devices, the selected plate, its in-car air reading and a
 * notification switch, plus weather for the phone's current district. onActivityCreated starts a
 * Baidu location request and binds the views, and the location listener passes province, city and
 * district to getAir. onResume reads the shared PlateCode holder: if it is loaded, its list is
 * reused; otherwise getBindCount fetches the bindings and fills the holder. Both paths reach
 * setCode, which picks the plate index and calls getQuality to fill the air panel and switch
 * state. Picking a plate in the popup list repeats getQuality. list, codePostion and OnOff are
 * shared by all these callbacks.
 */
package com.lanlatix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanlatix.application.PlateCode;
import com.lanlatix.bean.BindModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.TwoFragmentPoint;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.HaveBinding;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Content view of the plate popup, inflated once in initpopuwindow and reused by every popup
	 * built later; onCreateView's local view is a separate object.
	 */
	private View view;
	private ListView mListView;
	private TextView City, Prue, Type, CloudType, WenType, mTextOnOff,
			mTextViewTitle, mTextAri, mTextViewziliang, mTextAir, mTextCode,
			mTextViewGoToMyLED, mTextViewNotify, LocalFail;
	/**
	 * Assigned in onCreateView and used as the Context for every request, toast and inflation
	 * below.
	 */
	Activity mContext;
	/**
	 * Bound devices; replaced by getBindCount's parsed array or by the PlateCode holder's list in
	 * onResume, and indexed by codePostion.
	 */
	List<BindModel> list = new ArrayList<BindModel>();

	private PopupWindow popuWindow;
	private MyPopuWindoiwBaseAdapter popuadapter;

	// index of the selected plate in list
	private int codePostion = 0;
	private RelativeLayout mRelaAir;
	private RelativeLayout mLayoutOnOff;
	private RelativeLayout mRelaAri;
	ImageView mImageView_Location;
	private ImageView mAirImageView;
	LinearLayout mLinearLayoutPopu, mTextViewShowLocation;
	private LinearLayout mLinearLayoutNoLED, mRelativeLayoutLED;
	/**
	 * Read from Params on each onResume; while it is "0", bindings are not fetched, refsh does
	 * nothing, and the air and switch panels are hidden.
	 */
	private String deviceType = "0";
	/**
	 * Mirrors the server's airDetectionSwitch from getQuality, is inverted locally by flipSwitch,
	 * and is sent by sumbit; "0" means off, anything else shows the on state.
	 */
	private String OnOff = "1";
	private String ON = "1";
	private String OFF = "0";
	private TwoFragmentPoint myb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public LocationClient mLocationClient = null;
	/**
	 * Created at field initialisation so setLoaction can register the same listener each time it
	 * builds a new client.
	 */
	public BDLocationListener myListener = new MyLocationListener();

	/**
	 * Needs mLocationClient to exist already; setLoaction calls this right after constructing the
	 * client and before start, so the options apply to the first request.
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(000);// single fix, no periodic requests
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);

		mLocationClient.setLocOption(option);


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		View view = inflater.inflate(R.layout.two, container, false);
		return view;
	}

	private String prov = "", shi = "", qu = "";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Location starts before the views are looked up; the listener writes to LocalFail and
		// mRelaAir, which are assigned further down in this method.
		setLoaction();
		LocalFail = (TextView) getView().findViewById(R.id.localfail);
		City = (TextView) getView().findViewById(R.id.city);
		Prue = (TextView) getView().findViewById(R.id.text_ptrue);
		Type = (TextView) getView().findViewById(R.id.wentype);
		CloudType = (TextView) getView().findViewById(R.id.cloudtype);
		mRelaAir = (RelativeLayout) getView().findViewById(R.id.relaair);
		WenType = (TextView) getView().findViewById(R.id.wentype2);
		mTextOnOff = (TextView) getView().findViewById(R.id.text_notify);
		mLayoutOnOff = (RelativeLayout) getView().findViewById(R.id.rela_notify);
		mLayoutOnOff.setOnClickListener(this);
		mRelaAri = (RelativeLayout) getView().findViewById(R.id.arirela);
		mTextAri = (TextView) getView().findViewById(R.id.airtext);
		mTextViewTitle = (TextView) getView().findViewById(R.id.twotitle);
		mTextViewziliang = (TextView) getView()
				.findViewById(R.id.textviewziliang);
		mTextViewGoToMyLED = (TextView) getView().findViewById(R.id.myled);
		mTextViewGoToMyLED.setOnClickListener(this);
		mRelativeLayoutLED = (LinearLayout) getView().findViewById(R.id.rrr);
		mLinearLayoutNoLED = (LinearLayout) getView().findViewById(
				R.id.noledlin);
		mTextViewNotify = (TextView) getView().findViewById(R.id.notify);
		mTextAir = (TextView) getView().findViewById(R.id.airstatus);
		mTextCode = (TextView) getView().findViewById(R.id.cardtext);
		mImageView_Location = (ImageView) getView().findViewById(
				R.id.image_location);
		mLinearLayoutPopu = (LinearLayout) getView().findViewById(R.id.linpopu);
		mTextViewShowLocation = (LinearLayout) getView().findViewById(
				R.id.linpopu2);
		mLinearLayoutPopu.setOnClickListener(this);
		mAirImageView = (ImageView) getView().findViewById(R.id.imagecolor);

	}

	/**
	 * Stops and drops any earlier client first, so that two clients do not both deliver fixes to
	 * myListener; the listener is registered and options set before start.
	 */
	public void setLoaction() {
		if (mLocationClient != null) {
			mLocationClient.stop();
			mLocationClient = null;
		}
		mLocationClient = new LocationClient(getActivity());
		mLocationClient.registerLocationListener(myListener);
		initLocation();
		mLocationClient.start();
	}

	/**
	 * Re-runs location and therefore the weather request, but only when a device type other than
	 * "0" is stored.
	 */
	public void refsh() {
		if (!"0".equals(deviceType)) {
			setLoaction();
		}
	}

	private void initpopuwindow(int location) {
		PopupWindow popuWindow1;
		// Inflated on the first call only; later popups wrap the same view.
		if (view == null) {
			view = mContext.getLayoutInflater().inflate(
					R.layout.typeslistview, null);
		}
		// With five or more plates the height is capped at 420 px. Otherwise WRAP_CONTENT fits
		// the rows.
		if (list.size() >= 5) {
			popuWindow1 = new PopupWindow(view, mLinearLayoutPopu.getWidth(),
					420);
		} else {
			popuWindow1 = new PopupWindow(view, mLinearLayoutPopu.getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		this.popuWindow = popuWindow1;

		this.popuWindow.setOutsideTouchable(true);

		this.popuWindow.setAnimationStyle(R.style.popwin_anim_style);

		this.popuWindow.setFocusable(true);

		// Colour 0 is fully transparent, so the popup shows its own layout's background while
		// still having a background drawable alongside outside-touch dismissal.
		ColorDrawable cd = new ColorDrawable(0);

		this.popuWindow.setBackgroundDrawable(cd);

		this.popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Puts back the arrow image that onClick switches when the popup opens, whether
				// the popup closes by a tap outside or by a selection.
				mImageView_Location.setImageResource(R.drawable.xia);
			}
		});
		mListView = ((ListView) view.findViewById(R.id.popuwindow));
		popuadapter = new MyPopuWindoiwBaseAdapter(location);
		mListView.setAdapter(popuadapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {

				// Stores the tapped row as the selection, shows its plate, closes the popup, then
				// loads that device's air data by its sn.
				codePostion = i;
				mTextCode.setText(list.get(codePostion).getPlateCode());
				popuWindow.dismiss();
				getQuality(list.get(codePostion).getSn());
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linpopu:// choose plate
			// The popup opens only with two or more plates; with zero or one the tap does nothing,
			// matching the arrow shown in setCode.
			if (list.size() > 1) {
				mImageView_Location.setImageResource(R.drawable.shang);
				initpopuwindow(codePostion);
				popuWindow.showAsDropDown(this.mTextViewShowLocation);
			}
			break;
		case R.id.myled:
			startActivity(new Intent(mContext, HaveBinding.class));
			break;
		case R.id.rela_notify:// toggle notification switch
			// The switch is flipped before the request so that sumbit sends the new value;
			// sumbit's callbacks flip it back if the server refuses or the request fails.
			flipSwitch();

			sumbit();
			break;

		default:
			break;
		}
	}

	// weather for the located district
	public void getAir(String pro, String shi, String qu) {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onSuccess(String jsonresult) {
				// Location is stopped after the first weather reply, whether it succeeds or fails,
				// so one fix yields one weather request.
				mLocationClient.stop();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					if (jsonObject.getInt("errorCode") == 0) {
						mRelaAir.setVisibility(View.VISIBLE);
						// Puts the city name and the date on two lines of the same label.
						City.setText(jsonObject.getString("city") + "\n"
								+ jsonObject.getString("nowDate"));
						Prue.setText(jsonObject.getString("temperature"));
						Type.setText(jsonObject.getString("type"));
						CloudType.setText(jsonObject.getString("windType"));
						WenType.setText(jsonObject
								.getString("temperatureRange"));
					} else {
						MyToast.showShort(mContext,
								jsonObject.getString("description"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(String message) {
				mLocationClient.stop();
				mRelaAir.setVisibility(View.GONE);
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {

			}
		};
		new HttpContent(mContext, hp).postHttp(Parameters.getair(pro, shi, qu));

	}

	/** Flips the notification switch: a tap flips it, and a refused or failed request flips it back. */
	private void flipSwitch() {
		// Any value other than OFF counts as on, so a first tap after an unknown server value
		// turns the switch off.
		if (OFF.equals(OnOff)) {
			OnOff = ON;
			mTextOnOff.setText("\u5173\u95ed\u901a\u77e5");
			mLayoutOnOff.setBackgroundResource(R.drawable.gb);
		} else {
			OnOff = OFF;
			mTextOnOff.setText("\u5f00\u542f\u901a\u77e5");
			mLayoutOnOff.setBackgroundResource(R.drawable.kq);
		}
	}

	public void sumbit() {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onSuccess(String jsonresult) {
				// On success the server's description is always shown; a non-zero errorCode then
				// restores the switch state that was displayed before the tap.
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					MyToast.showShort(mContext,
							jsonObject.getString("description"));
					if (jsonObject.getInt("errorCode") != 0) {
						flipSwitch();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			
			@Override
			public void onFailure(String message) {
				// A failed request also restores the previous switch state, so label and
				// background match what the server holds.
				cancel(message);
				flipSwitch();

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();

			}
		};
		// Targets the device at codePostion; OnOff already holds the value flipped by onClick.
		new HttpContent(mContext, hp).postHttp(Parameters.updateairon(list.get(codePostion).getSn(), OnOff));

	}

	// fetch the devices bound to the user
	private void getBindCount() {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onSuccess(String jsonresult) {
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					if (jsonObject.getInt("errorCode") == 0) {
						JSONArray jsonArray = jsonObject
								.getJSONArray("deviceListMap");
						// A non-zero errorCode leaves the layout unchanged; a zero code with an
						// empty array switches to the no-device layout.
						if (jsonArray.length() != 0) {
							list = com.alibaba.fastjson.JSON.parseArray(
									jsonArray.toString(), BindModel.class);
							// Publishing the list to PlateCode makes the next onResume reuse it
							// instead of requesting bindings again.
							PlateCode.getPlateCode().setBoolean(true);
							PlateCode.getPlateCode().AddPlateCode(list);
							mLinearLayoutNoLED.setVisibility(View.GONE);
							mRelativeLayoutLED.setVisibility(View.VISIBLE);
							mTextViewTitle.setVisibility(View.GONE);
							mLayoutOnOff.setVisibility(View.VISIBLE);
							// The argument is not read; setCode gets its index from usList.
							setCode(0);
						} else {
							mLayoutOnOff.setVisibility(View.GONE);
							mTextViewTitle.setVisibility(View.VISIBLE);
							mLinearLayoutNoLED.setVisibility(View.VISIBLE);
							mRelativeLayoutLED.setVisibility(View.GONE);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(String message) {

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {

			}
		};
		new HttpContent(mContext, hp).postHttp(Parameters
				.getbind(Params.getMessage(mContext).getUserId()));
	}

	/**
	 * Returns the index of the first plate whose code equals the displayed text, or 0 if none
	 * matches. Example: text equal to the plate at index 2 gives 2; empty text or a plate missing
	 * after a list change gives 0.
	 */
	public int usList() {
		int p = 0;
		for (int i = 0; i < list.size(); i++) {
			if (mTextCode.getText().toString()
					.equals(list.get(i).getPlateCode())) {
				p = i;
				break;
			}
		}
		return p;
	}

	private void setCode(int positon) {
		// Keeping the plate that is already shown lets a resume with a refreshed list keep the
		// user's choice when it still exists.
		int p = usList();
		codePostion = p;
		mTextCode.setText(list.get(codePostion).getPlateCode());
		// The drop-down arrow appears only when there is something to choose from.
		if (list.size() > 1) {
			mImageView_Location.setVisibility(View.VISIBLE);
		} else {
			mImageView_Location.setVisibility(View.GONE);
		}
		getQuality(list.get(p).getSn());

	}

	@Override
	public void onResume() {
		super.onResume();
		deviceType = Params.getMessage(mContext).getDeviceType();
		List<BindModel> l = PlateCode.getPlateCode().getList();
		// The flag is set by getBindCount once bindings were fetched; while it is unset, the
		// bindings are fetched now unless the device type is "0".
		if (PlateCode.getPlateCode().getBoolean()) {
			// An empty shared list means every binding is gone, so selection, plate text and all
			// device panels are cleared.
			if (l.size() == 0) {
				list.clear();
				mTextCode.setText("");
				mTextViewTitle.setVisibility(View.VISIBLE);
				mImageView_Location.setVisibility(View.GONE);
				mLinearLayoutNoLED.setVisibility(View.VISIBLE);
				mRelativeLayoutLED.setVisibility(View.GONE);
				mLayoutOnOff.setVisibility(View.GONE);
				mRelaAri.setVisibility(View.GONE);
				mRelaAir.setVisibility(View.GONE);
			} else {
				mTextViewTitle.setVisibility(View.GONE);
				// The fragment now shares the holder's list object rather than a copy.
				list = l;
				setCode(codePostion);
				if (myb != null) {
					// myb is set through setLED and may still be null here.
					myb.setPointChage(deviceType);
				}
				mLinearLayoutNoLED.setVisibility(View.GONE);
				mRelativeLayoutLED.setVisibility(View.VISIBLE);
				mLayoutOnOff.setVisibility(View.VISIBLE);
				mRelaAri.setVisibility(View.VISIBLE);
			}
		} else {
			if (!"0".equals(deviceType)) {
				getBindCount();
			} else {
				mRelaAir.setVisibility(View.GONE);
				mLayoutOnOff.setVisibility(View.GONE);
			}
		}
	}

	private void getQuality(String sn) {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onSuccess(String jsonresult) {
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					if (jsonObject.getInt("errorCode") == 0) {
						String currentStatus = jsonObject
								.getString("currentStatus");
						String currentDesc = jsonObject
								.getString("currentDesc");
						mTextAir.setText(currentDesc);
						// Example: "0" gives the green colour and k_1 image, "3" or "4" give the
						// pink colour and k_2 image, and other listed codes leave the previous
						// look; an empty status counts as code 0.
						if (!"".equals(currentStatus)) {
							int s = Integer.parseInt(currentStatus);
							switch (s) {
							case 0:
								mTextViewziliang.setTextColor(Color.parseColor("#c8e1a6"));
								mAirImageView.setImageResource(R.drawable.k_1);
								break;
							case -1:
								break;
							case -2:
								break;
							case 1:
								break;
							case 2:
								break;
							case 3:
								mTextViewziliang
										.setTextColor(Color.parseColor("#fdb2b4"));
								mAirImageView.setImageResource(R.drawable.k_2);
								break;
							case 4:
								mTextViewziliang
										.setTextColor(Color.parseColor("#fdb2b4"));
								mAirImageView.setImageResource(R.drawable.k_2);
								break;
							case 5:
								break;
							case 6:
								break;
							case 10:
								break;
							}
						} else {
							mTextViewziliang.setTextColor(Color
									.parseColor("#c8e1a6"));
							mAirImageView.setImageResource(R.drawable.k_1);
						}
						String notify = jsonObject.getString("notify");
						// An empty notify string hides the notice line instead of showing a blank
						// row.
						if ("".equals(notify)) {
							mTextViewNotify.setVisibility(View.GONE);
						} else {
							mTextViewNotify.setText(notify);
							mTextViewNotify.setVisibility(View.VISIBLE);
						}

						// Syncs the switch with the server each time a device's air data loads, so
						// a later tap flips the server's value.
						OnOff = jsonObject.getString("airDetectionSwitch");
						if (OFF.equals(OnOff)) {
							mTextOnOff.setText("\u5f00\u542f\u901a\u77e5");
							mLayoutOnOff.setBackgroundResource(R.drawable.kq);
						} else {
							mTextOnOff.setText("\u5173\u95ed\u901a\u77e5");
							mLayoutOnOff.setBackgroundResource(R.drawable.gb);
						}
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						// Only the first entry is shown; an empty array leaves mRelaAri at its
						// previous visibility.
						if (jsonArray.length() != 0) {
							mRelaAri.setVisibility(View.VISIBLE);
							JSONObject js = jsonArray.getJSONObject(0);
							String detectTime = js.getString("createTime");
							String desc = js.getString("desc");
							mTextAri.setText(detectTime + "   \u8f66\u5185\u7a7a\u6c14\u8d28\u91cf:" + desc);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(String message) {
				MyToast.showShort(mContext, message);
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {

			}
		};
		new HttpContent(mContext, hp).postHttp(Parameters.getAir(sn));

	}

	private class MyPopuWindoiwBaseAdapter extends BaseAdapter {
		/**
		 * Index of the row drawn in orange, the current selection when the popup was built; every
		 * other row is drawn white.
		 */
		int location = 0;

		public MyPopuWindoiwBaseAdapter(int location1) {
			location = location1;
		}

		@Override
		public int getCount() {
			return list.size() == 0 ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated for every position, so a recycled convertView is never reused.
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_poputextview, null);
			TextView tv = (TextView) view.findViewById(R.id.ittext);
			tv.setText(list.get(position).getPlateCode());
			if (location == position) {
				tv.setTextColor(Color.parseColor("#ed7f1b"));
			} else {
				tv.setTextColor(Color.WHITE);
			}
			return view;
		}

		/**
		 * Changes the highlighted row; rows read location when they are next drawn.
		 */
		public void setPotion(int positon) {
			location = positon;
		}
	}

	public class MyLocationListener implements BDLocationListener {
		public void onReceiveLocation(BDLocation location) {
			// A null province is taken as a failed fix: the weather panel is hidden and the
			// failure label shown.
			if (location.getProvince() != null) {
				LocalFail.setVisibility(View.GONE);

				try {
					prov = location.getProvince();
					shi = location.getCity();
					qu = location.getDistrict();
					// Any exception while reading the address or starting the request is
					// swallowed, leaving the earlier weather on screen.
					getAir(prov, shi, qu);
				} catch (Exception e) {

				}

			} else {
				// location failed
				mRelaAir.setVisibility(View.GONE);
				LocalFail.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Stores the callback that onResume notifies with the device type whenever a loaded plate list
	 * is shown.
	 */
	public void setLED(TwoFragmentPoint my) {
		myb = my;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops location updates so the listener no longer touches this fragment's views after it
		// is destroyed.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

}
