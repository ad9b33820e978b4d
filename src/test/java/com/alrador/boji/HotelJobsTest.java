/*
 * Drives the app's hotel screens end to end under Robolectric against the backend held in
 * `server`, and checks both what the screens show and what the server store holds. Each screen
 * test finds or creates a user by phone number, goes from the stay tab to the hotel list, and then
 * taps, types and waits through the inherited driver methods. Changes that the shop or a payment
 * would make on the server are written straight into order fields with reflection. The helpers at
 * the end reach widgets the driver cannot: private popup and calendar-listener fields, rows laid
 * out on demand, and permission answers. The last test calls the server API directly to pin down
 * the booking and refund rules the screen tests depend on.
 */
package com.alrador.boji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.activity.ReportActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.home.activity.SearchActivity;
import com.alrador.boji.hotel.activity.HotelDetailActivity;
import com.alrador.boji.hotel.activity.HotelHistoryActivity;
import com.alrador.boji.hotel.activity.HotelHomeListActivity;
import com.alrador.boji.hotel.activity.HotelOrderActivity;
import com.alrador.boji.hotel.activity.HotelOrderCanceledActivity;
import com.alrador.boji.hotel.activity.HotelPendingPayActivity;
import com.alrador.boji.hotel.activity.HotelPolicyActivity;
import com.alrador.boji.hotel.activity.HotelRefundApplyActivity;
import com.alrador.boji.hotel.activity.HotelRefundStateActivity;
import com.alrador.boji.hotel.activity.HotelRoomDetailActivity;
import com.alrador.boji.hotel.activity.HotelServiceActivity;
import com.alrador.boji.hotel.activity.HotelUsedAndNotActivity;
import com.alrador.boji.hotel.activity.OrderConfirmHotelActivity;
import com.alrador.boji.hotel.fragment.HotelOrderFragment;
import com.alrador.boji.stay.activity.PositionSelectActivity;
import com.alrador.boji.stay.pay.VisaPayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;


/**
 * Jobs H1-H6: hotels from the stay tab in hotel mode: search with sort, price, filters, keyword and
 * dates; the hotel detail with its services, policy, call, navigation, chat, share and report; room
 * detail and booking up to payment; hotel orders by status with pending pay, cancelled, unused and
 * used views; refund apply, state and withdraw; the viewing history.
 */
public class HotelJobsTest extends AppDriver {

    /**
     * The visible label of the main tab, matched as text inside the tab bar because openHotels
     * finds the tab by its label and not by an id.
     */
    private static final String STAY_TAB = "住宿";

    // ---- H1 ----------------------------------------------------------------------------------

    @Test
    public void h1_searchHotelsWithSortPriceFiltersKeywordAndDates() throws Exception {
        HotelHomeListActivity list = openHotels("13900131001");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The default order of the four seeded hotels. Later row positions in this class depend on
        // it, for example row 2 being the third name here.
        assertEquals(Arrays.asList("萌宠假日酒店", "汪汪精品酒店", "喵星人主题酒店", "城市商务酒店"), names(rows));

        // A keyword nothing matches leaves the list empty; clearing it brings every hotel back.
        search("海景");
        // The list reloads asynchronously after a search, so every check on its contents waits
        // instead of asserting at once.
        waitUntil("no hotel for 海景", () -> names(rows).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_clear).getVisibility());
        tap(R.id.tv_clear);
        waitUntil("all hotels again", () -> names(rows).size() == 4);
        search("汪汪");
        waitUntil("the keyword's hotel", () -> names(rows).equals(Arrays.asList("汪汪精品酒店")));
        tap(R.id.tv_clear);
        waitUntil("all hotels again", () -> names(rows).size() == 4);

        // 低价优先, then the ¥200-300 price tag, then hotels with a free pet cage.
        tap(R.id.tv_auto_sort);
        // Row 1 of the sort popup is the low-price sort. The label check two lines down confirms
        // that this row was the one chosen.
        tapRow(popup(list).findViewById(R.id.recyclerView), 1);
        waitUntil("lowest price first", () -> names(rows).equals(Arrays.asList("汪汪精品酒店", "喵星人主题酒店", "萌宠假日酒店", "城市商务酒店")));
        assertEquals("低价优先", text(R.id.tv_auto_sort));
        // 不携带宠物 lists the hotel that takes no pets, though the weight and count tags go along.
        tap(R.id.tv_type);
        // The not-carrying-pets tag and confirm. The expected single hotel shows that the weight
        // and count tags set in the same popup do not narrow this choice.
        tap(popup(list).findViewById(R.id.tv_carry_pet1));
        tap(popup(list).findViewById(R.id.btn_sure));
        waitUntil("the hotel without pets", () -> names(rows).equals(Arrays.asList("城市商务酒店")));
        tap(R.id.tv_type);
        tap(popup(list).findViewById(R.id.tv_carry_pet));
        tap(popup(list).findViewById(R.id.btn_sure));
        waitUntil("the pet hotels", () -> names(rows).equals(Arrays.asList("汪汪精品酒店", "喵星人主题酒店", "萌宠假日酒店")));
        tap(R.id.tv_price);
        View pricePop = popup(list);
        // Row 2 of the price popup fills the start field with ¥200, and confirming keeps only the
        // hotels priced within that band.
        tapRow(pricePop.findViewById(R.id.recyclerView), 2);
        assertEquals("¥200", ((TextView) pricePop.findViewById(R.id.tv_start)).getText().toString());
        tap(pricePop.findViewById(R.id.btn_sure));
        waitUntil("299 and 259 only", () -> names(rows).equals(Arrays.asList("喵星人主题酒店", "萌宠假日酒店")));
        tap(R.id.tv_type);
        View typePop = popup(list);
        // Row 1 of the cage list is the free-cage choice. It applies on top of the price band
        // still in force, which leaves one hotel.
        tapRow(typePop.findViewById(R.id.recyclerView_cage), 1);
        tap(typePop.findViewById(R.id.btn_sure));
        waitUntil("free cage only", () -> names(rows).equals(Arrays.asList("萌宠假日酒店")));

        // City: a hot city of the place picker.
        tap(R.id.tv_area);
        PositionSelectActivity pick = waitFor(PositionSelectActivity.class);
        // The place picker opens with a dialog that must be dismissed before its hot-city list can
        // be tapped.
        tap(findText(dialog().getWindow().getDecorView(), "取消"));
        RecyclerView hot = pick.findViewById(R.id.recycler_hot);
        // The test waits for more than one row because it taps row 1, so at least two rows must be
        // bound.
        waitUntil("hot cities", () -> hot.getAdapter().getItemCount() > 1);
        tapRow(hot, 1);
        waitFor(HotelHomeListActivity.class);
        assertEquals("上海", text(R.id.tv_area));

        // Dates: the calendar picks a new stay, which the hotel detail then shows.
        tap(R.id.ll_date);
        // Day 2 to day 6 from today is four nights, which the detail screen later shows as "4晚"
        // with the start date matching day 2.
        pickDays(2, 6);
        assertEquals(day(2, "MM-dd"), text(R.id.tv_startDate));
        assertEquals(day(6, "MM-dd"), text(R.id.tv_endDate));
        tapRow(rows, 0);
        HotelDetailActivity detail = waitFor(HotelDetailActivity.class);
        waitUntil("detail loaded", () -> text(R.id.tv_days).equals("4晚"));
        assertEquals(day(2, "MM月dd日"), text(R.id.tv_start_date));
    }

    // ---- H2 ----------------------------------------------------------------------------------

    @Test
    public void h2_hotelDetailServicesPolicyCallNavigateChatShareReport() throws Exception {
        // openHotel(…, 0) opens the first hotel in the default order, whose seeded fields are
        // checked one by one below.
        HotelDetailActivity detail = openHotel("13900131002", 0);
        assertEquals("萌宠假日酒店", text(R.id.tv_title));
        assertEquals("北京市朝阳区", text(R.id.tv_address));
        assertEquals("今日营业", text(R.id.tv_open_state));
        assertEquals("最大20kg以内", text(R.id.tv_weight));
        assertEquals("大型，中型，小型", text(R.id.tv_shape));
        assertEquals("提供宠物笼", text(R.id.tv_cage_free));
        waitUntil("rooms", () -> ((RecyclerView) detail.findViewById(R.id.recycler_house)).getAdapter().getItemCount() == 3);

        tap(R.id.tv_all_peitao);
        waitFor(HotelServiceActivity.class);
        waitUntil("services", () -> text(R.id.tv_get_air).equals("接机服务每次¥120"));
        assertEquals("免费接站服务", text(R.id.tv_get));
        assertEquals("无送站服务", text(R.id.tv_send));
        // Chat from the services page opens a session with the shop's account, read back through
        // NimUIKit's last session id.
        tap(R.id.tv_chat);
        assertEquals("shop501", NimUIKit.getLastSessionId());
        tap(R.id.btn_room);
        // The room button leaves the services page. top asserts that the hotel detail is on top
        // again, without a back press.
        top(HotelDetailActivity.class);

        tap(R.id.tv_all_hotel_tip);
        waitFor(HotelPolicyActivity.class);
        waitUntil("policy", () -> text(R.id.tv_date).equals("2018年开业"));
        assertEquals("前台营业时间：全天24小时", text(R.id.tv_qiantai));
        assertEquals("酒店每日提供早餐", text(R.id.tv_break));
        back();

        // The Gaode app is not installed; the dialer needs the call permission, refused first.
        tap(R.id.iv_guide);
        assertEquals("尚未安装高德地图", toast());
        tap(R.id.iv_deal_phone);
        tap(dialog().findViewById(R.id.yyb_common_confirm));
        // The dialer asks for the call permission and the test answers it as refused, which gives
        // a toast. It then grants the permission on the application shadow so that the second tap
        // goes straight to the dial intent.
        answerPermission(detail, PackageManager.PERMISSION_DENIED);
        assertEquals("你没有打开拨号权限", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(R.id.iv_deal_phone);
        // The most recent intent recorded in `external` is the dial request. It carries the shop's
        // number as a tel: URI.
        Intent dial = external.get(external.size() - 1).intent;
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01065550501", dial.getDataString());

        tap(R.id.iv_message);
        assertEquals("shop501", NimUIKit.getLastSessionId());
        tap(R.id.iv_share);
        // The share screen receives the type extra as a string, and the test expects the value the
        // hotel detail passes.
        assertEquals("45", waitFor(ShareDialogActivity.class).getIntent().getStringExtra("type"));
        back();
        tap(R.id.iv_report);
        waitFor(ReportActivity.class);
    }

    // ---- H3 ----------------------------------------------------------------------------------

    @Test
    public void h3_roomDetailAndBookingUpToPayment() throws Exception {
        backend.Store.User me = user("13900131003");
        HotelDetailActivity detail = openHotel("13900131003", 0);
        // Three nights from tomorrow, picked on the detail page.
        tap(R.id.ll_date);
        // Day 1 to day 4 is three nights. This count drives the totals on the confirm screen.
        pickDays(1, 4);
        assertEquals("3晚", text(R.id.tv_days));
        RecyclerView rooms = detail.findViewById(R.id.recycler_house);
        waitUntil("rooms", () -> rooms.getAdapter().getItemCount() == 3);
        // The suite takes no orders now.
        tapRow(rooms, 2);
        waitFor(HotelRoomDetailActivity.class);
        waitUntil("suite loaded", () -> text(R.id.tv_title).equals("豪华套房"));
        tap(R.id.rbtn_buy);
        assertEquals("商家已停止接单", toast());
        back();
        tapRow(rooms, 0);
        waitFor(HotelRoomDetailActivity.class);
        waitUntil("room loaded", () -> text(R.id.tv_title).equals("宠物大床房"));
        // Price and discount come from the room's seeded data, 299 after a 100 discount, matching
        // the 399 list price used in H4.
        assertEquals("299.0元", text(R.id.tv_price));
        assertEquals("优惠：¥100.0元", text(R.id.tv_youhui));
        tap(R.id.rbtn_buy);

        OrderConfirmHotelActivity confirm = waitFor(OrderConfirmHotelActivity.class);
        waitUntil("room loaded", () -> text(R.id.tv_pet_room).equals("宠物大床房"));
        // One room for three nights: 299 × 3 = 897.
        assertEquals("¥897", text(R.id.tv_price1));
        // Missing contact first; then more rooms than are free.
        tap(R.id.rbtn_buy);
        assertEquals("请填写联系人姓名", toast());
        // The count starts at 1. Two taps reach 3, which is all the rooms left, so the third tap
        // is refused with a toast and the count stays at 3.
        tap(R.id.iv_plus);
        tap(R.id.iv_plus);
        tap(R.id.iv_plus);
        assertEquals("已超出可预订数量", toast());
        assertEquals("3", text(R.id.tv_number));
        tap(R.id.iv_minus);
        // After one minus the count is 2, so 2 × 897 = 1794.
        assertEquals("¥1794", text(R.id.tv_price1));
        type(R.id.et_name, "张三");
        type(R.id.et_phone, "1370013");
        tap(R.id.rbtn_buy);
        // Contact name and phone pass the local checks, so the next missing field, the arrival
        // date, is reported.
        assertEquals("请选择预计到店日期", toast());
        tap(R.id.tv_year);
        pickDate(1);
        tap(R.id.tv_hour);
        pickTime(18, 30);
        assertEquals("18:30", text(R.id.tv_hour));
        // Two rooms need two guest names. With only the first filled the screen refuses, and it
        // asks for the second.
        guestName(confirm, 0, "张三");
        tap(R.id.rbtn_buy);
        assertEquals("请填写完整住客姓名", toast());
        guestName(confirm, 1, "李四");
        // The server refuses the short phone number; the screen shows why and stays.
        tap(R.id.rbtn_buy);
        // The short phone number passes the screen's checks but the server rejects it, and the
        // reply's message arrives asynchronously as a toast.
        waitUntil("refused", () -> "请填写正确的联系人电话".equals(toast()));
        assertEquals(confirm, top());
        type(R.id.et_phone, "13900131003");
        tap(R.id.rbtn_buy);

        VisaPayActivity pay = waitFor(VisaPayActivity.class);
        // Booking has stored exactly one order on the server, which the following assertions read
        // field by field.
        Map<Long, Object> orders = server.store().table("hotelOrder");
        assertEquals(1, orders.size());
        Object order = orders.values().iterator().next();
        // A newly created order has status 1 and the actual amount 1794, the two-room, three-night
        // total shown on screen.
        assertEquals(1, (int) field(order, "status"));
        assertEquals(me.id, (long) field(order, "userId"));
        assertEquals(1794.0, (double) field(order, "actuallyAmount"), 0.001);
        assertEquals(Arrays.asList("张三", "李四"), field(order, "userNameList"));
        // The pay screen is told which kind of charge this is through a string extra.
        assertEquals("15", pay.getIntent().getStringExtra("chargeType"));

        // The closed hotel and the room that takes no orders refuse booking.
        back();
        back();
        back();
        back();
        HotelHomeListActivity list = top(HotelHomeListActivity.class);
        // Row 2 in the default order is the closed hotel. Its one room refuses booking with the
        // shop-closed message and not the room's message.
        tapRow(list.findViewById(R.id.recyclerView), 2);
        HotelDetailActivity closed = waitFor(HotelDetailActivity.class);
        waitUntil("closed hotel", () -> text(R.id.tv_open_state).equals("暂停营业"));
        RecyclerView closedRooms = closed.findViewById(R.id.recycler_house);
        waitUntil("its room", () -> closedRooms.getAdapter().getItemCount() == 1);
        tap(rowView(closedRooms, 0).findViewById(R.id.btn_buy));
        assertEquals("店铺今日暂停营业", toast());
    }

    // ---- H4 ----------------------------------------------------------------------------------

    @Test
    public void h4_ordersByStatusAndSearchWithTheirViews() throws Exception {
        backend.Store.User me = user("13900131004");
        // Four orders made through the API: an unpaid one, a paid one, a used one, and an unpaid
        // one aged past the payment window so it reads as cancelled.
        long unpaid = order(me, 5011, 2);
        long paid = order(me, 5021, 1);
        long used = order(me, 5041, 1);
        long expired = order(me, 5012, 2);
        set(paid, "status", 2);
        set(used, "status", 3);
        set(expired, "orderTime", System.currentTimeMillis() - 31 * 60 * 1000L);

        openHotels("13900131004");
        tap(R.id.tv_order);
        HotelOrderActivity orders = waitFor(HotelOrderActivity.class);
        List<RecyclerView> tabs = orderLists(orders);
        // Tab 0 lists all four. The pending-pay tab has only the unpaid order because the aged one
        // reads as cancelled. The paid and used tabs have one each.
        waitUntil("all four", () -> count(tabs.get(0)) == 4 && count(tabs.get(1)) == 1 && count(tabs.get(2)) == 1 && count(tabs.get(3)) == 1);
        assertEquals("已取消", statusOf(tabs.get(0), expired));
        // Breakfast as the room sells it: free with the 大床房, 30 yuan a time with the 双床房.
        assertTrue(((TextView) rowView(tabs.get(0), positionOf(tabs.get(0), unpaid)).findViewById(R.id.tv_room)).getText().toString().endsWith("【早餐：免费提供早餐】"));
        assertTrue(((TextView) rowView(tabs.get(0), positionOf(tabs.get(0), expired)).findViewById(R.id.tv_room)).getText().toString().endsWith("【早餐：30元/人-次中式早餐】"));

        // A search no order matches, then the hotel's name.
        type(R.id.et_search, "没有的酒店");
        tap(R.id.rtv_search);
        waitUntil("nothing found", () -> count(tabs.get(0)) == 0);
        type(R.id.et_search, "汪汪");
        tap(R.id.rtv_search);
        waitUntil("the 汪汪 order", () -> count(tabs.get(0)) == 1);
        // An empty keyword searches again without a filter and lists all four orders.
        type(R.id.et_search, "");
        tap(R.id.rtv_search);
        waitUntil("all four", () -> count(tabs.get(0)) == 4);

        // Pending pay: a countdown and the pay screen with the order's amount.
        tapOrder(tabs.get(0), unpaid);
        waitFor(HotelPendingPayActivity.class);
        // A fresh unpaid order shows a countdown from about 30 minutes. Depending on when the
        // screen first draws, it may read 30: or already 29:.
        waitUntil("countdown", () -> text(R.id.tv_time_leave).startsWith("29:") || text(R.id.tv_time_leave).startsWith("30:"));
        assertEquals("张三", text(R.id.tv_name));
        // Two rooms for two nights at 299 (399 before the discount).
        assertEquals("¥1196", text(R.id.tv_price1));
        assertEquals("¥1596", text(R.id.tv_old_price1));
        assertEquals("优惠：¥400元", text(R.id.tv_youhui));
        tap(R.id.btn_buy);
        VisaPayActivity pay = waitFor(VisaPayActivity.class);
        // The pay screen gets the order id and the amount as string extras, and shows the amount
        // without the ¥ sign.
        assertEquals(String.valueOf(unpaid), pay.getIntent().getStringExtra("orderId"));
        assertEquals("1196", text(R.id.amount_tv));
        back();
        back();

        // Cancelled: the order number copied.
        tapOrder(tabs.get(0), expired);
        waitFor(HotelOrderCanceledActivity.class);
        waitUntil("cancelled order", () -> text(R.id.tv_order_num).contains(String.valueOf(expired)));
        // The aged order is room 5012, two rooms for two nights: 1436 spread over four room-nights
        // is 359 each.
        assertEquals("¥1436", text(R.id.tv_pay_amount));
        tap(R.id.iv_copy);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts text containing the order number on the application's clipboard, and the
        // clip's first item is read back.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(String.valueOf(expired)));
        back();

        // Unused: the check-in code; used: no refund.
        tapOrder(tabs.get(0), paid);
        waitFor(HotelUsedAndNotActivity.class);
        // The check-in code is read from the stored order. The screen is expected to show only its
        // first character.
        String code = (String) field(orderOf(paid), "transactionCode");
        waitUntil("check-in code", () -> text(R.id.tv_code).equals(code.substring(0, 1)));
        assertEquals(View.VISIBLE, top().findViewById(R.id.rbtn_refund).getVisibility());
        back();
        tapOrder(tabs.get(0), used);
        waitFor(HotelUsedAndNotActivity.class);
        // Both paid orders open the same screen. Only the used one hides the refund button.
        waitUntil("used order", () -> top().findViewById(R.id.rbtn_refund).getVisibility() == View.GONE);
    }

    // ---- H5 ----------------------------------------------------------------------------------

    @Test
    public void h5_refundApplyStateAndWithdraw() throws Exception {
        backend.Store.User me = user("13900131005");
        long paid = order(me, 5011, 1);
        set(paid, "status", 2);
        openHotels("13900131005");
        tap(R.id.tv_order);
        List<RecyclerView> tabs = orderLists(waitFor(HotelOrderActivity.class));
        // Tab 2 is the unused-orders tab, and it holds just the one paid order.
        waitUntil("the order", () -> count(tabs.get(2)) == 1);
        tapOrder(tabs.get(2), paid);
        waitFor(HotelUsedAndNotActivity.class);
        waitUntil("loaded", () -> !text(R.id.tv_room).isEmpty());
        tap(R.id.rbtn_refund);

        waitFor(HotelRefundApplyActivity.class);
        waitUntil("amount", () -> !text(R.id.tv_refund_amount).isEmpty());
        // With no reason filled in, the apply button refuses on the screen and sends nothing to
        // the server.
        tap(R.id.btn_apply);
        assertEquals("请填写退款原因", toast());
        type(R.id.et_reason, "行程有变");
        tap(R.id.btn_apply);
        waitFor(HotelRefundStateActivity.class);
        // A refund request sets the order's refund status to 1 and stores the reason on the server
        // before the state screen loads it.
        assertEquals(1, (int) field(orderOf(paid), "refundStatus"));
        assertEquals("行程有变", field(orderOf(paid), "refundCause"));
        waitUntil("under review", () -> text(R.id.tv_reason).equals("行程有变"));
        assertEquals(View.VISIBLE, top().findViewById(R.id.rbtn_cancel).getVisibility());
        // The order list in tab 0 picks up the refund state without a manual refresh, so the test
        // waits for its row to change.
        waitUntil("listed as refund", () -> "退款审核中".equals(statusOf(tabs.get(0), paid)));

        // Withdraw: asked first; the order is unused again.
        tap(R.id.rbtn_cancel);
        // Withdrawing asks for confirmation first. Confirming resets the refund status to 0 and
        // returns to the unused-order screen.
        tap(dialog().findViewById(R.id.yyb_common_confirm));
        waitFor(HotelUsedAndNotActivity.class);
        assertEquals(0, (int) field(orderOf(paid), "refundStatus"));
        waitUntil("listed as unused", () -> "待使用".equals(statusOf(tabs.get(0), paid)));
        waitUntil("loaded", () -> !text(R.id.tv_room).isEmpty());

        // The shop turns a second request down: the state page shows the reason.
        back();
        tapOrder(tabs.get(0), paid);
        waitFor(HotelUsedAndNotActivity.class);
        waitUntil("loaded", () -> !text(R.id.tv_room).isEmpty());
        tap(R.id.rbtn_refund);
        waitFor(HotelRefundApplyActivity.class);
        type(R.id.et_reason, "再次申请");
        waitUntil("amount", () -> !text(R.id.tv_refund_amount).isEmpty());
        tap(R.id.btn_apply);
        waitFor(HotelRefundStateActivity.class);
        waitUntil("under review", () -> text(R.id.tv_reason).equals("再次申请"));
        set(paid, "refundStatus", 3);
        set(paid, "refusalRefundCause", "已过退款时间");
        set(paid, "refundImgs", new ArrayList<>(Arrays.asList("android.resource://com.alrador.boji/mipmap/ic_default")));
        back();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tabs.get(0).getParent()).autoRefresh();
        waitUntil("listed as rejected", () -> "退款驳回".equals(statusOf(tabs.get(0), paid)));
        tapOrder(tabs.get(0), paid);
        waitFor(HotelRefundStateActivity.class);
        waitUntil("rejected", () -> text(R.id.tv_fail_reason).contains("已过退款时间"));
        RecyclerView photos = top().findViewById(R.id.recycler_pic);
        // The rejection photo appears as one child of the photo list once the state screen has
        // loaded the order.
        waitUntil("the refund photo", () -> photos.getChildCount() == 1);
    }

    // ---- H6 ----------------------------------------------------------------------------------

    @Test
    public void h6_viewingHistory() throws Exception {
        HotelHomeListActivity list = openHotels("13900131006");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Opening row 1 and then row 0 sets the expected history order, with the most recently
        // viewed hotel first.
        tapRow(rows, 1);
        waitFor(HotelDetailActivity.class);
        waitUntil("detail", () -> text(R.id.tv_title).equals("汪汪精品酒店"));
        back();
        tapRow(rows, 0);
        waitFor(HotelDetailActivity.class);
        waitUntil("detail", () -> text(R.id.tv_title).equals("萌宠假日酒店"));
        back();

        tap(R.id.tv_history);
        HotelHistoryActivity history = waitFor(HotelHistoryActivity.class);
        RecyclerView seen = history.findViewById(R.id.recyclerView);
        // The history list shows the two viewed hotels, the later one first. A keyword matching
        // only an unviewed hotel therefore empties it.
        waitUntil("two hotels, latest first", () -> names(seen).equals(Arrays.asList("萌宠假日酒店", "汪汪精品酒店")));
        type(R.id.et_search, "喵");
        tap(R.id.rtv_search);
        waitUntil("none seen", () -> names(seen).isEmpty());
        type(R.id.et_search, "汪汪");
        tap(R.id.rtv_search);
        waitUntil("the 汪汪 hotel", () -> names(seen).equals(Arrays.asList("汪汪精品酒店")));
        tapRow(seen, 0);
        waitFor(HotelDetailActivity.class);
        waitUntil("its detail", () -> text(R.id.tv_title).equals("汪汪精品酒店"));
    }

    // ---- rules the jobs rest on ---------------------------------------------------------------

    @Test
    public void hotelRules_filtersRoomsLeftOrderTimeAndRefunds() throws Exception {
        backend.Store.User me = user("13900131007");
        // Filters: pets welcome or not, pet weight and count.
        assertEquals(Arrays.asList("城市商务酒店"), hotelNames("carryPet", "false"));
        assertEquals(Arrays.asList("萌宠假日酒店"), hotelNames("petSizeStart", "10", "petSizeEnd", "20"));
        assertEquals(Arrays.asList("萌宠假日酒店", "汪汪精品酒店"), hotelNames("petNum", "2"));
        assertEquals(Arrays.asList("汪汪精品酒店"), hotelNames("payCage", "false"));

        // Rooms left: 3 of 宠物大床房; an unpaid order holds two, a cancelled one none.
        long first = order(me, 5011, 2);
        // The first order holds 2 of the room's 3, so a second order for 2 is refused and 1 room
        // is reported left.
        JsonObject tooMany = createOrder(me, 5011, 2);
        assertEquals("已超出可预订数量", tooMany.get("message").getAsString());
        assertEquals(1, roomsLeft(5011));
        set(first, "orderTime", System.currentTimeMillis() - 31 * 60 * 1000L);
        assertEquals(3, roomsLeft(5011));
        assertEquals(0, (int) field(orderOf(first), "status"));
        long second = order(me, 5011, 3);

        // Refunds: only of a paid, unused order, one at a time; withdrawn only while under review.
        assertEquals("该订单不能退款", refund(me, second).get("message").getAsString());
        set(second, "status", 2);
        assertEquals(0, refund(me, second).get("code").getAsInt());
        assertEquals("该订单已申请退款", refund(me, second).get("message").getAsString());
        // Withdrawal works once while the refund is under review. The second attempt finds nothing
        // under review and is refused.
        assertEquals(0, api(me, "roomOrder/revocationRefund", "orderId", "" + second).get("code").getAsInt());
        assertEquals("该退款申请不能撤销", api(me, "roomOrder/revocationRefund", "orderId", "" + second).get("message").getAsString());

        // A paid stay that has ended is used.
        set(second, "endDate", day(-1, "yyyy-MM-dd"));
        // With the end date moved to yesterday, the detail API reports the paid stay as status 3.
        // The same id asked for by another user gets code 404.
        assertEquals(3, api(me, "roomOrder/orderDetail", "id", "" + second).getAsJsonObject("data")
                .getAsJsonObject("bojiRoomOrder").get("status").getAsInt());
        // Someone else's order is not found.
        assertEquals(404, api(user("13900131008"), "roomOrder/orderDetail", "id", "" + second).get("code").getAsInt());
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** Signs in, opens the stay tab in hotel mode and searches: the hotel list, loaded. */
    private HotelHomeListActivity openHotels(String phone) {
        // The user is created first if missing, so signIn has an account for this phone number.
        user(phone);
        signIn(phone);
        MainActivity main = top(MainActivity.class);
        // The hotel list is reached from the stay tab by switching it to hotel mode and pressing
        // its search button.
        tap(findText(main.findViewById(R.id.ll_main_tabs), STAY_TAB));
        tap(R.id.tv_hotel);
        tap(R.id.btn_search);
        HotelHomeListActivity list = waitFor(HotelHomeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waiting for a non-empty list means the first page of hotels has loaded before any caller
        // reads or taps rows.
        waitUntil("hotels", () -> !names(rows).isEmpty());
        return list;
    }

    private HotelDetailActivity openHotel(String phone, int row) {
        HotelHomeListActivity list = openHotels(phone);
        tapRow(list.findViewById(R.id.recyclerView), row);
        HotelDetailActivity detail = waitFor(HotelDetailActivity.class);
        // A non-empty title means the detail request has come back, though rooms may still be
        // loading.
        waitUntil("detail loaded", () -> !text(R.id.tv_title).isEmpty());
        return detail;
    }

    private backend.Store.User user(String phone) {
        backend.Store.User u = server.store().userByPhone(phone);
        // Finds the user by phone number, or creates one with country code 86. Tests that call it
        // twice with the same number get the same user.
        return u != null ? u : server.store().createUser(phone, "86");
    }

    /** Keyword through the search screen. */
    private void search(String keyword) {
        tap(R.id.rl_search);
        waitFor(SearchActivity.class);
        type(R.id.et_search, keyword);
        tap(R.id.rtv_search);
        // Submitting the keyword returns to the hotel list, which then reloads with the keyword
        // applied.
        waitFor(HotelHomeListActivity.class);
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads each row's shop name from the adapter's data through a getShopName method found by
        // reflection. A row type without that method fails the test with an AssertionError.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            try {
                out.add((String) o.getClass().getMethod("getShopName").invoke(o));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    private static int count(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The row view at a position, laid out. */
    private static View rowView(RecyclerView rv, int position) {
        // Robolectric runs no layout pass by itself, so no row holders may be bound. Measuring
        // 1080 wide and up to 20000 high lays out enough rows for findViewHolderForAdapterPosition
        // to return one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // A position not laid out even so gives a null holder. The assertion names that position.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private void tapRow(RecyclerView rv, int position) {
        tap(rowView(rv, position));
    }

    /** The content of the list screen's popup showing now. */
    private static View popup(Activity list) throws Exception {
        // The list screen keeps its current popup in a private field named mPopWnd. Reading it by
        // reflection lets the test reach the popup's content view.
        Field f = list.getClass().getDeclaredField("mPopWnd");
        f.setAccessible(true);
        PopupWindow pop = (PopupWindow) f.get(list);
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /** Taps the days from today in the calendar dialog and confirms. */
    private void pickDays(int fromToday, int toToday) throws Exception {
        AlertDialog d = (AlertDialog) dialog();
        CalendarView cv = findType(d.getWindow().getDecorView(), CalendarView.class);
        // CalendarView hands its work to a delegate, and the date listener is declared on one of
        // the delegate's classes. The loop climbs the class chain until it finds the field.
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object del = delegate.get(cv);
        Field listener = null;
        for (Class<?> c = del.getClass(); listener == null && c != null; c = c.getSuperclass()) {
            try {
                listener = c.getDeclaredField("mOnDateChangeListener");
            } catch (NoSuchFieldException ignored) {
            }
        }
        listener.setAccessible(true);
        CalendarView.OnDateChangeListener l = (CalendarView.OnDateChangeListener) listener.get(del);
        // The listener is called once for the start day and once for the end day. Calendar's
        // zero-based month matches the callback's month argument.
        for (int days : new int[]{fromToday, toToday}) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, days);
            l.onSelectedDayChange(cv, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        // Confirming with the positive button passes the two chosen days to the screen.
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String day(int fromToday, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // Locale.ROOT keeps the digits and field order fixed whatever the device locale.
        // Calendar.add rolls over month and year, so day(2, "MM-dd") on 30 January gives "02-01".
        return new SimpleDateFormat(pattern, Locale.ROOT).format(c.getTime());
    }

    private void pickDate(int fromToday) {
        AlertDialog d = (AlertDialog) dialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // DatePicker.updateDate takes the month zero-based, as Calendar returns it. The confirmed
        // date is then checked on the screen in yyyy-MM-dd form.
        findType(d.getWindow().getDecorView(), DatePicker.class).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(day(fromToday, "yyyy-MM-dd"), text(R.id.tv_year));
    }

    private void pickTime(int hour, int minute) {
        AlertDialog d = (AlertDialog) dialog();
        TimePicker tp = findType(d.getWindow().getDecorView(), TimePicker.class);
        tp.setHour(hour);
        tp.setMinute(minute);
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void guestName(OrderConfirmHotelActivity confirm, int room, String name) {
        // Each room on the confirm screen has its own row with a name field. The row is laid out
        // first so its field exists to be filled.
        View row = rowView(confirm.findViewById(R.id.recycler_room), room);
        ((EditText) row.findViewById(R.id.et_name)).setText(name);
        settle();
    }

    /** Answers the permission request the screen has asked for. */
    private void answerPermission(Activity activity, int result) {
        // The screen asks for permission through a fragment with this tag. Its result callback is
        // called directly with the given outcome, and the test fails if no such fragment is
        // attached.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if ("yyb_permission_request".equals(f.getTag())) {
                f.onRequestPermissionsResult(0x7e51, new String[]{Manifest.permission.CALL_PHONE}, new int[]{result});
                settle();
                return;
            }
        }
        throw new AssertionError("no permission asked");
    }

    /** The order lists of the four tabs (全部, 待支付, 待使用, 已使用). */
    private List<RecyclerView> orderLists(HotelOrderActivity orders) {
        View pager = orders.findViewById(R.id.view_pager);
        // The pager is measured and laid out at a full-screen size so that it attaches its four
        // tab fragments. Without this the fragment manager may hold none of them.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        settle();
        List<RecyclerView> lists = new ArrayList<>();
        // The lists come back in the fragment manager's order. Tests treat index 0 to 3 as the
        // four tabs in the order named above.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotelOrderFragment) {
                lists.add(f.getView().findViewById(R.id.recyclerView));
            }
        }
        assertEquals(4, lists.size());
        return lists;
    }

    private static String statusOf(RecyclerView rv, long orderId) {
        View row = rowView(rv, positionOf(rv, orderId));
        return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }

    private static int positionOf(RecyclerView rv, long orderId) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            try {
                // getId returns a boxed Long, which is unboxed for comparison. An order that is
                // not in the adapter's data fails the test.
                if ((long) data.get(i).getClass().getMethod("getId").invoke(data.get(i)) == orderId) {
                    return i;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("order " + orderId + " not listed");
    }

    private void tapOrder(RecyclerView rv, long orderId) {
        tapRow(rv, positionOf(rv, orderId));
    }

    /** An order booked through the server as the user: today for two nights, arriving today. */
    private long order(backend.Store.User user, long roomId, int rooms) throws Exception {
        // A non-zero code fails the test, and the full reply is shown as the message.
        JsonObject reply = createOrder(user, roomId, rooms);
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data").get("id").getAsLong();
    }

    private JsonObject createOrder(backend.Store.User user, long roomId, int rooms) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("roomId", String.valueOf(roomId));
        // The stay runs from today to two days later, two nights, with arrival today at 18:00, so
        // unpaid orders count from their creation time.
        o.addProperty("startDate", day(0, "yyyy-MM-dd"));
        o.addProperty("endDate", day(2, "yyyy-MM-dd"));
        o.addProperty("dayCount", 2);
        o.addProperty("arriveDate", day(0, "yyyy-MM-dd"));
        o.addProperty("arriveTime", "18:00");
        o.addProperty("contactsName", "张三");
        o.addProperty("contactsPhone", user.phone);
        o.addProperty("invoice", true);
        JsonObject ext = new JsonObject();
        ext.addProperty("roomNum", rooms);
        com.google.gson.JsonArray names = new com.google.gson.JsonArray();
        // One guest name per room is sent, as the server expects as many names as rooms.
        for (int i = 0; i < rooms; i++) {
            names.add("张三");
        }
        ext.add("userNameList", names);
        o.add("roomExtObj", ext);
        return apiJson(user, "hotelOrder/create", o);
    }

    private List<String> hotelNames(String... keyValues) throws Exception {
        // Paging fields are put ahead of the caller's key-value pairs, which go in as flat
        // alternating keys and values.
        List<String> form = new ArrayList<>(Arrays.asList("startIndex", "0", "pageTotal", "20"));
        form.addAll(Arrays.asList(keyValues));
        List<String> names = new ArrayList<>();
        for (com.google.gson.JsonElement e : api(null, "hotel/list", form.toArray(new String[0])).getAsJsonArray("data")) {
            names.add(e.getAsJsonObject().get("shopName").getAsString());
        }
        return names;
    }

    private int roomsLeft(long roomId) throws Exception {
        // The room detail reports how many rooms are still free to book for this room id.
        return api(null, "hotel/getRoomDetail", "id", "" + roomId).getAsJsonObject("data").getAsJsonObject("bojiShopRoom").get("roomNum").getAsInt();
    }

    private JsonObject refund(backend.Store.User user, long orderId) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(orderId));
        o.addProperty("refundCause", "行程有变");
        // The refund asks for exactly the amount the order was paid, read from the stored order.
        o.addProperty("refundAmount", (double) field(orderOf(orderId), "actuallyAmount"));
        return apiJson(user, "roomOrder/refund", o);
    }

    private Object orderOf(long id) {
        Map<Long, Object> orders = server.store().table("hotelOrder");
        // Gives null for an unknown id. Callers that read fields from it then fail.
        return orders.get(id);
    }

    /** What the shop or the payment does to an order on the server. */
    private void set(long orderId, String name, Object value) throws Exception {
        // The stored order's fields are public, and a change takes effect on the app's next
        // request for that order.
        Field f = orderOf(orderId).getClass().getField(name);
        f.setAccessible(true);
        f.set(orderOf(orderId), value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
