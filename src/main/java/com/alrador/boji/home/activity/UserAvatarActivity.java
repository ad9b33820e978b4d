/*
 * Runs one onboarding step where the user picks an avatar image, uploads it, and saves it to the
 * profile before moving on. Tapping the avatar checks camera and storage permissions, then opens a
 * single-image picker with crop and compression. The result arrives in onActivityResult under
 * request code 188. That handler previews the compressed file, uploads it, and stores the server's
 * reply in path. The Next button requires path before it saves the profile and opens the sex step,
 * while Back and Skip both close this screen and open the main screen instead.
 */
package com.alrador.boji.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.MainActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.util.GlideEngine;
import com.alrador.boji.view.RoundButton;
import com.alrador.boji.widget.ImageCropEngine;
import com.alrador.boji.widget.ImageFileCompressEngine;
import com.yyb.yyblib.remote.ProgressCallBack;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.text.NumberFormat;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class UserAvatarActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.btn_next)
    RoundButton btnNext;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Server-side value of the uploaded avatar, taken from the upload reply's "data" field. Null
     * or empty means no finished upload, so Next refuses to continue.
     */
    private String path;
    /**
     * Bound to the main looper, so upload callbacks can post loading-dialog changes onto the UI
     * thread whatever thread they run on.
     */
    protected Handler okHttpHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts the screen only when ClickUtils.isFastClickShort() returns true; otherwise the call
     * does nothing.
     */
    public static void toActivity(Context context) {
        if (ClickUtils.isFastClickShort()) {
            context.startActivity(new Intent(context, UserAvatarActivity.class));
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_user_avatar;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        ivBack.setOnClickListener(view -> {
            finish();
            MainActivity.toActivity(mContext);
        });
        btnNext.setOnClickListener(view -> {
            // This also catches a reply whose "data" field was missing, since optString then
            // yields an empty string.
            if (TextUtils.isEmpty(path)) {
                showMessage("请上传头像");
                return;
            }
            // The profile request is sent and the next screen is opened right away; the navigation
            // does not wait for the request's callback.
            saveUserInfo();
            UserSexActivity.toActivity(this);
        });
        ivAvatar.setOnClickListener(view -> {
            // With all three permissions already held, the picker opens directly; otherwise a
            // dialog explains the request first.
            if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA)) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("拍照、相册权限申请");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent("上传照片需要您同意拍摄照片录制视频和读写设备照片文件的权限");
                dialog.setOnConfirmListener("确定", (v) -> {
                    // The picker opens only if the request reports granted; a denial shows a
                    // message and leaves the avatar unchanged. The dialog is dismissed right after
                    // the request starts, not after its result.
                    PermissionUtils.requestPermission(mContext, (granted) -> {
                        if (granted) {
                            openPictureSelector();
                        } else {
                            showMessage("你没有打开存储权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.CAMERA);
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", (v) -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                openPictureSelector();
            }
        });
        tvSkip.setOnClickListener(view -> {
            finish();
            MainActivity.toActivity(mContext);
        });
    }

    private void saveUserInfo() {
        // Sends the avatar value in the first slot of editUserData and empty strings for the other
        // nine fields.
        HttpManager.getInstance(mContext).editUserData(path, "", "", "", "", "", "", "", "", "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Caches the avatar under USER_AVATAR only after the server accepts it; a failure
                // is ignored and caches nothing.
                SPUtils.getInstance().put("USER_AVATAR", path);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void openPictureSelector() {
        // Allows a single image only, excludes GIFs and shows the camera tile, with crop and
        // compression engines applied; the chosen file is read back through getCompressPath.
        // Request code 188 must match the check in onActivityResult.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isPreviewFullScreenMode(true)
                .isGif(false).setCropEngine(new ImageCropEngine(this, false))
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is only passed to the superclass. An empty selection does nothing
        // and keeps the earlier path.
        if (requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result.size() != 0) {
                // The preview comes from the compressed local file before the upload ends; path is
                // cleared now and set only when the server replies.
                Glide.with(this).load(result.get(0).getCompressPath()).apply(new RequestOptions().circleCrop())
                        .error(R.mipmap.default_round_avatar)
                        .into(ivAvatar);
                path = null;
                mLoadingDialog.show();
                // Uploads the compressed file with type argument "1". The loading dialog shown
                // just before stays up until success or failure posts its dismissal.
                HttpManager.getInstance(this).upLoadFile(FileUtils.getFileByPath(result.get(0).getCompressPath()), "1", new ProgressCallBack() {
                    @Override
                    public void onProgress(long total, long current, boolean last) {
                        // Example: with total 200 and current 50, d is 1.0 - 0.25 = 0.75, which
                        // the percent formatter renders as "75%" in both the log and the dialog
                        // text.
                        double d = 1.0 - current * 1.0 / total;
                        LogUtil.e("进度" + NumberFormat.getPercentInstance().format(d));
                        okHttpHandler.post(() -> {
                            // Skips the text update if mLoadingDialog is null when the posted task
                            // runs.
                            if (mLoadingDialog != null) {
                                mLoadingDialog.setLoadText("正在上传" + NumberFormat.getPercentInstance().format(d));
                            }
                        });
                    }

                    @Override
                    public void onReqSuccess(Object result) {
                        try {
                            // The reply must be a JSON string. A non-string result or malformed
                            // JSON lands in the catch, which leaves path null and shows an
                            // upload-failed message.
                            JSONObject jsonObject = new JSONObject((String) result);
                            path = jsonObject.optString("data");
                            okHttpHandler.post(() -> {
                                mLoadingDialog.dismiss();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            okHttpHandler.post(() -> {
                                mLoadingDialog.dismiss();
                                showMessage("上传失败");
                            });
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // On failure path stays null, so Next keeps asking for an avatar until a
                        // later upload succeeds.
                        okHttpHandler.post(() -> {
                            mLoadingDialog.dismiss();
                        });
                    }

                    @Override
                    public void onCall(Call call) {

                    }
                });
            }
        }
    }
}
