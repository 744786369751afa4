/*
 * Shows a bound vehicle's recorded positions on a Baidu map for a chosen time window. setView
 * reads the car list, device serial and plate from the intent, sets up the map and a reverse
 * geocoder, selects the last hour and loads the track. Six preset radio buttons and a day-picker
 * dialog rewrite the shared startTime/endTime strings, and loadTrack posts them with deviceSn to
 * the server. Each returned point is drawn with drawPoint. The listening flag is false while a
 * load is in progress, and drawPoint or the error paths set it back to true. A dropdown of plates
 * lets the user switch deviceSn and reload.
 */
package com.evmetro.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatix.application.MyThread;
import com.lanlatix.bean.BindModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.luluwheelview.ChangeBirthDialog;
import com.utils.DensityUtils;
import com.lanlatix.view.MyToast;
import com.velvetec.RouteOverlay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_car_line)
public class CarLine extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    Context context;
    MapView mapView;
    BaiduMap baiduMap;
    @ViewInject(R.id.etime)
    TextView dateText;
    @ViewInject(R.id.line_1)
    RadioButton line1Button;
    @ViewInject(R.id.line_2)
    RadioButton line2Button;
    @ViewInject(R.id.line_3)
    RadioButton line3Button;
    @ViewInject(R.id.line_4)
    RadioButton line4Button;
    @ViewInject(R.id.line_5)
    RadioButton line5Button;
    @ViewInject(R.id.line_6)
    RadioButton line6Button;
    @ViewInject(R.id.cardtext)
    TextView plateText;
    @ViewInject(R.id.back_lin)
    RelativeLayout backLayout;
    @ViewInject(R.id.sure)
    TextView sureText;
    @ViewInject(R.id.image_location)
    ImageView arrowImage;
    /**
     * The serial and the two "yyyy-MM-dd HH:mm" strings are the only inputs to the request in
     * loadTrack, so they must be set before it runs.
     */
    String deviceSn;
    String startTime;
    String endTime;
    List<BindModel> cars;
    /**
     * Index in cars of the plate chosen from the dropdown, highlighted when the dropdown reopens;
     * it defaults to 0.
     */
    int selectedIndex;
    Looper looper;
    Handler handler = new Handler();
    private ChangeBirthDialog timeDialog;
    /**
     * Set by each range method; startMillis also drives the month/day label.
     */
    private long startMillis;
    private long endMillis;
    private ExecutorService executor = MyThread.getExecutorService();
    /**
     * While false, onCheckedChanged ignores preset taps so a second load cannot start over one
     * already drawing.
     */
    boolean listening = true;
    private PopupWindow popupWindow;
    private PlateListAdapter plateAdapter;
    private View popupView;
    /**
     * Filled by loadTrack before drawPoint needs them for the begin and end car markers.
     */
    private LatLng startPoint;
    private LatLng endPoint;
    GeoCoder geoCoder = null;

    @Override
    public void initView() {

    }

    @Override
    public void setView() {
        context = CarLine.this;
        looper = Looper.myLooper();
        cars = (List<BindModel>) getIntent().getSerializableExtra("list");
        // The plate dropdown only opens when there is more than one car, so the arrow hint is
        // hidden for a single car.
        if (cars.size() == 1)
            arrowImage.setVisibility(View.GONE);
        deviceSn = getIntent().getStringExtra("sn");
        plateText.setText(getIntent().getStringExtra("plate") + "轨迹");
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        MapStatus status = new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate nowStatus = MapStatusUpdateFactory.newMapStatus(status);
        baiduMap.setMapStatus(nowStatus);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        line1Button.setOnCheckedChangeListener(this);
        line2Button.setOnCheckedChangeListener(this);
        line3Button.setOnCheckedChangeListener(this);
        line4Button.setOnCheckedChangeListener(this);
        line5Button.setOnCheckedChangeListener(this);
        line6Button.setOnCheckedChangeListener(this);
        sureText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        dateText.setOnClickListener(this);
        plateText.setOnClickListener(this);
        geoCoder = GeoCoder.newInstance();
        // A successful reverse geocode of the track's first point recenters the map on the
        // returned location.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On failure the map stays where it is and only a toast is shown.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {// 详细地址检索失败
                    MyToast.showShort(CarLine.this, "抱歉，未能找到结果,请重新查找");
                    return;
                }
                MapStatusUpdate u = null;

                try {
                    u = MapStatusUpdateFactory.newLatLng(result.getLocation());

                    baiduMap.setMapStatus(u);
                } catch (Exception e) {
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult arg0) {
            }
        });
        // The first load covers the last hour without checking line1Button, so no checked-change
        // event fires.
        setTimeRangeByHours(1);
        loadTrack();

    }

    @Override
    public void widgetClick(View v) {
        Calendar c = Calendar.getInstance();
        switch (v.getId()) {
            case R.id.etime:
                timeDialog = new ChangeBirthDialog(mContext);
                timeDialog.setMap(false);
                // Calendar months are zero-based, so 1 is added before the dialog shows them.
                timeDialog.setDateMap(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE),
                        c.get(Calendar.HOUR_OF_DAY));
                timeDialog.show();
                timeDialog.settitle("请选择时间:");
                timeDialog.setMinutesGone();
                timeDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {

                    @Override
                    public void onClick(String year, String month, String day, String hour, String minute) {
                        String time = null;
                        // Single-digit month and day are zero-padded; the time is always fixed at
                        // midnight, and "0:0" still parses against HH:mm.
                        if (month.length() == 1) {
                            month = "0" + month;
                        }
                        if (day.length() == 1) {
                            day = "0" + day;
                        }
                        time = year + "-" + month + "-" + day + " 0:0";
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date date=null;
                        try {
                            date = sdf.parse(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long currentTime = new Date().getTime();
                        long timeLong = date.getTime();
                        // Only a day after today is rejected: today's midnight is never later than
                        // now, so today is allowed.
                        if(timeLong>currentTime){
                            MyToast.showShort(mContext, "时间不能超过当天!");
                            return;
                        }
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        startTime = format.format(timeLong);
                        // The window is the picked day's midnight plus 86,400,000 ms, i.e. one
                        // full day up to the next midnight.
                        endTime = format.format(timeLong + 24 * 60 * 60 * 1000);
                        dateText.setText(new SimpleDateFormat("MM月dd日").format(date.getTime()));
                        // Clearing the presets is what lets the "sure" button load this custom
                        // day; unchecking fires onCheckedChanged with isChecked false, which loads
                        // nothing.
                        uncheckAll();
                    }
                });
                break;
            case R.id.back_lin:
                finish();
                break;
            case R.id.sure:
                // Presets load as soon as they are checked, so "sure" only loads when none is
                // checked, meaning a day came from the dialog.
                if (line1Button.isChecked() || line2Button.isChecked() || line3Button.isChecked() ||
                        line4Button.isChecked() || line5Button.isChecked() || line6Button.isChecked())

                    return;
                loadTrack();
                break;
            case R.id.cardtext:
                try {
                    if (cars.size() > 1) {
                        arrowImage.setImageResource(R.drawable.shang);
                        showPlatePopup(selectedIndex);
                        // The -9 dp offset is converted to pixels so the list sits slightly over
                        // the plate text.
                        popupWindow.showAsDropDown(plateText, 0, DensityUtils.dip2px(mContext, -9));
                    }
                } catch (Exception e) {
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map and geocoder resources are released along with the activity.
        mapView.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }


    public void uncheckAll() {
        line1Button.setChecked(false);
        line2Button.setChecked(false);
        line3Button.setChecked(false);
        line4Button.setChecked(false);
        line5Button.setChecked(false);
        line6Button.setChecked(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        // Each branch also requires isChecked, so only the button being turned on starts a load.
        if (!listening) return;
        if (btn == line1Button && isChecked) {
            setTimeRangeByHours(1);
            loadTrack();
        }
        if (btn == line2Button && isChecked) {
            setTimeRangeByHours(2);
            loadTrack();
        }
        if (btn == line3Button && isChecked) {
            setTimeRangeByHours(6);
            loadTrack();
        }
        if (btn == line4Button && isChecked) {
            setTimeRangeByHours(12);
            loadTrack();
        }
        if (btn == line5Button && isChecked) {
            setYesterday();
            loadTrack();
        }
        if (btn == line6Button && isChecked) {
            setToday();
            loadTrack();
        }
    }

    /**
     * Sets a window ending now; e.g. hours = 6 puts startMillis 21,600,000 ms before now.
     */
    private void setTimeRangeByHours(int hours) {
        Date date = new Date();
        endMillis = date.getTime();
        startMillis = endMillis - hours * 60 * 60 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        endTime = format.format(date);
        startTime = format.format(startMillis);
        // The label shows the start day, so a window crossing midnight shows the previous date.
        dateText.setText(new SimpleDateFormat("MM月dd日").format(startMillis));
    }

    private void setToday() {
        Date date = new Date();
        endMillis = date.getTime();
        endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        // "00:00" contains no pattern letters and is copied literally, so formatting gives today's
        // date at midnight and parsing it back gives that midnight's millis.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00");
        startTime = sdf.format(endMillis);
        try {
            startMillis = sdf.parse(startTime).getTime();
        } catch (Exception e) {
        }
        dateText.setText(new SimpleDateFormat("MM月dd日").format(startMillis));
    }

    /**
     * Produces yesterday 00:00 to today 00:00: endTime is today's date with the literal "00:00".
     */
    private void setYesterday() {
        Date date = new Date();
        long current = date.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00");
        endTime = sdf.format(date);
        try {
            endMillis = sdf.parse(endTime).getTime();
        } catch (Exception e) {

        }
        // Now minus 24 hours always falls on yesterday, and the midnight pattern then drops its
        // time of day.
        startMillis = current - 24 * 60 * 60 * 1000;
        startTime = sdf.format(startMillis);
        dateText.setText(new SimpleDateFormat("MM月dd日").format(startMillis));
    }

    /**
     * Adds a point marker for one segment's first point. With loadTrack's loop ending at trackSize
     * - 2, the begin marker comes on the second-to-last iteration and the end marker on the last,
     * which also closes the load and re-enables presets. For a two-point track, i = 0 and
     * trackSize = 2 match only the end branch, so no begin marker is drawn.
     */
    public void drawPoint(final LatLng latLng, LatLng lastLatLng, int i, int trackSize) {
        try {
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.location_point);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bd);
            baiduMap.addOverlay(markerOptions);
            // For 3 points, i = 0 matches here and i = 1 matches the end branch below.
            if (i == trackSize - 3) {
                BitmapDescriptor bd1 = BitmapDescriptorFactory.fromResource(R.drawable.begincar);
                MarkerOptions markerOptions1 = new MarkerOptions().position(startPoint).icon(bd1);
                baiduMap.addOverlay(markerOptions1);
            }
            if (i == trackSize - 2) {
                cancel();
                listening = true;
                BitmapDescriptor bd1 = BitmapDescriptorFactory.fromResource(R.drawable.endcar);
                MarkerOptions markerOptions1 = new MarkerOptions().position(endPoint).icon(bd1);
                baiduMap.addOverlay(markerOptions1);

            }
        } catch (Exception e) {
            // Any drawing error still ends the load so the presets do not stay blocked.
            cancel();
            listening = true;
        }
    }

    public void loadTrack() {
        // Old markers are removed first, and presets are blocked until a success, error or failure
        // path sets listening back to true.
        baiduMap.clear();
        listening = false;
        HttpContent.HttpostResult l = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject obj = new JSONObject(result);
                    // The server description is toasted whatever the error code.
                    MyToast.showShort(context, obj.getString("description"));
                    if (obj.getInt("errorCode") == 0) {
                        JSONArray array = obj.getJSONArray("trackList");
                        // A track of zero or one point cannot form a segment, so nothing is drawn.
                        if (array.length() <= 1) {
                           cancel();
                            listening = true;
                            MyToast.showShort(context, "该车辆在此时间段没有轨迹!");
                        } else if (array.length() == 2) {
                            // posE is read as longitude and posN as latitude.
                            JSONObject position1 = array.getJSONObject(0);
                            JSONObject position2 = array.getJSONObject(1);
                            double lon1 = position1.getDouble("posE");
                            double lat1 = position1.getDouble("posN");
                            double lon2 = position2.getDouble("posE");
                            double lat2 = position2.getDouble("posN");
                            final LatLng latLng1 = new LatLng(lat1, lon1);
                            final LatLng latLng2 = new LatLng(lat2, lon2);
                            startPoint = latLng1;
                            endPoint = latLng2;
                            // The handler was created with the activity, so this drawing runs on
                            // that thread's queue.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    drawPoint(latLng1, latLng2, 0, 2);
                                }
                            });
                        } else for (int i = 0, len = array.length() - 1; i < len; i++) {
                            JSONObject position1 = array.getJSONObject(i);
                            JSONObject position2 = array.getJSONObject(i + 1);
                            double lon1 = position1.getDouble("posE");
                            double lat1 = position1.getDouble("posN");
                            double lon2 = position2.getDouble("posE");
                            double lat2 = position2.getDouble("posN");
                            final LatLng latLng1 = new LatLng(lat1, lon1);
                            final LatLng latLng2 = new LatLng(lat2, lon2);
                            // The first point both becomes startPoint and is sent for reverse
                            // geocoding; the geocoder listener then recenters the map.
                            if (i == 0) {
                                startPoint = new LatLng(lat1, lon1);
                                LatLng latLng = new LatLng(lat1, lon1);
                                //定位
                                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                                option.location(latLng);
                                geoCoder.reverseGeoCode(option);
                                // Accuracy 1000 and direction 100 are fixed values for the
                                // location indicator at the first point.
                                MyLocationData locData = new MyLocationData.Builder()
                                        .accuracy(1000)
                                        .direction(100).latitude(lat1)
                                        .longitude(lon1).build();
                                baiduMap.setMyLocationData(locData);
                            }
                            // endPoint is set in the same iteration that draws the end marker,
                            // before drawPoint reads it.
                            if (i == array.length() - 2)
                                endPoint = new LatLng(lat2, lon2);
                            drawPoint(latLng1, latLng2, i, array.length());
                        }
                    } else {
                        listening = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listening = true;
                }
            }

            @Override
            public void onFailure(String result) {
               cancel(result);
               listening = true;
            }
        };
        // The request uses whatever deviceSn, startTime and endTime hold at the moment of the
        // call.
        new HttpContent(context, l).postHttp(Parameters.getcarLines(deviceSn, startTime, endTime));
    }

    private void showPlatePopup(int selected) {
        // The list view is inflated once and reused, while a new PopupWindow wraps it on every
        // open.
        if (popupView == null) {
            popupView = LayoutInflater.from(mContext).inflate(R.layout.typeslistview, null);
        }
        // With five or more cars the height is capped at 420 pixels so the list scrolls; with
        // fewer it wraps its rows.
        if (cars.size() >= 5) {
            popupWindow = new PopupWindow(popupView,
                    plateText.getWidth(), 420);
        } else {
            popupWindow = new PopupWindow(popupView, plateText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        // A transparent background together with outside-touchable lets a tap outside close the
        // popup, and closing restores the down arrow.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                arrowImage.setImageResource(R.drawable.xia);
            }
        });
        ListView listPlate = (ListView) popupView.findViewById(R.id.popuwindow);
        plateAdapter = new PlateListAdapter(selected);
        listPlate.setAdapter(plateAdapter);
        listPlate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a plate switches deviceSn and reloads with the current time window.
                selectedIndex = position;
                plateText.setText(cars.get(position).getPlateCode());
                deviceSn = cars.get(position).getSn();
                popupWindow.dismiss();
                loadTrack();
            }
        });

    }

    /**
     * Lists the plates of cars, coloring the selected row orange and the others white.
     */
    private class PlateListAdapter extends BaseAdapter {
        int selected;

        public PlateListAdapter(int selected) {
            this.selected = selected;
        }

        @Override
        public int getCount() {
            return cars.size() == 0 ? 0 : cars.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelected(int _select) {
            this.selected = _select;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call, with no reuse of convertView.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_poputextview, null);
            TextView tv = (TextView) v.findViewById(R.id.ittext);
            tv.setText(cars.get(position).getPlateCode());
            if (selected == position) tv.setTextColor(Color.parseColor("#ed7f1b"));
            else tv.setTextColor(Color.WHITE);
            return v;
        }

    }

    /**
     * A RouteOverlay that uses the same white icon for both the start and the end marker.
     */
    private class TrackEndpointOverlay extends RouteOverlay {

        public TrackEndpointOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        int index;

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.baidumapwhite);
        }

        @Override
        public BitmapDescriptor getEndMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.baidumapwhite);
        }
    }

}
