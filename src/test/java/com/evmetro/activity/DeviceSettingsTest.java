/*
 * Robolectric tests of the car screen's settings pages: each test makes an owner by logging in and
 * binding a device through BindingAc, opens a row of More to reach a page, drives it with clicks
 * and hand-delivered results, then reads the stored device record from Backend.server(). click
 * advances the main looper 600 ms and zeroes Params.lastClickTime before each tap, so the
 * fast-click guard never swallows one. lastStarted and lastForResult drain Robolectric's
 * started-activity queues and keep the newest entry, which start then builds into a live activity.
 * Tests that talk to the screen over BLE first reset the Bluetooth singletons by reflection and
 * create a FakeScreenDevice on the enabled shadow adapter.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.SelvaFen.BluetoothOrderManager;
import com.SelvaFen.BluetoothTool;
import com.SelvaFen.FakeScreenDevice;
import com.alibaba.fastjson.JSONObject;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.myInfo.BindingAc;
import com.evmetro.activity.ScreenAcs.ModelSettingAc;
import com.evmetro.activity.ScreenAcs.StandDisplayAc;
import com.lanlatix.constant.Constant;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.hightlightdate.WheelView;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.CleanableEditText;
import com.utils.SpanCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Jobs D1-D12: the car screen's settings, reached from More (Me → settings) by an owner whose
 * device was bound through the app, on the server stand-in (and the stand-in screen over BLE).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    // ------------------------------------------------------------------ D1

    @Test
    public void adSwitchTurnsReceptionOnAndShowsTheShare() {
        // owner returns the bound sn, here 88004000000001, with plate 京A40001.
        String sn = owner("13900040001");
        Activity ads = openRow(0, Advertisingprice.class);
        final TextView ratio = ads.findViewById(R.id.textbili);
        // The share ratio arrives from the server, so the test waits for non-empty text before
        // matching it.
        Backend.await(() -> ratio.getText().length() > 0);
        assertTrue(ratio.getText().toString(), ratio.getText().toString().contains("70：10：20"));
        assertEquals(sn + "/京A40001", text(ads, R.id.tv_select_device));
        ToggleButton toggle = ads.findViewById(R.id.togglebutton1);
        assertFalse(toggle.isChecked());

        // The switch starts unchecked; after one tap the save stores isReceiveMsg "0", which the
        // last assertion checks.
        click(toggle);
        click(ads.findViewById(R.id.sure));
        awaitFinish(ads);
        assertEquals("0", device(sn).getString("isReceiveMsg"));
    }

    // ------------------------------------------------------------------ D2

    @Test
    public void standbyTextIsStyledAndStored() {
        String sn = owner("13900040002");
        StandDisplayAc stand = (StandDisplayAc) openRow(1, StandDisplayAc.class);
        Backend.await(() -> text(stand, R.id.tv_select_device).contains(sn));
        // Saving before any text is entered must be refused with a toast and not finish the page.
        click(stand.findViewById(R.id.bt_sure));
        assertEquals("内容不能为空~", ShadowToast.getTextOfLatestToast());

        click(stand.findViewById(R.id.ac_preview_flipper));
        Activity edit = start(lastStarted(stand));
        click(edit.findViewById(R.id.ac_send_edit_linear));
        // The colour picker is a support DialogFragment found by its tag; its RecyclerView has no
        // row holders until it is laid out.
        DialogFragment colours = (DialogFragment) ((AppCompatActivity) edit).getSupportFragmentManager()
                .findFragmentByTag("SelectColorDialog");
        RecyclerView grid = colours.getDialog().findViewById(R.id.dialog_select_color_txt_recycler);
        layout(grid);
        // Picks the colour at position 2; the stored colour is later compared with the SpanCache
        // code for the c17 colour resource.
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        ((EditText) edit.findViewById(R.id.ac_send_edit_et)).setText("");
        ((EditText) edit.findViewById(R.id.ac_send_edit_et)).append("欢迎乘车");
        click(edit.findViewById(R.id.ac_send_edit_bt_sure));
        assertTrue(edit.isFinishing());

        click(stand.findViewById(R.id.bt_sure));
        awaitFinish(stand);
        JSONObject dev = device(sn);
        assertEquals("欢迎乘车", dev.getString("content"));
        // The expected value is computed through SpanCache.colorCode from the resource colour and
        // compared as a string with the record's first contentJson entry.
        int red = SpanCache.colorCode(stand, stand.getResources().getColor(R.color.c17));
        assertEquals(String.valueOf(red), dev.getJSONArray("contentJson").getJSONObject(0).getString("color"));

        // opened again and saved as it is, the text keeps its plain font (not bold)
        StandDisplayAc again = (StandDisplayAc) openRow(1, StandDisplayAc.class);
        // The page is reopened and saved unchanged; the stored font must stay "0".
        Backend.await(() -> text(again, R.id.tv_select_device).contains(sn));
        click(again.findViewById(R.id.bt_sure));
        awaitFinish(again);
        assertEquals("0", device(sn).getJSONArray("contentJson").getJSONObject(0).getString("font"));
    }

    // ------------------------------------------------------------------ D3

    @Test
    public void highBeamReminderTextsHoursAndSensitivity() {
        String sn = owner("13900040003");
        Activity devices = openRow(2, HightBeamLight.class);
        RecyclerView list = devices.findViewById(R.id.recyclerview);
        // Rows come from the server, so the adapter count is awaited before layout creates the
        // holders.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The row opens HighLight for a result with the bound sn as extra; the intent is kept for
        // reopening the page later.
        Intent open = lastForResult(devices).intent;
        assertEquals(sn, open.getStringExtra("sn"));
        HighLight light = (HighLight) start(open);
        // Three children in the colour layout mark the page's data as loaded, with begin time 19
        // and sensitivity low shown.
        Backend.await(() -> ((ViewGroup) light.findViewById(R.id.colorlayout)).getChildCount() == 3);
        assertEquals("19点", text(light, R.id.begintime));
        assertEquals("低", text(light, R.id.moText));
        // Switching on and saving without reminder text must be refused with a toast.
        click(light.findViewById(R.id.togglebutton));
        click(light.findViewById(R.id.sure));
        assertEquals("提醒文字不能为空", ShadowToast.getTextOfLatestToast());

        click(light.findViewById(R.id.more1));
        Activity edit = start(lastForResult(light).intent);
        ((EditText) edit.findViewById(R.id.ac_edit_txt_et)).setText("请关闭远光灯");
        click(edit.findViewById(R.id.ac_edit_txt_save));
        assertEquals("请关闭远光灯", text(light, R.id.reminderText));

        click(light.findViewById(R.id.moreg));
        // Robolectric does not pass results between separately built activities, so the thanks
        // page's result is delivered by hand with receiveResult.
        ShadowActivity.IntentForResult thanks = lastForResult(light);
        Activity thanksScreen = start(thanks.intent);
        ((EditText) thanksScreen.findViewById(R.id.nickname)).setText("谢谢配合");
        click(thanksScreen.findViewById(R.id.next));
        shadowOf(light).receiveResult(thanks.intent, shadowOf(thanksScreen).getResultCode(),
                shadowOf(thanksScreen).getResultIntent());

        click(light.findViewById(R.id.more2));
        // Wheel item 20 becomes begin hour 20, item 5 below becomes end hour 5, and sensitivity
        // item 2 is stored as "3" and shown as high on reopening.
        pickWheel(20);
        click(light.findViewById(R.id.more3));
        pickWheel(5);
        click(light.findViewById(R.id.more0));
        pickWheel(2);
        // Colour child 1 is stored as brightnessColor "2".
        click(((ViewGroup) light.findViewById(R.id.colorlayout)).getChildAt(1));

        click(light.findViewById(R.id.sure));
        awaitFinish(light);
        JSONObject dev = device(sn);
        assertEquals("1", dev.getString("lightType"));
        assertEquals("请关闭远光灯", dev.getString("reminderText"));
        assertEquals("谢谢配合", dev.getString("messageThanking"));
        assertEquals("3", dev.getString("sensitivityType"));
        assertEquals("2", dev.getString("brightnessColor"));
        // The page also returns Type "1" to its caller through the result intent.
        assertEquals("1", shadowOf(light).getResultIntent().getStringExtra("Type"));
        // opened again, it shows the hours and the sensitivity as they were set
        HighLight again = (HighLight) start(open);
        // Reopening with the kept intent reads the saved values back from the server.
        Backend.await(() -> ((ViewGroup) again.findViewById(R.id.colorlayout)).getChildCount() == 3);
        assertEquals("20点", text(again, R.id.begintime));
        assertEquals("5点", text(again, R.id.endtime));
        assertEquals("高", text(again, R.id.moText));
    }

    // ------------------------------------------------------------------ D4

    @Test
    public void brightnessGoesToTheScreenAndTheServerAndResets() {
        String sn = owner("13900040004");
        // The BLE link is brought up first so the brightness choice also reaches the screen, not
        // only the server.
        FakeScreenDevice screen = connectScreen();
        Light light = (Light) openRow(3, Light.class);
        RecyclerView list = light.findViewById(R.id.recyclerview);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult choice = lastForResult(light);
        // The chooser opens with the row's current brightness of 50.
        assertEquals(50, choice.intent.getIntExtra("brightness", 0));
        Activity choose = start(choice.intent);
        // linlayoutlight4 selects 100, which is then both sent to the screen and stored on the
        // server.
        click(choose.findViewById(R.id.linlayoutlight4));
        click(choose.findViewById(R.id.sure));
        awaitFinish(choose);
        assertEquals(100, screen.brightness);
        assertEquals("100", device(sn).getString("brightness"));
        // The result goes back by hand and the list is laid out again so the row shows the new
        // value; replaceAll strips everything but digits before comparing.
        shadowOf(light).receiveResult(choice.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        layout(list);
        assertEquals("100", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_text_number).replaceAll("\\D", ""));

        // The reset control is found by its text in the whole window; the reset reaches the server
        // asynchronously, so the test waits for 50.
        click(viewWithText(light.getWindow().getDecorView(), "默认亮度"));
        Backend.await(() -> "50".equals(device(sn).getString("brightness")));
    }

    // ------------------------------------------------------------------ D5

    @Test
    public void displaySettingsGoToTheScreenAndTheServer() {
        String sn = owner("13900040005");
        FakeScreenDevice screen = connectScreen();
        Activity face = openRow(4, TypeFace.class);
        ViewGroup fonts = face.findViewById(R.id.typelayout);
        // Two font radio buttons mark the page loaded, with the first checked.
        Backend.await(() -> fonts.getChildCount() == 2);
        assertTrue(((RadioButton) fonts.getChildAt(0)).isChecked());
        // Child indices are zero-based and stored one-based: font 1, scroll 1, speed 2 and colour
        // 1 become "2", "2", "3" and "2".
        click(fonts.getChildAt(1));
        click(((ViewGroup) face.findViewById(R.id.scrolllayout)).getChildAt(1));
        click(((ViewGroup) face.findViewById(R.id.speedlayout)).getChildAt(2));
        click(((ViewGroup) face.findViewById(R.id.colorlayout)).getChildAt(1));
        click(face.findViewById(R.id.send));
        awaitFinish(face);
        // The screen receives font, scroll mode and speed as {2, 2, 3}; the colour is checked only
        // on the server.
        assertArrayEquals(new int[] {2, 2, 3}, screen.displaySettings);
        JSONObject dev = device(sn);
        assertEquals("2", dev.getString("fonts"));
        assertEquals("2", dev.getString("scrollMode"));
        assertEquals("3", dev.getString("scrollSpeed"));
        assertEquals("2", dev.getString("scrollColor"));
    }

    // ------------------------------------------------------------------ D6

    @Test
    public void deviceModeIsChosen() {
        String sn = owner("13900040006");
        Activity mode = openRow(5, ModelSettingAc.class);
        RecyclerView list = mode.findViewById(R.id.ac_pattern_recycler);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // Position 1 is the second mode row, and choosing it stores currentValue "1".
        assertEquals("节能模式", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.ada_pattern_name));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(mode.findViewById(R.id.bt_sure));
        awaitFinish(mode);
        assertEquals("1", device(sn).getString("currentValue"));

        Activity again = openRow(5, ModelSettingAc.class);
        RecyclerView shown = again.findViewById(R.id.ac_pattern_recycler);
        Backend.await(() -> shown.getAdapter().getItemCount() == 2);
        layout(shown);
        // The chosen row is shown by its check view's background, compared by the drawable
        // resource it was created from.
        assertEquals(R.drawable.ic_tog_yes, shadowOf(shown.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.ada_pattern_cb).getBackground()).getCreatedFromResId());
    }

    // ------------------------------------------------------------------ D7

    @Test
    public void brakeReminderSwitchAndText() {
        String sn = owner("13900040007");
        Activity brake = openRow(6, BrakeRemindActivity.class);
        Backend.await(() -> text(brake, R.id.bracke_equipment_number).contains(sn));
        // One tap on the switch is stored as switchType "0".
        click(brake.findViewById(R.id.bracke_glebutton));
        click(brake.findViewById(R.id.ac_brake_linear_tip));
        Activity edit = start(lastStarted(brake));
        // Saving the editor with no text must be refused with a toast.
        click(edit.findViewById(R.id.ac_edit_txt_save));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ac_edit_txt_et)).setText("小心追尾");
        click(edit.findViewById(R.id.ac_edit_txt_save));
        assertEquals("小心追尾", text(brake, R.id.ac_brake_tip));
        click(brake.findViewById(R.id.bracke_send));
        awaitFinish(brake);
        JSONObject dev = device(sn);
        assertEquals("0", dev.getString("switchType"));
        assertEquals("小心追尾", dev.getString("breakContent"));
    }

    // ------------------------------------------------------------------ D8

    @Test
    public void emergencyContactIsStored() {
        String sn = owner("13900040008");
        Activity linkman = openRow(7, com.evmetro.activity.myInfo.LinkmanActivity.class);
        Backend.await(() -> text(linkman, R.id.bracke_equipment_number).contains(sn));
        click(linkman.findViewById(R.id.ac_brake_linear_tip));
        ShadowActivity.IntentForResult phone = lastForResult(linkman);
        Activity edit = start(phone.intent);
        CleanableEditText field = edit.findViewById(R.id.nickname);
        // A single space is still refused; the editor's done action triggers the save just as a
        // button would.
        field.setText(" ");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        field.setText("13912345678");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(edit.isFinishing());
        // The phone number reaches the page only through this hand-delivered result.
        shadowOf(linkman).receiveResult(phone.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // One tap on the switch is stored as emergencySwitch "1".
        click(linkman.findViewById(R.id.bracke_glebutton));
        click(linkman.findViewById(R.id.bracke_send));
        awaitFinish(linkman);
        JSONObject dev = device(sn);
        assertEquals("13912345678", dev.getString("emergencyPhone"));
        assertEquals("1", dev.getString("emergencySwitch"));
    }

    // ------------------------------------------------------------------ D9

    @Test
    public void parkSleepIsSwitchedOn() {
        String sn = owner("13900040009");
        Activity sleep = openRow(8, com.evmetro.activity.myInfo.StopSleepActivity.class);
        Backend.await(() -> text(sleep, R.id.bracke_equipment_number).contains(sn));
        click(sleep.findViewById(R.id.bracke_glebutton));
        click(sleep.findViewById(R.id.bracke_send));
        awaitFinish(sleep);
        assertEquals("1", device(sn).getString("sleepSwitch"));
    }

    // ------------------------------------------------------------------ D10

    @Test
    public void hotspotPasswordAndSwitch() {
        String sn = owner("13900040010");
        Activity wifi = openRow(9, WifiActivity.class);
        Backend.await(() -> text(wifi, R.id.activity_wifi_tv_equipment).contains(sn));
        // The hotspot name is "mybox" plus the sn's last five characters, for example mybox00010
        // for sn 88004000000010.
        assertEquals("mybox" + sn.substring(sn.length() - 5), text(wifi, R.id.activity_wifi_tv_wifi_name));
        click(wifi.findViewById(R.id.activity_wifi_bt_sure));
        // Saving before a password is set must be refused with a toast.
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

        click(wifi.findViewById(R.id.activity_wifi_relative_wifi_password));
        ShadowActivity.IntentForResult ask = lastForResult(wifi);
        Activity password = start(ask.intent);
        EditText field = password.findViewById(R.id.activity_password_et);
        // Seven digits are refused; eight are accepted and returned to the hotspot page.
        field.setText("1234567");
        click(password.findViewById(R.id.activity_wifi_password_bt_sure));
        assertEquals("密码必须由8-16位数字或字母组成！", ShadowToast.getTextOfLatestToast());
        field.setText("12345678");
        click(password.findViewById(R.id.activity_wifi_password_bt_sure));
        shadowOf(wifi).receiveResult(ask.intent, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        assertEquals("12345678", text(wifi, R.id.activity_wifi_tv_wifi_password));

        // One tap on the switch is stored as wifiSwitch "0".
        click(wifi.findViewById(R.id.activity_wifi_toggle_button));
        click(wifi.findViewById(R.id.activity_wifi_bt_sure));
        awaitFinish(wifi);
        JSONObject dev = device(sn);
        assertEquals("12345678", dev.getString("wifiPassword"));
        assertEquals("0", dev.getString("wifiSwitch"));
        assertEquals("mybox" + sn.substring(sn.length() - 5), dev.getString("wifiName"));
    }

    // ------------------------------------------------------------------ D11

    @Test
    public void dataUsagePageNamesTheDevice() throws Exception {
        String sn = owner("13900040011");
        Activity page = openRow(10, PWebView.class);
        String url = shadowOf((WebView) page.findViewById(R.id.mywebview)).getLastLoadedUrl();
        String uid = Params.getMessage(page).getUserId();
        // The page url must start with the server's flow path followed by the logged-in user id.
        assertTrue(url, url.startsWith(Backend.server().url() + "deviceWifiController/examineDeviceWifiFlow/" + uid + "/"));
        // The page is fetched over HTTP from the server and must name both the plate and the sn.
        String html = get(url);
        assertTrue(html, html.contains("京A40011") && html.contains(sn));
    }

    // ------------------------------------------------------------------ D12

    @Test
    public void pairsTheScreenAndUpgradesItsFirmware() throws Exception {
        Backend.logIn("13900040012", "secret1");
        // Bytes i*7 truncated to a byte give a non-constant pattern, so a reordered or shifted
        // copy fails the array comparison.
        byte[] firmware = new byte[450];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        // The firmware is published where the app downloads it from, under the server's data
        // directory.
        File published = new File(Backend.server().dataDir(), "download/zhukong.bin");
        published.getParentFile().mkdirs();
        Files.write(published.toPath(), firmware);
        FakeScreenDevice screen = screenDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        Buletooth bt = Robolectric.buildActivity(Buletooth.class).setup().get();
        ListView devices = bt.findViewById(R.id.listtooth);
        idle();
        // Exactly one device is found, the one created by screenDevice.
        assertEquals(1, devices.getAdapter().getCount());
        click(viewWithText(devices.getChildAt(0), "连接"));
        // 2100 ms lets the connection and the delayed status request run; exactly one request must
        // arrive and the address must be saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("已连接", text(bt, R.id.textbluestatus));
        assertEquals(1, screen.statusRequests);
        assertEquals(screen.address, PreferencesUtils.getStringPreference(bt, "BluetoothConntectAddress", ""));
        File downloaded = new File(Environment.getExternalStorageDirectory(), "evmetro/zhukong.bin");
        // The app downloads the firmware to external storage; the wait ends when all 450 bytes are
        // there.
        Backend.await(() -> downloaded.length() == firmware.length);

        click(bt.findViewById(R.id.gujianresh));
        // The upgrade is awaited until the screen reports it finished; the screen must then hold
        // the same bytes and the downloaded file must be gone.
        Backend.await(() -> screen.firmwareDone);
        assertArrayEquals(firmware, screen.firmware.toByteArray());
        assertEquals("固件更新成功", ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded.exists());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers, logs in and binds device 88004000xxxxxx (plate 京A4xxxx) as its owner; returns its sn. */
    private static String owner(String phone) {
        // The phone's last four digits give the sn and plate, for example 13900040001 gives sn
        // 88004000000001 and plate 京A40001.
        Backend.logIn(phone, "secret1");
        String tail = phone.substring(phone.length() - 4);
        String sn = "8800400000" + tail;
        // The device record must exist on the server before BindingAc can bind it.
        Backend.server().newDevice(sn);
        BindingAc bind = Robolectric.buildActivity(BindingAc.class).setup().get();
        ((EditText) bind.findViewById(R.id.ac_binding_et_dev)).setText(sn);
        ((EditText) bind.findViewById(R.id.ac_binding_et_plate)).setText("京A4" + tail);
        click(bind.findViewById(R.id.ac_binding_bt_sure));
        awaitFinish(bind);
        // My devices (Me → my devices) lists it and keeps the bound flag when left
        ActivityController<HaveBinding> devices = Robolectric.buildActivity(HaveBinding.class).setup();
        Backend.await(() -> devicesLoaded(devices.get()));
        // Taking the screen through pause, stop and destroy runs its leave path, after which the
        // stored device type must read "1".
        devices.pause().stop().destroy();
        assertEquals("1", Params.getMessage(RuntimeEnvironment.getApplication()).getDeviceType());
        return sn;
    }

    private static boolean devicesLoaded(HaveBinding screen) {
        return Screens.texts(screen).toString().contains("已绑定");
    }

    /** Opens More as Me → settings does, taps the row and starts the screen it opens. */
    private static Activity openRow(int position, Class<? extends Activity> expected) {
        More more = Robolectric.buildActivity(More.class).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerview);
        // A RecyclerView has no holder for a row that was not laid out, so the list is scrolled
        // and idled before the row is looked up.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        click(row.itemView.findViewById(R.id.more2));
        Intent next = lastStarted(more);
        // If the tap starts nothing, the latest toast goes into the failure message to show why.
        assertNotNull("row " + position + " opens nothing: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(next);
    }

    /** The screen a tap just started (the host keeps every start of the run in one list). */
    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        // The queue can hold several starts; it is drained and only the newest is kept.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        // The for-result queue is drained too, so a later lastForResult call sees only starts made
        // after this one.
        lastForResult(activity);
        return last;
    }

    private static ShadowActivity.IntentForResult lastForResult(Activity activity) {
        ShadowActivity.IntentForResult last = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            last = next;
        }
        return last;
    }

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Building with the intent gives the page its extras; the idle runs work posted during
            // setup.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap, as a user makes it: more than the fast-click guard's 500 ms after the last one. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Params.lastClickTime = 0; // the guard reads the wall clock, which the host does not move
        // A disabled or non-clickable view fails here, so a test cannot pass by tapping a dead
        // control.
        assertTrue(view.isClickable() && view.isEnabled());
        Screens.click(view);
        idle();
    }

    private static void awaitFinish(final Activity activity) {
        // Polls until the page has called finish, which the pages do only after their save has
        // been answered.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The innermost visible view showing exactly this text, or its clickable parent. */
    private static View viewWithText(View root, String text) {
        // Searches depth-first in child order and returns the first match; from the match it
        // climbs to the nearest clickable ancestor, or to the root if none is clickable.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no TextView under this root shows exactly the text.
        return null;
    }

    /** Lays a list out so its rows exist. */
    private static void layout(View list) {
        // An exact 480 by 1600 pixel measure and layout makes the RecyclerView create holders for
        // the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        idle();
    }

    /** Turns the wheel of the open picker dialog to the item and confirms it. */
    private static void pickWheel(int item) {
        // The picker opened by the previous click must be the latest dialog and still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((WheelView) dialog.findViewById(R.id.wheel1)).setSelection(item, true);
        click(dialog.findViewById(R.id.sure));
    }

    /** The stand-in car screen, in range and advertising. */
    private static FakeScreenDevice screenDevice() throws Exception {
        // The Bluetooth singletons are static; clearing them and the send flags makes each test
        // build its own link on the enabled shadow adapter.
        clear(BluetoothOrderManager.class, "instance");
        clear(BluetoothTool.class, "instance");
        clear(BluetoothTool.class, "appContext");
        Constant.isBluetoothSendMessage = "0";
        Constant.isBluetoothSendSN = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // This device's address differs from the one used in BackgroundTest.
        FakeScreenDevice screen = new FakeScreenDevice(adapter, "00:11:22:AA:BB:CC");
        // BluetoothTool is initialised with the application after its static fields were cleared.
        BluetoothTool.init(RuntimeEnvironment.getApplication());
        return screen;
    }

    /** The link the main screen keeps to the paired screen, up. */
    private static FakeScreenDevice connectScreen() {
        try {
            FakeScreenDevice screen = screenDevice();
            // connect must return true, and after the idle the link flag must read "1", before the
            // test opens a settings page.
            assertTrue(BluetoothOrderManager.getInstance().getBluetoothLe().connect(screen.address));
            idle();
            assertEquals("1", Constant.isBluetoothSendMessage);
            return screen;
        } catch (Exception e) {
            // The checked exception is wrapped so the tests can call this helper without declaring
            // throws.
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the stream; the body is
            // decoded as UTF-8 so Chinese text compares correctly.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static JSONObject device(String sn) {
        // Looks up the server's device record whose sn field equals the given sn.
        return Backend.server().record("device", "sn", sn);
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock.
        ShadowLooper.idleMainLooper();
    }
}
