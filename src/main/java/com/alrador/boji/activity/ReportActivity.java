/*
 * Runs a report screen where the user picks reason tags from a server-loaded list, writes a
 * description of up to 200 characters and attaches up to four images or videos. Tags are fetched
 * in initViewsAndEvents, and tapping one toggles its name in stringList together with its click
 * flag. Picked media flow from the picture selector into analyticalSelectResults, which fills in
 * missing sizes, starts one upload per file and replaces the grid's contents. Upload callbacks
 * post their UI work through okHttpHandler on the main looper, and mData receives only items whose
 * upload returned a non-empty URL.
 */
package com.alrador.boji.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.alrador.boji.R;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.adapter.GridImageAdapter;
import com.alrador.boji.home.adapter.ReportTagAdapter;
import com.alrador.boji.home.bean.TagsModel;
import com.alrador.boji.util.GlideEngine;
import com.alrador.boji.widget.ImageFileCompressEngine;
import com.yyb.yyblib.remote.ProgressCallBack;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;
import com.yyb.yyblib.widget.dialog.LoadingDialog;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ReportActivity extends BaseActivity {


    private Map<String, String> urlMap = new HashMap<>();
    @Override
    protected int getContentViewID() {
        return R.layout.activity_report;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ReportTagAdapter adapter;
    private int detailLength;//记录举报字数，最多200字
    private String byUserId;
    private String tradeId;//订单id
    /**
     * Sent unchanged with the tag query, so it decides which tag set the server is asked for.
     */
    private String type;
    /**
     * Names of the currently selected tags, kept in step with each tag's click flag by the
     * listener in setListener.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Opens the screen only when ClickUtils.isFastClick() returns true. The user id is stored
     * under the key "byUserId", and all three extras keys must match the ones read in
     * initViewsAndEvents.
     */
    public static void toActivity(Context context, String byUserUniqueNo, String tradeId, String type) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra("byUserId", byUserUniqueNo);
            intent.putExtra("tradeId", tradeId);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the extras, then sets up the tag list and a three-column media grid capped at
     * maxSelectNum. imageEngine is assigned here before the grid listeners that use it are
     * attached. The tag request and the tag click wiring follow.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        byUserId = getIntent().getStringExtra("byUserId");
        tradeId = getIntent().getStringExtra("tradeId");
        type = getIntent().getStringExtra("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportTagAdapter();
        recyclerView.setAdapter(adapter);
        imageEngine = GlideEngine.createGlideEngine();
        mRecyclerViewPic.setLayoutManager(new GridLayoutManager(ReportActivity.this, 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new GridImageAdapter(ReportActivity.this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerViewPic.setAdapter(mAdapter);
        OpenPic();
        queryTags();
        setListener();

    }

    /**
     * On an item tap, opens a full-screen preview at that position over the adapter's data. A tap
     * on the add tile goes through open(), so the permission check always comes before the
     * gallery.
     */
    private void OpenPic() {
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                //预览图片
                PictureSelector.create(ReportActivity.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(false)
                        .isUseSystemVideoPlayer(false)
                        .isPreviewZoomEffect(false, mRecyclerViewPic)
                        .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                            @Override
                            public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
                            }

                            @Override
                            public void onDestroy(Fragment fragment) {
                            }
                        })
                        .setInjectLayoutResourceListener(new OnInjectLayoutResourceListener() {
                            @Override
                            public int getLayoutResourceId(Context context, int resourceSource) {
                                // 2 为预览页布局，其余使用默认布局
                                return resourceSource == 2
                                        ? R.layout.ps_custom_fragment_preview
                                        : 0;
                            }
                        })
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                open();
            }
        });
    }

    //图片
    private int maxSelectNum = 4;
    private GridImageAdapter mAdapter;
    private ImageEngine imageEngine;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerViewPic;
    /**
     * Checks write storage, read storage and camera permissions together. If any is missing, a
     * dialog that ignores outside taps explains the need, and on confirm it requests all three and
     * opens the selector only if they are granted. Cancel just closes the dialog.
     */
    private void open() {

        if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            CommonDialog commonDialog = new CommonDialog(mContext);
            commonDialog.setTitle("拍照、相册权限申请");
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setContent("上传照片需要您同意拍摄照片录制视频和读写设备照片文件的权限");
            commonDialog.setOnConfirmListener("确定", s -> {
                PermissionUtils.requestPermission(mContext, granted -> {
                            if (granted) {
                                openPictureSelector();
                            } else {
                                showMessage("你没有打开存储权限");
                            }
                        },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
                // The dialog closes as soon as the request starts, without waiting for the grant
                // result.
                commonDialog.dismiss();
            });
            commonDialog.setOnCancelListener("取消", s -> {
                commonDialog.dismiss();
            });
            commonDialog.show();
        } else {
            openPictureSelector();
        }
    }

    /**
     * Lets the gallery list both images and videos.
     */
    private int chooseMode = SelectMimeType.ofAll();
    /**
     * 打开图片选择器
     */
    private void openPictureSelector() {
        // Opens a multi-select gallery preloaded with the grid's current items, so earlier picks
        // stay checked. The whole new selection, not just the additions, goes to
        // analyticalSelectResults, and a cancel leaves everything as it was.
        PictureSelector.create(ReportActivity.this)
                .openGallery(chooseMode)
                .setImageEngine(imageEngine)
                .setCompressEngine(new ImageFileCompressEngine())
                .isPageSyncAlbumCount(true)//开启后，对应作用域的onQueryAllAlbum()和onQueryDataResultListener()需同时返回正确数据
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                })
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(true)
                .isFastSlidingSelect(false) // 如果设置为单选模式,isFastSlidingSelect字段则无效
                .isWithSelectVideoImage(false) //图片视频能不能同选
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)//是否可以预览图片
                .isPreviewVideo(true)//是否可以预览视频
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View selectedView, boolean selected) {
                        //选择后放大缩小
                        AnimatorSet set = new AnimatorSet();
                        // Selecting grows the cell from scale 1 to 1.12, and deselecting runs the
                        // reverse from 1.12 back to 1. Both axes animate together over 350 ms.
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(selectedView, "scaleX",
                                selected ? 1f : 1.12f, selected ? 1.12f : 1f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(selectedView, "scaleY",
                                selected ? 1f : 1.12f, selected ? 1.12f : 1f);
                        set.playTogether(scaleX, scaleY);
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View selectedView) {
                        Animation animation = AnimationUtils.loadAnimation(ReportActivity.this,
                                R.anim.ps_anim_modal_in);
                        selectedView.startAnimation(animation);
                        // Returns the loaded animation's length as the value of onSelectAnim.
                        return animation.getDuration();
                    }
                })
                .isMaxSelectEnabledMask(false)
                .setMaxSelectNum(maxSelectNum)
                .isGif(false)
                .setSelectedData(mAdapter.getData())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        analyticalSelectResults(result);
                    }

                    @Override
                    public void onCancel() {
                        // onCancel Callback
                    }
                });
    }

    private boolean mIsMaxSize;

    /**
     * First repairs items whose width or height is 0 by reading the size from the file, using the
     * image or video reader according to the MIME type. It then starts one upload per item and
     * swaps the grid contents for this selection.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // Items that are neither image nor video keep their zero sizes.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        // mData is emptied before any upload starts, so it ends up holding only this selection's
        // successful uploads, in the order they finish rather than the order they were picked.
        mData.clear();
        for (int i = 0; i < result.size(); i++) {
            // Each item gets its own loading dialog, so several can be on screen while uploads
            // run, and tapping outside closes one.
            LoadingDialog mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.setCanceledOnTouchOutside(true);
            LocalMedia media = result.get(i);
            // Uploads the compressed copy when the selector made one, otherwise the file at the
            // real path.
            File file = FileUtils.getFileByPath(media.isCompressed() ? media.getCompressPath() : media.getRealPath());
            uploadFile(mLoadingDialog, i, file, media, "4");

        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mIsMaxSize depends on the new selection size, not the old one. For example, with
                // 4 new items and 2 old ones, positions 0 to 2 are reported removed, while with 3
                // new items and 2 old ones only 2 positions are.
                mIsMaxSize = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, mIsMaxSize ? oldSize + 1 : oldSize);
                // Clears and refills the adapter's own list in place, then reports the new items
                // as inserted from position 0.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    /**
     * Items whose upload succeeded, each with its path already replaced by the server URL. Filled
     * only by upLoadSuccess.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private boolean islMaxCount;//记录举报字数是否已到199字

    /**
     * Shows the given dialog and uploads the file with the type tag. On success it replaces
     * media's path with the returned URL and adds media to mData on the main thread. Every outcome
     * (success, empty URL, unreadable body or request failure) closes the dialog, but only the
     * empty-URL and failure paths show a message.
     */
    public void uploadFile(LoadingDialog mLoadingDialog, int pos, File file, LocalMedia media, String type) {
        mLoadingDialog.setLoadText("正在上传");
        mLoadingDialog.show();
        HttpManager.getInstance(this).upLoadFile(file, type, new ProgressCallBack<String>() {
            // 该回调方法是在子线程中执行，不能刷新界面
            @Override
            public void onCall(Call call) {

            }

            @Override
            public void onProgress(long total, long current, boolean done) {
                // The fraction sent, for example 250 of 1000 gives 0.25. The logged value is the
                // remainder 1 - 0.25, formatted as 75%.
                double a = current * 1.0 / total;
                double b = 1D - a;
                NumberFormat numberFormat = NumberFormat.getPercentInstance();
                LogUtil.e("进度" + numberFormat.format(b));
            }

            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optString returns "" when "data" is missing; that closes the dialog with a
                    // message. A body that is not JSON lands in the catch, which closes the
                    // dialog; in both cases the item is never added to mData.
                    String url = object.optString("data");//返回图片地址
                    if (TextUtils.isEmpty(url)) {
                        okHttpHandler.post(() -> {
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            showMessage("上传失败");
                        });
                        return;
                    }
                    // The same LocalMedia object was also added to the adapter's data, so after
                    // this line the grid entry carries the server URL as its path too.
                    media.setPath(url);
                    // Posting to the main looper keeps the dialog close and the mData change in
                    // the order this callback ran.
                    okHttpHandler.post(() -> {
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        upLoadSuccess(pos, media);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    okHttpHandler.post(mLoadingDialog::dismiss);
                }

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                okHttpHandler.post(() -> {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    showMessage(errorMsg);
                });

            }
        });
    }

    /**
     * Appends in arrival order.
     */
    private void upLoadSuccess(int i, LocalMedia media) {
        mData.add(media);
    }

    /**
     * Bound to the main looper, so posted work from upload callbacks always runs on the UI thread.
     */
    private Handler okHttpHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives delete events from the preview opened in OpenPic and keeps the grid in step. Only
     * the adapter's data changes, so mData keeps any uploaded copy of a deleted item.
     */
    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            // Restores the cap before removing. After the removal, position 0 is redrawn whenever
            // the adapter still reports two or more items.
            mAdapter.setSelectMax(maxSelectNum);
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            if (mAdapter.getItemCount() >= 2) {
                mAdapter.notifyItemChanged(0);
            }
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }



    // 点击输入框以外的区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and EditTextUtil decides whether it falls
        // outside the focused field. The event is passed on in every case, so normal dispatch
        // still happens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnTextChanged(value = R.id.description_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // The counter reads like 57/200.
        detailLength = editable.length();
        idEditorDetailFontCount.setText(detailLength + "/200");
        // The limit toast needs the count to pass through 199 first. Typing from 199 to 200 shows
        // it once and clears the flag, while pasting straight from 150 to 200 shows nothing,
        // unless an earlier edit left the flag set at 199.
        if (detailLength == 199) {
            islMaxCount = true;
        }
        if (detailLength == 200 && islMaxCount) {
            ToastUtils.showShort("您已达上线（200字）");
            islMaxCount = false;
        }
    }

    /**
     * 获取用户举报标签
     */
    private void queryTags() {
        // The response is parsed as TagsModel, and its data list replaces the adapter's items
        // through queryTagsSuccess.
        HttpManager.getInstance(mContext).queryTags(type, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                TagsModel tagModel = GsonUtil.getGson().fromJson(result, TagsModel.class);
                List<TagsModel.Tag> data = tagModel.getData();
                queryTagsSuccess(data);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                ReportActivity.this.onReqFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * A tag tap toggles both its name in stringList and its click flag, then resets the adapter
     * with the same list so the highlight redraws.
     */
    private void setListener() {
        //标签添加
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<TagsModel.Tag> data = adapter1.getData();
            String tagName = data.get(position).getTagName();
            // Matching is by name, so two tags with the same name share one entry in stringList.
            if (stringList.contains(tagName)) {
                stringList.remove(tagName);
                data.get(position).setClick(false);
            } else {
                stringList.add(tagName);
                data.get(position).setClick(true);
            }
            adapter.setNewData(data);
        });
    }

    /**
     * Back goes through onBackPressed. Commit requires a description that is not blank, and with
     * text present it shows the loading dialog and a success message, then closes the screen.
     */
    @OnClick({R.id.back_iv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.commit_tv:
                // Because of the trim, a description made only of spaces counts as empty.
                String reportContent = descriptionEt.getText().toString().trim();
                CommonUtil.getListString(stringList);
                if (TextUtils.isEmpty(reportContent)) {
                    showMessage("请你填写举报信息");
                    return;
                }
                showLoadingDialog();
                showMessage("举报成功");
                finish();
                break;

        }
    }

    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;

    /**
     * 标签加载完毕
     *
     * @param list
     */
    public void queryTagsSuccess(List<TagsModel.Tag> list) {
        // Replaces the whole list, so the shown click flags are whatever the new data carries.
        adapter.setNewData(list);
    }

    /**
     * 标签加载失败
     *
     * @param errorCode
     * @param errorMsg
     */
    public void onReqFailed(int errorCode, String errorMsg) {
        // Shows the error text exactly as the request returned it.
        showMessage(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



}
