package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.Backend;
import com.evmetro.Screens;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * Jobs A2-A7 (welcome, login, QQ/WeChat sign-in, register, reset password, logout and account
 * cancellation), each from the screen the app reaches it by, on the server stand-in; and the
 * digest session the whole app rests on (lists paged, adds seen, a changed password ends it).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static final String PASSWORD = "secret1";

    @Before
    public void setUp() {
        Backend.server();
        // The screens drop a tap that follows another within 500 ms; the last one may be from another test.
        Params.lastClickTime = 0;
    }

    /** A2: the three guide pages, then the login button opens the login screen. */
    @Test
    public void guidePagesLeadToLogin() {
        WelcomePage welcome = Robolectric.buildActivity(WelcomePage.class).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            Fragment page = pages.getItem(i);
            assertTrue("page " + i, page.getUserVisibleHint());
            assertNotNull(((ImageView) page.getView().findViewById(R.id.welcome_page_img)).getDrawable());
        }
        tap(welcome.findViewById(R.id.t_login));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginRegisterAc.class.getName(), next.getComponent().getClassName());
        LoginRegisterAc login = Robolectric.buildActivity(LoginRegisterAc.class, next).setup().get();
        assertEquals("登录", ((TextView) login.findViewById(R.id.actionbar_title)).getText().toString());
        assertTrue(login.findViewById(R.id.frag_login_bt_login).isShown());
    }

    /** A3: phone and password log in by digest and open the main tabs; a short or wrong password is refused. */
    @Test
    public void phoneLoginOpensMainTabsAndWrongPasswordIsRefused() throws Exception {
        String phone = "13900010003";
        Backend.signUp(phone, PASSWORD);
        final LoginRegisterAc login = loginScreen();
        EditText password = (EditText) login.findViewById(R.id.frag_login_et_password);
        View button = login.findViewById(R.id.frag_login_bt_login);
        ((EditText) login.findViewById(R.id.frag_login_et_phone)).setText(phone);

        password.setText("12345");
        tap(button);
        assertEquals("输入的密码不少于6位", ShadowToast.getTextOfLatestToast());

        // The server answers the wrong password's digest with 401; the app tells the user.
        password.setText("secret2");
        tap(button);
        Backend.await(() -> "手机号码或密码有误!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        password.setText(PASSWORD);
        tap(button);
        Backend.await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserMessgae user = Params.getMessage(login);
        assertEquals(phone, user.getPhoneNo());
        assertNotNull(user.getUserId());
        assertFalse(PreferencesUtils.getBooleanPreference(login, "login", true));
    }

    /** A4: WeChat sign-in: the sign-in service answers that it cannot sign in, and the login screen says so. */
    @Test
    public void weChatSignInShowsItsFailure() {
        LoginRegisterAc login = loginScreen();
        tap(login.findViewById(R.id.frag_login_img_wechat));
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有安装该应用~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A5: the register tab: the agreement opens in the web view; SMS code and password register and log in. */
    @Test
    public void registerWithSmsCodeAndReadAgreement() throws Exception {
        String phone = "13900010005";
        final LoginRegisterAc ac = loginScreen();
        tap(ac.findViewById(R.id.ac_login_register_rb_register));
        ShadowLooper.idleMainLooper();
        assertTrue(ac.findViewById(R.id.bt_submit).isShown());
        assertFalse(ac.findViewById(R.id.frag_login_bt_login).isShown());
        assertEquals("注册", ((TextView) ac.findViewById(R.id.actionbar_title)).getText().toString());

        tap(ac.findViewById(R.id.tv_protocol));
        Intent web = shadowOf(ac).getNextStartedActivity();
        assertEquals(PWebView.class.getName(), web.getComponent().getClassName());
        PWebView page = Robolectric.buildActivity(PWebView.class, web).setup().get();
        assertEquals(lanlatixApplication.getAgreeMent(),
                shadowOf((WebView) page.findViewById(R.id.mywebview)).getLastLoadedUrl());
        // a link to another site opens outside the page; one on the same site stays in it
        WebView view = (WebView) page.findViewById(R.id.mywebview);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, lanlatixApplication.getAgreeMent() + "#2");
        assertEquals(lanlatixApplication.getAgreeMent() + "#2", shadowOf(view).getLastLoadedUrl());

        ((EditText) ac.findViewById(R.id.et_input_phone)).setText(phone);
        final TextView getCode = (TextView) ac.findViewById(R.id.tv_get_code);
        tap(getCode);
        Backend.await(() -> getCode.getText().toString().endsWith("s后重试"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // a wrong code is refused and keeps no account on the phone
        ((EditText) ac.findViewById(R.id.et_input_code)).setText(Backend.server().smsCode(phone) + "1");
        ((EditText) ac.findViewById(R.id.et_input_password)).setText(PASSWORD);
        tap(ac.findViewById(R.id.bt_submit));
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Params.getMessage(ac));
        ((EditText) ac.findViewById(R.id.et_input_code)).setText(Backend.server().smsCode(phone));
        tap(ac.findViewById(R.id.bt_submit));
        Backend.await(ac::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, Backend.post(Parameters.sendS_M_S(phone, "2")).getInt("errorCode"));
    }

    /** A6: "forgot password": an SMS code sets a new password, which the next digest login uses. */
    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        String phone = "13900010006";
        Backend.signUp(phone, PASSWORD);
        LoginRegisterAc login = loginScreen();
        tap(login.findViewById(R.id.frag_login_tv_forget_password));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindingSetPhoneAc.class.getName(), next.getComponent().getClassName());
        final BindingSetPhoneAc reset = Robolectric.buildActivity(BindingSetPhoneAc.class, next).setup().get();
        assertEquals("设置密码", ((TextView) reset.findViewById(R.id.actionbar_title)).getText().toString());

        final TextView getCode = (TextView) reset.findViewById(R.id.tv_get_code);
        tap(getCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.et_input_phone)).setText(phone);
        tap(getCode);
        Backend.await(() -> getCode.getText().toString().endsWith("s后重试"));
        ((EditText) reset.findViewById(R.id.et_input_code)).setText(Backend.server().smsCode(phone) + "1");
        ((EditText) reset.findViewById(R.id.et_input_password)).setText("secret2");
        tap(reset.findViewById(R.id.bt_submit));
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Params.getMessage(reset));
        ((EditText) reset.findViewById(R.id.et_input_code)).setText(Backend.server().smsCode(phone));
        tap(reset.findViewById(R.id.bt_submit));
        Backend.await(reset::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MD5.encryption("secret2"), Params.getMessage(reset).getPassWord());
    }

    /** A7: "log out" in the settings ends the session and returns to the welcome page. */
    @Test
    public void logoutFromMoreReturnsToWelcomePage() throws Exception {
        final More more = settings(main(Backend.logIn("13900010007", PASSWORD)));
        RecyclerView list = (RecyclerView) more.findViewById(R.id.recyclerview);
        tap(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.more_exit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(more::isFinishing);
        assertEquals(WelcomePage.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferencesUtils.getBooleanPreference(more, "login", false));
        assertEquals("-1", PreferencesUtils.getStringPreference(more, "value", ""));
    }

    /** A7: applying for account cancellation (an owner with a bound screen) removes the account on the server. */
    @Test
    public void accountCancellationFromMoreRemovesTheAccount() throws Exception {
        String phone = "13900010008", other = "13900010018";
        Context app = RuntimeEnvironment.getApplication();
        Backend.logIn(other, PASSWORD);
        Backend.server().newDevice("SN" + other);
        Backend.call(app, Parameters.Binding(Params.getMessage(app).getUserId(), "SN" + other, "渝A" + other.substring(6)));
        Intent mainIntent = Backend.logIn(phone, PASSWORD);
        String userId = Params.getMessage(app).getUserId();
        Backend.server().newDevice("SN" + phone);
        assertEquals(0, Backend.call(app, Parameters.Binding(userId, "SN" + phone, "渝A" + phone.substring(6))).getInt("errorCode"));
        Backend.call(app, Parameters.Binding(userId, "SN" + other, "渝A" + other.substring(6))); // a request to join another's screen
        assertEquals(phone, Backend.server().record("dms", "sn", "SN" + other).getString("mobile"));
        MainActivity main = main(mainIntent);
        Backend.await(() -> "1".equals(Params.getMessage(app).getDeviceType()));
        final More more = settings(main);
        View row = row((RecyclerView) more.findViewById(R.id.recyclerview), 12);
        assertEquals("申请注销账户", ((TextView) row.findViewById(R.id.texttitle)).getText().toString());
        tap(row.findViewById(R.id.more2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        Backend.await(more::isFinishing);
        assertEquals(WelcomePage.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertEquals("该手机号未注册", Backend.post(Parameters.sendS_M_S(phone, "1")).getString("description"));
        assertFalse("the screen is free to bind again", Backend.server().record("device", "sn", "SN" + phone).containsKey("_uid"));
        assertNull("the request went with the account", Backend.server().record("dms", "sn", "SN" + other));
    }

    /**
     * The digest session (HttpContent.postHttp): lists are paged by page and rows, an add shows in
     * later lists; when the password changes elsewhere, the next call sends the user back to the
     * welcome page.
     */
    @Test
    public void digestSessionPagesListsSeesAddsAndEndsWhenPasswordChanges() throws Exception {
        String phone = "13900010009";
        Intent mainIntent = Backend.logIn(phone, PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        String userId = Params.getMessage(app).getUserId();
        Set<String> added = new HashSet<String>();
        for (String text : new String[] {"一路平安", "请保持车距", "谢谢礼让"}) {
            assertEquals(0, Backend.call(app, Parameters.saveMyOrder(userId, text, "1")).getInt("errorCode"));
            added.add(text);
        }
        JSONArray first = Backend.call(app, Parameters.myOrder(userId, 1, 2, "1")).getJSONArray("phraseList");
        JSONArray second = Backend.call(app, Parameters.myOrder(userId, 2, 2, "1")).getJSONArray("phraseList");
        assertEquals(2, first.length());
        assertEquals(1, second.length());
        Set<String> listed = new HashSet<String>();
        for (JSONArray page : new JSONArray[] {first, second}) {
            for (int i = 0; i < page.length(); i++) {
                listed.add(page.getJSONObject(i).getString("content"));
            }
        }
        assertEquals(added, listed);

        assertEquals(0, Backend.post(Parameters.sendS_M_S(phone, "1")).getInt("errorCode"));
        assertEquals(0, Backend.post(Parameters.Forget(phone, Backend.server().smsCode(phone), MD5.encryption("secret9")))
                .getInt("errorCode"));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(WelcomePage.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferencesUtils.getBooleanPreference(main, "login", false));
    }

    /** A tap after a pause (the screens drop a second tap within 500 ms). */
    private static void tap(View view) {
        Params.lastClickTime = 0;
        Screens.click(view);
        ShadowLooper.idleMainLooper();
    }

    /** The login screen as a signed-out user reaches it: the welcome page's login button. */
    private static LoginRegisterAc loginScreen() {
        WelcomePage welcome = Robolectric.buildActivity(WelcomePage.class).setup().get();
        tap(welcome.findViewById(R.id.t_login));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginRegisterAc.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginRegisterAc.class, next).setup().get();
    }

    /** The main screen of a logged-in user who has seen the Home tab's tips. */
    private static MainActivity main(Intent mainIntent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.setIntPreference(app, "currentVersionNumber", Params.getVersionNmber(app));
        return Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
    }

    /** The settings as the user opens them: the Me tab, then 设置. */
    private static More settings(MainActivity main) {
        tap(main.findViewById(R.id.pbutton4));
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.forSetting));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(More.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(More.class, next).setup().get();
    }

    /** The laid-out row at position of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

}
