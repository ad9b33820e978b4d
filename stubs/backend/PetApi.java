// Stand-in for the app's backend server (not in the first commit): pets (types and breeds, a
// user's pets, the three play counters).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Pet paths (as common/Constants names them):
 * <ul>
 * <li>pet/selectTypeList: the pet types of the catalogue, [{id, typeName, coverUrl}].</li>
 * <li>pet/selectBreedList (id = type id): the breeds of that type, [{id, breedName}].</li>
 * <li>userPet/save (JSON body {age, birthday, breed, headPortrait, petName, sex, type}; logged in):
 * adds a pet to one's own list; data = its id.</li>
 * <li>userPet/delete (id; logged in): removes one of one's own pets.</li>
 * <li>userPet/queryUserPetList (userId, or one's own without it; startIndex, pageTotal): the pets
 * of a user, oldest first.</li>
 * <li>userPet/get (id): one pet.</li>
 * <li>userPet/queryList (keywords, [userId], startIndex, pageTotal): pets whose name, breed or type
 * holds the keywords, newest first; each row's type is the catalogue's type id and typeName the
 * type's name, as the search list reads them.</li>
 * <li>userPet/byPet, userPet/catchFrisbee, userPet/ballTop (id = pet id; logged in): 撸一下, 扔飞盘,
 * 扔毛球 count one more on the pet, at most {@link #DAILY_LIMIT} times a day for each user, pet and
 * play; one more is refused as a failed request (HTTP 429), which the pet card reads as the limit.</li>
 * </ul>
 * A pet on the wire (UserPetListBean.Data, UserPetDetailBean.Data, pet search rows): {id, userId,
 * headPortrait, petName, type, breed, sex, sexName ("pet.sexes" of the data file), birthday, age
 * ("2岁", "5个月"), userNickName, userAvatar, daysSpentTogether (days since the birthday),
 * byPetCount, catchFrisbeeCount, ballTopCount}.
 * Catalogue data under "pet" in data.json: types [{id, typeName, coverUrl, breeds [{id, breedName}]}]
 * and sexes {"1": name, ...}.
 */
final class PetApi implements Api {

    /** Times a user may play each game with one pet a day. */
    static final int DAILY_LIMIT = 10;
    static final String TABLE = "pet";

    /** A user's pet. */
    static final class Pet {
        long id;
        long userId;
        String headPortrait;
        String petName;
        String type;
        String breed;
        String sex;
        String birthday;
        int byPetCount;
        int catchFrisbeeCount;
        int ballTopCount;
        long createTime;
    }

    /** Plays counted today: "userId/petId/path" -> count, for the day in {@link #playDay}. */
    private final Map<String, Integer> playsToday = new HashMap<>();
    private String playDay = "";

    @Override
    public void register(Routes routes, Store store) {
        JsonObject catalog = store.catalog.object("pet");
        Map<Long, Pet> pets = store.table(TABLE);
        store.addUserRemovedListener(u -> pets.values().removeIf(p -> p.userId == u.id));

        routes.add("pet/selectTypeList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : types(catalog)) {
                JsonObject t = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", t.get("id").getAsInt());
                row.put("typeName", t.get("typeName").getAsString());
                row.put("coverUrl", t.has("coverUrl") ? t.get("coverUrl").getAsString() : null);
                list.add(row);
            }
            return list;
        });

        routes.add("pet/selectBreedList", req -> {
            JsonObject type = typeById(catalog, req.required("id", "请选择宠物类型"));
            if (type == null) {
                throw new Refusal(Refusal.NOT_FOUND, "宠物类型不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : type.getAsJsonArray("breeds")) {
                JsonObject b = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", b.get("id").getAsInt());
                row.put("breedName", b.get("breedName").getAsString());
                list.add(row);
            }
            return list;
        });

        routes.add("userPet/save", req -> {
            Store.User me = req.requireUser();
            JsonObject body = req.jsonObject();
            String name = text(body, "petName");
            if (name.isEmpty()) {
                throw new Refusal("请添加您的宠物昵称");
            }
            String type = text(body, "type");
            if (type.isEmpty()) {
                throw new Refusal("请选择宠物类型");
            }
            String sex = text(body, "sex");
            if (!catalog.getAsJsonObject("sexes").has(sex)) {
                throw new Refusal("请选择宠物性别");
            }
            String birthday = text(body, "birthday");
            if (parseDay(birthday) == null) {
                throw new Refusal("请选择宠物生日");
            }
            Pet p = new Pet();
            p.id = store.nextId(TABLE);
            p.userId = me.id;
            p.headPortrait = text(body, "headPortrait");
            p.petName = name;
            p.type = type;
            p.breed = text(body, "breed");
            p.sex = sex;
            p.birthday = birthday;
            p.createTime = System.currentTimeMillis();
            pets.put(p.id, p);
            return Envelope.ok(String.valueOf(p.id), "保存成功");
        });

        routes.add("userPet/delete", req -> {
            Store.User me = req.requireUser();
            Pet p = pet(pets, req.required("id", "请选择宠物"));
            if (p.userId != me.id) {
                throw new Refusal("只能删除自己的宠物");
            }
            pets.remove(p.id);
            return Envelope.ok(null, "删除成功");
        });

        routes.add("userPet/queryUserPetList", req -> {
            Store.User owner;
            if (req.has("userId")) {
                owner = store.user(req.param("userId"));
                if (owner == null) {
                    throw new Refusal(Refusal.NOT_FOUND, "用户不存在");
                }
            } else {
                owner = req.requireUser();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Pet p : pets.values()) {
                if (p.userId == owner.id) {
                    list.add(wire(store, catalog, p));
                }
            }
            return req.page(list);
        });

        routes.add("userPet/get", req -> wire(store, catalog, pet(pets, req.required("id", "请选择宠物"))));

        routes.add("userPet/queryList", req -> {
            String keywords = req.param("keywords", "").trim().toLowerCase(Locale.ROOT);
            Store.User owner = req.has("userId") ? store.user(req.param("userId")) : null;
            List<Map<String, Object>> list = new ArrayList<>();
            List<Pet> all = new ArrayList<>(pets.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Pet p = all.get(i);
                if (req.has("userId") && (owner == null || p.userId != owner.id)) {
                    continue;
                }
                String hay = (p.petName + " " + p.breed + " " + p.type).toLowerCase(Locale.ROOT);
                if (keywords.isEmpty() || hay.contains(keywords)) {
                    Map<String, Object> row = wire(store, catalog, p);
                    row.put("type", typeId(catalog, p.type));
                    row.put("typeName", p.type);
                    list.add(row);
                }
            }
            return req.page(list);
        });

        routes.add("userPet/byPet", req -> play(req, pets, "byPet"));
        routes.add("userPet/catchFrisbee", req -> play(req, pets, "catchFrisbee"));
        routes.add("userPet/ballTop", req -> play(req, pets, "ballTop"));
    }

    /** One more 撸一下 / 扔飞盘 / 扔毛球 on a pet; data = the new count. */
    private Object play(Req req, Map<Long, Pet> pets, String game) throws Refusal {
        Store.User me = req.requireUser();
        Pet p = pet(pets, req.required("id", "请选择宠物"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (!today.equals(playDay)) {
            playsToday.clear();
            playDay = today;
        }
        String key = me.id + "/" + p.id + "/" + game;
        int done = playsToday.getOrDefault(key, 0);
        if (done >= DAILY_LIMIT) {
            throw new Refusal(Refusal.FAILED, "今日次数已达上限，明天再来吧！", 429);
        }
        playsToday.put(key, done + 1);
        int count;
        if ("byPet".equals(game)) {
            count = ++p.byPetCount;
        } else if ("catchFrisbee".equals(game)) {
            count = ++p.catchFrisbeeCount;
        } else {
            count = ++p.ballTopCount;
        }
        return String.valueOf(count);
    }

    private static Pet pet(Map<Long, Pet> pets, String id) throws Refusal {
        Pet p = Store.row(pets, id);
        if (p == null) {
            throw new Refusal(Refusal.NOT_FOUND, "宠物不存在");
        }
        return p;
    }

    /** A pet as the app reads it. */
    static Map<String, Object> wire(Store store, JsonObject catalog, Pet p) {
        Store.User owner = store.user(p.userId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", p.id);
        d.put("userId", p.userId);
        d.put("headPortrait", p.headPortrait);
        d.put("petName", p.petName);
        d.put("type", p.type);
        d.put("breed", p.breed);
        d.put("sex", p.sex);
        JsonElement sexName = catalog.getAsJsonObject("sexes").get(p.sex);
        d.put("sexName", sexName == null ? "" : sexName.getAsString());
        d.put("birthday", p.birthday);
        d.put("age", age(p.birthday));
        d.put("userNickName", owner == null ? null : owner.nickName);
        d.put("userAvatar", owner == null ? null : owner.avatar);
        Date born = parseDay(p.birthday);
        long days = born == null ? 0 : TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - born.getTime());
        d.put("daysSpentTogether", Math.max(0, days));
        d.put("byPetCount", p.byPetCount);
        d.put("catchFrisbeeCount", p.catchFrisbeeCount);
        d.put("ballTopCount", p.ballTopCount);
        return d;
    }

    /** "2岁" from one year on, else "5个月". */
    static String age(String birthday) {
        Date born = parseDay(birthday);
        if (born == null) {
            return "";
        }
        Calendar b = Calendar.getInstance();
        b.setTime(born);
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - b.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - b.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        months = Math.max(0, months);
        return months >= 12 ? months / 12 + "岁" : months + "个月";
    }

    private static Date parseDay(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        f.setLenient(false);
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static JsonArray types(JsonObject catalog) {
        return catalog.has("types") ? catalog.getAsJsonArray("types") : new JsonArray();
    }

    private static JsonObject typeById(JsonObject catalog, String id) {
        for (JsonElement e : types(catalog)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The catalogue id of a type saved by its name; 0 for a name the catalogue doesn't hold. */
    private static int typeId(JsonObject catalog, String typeName) {
        for (JsonElement e : types(catalog)) {
            if (e.getAsJsonObject().get("typeName").getAsString().equals(typeName)) {
                return e.getAsJsonObject().get("id").getAsInt();
            }
        }
        return 0;
    }
}
