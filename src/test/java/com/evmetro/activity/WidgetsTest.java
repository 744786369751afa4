/*
 * Robolectric tests that drive app screens against the stub server from Backend: each test logs a
 * user in, opens the main screen, taps through to a target screen, and checks what its beans,
 * paged lists, dialogs and pickers hold. The helpers keep the steps user-like: main marks the tips
 * as seen before building MainActivity, tap clears the double-tap guard and runs the main looper,
 * and started checks and takes the screen an activity opened. field reads private state by
 * reflection, and collect and findText walk a dialog's view tree. Every test ends with
 * Screens.closeAll so replies that land late lay out no view during the next test.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.Backend;
import com.evmetro.Screens;
import com.lanlatix.adapter.mallAdapter.MallAdapter;
import com.lanlatix.bean.MarketFirst;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.fragment.MallFrag;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.httpparams.Params;
import com.lanlatix.luluwheelview.ChangeBirthDialog;
import com.lanlatix.luluwheelview.WheelView;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView2;
import com.lanlatix.view.SexDialog;
import com.utils.PlateValidator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Libraries, base classes, dialogs, lists, pickers and beans, each through the screen that uses it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The mall parses the server's goods into its beans; a paged list loads its next page through its listener. */
    @Test
    public void mallGoodsParseIntoBeansAndNextPageLoadsThroughTheListener() throws Exception {
        // Backend keeps one server for the whole run, so each test signs up its own number;
        // reusing one would register it twice.
        String phone = "13900100012";
        Intent start = Backend.logIn(phone, "secret1");
        MainActivity main = main(start);
        tap(main.findViewById(R.id.pbutton1));
        // Index 1 of the main screen's fragment list is taken as the tab that pbutton1 shows.
        MallFrag mall = (MallFrag) main.fragments.get(1);
        final MallAdapter adapter = (MallAdapter) field(mall, "mAdapter");
        // The goods reply comes from another thread, so this polls; goods() returns an empty list
        // until the adapter's list exists.
        Backend.await(() -> goods(adapter).size() > 0);
        MarketFirst first = goods(adapter).get(0);
        assertEquals("11", first.getId());
        assertEquals("真皮方向盘套", first.getName());

        // eleven coin movements: the details list shows ten, and its next page the eleventh
        for (int i = 0; i < 11; i++) {
            // Eleven movements with a page of ten: the first load holds 10 rows, and loadMore must
            // bring the 11th.
            Backend.server().addCoins(phone, 1);
        }
        tap(main.findViewById(R.id.pbutton4));
        tap(main.findViewById(R.id.relazichan));
        MoneyDetal assets = Robolectric.buildActivity(MoneyDetal.class, started(main, MoneyDetal.class)).setup().get();
        tap(assets.findViewById(R.id.merager));
        // The merager tap shows a popup window, not a screen; its detail item is what starts
        // MyDetail.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.detail));
        MyDetail details = Robolectric.buildActivity(MyDetail.class, started(assets, MyDetail.class)).setup().get();
        final List<?> rows = (List<?>) field(details, "detailList");
        // rows is the activity's own list object, so its size shows each page as the replies are
        // added.
        Backend.await(() -> rows.size() == 10);
        final PullLoadMoreRecyclerView2 list = (PullLoadMoreRecyclerView2) details.findViewById(R.id.pullLoadMoreRecyclerView);
        list.loadMore();
        // Both parts are needed: size above 10 shows the second page arrived, and isLoadMore false
        // shows the list has left its loading state.
        Backend.await(() -> rows.size() > 10 && !list.isLoadMore());
    }

    /** A SwipeBackActivity and a BaseAc screen open with their action bar; the sex dialog answers its callback. */
    @Test
    public void baseScreensShowTheirActionBarAndTheSexDialogAnswers() throws Exception {
        MainActivity main = main(Backend.logIn("13900100013", "secret1"));
        tap(main.findViewById(R.id.pbutton4));
        tap(main.findViewById(R.id.forCertification));
        RelaName realName = Robolectric.buildActivity(RelaName.class, started(main, RelaName.class)).setup().get();
        assertEquals("实名认证", title(realName));
        tap(realName.findViewById(R.id.back_lin));
        // isFinishing is checked right after the tap, so the back button must finish the screen on
        // the main looper.
        assertTrue(realName.isFinishing());

        tap(main.findViewById(R.id.headimage));
        PersonMessage person = Robolectric.buildActivity(PersonMessage.class, started(main, PersonMessage.class)).setup().get();
        assertEquals("个人资料", title(person));
        tap(person.findViewById(R.id.personMessage_sex));
        SexDialog dialog = (SexDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.sex_girl));
        assertFalse(dialog.isShowing());
        final TextView sex = (TextView) person.findViewById(R.id.people_text);
        // Polled rather than asserted once, so the label may change only after a reply on another
        // thread.
        Backend.await(() -> "女".equals(sex.getText().toString()));
    }

    /** The date picker returns the chosen date (days follow the month); the plate rule. */
    @Test
    public void datePickerReturnsTheChosenDateAndPlatesAreChecked() {
        // A bare Activity is enough to host the dialog; no app screen or login is needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChangeBirthDialog picker = new ChangeBirthDialog(host);
        // The chosen date starts at the 31st so that switching the month has to clamp the day.
        picker.setDate(2030, 1, 31, 8);
        picker.setMinutesGone();
        final String[] chosen = new String[1];
        picker.setBirthdayListener((year, month, day, hour, minute) -> chosen[0] = year + "-" + month + "-" + day + " " + hour + ":" + minute);
        picker.show();
        ShadowLooper.idleMainLooper();
        List<WheelView> wheels = new ArrayList<WheelView>();
        collect(picker.getWindow().getDecorView(), wheels);
        // collect returns wheels in depth-first layout order, so index 1 is the month wheel and
        // index 2 the day wheel.
        WheelView month = wheels.get(1), day = wheels.get(2);
        // Wheel positions start at 0, so item 1 is February; 2030 is not a leap year, so the day
        // wheel shrinks to 28 and the chosen 31 becomes 28.
        month.setCurrentItem(1); // February: the 31st becomes the 28th
        assertEquals(28, day.getAdapter().getItemsCount());
        tap(findText(picker.getWindow().getDecorView(), "确定"));
        // The minutes wheel is hidden yet the result still carries 00, and hour 8 comes back as
        // 08.
        assertEquals("2030-2-28 08:00", chosen[0]);
        assertFalse(picker.isShowing());

        // check takes a whole plate: the two accepted plates start with a province character then
        // a letter, while the two rejected ones lack the letter after it or the province
        // character.
        assertTrue(PlateValidator.check("渝A12345"));
        assertTrue(PlateValidator.check("粤B12345D"));
        assertFalse(PlateValidator.check("渝12345A"));
        assertFalse(PlateValidator.check("XA12345"));
        // isValid takes the part after the province character: six characters pass and four fail.
        assertTrue(PlateValidator.isValid("A12345"));
        assertFalse(PlateValidator.isValid("A123"));
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen of a logged-in user who has seen the Home tab's tips. */
    private static MainActivity main(Intent start) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Storing the app's current version number makes MainActivity treat the Home tab's tips as
        // already shown.
        PreferencesUtils.setIntPreference(app, "currentVersionNumber", Params.getVersionNmber(app));
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    /** A user's tap, after a pause (the screens drop a tap within 500 ms of the last). */
    private static void tap(View view) {
        Params.lastClickTime = 0;
        Screens.click(view);
        // Idling runs what the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The intent of the screen of the given type that the activity started last. */
    private static Intent started(Activity activity, Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<MarketFirst> goods(MallAdapter adapter) throws Exception {
        // The adapter's list is null until the first reply, so callers get an empty list instead
        // of a NullPointerException.
        List<MarketFirst> l = (List<MarketFirst>) field(adapter, "mGoodsBeen");
        return l == null ? new ArrayList<MarketFirst>() : l;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses, and
        // throws NoSuchFieldException for a missing name.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void collect(View view, List<WheelView> out) {
        // A WheelView is added without visiting its children, so wheels nested inside one are not
        // collected.
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View findText(View view, String text) {
        // Matches the whole text exactly; the first match in depth-first order wins, and null
        // means no view shows that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
