/*
 * Lets the user write text and attach pictures, then sends them either as a comment or as a
 * report. The intent extra "from" picks the mode: 1 and 2 are the comment variants, and any other
 * value is a report. initViewsAndEvents sets the title, hint and header for the mode and wires the
 * buttons. Adding a picture goes through a permission check to the media selector, and each picked
 * file is uploaded at once. Each successful upload is stored in models with a position and the
 * picture view is refilled in that order. On commit the pictures' server paths become the image
 * list of the request body, and a reply code of 0 closes the page.
 */
package com.alrador.boji.aa.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.aa.bean.CommentBean;
import com.alrador.boji.aa.bean.DatingCommitBean;
import com.alrador.boji.aa.bean.ResponseBean;
import com.alrador.boji.aa.bean.TranBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.PictureModel;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.view.pictureupload.PictureUploadCallback;
import com.alrador.boji.view.pictureupload.PictureUploadView;
import com.alrador.boji.widget.ImageFileCompressEngine;
import com.yyb.yyblib.remote.ProgressCallBack;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.EditTextUtil;
import com.alrador.boji.util.GlideEngine;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;
import com.yyb.yyblib.widget.dialog.LoadingDialog;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/*
 *
 *  举报页面
 *
 * */
public class ReportDatingActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_description_et)
    EditText titleDescriptionEt;
    /**
     * Picture grid whose getData() is the source for every image list built at commit time.
     */
    @BindView(R.id.pic)
    PictureUploadView<PictureModel> mPic;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Uploaded pictures kept sorted by position; the grid is refilled from this list after every
     * successful upload.
     */
    private List<PictureModel> models = new ArrayList<>();
    /**
     * Main-looper handler used to move upload callback results onto the UI thread before touching
     * dialogs or views.
     */
    private Handler okHttpHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.rl_unsee)
    RelativeLayout rlUnsee;
    /**
     * The same value fills id, meetId and orderId in a comment, and id in a report.
     */
    private String shopId;//订单id
    private TranBean data;//body信息
    /**
     * Read with a default of 0, so a missing extra falls into the report branch.
     */
    private int from;//判断哪个页面发布的评论
    /**
     * Flipped by tapping rlUnsee; the icon in ivChoose is swapped to match on every tap.
     */
    private boolean isChoose;//是否选中

    /**
     * Reads the extras before touching any view because the mode decides the texts and which
     * header rows show; the picture grid is configured last through addPic.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.statusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        shopId = getIntent().getStringExtra("shopId");
        from = getIntent().getIntExtra("from", 0);
        data = (TranBean) getIntent().getSerializableExtra("data");
        if (from == 1) {
            tvTitle.setText("我也来说说");
            titleDescriptionEt.setHint("快来说说你以前的体验和感受吧\n偷偷告诉你，添加图片更容易被推荐哦~");
        } else if (from == 2) {
            rlInfo.setVisibility(View.VISIBLE);
            rlUnsee.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(data.getImgUrl())
                    .apply(new RequestOptions()
                            .transform(new GlideRoundTransform(mContext, 6)))
                    .error(R.mipmap.ic_default)
                    .into(ivBg);
            tvName.setText(data.getTitle());
            ivChoose.setImageResource(R.mipmap.icon_choosew);
            tvTitle.setText("发表评论");
            titleDescriptionEt.setHint("感觉怎么样？和大家分享一下~");
        } else {
            tvTitle.setText("举报");
            titleDescriptionEt.setHint("为帮助审核人员尽快处理，\n请在此输入详细的举报说明哦(必填)");
        }
        backIv.setOnClickListener(v -> finish());
        rlUnsee.setOnClickListener(v -> {
            if (isChoose) {
                isChoose = false;
                ivChoose.setImageResource(R.mipmap.icon_choosew);
            } else {
                isChoose = true;
                ivChoose.setImageResource(R.mipmap.select_t);
            }
        });
        btnCommit.setOnClickListener(v -> {
            // Trimming first means text made only of spaces or newlines counts as empty and is
            // rejected.
            String s = titleDescriptionEt.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                showMessage("请填写信息");
                return;
            }
            // This branch, for both comment pages, and the one below each build a different request
            // body from the same text and pictures.
            if (from == 1 || from == 2) {//我也来说说、发表评论
                // The comment body carries the text, shopId in three id fields and, when present,
                // the picture list.
                CommentBean commentBean = new CommentBean();
                commentBean.setContent(s);
                commentBean.setId(shopId);
                commentBean.setMeetId(shopId);
                commentBean.setOrderId(shopId);
                // The image list is attached only when the grid holds at least one picture;
                // otherwise the field is left unset.
                if (mPic.getData().size() > 0) {
                    commentBean.setLlAameetCommentImgList(getUrlListCommit());
                }
                showLoadingDialog();
                // The comment request passes an empty string as its second argument, while the
                // report request passes the stored user id.
                HttpManager.getInstance(this).addAaComment(GsonUtil.getGson().toJson(commentBean), "", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // Skips every UI step once the page has been destroyed, since the reply
                        // can arrive after the user left.
                        if (isDestroy) {
                            return;
                        }
                        if (result == null) {
                            return;
                        }
                        ResponseBean responseBean = GsonUtil.getGson().fromJson(result, ResponseBean.class);
                        closeLoadingDialog();
                        // The refresh event and the message go out whatever code the server
                        // returns, so listeners reload even on a rejected comment.
                        EventBean eventBean = new EventBean();
                        eventBean.setTag("personal_dating_add_comment_success");
                        eventBean.setContent("refresh");
                        EventBus.getDefault().post(eventBean);
                        showMessage(TextUtils.isEmpty(responseBean.getMessage()) ? "评论成功" : responseBean.getMessage());
                        // Only code 0 closes the page; any other code leaves the text and pictures
                        // in place for another try.
                        if (responseBean.getCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        closeLoadingDialog();
                        showMessage(errorMsg);
                    }
                });
            } else if (from != 2) { // 举报
                DatingCommitBean commitBean = new DatingCommitBean();
                commitBean.setId(shopId);
                commitBean.setComplaintType(1);
                commitBean.setContent(s);
                if (mPic.getData().size() > 0) {
                    commitBean.setLlComplaintImgList(getUrlList());
                }
                showLoadingDialog();
                // The user id is read from SPUtils under "USER_ID" and sent alongside the report
                // body.
                HttpManager.getInstance(this).addAaMeetComplaint(GsonUtil.getGson().toJson(commitBean), SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (isDestroy) {
                            return;
                        }
                        if (result == null) {
                            return;
                        }
                        ResponseBean responseBean = GsonUtil.getGson().fromJson(result, ResponseBean.class);
                        // Falls back to a fixed success text when the server message is empty; as
                        // with comments, only code 0 finishes.
                        showMessage(TextUtils.isEmpty(responseBean.getMessage()) ? "举报成功" : responseBean.getMessage());
                        closeLoadingDialog();
                        if (responseBean.getCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        closeLoadingDialog();
                        showMessage(errorMsg);
                    }
                });
            }
        });
        addPic();
    }

    /**
     * Builds the launch intent without the data extra, so it fits modes other than 2. The page
     * starts only when ClickUtils.isFastClick() returns true.
     */
    public static void toActivity(Context context, String shopId, int from) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, ReportDatingActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the three-argument launcher but also carries the TranBean that mode 2 shows in its
     * header.
     */
    public static void toActivity(Context context, String shopId, int from, TranBean data) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, ReportDatingActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("from", from);
            intent.putExtra("data", data);
            context.startActivity(intent);
        }
    }
    /*
     *
     *  举报,添加图片的控制器
     * */
    private void addPic() {
        // Three pictures per row and at most three pictures in total.
        mPic.setMaxColumn(3);
        mPic.setMaxSize(3);
        mPic.setPicUploadCallback(new PictureUploadCallback<PictureModel>() {
            @Override
            public void click(int currentPos, PictureModel currentData, List<PictureModel> datas) {
                // Opens a preview of the tapped picture alone, using its image as a string path.
                if (datas.size() > 0) {
                    List<String> path = new ArrayList<>();
                    path.add(datas.get(currentPos).getImage().toString());
                    SeeImageActivity.launch(mContext, path);
                }
            }

            @Override
            public void remove(int currentPos, List<PictureModel> datas) {
                try {
                    // Keeps models in step with the grid by index; an index past the end of models
                    // throws, and the exception is caught and printed.
                    models.remove(currentPos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAddPic(int maxCount, List<PictureModel> datas) {
                // The grid's maxCount is passed on as the selector's selection limit.
                open(maxCount);
            }
        });
    }

    /*
     *
     *  读取存储或者拍照权限申请
     * */
    private void open(int maxCount) {
        // Storage read and write and camera must all be granted; if any one is missing, an
        // explanation dialog comes first.
        if (!PermissionUtil.hasPermissions(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            CommonDialog commonDialog = new CommonDialog(mContext);
            commonDialog.setTitle("读取存储或者拍照权限申请");
            commonDialog.setContent("需要您同意申请，以便能选择相册照片或者使用相机拍照上传服务。");
            commonDialog.setOnConfirmListener("确定", dialog -> {
                // "alrador_picture_require" is set once a request has been made. After that,
                // getAuthorizeStatus returning STATUS_DENIED for read storage or camera sends the user to
                // system settings instead of asking again.
                if (SPUtils.getInstance().getBoolean("alrador_picture_require")) {
                    if (PermissionUtils.getAuthorizeStatus(ReportDatingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionUtils.STATUS_DENIED
                            || PermissionUtils.getAuthorizeStatus(ReportDatingActivity.this, Manifest.permission.CAMERA) == PermissionUtils.STATUS_DENIED) {
                        PermissionUtils.toSetting(mContext);
                    } else {
                        PermissionUtils.requestPermission(mContext, aBoolean -> {
                            // The flag is stored whatever the user answers, so the next attempt
                            // takes the settings check in the branch above.
                            SPUtils.getInstance().put("alrador_picture_require", true);
                            if (aBoolean) {
                                openPictureSelector(maxCount);
                            } else {
                                showMessage("你没有打开存储权限");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                        commonDialog.dismiss();
                    }
                } else {
                    PermissionUtils.requestPermission(mContext, aBoolean -> {
                        SPUtils.getInstance().put("alrador_picture_require", true);
                        if (aBoolean) {
                            openPictureSelector(maxCount);
                        } else {
                            showMessage("你没有打开存储权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    commonDialog.dismiss();
                }
            });
            commonDialog.setOnCancelListener("取消", dialog -> commonDialog.dismiss());
            commonDialog.show();
        } else {
            // All three permissions are already granted, so the selector opens directly.
            openPictureSelector(maxCount);
        }
    }

    /*
     *
     *  打开相册图片、视频选择器
     * */
    private void openPictureSelector(int maxCount) {
        // Once any picture is attached only images can be picked; an empty grid allows all media.
        // For example, with one picture present the mode is ofImage.
        int chooseMode = mPic.getData().size() > 0 ? SelectMimeType.ofImage() : SelectMimeType.ofAll();
        // Selector allows 1 to maxCount items and at most one video of up to 60 seconds, shows the
        // camera, skips GIFs and compresses images through ImageFileCompressEngine.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .setMaxSelectNum(maxCount)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setMaxVideoSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isWithSelectVideoImage(false)
                .setSelectMaxDurationSecond(60)
                .setVideoQuality(1)
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .isGif(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The count is taken once before the loop so each new file gets a
                        // distinct, increasing position.
                        int size = mPic.getData().size();
                        for (int a = 0; a < result.size(); a++) {
                            // Each file gets its own non-cancellable dialog, so several uploads
                            // can run with separate progress dialogs.
                            LoadingDialog loadingDialog = new LoadingDialog(mContext);
                            loadingDialog.setCanceledOnTouchOutside(false);
                            loadingDialog.setCancelable(false);
                            LocalMedia localMedia = result.get(a);
                            String compressPath;
                            // Prefers the compressed file and falls back to the real path when no
                            // compression happened.
                            if (localMedia.isCompressed()) {
                                compressPath = localMedia.getCompressPath();
                            } else {
                                compressPath = localMedia.getRealPath();
                            }
                            // Position is size + a; with two pictures present and three picked,
                            // the uploads get positions 2, 3 and 4, whatever order they finish in.
                            uploadFileWHS(loadingDialog, size + a, FileUtils.getFileByPath(compressPath), localMedia, "4");
                        }
                    }

                    @Override
                    public void onCancel() {
                        ArrayList<PictureModel> data = new ArrayList<>();
                        mPic.setAddData(data);
                    }
                });
    }

    /**
     * 本地图片上传
     */
    public void uploadFileWHS(LoadingDialog loadingDialog, int position, File file, LocalMedia localMedia, String key) {
        // Shows the dialog before the request starts; every outcome below dismisses it on the main
        // thread.
        loadingDialog.show();
        loadingDialog.setLoadText("正在上传");
        HttpManager.getInstance(this).upLoadFile(file, key, new ProgressCallBack<String>() {

            @Override
            public void onProgress(long total, long current, boolean done) {
                // Logs one minus current/total as a percentage; current 250 of total 1000 logs
                // 75%. The value is only logged.
                LogUtil.e("进度" + NumberFormat.getPercentInstance().format((1 - (current * 1.0 / total))));
            }

            @Override
            public void onReqSuccess(String result) {
                try {
                    // The reply must be JSON whose "data" field holds the uploaded file's server
                    // path; optString returns an empty string when the field is missing.
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.optString("data");
                    // An empty or missing data field counts as a failed upload, and nothing is
                    // added to the grid.
                    if (TextUtils.isEmpty(data)) {
                        okHttpHandler.post(() -> {
                            loadingDialog.dismiss();
                            showMessage("上传失败");
                        });
                        return;
                    }
                    // Overwrites the local path with the server value, which the getUrlList
                    // methods later send as imgUrl.
                    localMedia.setPath(data);
                    // Dialog and grid changes are posted to the main-looper handler, so they run
                    // on the UI thread whichever thread delivers the callback.
                    okHttpHandler.post(() -> {
                        loadingDialog.dismiss();
                        upLoadSuccess(position, localMedia);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that fails to parse only dismisses the dialog, with no message and
                    // nothing added.
                    okHttpHandler.post(loadingDialog::dismiss);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // Server or network failures show the error text from the callback after closing
                // the dialog.
                okHttpHandler.post(() -> {
                    loadingDialog.dismiss();
                    showMessage(errorMsg);
                });
            }

            @Override
            public void onCall(Call call) {

            }
        });
    }


    /**
     * Wraps the uploaded media with its position and appends it to models. Sorting then restores
     * pick order, because concurrent uploads can finish out of order.
     */
    public void upLoadSuccess(int position, LocalMedia localMedia) {
        PictureModel pictureModel = new PictureModel(localMedia);
        pictureModel.setPosition(position);
        models.add(pictureModel);
        // Ascending by position; subtracting the positions is enough for this comparator because
        // positions stay small.
        Collections.sort(models, (o1, o2) -> o1.getPosition() - o2.getPosition());
        // The grid is cleared and refilled from the whole sorted list rather than appended to, so
        // its order always matches models.
        mPic.removeAll();
        mPic.setAddData(models);
    }


    /**
     * 上传的图片集合处理
     */
    private List<DatingCommitBean.LlComplaintImgList> getUrlList() {
        // Builds report images from the grid. Each entry takes the server path as imgUrl and the
        // position as orderValue, with type 2 when CommonUtil sees a video URL and 1 otherwise.
        List<DatingCommitBean.LlComplaintImgList> sizeBeanList = new ArrayList<>();
        List<PictureModel> data = mPic.getData();
        for (PictureModel pictureModel : data) {
            LocalMedia localMedia = pictureModel.getLocalMedia();
            DatingCommitBean.LlComplaintImgList sizeBean = new DatingCommitBean.LlComplaintImgList();
            sizeBean.setImgUrl(localMedia.getPath());
            sizeBean.setOrderValue(pictureModel.getPosition());
            if (CommonUtil.isVideoUrl(localMedia.getPath())) {
                sizeBean.setType(2);
            } else {
                sizeBean.setType(1);
            }
            sizeBeanList.add(sizeBean);
        }
        return sizeBeanList;
    }

    /**
     * Same mapping as getUrlList, but into the comment body's image type; this is the list the
     * comment branch attaches.
     */
    private List<CommentBean.LlAameetCommentImgList> getUrlListCommit() {
        List<CommentBean.LlAameetCommentImgList> sizeBeanList = new ArrayList<>();
        List<PictureModel> data = mPic.getData();
        for (PictureModel pictureModel : data) {
            LocalMedia localMedia = pictureModel.getLocalMedia();
            CommentBean.LlAameetCommentImgList sizeBean = new CommentBean.LlAameetCommentImgList();
            sizeBean.setImgUrl(localMedia.getPath());
            sizeBean.setOrderValue(pictureModel.getPosition());
            if (CommonUtil.isVideoUrl(localMedia.getPath())) {
                sizeBean.setType(2);
            } else {
                sizeBean.setType(1);
            }
            sizeBeanList.add(sizeBean);
        }
        return sizeBeanList;
    }

    /**
     * Same mapping again, producing CommentBean's LlSpellgroupCommentImgList entries.
     */
    private List<CommentBean.LlSpellgroupCommentImgList> getUrlListGroup() {
        List<CommentBean.LlSpellgroupCommentImgList> sizeBeanList = new ArrayList<>();
        List<PictureModel> data = mPic.getData();
        for (PictureModel pictureModel : data) {
            LocalMedia localMedia = pictureModel.getLocalMedia();
            CommentBean.LlSpellgroupCommentImgList sizeBean = new CommentBean.LlSpellgroupCommentImgList();
            sizeBean.setImgUrl(localMedia.getPath());
            sizeBean.setOrderValue(pictureModel.getPosition());
            if (CommonUtil.isVideoUrl(localMedia.getPath())) {
                sizeBean.setType(2);
            } else {
                sizeBean.setType(1);
            }
            sizeBeanList.add(sizeBean);
        }
        return sizeBeanList;
    }

    /**
     * On each touch-down, asks EditTextUtil whether the focused view's keyboard should close and
     * hides it if so; the event is then always passed to the normal dispatch, so taps still reach
     * their views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        /*点击屏幕，如果是EditText以外的地方，则隐藏键盘*/
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, event)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected int getContentViewID() {
        // Layout inflated by BaseActivity; it must contain every id bound by the ViewBinding
        // class.
        return R.layout.activity_report_dating;
    }
}
