// Stand-in for the app's backend server (not in the first commit): accounts (SMS codes, login,
// WeChat binding, profiles, logout).
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Account paths (as common/Constants names them):
 * <ul>
 * <li>user/getVerifyCode (phone, areaCode, type): issues a random code for the phone, printed.</li>
 * <li>user/login (phone, authcode, areaCode, pageType[, inviteCode]): checks the code; the first
 * login creates the account (isNewUser true). data = login data.</li>
 * <li>user/thirdLogin (thirdType "1" WeChat, thirdId openid, thirdToken): an account bound to the
 * openid logs in (login data); otherwise code 0 with no data, which tells the app to bind a phone.</li>
 * <li>user/bindPhone (thirdType, thirdId, thirdToken, phone, authcode, areaCode): checks the code,
 * binds the openid to the phone's account (created when new) and logs in.</li>
 * <li>user/updatePhone (phone, authcode, areaCode; logged in): moves the account to a new phone.</li>
 * <li>user/bindWx (thirdId, thirdToken; logged in): binds WeChat to the account.</li>
 * <li>user/get ([id]): the profile of the given user, or one's own without id.</li>
 * <li>user/save (avatar, nickName, sex, signature, birthday, bgImg, nation, area, phone, areaCode;
 * logged in): sets the fields sent; data = the profile.</li>
 * <li>user/loginOut (token): ends that login token.</li>
 * <li>user/loginOutUser (token): deletes the account.</li>
 * </ul>
 * Login data: {id, loginToken, rmToken, phone, nickName, avatar, isNewUser}. Profile (see
 * {@link #profile}): {id, tourchatNum, nickName, avatar, sex, signature, birthday, bgImg, nation,
 * area, createTime, createTimeStr, follow, followCount, fansCount, likeCount, byLikeCount} plus, for
 * one's own profile, phone, areaCode and isBindWx; other areas add fields through
 * Store.addProfileDecorator.
 */
final class AccountApi implements Api {

    @Override
    public void register(Routes routes, Store store) {
        routes.add("user/getVerifyCode", req -> {
            String phone = req.required("phone", "请输入手机号");
            store.issueSmsCode(phone);
            return Envelope.ok(null, "验证码已发送");
        });

        routes.add("user/login", req -> {
            String phone = req.required("phone", "请输入手机号");
            store.checkSmsCode(phone, req.required("authcode", "请输入验证码"));
            Store.User u = store.userByPhone(phone);
            boolean isNew = u == null;
            if (isNew) {
                u = store.createUser(phone, req.param("areaCode", "86"));
                u.inviteCode = req.param("inviteCode");
            }
            return Envelope.ok(loginData(u, store.issueToken(u), isNew), "登录成功");
        });

        routes.add("user/thirdLogin", req -> {
            checkThirdType(req);
            String openid = req.required("thirdId", "微信授权信息缺失");
            Store.User u = store.userByOpenid(openid);
            if (u == null || u.phone == null || u.phone.isEmpty()) {
                // No account has this WeChat yet: no data, the app then asks for a phone to bind.
                return Envelope.ok(null, "请绑定手机号");
            }
            u.wxToken = req.param("thirdToken");
            return Envelope.ok(loginData(u, store.issueToken(u), false), "登录成功");
        });

        routes.add("user/bindPhone", req -> {
            checkThirdType(req);
            String openid = req.required("thirdId", "微信授权信息缺失");
            String phone = req.required("phone", "请输入手机号");
            String authcode = req.required("authcode", "请输入验证码");
            Store.User bound = store.userByOpenid(openid);
            Store.User u = store.userByPhone(phone);
            if (bound != null && bound != u) {
                throw new Refusal("该微信已绑定其他手机号");
            }
            if (u != null && u.wxOpenid != null && !u.wxOpenid.equals(openid)) {
                throw new Refusal("该手机号已绑定其他微信");
            }
            store.checkSmsCode(phone, authcode);
            boolean isNew = u == null;
            if (isNew) {
                u = store.createUser(phone, req.param("areaCode", "86"));
            }
            u.wxOpenid = openid;
            u.wxToken = req.param("thirdToken");
            return Envelope.ok(loginData(u, store.issueToken(u), isNew), "绑定成功");
        });

        routes.add("user/updatePhone", req -> {
            Store.User me = req.requireUser();
            String phone = req.required("phone", "请输入手机号");
            String authcode = req.required("authcode", "请输入验证码");
            Store.User other = store.userByPhone(phone);
            if (other != null && other != me) {
                throw new Refusal("该手机号已被其他账号使用");
            }
            store.checkSmsCode(phone, authcode);
            me.phone = phone;
            me.areaCode = req.param("areaCode", me.areaCode);
            return Envelope.ok(loginData(me, req.token(), false), "手机号已更换");
        });

        routes.add("user/bindWx", req -> {
            Store.User me = req.requireUser();
            String openid = req.required("thirdId", "微信授权信息缺失");
            Store.User other = store.userByOpenid(openid);
            if (other != null && other != me) {
                throw new Refusal("该微信已绑定其他账号");
            }
            me.wxOpenid = openid;
            me.wxToken = req.param("thirdToken");
            return Envelope.ok(null, "绑定成功");
        });

        routes.add("user/get", req -> {
            Store.User viewer = req.user();
            if (!req.has("id")) {
                if (viewer == null) {
                    throw new Refusal(Refusal.NOT_LOGGED_IN, "登录已失效，请重新登录");
                }
                return profile(store, viewer, viewer);
            }
            Store.User u = store.user(req.param("id"));
            if (u == null) {
                throw new Refusal(Refusal.NOT_FOUND, "用户不存在");
            }
            return profile(store, u, viewer);
        });

        routes.add("user/save", req -> {
            Store.User me = req.requireUser();
            if (req.has("phone")) {
                Store.User other = store.userByPhone(req.param("phone"));
                if (other != null && other != me) {
                    throw new Refusal("该手机号已被其他账号使用");
                }
                me.phone = req.param("phone");
            }
            if (req.has("avatar")) {
                me.avatar = req.param("avatar");
            }
            if (req.has("nickName")) {
                me.nickName = req.param("nickName");
            }
            if (req.has("sex")) {
                me.sex = req.param("sex");
            }
            if (req.has("signature")) {
                me.signature = req.param("signature");
            }
            if (req.has("birthday")) {
                me.birthday = req.param("birthday");
            }
            if (req.has("bgImg")) {
                me.bgImg = req.param("bgImg");
            }
            if (req.has("nation")) {
                me.nation = req.param("nation");
            }
            if (req.has("area")) {
                me.area = req.param("area");
            }
            if (req.has("areaCode")) {
                me.areaCode = req.param("areaCode");
            }
            return Envelope.ok(profile(store, me, me), "保存成功");
        });

        routes.add("user/loginOut", req -> {
            // The token ends whether or not it was still valid, so the app can always log out.
            store.dropToken(req.token());
            String param = req.param("token");
            if (param != null) {
                store.dropToken(param);
            }
            return Envelope.ok(null, "已退出登录");
        });

        routes.add("user/loginOutUser", req -> {
            Store.User me = req.requireUser();
            store.removeUser(me);
            return Envelope.ok(null, "账号已注销");
        });
    }

    private static void checkThirdType(Req req) throws Refusal {
        String type = req.param("thirdType", "1");
        if (!"1".equals(type)) {
            throw new Refusal("暂不支持该登录方式");
        }
    }

    /** Data of a login reply (LoginResponseBean.Data). */
    static Map<String, Object> loginData(Store.User u, String token, boolean isNewUser) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("loginToken", token);
        d.put("rmToken", u.rmToken);
        d.put("phone", u.phone);
        d.put("nickName", u.nickName);
        d.put("avatar", u.avatar);
        d.put("isNewUser", isNewUser);
        return d;
    }

    /** A user's profile (UserInfoBean.Data) as seen by viewer (null when not logged in). */
    static Map<String, Object> profile(Store store, Store.User u, Store.User viewer) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("tourchatNum", u.tourchatNum);
        d.put("nickName", u.nickName);
        d.put("avatar", u.avatar);
        d.put("sex", u.sex);
        d.put("signature", u.signature);
        d.put("birthday", u.birthday);
        d.put("bgImg", u.bgImg);
        d.put("nation", u.nation);
        d.put("area", u.area);
        d.put("createTime", u.createTime);
        d.put("createTimeStr", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(u.createTime)));
        if (viewer != null && viewer.id == u.id) {
            d.put("phone", u.phone);
            d.put("areaCode", u.areaCode);
            d.put("isBindWx", u.wxOpenid != null);
        }
        // Counts and follow state belong to the social areas; they add them via decorators.
        d.put("follow", false);
        d.put("followCount", 0);
        d.put("fansCount", 0);
        d.put("likeCount", 0);
        d.put("byLikeCount", 0);
        store.decorateProfile(u, viewer, d);
        return d;
    }
}
