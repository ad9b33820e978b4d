// Stand-in for the app's backend server (not in the first commit): pet boarding shops (寄养), their
// rooms and orders, refunds, viewing history, recommended shops, and the pay paths (charges and
// WeChat pay parameters) that stay and hotel orders share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Boarding paths (as common/Constants names them):
 * <ul>
 * <li>shop/list (startIndex, pageTotal, keywords, params[beginPrice], params[endPrice],
 * params[orderType] "" recommended / 1 lowest price / 2 highest price / 3 nearest,
 * params[longitude], params[latitude]): the shops with a room on sale in the price range whose name,
 * place or services hold the keyword; rows {id, shopName, logoUrl, city, area, scopeOfServices,
 * businessStatus, minAmount, distance (km)}.</li>
 * <li>shop/getDetail (shopId): {bojiShopVo, shopImgList, shopTeamList, fosterCareEnvironmentVo,
 * surroundingUrlList, characteristicUrlList}; a logged-in user's view goes into the history.</li>
 * <li>shopRoom/queryList (shopId, keywords, params[beginPrice], params[endPrice],
 * params[shopType] 4, or 5 for a hotel's rooms): the rooms on sale.</li>
 * <li>shopRoom/getDetail (id): {bojiShopRoom (roomNum = rooms still free), shopImgList,
 * supportingServiceList, shopDescImgUrlList}.</li>
 * <li>shopRoom/selectList (keywords, province, city, area): places to search by: shops {descInfo
 * address, type 2 店铺, shopName} and districts {descInfo, type 3 区域}.</li>
 * <li>roomOrder/create (roomId, startDate, endDate, contactsName, contactsPhone, dayCount,
 * isInvoice, arriveDate, arriveTime, pets "id,id", couponId; logged in): an unpaid order (status 1)
 * of price x nights; data {id, orderNum, actuallyAmount, userId}.</li>
 * <li>roomOrder/orderList (startIndex, pageTotal, keywords, status; logged in): one's boarding
 * orders, newest first.</li>
 * <li>roomOrder/orderDetail (id), roomOrder/refund (JSON {orderId, refundCause, refundAmount,
 * imgInfoList}), roomOrder/revocationRefund (orderId): of boarding and hotel orders (hotel orders
 * go to {@link HotelApi}).</li>
 * <li>shop/showList (type 4 boarding / 5 hotels, keywords, params[longitude], params[latitude]):
 * the shops one has viewed, latest view first.</li>
 * <li>shop/queryRecommendList (startIndex, pageTotal): the recommended boarding shops (shopType 4)
 * and hotels (5).</li>
 * <li>pay/createBankCharge (chargeType 14 boarding / 15 hotel, tradeId, amount, moneyType,
 * pmodeId wxpay; logged in): a charge of the order's amount due; data {oid, amount, pmodeId, type}.
 * pay/sendWxPay (oid): the WeChat pay parameters of an unpaid charge {partnerId, prepayId, nonceStr,
 * timestamp, sign}. pay/getPleaseTakePaySecond (id): seconds left to pay a boarding order.</li>
 * </ul>
 * A charge is paid only when WeChat's server reports it ({@link #wxPayNotified}); nothing here does
 * (there is no WeChat), so orders stay unpaid. Order status: 1 待支付 (for 30 minutes, then 0
 * 已取消), 2 待使用, 3 已使用 (the day after the stay ends); refund status 1 退款审核中, 2 退款成功,
 * 3 退款驳回 (the shop decides; no app path does).
 * <p>
 * Catalogue data under "stay" in data.json: shopBase and roomBase (what every shop / room has unless
 * it says otherwise), shops [{id, ...}] and rooms [{id, shopId, ...}] in wire shape.
 */
public final class StayApi implements Api {

    static final String ORDERS = "roomOrder";
    static final String VIEWS = "stayView";
    static final String CHARGES = "bankCharge";
    static final String TIME = HotelApi.TIME;
    static final String DAY = HotelApi.DAY;

    /** A boarding order: a room order with the pets boarded. Fields are open so that a test can move an order's clock. */
    public static final class Order extends RoomOrder {
        public List<Map<String, Object>> pets = new ArrayList<>();
    }

    /** A charge made for an order (chargeType 14 boarding, 15 hotel). */
    static final class Charge {
        String oid;
        long userId;
        int type;
        String tradeId;
        double amount;
        String pmodeId;
        String prepayId;
        boolean paid;
    }

    @Override
    public void register(Routes routes, Store store) {
        Map<Long, Order> orders = store.table(ORDERS);
        store.addUserRemovedListener(u -> {
            orders.values().removeIf(o -> o.userId == u.id);
            views(store).values().removeIf(v -> v.userId == u.id);
            charges(store).values().removeIf(c -> c.userId == u.id);
        });

        routes.add("shop/list", req -> {
            double lon = req.doubleParam("params[longitude]", 0);
            double lat = req.doubleParam("params[latitude]", 0);
            double begin = req.doubleParam("params[beginPrice]", 0);
            double end = req.doubleParam("params[endPrice]", Double.MAX_VALUE);
            String kw = req.param("keywords", "").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject s : shops(store)) {
                if (!kw.isEmpty() && !(text(s, "shopName") + text(s, "city") + text(s, "area") + text(s, "detailedAddress")
                        + text(s, "scopeOfServices")).contains(kw)) {
                    continue;
                }
                boolean inRange = false;
                for (JsonObject r : roomsOf(store, id(s))) {
                    double price = r.get("price").getAsDouble();
                    inRange |= r.get("status").getAsInt() != 2 && price >= begin && price <= end;
                }
                if (inRange) {
                    rows.add(listRow(store, s, lon, lat));
                }
            }
            String orderType = req.param("params[orderType]", "");
            if ("1".equals(orderType)) {
                rows.sort(Comparator.comparingDouble(r -> (double) r.get("minAmount")));
            } else if ("2".equals(orderType)) {
                rows.sort(Comparator.comparingDouble(r -> -(double) r.get("minAmount")));
            } else if ("3".equals(orderType)) {
                rows.sort(Comparator.comparingDouble(r -> (double) r.get("distance")));
            }
            return req.page(rows);
        });

        routes.add("shop/getDetail", req -> {
            JsonObject s = shop(store, req.required("shopId", "请选择店铺"));
            Store.User me = req.user();
            if (me != null) {
                RoomOrder.viewed(store, VIEWS, me, id(s));
            }
            JsonObject data = new JsonObject();
            JsonObject vo = new JsonObject();
            for (String k : new String[]{"id", "shopName", "logoUrl", "scopeOfServices", "province", "city", "area",
                    "detailedAddress", "businessStatus", "userId", "contactsPhone", "latitude", "longitude"}) {
                vo.add(k, s.get(k));
            }
            data.add("bojiShopVo", vo);
            for (String k : new String[]{"shopImgList", "shopTeamList", "fosterCareEnvironmentVo", "surroundingUrlList",
                    "characteristicUrlList"}) {
                data.add(k, s.get(k));
            }
            return data;
        });

        routes.add("shopRoom/queryList", req -> {
            if ("5".equals(req.param("params[shopType]"))) {
                return HotelApi.rooms(req);
            }
            JsonObject s = shop(store, req.required("shopId", "请选择店铺"));
            String kw = req.param("keywords", "").trim();
            double begin = req.doubleParam("params[beginPrice]", 0);
            double end = req.doubleParam("params[endPrice]", Double.MAX_VALUE);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject r : roomsOf(store, id(s))) {
                double price = r.get("price").getAsDouble();
                if (r.get("status").getAsInt() == 2 || price < begin || price > end
                        || (!kw.isEmpty() && !text(r, "roomName").contains(kw))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "roomName", "coverUrl", "suitableForPets", "areaOfRegion"}) {
                    row.put(k, text(r, k));
                }
                row.put("id", id(r));
                row.put("price", price);
                row.put("originalPrice", r.get("originalPrice").getAsDouble());
                row.put("salesVolume", r.get("salesVolume").getAsInt());
                rows.add(row);
            }
            return req.page(rows);
        });

        routes.add("shopRoom/getDetail", req -> {
            JsonObject r = room(store, req.required("id", "请选择房间"));
            JsonObject s = shop(store, r.get("shopId").getAsString());
            JsonObject room = new JsonObject();
            for (String k : new String[]{"id", "shopId", "roomName", "price", "originalPrice", "salesVolume",
                    "bookingInstructions", "unitCapacity", "suitableForPets", "areaOfRegion", "enterInstructions", "status"}) {
                room.add(k, r.get(k));
            }
            room.add("businessStatus", s.get("businessStatus"));
            room.addProperty("roomNum", freeRooms(store, r, null, null));
            JsonObject data = new JsonObject();
            data.add("bojiShopRoom", room);
            for (String k : new String[]{"shopImgList", "supportingServiceList", "shopDescImgUrlList"}) {
                data.add(k, r.get(k));
            }
            return data;
        });

        routes.add("shopRoom/selectList", req -> {
            String kw = req.param("keywords", "").trim();
            String province = req.param("province", "").trim();
            String city = req.param("city", "").trim();
            String area = req.param("area", "").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> districts = new ArrayList<>();
            for (JsonObject s : shops(store)) {
                if (!text(s, "province").contains(province) || !text(s, "city").contains(city) || !text(s, "area").contains(area)) {
                    continue;
                }
                String district = text(s, "city") + text(s, "area");
                if (!kw.isEmpty() && district.contains(kw) && !districts.contains(district)) {
                    districts.add(district);
                }
                if (kw.isEmpty() || (text(s, "shopName") + text(s, "detailedAddress")).contains(kw)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("descInfo", text(s, "detailedAddress"));
                    row.put("type", 2);
                    row.put("typeName", "店铺");
                    row.put("shopName", text(s, "shopName"));
                    rows.add(row);
                }
            }
            for (String d : districts) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("descInfo", d);
                row.put("type", 3);
                row.put("typeName", "区域");
                row.put("shopName", "");
                rows.add(row);
            }
            return req.page(rows);
        });

        routes.add("roomOrder/create", req -> {
            Store.User me = req.requireUser();
            JsonObject r = room(store, req.required("roomId", "请选择房间"));
            JsonObject s = shop(store, r.get("shopId").getAsString());
            if (s.get("businessStatus").getAsInt() == 2) {
                throw new Refusal("店铺今日暂停营业");
            }
            int roomStatus = r.get("status").getAsInt();
            if (roomStatus == 2) {
                throw new Refusal("房间已下架");
            }
            if (roomStatus == 3) {
                throw new Refusal("商家已停止接单");
            }
            Date start = HotelApi.parse(DAY, req.param("startDate"));
            Date end = HotelApi.parse(DAY, req.param("endDate"));
            Date today = HotelApi.parse(DAY, HotelApi.format(DAY, System.currentTimeMillis()));
            if (start == null || end == null || !end.after(start) || start.before(today)) {
                throw new Refusal("请选择入住和离店日期");
            }
            String contactsName = req.param("contactsName", "").trim();
            if (contactsName.isEmpty()) {
                throw new Refusal("请填写联系人姓名");
            }
            String contactsPhone = req.param("contactsPhone", "").trim();
            if (!contactsPhone.matches("1\\d{10}")) {
                throw new Refusal("请填写正确的联系人电话");
            }
            Date arrive = HotelApi.parse(DAY, req.param("arriveDate"));
            if (arrive == null || !req.param("arriveTime", "").trim().matches("\\d{1,2}:\\d{2}")) {
                throw new Refusal("请选择预计到店时间");
            }
            if (arrive.before(start) || !arrive.before(end)) {
                throw new Refusal("预计到店日期须在入住期间");
            }
            if (req.has("couponId")) {
                throw new Refusal("优惠券不可用");
            }
            Map<Long, PetApi.Pet> allPets = store.table(PetApi.TABLE);
            List<Map<String, Object>> pets = new ArrayList<>();
            for (String pid : req.param("pets", "").split(",")) {
                if (pid.trim().isEmpty()) {
                    continue;
                }
                PetApi.Pet p;
                try {
                    p = allPets.get(Long.parseLong(pid.trim()));
                } catch (NumberFormatException e) {
                    p = null;
                }
                if (p == null || p.userId != me.id) {
                    throw new Refusal("宠物不存在");
                }
                Map<String, Object> pet = new LinkedHashMap<>();
                pet.put("id", p.id);
                pet.put("headPortrait", p.headPortrait);
                pet.put("petName", p.petName);
                pets.add(pet);
            }
            if (pets.isEmpty()) {
                throw new Refusal("请选择入住宠物");
            }
            if (pets.size() > r.get("unitCapacity").getAsInt()) {
                throw new Refusal("宠物数量超出房间可住数量");
            }
            String startDate = HotelApi.format(DAY, start.getTime());
            String endDate = HotelApi.format(DAY, end.getTime());
            if (freeRooms(store, r, startDate, endDate) < 1) {
                throw new Refusal("该房间已订满");
            }
            Order o = new Order();
            o.id = store.nextId(ORDERS);
            o.userId = me.id;
            o.shopId = id(s);
            o.roomId = id(r);
            o.orderTime = System.currentTimeMillis();
            o.orderNum = "S" + HotelApi.format("yyyyMMddHHmmss", o.orderTime) + o.id;
            o.startDate = startDate;
            o.endDate = endDate;
            o.dayCount = (int) TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
            o.arriveDate = HotelApi.format(DAY, arrive.getTime());
            o.arriveTime = req.param("arriveTime").trim();
            o.contactsName = contactsName;
            o.contactsPhone = contactsPhone;
            o.invoice = req.boolParam("isInvoice", false);
            o.pets = pets;
            o.actuallyAmount = r.get("price").getAsDouble() * o.dayCount;
            o.transactionCode = String.format(Locale.ROOT, "%04d", store.random().nextInt(10000));
            o.status = 1;
            orders.put(o.id, o);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", o.id);
            data.put("orderNum", o.orderNum);
            data.put("actuallyAmount", o.actuallyAmount);
            data.put("userId", o.userId);
            return Envelope.ok(data, "下单成功");
        });

        routes.add("roomOrder/orderList", req -> {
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
                JsonObject s = shop(store, String.valueOf(o.shopId));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", o.id);
                row.put("orderNum", o.orderNum);
                row.put("shopName", text(s, "shopName"));
                row.put("shopLogo", text(s, "logoUrl"));
                row.put("roomName", text(room(store, String.valueOf(o.roomId)), "roomName"));
                row.put("orderTime", HotelApi.format(TIME, o.orderTime));
                row.put("actuallyAmount", o.actuallyAmount);
                row.put("status", o.status);
                row.put("statusName", HotelApi.STATUS_NAMES[o.status]);
                row.put("refundStatus", o.refundStatus);
                row.put("refundStatusName", HotelApi.REFUND_NAMES[o.refundStatus]);
                row.put("petList", o.pets);
                rows.add(row);
            }
            return rows;
        });

        routes.add("roomOrder/orderDetail", req -> {
            String id = req.required("id", "请选择订单");
            if (HotelApi.isHotelOrder(store, id)) {
                return HotelApi.orderDetail(req);
            }
            Order o = myOrder(req, id);
            JsonObject s = shop(store, String.valueOf(o.shopId));
            JsonObject r = room(store, String.valueOf(o.roomId));
            Map<String, Object> order = o.wire();
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("id", o.roomId);
            room.put("roomName", text(r, "roomName"));
            room.put("price", r.get("price").getAsDouble());
            room.put("originalPrice", r.get("originalPrice").getAsDouble());
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("id", o.shopId);
            shop.put("shopName", text(s, "shopName"));
            shop.put("userId", text(s, "userId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bojiRoomOrder", order);
            data.put("bojiShopRoom", room);
            data.put("userPetList", o.pets);
            data.put("shop", shop);
            o.putRefund(data);
            return data;
        });

        routes.add("roomOrder/refund", req -> {
            JsonObject body = req.jsonObject();
            String id = text(body, "orderId");
            if (HotelApi.isHotelOrder(store, id)) {
                return HotelApi.refund(req);
            }
            return myOrder(req, id).refund(body);
        });

        routes.add("roomOrder/revocationRefund", req -> {
            String id = req.required("orderId", "请选择订单");
            if (HotelApi.isHotelOrder(store, id)) {
                return HotelApi.revokeRefund(req);
            }
            return myOrder(req, id).revokeRefund();
        });

        routes.add("shop/showList", req -> {
            if ("5".equals(req.param("type"))) {
                return HotelApi.viewedHotels(req);
            }
            Store.User me = req.requireUser();
            String kw = req.param("keywords", "").trim();
            double lon = req.doubleParam("params[longitude]", 0);
            double lat = req.doubleParam("params[latitude]", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (RoomOrder.View v : RoomOrder.viewsOf(store, VIEWS, me)) {
                JsonObject s = shop(store, String.valueOf(v.shopId));
                if (!kw.isEmpty() && !(text(s, "shopName") + text(s, "city") + text(s, "area")).contains(kw)) {
                    continue;
                }
                Map<String, Object> row = listRow(store, s, lon, lat);
                row.put("createTime", HotelApi.format(TIME, v.time));
                rows.add(row);
            }
            return req.page(rows);
        });

        routes.add("shop/queryRecommendList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject s : shops(store)) {
                if (s.has("recommend") && s.get("recommend").getAsBoolean()) {
                    Map<String, Object> row = listRow(store, s, 0, 0);
                    row.put("shopType", 4);
                    row.put("coverUrl", text(s, "logoUrl"));
                    rows.add(row);
                }
            }
            rows.addAll(HotelApi.recommended(store, 0, 0));
            return req.page(rows);
        });

        routes.add("pay/createBankCharge", req -> {
            Store.User me = req.requireUser();
            int type = req.intParam("chargeType", 0);
            String tradeId = req.required("tradeId", "订单不存在");
            double due;
            if (type == 14) {
                Order o = myOrder(req, tradeId);
                if (o.status != 1) {
                    throw new Refusal(o.status == 0 ? "订单已超时取消" : "订单已支付");
                }
                due = o.actuallyAmount;
            } else if (type == 15) {
                due = HotelApi.payableAmount(req, tradeId);
            } else {
                throw new Refusal("不支持的订单类型");
            }
            if (!"wxpay".equals(req.param("pmodeId"))) {
                throw new Refusal("暂不支持该支付方式");
            }
            if (!"CNY".equals(req.param("moneyType", "CNY"))) {
                throw new Refusal("暂不支持该币种");
            }
            if (Math.abs(req.doubleParam("amount", -1) - due) > 0.001) {
                throw new Refusal("支付金额有误");
            }
            Charge c = new Charge();
            c.oid = "C" + HotelApi.format("yyyyMMddHHmmss", System.currentTimeMillis()) + store.nextId(CHARGES);
            c.userId = me.id;
            c.type = type;
            c.tradeId = tradeId;
            c.amount = due;
            c.pmodeId = "wxpay";
            charges(store).put(store.nextId(CHARGES + "Row"), c);
            return chargeData(c);
        });

        routes.add("pay/sendWxPay", req -> {
            Store.User me = req.requireUser();
            Charge c = charge(store, req.required("oid", "支付单不存在"));
            if (c == null || c.userId != me.id) {
                throw new Refusal(Refusal.NOT_FOUND, "支付单不存在");
            }
            if (c.paid) {
                throw new Refusal("订单已支付");
            }
            if (c.type == 14) {
                Order o = myOrder(req, c.tradeId);
                if (o.status != 1) {
                    throw new Refusal(o.status == 0 ? "订单已超时取消" : "订单已支付");
                }
            } else {
                HotelApi.payableAmount(req, c.tradeId);
            }
            if (c.prepayId == null) {
                // The prepay id is made up from a random token, whereas a real WeChat Pay prepay
                // id comes from WeChat Pay's order call. It is stored on the charge, so asking
                // again for the same charge returns the same id.
                c.prepayId = "wx" + store.randomToken();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            // In this stub the partner id is a fixed value and the sign is a random token. WeChat
            // Pay requires a signature computed over the other fields, so these parameters cannot
            // start a real WeChat payment. The nonce is drawn fresh on each call.
            data.put("partnerId", "1900000109");
            data.put("prepayId", c.prepayId);
            data.put("nonceStr", store.randomToken());
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", store.randomToken().toUpperCase(Locale.ROOT));
            return data;
        });

        routes.add("pay/getPleaseTakePaySecond", req -> {
            Order o = myOrder(req, req.required("id", "请选择订单"));
            if (o.status != 1) {
                return 0;
            }
            long left = o.orderTime + TimeUnit.MINUTES.toMillis(RoomOrder.PAY_MINUTES) - System.currentTimeMillis();
            return Math.max(0, left / 1000);
        });
    }

    /**
     * What WeChat's server reports when a charge is paid (it calls the real backend; here only a
     * test does): the charge and its order become paid (status 2, 待使用).
     */
    public static void wxPayNotified(Store store, String oid) {
        synchronized (store) {
            Charge c = charge(store, oid);
            if (c == null || c.paid) {
                return;
            }
            c.paid = true;
            if (c.type == 15) {
                HotelApi.markPaid(store, c.tradeId);
                return;
            }
            Order o = order(store, c.tradeId);
            if (o != null && o.status == 1) {
                o.status = 2;
                o.payTime = System.currentTimeMillis();
            }
        }
    }

    // ---- catalogue ----------------------------------------------------------------------------

    static List<JsonObject> shops(Store store) {
        JsonObject cat = store.catalog.object("stay");
        JsonObject base = cat.has("shopBase") ? cat.getAsJsonObject("shopBase") : new JsonObject();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.has("shops") ? cat.getAsJsonArray("shops") : new JsonArray()) {
            list.add(HotelApi.merge(base, e.getAsJsonObject()));
        }
        return list;
    }

    static JsonObject shop(Store store, String id) throws Refusal {
        for (JsonObject s : shops(store)) {
            if (s.get("id").getAsString().equals(id == null ? "" : id.trim())) {
                return s;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "店铺不存在");
    }

    static List<JsonObject> rooms(Store store) {
        JsonObject cat = store.catalog.object("stay");
        JsonObject base = cat.has("roomBase") ? cat.getAsJsonObject("roomBase") : new JsonObject();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.has("rooms") ? cat.getAsJsonArray("rooms") : new JsonArray()) {
            list.add(HotelApi.merge(base, e.getAsJsonObject()));
        }
        return list;
    }

    static List<JsonObject> roomsOf(Store store, long shopId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rooms(store)) {
            if (r.get("shopId").getAsLong() == shopId) {
                list.add(r);
            }
        }
        return list;
    }

    static JsonObject room(Store store, String id) throws Refusal {
        for (JsonObject r : rooms(store)) {
            if (r.get("id").getAsString().equals(id == null ? "" : id.trim())) {
                return r;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "房间不存在");
    }

    /**
     * Rooms of a type still free: its count less the unpaid and paid orders (not refunded) whose
     * stay overlaps the given days (all days when none are given).
     */
    static int freeRooms(Store store, JsonObject r, String startDate, String endDate) {
        int taken = 0;
        Map<Long, Order> orders = store.table(ORDERS);
        for (Order o : orders.values()) {
            o.update();
            boolean active = (o.status == 1 || o.status == 2) && o.refundStatus != 2;
            boolean overlaps = startDate == null || (o.startDate.compareTo(endDate) < 0 && startDate.compareTo(o.endDate) < 0);
            if (o.roomId == id(r) && active && overlaps) {
                taken++;
            }
        }
        return Math.max(0, r.get("roomNum").getAsInt() - taken);
    }

    private static Map<String, Object> listRow(Store store, JsonObject s, double lon, double lat) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id(s));
        for (String k : new String[]{"shopName", "logoUrl", "city", "area", "scopeOfServices"}) {
            row.put(k, text(s, k));
        }
        row.put("businessStatus", s.get("businessStatus").getAsInt());
        double min = 0;
        for (JsonObject r : roomsOf(store, id(s))) {
            double price = r.get("price").getAsDouble();
            if (r.get("status").getAsInt() != 2 && (min == 0 || price < min)) {
                min = price;
            }
        }
        row.put("minAmount", min);
        row.put("distance", HotelApi.distance(lon, lat, s));
        return row;
    }

    // ---- orders, views, charges ---------------------------------------------------------------

    static Order order(Store store, String id) {
        return RoomOrder.find(store, ORDERS, id);
    }

    private static Order myOrder(Req req, String id) throws Refusal {
        return RoomOrder.mine(req, ORDERS, id);
    }

    private static boolean matches(Store store, Order o, String kw) throws Refusal {
        if (kw.isEmpty()) {
            return true;
        }
        String hay = o.orderNum + o.contactsName + text(shop(store, String.valueOf(o.shopId)), "shopName")
                + text(room(store, String.valueOf(o.roomId)), "roomName");
        for (Map<String, Object> p : o.pets) {
            hay += p.get("petName");
        }
        return hay.contains(kw);
    }

    private static Map<Long, RoomOrder.View> views(Store store) {
        return store.table(VIEWS);
    }

    private static Map<Long, Charge> charges(Store store) {
        return store.table(CHARGES);
    }

    private static Charge charge(Store store, String oid) {
        for (Charge c : charges(store).values()) {
            if (c.oid.equals(oid)) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, Object> chargeData(Charge c) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oid", c.oid);
        data.put("amount", c.amount);
        data.put("pmodeId", c.pmodeId);
        data.put("type", c.type);
        return data;
    }

    // ---- small helpers ------------------------------------------------------------------------

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static String text(JsonObject o, String key) {
        return HotelApi.text(o, key);
    }
}
