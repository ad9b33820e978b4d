// Stand-in for the app's backend server (not in the first commit): adoption posts (送养/领养), their
// poster, return-visit periods and the dictionaries of the adoption filter.
package backend;

import static backend.Catalog.intOf;
import static backend.Catalog.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Adoption paths (as common/Constants names them):
 * <ul>
 * <li>adoptPet/add (JSON body llAdoptPet: petName, petType 狗狗/猫咪/其他, age in months, sex, address,
 * vaccinate, sterilization, expellingParasite, freeOfCharge, cashPledge, returnCondition,
 * description, requireInfoList [{id, desc}], imgList [{url, orderValue...}], returnVisit,
 * visitPeriod, visitCount; logged in): a new post waiting for an adopter (status 1); data = its id.
 * The id comes from the posts' sequence ({@link DairyApi#nextPostId}) because its comments go through
 * dynamic/addComment.</li>
 * <li>adoptPet/list (petType, isMy, userId, params[noUserId], params[beginAge], params[endAge]
 * (months, begin &lt;= age &lt; end), sex, sterilization, vaccinate, expellingParasite ("true"),
 * status, startId, startIndex, pageTotal): newest first; isMy "true" one's own posts,
 * params[noUserId] leaves out that user's.</li>
 * <li>adoptPet/get (id): one post with its publisher; each call counts one more view.</li>
 * <li>adoptPet/delete (id, userRemark = the reason; by the publisher), adoptPet/adoptPet (id; by the
 * publisher): marks the pet adopted (status 2).</li>
 * <li>adoptPet/getPoster (id): a PNG poster made from the post's first photo, as Base64 text.</li>
 * <li>adoptPet/queryVisitPeriod: the return-visit periods [{id, name}]; common/getType (dictType):
 * a dictionary [{dictLabel, dictValue}] (adopt_pet_age, adopt_pet_sex).</li>
 * </ul>
 * Catalogue data under "adopt" in data.json: visitPeriods, dicts {dictType: [...]}, petTypes.
 */
final class AdoptApi implements Api {

    static final String TABLE = "adopt_pet";
    static final int MAX_TEXT = 500;
    static final int MAX_PHOTOS = 9;

    /** One adoption post. */
    static final class Adopt {
        long id;
        long userId;
        String petName;
        String petType;
        int age;
        String sex;
        String address;
        boolean vaccinate;
        boolean sterilization;
        boolean expellingParasite;
        boolean freeOfCharge;
        String cashPledge;
        String returnCondition;
        String description;
        boolean returnVisit;
        Integer visitPeriod;
        String visitCount;
        int status = 1;
        int showCount;
        long createTime;
        final List<JsonObject> requireInfoList = new ArrayList<>();
        final List<JsonObject> imgList = new ArrayList<>();
    }

    @Override
    public void register(Routes routes, Store store) {
        JsonObject catalog = store.catalog.object("adopt");
        Map<Long, Adopt> posts = store.table(TABLE);
        store.addUserRemovedListener(u -> posts.values().removeIf(p -> p.userId == u.id));

        routes.add("adoptPet/add", req -> {
            Store.User me = req.requireUser();
            JsonObject body = req.jsonObject();
            Adopt a = new Adopt();
            a.userId = me.id;
            fill(a, body, catalog);
            a.createTime = System.currentTimeMillis();
            a.id = DairyApi.nextPostId(store);
            posts.put(a.id, a);
            return Envelope.ok(String.valueOf(a.id), "发布成功");
        });

        routes.add("adoptPet/list", req -> {
            Store.User viewer = req.user();
            boolean own = req.boolParam("isMy", false);
            if (own && viewer == null) {
                throw new Refusal(Refusal.NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            String petType = req.param("petType", "");
            String userId = req.param("userId", "");
            String noUserId = req.param("params[noUserId]", "");
            int beginAge = req.intParam("params[beginAge]", 0);
            int endAge = req.intParam("params[endAge]", Integer.MAX_VALUE);
            String sex = req.param("sex", "");
            String status = req.param("status", "");
            boolean sterilization = req.boolParam("sterilization", false);
            boolean vaccinate = req.boolParam("vaccinate", false);
            boolean expellingParasite = req.boolParam("expellingParasite", false);
            long startId = req.longParam("startId", 0);
            List<Adopt> found = new ArrayList<>();
            for (Adopt a : posts.values()) {
                if (store.user(a.userId) == null
                        || own && a.userId != viewer.id
                        || !userId.isEmpty() && !userId.equals(String.valueOf(a.userId))
                        || !noUserId.isEmpty() && noUserId.equals(String.valueOf(a.userId))
                        || !petType.isEmpty() && !petType.equals(a.petType)
                        || a.age < beginAge || a.age >= endAge
                        || !sex.isEmpty() && !sex.equals(a.sex)
                        || !status.isEmpty() && !status.equals(String.valueOf(a.status))
                        || sterilization && !a.sterilization
                        || vaccinate && !a.vaccinate
                        || expellingParasite && !a.expellingParasite
                        || startId > 0 && a.id >= startId) {
                    continue;
                }
                found.add(0, a);
            }
            List<Object> page = new ArrayList<>();
            for (Adopt a : req.page(found)) {
                page.add(row(store, a));
            }
            return page;
        });

        routes.add("adoptPet/get", req -> {
            Adopt a = post(posts, req.param("id"));
            a.showCount++;
            Map<String, Object> d = row(store, a);
            d.put("freeOfCharge", a.freeOfCharge);
            d.put("cashPledge", a.cashPledge);
            d.put("returnCondition", a.returnCondition);
            d.put("returnVisit", a.returnVisit);
            d.put("visitPeriod", a.visitPeriod);
            d.put("visitPeriodName", a.returnVisit ? periodName(catalog, a.visitPeriod) : null);
            d.put("visitCount", a.returnVisit ? a.visitCount : null);
            d.put("requireInfoList", copy(a.requireInfoList));
            d.put("commentCount", DairyApi.commentCount(store, a.id));
            Map<Long, Integer> shares = store.table(DairyApi.SHARES);
            Integer shared = shares.get((long) ("39/" + a.id).hashCode());
            d.put("shareCount", shared == null ? 0 : shared);
            Store.User owner = store.user(a.userId);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", a.userId);
            user.put("userAvatar", owner.avatar);
            user.put("userNickName", owner.nickName);
            user.put("userSex", owner.sex);
            int waiting = 0;
            int adopted = 0;
            for (Adopt o : posts.values()) {
                if (o.userId == a.userId) {
                    waiting += o.status == 1 ? 1 : 0;
                    adopted += o.status == 2 ? 1 : 0;
                }
            }
            user.put("awaitAdoptionCount", waiting);
            user.put("adoptionCount", adopted);
            d.put("adoptUser", user);
            return d;
        });

        routes.add("adoptPet/delete", req -> {
            Adopt a = own(req, posts);
            req.required("userRemark", "请选择删除原因");
            posts.remove(a.id);
            store.<DairyApi.Comment>table(DairyApi.COMMENTS).values().removeIf(c -> c.dynamicId == a.id);
            return Envelope.ok(null, "删除成功");
        });

        routes.add("adoptPet/adoptPet", req -> {
            Adopt a = own(req, posts);
            if (a.status == 2) {
                throw new Refusal("当前宠物已送养");
            }
            a.status = 2;
            return Envelope.ok(null, "操作成功");
        });

        routes.add("adoptPet/getPoster", req -> {
            Adopt a = post(posts, req.param("id"));
            Store.StoredFile photo = a.imgList.isEmpty() ? null : stored(store, req, str(a.imgList.get(0), "url", ""));
            if (photo == null) {
                throw new Refusal("海报生成失败，请稍后重试");
            }
            return Base64.getEncoder().encodeToString(poster(photo.bytes));
        });

        routes.add("adoptPet/queryVisitPeriod", req -> catalog.has("visitPeriods") ? catalog.getAsJsonArray("visitPeriods") : new JsonArray());

        routes.add("common/getType", req -> {
            String type = req.required("dictType", "缺少字典类型");
            JsonObject dicts = catalog.has("dicts") ? catalog.getAsJsonObject("dicts") : new JsonObject();
            if (!dicts.has(type)) {
                throw new Refusal(Refusal.NOT_FOUND, "字典不存在");
            }
            return dicts.getAsJsonArray(type);
        });
    }

    /** A post as a list row (AdoptListBean.Data). */
    private static Map<String, Object> row(Store store, Adopt a) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", a.id);
        d.put("userId", a.userId);
        d.put("petName", a.petName);
        d.put("petType", a.petType);
        d.put("status", a.status);
        d.put("age", a.age);
        d.put("sex", a.sex);
        d.put("address", a.address);
        d.put("description", a.description);
        String time = DairyApi.time(a.createTime);
        d.put("createTime", time);
        d.put("createTimeStr", time);
        d.put("showCount", a.showCount);
        d.put("sterilization", a.sterilization);
        d.put("vaccinate", a.vaccinate);
        d.put("expellingParasite", a.expellingParasite);
        d.put("imgList", copy(a.imgList));
        return d;
    }

    /** Checks and sets what the publish screen sends, in the order of its own checks. */
    private static void fill(Adopt a, JsonObject body, JsonObject catalog) throws Refusal {
        JsonElement imgs = body.get("imgList");
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) {
            throw new Refusal("请添加照片");
        }
        if (imgs.getAsJsonArray().size() > MAX_PHOTOS) {
            throw new Refusal("最多" + MAX_PHOTOS + "张照片");
        }
        for (JsonElement e : imgs.getAsJsonArray()) {
            if (!e.isJsonObject() || str(e.getAsJsonObject(), "url", "").isEmpty()) {
                throw new Refusal("请等待后台上传图片");
            }
            a.imgList.add(e.getAsJsonObject().deepCopy());
        }
        a.imgList.sort((x, y) -> Integer.compare(intOf(x, "orderValue", 0), intOf(y, "orderValue", 0)));
        a.petName = str(body, "petName", "").trim();
        if (a.petName.isEmpty()) {
            throw new Refusal("请输入宠物的名字");
        }
        a.age = intOf(body, "age", -1);
        if (a.age < 0) {
            throw new Refusal("请输入宠物的年龄");
        }
        a.address = str(body, "address", "").trim();
        if (a.address.isEmpty()) {
            throw new Refusal("请选择您的位置");
        }
        a.sex = str(body, "sex", "");
        a.petType = str(body, "petType", "");
        List<String> kinds = new ArrayList<>();
        for (JsonElement e : catalog.has("petTypes") ? catalog.getAsJsonArray("petTypes") : new JsonArray()) {
            kinds.add(e.getAsString());
        }
        if (!kinds.contains(a.petType)) {
            throw new Refusal("请选择宠物类型");
        }
        a.vaccinate = bool(body, "vaccinate");
        a.sterilization = bool(body, "sterilization");
        a.expellingParasite = bool(body, "expellingParasite");
        a.freeOfCharge = bool(body, "freeOfCharge");
        if (!a.freeOfCharge) {
            a.cashPledge = str(body, "cashPledge", "").trim();
            a.returnCondition = str(body, "returnCondition", "").trim();
            if (a.cashPledge.isEmpty()) {
                throw new Refusal("请输入押金金额");
            }
            if (a.returnCondition.isEmpty()) {
                throw new Refusal("请描述退还条件");
            }
        }
        a.description = str(body, "description", "").trim();
        if (a.description.isEmpty()) {
            throw new Refusal("请描述TA的故事~");
        }
        if (a.description.length() > MAX_TEXT) {
            throw new Refusal("故事最多" + MAX_TEXT + "字");
        }
        JsonElement needs = body.get("requireInfoList");
        if (needs != null && needs.isJsonArray()) {
            for (JsonElement e : needs.getAsJsonArray()) {
                JsonObject n = e.getAsJsonObject();
                JsonObject kept = new JsonObject();
                kept.addProperty("id", intOf(n, "id", 0));
                kept.addProperty("desc", str(n, "desc", ""));
                a.requireInfoList.add(kept);
            }
        }
        if (a.requireInfoList.isEmpty()) {
            throw new Refusal("请至少选择一项领养要求");
        }
        a.returnVisit = bool(body, "returnVisit");
        if (a.returnVisit) {
            a.visitCount = str(body, "visitCount", "").trim();
            if (intOf(body, "visitCount", 0) <= 0) {
                throw new Refusal("请填写回访次数");
            }
            a.visitPeriod = intOf(body, "visitPeriod", 0);
            if (periodName(catalog, a.visitPeriod) == null) {
                throw new Refusal("请选择回访周期");
            }
        }
    }

    /** A post of the asking user (the publisher), else refused. */
    private static Adopt own(Req req, Map<Long, Adopt> posts) throws Refusal {
        Store.User me = req.requireUser();
        Adopt a = post(posts, req.param("id"));
        if (a.userId != me.id) {
            throw new Refusal("只能操作自己发布的送养信息");
        }
        return a;
    }

    private static Adopt post(Map<Long, Adopt> posts, String id) throws Refusal {
        Adopt a = Store.row(posts, id);
        if (a == null) {
            throw new Refusal(Refusal.NOT_FOUND, "送养信息不存在或已删除");
        }
        return a;
    }

    private static String periodName(JsonObject catalog, Integer id) {
        if (id == null || !catalog.has("visitPeriods")) {
            return null;
        }
        for (JsonElement e : catalog.getAsJsonArray("visitPeriods")) {
            if (intOf(e.getAsJsonObject(), "id", -1) == id) {
                return str(e.getAsJsonObject(), "name", null);
            }
        }
        return null;
    }

    /** The uploaded file a URL of this server points at, or null. */
    private static Store.StoredFile stored(Store store, Req req, String url) {
        String base = req.baseUrl();
        return url.startsWith(base) ? store.file(url.substring(base.length())) : null;
    }

    /** A 480x640 poster: the photo filling the top square, a band of the app's colour below. */
    static byte[] poster(byte[] photoBytes) throws Refusal {
        try {
            BufferedImage photo = ImageIO.read(new ByteArrayInputStream(photoBytes));
            if (photo == null) {
                throw new Refusal("海报生成失败，请稍后重试");
            }
            int w = 480;
            BufferedImage img = new BufferedImage(w, 640, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, w, 640);
            int side = Math.min(photo.getWidth(), photo.getHeight());
            int sx = (photo.getWidth() - side) / 2;
            int sy = (photo.getHeight() - side) / 2;
            g.drawImage(photo, 0, 0, w, w, sx, sy, sx + side, sy + side, null);
            g.setColor(new Color(0xFE, 0x4B, 0x6A));
            g.fillRect(0, w, w, 640 - w);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new Refusal("海报生成失败，请稍后重试");
        }
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }

    private static boolean bool(JsonObject o, String key) {
        return Arrays.asList("true", "1").contains(str(o, key, "false"));
    }
}
