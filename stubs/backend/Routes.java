// Stand-in for the app's backend server (not in the first commit): the route table.
package backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Path -> handler table. Paths are written as the app's Constants give them, with no leading
 * slash ("user/login").
 */
public final class Routes {

    /**
     * Answers one request. The returned value becomes the envelope's data (an {@link Envelope} is
     * sent as it is); throwing a {@link Refusal} answers with its code and message.
     */
    public interface Handler {
        Object handle(Req req) throws Refusal;
    }

    private final Map<String, Handler> handlers = new LinkedHashMap<>();

    public Routes add(String path, Handler handler) {
        String key = normalize(path);
        if (handlers.containsKey(key)) {
            throw new IllegalStateException("path registered twice: " + key);
        }
        handlers.put(key, handler);
        return this;
    }

    public Handler get(String path) {
        return handlers.get(normalize(path));
    }

    public Set<String> paths() {
        return Collections.unmodifiableSet(handlers.keySet());
    }

    static String normalize(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
