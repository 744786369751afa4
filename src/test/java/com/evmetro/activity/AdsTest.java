/*
 * Drives the app's ad mass-send flows end to end under Robolectric, one test per job, against the
 * server reached through Backend. The helpers chain: logIn stores the main screen's intent and
 * waits for base config, firstStep builds the main screen from that intent and taps through to
 * step one, secondStep and send carry an ad on to the success page, and myAds opens the status
 * list. Each screen is built from the intent its caller queued, and results go back by hand
 * through receiveResult. All waiting goes through await, so a time-out reports the app's last
 * toast, and every test ends with closeScreens.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.config.ConfigStore;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.homeAcs.AdCircleDetailAc;
import com.evmetro.activity.homeAcs.ApplyDetailAc;
import com.evmetro.activity.homeAcs.CircleFirstStepAc;
import com.evmetro.activity.homeAcs.CircleSecondStepAc;
import com.evmetro.activity.homeAcs.CircleSendNewAc;
import com.evmetro.activity.homeAcs.SendEditAc;
import com.evmetro.activity.homeAcs.SendSuccessAc;
import com.evmetro.activity.myInfo.AdPlanAc;
import com.evmetro.activity.myInfo.AdPlanDetailAc;
import com.evmetro.activity.myInfo.PriceAreaAc;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.fragment.circleFrags.CircleAllFrag;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.BaseDataService;
import com.lanlatix.view.SureDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Jobs F: ads sent to cars' screens ("mass send"), each from the screen the app opens it with, on the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    /**
     * Runs after every test, so screens built by one test are handed to Screens.closeAll before
     * the next test logs in.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The main screen's start for the logged-in user, set by logIn. */
    private static Intent mainIntent;

    /** Logs in and loads the base data (ranges, minimum cost) as the main screen does at start. */
    private static void logIn(String phone) {
        // firstStep builds the main screen from this static intent, so logIn must run first in
        // every test; the password is the same for all users.
        mainIntent = Backend.logIn(phone, "secret1");
        // The user id is read back through Params after the login, so this must follow
        // Backend.logIn; getModelMessage fills the config that secondStep and f1 read.
        new BaseDataService(RuntimeEnvironment.getApplication(),
                Params.getMessage(RuntimeEnvironment.getApplication()).getUserId()).getModelMessage();
        // The base data can arrive after getModelMessage returns, so the test blocks until the
        // minimum cost is stored; f1 compares the default budget against it.
        await(() -> !ConfigStore.get("scope_min_cost", 1).isEmpty());
    }

    /** Home tab → "圈播" (mass send): step one, once it shows the located address. */
    private static CircleFirstStepAc firstStep() throws Exception {
        Context app = RuntimeEnvironment.getApplication(); // a user who has seen the Home tab's tips
        // Storing the app's own version number under this key is how the test sets up the state
        // that the method's comment describes.
        PreferencesUtils.setIntPreference(app, "currentVersionNumber", Params.getVersionNmber(app));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The button can appear only after the main looper has run, so it is polled rather than
        // looked up once.
        await(() -> main.findViewById(R.id.ada_home_much_send) != null);
        // Drops intents queued while the main screen was set up, so the next read returns only the
        // one the button starts.
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.ada_home_much_send));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleFirstStepAc.class.getName(), next.getComponent().getClassName());
        final CircleFirstStepAc first = Robolectric.buildActivity(CircleFirstStepAc.class, next).setup().get();
        final TextView place = first.findViewById(R.id.ac_circle_first_tv_place);
        // The located address is filled in asynchronously; step one is returned only once it
        // shows, and f3 later checks that the place text changes.
        await(() -> place.getText().length() > 0);
        return first;
    }

    /** Opens the "更多" menu of step one or of my ads and taps the item. */
    private static void menu(Activity screen, int button, int item) {
        // The first click must show a PopupWindow; the item is then looked up in the newest
        // popup's content view, not in the screen's own layout.
        click(screen.findViewById(button));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /** The screen the caller started last, of the type, built and shown. */
    private static <T extends Activity> T opened(Activity caller, Class<T> type) {
        // getNextStartedActivity takes the intent off the caller's queue, so each started screen
        // can be opened only once this way.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views and listeners
        // exist when it is returned.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Step one from Home: writes the ad and goes to step two; start, when given, is the start time as
     * the time picker writes it (else the screen's default, in a few minutes).
     */
    private static CircleSecondStepAc secondStep(String content, String start) throws Exception {
        final CircleFirstStepAc first = firstStep();
        ((EditText) first.findViewById(R.id.ac_circle_first_et)).setText(content);
        // The start is written straight into the label the picker would fill, in the form f4
        // builds with "yyyy-MM-dd HH:mm".
        if (start != null) {
            ((TextView) first.findViewById(R.id.ac_circle_first_tv_start)).setText(start);
        }
        click(first.findViewById(R.id.ac_circle_first_bt_next));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(CircleSecondStepAc.class.getName(), next.getComponent().getClassName());
        CircleSecondStepAc second = Robolectric.buildActivity(CircleSecondStepAc.class, next).setup().get();
        final TextView budget = second.findViewById(R.id.ac_circle_second_et_all_money);
        // Step two loads its budget asynchronously; waiting for it means the budget field holds
        // the server's minimum before the caller overwrites or reads it.
        await(() -> budget.getText().length() > 0);
        return second;
    }

    /** Backend.await, telling on a time-out what the screen last said. */
    private static void await(Callable<Boolean> condition) {
        try {
            Backend.await(condition);
        } catch (AssertionError e) {
            throw new AssertionError("last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** A user's click, on the screen as drawn: a real one is never a fast repeat of the previous one. */
    private static void click(View view) {
        // Idling the main looper first runs pending posts, so the click hits the view as currently
        // laid out and bound.
        shadowOf(Looper.getMainLooper()).idle();
        // lastClickTime is static state in Params; zeroing it before each click keeps consecutive
        // clicks in a test from being treated as one repeated tap.
        Params.lastClickTime = 0;
        // Screens.click reports whether the click was handled; a CompoundButton is accepted either
        // way, since toggling it is the effect wanted.
        assertTrue(Screens.click(view) || view instanceof CompoundButton);
    }

    /** The newest shown dialog of the type, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        // Robolectric keeps dismissed dialogs in this list too, so the scan runs from the end to
        // find the newest and also checks isShowing.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        // Null lets callers such as confirm poll with await until the dialog appears.
        return null;
    }

    /** F1 for a new user with enough car-coins: returns the success page that follows. */
    private static SendSuccessAc publish(String phone, String content) throws Exception {
        logIn(phone);
        // 200 car-coins covers the budget of 50 that send sets.
        Backend.server().addCoins(phone, 200);
        return send(content, null);
    }

    /** F1 for the logged-in user, to the success page; start as for secondStep. */
    private static SendSuccessAc send(String content, String start) throws Exception {
        final CircleSecondStepAc second = secondStep(content, start);
        ((TextView) second.findViewById(R.id.ac_circle_second_et_all_money)).setText("50");
        click(second.findViewById(R.id.ac_circle_second_bt_sure));
        // Step two finishes only when the server accepts the ad; on refusal it stays open with a
        // dialog, as f1 shows, so this wait fails instead of opening the wrong screen.
        await(second::isFinishing);
        return opened(second, SendSuccessAc.class);
    }

    /** The success page → "查看我的广告": my ads by status. */
    private static CircleSendNewAc myAds(SendSuccessAc success) {
        click(success.findViewById(R.id.ac_circle_success_bt_see_list));
        return opened(success, CircleSendNewAc.class);
    }

    /** The row of a list item: the nearest view, from the text up, that takes clicks. */
    private static View row(View text) {
        View v = text;
        // Walks up from the text to the first ancestor with a click listener, so the click reaches
        // the view that handles it; the text inside a row may have none.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first text view under root whose text contains text, or null. */
    private static TextView find(View root, String text) {
        // Depth-first, parent before children in child order, matching on a substring; the result
        // may be a button, since buttons are TextViews, which is how tests find and click "暂停" or
        // "删除".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page fragment of a tab screen whose argument key has the value. */
    private static Fragment page(FragmentActivity activity, String key, String value) {
        // Only fragments currently added to the support fragment manager are searched; pages are
        // told apart by a string argument, for example status "4" for the paused ads.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && value.equals(f.getArguments().getString(key))) {
                return f;
            }
        }
        // Failing here names the missing key and value, rather than leaving a null for a later
        // cast to fail on.
        throw new AssertionError("no page " + key + "=" + value);
    }

    /** Taps tab i of the screen's tab bar. */
    private static void tab(Activity screen, int bar, int i) {
        // The bar's first child is taken as the strip of tab views, and i indexes into it; in f4
        // the tab index equals the page's status value, 0, 1, 4 or 5.
        click(((ViewGroup) ((ViewGroup) screen.findViewById(bar)).getChildAt(0)).getChildAt(i));
    }

    /** Confirms the newest shown SureDialog. */
    private static void confirm() {
        // The dialog can appear after a server reply, so it is polled before its confirm button is
        // clicked.
        await(() -> shown(SureDialog.class) != null);
        click(shown(SureDialog.class).findViewById(R.id.btn_myinfo_sure));
    }

    @Test
    public void f1PublishInTwoStepsAfterTheShortCoinsBranch() throws Exception {
        // Each test logs in with its own number, so coins and ads on the server do not carry over
        // between tests.
        String phone = "13900060001";
        logIn(phone);
        final CircleSecondStepAc second = secondStep("周末洗车八折", null);
        Screens.show(second, "ads-f1-second");

        // the estimate for the place, range and time
        click(second.findViewById(R.id.ac_circle_second_tv_see));
        // The estimate is shown only after the server replies; parseInt also checks that it is a
        // whole number.
        final TextView consume = second.findViewById(R.id.ac_circle_second_tv_consume);
        await(() -> consume.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(consume.getText().toString()) >= 0);

        // no car-coins yet: the budget is the minimum and the server refuses it → recharge dialog
        TextView budget = second.findViewById(R.id.ac_circle_second_et_all_money);
        // With no coins, the budget defaults to the minimum cost that logIn waited for.
        assertEquals(ConfigStore.get("scope_min_cost", 1), budget.getText().toString());
        click(second.findViewById(R.id.ac_circle_second_bt_sure));
        await(() -> shown(SureDialog.class) != null);
        Dialog dialog = shown(SureDialog.class);
        assertEquals("车车币不足，是否前去充值！", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the recharge dialog starts the Pay screen, but step two stays open for the
        // retry below.
        click(dialog.findViewById(R.id.btn_myinfo_sure));
        assertEquals(Pay.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // with coins the same confirmation publishes and opens the success page
        Backend.server().addCoins(phone, 100);
        // The same step two is reused: after the coins are added, the identical confirmation now
        // passes and finishes the screen.
        click(second.findViewById(R.id.ac_circle_second_bt_sure));
        await(second::isFinishing);
        Intent success = shadowOf(second).getNextStartedActivity();
        assertEquals(SendSuccessAc.class.getName(), success.getComponent().getClassName());
        // The success page gets the new ad's id through the "messageID" extra.
        assertNotNull(success.getStringExtra("messageID"));
    }

    @Test
    public void f2AdvancedPublishWithSeveralContentsSlotsEffectAndFrequency() throws Exception {
        String phone = "13900060002";
        logIn(phone);
        // 300 car-coins pays for the advanced publish at the end of this test.
        Backend.server().addCoins(phone, 300);
        final CircleFirstStepAc first = firstStep();
        final String content = "会员日全场八折";
        ((EditText) first.findViewById(R.id.ac_circle_first_et)).setText(content);
        // menu → advanced publish
        menu(first, R.id.ac_circle_first_menu, R.id.pop_curly_hair_tv_send);
        final SendCircleActivity send = opened(first, SendCircleActivity.class);
        LinearLayout contents = send.findViewById(R.id.activity_send_circle_linear_root);

        // a second content (a copy of the first) and a second time slot for the first
        click(send.findViewById(R.id.activity_send_circle_tv_add_content));
        // Adding content copies the first content block, so there are two blocks and the second
        // holds the same text.
        assertEquals(2, contents.getChildCount());
        assertEquals(content, ((EditText) contents.getChildAt(1).findViewById(R.id.adapter_send_circle_et_content)).getText().toString());
        click(contents.getChildAt(0).findViewById(R.id.adapter_send_circle_tv_add_time));
        // The time-slot button belongs to the first content block, so only that block gets a
        // second slot.
        assertEquals(2, ((ViewGroup) contents.getChildAt(0).findViewById(R.id.adapter_send_circle_linear_root)).getChildCount());

        // play frequency: a forced one shows the rules notice
        click(send.findViewById(R.id.activity_send_circle_relative_ways));
        Intent waysIntent = shadowOf(send).getNextStartedActivity();
        // The picker is built from the queued intent; its result has to be handed back by hand,
        // since Robolectric does not return it on its own.
        final PutInWayActivity ways = Robolectric.buildActivity(PutInWayActivity.class, waysIntent).setup().get();
        await(() -> find(ways.findViewById(R.id.activity_put_recycler), "每5分钟播放3次") != null);
        click(find(ways.findViewById(R.id.activity_put_recycler), "每5分钟播放3次"));
        shadowOf(send).receiveResult(waysIntent, shadowOf(ways).getResultCode(), shadowOf(ways).getResultIntent());
        assertEquals("每5分钟播放3次", ((TextView) send.findViewById(R.id.activity_send_circle_tv_put_way)).getText().toString());
        // Choosing a forced frequency opens a rules notice at once, and it must be confirmed
        // before the next click.
        assertEquals("请认真阅读强势覆盖投放规则！", ((TextView) shown(SureDialog.class).findViewById(R.id.tv_content)).getText().toString());
        confirm();

        // effect
        click(send.findViewById(R.id.activity_send_circle_linear_switch_way));
        Intent effectIntent = shadowOf(send).getNextStartedActivity();
        final SwitchWayActivity effects = Robolectric.buildActivity(SwitchWayActivity.class, effectIntent).setup().get();
        await(() -> find(effects.findViewById(R.id.activity_put_recycler), "百叶") != null);
        click(find(effects.findViewById(R.id.activity_put_recycler), "百叶"));
        shadowOf(send).receiveResult(effectIntent, shadowOf(effects).getResultCode(), shadowOf(effects).getResultIntent());
        assertEquals("百叶", ((TextView) send.findViewById(R.id.activity_send_circle_tv_switch)).getText().toString());

        // preview of both contents
        click(send.findViewById(R.id.activity_send_circle_bt_preview));
        Intent previewIntent = shadowOf(send).getNextStartedActivity();
        // The preview learns how many contents there are from the "contentSize" extra, 2 here, and
        // shows one row per content.
        assertEquals(2, previewIntent.getIntExtra("contentSize", 0));
        final Preview preview = Robolectric.buildActivity(Preview.class, previewIntent).setup().get();
        final RecyclerView rows = preview.findViewById(R.id.activity_preview_recycler);
        await(() -> rows.getChildCount() == 2 && find(rows, "投放时间：") != null && find(rows, content) != null);
        Screens.show(preview, "ads-f2-preview");

        // the content is not edited yet: refused
        click(send.findViewById(R.id.activity_send_circle_bt_sure));
        // Text typed in step one is not enough: the send screen refuses until its own screen
        // content has been edited, which shows as a toast.
        assertEquals("请输入广告内容~", ShadowToast.getTextOfLatestToast());

        // edit the screen content, then publish
        click(send.findViewById(R.id.ac_send_circle_tv_go_edit));
        Intent editIntent = shadowOf(send).getNextStartedActivity();
        assertEquals(SendEditAc.class.getName(), editIntent.getComponent().getClassName());
        SendEditAc edit = Robolectric.buildActivity(SendEditAc.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.ac_send_edit_et)).setText(content);
        click(edit.findViewById(R.id.ac_send_edit_bt_sure));
        // Saving the edit finishes the edit screen straight away, so no wait is needed before
        // publishing.
        assertTrue(edit.isFinishing());
        Screens.show(send, "ads-f2-send");
        click(send.findViewById(R.id.activity_send_circle_bt_sure));
        // As in send, finishing is the sign that the server accepted the ad.
        await(send::isFinishing);
        Intent success = shadowOf(send).getNextStartedActivity();
        assertEquals(SendSuccessAc.class.getName(), success.getComponent().getClassName());
        assertNotNull(success.getStringExtra("messageID"));
    }

    @Test
    public void f3AreaOnTheMapWithAddressSearch() throws Exception {
        logIn("13900060003");
        CircleFirstStepAc first = firstStep();
        final TextView place = first.findViewById(R.id.ac_circle_first_tv_place);
        click(first.findViewById(R.id.ac_circle_first_relative_place));
        Intent mapIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), mapIntent.getComponent().getClassName());
        final MapActivity map = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
        final TextView location = map.findViewById(R.id.activity_map_tv_location);
        // The map's address label is filled once a location is known; the range checks below
        // depend on the map being ready.
        await(() -> location.getText().length() > 0);

        // the range buttons show the server's ranges; a third one, then an address found by search
        String[] ranges = ConfigStore.get("scope_miles", 1).split(",");
        int[] buttons = {R.id.min_radoi_1, R.id.min_radoi_2, R.id.min_radoi_3, R.id.min_radoi_4,
                R.id.min_radoi_5, R.id.min_radoi_6, R.id.min_radoi_7};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(i < ranges.length ? Integer.parseInt(ranges[i]) / 1000 + "公里" : "",
                    ((TextView) map.findViewById(buttons[i])).getText().toString());
        }
        assertEquals("1公里", ((TextView) map.findViewById(R.id.min_radoi_1)).getText().toString()); // 7 ranges, whole km
        assertEquals("50公里", ((TextView) map.findViewById(R.id.min_radoi_7)).getText().toString());
        click(map.findViewById(R.id.min_radoi_3));
        click(map.findViewById(R.id.search));
        Intent searchIntent = shadowOf(map).getNextStartedActivity();
        assertEquals(Search.class.getName(), searchIntent.getComponent().getClassName());
        final Search search = Robolectric.buildActivity(Search.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.text)).setText("观音");
        await(() -> find(search.findViewById(R.id.recyclerview), "观音桥") != null);
        Screens.show(search, "ads-f3-search");
        click(row(find(search.findViewById(R.id.recyclerview), "观音桥")));
        // Picking a result finishes the search screen, and its result is passed back to the map
        // below.
        assertTrue(search.isFinishing());
        shadowOf(map).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The map's address updates to the chosen place only after the result is handled, hence
        // the wait for the district name.
        await(() -> location.getText().toString().contains("江北区"));
        Screens.show(map, "ads-f3-map");

        // a typed range instead: 0 km is refused and the screen stays
        click(map.findViewById(R.id.edit_zidingyi));
        ((EditText) map.findViewById(R.id.edit_zidingyi)).setText("0");
        click(map.findViewById(R.id.activity_map_tv_location_sure));
        click(map.findViewById(R.id.action_bar_save));
        // A zero range leaves the map open and shows a toast, so step one keeps its earlier range.
        assertFalse(map.isFinishing());
        assertEquals("请输入正确的范围！", ShadowToast.getTextOfLatestToast());
        // 12 km, save, and step one shows it with the place
        ((EditText) map.findViewById(R.id.edit_zidingyi)).setText("12");
        click(map.findViewById(R.id.action_bar_save));
        assertTrue(map.isFinishing());
        shadowOf(first).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // Step one shows the saved range in km and the place chosen on the map.
        assertEquals("12公里", ((TextView) first.findViewById(R.id.ac_circle_first_tv_range)).getText().toString());
        assertTrue(place.getText().toString(), place.getText().toString().contains("江北区"));
    }

    @Test
    public void f4ManageMyAdsByStatus() throws Exception {
        String phone = "13900060004";
        logIn(phone);
        // 400 car-coins covers two sends of 50 each.
        Backend.server().addCoins(phone, 400);
        final String later = "新店开业全场九折";
        // With the default start, a few minutes ahead, this ad stays in the not-started tab.
        send(later, null);
        final String content = "午间套餐立减五元";
        final CircleSendNewAc list = myAds(send(content,
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 600000))));
        final CircleAllFrag playing = (CircleAllFrag) page(list, "status", "0");
        final CircleAllFrag waiting = (CircleAllFrag) page(list, "status", "1");
        final CircleAllFrag paused = (CircleAllFrag) page(list, "status", "4");
        final CircleAllFrag cancelled = (CircleAllFrag) page(list, "status", "5");
        // Both pages load on their own, so the test waits until each shows its ad before acting.
        await(() -> find(playing.getView(), content) != null && find(waiting.getView(), later) != null);
        Screens.show(list, "ads-f4-list");

        // the detail of the row
        click(row(find(playing.getView(), content)));
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AdCircleDetailAc.class.getName(), detailIntent.getComponent().getClassName());
        List<String> detail = Screens.show(Robolectric.buildActivity(AdCircleDetailAc.class, detailIntent).setup().get(), "ads-f4-detail");
        assertTrue(detail.toString(), detail.contains(content));
        // The detail shows the located district as well as the ad's text.
        assertTrue(detail.toString(), detail.toString().contains("渝中区"));

        // pause: the ad leaves the playing tab and is in the paused one (pulled to refresh)
        click(find(playing.getView(), "暂停"));
        // Each action asks for confirmation in a SureDialog before the server is called.
        confirm();
        await(() -> find(playing.getView(), content) == null);
        tab(list, R.id.ac_circle_tab, 4);
        // The paused page is refreshed by hand, as a pull would do, since the tab change alone is
        // not relied on to reload it.
        paused.onRefresh();
        await(() -> find(paused.getView(), content) != null);

        // resume: back to playing
        click(find(paused.getView(), "恢复"));
        confirm();
        await(() -> find(paused.getView(), content) == null);
        tab(list, R.id.ac_circle_tab, 0);
        playing.onRefresh();
        await(() -> find(playing.getView(), content) != null);

        // cancel the one not started yet, then delete it from the cancelled tab
        tab(list, R.id.ac_circle_tab, 1);
        // Only the not-started ad is cancelled; the cancelled page then offers deletion of it.
        click(find(waiting.getView(), "取消"));
        confirm();
        await(() -> find(waiting.getView(), later) == null);
        tab(list, R.id.ac_circle_tab, 5);
        cancelled.onRefresh();
        await(() -> find(cancelled.getView(), later) != null);
        click(find(cancelled.getView(), "删除"));
        confirm();
        // Deletion removes the ad from the cancelled list after the refresh that the confirmation
        // triggers.
        await(() -> find(cancelled.getView(), later) == null);
    }

    @Test
    public void f5AdPlansPerRegionAndTheirDetail() throws Exception {
        final String content = "江北嘴停车优惠";
        String phone = "13900060005";
        // publish logs in a new user with coins, so the plan list holds this single ad.
        CircleSendNewAc list = myAds(publish(phone, content));
        menu(list, R.id.ac_circle_send_img_menu, R.id.pop_curly_hair_tv_circle_plan);
        final AdPlanAc plans = opened(list, AdPlanAc.class);
        // Region pages are matched by their "areaId" argument: "99" is the all-regions page and
        // "5" the south-west page the ad lands in.
        final Fragment all = page(plans, "areaId", "99");
        final Fragment southWest = page(plans, "areaId", "5");
        tab(plans, R.id.ac_ad_tab, 1);
        await(() -> find(southWest.getView(), content) != null);
        // the next region's page has loaded (empty) before the tab change destroys its view
        final Fragment empty = page(plans, "areaId", "0");
        // A visible empty-list layout shows that this page's load has finished.
        await(() -> empty.getView().findViewById(R.id.no_message_layout).getVisibility() == View.VISIBLE);
        tab(plans, R.id.ac_ad_tab, 0);
        // Back on the first tab, the all-regions page lists the same ad.
        await(() -> find(all.getView(), content) != null);
        Screens.show(plans, "ads-f5-plans");

        click(row(find(all.getView(), content)));
        Intent next = shadowOf(plans).getNextStartedActivity();
        assertEquals(AdPlanDetailAc.class.getName(), next.getComponent().getClassName());
        List<String> detail = Screens.show(Robolectric.buildActivity(AdPlanDetailAc.class, next).setup().get(), "ads-f5-detail");
        assertTrue(detail.toString(), detail.contains(content));
        assertTrue(detail.toString(), detail.contains(phone));
        // The plan detail holds the ad's text and the publisher's phone number as well.
        assertTrue(detail.toString(), detail.contains("3小时")); // the first step's default slot
    }

    @Test
    public void f6PriceTableByRegionAndTime() throws Exception {
        CircleSendNewAc list = myAds(publish("13900060006", "夜间停车半价"));
        menu(list, R.id.ac_circle_send_img_menu, R.id.pop_curly_hair_tv_plan);
        final PriceAreaAc prices = opened(list, PriceAreaAc.class);
        // The price page adds its fragments asynchronously, so the first one exists only after
        // this wait.
        await(() -> prices.getSupportFragmentManager().getFragments().size() > 0);
        final Fragment first = prices.getSupportFragmentManager().getFragments().get(0);
        // The first page must show both a fixed time band and the catch-all band before its texts
        // are read.
        await(() -> find(first.getView(), "07:00-10:00") != null && find(first.getView(), "其他时段") != null);
        List<String> texts = Screens.show(prices, "ads-f6-prices");
        // The table names both area kinds shown on the prices screen.
        assertTrue(texts.toString(), texts.contains("核心商圈") && texts.contains("普通区域"));
    }

    @Test
    public void f7StatementByEmailFromTheSuccessPage() throws Exception {
        SendSuccessAc success = publish("13900060007", "雨天洗车送蜡");
        click(success.findViewById(R.id.ac_circle_success_bt));
        final ApplyDetailAc apply = opened(success, ApplyDetailAc.class);
        EditText email = apply.findViewById(R.id.ac_apply_detail_et_email);

        email.setText("not-an-address");
        click(apply.findViewById(R.id.ac_apply_detail_bt_sure));
        // A malformed address is refused with a toast and the screen stays open.
        assertEquals("请输入正确的邮箱地址!", ShadowToast.getTextOfLatestToast());

        email.setText("owner@example.com");
        click(apply.findViewById(R.id.ac_apply_detail_bt_sure));
        await(apply::isFinishing);
        // On success the screen finishes and the address is kept under the "EMAIL" preference,
        // read back here from the same app.
        assertEquals("owner@example.com",
                PreferencesUtils.getStringPreference(apply, "EMAIL", ""));
    }

    @Test
    public void f8RechargeStaysUnpaid() throws Exception {
        logIn("13900060008");
        // step two, without car-coins, offers the recharge screen
        CircleSecondStepAc second = secondStep("洗车卡充值有礼", null);
        // A new user has no coins, so the first confirmation leads to the recharge dialog and then
        // to Pay.
        click(second.findViewById(R.id.ac_circle_second_bt_sure));
        confirm();
        final Pay pay = opened(second, Pay.class);
        click(pay.findViewById(R.id.pay_bt_sure));
        // An empty amount is refused before any payment is tried.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.pay_et_money)).setText("50");
        click(pay.findViewById(R.id.pay_bt_sure));
        // With an amount, the app tries to open the external payment app; the test waits for the
        // toast it shows when that fails.
        await(() -> "无法打开微信支付，请确认已安装微信".equals(ShadowToast.getTextOfLatestToast()));
        Screens.show(pay, "ads-f8-pay");
        assertFalse(pay.isFinishing());
        // A result code of 0 is RESULT_CANCELED, so the Pay screen has reported no payment to its
        // caller.
        assertEquals(0, shadowOf(pay).getResultCode());
    }

    @Test
    public void f9HelpPages() throws Exception {
        logIn("13900060009");
        // step one's menu: how to play, income list
        CircleFirstStepAc first = firstStep();
        // Each menu item opens the web screen; assertHelpPage takes the intent at once, so the
        // next menu call starts from an empty queue.
        menu(first, R.id.ac_circle_first_menu, R.id.pop_curly_tv_explain);
        assertHelpPage(first, "send_help.html");
        menu(first, R.id.ac_circle_first_menu, R.id.pop_curly_hair_tv_plan);
        assertHelpPage(first, "IncomeList.html");
        // advanced publish: delivery method, tips
        menu(first, R.id.ac_circle_first_menu, R.id.pop_curly_hair_tv_send);
        SendCircleActivity send = opened(first, SendCircleActivity.class);
        click(send.findViewById(R.id.activity_send_circle_img_put_way_doubt));
        // The question-mark icons on the advanced screen open help pages through the same web
        // screen.
        assertHelpPage(send, "DeliveryMethod.html");
        click(send.findViewById(R.id.activity_send_circle_img_consume_doubt));
        assertHelpPage(send, "UseTips.html");
    }

    /** The page the caller opened is shown from the server and the server serves it. */
    private static void assertHelpPage(Activity caller, String page) throws Exception {
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(PWebView.class.getName(), next.getComponent().getClassName());
        PWebView web = Robolectric.buildActivity(PWebView.class, next).setup().get();
        // The URL is the last one the web view was told to load, read through its shadow, since
        // nothing is actually rendered.
        String url = shadowOf((WebView) web.findViewById(R.id.mywebview)).getLastLoadedUrl();
        // The page must be served from the test server's base URL and must end with the expected
        // file name.
        assertTrue(url, url.startsWith(Backend.server().url()) && url.endsWith(page));
        // A real HTTP request checks that the server answers the page with status 200 and an HTML
        // content type, so a link to a missing page fails here.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        assertTrue(url, connection.getContentType().startsWith("text/html"));
        connection.disconnect();
    }
}
