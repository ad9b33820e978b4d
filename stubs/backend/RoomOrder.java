// Stand-in for the app's backend server (not in the first commit): what a boarding order (StayApi)
// and a hotel order (HotelApi) share: the stay, the pay time, the refund, and the viewing history.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * An order of a room. Status: 1 待支付 (for {@link #PAY_MINUTES} minutes, then 0 已取消), 2 待使用,
 * 3 已使用 (the day after the stay ends). Refund status: 0 none, 1 under review, 2 refunded,
 * 3 rejected. Each area keeps its orders in its own table.
 */
public class RoomOrder {

    /** Minutes an unpaid order waits for its payment. */
    static final int PAY_MINUTES = 30;

    public long id;
    public long userId;
    public long shopId;
    public long roomId;
    public String orderNum;
    public long orderTime;
    public long payTime;
    public long closingTime;
    public String startDate;
    public String endDate;
    public int dayCount;
    public String arriveDate;
    public String arriveTime;
    public String contactsName;
    public String contactsPhone;
    public boolean invoice;
    public double actuallyAmount;
    public String transactionCode;
    public int status;
    public int refundStatus;
    public String refundCause;
    public List<String> refundImgs = new ArrayList<>();
    public long refundCreateTime;
    public long refundTime;
    public long turnDownTime;
    public String refusalRefundCause;

    /** A shop seen by a user. */
    static final class View {
        long userId;
        long shopId;
        long time;
    }

    /** The order of the table under that id, brought up to date; null if there is none. */
    static <T extends RoomOrder> T find(Store store, String table, String id) {
        Map<Long, T> orders = store.table(table);
        T o = Store.row(orders, id);
        if (o != null) {
            o.update();
        }
        return o;
    }

    /** One's own order of the table under that id, brought up to date. */
    static <T extends RoomOrder> T mine(Req req, String table, String id) throws Refusal {
        Store.User me = req.requireUser();
        T o = find(req.store(), table, id);
        if (o == null || o.userId != me.id) {
            throw new Refusal(Refusal.NOT_FOUND, "订单不存在");
        }
        return o;
    }

    /** Time passing: unpaid past its pay time is cancelled; paid whose stay ended is used. */
    void update() {
        long now = System.currentTimeMillis();
        if (status == 1 && now - orderTime > TimeUnit.MINUTES.toMillis(PAY_MINUTES)) {
            status = 0;
            closingTime = orderTime + TimeUnit.MINUTES.toMillis(PAY_MINUTES);
        }
        Date end = HotelApi.parse(HotelApi.DAY, endDate);
        if (status == 2 && refundStatus != 1 && refundStatus != 2 && end != null
                && now >= end.getTime() + TimeUnit.DAYS.toMillis(1)) {
            status = 3;
            closingTime = end.getTime() + TimeUnit.DAYS.toMillis(1);
        }
    }

    /** The order as the order detail reads it (bojiRoomOrder). */
    Map<String, Object> wire() {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("userId", userId);
        order.put("orderNum", orderNum);
        order.put("orderTime", HotelApi.format(HotelApi.TIME, orderTime));
        order.put("payTime", payTime == 0 ? "" : HotelApi.format(HotelApi.TIME, payTime));
        order.put("closingTime", closingTime == 0 ? "" : HotelApi.format(HotelApi.TIME, closingTime));
        order.put("startDate", startDate);
        order.put("endDate", endDate);
        order.put("dayCount", dayCount);
        order.put("contactsName", contactsName);
        order.put("contactsPhone", contactsPhone);
        order.put("arriveDate", arriveDate);
        order.put("arriveTime", arriveTime);
        order.put("actuallyAmount", actuallyAmount);
        order.put("transactionCode", transactionCode);
        order.put("status", status);
        return order;
    }

    /** Puts the refund, once there is one, into the order detail (roomOrderRefund). */
    void putRefund(Map<String, Object> data) {
        if (refundStatus <= 0) {
            return;
        }
        Map<String, Object> refund = new LinkedHashMap<>();
        refund.put("createTimeStr", HotelApi.format(HotelApi.TIME, refundCreateTime));
        refund.put("refundTime", refundTime == 0 ? "" : HotelApi.format(HotelApi.TIME, refundTime));
        refund.put("turnDownTime", turnDownTime == 0 ? "" : HotelApi.format(HotelApi.TIME, turnDownTime));
        refund.put("refusalRefundCause", refusalRefundCause == null ? "" : refusalRefundCause);
        refund.put("refundCause", refundCause);
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String url : refundImgs) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("imgUrl", url);
            imgs.add(img);
        }
        refund.put("imgInfoList", imgs);
        data.put("roomOrderRefund", refund);
    }

    /**
     * roomOrder/refund (JSON body {orderId, refundCause, refundAmount, imgInfoList [{imgUrl,
     * orderValue}]}): a paid, unused order goes under review.
     */
    Object refund(JsonObject body) throws Refusal {
        if (status != 2) {
            throw new Refusal("该订单不能退款");
        }
        if (refundStatus == 1 || refundStatus == 2) {
            throw new Refusal("该订单已申请退款");
        }
        String cause = HotelApi.text(body, "refundCause");
        if (cause.isEmpty()) {
            throw new Refusal("请填写退款原因");
        }
        if (!body.has("refundAmount") || Math.abs(body.get("refundAmount").getAsDouble() - actuallyAmount) > 0.001) {
            throw new Refusal("退款金额有误");
        }
        List<JsonObject> imgs = new ArrayList<>();
        if (body.has("imgInfoList") && body.get("imgInfoList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("imgInfoList")) {
                imgs.add(e.getAsJsonObject());
            }
        }
        imgs.sort(Comparator.comparingInt(i -> i.has("orderValue") ? i.get("orderValue").getAsInt() : 0));
        refundImgs = new ArrayList<>();
        for (JsonObject i : imgs) {
            refundImgs.add(HotelApi.text(i, "imgUrl"));
        }
        refundCause = cause;
        refundStatus = 1;
        refundCreateTime = System.currentTimeMillis();
        refundTime = 0;
        turnDownTime = 0;
        refusalRefundCause = null;
        return Envelope.ok(null, "申请成功");
    }

    /** roomOrder/revocationRefund: withdraws a refund under review. */
    Object revokeRefund() throws Refusal {
        if (refundStatus != 1) {
            throw new Refusal("该退款申请不能撤销");
        }
        refundStatus = 0;
        refundCause = null;
        refundImgs = new ArrayList<>();
        return Envelope.ok(null, "撤销成功");
    }

    /** The user's views in the history table, latest first. */
    static List<View> viewsOf(Store store, String table, Store.User me) {
        Map<Long, View> views = store.table(table);
        List<View> mine = new ArrayList<>();
        for (View v : views.values()) {
            if (v.userId == me.id) {
                mine.add(v);
            }
        }
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        return mine;
    }

    /** Records the user's view of a shop in the history table (one row per user and shop). */
    static void viewed(Store store, String table, Store.User me, long shopId) {
        Map<Long, View> views = store.table(table);
        for (View v : views.values()) {
            if (v.userId == me.id && v.shopId == shopId) {
                v.time = System.currentTimeMillis();
                return;
            }
        }
        View v = new View();
        v.userId = me.id;
        v.shopId = shopId;
        v.time = System.currentTimeMillis();
        views.put(store.nextId(table), v);
    }
}
