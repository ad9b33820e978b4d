/*
 * Bridges a web page's JavaScript to the hosting Activity: the page calls the @JavascriptInterface
 * methods, which arrive on the WebView's bridge thread, and each posts its work to a main-thread
 * Handler so UI actions run on the UI thread. Image saving runs in three steps: saveImage(String)
 * decodes Base64 into a Bitmap, getPermissions asks for storage permission and shows a confirm
 * dialog, and saveImage(Bitmap) writes a PNG and asks the media scanner to index it. The Activity
 * passed to the constructor is the shared context for every step.
 */
package com.alrador.boji.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.just.agentweb.AgentWeb;
import com.alrador.boji.activity.LoginActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.yyb.yyblib.constant.HttpConstants;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AndroidInterface {
    private Activity context;
    private AgentWeb agent;
    /**
     * Bound to the main Looper when the object is created, so instances can be built on any thread
     * and posted work still runs on the UI thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    //不带 AgentWeb 的构造函数
    public AndroidInterface(Activity context) {
        // With this constructor agent stays null.
        this.context = context;
    }

    public AndroidInterface(AgentWeb agentWeb, Activity context) {
        this.agent = agentWeb;
        this.context = context;
    }

    /**
     * @param style 跳转类型
     *              0 关闭当前页面
     *              1 跳转登录页
     *              2 跳转登录页
     *              7 返回
     */
    @JavascriptInterface
    public void goHome(String style) {
        // The literal goes on the left, so a null style matches no branch and does nothing. Values
        // other than "0", "1", "2" and "7" are ignored. For example, "7" calls onBackPressed, and
        // "1" and "2" both open the login screen.
        deliver.post(() -> {
            if ("0".equals(style)) {
                context.finish();
            } else if ("1".equals(style)) {
                LoginActivity.toActivity(context);
            } else if ("2".equals(style)) {
                LoginActivity.toActivity(context);
            } else if ("7".equals(style)) {
                context.onBackPressed();
            }
        });
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void goShare(String shareCallBack, String shareInfo) {
        // Both strings go through unchanged, and the fourth argument is always an empty string.
        deliver.post(() ->  ShareDialogActivity.toActivity(context,shareCallBack,shareInfo,""));
    }

    /**
     * 优惠券支付
     */
    @JavascriptInterface
    public void goCouponPay(String couponId, String slaveId, String isGroup) {
        deliver.post(() -> {

        });
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void saveImage(String imageBase64) {
        // The argument holds Base64 image bytes. Bad Base64 throws
        // IllegalArgumentException, which the catch below handles. decodeByteArray returns null,
        // rather than throwing, for bytes it cannot read as an image.
        deliver.post(() -> {
            // Decoding runs inside the posted task, so it happens on the main thread.
            try {
                byte[] decode = Base64.decode(imageBase64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                getPermissions(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void goGoodsDetail(String goodsId) {
        deliver.post(() -> {

        });
    }

    @JavascriptInterface
    public void webImageClick(String image, int position) {
        deliver.post(() -> {
            try {
                List<String> list = new ArrayList<>();
                // For "a.png,b.png" the list becomes [a.png, b.png], and a string with no comma
                // becomes a one-item list. split drops trailing empty parts, so "a,b," also gives
                // two items, while ",a" gives an empty first item. A null image throws on contains
                // and is caught below.
                if (image.contains(",")) {
                    String[] imgArray = image.split(",");
                    for (int i = 0; i < imgArray.length; i++) {
                        list.add(imgArray[i]);
                    }
                } else {
                    list.add(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }



    /** 询问应用是否拥有在手机内存中写入数据的权限 */
    public void getPermissions(Bitmap bitmap) {
        // "android.permission.WRITE_EXTERNAL_STORAGE" 写外存的权限
        // "android.permission.READ_EXTERNAL_STORAGE"  读外存的权限
        PermissionUtils.requestPermission(context, granted -> {
            // Only a granted result shows the dialog: confirm passes the Bitmap to the Bitmap
            // overload of saveImage, and cancel just dismisses it.
            if (granted) {
                //创建一个弹窗
                CommonDialog dialog = new CommonDialog(context);
                dialog.setTitle("保存图片");
                dialog.setContent("是否保存当前图片");
                dialog.setOnCancelListener("取消", Dialog::dismiss);
                dialog.setOnConfirmListener("确定", v -> saveImage(bitmap));
                dialog.show();
            } else {
                ToastUtils.showShort("你没有打开存储权限");
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }


    /**
     * 保存图片
     * 将bitmap保存成file
     */
    public void saveImage(Bitmap bitmap) {
        // When external storage is not available by its environment state, nothing is written and
        // only a toast is shown.
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            try {
                //产生文件
                String s =  HttpConstants.SAVE_REAL_PATH + "/" + System.currentTimeMillis() + ".png";
                // The file name is the current time in milliseconds plus ".png" under
                // SAVE_REAL_PATH, so two saves in the same millisecond target one path;
                // createOrExistsFile also succeeds for a file that already exists, and the write
                // then replaces it.
                if (FileUtils.createOrExistsFile(s)) {
                    if (FileIOUtils.writeFileFromBytesByStream(s, ImageUtils.bitmap2Bytes(bitmap))) {
                        // Needs the Activity's content view to attach to; the message shows the
                        // folder, not the file name.
                        Snackbar.make(context.findViewById(android.R.id.content),"图片已保存至：" +  HttpConstants.SAVE_REAL_PATH, BaseTransientBottomBar.LENGTH_SHORT).show();
                        // 最后通知图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(s));
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                    } else {
                        // Both failure branches throw an Exception with a message, so the catch
                        // below logs it and shows that message as a toast.
                        throw new Exception("写入失败");
                    }
                } else {
                    throw new Exception("路径不存在或创建失败");
                }
            } catch (Exception e) {
                LogUtils.e(e);
                ToastUtils.showShort(e.getMessage());
            }
        } else {
            ToastUtils.showShort("内存卡不可用");
        }
    }

}
