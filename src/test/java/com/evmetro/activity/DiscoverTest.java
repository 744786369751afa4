/*
 * Robolectric tests that walk through the discover and community screens the way a user reaches
 * them. Each test logs a user in through Backend, builds activities, taps views with the HomeTest
 * helpers and waits for server answers with Backend.await. It then checks the intents that were
 * started, toasts, dialogs and records on the server. The shared helpers (discover, list, tab,
 * hasReply, reply, logInAgain, choose) all read started intents from the shadow's queue, so a
 * helper empties that queue before it hands a screen back.
 */
package com.evmetro.activity;

import static com.evmetro.activity.HomeTest.awaitText;
import static com.evmetro.activity.HomeTest.contains;
import static com.evmetro.activity.HomeTest.find;
import static com.evmetro.activity.HomeTest.open;
import static com.evmetro.activity.HomeTest.row;
import static com.evmetro.activity.HomeTest.tap;
import static com.evmetro.activity.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.findAcs.FindDetailAc;
import com.evmetro.activity.findAcs.FindInvitationDetailAc;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.myInfo.MyInvitationAc;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.fragment.findFrags.FindClassifyFrag;
import com.lanlatix.fragment.findFrags.FindClassifyInvitationFrag;
import com.lanlatix.fragment.myFrags.MyInvitationFrag;
import com.lanlatix.fragment.myFrags.MyInvitationMessFrag;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Jobs H (discover and community), each from where the app reaches it, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * JUnit runs this after every test, including failing ones, so screens one test opened don't
     * carry into the next.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Logs a new user in and opens the Discover tab with its category tabs loaded. */
    static MainActivity discover(String phone) {
        // The password is fixed and matches the one logInAgain types, so an account made here can
        // be logged in again later.
        Intent intent = Backend.logIn(phone, "secret1");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click below.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Clicking pbutton3 brings up the screen whose TabLayout the wait below polls for.
        Screens.click(main.findViewById(R.id.pbutton3));
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TabLayout tabs = (TabLayout) main.findViewById(R.id.frag_find_tab);
                // The view may still be missing while the fragment inflates, so null counts as not
                // ready. A tab count above zero means the categories have arrived.
                return tabs != null && tabs.getTabCount() > 0;
            }
        });
        // Without this, a test's first getNextStartedActivity could return something queued during
        // setup instead of the screen its own tap opened.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The list of the first shown fragment of the given type, once it has rows. */
    static RecyclerView list(FragmentActivity activity, final Class<? extends Fragment> type, final int id) {
        // An anonymous class can only capture final locals, so the result is passed out through
        // this one-element array.
        final RecyclerView[] found = new RecyclerView[1];
        final FragmentActivity host = activity;
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the pages of a tab's pager are its child fragments
                java.util.List<Fragment> all = new java.util.ArrayList<>(host.getSupportFragmentManager().getFragments());
                // This searches only one level deep: top-level fragments and their direct
                // children, not grandchildren.
                for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
                    all.addAll(tab.getChildFragmentManager().getFragments());
                }
                for (Fragment f : all) {
                    // The first matching fragment with a view decides. If its list is still empty,
                    // this returns false and the await polls again without trying later fragments.
                    if (type.isInstance(f) && f.getView() != null) {
                        // The view at id is cast to PullLoadAllRecyclerView; the inner
                        // RecyclerView is the one that holds the rows.
                        found[0] = ((PullLoadAllRecyclerView) f.getView().findViewById(id)).getmRecyclerView();
                        return found[0].getAdapter().getItemCount() > 0;
                    }
                }
                return false;
            }
        });
        // By the time await returns true, this list has at least one row.
        return found[0];
    }

    /**
     * The check runs against the live reply list from the server, not the screen, so it shows the
     * reply was stored. Only the list returned for "1" and postId is searched, and content must
     * match exactly.
     */
    static boolean hasReply(Activity activity, String postId, String content) throws Exception {
        JSONArray replies = Backend.call(activity, Parameters.getFindInvitationReply("1", postId)).getJSONArray("postReplyList");
        for (int i = 0; i < replies.length(); i++) {
            if (content.equals(replies.getJSONObject(i).getString("content"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as hasReply, but it returns the whole matching JSON object, whose replyId and
     * floorNum later calls need. The AssertionError names the missing content, so a failing test
     * says which reply was absent.
     */
    static JSONObject reply(Activity activity, String postId, String content) throws Exception {
        JSONArray replies = Backend.call(activity, Parameters.getFindInvitationReply("1", postId)).getJSONArray("postReplyList");
        for (int i = 0; i < replies.length(); i++) {
            if (content.equals(replies.getJSONObject(i).getString("content"))) {
                return replies.getJSONObject(i);
            }
        }
        throw new AssertionError("no reply " + content);
    }

    /** The view a user taps for tab i of a TabLayout. */
    static View tab(TabLayout tabs, int i) {
        // Child 0 of a TabLayout is the strip that holds one view per tab; this returns child i of
        // that strip.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
    }

    /** Logs an existing account in again through the login screen. */
    static Intent logInAgain(String phone) {
        // Built with no intent, the plain login screen opens, as it would for a user who has
        // logged out.
        final Activity login = Robolectric.buildActivity(LoginRegisterAc.class).setup().get();
        ((EditText) login.findViewById(R.id.frag_login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.frag_login_et_password)).setText("secret1");
        // The tap goes through HomeTest.tap, as a user's tap would, instead of calling login code
        // directly.
        tap(login.findViewById(R.id.frag_login_bt_login));
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The login screen finishing is taken as the sign that the login answer came back.
                return login.isFinishing();
            }
        });
        // The intent the login screen started is returned so the caller can build MainActivity
        // from it, as h3 does.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void h1CategoriesAndShowcaseWithGoods() throws Exception {
        // Each test uses its own phone number, so each runs as a fresh user.
        MainActivity main = discover("13900021001");
        TabLayout tabs = find(main, R.id.frag_find_tab);
        // Exactly three category tabs are expected; only the first and third labels are checked.
        assertEquals(3, tabs.getTabCount());
        assertTrue(contains(tabs.getTabAt(0).getCustomView(), "资讯"));
        assertTrue(contains(tabs.getTabAt(2).getCustomView(), "论坛"));
        RecyclerView feed = list(main, FindClassifyFrag.class, R.id.frag_find_classify_recycler);
        Screens.show(main, "discover-feed");

        tap(row(feed, "车载屏广告收益规则更新"));
        // Reading from the queue discover cleared means this is the activity the row tap started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FindDetailAc.class.getName(), intent.getComponent().getClassName());
        final FindDetailAc detail = open(FindDetailAc.class, intent);
        final RecyclerView rows = find(detail, R.id.ac_find_detail_recycler);
        // More than one row means rows beyond the first have arrived from the server.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() > 1;
            }
        });
        assertTrue(contains(row(rows, "车载屏广告收益规则更新"), "平台小助手"));
        // Tapping a goods row inside the article must open the goods details, and the product id
        // travels as the goodsId extra.
        tap(row(rows, "车载手机支架"));
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(MallDetailsAc.class.getName(), goods.getComponent().getClassName());
        assertEquals("12", goods.getStringExtra("goodsId"));
    }

    @Test
    public void h2ForumPostLikeReplyReport() throws Exception {
        MainActivity main = discover("13900021002");
        // Tab index 2 is the third tab, whose label h1 checks on the same category tabs.
        tap(tab(find(main, R.id.frag_find_tab), 2));
        RecyclerView posts = list(main, FindClassifyInvitationFrag.class, R.id.frag_find_classify_recycler);
        // The created-time field in the post row must show the post's date as plain text.
        assertEquals("2024-05-03", ((TextView) row(posts, "周末自驾路线推荐").findViewById(R.id.adapter_find_create_time)).getText().toString());
        tap(row(posts, "周末自驾路线推荐"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FindInvitationDetailAc.class.getName(), intent.getComponent().getClassName());
        // Post id 33 is reused below by hasReply and by the complaint record lookup.
        assertEquals("33", intent.getStringExtra("id"));
        final FindInvitationDetailAc post = open(FindInvitationDetailAc.class, intent);
        // Until the label begins with its prefix, the post details have not loaded and the count
        // cannot be read.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(post, R.id.ac_invitation_prise_num).startsWith("赞(");
            }
        });
        // Removing every non-digit leaves the count: a label of 赞(7) becomes "7", so likes is 7
        // and the next wait expects 赞(8).
        int likes = Integer.parseInt(text(post, R.id.ac_invitation_prise_num).replaceAll("\\D", ""));

        tap(find(post, R.id.ac_invitation_linear_prise));
        awaitText(post, R.id.ac_invitation_prise_num, "赞(" + (likes + 1) + ")");
        // A second screen built from the same intent must also show the raised count, which shows
        // the like reached the server and didn't only change the first screen.
        FindInvitationDetailAc again = open(FindInvitationDetailAc.class, intent);
        awaitText(again, R.id.ac_invitation_prise_num, "赞(" + (likes + 1) + ")");

        // an empty reply is refused on the screen, a written one is stored and listed
        tap(find(post, R.id.ac_invitation_send));
        // The refusal is checked through the toast text, before any text is typed.
        assertEquals("请输入回复内容~", ShadowToast.getTextOfLatestToast());
        ((EditText) find(post, R.id.ac_invitation_et)).setText("我也想去");
        tap(find(post, R.id.ac_invitation_send));
        // Here the list is wrapped in PullLoadAllRecyclerView, unlike the detail list in h1, so
        // its inner RecyclerView is taken.
        final RecyclerView rows = ((PullLoadAllRecyclerView) find(post, R.id.ac_find_detail_recycler)).getmRecyclerView();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() > 1;
            }
        });
        // The new reply must be on screen, and hasReply then confirms the server stored it.
        row(rows, "我也想去");
        assertTrue(hasReply(post, "33", "我也想去"));
        Screens.show(post, "discover-post");

        // report a reply through its menu
        tap(row(rows, "我也想去").findViewById(R.id.adapter_find_tv_more)); // the row, laid out again after the screen was drawn
        // Idling the main looper runs the posted work, so the menu dialog exists before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(contains(menu.getWindow().getDecorView(), "举报"));
        // In this menu the report choice is the view with id sex_girl.
        tap(menu.findViewById(R.id.sex_girl));
        // The report request answers asynchronously, so the test waits for the success toast
        // before reading the server record.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "举报成功~".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The complaint recorded for post 33 must carry the replyId of the reported reply, which
        // ties the report to that exact reply and not to the post.
        assertEquals(reply(post, "33", "我也想去").getString("replyId"),
                Backend.server().record("complaint", "postId", "33").getString("replyId"));
    }

    @Test
    public void h3MyPostsAndRepliesToMe() throws Exception {
        Backend.logIn("13900021003", "secret1");
        // This activity only serves as the context for Backend.call; no login happens on it.
        Activity app = Robolectric.buildActivity(LoginRegisterAc.class).setup().get();
        // The reply is posted straight to the server with "0" and "0" in the slots that the second
        // call fills with floorNum and replyId. An errorCode of 0 is what the test expects on
        // success.
        assertEquals(0, Backend.call(app, Parameters.invitationReplay("31", "0", "0", "待机内容在哪改")).getInt("errorCode"));
        JSONObject mine = reply(app, "31", "待机内容在哪改");

        Backend.logIn("13900021004", "secret1");
        // Passing the first reply's floorNum and replyId makes this an answer to that reply, which
        // later shows up as a message to the first user.
        assertEquals(0, Backend.call(app, Parameters.invitationReplay("31", mine.getString("floorNum"), mine.getString("replyId"), "屏幕页点待机显示")).getInt("errorCode"));

        // The first user logs back in through the login screen, and MainActivity is built from the
        // intent that login started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logInAgain("13900021003")).setup().get();
        Screens.click(main.findViewById(R.id.pbutton4));
        // Idling lets the switch to the pbutton4 tab finish before the queue is cleared, so only
        // the for_myinvitation tap's intent remains.
        ShadowLooper.idleMainLooper();
        shadowOf(main).clearNextStartedActivities();
        tap(main.findViewById(R.id.for_myinvitation));
        final MyInvitationAc my = open(MyInvitationAc.class, shadowOf(main).getNextStartedActivity());
        RecyclerView messages = list(my, MyInvitationMessFrag.class, R.id.frag_my_invitation_recycler);
        View message = row(messages, "屏幕页点待机显示");
        // The message row also quotes the user's own reply that was answered.
        assertTrue(contains(message, "我：待机内容在哪改"));
        Screens.show(my, "discover-my-posts");

        // answer it: an empty answer is refused, a written one goes to that floor
        tap(message.findViewById(R.id.ada_my_invitation_tv_replay));
        // Only top-level fragments are searched, and the last match found is kept.
        Fragment messFrag = null;
        for (Fragment f : my.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyInvitationMessFrag) {
                messFrag = f;
            }
        }
        View page = messFrag.getView();
        // Sending with the field empty must be refused with a toast, as on the post screen in h2.
        tap(page.findViewById(R.id.frag_invitation_send));
        assertEquals("请输入回复内容~", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.frag_invitation_et)).setText("找到了，谢谢");
        tap(page.findViewById(R.id.frag_invitation_send));
        final Activity host = my;
        // The answer is confirmed on the server, polling because the send is asynchronous.
        // hasReply throws Exception, so call declares it.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return hasReply(host, "31", "找到了，谢谢");
            }
        });

        // Switching to the second tab brings up the list of posts this user joined.
        tap(tab(find(my, R.id.ac_my_invitation_tab), 1));
        RecyclerView joined = list(my, MyInvitationFrag.class, R.id.frag_my_invitation_recycler);
        // The joined row shows the user's reply together with the title of the post it belongs to.
        assertTrue(contains(row(joined, "待机内容在哪改"), "新手求助：屏幕怎么设置待机内容"));
    }

    @Test
    public void h4WebAndGameLinksFromTheFeed() throws Exception {
        MainActivity main = discover("13900021005");
        RecyclerView feed = list(main, FindClassifyFrag.class, R.id.frag_find_classify_recycler);
        // The user id stored for the logged-in user is part of the expected game URL.
        String uid = Params.getMessage(main).getUserId();

        tap(row(feed, "端午自驾活动报名"));
        Intent web = shadowOf(main).getNextStartedActivity();
        // A plain web link opens PWebView with a page URL on the server and no game extra.
        assertEquals(PWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(Backend.server().url() + "static/APP_HTML/activity.html", web.getStringExtra("url"));
        assertEquals(null, web.getStringExtra("game"));

        tap(row(feed, "等红灯时玩个小游戏"));
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals("game", game.getStringExtra("game"));
        // Only the start of the game URL, up to and including the "&abc=" parameter name, is
        // checked. The first argument makes a failure print the actual URL.
        assertTrue(game.getStringExtra("url"), game.getStringExtra("url").startsWith(Backend.server().url() + "game/index.html?id=" + uid + "&abc="));
        PWebView page = open(PWebView.class, game);
        // The web view must load exactly the URL the intent carried.
        assertEquals(game.getStringExtra("url"), shadowOf((android.webkit.WebView) find(page, R.id.mywebview)).getLastLoadedUrl());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
    public void h5SwitchCityFromDiscoverAndMall() throws Exception {
        MainActivity main = discover("13900021006");
        // This is the starting city label; the last line of the test sets the region back so the
        // next run sees it again.
        assertEquals("重庆", text(main, R.id.frag_find_tv_address));
        choose(main, R.id.frag_find_tv_address, "上海");
        assertEquals("上海", text(main, R.id.frag_find_tv_address));
        // Choosing a city also changes the first region entry that the application class keeps
        // statically.
        assertEquals("310000", lanlatixApplication.getRegion()[0]);

        // pbutton1 brings up the mall screen, which has its own city label handled by the same
        // choose helper.
        Screens.click(find(main, R.id.pbutton1));
        ShadowLooper.idleMainLooper();
        choose(main, R.id.frag_mall_tv_address, "北京");
        assertEquals("北京", text(main, R.id.frag_mall_tv_address));
        assertEquals("110000", lanlatixApplication.getRegion()[0]);
        // the mall reloads for the city: goods sold only in Beijing are listed
        Backend.await(() -> contains(main.getWindow().getDecorView(), "北京上门洗车"));
        // The region lives in static state that outlasts this test, so it is put back for the
        // tests that follow.
        lanlatixApplication.setRegion("950000", "重庆");
    }

    /** Taps the city label, picks a city on the list screen and hands its answer back. */
    static void choose(MainActivity main, int label, String city) {
        tap(find(main, label));
        // The label must start the city list with startActivityForResult, not a plain start.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectAddressAc.class.getName(), forResult.intent.getComponent().getClassName());
        final SelectAddressAc select = open(SelectAddressAc.class, forResult.intent);
        final RecyclerView cities = find(select, R.id.ac_address_recycler);
        // More than one row means the city list has loaded beyond any first row.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cities.getAdapter().getItemCount() > 1;
            }
        });
        tap(row(cities, city));
        // Picking a city must close the list screen at once.
        assertTrue(select.isFinishing());
        // Robolectric doesn't deliver a result between activities built separately, so the list's
        // result code and intent are handed to main by hand.
        shadowOf(main).receiveResult(forResult.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }
}
