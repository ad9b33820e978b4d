// Stand-in for the app's backend server (not in the first commit): catalogue data file.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Catalogue data that no app call creates (pet types and breeds, dictionaries, tags, banners,
 * topics, hotels, shops...): the JSON object in stubs/backend/data.json, read from the working
 * directory (or the file named by the system property boji.data). Each area keeps its data under
 * its own top-level key.
 */
public final class Catalog {

    public static final String DEFAULT_PATH = "stubs/backend/data.json";

    private final JsonObject root;

    private Catalog(JsonObject root) {
        this.root = root;
    }

    static Catalog load() {
        File file = new File(System.getProperty("boji.data", DEFAULT_PATH));
        if (!file.isFile()) {
            System.out.println("[backend] no catalogue data at " + file.getAbsolutePath() + ", starting empty");
            return new Catalog(new JsonObject());
        }
        try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            return new Catalog(e.isJsonObject() ? e.getAsJsonObject() : new JsonObject());
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("cannot read " + file.getAbsolutePath() + ": " + e.getMessage(), e);
        }
    }

    /** The whole file. */
    public JsonObject root() {
        return root;
    }

    /** A top-level value, or null. */
    public JsonElement get(String key) {
        return root.get(key);
    }

    /** A top-level array (a copy), empty when missing. */
    public JsonArray array(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** A top-level object (a copy), empty when missing. */
    public JsonObject object(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** A top-level value read into a type (e.g. a TypeToken's type for a list), or null when missing. */
    public <T> T read(String key, Type type, Gson gson) {
        JsonElement e = root.get(key);
        return e == null ? null : gson.fromJson(e, type);
    }

    /** A value of a catalogue row as text, or def when missing or null. */
    static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    /** A value of a catalogue row as a whole number, or def when missing or not one. */
    static int intOf(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key, "").trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
