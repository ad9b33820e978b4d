/*
 * Drives the app's stay screens end to end under Robolectric, against the test backend reached
 * through server, and checks toasts, texts, list sizes and the rows the backend stores. Each UI
 * test signs the phone number in and opens the stay tab. It then walks the screens: shop search,
 * shop and room detail, booking, WeChat payment, orders by status, refunds and history. Helpers
 * can also create orders straight through the backend API (roomOrder/create, then
 * pay/createBankCharge, then StayApi.wxPayNotified), so a test can start from an unpaid or a paid
 * order without the UI. Reflection on fields such as mDetailBean tells when a screen's data has
 * loaded. The field me must be set by openStay or signIn before any helper that calls the API.
 */
package com.alrador.boji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.fragment.StayFragment;
import com.alrador.boji.home.activity.SearchActivity;
import com.alrador.boji.stay.activity.BrandDetailActivity;
import com.alrador.boji.stay.activity.CouponActivity;
import com.alrador.boji.stay.activity.FosterDetailActivity;
import com.alrador.boji.stay.activity.OrderCanceledActivity;
import com.alrador.boji.stay.activity.OrderConfirmActivity;
import com.alrador.boji.stay.activity.PendingPayActivity;
import com.alrador.boji.stay.activity.PositionSelectActivity;
import com.alrador.boji.stay.activity.PriceActivity;
import com.alrador.boji.stay.activity.RefundApplyActivity;
import com.alrador.boji.stay.activity.RefundStateActivity;
import com.alrador.boji.stay.activity.StayHistoryActivity;
import com.alrador.boji.stay.activity.StayHotelDetailActivity;
import com.alrador.boji.stay.activity.StayOrderActivity;
import com.alrador.boji.stay.activity.StayRoomDetailActivity;
import com.alrador.boji.stay.activity.StaySearchListActivity;
import com.alrador.boji.stay.activity.StaySearchResultActivity;
import com.alrador.boji.stay.activity.TeamDetailActivity;
import com.alrador.boji.stay.activity.UsedAndNotActivity;
import com.alrador.boji.stay.fragment.OrderFragment;
import com.alrador.boji.stay.pay.PayFailActivity;
import com.alrador.boji.stay.pay.PaySuccessActivity;
import com.alrador.boji.stay.pay.VisaPayActivity;
import com.alrador.boji.wxapi.WXPayEntryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StayApi;

/**
 * Jobs I1-I9: the stay tab, places and coupons, the boarding shop search, shop, brand, team and
 * environment pages, room booking, WeChat payment and its result, orders by status, refunds and the
 * viewing history.
 */
public class StayJobsTest extends AppDriver {

    /**
     * The sign-in number; create() also sends this same number as the contact phone.
     */
    private static final String PHONE = "13900139009";

    // ---- helpers ------------------------------------------------------------------------------


    private backend.Store.User me;

    /** Signs in and opens the 住宿 tab; returns its fragment. */
    private StayFragment openStay() {
        // Kept in me, because every API helper below sends its requests as this user.
        me = signIn(PHONE);
        MainActivity main = top(MainActivity.class);
        // The tab is found by its label text in the main activity's view tree.
        tap(findText(main.getWindow().getDecorView(), "住宿"));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a StayFragment that is visible counts, so the loop returns it only once the tab
            // is actually shown.
            if (f instanceof StayFragment && f.isVisible()) {
                return (StayFragment) f;
            }
        }
        // Reached when no visible StayFragment is in the manager after the tap.
        throw new AssertionError("stay tab not shown");
    }

    private String addPet(String name) {
        JsonObject pet = new JsonObject();
        pet.addProperty("petName", name);
        pet.addProperty("type", "狗狗");
        pet.addProperty("breed", "柯基");
        pet.addProperty("sex", "1");
        pet.addProperty("birthday", "2022-01-01");
        // The response's data field is returned as a string; create() passes that value as the
        // pets parameter of the booking.
        return apiJson(me, "userPet/save", pet).get("data").getAsString();
    }

    /** roomOrder/create of a room for one night from today with a new pet, as the booking screen sends it. */
    private JsonObject create(String roomId) {
        // The dates are formatted as yyyy-MM-dd, the same pattern the booking sends for startDate,
        // endDate and arriveDate.
        String today = com.alrador.boji.util.DateUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        // 86400000 ms is 24 hours, so endDate is the day after startDate, matching dayCount 1.
        String tomorrow = com.alrador.boji.util.DateUtil.getDateToString(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd");
        // Each call adds a new pet named 豆豆, so a test that books twice also owns two such pets.
        return api(me, "roomOrder/create", "roomId", roomId, "startDate", today, "endDate", tomorrow, "contactsName", "张三",
                "contactsPhone", "13900139009", "dayCount", "1", "isInvoice", "true", "arriveDate", today, "arriveTime", "15:00",
                "pets", addPet("豆豆"));
    }

    private JsonObject charge(String orderId, String amount) {
        // The amount is sent as a string and must equal the order's due amount: the last test gets
        // 支付金额有误 for "1" on a room of 260.
        return api(me, "pay/createBankCharge", "chargeType", "14", "tradeId", orderId, "amount", amount, "moneyType", "CNY", "pmodeId", "wxpay");
    }

    /** An order of a room (of this price), booked (and paid when asked) by the user. */
    private String order(boolean paid, String roomId, String price) {
        // The new order's id is read from data.id of the create response.
        String id = create(roomId).getAsJsonObject("data").get("id").getAsString();
        if (paid) {
            // The backend's WeChat notice is applied straight to the store with the charge's oid,
            // without the app. i6 shows that this moves the order to status 2.
            StayApi.wxPayNotified(server.store(), charge(id, price).getAsJsonObject("data").get("oid").getAsString());
        }
        return id;
    }

    private StayApi.Order stored(String id) {
        // Returns the stored row object itself, so a test that changes its orderTime changes what
        // the backend sees on its next request.
        return (StayApi.Order) server.store().table("roomOrder").get(Long.parseLong(id));
    }

    /** What the WeChat app hands back after a payment: delivered to the app's WXPayEntryActivity. */
    private void weChatResult(int errCode) {
        // Only errCode is set; WXPayEntryActivity is given nothing else of a real WeChat response.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        pause();
        // A fresh WXPayEntryActivity is built and set up, and its onResp is called directly, as
        // the WeChat SDK would call it.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        settle();
    }

    /**
     * Reads a private field through reflection, for polling in waitUntil whether a screen's data
     * has arrived.
     */
    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so a field that is declared
            // in a superclass is not found.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing field becomes an AssertionError, which fails the test instead of returning
            // null.
            throw new AssertionError(e);
        }
    }

    /** The list of an order tab by its status: -1 全部, 1 待支付, 2 待使用, 3 已使用. */
    private View orderTab(StayOrderActivity a, int status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Every OrderFragment must have arguments, or getInt throws on null. The tab is chosen
            // by the int argument status.
            if (f instanceof OrderFragment && f.getArguments().getInt("status") == status) {
                // Returns the tab's RecyclerView, which count() and tapRow() take.
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /** From the stay tab to the search list (all prices) and the detail of its first shop (萌爪). */
    private StayHotelDetailActivity firstShop(StayFragment f) {
        tap(in(f, R.id.btn_search));
        StaySearchListActivity list = waitFor(StaySearchListActivity.class);
        // Two shops is the full search list of the test data, with no price filter set.
        waitUntil("shops", () -> count(list.findViewById(R.id.recyclerView)) == 2);
        // Row 0 is the shop 萌爪宠物寄养, which i4 and i9 check by its title.
        tapRow(list.findViewById(R.id.recyclerView), 0);
        StayHotelDetailActivity shop = waitFor(StayHotelDetailActivity.class);
        // The shop's three rooms: i5 uses row 0 as a bookable room and row 2 as a room that takes
        // no orders.
        waitUntil("rooms", () -> count(shop.findViewById(R.id.recycler_house)) == 3);
        // Waiting for mDetailBean as well as for the rooms, because the rooms list can arrive
        // before the shop detail.
        waitUntil("shop detail loaded", () -> field(shop, "mDetailBean") != null);
        return shop;
    }

    private static View in(Fragment f, int id) {
        // Looks the id up in the fragment's own view, so an id in another screen is not found.
        return f.getView().findViewById(id);
    }

    private static String textIn(Fragment f, int id) {
        return ((TextView) in(f, id)).getText().toString();
    }

    private static int count(View recycler) {
        RecyclerView.Adapter<?> a = ((RecyclerView) recycler).getAdapter();
        // BaseQuickAdapter's getItemCount also counts its header, footer and empty-view items, so
        // its data size is used to count rows only. No adapter yet counts as 0.
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a == null ? 0 : a.getItemCount();
    }

    /** The item view of a row, laid out whether or not it is on the screen. */
    private static View row(View recycler, int position) {
        RecyclerView rv = (RecyclerView) recycler;
        // The list is measured and laid out at 1080 by 20000 px, so rows below the visible screen
        // are bound too and have a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Fails when the position is beyond the adapter or beyond the 20000 px laid out, for
        // example -1 from a search that found nothing.
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /**
     * Taps a row. The row is looked up only after the pause before the tap: a layout pass in the
     * pause (a list shorter on the screen than laid out by row()) recycles rows off the screen,
     * and a recycled row's click is ignored.
     */
    private void tapRow(View recycler, int position) {
        pause();
        View v = row(recycler, position);
        // The click goes to the item view itself, which is where a BaseQuickAdapter item click
        // listener is attached.
        v.performClick();
        settle();
    }

    private void confirm(Dialog d) {
        assertNotNull("dialog", d);
        // The dialog must be an AlertDialog, or the cast throws; the positive button is the one
        // tapped.
        tap(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    public void i1_stayTabSearchesWithPriceAndMode() {
        StayFragment f = openStay();
        waitUntil("recommended shops and hotels", () -> count(in(f, R.id.recyclerView)) > 0);
        // Waits for every outstanding request, not just the list, before the taps below change the
        // tab.
        waitUntil("price tags and the tab's other loads", AppDriver::requestsAnswered);
        tap(in(f, R.id.tv_park));
        // The park entry only shows a toast.
        assertEquals("敬请期待", toast());

        tap(in(f, R.id.tv_price));
        PriceActivity price = top(PriceActivity.class);
        // Row 1 of the price list is the range that tv_price then shows as ¥100-200.
        tapRow(price.findViewById(R.id.recyclerView), 1);
        tap(R.id.btn_sure);
        assertEquals("¥100-200", textIn(f, R.id.tv_price));

        tap(in(f, R.id.tv_hotel));
        // The hotel mode shows rl_room, and the stay mode hides it again.
        assertEquals(View.VISIBLE, in(f, R.id.rl_room).getVisibility());
        tap(in(f, R.id.tv_stay));
        assertEquals(View.GONE, in(f, R.id.rl_room).getVisibility());

        tap(in(f, R.id.btn_search));
        StaySearchListActivity list = waitFor(StaySearchListActivity.class);
        // Two shops have a room in the chosen range.
        waitUntil("shops with a room of 100-200", () -> count(list.findViewById(R.id.recyclerView)) == 2);
    }

    @Test
    public void i2_placePickerAndCoupons() {
        StayFragment f = openStay();
        tap(in(f, R.id.tv_address));
        PositionSelectActivity pick = top(PositionSelectActivity.class);
        // Opening the picker first asks for location permission; each visit to the picker below
        // dismisses this dialog with 取消.
        Dialog ask = dialog();
        assertNotNull("location permission dialog", ask);
        tap(findText(ask.getWindow().getDecorView(), "取消"));
        // Eight hot cities come from the backend.
        waitUntil("hot cities", () -> count(pick.findViewById(R.id.recycler_hot)) == 8);
        type(R.id.et_search, "望京");
        waitUntil("places", () -> count(pick.findViewById(R.id.recycler_search)) == 1);
        // A blank keyword hides the place results instead of searching.
        type(R.id.et_search, " ");
        assertEquals(View.GONE, pick.findViewById(R.id.recycler_search).getVisibility());
        type(R.id.et_search, "望京");
        waitUntil("places again", () -> pick.findViewById(R.id.recycler_search).getVisibility() == View.VISIBLE);
        tapRow(pick.findViewById(R.id.recycler_search), 0);
        // A chosen place is written back to the stay tab as its full address in tv_title, not in
        // tv_address.
        assertEquals("北京市朝阳区望京街10号", textIn(f, R.id.tv_title));

        tap(in(f, R.id.tv_address));
        PositionSelectActivity pick2 = top(PositionSelectActivity.class);
        tap(findText(dialog().getWindow().getDecorView(), "取消"));
        View cities = pick2.findViewById(R.id.recyclerView);
        int shanghai = -1;
        // Scans the city rows for 上海 with row(), which lays out rows beyond the screen. If none
        // matches, shanghai stays -1 and tapRow fails its assertion.
        for (int i = 0; i < count(cities) && shanghai < 0; i++) {
            if (findText(row(cities, i), "上海") != null) {
                shanghai = i;
            }
        }
        tapRow(cities, shanghai);
        // A city chosen from the list goes to tv_address instead.
        assertEquals("上海", textIn(f, R.id.tv_address));

        tap(in(f, R.id.iv_coupon));
        CouponActivity coupons = top(CouponActivity.class);
        // The coupon page shows its empty text, because this user has no coupons.
        assertNotNull(findText(coupons.getWindow().getDecorView(), "此处空空如也~"));
        back();

        // With no network the picker still opens, without hot cities.
        server.stop();
        tap(in(f, R.id.tv_address));
        PositionSelectActivity offline = top(PositionSelectActivity.class);
        tap(findText(dialog().getWindow().getDecorView(), "取消"));
        // Waits until the failed load has been answered, so the empty hot list is its outcome and
        // not a load still on the way.
        waitUntil("the hot cities' load", AppDriver::requestsAnswered);
        assertEquals(0, count(offline.findViewById(R.id.recycler_hot)));
    }

    @Test
    public void i3_searchShopsBySortAndFromGlobalSearch() {
        StayFragment f = openStay();
        tap(in(f, R.id.btn_search));
        StaySearchListActivity list = waitFor(StaySearchListActivity.class);
        View rv = list.findViewById(R.id.recyclerView);
        // Both shops are priced up to ¥500, with 萌爪宠物寄养 first in the default order.
        waitUntil("shops up to ¥500", () -> count(rv) == 2);
        assertNotNull(findText(row(rv, 0), "萌爪宠物寄养"));
        tap(R.id.tv_auto_sort);
        // The sort popup is reached through the list's private mPopWnd field; its row 2 sorts by
        // highest price.
        tapRow(((android.widget.PopupWindow) field(list, "mPopWnd")).getContentView().findViewById(R.id.recyclerView), 2);
        waitUntil("highest price first", () -> count(rv) == 2 && findText(row(rv, 0), "汪星人之家") != null);
        back();

        tap(in(f, R.id.ll_title));
        top(SearchActivity.class);
        tap(R.id.rtv_search);
        // With an empty keyword the search button leaves SearchActivity on top.
        assertTrue("an empty keyword searches nothing", top() instanceof SearchActivity);
        type(R.id.et_search, "寄养");
        tap(R.id.rtv_search);
        StaySearchResultActivity result = top(StaySearchResultActivity.class);
        // The keyword travels to the stay result screen's own search box.
        assertEquals("寄养", ((TextView) result.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void i4_shopDetailBrandTeamAndEnvironment() {
        StayFragment f = openStay();
        StayHotelDetailActivity shop = firstShop(f);
        waitUntil("shop detail", () -> "萌爪宠物寄养".equals(text(R.id.tv_title)));
        tap(R.id.rl_brand);
        waitFor(BrandDetailActivity.class);
        // The brand page loads the shop's own name.
        waitUntil("brand loaded", () -> "萌爪宠物寄养".equals(text(R.id.tv_shop_name)));
        back();
        waitUntil("team", () -> count(shop.findViewById(R.id.recycler_team)) == 2);
        tapRow(shop.findViewById(R.id.recycler_team), 0);
        // Team row 0 opens TeamDetailActivity, whose tv_name is checked before top() asserts that
        // screen.
        assertEquals("王晓", text(R.id.tv_name));
        top(TeamDetailActivity.class);
        back();
        tap(R.id.tv_scan_environment);
        FosterDetailActivity env = waitFor(FosterDetailActivity.class);
        // The environment page lists the shop's three rooms.
        waitUntil("environment rooms", () -> count(env.findViewById(R.id.recycler_room)) == 3);
        back();
        back();
        // The three backs leave the environment page, the shop and the search list, in that order,
        // to return to the stay tab.
        back();

        // A paused shop takes no booking.
        View recommended = in(f, R.id.recyclerView);
        waitUntil("recommended shops and hotels", () -> count(recommended) > 0);
        int paused = -1;
        // Looks for 喵喵宠物医院寄养部 among the recommended rows, laying out each row; the assertion below
        // fails if it is missing.
        for (int i = 0; i < count(recommended) && paused < 0; i++) {
            if (findText(row(recommended, i), "喵喵宠物医院寄养部") != null) {
                paused = i;
            }
        }
        assertTrue("the paused shop is recommended", paused >= 0);
        tapRow(recommended, paused);
        StayHotelDetailActivity closed = waitFor(StayHotelDetailActivity.class);
        waitUntil("its room", () -> count(closed.findViewById(R.id.recycler_house)) == 1);
        waitUntil("its detail", () -> field(closed, "mDetailBean") != null);
        // The buy button inside the room row is tapped directly, not the row, so no room detail
        // opens.
        tap(row(closed.findViewById(R.id.recycler_house), 0).findViewById(R.id.btn_buy));
        assertEquals("店铺今日暂停营业", toast());
        // The refusal keeps the shop detail on top: no booking screen opens.
        assertTrue(top() instanceof StayHotelDetailActivity);
    }

    @Test
    public void i5_roomDetailAndBookingWithPets() {
        StayFragment f = openStay();
        // This pet is the only one the user has, so the booking screen lists exactly one pet.
        addPet("旺财");
        StayHotelDetailActivity shop = firstShop(f);
        // Row 2 is the room that takes no orders; its buy button only gives the toast 商家已停止接单.
        tapRow(shop.findViewById(R.id.recycler_house), 2);
        StayRoomDetailActivity closedRoom = waitFor(StayRoomDetailActivity.class);
        waitUntil("room detail", () -> field(closedRoom, "mDetailBean") != null);
        tap(R.id.rbtn_buy);
        assertEquals("商家已停止接单", toast());
        back();

        tapRow(shop.findViewById(R.id.recycler_house), 0);
        StayRoomDetailActivity room = waitFor(StayRoomDetailActivity.class);
        waitUntil("room detail", () -> field(room, "mDetailBean") != null);
        // Row 0 is the bookable 标准单间.
        assertEquals("标准单间", text(R.id.tv_title));
        tap(R.id.rbtn_buy);
        OrderConfirmActivity confirm = waitFor(OrderConfirmActivity.class);
        waitUntil("pets", () -> count(confirm.findViewById(R.id.recyclerView_pet)) == 1);
        waitUntil("room", () -> field(confirm, "mDetailBean") != null);
        // The checks on 立即预订 come in order: the contact name first, then the pets, then the phone.
        // 12345 is refused only after a pet is chosen.
        tap(R.id.rbtn_buy);
        assertEquals("请填写联系人姓名", toast());
        type(R.id.et_name, "张三");
        type(R.id.et_phone, "12345");
        tap(R.id.tv_year);
        // Both the date picker and the time picker are accepted with their positive button as they
        // open.
        confirm(dialog());
        tap(R.id.tv_hour);
        confirm(dialog());
        tap(R.id.rbtn_buy);
        assertEquals("请选择入住宠物", toast());
        tapRow(confirm.findViewById(R.id.recyclerView_pet), 0);
        // The selection count shows one pet chosen.
        assertEquals("选择宠物（1/2）", text(R.id.tv_select_num));
        tap(R.id.rbtn_buy);
        waitUntil("the phone refused", () -> "请填写正确的联系人电话".equals(toast()));
        type(R.id.et_phone, "13900139009");
        tap(R.id.rbtn_buy);
        VisaPayActivity pay = waitFor(VisaPayActivity.class);
        // The pay screen shows the room's price of 80 for the one night.
        assertEquals("80", text(R.id.amount_tv));
        // Exactly one order is stored, so none was created by the refused taps before.
        assertEquals(1, server.store().table("roomOrder").size());
    }

    @Test
    public void i6_payByWeChatAndTheResultScreens() {
        StayFragment f = openStay();
        // An unpaid order of room 4011 at 80 is made through the API before the order list opens.
        String id = order(false, "4011", "80");
        // tv_introduce1 on the stay tab opens the order list.
        tap(in(f, R.id.tv_introduce1));
        StayOrderActivity orders = waitFor(StayOrderActivity.class);
        waitUntil("the order", () -> count(orderTab(orders, -1)) == 1);
        tapRow(orderTab(orders, -1), 0);
        PendingPayActivity pending = waitFor(PendingPayActivity.class);
        waitUntil("order detail", () -> field(pending, "mDetailBean") != null);
        tap(R.id.btn_buy);
        VisaPayActivity pay = top(VisaPayActivity.class);
        tap(R.id.back_pay_rl);
        tap(R.id.pay_tv);
        // Balance payment asks for a charge too; the backend here takes WeChat pay only.
        waitUntil("the balance charge refused", () -> top() instanceof PayFailActivity);
        assertEquals("暂不支持该支付方式", toast());
        assertEquals("余额支付", text(R.id.type_tv));
        // No charge row is stored for the refused balance payment.
        assertEquals(0, server.store().table("bankCharge").size());
        back();
        tap(R.id.wx_pay_rl);
        tap(R.id.pay_tv);
        // The WeChat route stores one charge and keeps it in the pay screen's bankCharge field.
        waitUntil("charge and WeChat pay parameters", () -> server.store().table("bankCharge").size() == 1
                && field(pay, "bankCharge") != null);
        settle();
        assertTrue("no WeChat here: the pay screen stays", top() instanceof VisaPayActivity);

        // A cancelled result only gives a toast, while ERR_COMM opens the failure screen.
        weChatResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消支付", toast());
        weChatResult(BaseResp.ErrCode.ERR_COMM);
        top(PayFailActivity.class);
        back();
        weChatResult(BaseResp.ErrCode.ERR_OK);
        PaySuccessActivity ok = top(PaySuccessActivity.class);
        assertEquals("微信支付", text(R.id.type_tv));
        // The oid shown on the success screen is the charge's oid, so the backend's notice marks
        // this order paid (status 2).
        StayApi.wxPayNotified(server.store(), text(R.id.oid_tv));
        assertEquals(2, stored(id).status);
        tap(R.id.finish_tv);
        // The pending order's screen opens the paid order (the order list, asked for in the same
        // moment, is dropped by the app's double-tap guard).
        UsedAndNotActivity paid = waitFor(UsedAndNotActivity.class);
        // The paid order's screen shows a single-character check-in code.
        waitUntil("check-in code", () -> text(R.id.tv_code).length() == 1);
    }

    @Test
    public void i7_ordersByStatusAndTheirViews() {
        StayFragment f = openStay();
        // Three orders: a paid one of 4011, an unpaid one of 4021 at 150, and an unpaid one of
        // 4011.
        order(true, "4011", "80");
        order(false, "4021", "150");
        String old = order(false, "4011", "80");
        // Moving the order time back 31 minutes makes the backend treat that order as timed out.
        // The last test shows charges of such an order refused with 订单已超时取消.
        stored(old).orderTime -= 31 * 60 * 1000L;
        tap(in(f, R.id.tv_introduce1));
        StayOrderActivity orders = waitFor(StayOrderActivity.class);
        waitUntil("all three", () -> count(orderTab(orders, -1)) == 3);
        // Only the recent unpaid order counts as unpaid; the timed-out one is in 全部 alone.
        waitUntil("one unpaid", () -> count(orderTab(orders, 1)) == 1);
        waitUntil("one paid", () -> count(orderTab(orders, 2)) == 1);
        // Nothing is used yet.
        assertEquals(0, count(orderTab(orders, 3)));

        type(R.id.et_search, "没有这个");
        tap(R.id.rtv_search);
        waitUntil("no match", () -> count(orderTab(orders, -1)) == 0);
        type(R.id.et_search, "萌爪");
        tap(R.id.rtv_search);
        // 萌爪 matches the two orders of room 4011.
        waitUntil("the shop's two", () -> count(orderTab(orders, -1)) == 2);
        // Row 1 of the filtered list opens OrderCanceledActivity: it is the timed-out order.
        tapRow(orderTab(orders, -1), 1);
        OrderCanceledActivity cancelled = waitFor(OrderCanceledActivity.class);
        waitUntil("cancelled order", () -> field(cancelled, "mDetailBean") != null);
        back();
        // An empty keyword brings back all three orders and the unpaid tab.
        type(R.id.et_search, "");
        tap(R.id.rtv_search);
        waitUntil("all again", () -> count(orderTab(orders, -1)) == 3 && count(orderTab(orders, 1)) == 1);

        tapRow(orderTab(orders, 1), 0);
        waitFor(PendingPayActivity.class);
        // The pending screen shows a countdown with a colon.
        waitUntil("countdown", () -> text(R.id.tv_time_leave).contains(":"));
        back();
        tapRow(orderTab(orders, 2), 0);
        waitFor(UsedAndNotActivity.class);
        waitUntil("check-in code", () -> text(R.id.tv_code).length() == 1);
        // Buying again from a paid order opens the room's detail page.
        tap(R.id.rbtn_buy_again);
        top(StayRoomDetailActivity.class);
    }

    @Test
    public void i8_refundApplyStateAndWithdraw() {
        StayFragment f = openStay();
        // A paid order of room 4011 at 80 is made through the API.
        String id = order(true, "4011", "80");
        tap(in(f, R.id.tv_introduce1));
        StayOrderActivity orders = waitFor(StayOrderActivity.class);
        waitUntil("the paid order", () -> count(orderTab(orders, 2)) == 1);
        tapRow(orderTab(orders, 2), 0);
        UsedAndNotActivity paid = waitFor(UsedAndNotActivity.class);
        waitUntil("order detail", () -> field(paid, "mDetailBean") != null);
        tap(R.id.rbtn_refund);
        RefundApplyActivity apply = waitFor(RefundApplyActivity.class);
        waitUntil("order detail", () -> field(apply, "mDetailBean") != null);
        tap(R.id.btn_apply);
        // An empty reason is refused before anything is sent.
        assertEquals("请填写退款原因", toast());
        type(R.id.et_reason, "行程有变");
        tap(R.id.btn_apply);
        RefundStateActivity state = waitFor(RefundStateActivity.class);
        StayApi.Order o = stored(id);
        // o is the stored row itself, so the backend's later changes show in it; 1 is under
        // review.
        assertEquals(1, o.refundStatus);
        waitUntil("under review", () -> field(state, "mDetailBean") != null);
        // The withdraw button shows while the refund is under review.
        assertEquals(View.VISIBLE, state.findViewById(R.id.rbtn_cancel).getVisibility());
        tap(R.id.rbtn_cancel);
        tap(findText(dialog().getWindow().getDecorView(), "确定"));
        waitFor(UsedAndNotActivity.class);
        // Withdrawing, once confirmed, sets refundStatus back to 0 and returns to the paid order's
        // screen.
        assertEquals(0, o.refundStatus);
    }

    @Test
    public void i9_visitHistory() {
        StayFragment f = openStay();
        // Visits 萌爪宠物寄养 first, then 汪星人之家 from the same list.
        firstShop(f);
        back();
        StaySearchListActivity list = top(StaySearchListActivity.class);
        tapRow(list.findViewById(R.id.recyclerView), 1);
        waitFor(StayHotelDetailActivity.class);
        waitUntil("its detail", () -> "汪星人之家".equals(text(R.id.tv_title)));
        back();
        tap(R.id.tv_history);
        StayHistoryActivity history = waitFor(StayHistoryActivity.class);
        waitUntil("two shops seen", () -> count(history.findViewById(R.id.recyclerView)) == 2);
        // The last shop seen comes first.
        assertNotNull("latest first", findText(row(history.findViewById(R.id.recyclerView), 0), "汪星人之家"));
        type(R.id.et_search, "萌爪");
        tap(R.id.rtv_search);
        // The keyword 萌爪 leaves one shop.
        waitUntil("one match", () -> count(history.findViewById(R.id.recyclerView)) == 1);
        tapRow(history.findViewById(R.id.recyclerView), 0);
        waitFor(StayHotelDetailActivity.class);
        waitUntil("its detail", () -> "萌爪宠物寄养".equals(text(R.id.tv_title)));
    }

    @Test
    public void ordersArePaidOnlyInTimeWithTheAmountDueAndWeChatNeverPaysByItself() {
        // API only: the user signs in and no stay screen is opened.
        me = signIn(PHONE);
        // An unpaid order of room 4012 at 260.
        String id = order(false, "4012", "260");
        // Room 4012 has no second unit, so a second booking is refused while the first order holds
        // it.
        assertEquals("the only room of its kind is taken", "该房间已订满", create("4012").get("message").getAsString());
        // A charge whose amount is not 260 is refused.
        assertEquals("支付金额有误", charge(id, "1").get("message").getAsString());
        String oid = charge(id, "260").getAsJsonObject("data").get("oid").getAsString();
        JsonObject wx = api(me, "pay/sendWxPay", "oid", oid);
        // sendWxPay gives WeChat parameters, but the order stays unpaid (status 1) until a notice
        // arrives.
        assertFalse(wx.getAsJsonObject("data").get("prepayId").getAsString().isEmpty());
        assertEquals("unpaid after the WeChat parameters", 1, stored(id).status);
        JsonObject refund = new JsonObject();
        refund.addProperty("orderId", id);
        refund.addProperty("refundCause", "不去了");
        refund.addProperty("refundAmount", 260);
        // A refund is refused for an order that is not paid.
        assertEquals("该订单不能退款", apiJson(me, "roomOrder/refund", refund).get("message").getAsString());

        // 31 minutes older than now makes the order count as timed out.
        stored(id).orderTime -= 31 * 60 * 1000L;
        assertEquals("订单已超时取消", charge(id, "260").get("message").getAsString());
        // code 0 on a new booking shows that the timed-out order no longer holds room 4012.
        assertEquals("a cancelled order frees its room", 0, create("4012").get("code").getAsInt());
        StayApi.wxPayNotified(server.store(), oid);
        // A notice for the old charge leaves the cancelled order at status 0.
        assertEquals("a late payment does not revive it", 0, stored(id).status);
    }
}
