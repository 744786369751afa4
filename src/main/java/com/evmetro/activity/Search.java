/*
 * Lets the user type a place name and pick a suggestion, then returns its address and coordinates
 * to the caller. Each non-empty text change requests suggestions limited to the city from the "id"
 * extra, when that city is present. onGetSuggestionResult rebuilds the results list and refreshes
 * the adapter. Tapping a result without coordinates copies its keyword into the box, which starts
 * a new request; tapping one with coordinates returns result code 0 with address and coordinate
 * extras and finishes. The POI callbacks only show toasts, and onDestroy releases both search
 * objects.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.lanlatix.adapter.MyRecyclerViewSearchResultAdapter;
import com.lanlatix.bean.SearchResultModel;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class Search extends SwipeBackActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
    @ViewInject(R.id.text)
    EditText searchEdit;

    @ViewInject(R.id.recyclerview)
    RecyclerView recyclerView;

    MyRecyclerViewSearchResultAdapter adapter;


    private Context context;

    private LinearLayoutManager layoutManager;

    List<SearchResultModel> results = new ArrayList<>();

    private PoiSearch poiSearch = null;
    private SuggestionSearch suggestionSearch = null;

    /**
     * Read from the intent's "id" extra. When it is null, no suggestion request is ever sent.
     */
    private String city;

    private int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        setTitle("搜索");
        finishThisActivity();
        context = this;

        city = getIntent().getStringExtra("id");
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // Clearing the box sends no request and leaves the previous results on screen.
                if (cs.length() <= 0) {

                    return;
                }
                /**
                 * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                 */
                if (city!=null)
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(cs.toString())
                            .city(city));

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the results list that onGetSuggestionResult clears and refills, and
        // the click handler reads from that same list by position.
        adapter = new MyRecyclerViewSearchResultAdapter(results, recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null longitude marks a suggestion that had no point. Its key goes into the
                // edit box, so the TextWatcher requests suggestions for it.
                if(results.get(position).getLongitude()== null){
                    searchEdit.setText(results.get(position).getKey());
                }else{
                    Intent intent = new Intent();
                    // "add" is the stored address (city then district) followed by the key. The
                    // coordinates travel as strings.
                    intent.putExtra("add",results.get(position).getAddress()+results.get(position).getKey());
                    intent.putExtra("longitude",results.get(position).getLongitude());
                    intent.putExtra("latitude",results.get(position).getLatitude());
                    // The caller receives result code 0 together with these extras.
                    setResult(0, intent);
                    finish();
                }
            }
        });

    }





    @Override
    protected void onDestroy() {
        // Both search objects are released before the activity is torn down.
        poiSearch.destroy();
        suggestionSearch.destroy();
        super.onDestroy();
    }
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or a not-found error shows a toast and stops.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // For an ambiguous keyword, the toast lists each suggested city followed by a comma; for
        // example, cities A and B give 在A,B,找到结果.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Any error other than NO_ERROR shows a not-found toast; otherwise the toast shows the
        // place's name and address.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {

            Toast.makeText(context, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null response or a null suggestion list keeps the current results unchanged.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }

        SearchResultModel searchResultModel;

        // The list is emptied before refilling, so a response with only null entries leaves it
        // empty.
        results.clear();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            if (info != null) {
                searchResultModel = new SearchResultModel();

                if (info.key != null)
                    searchResultModel.setKey(info.key);

                // The address is set only when both key and district are present, and it is the
                // city followed by the district.
                if (info.key != null && info.district != null)
                    searchResultModel.setAddress(info.city+info.district);

                // Coordinates are stored only when a point exists, and their absence is how the
                // item click tells keyword-only entries apart.
                if (info.pt!=null){
                    // The doubles become strings through concatenation; for example, 116.4 becomes
                    // "116.4".
                    searchResultModel.setLongitude(info.pt.longitude+"");
                    searchResultModel.setLatitude(info.pt.latitude+"");
                }

                results.add(searchResultModel);
            }
        }

        // One full refresh after the loop redraws every row.
        adapter.notifyDataSetChanged();
    }


}
