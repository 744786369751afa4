/*
 * Shows goods categories as swipeable tabs, each page a ClassifyFrag for one category. onCreate
 * first tries the reply the caller handed over and asks the server only when that extra is empty
 * or yields no categories. Both paths end in showCategories, which rebuilds the category, fragment
 * and title lists together, so index i means the same category in each. That shared index ties the
 * tabs, the pager and the grid dialog: picking grid item i turns the pager to page i.
 */
package com.evmetro.activity.mallAcs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.ClassifyDialogAda;
import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.bean.ClassifyBean;
import com.lanlatix.fragment.mallFrags.ClassifyFrag;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类: one ClassifyFrag tab per goods category. The categories come from the mall home reply
 * passed in the extra "mallClassifyKey" (its "categoryList"); without it they are asked for with
 * classifyMall. The extra "typeClassify" is the index of the tab shown first. The button beside the
 * tabs opens all categories as a grid (ClassifyDialogAda) to jump to one.
 */
public class ClassifyAc extends SwipeBackActivity {

    private TabLayout mTab;
    private ViewPager mViewpager;
    private ImageView mImgMore;

    private ArrayList<ClassifyBean> classifyBeans = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    private Dialog classifyDialog;
    private ClassifyDialogAda dialogAda;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_classify);
        setTitle("商品分类");
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);

        mTab = (TabLayout) findViewById(R.id.ac_classify_tab);
        mViewpager = (ViewPager) findViewById(R.id.ac_classify_viewpager);
        mImgMore = (ImageView) findViewById(R.id.ac_classify_img_more);
        mImgMore.setOnClickListener(this);

        String classifyJson = getIntent().getStringExtra("mallClassifyKey");
        // Falls back to the server when the extra is missing or empty, is not JSON, or has an
        // absent or empty category list.
        if (TextUtils.isEmpty(classifyJson) || !showCategories(classifyJson)) {
            loadCategories();
        }
    }

    /**
     * Builds the tabs from a reply holding "categoryList". False when it holds none.
     */
    private boolean showCategories(String json) {
        List<ClassifyBean> list;
        try {
            JSONObject object = new JSONObject(json);
            // A missing key counts as no categories rather than as an error.
            if (!object.has("categoryList")) {
                return false;
            }
            list = JSON.parseArray(object.getJSONArray("categoryList").toString(), ClassifyBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // An empty list leaves any current tabs as they are and lets the caller fall back.
        if (list == null || list.isEmpty()) {
            return false;
        }
        // The three lists are rebuilt together in category order, so tab, page and grid positions
        // match.
        classifyBeans.clear();
        classifyBeans.addAll(list);
        fragments.clear();
        titles.clear();
        for (ClassifyBean bean : classifyBeans) {
            fragments.add(ClassifyFrag.instanceFrag(bean));
            titles.add(bean.getName());
        }
        TabViewpagerScanAdapter adapter = new TabViewpagerScanAdapter(getSupportFragmentManager(), fragments, titles, this);
        mViewpager.setAdapter(adapter);
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTab.setupWithViewPager(mViewpager);

        // Out-of-range start indexes fall back to the first tab; with 4 categories, both 4 and -1
        // open tab 0.
        int index = getIntent().getIntExtra("typeClassify", 0);
        if (index < 0 || index >= classifyBeans.size()) {
            index = 0;
        }
        // Passing false turns to the page without the scroll animation.
        mViewpager.setCurrentItem(index, false);
        return true;
    }

    private void loadCategories() {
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
                        // showCategories parses the same full reply again; a success reply without
                        // any category is reported as having none.
                        if (!showCategories(result)) {
                            MyToast.showShort(mContext, "暂无商品分类");
                        }
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.classifyMall());
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_classify_img_more:
                showClassifyDialog();
                break;
        }
    }

    /**
     * 全部分类: the tapped category's tab is shown.
     */
    private void showClassifyDialog() {
        // Before any category has loaded, there is nothing to pick.
        if (classifyBeans.isEmpty()) {
            return;
        }
        // Built once and reused; the grid adapter is given classifyBeans itself, the list that
        // showCategories refills in place.
        if (classifyDialog == null) {
            classifyDialog = new Dialog(mContext, R.style.MyDialog);
            RecyclerView recycler = new RecyclerView(mContext);
            // Four categories per row.
            recycler.setLayoutManager(new GridLayoutManager(mContext, 4));
            dialogAda = new ClassifyDialogAda(mContext, classifyBeans);
            dialogAda.setSelectClassifyInterface(new ClassifyDialogAda.SelectClassifyInterface() {
                @Override
                public void selectClassify(int which) {
                    // The grid index equals the page index, since both come from classifyBeans.
                    mViewpager.setCurrentItem(which);
                    classifyDialog.dismiss();
                }
            });
            recycler.setAdapter(dialogAda);
            classifyDialog.setContentView(recycler);
        }
        // Marks the tab on screen now, which may have changed by swiping since the dialog last
        // opened.
        dialogAda.setSelectItem(mViewpager.getCurrentItem());
        classifyDialog.show();
    }
}
