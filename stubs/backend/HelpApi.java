// Stand-in for the app's backend server (not in the first commit): lost-pet notices (寻宠) and the
// mutual help log (walk-dog and feed-pet requests).
package backend;

import static backend.Catalog.intOf;
import static backend.Catalog.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Help paths (the literal paths of HttpManager):
 * <ul>
 * <li>Lost-pet notices are posts of type 3 of the diaries' table ({@link DairyApi}; published with
 * dynamic/add, commented with dynamic/addComment). dynamic/lookForFavourList (isMy, userId,
 * keywords, startId, params[follow] "true" = the ones one collected, startIndex, pageTotal): newest
 * first. dynamic/getLookForFavour (id): one notice. dynamic/followDynamic (followDynamic "true" to
 * collect / "false" to uncollect, id = the notice). dynamic/delLookForFavour (id, remark = the
 * reason; by the author).</li>
 * <li>mutualHelpLog/save and mutualHelpLog/edit (JSON body bojiMutualHelpLog: [id,] type 1 walk /
 * 2 feed, description, address, visitStartTime, visitEndTime, serviceTime (minutes of a walk),
 * serviceCount (feeds), bojiMutualHelpPetList [{petId}] of one's own pets, 1 to 4; logged in);
 * mutualHelpLog/list (type, isMy, startIndex, pageTotal): newest first; mutualHelpLog/get (id);
 * mutualHelpLog/delete (id, userRemark = the reason; by the author).</li>
 * </ul>
 * A request on the wire (WalkDogListBean.Data): {id, userId, userNickName, userAvatar, type,
 * description, address, visitStartTime, visitEndTime, serviceTime, serviceCount, createTime,
 * createTimeStr, bojiMutualHelpPetList [{id, petName, headPortrait, type}]}.
 */
final class HelpApi implements Api {

    static final String LOGS = "mutual_help_log";
    static final int MAX_PETS = 4;
    static final int MAX_NOTE = 200;

    /** One walk-dog or feed-pet request. */
    static final class HelpLog {
        long id;
        long userId;
        int type;
        String description;
        String address;
        String visitStartTime;
        String visitEndTime;
        String serviceTime;
        String serviceCount;
        final List<Long> petIds = new ArrayList<>();
        long createTime;
    }

    @Override
    public void register(Routes routes, Store store) {
        Map<Long, DairyApi.Post> posts = store.table(DairyApi.POSTS);
        Map<Long, HelpLog> logs = store.table(LOGS);
        store.addUserRemovedListener(u -> logs.values().removeIf(l -> l.userId == u.id));

        routes.add("dynamic/lookForFavourList", req -> {
            Store.User viewer = req.user();
            boolean own = req.boolParam("isMy", false);
            boolean collected = req.boolParam("params[follow]", false);
            if ((own || collected) && viewer == null) {
                throw new Refusal(Refusal.NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            String userId = req.param("userId", "");
            String keywords = req.param("keywords", "").trim().toLowerCase(Locale.ROOT);
            long startId = req.longParam("startId", 0);
            List<DairyApi.Post> found = new ArrayList<>();
            for (DairyApi.Post p : posts.values()) {
                Store.User author = store.user(p.userId);
                if (author == null || p.type != 3
                        || own && p.userId != viewer.id
                        || !userId.isEmpty() && !userId.equals(String.valueOf(p.userId))
                        || collected && !p.collectedBy.contains(viewer.id)
                        || startId > 0 && p.id >= startId) {
                    continue;
                }
                if (!keywords.isEmpty() && !(lower(p.description).contains(keywords) || lower(author.nickName).contains(keywords))) {
                    continue;
                }
                found.add(0, p);
            }
            List<Object> page = new ArrayList<>();
            for (DairyApi.Post p : req.page(found)) {
                page.add(DairyApi.render(store, p, viewer));
            }
            return page;
        });

        routes.add("dynamic/getLookForFavour", req -> DairyApi.render(store, notice(posts, req.param("id")), req.user()));

        routes.add("dynamic/followDynamic", req -> {
            Store.User me = req.requireUser();
            DairyApi.Post p = notice(posts, req.param("id"));
            if (req.boolParam("followDynamic", true)) {
                if (!p.collectedBy.add(me.id)) {
                    throw new Refusal("已经收藏过了");
                }
                return Envelope.ok(null, "收藏成功");
            }
            if (!p.collectedBy.remove(me.id)) {
                throw new Refusal("还没有收藏");
            }
            return Envelope.ok(null, "已取消收藏");
        });

        routes.add("dynamic/delLookForFavour", req -> {
            Store.User me = req.requireUser();
            DairyApi.Post p = notice(posts, req.param("id"));
            if (p.userId != me.id) {
                throw new Refusal("只能删除自己发布的寻宠信息");
            }
            req.required("remark", "请选择删除原因");
            posts.remove(p.id);
            store.<DairyApi.Comment>table(DairyApi.COMMENTS).values().removeIf(c -> c.dynamicId == p.id);
            return Envelope.ok(null, "删除成功");
        });

        routes.add("mutualHelpLog/save", req -> {
            Store.User me = req.requireUser();
            HelpLog l = new HelpLog();
            l.userId = me.id;
            fill(store, l, req.jsonObject());
            l.createTime = System.currentTimeMillis();
            l.id = store.nextId(LOGS);
            logs.put(l.id, l);
            return Envelope.ok(String.valueOf(l.id), "发布成功");
        });

        routes.add("mutualHelpLog/edit", req -> {
            JsonObject body = req.jsonObject();
            HelpLog l = own(req, logs, str(body, "id", null));
            HelpLog changed = new HelpLog();
            changed.userId = l.userId;
            fill(store, changed, body);
            if (changed.type != l.type) {
                throw new Refusal("不能修改需求类型");
            }
            l.description = changed.description;
            l.address = changed.address;
            l.visitStartTime = changed.visitStartTime;
            l.visitEndTime = changed.visitEndTime;
            l.serviceTime = changed.serviceTime;
            l.serviceCount = changed.serviceCount;
            l.petIds.clear();
            l.petIds.addAll(changed.petIds);
            return Envelope.ok(String.valueOf(l.id), "编辑成功");
        });

        routes.add("mutualHelpLog/list", req -> {
            Store.User viewer = req.user();
            boolean own = req.boolParam("isMy", false);
            if (own && viewer == null) {
                throw new Refusal(Refusal.NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            String type = req.param("type", "");
            List<HelpLog> found = new ArrayList<>();
            for (HelpLog l : logs.values()) {
                if (store.user(l.userId) == null
                        || !type.isEmpty() && !type.equals(String.valueOf(l.type))
                        || own && l.userId != viewer.id) {
                    continue;
                }
                found.add(0, l);
            }
            List<Object> page = new ArrayList<>();
            for (HelpLog l : req.page(found)) {
                page.add(render(store, l));
            }
            return page;
        });

        routes.add("mutualHelpLog/get", req -> render(store, log(logs, req.param("id"))));

        routes.add("mutualHelpLog/delete", req -> {
            HelpLog l = own(req, logs, req.param("id"));
            req.required("userRemark", "请选择删除原因");
            logs.remove(l.id);
            return Envelope.ok(null, "删除成功");
        });
    }

    /** Checks and sets what the walk-dog / feed-pet publish screens send. */
    private static void fill(Store store, HelpLog l, JsonObject body) throws Refusal {
        l.type = intOf(body, "type", 0);
        if (l.type != 1 && l.type != 2) {
            throw new Refusal("不支持的需求类型");
        }
        Map<Long, PetApi.Pet> pets = store.table(PetApi.TABLE);
        JsonElement list = body.get("bojiMutualHelpPetList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                long petId = e.isJsonObject() ? intOf(e.getAsJsonObject(), "petId", 0) : 0;
                PetApi.Pet pet = pets.get(petId);
                if (pet == null || pet.userId != l.userId) {
                    throw new Refusal("只能选择自己的宠物");
                }
                if (!l.petIds.contains(petId)) {
                    l.petIds.add(petId);
                }
            }
        }
        if (l.petIds.isEmpty()) {
            throw new Refusal("请至少选择一只宠物");
        }
        if (l.petIds.size() > MAX_PETS) {
            throw new Refusal("最多只能选择四只宠物哦~");
        }
        l.address = str(body, "address", "").trim();
        if (l.address.isEmpty()) {
            throw new Refusal("请选择您的所在位置");
        }
        l.description = str(body, "description", "").trim();
        if (l.description.isEmpty()) {
            throw new Refusal("请填写备注信息");
        }
        if (l.description.length() > MAX_NOTE) {
            throw new Refusal("备注最多" + MAX_NOTE + "字");
        }
        l.visitStartTime = str(body, "visitStartTime", "").trim();
        if (l.visitStartTime.isEmpty()) {
            throw new Refusal("请选择时间");
        }
        l.visitEndTime = str(body, "visitEndTime", l.visitStartTime);
        l.serviceTime = str(body, "serviceTime", "");
        l.serviceCount = str(body, "serviceCount", "");
        if (intOf(body, l.type == 1 ? "serviceTime" : "serviceCount", 0) <= 0) {
            throw new Refusal(l.type == 1 ? "请选择遛狗时长" : "请选择喂养次数");
        }
    }

    /** A request as the app reads it. */
    private static Map<String, Object> render(Store store, HelpLog l) {
        Store.User author = store.user(l.userId);
        Map<Long, PetApi.Pet> pets = store.table(PetApi.TABLE);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", l.id);
        d.put("userId", l.userId);
        d.put("userNickName", author == null ? "" : author.nickName);
        d.put("userAvatar", author == null ? null : author.avatar);
        d.put("type", l.type);
        d.put("description", l.description);
        d.put("address", l.address);
        d.put("visitStartTime", l.visitStartTime);
        d.put("visitEndTime", l.visitEndTime);
        d.put("serviceTime", l.serviceTime);
        d.put("serviceCount", l.serviceCount);
        String time = DairyApi.time(l.createTime);
        d.put("createTime", time);
        d.put("createTimeStr", time);
        List<Object> list = new ArrayList<>();
        for (Long id : l.petIds) {
            PetApi.Pet p = pets.get(id);
            if (p != null) {
                Map<String, Object> pd = new LinkedHashMap<>();
                pd.put("id", p.id);
                pd.put("petName", p.petName);
                pd.put("headPortrait", p.headPortrait);
                pd.put("type", p.type);
                list.add(pd);
            }
        }
        d.put("bojiMutualHelpPetList", list);
        return d;
    }

    private static HelpLog own(Req req, Map<Long, HelpLog> logs, String id) throws Refusal {
        Store.User me = req.requireUser();
        HelpLog l = log(logs, id);
        if (l.userId != me.id) {
            throw new Refusal("只能操作自己发布的需求");
        }
        return l;
    }

    private static HelpLog log(Map<Long, HelpLog> logs, String id) throws Refusal {
        HelpLog l = Store.row(logs, id);
        if (l == null) {
            throw new Refusal(Refusal.NOT_FOUND, "需求不存在或已删除");
        }
        return l;
    }

    private static DairyApi.Post notice(Map<Long, DairyApi.Post> posts, String id) throws Refusal {
        DairyApi.Post p = Store.row(posts, id);
        if (p == null || p.type != 3) {
            throw new Refusal(Refusal.NOT_FOUND, "寻宠信息不存在或已删除");
        }
        return p;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
