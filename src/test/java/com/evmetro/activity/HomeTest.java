/*
 * Robolectric tests that walk the Home tab's jobs (dashboard, city switch, grid entries, sign-in,
 * growth, sharing, referral, guide and migration prompts) the way a user reaches them. Each test
 * logs in through Backend, builds MainActivity from the returned intent, waits on Backend.await
 * until asynchronous data shows, taps through tap(), and then checks the activity intent queued
 * next, the dialog shown or the text on screen. The static helpers are shared by every test, and
 * tap() must be used for clicks because it resets the global Params.lastClickTime. Tests that
 * change global state (system properties, the application region) put it back before they end.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.homeAcs.SignInAc;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.mallAcs.MallListAc;
import com.evmetro.activity.myInfo.BindingAc;
import com.evmetro.activity.myInfo.GrowDetailAc;
import com.evmetro.activity.myInfo.MyGrowAc;
import com.evmetro.activity.myInfo.ShareMoneyAc;
import com.evmetro.activity.myInfo.ShareSuccessAc;
import com.evmetro.activity.myInfo.ShareWaitAc;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.fragment.HomePageFrag;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.FaceDialog;
import com.lanlatix.view.ImgTipDialog;
import com.lanlatix.view.ShareDialog;
import com.lanlatix.view.ShareMoneyDialog;
import com.lanlatix.view.SureDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Jobs B (home and rewards), each from where the app reaches it, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs after every test so screens opened by one test are handed to Screens.closeAll rather
     * than left for the next test.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Logs a new user in and opens the Home tab of the main screen. */
    static MainActivity home(String phone) {
        // Every account is logged in with the same password; the intent Backend.logIn returns is
        // what the main screen is started from.
        return home(Backend.logIn(phone, "secret1"));
    }

    /** Opens the main screen from the login's intent: the Home tab shows first. */
    static MainActivity home(Intent start) {
        // setup() drives the activity through create, start and resume, so the check that follows
        // sees the first tab chosen after launch.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.pbutton2)).isChecked());
        // Completes once the total-growth text is non-empty, the sign that the home data reply has
        // been bound; the null check covers the fragment's view not being inflated yet.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView grow = (TextView) main.findViewById(R.id.ada_home_tv_total_grow);
                return grow != null && grow.getText().length() > 0;
            }
        });
        return main;
    }

    /** Logs a new user in, binds a screen to the account and opens Home, which shows the earnings row once the start has read the device. */
    static MainActivity homeWithDevice(String phone) {
        // The login intent is kept and the main screen is only built after binding, so its first
        // start already sees the device.
        Intent start = Backend.logIn(phone, "secret1");
        BindingAc bind = open(BindingAc.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BindingAc.class));
        // The phone's last five digits keep device number and plate unique per test: 13900020004
        // gives "20004", device "88002000020004" and plate "渝B20004".
        String last = phone.substring(phone.length() - 5);
        // The server must know the device number before the form submits it, or the binding would
        // be refused.
        Backend.server().newDevice("880020000" + last);
        ((TextView) find(bind, R.id.ac_binding_et_dev)).setText("880020000" + last);
        ((TextView) find(bind, R.id.ac_binding_et_plate)).setText("渝B" + last);
        tap(find(bind, R.id.ac_binding_bt_sure));
        // Waits until the binding screen closes itself after the request succeeds; building the
        // main screen earlier would read an account with no device.
        Backend.await(bind::isFinishing);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        final MainActivity main = controller.get();
        // Waits for the stored user message to report device type "1", which the main screen's
        // start fills in once it has read the device.
        Backend.await(() -> "1".equals(Params.getMessage(main).getDeviceType()));
        // A Home load that ran before the device type arrived would lack the online row, so a
        // pause and resume makes it load again.
        controller.pause().resume(); // the user comes back to Home
        Backend.await(() -> main.findViewById(R.id.ada_home_linear_online) != null && main.findViewById(R.id.ada_home_linear_online).isShown()
                && ((TextView) main.findViewById(R.id.ada_home_tv_total_grow)).getText().length() > 0); // the rank row reads the home data
        // Drops intents queued during login, binding and loading, so a caller's next() sees only
        // what its own taps start.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** A user's tap, after a pause: the screens drop a tap that follows the last one within Params.DELAY. */
    static void tap(View view) {
        // With the last click time reset to 0 the gap since the previous tap always exceeds the
        // delay, so this tap is never dropped; a false result from Screens.click fails the test.
        Params.lastClickTime = 0;
        assertTrue(Screens.click(view));
    }

    /**
     * The cast is unchecked: the caller's declared type sets T, and a wrong type surfaces as a
     * ClassCastException at the call site, while a missing id fails here.
     */
    static <T extends View> T find(Activity activity, int id) {
        @SuppressWarnings("unchecked")
        T view = (T) activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    /** Lays a list out tall enough for all its rows and returns the row showing text. */
    static View row(RecyclerView list, String text) {
        // The list can rebind between the wait's last check and this lookup, so the search
        // repeats; when that second look misses, row calls itself and waits again.
        Backend.await(() -> laidOutRow(list, text) != null); // the list may still be reloading
        View found = laidOutRow(list, text); // once more: the last idle may have rebound the rows
        return found != null ? found : row(list, text);
    }

    private static View laidOutRow(RecyclerView list, String text) {
        // An exact 1080 by 20000 size makes the RecyclerView attach as many rows as fit in 20000
        // pixels instead of one screen's worth, so off-screen entries become children that can be
        // searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Only attached children are scanned; an adapter item laid out beyond the 20000-pixel
        // height is never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView (buttons included) whose whole text equals the string; a
     * partial match does not count.
     */
    static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String next(Activity activity) {
        // Each call removes one intent from the queue; null means nothing was started, which tests
        // use to assert that a tap opened no screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The activity is built on its own, not from the caller, so any result it sets must be
        // handed back by hand, as the city test does.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void awaitText(final Activity activity, final int id, final String want) {
        // Compares the whole text each time the wait checks, so the wait ends only on an exact
        // match.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return want.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    @Test
    public void b1DashboardAndSwitchCity() throws Exception {
        // located in Beijing while the chosen city is still 重庆
        System.setProperty("stub.location.lat", "39.915");
        // These properties give the position the app reads; they are cleared in the finally block
        // so later tests get the default location even when an assertion fails.
        System.setProperty("stub.location.lng", "116.404");
        System.setProperty("stub.location.province", "北京市");
        System.setProperty("stub.location.city", "北京市");
        System.setProperty("stub.location.district", "东城区");
        MainActivity main;
        try {
            main = home("13900020001");
            // The location is read during this load, so the properties stay set until the switch
            // prompt has appeared.
            Backend.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() instanceof SureDialog;
                }
            });
        } finally {
            for (String k : new String[] {"lat", "lng", "province", "city", "district"}) {
                System.clearProperty("stub.location." + k);
            }
        }
        // A new account starts with growth "0" and today's money "0.0"; the online figure is only
        // required to be digits.
        assertEquals("0", text(main, R.id.ada_home_tv_total_grow));
        assertEquals("0.0", text(main, R.id.ada_home_tv_today_money));
        assertTrue(text(main, R.id.ada_home_tv_today_online).matches("\\d+"));
        String notices = text(main, R.id.ada_home_page_head_notify);
        // The notices are joined with spaces, so the first is matched as a prefix and the later
        // one as a space-led fragment.
        assertTrue(notices, notices.startsWith("欢迎使用车载屏服务 ") && notices.contains(" 商城新品上架"));
        // The label keeps the chosen city until the user agrees to switch.
        assertEquals("重庆", text(main, R.id.frag_home_tv_loc));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(contains(prompt.getWindow().getDecorView(), "当前定位在北京,是否切换城市"));
        Screens.show(main, "home-dashboard");

        // Cleared before the tap so the next for-result intent is the one the confirm button
        // starts.
        shadowOf(main).clearNextStartedActivities();
        tap(prompt.findViewById(R.id.btn_myinfo_sure));
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectAddressAc.class.getName(), forResult.intent.getComponent().getClassName());
        final SelectAddressAc select = open(SelectAddressAc.class, forResult.intent);
        final RecyclerView cities = find(select, R.id.ac_address_recycler);
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cities.getAdapter().getItemCount() > 1;
            }
        });
        tap(row(cities, "北京"));
        assertTrue(select.isFinishing());
        // Robolectric does not carry results between separately built activities, so the
        // selector's result code and intent are passed into the main screen by hand.
        shadowOf(main).receiveResult(forResult.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("北京", text(main, R.id.frag_home_tv_loc));
        assertEquals("110000", lanlatixApplication.getRegion()[0]);
        // The region is global application state; it is set back here so later tests start in 重庆
        // again.
        lanlatixApplication.setRegion("950000", "重庆");
    }

    @Test
    public void b3SignInThenGoSpend() throws Exception {
        MainActivity main = home("13900020003");
        tap(row((RecyclerView) find(main, R.id.frag_home_recycler), "每日签到"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInAc.class.getName(), intent.getComponent().getClassName());
        SignInAc sign = open(SignInAc.class, intent);
        // Before signing the day count is "0"; the tap turns the button into the reward text and
        // the count into "1".
        awaitText(sign, R.id.ac_sign_day, "0");
        tap(find(sign, R.id.ac_sign_tv_sign));
        awaitText(sign, R.id.ac_sign_tv_sign, "5车车币");
        assertEquals("1", text(sign, R.id.ac_sign_day));
        Screens.show(sign, "home-sign-in");

        // signed today: a second visit shows the red packet and a tap asks nothing more
        SignInAc again = open(SignInAc.class, intent);
        awaitText(again, R.id.ac_sign_tv_sign, "5车车币");
        assertEquals("1", text(again, R.id.ac_sign_day));
        tap(find(again, R.id.ac_sign_tv_sign));
        // Lets any reply posted by the tap run, so an unchanged text shows that the tap did not
        // sign again.
        ShadowLooper.idleMainLooper();
        assertEquals("5车车币", text(again, R.id.ac_sign_tv_sign));
        // Asks the server directly: a keepDays of 1 proves the second tap added no day.
        assertEquals(1, Backend.call(again, Parameters.getSignDetail()).getInt("keepDays"));

        // "go spend" closes the page and brings the main screen to the mall tab
        tap(find(again, R.id.ac_sign_consume));
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
        // The main screen built earlier is still alive, so its tab change can be checked after the
        // sign-in page closes.
        assertTrue(((RadioButton) find(main, R.id.pbutton1)).isChecked());
    }

    @Test
    public void b2EntriesOpenByTheirType() throws Exception {
        final MainActivity main = home("13900020002");
        // Intents queued while Home loaded would otherwise be read as the ones started by the
        // first tap.
        shadowOf(main).clearNextStartedActivities();
        RecyclerView grid = find(main, R.id.frag_home_recycler);
        // The user id is needed to build the expected web and game links below.
        String uid = Params.getMessage(main).getUserId();

        tap(row(grid, "方向盘套"));
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(MallDetailsAc.class.getName(), goods.getComponent().getClassName());
        // Goods and category entries pass the server's ids as extras, so the detail and list
        // screens know what to load.
        assertEquals("11", goods.getStringExtra("goodsId"));
        tap(row(grid, "汽车用品"));
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(MallListAc.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("categoryId"));
        assertEquals("汽车用品", category.getStringExtra("title"));
        tap(row(grid, "每日签到"));
        // next() consumes one intent per call, so each entry is checked against the screen its own
        // tap started.
        assertEquals(SignInAc.class.getName(), next(main));
        tap(row(grid, "圈播广告"));
        assertEquals(SendCircleActivity.class.getName(), next(main));
        tap(row(grid, "车屏设置"));
        assertEquals(More.class.getName(), next(main));
        tap(row(grid, "分享赚钱"));
        assertEquals(ShareMoneyAc.class.getName(), next(main));

        // a web entry gets the user's id; a game link gets the id and the phone hash and is marked as a game
        tap(row(grid, "使用帮助"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(PWebView.class.getName(), web.getComponent().getClassName());
        // The link is the server base plus the page path and "?uid=" with the user id; for uid "7"
        // it ends "user_help.html?uid=7".
        assertEquals(Backend.server().url() + "static/APP_HTML/user_help.html?uid=" + uid, web.getStringExtra("url"));
        assertEquals("使用帮助", web.getStringExtra("sharetite"));
        tap(row(grid, "小游戏"));
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals("game", game.getStringExtra("game"));
        // Only the prefix is compared; the value after "abc=" is not checked.
        assertTrue(game.getStringExtra("url"), game.getStringExtra("url").startsWith(Backend.server().url() + "game/index.html?id=" + uid + "&abc="));

        // referral needs a bound device: without one only the binding prompt shows
        tap(row(grid, "推荐有礼"));
        assertEquals(null, next(main));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof SureDialog);
        assertTrue(contains(prompt.getWindow().getDecorView(), "你还没有绑定设备"));
        // The prompt is closed before the next tap.
        prompt.dismiss();

        // the community entry switches the main screen to the Discover tab
        tap(row(grid, "社区"));
        assertTrue(((RadioButton) find(main, R.id.pbutton3)).isChecked());
    }

    @Test
    public void b4MonthlyRankingPage() throws Exception {
        MainActivity main = homeWithDevice("13900020004");
        // located in the chosen city (重庆): that city's own notice replaces the general ones
        Backend.await(() -> "本省车辆请遵守限行规定".equals(text(main, R.id.ada_home_page_head_notify)));
        shadowOf(main).clearNextStartedActivities();
        tap(find(main, R.id.ada_home_linear_online));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals(Backend.server().url() + "static/APP_HTML/ranking.html", intent.getStringExtra("url"));
        PWebView page = open(PWebView.class, intent);
        // The last loaded URL shows the web view really loaded the link it was started with.
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) find(page, R.id.mywebview)).getLastLoadedUrl());
    }

    @Test
    public void b5GrowthTasksClaimAndHistory() throws Exception {
        MainActivity main = homeWithDevice("13900020005");
        shadowOf(main).clearNextStartedActivities();
        tap(find(main, R.id.ada_home_linear_grow));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyGrowAc.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the screen can be paused and resumed to re-read growth after
        // the server changes.
        ActivityController<MyGrowAc> controller = Robolectric.buildActivity(MyGrowAc.class, intent).setup();
        MyGrowAc grow = controller.get();
        awaitText(grow, R.id.ac_my_grow_tv_all, "总成长值0");
        assertEquals("完善资料", text(grow, R.id.ac_my_grow_tv_complete_data));
        assertEquals("+0", text(grow, R.id.ac_my_grow_tv_month));

        // tasks not done yet lead to where they are done, nothing is claimed
        tap(find(grow, R.id.ac_my_grow_bt_complete));
        assertEquals(PersonMessage.class.getName(), next(grow));
        tap(find(grow, R.id.ac_my_grow_bt_certify));
        assertEquals(com.evmetro.activity.myInfo.LoveCarAc.class.getName(), next(grow));

        // the profile completed (avatar, birthday, interests), the task can be claimed on return
        String uid = Params.getMessage(main).getUserId();
        // Each update is sent straight to the server; errorCode 0 means it was accepted.
        assertEquals(0, Backend.call(grow, Parameters.UpdatePhoto(uid, "static/img/me.png")).getInt("errorCode"));
        assertEquals(0, Backend.call(grow, Parameters.updateUserInfo("4", "1990-01-01", uid)).getInt("errorCode"));
        assertEquals(0, Backend.call(grow, Parameters.updateUserInfo("5", "1,2", uid)).getInt("errorCode"));
        // A resume reloads the task state, so the button now offers a claim.
        controller.pause().resume();
        awaitText(grow, R.id.ac_my_grow_bt_complete, "领取");
        tap(find(grow, R.id.ac_my_grow_bt_complete));
        awaitText(grow, R.id.ac_my_grow_bt_complete, "已领取");
        assertEquals("领取成功~", ShadowToast.getTextOfLatestToast());
        // A second resume reloads the totals: the claim adds 20, so the total reads "总成长值20" and
        // the month "+20".
        controller.pause().resume();
        awaitText(grow, R.id.ac_my_grow_tv_all, "总成长值20");
        assertEquals("+20", text(grow, R.id.ac_my_grow_tv_month));
        Screens.show(grow, "home-grow");

        tap(find(grow, R.id.ac_my_grow_relative_detail));
        final GrowDetailAc detail = open(GrowDetailAc.class, shadowOf(grow).getNextStartedActivity());
        // The pull-to-load view wraps the real RecyclerView, whose rows are what row() lays out.
        final RecyclerView list = ((PullLoadAllRecyclerView) find(detail, R.id.ac_grow_detail_recycler)).getmRecyclerView();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // History is grouped by day; today's group is found by its yyyy-MM-dd heading, formatted
        // with the default time zone.
        View day = row(list, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        // Each day row holds its own list, so the task name is looked up in that nested list.
        assertTrue(contains(row((RecyclerView) day.findViewById(R.id.ada_grow_detail_recycler), "完善资料"), "完善资料"));
    }

    @Test
    public void b6ShareToEarn() throws Exception {
        MainActivity main = home("13900020006");
        shadowOf(main).clearNextStartedActivities();
        tap(row((RecyclerView) find(main, R.id.frag_home_recycler), "分享赚钱"));
        Intent toShare = shadowOf(main).getNextStartedActivity();
        ShareMoneyAc share = open(ShareMoneyAc.class, toShare);
        awaitText(share, R.id.success_person_tv, "0");
        // Non-breaking spaces are removed before comparing, so "100" matches however they space
        // the digits.
        assertEquals("100", text(share, R.id.ac_share_letter_tv).replace("\u00A0", ""));
        assertEquals("0", text(share, R.id.wait_person_tv));

        tap(find(share, R.id.ac_share_go));
        // The share dialog appears after a reply, not at the tap, so the test waits for it.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ShareMoneyDialog;
            }
        });
        ShadowDialog.getLatestDialog().dismiss();

        tap(find(share, R.id.ac_share_regular));
        Intent rules = shadowOf(share).getNextStartedActivity();
        assertEquals(PWebView.class.getName(), rules.getComponent().getClassName());
        assertEquals(Backend.server().url() + "static/ShareLive/rule.html", rules.getStringExtra("url"));
        tap(find(share, R.id.ll_share_success));
        assertEquals(ShareSuccessAc.class.getName(), next(share));
        tap(find(share, R.id.ll_share_wait));
        assertEquals(ShareWaitAc.class.getName(), next(share));

        // two friends come through my poster: one signs up, one binds a device
        Backend.server().referral("13900020006", "13900020161", null);
        Backend.server().referral("13900020006", "13900020162", "88002000600001");
        // A fresh screen from the same intent re-reads the counts: the bound friend counts as a
        // success and the other as waiting, one each.
        ShareMoneyAc again = open(ShareMoneyAc.class, toShare);
        awaitText(again, R.id.success_person_tv, "1");
        assertEquals("1", text(again, R.id.wait_person_tv));
        ShareSuccessAc bound = open(ShareSuccessAc.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShareSuccessAc.class));
        // The success list must name the friend who bound a device.
        Backend.await(() -> contains(bound.getWindow().getDecorView(), "13900020162"));
    }

    @Test
    public void b7ReferFriends() throws Exception {
        MainActivity main = homeWithDevice("13900020007");
        // The referral is made before the page opens, so its count reads "1" on first load.
        Backend.server().referral("13900020007", "13900020171", "88002000700001");
        tap(row((RecyclerView) find(main, R.id.frag_home_recycler), "推荐有礼"));
        RecommendedAc refer = open(RecommendedAc.class, shadowOf(main).getNextStartedActivity());
        awaitText(refer, R.id.recommend_text, "1");
        Screens.show(refer, "home-refer");

        tap(find(refer, R.id.recommend_face));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof FaceDialog);
        // The invitation dialog is recognised by its text, then closed so the share dialog becomes
        // the latest.
        assertTrue(contains(qr.getWindow().getDecorView(), "邀请好友绑定设备得奖励"));
        qr.dismiss();
        tap(find(refer, R.id.recommend_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        tap(find(refer, R.id.Invitation_list));
        Intent friends = shadowOf(refer).getNextStartedActivity();
        assertEquals(PWebView.class.getName(), friends.getComponent().getClassName());
        assertEquals(Backend.server().url() + "static/ShareLive/friends.html", friends.getStringExtra("url"));
    }

    @Test
    public void b8GuideTipsForNewUserOnce() throws Exception {
        MainActivity main = home("13900020008");
        // home() has already loaded Home, which queued the guide with user type 0 for a new
        // account.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideTipAc.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("userType", -1));
        GuideTipAc guide = open(GuideTipAc.class, intent);
        // The first tap moves on inside the guide without closing it; the second closes it and
        // shows the login growth toast.
        tap(find(guide, R.id.ac_guide_img));
        assertTrue(!guide.isFinishing());
        tap(find(guide, R.id.ac_guide_img));
        assertTrue(guide.isFinishing());
        assertEquals("登录成功，成长值+1", ShadowToast.getTextOfLatestToast());

        // the next load of Home shows no guide again
        shadowOf(main).clearNextStartedActivities();
        // Refreshing the Home fragment directly repeats the load that could start the guide again.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFrag) {
                ((HomePageFrag) f).onRefresh();
            }
        }
        // Lets delayed work from the refresh run for 500 milliseconds of looper time.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The condition already holds, so this wait ends at its first check.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        // Nothing started: the guide is shown only on the first load.
        assertEquals(null, next(main));
    }

    @Test
    public void b8DataMigrationPromptForAnOldAccount() throws Exception {
        // 13900020009 had an account in the old system (server seed "legacy")
        MainActivity main = home("13900020009");
        // The prompt shows after a delay, so the looper is advanced two seconds before looking for
        // it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ImgTipDialog);
        tap(prompt.findViewById(R.id.dialog_img_tip_sure));
        assertTrue(!prompt.isShowing());
        // the old coins arrive and Home reloads with them
        awaitText(main, R.id.ada_home_tv_today_money, "30.000");

        // migrated: the next load asks no more
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFrag) {
                ((HomePageFrag) f).onRefresh();
            }
        }
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
        // Three more seconds let any delayed prompt from the refresh appear.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Any ImgTipDialog shown must be the first prompt, so a second migration prompt fails the
        // test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(!(shown instanceof ImgTipDialog) || shown == prompt);
        }
    }
}
