package com.yyb.yyblib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Returns a new, not yet written image file with a time-stamped name in the app's own pictures
     * directory (the cache directory when external storage is unavailable).
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        File file = new File(dir, "IMG_" + timeStamp + ".jpg");
        int n = 1;
        while (file.exists()) {
            file = new File(dir, "IMG_" + timeStamp + "_" + n++ + ".jpg");
        }
        return file;
    }
}
