// Stand-in for the app's backend server (not in the first commit): AA meetups (list, detail,
// publish, sign-ups and orders, comments and their likes, complaints, group chat).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * AA meetup paths (as common/Constants names them). The token names the user; myId/createBy as the
 * app sends them are only filters.
 * <ul>
 * <li>aaMeet/list (startIndex, pageTotal[, createBy][, title]): meetups, newest first; createBy
 * keeps one organiser's, title filters by keyword.</li>
 * <li>aaMeet/get (id, limitComment, limitorder): one meetup with its first sign-ups and comments.</li>
 * <li>aaMeet/add (JSON meetup; logged in): publishes a meetup with its group chat.</li>
 * <li>aaMeet/apply (JSON order: meetId, orderNum, orderAmount, orderContact, orderPhone, authcode):
 * signs up with the SMS code sent to orderPhone.</li>
 * <li>aaMeet/orderList (startIndex, pageTotal[, title]): my sign-ups, newest first.</li>
 * <li>aaMeet/getOrderDetailById (meetId[, orderId]): my order of a meetup with the meetup.</li>
 * <li>aaMeet/getOrderDetail (id): the meetup's live sign-ups; getOrderDetailByCreateBy (id): all
 * its sign-ups, for the organiser.</li>
 * <li>aaMeet/cancelOrder (id): the joiner (status 3) or the organiser (status 2) cancels a live
 * sign-up; aaMeet/deleteOrderById (orderId): the joiner removes an ended or cancelled one.</li>
 * <li>aaMeet/cancelMeet (id): the organiser cancels a meetup that has not started.</li>
 * <li>aaMeet/addMeetComment (JSON comment), aaMeet/getCommentList (id),
 * aaMeet/giveMeetCommentPraise / cancelGiveMeetCommentPraise (commentId).</li>
 * <li>aaMeet/addComplaint (JSON complaint), aaMeet/addTeam (meetId): joins the group chat.</li>
 * <li>aaMeet/isShowAaBtn: whether the publish entry shows (data.json "aa".publishOpen, logged in).</li>
 * </ul>
 * Meetup state: 2 cancelled, 6 ended, 1 going on, 7 sign-up closed, 3 full, 5 open. Order status:
 * 1 signed up, 2 cancelled by the organiser, 3 cancelled by the joiner, 4 meetup cancelled,
 * 5 going on, 6 ended.
 */
final class AaApi implements Api {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static final class Meet {
        long id;
        long createBy;
        String title;
        double cost;
        String startTime;
        String endTime;
        String closingDate;
        String costIntroduce;
        String collectionPlace;
        String destination;
        int numberLimit;
        String minimumNumberLimit;
        String coverPicture;
        String coverUrl;
        String routeIntroduce;
        String joinGroupChat;
        String createTeam;
        List<String> imgs = new ArrayList<>();
        boolean cancelled;
        String tid;
        String createTime;
        final Set<Long> teamMembers = new HashSet<>();
    }

    static final class Order {
        long id;
        long meetId;
        long userId;
        int orderNum;
        double orderAmount;
        String orderContact;
        String orderPhone;
        String orderNo;
        String orderTime;
        /** 1 signed up, 2 cancelled by the organiser, 3 cancelled by the joiner. */
        int status = 1;
        boolean deleted;
    }

    static final class Comment {
        long id;
        long meetId;
        long userId;
        String content;
        String createTime;
        List<String[]> imgs = new ArrayList<>();
        final Set<Long> likes = new HashSet<>();
    }

    private Store store;

    @Override
    public void register(Routes routes, Store store) {
        this.store = store;
        Map<Long, Meet> meets = store.table("aaMeet");
        Map<Long, Order> orders = store.table("aaOrder");
        Map<Long, Comment> comments = store.table("aaComment");
        Map<Long, JsonObject> complaints = store.table("aaComplaint");

        routes.add("aaMeet/isShowAaBtn", req -> {
            JsonObject aa = store.catalog.object("aa");
            boolean open = aa != null && aa.has("publishOpen") && aa.get("publishOpen").getAsBoolean();
            return open && req.user() != null;
        });

        routes.add("aaMeet/list", req -> {
            Store.User viewer = req.user();
            String keyword = req.param("title", "");
            long createBy = req.longParam("createBy", -1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Meet m : newestFirst(meets)) {
                if (createBy >= 0 && m.createBy != createBy) {
                    continue;
                }
                if (!keyword.isEmpty() && !m.title.contains(keyword)) {
                    continue;
                }
                rows.add(listRow(m, viewer));
            }
            return req.page(rows);
        });

        routes.add("aaMeet/get", req -> {
            Meet m = meet(req.param("id"));
            Store.User viewer = req.user();
            Map<String, Object> a = listRow(m, viewer);
            a.put("showStartDate", shortTime(m.startTime));
            a.put("showEndDate", shortTime(m.endTime));
            a.put("createBy", String.valueOf(m.createBy));
            Store.User owner = store.user(m.createBy);
            a.put("createByImg", owner == null ? null : owner.avatar);
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (String u : m.imgs) {
                Map<String, Object> i = new LinkedHashMap<>();
                i.put("imgUrl", u);
                imgs.add(i);
            }
            a.put("aameetImgList", imgs);
            List<Map<String, Object>> joined = new ArrayList<>();
            for (Order o : liveOrders(m)) {
                if (joined.size() >= req.intParam("limitorder", 3)) {
                    break;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("createTime", o.orderTime);
                r.put("info", info(o.userId));
                joined.add(r);
            }
            a.put("llAameetOrderList", joined);
            List<Comment> cs = commentsOf(comments, m.id);
            List<Map<String, Object>> first = new ArrayList<>();
            for (Comment c : cs) {
                if (first.size() >= req.intParam("limitComment", 1)) {
                    break;
                }
                first.add(commentRow(c, viewer));
            }
            a.put("llAameetCommentList", first);
            a.put("commTotal", cs.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("aameet", a);
            return data;
        });

        routes.add("aaMeet/add", req -> {
            Store.User me = req.requireUser();
            JsonObject b = req.jsonObject();
            Meet m = new Meet();
            m.title = text(b, "title");
            m.startTime = text(b, "startTime");
            m.endTime = text(b, "endTime");
            m.closingDate = text(b, "closingDate");
            m.collectionPlace = text(b, "collectionPlace");
            if (m.title.isEmpty()) {
                throw new Refusal("请填写主题");
            }
            if (m.collectionPlace.isEmpty()) {
                throw new Refusal("请填写结合地点");
            }
            long start = time(m.startTime, "请选择开始时间");
            long end = time(m.endTime, "请选择结束时间");
            long closing = time(m.closingDate, "请选择报名结束时间");
            if (start >= end) {
                throw new Refusal("游玩开始时间不能晚于游玩结束时间");
            }
            if (closing >= start) {
                throw new Refusal("报名截止时间不能晚于游玩开始时间");
            }
            m.numberLimit = b.has("numberLimit") ? b.get("numberLimit").getAsInt() : 0;
            if (m.numberLimit <= 0) {
                throw new Refusal("请填写限制人数");
            }
            m.id = store.nextId("aaMeet");
            m.createBy = me.id;
            m.cost = b.has("cost") ? b.get("cost").getAsDouble() : 0;
            m.costIntroduce = text(b, "costIntroduce");
            m.destination = text(b, "destination");
            m.minimumNumberLimit = text(b, "minimumNumberLimit");
            m.coverPicture = text(b, "coverPicture");
            m.coverUrl = text(b, "coverUrl");
            m.routeIntroduce = text(b, "routeIntroduce");
            m.joinGroupChat = text(b, "joinGroupChat");
            m.createTeam = text(b, "createTeam");
            if (b.has("aameetImgList") && b.get("aameetImgList").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("aameetImgList")) {
                    String u = text(e.getAsJsonObject(), "url");
                    m.imgs.add(u.isEmpty() ? text(e.getAsJsonObject(), "imgUrl") : u);
                }
            }
            m.tid = "aa" + m.id;
            m.teamMembers.add(me.id);
            m.createTime = now();
            meets.put(m.id, m);
            return Envelope.ok(m.id, "发布成功");
        });

        routes.add("aaMeet/apply", req -> {
            Store.User me = req.requireUser();
            JsonObject b = req.jsonObject();
            Meet m = meet(text(b, "meetId"));
            if (m.createBy == me.id) {
                throw new Refusal("不能报名自己发起的活动");
            }
            if (!"5".equals(state(m))) {
                throw new Refusal("该活动当前不可报名");
            }
            for (Order o : liveOrders(m)) {
                if (o.userId == me.id) {
                    throw new Refusal("您已报名该活动");
                }
            }
            int num = b.has("orderNum") ? b.get("orderNum").getAsInt() : 0;
            if (num < 1 || num > m.numberLimit - salesCount(m)) {
                throw new Refusal("报名人数超出剩余名额");
            }
            String contact = text(b, "orderContact");
            String phone = text(b, "orderPhone");
            if (contact.isEmpty()) {
                throw new Refusal("请填写联系人");
            }
            if (!phone.matches("1\\d{10}")) {
                throw new Refusal("请输入正确的手机号");
            }
            store.checkSmsCode(phone, text(b, "authcode"));
            Order o = new Order();
            o.id = store.nextId("aaOrder");
            o.meetId = m.id;
            o.userId = me.id;
            o.orderNum = num;
            o.orderAmount = m.cost * num;
            o.orderContact = contact;
            o.orderPhone = phone;
            o.orderTime = now();
            o.orderNo = "AA" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + o.id;
            orders.put(o.id, o);
            return Envelope.ok(o.id, "报名成功");
        });

        routes.add("aaMeet/orderList", req -> {
            Store.User me = req.requireUser();
            String keyword = req.param("title", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Order> mine = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.userId == me.id && !o.deleted) {
                    mine.add(0, o);
                }
            }
            for (Order o : mine) {
                Meet m = meets.get(o.meetId);
                if (m == null || (!keyword.isEmpty() && !m.title.contains(keyword))) {
                    continue;
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", o.id);
                r.put("orderStatus", status(o, m));
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", m.id);
                a.put("coverPicture", m.coverPicture);
                a.put("title", m.title);
                a.put("collectionPlace", m.collectionPlace);
                a.put("startTime", m.startTime);
                a.put("salesCount", salesCount(m));
                r.put("aameet", a);
                rows.add(r);
            }
            return req.page(rows);
        });

        routes.add("aaMeet/getOrderDetailById", req -> {
            Store.User me = req.requireUser();
            Meet m = meet(req.param("meetId"));
            Order mine = null;
            if (req.has("orderId")) {
                mine = orders.get(req.longParam("orderId", -1));
            } else {
                for (Order o : orders.values()) {
                    if (o.meetId == m.id && o.userId == me.id && !o.deleted) {
                        mine = o;
                    }
                }
            }
            if (mine == null || mine.userId != me.id || mine.meetId != m.id || mine.deleted) {
                throw new Refusal(Refusal.NOT_FOUND, "订单不存在");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", m.id);
            d.put("title", m.title);
            d.put("coverPicture", m.coverPicture);
            Store.User owner = store.user(m.createBy);
            d.put("createByImg", owner == null ? null : owner.avatar);
            d.put("createBy", String.valueOf(m.createBy));
            d.put("cost", m.cost);
            d.put("startTime", m.startTime);
            d.put("endTime", m.endTime);
            d.put("collectionPlace", m.collectionPlace);
            d.put("destination", m.destination);
            d.put("costIntroduce", m.costIntroduce);
            d.put("joinGroupChat", m.joinGroupChat);
            d.put("isCreate", isCreate(m, me));
            Map<String, Object> chat = new LinkedHashMap<>();
            chat.put("tid", m.tid);
            d.put("groupChatUser", chat);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", mine.id);
            o.put("orderStatus", status(mine, m));
            o.put("orderNum", mine.orderNum);
            o.put("orderNo", mine.orderNo);
            o.put("orderTime", mine.orderTime);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("avatar", me.avatar);
            info.put("nickName", mine.orderContact);
            info.put("phone", mine.orderPhone);
            o.put("info", info);
            List<Object> list = new ArrayList<>();
            list.add(o);
            d.put("llOrders", list);
            return d;
        });

        routes.add("aaMeet/getOrderDetail", req -> {
            Meet m = meet(req.param("id"));
            return orderRows(m, liveOrders(m));
        });

        routes.add("aaMeet/getOrderDetailByCreateBy", req -> {
            Store.User me = req.requireUser();
            Meet m = meet(req.param("id"));
            if (m.createBy != me.id) {
                throw new Refusal("只有发起人可以查看报名信息");
            }
            List<Order> all = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.meetId == m.id) {
                    all.add(0, o);
                }
            }
            return orderRows(m, all);
        });

        routes.add("aaMeet/cancelOrder", req -> {
            Store.User me = req.requireUser();
            Order o = orders.get(req.longParam("id", -1));
            if (o == null) {
                throw new Refusal(Refusal.NOT_FOUND, "订单不存在");
            }
            Meet m = meets.get(o.meetId);
            if (o.userId != me.id && m.createBy != me.id) {
                throw new Refusal("无权取消该报名");
            }
            if (status(o, m) != 1) {
                throw new Refusal("当前状态不可取消报名");
            }
            o.status = o.userId == me.id ? 3 : 2;
            m.teamMembers.remove(o.userId);
            return Envelope.ok(null, "取消成功");
        });

        routes.add("aaMeet/deleteOrderById", req -> {
            Store.User me = req.requireUser();
            Order o = orders.get(req.longParam("orderId", -1));
            if (o == null || o.userId != me.id || o.deleted) {
                throw new Refusal(Refusal.NOT_FOUND, "订单不存在");
            }
            int s = status(o, meets.get(o.meetId));
            if (s == 1 || s == 5) {
                throw new Refusal("活动未结束，不能删除订单");
            }
            o.deleted = true;
            return Envelope.ok(null, "删除成功");
        });

        routes.add("aaMeet/cancelMeet", req -> {
            Store.User me = req.requireUser();
            Meet m = meet(req.param("id"));
            if (m.createBy != me.id) {
                throw new Refusal("只有发起人可以取消活动");
            }
            String s = state(m);
            if ("2".equals(s) || "1".equals(s) || "6".equals(s)) {
                throw new Refusal("活动已开始或已取消，不能取消");
            }
            m.cancelled = true;
            return Envelope.ok(null, "活动已取消");
        });

        routes.add("aaMeet/addMeetComment", req -> {
            Store.User me = req.requireUser();
            JsonObject b = req.jsonObject();
            Meet m = meet(text(b, "meetId"));
            String content = text(b, "content");
            if (content.isEmpty()) {
                throw new Refusal("请输入评论内容");
            }
            Comment c = new Comment();
            c.id = store.nextId("aaComment");
            c.meetId = m.id;
            c.userId = me.id;
            c.content = content;
            c.createTime = now();
            if (b.has("llAameetCommentImgList") && b.get("llAameetCommentImgList").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("llAameetCommentImgList")) {
                    JsonObject i = e.getAsJsonObject();
                    c.imgs.add(new String[]{text(i, "imgUrl"), text(i, "type")});
                }
            }
            comments.put(c.id, c);
            return Envelope.ok(c.id, "评论成功");
        });

        routes.add("aaMeet/getCommentList", req -> {
            Meet m = meet(req.param("id"));
            Store.User viewer = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Comment c : commentsOf(comments, m.id)) {
                rows.add(commentRow(c, viewer));
            }
            return rows;
        });

        routes.add("aaMeet/giveMeetCommentPraise", req -> {
            Store.User me = req.requireUser();
            Comment c = comment(comments, req.param("commentId"));
            if (!c.likes.add(me.id)) {
                throw new Refusal("您已点过赞了");
            }
            return Envelope.ok(c.likes.size(), "点赞成功");
        });

        routes.add("aaMeet/cancelGiveMeetCommentPraise", req -> {
            Store.User me = req.requireUser();
            Comment c = comment(comments, req.param("commentId"));
            if (!c.likes.remove(me.id)) {
                throw new Refusal("您还没有点赞");
            }
            return Envelope.ok(c.likes.size(), "已取消点赞");
        });

        routes.add("aaMeet/addComplaint", req -> {
            Store.User me = req.requireUser();
            JsonObject b = req.jsonObject();
            meet(text(b, "id"));
            if (text(b, "content").isEmpty()) {
                throw new Refusal("请填写举报内容");
            }
            long id = store.nextId("aaComplaint");
            b.addProperty("userId", me.id);
            b.addProperty("createTime", now());
            complaints.put(id, b);
            return Envelope.ok(id, "举报成功");
        });

        routes.add("aaMeet/addTeam", req -> {
            Store.User me = req.requireUser();
            Meet m = meet(req.param("meetId"));
            if ("1".equals(m.joinGroupChat) && isCreate(m, me).isEmpty()) {
                throw new Refusal("该活动报名后才可以加入哦~");
            }
            m.teamMembers.add(me.id);
            return Envelope.ok(m.tid, "已加入群聊");
        });
    }

    // ---- rows ----------------------------------------------------------------------------------

    private Map<String, Object> listRow(Meet m, Store.User viewer) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", m.id);
        r.put("title", m.title);
        r.put("cost", m.cost);
        r.put("startTime", m.startTime);
        r.put("endTime", m.endTime);
        r.put("closingDate", m.closingDate);
        r.put("costIntroduce", m.costIntroduce);
        r.put("collectionPlace", m.collectionPlace);
        r.put("destination", m.destination);
        r.put("numberLimit", m.numberLimit);
        r.put("minimumNumberLimit", m.minimumNumberLimit);
        r.put("salesCount", salesCount(m));
        int cancelled = 0;
        for (Order o : ordersOf(m)) {
            if (o.status != 1) {
                cancelled++;
            }
        }
        r.put("cancelSignUpNum", cancelled);
        r.put("coverPicture", m.coverPicture);
        r.put("coverUrl", m.coverUrl);
        r.put("routeIntroduce", m.routeIntroduce);
        r.put("joinGroupChat", m.joinGroupChat);
        String state = state(m);
        r.put("state", state);
        r.put("statusName", STATE_NAMES.get(state));
        r.put("isCreate", isCreate(m, viewer));
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("tid", m.tid);
        r.put("chatUser", chat);
        List<Map<String, Object>> joined = new ArrayList<>();
        for (Order o : liveOrders(m)) {
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("id", o.id);
            j.put("createTime", o.orderTime);
            j.put("info", info(o.userId));
            joined.add(j);
        }
        r.put("llAameetOrderList", joined);
        return r;
    }

    private static final Map<String, String> STATE_NAMES = new LinkedHashMap<>();

    static {
        STATE_NAMES.put("1", "活动进行中");
        STATE_NAMES.put("2", "活动已取消");
        STATE_NAMES.put("3", "已售罄");
        STATE_NAMES.put("5", "报名中");
        STATE_NAMES.put("6", "活动已结束");
        STATE_NAMES.put("7", "报名时间已结束");
    }

    private Map<String, Object> orderRows(Meet m, List<Order> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : list) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", o.id);
            r.put("createTime", o.orderTime);
            r.put("orderContact", o.orderContact);
            r.put("orderPhone", o.orderPhone);
            r.put("orderNum", o.orderNum);
            r.put("orderStatus", status(o, m));
            r.put("info", info(o.userId));
            rows.add(r);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("llAameetOrderList", rows);
        return d;
    }

    private Map<String, Object> commentRow(Comment c, Store.User viewer) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", c.id);
        r.put("userId", String.valueOf(c.userId));
        r.put("content", c.content);
        r.put("createTime", c.createTime);
        r.put("giveCount", c.likes.size());
        r.put("isGive", viewer != null && c.likes.contains(viewer.id) ? "yes" : "no");
        r.put("info", info(c.userId));
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (String[] i : c.imgs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imgUrl", i[0]);
            m.put("type", i[1]);
            imgs.add(m);
        }
        r.put("llAameetCommentImgList", imgs);
        return r;
    }

    private Map<String, Object> info(long userId) {
        Store.User u = store.user(userId);
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", userId);
        i.put("avatar", u == null ? null : u.avatar);
        i.put("nickName", u == null ? "已注销用户" : u.nickName);
        return i;
    }

    // ---- rules ---------------------------------------------------------------------------------

    private List<Order> ordersOf(Meet m) {
        Map<Long, Order> orders = store.table("aaOrder");
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.meetId == m.id) {
                list.add(o);
            }
        }
        return list;
    }

    /** Sign-ups that still hold places, newest first. */
    private List<Order> liveOrders(Meet m) {
        List<Order> list = new ArrayList<>();
        for (Order o : ordersOf(m)) {
            if (o.status == 1) {
                list.add(0, o);
            }
        }
        return list;
    }

    private int salesCount(Meet m) {
        int n = 0;
        for (Order o : liveOrders(m)) {
            n += o.orderNum;
        }
        return n;
    }

    String state(Meet m) {
        long now = System.currentTimeMillis();
        if (m.cancelled) {
            return "2";
        }
        if (now >= parse(m.endTime)) {
            return "6";
        }
        if (now >= parse(m.startTime)) {
            return "1";
        }
        if (now >= parse(m.closingDate)) {
            return "7";
        }
        if (salesCount(m) >= m.numberLimit) {
            return "3";
        }
        return "5";
    }

    private int status(Order o, Meet m) {
        if (o.status != 1) {
            return o.status;
        }
        String s = state(m);
        if ("2".equals(s)) {
            return 4;
        }
        if ("6".equals(s)) {
            return 6;
        }
        if ("1".equals(s)) {
            return 5;
        }
        return 1;
    }

    /** "1" the viewer published it, "2" the viewer signed up, "" otherwise. */
    private String isCreate(Meet m, Store.User viewer) {
        if (viewer == null) {
            return "";
        }
        if (m.createBy == viewer.id) {
            return "1";
        }
        for (Order o : liveOrders(m)) {
            if (o.userId == viewer.id) {
                return "2";
            }
        }
        return "";
    }

    // ---- helpers -------------------------------------------------------------------------------

    private Meet meet(String id) throws Refusal {
        Map<Long, Meet> meets = store.table("aaMeet");
        Meet m = Store.row(meets, id);
        if (m == null) {
            throw new Refusal(Refusal.NOT_FOUND, "活动不存在");
        }
        return m;
    }

    private static Comment comment(Map<Long, Comment> comments, String id) throws Refusal {
        Comment c = Store.row(comments, id);
        if (c == null) {
            throw new Refusal(Refusal.NOT_FOUND, "评论不存在");
        }
        return c;
    }

    private static List<Meet> newestFirst(Map<Long, Meet> meets) {
        List<Meet> list = new ArrayList<>();
        for (Meet m : meets.values()) {
            list.add(0, m);
        }
        return list;
    }

    private static List<Comment> commentsOf(Map<Long, Comment> comments, long meetId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.meetId == meetId) {
                list.add(0, c);
            }
        }
        return list;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static long time(String s, String refusal) throws Refusal {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(s).getTime();
        } catch (ParseException e) {
            throw new Refusal(refusal);
        }
    }

    private static long parse(String s) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(s).getTime();
        } catch (ParseException | RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }

    /** "yyyy-MM-dd HH:mm" of a stored time. */
    private static String shortTime(String s) {
        return s != null && s.length() >= 16 ? s.substring(0, 16) : s;
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }
}
