/*
 * Runs the in-app update flow. getUpdateInfo compares the installed version name with the server's
 * forced and latest versions through compareVersion and writes a flag of "3", "2" or "1" onto the
 * model. updateApp then shows an UpdateDialog; its button asks for storage permissions, downloads
 * the package into the external cache with progress shown in a DownloadDialog, and passes the
 * result to installApp. The downloaded file is kept in the static apkFile, so installApp can only
 * act after a download has succeeded.
 */
package com.alrador.boji.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.alrador.boji.bean.UpdateInfoModel;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.widget.DownloadDialog;
import com.alrador.boji.widget.UpdateDialog;
import com.yyb.yyblib.remote.OKHttpRequest;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.util.PermissionUtils;

import java.io.File;

/**
 * 描述: 更新App
 */
public class UpdateAppUtil {

    /**
     * Downloaded package shared between the success callback and installApp; it stays null until a
     * download finishes.
     */
    private static File apkFile;

    public static void updateApp(Activity context, UpdateInfoModel updateInfoModel) {

        // Only a suffix at first; it is replaced by the external cache path below when that
        // directory is available.
        String savePath = "/download/";
        String forceFlag = updateInfoModel.getForceFlag();
        // A model that was never passed through getUpdateInfo has no flag, so no dialog is shown
        // for it.
        if (TextUtils.isEmpty(forceFlag)) return;

        // If getExternalCacheDir returns null, the exception is swallowed and savePath keeps the
        // bare "/download/" value.
        try {
            savePath = context.getExternalCacheDir().getAbsolutePath() + savePath;
        } catch (Exception e) {

        }

        UpdateDialog dialog = new UpdateDialog(context, forceFlag);
        dialog.setContent(updateInfoModel.getDescription());
        dialog.setCancelable(false);

        // The lambdas below need an effectively final copy, because savePath is reassigned above.
        String finalSavePath = savePath;

        dialog.setOnButtonClickListener(dialog1 -> {

            PermissionUtils.requestPermission(context, isGranted -> {

                // Reset to false before each download so that a true left by an earlier cancel
                // does not carry over; the download dialog's button sets it back to true.
                OKHttpRequest.STOP_DOWNLOAD = false;
                DownloadDialog downloadDialog = new DownloadDialog(context);
                downloadDialog.setCancelable(false);
                downloadDialog.setOnButtonClickListener(dialog11 -> {

                    OKHttpRequest.STOP_DOWNLOAD = true;
                    dialog11.dismiss();

                    // For a forced update ("3"), cancelling the download reopens the update
                    // dialog, so the update prompt stays up.
                    if ("3".equals(forceFlag)) {
                        dialog.show();
                    }
                });

                // The update dialog is only dismissed here, not discarded, so the forced-update
                // branch above can show it again.
                dialog.dismiss();
                downloadDialog.show();
                HttpManager.getInstance(context).downLoadFile(updateInfoModel.getPackageUrl(), finalSavePath, new OKHttpRequest.ReqProgressCallBack<File>() {
                    @Override
                    public void onProgress(long max, long current) {

                        // Dialog updates are posted with runOnUiThread, so they run on the UI
                        // thread whichever thread reports progress.
                        context.runOnUiThread(() -> {

                            // Converts bytes to a percentage: max 200 and current 50 give 50 * 1.0
                            // / 200 * 100 = 25.0, shown as 25.
                            double value = current * 1.0 / max * (100D);
                            downloadDialog.setProgress((int) value);

                            LogUtil.e("appdev", max + "----" + current + "---" + value);
                        });

                    }

                    @Override
                    public void onReqSuccess(File file) {

                        context.runOnUiThread(() -> {

                            LogUtil.e("appdev", "下载成功,文件地址=" + file.getAbsolutePath());
                            downloadDialog.dismiss();
                            dialog1.dismiss();
                            // Must be set before installApp runs, because installApp reads this
                            // static field rather than taking the file as an argument.
                            apkFile = file;

                            installApp(context);
                        });

                    }

                    @Override
                    public void onReqFailed(int code, String msg) {

                        context.runOnUiThread(() -> {
                            downloadDialog.dismiss();
                            // On failure only the download dialog closes; the update dialog was
                            // already dismissed when the download started.
                            LogUtil.e("appdev", msg);
                        });
                    }
                });

            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        });

        dialog.show();
    }

    public static void installApp(Activity activity) {

        // From API 26 on, installing packages needs a per-app permission, so it is checked first.
        if (Build.VERSION.SDK_INT >= 26) {

            if (activity.getPackageManager().canRequestPackageInstalls()) {

                CommonUtil.installAPK(activity, apkFile);
            } else {

                PermissionUtils.requestPermission(activity, isGranted -> {

                    if (isGranted) {

                        CommonUtil.installAPK(activity, apkFile);

                    } else {

                        // If the permission is refused, the system screen that allows installs
                        // from this package is opened with request code 1002, so the activity's
                        // onActivityResult can react.
                        Intent intent1 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        intent1.setData(Uri.parse("package:com.alrador.boji"));
                        activity.startActivityForResult(intent1, 1002);

                        ToastUtils.showShort("请开启应用安装权限");
                    }
                }, Manifest.permission.REQUEST_INSTALL_PACKAGES);


            }
        } else {

            // Below API 26 the install starts with no permission check.
            CommonUtil.installAPK(activity, apkFile);
        }
    }

    //动态获取更新信息
    public static UpdateInfoModel getUpdateInfo(Context context, UpdateInfoModel updateInfoModel) {
        // The forced version is checked first: with current "1.0", force "1.1" and latest "1.2",
        // the flag is "3", not "2".
        String curAppVer = CommonUtil.getVersionName(context);
        String latestVersion = updateInfoModel.getLatestVersion();//最新版本

        if (compareVersion(curAppVer, updateInfoModel.getForceVersion()) == -1) {//强制更新那边的值优先级最高
            updateInfoModel.setForceFlag("3");
            return updateInfoModel;
        }
        if (compareVersion(curAppVer, latestVersion) == -1) {
            updateInfoModel.setForceFlag("2");
            return updateInfoModel;
        }
        // Flag "1" means the current version is not older than either server version. An empty
        // version string on either side also ends here, because compareVersion returns 0 for it.
        updateInfoModel.setForceFlag("1");
        return updateInfoModel;
    }

    /**
     * Returns 1, 0 or -1 when version1 is newer than, equal to or older than version2. Parts are
     * split on dots or underscores and compared as numbers, so "1.10" is newer than "1.9".
     */
    public static int compareVersion(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2))
            return 0;
        if (version1.equals(version2)) {
            return 0;
        }
        // Any part that is not a plain integer makes Long.parseLong throw NumberFormatException to
        // the caller.
        String[] version1Array = version1.split("[._]");
        String[] version2Array = version2.split("[._]");
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        // Holds the difference of the first unequal part, and stays 0 while the shared prefix
        // matches.
        long diff = 0;

        // 循环判断每位的大小
        while (index < minLen
                && (diff = Long.parseLong(version1Array[index])
                - Long.parseLong(version2Array[index])) == 0) {
            index++;
        }
        // When the shared prefix matches, any extra nonzero part decides the result: "1.2.0"
        // equals "1.2", while "1.2.1" is newer.
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (Long.parseLong(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Long.parseLong(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
}
