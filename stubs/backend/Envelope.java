// Stand-in for the app's backend server (not in the first commit): the reply envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The reply every API path gives: {"code": 0 (ok) or a refusal code, "message": text, "data": ...},
 * with optional extra top-level fields (e.g. a total count) for beans that read them.
 */
public final class Envelope {

    public static final String OK_MESSAGE = "操作成功";

    public final int code;
    public final String message;
    public final Object data;
    private final Map<String, Object> extra = new LinkedHashMap<>();

    public Envelope(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Envelope ok(Object data) {
        return new Envelope(0, OK_MESSAGE, data);
    }

    public static Envelope ok(Object data, String message) {
        return new Envelope(0, message, data);
    }

    public static Envelope refuse(int code, String message) {
        return new Envelope(code, message, null);
    }

    /** Adds a top-level field next to code, message and data. */
    public Envelope with(String key, Object value) {
        extra.put(key, value);
        return this;
    }

    JsonObject toJson(Gson gson) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        JsonElement d = data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        o.add("data", d);
        for (Map.Entry<String, Object> e : extra.entrySet()) {
            Object v = e.getValue();
            o.add(e.getKey(), v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }
}
