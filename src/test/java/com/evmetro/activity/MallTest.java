/*
 * Runs the mall's user journeys against the Backend test server: browsing and sorting, categories,
 * search, goods detail, cart, order confirmation, payment, order states, reviews, the person
 * centre, coupons, addresses, card numbers and shared-goods links. Each test logs in its own user,
 * builds each screen from the intent its caller recorded, and checks both shown texts and the
 * server's records. Picker results go back to the caller with receiveResult. Shared helpers at the
 * end do the common steps: buyNow and order make an unpaid order through the detail and
 * confirmation screens, started and awaitStarted fetch recorded intents, and tap spaces clicks
 * through the static lastTap.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.mallAcs.AddCarNumberAc;
import com.evmetro.activity.mallAcs.AddressableAc;
import com.evmetro.activity.mallAcs.ArrangementAc;
import com.evmetro.activity.mallAcs.CardNumberAc;
import com.evmetro.activity.mallAcs.CarShopAc;
import com.evmetro.activity.mallAcs.ClassifyAc;
import com.evmetro.activity.mallAcs.EvaluateAc;
import com.evmetro.activity.mallAcs.EvaluateNowAc;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.mallAcs.MallListAc;
import com.evmetro.activity.mallAcs.MallPayAc;
import com.evmetro.activity.mallAcs.MallPersonAc;
import com.evmetro.activity.mallAcs.MyArchAc;
import com.evmetro.activity.mallAcs.NavigationMap;
import com.evmetro.activity.mallAcs.OrderAc;
import com.evmetro.activity.mallAcs.OrderAffirmAc;
import com.evmetro.activity.mallAcs.OrderDetailsAc;
import com.evmetro.activity.mallAcs.SearchMall;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.fragment.mallFrags.ClassifyFrag;
import com.lanlatix.fragment.mallFrags.OrderFrag;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MallDetailDialog;
import com.lanlatix.view.ShareDialog;
import com.lanlatix.view.SureDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The mall (jobs G1-G14): browse, goods, cart, orders, payment, reviews and the mall's own lists. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void g1BrowseMallAndSortByPrice() throws Exception {
        // logIn returns the intent that the main screen is started with.
        Intent start = Backend.logIn("13900070001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        tap(main.findViewById(R.id.pbutton1));
        // The list view is held before its data arrives; the sort header is found inside it later.
        final View list = main.findViewById(R.id.frag_mall_recycler);
        Backend.await(() -> Screens.texts(main).contains("精致洗车"));
        List<String> texts = Screens.show(main, "mall-g1");
        assertTrue(texts.toString(), texts.contains("车载吸尘器") && texts.contains("库存：20"));
        // Before sorting, the leather cover is listed above the car wash.
        assertTrue(texts.toString(), texts.indexOf("真皮方向盘套") < texts.indexOf("精致洗车"));

        tap(list.findViewById(R.id.item_select_mall_price_relative));
        // Tapping the price header reorders the list; the wait ends once the car wash has moved
        // above the leather cover.
        Backend.await(() -> Screens.texts(main).indexOf("精致洗车") < Screens.texts(main).indexOf("真皮方向盘套"));
        texts = Screens.texts(main);
        // After the sort the 39.000 phone holder sits above the 88.000 leather cover, prices as
        // other tests see them.
        assertTrue(texts.toString(), texts.indexOf("车载手机支架") < texts.indexOf("真皮方向盘套"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void g2GoodsOfOneCategoryAndSubCategory() throws Exception {
        MainActivity main = mall("13900070002");
        Backend.await(() -> Screens.texts(main).contains("汽车用品"));
        // Categories are reached by their shown text; the nearest clickable view above it takes
        // the tap.
        click(main, "汽车用品");
        ClassifyAc classify = Robolectric.buildActivity(ClassifyAc.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.await(() -> Screens.texts(classify).contains("车载手机支架"));
        Screens.show(classify, "mall-g2-classify");
        // Texts are read from the view of the pager adapter's item 0, so only the first category
        // page is checked, not the whole screen.
        List<String> texts = texts(((ClassifyFrag) ((FragmentStatePagerAdapter) ((ViewPager) classify.findViewById(R.id.ac_classify_viewpager))
                .getAdapter()).getItem(0)).getView());
        // The car wash is absent because it is not in this category.
        assertTrue(texts.toString(), texts.contains("真皮方向盘套") && texts.contains("88.000") && texts.contains("内饰") && !texts.contains("精致洗车"));

        // A sub-category opens its own goods list, which must leave out the leather cover of the
        // other sub-category.
        click(classify, "电器");
        Intent sub = shadowOf(classify).getNextStartedActivity();
        MallListAc list = Robolectric.buildActivity(MallListAc.class, sub).setup().get();
        Backend.await(() -> Screens.texts(list).contains("车载手机支架"));
        texts = Screens.show(list, "mall-g2-list");
        assertTrue(texts.toString(), texts.contains("车载吸尘器") && !texts.contains("真皮方向盘套"));
    }

    @Test
    public void g3SearchGoodsRefusesEmptyName() throws Exception {
        MainActivity main = mall("13900070003");
        tap(main.findViewById(R.id.frag_mall_tv_search));
        SearchMall search = Robolectric.buildActivity(SearchMall.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Searching with an empty field only shows a toast; the list stays empty.
        tap(search.findViewById(R.id.ac_search_mall_tv_search));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.ac_search_mall_et)).setText("车载");
        tap(search.findViewById(R.id.ac_search_mall_tv_search));
        Backend.await(() -> Screens.texts(search).contains("车载吸尘器"));
        List<String> texts = Screens.show(search, "mall-g3");
        assertTrue(texts.toString(), texts.contains("车载手机支架") && texts.contains("39.000") && !texts.contains("真皮方向盘套"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void g4GoodsDetailCallNavigateShare() throws Exception {
        MainActivity main = mall("13900070004");
        // The detail screen is built directly from a goodsId extra, as its callers pass it.
        MallDetailsAc detail = Robolectric.buildActivity(MallDetailsAc.class,
                new Intent().putExtra("goodsId", "14")).setup().get();
        Backend.await(() -> Screens.texts(detail).contains("精致洗车"));
        List<String> texts = Screens.show(detail, "mall-g4");
        assertTrue(texts.toString(), texts.contains("城市洗车中心") && texts.contains("库存999件")
                && texts.contains("01000000000") && texts.contains("人民路1号"));

        // The phone row asks for confirmation with the number in a SureDialog; it is dismissed so
        // the later lookups find the next dialog.
        tap(detail.findViewById(R.id.ac_mall_detail_linear_phone));
        assertEquals("01000000000", ((TextView) shown(SureDialog.class).findViewById(R.id.tv_content)).getText().toString());
        shown(SureDialog.class).dismiss();

        tap(detail.findViewById(R.id.ac_mall_detail_linear_address));
        Intent nav = shadowOf(detail).getNextStartedActivity();
        assertEquals(NavigationMap.class.getName(), nav.getComponent().getClassName());
        // The navigation screen gets the shop's address as an extra.
        assertEquals("人民路1号", nav.getStringExtra("address"));

        tap(detail.findViewById(R.id.ac_mall_detail_tv_share));
        // shown throws when no ShareDialog is showing, so this call is itself the check.
        shown(ShareDialog.class);

        // the flash-sale goods, tapped in the mall, counts down to the end of its sale
        Backend.await(() -> Screens.texts(main).contains("车载吸尘器"));
        click(main, "车载吸尘器");
        // started keeps the last MallDetailsAc intent among all that main recorded.
        MallDetailsAc rush = Robolectric.buildActivity(MallDetailsAc.class, started(main, MallDetailsAc.class)).setup().get();
        Backend.await(() -> Screens.texts(rush).contains("车载吸尘器"));
        assertEquals("13", rush.getIntent().getStringExtra("goodsId"));
        // One second of main-looper time gives the countdown its first tick, so its digits are
        // filled in.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the first tick
        texts = Screens.show(rush, "mall-g4-rush");
        // Texts are in layout order: the seconds number sits just before 秒, and the 距结束时间 label
        // two entries before 天.
        assertTrue(texts.toString(), texts.get(texts.indexOf("秒") - 1).matches("\\d+"));
        assertEquals("距结束时间", texts.get(texts.indexOf("天") - 2));
    }

    @Test
    public void g5AddWithSpecToCartAndCheckOut() throws Exception {
        Backend.logIn("13900070005", "secret1");
        MallDetailsAc detail = Robolectric.buildActivity(MallDetailsAc.class,
                new Intent().putExtra("goodsId", "11")).setup().get();
        // the specification reply names the goods' specifications
        Backend.await(() -> ((TextView) detail.findViewById(R.id.ac_mall_detail_tv_attr)).getText().toString().contains("颜色"));
        // Add to cart opens the specification dialog.
        tap(detail.findViewById(R.id.ac_mall_details_tv_car));
        View dialog = shown(MallDetailDialog.class).getWindow().getDecorView();
        // Confirming before a colour is chosen is refused with a toast.
        tap(dialog.findViewById(R.id.sure));
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        // Choosing the colour sets the dialog's unit price to 98.000元.
        click(dialog, "棕色");
        assertTrue(texts(dialog).toString(), texts(dialog).contains("98.000元"));
        // adda raises the count to 2, so the cart later totals 2 × 98.000 = 196.000.
        tap(dialog.findViewById(R.id.adda));
        tap(dialog.findViewById(R.id.sure));
        Backend.await(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        CarShopAc cart = Robolectric.buildActivity(CarShopAc.class).setup().get();
        Backend.await(() -> Screens.texts(cart).contains("真皮方向盘套"));
        List<String> texts = Screens.show(cart, "mall-g5");
        assertTrue(texts.toString(), texts.contains("车品旗舰店") && texts.toString().contains("棕色"));
        // Ticking the item adds its line to the total.
        tap(cart.findViewById(R.id.ada_item_car_cb));
        assertEquals("196.000", ((TextView) cart.findViewById(R.id.ac_car_shop_tv_money_all)).getText().toString());
        // one more in the shop's edit mode, and the total follows at once
        tap(cart.findViewById(R.id.ada_car_shop_tv_edit));
        // One more in edit mode gives 3 × 98.000 = 294.000.
        tap(cart.findViewById(R.id.ada_item_car_tv_add));
        assertEquals("294.000", ((TextView) cart.findViewById(R.id.ac_car_shop_tv_money_all)).getText().toString());
        tap(cart.findViewById(R.id.ac_car_shop_tv_sure));
        Intent affirm = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderAffirmAc.class.getName(), affirm.getComponent().getClassName());
        // The chosen colour travels to the order screen inside the orderJsonArray extra.
        assertTrue(affirm.getStringExtra("orderJsonArray"), affirm.getStringExtra("orderJsonArray").contains("棕色"));
    }

    @Test
    public void g6ConfirmOrderNeedsAddress() throws Exception {
        Backend.logIn("13900070006", "secret1");
        // Goods 12 has no specifications, so buyNow can confirm the dialog without a choice.
        OrderAffirmAc affirm = Robolectric.buildActivity(OrderAffirmAc.class, buyNow("12")).setup().get();
        Backend.await(() -> Screens.texts(affirm).contains("请选择地址"));
        // Paying with no address is refused with a toast and no order is made.
        tap(affirm.findViewById(R.id.ac_order_affirm_tv_pay));
        assertEquals("地址不能为空~", ShadowToast.getTextOfLatestToast());

        tap(affirm.findViewById(R.id.ada_order_head_linear));
        Intent pick = shadowOf(affirm).getNextStartedActivityForResult().intent;
        assertEquals(ArrangementAc.class.getName(), pick.getComponent().getClassName());
        // Result code 3 with the three address extras is what the address list returns on a pick,
        // as the address test checks.
        shadowOf(affirm).receiveResult(pick, 3, new Intent().putExtra("mAddressee", "张三")
                .putExtra("mAddresseeMobile", "13900070006").putExtra("mAddress", "人民路2号"));
        Backend.await(() -> Screens.texts(affirm).contains("收货人：张三  13900070006"));
        tap(affirm.findViewById(R.id.ac_order_affirm_tv_pay));
        // The pay screen starts only after the server has created the order, so the test waits for
        // it.
        Intent pay = awaitStarted(affirm, MallPayAc.class);
        // The order number travels as orderNUm; record looks the order up on the server by it.
        JSONObject order = Backend.server().record("order", "orderNum", pay.getStringExtra("orderNUm"));
        assertEquals("人民路2号", order.getString("address"));
        // payStatus stays 0 until a payment succeeds; the coin payment test sees it become 1.
        assertEquals("0", order.getString("payStatus"));
    }

    @Test
    public void g6bMixedCartNeedsAStoreForItsCarWash() throws Exception {
        Backend.logIn("13900070015", "secret1");
        // the phone holder needs no store, the car wash does
        String uid = Params.getMessage(RuntimeEnvironment.getApplication()).getUserId();
        // Both goods go straight into the cart through the request builder, skipping the detail
        // screens.
        Backend.call(RuntimeEnvironment.getApplication(), Parameters.addShopingCart(uid, "12", "", "1", "19500"));
        Backend.call(RuntimeEnvironment.getApplication(), Parameters.addShopingCart(uid, "14", "", "1", "39000"));
        CarShopAc cart = Robolectric.buildActivity(CarShopAc.class).setup().get();
        Backend.await(() -> Screens.texts(cart).contains("精致洗车"));
        // Selects every cart line, then confirms.
        tap(cart.findViewById(R.id.ac_car_shop_cb_all));
        tap(cart.findViewById(R.id.ac_car_shop_tv_sure));
        OrderAffirmAc affirm = Robolectric.buildActivity(OrderAffirmAc.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        Backend.await(() -> true);
        tap(affirm.findViewById(R.id.ada_order_head_linear));
        shadowOf(affirm).receiveResult(shadowOf(affirm).getNextStartedActivityForResult().intent, 3, new Intent().putExtra("mAddressee", "张三")
                .putExtra("mAddresseeMobile", "13900070015").putExtra("mAddress", "人民路2号"));
        // Clears recorded intents so the null check below sees only what the pay tap starts.
        shadowOf(affirm).clearNextStartedActivities();
        tap(affirm.findViewById(R.id.ac_order_affirm_tv_pay));
        assertEquals("请选择门店~", ShadowToast.getTextOfLatestToast());
        // A store is still missing for the car wash, so nothing is started.
        assertEquals(null, shadowOf(affirm).getNextStartedActivity());
    }

    @Test
    public void g7PayWithCoinsOnlyWhenEnoughAlipayStaysUnpaid() throws Exception {
        Backend.logIn("13900070007", "secret1");
        // Two unpaid orders of goods 12: the first is paid with coins, the second tried with
        // Alipay.
        Intent[] toPay = {order("12"), order("12")};
        String[] orders = {toPay[0].getStringExtra("orderNUm"), toPay[1].getStringExtra("orderNUm")};
        MallPayAc pay = Robolectric.buildActivity(MallPayAc.class, toPay[0]).setup().get();
        // The pay screen shows the order's total.
        assertEquals("39.00", ((TextView) pay.findViewById(R.id.ac_pay_tv_money)).getText().toString());
        // ccb selects payment with the app's coins.
        tap(pay.findViewById(R.id.ac_pay_cb_ccb));
        tap(pay.findViewById(R.id.ac_pay_bt_sure));
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof SureDialog);
        // With too few coins, a SureDialog offers a top-up instead of paying.
        assertEquals("车车币不足，是否前去充值！", ((TextView) shown(SureDialog.class).findViewById(R.id.tv_content)).getText().toString());
        shown(SureDialog.class).dismiss();

        // After coins are credited, the same confirm pays the order, finishes the screen and opens
        // the orders list.
        Backend.server().addCoins("13900070007", 39000);
        tap(pay.findViewById(R.id.ac_pay_bt_sure));
        Backend.await(() -> pay.isFinishing());
        assertEquals("1", Backend.server().record("order", "orderNum", orders[0]).getString("payStatus"));
        assertEquals(OrderAc.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        MallPayAc ali = Robolectric.buildActivity(MallPayAc.class, toPay[1]).setup().get();
        // zfb selects Alipay.
        tap(ali.findViewById(R.id.ac_pay_cb_zfb));
        tap(ali.findViewById(R.id.ac_pay_bt_sure));
        // Choosing Alipay records payType 1 on the order first.
        Backend.await(() -> "1".equals(Backend.server().record("order", "orderNum", orders[1]).getString("payType")));
        // A further settle, so the checks below see no later change.
        Backend.await(() -> true);
        assertEquals("0", Backend.server().record("order", "orderNum", orders[1]).getString("payStatus"));
        // With no finished Alipay payment the order stays unpaid and the pay screen stays open.
        assertFalse(ali.isFinishing());
    }

    /** The order screen's intent for buying one of the goods at once, as its detail screen builds it. */
    private static Intent buyNow(String goodsId) throws Exception {
        MallDetailsAc detail = Robolectric.buildActivity(MallDetailsAc.class, new Intent().putExtra("goodsId", goodsId)).setup().get();
        // goods without specifications: the specification row hides when their reply is in
        Backend.await(() -> detail.findViewById(R.id.ac_mall_detail_linear_attr).getVisibility() == View.GONE);
        // Buy now opens the dialog; confirming it starts the order screen.
        tap(detail.findViewById(R.id.ac_mall_details_tv_buy));
        tap(shown(MallDetailDialog.class).findViewById(R.id.sure));
        // The recorded intent is the order screen's intent.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** An unpaid order of one of the goods, made through the order screen with a picked address; returns the pay screen's intent. */
    private static Intent order(String goodsId) throws Exception {
        // A confirmation screen opened for one goods, given an address through the same result a
        // pick returns, then paid.
        OrderAffirmAc affirm = Robolectric.buildActivity(OrderAffirmAc.class, buyNow(goodsId)).setup().get();
        Backend.await(() -> true);
        tap(affirm.findViewById(R.id.ada_order_head_linear));
        shadowOf(affirm).receiveResult(shadowOf(affirm).getNextStartedActivityForResult().intent, 3, new Intent().putExtra("mAddressee", "张三")
                .putExtra("mAddresseeMobile", "13900070000").putExtra("mAddress", "人民路2号"));
        tap(affirm.findViewById(R.id.ac_order_affirm_tv_pay));
        // Returns the pay screen's intent, which carries the new order number as orderNUm.
        return awaitStarted(affirm, MallPayAc.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void g8MyOrdersCancelDeleteConfirmReceiptDetail() throws Exception {
        Backend.logIn("13900070008", "secret1");
        // Two orders of goods 12: the first is left unpaid and the second is paid with coins
        // below.
        String unpaid = order("12").getStringExtra("orderNUm");
        Intent toPay = order("12");
        String paid = toPay.getStringExtra("orderNUm");
        Backend.server().addCoins("13900070008", 39000);
        MallPayAc pay = Robolectric.buildActivity(MallPayAc.class, toPay).setup().get();
        tap(pay.findViewById(R.id.ac_pay_cb_ccb));
        tap(pay.findViewById(R.id.ac_pay_bt_sure));
        Backend.await(() -> pay.isFinishing());

        // orderType 1 opens the waiting-payment tab, page 1 of the pager.
        OrderAc orders = Robolectric.buildActivity(OrderAc.class, new Intent().putExtra("orderType", 1)).setup().get();
        View waitPay = page(orders, 1);
        Backend.await(() -> texts(waitPay).contains("等待付款"));
        // Only the unpaid order is listed on this tab.
        assertEquals(texts(waitPay).toString(), 1, count(texts(waitPay), "车载手机支架"));
        tap(waitPay.findViewById(R.id.ada_order_tv_pay));
        // A row's own pay button starts the pay screen for that order and waits for its result.
        assertEquals(unpaid, shadowOf(orders).getNextStartedActivityForResult().intent.getStringExtra("orderNUm"));
        // the selected orders paid together: the pay screen shows their total
        tap(waitPay.findViewById(R.id.ada_order_cb));
        tap(waitPay.findViewById(R.id.frag_order_tv_pay));
        MallPayAc payAll = Robolectric.buildActivity(MallPayAc.class, shadowOf(orders).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("39.00", ((TextView) payAll.findViewById(R.id.ac_pay_tv_money)).getText().toString());
        tap(waitPay.findViewById(R.id.ada_order_tv_cancel));
        tap(shown(SureDialog.class).findViewById(R.id.btn_myinfo_sure));
        // Cancel asks for confirmation; once confirmed the server sets the order's status to 5.
        Backend.await(() -> "5".equals(Backend.server().record("order", "orderNum", unpaid).getString("status")));

        orders = Robolectric.buildActivity(OrderAc.class, new Intent().putExtra("orderType", 0)).setup().get();
        View all = page(orders, 0);
        // The all tab lists both orders once the reply is in.
        Backend.await(() -> count(texts(all), "车载手机支架") == 2);
        // newest first: the cancelled order is the second row
        View cancelled = ((PullLoadAllRecyclerView) all.findViewById(R.id.frag_order_recycler)).getmRecyclerView().getChildAt(1);
        assertTrue(cancelled.findViewById(R.id.ada_order_tv_delete).isShown()); // delete, not a review
        // its details show it was never paid
        tap(cancelled);
        // started drains the recorded intents, so later reads begin from an empty queue.
        OrderDetailsAc cancelledDetail = Robolectric.buildActivity(OrderDetailsAc.class, started(orders, OrderDetailsAc.class)).setup().get();
        Backend.await(() -> Screens.texts(cancelledDetail).contains("支付方式：未支付"));
        // Deleting a cancelled order marks its server record with _deleted.
        tap(cancelled.findViewById(R.id.ada_order_tv_delete));
        tap(shown(SureDialog.class).findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> Backend.server().record("order", "orderNum", unpaid).containsKey("_deleted"));

        // The server ships the paid order so it moves to the to-receive tab, orderType 3.
        Backend.server().ship(paid);
        orders = Robolectric.buildActivity(OrderAc.class, new Intent().putExtra("orderType", 3)).setup().get();
        View toReceive = page(orders, 3);
        // The button exists only once the row is in, so the condition first checks for null.
        Backend.await(() -> toReceive.findViewById(R.id.ada_order_tv_sure_goods) != null && toReceive.findViewById(R.id.ada_order_tv_sure_goods).isShown());
        tap(toReceive.findViewById(R.id.ada_order_tv_sure_goods));
        tap(shown(SureDialog.class).findViewById(R.id.btn_myinfo_sure));
        // Confirming receipt sets the order's status to 4.
        Backend.await(() -> "4".equals(Backend.server().record("order", "orderNum", paid).getString("status")));

        // orderType 4 opens the to-review tab, where the received order now appears.
        OrderAc toReview = Robolectric.buildActivity(OrderAc.class, new Intent().putExtra("orderType", 4)).setup().get();
        View reviewPage = page(toReview, 4);
        Backend.await(() -> texts(reviewPage).contains("车载手机支架"));
        // Tapping the first row opens its details.
        tap(((PullLoadAllRecyclerView) reviewPage.findViewById(R.id.frag_order_recycler)).getmRecyclerView().getChildAt(0));
        Intent detailIntent = started(toReview, OrderDetailsAc.class);
        OrderDetailsAc detail = Robolectric.buildActivity(OrderDetailsAc.class, detailIntent).setup().get();
        Backend.await(() -> true);
        List<String> texts = Screens.show(detail, "mall-g8-detail");
        assertTrue(texts.toString(), texts.contains("车载手机支架") && texts.toString().contains("人民路2号"));
    }

    /** The view of the order list page of one status tab. */
    private static View page(OrderAc orders, int tab) {
        // The tab index is the pager position; the tests open each list with the same number as
        // orderType.
        return ((OrderFrag) ((FragmentStatePagerAdapter) ((ViewPager) orders.findViewById(R.id.ac_order_viewpager))
                .getAdapter()).getItem(tab)).getView();
    }

    /** The last screen of the type that the activity started. */
    private static Intent started(Activity activity, Class<?> type) {
        // Drains every recorded intent and keeps the last of the type; intents of other types are
        // dropped.
        Intent found = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        assertNotNull(type.getSimpleName() + " not started", found);
        return found;
    }

    /** Waits for the activity to start a screen of the type (after the server's answer) and returns its intent. */
    private static Intent awaitStarted(Activity activity, Class<?> type) {
        // A one-slot array, since the lambda cannot assign a local; it keeps a match across
        // repeated checks.
        final Intent[] found = new Intent[1];
        Backend.await(() -> {
            // Each check pulls recorded intents until one matches or the queue is empty;
            // non-matching ones are thrown away.
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                found[0] = type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Counts exact equal entries, so an order shown twice counts 2 and a longer text containing
     * the name counts 0.
     */
    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void g9ReviewReceivedGoods() throws Exception {
        Backend.logIn("13900070009", "secret1");
        Intent toPay = order("12");
        String num = toPay.getStringExtra("orderNUm");
        Backend.server().addCoins("13900070009", 39000);
        MallPayAc pay = Robolectric.buildActivity(MallPayAc.class, toPay).setup().get();
        tap(pay.findViewById(R.id.ac_pay_cb_ccb));
        tap(pay.findViewById(R.id.ac_pay_bt_sure));
        Backend.await(() -> pay.isFinishing());
        Backend.server().ship(num);
        OrderAc toReceive = Robolectric.buildActivity(OrderAc.class, new Intent().putExtra("orderType", 3)).setup().get();
        View receivePage = page(toReceive, 3);
        // The received order appears once the to-receive tab's reply is in.
        Backend.await(() -> texts(receivePage).contains("车载手机支架"));
        tap(receivePage.findViewById(R.id.ada_order_tv_sure_goods));
        tap(shown(SureDialog.class).findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> "4".equals(Backend.server().record("order", "orderNum", num).getString("status")));

        OrderAc orders = Robolectric.buildActivity(OrderAc.class, new Intent().putExtra("orderType", 4)).setup().get();
        View toReview = page(orders, 4);
        Backend.await(() -> texts(toReview).contains("立即评价"));
        // 立即评价 is the review button of the received order's row.
        click(toReview, "立即评价");
        EvaluateNowAc review = Robolectric.buildActivity(EvaluateNowAc.class, started(orders, EvaluateNowAc.class)).setup().get();
        // Sending an empty review is refused with a toast.
        tap(review.findViewById(R.id.ac_evaluate_now_bt_sure));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.ac_evaluate_now_et)).setText("很结实");
        ((RatingBar) review.findViewById(R.id.ac_evaluate_now_rating)).setRating(4);
        tap(review.findViewById(R.id.ac_evaluate_now_bt_sure));
        Backend.await(() -> review.isFinishing());
        // A sent review sets the order's commentsStatus to 1.
        assertEquals("1", Backend.server().record("order", "orderNum", num).getString("commentsStatus"));

        MallDetailsAc detail = Robolectric.buildActivity(MallDetailsAc.class, new Intent().putExtra("goodsId", "12")).setup().get();
        // The new review appears on the goods' detail page, and its review row opens the full
        // list.
        Backend.await(() -> Screens.texts(detail).contains("很结实"));
        tap(detail.findViewById(R.id.ac_mall_detail_relative_ev));
        EvaluateAc all = Robolectric.buildActivity(EvaluateAc.class, started(detail, EvaluateAc.class)).setup().get();
        Backend.await(() -> Screens.texts(all).contains("很结实"));
        Screens.show(all, "mall-g9");
    }

    @Test
    public void g10PersonCentreCountsOrders() throws Exception {
        Intent start = Backend.logIn("13900070010", "secret1");
        // Two unpaid orders, which the person centre then counts as waiting for payment.
        order("12");
        order("12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        tap(main.findViewById(R.id.pbutton1));
        tap(main.findViewById(R.id.frag_mall_tv_my));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MallPersonAc.class.getName(), open.getComponent().getClassName());
        MallPersonAc person = Robolectric.buildActivity(MallPersonAc.class, open).setup().get();
        // The counter fills only after the server answers, so the test waits for it to read 2.
        Backend.await(() -> "2".equals(((TextView) person.findViewById(R.id.ac_person_tv_wait_money_num)).getText().toString()));
        Screens.show(person, "mall-g10");
        tap(person.findViewById(R.id.ac_mall_person_relative_wait_money));
        // The waiting-payment row opens the orders list on tab 1.
        assertEquals(1, started(person, OrderAc.class).getIntExtra("orderType", -1));
    }

    @Test
    public void g11MyCouponsByState() throws Exception {
        MainActivity main = mall("13900070011");
        tap(main.findViewById(R.id.frag_mall_tv_my));
        MallPersonAc person = Robolectric.buildActivity(MallPersonAc.class, started(main, MallPersonAc.class)).setup().get();
        tap(person.findViewById(R.id.ac_mall_person_relative_arch));
        MyArchAc coupons = Robolectric.buildActivity(MyArchAc.class, started(person, MyArchAc.class)).setup().get();
        // The default coupon tab lists usable coupons, with each coupon's scope.
        Backend.await(() -> Screens.texts(coupons).contains("满100减10"));
        List<String> texts = Screens.show(coupons, "mall-g11");
        // The expired coupon is absent here and appears only under the expired tab.
        assertTrue(texts.toString(), texts.contains("洗车立减5元") && !texts.contains("新年券"));
        assertTrue(texts.toString(), texts.contains("保养服务") && texts.contains("车品旗舰店全部商品")); // scopes
        tap(coupons.findViewById(R.id.ac_my_arch_rb_used));
        // The used tab replaces the list; the usable coupon is gone from it.
        Backend.await(() -> Screens.texts(coupons).contains("电器满200减20"));
        assertFalse(Screens.texts(coupons).contains("满100减10"));
        tap(coupons.findViewById(R.id.ac_my_arch_rb_expired));
        Backend.await(() -> Screens.texts(coupons).contains("新年券"));
        assertFalse(Screens.texts(coupons).contains("电器满200减20"));
        texts = Screens.show(coupons, "mall-g11-expired");
        // In an expired coupon's texts the end date sits two entries after the start date.
        assertEquals("2024-02-01", texts.get(texts.indexOf("2024-01-01") + 2)); // from start to end
    }

    @Test
    public void g12AddressesAddEditPickDelete() throws Exception {
        Backend.logIn("13900070012", "secret1");
        ArrangementAc list = Robolectric.buildActivity(ArrangementAc.class).setup().get();
        Backend.await(() -> true);
        click(list, "新增地址");
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddressableAc add = Robolectric.buildActivity(AddressableAc.class, addIntent).setup().get();
        click(add, "保存");
        // Saving without a receiver name is refused with a toast.
        assertEquals("请输入收货人名字!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.mAddressable_Receiver_edText)).setText("李四");
        ((EditText) add.findViewById(R.id.mAddressable_way_edText)).setText("13900070012");
        tap(add.findViewById(R.id.mAddressable_area));
        // Confirming the region dialog untouched takes each wheel's first entry.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure)); // the region wheels' first entries
        assertEquals("重庆市重庆市渝中区", ((TextView) add.findViewById(R.id.mAddressable_area)).getText().toString());
        ((EditText) add.findViewById(R.id.mAddressable_edText)).setText("人民路3号");
        click(add, "保存");
        Backend.await(() -> add.isFinishing());
        // The new address comes back to the list screen by hand, as the screens are built apart.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Backend.await(() -> Screens.texts(list).contains("李四"));

        // The row's edit button opens the same form with the entry filled in.
        tap(list.findViewById(R.id.adapter_edit));
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddressableAc edit = Robolectric.buildActivity(AddressableAc.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.mAddressable_Receiver_edText)).setText("王五");
        click(edit, "保存");
        Backend.await(() -> edit.isFinishing());
        JSONObject stored = Backend.server().record("address", "name", "王五");
        // The stored detail joins the region text and the street line.
        assertEquals("重庆市重庆市渝中区人民路3号", stored.getString("addressDetail"));
        // The region is stored as three codes: province, city and county.
        assertEquals("500000/500100/500103", stored.getString("province") + "/" + stored.getString("city") + "/" + stored.getString("county"));

        // With isSelectAddress true, tapping a row returns it to the caller instead of editing.
        ArrangementAc pick = Robolectric.buildActivity(ArrangementAc.class, new Intent().putExtra("isSelectAddress", true)).setup().get();
        Backend.await(() -> Screens.texts(pick).contains("王五"));
        click(pick, "王五");
        // Result code 3 carries the chosen address, the same code the order screen receives.
        assertEquals(3, shadowOf(pick).getResultCode());
        assertEquals("重庆市重庆市渝中区人民路3号", shadowOf(pick).getResultIntent().getStringExtra("mAddress"));

        // Deleting from the first list screen, which still shows the entry; confirmed, the server
        // record is gone.
        tap(list.findViewById(R.id.adapter_delete));
        tap(shown(SureDialog.class).findViewById(R.id.btn_myinfo_sure));
        Backend.await(() -> Backend.server().record("address", "name", "王五") == null);
    }

    @Test
    public void g13CardNumbersAddEditPickDelete() throws Exception {
        Backend.logIn("13900070013", "secret1");
        CardNumberAc list = Robolectric.buildActivity(CardNumberAc.class).setup().get();
        Backend.await(() -> true);
        click(list, "新增卡号");
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddCarNumberAc add = Robolectric.buildActivity(AddCarNumberAc.class, addIntent).setup().get();
        click(add, "保存");
        // Saving an empty number is refused with a toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_editText)).setText("100011112222");
        click(add, "保存");
        Backend.await(() -> add.isFinishing());
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Backend.await(() -> Screens.texts(list).contains("100011112222"));

        // car_number_Exit opens the edit form for the row.
        tap(list.findViewById(R.id.car_number_Exit));
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddCarNumberAc edit = Robolectric.buildActivity(AddCarNumberAc.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_editText)).setText("100033334444");
        click(edit, "保存");
        Backend.await(() -> edit.isFinishing());
        assertNotNull(Backend.server().record("card", "cardNo", "100033334444"));

        CardNumberAc pick = Robolectric.buildActivity(CardNumberAc.class).setup().get();
        Backend.await(() -> Screens.texts(pick).contains("100033334444"));
        tap(pick.findViewById(R.id.car_number_mRelativeLayout));
        // Tapping the row returns the card number as CardNo.
        assertEquals("100033334444", shadowOf(pick).getResultIntent().getStringExtra("CardNo"));

        tap(pick.findViewById(R.id.car_number_Delete));
        tap(shown(SureDialog.class).findViewById(R.id.btn_myinfo_sure));
        // Confirming deletion removes the card's server record.
        Backend.await(() -> Backend.server().record("card", "cardNo", "100033334444") == null);
    }

    @Test
    public void g14SharedGoodsLinkOpensGoods() throws Exception {
        Intent start = Backend.logIn("13900070014", "secret1");
        // A goshop link on the start intent makes the main screen open that goods' detail page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start.setData(Uri.parse("lunubaoshop://goshop:12"))).setup().get();
        Intent open = started(main, MallDetailsAc.class);
        MallDetailsAc detail = Robolectric.buildActivity(MallDetailsAc.class, open).setup().get();
        Backend.await(() -> Screens.texts(detail).contains("车载手机支架"));
    }

    /** Logs a new user in and opens the mall tab of the main screen. */
    private static MainActivity mall(String phone) throws InterruptedException {
        // Logs the user in, starts the main screen and switches to the mall tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Backend.logIn(phone, "secret1")).setup().get();
        tap(main.findViewById(R.id.pbutton1));
        Backend.await(() -> true);
        return main;
    }

    /** Taps the shown text: the nearest view from it up that listens to clicks. */
    private static void click(Activity activity, String text) throws InterruptedException {
        click(activity.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) throws InterruptedException {
        // find searches only visible views for a trimmed exact match, depth first.
        View v = find(root, text);
        assertNotNull(text + " not shown in " + texts(root), v);
        // Walks up the parents to the first view with a click listener; if none is found, the
        // topmost parent takes the tap.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The newest shown dialog of the type (screens also show loading dialogs). */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Scans from newest to oldest and skips dismissed dialogs, so a loading dialog shown
        // meanwhile does not get in the way.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Wall-clock time of the last tap; it starts at 0, so the first tap never waits.
     */
    private static long lastTap;

    /** A user's tap, over half a second after the last one: the screens drop taps that come faster (by the wall clock). */
    private static void tap(View v) throws InterruptedException {
        // Sleeps until 600 ms have passed since the last tap; for example last tap at 1000 and now
        // 1200 sleeps 400 ms.
        Thread.sleep(Math.max(0, lastTap + 600 - System.currentTimeMillis()));
        Screens.click(v);
        lastTap = System.currentTimeMillis();
        Backend.await(() -> true);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        // Only visible text views with non-blank text add an entry, trimmed.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        // Children follow their parent in layout order, which lets tests compare positions with
        // indexOf.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static View find(View v, String text) {
        // A hidden view hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
