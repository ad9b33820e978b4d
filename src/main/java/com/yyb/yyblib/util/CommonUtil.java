package com.yyb.yyblib.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Assorted helpers: clipboard, sizes, app version, APK install, list/string conversions,
 * number text and media type checks.
 */
public class CommonUtil {

    /** File name extensions treated as video by {@link #isVideoUrl(String)}. */
    private static final String[] VIDEO_EXTENSIONS = {
            "mp4", "3gp", "3gpp", "avi", "mkv", "mov", "flv", "wmv", "rm", "rmvb", "ts", "webm",
            "m4v", "mpg", "mpeg", "asf", "f4v"
    };

    private CommonUtil() {
    }

    /** @return the text of the first clipboard item, or "" when the clipboard holds no text */
    public static String getClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /** @return the platform status bar height in pixels (0 when unknown) */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /** @return the pixel size of a dimension resource */
    public static int getViewHeight(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** @return the installed version name of this app, or "" when it has none */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the system installer for a downloaded APK. From API 24 the file is shared through the
     * FileProvider of authority "&lt;package&gt;.fileprovider" (declared in the manifest with
     * res/xml/yyb_file_paths.xml); without that provider the plain file URI is used.
     */
    public static void installAPK(Activity activity, File apkFile) {
        if (activity == null || apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                uri = Uri.fromFile(apkFile);
            }
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /** @return the items joined with commas, e.g. [a, b] gives "a,b"; null or empty gives "" */
    public static String getListString(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * Turns a list of strings into one string for storage (a JSON array), read back with
     * {@link #getList(String)}. Items may contain any character.
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        return GsonUtil.getGson().toJson(list);
    }

    /**
     * Reads back a string written by {@link #listToString(List)}. Returns a new modifiable list,
     * empty for null, empty or unreadable text.
     */
    public static List<String> getList(String str) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        try {
            List<String> list = GsonUtil.getGson().fromJson(str, new TypeToken<List<String>>() {
            }.getType());
            if (list != null) {
                for (String s : list) {
                    if (s != null) {
                        result.add(s);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Not a stored list: nothing to read back.
        }
        return result;
    }

    /**
     * Number text without a useless fraction: 298.0 gives "298", 298.5 gives "298.5".
     */
    public static String doubleTrans(double num) {
        if (Double.isNaN(num) || Double.isInfinite(num)) {
            return String.valueOf(num);
        }
        if (num == Math.rint(num) && Math.abs(num) < 1e15) {
            return String.valueOf((long) num);
        }
        return BigDecimal.valueOf(num).stripTrailingZeros().toPlainString();
    }

    /**
     * @return true when the path or URL names a video: a content URI of the video media store, or
     * a file name with a video extension (query and fragment ignored)
     */
    public static boolean isVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url.toLowerCase(Locale.ROOT);
        if (path.startsWith("content://")) {
            return path.contains("/video/");
        }
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return false;
        }
        String ext = path.substring(dot + 1);
        for (String videoExt : VIDEO_EXTENSIONS) {
            if (videoExt.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
