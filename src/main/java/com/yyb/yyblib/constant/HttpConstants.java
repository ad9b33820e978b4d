package com.yyb.yyblib.constant;

import android.os.Environment;

import java.io.File;

/**
 * Network settings of the app.
 */
public class HttpConstants {

    /**
     * Server the app talks to. Relative request paths are joined to this value when each request
     * is made, so changing it takes effect on the next request. Defaults to this machine's
     * loopback (the backend stand-in's default port); set it with -Dboji.base_url=... or assign it.
     */
    public static String BASE_URL = System.getProperty("boji.base_url", "http://127.0.0.1:8080/");

    /**
     * Folder on external storage where pictures the user saves (web page images, posters) go.
     */
    public static String SAVE_REAL_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + File.separator + "BoJi";
}
