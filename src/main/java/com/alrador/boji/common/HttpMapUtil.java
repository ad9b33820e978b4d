package com.alrador.boji.common;

import java.util.HashMap;

/**
 * Starting maps for HttpManager's requests.
 */
public class HttpMapUtil {

    /**
     * A new, empty map of text parameters.
     */
    public static HashMap<String, String> getMap() {
        return new HashMap<>();
    }

    /**
     * A new, empty map for uploads, where values may be Files as well as texts.
     */
    public static HashMap<String, Object> getFileHashMap() {
        return new HashMap<>();
    }
}
