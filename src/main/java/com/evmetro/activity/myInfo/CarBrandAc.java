/*
 * Brand picker. It loads the brand list into a RecyclerView with sticky headers and a letter side
 * bar. Tapping a brand loads that brand's models and shows them in a full-screen popup. Picking a
 * model opens CarConfigAc with request 0. When that returns data, this screen sets result 3 with a
 * "finish" extra, closes the popup and finishes. Along the way, the chosen brand id and name are
 * written to CommonUtils.cacheValue1 and cacheValue4, and the model id and name to cacheValue2 and
 * cacheValue5.
 */
package com.evmetro.activity.myInfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.adapter.myAdapter.BrandAda;
import com.lanlatix.adapter.myAdapter.DiaBrandAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.BrandBean;
import com.lanlatix.bean.BrandTypeBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.quickSideBar.DividerDecoration;
import com.lanlatix.view.quickSideBar.OnQuickSideBarTouchListener;
import com.lanlatix.view.quickSideBar.QuickSideBarTipsView;
import com.lanlatix.view.quickSideBar.QuickSideBarView;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandAc extends BaseAc implements OnQuickSideBarTouchListener {

    @Bind(R.id.actionbar)
    ActionBar mActionBar;
    @Bind(R.id.ac_brand_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.ac_brand_quickSideBarView)
    QuickSideBarView mQuickSideBarView;
    @Bind(R.id.ac_brand_quickSideBarTipsView)
    QuickSideBarTipsView mQuickSideBarTipsView;
    /**
     * brandTypePopup holds the most recent model popup so onActivityResult can dismiss it before
     * finishing.
     */
    private BrandAda brandAdapter;
    private PopupWindow brandTypePopup;

    /**
     * Starts empty because the adapter is built before any data arrives. loadBrands later replaces
     * this reference with the parsed list.
     */
    private ArrayList<BrandBean> brands = new ArrayList<BrandBean>();
    /**
     * Maps a first letter to the list position of the first brand with that letter.
     * onLetterChanged uses it to scroll.
     */
    HashMap<String, Integer> letterIndex = new HashMap<String, Integer>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_car_brand);
        setTitle("选品牌");
        finishThisActivity();
        // Turns off swipe-back for this screen.
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(CarBrandAc.this);
        mRecycler.setLayoutManager(manager);
        // The sticky-header decoration is built on this same adapter, so the headers follow
        // whatever items the adapter holds.
        brandAdapter = new BrandAda(CarBrandAc.this, brands);
        mRecycler.setAdapter(brandAdapter);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(brandAdapter);
        mRecycler.addItemDecoration(headersDecor);
        mRecycler.addItemDecoration(new DividerDecoration(this));
        // The brand request starts from initViews, which is the only place loadBrands is called.
        // That is why letterIndex never needs clearing.
        loadBrands();
    }

    @Override
    protected void process() {

    }

    @Override
    protected void setAllClick() {
        mQuickSideBarView.setOnQuickSideBarTouchListener(this);
        brandAdapter.setOnClickInterface(new BrandAda.OnClickInterface() {
            @Override
            public void itemOnClick(int in, View v, int brandId, String brandName) {
                // The brand id is stored as a string, for example 12 becomes "12".
                CommonUtils.cacheValue1 = brandId + "";
                CommonUtils.cacheValue4 = brandName;
                loadBrandTypes(brandId, brandName);
            }
        });
    }

    /**
     * 快速导航Item被选中
     */
    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip text updates on every move. Scrolling happens only for letters found in
        // letterIndex, so a side-bar letter with no brand does nothing.
        mQuickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        if (letterIndex.containsKey(letter)) {
            mRecycler.scrollToPosition(letterIndex.get(letter));
        }

    }

    /**
     * 快速导航Item触摸状态改变
     */
    @Override
    public void onLetterTouching(boolean touching) {
        mQuickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void widgetClick(View v) {

    }

    protected void loadBrands() {
        HttpContent.HttpostResult httpresult = new HttpContent.HttpostResult() {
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
                    JSONObject jsoResult = new JSONObject(result);
                    int errCode = jsoResult.getInt("errorCode");//返回错误码
                    if (errCode == 0) {
                        brands = (ArrayList<BrandBean>) JSON.parseArray(jsoResult.getJSONArray("list").toString(), BrandBean.class);
                        // Records the position of the first brand for each letter. For zip codes
                        // A, A, B the result is {A: 0, B: 2} and the letter list [A, B]. Later
                        // duplicates of a letter are skipped, so the list is assumed grouped by
                        // letter.
                        int index = 0;
                        ArrayList<String> letterList = new ArrayList<String>();
                        for (BrandBean brandBean : brands) {
                            String firstLetter = brandBean.getZip_code();
                            if (!letterIndex.containsKey(firstLetter)) {
                                letterIndex.put(firstLetter, index);
                                letterList.add(firstLetter);
                            }
                            index++;
                        }
                        // The side bar shows only the letters present in the data, in the order
                        // they first appear.
                        mQuickSideBarView.setLetters(letterList);
                        brandAdapter.upDateItems(brands);
                    } else {
                        MyToast.showShort(mContext, jsoResult.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                cancel(result);
            }

        };
        HttpContent httpCon = new HttpContent(mContext, httpresult);
        String para = Parameters.getBrand();// 接口参数
        httpCon.postHttp(para);// 提交
    }

    protected void loadBrandTypes(int brandid, final String brandname) {
        HttpContent.HttpostResult httpresult = new HttpContent.HttpostResult() {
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
                    JSONObject jsoResult = new JSONObject(result);
                    int errCode = jsoResult.getInt("errorCode");//返回错误码
                    if (errCode == 0) {
                        // Final so the popup's item callback can look up names from this list.
                        final ArrayList<BrandTypeBean> types = (ArrayList<BrandTypeBean>) JSON.parseArray(jsoResult.getJSONArray("list").toString(), BrandTypeBean.class);
                        showBrandTypePopup(types, brandname);
                    } else {
                        MyToast.showShort(mContext, jsoResult.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                cancel(result);
            }

        };
        HttpContent httpCon = new HttpContent(mContext, httpresult);
        String para = Parameters.getBrandType(brandid);// 接口参数
        httpCon.postHttp(para);// 提交
    }

    /**
     * 选择车型弹窗
     */
    private void showBrandTypePopup(final ArrayList<BrandTypeBean> types, String brandname) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the popup itself supplies the size.
        View rowView = inflater.inflate(R.layout.dialog_car_brand, null);
        TextView tvClose = (TextView) rowView.findViewById(R.id.dialog_brand_dismiss);
        TextView tvBrand = (TextView) rowView.findViewById(R.id.dialog_brand_tv_name);
        RecyclerView recyType = (RecyclerView) rowView.findViewById(R.id.dialog_brand_recycler);
        tvBrand.setText(brandname);
        recyType.setLayoutManager(new LinearLayoutManager(mContext));
        final DiaBrandAda diaAdapter = new DiaBrandAda(mContext, types);
        recyType.setAdapter(diaAdapter);
        // The popup fills the window and is focusable.
        final PopupWindow popupWindow = new PopupWindow(rowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.brand_pop_anim_style);
        brandTypePopup = popupWindow;
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        diaAdapter.setOnClickItemListener(new DiaBrandAda.OnClickItemListener() {
            @Override
            public void onItemOnClick(int in, int brandid, int typeid) {
                Intent intent = new Intent(CarBrandAc.this, CarConfigAc.class);
                intent.putExtra("carBrandId", brandid);
                intent.putExtra("carTypeId", typeid);
                CommonUtils.cacheValue2 = typeid + "";
                // The name is looked up by the clicked position, so in must index this same types
                // list.
                CommonUtils.cacheValue5 = types.get(in).getName();
                startActivityForResult(intent, 0);
            }
        });
        popupWindow.setTouchable(true);
        // Returning false lets touches go through to the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // The popup is anchored just below the action bar bound by CarBrandAc$$ViewBinder.
        popupWindow.showAsDropDown(mActionBar, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0, from CarConfigAc, is handled. resultCode is not checked, so any non-null
        // data closes this screen.
        if (requestCode == 0) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("finish", "finish");
                // Result code 3 with "finish" passes completion on to whoever opened this screen.
                setResult(3, intent);
                if (brandTypePopup != null && brandTypePopup.isShowing()) {
                    brandTypePopup.dismiss();
                }
                finish();
            }
        }
    }

}
