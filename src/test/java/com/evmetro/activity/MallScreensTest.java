/*
 * Tests three mall screens reached the way a user reaches them: the store-and-day and coupon
 * pickers behind the order confirmation of a service goods, the route map behind a goods' address
 * row, and the reviews manager behind the mall person centre. Each sub-screen is built from the
 * intent its caller recorded, and a picker's result is handed back with receiveResult so the
 * caller reacts as if the picker had returned. Every tap goes through the local tap, which clears
 * the shared fast-click time and lets backend work settle.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.mallAcs.AvailableCouponAc;
import com.evmetro.activity.mallAcs.EvaluateManagerAc;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.mallAcs.MallPersonAc;
import com.evmetro.activity.mallAcs.NavigationMap;
import com.evmetro.activity.mallAcs.OrderAffirmAc;
import com.evmetro.activity.mallAcs.SelectMallStoreAc;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MallDetailDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The mall's store picker, store navigation and review manager, each opened from its caller. */
@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void storeAndDayPickedForServiceGoods() throws Exception {
        Backend.logIn("13900110001", "secret1");
        MallDetailsAc detail = Robolectric.buildActivity(MallDetailsAc.class, new Intent().putExtra("goodsId", "14")).setup().get();
        // The specification row hides once goods 14's reply is in and it has none, so buying needs
        // no choice in the dialog.
        Backend.await(() -> detail.findViewById(R.id.ac_mall_detail_linear_attr).getVisibility() == View.GONE);
        tap(detail.findViewById(R.id.ac_mall_details_tv_buy));
        tap(shownDetailDialog().findViewById(R.id.sure));
        OrderAffirmAc affirm = Robolectric.buildActivity(OrderAffirmAc.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The condition holds at once; the call is here for Backend.await's own settling of the
        // new screen.
        Backend.await(() -> true);

        tap(affirm.findViewById(R.id.ada_order_affirm_item_linear_store));
        Intent pick = shadowOf(affirm).getNextStartedActivityForResult().intent;
        assertEquals(SelectMallStoreAc.class.getName(), pick.getComponent().getClassName());
        SelectMallStoreAc stores = Robolectric.buildActivity(SelectMallStoreAc.class, pick).setup().get();
        // The store list fills only after the server answers, so the capture waits for a store
        // name.
        Backend.await(() -> Screens.texts(stores).contains("城市洗车中心"));
        List<String> texts = Screens.show(stores, "mall-select-store");
        // the provider's two stores, the one near the user (central Chongqing) first
        assertTrue(texts.toString(), texts.indexOf("城市洗车中心解放碑店") < texts.indexOf("城市洗车中心")
                && texts.contains("0.3KM") && texts.contains("人民路1号") && texts.contains("今天"));

        // Calendar row 0 reads 今天 (today), so row 2 is two days later, the same day that is
        // computed below for the expected label.
        tap(((RecyclerView) stores.findViewById(R.id.ac_select_store_calendar)).getChildAt(2));
        // Row 1 is the farther store, since the nearer branch sorts first as asserted above; its
        // apply button picks it and finishes the picker.
        tap(((RecyclerView) stores.findViewById(R.id.ac_select_store_recycler)).getChildAt(1).findViewById(R.id.ada_store_tv_apply));
        assertTrue(stores.isFinishing());
        // Separately built screens do not pass results to each other, so the picker's code and
        // intent are fed to the order screen by hand.
        shadowOf(affirm).receiveResult(pick, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        Backend.await(() -> true);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // Expected label: today plus two days as MM-dd in parentheses, then the store name.
        assertEquals("(" + new SimpleDateFormat("MM-dd", Locale.CHINA).format(day.getTime()) + ")城市洗车中心",
                ((TextView) affirm.findViewById(R.id.ada_order_affirm_item_tv_store)).getText().toString());

        // the shop's coupon applies to its service
        tap(affirm.findViewById(R.id.ada_order_affirm_linear_arch));
        Intent pickCoupon = shadowOf(affirm).getNextStartedActivityForResult().intent;
        AvailableCouponAc coupons = Robolectric.buildActivity(AvailableCouponAc.class, pickCoupon).setup().get();
        Backend.await(() -> Screens.texts(coupons).contains("洗车立减5元"));
        // Ticks the coupon, saves, and returns the choice; the order summary then reads one coupon
        // used for 5.00 off.
        tap(coupons.findViewById(R.id.available_check_false));
        tap(coupons.findViewById(R.id.action_bar_save));
        shadowOf(affirm).receiveResult(pickCoupon, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        Backend.await(() -> Screens.texts(affirm).contains("已使用1张，已抵用5.00元"));
    }

    @Test
    public void navigationMapDrawsRouteFromHereToStore() throws Exception {
        Backend.logIn("13900110002", "secret1");
        MallDetailsAc detail = Robolectric.buildActivity(MallDetailsAc.class, new Intent().putExtra("goodsId", "14")).setup().get();
        Backend.await(() -> Screens.texts(detail).contains("人民路1号"));
        tap(detail.findViewById(R.id.ac_mall_detail_linear_address));
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(NavigationMap.class.getName(), open.getComponent().getClassName());

        // the user stands 0.009 degrees (about 1 km) north of the store (39.90, 116.40)
        System.setProperty("stub.location.lat", "39.909");
        // Set before the map screen is built and cleared in finally, so no later test sees these
        // positions.
        System.setProperty("stub.location.lng", "116.40");
        try {
            NavigationMap map = Robolectric.buildActivity(NavigationMap.class, open).setup().get();
            final TextView distance = map.findViewById(R.id.ac_navigation_map_tv_distance);
            Backend.await(() -> distance.getText().length() > 0);
            List<String> texts = Screens.show(map, "mall-navigation-map");
            // 0.009 degrees of latitude at about 111 km per degree is about 1.0 km, hence
            // 距离约1.0公里.
            assertTrue(texts.toString(), texts.contains("人民路1号") && texts.contains("距离约1.0公里"));
            // The map's overlay list is read by reflection; in order it holds the route line, the
            // start marker and the end marker.
            List<?> overlays = ReflectionHelpers.getField(((MapView) map.findViewById(R.id.ac_navigation_map_view)).getMap(), "overlays");
            assertEquals(3, overlays.size()); // the line and its two ends
            Marker from = (Marker) overlays.get(1);
            Marker to = (Marker) overlays.get(2);
            // The start marker sits at the latitude set above and the end marker at the store's
            // coordinates, each within 1e-9.
            assertEquals(39.909, from.getPosition().latitude, 1e-9);
            assertEquals(39.90, to.getPosition().latitude, 1e-9);
            assertEquals(116.40, to.getPosition().longitude, 1e-9);
        } finally {
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        }
    }

    /** The app has no request for the user's own reviews: the screen opens on its empty view. */
    @Test
    public void myReviewsOpenEmpty() throws Exception {
        Backend.logIn("13900110003", "secret1");
        MallPersonAc person = Robolectric.buildActivity(MallPersonAc.class).setup().get();
        Backend.await(() -> true);
        tap(person.findViewById(R.id.ac_mall_person_relative_evaluate));
        Intent open = shadowOf(person).getNextStartedActivity();
        assertEquals(EvaluateManagerAc.class.getName(), open.getComponent().getClassName());
        EvaluateManagerAc reviews = Robolectric.buildActivity(EvaluateManagerAc.class, open).setup().get();
        assertTrue(Screens.texts(reviews).contains("暂无评价"));
        // The list's adapter holds no rows, matching the empty view's text.
        assertEquals(0, ((RecyclerView) reviews.findViewById(R.id.ac_evaluate_manager_recycler)).getAdapter().getItemCount());
    }

    /**
     * Scans shown dialogs from newest to oldest and skips dismissed ones, so the dialog opened by
     * the latest tap is found; fails the test when none is showing.
     */
    private static MallDetailDialog shownDetailDialog() {
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof MallDetailDialog && dialogs.get(i).isShowing()) {
                return (MallDetailDialog) dialogs.get(i);
            }
        }
        throw new AssertionError("no MallDetailDialog shown");
    }

    /** A user's tap; the screens' fast-click guard reads the wall clock, so it is reset first. */
    private static void tap(View v) {
        // With the time zeroed, each tap counts as the first one, however close it follows the
        // last.
        Params.lastClickTime = 0;
        Screens.click(v);
        // Lets requests fired by the click settle before the caller reads the screen.
        Backend.await(() -> true);
    }
}
