package com.yyb.yyblib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for a set of permissions and reports whether all were granted, tells
 * whether a permission was refused for good, and opens the app's system settings page.
 */
public class PermissionUtils {

    /** Status of a permission: granted. */
    public static final int STATUS_GRANTED = 0;
    /** Status of a permission: refused, but the system will still ask again. */
    public static final int STATUS_ASK_AGAIN = 1;
    /** Status of a permission: refused (the system will not show its question again). */
    public static final int STATUS_DENIED = 2;

    private static final String FRAGMENT_TAG = "yyb_permission_request";
    private static final int REQUEST_CODE = 0x7e51;

    /** Result of a permission request. */
    public interface PermissionCallback {
        /** @param granted true when every asked permission is granted */
        void onResult(boolean granted);
    }

    private PermissionUtils() {
    }

    /**
     * Asks for the permissions that are not granted yet and then calls back (on the main thread)
     * with true when all of them are granted. When everything is granted already the callback runs
     * at once. From API 33 the shared-storage permissions no longer exist for apps (media is read
     * through the system picker), so they are not asked for and count as granted.
     */
    public static void requestPermission(Context context, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!isGranted(context, permission) && !missing.contains(permission)) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        String[] toAsk = missing.toArray(new String[0]);
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentManager fm = activity.getSupportFragmentManager();
            if (activity.isFinishing() || fm.isStateSaved()) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = toAsk;
            fragment.callback = callback;
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } else {
            // No way to hear the answer outside a FragmentActivity: ask, and report the state now.
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, toAsk, REQUEST_CODE);
            }
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    /**
     * @return {@link #STATUS_GRANTED} (0), {@link #STATUS_ASK_AGAIN} (1) when refused but the
     * system would still show its question, or {@link #STATUS_DENIED} (2) when refused otherwise
     * (also before the first request: callers keep their own "asked once" flag)
     */
    public static int getAuthorizeStatus(Activity activity, String permission) {
        if (isGranted(activity, permission)) {
            return STATUS_GRANTED;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return STATUS_ASK_AGAIN;
        }
        return STATUS_DENIED;
    }

    /** Opens the system settings page of this app, where the user can grant permissions. */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 33
                && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Headless fragment that makes the request and hears the answer, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        public RequestFragment() {
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without its request: nothing to answer.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                    break;
                }
            }
            PermissionCallback cb = callback;
            callback = null;
            remove();
            if (cb != null) {
                cb.onResult(all);
            }
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
