// Stand-in for the app's backend server (not in the first commit): diaries (posts of the dynamic
// table), their comments and praises, and share content.
package backend;

import static backend.Catalog.intOf;
import static backend.Catalog.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Posts of the dynamic table: diaries with pictures (type 1) or one video (type 2), and lost-pet
 * posts (type 3, whose own list paths belong to the help area and read this table). Paths:
 * <ul>
 * <li>dynamic/list (isMy, userId, keywords, startId, type, params[follow], startIndex, pageTotal):
 * newest first; without type the diaries (1 and 2); isMy "true" one's own posts, userId that user's,
 * params[follow] "true" the posts of the users one follows; keywords in the text or the author's
 * name; startId older than that post.</li>
 * <li>dynamic/get (id), dynamic/add and dynamic/edit (JSON body: description, address, type,
 * status, petType, dynamicImgList[url, orderValue, width, height, duration, size, fileType]; edit
 * with id, by the author), dynamic/delete (id, by the author, with its comments).</li>
 * <li>dynamic/addComment (dynamicId, comment[, type][, replyId, replyUser]): a comment, or a reply
 * to the top comment replyId answering the user replyUser; data {commentId}. Comments are kept by
 * dynamicId: adoption posts (type "2") use it too, so their ids come from the same sequence
 * ({@link #nextPostId}).</li>
 * <li>dynamic/commentList (dynamicId, myId, startIndex, pageTotal): top comments newest first,
 * each with replyCommentList (newest first).</li>
 * <li>dynamic/addPraise, dynamic/removePraise (dynamicId); dynamic/addCommentPraise,
 * dynamic/removeCommentPraise (commentId).</li>
 * <li>common/share (type, tradeId, byUserId): the share content of a post, page or the app (texts
 * under "dairy".share in data.json by type) and one more share counted.</li>
 * </ul>
 * A post as sent (DairyListBean.Data / DairyDetailBean.Data): {id, userId, userNickName, userAvatar,
 * type, description, address, petType, createTime, createTimeStr, isPraised, praiseCount,
 * commentCount, shareCount, isFollow, followDynamic, followCount, urlList, dynamicImgList}.
 */
final class DairyApi implements Api {

    static final String POSTS = "dynamic";
    static final String COMMENTS = "dynamic_comment";
    static final String SHARES = "share_count";
    /** Most pictures of a post. */
    static final int MAX_FILES = 9;
    static final int MAX_TEXT = 2000;

    /** One post. */
    static final class Post {
        long id;
        long userId;
        int type;
        String status;
        String description;
        String address;
        String petType;
        long createTime;
        final List<JsonObject> files = new ArrayList<>();
        final Set<Long> praisedBy = new LinkedHashSet<>();
        /** Who collected it (lost-pet posts: followDynamic / followCount). */
        final Set<Long> collectedBy = new LinkedHashSet<>();
        int shareCount;
    }

    /** One comment or reply. */
    static final class Comment {
        long id;
        long dynamicId;
        long userId;
        String comment;
        String type;
        /** The top comment a reply belongs to; 0 for a top comment. */
        long replyId;
        /** The user a reply answers. */
        long replyUser;
        long createTime;
        final Set<Long> praisedBy = new LinkedHashSet<>();
    }

    /** Id of a new post of any kind whose comments go through dynamic/addComment. */
    static long nextPostId(Store store) {
        return store.nextId(POSTS);
    }

    @Override
    public void register(Routes routes, Store store) {
        Map<Long, Post> posts = store.table(POSTS);
        Map<Long, Comment> comments = store.table(COMMENTS);

        store.addUserRemovedListener(user -> {
            posts.values().removeIf(p -> p.userId == user.id);
            comments.values().removeIf(c -> c.userId == user.id);
            for (Post p : posts.values()) {
                p.praisedBy.remove(user.id);
                p.collectedBy.remove(user.id);
            }
            for (Comment c : comments.values()) {
                c.praisedBy.remove(user.id);
            }
        });

        routes.add("dynamic/list", req -> {
            Store.User viewer = req.user();
            String type = req.param("type", "");
            boolean own = req.boolParam("isMy", false);
            boolean followed = req.boolParam("params[follow]", false);
            if ((own || followed) && viewer == null) {
                throw new Refusal(Refusal.NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            String userId = req.param("userId", "");
            String keywords = req.param("keywords", "").trim().toLowerCase(Locale.ROOT);
            long startId = req.longParam("startId", 0);
            List<Post> found = new ArrayList<>();
            for (Post p : posts.values()) {
                Store.User author = store.user(p.userId);
                if (author == null) {
                    continue;
                }
                if (type.isEmpty() ? p.type != 1 && p.type != 2 : !type.equals(String.valueOf(p.type))) {
                    continue;
                }
                if (own && p.userId != viewer.id || !userId.isEmpty() && !userId.equals(String.valueOf(p.userId))) {
                    continue;
                }
                if (followed && !follows(store, viewer.id, p.userId)) {
                    continue;
                }
                if (startId > 0 && p.id >= startId) {
                    continue;
                }
                if (!keywords.isEmpty() && !(lower(p.description).contains(keywords) || lower(author.nickName).contains(keywords))) {
                    continue;
                }
                found.add(0, p);
            }
            List<Object> page = new ArrayList<>();
            for (Post p : req.page(found)) {
                page.add(render(store, p, viewer));
            }
            return page;
        });

        routes.add("dynamic/get", req -> render(store, post(posts, req.param("id")), req.user()));

        routes.add("dynamic/add", req -> {
            Store.User me = req.requireUser();
            JsonObject body = req.jsonObject();
            Post p = new Post();
            p.userId = me.id;
            p.type = intOf(body, "type", 1);
            if (p.type < 1 || p.type > 3) {
                throw new Refusal("不支持的类型");
            }
            fill(p, body, true);
            p.status = str(body, "status", "1");
            p.createTime = System.currentTimeMillis();
            p.id = nextPostId(store);
            posts.put(p.id, p);
            return Envelope.ok(String.valueOf(p.id), "发布成功");
        });

        routes.add("dynamic/edit", req -> {
            Store.User me = req.requireUser();
            JsonObject body = req.jsonObject();
            Post p = post(posts, str(body, "id", null));
            if (p.userId != me.id) {
                throw new Refusal("只能编辑自己发布的内容");
            }
            fill(p, body, false);
            return Envelope.ok(String.valueOf(p.id), "编辑成功");
        });

        routes.add("dynamic/delete", req -> {
            Store.User me = req.requireUser();
            Post p = post(posts, req.param("id"));
            if (p.userId != me.id) {
                throw new Refusal("只能删除自己发布的内容");
            }
            posts.remove(p.id);
            comments.values().removeIf(c -> c.dynamicId == p.id);
            return Envelope.ok(null, "删除成功");
        });

        routes.add("dynamic/addComment", req -> {
            Store.User me = req.requireUser();
            String text = req.required("comment", "请输入评论内容");
            if (text.length() > 500) {
                throw new Refusal("评论最多500字");
            }
            long dynamicId = req.longParam("dynamicId", 0);
            String type = req.param("type", null);
            // Diaries and lost-pet posts live here; other kinds (type) are the owning area's.
            if (type == null && !posts.containsKey(dynamicId)) {
                throw new Refusal(Refusal.NOT_FOUND, "内容不存在或已删除");
            }
            Comment c = new Comment();
            c.dynamicId = dynamicId;
            c.userId = me.id;
            c.comment = text;
            c.type = type;
            if (req.has("replyId")) {
                Comment top = comments.get(req.longParam("replyId", 0));
                if (top == null || top.dynamicId != dynamicId) {
                    throw new Refusal(Refusal.NOT_FOUND, "评论不存在或已删除");
                }
                c.replyId = top.replyId != 0 ? top.replyId : top.id;
                c.replyUser = req.longParam("replyUser", top.userId);
            }
            c.createTime = System.currentTimeMillis();
            c.id = store.nextId(COMMENTS);
            comments.put(c.id, c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("commentId", c.id);
            return Envelope.ok(data, "评论成功");
        });

        routes.add("dynamic/commentList", req -> {
            long dynamicId = req.longParam("dynamicId", 0);
            Store.User viewer = req.user();
            if (viewer == null) {
                viewer = store.user(req.param("myId"));
            }
            List<Comment> tops = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (c.dynamicId == dynamicId && c.replyId == 0 && store.user(c.userId) != null) {
                    tops.add(0, c);
                }
            }
            List<Object> page = new ArrayList<>();
            for (Comment top : req.page(tops)) {
                Map<String, Object> d = comment(store, top, viewer);
                List<Object> replies = new ArrayList<>();
                for (Comment r : comments.values()) {
                    if (r.replyId == top.id && store.user(r.userId) != null) {
                        Map<String, Object> rd = comment(store, r, viewer);
                        rd.put("praised", rd.remove("isPraised"));
                        Store.User answered = store.user(r.replyUser);
                        rd.put("replyUser", r.replyUser);
                        rd.put("replyUserNickName", answered == null ? "" : answered.nickName);
                        replies.add(0, rd);
                    }
                }
                d.put("replyCommentList", replies);
                page.add(d);
            }
            return page;
        });

        routes.add("dynamic/addPraise", req -> {
            Store.User me = req.requireUser();
            if (!post(posts, req.param("dynamicId")).praisedBy.add(me.id)) {
                throw new Refusal("已经点过赞了");
            }
            return Envelope.ok(null, "点赞成功");
        });

        routes.add("dynamic/removePraise", req -> {
            Store.User me = req.requireUser();
            if (!post(posts, req.param("dynamicId")).praisedBy.remove(me.id)) {
                throw new Refusal("还没有点赞");
            }
            return Envelope.ok(null, "已取消点赞");
        });

        routes.add("dynamic/addCommentPraise", req -> {
            Store.User me = req.requireUser();
            if (!comment(comments, req.param("commentId")).praisedBy.add(me.id)) {
                throw new Refusal("已经点过赞了");
            }
            return Envelope.ok(null, "点赞成功");
        });

        routes.add("dynamic/removeCommentPraise", req -> {
            Store.User me = req.requireUser();
            if (!comment(comments, req.param("commentId")).praisedBy.remove(me.id)) {
                throw new Refusal("还没有点赞");
            }
            return Envelope.ok(null, "已取消点赞");
        });

        routes.add("common/share", req -> {
            String type = req.param("type", "1");
            String tradeId = req.param("tradeId", "");
            JsonObject catalog = store.catalog.object("dairy");
            JsonObject texts = catalog.getAsJsonObject("share");
            JsonObject t = texts.has(type) ? texts.getAsJsonObject(type) : texts.getAsJsonObject("default");
            Map<String, Object> share = new LinkedHashMap<>();
            String title = str(t, "title", "");
            String titleExt = str(t, "titleExt", title);
            String description = str(t, "description", "");
            String imgUrl = str(t, "imgUrl", str(texts.getAsJsonObject("default"), "imgUrl", ""));
            Post p = "4".equals(type) || "35".equals(type) ? post(posts, tradeId) : null;
            if (p != null) {
                Store.User author = store.user(p.userId);
                String name = author == null ? "" : author.nickName;
                title = title.replace("{name}", name);
                titleExt = titleExt.replace("{name}", name);
                description = p.description;
                if (!p.files.isEmpty()) {
                    imgUrl = str(p.files.get(0), "url", imgUrl);
                }
                p.shareCount++;
            }
            Map<Long, Integer> counts = store.table(SHARES);
            long key = (type + "/" + tradeId).hashCode();
            counts.put(key, counts.containsKey(key) ? counts.get(key) + 1 : 1);
            Store.User me = req.user();
            String url = str(catalog, "sharePage", "") + "?type=" + type + "&id=" + tradeId
                    + (me != null && me.inviteCode != null ? "&inviteCode=" + me.inviteCode : "");
            share.put("type", "1");
            share.put("title", title);
            share.put("titleExt", titleExt);
            share.put("description", description);
            share.put("imgUrl", imgUrl);
            share.put("shareUrl", url);
            share.put("inviteCode", me == null ? null : me.inviteCode);
            return share;
        });
    }

    /** A post as the app reads it, seen by viewer (null when not logged in). */
    static Map<String, Object> render(Store store, Post p, Store.User viewer) {
        Store.User author = store.user(p.userId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", p.id);
        d.put("userId", p.userId);
        d.put("userNickName", author == null ? "" : author.nickName);
        d.put("userAvatar", author == null ? null : author.avatar);
        d.put("type", p.type);
        d.put("status", p.status);
        d.put("description", p.description);
        d.put("address", p.address);
        d.put("petType", p.petType);
        String time = time(p.createTime);
        d.put("createTime", time);
        d.put("createTimeStr", time);
        d.put("isPraised", viewer != null && p.praisedBy.contains(viewer.id));
        d.put("praiseCount", p.praisedBy.size());
        d.put("commentCount", commentCount(store, p.id));
        d.put("shareCount", p.shareCount);
        d.put("isFollow", viewer != null && follows(store, viewer.id, p.userId));
        d.put("followDynamic", viewer != null && p.collectedBy.contains(viewer.id));
        d.put("followCount", p.collectedBy.size());
        List<String> urls = new ArrayList<>();
        JsonArray files = new JsonArray();
        for (JsonObject f : p.files) {
            urls.add(str(f, "url", ""));
            files.add(f.deepCopy());
        }
        d.put("urlList", urls);
        d.put("dynamicImgList", files);
        return d;
    }

    /** Whether follower follows followee (the home area's follows). */
    private static boolean follows(Store store, long follower, long followee) {
        return HomeApi.follows(store, follower, followee);
    }

    /** Comments and replies of a post. */
    static int commentCount(Store store, long dynamicId) {
        int n = 0;
        for (Comment c : store.<Comment>table(COMMENTS).values()) {
            if (c.dynamicId == dynamicId && store.user(c.userId) != null) {
                n++;
            }
        }
        return n;
    }

    private static Map<String, Object> comment(Store store, Comment c, Store.User viewer) {
        Store.User u = store.user(c.userId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", c.id);
        d.put("userId", c.userId);
        d.put("userNickName", u.nickName);
        d.put("userAvatar", u.avatar);
        d.put("comment", c.comment);
        d.put("createTime", time(c.createTime));
        d.put("isPraised", viewer != null && c.praisedBy.contains(viewer.id));
        d.put("praiseCount", c.praisedBy.size());
        return d;
    }

    /** Sets the fields a publish or edit sends; checks them as the app's screens do. */
    private static void fill(Post p, JsonObject body, boolean creating) throws Refusal {
        if (creating || body.has("description")) {
            String text = str(body, "description", "").trim();
            if (text.isEmpty()) {
                throw new Refusal("请添加内容");
            }
            if (text.length() > MAX_TEXT) {
                throw new Refusal("内容最多" + MAX_TEXT + "字");
            }
            p.description = text;
        }
        if (body.has("address")) {
            p.address = str(body, "address", null);
        }
        if (body.has("petType")) {
            p.petType = str(body, "petType", null);
        }
        if (creating || body.has("dynamicImgList")) {
            List<JsonObject> files = new ArrayList<>();
            JsonElement list = body.get("dynamicImgList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    if (!e.isJsonObject() || str(e.getAsJsonObject(), "url", "").isEmpty()) {
                        throw new Refusal("文件上传未完成");
                    }
                    JsonObject f = e.getAsJsonObject().deepCopy();
                    f.addProperty("fileType", intOf(f, "fileType", 1));
                    files.add(f);
                }
            }
            files.sort((a, b) -> Integer.compare(intOf(a, "orderValue", 0), intOf(b, "orderValue", 0)));
            int videos = 0;
            for (JsonObject f : files) {
                videos += intOf(f, "fileType", 1) == 2 ? 1 : 0;
            }
            if (p.type != 3 && files.isEmpty()) {
                throw new Refusal("请添加照片或视频");
            }
            if (videos > 0 && files.size() > 1 || files.size() > MAX_FILES) {
                throw new Refusal("最多" + MAX_FILES + "张图片或1个视频");
            }
            p.files.clear();
            p.files.addAll(files);
        }
    }

    private static Post post(Map<Long, Post> posts, String id) throws Refusal {
        Post p = Store.row(posts, id);
        if (p == null) {
            throw new Refusal(Refusal.NOT_FOUND, "内容不存在或已删除");
        }
        return p;
    }

    private static Comment comment(Map<Long, Comment> comments, String id) throws Refusal {
        Comment c = Store.row(comments, id);
        if (c == null) {
            throw new Refusal(Refusal.NOT_FOUND, "评论不存在或已删除");
        }
        return c;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
