/*
 * Drives the Me tab of MainActivity and the screens reached from it through Robolectric, checking
 * both what each screen shows and the records the Backend server holds afterwards. Each test logs
 * in with its own phone number and PASSWORD, switches to the Me tab with meTab, and then walks
 * from screen to screen. tapStarts and open tap a view and build the activity from the intent it
 * queued, and answer feeds a finished screen's result back to its caller. Server replies arrive
 * asynchronously, so tests wait on them with Backend.await instead of asserting at once. Camera
 * and gallery results are simulated with temporary PNG files from png.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.event.DataSyncEvent;
import com.evmetro.activity.myInfo.FeedbackAc;
import com.evmetro.activity.myInfo.PersonCertifyInfoAc;
import com.evmetro.activity.takePhoto.CameraActivity;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.CleanableEditText;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velvetec.CopyPhotoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Jobs I1-I13: the Me tab (FourFragment) and the screens it opens, each started as the tab or its
 * screen starts it, on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Runs after every test, pass or fail, so activities one test built are handed to
     * Screens.closeAll before the next test starts.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * The login password for every account here. I3 changes it only for its own phone number, so
     * the other tests' accounts keep this value.
     */
    private static final String PASSWORD = "secret1";

    @Before
    public void setUp() {
        Backend.server();
        // The screens drop a tap that follows another within 500 ms; the last one may be from another test.
        Params.lastClickTime = 0;
    }

    /**
     * I1: nickname (empty refused), gender, birthday, interests (none refused) and a cropped avatar
     * reach the server; the title bar's back arrow leaves the profile with its result, and the Me
     * tab shows the new nickname.
     */
    @Test
    public void profileEditsReachTheServer() throws Exception {
        // Each test uses a phone number of its own, so the server records one test creates or
        // changes never meet another test's lookups.
        String phone = "13900080101";
        MainActivity main = meTab(Backend.logIn(phone, PASSWORD));
        Intent profileIntent = tapStarts(main, R.id.headimage, PersonMessage.class);
        // The controller is kept, not just the activity, because the profile is paused and resumed
        // later to show the chosen interest.
        ActivityController<PersonMessage> control = Robolectric.buildActivity(PersonMessage.class, profileIntent).setup();
        PersonMessage profile = control.get();

        Intent nickIntent = tapStarts(profile, R.id.nicknamerela, UpdateNickName.class);
        UpdateNickName nick = Robolectric.buildActivity(UpdateNickName.class, nickIntent).setup().get();
        CleanableEditText name = (CleanableEditText) nick.findViewById(R.id.nickname);
        // A lone space is refused with the same toast as an empty name.
        name.setText(" ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        name.setText("老司机");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Saving the nickname goes to the server, so the screen finishes only after the reply; its
        // result is then handed back so the profile row shows the new name.
        Backend.await(nick::isFinishing);
        answer(profile, nickIntent, nick);
        assertEquals("老司机", text(profile, R.id.textnickname));

        tap(profile.findViewById(R.id.personMessage_sex));
        // Picking this option shows "女" on the profile and is stored on the server as gender "1",
        // checked at the end of the test.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sex_girl));
        Backend.await(() -> "女".equals(text(profile, R.id.people_text)));

        tap(profile.findViewById(R.id.personMessage_time));
        // The picker is confirmed without changing it, so the birthday is whatever date it starts
        // on. It is checked only for its yyyy-MM-dd shape and then captured for comparison with
        // the server record.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_picker_sure));
        Backend.await(() -> text(profile, R.id.pMessage_time).matches("\\d{4}-\\d\\d-\\d\\d"));
        String birthday = text(profile, R.id.pMessage_time);

        Intent interestIntent = tapStarts(profile, R.id.person_interest, InterestAc.class);
        final InterestAc interest = Robolectric.buildActivity(InterestAc.class, interestIntent).setup().get();
        final android.view.ViewGroup tags = (android.view.ViewGroup) interest.findViewById(R.id.person_tag);
        // The four tag checkboxes are filled from the server after the screen starts, so taps must
        // wait until all four exist.
        Backend.await(() -> tags.getChildCount() == 4);
        tap(interest.findViewById(R.id.ac_interest_confirm));
        assertEquals("请选择至少一个兴趣~", ShadowToast.getTextOfLatestToast());
        // The third tag is the one whose name, "美食", the profile and the server record are checked
        // for below.
        tap(tags.getChildAt(2));
        assertTrue(((CheckBox) tags.getChildAt(2)).isChecked());
        tap(interest.findViewById(R.id.ac_interest_confirm));
        Backend.await(interest::isFinishing);
        // The profile is paused and resumed after the interest screen finishes, and the interest
        // check below relies on that resume.
        control.pause().resume();
        List<String> shown = Screens.texts(profile);
        assertTrue(shown.toString(), shown.contains("美食"));

        // Avatar: the camera's photo opens the crop screen, which returns the clipped JPEG; it is uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Camera and storage permissions are granted first, then the avatar row opens the photo
        // dialog, and its option starts CameraActivity.
        tap(profile.findViewById(R.id.updataphoto));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.paizhao));
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera's result carries the photo path under "ImgPath"; the profile answers it by
        // starting the crop screen with that picture.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("ImgPath", png("head", Color.RED)));
        Intent cropIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals(CopyPhotoActivity.class.getName(), cropIntent.getComponent().getClassName());
        CopyPhotoActivity crop = Robolectric.buildActivity(CopyPhotoActivity.class, cropIntent).setup().get();
        tap(crop.findViewById(R.id.surelin));
        assertTrue(crop.isFinishing());
        answer(profile, cropIntent, crop);
        // The upload is done once the stored profile holds a non-empty image path.
        Backend.await(() -> !Params.getMessage(profile).getImagePath().isEmpty());

        // Leaving the profile sets an "upload" flag of true in its result. Handing that result to
        // the main screen makes the Me tab show the new nickname.
        tap(profile.findViewById(R.id.back_lin));
        assertTrue(profile.isFinishing());
        assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("upload", false));
        answer(main, profileIntent, profile);
        Backend.await(() -> Screens.texts(main).contains("老司机"));

        // The server record is looked up by phone number, and each field set on the screens is
        // compared with it.
        JSONObject user = Backend.server().record("user", "phoneNo", phone);
        assertEquals("老司机", user.getString("nickName"));
        assertEquals("1", user.getString("gender"));
        assertEquals(birthday, user.getString("birthday"));
        assertEquals("美食", user.getJSONArray("interestTags").getJSONObject(0).getString("name"));
        assertTrue(user.getString("icon"), user.getString("icon").contains("upload/photo/"));
    }

    /** I2: the login password (a wrong one refused) sends a code to the new number; the code moves the account there. */
    @Test
    public void changePhoneNumberWithSmsCode() throws Exception {
        String phone = "13900080201", newPhone = "13900080202";
        PersonMessage profile = open(meTab(Backend.logIn(phone, PASSWORD)), R.id.headimage, PersonMessage.class).get();
        Intent first = tapStarts(profile, R.id.phonerela, UpdatePhone.class);
        UpdatePhone step1 = Robolectric.buildActivity(UpdatePhone.class, first).setup().get();
        ((EditText) step1.findViewById(R.id.phone)).setText(newPhone);
        ((EditText) step1.findViewById(R.id.pwd)).setText("secret9");
        // The wrong password "secret9" is refused with a toast, and no SMS step starts.
        tap(step1.findViewById(R.id.next));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) step1.findViewById(R.id.pwd)).setText(PASSWORD);
        tap(step1.findViewById(R.id.next));
        Backend.await(step1::isFinishing);
        // Only the profile's handling of step 1's result starts the second step, which is why the
        // next intent is read from the profile, not from step1.
        answer(profile, first, step1);

        Intent second = shadowOf(profile).getNextStartedActivity();
        assertEquals(UpdatePhone2.class.getName(), second.getComponent().getClassName());
        UpdatePhone2 step2 = Robolectric.buildActivity(UpdatePhone2.class, second).setup().get();
        ((EditText) step2.findViewById(R.id.edit_code)).setText(Backend.server().smsCode(newPhone));
        tap(step2.findViewById(R.id.getcode));
        Backend.await(step2::isFinishing);
        answer(profile, second, step2);

        // The profile shows the new number in the form Params.setHidePhone gives it. On the server
        // the old number no longer finds a user, and the new one does.
        assertEquals(Params.setHidePhone(newPhone), text(profile, R.id.textphone));
        assertEquals(newPhone, Params.getMessage(profile).getPhoneNo());
        assertNull(Backend.server().record("user", "phoneNo", phone));
        assertNotNull(Backend.server().record("user", "phoneNo", newPhone));
    }

    /** I3: a too short new password is refused; the old and a new one change the login password. */
    @Test
    public void changeLoginPassword() throws Exception {
        String phone = "13900080301";
        PersonMessage profile = open(meTab(Backend.logIn(phone, PASSWORD)), R.id.headimage, PersonMessage.class).get();
        Intent intent = tapStarts(profile, R.id.updaterela, UpdtaeLoginPwd.class);
        UpdtaeLoginPwd screen = Robolectric.buildActivity(UpdtaeLoginPwd.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.p1)).setText(PASSWORD);
        ((EditText) screen.findViewById(R.id.p2)).setText("12345");
        tap(screen.findViewById(R.id.bnt));
        assertEquals("密码长度为6到20位", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.p2)).setText("secret2");
        tap(screen.findViewById(R.id.bnt));
        Backend.await(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server and the locally stored profile both keep MD5.encryption of the new password,
        // not the plain text.
        assertEquals(MD5.encryption("secret2"), Backend.server().record("user", "phoneNo", phone).getString("_pwd"));
        assertEquals(MD5.encryption("secret2"), Params.getMessage(screen).getPassWord());
    }

    /** I4: name, ID number (missing one refused) and SMS code submit the check; once passed, the profile shows it. */
    @Test
    public void realNameVerification() throws Exception {
        String phone = "13900080401";
        Intent mainIntent = Backend.logIn(phone, PASSWORD);
        final RelaName form = open(meTab(mainIntent), R.id.forCertification, RelaName.class).get();
        // The form is filled in with the logged-in phone number.
        assertEquals(phone, text(form, R.id.ed_tele));
        ((EditText) form.findViewById(R.id.ed_name)).setText("张三");
        // A name without an ID number is refused before any request is sent.
        tap(form.findViewById(R.id.sumibit));
        assertEquals("请输入身份证号码!", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.getcode));
        Backend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.ed_idcard)).setText("110101199003071234");
        ((EditText) form.findViewById(R.id.ed_code)).setText(Backend.server().smsCode(phone));
        tap(form.findViewById(R.id.sumibit));
        Backend.await(form::isFinishing);
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(RelaNameSuccess.class.getName(), success.getComponent().getClassName());
        Robolectric.buildActivity(RelaNameSuccess.class, success).setup();
        // Submitting sets the server's driverStatus to "3", and the profile shows "审核中" for it.
        // After approval the status becomes "1" and the profile shows "已认证".
        assertEquals("3", Backend.server().record("user", "phoneNo", phone).getString("driverStatus"));

        // Under review the profile says so; once passed (the app learns it at the next start) it shows the data.
        PersonMessage profile = open(meTab(mainIntent), R.id.headimage, PersonMessage.class).get();
        assertEquals("审核中", text(profile, R.id.pMessage_certification));
        Backend.server().approveCertification(phone);
        // A fresh main screen is built because the approved status reaches the app only when the
        // main screen starts.
        final MainActivity main = meTab(mainIntent);
        Backend.await(() -> "1".equals(Params.getMessage(main).getDriverStatus()));
        profile = open(main, R.id.headimage, PersonMessage.class).get();
        assertEquals("已认证", text(profile, R.id.pMessage_certification));
        Intent info = tapStarts(profile, R.id.personMessage_certification, PersonCertifyInfoAc.class);
        PersonCertifyInfoAc page = Robolectric.buildActivity(PersonCertifyInfoAc.class, info).setup().get();
        assertEquals("张三", text(page, R.id.ac_certify_info_name));
        assertEquals("110101199003071234", text(page, R.id.ac_certify_info_tv_num));
    }

    /** I5: the assets screen shows the coins and a bar of today's income; withdrawing unverified leads to verification. */
    @Test
    public void assetsShowCoinsAndIncomeChart() throws Exception {
        String phone = "13900080501";
        Intent mainIntent = Backend.logIn(phone, PASSWORD);
        // 30 coins are added before the screen opens, so the first load already shows "30" and
        // hides the "no money" view.
        Backend.server().addCoins(phone, 30);
        final MoneyDetal assets = open(meTab(mainIntent), R.id.relazichan, MoneyDetal.class).get();
        final android.view.ViewGroup graph = (android.view.ViewGroup) assets.findViewById(R.id.graph);
        Backend.await(() -> graph.getChildCount() > 0);
        assertTrue(Screens.texts(assets).toString(), Screens.texts(assets).contains("30"));
        assertEquals(View.GONE, assets.findViewById(R.id.nomoneyrela).getVisibility());

        tap(assets.findViewById(R.id.week));
        Backend.await(() -> graph.getChildCount() > 0);
        assertTrue(((RadioButton) assets.findViewById(R.id.week)).isChecked());
        // one bar a week, named by its Monday
        String monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString();
        Backend.await(() -> monday.equals(org.robolectric.util.ReflectionHelpers.getField(graph.getChildAt(0), "xWeeks")));

        // a recharge that WeChat reports paid (a WeChat of this test's own, which takes the order) adds its coins here
        final boolean[] sent = {false};
        ((lanlatixApplication) RuntimeEnvironment.getApplication()).msgApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> sent[0] |= method.getName().equals("sendReq"));
        // menu only peeks at the started intent, so the Pay intent is still queued and is taken
        // with getNextStartedActivity to build the pay screen.
        Intent toPay = menu(assets, R.id.chongzhi);
        Pay pay = Robolectric.buildActivity(Pay.class, shadowOf(assets).getNextStartedActivity()).setup().get();
        ((EditText) pay.findViewById(R.id.pay_et_money)).setText("50");
        tap(pay.findViewById(R.id.pay_bt_sure));
        Backend.await(() -> sent[0]);
        // A DataSyncEvent is posted on the default EventBus before the pay screen's result is
        // handed back to the assets screen.
        EventBus.getDefault().post(new DataSyncEvent());
        shadowOf(assets).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // 30 coins plus a 50 yuan recharge at 1000 coins a yuan is 30 + 50000 = 50030.
        Backend.await(() -> Screens.texts(assets).contains("50030"));

        // An unverified user asking to withdraw is sent to RelaName.
        menu(assets, R.id.tixian);
        assertEquals(RelaName.class.getName(), shadowOf(assets).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * I6: a verified user withdraws to Alipay with a photo of the device (none refused); the photo
     * goes up with the application and the withdrawal state lists it.
     */
    @Test
    public void withdrawCashWithPhotoAndSeeItsState() throws Exception {
        String phone = "13900080601";
        MainActivity main = certified(phone);
        Backend.server().addCoins(phone, 100000); // 100 yuan: 1000 coins a yuan
        MoneyDetal assets = open(main, R.id.relazichan, MoneyDetal.class).get();
        // The null check covers the assets screen before its layout holds the graph.
        Backend.await(() -> assets.findViewById(R.id.graph) != null && ((android.view.ViewGroup) assets.findViewById(R.id.graph)).getChildCount() > 0);
        Intent start = menu(assets, R.id.tixian);
        assertEquals(Tixian.class.getName(), start.getComponent().getClassName());
        final Tixian cash = Robolectric.buildActivity(Tixian.class, start).setup().get();
        // 100000 coins at 1000 a yuan is 100 yuan, so the available amount starts with "100". The
        // name comes from the certification certified submitted.
        Backend.await(() -> text(cash, R.id.keyong).startsWith("100"));
        assertEquals("张三", text(cash, R.id.fullName));

        tap(cash.findViewById(R.id.with_draw_tv_camera_demo));
        Dialog sample = ShadowDialog.getLatestDialog();
        assertTrue(sample instanceof WithdrawalsDialog && sample.isShowing());
        // The sample-photo dialog opens on the first tap and closes from its delete view.
        tap(sample.findViewById(R.id.withdrawals_delete));
        assertFalse(sample.isShowing());

        ((EditText) cash.findViewById(R.id.editmoney)).setText("20");
        tap(cash.findViewById(R.id.sure));
        // An amount without a device photo is refused.
        assertEquals("请提供您的路怒宝照片!", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(cash.findViewById(R.id.with_draw_linear_camera));
        Intent camera = shadowOf(cash).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(cash).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("ImgPath", png("device", Color.BLUE)));

        // The account row is chosen and the account filled before the second submit; this submit
        // succeeds and the share dialog appears.
        tap(cash.findViewById(R.id.linpay1));
        ((EditText) cash.findViewById(R.id.edittextalipaynumber)).setText("driver@example.com");
        tap(cash.findViewById(R.id.sure));
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof com.lanlatix.view.ShareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling the share dialog ends the withdrawal screen and starts WithdrawalsState.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancle));
        assertTrue(cash.isFinishing());
        Intent state = shadowOf(cash).getNextStartedActivity();
        assertEquals(WithdrawalsState.class.getName(), state.getComponent().getClassName());

        JSONObject apply = Backend.server().record("applyCash", "payAccount", "driver@example.com");
        assertEquals(20, apply.getIntValue("price"));
        assertTrue(apply.getString("proofUrl"), apply.getString("proofUrl").contains("upload/img/"));
        // Withdrawing 20 yuan takes 20 × 1000 coins, so 100000 − 20000 = 80000 remain.
        assertEquals(80000, Backend.server().record("user", "phoneNo", phone).getIntValue("coins"));
        shadowOf(assets).receiveResult(start, shadowOf(cash).getResultCode(), shadowOf(cash).getResultIntent());
        Backend.await(() -> Screens.texts(assets).contains("80000"));
        // The queued intent is taken off so that the next menu call peeks at the details intent,
        // not this one.
        shadowOf(assets).getNextStartedActivity(); // the withdrawal screen, done
        Intent detailsStart = menu(assets, R.id.detail);
        final MyDetail details = Robolectric.buildActivity(MyDetail.class, detailsStart).setup().get();
        Backend.await(() -> Screens.texts(details).contains("支出-提现"));
        // The details list the withdrawal as 20 yuan in coins, with a minus sign and a grouping
        // comma: "-20,000".
        assertTrue(Screens.texts(details).toString(), Screens.texts(details).contains("-20,000"));

        final WithdrawalsState list = Robolectric.buildActivity(WithdrawalsState.class, state).setup().get();
        // The state list loads from the server; once the 20 yuan application is shown, the empty
        // view is hidden and the entry is "待处理".
        Backend.await(() -> Screens.texts(list).contains("提现20.0元"));
        assertEquals(View.GONE, list.findViewById(R.id.no_tixian).getVisibility());
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("提现20.0元") && shown.contains("待处理"));
    }

    /** I7: a verified user adds a bank card (a missing number refused, the bank picked from the list) and sees it listed. */
    @Test
    public void addBankCardFromTheBankList() throws Exception {
        String phone = "13900080701";
        MainActivity main = certified(phone);
        MoneyDetal assets = open(main, R.id.relazichan, MoneyDetal.class).get();
        Intent start = menu(assets, R.id.addbank);
        assertEquals(MyBank.class.getName(), start.getComponent().getClassName());
        final MyBank cards = Robolectric.buildActivity(MyBank.class, start).setup().get();
        // A new account has no cards, so the empty view is shown once the list has loaded.
        Backend.await(() -> cards.findViewById(R.id.nobank).getVisibility() == View.VISIBLE);

        Intent addIntent = tapStarts(cards, R.id.sure, AddBank.class);
        final AddBank add = Robolectric.buildActivity(AddBank.class, addIntent).setup().get();
        // The card holder's name is filled in from the real-name data.
        assertEquals("张三", text(add, R.id.nickname));
        tap(add.findViewById(R.id.sure));
        assertEquals("请输入卡号!", ShadowToast.getTextOfLatestToast());

        Intent banksIntent = tapStarts(add, R.id.addlin, BankList.class);
        BankList banks = Robolectric.buildActivity(BankList.class, banksIntent).setup().get();
        // Row 1 of the bank list is the bank shown as "中国建设银行", stored as code "CCB". Picking it
        // finishes the list with that bank as its result.
        tap(row((RecyclerView) banks.findViewById(R.id.recyclerview), 1));
        assertTrue(banks.isFinishing());
        answer(add, banksIntent, banks);
        assertEquals("中国建设银行", text(add, R.id.bank));

        ((EditText) add.findViewById(R.id.carid)).setText("6217000010001234567");
        ((EditText) add.findViewById(R.id.bankadd)).setText("重庆江北支行");
        tap(add.findViewById(R.id.sure));
        // Submitting asks for confirmation in a dialog; only its confirm button sends the card.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(add::isFinishing);
        answer(cards, addIntent, add);

        assertEquals(View.GONE, cards.findViewById(R.id.nobank).getVisibility());
        // The card list shows the card by its last four digits: 6217000010001234567 ends in 4567.
        assertTrue(Screens.texts(cards).toString(), Screens.texts(cards).contains("尾号:4567"));
        JSONObject card = Backend.server().record("bankCard", "cardNo", "6217000010001234567");
        assertEquals("CCB", card.getString("bankCode"));
        // The card record's "_uid" is the id of the user record for this phone, so it belongs to
        // the logged-in user.
        assertEquals(Backend.server().record("user", "phoneNo", phone).getString("id"), card.getString("_uid"));
    }

    /** I8: the transaction details list the coin movements. */
    @Test
    public void transactionDetailsListCoinMovements() throws Exception {
        String phone = "13900080801";
        Intent mainIntent = Backend.logIn(phone, PASSWORD);
        Backend.server().addCoins(phone, 25);
        MoneyDetal assets = open(meTab(mainIntent), R.id.relazichan, MoneyDetal.class).get();
        Intent start = menu(assets, R.id.detail);
        assertEquals(MyDetail.class.getName(), start.getComponent().getClassName());
        final MyDetail details = Robolectric.buildActivity(MyDetail.class, start).setup().get();
        // The texts are joined with spaces, so the label and the amount 25 are found even when
        // they sit inside longer strings.
        Backend.await(() -> String.join(" ", Screens.texts(details)).contains("测试充值"));
        assertTrue(Screens.texts(details).toString(), String.join(" ", Screens.texts(details)).contains("25"));
    }

    /** I9: a message sent to the user is listed; a tap opens its page; clearing empties the inbox on the server. */
    @Test
    public void readAndClearMyMessages() throws Exception {
        String phone = "13900080901";
        Intent mainIntent = Backend.logIn(phone, PASSWORD);
        // The page URL is built on the server's own base URL, and the started intent and the web
        // view must both carry exactly this string.
        String url = Backend.server().url() + "static/notice/1.html";
        Backend.server().sendMessage(phone, "提现已到账", url);
        final MyMessage inbox = open(meTab(mainIntent), R.id.for_mymasng, MyMessage.class).get();
        final ListView list = (ListView) inbox.findViewById(R.id.my_message_list);
        Backend.await(() -> list.getAdapter().getCount() == 1);
        assertTrue(Screens.texts(inbox).contains("提现已到账"));

        View first = list.getChildAt(0);
        tap(first); // the row itself has no listener: the list hands the tap on as an item click
        // The click is delivered to the ListView itself, which starts PWebView with the message's
        // URL as the "url" extra.
        list.performItemClick(first, 0, list.getItemIdAtPosition(0));
        Intent page = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PWebView.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("url"));
        PWebView web = Robolectric.buildActivity(PWebView.class, page).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.mywebview)).getLastLoadedUrl());

        // "清空" is found by its text and tapped through its clickable ancestor. The confirm dialog
        // then clears the inbox, the empty view appears and the server keeps no such message.
        tap(byText(inbox, "清空"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> inbox.findViewById(R.id.my_message_tv_no_data).getVisibility() == View.VISIBLE);
        assertNull(Backend.server().record("message", "title", "提现已到账"));
    }

    /** I10: feedback (empty refused) with a picked photo is stored with the photo; About's feedback page sends too. */
    @Test
    public void feedbackWithPhotoFromMeAndFromAbout() throws Exception {
        String phone = "13900081001";
        MainActivity main = meTab(Backend.logIn(phone, PASSWORD));
        final FeedbackAc feedback = open(main, R.id.yijian, FeedbackAc.class).get();
        tap(feedback.findViewById(R.id.ac_feedback_bt_sure));
        assertEquals("请填写反馈内容~", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = (RecyclerView) feedback.findViewById(R.id.ac_feedback_recycler);
        // Row 0 of the photo list is tapped to open the choice dialog; its option starts
        // PhotoListActivity.
        tap(row(photos, 0).findViewById(R.id.ada_feedback_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choice));
        Intent gallery = shadowOf(feedback).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), gallery.getComponent().getClassName());
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra("image_path", png("feedback", Color.GREEN)));
        // After one photo is picked the adapter holds two rows, while the stored feedback below
        // carries a single image.
        assertEquals(2, photos.getAdapter().getItemCount());

        ((EditText) feedback.findViewById(R.id.ac_feedback_et)).setText("屏幕太暗了");
        tap(feedback.findViewById(R.id.ac_feedback_bt_sure));
        Backend.await(feedback::isFinishing);
        JSONObject stored = Backend.server().record("feedback", "description", "屏幕太暗了");
        assertEquals(1, stored.getJSONArray("imgs").size());

        AboutEvmeTro about = open(main, R.id.about, AboutEvmeTro.class).get();
        // Feedback is sent a second way, from About's row to the Vehicle screen, and is stored
        // like the first.
        Intent vehicleIntent = tapStarts(about, R.id.r37, Vehicle.class);
        final Vehicle vehicle = Robolectric.buildActivity(Vehicle.class, vehicleIntent).setup().get();
        ((EditText) vehicle.findViewById(R.id.edittextopinion)).setText("希望支持更多车型");
        tap(vehicle.findViewById(R.id.vehicle_submit));
        Backend.await(vehicle::isFinishing);
        assertNotNull(Backend.server().record("feedback", "description", "希望支持更多车型"));
    }

    /** I11: About shows the version and whether a newer one is out; agreement and website open; the hotline needs the permission. */
    @Test
    public void aboutShowsVersionUpdateAgreementWebsiteAndHotline() throws Exception {
        MainActivity main = meTab(Backend.logIn("13900081101", PASSWORD));
        final AboutEvmeTro about = open(main, R.id.about, AboutEvmeTro.class).get();
        // The version check runs at start; with no newer app published, the screen says it is up
        // to date.
        Backend.await(() -> "已是最新版本".equals(text(about, R.id.text_xianshi)));
        assertEquals("v" + Params.getVersionName(about), text(about, R.id.t_version));

        // Publishing a version number one above the installed one makes the server report a newer
        // app. The previous record is returned and restored in finally, so later tests still see
        // "up to date".
        JSONObject old = Backend.server().publishApp(Params.getVersionNmber(about) + 1, "9.9.9", "修复问题");
        try {
            tap(about.findViewById(R.id.r2));
            Backend.await(() -> "最新版本:v9.9.9".equals(text(about, R.id.text_xianshi)));
        } finally {
            Backend.server().publishApp(old.getIntValue("serialNumber"), old.getString("version"), old.getString("log"));
        }

        Intent agreement = tapStarts(about, R.id.r3, PWebView.class);
        assertEquals(lanlatixApplication.getAgreeMent(), agreement.getStringExtra("url"));
        Intent site = tapStarts(about, R.id.r4, PWebView.class);
        assertTrue(site.getStringExtra("url").startsWith("http"));

        // Without CALL_PHONE the hotline only shows the nophone toast and starts nothing; once the
        // permission is granted it starts ACTION_CALL with a tel: URI.
        tap(about.findViewById(R.id.call_rela));
        assertEquals(about.getString(R.string.nophone), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(about.findViewById(R.id.call_rela));
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getData().toString().startsWith("tel:"));
    }

    /** I12: "more" opens the help page of the server's web pages. */
    @Test
    public void morePageOpensTheHelpPage() throws Exception {
        MainActivity main = meTab(Backend.logIn("13900081201", PASSWORD));
        PWebView page = open(main, R.id.forMore, PWebView.class).get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.mywebview)).getLastLoadedUrl();
        // The help page must load from the server's base URL and end with the help page path.
        assertTrue(loaded, loaded.startsWith(Backend.server().url()));
        assertTrue(loaded, loaded.endsWith("/static/APP_HTML/user_help.html"));
    }

    /** I13: the settings open with their rows, log out last. */
    @Test
    public void settingsOpenFromMe() throws Exception {
        MainActivity main = meTab(Backend.logIn("13900081301", PASSWORD));
        More more = open(main, R.id.forSetting, More.class).get();
        RecyclerView list = (RecyclerView) more.findViewById(R.id.recyclerview);
        assertTrue(list.getAdapter().getItemCount() > 1);
        // The last row is the one with the exit view, and the screen's texts include "退出登录".
        assertNotNull(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.more_exit));
        assertTrue(Screens.texts(more).toString(), Screens.texts(more).contains("退出登录"));
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the main screen and switches to the Me tab. */
    private static MainActivity meTab(Intent mainIntent) throws Exception {
        Context app = RuntimeEnvironment.getApplication(); // a user who has seen the Home tab's tips
        // This is written before the main screen is built, because setup() runs its start, which
        // reads the preference.
        PreferencesUtils.setIntPreference(app, "currentVersionNumber", Params.getVersionNmber(app));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        tap(main.findViewById(R.id.pbutton4));
        // The main screen's own start-up intents are cleared, so the next started activity is
        // always the one the test's tap caused.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /**
     * A user whose real-name check was submitted (as RelaName sends it) and passed, logged in on
     * the Me tab (the main screen reloads the profile at start).
     */
    private static MainActivity certified(String phone) throws Exception {
        Intent mainIntent = Backend.logIn(phone, PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        // An SMS code is requested the way RelaName requests it, with type "3", and the
        // verification is posted with that code. Each request must return errorCode 0, or the
        // assertion shows the reply.
        assertEquals(0, Backend.post(Parameters.sendS_M_S(phone, "3")).getInt("errorCode"));
        org.json.JSONObject sent = Backend.call(app, Parameters.yanzheng(Params.getMessage(app).getUserId(), "张三",
                "110101199003071234", phone, Backend.server().smsCode(phone)));
        assertEquals(sent.toString(), 0, sent.getInt("errorCode"));
        Backend.server().approveCertification(phone);
        final MainActivity main = meTab(mainIntent);
        // Returns only once the reloaded profile holds driverStatus "1", so callers can use the
        // screens that need a verified user.
        Backend.await(() -> "1".equals(Params.getMessage(main).getDriverStatus()));
        return main;
    }

    /** Taps a row of the Me tab and starts the screen it opens with the tab's intent. */
    private static <T extends Activity> ActivityController<T> open(MainActivity main, int id, Class<T> type) {
        Intent next = tapStarts(main, id, type);
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Taps the view of the activity and returns the intent of the screen of the given type it started. */
    private static Intent tapStarts(Activity activity, int id, Class<? extends Activity> type) {
        tap(activity.findViewById(id));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // On failure the message names the view by its resource entry name, to show which tap
        // started nothing.
        assertNotNull("nothing started by tapping " + activity.getResources().getResourceEntryName(id), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the assets screen's menu and taps one of its items; returns the intent it started (or null). */
    private static Intent menu(MoneyDetal assets, int item) {
        tap(assets.findViewById(R.id.merager));
        // The menu is a PopupWindow, not a dialog, so it is found through the application shadow's
        // latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView row = popup.getContentView().findViewById(item);
        assertTrue("a menu row says where it leads", row.getText().length() > 0);
        tap(row);
        // The intent is peeked, not taken, so it stays queued; callers that build the screen take
        // it with getNextStartedActivity.
        return shadowOf(assets).peekNextStartedActivity();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void answer(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Draining the main looper runs the work the caller posts from its result handling before
        // the test checks the screen.
        ShadowLooper.idleMainLooper();
    }

    /** A tap after a pause (the screens drop a second tap within 500 ms). */
    private static void tap(View view) {
        // Clearing lastClickTime just before the click keeps two quick taps in a test from being
        // dropped, and idling afterwards lets posted work and server callbacks on the main looper
        // run.
        Params.lastClickTime = 0;
        Screens.click(view);
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tappable view of the screen that shows the given text. */
    private static View byText(Activity activity, String text) {
        List<View> found = new java.util.ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) found, text,
                View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, found.isEmpty());
        View view = found.get(0);
        // The climb stops at the nearest clickable ancestor, because the text may be shown by a
        // child of the view that holds the listener.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The laid-out row at position of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling only requests a layout; idling the looper performs it, and without that the
        // holder below would be null.
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** A small photo file, as the camera or the gallery hands one over. */
    private static String png(String name, int color) throws Exception {
        // A 120 × 120 bitmap filled with the given colour is written as a PNG into a temp file.
        // The absolute path is returned, as the "ImgPath" and "image_path" extras carry it.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile(name, ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream is closed in finally even if compress throws, so the file handle is not
            // leaked.
            out.close();
        }
        return file.getAbsolutePath();
    }

}
