/*
 * Exercises the car-screen messaging features on Robolectric with native graphics, so that bitmaps
 * and canvases hold real pixels. Each test logs in and binds a device, opens the message,
 * point-send, phrase, picture or animation screens through the taps that lead to them, and checks
 * both the views and the server's records. Each screen a tap opens is built by hand from the
 * queued intent that next finds, and results flow back through receiveResult. Server state is read
 * with ask, which posts through the app's own HttpContent as the logged-in user. Global flags are
 * reset before each test and Screens.closeAll runs after each one.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.SelvaFen.BluetoothOrderManager;
import com.SelvaFen.BluetoothTool;
import com.SelvaFen.FakeScreenDevice;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.ScreenAcs.EditTxtAc;
import com.evmetro.activity.ScreenAcs.FaceDetailAc;
import com.evmetro.activity.ScreenAcs.FacePackageAc;
import com.evmetro.activity.ScreenAcs.MyFaceAc;
import com.evmetro.activity.ScreenAcs.MyPhraseAc;
import com.evmetro.activity.ScreenAcs.PicEditAc;
import com.evmetro.activity.ScreenAcs.ScreenAc;
import com.evmetro.activity.ScreenAcs.SelectAnimalAc;
import com.evmetro.activity.ScreenAcs.SelectPicAc;
import com.evmetro.activity.homeAcs.SendMessAc;
import com.evmetro.activity.myInfo.BindingAc;
import com.evmetro.activity.myInfo.PlayerDetailAc;
import com.event.AnimalFaceUpdateEvent;
import com.lanlatix.constant.Constant;
import com.lanlatix.constant.Constants;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.lanlatix.view.checkViews.CheckView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Jobs C1-C9: messages to the car screen, each from the screen the app opens for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenMessageTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Before
    public void noScreenLink() {
        // app-wide flags: each test starts with no Bluetooth screen connected and no text editor open
        // (a finished editor of an earlier test is never destroyed, so it would not reset its flag)
        Constant.isBluetoothSendMessage = "0";
        Constants.SEND_MESS_TO_SCREEN = 0;
    }

    /** Logs in a new user and binds a device to them through the binding screen; returns the main screen's intent. */
    private static Intent boundUser(String phone) {
        // Logging in returns the intent the login would start for the main screen; it is returned
        // so callers can open the main screen for this user.
        Intent main = Backend.logIn(phone, "secret1");
        // The device number is "88", then the phone without its first digit, then "0", so
        // 13900030002 gives 8839000300020, the same id c2 passes to reportPosition. The device is
        // registered on the server before the binding screen submits it.
        Backend.server().newDevice("88" + phone.substring(1) + "0");
        final BindingAc binding = Robolectric.buildActivity(BindingAc.class).setup().get();
        ((EditText) binding.findViewById(R.id.ac_binding_et_dev)).setText("88" + phone.substring(1) + "0");
        ((EditText) binding.findViewById(R.id.ac_binding_et_plate)).setText("京C" + phone.substring(7));
        // Submits the device number together with a plate made of 京C and the phone's digits from
        // index 7, for example 京C0002 for a phone ending in 0002.
        tap(binding.findViewById(R.id.ac_binding_bt_sure));
        // Waits until the binding screen finishes, so the device is bound before any car-screen
        // screen opens.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return binding.isFinishing();
            }
        });
        return main;
    }

    /** Opens the main screen as the login does (for a user who has seen the Home tab's tips). */
    private static MainActivity mainScreen(Intent main) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The preference is written before the main screen is built, because setup runs the
        // screen's create, start and resume right away.
        PreferencesUtils.setIntPreference(app, "currentVersionNumber", Params.getVersionNmber(app));
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The main screen's 车屏 tab. */
    private static ScreenAc screenTab(Intent main) throws Exception {
        MainActivity tabs = mainScreen(main);
        // In these tests the 车屏 tab starts ScreenAc, and next picks that intent out of the main
        // screen's queue.
        tap(tabs.findViewById(R.id.ac_main_tv_screen));
        final ScreenAc screen = Robolectric.buildActivity(ScreenAc.class, next(tabs, ScreenAc.class)).setup().get();
        Backend.await(() -> true);
        return screen;
    }

    /** The point-send screen, from the Home tab's "有什么想发的". */
    private static SendMessAc sendScreen(Intent main) throws Exception {
        final MainActivity home = mainScreen(main);
        // The send link exists only after the Home screen has loaded, so the await polls for it by
        // id before tapping.
        Backend.await(() -> home.findViewById(R.id.ada_home_send_mess) != null);
        tap(home.findViewById(R.id.ada_home_send_mess));
        SendMessAc screen = Robolectric.buildActivity(SendMessAc.class, next(home, SendMessAc.class)).setup().get();
        Backend.await(() -> true);
        return screen;
    }

    /** Taps tab i of the panel's tab bar and returns the page its pager shows then. */
    private static View panelPage(Activity screen, int tabsId, int pagerId, int i) {
        // Waits until the tab bar exists and has a tab at index i, because the tabs can appear
        // after the panel opens.
        Backend.await(() -> screen.findViewById(tabsId) != null && ((TabLayout) screen.findViewById(tabsId)).getTabCount() > i);
        TabLayout tabs = (TabLayout) screen.findViewById(tabsId);
        // A TabLayout's first child is the strip that holds one view per tab, so child i of that
        // strip is the tab to tap.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        ViewPager pager = (ViewPager) screen.findViewById(pagerId);
        // The tap must have moved the pager to page i, otherwise the search below would be looking
        // for the wrong page.
        assertEquals(i, pager.getCurrentItem());
        // ViewPager lays its pages out side by side, so page i starts at i times the pager's
        // width: in a pager 480 wide, page 2 has left 960. A page that the pager is not holding as
        // a child ends in the AssertionError.
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("no page shown for tab " + i);
    }

    /** The intent of the screen of that class that a tap on from just started. */
    private static Intent next(Activity from, Class<? extends Activity> to) {
        // Drains the activity's queue of started intents and drops every one that is not for the
        // wanted class, including intents with no component such as ACTION_CALL. A dropped intent
        // cannot be fetched again later.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && to.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached when the queue empties without a match, so the failure points at the tap that
        // should have opened the screen.
        throw new AssertionError(from.getClass().getSimpleName() + " opened no " + to.getSimpleName());
    }

    /** A user's tap, some time after the last one (the screens drop taps closer than Params.DELAY). */
    private static void tap(View view) {
        Params.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idle(); // the screen is drawn before the user taps
        Screens.click(view);
        // Idles again so the work posted by the tap has run before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int items(Activity screen) {
        return items(screen, R.id.ac_screen_recycler);
    }

    private static int items(Activity screen, int listId) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        // A list that is not inflated yet or has no adapter counts as 0 rows, so awaits can poll
        // before the list exists.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A view of the list's row at position, 0 for the row itself (the list is laid out first). */
    private static View row(Activity screen, int listId, int position, int viewId) {
        return row((RecyclerView) screen.findViewById(listId), position, viewId);
    }

    private static View row(RecyclerView list, int position, int viewId) {
        // Measures and lays out the list at 480 by 800, so it creates view holders for the rows
        // that fit in that area. A position outside that area has no holder, and
        // findViewHolderForAdapterPosition returns null for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // A viewId of 0 asks for the row's root view; Android resource ids are never 0, so this
        // cannot clash with a real id.
        return viewId == 0 ? item : item.findViewById(viewId);
    }

    private static void clear(Class<?> type, String field) throws Exception {
        // getDeclaredField looks only at that class, not its superclasses, and set with a null
        // target works only on a static field.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Asks the server as the logged-in app does (its own HttpContent) and returns the reply. */
    private static JSONObject ask(Context context, String request) throws Exception {
        // The one-slot array lets the anonymous callback store the reply, and the await polls
        // until either a success or a failure has filled it.
        final String[] reply = {null};
        new HttpContent(context, new HttpContent.HttpostResult() {
            @Override
            public void onFailure(String result) {
                // A failure is turned into a reply of the same shape with errorCode -1, so callers
                // read both outcomes the same way.
                reply[0] = "{\"errorCode\":-1,\"description\":\"" + result + "\"}";
            }

            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onStart() {
            }
        }).postHttp(request);
        Backend.await(() -> reply[0] != null);
        // Callers read fields with getJSONArray or getInt, and these throw when the field is
        // missing, which fails the test at that point.
        return new JSONObject(reply[0]);
    }

    /** The messages the server holds for the logged-in user's screen, newest first. */
    private static JSONArray pointSent(Context context) throws Exception {
        return ask(context, Parameters.messHistoryList("0")).getJSONArray("list");
    }

    @Test
    public void c1_composedMessageGoesToScreenAndStaysInHistory() throws Exception {
        // Each test logs in a different phone number, so its device id and plate differ from those
        // of every other test.
        Intent main = boundUser("13900030001");
        final ScreenAc screen = screenTab(main);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ac_screen_linear_has_banging).getVisibility());

        // the 客服 link calls customer service (with the call permission the app asks for)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(screen.findViewById(R.id.ac_screen_tel));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        // an empty message is refused before anything is sent
        ((EditText) screen.findViewById(R.id.display_input_et)).setText("  ");
        // Two spaces count as empty, so the check trims the input before testing it, and the list
        // stays at 0 rows.
        tap(screen.findViewById(R.id.display_input_img_send));
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, items(screen));

        ((EditText) screen.findViewById(R.id.display_input_et)).setText("前方请礼让");
        tap(screen.findViewById(R.id.display_input_img_send));
        // Waits for the sent message's row; the assertion after it checks that the input was
        // emptied by the send.
        Backend.await(() -> items(screen) == 1);
        assertEquals("", ((EditText) screen.findViewById(R.id.display_input_et)).getText().toString());
        assertTrue(Screens.show(screen, "c1-sent").contains("前方请礼让"));

        // a phrase from the phrases panel is sent at once
        tap(screen.findViewById(R.id.input_mess_rb_5));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_mess_frame).getVisibility());
        // The phrases panel lists three phrases, and tapping row 0 sends it at once without using
        // the input, adding the second row to the message list.
        Backend.await(() -> items(screen, R.id.frag_item_phrase_recycler) == 3);
        tap(row(screen, R.id.frag_item_phrase_recycler, 0, 0));
        Backend.await(() -> items(screen) == 2);
        // The server's newest entry is that phrase, which shows it went through the server and not
        // only into the list.
        assertEquals("谢谢礼让", pointSent(screen).getJSONObject(0).getString("content"));

        // the voice, picture and animation panels open in the same frame
        for (int panel : new int[] {R.id.input_mess_rb_1, R.id.input_mess_rb_2, R.id.input_mess_rb_3, R.id.input_mess_rb_4}) {
            tap(screen.findViewById(panel));
            Backend.await(() -> true);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.input_mess_frame).getVisibility());
        }
        Screens.show(screen, "c1-panels");

        // re-edit: a long press puts the sent text back into the input
        row(screen, R.id.ac_screen_recycler, 0, R.id.adapter_send_mess_tv_info).performLongClick();
        // The long press opens a confirm dialog, and the row's text goes back into the input only
        // after its sure button is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        assertEquals("前方请礼让", ((EditText) screen.findViewById(R.id.display_input_et)).getText().toString());

        // history: a new visit loads it from the server
        final ScreenAc again = screenTab(main);
        // A new ScreenAc starts with no rows and fills from the server, so seeing two rows shows
        // that the history holds both sends.
        Backend.await(() -> items(again) == 2);
        assertTrue(Screens.texts(again).contains("前方请礼让"));
    }

    @Test
    public void c2_pointSendThroughServerWithResendVoiceAndAdsSwitch() throws Exception {
        Intent main = boundUser("13900030002");
        Backend.server().reportPosition("8839000300020", 106.551, 29.561); // the screen is online
        final SendMessAc screen = sendScreen(main);
        final int list = R.id.frag_send_mess_recycler;
        EditText input = (EditText) screen.findViewById(R.id.frag_send_mess_et);

        // an emoji is refused and kept for editing
        input.setText("你好\uD83D\uDE00");
        // The text ends in a surrogate pair, a character outside the Basic Multilingual Plane; the
        // screen refuses it with a toast and the server's list stays empty.
        tap(screen.findViewById(R.id.frag_send_mess_tv_send));
        assertEquals("消息内容不能包括表情字符！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pointSent(screen).length());

        input.setText("请通行");
        tap(screen.findViewById(R.id.frag_send_mess_tv_send));
        // With no time option picked, the server's copy carries showTime "12".
        Backend.await(() -> items(screen, list) == 1);
        JSONObject sent = pointSent(screen).getJSONObject(0);
        assertEquals("请通行", sent.getString("content"));
        assertEquals("12", sent.getString("showTime"));

        // re-send the row, now shown continuously: the row is replaced by the new send
        tap(screen.findViewById(R.id.frag_find_rb_four));
        // The row's again button re-sends message 0 using the continuous option picked just above.
        tap(row(screen, list, 0, R.id.adapter_send_mess_tv_is_again));
        Backend.await(() -> pointSent(screen).length() == 2);
        assertEquals(1, items(screen, list));
        // The newest server entry is the re-send: isLoop "0" is how this screen sends the
        // continuous option, and its seqId names the first send's msgSeqId.
        assertEquals("0", pointSent(screen).getJSONObject(0).getString("isLoop"));
        assertEquals(sent.getString("msgSeqId"), pointSent(screen).getJSONObject(0).getString("seqId"));

        // delete: a long press asks, and the confirmed row leaves the list and the server
        input.setText("马上走");
        tap(screen.findViewById(R.id.frag_send_mess_tv_send));
        // A third send leaves three entries on the server and two rows in the list, with row 1
        // being 马上走.
        Backend.await(() -> items(screen, list) == 2);
        row(screen, list, 1, R.id.adapter_send_mess_tv_info).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> items(screen, list) == 1);
        // Three sends minus the deleted one leave two entries, and the newest is again the re-send
        // of 请通行.
        assertEquals(2, pointSent(screen).length());
        assertEquals("请通行", pointSent(screen).getJSONObject(0).getString("content"));

        // voice: the recognizer hears nothing, so nothing is sent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The voice button swaps the text input for the hold-to-speak area.
        tap(screen.findViewById(R.id.frag_send_mess_img_voice));
        View speak = screen.findViewById(R.id.frag_send_mess_tv_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());
        // A press and a release 100 ms apart, both at (5, 5) inside the area, make one short
        // recording.
        long t = SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        Backend.await(() -> "未识别到语音".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, pointSent(screen).length());

        // the "accept ads" switch reaches the user's settings on the server
        tap(screen.findViewById(R.id.frag_find_mess_linear_accept));
        assertTrue(((CheckBox) screen.findViewById(R.id.frag_send_mess_cb_accept)).isChecked());
        assertEquals("接收", ((TextView) screen.findViewById(R.id.frag_find_mess_linear_tv_accept)).getText().toString());
        // The await keeps asking the server until its isReceiveMsg has turned to "0".
        Backend.await(() -> "0".equals(ask(screen, Parameters.Ownerinformation("")).optString("isReceiveMsg")));
        Screens.show(screen, "c2-sent");

        // with the server out of reach, the switch goes back once and is not sent again
        CheckBox accept = (CheckBox) screen.findViewById(R.id.frag_send_mess_cb_accept);
        // Points the app at port 1 on the local host, so the switch's next request cannot reach
        // the server.
        System.setProperty("evmetro.server", "http://127.0.0.1:1/");
        // The tap unchecks the box, its request fails, and the await holds until the box is
        // checked again.
        tap(screen.findViewById(R.id.frag_find_mess_linear_accept));
        Backend.await(accept::isChecked);
        // Then polls the box 50 times, 10 ms apart, idling the main looper each time and counting
        // every unchecked reading; a second revert or resend would show up in this count.
        int uncheckedAgain = 0;
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            uncheckedAgain += accept.isChecked() ? 0 : 1;
        }
        Backend.server(); // points the app back at the stand-in server
        // The assertion comes after the server is restored, so a failing count does not leave
        // later tests pointed at the unreachable address.
        assertEquals(0, uncheckedAgain);
    }

    @Test
    public void c2_pointSendGoesOverBluetoothWhenTheScreenIsConnected() throws Exception {
        Intent main = boundUser("13900030003");
        // Enabling the shadowed default adapter lets the app's Bluetooth code reach the
        // FakeScreenDevice at its address.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        FakeScreenDevice device = new FakeScreenDevice(adapter, "00:11:22:33:00:03");
        // as the main screen's auto-connect does, with a fresh link for this test's application
        clear(BluetoothOrderManager.class, "instance");
        clear(BluetoothTool.class, "instance");
        clear(BluetoothTool.class, "appContext");
        BluetoothTool.init(RuntimeEnvironment.getApplication());
        BluetoothTool.getInstance().setAddress(device.address);
        // connect must report success; the app then sets its global flag to "1", and the await
        // waits for that flag.
        assertTrue(BluetoothTool.getInstance().connect());
        Backend.await(() -> "1".equals(Constant.isBluetoothSendMessage));

        final SendMessAc screen = sendScreen(main);
        ((EditText) screen.findViewById(R.id.frag_send_mess_et)).setText("谢谢礼让");
        tap(screen.findViewById(R.id.frag_send_mess_tv_send));
        Backend.await(() -> items(screen, R.id.frag_send_mess_recycler) == 1);
        // The text reaches the device over Bluetooth, the server's record marks the send with
        // bluetoothType "1", and the message is still listed as a point-send row.
        assertEquals("谢谢礼让", device.text);
        assertEquals("1", pointSent(screen).getJSONObject(0).getString("bluetoothType"));
    }

    @Test
    public void c3_defaultMessageIsSavedForTheDevice() throws Exception {
        Intent main = boundUser("13900030004");
        Backend.server().reportPosition("8839000300040", 106.551, 29.561); // the screen is online
        final SendMessAc screen = sendScreen(main);
        // Picks the default-message option, so the send button then saves the device's default
        // message.
        tap(screen.findViewById(R.id.frag_find_rb_five_default_mess));
        ((EditText) screen.findViewById(R.id.frag_send_mess_et)).setText("欢迎乘车");
        tap(screen.findViewById(R.id.frag_send_mess_tv_send));
        // ShadowToast.showedToast checks every toast shown so far, not only the latest one.
        Backend.await(() -> ShadowToast.showedToast("修改默认消息成功！"));
        assertEquals("欢迎乘车", defaultMessage(screen));
        assertEquals("a default message is no point-send", 0, items(screen, R.id.frag_send_mess_recycler));
    }

    /**
     * Reads the messageContent of the first device in the reply's deviceListMap; the user in c3
     * has a single bound device.
     */
    private static String defaultMessage(Context context) throws Exception {
        return ask(context, Parameters.getDeaultMessage("")).getJSONArray("deviceListMap").getJSONObject(0).getString("messageContent");
    }

    @Test
    public void c4_myPhrasesAddEditDeleteAndSend() throws Exception {
        final SendMessAc send = sendScreen(boundUser("13900030005"));
        // The phrases link starts MyOrderActivity. Its intent is kept as toMine, both to deliver
        // the picked phrase back to the send screen and to open the screen a second time.
        tap(send.findViewById(R.id.frag_send_mess_tv_word));
        Intent toMine = shadowOf(send).getNextStartedActivity();
        final MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class, toMine).setup().get();
        // With no phrases yet, the screen shows its view nomange.
        Backend.await(() -> mine.findViewById(R.id.nomange).getVisibility() == View.VISIBLE);

        // add: a blank phrase is refused, a real one is saved and listed
        tap(mine.findViewById(R.id.m_add));
        Intent toAdd = shadowOf(mine).getNextStartedActivity();
        SaveQuickMessage add = Robolectric.buildActivity(SaveQuickMessage.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.nickname)).setText("   ");
        // A phrase made only of spaces is refused with a toast and the screen stays open.
        tap(add.findViewById(R.id.next));
        assertEquals("请输入您要添加的短语!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.nickname)).setText("借过一下");
        tap(add.findViewById(R.id.next));
        Backend.await(() -> add.isFinishing());
        // Each screen is built on its own, so the add screen's result is handed to MyOrderActivity
        // by hand, together with the intent that started it.
        shadowOf(mine).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Backend.await(() -> phraseRows(mine) == 1);
        assertEquals("借过一下", ((TextView) phraseRow(mine, 0, R.id.item_sliding_text)).getText().toString());

        // edit: the same text is refused, a new one replaces it
        tap(phraseRow(mine, 0, R.id.item_sliding_update));
        Intent toEdit = shadowOf(mine).getNextStartedActivity();
        SaveQuickMessage edit = Robolectric.buildActivity(SaveQuickMessage.class, toEdit).setup().get();
        // Pressing next without typing is refused as the same phrase, because the editor opens
        // with the old text already filled in.
        tap(edit.findViewById(R.id.next));
        assertEquals("编辑的短语不能与之前的短语相同", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.nickname)).setText("借过 谢谢");
        tap(edit.findViewById(R.id.next));
        Backend.await(() -> edit.isFinishing());
        shadowOf(mine).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The edited text replaces row 0 once the list has reloaded.
        Backend.await(() -> "借过 谢谢".equals(((TextView) phraseRow(mine, 0, R.id.item_sliding_text)).getText().toString()));

        // send: the picked phrase goes back to the point-send screen, which sends it
        tap(phraseRow(mine, 0, R.id.item_sliding_lay));
        assertTrue(mine.isFinishing());
        // Handing this result to the send screen makes it send the phrase, giving one row in its
        // list and the newest entry on the server.
        shadowOf(send).receiveResult(toMine, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        Backend.await(() -> items(send, R.id.frag_send_mess_recycler) == 1);
        assertEquals("借过 谢谢", pointSent(send).getJSONObject(0).getString("content"));

        // delete, from a new visit of my phrases
        final MyOrderActivity again = Robolectric.buildActivity(MyOrderActivity.class, toMine).setup().get();
        Backend.await(() -> phraseRows(again) == 1);
        // The row's delete slot removes the phrase without a confirm dialog. The view nomange then
        // shows again and the server's phraseList is empty.
        tap(phraseRow(again, 0, R.id.item_sliding_delete));
        Backend.await(() -> phraseRows(again) == 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.nomange).getVisibility());
        assertEquals(0, ask(again, Parameters.myOrder("", 1, 15, "0")).getJSONArray("phraseList").length());
    }

    @Test
    public void c4_screenPhrasesSavedFromEditorAndDeleted() throws Exception {
        final ScreenAc screen = screenTab(boundUser("13900030012"));
        // the "+" of my phrases in the phrases panel opens the editor for a new phrase
        tap(screen.findViewById(R.id.input_mess_rb_5));
        // Tab 1 of the phrases panel holds my phrases, and its first row carries the add button.
        View minePage = panelPage(screen, R.id.frag_phrase_tab, R.id.frag_phrase_viewpager, 1);
        RecyclerView minePhrases = (RecyclerView) minePage.findViewById(R.id.frag_item_phrase_recycler);
        // Waits for at least one row, because the add button lives inside a row of the list.
        Backend.await(() -> minePhrases.getAdapter() != null && minePhrases.getAdapter().getItemCount() > 0);
        tap(row(minePhrases, 0, R.id.ada_phrase_item_add));
        // The add button starts EditTxtAc, and saving there finishes it.
        final EditTxtAc editor = Robolectric.buildActivity(EditTxtAc.class, next(screen, EditTxtAc.class)).setup().get();
        ((EditText) editor.findViewById(R.id.ac_edit_txt_et)).setText("请保持安全距离");
        tap(editor.findViewById(R.id.ac_edit_txt_save));
        Backend.await(() -> editor.isFinishing());

        // The finished editor's my-phrases link still starts MyPhraseAc, whose list shows the
        // saved phrase.
        tap(editor.findViewById(R.id.ac_edit_txt_my_phrase));
        final MyPhraseAc mine = Robolectric.buildActivity(MyPhraseAc.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        final int list = R.id.ac_my_face_recycler;
        Backend.await(() -> items(mine, list) == 1);
        assertEquals("请保持安全距离", text(row(mine, list, 0, R.id.ada_my_phrase_tv)));

        // delete: unticking goes back to "cancel", the ticked phrase goes
        tap(mine.findViewById(R.id.ac_my_face_edit));
        tap(row(mine, list, 0, R.id.ada_my_phrase_cb));
        tap(row(mine, list, 0, R.id.ada_my_phrase_cb));
        // With nothing ticked the edit button reads 取消; ticking the row again and pressing the
        // button asks for confirmation.
        assertEquals("取消", text(mine.findViewById(R.id.ac_my_face_edit)));
        tap(row(mine, list, 0, R.id.ada_my_phrase_cb));
        tap(mine.findViewById(R.id.ac_my_face_edit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> items(mine, list) == 0);
        // After the delete the button reads 编辑 again and the server's userPhraseList is empty.
        assertEquals("编辑", text(mine.findViewById(R.id.ac_my_face_edit)));
        assertEquals(0, ask(mine, Parameters.getPhraseList()).getJSONArray("userPhraseList").length());
    }

    private static int phraseRows(Activity screen) {
        return pullRows(screen, R.id.pullLoadMoreRecyclerView);
    }

    /**
     * PullLoadMoreRecyclerView wraps a RecyclerView reached with getmRecyclerView, and a missing
     * adapter counts as 0 rows.
     */
    private static int pullRows(Activity screen, int listId) {
        RecyclerView.Adapter adapter = ((PullLoadMoreRecyclerView) screen.findViewById(listId)).getmRecyclerView().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View phraseRow(Activity screen, int position, int viewId) {
        return pullRow(screen, R.id.pullLoadMoreRecyclerView, position, viewId);
    }

    /**
     * Lays out the wrapped list at 480 by 800 the same way row does, so the same rule about
     * visible positions holds.
     */
    private static View pullRow(Activity screen, int listId, int position, int viewId) {
        return row(((PullLoadMoreRecyclerView) screen.findViewById(listId)).getmRecyclerView(), position, viewId);
    }

    @Test
    public void c5_onlinePhraseCopiedToMineAndPicked() throws Exception {
        final SendMessAc send = sendScreen(boundUser("13900030006"));
        tap(send.findViewById(R.id.frag_send_mess_tv_word));
        final MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class, next(send, MyOrderActivity.class)).setup().get();
        Backend.await(() -> mine.findViewById(R.id.nomange).getVisibility() == View.VISIBLE);
        // m_zaixian opens the online phrases screen, which lists three phrases from the server.
        tap(mine.findViewById(R.id.m_zaixian));
        Intent toOnline = shadowOf(mine).getNextStartedActivity();
        final QuickOrderactivity online = Robolectric.buildActivity(QuickOrderactivity.class, toOnline).setup().get();
        Backend.await(() -> phraseRows(online) == 3);
        assertEquals("抱歉", ((TextView) phraseRow(online, 1, R.id.item_sliding_text)).getText().toString());

        // On this screen the delete slot of row 1 copies 抱歉 into my phrases, and orderSaved turns
        // true once that save has finished.
        tap(phraseRow(online, 1, R.id.item_sliding_delete));
        Backend.await(() -> online.orderSaved);
        // My phrases now hold only that one phrase.
        JSONArray saved = ask(online, Parameters.myOrder("", 1, 15, "0")).getJSONArray("phraseList");
        assertEquals(1, saved.length());
        assertEquals("抱歉", saved.getJSONObject(0).getString("content"));

        // a picked online phrase is handed back through my phrases to the sender
        tap(phraseRow(online, 2, R.id.item_sliding_lay));
        assertTrue(online.isFinishing());
        // MyOrderActivity finishes as soon as it receives the picked phrase and passes it on as
        // myWord, which here is row 2's 请通行.
        shadowOf(mine).receiveResult(toOnline, shadowOf(online).getResultCode(), shadowOf(online).getResultIntent());
        assertTrue(mine.isFinishing());
        assertEquals("请通行", shadowOf(mine).getResultIntent().getStringExtra("myWord"));
    }

    @Test
    public void c6_facePackageLoadedThenRemovedFromMine() throws Exception {
        final ScreenAc screen = screenTab(boundUser("13900030007"));
        final int list = R.id.ac_face_package_recycler;
        // the pictures panel's "+" opens the store of picture packages
        tap(screen.findViewById(R.id.input_mess_rb_2));
        // frag_pic_add starts FacePackageAc, whose list holds one package marked 免费加载.
        tap(screen.findViewById(R.id.frag_pic_add));
        Intent toStore = next(screen, FacePackageAc.class);
        final FacePackageAc store = Robolectric.buildActivity(FacePackageAc.class, toStore).setup().get();
        Backend.await(() -> items(store, list) == 1);
        assertEquals("开心表情", text(row(store, list, 0, R.id.ada_face_package_tv_title)));
        assertEquals("免费加载", text(row(store, list, 0, R.id.ada_face_package_tv_loading)));

        // A tap on the row body opens the package's detail screen with its two faces.
        tap(row(store, list, 0, 0));
        final FaceDetailAc detail = Robolectric.buildActivity(FaceDetailAc.class, shadowOf(store).getNextStartedActivity()).setup().get();
        Backend.await(() -> items(detail, R.id.ac_face_detail_recycler) == 2);
        assertEquals("开心表情", text(detail.findViewById(R.id.ac_face_detail_tv_name)));

        // Loading finishes the store screen with result code 101, and a second visit built from
        // the same intent shows the row as 已加载.
        tap(row(store, list, 0, R.id.ada_face_package_tv_loading));
        Backend.await(() -> store.isFinishing());
        assertEquals("加载成功", ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(store).getResultCode());
        final FacePackageAc again = Robolectric.buildActivity(FacePackageAc.class, toStore).setup().get();
        Backend.await(() -> items(again, list) == 1);
        assertEquals("已加载", text(row(again, list, 0, R.id.ada_face_package_tv_loading)));

        // my faces, the store's "我的表情": pick the package and delete it
        tap(again.findViewById(R.id.action_bar_save));
        Intent toMine = next(again, MyFaceAc.class);
        MyFaceAc mine = Robolectric.buildActivity(MyFaceAc.class, toMine).setup().get();
        assertEquals(1, items(mine, R.id.ac_my_face_recycler));
        assertEquals("开心表情", text(row(mine, R.id.ac_my_face_recycler, 0, R.id.ada_my_face_name)));
        // Turning on edit mode and ticking the package changes the edit button to 删除, and pressing
        // it asks for confirmation.
        tap(mine.findViewById(R.id.ac_my_face_edit));
        tap(row(mine, R.id.ac_my_face_recycler, 0, R.id.ada_my_face_cb));
        assertEquals("删除", text(mine.findViewById(R.id.ac_my_face_edit)));
        tap(mine.findViewById(R.id.ac_my_face_edit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> true);
        assertEquals(0, items(mine, R.id.ac_my_face_recycler));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ac_my_face_img_no).getVisibility());
        // The store screen that is still open also returns its row to 免费加载 after the delete, and
        // the await polls until it does.
        Backend.await(() -> "免费加载".equals(text(row(again, list, 0, R.id.ada_face_package_tv_loading))));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void c9_clearPointSentMessagesOnTheDevice() throws Exception {
        Intent main = boundUser("13900030009");
        final ScreenAc screen = screenTab(main);
        ((EditText) screen.findViewById(R.id.display_input_et)).setText("马上到");
        tap(screen.findViewById(R.id.display_input_img_send));
        Backend.await(() -> items(screen) == 1);

        // the screen's 设置, row 消息管理
        tap(screen.findViewById(R.id.ac_screen_tv_setting));
        More more = Robolectric.buildActivity(More.class, next(screen, More.class)).setup().get();
        RecyclerView rows = (RecyclerView) more.findViewById(R.id.recyclerview);
        // Row 11 is off screen at first; scrolling and then idling the looper lays it out so that
        // its view holder exists.
        rows.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        tap(rows.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.more2));
        final MassagsSting settings = Robolectric.buildActivity(MassagsSting.class, next(more, MassagsSting.class)).setup().get();
        // the first tap asks for confirmation
        tap(settings.findViewById(R.id.massage_hair));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        // Confirming clears the sent messages and finishes the settings screen, after which the
        // server's list is empty.
        Backend.await(() -> settings.isFinishing());
        assertEquals(0, pointSent(settings).length());

        // the message screen's history is empty now
        ScreenAc again = screenTab(main);
        // A new message screen shows no rows, checked right after it opens.
        assertEquals(0, items(again));
    }

    @Test
    public void c9_clearFinishedAds() throws Exception {
        Backend.logIn("13900030013", "secret1");
        // Gives the user 100 coins before publishing an ad, the same set-up c8 uses.
        Backend.server().addCoins("13900030013", 100);
        // A single time window with full date and time strings; errorCode 0 is the server's
        // acceptance of the ad.
        JSONArray times = new JSONArray().put(new JSONObject().put("startTime", "2024-01-01 08:00").put("endTime", "2024-01-01 20:00"));
        assertEquals(0, ask(RuntimeEnvironment.getApplication(), Parameters.sendCircleNew("元旦促销", new JSONArray(), "0", times, "0",
                "121.900", "30.900", "临港", "1000", "20", "10", "500000")).getInt("errorCode"));

        final MassagsSting settings = Robolectric.buildActivity(MassagsSting.class).setup().get();
        // the first tap asks for confirmation
        tap(settings.findViewById(R.id.massage_circle));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        // Confirming clears the ads and finishes the screen, after which the server has no
        // adMessage record with that content.
        Backend.await(() -> settings.isFinishing());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.server().record("adMessage", "content", "元旦促销"));
    }

    @Test
    public void c8_receivedBroadcastsAndPlayDetails() throws Exception {
        // another driver publishes an ad around a square
        Backend.logIn("13900030008", "secret1");
        Context publisher = RuntimeEnvironment.getApplication();
        Backend.server().addCoins("13900030008", 100);
        // The window here holds only hours and minutes, unlike the dated window in
        // c9_clearFinishedAds.
        JSONArray times = new JSONArray().put(new JSONObject().put("startTime", "08:00").put("endTime", "20:00"));
        JSONObject ad = ask(publisher, Parameters.sendCircleNew("周末洗车五折", new JSONArray(), "0", times, "0",
                "106.550", "29.560", "解放碑", "1000", "20", "10", "500000"));
        assertEquals(ad.toString(), 0, ad.getInt("errorCode"));

        // my screen is parked 150 m away
        Intent main = boundUser("13900030010");
        final SendMessAc send = sendScreen(main);
        // By boundUser's rule the device id for 13900030010 is 8839000300100.
        Backend.server().reportPosition("8839000300100", 106.551, 29.561);
        // the point-send screen's "收到的广告"
        tap(send.findViewById(R.id.frag_send_mess_tv_adver_detail));
        final ReicveMessage before = Robolectric.buildActivity(ReicveMessage.class, next(send, ReicveMessage.class)).setup().get();
        // While the user does not accept ads, the received-ads screen shows its view nomessage.
        Backend.await(() -> before.findViewById(R.id.nomessage).getVisibility() == View.VISIBLE);
        assertEquals("no ads while I do not accept them", 0, pullRows(before, R.id.pullLoadMoreRecyclerView));

        // Turns ad acceptance on at the server with the app's own request, then opens a second
        // received-ads screen from the same link.
        assertEquals(0, ask(before, Parameters.isAcceptAdver("", "0")).getInt("errorCode"));
        tap(send.findViewById(R.id.frag_send_mess_tv_adver_detail));
        final ReicveMessage received = Robolectric.buildActivity(ReicveMessage.class, next(send, ReicveMessage.class)).setup().get();
        Backend.await(() -> pullRows(received, R.id.pullLoadMoreRecyclerView) == 1);
        // The ad's title is in rm_1 and its play result in rm_3.
        assertEquals("周末洗车五折", text(pullRow(received, R.id.pullLoadMoreRecyclerView, 0, R.id.rm_1)));
        assertEquals("成功  1", text(pullRow(received, R.id.pullLoadMoreRecyclerView, 0, R.id.rm_3)));
        Screens.show(received, "screen-c8-received");

        // the play's income is mine: the assets screen (Me tab → 我的资产) shows it as a bar of today
        MainActivity tabs = mainScreen(main);
        // pbutton4 is the Me tab, and relazichan there starts MoneyDetal.
        tap(tabs.findViewById(R.id.pbutton4));
        tap(tabs.findViewById(R.id.relazichan));
        final MoneyDetal assets = Robolectric.buildActivity(MoneyDetal.class, next(tabs, MoneyDetal.class)).setup().get();
        // The graph gets children once the income has loaded, and the first bar's progress field
        // reads 2, the same as the 2 coins the server now holds for this user.
        Backend.await(() -> ((ViewGroup) assets.findViewById(R.id.graph)).getChildCount() > 0);
        assertEquals(2, (int) org.robolectric.util.ReflectionHelpers.getField(((ViewGroup) assets.findViewById(R.id.graph)).getChildAt(0), "progress"));
        assertEquals(2, Backend.server().record("user", "phoneNo", "13900030010").getIntValue("coins"));
        // and its menu's 接播明细 lists the play
        tap(assets.findViewById(R.id.merager));
        // The menu is a PopupWindow, and its play_detail item starts PlayerDetailAc.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.play_detail));
        final PlayerDetailAc details = Robolectric.buildActivity(PlayerDetailAc.class, next(assets, PlayerDetailAc.class)).setup().get();
        Backend.await(() -> pullRows(details, R.id.frag_player_detail_recycler) == 1);
        assertEquals("成功  1", text(pullRow(details, R.id.frag_player_detail_recycler, 0, R.id.rm_3)));
        // The play row shows the same 成功  1, with 2 in rm_5, the same number as the coins.
        assertEquals("2", text(pullRow(details, R.id.frag_player_detail_recycler, 0, R.id.rm_5)));
    }

    /** A SurfaceView's surface as a bitmap of the view's size (Robolectric's own holder has no canvas to draw on). */
    @Implements(SurfaceView.class)
    public static class BitmapSurfaceView extends ShadowSurfaceView {
        /**
         * The real SurfaceView this shadow is attached to, filled in by Robolectric; its size sets
         * the bitmap's size.
         */
        @RealObject
        SurfaceView view;
        /**
         * Each lockCanvas makes a new ARGB_8888 bitmap of the view's current size, so nothing
         * drawn carries over between frames. Bitmap.createBitmap throws when the width or height
         * is 0, so the view must be laid out first.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            }
        };

        /**
         * Overriding getHolder gives every caller in the app this holder instead of Robolectric's.
         */
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    @Test
    @Config(shadows = BitmapSurfaceView.class)
    public void c7_drawnPictureIsSavedToMyPictures() throws Exception {
        final ScreenAc screen = screenTab(boundUser("13900030011"));
        // the first tile of my pictures in the pictures panel
        tap(screen.findViewById(R.id.input_mess_rb_2));
        // Page 1 of the pictures panel is itself the list of my pictures, so the page is cast
        // directly to RecyclerView; its tile 0 opens the editor.
        RecyclerView minePics = (RecyclerView) panelPage(screen, R.id.frag_pic_tab, R.id.frag_pic_viewpager, 1);
        tap(row(minePics, 0, 0));
        final PicEditAc editor = Robolectric.buildActivity(PicEditAc.class, next(screen, PicEditAc.class)).setup().get();
        Backend.await(() -> true);
        View grid = editor.findViewById(R.id.ac_pic_edit_check_view);
        // The grid must have a width, because paint divides that width into 16 cells.
        assertTrue(grid.getWidth() > 0);
        // paint the cell of the first column, second row; the stroke then leaves the grid past its left edge
        paint(grid, 0, 1);
        long t = SystemClock.uptimeMillis();
        // For a grid 480 wide the move goes to (-48, 48), outside the grid, and the saved pixels
        // show that it painted nothing.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, -grid.getWidth() / 10f, grid.getWidth() / 10f, 0));

        // Saving asks for confirmation, and the editor finishes once the save is done.
        tap(editor.findViewById(R.id.ac_pic_edit_save));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> editor.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // getPicList("1") returns my pictures, and the drawing is the only one.
        JSONArray mine = ask(editor, Parameters.getPicList("1")).getJSONArray("userEmojiList");
        assertEquals(1, mine.length());
        // The pixel string has one character per cell, 16 × 16 = 256. A cell's place is x × 16 +
        // y, so cell (0, 1) is index 1, the only character that differs from 'f'.
        String pixels = mine.getJSONObject(0).getString("imgsPixelList");
        assertEquals(256, pixels.length());
        assertEquals("f8" + repeat('f', 254), pixels);
        // imgsList holds an http link, and the animations list stays empty, so the picture was not
        // also saved as an animation.
        assertTrue(mine.getJSONObject(0).getString("imgsList").startsWith("http"));
        assertEquals(0, ask(editor, Parameters.getMessAnimalPicList()).getJSONArray("userAnimationList").length());

        // the editor's menu: my pictures loads it back, the delete list removes it
        tap(row(minePics, 0, 0));
        final PicEditAc again = Robolectric.buildActivity(PicEditAc.class, next(screen, PicEditAc.class)).setup().get();
        // The edit-pic button opens a popup menu; its item starts SelectPicAc listing my one
        // picture, and tapping it returns that picture's pixel string as imgsPixList.
        tap(again.findViewById(R.id.ac_pic_edit_edit_pic));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(menu.findViewById(R.id.pop_window_animal_pic_diy));
        final SelectPicAc pick = Robolectric.buildActivity(SelectPicAc.class, next(again, SelectPicAc.class)).setup().get();
        Backend.await(() -> items(pick, R.id.ac_select_pic_system_recycler) == 1);
        tap(row(pick, R.id.ac_select_pic_system_recycler, 0, 0));
        assertEquals(pixels, shadowOf(pick).getResultIntent().getStringExtra("imgsPixList"));
        // The menu view captured earlier is tapped again for pop_window_del, which opens
        // SelectPicAc for deleting.
        tap(again.findViewById(R.id.ac_pic_edit_edit_pic));
        tap(menu.findViewById(R.id.pop_window_del));
        final SelectPicAc delete = Robolectric.buildActivity(SelectPicAc.class, next(again, SelectPicAc.class)).setup().get();
        Backend.await(() -> items(delete, R.id.ac_select_pic_system_recycler) == 1);
        tap(row(delete, R.id.ac_select_pic_system_recycler, 0, 0));
        // Ticking the tile and pressing delete asks for confirmation; afterwards both the list and
        // the server's userEmojiList are empty.
        tap(delete.findViewById(R.id.ac_select_pic_del));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> items(delete, R.id.ac_select_pic_system_recycler) == 0);
        assertEquals(0, ask(editor, Parameters.getPicList("1")).getJSONArray("userEmojiList").length());
    }

    @Test
    @Config(shadows = BitmapSurfaceView.class)
    public void c7_drawnAnimationIsSavedToMyAnimationsAndPlays() throws Exception {
        final ScreenAc screen = screenTab(boundUser("13900030014"));
        // the animation panel's 我的动画 tab: its first tile opens the animation editor
        tap(screen.findViewById(R.id.input_mess_rb_3));
        // a change of the face packages rebuilds the panel's tabs while they show
        Backend.await(() -> ((TabLayout) screen.findViewById(R.id.frag_animal_tab)).getTabCount() > 2);
        EventBus.getDefault().post(new AnimalFaceUpdateEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // panelPage also checks that the pager moved to page 2 after the rebuild; the page's
        // frag_item_pic_recycler holds my animations.
        RecyclerView mine = (RecyclerView) panelPage(screen, R.id.frag_animal_tab, R.id.frag_animal_viewpager, 2)
                .findViewById(R.id.frag_item_pic_recycler);
        tap(row(mine, 0, 0));
        final PicEditAc editor = Robolectric.buildActivity(PicEditAc.class, next(screen, PicEditAc.class)).setup().get();
        Backend.await(() -> true);
        CheckView grid = (CheckView) editor.findViewById(R.id.ac_pic_edit_check_view);
        RecyclerView frames = (RecyclerView) editor.findViewById(R.id.ac_edit_animal_recycler);
        // Expected codes for the 16 × 16 grid: first has cell (0, 1) at index 1, added has cell
        // (2, 0) at index 2 × 16 + 0 = 32, and blank is 'f' in every cell.
        String first = "f8" + repeat('f', 254), added = repeat('f', 32) + "8" + repeat('f', 223), blank = repeat('f', 256);

        // frame 1 drawn and kept; frame 3 added (the strip opens with two frames), then tapped, drawn and kept
        paint(grid, 0, 1);
        keepFrame(editor);
        // Row 2 of the strip adds a frame, which makes 5 rows; tapping row 2 again selects the new
        // frame, whose grid is blank.
        tap(row(frames, 2, 0));
        assertEquals(5, frames.getAdapter().getItemCount());
        tap(row(frames, 2, 0));
        assertEquals(blank, codes(grid));
        paint(grid, 2, 0);
        keepFrame(editor);
        // a fourth frame is added and deleted again
        tap(row(frames, 3, 0));
        tap(row(frames, 3, R.id.ada_animal_delete));
        // Adding a frame at row 3 and then deleting it brings the strip back to 5 rows.
        assertEquals(5, frames.getAdapter().getItemCount());

        // 播放 shows the frames in turn and stops at the last
        tap(row(frames, 0, 0));
        assertEquals(first, codes(grid));
        // Two seconds of main-looper time let the three frames play through, leaving the grid on
        // the added drawing.
        tap(row(frames, 4, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(added, codes(grid));

        // Saving stores the three frames' codes in order, joined by commas and including the blank
        // frame 2, along with three image links.
        tap(editor.findViewById(R.id.ac_edit_animal_save_animal));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> editor.isFinishing());
        JSONArray saved = ask(editor, Parameters.getAnimalPicList("1")).getJSONArray("userEmojiList");
        assertEquals(1, saved.length());
        assertEquals(first + "," + blank + "," + added, saved.getJSONObject(0).getString("imgsPixelList"));
        assertEquals(3, saved.getJSONObject(0).getString("imgsList").split(",").length);

        // the editor's menu: 我的动画 loads it back, frame by frame
        tap(row(mine, 0, 0));
        final PicEditAc again = Robolectric.buildActivity(PicEditAc.class, next(screen, PicEditAc.class)).setup().get();
        tap(again.findViewById(R.id.ac_pic_edit_edit_pic));
        // pop_window_animal_diy starts SelectAnimalAc, whose one row is the saved animation, and
        // its result is handed back by hand.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_window_animal_diy));
        Intent toMine = next(again, SelectAnimalAc.class);
        final SelectAnimalAc pick = Robolectric.buildActivity(SelectAnimalAc.class, toMine).setup().get();
        Backend.await(() -> items(pick, R.id.ac_select_pic_system_recycler) == 1);
        tap(row(pick, R.id.ac_select_pic_system_recycler, 0, 0));
        shadowOf(again).receiveResult(toMine, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // One second of looper time lets the loaded animation be applied before the strip and grid
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CheckView loaded = (CheckView) again.findViewById(R.id.ac_pic_edit_check_view);
        RecyclerView loadedFrames = (RecyclerView) again.findViewById(R.id.ac_edit_animal_recycler);
        // These are the same checks as after drawing, and they show that loading restores all
        // three frames in order.
        assertEquals(5, loadedFrames.getAdapter().getItemCount());
        assertEquals(first, codes(loaded));
        tap(row(loadedFrames, 1, 0));
        assertEquals(blank, codes(loaded));
        tap(row(loadedFrames, 4, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(added, codes(loaded));
    }

    /** A user's touch on the grid's cell (x, y), in the pen's colour. */
    private static void paint(View grid, int x, int y) {
        // cell is a sixteenth of the grid's width and the touch lands at that cell's centre, so in
        // a grid 480 wide cell (0, 1) is touched at (15, 45). The release comes 50 ms after the
        // press.
        float cell = grid.getWidth() / 16f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell * (x + .5f), cell * (y + .5f), 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cell * (x + .5f), cell * (y + .5f), 0));
    }

    /** 保存本张: the grid is kept as the selected frame. */
    private static void keepFrame(PicEditAc editor) {
        // The save-frame button asks for confirmation, and the sure button gives it.
        tap(editor.findViewById(R.id.ac_edit_animal_save_pic));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
    }

    private static String codes(CheckView grid) {
        // Joins the grid's per-cell codes with no separator, in list order, the same order the
        // saved imgsPixelList uses.
        return String.join("", grid.mPointColorList);
    }

    private static String repeat(char c, int n) {
        // Builds n copies of c; an n of 0 or less gives an empty string.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(c);
        }
        return b.toString();
    }
}
