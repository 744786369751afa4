/*
 * Bottom-sheet dialog with three grids: text colors, background colors and typefaces. The color
 * ids come in through the fragment arguments. Both color grids are built from that same array, so
 * a tapped position maps straight back to an entry of colorIds. Each tap is reported to the
 * optional SelectColorInterface. initViews builds the adapters, and setAllClick then attaches
 * listeners to them, so setAllClick must run after initViews.
 */
package com.lanlatix.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.lanlatix.adapter.screenAda.SelectColorAda;
import com.lanlatix.adapter.screenAda.SelectTypefaceAda;
import com.lanlatix.base.BaseDialogFrag;
import com.lanlatix.bean.ColorBean;
import com.lanlatix.bean.TypefaceBean;
import com.evmetro.activity.R;
import com.utils.FullyGridLayoutManager;

import java.util.ArrayList;

/**
 * 描述：选择颜色对话框
 */
public class SelectColorDialog extends BaseDialogFrag {
    @Bind(R.id.dialog_select_color_txt_recycler)
    RecyclerView mTxtRecycler;
    @Bind(R.id.dialog_select_color_bg_recycler)
    RecyclerView mBgRecycler;
    @Bind(R.id.dialog_select_typeface_recycler)
    RecyclerView mTypefaceRecycler;
    /**
     * Separate adapters over equal content, one per grid. They are created in initViews and used
     * in setAllClick.
     */
    private SelectColorAda mSelectColorAdapter;
    private SelectColorAda mBgColorAdapter;
    private SelectTypefaceAda mTypefaceAdapter;
    /**
     * Only held in this field, not in the arguments, so a dialog the framework recreates has no
     * listener. That is why every callback checks for null.
     */
    private SelectColorInterface selectColorInterface;
    /**
     * Read back from the arguments in initViews. Its order is the order of both color lists, which
     * lets a click position index into it.
     */
    private int[] colorIds;

    public void setSelectColorInterface(SelectColorInterface selectColorInterface) {
        this.selectColorInterface = selectColorInterface;
    }

    //显示对话框，在start中设置显示宽高和位置，使之出现在底部铺满全屏
    public static SelectColorDialog showDialog(AppCompatActivity activity, int[] colorIds, SelectColorInterface selectColorInterface) {
        SelectColorDialog dialog = new SelectColorDialog();
        dialog.setSelectColorInterface(selectColorInterface);
        Bundle bundle = new Bundle();
        bundle.putIntArray("colorIds", colorIds);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "SelectColorDialog");
        return dialog;
    }

    /**
     * 加载布局
     */
    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_select_color, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //去掉windows框架的默认背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;//底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽带填充
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度包裹
        window.setAttributes(params);
    }

    @Override
    protected void initViews(View view) {
        ArrayList<ColorBean> lists = new ArrayList<>();
        ArrayList<ColorBean> backgroundColorList = new ArrayList<>();
        ArrayList<TypefaceBean> typefaceBeanList = new ArrayList<>();

        // Nine columns per grid. For example, 18 color ids fill two rows of 9.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 9);
        mTxtRecycler.setLayoutManager(manager);
        colorIds = getArguments().getIntArray("colorIds");
        // Builds two separate ColorBean objects for every id, so the text and background adapters
        // never share an item object. Position i in either list holds colorIds[i].
        for (int i = 0, length = colorIds.length; i < length; i++) {
            ColorBean colorBean = new ColorBean();
            colorBean.setColorId(colorIds[i]);
            lists.add(colorBean);

            ColorBean colorBean2 = new ColorBean();
            colorBean2.setColorId(colorIds[i]);
            backgroundColorList.add(colorBean2);
        }
        mSelectColorAdapter = new SelectColorAda(mContext, lists);
        mTxtRecycler.setAdapter(mSelectColorAdapter);

        FullyGridLayoutManager bgFullyManager = new FullyGridLayoutManager(mContext, 9);
        mBgRecycler.setLayoutManager(bgFullyManager);
        mBgColorAdapter = new SelectColorAda(mContext, backgroundColorList);
        mBgRecycler.setAdapter(mBgColorAdapter);

        // Four fixed typeface entries. Their strings are handed back unchanged through
        // selectTypeface.
        typefaceBeanList.add(new TypefaceBean("宋"));
        typefaceBeanList.add(new TypefaceBean("黑"));
        typefaceBeanList.add(new TypefaceBean("粗"));
        typefaceBeanList.add(new TypefaceBean(""));
        FullyGridLayoutManager typefaceFullyGridLayoutManager = new FullyGridLayoutManager(mContext, 9);
        mTypefaceRecycler.setLayoutManager(typefaceFullyGridLayoutManager);
        mTypefaceAdapter = new SelectTypefaceAda(mContext, typefaceBeanList);
        mTypefaceRecycler.setAdapter(mTypefaceAdapter);
    }


    /**
     * Dereferences all three adapters, so it throws a NullPointerException if initViews has not
     * run yet.
     */
    @Override
    protected void setAllClick() {
        mSelectColorAdapter.setOnClickColorInterface(new SelectColorAda.OnClickColorInterface() {
            @Override
            public void selectColorClick(int position) {
                if (selectColorInterface != null) {
                    // The position is valid for colorIds because the adapter's list was built in
                    // the same order. Position 1, for example, reports colorIds[1], the second id
                    // passed to showDialog.
                    selectColorInterface.selectTxtColor(colorIds[position]);
                }
            }

            @Override
            public void fillColorClick(int position) {
                if (selectColorInterface != null) {
                    // Reports only that the fill item was tapped. No color or position is passed
                    // on.
                    selectColorInterface.fillTxt();
                }
            }
        });

        mBgColorAdapter.setOnClickColorInterface(new SelectColorAda.OnClickColorInterface() {
            @Override
            public void selectColorClick(int position) {
                if (selectColorInterface != null) {
                    // Same position-to-colorIds mapping as the text grid, reported as a background
                    // choice.
                    selectColorInterface.selectBgColor(colorIds[position]);
                }
            }

            @Override
            public void fillColorClick(int position) {
                if (selectColorInterface != null) {
                    selectColorInterface.fillBg();
                }
            }
        });

        mTypefaceAdapter.setOnClickColorInterface(new SelectTypefaceAda.OnClickColorInterface() {
            @Override
            public void selectColorClick(int position, String typeface) {
                // The typeface string comes from the adapter itself, so it is one of the four
                // labels added in initViews.
                if (selectColorInterface != null) {
                    selectColorInterface.selectTypeface(typeface);
                }
            }

            @Override
            public void fillColorClick(int position) {
                if (selectColorInterface != null) {
                    selectColorInterface.fillTypeface();
                }
            }
        });
    }

    @Override
    protected void process() {
    }

    @Override
    public void onClick(View v) {
    }

    //选择的接口
    public static interface SelectColorInterface {
        void selectTxtColor(int color);

        void fillTxt();

        void selectBgColor(int color);

        void fillBg();

        void selectTypeface(String selectTypeface);

        void fillTypeface();
    }
}
