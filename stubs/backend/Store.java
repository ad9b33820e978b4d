// Stand-in for the app's backend server (not in the first commit): its in-memory state.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the backend stand-in keeps, in memory: users, login tokens, SMS codes, uploaded
 * files, the catalogue data, plus generic tables and id sequences that areas use for their own
 * records. Handlers run one at a time under this object's lock, so no further locking is needed.
 */
public final class Store {

    /** How long an SMS code stays valid. */
    public static final long SMS_CODE_TTL_MS = 5 * 60 * 1000L;

    /** An account. Field names are the wire names of the profile. */
    public static final class User {
        public long id;
        /** The user number shown on the profile (用户标识). */
        public long tourchatNum;
        public String phone;
        public String areaCode;
        public String nickName;
        public String avatar;
        public String sex;
        public String signature;
        public String birthday;
        public String bgImg;
        public String nation;
        public String area;
        /** WeChat openid bound to this account, or null. */
        public String wxOpenid;
        public String wxToken;
        /** Token of the IM (NetEase) account, which is the user id. */
        public String rmToken;
        /** Invite code given at the first login. */
        public String inviteCode;
        public long createTime;
        /** Per-area extra values of a user (e.g. privacy settings, location). */
        public final Map<String, Object> extra = new HashMap<>();
    }

    /** Adds fields to a profile reply (counts, follow state...) from an area's own data. */
    public interface ProfileDecorator {
        /**
         * @param user    whose profile it is
         * @param viewer  who asks (null when not logged in)
         * @param profile the reply's data, to add to
         */
        void decorate(User user, User viewer, Map<String, Object> profile);
    }

    /** Told when an account is deleted, to drop the area's data of that user. */
    public interface UserRemovedListener {
        void userRemoved(User user);
    }

    private static final class SmsCode {
        final String code;
        final long issuedAt;

        SmsCode(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    /** An uploaded file, served back under its path. */
    public static final class StoredFile {
        public final String path;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;
        public final String fileType;
        public final Long ownerId;

        StoredFile(String path, String fileName, String contentType, byte[] bytes, String fileType, Long ownerId) {
            this.path = path;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.fileType = fileType;
            this.ownerId = ownerId;
        }
    }

    public final Catalog catalog;

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, Long> sequences = new HashMap<>();
    private final Map<String, Map<Long, Object>> tables = new HashMap<>();
    private final List<ProfileDecorator> profileDecorators = new ArrayList<>();
    private final List<UserRemovedListener> userRemovedListeners = new ArrayList<>();
    private int smsDigits = 4;

    Store(Catalog catalog) {
        this.catalog = catalog;
        try {
            int d = Integer.parseInt(System.getProperty("boji.sms_digits", "4"));
            if (d >= 4 && d <= 6) {
                smsDigits = d;
            }
        } catch (NumberFormatException ignored) {
        }
    }

    // ---- ids and generic tables -------------------------------------------------------------

    /** Next id of a named sequence (1, 2, 3...). */
    public synchronized long nextId(String sequence) {
        long next = sequences.containsKey(sequence) ? sequences.get(sequence) + 1 : 1;
        sequences.put(sequence, next);
        return next;
    }

    /**
     * A named table of records by id, made on first use; keeps insertion order. Areas keep their
     * records here (or in their own fields).
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Map<Long, T> table(String name) {
        Map<Long, Object> t = tables.get(name);
        if (t == null) {
            t = new LinkedHashMap<>();
            tables.put(name, t);
        }
        return (Map<Long, T>) (Map<Long, ?>) t;
    }

    public SecureRandom random() {
        return random;
    }

    /** A random token of 32 hex digits. */
    public String randomToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    // ---- users ------------------------------------------------------------------------------

    public synchronized User user(long id) {
        return users.get(id);
    }

    /** A user by an id given as text, or null. */
    public synchronized User user(String id) {
        return row(users, id);
    }

    /** The row of a table under an id given as text, or null (no such row, or not a number). */
    public static <T> T row(Map<Long, T> table, String id) {
        try {
            return id == null ? null : table.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public synchronized Collection<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByOpenid(String openid) {
        if (openid == null) {
            return null;
        }
        for (User u : users.values()) {
            if (openid.equals(u.wxOpenid)) {
                return u;
            }
        }
        return null;
    }

    /** Creates an account for a phone number. */
    public synchronized User createUser(String phone, String areaCode) {
        User u = new User();
        u.id = nextId("user");
        u.tourchatNum = 10000000L + u.id;
        u.phone = phone;
        u.areaCode = areaCode;
        String tail = phone == null ? String.valueOf(u.id)
                : phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
        u.nickName = "宠友" + tail;
        u.rmToken = randomToken();
        u.createTime = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    /** Deletes an account with its tokens, and tells the areas. */
    public synchronized void removeUser(User u) {
        users.remove(u.id);
        Iterator<Map.Entry<String, Long>> it = tokens.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == u.id) {
                it.remove();
            }
        }
        for (UserRemovedListener l : userRemovedListeners) {
            l.userRemoved(u);
        }
    }

    public synchronized void addUserRemovedListener(UserRemovedListener listener) {
        userRemovedListeners.add(listener);
    }

    public synchronized void addProfileDecorator(ProfileDecorator decorator) {
        profileDecorators.add(decorator);
    }

    synchronized void decorateProfile(User user, User viewer, Map<String, Object> profile) {
        for (ProfileDecorator d : profileDecorators) {
            d.decorate(user, viewer, profile);
        }
    }

    // ---- tokens -----------------------------------------------------------------------------

    /** Issues a new login token for a user. */
    public synchronized String issueToken(User u) {
        String t = randomToken();
        tokens.put(t, u.id);
        return t;
    }

    public synchronized User userByToken(String token) {
        if (token == null) {
            return null;
        }
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Ends a login token; true when it was valid. */
    public synchronized boolean dropToken(String token) {
        return token != null && tokens.remove(token) != null;
    }

    // ---- SMS codes --------------------------------------------------------------------------

    /** Issues a new random code for a phone (replacing the previous one) and prints it. */
    public synchronized String issueSmsCode(String phone) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < smsDigits; i++) {
            sb.append(random.nextInt(10));
        }
        String code = sb.toString();
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis()));
        lastSmsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code issued for a phone (even if used), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /**
     * Checks a code given for a phone; a right code is used up. Refused when no code was asked
     * for, when it expired or when it is wrong.
     */
    public synchronized void checkSmsCode(String phone, String code) throws Refusal {
        SmsCode issued = phone == null ? null : smsCodes.get(phone);
        if (issued == null) {
            throw new Refusal("请先获取验证码");
        }
        if (System.currentTimeMillis() - issued.issuedAt > SMS_CODE_TTL_MS) {
            smsCodes.remove(phone);
            throw new Refusal("验证码已过期，请重新获取");
        }
        if (code == null || !issued.code.equals(code.trim())) {
            throw new Refusal("验证码错误");
        }
        smsCodes.remove(phone);
    }

    // ---- files ------------------------------------------------------------------------------

    /** Keeps an uploaded file; returns its path ("upload/12.jpg"), served back by the server. */
    public synchronized StoredFile putFile(String fileName, String contentType, byte[] bytes, String fileType, Long ownerId) {
        long id = nextId("file");
        String ext = "";
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0 && dot < fileName.length() - 1) {
                String e = fileName.substring(dot + 1).toLowerCase();
                if (e.matches("[a-z0-9]{1,5}")) {
                    ext = "." + e;
                }
            }
        }
        String path = "upload/" + id + ext;
        StoredFile f = new StoredFile(path, fileName, contentType, bytes, fileType, ownerId);
        files.put(path, f);
        return f;
    }

    public synchronized StoredFile file(String path) {
        return files.get(Routes.normalize(path));
    }
}
