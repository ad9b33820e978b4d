/*
 * Lets the user pick a single pet photo, uploads it, and passes the uploaded path on to
 * PetTypeActivity inside a TransferBean. Tapping the avatar first checks camera and storage
 * permissions. If any is missing, it asks through a dialog and PermissionUtils; once they are
 * held, it opens PictureSelector with crop and compress engines under request code 188.
 * onActivityResult shows the compressed image as a circle and uploads it via HttpManager, updating
 * the loading dialog with progress. The path field links the upload to the Next button: it is
 * cleared when an upload starts and set from the response's data field on success, and Next
 * refuses to continue while it is empty.
 */
package com.alrador.boji.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.util.GlideEngine;
import com.alrador.boji.view.RoundButton;
import com.alrador.boji.widget.ImageCropEngine;
import com.alrador.boji.widget.ImageFileCompressEngine;
import com.yyb.yyblib.remote.ProgressCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.text.NumberFormat;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 选择宠物头像
 */
public class PetAvatarActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.btn_next)
    RoundButton btnNext;
    private TransferBean mTransferBean;
    /**
     * Server-side path from the last successful upload. Null or empty means there is no usable
     * avatar yet.
     */
    private String path;
    /**
     * Handler on the main looper. The upload callbacks post through it to change the dialog and
     * show messages.
     */
    protected Handler okHttpHandler = new Handler(Looper.getMainLooper());

    public static void toActivity(Context mContext) {
        // The activity is started only when ClickUtils.isFastClickShort() returns true.
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(mContext, PetAvatarActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pet_avatar;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        mTransferBean = new TransferBean();

        ivBack.setOnClickListener(v -> {
            finish();
        });

        btnNext.setOnClickListener(v -> {
            // Blocks navigation while no upload has succeeded. This includes the time an upload is
            // still running, because path is cleared when an upload begins.
            if(TextUtils.isEmpty(path)){
                showMessage("请上传宠物头像");
                return;
            }
            mTransferBean.setHeadPortrait(path);
            PetTypeActivity.toActivity(this,mTransferBean,0);
        });

        ivAvatar.setOnClickListener(v -> {
            // All three permissions must be held to skip the dialog. If any is missing, the
            // explanation dialog comes first, and the request is made only after the user
            // confirms.
            if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("拍照、相册权限申请");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent("上传照片需要您同意拍摄照片录制视频和读写设备照片文件的权限");
                dialog.setOnConfirmListener("确定", dialog1 -> {
                    PermissionUtils.requestPermission(mContext, isGranted -> {
                        if (isGranted) {
                            //用户同意
                            openPictureSelector();
                        } else {
                            showMessage("你没有打开存储权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", dialog1 -> dialog.dismiss());
                dialog.show();
            } else {
                openPictureSelector();
            }
        });
    }

    /**
     * 打开相册
     */
    private void openPictureSelector() {
        PictureSelector.create(PetAvatarActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(true)
                .isPreviewFullScreenMode(true)
                .isGif(false)
                .setCropEngine(new ImageCropEngine(PetAvatarActivity.this, false))
                .forResult(188);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result under code 188 is handled whatever its resultCode. An empty selection list
        // returns before the avatar or the path changes.
        if (requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result.size() == 0) {
                return;
            }
            //选中之后
            Glide.with(this).load(result.get(0).getCompressPath()).apply(new RequestOptions().circleCrop()).error(R.mipmap.default_round_avatar).into(ivAvatar);

            // Clears the previous path so that a failed or pending upload cannot leave an older
            // image's path to be sent on.
            path = null;
            mLoadingDialog.show();
            HttpManager.getInstance(this).upLoadFile(FileUtils.getFileByPath(result.get(0).getCompressPath()), "1", new ProgressCallBack() {
                @Override
                public void onCall(Call call) {
                }

                @Override
                public void onProgress(long total, long remaining, boolean done) {
                    // Fraction already sent. With total 200 and remaining 50 this gives 1.0 - 0.25
                    // = 0.75, which the percent formatter shows as 75%.
                    double progress = 1.0 - remaining * 1.0 / total;
                    LogUtil.e("进度" + NumberFormat.getPercentInstance().format(progress));
                    okHttpHandler.post(() -> {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.setLoadText("正在上传" + NumberFormat.getPercentInstance().format(progress));
                        }
                    });
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    okHttpHandler.post(() -> {
                        // On failure the dialog closes without a message, and path stays null.
                        mLoadingDialog.dismiss();
                    });
                }

                @Override
                public void onReqSuccess(Object result) {
                    try {
                        JSONObject object = new JSONObject((String) result);

                        // optString gives an empty string when the data field is absent, and the
                        // Next button treats that the same as no upload.
                        path = object.optString("data");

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
            });
        }
    }
}
