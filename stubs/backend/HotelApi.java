// Stand-in for the app's backend server (not in the first commit): hotels (list with filters,
// detail, room detail, hotel orders) and the hotel side of the order, refund and history paths that
// hotels share with homestays.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Hotel paths (as common/Constants names them):
 * <ul>
 * <li>hotel/list (startIndex, pageTotal, keywords, minPrice, maxPrice, orderType, longitude,
 * latitude, province, city, area, minRoomSize, carryPet, petCollectFee, petSizeStart, petSizeEnd,
 * petNum, freeCage/payCage, freeWalker/payWalker, freeArticles/payArticles, shopName): the hotels that
 * pass every filter sent (petCollectFee, petSize* and petNum only when carryPet isn't false), by
 * orderType ("" recommended order, 1 lowest price first, 2 highest first, 3 nearest first); rows
 * {id, shopName, logoUrl, city, area, scopeOfServices, businessStatus, distance (km from
 * longitude/latitude), minAmount}.</li>
 * <li>hotel/getDetail (shopId): {bojiShopVo, hotelShopDecoration, hotelPolicy, hotelSynopsis}; a
 * logged-in user's view is kept for the viewing history.</li>
 * <li>hotel/getRoomDetail (id): {shopImgList, bojiShopRoom, networkTypeName, windowTypeName,
 * smokeTypeName, bojiShopPetPolicy, shopHotelRoomExtVo, bedInfoDto, notice}; bojiShopRoom.roomNum is
 * the rooms still free.</li>
 * <li>hotelOrder/create (JSON body {roomId, startDate, endDate, dayCount, arriveDate, arriveTime,
 * contactsName, contactsPhone, invoice (or isInvoice), roomExtObj {roomNum, userNameList}}; logged in): an unpaid
 * order (status 1) of price x nights x rooms; data = {id, actuallyAmount, userId}.</li>
 * <li>hotelOrder/list (startIndex, pageTotal, keywords, status; logged in): one's hotel orders, newest
 * first, by status and by a keyword in the hotel, room, order number or contact.</li>
 * </ul>
 * Order status: 1 待支付 (payable for {@link RoomOrder#PAY_MINUTES} minutes, then 0 已取消), 2 待使用 (paid; it
 * becomes 3 已使用 once its stay has ended), 3 已使用. Refund status: 1 退款审核中, 2 退款成功, 3 退款驳回
 * (the shop decides; no app path does). Payment is {@link #markPaid} (the pay paths of the stay area;
 * a WeChat payment never completes here).
 * <p>
 * Hotels share some paths with homestays (shop type 5 = 酒店); the stay area's handlers hand hotel
 * requests to the static methods here: {@link #isHotelOrder} / {@link #orderDetail} /
 * {@link #refund} / {@link #revokeRefund} (roomOrder/*), {@link #viewedHotels} (shop/showList type
 * 5), {@link #rooms} (shopRoom/queryList params[shopType] 5), {@link #recommended}
 * (shop/queryRecommendList) and {@link #payableAmount} / {@link #markPaid} (pay, chargeType 15).
 * <p>
 * Catalogue data under "hotel" in data.json: hotelBase and roomBase (what every hotel / room has
 * unless it says otherwise), hotels [{id, ...}] and rooms [{id, shopId, ...}], each merged over its
 * base, in wire shape.
 */
final class HotelApi implements Api {

    static final String ORDERS = "hotelOrder";
    static final String VIEWS = "hotelView";
    /** Hotel order ids start above the homestay orders' so that roomOrder/* can tell them apart. */
    static final long ORDER_ID_BASE = 50000;
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final String DAY = "yyyy-MM-dd";

    static final String[] STATUS_NAMES = {"已取消", "待支付", "待使用", "已使用"};
    static final String[] REFUND_NAMES = {"", "退款审核中", "退款成功", "退款驳回"};

    /** A hotel order: a room order of several rooms, one guest name each. */
    static final class Order extends RoomOrder {
        public int roomNum;
        public List<String> userNameList = new ArrayList<>();
        public double petAmount;
    }

    @Override
    public void register(Routes routes, Store store) {
        Map<Long, Order> orders = store.table(ORDERS);
        store.addUserRemovedListener(u -> {
            orders.values().removeIf(o -> o.userId == u.id);
            views(store).values().removeIf(v -> v.userId == u.id);
        });

        routes.add("hotel/list", req -> {
            double lon = req.doubleParam("longitude", 0);
            double lat = req.doubleParam("latitude", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject h : hotels(store)) {
                if (passes(store, req, h)) {
                    rows.add(listRow(store, h, lon, lat));
                }
            }
            String orderType = req.param("orderType", "");
            if ("1".equals(orderType)) {
                rows.sort(Comparator.comparingDouble(r -> (double) r.get("minAmount")));
            } else if ("2".equals(orderType)) {
                rows.sort(Comparator.comparingDouble(r -> -(double) r.get("minAmount")));
            } else if ("3".equals(orderType)) {
                rows.sort(Comparator.comparingDouble(r -> (double) r.get("distance")));
            }
            return req.page(rows);
        });

        routes.add("hotel/getDetail", req -> {
            JsonObject h = hotel(store, req.required("shopId", "请选择酒店"));
            Store.User me = req.user();
            if (me != null) {
                RoomOrder.viewed(store, VIEWS, me, h.get("id").getAsLong());
            }
            JsonObject data = new JsonObject();
            JsonObject vo = new JsonObject();
            for (String k : new String[]{"shopName", "scopeOfServices", "city", "area", "businessStatus", "detailedAddress",
                    "userId", "contactsPhone", "latitude", "longitude", "logoUrl"}) {
                vo.add(k, h.get(k));
            }
            vo.addProperty("minAmount", minAmount(store, h));
            data.add("bojiShopVo", vo);
            data.add("hotelShopDecoration", h.get("hotelShopDecoration"));
            data.add("hotelPolicy", h.get("hotelPolicy"));
            data.add("hotelSynopsis", h.get("hotelSynopsis"));
            return data;
        });

        routes.add("hotel/getRoomDetail", req -> {
            JsonObject r = room(store, req.required("id", "请选择房型"));
            JsonObject h = hotel(store, r.get("shopId").getAsString());
            JsonObject data = new JsonObject();
            data.add("shopImgList", r.get("shopImgList"));
            JsonObject room = new JsonObject();
            for (String k : new String[]{"id", "roomName", "price", "originalPrice", "salesVolume", "bookingInstructions",
                    "areaOfRegion", "status"}) {
                room.add(k, r.get(k));
            }
            room.add("businessStatus", h.get("businessStatus"));
            room.addProperty("roomNum", freeRooms(store, r));
            data.add("bojiShopRoom", room);
            for (String k : new String[]{"networkTypeName", "windowTypeName", "smokeTypeName", "shopHotelRoomExtVo",
                    "bedInfoDto", "notice"}) {
                data.add(k, r.get(k));
            }
            JsonObject policy = h.getAsJsonObject("hotelShopDecoration").getAsJsonObject("bojiShopPetPolicy").deepCopy();
            policy.add("carryPet", h.get("carryPet"));
            data.add("bojiShopPetPolicy", policy);
            return data;
        });

        routes.add("hotelOrder/create", req -> {
            Store.User me = req.requireUser();
            JsonObject body = req.jsonObject();
            JsonObject r = room(store, text(body, "roomId"));
            JsonObject h = hotel(store, r.get("shopId").getAsString());
            if (h.get("businessStatus").getAsInt() == 2) {
                throw new Refusal("店铺今日暂停营业");
            }
            int roomStatus = r.get("status").getAsInt();
            if (roomStatus == 2) {
                throw new Refusal("房间已下架");
            }
            if (roomStatus == 3) {
                throw new Refusal("商家已停止接单");
            }
            Date start = parse(DAY, text(body, "startDate"));
            Date end = parse(DAY, text(body, "endDate"));
            Date today = parse(DAY, format(DAY, System.currentTimeMillis()));
            if (start == null || end == null || !end.after(start) || start.before(today)) {
                throw new Refusal("请选择入住和离店日期");
            }
            int nights = (int) TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
            String contactsName = text(body, "contactsName");
            if (contactsName.isEmpty()) {
                throw new Refusal("请填写联系人姓名");
            }
            String contactsPhone = text(body, "contactsPhone");
            if (!contactsPhone.matches("1\\d{10}")) {
                throw new Refusal("请填写正确的联系人电话");
            }
            if (parse(DAY, text(body, "arriveDate")) == null || text(body, "arriveTime").isEmpty()) {
                throw new Refusal("请选择预计到店时间");
            }
            JsonObject ext = body.has("roomExtObj") && body.get("roomExtObj").isJsonObject()
                    ? body.getAsJsonObject("roomExtObj") : new JsonObject();
            int roomNum = ext.has("roomNum") ? ext.get("roomNum").getAsInt() : 0;
            if (roomNum < 1) {
                throw new Refusal("请选择房间数量");
            }
            if (roomNum > freeRooms(store, r)) {
                throw new Refusal("已超出可预订数量");
            }
            List<String> names = new ArrayList<>();
            if (ext.has("userNameList") && ext.get("userNameList").isJsonArray()) {
                for (JsonElement e : ext.getAsJsonArray("userNameList")) {
                    if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) {
                        names.add(e.getAsString().trim());
                    }
                }
            }
            if (names.size() != roomNum) {
                throw new Refusal("请填写完整住客姓名");
            }
            Order o = new Order();
            o.id = ORDER_ID_BASE + store.nextId(ORDERS);
            o.userId = me.id;
            o.shopId = h.get("id").getAsLong();
            o.roomId = r.get("id").getAsLong();
            o.orderTime = System.currentTimeMillis();
            o.orderNum = "H" + format("yyyyMMddHHmmss", o.orderTime) + o.id;
            o.startDate = format(DAY, start.getTime());
            o.endDate = format(DAY, end.getTime());
            o.dayCount = nights;
            o.arriveDate = text(body, "arriveDate");
            o.arriveTime = text(body, "arriveTime");
            o.contactsName = contactsName;
            o.contactsPhone = contactsPhone;
            o.invoice = "true".equals(text(body, "isInvoice")) || "true".equals(text(body, "invoice"));
            o.roomNum = roomNum;
            o.userNameList = names;
            o.actuallyAmount = r.get("price").getAsDouble() * nights * roomNum;
            JsonObject petPolicy = h.getAsJsonObject("hotelShopDecoration").getAsJsonObject("bojiShopPetPolicy");
            o.petAmount = petPolicy.get("petCollectFee").getAsBoolean() ? petPolicy.get("petCollectFeeAmount").getAsDouble() : 0;
            o.transactionCode = String.format(Locale.ROOT, "%04d", store.random().nextInt(10000));
            o.status = 1;
            orders.put(o.id, o);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", o.id);
            data.put("actuallyAmount", o.actuallyAmount);
            data.put("userId", o.userId);
            return Envelope.ok(data, "下单成功");
        });

        routes.add("hotelOrder/list", req -> {
            Store.User me = req.requireUser();
            int status = req.intParam("status", 0);
            String kw = req.param("keywords", "").trim();
            List<Order> mine = new ArrayList<>();
            for (Order o : orders.values()) {
                o.update();
                if (o.userId == me.id && (status <= 0 || o.status == status) && matches(store, o, kw)) {
                    mine.add(o);
                }
            }
            mine.sort((a, b) -> Long.compare(b.orderTime, a.orderTime));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order o : req.page(mine)) {
                rows.add(listRow(store, o));
            }
            return rows;
        });
    }

    // ---- shared with the stay area's paths ----------------------------------------------------

    /** Whether the id (of roomOrder/*) is a hotel order. */
    static boolean isHotelOrder(Store store, String id) {
        return order(store, id) != null;
    }

    /** roomOrder/orderDetail (id; logged in) of a hotel order: HotelOrderDetailBean.Data. */
    static Object orderDetail(Req req) throws Refusal {
        Order o = myOrder(req, req.required("id", "请选择订单"));
        Store store = req.store();
        JsonObject h = hotel(store, String.valueOf(o.shopId));
        JsonObject r = room(store, String.valueOf(o.roomId));
        Map<String, Object> order = o.wire();
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("roomNum", o.roomNum);
        ext.put("maxCheckInNum", r.getAsJsonObject("shopHotelRoomExtVo").get("maxCheckInNum").getAsInt());
        ext.put("userNameList", o.userNameList);
        order.put("roomExtObj", ext);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("id", o.roomId);
        room.put("roomName", r.get("roomName").getAsString());
        room.put("price", r.get("price").getAsDouble());
        room.put("originalPrice", r.get("originalPrice").getAsDouble());
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("coverUrl", h.get("coverUrl").getAsString());
        shop.put("userId", h.get("userId").getAsString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bojiRoomOrder", order);
        data.put("bojiShopRoom", room);
        data.put("shop", shop);
        o.putRefund(data);
        data.put("notice", r.get("notice").getAsString());
        data.put("petAmount", o.petAmount);
        return data;
    }

    /**
     * roomOrder/refund (JSON body {orderId, refundCause, refundAmount, imgInfoList [{imgUrl,
     * orderValue}]}; logged in) of a hotel order: a paid, unused order goes under review.
     */
    static Object refund(Req req) throws Refusal {
        JsonObject body = req.jsonObject();
        return myOrder(req, text(body, "orderId")).refund(body);
    }

    /** roomOrder/revocationRefund (orderId; logged in) of a hotel order: withdraws a refund under review. */
    static Object revokeRefund(Req req) throws Refusal {
        return myOrder(req, req.required("orderId", "请选择订单")).revokeRefund();
    }

    /**
     * shop/showList (type 5; keywords, longitude, latitude, startIndex, pageTotal; logged in): the
     * hotels one has viewed, latest first; rows {id, shopName, logoUrl, city, area, distance,
     * minAmount, createTime (of the view)}.
     */
    static Object viewedHotels(Req req) throws Refusal {
        Store.User me = req.requireUser();
        Store store = req.store();
        String kw = req.param("keywords", "").trim();
        double lon = req.doubleParam("params[longitude]", 0);
        double lat = req.doubleParam("params[latitude]", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (RoomOrder.View v : RoomOrder.viewsOf(store, VIEWS, me)) {
            JsonObject h = hotel(store, String.valueOf(v.shopId));
            if (!kw.isEmpty() && !h.get("shopName").getAsString().contains(kw)) {
                continue;
            }
            Map<String, Object> row = listRow(store, h, lon, lat);
            row.put("createTime", format(TIME, v.time));
            rows.add(row);
        }
        return req.page(rows);
    }

    /**
     * shopRoom/queryList (params[shopType] 5, shopId, keywords, params[beginPrice],
     * params[endPrice], startIndex, pageTotal): the hotel's rooms on sale; rows {id, roomName,
     * coverUrl, price, originalPrice, salesVolume, areaOfRegion, windowTypeName, smokeTypeName,
     * bedInfoDto}.
     */
    static Object rooms(Req req) throws Refusal {
        Store store = req.store();
        JsonObject h = hotel(store, req.required("shopId", "请选择酒店"));
        String kw = req.param("keywords", "").trim();
        double begin = req.doubleParam("params[beginPrice]", 0);
        double end = req.doubleParam("params[endPrice]", Double.MAX_VALUE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject r : roomsOf(store, h.get("id").getAsLong())) {
            double price = r.get("price").getAsDouble();
            if (r.get("status").getAsInt() == 2 || price < begin || price > end
                    || (!kw.isEmpty() && !r.get("roomName").getAsString().contains(kw))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"id", "roomName", "price", "originalPrice", "salesVolume", "areaOfRegion",
                    "windowTypeName", "smokeTypeName", "bedInfoDto"}) {
                row.put(k, r.get(k));
            }
            JsonArray imgs = r.getAsJsonArray("shopImgList");
            row.put("coverUrl", imgs.size() > 0 ? imgs.get(0).getAsJsonObject().get("fileUrl").getAsString() : "");
            rows.add(row);
        }
        return req.page(rows);
    }

    /**
     * The recommended hotels (shop/queryRecommendList, RecommendListBean.Data rows): {id, shopType 5,
     * shopName, coverUrl, logoUrl, city, area, scopeOfServices, distance, minAmount}.
     */
    static List<Map<String, Object>> recommended(Store store, double lon, double lat) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject h : hotels(store)) {
            if (h.has("recommend") && h.get("recommend").getAsBoolean()) {
                Map<String, Object> row = listRow(store, h, lon, lat);
                row.put("shopType", 5);
                row.put("coverUrl", h.get("coverUrl").getAsString());
                rows.add(row);
            }
        }
        return rows;
    }

    /** Amount due of an unpaid hotel order (pay, chargeType 15), or refused when it cannot be paid. */
    static double payableAmount(Req req, String orderId) throws Refusal {
        Order o = myOrder(req, orderId);
        if (o.status != 1) {
            throw new Refusal(o.status == 0 ? "订单已超时取消" : "订单已支付");
        }
        return o.actuallyAmount;
    }

    /** Records the payment of an unpaid hotel order: status 2 (待使用). */
    static void markPaid(Store store, String orderId) {
        Order o = order(store, orderId);
        if (o != null && o.status == 1) {
            o.status = 2;
            o.payTime = System.currentTimeMillis();
        }
    }

    // ---- catalogue ----------------------------------------------------------------------------

    static List<JsonObject> hotels(Store store) {
        JsonObject cat = store.catalog.object("hotel");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("hotels")) {
            list.add(merge(cat.getAsJsonObject("hotelBase"), e.getAsJsonObject()));
        }
        return list;
    }

    static JsonObject hotel(Store store, String id) throws Refusal {
        for (JsonObject h : hotels(store)) {
            if (h.get("id").getAsString().equals(id == null ? "" : id.trim())) {
                return h;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "酒店不存在");
    }

    static List<JsonObject> roomsOf(Store store, long shopId) {
        JsonObject cat = store.catalog.object("hotel");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("rooms")) {
            JsonObject r = merge(cat.getAsJsonObject("roomBase"), e.getAsJsonObject());
            if (shopId < 0 || r.get("shopId").getAsLong() == shopId) {
                list.add(r);
            }
        }
        return list;
    }

    static JsonObject room(Store store, String id) throws Refusal {
        for (JsonObject r : roomsOf(store, -1)) {
            if (r.get("id").getAsString().equals(id == null ? "" : id.trim())) {
                return r;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "房型不存在");
    }

    /** Deep merge: over's values win, objects merge key by key. */
    static JsonObject merge(JsonObject base, JsonObject over) {
        JsonObject out = base == null ? new JsonObject() : base.deepCopy();
        for (Map.Entry<String, JsonElement> e : over.entrySet()) {
            JsonElement old = out.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                out.add(e.getKey(), merge(old.getAsJsonObject(), e.getValue().getAsJsonObject()));
            } else {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return out;
    }

    /** The lowest price of the hotel's rooms on sale (0 when none). */
    static double minAmount(Store store, JsonObject h) {
        double min = Double.MAX_VALUE;
        for (JsonObject r : roomsOf(store, h.get("id").getAsLong())) {
            if (r.get("status").getAsInt() != 2) {
                min = Math.min(min, r.get("price").getAsDouble());
            }
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    /** Rooms of a type still free: its count less the rooms of unpaid, paid and unused orders not refunded. */
    static int freeRooms(Store store, JsonObject r) {
        int taken = 0;
        long roomId = r.get("id").getAsLong();
        Map<Long, Order> orders = store.table(ORDERS);
        for (Order o : orders.values()) {
            o.update();
            if (o.roomId == roomId && (o.status == 1 || o.status == 2) && o.refundStatus != 2) {
                taken += o.roomNum;
            }
        }
        return Math.max(0, r.get("roomNum").getAsInt() - taken);
    }

    private static Map<String, Object> listRow(Store store, JsonObject h, double lon, double lat) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", h.get("id").getAsLong());
        for (String k : new String[]{"shopName", "logoUrl", "city", "area", "scopeOfServices"}) {
            row.put(k, h.get(k).getAsString());
        }
        row.put("businessStatus", h.get("businessStatus").getAsInt());
        row.put("distance", distance(lon, lat, h));
        row.put("minAmount", minAmount(store, h));
        return row;
    }

    /** Kilometres from (lon, lat) to the hotel, rounded to 0.1; 0 when no position was given. */
    static double distance(double lon, double lat, JsonObject h) {
        if (lon <= 0 || lat <= 0) {
            return 0;
        }
        double hLat = Math.toRadians(h.get("latitude").getAsDouble());
        double hLon = Math.toRadians(h.get("longitude").getAsDouble());
        double la = Math.toRadians(lat);
        double lo = Math.toRadians(lon);
        double a = Math.pow(Math.sin((hLat - la) / 2), 2) + Math.cos(la) * Math.cos(hLat) * Math.pow(Math.sin((hLon - lo) / 2), 2);
        double km = 2 * 6371.0 * Math.asin(Math.sqrt(a));
        return Math.round(km * 10) / 10.0;
    }

    /** Whether a hotel passes every filter of a hotel/list request (an absent or empty one passes). */
    private static boolean passes(Store store, Req req, JsonObject h) {
        String kw = req.param("keywords", "").trim();
        if (!kw.isEmpty() && !(text(h, "shopName") + text(h, "city") + text(h, "area") + text(h, "detailedAddress")
                + text(h, "scopeOfServices")).contains(kw)) {
            return false;
        }
        String shopName = req.param("shopName", "").trim();
        if (!shopName.isEmpty() && !text(h, "shopName").contains(shopName)) {
            return false;
        }
        for (String k : new String[]{"province", "city", "area"}) {
            String v = req.param(k, "").trim();
            if (!v.isEmpty() && !text(h, k).contains(v)) {
                return false;
            }
        }
        double min = minAmount(store, h);
        if (min < req.doubleParam("minPrice", 0) || min > req.doubleParam("maxPrice", Double.MAX_VALUE)) {
            return false;
        }
        int minRooms = req.intParam("minRoomSize", 0);
        if (minRooms > 0) {
            boolean enough = false;
            for (JsonObject r : roomsOf(store, h.get("id").getAsLong())) {
                enough |= r.get("status").getAsInt() == 1 && freeRooms(store, r) >= minRooms;
            }
            if (!enough) {
                return false;
            }
        }
        JsonObject pet = h.getAsJsonObject("hotelShopDecoration").getAsJsonObject("bojiShopPetPolicy");
        if (req.has("carryPet") && req.boolParam("carryPet", true) != h.get("carryPet").getAsBoolean()) {
            return false;
        }
        // The pet fee, weight and count filters apply only to a search that carries pets.
        boolean carries = req.boolParam("carryPet", true);
        if (carries && req.has("petCollectFee") && req.boolParam("petCollectFee", true) != pet.get("petCollectFee").getAsBoolean()) {
            return false;
        }
        if (carries && req.has("petSizeEnd") && pet.get("petSize").getAsDouble() < req.doubleParam("petSizeEnd", 0)) {
            return false;
        }
        if (carries && req.has("petNum") && pet.get("petNum").getAsInt() < req.intParam("petNum", 0)) {
            return false;
        }
        // freeX=true asks for hotels giving X free, payX=false for hotels where X is not free (paid).
        for (String x : new String[]{"Cage", "Walker", "Articles"}) {
            boolean free = !text(pet, "free" + x + "Desc").isEmpty();
            boolean paid = !text(pet, "pay" + x + "Desc").isEmpty();
            if (req.has("free" + x) && req.boolParam("free" + x, true) != free) {
                return false;
            }
            if (req.has("pay" + x) && req.boolParam("pay" + x, false) == paid) {
                return false;
            }
        }
        return true;
    }

    // ---- orders -------------------------------------------------------------------------------

    static Order order(Store store, String id) {
        return RoomOrder.find(store, ORDERS, id);
    }

    private static Order myOrder(Req req, String id) throws Refusal {
        return RoomOrder.mine(req, ORDERS, id);
    }

    private static boolean matches(Store store, Order o, String kw) {
        if (kw.isEmpty()) {
            return true;
        }
        String hay = o.orderNum + o.contactsName;
        try {
            hay += text(hotel(store, String.valueOf(o.shopId)), "shopName") + text(room(store, String.valueOf(o.roomId)), "roomName");
        } catch (Refusal ignored) {
        }
        return hay.contains(kw);
    }

    private static Map<String, Object> listRow(Store store, Order o) throws Refusal {
        JsonObject h = hotel(store, String.valueOf(o.shopId));
        JsonObject r = room(store, String.valueOf(o.roomId));
        JsonObject ext = r.getAsJsonObject("shopHotelRoomExtVo");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", o.id);
        row.put("orderNum", o.orderNum);
        row.put("shopName", text(h, "shopName"));
        row.put("shopLogo", text(h, "logoUrl"));
        row.put("status", o.status);
        row.put("statusName", STATUS_NAMES[o.status]);
        row.put("refundStatus", o.refundStatus);
        row.put("refundStatusName", REFUND_NAMES[o.refundStatus]);
        row.put("orderTime", format(TIME, o.orderTime));
        row.put("actuallyAmount", o.actuallyAmount);
        row.put("startDate", o.startDate);
        row.put("endDate", o.endDate);
        Map<String, Object> roomExt = new LinkedHashMap<>();
        roomExt.put("roomNum", o.roomNum);
        roomExt.put("isBreakfast", ext.get("isIncludeBreakfast").getAsBoolean());
        roomExt.put("breakfastPay", ext.get("breakfastPay").getAsBoolean());
        roomExt.put("brekkerPrice", ext.get("brekkerPrice").getAsDouble());
        StringBuilder types = new StringBuilder();
        for (JsonElement t : ext.getAsJsonArray("brekkerTypes")) {
            types.append(types.length() > 0 ? "、" : "").append(text(t.getAsJsonObject(), "desc"));
        }
        roomExt.put("brekkerType", types.toString());
        row.put("roomExtObj", roomExt);
        Map<String, Object> bed = new LinkedHashMap<>();
        bed.put("desc", text(r.getAsJsonObject("bedInfoDto"), "desc"));
        row.put("bedInfoDto", bed);
        return row;
    }

    // ---- views --------------------------------------------------------------------------------

    private static Map<Long, RoomOrder.View> views(Store store) {
        return store.table(VIEWS);
    }

    // ---- small helpers ------------------------------------------------------------------------

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(time));
    }

    static Date parse(String pattern, String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setLenient(false);
        try {
            return f.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
