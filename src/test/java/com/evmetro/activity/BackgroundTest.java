/*
 * Robolectric tests of what the app does on its own around MainActivity: opened pushes, the update
 * offer and APK download, the boot ad, base-data sync, unread badges, Bluetooth reconnect, WeChat
 * and Weibo callbacks, and the network service. Each test logs in through Backend, builds an
 * activity or service, advances the main looper, and then checks started intents, toasts, dialogs,
 * notifications, preferences or shared singletons. The helpers next and startedService take
 * entries from Robolectric's queues of started activities and services. weChatAnswer and payAnswer
 * assemble the extras a WeChat callback intent carries. The Bluetooth test resets static singleton
 * fields by reflection before the main screen is built.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.SelvaFen.BluetoothOrderManager;
import com.SelvaFen.BluetoothTool;
import com.SelvaFen.FakeScreenDevice;
import com.event.DataSyncEvent;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.mallAcs.OrderAc;
import com.evmetro.activity.wxapi.WXEntryActivity;
import com.evmetro.activity.wxapi.WXPayEntryActivity;
import com.lanlatix.application.CarMo;
import com.lanlatix.constant.Constant;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.DownloadService;
import com.lanlatix.service.NetService;
import com.lanlatix.url.UpdateManger;
import com.lanlatix.view.UpdateAppDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** Jobs J: what runs by itself around the main screen (push, update, boot ads, sync, badges, Bluetooth, callbacks, network). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * JUnit runs this after every test, including ones whose assertions threw, so Screens.closeAll
     * is always reached before the next test.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * The single Robolectric application instance; broadcasts, started-activity and
     * started-service queues and granted permissions below all act on it.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Plays the JPush SDK: the broadcast it sends when the user opens a notification with these custom fields. */
    private static MainActivity openPush(String fields) {
        // The broadcast carries the app's own package as both category and target package, so only
        // the app's receiver gets it; the push fields travel as one JSON string extra.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app().getPackageName())
                .setPackage(app().getPackageName()).putExtra("cn.jpush.android.EXTRA", fields));
        // Idling runs the receiver and anything it posts, so the activity it starts is already
        // queued when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the opened push started nothing", start);
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // MainActivity is built from the exact intent the receiver started, so it sees the push
        // fields; setup() takes it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    /** J1: an opened push starts the main tabs, which open the web message (0), the real-name screen (4) or the orders (5). */
    @Test
    public void pushOpensWebMessageRealNameOrOrders() throws Exception {
        Backend.logIn("13900100001", "secret1");
        PreferencesUtils.setIntPreference(app(), "currentVersionNumber", Params.getVersionNmber(app())); // tips seen
        String url = Backend.server().url() + "static/APP_HTML/notice.html";
        // Type 0 carries a url and msgID; the started PWebView must keep msgID "77" and load that
        // same url in its WebView.
        MainActivity main = openPush("{\"messageValueType\":\"0\",\"url\":\"" + url + "\",\"msgID\":\"77\"}");
        Intent web = next(main, PWebView.class);
        assertEquals("77", web.getStringExtra("msgID"));
        PWebView page = Robolectric.buildActivity(PWebView.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.mywebview)).getLastLoadedUrl());

        main = openPush("{\"messageValueType\":\"4\"}");
        Robolectric.buildActivity(RelaName.class, next(main, RelaName.class)).setup();

        // Type 5 must open OrderAc with orderType 0; the -1 default below makes a missing extra
        // fail.
        main = openPush("{\"messageValueType\":\"5\"}");
        Intent orders = next(main, OrderAc.class);
        assertEquals(0, orders.getIntExtra("orderType", -1));
        Robolectric.buildActivity(OrderAc.class, orders).setup();

        // Type 9 starts no screen; instead the main screen comes up with its pbutton2 tab checked.
        main = openPush("{\"messageValueType\":\"9\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.pbutton2)).isChecked());
    }

    /** J2: an older installed app is offered the server's version; the download brings the APK and the install prompt. */
    @Test
    public void updateDownloadsTheApkAndAsksToInstall() throws Exception {
        // A 30000-byte file of value 7 is published in the server's data directory, giving the
        // download a known length to compare against.
        File apk = new File(Backend.server().dataDir(), "download/app.apk");
        apk.getParentFile().mkdirs();
        byte[] bytes = new byte[30000];
        Arrays.fill(bytes, (byte) 7);
        FileOutputStream out = new FileOutputStream(apk);
        out.write(bytes);
        out.close();
        Intent start = Backend.logIn("13900100002", "secret1");
        // Setting the installed versionCode to 0 makes any server version count as newer, so
        // MainActivity shows the update offer.
        PackageInfo installed = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        installed.versionCode = 0;

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // The offer appears only after the server answers, so the test waits for a dialog before
        // reading its title.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v1.0", shadowOf(offer).getTitle().toString());
        Screens.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在后台下载新版本", ShadowToast.getTextOfLatestToast());

        // MainActivity starts other services too; startedService skips past them to the
        // DownloadService intent.
        Intent download = startedService(DownloadService.class);
        // handleIntent runs the download synchronously on the test thread, so the file and
        // notification are complete when it returns.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        // the notification draws the download's name and its full progress bar
        Notification shown = shadowOf((NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The notification's contentView is a RemoteViews; applying it inflates real views so the
        // progress bar can be read; a full bar has progress equal to a non-zero max.
        ProgressBar bar = (ProgressBar) shown.contentView.apply(app(), null).findViewById(R.id.progressbar);
        assertTrue(bar.getMax() > 0 && bar.getProgress() == bar.getMax());

        // The filename extra is the download target; its length must match the 30000 published
        // bytes.
        File saved = new File(download.getStringExtra("filename"));
        assertEquals(bytes.length, saved.length());
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(saved.getPath(), install.getData().getPath());

        // a forced update (mustUpdate 1) downloads in the foreground under the progress dialog
        saved.delete();
        // With the first file deleted, the length check later proves this second download wrote it
        // again; the url is reused from the first download intent and mustUpdate is 1.
        new UpdateManger(main).checkUpdateInfo(download.getStringExtra("url"), "", "1.0", 1, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        // A forced offer hides or removes its negative button, so the user can only accept.
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        Screens.click(forced.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        final UpdateAppDialog progress = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        // The progress dialog closes itself when the download ends; the text is read afterwards
        // and must read 100%.
        Backend.await(() -> !progress.isShowing());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.textprogress)).getText().toString());
        boolean hidden = false; // a forced update can't be cancelled: its cancel button sits in a hidden container
        // Walks from the exit button up through its parents until one is not visible or the parent
        // is no longer a View, which ends the loop at the view root.
        for (View v = progress.findViewById(R.id.exit); v != null && !hidden; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            hidden = v.getVisibility() != View.VISIBLE;
        }
        assertTrue(hidden);
        assertEquals(bytes.length, saved.length());
        // Passing null skips the class check; only the install intent's data path is compared with
        // the saved file.
        assertEquals(saved.getPath(), next(main, null).getData().getPath());
    }

    /** J3: the boot animation gives way to the server's ad with its countdown; a click opens its page; then it goes. */
    @Test
    public void bootAdShowsCountdownAndOpensItsPage() {
        // The isFromStart extra is what leads MainActivity into the boot path checked here.
        Intent start = Backend.logIn("13900100003", "secret1").putExtra("isFromStart", true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        final View ad = main.findViewById(R.id.ac_main_start_ad_img);
        final TextView time = (TextView) main.findViewById(R.id.ad_tv_time);
        // Each poll advances the clock 100 ms so the countdown's posted steps run; the wait ends
        // once the ad is visible and its counter reads "3s".
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ad.getVisibility() == View.VISIBLE && "3s".equals(time.getText().toString());
        });
        assertEquals(View.GONE, main.findViewById(R.id.ac_main_start_img).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_relative_time).getVisibility());
        // The ad picture loads asynchronously, so the drawable is awaited separately.
        Backend.await(() -> ((android.widget.ImageView) ad).getDrawable() != null); // the ad's picture shows

        Screens.click(ad);
        Intent web = next(main, PWebView.class);
        assertEquals(Backend.server().url() + "static/APP_HTML/welcome.html", web.getStringExtra("url"));

        // Advancing three seconds lets the countdown run out, after which both the ad and its
        // timer are GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ad_relative_time).getVisibility());
    }

    /** J4: the start syncs the base data into the app's store; the high-beam screen loads the car-model lists. */
    @Test
    public void baseDataAndCarModelsAreSynced() {
        Intent start = Backend.logIn("13900100004", "secret1");
        Robolectric.buildActivity(MainActivity.class, start).setup();
        // The preference holds "0" by default and reads "1" once the M001 sync has stored its
        // version, which marks the sync finished.
        Backend.await(() -> "1".equals(PreferencesUtils.getStringPreference(app(), "MaxVersionM001", "0")));
        assertEquals("16", com.config.ConfigStore.getValue(Constant.app_defmsg_limit_string, 1));
        assertFalse(com.config.ConfigStore.getDictList("BANK_CARD").isEmpty());

        // Clearing CarMo first ensures that the non-null list awaited below was loaded by
        // HightBeamLight and not left over.
        CarMo.getCarMo().clear();
        Robolectric.buildActivity(HightBeamLight.class).setup();
        Backend.await(() -> CarMo.getCarMo().getListCar() != null);
        // Index 1 is the second car model; the sensitivity list must hold exactly three entries.
        assertEquals("SUV", CarMo.getCarMo().getListCar().get(1).getModelsValue());
        assertEquals(3, CarMo.getCarMo().getListSens().size());
    }

    /** J5: a user with no screen and unseen moments gets the badges on Me and Discover; opening Discover clears its badge. */
    @Test
    public void unreadBadgesOnMeAndDiscover() {
        Intent start = Backend.logIn("13900100005", "secret1");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        final View me = main.findViewById(R.id.viewpoint);
        final View discover = main.findViewById(R.id.ac_main_find_point);
        // The Discover badge turns visible only after the server answers, so it is awaited; the Me
        // badge is checked after that.
        Backend.await(() -> discover.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, me.getVisibility());

        // Opening the pbutton3 tab must hide the Discover badge at once, without waiting.
        Screens.click(main.findViewById(R.id.pbutton3));
        assertEquals(View.GONE, discover.getVisibility());
    }

    /** J6: the main screen reconnects to the saved screen and asks it for its info. */
    @Test
    public void reconnectsToTheSavedScreen() throws Exception {
        Intent start = Backend.logIn("13900100006", "secret1");
        // The Bluetooth singletons live in static fields; clearing them makes this run build fresh
        // ones on the enabled shadow adapter instead of reusing an earlier test's.
        clear(BluetoothOrderManager.class, "instance");
        clear(BluetoothTool.class, "instance");
        clear(BluetoothTool.class, "appContext");
        // The flags are reset to "0" and null so the assertions below can pass only if this run
        // sets them.
        Constant.isBluetoothSendMessage = "0";
        Constant.isBluetoothSendSN = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        FakeScreenDevice screen = new FakeScreenDevice(adapter, "00:11:22:AA:BB:DD");
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // These two preferences are what the main screen reads to decide to reconnect and to which
        // address.
        PreferencesUtils.setBooleanPreference(app(), "BluetoothNowStstus", true);
        PreferencesUtils.setStringPreferences(app(), "BluetoothConntectAddress", screen.address);

        Robolectric.buildActivity(MainActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BluetoothOrderManager.getInstance().getBluetoothLe().isConnected());
        assertEquals("1", Constant.isBluetoothSendMessage);
        // The status request goes out on a delay; after 1500 ms exactly one has arrived, and the
        // screen's sn has been copied into Constant.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, screen.statusRequests);
        assertEquals(screen.sn, Constant.isBluetoothSendSN);
    }

    /** J7: WeChat's pay answer is read by the pay callback (toast, event, close); the share callbacks close at once. */
    @Test
    public void weChatPayAnswerAndShareCallbacks() {
        Paid paid = new Paid();
        // The subscriber is registered only for the pay part and unregistered in finally, so a
        // failed assertion does not leave it on the process-wide default bus.
        EventBus.getDefault().register(paid);
        try {
            WXPayEntryActivity ok = Robolectric.buildActivity(WXPayEntryActivity.class, payAnswer(0)).setup().get();
            assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
            assertTrue(ok.isFinishing());
            assertEquals(1, paid.events);

            WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, payAnswer(-2)).setup().get();
            assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
            assertTrue(cancelled.isFinishing());
            // A cancelled payment toasts and closes but posts no DataSyncEvent, so the count stays
            // at the 1 from the success.
            assertEquals(1, paid.events);
        } finally {
            EventBus.getDefault().unregister(paid);
        }
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.transaction = "webpage1";
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(shared, WXEntryActivity.class)).setup().get().isFinishing());
        // The Weibo callback is reached through the SDK's request action with error code 0; like
        // the WeChat share callback it must finish straight away.
        Intent weibo = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setClass(app(), WBShareActivity.class)
                .putExtra("_weibo_resp_errcode", 0);
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get().isFinishing());
    }

    /** J8: the main screen starts the network service in the foreground; it tells the user when the network goes. */
    @Test
    public void netServiceRunsInForegroundAndReportsNetworkLoss() {
        Intent start = Backend.logIn("13900100008", "secret1");
        Robolectric.buildActivity(MainActivity.class, start).setup();
        Intent intent = startedService(NetService.class);
        // startCommand(0, 1) delivers the intent with no flags and start id 1; the service must
        // have called startForeground with a notification.
        NetService service = Robolectric.buildService(NetService.class, intent).create().startCommand(0, 1).get();
        Notification running = shadowOf(service).getLastForegroundNotification();
        assertNotNull(running);

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network followed by the connectivity broadcast is what the service sees as
        // losing the network.
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络连接已断开，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    private static Intent next(android.app.Activity from, Class<?> expected) {
        // Each call removes one entry from the started-activity queue, so consecutive calls return
        // consecutive starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        if (expected != null) {
            assertEquals(expected.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    private static Intent startedService(Class<?> service) {
        // Entries for other services are taken from the queue and dropped until the wanted class
        // turns up or the queue is empty.
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedService();
        } while (intent != null && !service.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(service.getSimpleName() + " not started", intent);
        return intent;
    }

    /** The intent WeChat hands back after a payment: its signed envelope and the PayResp. */
    private static Intent payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // prepayId is derived from the code, for example "wx0" for success and "wx-2" for cancel.
        resp.prepayId = "wx" + errCode;
        Intent intent = weChatAnswer(resp, WXPayEntryActivity.class);
        // Checks that the PayResp bundle set the pay command type; the 0 default makes a missing
        // extra fail.
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, intent.getIntExtra("_wxapi_command_type", 0));
        return intent;
    }

    /** The intent WeChat hands back to the app's callback screen: its signed envelope and the answer. */
    private static Intent weChatAnswer(BaseResp resp, Class<?> callback) {
        Bundle b = new Bundle();
        // toBundle writes the answer's fields into the bundle that becomes the intent's extras.
        resp.toBundle(b);
        String content = "weixin://sendresp";
        // The content, SDK version and package set as extras below are the same three values
        // passed to the checksum call, so the extras agree with each other.
        int sdk = 0x27000D00;
        Intent intent = new Intent(app(), callback).putExtras(b);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdk);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        return intent;
    }

    public static class Paid {
        int events;

        @Subscribe
        public void onEvent(DataSyncEvent event) {
            events++;
        }
    }

    /**
     * Passing null as the target works only for static fields; a missing field name throws
     * NoSuchFieldException, which the callers pass on.
     */
    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
