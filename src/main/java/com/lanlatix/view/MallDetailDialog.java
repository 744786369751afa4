/*
 * A product spec picker dialog. The constructor takes the spec rows, product data and purchase
 * limits, and onCreate binds the views and hands that data to MyRecyclerMallSpaceColorsAdapter.
 * The adapter calls back with the price, stock and selected ids. Those callbacks fill kucun,
 * MallPrice and idandvalues, which the sure button checks before it passes the selection, quantity
 * and price to the listener set by setOnSumbitLisener. setLimit, setmStockTimes, setPrice and
 * getTitle need onCreate to have run first, because the adapter and text views are created there.
 * The constructor also builds the overlay layer that setAnim uses to move the product image toward
 * the cart icon.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.adapter.MyRecyclerMallSpaceColorsAdapter;
import com.lanlatix.bean.MallColorsModel;
import com.lanlatix.bean.MallDetailListModel;
import com.utils.DensityUtils;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 商品详情
 */
public class MallDetailDialog extends Dialog implements View.OnClickListener {
    ImageView mAnimage;
    ImageView MallImageView;
    ImageView MallImageView2;
    Context mcContext;
    //颜色
    List<MallColorsModel> list;
    /**
     * Spec rows shown by the adapter. The full constructor replaces this default list, and its
     * size decides whether the sure button checks for unchosen specs.
     */
    List<MallColorsModel> mListColors = new ArrayList<>();
    List<MallDetailListModel> MallList;
    RecyclerView mRecyclerViewColors;
    MyRecyclerMallSpaceColorsAdapter mMyRecyclerMallSpaceColorsAdapter;
    /**
     * Stock of the currently chosen spec, set by the adapter callback or by setPrice. It stays 0
     * until one of them runs, and at 0 the sure button shows the no-stock toast.
     */
    int kucun = 0;
    /**
     * Selection string built by setCanshu and passed to Onsure. It is empty until setCanshu runs.
     */
    String idandvalues = "";
    /**
     * Names of every spec row except the last, filled in the constructor and compared index by
     * index with getTitle() when sure is tapped.
     */
    String[] titlenames;
    setOnLisener msetOnLisener;
    String MallPrice;
    private TextView mTextprice;
    private TextView mTextmallnumber;
    private ViewGroup anim_mask_layout;
    TextView mTextSure;
    String imageurl;
    String goodsid;
    String ids;
    String buynumbers;
    /**
     * Stops Onsure from being sent twice: the first accepted tap clears it, and only setOn sets it
     * again.
     */
    boolean issure = true;
    private boolean isLimit = false;
    //Limit值
    private String limitNum = "1";
    private int mStockTimes = 1;
    private int AnimationDuration = 500;

    public MallDetailDialog(Context context) {
        super(context);
        this.mcContext = context;
    }

    public MallDetailDialog(Context context, int theme,
                            List<MallColorsModel> mListColors, List<MallDetailListModel> List,
                            String imageurl, String goodsid, String ids, String buynumbers,
                            boolean isLimit, String LimitNum,int stocktimes) {
        super(context, theme);
        this.mcContext = context;
        this.mListColors = mListColors;
        this.MallList = List;
        this.imageurl = imageurl;
        this.goodsid = goodsid;
        this.ids = ids;
        this.buynumbers = buynumbers;
        // getWindow() already exists after the Dialog constructor, so the overlay layer can be
        // attached to the decor view before show().
        anim_mask_layout = createAnimLayout();
        this.isLimit = isLimit;
        this.limitNum = LimitNum;
        mStockTimes = stocktimes;
        // mListColors must hold at least one entry. Its last row gets no name here, so one row
        // gives an empty titlenames. Example: rows 颜色, 尺码, 数量 give {颜色, 尺码}.
        titlenames = new String[mListColors.size() - 1];
        for (int i = 0; i < mListColors.size() - 1; i++) {
            titlenames[i] = mListColors.get(i).getName();
        }
    }

    public void setLimit(boolean Islimt) {
        this.isLimit = Islimt;
        // This throws if called before onCreate, because the adapter is created there; the same
        // holds for setmStockTimes.
        mMyRecyclerMallSpaceColorsAdapter.setLimit(isLimit);
    }

    public void setmStockTimes(int mStockTimes) {
        this.mStockTimes = mStockTimes;
        mMyRecyclerMallSpaceColorsAdapter.setmStockTimes(mStockTimes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppingcart);
        mAnimage = (ImageView) findViewById(R.id.mycart);
        ImageView close = (ImageView) findViewById(R.id.shopclose);
        mTextSure = (TextView) findViewById(R.id.sure);
        mTextSure.setOnClickListener(this);
        close.setOnClickListener(this);
        MallImageView = (ImageView) findViewById(R.id.img1);
        MallImageView2 = (ImageView) findViewById(R.id.img2);
        mRecyclerViewColors = (RecyclerView) findViewById(R.id.malllistview);
        mTextprice = (TextView) findViewById(R.id.pricec);
        mTextmallnumber = (TextView) findViewById(R.id.mallnumber);
        Glide.with(mcContext)
                .load(imageurl).into(MallImageView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewColors.setLayoutManager(layoutManager);
        mRecyclerViewColors.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives ids, buynumbers and the limit settings as they stand now. Later
        // changes reach it only through setLimit and setmStockTimes.
        mMyRecyclerMallSpaceColorsAdapter = new MyRecyclerMallSpaceColorsAdapter(mcContext, mListColors, MallList, ids, buynumbers, isLimit, limitNum,mStockTimes);
        mRecyclerViewColors.setAdapter(mMyRecyclerMallSpaceColorsAdapter);
        mMyRecyclerMallSpaceColorsAdapter.setOnLisener(new MyRecyclerMallSpaceColorsAdapter.OnNumersLisener() {
            @Override
            public void getNumbers(String prices, int kucuns) {
                // Price is shown formatted with 元 and stock with 件. kucun and MallPrice are kept
                // for the checks and the Onsure call in onClick.
                mTextprice.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(prices)) + "元");
                mTextmallnumber.setText(kucuns + "件");
                kucun = kucuns;
                MallPrice = prices;
            }

            @Override
            public void getIds(String[] ids, String[] values, String[] titles) {
                // Keeps idandvalues in step with each selection change the adapter reports.
                setCanshu(ids, values, titles);
            }
        });
        // Hides the status bar while this dialog's window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setPrice(String price, int kucuns) {
        // The adapter is updated first, so that it and kucun hold the same stock value before the
        // texts change.
        mMyRecyclerMallSpaceColorsAdapter.setKucun(kucuns);
        kucun = kucuns;
        MallPrice = price;
        mTextprice.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(price)) + "元");
        mTextmallnumber.setText(kucuns + "件");
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopclose:
                this.dismiss();
                break;
            //确定按钮
            case R.id.sure:
                // When ids is set, idandvalues is rebuilt from the adapter's selection at tap time
                // instead of relying on the last callback.
                if (ids!=null){
                    setCanshu(mMyRecyclerMallSpaceColorsAdapter.getID(), mMyRecyclerMallSpaceColorsAdapter.getValue(), mMyRecyclerMallSpaceColorsAdapter.getTitle());
                }
                // With a single spec row, titlenames is empty and this check adds nothing.
                // Otherwise each name that differs from the adapter's title at the same index is
                // added: names {颜色, 尺码} against titles {颜色, X} give 请选择尺码.
                if (mListColors.size() != 1) {
                    String[] strings = getTitle();
                    StringBuilder sb = new StringBuilder();
                    sb.append("请选择");
                    for (int i = 0; i < titlenames.length; i++) {
                        if (!titlenames[i].equals(strings[i])) {
                            sb.append(titlenames[i]);
                            sb.append(",");
                        }
                    }
                    // Drops the trailing comma. If anything was added, the prompt is more than
                    // 请选择, so it is shown as a toast and nothing is submitted.
                    if (sb.toString().endsWith(",")) {
                        sb.delete(sb.length() - 1, sb.length());
                    }
                    if (!sb.toString().equals("请选择")) {
                        MyToast.showShort(mcContext, sb.toString());
                        return;
                    }

                }
                // The stock checks run after the spec check. Zero stock stops here, and a quantity
                // above kucun, for example 5 against 3, stops at the next check.
                if (kucun == 0) {
                    MyToast.showShort(mcContext, "该规格的商品暂时没有库存!");
                    return;
                }
                if (mMyRecyclerMallSpaceColorsAdapter.getnumbers() > kucun) {
                    MyToast.showShort(mcContext, "该商品库存不足!");
                    return;
                }
                // msetOnLisener must be set through setOnSumbitLisener before this point. The
                // quantity is sent as a string, with the price last stored in MallPrice.
                if (issure) {
                    issure = false;
                    msetOnLisener.Onsure(idandvalues,
                            mMyRecyclerMallSpaceColorsAdapter.getnumbers() + "",
                            MallPrice);
                }
                break;
        }
    }

    public String[] getTitle() {
        return mMyRecyclerMallSpaceColorsAdapter.gettitleids();
    }

    public void setOn(boolean issu) {
        issure = issu;
    }

    /**
     * Joins parallel arrays into title:value pairs separated by ;, then @, then the ids separated
     * by #. Example: k {颜色, 尺码}, j {红, L}, i {3, 7} give 颜色:红;尺码:L@3#7. The loop length comes from
     * i, so j and k need at least as many entries, and empty arrays give just @.
     */
    public void setCanshu(String[] i, String[] j, String[] k) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sc = new StringBuilder();
        for (int index = 0; index < i.length; index++) {
            sb.append(k[index]);
            sb.append(":");
            sb.append(j[index]);
            sb.append(";");
            sc.append(i[index]);
            sc.append("#");
        }
        if (sb.toString().endsWith(";")) {
            sb.delete(sb.length() - 1, sb.length());
        }
        if (sc.toString().endsWith("#")) {
            sc.delete(sc.length() - 1, sc.length());
        }
        idandvalues = sb.toString() + "@" + sc.toString();
    }

    public interface setOnLisener {
        public void Onsure(String idandvalues, String numbers,
                           String mallprice);
    }

    public void setOnSumbitLisener(setOnLisener msetOnLisener) {
        this.msetOnLisener = msetOnLisener;
    }

    public void setstatrAnim() {

    }

    private void setAnim() {
        // The bitmap comes from FinalBitmap's cache for imageurl, while MallImageView was loaded
        // through Glide.
        MallImageView2.setImageBitmap(FinalBitmap.create(mcContext).getBitmapFromCache(imageurl));
        //设置动画时间
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1f, 0.01f, 1, 0.01f,
                Animation.RELATIVE_TO_SELF,
                -0.1f,
                Animation.RELATIVE_TO_SELF,
                0.0f);
        // Shrinks from full size to 1% on both axes, pivoting just left of the view's left edge
        // and at its top. fillAfter keeps the shrunken state.
        mScaleAnimation.setDuration(AnimationDuration);
        mScaleAnimation.setFillAfter(true);
        int[] loc = new int[2];
        // The window position is read before the view leaves its parent, because it becomes the
        // margins that place the view at the same spot in the overlay.
        MallImageView2.getLocationInWindow(loc);
        ViewGroup vg = (ViewGroup) MallImageView2.getParent();
        //在运动前移除
        vg.removeView(MallImageView2);
        //把view移到动画层
        View view = addViewToAnimLayout(anim_mask_layout, MallImageView2, loc);
        //商品移向ShopCar的距离
        int[] loc1 = new int[2];
        mAnimage.getLocationInWindow(loc1);
        loc1[0] = loc1[0] + DensityUtils.dip2px(mcContext, -10);
        // The x target is the cart's window x minus 10dp. The y target is the gap from the image's
        // top to the cart's, plus 10dp. Example: cart at y 900, image at y 400 and 10dp as 30px
        // give a 530px drop.
        loc1[1] = (loc1[1] - loc[1]) + DensityUtils.dip2px(mcContext, 10);
        //商品移向shopcar的动画
        TranslateAnimation m1 = new TranslateAnimation(
                0, loc1[0], 0, loc1[1]);
        m1.setDuration(AnimationDuration);

        //此处包含两个动画
        AnimationSet set = new AnimationSet(false);
        // The set does not keep its end state, and the false argument lets each child keep its own
        // interpolator.
        set.setFillAfter(false);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(m1);
        //开始动画
        view.startAnimation(set);
        // Only the translate has a listener. Both animations share AnimationDuration, so its end
        // marks the end of the set and dismisses the dialog.
        m1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MallDetailDialog.this.dismiss();
            }
        });
    }

    /**
     * 把动画添加到mAnimLayout
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        // The margins equal the given window coordinates, so the view reappears where it was
        // inside the full-size overlay. LinearLayout params are used because the overlay is a
        // LinearLayout.
        vg.addView(view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // A transparent LinearLayout that fills the window is added over the decor view's existing
        // children, so animated views can move across the whole dialog.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(mcContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(R.id.mycart);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }
}
