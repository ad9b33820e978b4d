package com.yyb.yyblib.util;

import com.google.gson.Gson;

/**
 * One shared Gson instance for parsing server replies and writing request bodies.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
