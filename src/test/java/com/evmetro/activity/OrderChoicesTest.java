/*
 * Drives the shop's buy flow on Robolectric, from a goods detail screen through its buy dialog to
 * the order confirmation, where an address and a coupon are picked before the order is paid. Each
 * screen that a tap would open is built by hand from the intent the previous screen queued, and
 * its result is delivered back with receiveResult, so every step depends on the one before. After
 * paying, the test reads the stored order and coupon records from the server to check the
 * discount. It then checks that the used coupon no longer appears among the user's coupons.
 * Screens.closeAll runs after the test.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.mallAcs.AvailableCouponAc;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.mallAcs.MallPayAc;
import com.evmetro.activity.mallAcs.MyArchAc;
import com.evmetro.activity.mallAcs.OrderAffirmAc;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MallDetailDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job G6's choices on the order screen: a coupon of the goods' shop, picked and paid for less. */
@RunWith(RobolectricTestRunner.class)
public class OrderChoicesTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void couponPickedOnOrderScreenLowersStoredOrder() throws Exception {
        Backend.logIn("13900120001", "secret1");
        // Opens the detail screen for goods 12 the way the shop list would, passing the goods id
        // as an extra.
        MallDetailsAc detail = Robolectric.buildActivity(MallDetailsAc.class, new Intent().putExtra("goodsId", "12")).setup().get();
        // Waits until the detail screen has hidden its attribute row before tapping buy.
        Backend.await(() -> detail.findViewById(R.id.ac_mall_detail_linear_attr).getVisibility() == View.GONE);
        tap(detail.findViewById(R.id.ac_mall_details_tv_buy));
        // The buy tap shows a MallDetailDialog, and shown picks the newest one that is still
        // showing; its sure button starts the order screen.
        tap(shown(MallDetailDialog.class).findViewById(R.id.sure));
        OrderAffirmAc affirm = Robolectric.buildActivity(OrderAffirmAc.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Backend.await(() -> Screens.texts(affirm).contains("请选择地址"));
        tap(affirm.findViewById(R.id.ada_order_head_linear));
        // The address picker is never built, so its result is delivered by hand: code 3 with the
        // addressee, phone and address extras.
        shadowOf(affirm).receiveResult(shadowOf(affirm).getNextStartedActivityForResult().intent, 3, new Intent()
                .putExtra("mAddressee", "张三").putExtra("mAddresseeMobile", "13900120001").putExtra("mAddress", "人民路2号"));

        tap(affirm.findViewById(R.id.ada_order_affirm_linear_arch));
        Intent pick = shadowOf(affirm).getNextStartedActivityForResult().intent;
        // The coupon row must start AvailableCouponAc for a result; the same intent is reused
        // later to deliver that result back.
        assertEquals(AvailableCouponAc.class.getName(), pick.getComponent().getClassName());
        AvailableCouponAc coupons = Robolectric.buildActivity(AvailableCouponAc.class, pick).setup().get();
        Backend.await(() -> Screens.texts(coupons).contains("满100减10"));
        List<String> texts = Screens.show(coupons, "order-choices-coupons");
        assertFalse(texts.toString(), texts.contains("洗车立减5元")); // another shop's coupon
        // Ticks the single coupon and saves, which finishes the coupon screen with its result.
        tap(coupons.findViewById(R.id.available_check_false));
        tap(coupons.findViewById(R.id.action_bar_save));
        assertTrue(coupons.isFinishing());
        shadowOf(affirm).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        Backend.await(() -> true);
        texts = Screens.show(affirm, "order-choices-affirm");
        assertTrue(texts.toString(), texts.contains("已使用1张，已抵用10.00元"));
        // The order total is reduced by the 10.00 coupon to 29.00, and the pay screen must show
        // the same amount.
        assertEquals("29.00", ((TextView) affirm.findViewById(R.id.ac_order_affirm_tv_total_money)).getText().toString());

        tap(affirm.findViewById(R.id.ac_order_affirm_tv_pay));
        Intent pay = awaitStarted(affirm, MallPayAc.class);
        MallPayAc payScreen = Robolectric.buildActivity(MallPayAc.class, pay).setup().get();
        assertEquals("29.00", ((TextView) payScreen.findViewById(R.id.ac_pay_tv_money)).getText().toString());
        // The pay screen's intent carries the order number in the extra orderNUm, which is used to
        // look up the stored order.
        JSONObject order = Backend.server().record("order", "orderNum", pay.getStringExtra("orderNUm"));
        assertEquals("满100减10", Backend.server().record("coupon", "id", order.getString("coupon")).getString("title"));
        // The server stores the total as 29000, which is a thousand times the 29.00 shown on
        // screen.
        assertEquals(29000, order.getIntValue("totalPrice"));
        // the coupon is used: it leaves my unused coupons
        MyArchAc mine = Robolectric.buildActivity(MyArchAc.class).setup().get();
        // The other shop's coupon is still listed, so its presence shows that the list has loaded
        // when the used coupon is absent.
        Backend.await(() -> Screens.texts(mine).contains("洗车立减5元"));
        assertFalse(Screens.texts(mine).contains("满100减10"));
    }

    /**
     * Scans Robolectric's shown dialogs from newest to oldest and returns the first of the given
     * type that is still showing, so an older dismissed dialog is skipped.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Waits for the activity to start a screen of the type (after the server's answer) and returns its intent. */
    private static Intent awaitStarted(Activity activity, Class<?> type) {
        // The one-slot array lets the lambda keep a found intent across the await's polls. The
        // loop drains the queued intents, discards those for other screens, and stops once one
        // matches, so later polls never overwrite it.
        final Intent[] found = new Intent[1];
        Backend.await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                found[0] = type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A user's tap; the screens' fast-click guard reads the wall clock, so it is reset first. */
    private static void tap(View v) {
        Params.lastClickTime = 0;
        Screens.click(v);
        Backend.await(() -> true);
    }
}
