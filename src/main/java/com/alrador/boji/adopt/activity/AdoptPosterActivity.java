/*
 * Shows a poster image passed in as Base64 text and lets the user save it as a PNG. The "url"
 * extra holds the encoded image bytes rather than an address; it is decoded once for display in
 * initViewsAndEvents and again when saving. saveImage() posts to the main thread, asks for storage
 * permissions and shows a confirm dialog, and only on confirm does saveImage(Bitmap) write the
 * file and notify the media scanner.
 */
package com.alrador.boji.adopt.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.snackbar.Snackbar;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.yyb.yyblib.constant.HttpConstants;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.io.File;

/**
 * 领养动物-海报
 */
public class AdoptPosterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_poster)
    PhotoView ivPoster;
    @BindView(R.id.iv_download)
    ImageView ivDownload;

    /**
     * Base64 image data from the intent, kept so saveImage can decode it again.
     */
    private String url;
    /**
     * Handler on the main looper; saveImage posts its work through it so the permission request
     * and dialog run on the UI thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    /**
     * url must carry Base64-encoded image data, not a link; the screen opens only when
     * ClickUtils.isFastClickShort() returns true.
     */
    public static void toActivity(Context context, String url) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, AdoptPosterActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);

        url = getIntent().getStringExtra("url");

        // Base64.DEFAULT accepts line breaks in the text; if the decoded bytes are not an image
        // format BitmapFactory can read, decodeByteArray returns null.
        byte[] decode = Base64.decode(url, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        ivPoster.setImageBitmap(bitmap);

        ivBack.setOnClickListener(view -> finish());
        ivDownload.setOnClickListener(view -> saveImage());
    }

    public void saveImage() {
        deliver.post(() -> {
            try {
                // Decoding sits inside the try, so a malformed string is caught and only printed,
                // and no dialog appears.
                byte[] decode = Base64.decode(url, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                // Write and read storage permissions are requested together, and the callback gets
                // a single granted flag for both.
                PermissionUtils.requestPermission(mContext, granted -> {
                    if (granted) {
                        CommonDialog dialog = new CommonDialog(mContext);
                        dialog.setTitle("保存图片");
                        dialog.setContent("是否保存当前图片");
                        dialog.setOnCancelListener("取消", Dialog::dismiss);
                        // Calls the private overload with the bitmap decoded above, not this
                        // method again.
                        dialog.setOnConfirmListener("确定", dialog2 -> saveImage(bitmap));
                        dialog.show();
                    } else {
                        ToastUtils.showShort("你没有打开存储权限");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void saveImage(Bitmap bitmap) {
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            try {
                // The file name is the current time in milliseconds plus .png, so saves made in
                // different milliseconds never overwrite each other.
                String realPath = HttpConstants.SAVE_REAL_PATH + "/" + System.currentTimeMillis() + ".png";
                // Each failure becomes an exception whose message the catch below shows as a
                // toast.
                if (!FileUtils.createOrExistsFile(realPath)) {
                    throw new Exception("路径不存在或创建失败");
                }
                if (!FileIOUtils.writeFileFromBytesByStream(realPath, ImageUtils.bitmap2Bytes(bitmap))) {
                    throw new Exception("写入失败");
                }
                // The snackbar names only the folder, not the full file name.
                Snackbar.make(ivDownload, "图片已保存至：" + HttpConstants.SAVE_REAL_PATH, Snackbar.LENGTH_SHORT).show();
                // The media-scan broadcast lets gallery apps see the new file without waiting for
                // a full rescan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(realPath));
                intent.setData(uri);
                mContext.sendBroadcast(intent);
            } catch (Exception e) {
                LogUtils.e(e);
                ToastUtils.showShort(e.getMessage());
            }
        } else {
            ToastUtils.showShort("内存卡不可用");
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_adopt_poster;
    }
}
