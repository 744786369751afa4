/*
 * Screen for bulk messages. A radio group switches between child fragments through
 * FragCircleTabAdapter, and a lazily built popup menu opens related activities and web pages. Each
 * child is created with this fragment as its StatusCountInterface, through which getStatusCount
 * receives a JSON array of per-status counts and shows them as badges on the tabs.
 * onActivityResult closes the host activity after the send flow started from the popup returns
 * data.
 */
package com.lanlatix.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.callback.StatusCountInterface;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.fragment.circleFrags.CircleCancelFrag;
import com.lanlatix.fragment.circleFrags.CircleFinishFrag;
import com.lanlatix.fragment.circleFrags.CircleNowFrag;
import com.lanlatix.fragment.circleFrags.CircleWaitFrag;
import com.utils.DensityUtils;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;
import com.evmetro.activity.SimpleSendActivity;
import com.evmetro.activity.homeAcs.CircleFirstStepAc;
import com.evmetro.activity.myInfo.AdPlanAc;
import com.utils.UrlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class CircleMessFrag extends BaseFragment implements View.OnClickListener, StatusCountInterface {
    @ViewInject(R.id.frag_circle_mess_rg)
    RadioGroup mRg;
    @ViewInject(R.id.frag_circle_mess_bt_send)
    Button mBtGoSend;
    @ViewInject(R.id.frag_circle_mess_img_menu)
    LinearLayout mImgMenu;
    @ViewInject(R.id.frag_circle_mess_wait_count)
    TextView mTvWaitCount;
    @ViewInject(R.id.frag_circle_mess_finish_count)
    TextView mTvFinishCount;
    @ViewInject(R.id.frag_circle_mess_cancel_count)
    TextView mTvCancelCount;
    @ViewInject(R.id.frag_circle_mess_now_count)
    TextView mTvNowCount;
    @ViewInject(R.id.frag_circle_mess_audit_count)
    TextView mTvAuditCount;
    @ViewInject(R.id.frag_circle_mess_stop_count)
    TextView mTvStopCount;

    /**
     * List order is the order in which the children are handed, together with mRg, to
     * FragCircleTabAdapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragCircleTabAdapter tabAdapter;
    /**
     * Built on the first menu tap and reused afterwards.
     */
    private PopupWindow popWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frageLayout = inflater.inflate(R.layout.frag_circle_mess, container, false);
        setTitleBack(frageLayout, "群发消息");
        return frageLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before any click can happen. The popup code uses mContext for dp conversion and for
        // one of its intents.
        mContext = getContext();
        ((RadioButton) mRg.getChildAt(0)).setChecked(true);
        ((RadioButton) mRg.getChildAt(0)).setTextColor(getResources().getColor(R.color.tab_color_true));
        // Every child receives this fragment as its StatusCountInterface callback.
        fragments.add(CircleNowFrag.instanceFrag(this));
        fragments.add(CircleWaitFrag.instanceFrag(this));
        fragments.add(CircleFinishFrag.instanceFrag(this));
        fragments.add(CircleCancelFrag.instanceFrag(this));
        fragments.add(CircleCancelFrag.instanceFrag(this));
        fragments.add(CircleCancelFrag.instanceFrag(this));
        mImgMenu.setOnClickListener(this);
        mBtGoSend.setOnClickListener(this);
        // The adapter gets the activity, the child list, the container frame id and the radio
        // group all at once.
        tabAdapter = new FragCircleTabAdapter(getActivity(), fragments, R.id.frag_circle_mess_frame, mRg, false);
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragCircleTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches the two listeners registered in onViewCreated. Any other id is ignored.
        switch (view.getId()) {
            case R.id.frag_circle_mess_img_menu:

                initPopMenu();
                break;
            case R.id.frag_circle_mess_bt_send:
                startActivity(new Intent(getActivity(), SimpleSendActivity.class));

                break;

        }
    }

    //初始化pop菜单
    private void initPopMenu() {
        // The view, listeners and window are created only once. Every later call just shows the
        // same window again.
        if (popWindow == null) {
            View poView = LayoutInflater.from(getContext()).inflate(R.layout.pop_curllyhair, null);
            // The 160 dp width is converted to pixels for the current density. The height wraps
            // the inflated layout.
            popWindow = new PopupWindow(poView.getRootView(), DensityUtils.dip2px(mContext, 160), ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setOutsideTouchable(true);//触摸pop之外的位置，pop消息
            popWindow.setAnimationStyle(R.style.popwin_anim_style);
            popWindow.setFocusable(true);
            //换成背景你就会发现，有背景的情况下，pop之外的区域是不会被点中的
            ColorDrawable dw = new ColorDrawable(0x0000);

            // A zero ARGB value gives the popup a transparent background. PopupWindow relies on
            // having a background to dismiss itself on outside touches, yet nothing visible is
            // drawn.
            popWindow.setBackgroundDrawable(dw);
            LinearLayout tvSend = (LinearLayout) poView.findViewById(R.id.pop_curly_hair_tv_send);
            LinearLayout tvCirclePlan = (LinearLayout) poView.findViewById(R.id.pop_curly_hair_tv_circle_plan);
            LinearLayout tbPlan = (LinearLayout) poView.findViewById(R.id.pop_curly_hair_tv_plan);
            LinearLayout tbExplain = (LinearLayout) poView.findViewById(R.id.pop_curly_tv_explain);
//            初始化群发
            tvSend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CircleFirstStepAc.class);
                    // Request code 10 is the value onActivityResult checks to decide whether to
                    // finish the host activity.
                    startActivityForResult(intent, 10);
                    // Every menu item dismisses the popup after launching its target, so it is not
                    // left open over the new screen.
                    popWindow.dismiss();
                }
            });
            tvCirclePlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), AdPlanAc.class);
                    startActivity(intent);
                    popWindow.dismiss();
                }
            });
//            我的计划
            tbPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PWebView.class);
                    // This page's address is built from the application's mall base plus a
                    // relative path. The explain item below builds its address through UrlUtils
                    // instead.
                    intent.putExtra("url", lanlatixApplication.getMallDetail() + "static/APP_HTML/IncomeList.html");
                    startActivity(intent);
                    popWindow.dismiss();
                }
            });
            //  说明
            tbExplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(mContext, PWebView.class);
                    intent1.putExtra("url", UrlUtils.getFullUrl("/static/APP_HTML/send_help.html"));
                    startActivity(intent1);
                    popWindow.dismiss();
                }
            });
        }
        // The anchor view only supplies the window token. The popup sits 10 px from the right edge
        // and 68 dp below the top of the window.
        popWindow.showAtLocation(mImgMenu, Gravity.TOP | Gravity.RIGHT, 10, DensityUtils.dip2px(mContext, 68));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. Any result for request 10 that carries a non-null Intent finishes
        // the host activity.
        if (requestCode == 10) {
            if (data != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void getStatusCount(String result) {
        // Expects an array of objects, each with a "status" and a "count". For example,
        // [{"status":"0","count":3}] shows "3" on the wait badge and hides all the others.
        try {
            JSONArray array = new JSONArray(result);
            // Every badge is hidden first, so a status missing from this response does not keep a
            // count from an earlier call.
            mTvCancelCount.setVisibility(View.GONE);
            mTvFinishCount.setVisibility(View.GONE);
            mTvWaitCount.setVisibility(View.GONE);
            mTvNowCount.setVisibility(View.GONE);
            mTvAuditCount.setVisibility(View.GONE);
            mTvStopCount.setVisibility(View.GONE);
            if (array.length() > 0) {
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    // org.json's getString also accepts a numeric status, converting it to text
                    // before the comparisons below.
                    String status = object.getString("status");
                    int num = object.getInt("count");
                    // Statuses "0" to "5" each map to one badge. Any other status is skipped
                    // without error.
                    if (status.equals("0")) {
                        mTvWaitCount.setText("" + num);
                        mTvWaitCount.setVisibility(View.VISIBLE);
                    } else if (status.equals("1")) {
                        mTvFinishCount.setText("" + num);
                        mTvFinishCount.setVisibility(View.VISIBLE);
                    } else if (status.equals("2")) {
                        mTvCancelCount.setText("" + num);
                        mTvCancelCount.setVisibility(View.VISIBLE);
                        //取消
                    } else if (status.equals("3")) {
                        mTvNowCount.setText("" + num);
                        mTvNowCount.setVisibility(View.VISIBLE);
                        //进行中
                    } else if (status.equals("4")) {
                        mTvAuditCount.setText("" + num);
                        mTvAuditCount.setVisibility(View.VISIBLE);
                        //审核中
                    } else if (status.equals("5")) {
                        //休眠中
                        mTvStopCount.setText("" + num);
                        mTvStopCount.setVisibility(View.VISIBLE);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void changeallcoins(Intent intent) {
    }


    public void cancale(Intent intent) {
    }

    public void update(Intent intent) {
    }

    public void add(Intent intent) {
    }
}
