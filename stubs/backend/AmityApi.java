// Stand-in for the app's backend server (not in the first commit): pet friendship topics, their
// places and the places' comments with replies and likes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pet friendship paths (as common/Constants names them). Topics ("subjects"), their types and
 * their places ("subject descs") are catalogue data (data.json "amity"); comments are kept here.
 * <ul>
 * <li>amitySubject/queryTypeList: the type tags (the first one, id 0, stands for all).</li>
 * <li>amitySubject/querySubjectList (startIndex, pageTotal): hot topics, most talked about first,
 * each with its five hottest places.</li>
 * <li>amitySubject/queryRecommendSubjectList (startIndex, pageTotal[, subjectTypeId]): recommended
 * topics of a type, each with its first three places.</li>
 * <li>amitySubject/selectSubjectList (startIndex, pageTotal, keywords): topics whose name or one of
 * whose places' names holds the keyword, with the matching place first.</li>
 * <li>amitySubject/getSubjectDesc (id): a topic's header with its comment count.</li>
 * <li>amitySubject/querySubjectDescList (startIndex, pageTotal, subjectId[, params[orderByType]]
 * [, keywords]): a topic's places; orderByType 1 hottest first, 2 recommended (pushed) first,
 * otherwise newest first.</li>
 * <li>amitySubject/getSubjectDescInfo (id): one place.</li>
 * <li>amitySubject/querySubjectDescCommentList (startIndex, pageTotal, subjectDescId,
 * params[orderByType]): top comments with their replies; 1 newest first, 2 only the viewer's own.</li>
 * <li>amitySubject/addSubjectDescComment (subjectDescId, subjectId, commentDesc, byCommentId,
 * byCommentUserId, commentImgUrl; logged in): a comment, or a reply under byCommentId; data = id.</li>
 * <li>amitySubject/addCommentPraise (commentId; logged in): likes, or takes the like back.</li>
 * </ul>
 */
final class AmityApi implements Api {

    static final class Comment {
        long id;
        long placeId;
        long userId;
        /** 0 for a top comment, else the top comment it is under. */
        long parentId;
        long byCommentUserId;
        String desc;
        String imgUrl;
        String createTime;
        final Set<Long> likes = new HashSet<>();
    }

    private Store store;

    @Override
    public void register(Routes routes, Store store) {
        this.store = store;
        Map<Long, Comment> comments = store.table("amityComment");

        routes.add("amitySubject/queryTypeList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : amity().getAsJsonArray("types")) {
                JsonObject t = e.getAsJsonObject();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", t.get("id").getAsLong());
                r.put("typeName", str(t, "typeName"));
                r.put("coverUrl", str(t, "coverUrl"));
                rows.add(r);
            }
            return rows;
        });

        routes.add("amitySubject/querySubjectList", req -> {
            List<JsonObject> subjects = subjects();
            subjects.sort(Comparator.comparingInt((JsonObject s) -> -subjectComments(s)));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject s : subjects) {
                List<JsonObject> places = places(id(s));
                places.sort(Comparator.comparingInt((JsonObject p) -> -commentCount(id(p))));
                rows.add(subjectRow(s, places, 5));
            }
            return req.page(rows);
        });

        routes.add("amitySubject/queryRecommendSubjectList", req -> {
            long type = req.longParam("subjectTypeId", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject s : subjects()) {
                if (type != 0 && s.get("subjectTypeId").getAsLong() != type) {
                    continue;
                }
                rows.add(subjectRow(s, places(id(s)), 3));
            }
            return req.page(rows);
        });

        routes.add("amitySubject/selectSubjectList", req -> {
            String kw = req.param("keywords", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject s : subjects()) {
                List<JsonObject> places = places(id(s));
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject p : places) {
                    if (str(p, "subjectInfoName").contains(kw)) {
                        hits.add(p);
                    }
                }
                if (!str(s, "subjectName").contains(kw) && hits.isEmpty()) {
                    continue;
                }
                for (JsonObject p : places) {
                    if (!hits.contains(p)) {
                        hits.add(p);
                    }
                }
                rows.add(subjectRow(s, hits, 3));
            }
            return req.page(rows);
        });

        routes.add("amitySubject/getSubjectDesc", req -> {
            JsonObject s = subject(req.param("id"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", id(s));
            r.put("columnBackgroundUrl", str(s, "columnBackgroundUrl"));
            r.put("subjectUrl", str(s, "subjectUrl"));
            r.put("subjectName", str(s, "subjectName"));
            r.put("hotSubjectName", str(s, "hotSubjectName"));
            r.put("commentCount", subjectComments(s));
            return r;
        });

        routes.add("amitySubject/querySubjectDescList", req -> {
            JsonObject s = subject(req.param("subjectId"));
            String order = req.param("params[orderByType]", "");
            String kw = req.param("keywords", "");
            List<JsonObject> places = new ArrayList<>();
            for (JsonObject p : places(id(s))) {
                if (kw.isEmpty() || str(p, "subjectInfoName").contains(kw) || str(p, "synopsis").contains(kw)) {
                    places.add(p);
                }
            }
            if ("1".equals(order)) {
                places.sort(Comparator.comparingInt((JsonObject p) -> -commentCount(id(p))));
            } else if ("2".equals(order)) {
                places.sort(Comparator.comparingInt((JsonObject p) -> bool(p, "pushHot") ? 0 : 1));
            } else {
                places.sort(Comparator.comparing((JsonObject p) -> str(p, "createTime")).reversed());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject p : places) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", id(p));
                r.put("coverUrl", str(p, "coverUrl"));
                r.put("subjectInfoName", str(p, "subjectInfoName"));
                r.put("synopsis", str(p, "synopsis"));
                r.put("hotComment", hotComment(id(p)));
                r.put("commentCount", commentCount(id(p)));
                rows.add(r);
            }
            return req.page(rows);
        });

        routes.add("amitySubject/getSubjectDescInfo", req -> {
            JsonObject p = place(req.param("id"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", id(p));
            r.put("subjectId", p.get("subjectId").getAsLong());
            r.put("subjectInfoName", str(p, "subjectInfoName"));
            r.put("createTime", str(p, "createTime"));
            r.put("commentCount", commentCount(id(p)));
            r.put("detailedAddress", str(p, "detailedAddress"));
            r.put("latitude", p.get("latitude").getAsDouble());
            r.put("longitude", p.get("longitude").getAsDouble());
            List<String> imgs = new ArrayList<>();
            if (p.has("imgUrlList")) {
                for (JsonElement e : p.getAsJsonArray("imgUrlList")) {
                    imgs.add(e.getAsString());
                }
            }
            r.put("imgUrlList", imgs);
            r.put("remark", str(p, "remark"));
            r.put("advertisingCoverUrl", str(p, "advertisingCoverUrl"));
            return r;
        });

        routes.add("amitySubject/querySubjectDescCommentList", req -> {
            JsonObject p = place(req.param("subjectDescId"));
            Store.User viewer = req.user();
            boolean onlyMine = "2".equals(req.param("params[orderByType]"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Comment c : topComments(id(p))) {
                if (onlyMine && (viewer == null || c.userId != viewer.id)) {
                    continue;
                }
                Map<String, Object> r = commentRow(c, viewer);
                r.put("subjectId", p.get("subjectId").getAsLong());
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Comment reply : comments.values()) {
                    if (reply.parentId == c.id) {
                        Map<String, Object> rr = commentRow(reply, viewer);
                        Store.User by = store.user(reply.byCommentUserId);
                        rr.put("byCommentUserId", reply.byCommentUserId);
                        rr.put("byUserNickName", by == null ? "" : by.nickName);
                        replies.add(rr);
                    }
                }
                r.put("commentList", replies);
                rows.add(r);
            }
            return req.page(rows);
        });

        routes.add("amitySubject/addSubjectDescComment", req -> {
            Store.User me = req.requireUser();
            JsonObject p = place(req.param("subjectDescId"));
            String desc = req.param("commentDesc", "").trim();
            String img = req.param("commentImgUrl", "");
            if (desc.isEmpty() && img.isEmpty()) {
                throw new Refusal("请输入评论内容");
            }
            Comment c = new Comment();
            if (req.has("byCommentId")) {
                Comment parent = comments.get(req.longParam("byCommentId", -1));
                if (parent == null || parent.placeId != id(p)) {
                    throw new Refusal(Refusal.NOT_FOUND, "评论不存在");
                }
                c.parentId = parent.parentId == 0 ? parent.id : parent.parentId;
                c.byCommentUserId = req.longParam("byCommentUserId", parent.userId);
            }
            c.id = store.nextId("amityComment");
            c.placeId = id(p);
            c.userId = me.id;
            c.desc = desc;
            c.imgUrl = img;
            c.createTime = AaApi.now();
            comments.put(c.id, c);
            return Envelope.ok(c.id, "评论成功");
        });

        routes.add("amitySubject/addCommentPraise", req -> {
            Store.User me = req.requireUser();
            Comment c = comments.get(req.longParam("commentId", -1));
            if (c == null) {
                throw new Refusal(Refusal.NOT_FOUND, "评论不存在");
            }
            if (c.likes.remove(me.id)) {
                return Envelope.ok("0", "已取消点赞");
            }
            c.likes.add(me.id);
            return Envelope.ok("1", "点赞成功");
        });
    }

    // ---- catalogue -----------------------------------------------------------------------------

    private JsonObject amity() {
        return store.catalog.object("amity");
    }

    private List<JsonObject> subjects() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : amity().getAsJsonArray("subjects")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private List<JsonObject> places(long subjectId) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = amity().getAsJsonArray("places");
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("subjectId").getAsLong() == subjectId) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonObject subject(String id) throws Refusal {
        for (JsonObject s : subjects()) {
            if (String.valueOf(id(s)).equals(id == null ? "" : id.trim())) {
                return s;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "话题不存在");
    }

    private JsonObject place(String id) throws Refusal {
        for (JsonElement e : amity().getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (String.valueOf(id(p)).equals(id == null ? "" : id.trim())) {
                return p;
            }
        }
        throw new Refusal(Refusal.NOT_FOUND, "内容不存在");
    }

    private Map<String, Object> subjectRow(JsonObject s, List<JsonObject> places, int max) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id(s));
        r.put("subjectName", str(s, "subjectName"));
        r.put("columnBackgroundUrl", str(s, "columnBackgroundUrl"));
        r.put("commentCount", subjectComments(s));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject p : places) {
            if (list.size() >= max) {
                break;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", id(p));
            d.put("subjectInfoName", str(p, "subjectInfoName"));
            d.put("pushHot", bool(p, "pushHot"));
            d.put("coverUrl", str(p, "coverUrl"));
            d.put("commentCount", commentCount(id(p)));
            d.put("synopsis", str(p, "synopsis"));
            list.add(d);
        }
        r.put("subjectDescList", list);
        return r;
    }

    // ---- comments ------------------------------------------------------------------------------

    private List<Comment> topComments(long placeId) {
        Map<Long, Comment> comments = store.table("amityComment");
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.placeId == placeId && c.parentId == 0) {
                list.add(0, c);
            }
        }
        return list;
    }

    /** Comments and replies of a place. */
    private int commentCount(long placeId) {
        Map<Long, Comment> comments = store.table("amityComment");
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.placeId == placeId) {
                n++;
            }
        }
        return n;
    }

    private int subjectComments(JsonObject s) {
        int n = 0;
        for (JsonObject p : places(id(s))) {
            n += commentCount(id(p));
        }
        return n;
    }

    /** The most liked top comment's text of a place, or "" when it has none. */
    private String hotComment(long placeId) {
        Comment best = null;
        for (Comment c : topComments(placeId)) {
            if (!c.desc.isEmpty() && (best == null || c.likes.size() > best.likes.size())) {
                best = c;
            }
        }
        return best == null ? "" : best.desc;
    }

    private Map<String, Object> commentRow(Comment c, Store.User viewer) {
        Store.User u = store.user(c.userId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", c.id);
        r.put("userId", c.userId);
        r.put("userAvatar", u == null ? null : u.avatar);
        r.put("userNickName", u == null ? "已注销用户" : u.nickName);
        r.put("commentDesc", c.desc);
        r.put("commentImgUrl", c.imgUrl);
        r.put("city", u == null ? null : u.area);
        r.put("createTime", c.createTime);
        r.put("praiseCount", c.likes.size());
        r.put("shareCount", 0);
        r.put("praise", viewer != null && c.likes.contains(viewer.id));
        return r;
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
