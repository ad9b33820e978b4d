// Stand-in for the app's backend server (not in the first commit): follows and fans, profile
// counters, user search, privacy, reminders and notices, likes/comments on one's posts, pop-ups,
// banners, tags and the app version.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Paths of the home area (catalogue data under "home" in data.json):
 * <ul>
 * <li>follow/add, follow/delete (byUserId): one follows / stops following a user.
 * follow/deleteFans (userId): removes a fan. follow/list (type "1" fans of byUserId, "2" the users
 * userId follows; one's own without ids; keywords on the other's nickname; startIndex, pageTotal):
 * rows {id, userId, userNick, userAvatar, byUserId, byUserNick, byUserAvatar, isEachFollow}.</li>
 * <li>Profiles (user/get) get follow (the viewer follows), followCount, fansCount, likeCount (posts
 * the user praised) and byLikeCount (praises on the user's posts).</li>
 * <li>user/list (keywords, startIndex, pageTotal): users by nickname or user number.</li>
 * <li>user/getPrivacy, user/updatePrivacy (addFriendReply, isPush,
 * interactivePrivacy.closePraise/closeComment/closeFollow): a closed kind is left out of the
 * reminder counts.</li>
 * <li>inform/getRemind: MsgRemind {informCount unread notices, praiseCount, commentCount,
 * followCount new since last read, interactionCount their sum, and the flags}.
 * inform/interactionRead (type "0" all, "1" praises, "2" follows, "3" comments).
 * inform/list (startIndex, pageTotal): the notices, newest first {title, description,
 * createTime}; inform/readAll.</li>
 * <li>dynamic/queryLikeMe, dynamic/queryCommentMe (startIndex, pageTotal): praises and comments
 * others gave one's diaries {id (the post), userId, userNickName, userAvatar, url, description
 * [, comment]}.</li>
 * <li>alertActivity/query (position): the first pop-up of the position the user has not opened
 * yet {id, alertImg, linkUrl}, or no data (data.json ships none: a pop-up covers the main screen at
 * every start until opened). alertActivity/addUserShow (type, tradeId, userId): the user opened it.</li>
 * <li>banner/list (type: 1 home, 3 pet friendship), common/queryTags (type: report reasons 1, 5,
 * 17-20; 38 hot cities): catalogue rows.</li>
 * <li>getAppVersion: {latestVersion, forceVersion, lastVersionTitle, description, packageUrl}; the
 * package is served by this server.</li>
 * </ul>
 */
final class HomeApi implements Api {

    static final String FOLLOWS = "follow";
    /** Per-user extra keys. */
    static final String PRIVACY = "home.privacy";
    static final String READ_FOLLOW = "home.readFollow";
    static final String READ_COMMENT = "home.readComment";
    static final String READ_PRAISE = "home.readPraise";
    static final String READ_INFORMS = "home.readInforms";
    static final String ALERTS_OPENED = "home.alertsOpened";

    /** One follow: userId follows byUserId. */
    static final class Follow {
        long id;
        long userId;
        long byUserId;
        long createTime;
    }

    /** Privacy settings of a user (PrivacyBean.Data). */
    static final class Privacy {
        boolean addFriendReply = true;
        boolean isPush = true;
        boolean closePraise;
        boolean closeComment;
        boolean closeFollow;
    }

    @Override
    public void register(Routes routes, Store store) {
        Map<Long, Follow> follows = store.table(FOLLOWS);

        store.addUserRemovedListener(user -> follows.values().removeIf(f -> f.userId == user.id || f.byUserId == user.id));

        store.addProfileDecorator((user, viewer, profile) -> {
            profile.put("follow", viewer != null && follows(store, viewer.id, user.id));
            int following = 0;
            int fans = 0;
            for (Follow f : follows.values()) {
                if (f.userId == user.id && store.user(f.byUserId) != null) {
                    following++;
                }
                if (f.byUserId == user.id && store.user(f.userId) != null) {
                    fans++;
                }
            }
            profile.put("followCount", following);
            profile.put("fansCount", fans);
            int likes = 0;
            int byLikes = 0;
            for (DairyApi.Post p : store.<DairyApi.Post>table(DairyApi.POSTS).values()) {
                if (p.praisedBy.contains(user.id)) {
                    likes++;
                }
                if (p.userId == user.id) {
                    byLikes += p.praisedBy.size();
                }
            }
            profile.put("likeCount", likes);
            profile.put("byLikeCount", byLikes);
        });

        // ---- follows ----------------------------------------------------------------------

        routes.add("follow/add", req -> {
            Store.User me = req.requireUser();
            Store.User other = store.user(req.required("byUserId", "请选择要关注的用户"));
            if (other == null) {
                throw new Refusal(Refusal.NOT_FOUND, "用户不存在");
            }
            if (other.id == me.id) {
                throw new Refusal("不能关注自己");
            }
            if (follows(store, me.id, other.id)) {
                throw new Refusal("已经关注过TA了");
            }
            Follow f = new Follow();
            f.id = store.nextId(FOLLOWS);
            f.userId = me.id;
            f.byUserId = other.id;
            f.createTime = System.currentTimeMillis();
            follows.put(f.id, f);
            return Envelope.ok(null, "关注成功");
        });

        routes.add("follow/delete", req -> {
            Store.User me = req.requireUser();
            long other = req.longParam("byUserId", 0);
            if (!follows.values().removeIf(f -> f.userId == me.id && f.byUserId == other)) {
                throw new Refusal("还没有关注TA");
            }
            return Envelope.ok(null, "已取消关注");
        });

        routes.add("follow/deleteFans", req -> {
            Store.User me = req.requireUser();
            long fan = req.longParam("userId", 0);
            if (!follows.values().removeIf(f -> f.userId == fan && f.byUserId == me.id)) {
                throw new Refusal("TA不是你的粉丝");
            }
            return Envelope.ok(null, "已移除粉丝");
        });

        routes.add("follow/list", req -> {
            Store.User viewer = req.user();
            boolean fansList = "1".equals(req.param("type", "1"));
            String id = fansList ? req.param("byUserId", req.param("userId", "")) : req.param("userId", req.param("byUserId", ""));
            long of;
            if (id.isEmpty()) {
                if (viewer == null) {
                    throw new Refusal(Refusal.NOT_LOGGED_IN, "登录已失效，请重新登录");
                }
                of = viewer.id;
            } else {
                of = Long.parseLong(id.trim().matches("\\d+") ? id.trim() : "0");
            }
            String keywords = req.param("keywords", "").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Follow f : follows.values()) {
                if ((fansList ? f.byUserId : f.userId) != of) {
                    continue;
                }
                Store.User u = store.user(f.userId);
                Store.User by = store.user(f.byUserId);
                if (u == null || by == null) {
                    continue;
                }
                String otherName = fansList ? u.nickName : by.nickName;
                if (!keywords.isEmpty() && (otherName == null || !otherName.toLowerCase(Locale.ROOT).contains(keywords))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", f.id);
                row.put("userId", u.id);
                row.put("userNick", u.nickName);
                row.put("userAvatar", u.avatar);
                row.put("byUserId", by.id);
                row.put("byUserNick", by.nickName);
                row.put("byUserAvatar", by.avatar);
                row.put("isEachFollow", follows(store, by.id, u.id));
                row.put("createTime", DairyApi.time(f.createTime));
                rows.add(0, row);
            }
            return req.page(rows);
        });

        // ---- users and privacy ------------------------------------------------------------

        routes.add("user/list", req -> {
            String keywords = req.param("keywords", "").trim().toLowerCase(Locale.ROOT);
            if (keywords.isEmpty()) {
                throw new Refusal("请输入搜索内容");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.User u : store.users()) {
                String name = u.nickName == null ? "" : u.nickName.toLowerCase(Locale.ROOT);
                if (name.contains(keywords) || String.valueOf(u.tourchatNum).equals(keywords)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", u.id);
                    row.put("nickName", u.nickName);
                    row.put("avatar", u.avatar);
                    row.put("signature", u.signature);
                    rows.add(row);
                }
            }
            return req.page(rows);
        });

        routes.add("user/getPrivacy", req -> privacyData(req.requireUser()));

        routes.add("user/updatePrivacy", req -> {
            Store.User me = req.requireUser();
            Privacy p = privacy(me);
            p.addFriendReply = req.boolParam("addFriendReply", p.addFriendReply);
            p.isPush = req.boolParam("isPush", p.isPush);
            p.closePraise = req.boolParam("interactivePrivacy.closePraise", p.closePraise);
            p.closeComment = req.boolParam("interactivePrivacy.closeComment", p.closeComment);
            p.closeFollow = req.boolParam("interactivePrivacy.closeFollow", p.closeFollow);
            return Envelope.ok(privacyData(me), "设置成功");
        });

        // ---- reminders and notices --------------------------------------------------------

        routes.add("inform/getRemind", req -> {
            Store.User me = req.requireUser();
            Privacy p = privacy(me);
            int praise = p.closePraise ? 0 : Math.max(0, praisesOnPosts(store, me) - mark(me, READ_PRAISE));
            int comment = p.closeComment ? 0 : commentsOnPostsSince(store, me, markLong(me, READ_COMMENT)).size();
            int follow = 0;
            if (!p.closeFollow) {
                long since = markLong(me, READ_FOLLOW);
                for (Follow f : follows.values()) {
                    if (f.byUserId == me.id && f.createTime > since && store.user(f.userId) != null) {
                        follow++;
                    }
                }
            }
            int informs = 0;
            Set<String> read = readInforms(me);
            for (JsonElement e : store.catalog.object("home").getAsJsonArray("informs")) {
                if (!read.contains(str(e.getAsJsonObject(), "id"))) {
                    informs++;
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("inform", informs > 0);
            d.put("informCount", informs);
            d.put("notice", false);
            d.put("noticeCount", 0);
            d.put("orderMsg", false);
            d.put("orderMsgCount", 0);
            d.put("interaction", praise + comment + follow > 0);
            d.put("interactionCount", praise + comment + follow);
            d.put("praiseCount", praise);
            d.put("followCount", follow);
            d.put("commentCount", comment);
            return d;
        });

        routes.add("inform/interactionRead", req -> {
            Store.User me = req.requireUser();
            String type = req.required("type", "参数错误");
            long now = System.currentTimeMillis();
            if (!type.matches("[0-3]")) {
                throw new Refusal("参数错误");
            }
            if ("0".equals(type) || "1".equals(type)) {
                me.extra.put(READ_PRAISE, (long) praisesOnPosts(store, me));
            }
            if ("0".equals(type) || "2".equals(type)) {
                me.extra.put(READ_FOLLOW, now);
            }
            if ("0".equals(type) || "3".equals(type)) {
                me.extra.put(READ_COMMENT, now);
            }
            return Envelope.ok(null, "已读");
        });

        routes.add("inform/list", req -> {
            req.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : store.catalog.object("home").getAsJsonArray("informs")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(o, "id"));
                row.put("title", str(o, "title"));
                row.put("description", str(o, "description"));
                row.put("createTime", str(o, "createTime"));
                rows.add(0, row);
            }
            rows.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
            return req.page(rows);
        });

        routes.add("inform/readAll", req -> {
            Store.User me = req.requireUser();
            Set<String> read = readInforms(me);
            for (JsonElement e : store.catalog.object("home").getAsJsonArray("informs")) {
                read.add(str(e.getAsJsonObject(), "id"));
            }
            return Envelope.ok(null, "已全部已读");
        });

        // ---- praises and comments on one's posts ------------------------------------------

        routes.add("dynamic/queryLikeMe", req -> {
            Store.User me = req.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (DairyApi.Post p : store.<DairyApi.Post>table(DairyApi.POSTS).values()) {
                if (p.userId != me.id) {
                    continue;
                }
                for (long by : p.praisedBy) {
                    Store.User u = store.user(by);
                    if (u != null && u.id != me.id) {
                        rows.add(0, activity(p, u));
                    }
                }
            }
            return req.page(rows);
        });

        routes.add("dynamic/queryCommentMe", req -> {
            Store.User me = req.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<Long, DairyApi.Post> posts = store.table(DairyApi.POSTS);
            for (DairyApi.Comment c : commentsOnPostsSince(store, me, 0)) {
                Map<String, Object> row = activity(posts.get(c.dynamicId), store.user(c.userId));
                row.put("comment", c.comment);
                row.put("createTime", DairyApi.time(c.createTime));
                rows.add(0, row);
            }
            return req.page(rows);
        });

        // ---- pop-ups, banners, tags, version ----------------------------------------------

        routes.add("alertActivity/query", req -> {
            Store.User me = req.user();
            String position = req.param("position", "1");
            Set<String> opened = me == null ? new HashSet<>() : opened(me);
            for (JsonElement e : store.catalog.object("home").getAsJsonArray("alerts")) {
                JsonObject o = e.getAsJsonObject();
                if (position.equals(str(o, "position")) && !opened.contains(str(o, "id"))) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("id", str(o, "id"));
                    d.put("alertImg", picture(req, str(o, "alertImg")));
                    d.put("linkUrl", str(o, "linkUrl"));
                    return d;
                }
            }
            return null;
        });

        routes.add("alertActivity/addUserShow", req -> {
            Store.User u = req.user();
            if (u == null) {
                u = store.user(req.param("userId"));
            }
            if (u == null) {
                throw new Refusal(Refusal.NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            opened(u).add(req.required("tradeId", "参数错误"));
            return Envelope.ok(null);
        });

        routes.add("banner/list", req -> {
            String type = req.param("type", "1");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : store.catalog.object("home").getAsJsonArray("banners")) {
                JsonObject o = e.getAsJsonObject();
                if (!type.equals(str(o, "type"))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "jumpType", "jumpTypeName", "jumpId", "shareType", "contentUrl"}) {
                    row.put(k, str(o, k));
                }
                row.put("coverUrl", picture(req, str(o, "coverUrl")));
                rows.add(row);
            }
            return rows;
        });

        routes.add("common/queryTags", req -> {
            String type = req.required("type", "参数错误");
            JsonObject tags = store.catalog.object("home").getAsJsonObject("tags");
            JsonArray names = tags.has(type) ? tags.getAsJsonArray(type) : new JsonArray();
            // Tags with more than a name (fieldName, type...): rows kept as they are under another area's key, "tags".
            for (Map.Entry<String, JsonElement> area : store.catalog.root().entrySet()) {
                JsonElement own = area.getValue().isJsonObject() ? area.getValue().getAsJsonObject().get("tags") : null;
                if (!tags.has(type) && own != null && own.isJsonObject() && own.getAsJsonObject().has(type)) {
                    return own.getAsJsonObject().get(type);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            int i = 0;
            for (JsonElement e : names) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", type + "-" + (++i));
                row.put("tagName", e.getAsString());
                rows.add(row);
            }
            return rows;
        });

        JsonObject version = store.catalog.object("home").getAsJsonObject("appVersion");
        byte[] apk = ("app package " + str(version, "latestVersion")).getBytes(StandardCharsets.UTF_8);
        Store.StoredFile apkFile = store.putFile("boji.apk", "application/vnd.android.package-archive", apk, "apk", null);
        routes.add("getAppVersion", req -> {
            // The current catalogue values (a test may raise the version).
            JsonObject v = store.catalog.root().getAsJsonObject("home").getAsJsonObject("appVersion");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("latestVersion", str(v, "latestVersion"));
            d.put("forceVersion", str(v, "forceVersion"));
            d.put("lastVersionTitle", str(v, "lastVersionTitle"));
            d.put("description", str(v, "description"));
            d.put("packageUrl", req.url(apkFile.path));
            return d;
        });
    }

    /** Whether follower follows followee. */
    static boolean follows(Store store, long follower, long followee) {
        for (Follow f : store.<Follow>table(FOLLOWS).values()) {
            if (f.userId == follower && f.byUserId == followee) {
                return true;
            }
        }
        return false;
    }

    private static Privacy privacy(Store.User u) {
        Object p = u.extra.get(PRIVACY);
        if (!(p instanceof Privacy)) {
            p = new Privacy();
            u.extra.put(PRIVACY, p);
        }
        return (Privacy) p;
    }

    private static Map<String, Object> privacyData(Store.User u) {
        Privacy p = privacy(u);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.id);
        d.put("phoneQuery", true);
        d.put("tourchatNumQuery", true);
        d.put("addFriendReply", p.addFriendReply);
        d.put("addFriendReplySys", false);
        d.put("addFriendReplyContent", "");
        d.put("isPush", p.isPush);
        Map<String, Object> interactive = new LinkedHashMap<>();
        interactive.put("closePraise", p.closePraise);
        interactive.put("closeComment", p.closeComment);
        interactive.put("closeFollow", p.closeFollow);
        d.put("interactivePrivacy", interactive);
        return d;
    }

    /** A read mark of a user (a time or a count), 0 when never read. */
    private static long markLong(Store.User u, String key) {
        Object v = u.extra.get(key);
        return v instanceof Long ? (Long) v : 0L;
    }

    private static int mark(Store.User u, String key) {
        return (int) Math.min(Integer.MAX_VALUE, markLong(u, key));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> readInforms(Store.User u) {
        Object v = u.extra.get(READ_INFORMS);
        if (!(v instanceof Set)) {
            v = new HashSet<String>();
            u.extra.put(READ_INFORMS, v);
        }
        return (Set<String>) v;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> opened(Store.User u) {
        Object v = u.extra.get(ALERTS_OPENED);
        if (!(v instanceof Set)) {
            v = new HashSet<String>();
            u.extra.put(ALERTS_OPENED, v);
        }
        return (Set<String>) v;
    }

    /** Praises others gave the user's diaries. */
    private static int praisesOnPosts(Store store, Store.User me) {
        int n = 0;
        for (DairyApi.Post p : store.<DairyApi.Post>table(DairyApi.POSTS).values()) {
            if (p.userId == me.id) {
                for (long by : p.praisedBy) {
                    if (by != me.id && store.user(by) != null) {
                        n++;
                    }
                }
            }
        }
        return n;
    }

    /** Comments others wrote on the user's diaries after a time, oldest first. */
    private static List<DairyApi.Comment> commentsOnPostsSince(Store store, Store.User me, long since) {
        Map<Long, DairyApi.Post> posts = store.table(DairyApi.POSTS);
        List<DairyApi.Comment> found = new ArrayList<>();
        for (DairyApi.Comment c : store.<DairyApi.Comment>table(DairyApi.COMMENTS).values()) {
            DairyApi.Post p = posts.get(c.dynamicId);
            if (c.type == null && p != null && p.userId == me.id && c.userId != me.id
                    && c.createTime > since && store.user(c.userId) != null) {
                found.add(c);
            }
        }
        return found;
    }

    /** A row of the likes / comments on one's posts. */
    private static Map<String, Object> activity(DairyApi.Post p, Store.User by) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(p.id));
        row.put("userId", String.valueOf(by.id));
        row.put("userNickName", by.nickName);
        row.put("userAvatar", by.avatar);
        String url = "";
        for (JsonObject f : p.files) {
            if (f.has("url") && !f.get("url").isJsonNull()) {
                url = f.get("url").getAsString();
                break;
            }
        }
        row.put("url", url);
        row.put("description", p.description);
        return row;
    }

    /** A catalogue picture: a full URL as it is, a path of this server made full. */
    private static String picture(Req req, String url) {
        return url.contains("://") ? url : req.url(url);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
