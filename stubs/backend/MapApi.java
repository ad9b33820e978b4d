// Stand-in for the app's backend server (not in the first commit): the map tab (users' last
// positions, nearby pets, invisible mode).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Map paths (as common/Constants names them):
 * <ul>
 * <li>userLocation/save (userLongitude, userLatitude; logged in): keeps the user's last position.</li>
 * <li>userLocation/queryNearby (distance in km; logged in, with a saved position): the pets of the
 * other users whose last position lies within the distance and who are not invisible, nearest
 * first: [{id (pet id), userId, headPortrait (the pet's), userLatitude, userLongitude, nickName,
 * petName, breed, distance ("1.25", km), isFollow (the viewer follows the owner)}].</li>
 * <li>userPet/cloaking (isCloaking "true" invisible / "false" online; logged in).</li>
 * </ul>
 * The position and the invisible flag are kept in the user's extra values.
 */
final class MapApi implements Api {

    static final String LAT = "map.lat";
    static final String LNG = "map.lng";
    static final String CLOAKING = "map.cloaking";
    private static final double EARTH_RADIUS_KM = 6371.0088;

    @Override
    public void register(Routes routes, Store store) {
        routes.add("userLocation/save", req -> {
            Store.User me = req.requireUser();
            double lng = req.doubleParam("userLongitude", Double.NaN);
            double lat = req.doubleParam("userLatitude", Double.NaN);
            if (Double.isNaN(lng) || Double.isNaN(lat) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                throw new Refusal("位置信息错误");
            }
            me.extra.put(LAT, lat);
            me.extra.put(LNG, lng);
            return Envelope.ok(null, "保存成功");
        });

        routes.add("userLocation/queryNearby", req -> {
            Store.User me = req.requireUser();
            if (!me.extra.containsKey(LAT)) {
                throw new Refusal("请先开启定位");
            }
            double range = req.doubleParam("distance", Double.NaN);
            if (Double.isNaN(range) || range <= 0) {
                throw new Refusal("请选择范围");
            }
            double lat = (Double) me.extra.get(LAT);
            double lng = (Double) me.extra.get(LNG);
            Map<Long, PetApi.Pet> pets = store.table(PetApi.TABLE);
            List<Object[]> found = new ArrayList<>();
            for (PetApi.Pet p : pets.values()) {
                Store.User owner = store.user(p.userId);
                if (owner == null || owner.id == me.id || !owner.extra.containsKey(LAT)
                        || Boolean.TRUE.equals(owner.extra.get(CLOAKING))) {
                    continue;
                }
                double oLat = (Double) owner.extra.get(LAT);
                double oLng = (Double) owner.extra.get(LNG);
                double km = distanceKm(lat, lng, oLat, oLng);
                if (km > range) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", p.id);
                row.put("userId", owner.id);
                row.put("headPortrait", p.headPortrait);
                row.put("userLatitude", oLat);
                row.put("userLongitude", oLng);
                row.put("nickName", owner.nickName);
                row.put("petName", p.petName);
                row.put("breed", p.breed);
                row.put("distance", String.format(Locale.ROOT, "%.2f", km));
                // The follow state is the one the viewer sees on the owner's profile.
                Object follow = AccountApi.profile(store, owner, me).get("follow");
                row.put("isFollow", Boolean.TRUE.equals(follow));
                found.add(new Object[]{km, row});
            }
            found.sort(Comparator.comparingDouble(o -> (Double) o[0]));
            List<Object> list = new ArrayList<>();
            for (Object[] o : found) {
                list.add(o[1]);
            }
            return list;
        });

        routes.add("userPet/cloaking", req -> {
            Store.User me = req.requireUser();
            String v = req.required("isCloaking", "请选择状态");
            if (!"true".equals(v) && !"false".equals(v)) {
                throw new Refusal("请选择状态");
            }
            me.extra.put(CLOAKING, "true".equals(v));
            return Envelope.ok(null, "true".equals(v) ? "已隐身" : "已在线");
        });
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
