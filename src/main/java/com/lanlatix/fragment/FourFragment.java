/*
 * Builds the user's profile tab: it fills a data-bound layout with nickname, avatar, usage counts
 * and coin balance, shows badges for unread messages and invitation replies, and sends taps on its
 * items to other screens. onViewCreated finds the animated images and the verification views.
 * onActivityCreated then takes the binding, starts three asynchronous HTTP posts, registers this
 * class as the click listener and copies badge counts from the PointChange object, if one was
 * supplied. onResume re-reads device type and driver status on every return to the tab.
 * onActivityResult feeds results from the profile, message and binding screens back into the
 * badges and layout.
 */
package com.lanlatix.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.config.ConfigStore;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.PointChange;
import com.lanlatix.view.MyScrollView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.AboutEvmeTro;
import com.evmetro.activity.Advertisingprice;
import com.evmetro.activity.HaveBinding;
import com.evmetro.activity.LocationLines;
import com.evmetro.activity.MoneyDetal;
import com.evmetro.activity.More;
import com.evmetro.activity.MyMessage;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.PersonMessage;
import com.evmetro.activity.R;
import com.evmetro.activity.RecommendedAc;
import com.evmetro.activity.ReicveMessage;
import com.evmetro.activity.RelaName;
import com.evmetro.activity.binding.FourBinding;
import com.evmetro.activity.homeAcs.CircleSendNewAc;
import com.evmetro.activity.myInfo.FeedbackAc;
import com.evmetro.activity.myInfo.LoveCarAc;
import com.evmetro.activity.myInfo.MyInvitationAc;
import com.evmetro.activity.myInfo.ShareMoneyAc;
import com.utils.CommonUtils;
import com.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FourFragment extends BaseFragment<FourBinding> implements View.OnClickListener {
    /**
     * Value the message screen returns under "whether"; it is passed to PointChange, and 0 makes
     * onActivityResult hide the message badge.
     */
    int where;
    /**
     * Invitation reply count and unread message count that setPoint draws as badges; both start at
     * 0, which keeps the badges hidden.
     */
    int postReplyCnt = 0;
    int count;
    private ImageView mImageView, mNoBind;
    private TextView mSetting, mCertification;
    private ImageView mVerified;//认证
    /**
     * Last y reported by the scroll listener; onScroll compares each new y with it before
     * overwriting it.
     */
    private int ScrollViewY = 0;
    private double allcoins, keyongcoins, sendcoins = 0;
    private String imgShareUrl = "";
    Context mContext;
    FourBinding fourBinding;
    private String deviceType;
    private RelativeLayout mRelativeCircleSend;
    PointChange pointChange;
    TextView mMeney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View mF2View = inflater.inflate(R.layout.four, container, false);
        return mF2View;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImageView = (ImageView) view.findViewById(R.id.item_image_recommend);
        //已认证
        mVerified = (ImageView) view.findViewById(R.id.for_verified);
        mCertification = (TextView) view.findViewById(R.id.forCertification);
        //设置
        mSetting = (TextView) view.findViewById(R.id.forSetting);
        //未绑定
        mNoBind = (ImageView) view.findViewById(R.id.item_no_gif);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext stays null until this point; getmm relies on that to tell whether the fragment
        // has reached activity creation.
        mContext = getActivity();
        fourBinding = getBind();
        // The three requests answer asynchronously and write straight into the binding, so
        // fourBinding must already be set by the line above.
        getMyMessage();
        getMyConis();
        HeadImageNickName();
        fourBinding.personInfoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 lets onActivityResult refresh the nickname and avatar when the
                // profile screen reports an upload.
                startActivityForResult(new Intent(getActivity(), PersonMessage.class), 0);
            }
        });
        fourBinding.circleSendItem.setOnClickListener(this);
        fourBinding.coinsText.setOnClickListener(this);
        fourBinding.bindDeviceItem.setOnClickListener(this);
        fourBinding.certificationItem.setOnClickListener(this);
        fourBinding.aboutItem.setOnClickListener(this);
        fourBinding.assetsItem.setOnClickListener(this);
        fourBinding.advertisingItem.setOnClickListener(this);
        fourBinding.messageItem.setOnClickListener(this);
        fourBinding.invitationItem.setOnClickListener(this);
        fourBinding.receivedMessageItem.setOnClickListener(this);
        fourBinding.noDeviceLayout.setOnClickListener(this);
        fourBinding.locationItem.setOnClickListener(this);
        fourBinding.recommendItem.setOnClickListener(this);
        fourBinding.shareMoneyItem.setOnClickListener(this);
        fourBinding.feedbackItem.setOnClickListener(this);
        fourBinding.myCarItem.setOnClickListener(this);
        fourBinding.helpItem.setOnClickListener(this);
        fourBinding.settingItem.setOnClickListener(this);
        fourBinding.setRecommendDesc(ConfigStore.get("recommend_desc", 1));
        mVerified.setOnClickListener(this);
        mCertification.setOnClickListener(this);
        mSetting.setOnClickListener(this);

        mNoBind.setImageResource(R.drawable.nobanding_gif);
        mImageView.setImageResource(R.drawable.gif_forfragement);
        // These casts assume both resources are frame animations; any other drawable type would
        // throw ClassCastException here.
        AnimationDrawable ad = (AnimationDrawable) mImageView.getDrawable();
        AnimationDrawable adNoBind = (AnimationDrawable) mNoBind.getDrawable();
        ad.start();
        adNoBind.start();

        fourBinding.scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y) {
                // The background turns white only when two consecutive callbacks report the same
                // nonzero y, e.g. 120 then 120; 0 never matches either branch.
                if (y == ScrollViewY && ScrollViewY > 0) {
                    fourBinding.scrollView.setBackgroundColor(getResources().getColor(R.color.white));
                } else if (y == ScrollViewY && ScrollViewY < 0) {
                    fourBinding.scrollView.setBackgroundColor(getResources().getColor(R.color.white));
                }
                ScrollViewY = y;
            }

            @Override
            public void onScrollFinish(int x, int y, int oldx, int oldY) {
            }
        });
        // Counts are copied only if setMyNmbuer ran earlier; otherwise the values already in the
        // fields stay, which is 0 unless setCont set them.
        if (pointChange != null) {
            count = pointChange.getPointCount();
            postReplyCnt = pointChange.getPostReplyCnt();
        }
        setPoint();
        if (where == 0) {
            setPoint();
        }
        getShareMoney();

    }

    private void setPoint() {
        // Together the two checks mean strictly positive: 3 shows "3", while 0 or -1 hides the
        // badge.
        if (count != 0 && count >= 0) {
            fourBinding.messageCount.setVisibility(View.VISIBLE);
            fourBinding.messageCount.setText(count + "");
        } else {
            fourBinding.messageCount.setVisibility(View.GONE);
        }
        if (postReplyCnt != 0 && postReplyCnt >= 0) {
            fourBinding.invitationCount.setVisibility(View.VISIBLE);
            fourBinding.invitationCount.setText(postReplyCnt + "");
        } else {
            fourBinding.invitationCount.setVisibility(View.GONE);
        }
    }

    /**
     * Calls made before onActivityCreated assigns fourBinding are dropped entirely, counts
     * included, so early counts must come through PointChange.
     */
    public void setCont(int cont, int postReplyCnt) {
        if (fourBinding != null) {
            this.count = cont;
            this.postReplyCnt = postReplyCnt;
            setPoint();
        }
    }

    public void setAnimal() {
        // Null until onViewCreated runs, so calls before the view exists do nothing.
        if (mImageView != null) {
            mImageView.setImageResource(R.drawable.gif_forfragement);
            AnimationDrawable ad = (AnimationDrawable) mImageView.getDrawable();
            ad.start();
        }
    }

    public void setAnimalNoBind(){
        if (mNoBind != null) {
            mNoBind.setImageResource(R.drawable.nobanding_gif);
            AnimationDrawable adNoBind = (AnimationDrawable) mNoBind.getDrawable();
            adNoBind.start();
        }
    }

    public void getmm() {
        // Without this guard HttpContent would be built with a null context before
        // onActivityCreated.
        if (mContext != null) {
            getMyMessage();
        }
    }

    /**
     * Posts the user id and, when errorCode is 0, fills four binding fields, adding "次" to three
     * of them. Any other code leaves the old values, and parse errors are only printed.
     */
    public void getMyMessage() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String strResult) {
                try {
                    JSONObject j = new JSONObject(strResult);
                    if (j.getInt("errorCode") == 0) {
                        fourBinding.setOnlineTotals(j.getString("onlineTotals"));
                        fourBinding.setPointsNums(j.getString("pointsNums") + "次");
                        fourBinding.setScopeSendingNums(j.getString("scopeSendingNums") + "次");
                        fourBinding.setBroadcastNums(j.getString("broadcastNums") + "次");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onFailure(String strResult) {

            }
        };
        HttpContent msg = new HttpContent(mContext, result);
        msg.postHttp(Parameters.MyMessage(Params.getMessage(mContext).getUserId()));
    }

    /**
     * Only codes 0, 1 and 2 are handled; the 1006 used for the assets screen falls through and its
     * result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 0   个人信息返回
         * 1   我的消息返回  放回来显示消息条数
         */
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                try {
                    // getExtras() can return null even with non-null data; the resulting exception
                    // is swallowed and the header is not refreshed.
                    if (data != null && data.getExtras().getBoolean("upload")) {
                        HeadImageNickName();
                    }

                } catch (Exception e) {

                }
                break;
            case 1:
                try {
                    if (data != null) {
                        getMyMessage();
                        // Trace: the screen returns count 0 and whether 0, so the badge hides,
                        // PointChange is notified with the old where, then again with the new one.
                        count = data.getIntExtra("count", 0);
                        setPoint();
                        if (count == 0) {
                            pointChange.setPointChage(count, deviceType, where);
                        }
                        where = data.getIntExtra("whether", 0);
                        if (where == 0) {
                            pointChange.setPointChage(count, deviceType, where);
                            fourBinding.messageCount.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case 2:
                if (data != null) {
                    try {
                        // The binding screen returns the new device type; PointChange is told
                        // first, then the layout switches. If pointChange is null, the catch skips
                        // setType.
                        String type = data.getStringExtra("type");
                        pointChange.setPointChage(count, type, where);
                        setType(type);
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }

    /**
     * "0" means no bound device: the no-device prompt shows and the device, advertising and
     * location items hide. Any other value, null included, shows them. The else branch leaves
     * messageItem and aboutItem as they were.
     */
    private void setType(String type) {
        String type1 = type;
        if ("0".equals(type1)) {
            fourBinding.noDeviceLayout.setVisibility(View.VISIBLE);
            fourBinding.deviceLayout.setVisibility(View.GONE);
            fourBinding.messageItem.setVisibility(View.VISIBLE);
            fourBinding.aboutItem.setVisibility(View.VISIBLE);
            fourBinding.advertisingItem.setVisibility(View.GONE);
            fourBinding.locationItem.setVisibility(View.GONE);
        } else {
            fourBinding.deviceTitle.setText("我的路怒宝");
            fourBinding.deviceTitle.setTextColor(Color.parseColor("#181818"));
            fourBinding.noDeviceLayout.setVisibility(View.GONE);
            fourBinding.deviceLayout.setVisibility(View.VISIBLE);
            fourBinding.advertisingItem.setVisibility(View.VISIBLE);
            fourBinding.locationItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a binding made on another screen shows up as soon as the tab
        // returns.
        deviceType = Params.getMessage(mContext).getDeviceType();
        isVerified();
        setType(deviceType);
        getShareMoney();
    }

    /**
     * Falls back to the phone number when the nickname is null or empty; the avatar is loaded into
     * headImage either way.
     */
    private void HeadImageNickName() {
        if (Params.getMessage(getActivity()).getNickName() == null || "".equals(
            Params.getMessage(getActivity()).getNickName())) {
            fourBinding.setNickName(Params.getMessage(getActivity()).getPhoneNo());
        } else {
            fourBinding.setNickName(Params.getMessage(getActivity()).getNickName());
        }
        Params.setImageHead(getActivity(), fourBinding.headImage);
    }

    /**
     * Supplies the shared PointChange; it must be set before onActivityCreated for the initial
     * badge counts, and result codes 1 and 2 call into it.
     */
    public void setMyNmbuer(PointChange pointChange) {
        this.pointChange = pointChange;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yijian:
                startActivity(new Intent(mContext, FeedbackAc.class));
                break;
            case R.id.relachezhu:
                startActivityForResult(new Intent(getActivity(), HaveBinding.class), 2);
                break;
            case R.id.shareMoney:
                startActivity(new Intent(mContext, ShareMoneyAc.class));
                break;
            case R.id.forRecommend:
                // Without a bound device, a dialog offers binding instead; confirming opens the
                // binding screen with code 2, so setType runs on return.
                if ("0".equals(Params.getMessage(mContext).getDeviceType())) {
                    SureDialog sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                        @Override
                        public void setOnClick() {
                            startActivityForResult(new Intent(getActivity(), HaveBinding.class), 2);
                        }
                    });
                    // The dialog is shown before its texts are set, so the setters act on a dialog
                    // that is already showing.
                    sureDialog.show();
                    sureDialog.setCancel("再想想");
                    sureDialog.setTitle("你还没有绑定设备");
                    sureDialog.setContent("绑定设备邀请好友和好友一起领礼品");
                    sureDialog.setSure("马上绑定");
                    return;
                } else {
                    startActivity(new Intent(mContext, RecommendedAc.class));
                }
                break;
            case R.id.forSetting:
                startActivity(new Intent(getActivity(), More.class));
                break;
            case R.id.remessage:
                startActivity(new Intent(mContext, ReicveMessage.class));
                break;
            case R.id.circlesend:
                startActivity(new Intent(mContext, CircleSendNewAc.class));
                break;
            case R.id.relajijia:
                //没有绑定设备则提示绑定设备
                if ("0".equals(Params.getMessage(mContext).getDeviceType())) {
                    MyToast.showShort(mContext, "您还没有绑定的设备，请到个人中心绑定!");
                    return;
                }
                //如果是关联设备则不能进行广告操作
                if (Params.getMessage(mContext).getType().equals("0")) {
                    MyToast.showShort(mContext, "关联设备不能进行广告操作！");
                    return;
                }
                startActivity(new Intent(mContext, Advertisingprice.class));
                break;
            case R.id.reladingwei:
                //没有绑定设备则提示绑定设备
                if ("0".equals(Params.getMessage(mContext).getDeviceType())) {
                    MyToast.showShort(mContext, "您还没有绑定的设备，请到个人中心绑定!");
                    return;
                }
                startActivity(new Intent(getActivity(), LocationLines.class));
                break;
            case R.id.lin_nobingdinglunubao:
                startActivity(new Intent(mContext, HaveBinding.class));
                break;
            case R.id.for_mymasng:
                Intent mt = new Intent(mContext, MyMessage.class);
                // Sends the current count under "cont"; request code 1 routes the returned count
                // back into the badge.
                mt.putExtra("cont", count);
                startActivityForResult(mt, 1);
                break;
            case R.id.for_myinvitation:
                startActivity(new Intent(mContext, MyInvitationAc.class));
                // Only the view is hidden; postReplyCnt keeps its value, so a later setPoint or
                // setCont can show the badge again.
                fourBinding.invitationCount.setVisibility(View.GONE);
                break;
            case R.id.forMyCar:
                startActivity(new Intent(mContext, LoveCarAc.class));
                break;
            case R.id.about:
                Intent i = new Intent(mContext, AboutEvmeTro.class);
                startActivity(i);
                break;
            case R.id.relazichan:
                Intent money = new Intent(mContext, MoneyDetal.class);
                startActivityForResult(money, 1006);
                break;
            case R.id.forCertification:
                startActivity(new Intent(mContext, RelaName.class));

                break;
            case R.id.forMore:
                Intent urlMore = new Intent(mContext, PWebView.class);
                // The help page address is built by UrlUtils.h5Url from this relative path and
                // opened in the web view screen.
                urlMore.putExtra("url", UrlUtils.h5Url("/static/APP_HTML/user_help.html"));
                startActivity(urlMore);
                break;
            default:
                break;
        }
    }

    /**
     * 判断认证状态
     */
    private void isVerified() {
        // Status "0" or "2" hides the verified mark and leaves the certification entry as it is.
        // "1" shows the mark and hides the entry. Any other value, null included, hides both.
        String status = Params.getMessage(mContext).getDriverStatus();
        if ("0".equals(status) || "2".equals(status)) {
            mVerified.setVisibility(View.GONE);
        } else if ("1".equals(status)) {
            mVerified.setVisibility(View.VISIBLE);
            mCertification.setVisibility(View.GONE);
        } else {
            mVerified.setVisibility(View.GONE);
            mCertification.setVisibility(View.GONE);
        }
    }

    /**
     * On errorCode 0, coinsText first gets scopSendingCount and is then overwritten with the
     * formatted balance plus "车车币", so only the balance stays visible. A missing key throws before
     * later fields are read.
     */
    protected void getMyConis() {
        HttpContent.HttpostResult getAllConiResult = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    if (j.getInt("errorCode") == 0) {
                        String scopSendingCount = j.getString("scopSendingCount");
                        fourBinding.coinsText.setText(scopSendingCount);
                        allcoins = j.getDouble("balance");
                        fourBinding.coinsText.setText(CommonUtils.formatNumber(Params.DoubleToString(allcoins)) + "车车币");
                        // availableDeposit is stored in sendcoins only; the visible text shows the
                        // balance alone.
                        sendcoins = j.getDouble("availableDeposit");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onFailure(String strResult) {

            }
        };
        HttpContent getAllConis = new HttpContent(mContext, getAllConiResult);
        getAllConis.postHttp(Parameters.getAllConis(Params.getMessage(mContext).getUserId()));
    }

    /**
     * Runs from onActivityCreated and again on every onResume; on errorCode 0 it stores the
     * returned image address in imgShareUrl.
     */
    private void getShareMoney() {
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String collResult) {
                try {
                    JSONObject myobject = new JSONObject(collResult);
                    if (myobject.getInt("errorCode") == 0) {
                        imgShareUrl = myobject.getString("pullNewImg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onFailure(String strResult) {

            }
        };
        HttpContent msg = new HttpContent(mContext, result);
        msg.postHttp(Parameters.shareMoney());
    }

}
