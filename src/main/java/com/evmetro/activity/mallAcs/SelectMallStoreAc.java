/*
 * On create, builds the seven-day strip and a parallel list of full dates, then starts the Baidu
 * location client. The first position report stops the client and posts providerId with longitude
 * and latitude, and a successful answer's "storeList" replaces the stores shown. selectedDate is
 * shared by the strip's tap handler and the store's apply handler. A store can therefore be
 * returned without any day being tapped, and it then carries today's date.
 */
package com.evmetro.activity.mallAcs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanlatix.adapter.mallAdapter.CalendarAda;
import com.lanlatix.adapter.mallAdapter.StoreAda;
import com.lanlatix.bean.CalendarBean;
import com.lanlatix.bean.StoreBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择预约门店: the stores of the provider in the extra "providerId", nearest first (asked for
 * with the user's position), and the appointment day (today and the next six days, CalendarAda).
 * Tapping a store's apply button returns it as the Serializable extra "storeInfo", its dateStr set
 * to the chosen day "yyyy-MM-dd".
 */
public class SelectMallStoreAc extends SwipeBackActivity implements BDLocationListener {

    /**
     * Rows of the day strip, today included.
     */
    private static final int DAYS = 7;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; that field runs from SUNDAY as 1 to SATURDAY as
     * 7, so Sunday maps to index 0.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private RecyclerView mCalendarRecycler;
    private RecyclerView mStoreRecycler;
    private TextView mTvNoData;

    private ArrayList<CalendarBean> calendarBeans = new ArrayList<>();
    /** The full date of each CalendarAda row, by position. */
    private ArrayList<String> dates = new ArrayList<>();
    /**
     * Full "yyyy-MM-dd" of the chosen day, written onto the returned store; it starts at today.
     */
    private String selectedDate;

    private ArrayList<StoreBean> stores = new ArrayList<>();
    private StoreAda storeAda;

    private LocationClient locationClient;
    private String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_mall_store);
        setTitle("选择门店");
        finishThisActivity();

        // Null when the caller sets no such extra; it is passed to the store request as it is.
        providerId = getIntent().getStringExtra("providerId");

        mCalendarRecycler = (RecyclerView) findViewById(R.id.ac_select_store_calendar);
        mStoreRecycler = (RecyclerView) findViewById(R.id.ac_select_store_recycler);
        mTvNoData = (TextView) findViewById(R.id.ac_select_store_tv_no_data);

        initCalendar();

        mStoreRecycler.setLayoutManager(new LinearLayoutManager(this));
        storeAda = new StoreAda(this, stores);
        storeAda.setItemApplyOnClickInterface(new StoreAda.ItemApplyOnClickInterface() {
            @Override
            public void itemApplyOnClickInterface(int position) {
                // The position comes from StoreAda and indexes the same stores list that the
                // adapter shows.
                StoreBean store = stores.get(position);
                store.setDateStr(selectedDate);
                Intent data = new Intent();
                data.putExtra("storeInfo", store);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mStoreRecycler.setAdapter(storeAda);

        startLocation();
    }

    private void initCalendar() {
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat shortFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        // Each pass formats the current day and then moves it forward one. Calendar.add rolls over
        // month and year ends, so a strip that starts on the last day of a month continues with
        // the first of the next.
        for (int i = 0; i < DAYS; i++) {
            CalendarBean bean = new CalendarBean();
            bean.setDateStr(shortFormat.format(day.getTime()));
            // The first row reads as today instead of a weekday name; every later row shows its
            // weekday.
            bean.setWeekStr(i == 0 ? "今天" : WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
            calendarBeans.add(bean);
            dates.add(fullFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // CalendarAda highlights the first day until another is tapped.
        selectedDate = dates.get(0);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCalendarRecycler.setLayoutManager(manager);
        CalendarAda calendarAda = new CalendarAda(this, calendarBeans);
        calendarAda.setSelectDateOnClickInterface(new CalendarAda.SelectDateOnClickInterface() {
            @Override
            public void setSelectDateOnClickInterface(String dateStr, int selectPosition) {
                // The tapped position indexes dates, which was filled in the same order as
                // calendarBeans, so the full date matches the tapped row. The short dateStr passed
                // in goes unused.
                selectedDate = dates.get(selectPosition);
            }
        });
        mCalendarRecycler.setAdapter(calendarAda);
    }

    /**
     * One position fix; the stores are asked for from it.
     */
    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks the SDK for positions in Baidu's bd09ll latitude and longitude.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopped at the first report, so only one store request follows from the location.
        locationClient.stop();
        // A report that arrives after the screen has started finishing sends no request.
        if (isFinishing()) {
            return;
        }
        // Without a location, both coordinates go as empty strings, so the stores are still asked
        // for without a position.
        String lng = location == null ? "" : String.valueOf(location.getLongitude());
        String lat = location == null ? "" : String.valueOf(location.getLatitude());
        loadStores(lng, lat);
    }

    private void loadStores(String lng, String lat) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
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
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        List<StoreBean> list = JSON.parseArray(object.getJSONArray("storeList").toString(), StoreBean.class);
                        // A successful answer replaces the stores. An error code shows the
                        // answer's description and leaves the list as it was.
                        stores.clear();
                        stores.addAll(list);
                        storeAda.notifyDataSetChanged();
                        mTvNoData.setVisibility(stores.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    // A malformed answer is only logged, and the list keeps what it had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.getMallStore(providerId, lng, lat));
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate never reached startLocation. Stopping here ends a fix that is
        // still pending when the screen closes.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }
}
