/*
 * Drives the home screen list. Position 0 is a header with the ad banner, a notice line, growth,
 * ranking and earnings figures and shortcut buttons. Every later position is a welfare tile
 * showing an icon and a name. Header figures come from a HomePageBean given through setHeaderData,
 * plus notifyStr and addMoney set separately, while tiles come from the inherited data list.
 * Banner clicks and tile clicks both go through jumpToTypeAc, which turns a numeric type code into
 * an activity launch, a binding prompt or a refresh event.
 */
package com.lanlatix.adapter.homeAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.event.RefreshEvent;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.HomePageBean;
import com.lanlatix.bean.WelfareBean;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.MyAdGallery;
import com.lanlatix.view.ShareMoneyDialog;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.HaveBinding;
import com.evmetro.activity.MoneyDetal;
import com.evmetro.activity.More;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;
import com.evmetro.activity.RecommendedAc;
import com.evmetro.activity.SendCircleActivity;
import com.evmetro.activity.homeAcs.CircleFirstStepAc;
import com.evmetro.activity.homeAcs.SendMessAc;
import com.evmetro.activity.homeAcs.SignInAc;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.mallAcs.MallListAc;
import com.evmetro.activity.myInfo.BindingAc;
import com.evmetro.activity.myInfo.MyGrowAc;
import com.evmetro.activity.myInfo.ShareMoneyAc;
import com.utils.CommonUtils;
import com.utils.DensityUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageAda extends BaseRecyclerAdapter<RecyclerView.ViewHolder, WelfareBean> {
    /**
     * View type of the single header row; getItemViewType gives it to position 0 and gives 1 to
     * every other row.
     */
    private final int TYPE_HEAD = 0;
    private String onlineTime = "--";
    private String notifyStr="";
    /**
     * Extra amount added on top of the server's today coins when the header earnings are shown.
     */
    private double addMoney = 0;
    /**
     * Source of the header figures and the banner list. While it is null, tile rows bind nothing
     * and the header skips its figures and banner.
     */
    private  HomePageBean homePageBean;
    public HomePageAda(Context context, List<WelfareBean> datas) {
        super(context, datas);
    }

    /**
     * Refreshes every row so the header earnings are recomputed with the new amount.
     */
    public void setAddMoney(double money){
        addMoney=money;
        notifyDataSetChanged();
    }
    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
        notifyDataSetChanged();
    }
    /**
     * Unlike setAddMoney, this and setNotify do not call notifyDataSetChanged, so the new values
     * show only once something else triggers a rebind.
     */
    public void setHeaderData(HomePageBean homePageBean) {
        this.homePageBean = homePageBean;
    }
    public void setNotify(String notifyStr){
        this.notifyStr=notifyStr;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_HEAD gets the tile layout, so only type 0 yields a
        // HeadViewHolder.
        if (viewType != TYPE_HEAD) {
            View view = mLayoutInflater.inflate(R.layout.ada_home_page, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }
        View head = mLayoutInflater.inflate(R.layout.ada_home_page_head, parent, false);
        HeadViewHolder headholder = new HeadViewHolder(head);
        return headholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_HEAD) {
            final WelfareBean welfareBean;
            // Tiles are left unbound until setHeaderData has supplied a bean.
            if (homePageBean == null) {
                return;
            }
            welfareBean = mDataList.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            Glide.with(mContext).load(welfareBean.getIcon()).into(viewHolder.mImg);
            viewHolder.mTvName.setText(welfareBean.getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tile's config is passed both as config and as url, so types 1 and 2 use
                    // it as an id and the default branch treats it as a web address.
                    jumpToTypeAc(welfareBean.getType()+"",welfareBean.getName(),welfareBean.getConfig(),welfareBean.getConfig());
                }
            });
        } else {
            HeadViewHolder headholder = (HeadViewHolder) holder;
            // Selecting the TextView is what lets a marquee-ellipsized text scroll, if the layout
            // sets marquee.
            headholder.mTvNotify.setSelected(true);
            headholder.mTvNotify.setText(notifyStr);
            // The cast means the adapter must be built with an Activity context; the frame's
            // height is then set from the screen with ratio 2.
            DensityUtils.setHeightByScreenRatio((Activity) mContext, headholder.mFrame, 2);
            //我的成长
            headholder.mLinearGrow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyGrowAc.class);
                    mContext.startActivity(intent);
                }
            });
            //我的收益
            headholder.mLinearEarning.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MoneyDetal.class);
                    mContext.startActivity(intent);
                }
            });
            //我的排名
            headholder.mLinearRank.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Guards the click because the header can be bound before a bean arrives. The
                    // ranking page address is the mall base prefix joined to the bean's ranking
                    // path.
                    if (homePageBean == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, PWebView.class);
                    intent.putExtra("url", lanlatixApplication.getMallDetail() + homePageBean.getPersonDataMap().getMonthRankingUrl());
                    mContext.startActivity(intent);
                }
            });
            //有什么想发的
            headholder.mTvSendMess.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SendMessAc.class);
                    mContext.startActivity(intent);
                }
            });
            headholder.mTvMuchSend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CircleFirstStepAc.class);
                    mContext.startActivity(intent);
                }
            });

            //是否绑定设备
            if (Params.getMessage(mContext).getDeviceType().equals("0")){
                // Device type "0" shows the unbound layout with its binding button and hides the
                // earnings block; any other value does the reverse.
                headholder.mRelativeNoBanding.setVisibility(View.VISIBLE);
                headholder.mRelativeEarnings.setVisibility(View.GONE);
            }else {
                headholder.mRelativeNoBanding.setVisibility(View.GONE);
                headholder.mRelativeEarnings.setVisibility(View.VISIBLE);
            }
            //去绑定
            headholder.mTvGoBinding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, BindingAc.class));
                }
            });
            //总成长石
            if (homePageBean != null) {
                headholder.mTvTotalGrow.setText(homePageBean.getPersonDataMap().getTotalGrowth());
                //本月排名
                headholder.mTvTodayOnline.setText(homePageBean.getPersonDataMap().getMonthRanking());
                double todayCoins = 0;
                // Today coins stay 0 when the server value is null or empty, and addMoney is then
                // not added either. Otherwise the parsed amount plus addMoney is formatted: for
                // example, "3.5" from the server plus an addMoney of 1.2 gives 4.7.
                if (homePageBean.getPersonDataMap().getTodayCoins()!=null&&!homePageBean.getPersonDataMap().getTodayCoins().equals("")){
                    todayCoins = Double.parseDouble(homePageBean.getPersonDataMap().getTodayCoins())+addMoney;
                }
                headholder.mTvTodayMoney.setText(CommonUtils.formatNumber(todayCoins + ""));
                headholder.gallery.requestFocus();
                // With an empty banner list the gallery is not started, though the click listener
                // below is still attached.
                int bannerSize = homePageBean.getIndexBannerMapList().size();
                if (bannerSize > 0) {
                    // 广告显示多少条
                    String[] imgbarry = new String[bannerSize];
                    // Only the image addresses go to the gallery. The gallery also gets 3000, the
                    // dot container, and the focused and normal dot drawables.
                    for (int i = 0; i < imgbarry.length; i++) {
                        imgbarry[i] = homePageBean.getIndexBannerMapList().get(i).getImg();
                    }
                    headholder.gallery.start(mContext, imgbarry, null, 3000, headholder.mPoint, R.drawable.dot_focused, R.drawable.dot_normal_guanggao, ImageView.ScaleType.FIT_XY);
                }
                //跳转
                MyAdGallery.MyOnItemClickListener itemClickListener = new MyAdGallery.MyOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Reads the banner list from the current bean at click time and passes the
                        // banner's url as both the config and the url argument.
                        jumpToTypeAc(homePageBean.getIndexBannerMapList().get(position).getType(),homePageBean.getIndexBannerMapList().get(position).getName(),
                                homePageBean.getIndexBannerMapList().get(position).getUrl(),homePageBean.getIndexBannerMapList().get(position).getUrl());
                    }
                };
                headholder.gallery.setMyOnItemClickListener(itemClickListener);
            }
        }
    }

    /**
     * Maps a type code to an action. 1 opens MallDetailsAc with config as goodsId, and 2 opens
     * MallListAc with name as title and config as categoryId. 3 opens RecommendedAc or a binding
     * prompt, 4 SignInAc, 5 SendCircleActivity, 6 More and 8 ShareMoneyAc. 7 posts a refresh
     * event, and anything else opens a web page. An empty type counts as 0 and falls to the web
     * branch, while a non-numeric type throws NumberFormatException from parseInt.
     */
    private void jumpToTypeAc(String type,String name,String config,String url) {
        Intent intent=null;
        int bannerType = 0;
        if (!type.equals("")) {
            bannerType = Integer.parseInt(type);
        }
        switch (bannerType) {
            case 1:
                intent = new Intent(mContext, MallDetailsAc.class);
                intent.putExtra("goodsId", config);
                break;
            case 2:
                intent = new Intent(mContext, MallListAc.class);
                intent.putExtra("title", name);
                intent.putExtra("categoryId", config);
                break;
            case 3:
                // Without a bound device (type "0") a SureDialog is shown instead and intent stays
                // null, so nothing starts here; its sure button opens HaveBinding. The dialog
                // texts are set after show().
                if ("0".equals(Params.getMessage(mContext).getDeviceType())) {
                    SureDialog sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                        @Override
                        public void setOnClick() {
                            mContext.startActivity(new Intent(mContext, HaveBinding.class));
                        }
                    });
                    sureDialog.show();
                    sureDialog.setCancel("再想想");
                    sureDialog.setTitle("你还没有绑定设备");
                    sureDialog.setContent("绑定设备邀请好友和好友一起领礼品");
                    sureDialog.setSure("马上绑定");
                } else {
                    intent = new Intent(mContext, RecommendedAc.class);
                }

                break;
            case 4:
                intent = new Intent(mContext, SignInAc.class);
                break;
            case 5:
                intent = new Intent(mContext, SendCircleActivity.class);
                break;
            case 6:
                intent = new Intent(mContext, More.class);
                break;
            case 7:
                // Launches nothing; it posts a RefreshEvent with needRefresh set on the default
                // EventBus for its subscribers.
                RefreshEvent event = new RefreshEvent();
                event.setNeedRefresh(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                break;
            case 8:
                intent = new Intent(mContext, ShareMoneyAc.class);
                break;
            default:
                intent = new Intent(mContext, PWebView.class);
                // Game pages are urls containing the mall base prefix followed by "game". They get
                // the user id and CommonUtils.buildSaltedPhoneHash appended as query parameters,
                // plus a "game" extra.
                if (url.contains(lanlatixApplication.getMallDetail() + "game")) {
                    //游戏链接拼接参数
                    String urlStr = url + "?id=" + Params.getMessage(mContext).getUserId() + "&abc=" + CommonUtils.buildSaltedPhoneHash(mContext);
                    intent.putExtra("game", "game");
                    intent.putExtra("url", urlStr);
                } else {
                    if (url.startsWith("http")) {
                        //非游戏，参数加在后面
                        String urlStr;
                        // A url that already holds "?" gets "&uid=" plus the user id; otherwise
                        // "?uid=" starts the query.
                        if (url.contains("?")) {
                            urlStr = url + "&uid=" + Params.getMessage(mContext).getUserId();
                        } else {
                            urlStr = url + "?uid=" + Params.getMessage(mContext).getUserId();
                        }
                        intent = new Intent(mContext, PWebView.class);
                        intent.putExtra("sharetite", name);
                        intent.putExtra("url", urlStr);
                    } else {
                        // A url not starting with "http" opens nothing, since the null intent is
                        // skipped below.
                        intent = null;
                    }
                }
                break;
        }
        // Only branches that built an intent start an activity. Type 3 without a bound device,
        // type 7 and non-http urls all end here with intent null.
        if (intent != null) {
            mContext.startActivity(intent);
        }

    }

    /**
     * Posts the share-money request and shows pullNewImg in a ShareMoneyDialog when errorCode is 0
     * and the image is non-empty. Each callback casts mContext to MainActivity to show or hide its
     * loading state, so this only works when the adapter's context is MainActivity. JSON parse
     * errors are printed and otherwise ignored.
     */
    private void getShareMoney() {
        HttpContent.HttpostResult result=new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }


            @Override
            public void onSuccess(String result) {
                ((MainActivity)mContext).cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        String shareImg = object.getString("pullNewImg");
                        if (!TextUtils.isEmpty(shareImg)) {
                            new ShareMoneyDialog(mContext, R.style.mmdialog,  "", "",shareImg,"").show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(String error) {
                ((MainActivity) mContext).cancel();
            }


            @Override
            public void onLoading() {
              ((MainActivity)mContext).loading();
            }
        };
        new HttpContent(mContext,result).postHttp(Parameters.shareMoney());
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; all other rows share type 1.
        if (position == 0) return TYPE_HEAD;
        return 1;
    }


    /**
     * Holds the header views, looked up once per inflated header and reused each time it is
     * rebound.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout mFrame;
        private MyAdGallery gallery;
        private LinearLayout mPoint;
        private LinearLayout mLinearGrow;
        private LinearLayout mLinearEarning;
        private LinearLayout mLinearRank;
        //有什么想发的
        private TextView mTvSendMess;
        private TextView mTvMuchSend;
        //去绑定
        private TextView mTvGoBinding;
        //总共成长值
        private TextView mTvTotalGrow;
        //本月排名
        private TextView mTvTodayOnline;
        //今日收益
        private TextView mTvTodayMoney;
        //通知
        private TextView mTvNotify;
        //已绑定设备布局
        private RelativeLayout mRelativeEarnings;
        //未绑定设备布局
        private RelativeLayout mRelativeNoBanding;

        public HeadViewHolder(View view) {
            super(view);
            mFrame = (FrameLayout) view.findViewById(R.id.ada_home_head_frame);
            gallery = (MyAdGallery) view.findViewById(R.id.ada_home_head_galley);
            mPoint = (LinearLayout) view.findViewById(R.id.ada_home_head_points);
            mLinearGrow = (LinearLayout) view.findViewById(R.id.ada_home_linear_grow);
            mLinearEarning = (LinearLayout) view.findViewById(R.id.ada_home_linear_earning);
            mLinearRank = (LinearLayout) view.findViewById(R.id.ada_home_linear_online);
            mTvSendMess = (TextView) view.findViewById(R.id.ada_home_send_mess);
            mTvMuchSend = (TextView) view.findViewById(R.id.ada_home_much_send);
            mTvGoBinding = (TextView) view.findViewById(R.id.ada_home_go_binding);
            mTvTotalGrow = (TextView) view.findViewById(R.id.ada_home_tv_total_grow);
            mTvTodayOnline = (TextView) view.findViewById(R.id.ada_home_tv_today_online);
            mTvTodayMoney = (TextView) view.findViewById(R.id.ada_home_tv_today_money);
            mTvNotify=(TextView) view.findViewById(R.id.ada_home_page_head_notify);
            mRelativeEarnings = (RelativeLayout) view.findViewById(R.id.ada_home_relative_earnings);
            mRelativeNoBanding = (RelativeLayout) view.findViewById(R.id.ada_home_relative_no_banding);
        }
    }


    /**
     * Holds one tile's icon and name views.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTvName;

        public ItemViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.ada_home_item_img);
            mTvName = (TextView) view.findViewById(R.id.ada_home_item_tv_name);
        }
    }
}
