// Stand-in for the app's backend server (not in the first commit): one parsed request.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A request as the handlers see it, whichever of the app's modes sent it: mode 0 (GET, query
 * parameters), mode 2 (POST form), mode 1 (POST of a JSON body, other values in the query) or a
 * multipart upload (text fields as parameters, files via {@link #file}).
 */
public final class Req {

    /** An uploaded file of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String path;
    private final Map<String, String> headers;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private final String contentType;
    private final byte[] body;
    private final Store store;
    private final String baseUrl;
    private final Gson gson;
    private JsonElement json;
    private boolean jsonParsed;

    Req(String method, String path, String rawQuery, Map<String, String> headers, byte[] body,
        Store store, String baseUrl, Gson gson) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body == null ? new byte[0] : body;
        this.store = store;
        this.baseUrl = baseUrl;
        this.gson = gson;
        String ct = header("Content-Type");
        this.contentType = ct == null ? "" : ct;
        parseUrlEncoded(rawQuery, params);
        String lower = contentType.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(this.body, StandardCharsets.UTF_8), params);
        } else if (lower.startsWith("multipart/form-data")) {
            Multipart.parse(contentType, this.body, params, files);
        }
    }

    public String method() {
        return method;
    }

    /** Path without the leading slash, e.g. "user/login". */
    public String path() {
        return path;
    }

    /** A request header (case-insensitive name), or null. */
    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Query, form and multipart text parameters (form values win over query values). */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** A parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter, or def when it was not sent or is empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    /** A parameter that must be present and non-empty; otherwise the request is refused. */
    public String required(String name, String refusalMessage) throws Refusal {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Refusal(refusalMessage);
        }
        return v.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public long longParam(String name, long def) {
        try {
            return Long.parseLong(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** "true"/"1" -> true, "false"/"0" -> false, anything else -> def. */
    public boolean boolParam(String name, boolean def) {
        String v = params.get(name);
        if (v == null) {
            return def;
        }
        v = v.trim();
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) {
            return false;
        }
        return def;
    }

    /** The JSON body of a mode-1 request, or null when the body is not JSON. */
    public JsonElement json() {
        if (!jsonParsed) {
            jsonParsed = true;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JsonParser.parseString(text);
                } catch (JsonParseException e) {
                    json = null;
                }
            }
        }
        return json;
    }

    /** The JSON body as an object; refused when there is none. */
    public JsonObject jsonObject() throws Refusal {
        JsonElement e = json();
        if (e == null || !e.isJsonObject()) {
            throw new Refusal("请求数据格式错误");
        }
        return e.getAsJsonObject();
    }

    /** The JSON body read into a class; refused when there is none or it does not fit. */
    public <T> T body(Class<T> type) throws Refusal {
        JsonElement e = json();
        if (e == null) {
            throw new Refusal("请求数据格式错误");
        }
        try {
            return gson.fromJson(e, type);
        } catch (JsonParseException ex) {
            throw new Refusal("请求数据格式错误");
        }
    }

    /** The raw body. */
    public byte[] rawBody() {
        return body;
    }

    /** An uploaded file of a multipart request, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    /** The login token: the "token" header, else the "token" parameter. */
    public String token() {
        String t = header("token");
        if (t == null || t.isEmpty()) {
            t = params.get("token");
        }
        return t == null || t.isEmpty() ? null : t;
    }

    /** The user the token belongs to, or null. */
    public Store.User user() {
        return store.userByToken(token());
    }

    /** The user the token belongs to; refused (code 401) when there is no valid token. */
    public Store.User requireUser() throws Refusal {
        Store.User u = user();
        if (u == null) {
            throw new Refusal(Refusal.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return u;
    }

    public Store store() {
        return store;
    }

    public Gson gson() {
        return gson;
    }

    /** This server's address, "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** A full URL of this server for a relative path. */
    public String url(String relative) {
        String r = relative == null ? "" : relative;
        while (r.startsWith("/")) {
            r = r.substring(1);
        }
        return baseUrl + r;
    }

    /**
     * One page of a list by the app's paging parameters: startIndex is the offset of the first
     * row (default 0), pageTotal the page size (default 10).
     */
    public <T> List<T> page(List<T> all) {
        int start = Math.max(0, intParam("startIndex", 0));
        int size = intParam("pageTotal", 10);
        if (size <= 0 || start >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(start, Math.min(all.size(), start + size)));
    }

    static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
