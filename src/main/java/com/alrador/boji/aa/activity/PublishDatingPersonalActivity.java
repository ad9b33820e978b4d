/*
 * Collects and publishes a personal companion-trip listing: a title, a description, two image
 * grids, a poster background, three hour-precision times, a meeting place, limits and costs. Each
 * picked image is uploaded on its own at once through HttpManager, and the returned server URL
 * replaces the media path, so the grids hold remote URLs by the time the publish button reads
 * them. Upload callbacks are posted to the main thread through okHttpHandler before any dialog or
 * view changes. On publish the form is checked field by field, packed into a PersonalListBean.Data
 * and sent as JSON with the stored user ID, and a refresh event is posted on EventBus before the
 * screen closes.
 */
package com.alrador.boji.aa.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.aa.bean.DynamicImgModel;
import com.alrador.boji.aa.bean.PersonalListBean;
import com.alrador.boji.aa.bean.ResponseBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.PictureModel;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.UserDialog;
import com.alrador.boji.view.pictureupload.PictureUploadCallback;
import com.alrador.boji.view.pictureupload.PictureUploadView;
import com.alrador.boji.widget.ImageFileCompressEngine;
import com.yyb.yyblib.remote.ProgressCallBack;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.EditTextUtil;
import com.alrador.boji.util.GlideEngine;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;
import com.yyb.yyblib.widget.dialog.LoadingDialog;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description: 发起个人约伴
 */
public class PublishDatingPersonalActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;
    @BindView(R.id.et_fate)
    EditText etFate;
    @BindView(R.id.et_goal)
    EditText etGoal;
    @BindView(R.id.et_least_number)
    EditText etLeastNumber;
    @BindView(R.id.et_limit)
    EditText etLimit;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_rl)
    RelativeLayout etRl;
    @BindView(R.id.et_together)
    EditText etTogether;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.iv_haibao)
    ImageView ivHaibao;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.pic)
    PictureUploadView<PictureModel> mPic;
    @BindView(R.id.pic1)
    PictureUploadView<PictureModel> mPic1;
    @BindView(R.id.rl_haibao)
    RelativeLayout rlHaibao;
    @BindView(R.id.rl_pic1)
    RelativeLayout rlPic1;
    @BindView(R.id.rl_pic2)
    RelativeLayout rlPic2;
    @BindView(R.id.title_description_et)
    AppCompatEditText titleDescriptionEt;
    @BindView(R.id.tv_change_bg)
    TextView tvChangeBg;
    @BindView(R.id.tv_check1)
    TextView tvCheck1;
    @BindView(R.id.tv_check2)
    TextView tvCheck2;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_stop_date)
    TextView tvStopDate;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Current length of the description text, updated on every edit to drive the "n/500" counter.
     */
    private int detailLength;
    private int titleLength;
    /**
     * Arms the limit toast: set when the description reaches 499 characters and cleared once the
     * toast fires at 500, so the toast shows once per climb from 499 to 500 rather than on every
     * edit at the limit.
     */
    private boolean islMaxCount;
    private boolean isTitleMax;
    private UserDialog mUserDialog;
    private List<String> list = new ArrayList<>();

    private String address;
    private boolean isVideo = false;
    // 动态图片
    private List<PictureModel> models = new ArrayList<>();
    // 活动详情图片
    private List<PictureModel> models1 = new ArrayList<>();
    private List<PictureModel> linshi = new ArrayList<>();
    private boolean isFinish = false;

    /**
     * Starts this activity with a plain intent and no extras; nothing is launched when
     * ClickUtils.isFastClick() reports false.
     */
    public static void toActivity(Context context) {
        if (!ClickUtils.isFastClick())
            return;

        Intent intent = new Intent(context, PublishDatingPersonalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_publish_dating_personal;
    }

    /**
     * Runs once the layout is bound: wires both image grids, makes the checkbox labels toggle
     * their boxes, caps the title and seeds the picker calendars. initDate must run here because
     * the date-click handlers read those Calendar fields and would hit null without it.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // This dialog shows the date-order tips when publish finds the times out of order.
        mUserDialog = new UserDialog(this);
        //动态图片
        addPic();
        mPic.setFocusable(true);
        addPic1();
        mPic1.setFocusable(true);
        // Tapping the label text flips the checkbox next to it, so the whole row acts as the
        // toggle.
        tvCheck1.setOnClickListener(v -> {
            if (checkbox1.isChecked()) {
                checkbox1.setChecked(false);
            } else {
                checkbox1.setChecked(true);
            }
        });
        tvCheck2.setOnClickListener(v -> {
            if (checkbox2.isChecked()) {
                checkbox2.setChecked(false);
            } else {
                checkbox2.setChecked(true);
            }
        });
        // The title is capped at 50 characters by an input filter, while the description's 500
        // limit is only counted and announced in this class.
        titleDescriptionEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        initDate();
    }

    /**
     * 活动介绍输入字符个数控制监听
     *
     * @param editable
     */
    @OnTextChanged(value = R.id.description_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Example: typing from 498 to 499 arms islMaxCount, the next character brings the length
        // to 500 and the toast fires once; pasting straight from 400 to 500 skips 499, so no toast
        // appears.
        detailLength = editable.length();
        idEditorDetailFontCount.setText(detailLength + "/500");
        if (detailLength == 499) {
            islMaxCount = true;
        }
        if (detailLength == 500 && islMaxCount) {
            ToastUtils.showShort("您已达上线（500字）");
            islMaxCount = false;
        }
    }

    /**
     * 动态图片
     */
    private void addPic() {
        // Dynamic-image grid with three per row and at most six images; its callbacks keep the
        // models list in step with the widget and route add taps into the permission-checked
        // picker.
        mPic.setMaxColumn(3);
        mPic.setMaxSize(6);
        mPic.setPicUploadCallback(new PictureUploadCallback<PictureModel>() {
            @Override
            public void click(int position, PictureModel picture, List<PictureModel> data) {
                // Only the tapped image is handed to the viewer, as a one-element list holding its
                // image string.
                if (data.size() > 0) {
                    List<String> stringList = new ArrayList<>();
                    stringList.add(data.get(position).getImage().toString());
                    SeeImageActivity.launch(mContext, stringList);
                }
            }

            @Override
            public void remove(int position, List data) {
                try {
                    // models mirrors the widget's data by index, so the removal uses the widget's
                    // position; an index mismatch is caught and printed, leaving models as it was.
                    models.remove(position);
                    // When the last image is gone the large add placeholder comes back;
                    // upLoadSuccess hides it again after the next upload.
                    if (models.size() <= 0) {
                        rlPic1.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAddPic(int position, List data) {
                // The position the widget reports for the add slot is passed on as the maximum
                // selection count for the picker.
                open(position);
            }
        });
        // From the empty-state placeholder the full allowance of six images can be chosen in one
        // pick.
        rlPic1.setOnClickListener(v -> open(6));
    }


    /**
     * 活动详情图片
     */
    private void addPic1() {
        // Activity-detail grid: same wiring as addPic, but with models1, the rlPic2 placeholder
        // and up to nine images.
        mPic1.setMaxColumn(3);
        mPic1.setMaxSize(9);
        mPic1.setPicUploadCallback(new PictureUploadCallback<PictureModel>() {
            @Override
            public void click(int position, PictureModel picture, List<PictureModel> data) {
                if (data.size() > 0) {
                    List<String> stringList = new ArrayList<>();
                    stringList.add(data.get(position).getImage().toString());
                    SeeImageActivity.launch(mContext, stringList);
                }
            }

            @Override
            public void remove(int position, List data) {
                try {
                    // Mirrors removal from the widget by index, as in the first grid.
                    models1.remove(position);
                    if (models1.size() <= 0) {
                        rlPic2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAddPic(int position, List data) {
                open1(position);
            }
        });
        // The empty-state placeholder allows all nine slots in one pick.
        rlPic2.setOnClickListener(v -> open1(9));
    }


    /**
     * Opens the picker for the first grid only when the storage and camera permissions are all
     * held; otherwise a confirmation dialog explains the need first.
     */
    private void open(int position) {
        if (PermissionUtil.hasPermissions(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            openPictureSelector(position);
        } else {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitle("读取存储或者拍照权限申请");
            dialog.setContent("需要您同意申请，以便能选择相册照片或者使用相机拍照上传服务。");
            dialog.setOnConfirmListener("确定", v1 -> {
                // The saved flag marks that permissions were requested before; if it is set and
                // storage read or camera is now denied, the user is sent to system settings
                // instead of being prompted again, and the dialog stays open. Example: the first
                // confirm requests; after a denial, the next confirm opens settings.
                if (SPUtils.getInstance().getBoolean("alrador_picture_require") && (
                        PermissionUtils.getAuthorizeStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionUtils.STATUS_DENIED
                                || PermissionUtils.getAuthorizeStatus(this, Manifest.permission.CAMERA) == PermissionUtils.STATUS_DENIED)) {
                    PermissionUtils.toSetting(mContext);
                } else {
                    PermissionUtils.requestPermission(mContext, granted -> {
                        // The flag is stored whatever the outcome, so any later confirm while
                        // storage read or camera is denied goes to settings.
                        SPUtils.getInstance().put("alrador_picture_require", true);
                        if (granted) {
                            openPictureSelector(position);
                        } else {
                            showMessage("你没有打开存储权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    // Dismissed only on this branch; the settings branch leaves the dialog
                    // showing.
                    dialog.dismiss();
                }
            });
            dialog.setOnCancelListener("取消", v12 -> {
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * Same permission flow as open, but a grant leads to the detail-image picker.
     */
    private void open1(int position) {
        if (PermissionUtil.hasPermissions(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            openPictureSelector1(position);
        } else {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitle("读取存储或者拍照权限申请");
            dialog.setContent("需要您同意申请，以便能选择相册照片或者使用相机拍照上传服务。");
            dialog.setOnConfirmListener("确定", v1 -> {
                if (SPUtils.getInstance().getBoolean("alrador_picture_require") && (
                        PermissionUtils.getAuthorizeStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionUtils.STATUS_DENIED
                                || PermissionUtils.getAuthorizeStatus(this, Manifest.permission.CAMERA) == PermissionUtils.STATUS_DENIED)) {
                    PermissionUtils.toSetting(mContext);
                } else {
                    PermissionUtils.requestPermission(mContext, granted -> {
                        SPUtils.getInstance().put("alrador_picture_require", true);
                        if (granted) {
                            openPictureSelector1(position);
                        } else {
                            showMessage("你没有打开存储权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    dialog.dismiss();
                }
            });
            dialog.setOnCancelListener("取消", v12 -> {
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * Single-image picker for the poster background; it returns through onActivityResult with
     * request code 188 rather than a callback, so that code must match the check there.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)  // 图片列表点击 缩放效果 默认true
                .setCompressEngine(new ImageFileCompressEngine())
                .isGif(false)
                .forResult(188);
    }

    private void openPictureSelector(int max_picture) {
        // Both branches yield SelectMimeType.ofImage(), so the gallery lists only images whether
        // or not the grid already holds some.
        int type = mPic.getData().size() > 0 ? SelectMimeType.ofImage() : SelectMimeType.ofImage();
        // 进入相册
        PictureSelector.create(this)
                .openGallery(type)
                .setMaxSelectNum(max_picture) // 最大图片选择数量 int
                .setMinSelectNum(1)// 最小选择数量 int
                .setImageSpanCount(3)// 每行显示个数 int

                .setMaxVideoSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isPreviewVideo(false)// 是否预览视频 true or false
                .isWithSelectVideoImage(false)// 视频和图片能混选
                .setSelectMaxDurationSecond(60)// 显示多少秒以内的视频or音频也可适用 int
                .setVideoQuality(1)// 视频录制质量 0 or 1 int
                .isDisplayCamera(true) // 是否显示拍照按钮 true or false
                .isSelectZoomAnim(true)  // 图片列表点击 缩放效果 默认true
                .setCompressEngine(new ImageFileCompressEngine())
                .isGif(false)// 是否显示gif图片 true or false
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each chosen image gets the slot number current grid size plus its index
                        // in the result, so uploads that finish in any order can be sorted back
                        // into pick order. Example: two images already shown and three picked give
                        // slots 2, 3 and 4.
                        int position = mPic.getData().size();
                        for (int i = 0; i < result.size(); i++) {
                            // Every image gets its own non-cancelable loading dialog, which its
                            // upload dismisses when it ends.
                            LoadingDialog mLoadingDialog = new LoadingDialog(mContext);
                            mLoadingDialog.setCanceledOnTouchOutside(false);
                            mLoadingDialog.setCancelable(false);
                            LocalMedia localMedia = result.get(i);
                            // The compressed file is uploaded when the compress engine produced
                            // one, else the original file.
                            String imgUrl = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath();
                            int finalI = i;
                            uploadFileWHS(mLoadingDialog, position + finalI, FileUtils.getFileByPath(imgUrl), localMedia, "4");
                        }
                    }

                    @Override
                    public void onCancel() {
                        // On cancel the widget is given an empty list, so nothing is added.
                        ArrayList<PictureModel> models = new ArrayList<>();
                        mPic.setAddData(models);
                    }
                });
    }

    /**
     * 上传到服务器
     *
     * @param mLoadingDialog
     * @param position
     * @param file           上传的文件
     * @param media
     * @param type
     */
    public void uploadFileWHS(LoadingDialog mLoadingDialog, int position, File file, LocalMedia media, String type) {
        // Uploads one grid image; on success the server URL from the response's data field
        // overwrites the media path before the model is built, and that path is what getUrlList
        // later sends.
        mLoadingDialog.show();
        mLoadingDialog.setLoadText("正在上传");
        HttpManager.getInstance(mContext).upLoadFile(file, type, new ProgressCallBack<String>() {
            //上传进度回调
            @Override
            public void onProgress(long total, long current, boolean done) {
                // Logs one minus current/total as a percentage; for example total 200 and current
                // 50 log 75%. The dialog text is not updated here.
                double percent = 1 - current * 1.0 / total;
                LogUtil.e("进度" + NumberFormat.getPercentInstance().format(percent));
            }

            //上传成功
            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns an empty string when data is absent, so a response without
                    // it takes the failure path below.
                    String imgUrl = jsonObject.optString("data");
                    if (TextUtils.isEmpty(imgUrl)) {
                        okHttpHandler.post(() -> {
                            mLoadingDialog.dismiss();
                            showMessage("上传失败");
                        });
                        return;
                    }
                    // Set on the network callback, before the main-thread post that builds the
                    // PictureModel from this media.
                    media.setPath(imgUrl);
                    okHttpHandler.post(() -> {
                        mLoadingDialog.dismiss();
                        upLoadSuccess(position, media);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error only closes the dialog, with no message and no image added.
                    okHttpHandler.post(mLoadingDialog::dismiss);
                }
            }

            //请求异常
            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // Failures also go through the main thread so the dialog can be closed and the
                // server message shown.
                okHttpHandler.post(() -> {
                    mLoadingDialog.dismiss();
                    upLoadFailed(position, errorCode, errorMsg);
                });
            }

            @Override
            public void onCall(Call call) {
            }

        });
    }

    /**
     * Detail-image twin of openPictureSelector, feeding uploadFileWHS1 with the same slot
     * numbering taken from mPic1's current size.
     */
    private void openPictureSelector1(int max_picture) {
        int type = mPic1.getData().size() > 0 ? SelectMimeType.ofImage() : SelectMimeType.ofImage();
        // 进入相册
        PictureSelector.create(this)
                .openGallery(type)
                .setMaxSelectNum(max_picture) // 最大图片选择数量 int
                .setMinSelectNum(1)// 最小选择数量 int
                .setImageSpanCount(3)// 每行显示个数 int

                .setMaxVideoSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isPreviewVideo(false)// 是否预览视频 true or false
                .isWithSelectVideoImage(false)// 视频和图片能混选
                .setSelectMaxDurationSecond(60)// 显示多少秒以内的视频or音频也可适用 int
                .setVideoQuality(1)// 视频录制质量 0 or 1 int
                .isDisplayCamera(true) // 是否显示拍照按钮 true or false
                .isSelectZoomAnim(true)  // 图片列表点击 缩放效果 默认true
                .setCompressEngine(new ImageFileCompressEngine())
                .isGif(false)// 是否显示gif图片 true or false
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        int position = mPic1.getData().size();
                        for (int i = 0; i < result.size(); i++) {
                            LoadingDialog mLoadingDialog = new LoadingDialog(mContext);
                            mLoadingDialog.setCanceledOnTouchOutside(false);
                            mLoadingDialog.setCancelable(false);
                            LocalMedia localMedia = result.get(i);
                            String imgUrl = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath();
                            int finalI = i;
                            uploadFileWHS1(mLoadingDialog, position + finalI, FileUtils.getFileByPath(imgUrl), localMedia, "4");
                        }
                    }

                    @Override
                    public void onCancel() {
                        ArrayList<PictureModel> models = new ArrayList<>();
                        mPic1.setAddData(models);
                    }
                });
    }

    /**
     * 上传到服务器
     *
     * @param mLoadingDialog
     * @param position
     * @param file           上传的文件
     * @param media
     * @param type
     */
    public void uploadFileWHS1(LoadingDialog mLoadingDialog, int position, File file, LocalMedia media, String type) {
        // Same upload as uploadFileWHS but completing into upLoadSuccess1, so the URL lands in the
        // detail grid.
        mLoadingDialog.show();
        mLoadingDialog.setLoadText("正在上传");
        HttpManager.getInstance(mContext).upLoadFile(file, type, new ProgressCallBack<String>() {
            //上传进度回调
            @Override
            public void onProgress(long total, long current, boolean done) {
                double percent = 1 - current * 1.0 / total;
                LogUtil.e("进度" + NumberFormat.getPercentInstance().format(percent));
            }

            //上传成功
            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String imgUrl = jsonObject.optString("data");
                    if (TextUtils.isEmpty(imgUrl)) {
                        okHttpHandler.post(() -> {
                            mLoadingDialog.dismiss();
                            showMessage("上传失败");
                        });
                        return;
                    }
                    media.setPath(imgUrl);
                    okHttpHandler.post(() -> {
                        mLoadingDialog.dismiss();
                        upLoadSuccess1(position, media);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    okHttpHandler.post(mLoadingDialog::dismiss);
                }
            }

            //请求异常
            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                okHttpHandler.post(() -> {
                    mLoadingDialog.dismiss();
                    upLoadFailed1(position, errorCode, errorMsg);
                });
            }

            @Override
            public void onCall(Call call) {
            }

        });
    }

    /**
     * 切回主线程
     */
    private Handler okHttpHandler = new Handler(Looper.getMainLooper());

    /**
     * Handles the poster picker result only; other request codes and null data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            // An empty selection leaves the poster area unchanged.
            if (result.size() == 0) {
                return;
            }
            // The poster view and change button are shown before the upload finishes, so the old
            // or blank image stays until upLoadSuccess loads the new URL.
            tvTips.setVisibility(View.GONE);
            ivHaibao.setVisibility(View.VISIBLE);
            tvChangeBg.setVisibility(View.VISIBLE);
            LocalMedia localMedia = result.get(0);
            String imgUrl = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath();
            // Unlike grid images, the poster path is not written back to the media; only the URL
            // string handed to upLoadSuccess(String) is kept.
            uploadFile(mLoadingDialog, FileUtils.getFileByPath(imgUrl), "1");
        }
    }

    /**
     * Uploads the poster file and hands the returned URL to upLoadSuccess(String), which stores it
     * in mBgUrl for publishing and preview.
     */
    public void uploadFile(LoadingDialog mLoadingDialog, File file, String s) {
        mLoadingDialog.show();
        HttpManager.getInstance(mContext).upLoadFile(file, s, new ProgressCallBack<String>() {
            //上传进度回调
            @Override
            public void onProgress(long total, long current, boolean done) {
                double percent = 1 - current * 1.0 / total;
                LogUtil.e("进度" + NumberFormat.getPercentInstance().format(percent));
                //在这里更新进度
                okHttpHandler.post(() -> {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.setLoadText("正在上传" + NumberFormat.getPercentInstance().format(percent));
                    }
                });
            }

            //上传成功
            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String imgUrl = jsonObject.optString("data");
                    // Empty data means the server returned no URL, so mBgUrl keeps its earlier
                    // value.
                    if (TextUtils.isEmpty(imgUrl)) {
                        okHttpHandler.post(() -> {
                            mLoadingDialog.dismiss();
                            showMessage("上传失败");
                        });
                        return;
                    }
                    okHttpHandler.post(() -> {

                        mLoadingDialog.dismiss();
                        upLoadSuccess(imgUrl);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    okHttpHandler.post(mLoadingDialog::dismiss);
                }
            }

            //请求异常
            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                okHttpHandler.post(() -> {
                    mLoadingDialog.dismiss();
                    upLoadFailed(errorCode, errorMsg);
                });
            }

            @Override
            public void onCall(Call call) {

            }

        });
    }


    /**
     * Single click handler for back, publish, the poster views and the three date fields,
     * dispatched on view id.
     */
    @OnClick({R.id.back_iv, R.id.btn_publish, R.id.iv_haibao, R.id.tv_change_bg, R.id.tv_tips, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_stop_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.btn_publish:
                // Publish checks the fields in a fixed order and stops at the first problem with a
                // message, so only one error shows per tap.
                String title = titleDescriptionEt.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showMessage("请填写主题");
                    return;
                }
                // Reads mPic's data, whose paths are server URLs after upload; the first entry
                // becomes the cover picture below.
                List<DynamicImgModel> urlList = getUrlList();
                if (urlList.size() <= 0) {
                    showMessage("请上传图片");
                    return;
                }
                // Comma-joined detail URLs; empty when no detail image was uploaded.
                String photoList = getUrlListStr();
                if (TextUtils.isEmpty(photoList)) {
                    showMessage("请上传活动详情图片");
                    return;
                }
                String startTime = tvStartDate.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    showMessage("请选择开始时间");
                    return;
                }
                String endTime = tvEndDate.getText().toString().trim();
                if (TextUtils.isEmpty(endTime)) {
                    showMessage("请选择结束时间");
                    return;
                }
                // Both times are parsed from the "yyyy-MM-dd HH:00:00" text the pickers write;
                // equal times are rejected as well as reversed ones.
                long startD = DateUtil.getStringToDate(startTime);
                long endD = DateUtil.getStringToDate(endTime);
                if (startD >= endD) {
                    mUserDialog.showTipOnlyText("游玩开始时间不能晚于游玩结束时间");
                    return;
                }
                String together = etTogether.getText().toString().trim();
                if (TextUtils.isEmpty(together)) {
                    showMessage("请填写结合地点");
                    return;
                }
                // The destination is optional, so its value is sent even when empty.
                String goal = etGoal.getText().toString().trim();//目的地：选填
                String limit = etLimit.getText().toString().trim();
                if (TextUtils.isEmpty(limit)) {
                    showMessage("请填写限制人数");
                    return;
                }
                String fate = etFate.getText().toString().trim();
                if (TextUtils.isEmpty(fate)) {
                    showMessage("请填写预计费用");
                    return;
                }
                String remark = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    showMessage("请填写费用说明");
                    return;
                }
                String enrollStopTime = tvStopDate.getText().toString().trim();
                if (TextUtils.isEmpty(enrollStopTime)) {
                    showMessage("请选择报名结束时间");
                    return;
                }
                // Sign-up must close strictly before the activity starts; an equal hour is
                // rejected too.
                long stopD = DateUtil.getStringToDate(enrollStopTime);
                if (stopD >= startD) {
                    mUserDialog.showTipOnlyText("报名截止时间不能晚于游玩开始时间");
                    return;
                }
                String teamCount = etLeastNumber.getText().toString().trim();
                if (TextUtils.isEmpty(teamCount)) {
                    showMessage("请填写最低成团人数");
                    return;
                }
                boolean isCanMakeGroup = checkbox1.isChecked();//是否可以自己成立群聊
                boolean isCanGroupChat = checkbox2.isChecked();//是否可以加入已成立的群聊

                PersonalListBean.Data data = new PersonalListBean.Data();
                data.setTitle(title);
                // The cover is the first dynamic image, which after sorting is the one with the
                // lowest slot number.
                data.setCoverPicture(urlList.get(0).getUrl());
                data.setAameetImgList(urlList);
                data.setRouteIntroduce(photoList);
                // No poster check is made above, so the background URL is whatever the last
                // successful poster upload stored.
                data.setCoverUrl(mBgUrl);
                data.setStartTime(startTime);
                data.setEndTime(endTime);
                data.setCollectionPlace(together); // 结合地点
                data.setDestination(goal); // 目的地
                data.setNumberLimit(Integer.parseInt(limit)); // 限制人数
                data.setCost(Double.parseDouble(fate)); // 预计费用
                data.setCostIntroduce(remark); // 费用说明
                data.setMinimumNumberLimit(teamCount); // 最低成团人数
                data.setClosingDate(enrollStopTime); // 报名结束时间

                // The two flags use opposite codes: a checked create box sends "0", while a
                // checked join box sends "1".
                if (isCanMakeGroup){
                    data.setCreateTeam("0"); // 0 可以自己成立群聊
                }else {
                    data.setCreateTeam("1"); // 1 不可以自己成立群聊
                }

                if (isCanGroupChat){
                    data.setJoinGroupChat("1"); // 1 可以加入群聊
                }else {
                    data.setJoinGroupChat("0"); // 0 不可以加入群聊
                }

                Gson gson = new Gson();
                showLoadingDialog();
                // The loading dialog opened here is closed by addSuccess or onRequestFailed; the
                // user ID is read from SPUtils under USER_ID.
                datingAdd(gson.toJson(data), SPUtils.getInstance().getString("USER_ID"));
                break;
            case R.id.iv_haibao:
                // 点击查看大图
                List<String> imgList = new ArrayList<String>();
                // Preview opens only when a poster URL exists; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(mBgUrl)) {
                    imgList.add(mBgUrl);
                    SeeImageActivity.launch(this, imgList, 0);
                }
                break;
            // Both the tip text and the change button open the single-image poster picker.
            case R.id.tv_tips:
            case R.id.tv_change_bg:
                openPictureSelector();
                break;
            case R.id.tv_start_date:
                // The start picker is bounded below by the chosen sign-up close time (or now) and
                // above by the chosen end time (or the far-future limit), keeping the three times
                // in order at pick time; publish still checks them again.
                TimePickerView pvTime3 = new TimePickerBuilder(this, (date, v) -> {
                    String curDate1 = DateUtil.getDateToString(date, "yyyy-MM-dd HH");
                    // Only the hour is picked, so minutes and seconds are written as :00:00; for
                    // example hour 14 shows as "… 14:00:00".
                    tvStartDate.setText(curDate1 += ":00:00");
                    // The same date, split on dashes, gives year, month, day and hour; Calendar
                    // months start at 0, so month 07 becomes 6.
                    String[] da = DateUtil.getDateToString(date, "yyyy-MM-dd-HH").split("-");
                    // selectDateStart reopens the picker at this value next time, while
                    // limitDateStart bounds the end and sign-up pickers.
                    selectDateStart.set(Integer.valueOf(da[0]), Integer.valueOf(da[1]) - 1, Integer.valueOf(da[2]), Integer.valueOf(da[3]), 0);
                    limitDateStart.set(Integer.valueOf(da[0]), Integer.valueOf(da[1]) - 1, Integer.valueOf(da[2]), Integer.valueOf(da[3]), 0);
                }).setType(new boolean[]{true, true, true, true, false, false}).setRangDate(TextUtils.isEmpty(tvStopDate.getText().toString().trim()) ? selectNow : limitDateStop, TextUtils.isEmpty(tvEndDate.getText().toString().trim()) ? selectEndless : limitDateEnd).setTitleText("选择活动开始时间").setDate(selectDateStart).build();
                pvTime3.show();
                break;
            case R.id.tv_end_date:
                // End picker: the lower bound is the chosen start or now, and the upper bound
                // stays open.
                TimePickerView pvTime1 = new TimePickerBuilder(this, (date, v) -> {
                    String curDate1 = DateUtil.getDateToString(date, "yyyy-MM-dd HH");
                    tvEndDate.setText(curDate1 += ":00:00");
                    String[] da = DateUtil.getDateToString(date, "yyyy-MM-dd-HH").split("-");
                    selectDateEnd.set(Integer.valueOf(da[0]), Integer.valueOf(da[1]) - 1, Integer.valueOf(da[2]), Integer.valueOf(da[3]), 0);
                    limitDateEnd.set(Integer.valueOf(da[0]), Integer.valueOf(da[1]) - 1, Integer.valueOf(da[2]), Integer.valueOf(da[3]), 0);
                }).setType(new boolean[]{true, true, true, true, false, false}).setRangDate(TextUtils.isEmpty(tvStartDate.getText().toString().trim()) ? selectNow : limitDateStart, selectEndless).setTitleText("选择活动结束时间").setDate(selectDateEnd).build();
                pvTime1.show();
                break;
            case R.id.tv_stop_date:
                // Sign-up close picker: the lower bound is now, and the upper bound is the chosen
                // start if one is set.
                TimePickerView pvTime2 = new TimePickerBuilder(this, (date, v) -> {
                    String curDate2 = DateUtil.getDateToString(date, "yyyy-MM-dd HH");
                    tvStopDate.setText(curDate2 += ":00:00");
                    String[] da = DateUtil.getDateToString(date, "yyyy-MM-dd-HH").split("-");
                    selectDateStop.set(Integer.valueOf(da[0]), Integer.valueOf(da[1]) - 1, Integer.valueOf(da[2]), Integer.valueOf(da[3]), 0);
                    limitDateStop.set(Integer.valueOf(da[0]), Integer.valueOf(da[1]) - 1, Integer.valueOf(da[2]), Integer.valueOf(da[3]), 0);
                }).setType(new boolean[]{true, true, true, true, false, false}).setRangDate(selectNow, TextUtils.isEmpty(tvStartDate.getText().toString().trim()) ? selectEndless : limitDateStart).setTitleText("选择报名结束时间").setDate(selectDateStop).build();
                pvTime2.show();
                break;
        }

    }


    /**
     * The select calendars are where each picker opens; selectNow and selectEndless are the fixed
     * lower and upper bounds used while a related field is still empty.
     */
    private Calendar selectDateStart;
    private Calendar selectDateEnd;
    private Calendar selectDateStop;
    private Calendar selectEndless;
    private Calendar selectNow;

    //可选时间范围
    private Calendar limitDateStart;
    private Calendar limitDateEnd;
    private Calendar limitDateStop;

    /**
     * Seeds every picker calendar to the current hour with minute 0, taken from DateUtil;
     * getCurrentMonth is reduced by one for Calendar's zero-based months.
     */
    private void initDate() {
        selectDateStart = Calendar.getInstance();
        selectDateEnd = Calendar.getInstance();
        selectDateStop = Calendar.getInstance();

        selectEndless = Calendar.getInstance();
        selectNow = Calendar.getInstance();
        limitDateStart = Calendar.getInstance();
        limitDateEnd = Calendar.getInstance();
        limitDateStop = Calendar.getInstance();


        selectDateStart.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), 0);

        selectDateEnd.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), 0);

        selectDateStop.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), 0);


        selectNow.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), 0);

        // A fixed far-future point that serves as the open upper bound of the pickers.
        selectEndless.set(2099, 10, 10, 10, 10);

        // The limit calendars start at now and move only when a date is picked; the pickers read
        // them only once the matching text field is filled.
        limitDateStart.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), 0);
        limitDateEnd.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), 0);
        limitDateStop.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), 0);
    }


    /**
     * 发布个人约伴
     *
     * @param parms
     * @param userId
     */
    public void datingAdd(String parms, String userId) {
        // Posts the listing JSON with the user ID; success goes to addSuccess and failure to
        // onRequestFailed, and both close the loading dialog.
        HttpManager.getInstance(mContext).personalDatingAdd(parms, userId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                addSuccess(result);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                onRequestFailed(errorCode, errorMsg);
            }
        });
    }


    private void showTip(String result) {
        UserDialog userDialog = new UserDialog(this);
        userDialog.showBottomCommon("同步广场提示", "是否将【" + titleDescriptionEt.getText().toString().trim() + "】信息同步到广场？", "取消", "确定", view -> {
            userDialog.dismiss();
            finish();
        }, view -> {
            userDialog.dismiss();
            finish();
        });


    }


    /**
     * 活动创建成功
     *
     * @param result 返回信息
     */
    public void addSuccess(String result) {
        // Closes the dialog opened in onViewClicked, then broadcasts an event tagged
        // personal_dating_add_success for EventBus subscribers before finishing.
        closeLoadingDialog();
        showMessage("发布成功");

        // 发布局部刷新事件
        EventBean mEvent = new EventBean();
        mEvent.setTag("personal_dating_add_success");
        mEvent.setContent("refresh");
        EventBus.getDefault().post(mEvent);

        ResponseBean bean = GsonUtils.fromJson(result, ResponseBean.class);

        finish();
    }

    /**
     * The server's message is shown as it is, and the form stays open for another try.
     */
    public void onRequestFailed(int errorCode, String errorMsg) {
        closeLoadingDialog();
        showMessage(errorMsg);

    }

    /**
     * 动态图片
     */
    public void upLoadSuccess(int position, LocalMedia localMedia) {
        // Hides the empty-state placeholder now that the grid has an image.
        rlPic1.setVisibility(View.GONE);
        if (isVideo) {
            mPic.setMaxSize(1);
        }
        PictureModel model = new PictureModel(localMedia);
        // The slot number from the picker keeps order: after sorting, an upload for slot 3 that
        // returns before slot 2 still sits after it.
        model.setPosition(position);
        models.add(model);
        Collections.sort(models, (o1, o2) -> o1.getPosition() - o2.getPosition());
        // The widget is cleared and refilled from models so its contents and order match the list
        // exactly.
        mPic.removeAll();
        mPic.setAddData(models);

    }

    /**
     * The position is not used; only the message is shown, and nothing is added to the grid for
     * the failed image.
     */
    public void upLoadFailed(int position, int code, String msg) {

        showMessage(msg);

    }

    /**
     * 活动详情图片
     */
    public void upLoadSuccess1(int position, LocalMedia localMedia) {
        // Detail-grid counterpart of upLoadSuccess, using models1 and mPic1.
        rlPic2.setVisibility(View.GONE);
        if (isVideo) {
            mPic1.setMaxSize(1);
        }
        PictureModel model = new PictureModel(localMedia);
        model.setPosition(position);
        models1.add(model);
        Collections.sort(models1, (o1, o2) -> o1.getPosition() - o2.getPosition());
        mPic1.removeAll();
        mPic1.setAddData(models1);

    }

    public void upLoadFailed1(int position, int code, String msg) {

        showMessage(msg);

    }

    /**
     * Set by every successful poster upload; read at publish and by the preview tap.
     */
    private String mBgUrl; // 个人发起广场活动背景url

    /**
     * 我要发起个人海报背景
     */
    public void upLoadSuccess(String imgUrl) {
        // Stored before the empty check, so an empty value would replace the previous URL.
        mBgUrl = imgUrl;
        // 判空处理
        if(TextUtils.isEmpty(mBgUrl)){
            return ;
        }
        // Loaded with 20-pixel rounded corners into the poster view made visible in
        // onActivityResult.
        Glide.with(mContext)
                .load(mBgUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(ivHaibao);
    }

    public void upLoadFailed(int code, String msg) {

        showMessage(msg);
    }


    /**
     * 获取图片地址
     *
     * @return
     */
    private List<DynamicImgModel> getUrlList() {
        // Builds one DynamicImgModel per dynamic image in widget order; url and imgUrl both carry
        // the server path set after upload.
        List<DynamicImgModel> imageLists = new ArrayList<>();
        List<PictureModel> dataList = mPic.getData();

        for (PictureModel model : dataList) {
            LocalMedia localMedia = model.getLocalMedia();
            DynamicImgModel item = new DynamicImgModel();

            item.setUrl(localMedia.getPath());
            item.setImgUrl(localMedia.getPath());
            // This is the slot number from the upload, not the list index; for example after slot
            // 1 is removed, the items keep 0, 2 and 3.
            item.setOrderValue(String.valueOf(model.getPosition()));// 排序值：图片顺序
            item.setWidth(String.valueOf(localMedia.getWidth()));// 宽度
            item.setHeight(String.valueOf(localMedia.getHeight()));// 高度
            item.setDuration(String.valueOf(localMedia.getDuration()));// 时长
            item.setSize(String.valueOf(localMedia.getSize()));// 大小

            // Type "2" marks an entry whose path CommonUtil.isVideoUrl judges to be a video,
            // otherwise "1".
            if (CommonUtil.isVideoUrl(localMedia.getPath())) {
                item.setFileType("2"); // 文件类型
            } else {
                item.setFileType("1"); // 文件类型
            }

            imageLists.add(item);
        }

        return imageLists;
    }


    /**
     * Joins the detail-image paths with commas and no trailing separator; for example three images
     * give "a,b,c", and an empty grid gives "", which publish treats as missing.
     */
    private String getUrlListStr() {
        List<PictureModel> dataList = mPic1.getData();
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < dataList.size(); index++) {
            LocalMedia localMedia = dataList.get(index).getLocalMedia();
            if (index == 0) {
                sb.append(localMedia.getPath());
            } else {
                sb.append(",");
                sb.append(localMedia.getPath());
            }
        }
        return sb.toString();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the keyboard when EditTextUtil judges the tap to be outside
        // the focused view; the event is passed on either way, so taps still reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
