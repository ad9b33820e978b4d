/*
 * Builds a diary post from a description, an optional address and up to nine photos or one video,
 * uploading each file as soon as it is picked. A selection from the picker, the preview or a
 * restored draft goes through analyticalSelectResults, which fills the grid adapter and starts one
 * upload per item; each finished upload is appended to mData. Save accepts the post only once
 * mData holds enough uploads, then rebuilds the file list in the grid's current (possibly dragged)
 * order and sends it as JSON. Draft stores the grid items and text in SPUtils, and
 * initViewsAndEvents reloads them on the next launch. mUploadGeneration ties each upload to the
 * selection that started it.
 */
package com.alrador.boji.dairy.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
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
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.CommonBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.adapter.GridImageAdapter;
import com.alrador.boji.listener.DragListener;
import com.alrador.boji.listener.OnItemLongClickListener;
import com.alrador.boji.util.GlideEngine;
import com.alrador.boji.view.NoScrollRecyclerView;
import com.alrador.boji.widget.ImageFileCompressEngine;
import com.yyb.yyblib.remote.ProgressCallBack;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.FileUtil;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;
import com.yyb.yyblib.widget.dialog.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Screen for composing a diary entry; it also acts as the picker's result receiver through
 * IBridgePictureBehavior, so selector results arrive in onSelectFinish as well as in
 * onActivityResult.
 */
public class DairyPublishActivity1 extends BaseActivity implements IBridgePictureBehavior {

    private static final String TAG = "DairyPublishActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerView;
    @BindView(R.id.rtv_position)
    RoundTextView rtvPosition;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.count_ll)
    LinearLayout countLl;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;
    @BindView(R.id.tv_draft)
    TextView tvDraft;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.recycler_view)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;
    /**
     * Last length seen by the text watcher, kept so the counter and the limit toast work from the
     * same value.
     */
    private int detailLength;
    private ImageEngine imageEngine;
    private PictureSelectorStyle selectorStyle;
    /**
     * Set from the first selected item's mime type in analyticalSelectResults; it picks the upload
     * path (real path only), whether the loading dialog shows, the save check and the post type
     * "2" or "1".
     */
    private boolean isVideo = false;
    // 已选列表
    private ArrayList<LocalMedia> mSelectList = new ArrayList<>();
    //上传列表
    private final List<LocalMedia> mData = new ArrayList<>();
    // Changes with each new selection so uploads from an earlier selection are not counted.
    private int mUploadGeneration;
    /**
     * Image limit, passed both to the picker and to the adapter's select max.
     */
    private int maxSelectNum = 9;
    // 设置可选最大视频数
    private int maxSelectVideoNum = 1;
    /**
     * needScaleBig and needScaleSmall alternate so a drag scales its item up once, and the shrink
     * in clearView only runs after that grow animation has ended.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = false;
    /**
     * Lets the gallery list both images and videos.
     */
    private int chooseMode = SelectMimeType.ofAll();
    // 列表动画方式
    private int animationMode = -1;
    /**
     * True when the last selection filled the adapter's select max; the save check and the grid
     * refresh count items differently depending on it.
     */
    private boolean mIsMaxSize;
    /**
     * Set while ItemTouchHelper asks for an animation duration and cleared again in resetState.
     */
    private boolean isHasLiftDelete;
    private GridImageAdapter mAdapter;
    /**
     * Main-thread handler used to post upload results, so the dialog and message calls run on the
     * UI thread whichever thread HttpManager calls back on.
     */
    private Handler okHttpHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until a location result arrives, and is sent unchanged in the saved post.
     */
    private String address;
    /**
     * Armed when the text reaches 1999 characters, so the limit toast fires once on the step to
     * 2000.
     */
    private boolean islMaxCount;

    /**
     * Starts this screen with a plain intent and no extras.
     */
    public static void toActivity(final Context ctx) {
        ctx.startActivity(new Intent(ctx, DairyPublishActivity1.class));
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_dairy_publish;
    }

    /**
     * Order matters: the adapter and selector style exist before OpenPic attaches listeners and
     * before a draft is restored, because the restore fills the adapter and starts uploads right
     * away.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        StatusBarUtil.statusBarDarkMode(this);
        imageEngine = GlideEngine.createGlideEngine();
        // Three-column grid bound to a new adapter built on mData.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
        selectorStyle = new PictureSelectorStyle();
        initStyle();
        OpenPic();
        initListener();
        // The draft key is written as an empty string when a draft is cleared, so only a non-empty
        // value triggers a restore.
        String list = SPUtils.getInstance().getString("publishSelectList");
        if (!TextUtils.isEmpty(list)) {
            initDraftData();
        }
    }

    /**
     * Example: typing from 1998 to 1999 arms islMaxCount, and the next character to 2000 shows the
     * toast and disarms it; pasting straight from 1500 to 2000 never passes 1999, so no toast
     * appears.
     */
    @OnTextChanged(value = R.id.description_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        detailLength = editable.length();
        idEditorDetailFontCount.setText(detailLength + "/2000");
        if (detailLength == 1999) {
            islMaxCount = true;
        }
        if (detailLength == 2000 && islMaxCount) {
            ToastUtils.showShort("您已达上限（2000字）");
            islMaxCount = false;
        }
    }

    /**
     * Replaces mSelectList with the stored list and puts back the stored text; each restored item
     * then goes through analyticalSelectResults, so its file is uploaded again from its real or
     * compressed path.
     */
    private void initDraftData() {
        String list = SPUtils.getInstance().getString("publishSelectList");
        mSelectList = new Gson().fromJson(list, new TypeToken<List<LocalMedia>>() {
        }.getType());
        String content = SPUtils.getInstance().getString("publishContent");
        descriptionEt.setText(content);
        analyticalSelectResults(mSelectList);
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
        // Without both location permissions, a dialog explains the request first; the picked place
        // comes back through onActivityResult with request code 1003 and handleAddressResult.
        rtvPosition.setOnClickListener(v -> {
            // 判断是否有定位权限
            if (!PermissionUtil.hasPermissions(mContext, "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION")) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("定位权限申请");
                dialog.setContent("添加定位信息需要您同意定位权限申请");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnConfirmListener("确定", itemView -> {
                    // 重新申请权限
                    PermissionUtils.requestPermission(DairyPublishActivity1.this, granted -> {
                        // 判断权限
                        if (granted) {
                            // 选择添加位置
                            LocationListActivity.toActivity(DairyPublishActivity1.this);
                        } else {
                            showMessage("你没有打开定位权限");
                        }
                    }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", itemView -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                // 选择添加位置
                LocationListActivity.toActivity(DairyPublishActivity1.this);
            }
        });
        // Checks run in order: at least one grid item, non-empty trimmed text, then enough
        // finished uploads; the first failing check shows its message and stops.
        tvSave.setOnClickListener(v -> {
            String description = descriptionEt.getText().toString().trim();
            if (mAdapter.getData().size() <= 0) {
                showMessage("请添加照片或视频");
                return;
            }
            if (TextUtils.isEmpty(description)) {
                showMessage("请添加日记内容");
                return;
            }
            if (isVideo) {
                // 视频
                if (mData.size() <= 0) {
                    showMessage("请等待后台上传视频");
                    return;
                }
            } else {
                // 图片
                if (mData.size() < (mIsMaxSize ? mAdapter.getItemCount() : mAdapter.getItemCount() - 1)) {
                    showMessage("请等待后台上传图片");
                    return;
                }
            }
            // 上传列表适配器数据
            ArrayList<LocalMedia> data = mAdapter.getData();
            ArrayList<LocalMedia> imageFileList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < mData.size(); j++) {
                    if (data.get(i).getRealPath().equals(mData.get(j).getRealPath())) {
                        imageFileList.add(mData.get(j));
                    }
                }
            }
            // Status "1" and type "1"/"2" follow the codes in the comments below; the address may
            // be null when no place was chosen.
            CommonBean commonBean = new CommonBean();
            commonBean.setDescription(description);
            commonBean.setAddress(address);
            // 类型 1图片 2视频
            commonBean.setType(isVideo ? "2" : "1");
            // 状态 1上传
            commonBean.setStatus("1");
            List<CommonBean.DynamicImgList> dynamicImgList = new ArrayList<>();
            for (int i = 0; i < imageFileList.size(); i++) {
                CommonBean.DynamicImgList dynamicImg = new CommonBean.DynamicImgList();
                LocalMedia localMedia = imageFileList.get(i);
                // 路径
                dynamicImg.setUrl(localMedia.getPath());
                // 图层
                dynamicImg.setOrderValue(i);
                // 宽
                dynamicImg.setWidth(String.valueOf(localMedia.getWidth()));
                // 高
                dynamicImg.setHeight(String.valueOf(localMedia.getHeight()));
                // 时长
                dynamicImg.setDuration(String.valueOf(localMedia.getDuration()));
                // 大小
                dynamicImg.setSize(String.valueOf(localMedia.getSize()));
                // The per-file type is decided from the path string itself, not from the isVideo
                // flag.
                boolean videoUrl = CommonUtil.isVideoUrl(localMedia.getPath());
                if (videoUrl) {
                    // 文件类型 2视频
                    dynamicImg.setFileType("2");
                } else {
                    // 文件类型 1图片
                    dynamicImg.setFileType("1");
                }
                // 添加到数据列表
                dynamicImgList.add(dynamicImg);
            }
            commonBean.setDynamicImgList(dynamicImgList);
            String json = new Gson().toJson(commonBean);
            HttpManager.getInstance(DairyPublishActivity1.this).saveDairy(json, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    // A null body ends the callback without any message.
                    if (result == null) {
                        return;
                    }
                    //Json字符串转Java对象
                    StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    // Code 0 means success: other screens are told through EventBus, both draft
                    // keys are cleared so the next launch starts empty, and the screen closes.
                    if (responseBean.getCode() == 0) {
                        EventBean eventBean = new EventBean();
                        eventBean.setTag("save_dairy_success");
                        EventBus.getDefault().post(eventBean);
                        SPUtils.getInstance().put("publishSelectList", "");
                        SPUtils.getInstance().put("publishContent", "");
                        finish();
                    } else {
                        showMessage("发布日记失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage(errorMsg);
                }
            });
        });
        tvDraft.setOnClickListener(v -> {
            String description = descriptionEt.getText().toString().trim();
            ArrayList<LocalMedia> data = mAdapter.getData();
            // mSelectList is refilled from the adapter so the draft keeps the current grid order,
            // including drags.
            mSelectList.clear();
            mSelectList.addAll(data);
            // The media list is always written, and cleared when empty. Empty text leaves
            // whatever text was stored before.
            if (mSelectList.size() <= 0 && TextUtils.isEmpty(description)) {
                showMessage("您还没有添加任何内容呢~");
                return;
            }
            if (mSelectList.size() > 0) {
                String toJson = new Gson().toJson(mSelectList);
                SPUtils.getInstance().put("publishSelectList", toJson);
            } else {
                SPUtils.getInstance().put("publishSelectList", "");
            }
            if (!TextUtils.isEmpty(description)) {
                SPUtils.getInstance().put("publishContent", description);
            }
            finish();
        });
    }

    /**
     * Builds the single selectorStyle shared by the gallery and the full-screen preview: number
     * badges, black list background, send button and a bottom bar with preview count.
     */
    private void initStyle() {
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(R.string.ps_send);
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(this, 52));
        selectMainStyle.setPreviewSelectText(R.string.ps_select);
        selectMainStyle.setPreviewSelectTextSize(14);
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(this, 6));
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        selectMainStyle.setSelectText(R.string.ps_send_num);
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_black));
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);

        TitleBarStyle numberTitleBarStyle = new TitleBarStyle();
        numberTitleBarStyle.setHideCancelButton(true);
        numberTitleBarStyle.setAlbumTitleRelativeLeft(true);
        numberTitleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        numberTitleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        numberTitleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(R.string.ps_preview);
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(R.string.ps_preview_num);
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectorStyle.setTitleBarStyle(numberTitleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
    }

    /**
     * Wires the grid: a tap opens a full-screen preview of the adapter data at that position, the
     * add tile calls open(), and a long press starts a drag except for view types 1 and 3.
     */
    private void OpenPic() {
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(DairyPublishActivity1.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .setSelectorUIStyle(selectorStyle)
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(false)
                        .isUseSystemVideoPlayer(false)
                        .isPreviewZoomEffect(false, mRecyclerView)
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
                                // 预览页使用自定义布局
                                return resourceSource == 2 ? R.layout.ps_custom_fragment_preview : 0;
                            }
                        })
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                //打开相册相机
                open();
            }
        });
        // The manual startDrag is skipped for view types 1 and 3; drag movement itself is handled
        // by mItemTouchHelper.
        mAdapter.setItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v) {
                int itemViewType = holder.getItemViewType();
                if ((itemViewType != 1) && (itemViewType != 3)) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });
        // The helper must be attached to this RecyclerView for drags to move items at all.
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * 拖动排序核心实现代码
     */
    private final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        // Returning true also lets ItemTouchHelper start a drag by itself on long press, next to
        // the manual startDrag above.
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        // Drag in all four directions and no swipe directions, which is why onSwiped does nothing.
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        // Shifts the item one step at a time; for from=0, to=2 it swaps (0,1) then (1,2), so the
        // dragged item lands at 2 and the two items after it move left by one. Targets of view
        // type 1 or 3 are ignored, and the call always reports true.
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            try {
                int from = source.getAbsoluteAdapterPosition();
                int to = target.getAbsoluteAdapterPosition();
                int itemViewType = target.getItemViewType();
                if ((itemViewType != 1) && (itemViewType != 3)) {
                    if (from < to) {
                        for (int i = from; i < to; i++) {
                            Collections.swap(mAdapter.getData(), i, i + 1);
                        }
                    } else {
                        for (int i = from; i > to; i--) {
                            Collections.swap(mAdapter.getData(), i, i - 1);
                        }
                    }
                    mAdapter.notifyItemMoved(from, to);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

        // Scales the held item to 1.1 over 50 ms only once per drag, because needScaleBig stays
        // false until clearView's shrink finishes; super is only called for draggable types, so
        // items of type 1 or 3 are not drawn as moved.
        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            int itemViewType = viewHolder.getItemViewType();
            if ((itemViewType != 1) && (itemViewType != 3)) {
                if (needScaleBig) {
                    needScaleBig = false;
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(
                            ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.0f, 1.1f),
                            ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.0f, 1.1f)
                    );
                    set.setDuration(50);
                    set.setInterpolator(new LinearInterpolator());
                    set.start();
                    // The listener added after start still fires, since the animation ends on a
                    // later frame.
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            needScaleSmall = true;
                        }
                    });
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        // A null holder, which ItemTouchHelper passes when the selection clears, is mapped to type
        // 1, so that case skips both the drag listener and super.
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            int itemViewType = viewHolder != null ? viewHolder.getItemViewType() : 1;
            if ((itemViewType != 1) && (itemViewType != 3)) {
                // Only the start of a drag fades in the delete hint; the fade-out happens in
                // resetState.
                if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                    mDragListener.dragState(true);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        }

        // Marks that a drag animation is running and keeps the default duration.
        @SuppressLint("RestrictedApi")
        @Override
        public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
            isHasLiftDelete = true;
            return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
        }

        // Runs when a drag ends: restores alpha, shrinks the item back if the grow animation had
        // finished, then refreshes the moved item and, with three or more items, items 0 and 1 so
        // their bindings match their new positions.
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int itemViewType = viewHolder.getItemViewType();
            if ((itemViewType != 1) && (itemViewType != 3)) {
                viewHolder.itemView.setAlpha(1f);
                if (needScaleSmall) {
                    needScaleSmall = false;
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(
                            ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1.0f),
                            ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1.0f)
                    );
                    set.setInterpolator(new LinearInterpolator());
                    set.setDuration(50);
                    set.start();
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            needScaleBig = true;
                        }
                    });
                }
                super.clearView(recyclerView, viewHolder);
                mAdapter.notifyItemChanged(viewHolder.getAbsoluteAdapterPosition());
                if (mAdapter.getItemCount() >= 3) {
                    mAdapter.notifyItemChanged(0);
                    mAdapter.notifyItemChanged(1);
                }
                // Fades the delete hint back out and clears the drag flags.
                resetState();
            }
        }
    });

    /**
     * The picker opens only after storage and camera permissions are held; otherwise a dialog
     * explains the request, and a false permission result shows a message instead of opening the
     * picker.
     */
    private void open() {
        //此处判断是否有存储权限
        if (!PermissionUtil.hasPermissions(mContext, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            CommonDialog mCameraDialog = new CommonDialog(mContext);
            mCameraDialog.setTitle("拍照、相册权限申请");
            mCameraDialog.setCanceledOnTouchOutside(false);
            mCameraDialog.setContent("上传照片，需要您同意拍摄照片录制视频和读写设备照片文件的权限");
            mCameraDialog.setOnConfirmListener("确定", itemView -> {
                // 重新申请权限
                PermissionUtils.requestPermission(mContext, atLeastOne -> {
                    if (!atLeastOne) {
                        showMessage("你没有打开存储权限");
                    } else {
                        openPictureSelector();
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA");
                mCameraDialog.dismiss();
            });
            mCameraDialog.setOnCancelListener("取消", itemView -> {
                mCameraDialog.dismiss();
            });
            mCameraDialog.show();
        } else {
            openPictureSelector();
        }
    }

    /**
     * Opens the gallery with the current grid items pre-selected and the image or video limits, so
     * reopening it edits the existing selection instead of adding to it.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setCompressEngine(new ImageFileCompressEngine())
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                })
                // 多选模式
                .setSelectionMode(2)
                .isDisplayCamera(true)
                .isFastSlidingSelect(false)
                .isWithSelectVideoImage(false)
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    // Grows a selected grid cell from 1 to 1.12 and shrinks a deselected one back
                    // over 350 ms.
                    @Override
                    public void onSelectItemAnim(View selectView, boolean isSelected) {
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(
                                ObjectAnimator.ofFloat(selectView, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f),
                                ObjectAnimator.ofFloat(selectView, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f)
                        );
                        set.setDuration(350L);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View selectView) {
                        // The item's entrance animation is started on the view and its duration is
                        // returned to the selector.
                        Animation animation = AnimationUtils.loadAnimation(DairyPublishActivity1.this, R.anim.ps_anim_modal_in);
                        selectView.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                .isMaxSelectEnabledMask(false)
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum)
                .setRecyclerAnimationMode(animationMode)
                .isGif(false)
                .setSelectedData(mAdapter.getData())
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    // The picker returns the whole new selection, which replaces mSelectList and
                    // restarts all uploads.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        mSelectList.clear();
                        mSelectList.addAll(result);
                        analyticalSelectResults(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The loading dialog is shown only for videos; images upload in the background. The generation
     * captured here makes a success count only if no newer selection has started since.
     */
    public void uploadFile(LoadingDialog loadingDialog, int index, File fileUrl, LocalMedia selectInfo, String type) {
        if (isVideo) {
            // 上传视频时显示加载框
            loadingDialog.show();
        }
        loadingDialog.setLoadText("正在上传");
        final int generation = mUploadGeneration;
        HttpManager.getInstance(DairyPublishActivity1.this).upLoadFile(fileUrl, type, new ProgressCallBack<String>() {

            @Override
            public void onProgress(long len, long total, boolean done) {
                // Logs 1 - total / len as a percentage, in the order these parameters are passed.
                LogUtil.e("进度" + NumberFormat.getPercentInstance().format((1 - total * 1.0 / len)));
            }

            @Override
            public void onReqSuccess(String result) {
                // The response's "data" field is taken as the stored file's path; an empty or
                // missing value is treated as a failed upload.
                try {
                    JSONObject json = new JSONObject(result);
                    String data = json.optString("data");
                    if (TextUtils.isEmpty(data)) {
                        okHttpHandler.post(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showMessage("上传失败");
                        });
                        return;
                    }
                    // This rewrites the path on the LocalMedia that the adapter also holds, and it
                    // happens before the generation check, so a stale upload still changes its
                    // item's path.
                    selectInfo.setPath(data);
                    okHttpHandler.post(() -> {
                        // 关闭加载框
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // 上传成功
                        if (generation == mUploadGeneration) {
                            upLoadSuccess(index, selectInfo);
                        }
                    });

                } catch (Exception e) {
                    // If the response cannot be parsed, the dialog is closed and the item is never
                    // added to mData. Save then keeps reporting that uploads are still pending.
                    e.printStackTrace();
                    okHttpHandler.post(loadingDialog::dismiss);
                }
            }

            // A failed upload is never added to mData, so save keeps asking to wait until the user
            // selects again.
            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                okHttpHandler.post(() -> {
                    // 关闭加载框
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    showMessage(errorMsg);
                });
            }

            @Override
            public void onCall(Call call) {

            }

        });
    }

    /**
     * Appends in completion order; index is not used, which is why save matches items by real path
     * instead.
     */
    private void upLoadSuccess(int index, LocalMedia selectInfo) {
        mData.add(selectInfo);
    }

    private void handleAddressResult(Intent data) {
        String selectAddressName = data.getStringExtra("address_name");
        // An empty name (不显示位置) clears the address, and the label shows the no-location text.
        address = selectAddressName;
        if (!TextUtils.isEmpty(selectAddressName)) {
            rtvPosition.setText(selectAddressName);
        } else {
            rtvPosition.setText("不显示位置");
        }
    }

    /**
     * Called at the end of every clearView for draggable items.
     */
    private void resetState() {
        isHasLiftDelete = false;
        mDragListener.deleteState(false);
        mDragListener.dragState(false);
    }

    /**
     * deleteState does nothing; dragState fades the delete hint over 120 ms, from 0 to 1 alpha
     * when a drag starts and from 1 to 0 when it ends.
     */
    private final DragListener mDragListener = new DragListener() {
        @Override
        public void deleteState(boolean isDelete) {

        }

        @Override
        public void dragState(boolean isStart) {
            if (isStart) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(tvDeleteText, "alpha", 0f, 1f);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(120);
                animator.start();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(tvDeleteText, "alpha", 1f, 0f);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(120);
                animator.start();
            }
        }
    };

    /**
     * Handles deletes from the full-screen preview: the item is removed from the adapter only, so
     * its finished upload stays in mData but is skipped by save's path matching. The select max is
     * reset to the image limit even in video mode.
     */
    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            mAdapter.setSelectMax(maxSelectNum);
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            // With two or more items, item 0 is rebound too so its layout reflects the removal.
            if (mAdapter.getItemCount() >= 2) {
                mAdapter.notifyItemChanged(0);
            }
        }

        /**
         * Returning false declines the long-press download.
         */
        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    /**
     * Receives picker results delivered to this activity as the bridge host; a null result is
     * ignored and only RESULT_OK reaches analyticalSelectResults.
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        if (result == null) {
            return;
        }
        if (result.mResultCode == RESULT_OK) {
            analyticalSelectResults(PictureSelector.obtainSelectorList(result.mResultData));
        } else if (result.mResultCode == RESULT_CANCELED) {
            Log.i(TAG, "onSelectFinish PictureSelector Cancel");
        }
    }

    /**
     * Only RESULT_OK results are used: codes 188 and 909 carry picker selections, and 1003 carries
     * the chosen address, which needs a non-null intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 相册选择或拍照返回
            if (requestCode == 188 || requestCode == 909) {
                analyticalSelectResults(PictureSelector.obtainSelectorList(data));
            }
            if (requestCode == 1003 && data != null) {
                // 处理选中的地址结果
                handleAddressResult(data);
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i(TAG, "onActivityResult PictureSelector Cancel");
        }
    }

    /**
     * Central handler for every new selection: fills in missing width and height, logs each item,
     * picks image or video mode, restarts all uploads under a new generation, then swaps the grid
     * contents to the new list.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // Zero width or height is read again from the file, using the image or video reader
            // that matches the mime type; other types are left at zero.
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
            Log.i(TAG, "文件名: " + media.getFileName());
            Log.i(TAG, "是否压缩:" + media.isCompressed());
            Log.i(TAG, "压缩:" + media.getCompressPath());
            Log.i(TAG, "初始路径:" + media.getPath());
            Log.i(TAG, "绝对路径:" + media.getRealPath());
            Log.i(TAG, "是否裁剪:" + media.isCut());
            Log.i(TAG, "裁剪路径:" + media.getCutPath());
            Log.i(TAG, "是否开启原图:" + media.isOriginal());
            Log.i(TAG, "原图路径:" + media.getOriginalPath());
            Log.i(TAG, "沙盒路径:" + media.getSandboxPath());
            Log.i(TAG, "水印路径:" + media.getWatermarkPath());
            Log.i(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
            Log.i(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            Log.i(TAG, "文件时长: " + media.getDuration());
        }

        // Only the first item's mime type is checked, so the mode and select max follow that item
        // alone.
        if (result.size() > 0 && PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
            mAdapter.setSelectMax(maxSelectVideoNum);
            isVideo = true;
        } else {
            mAdapter.setSelectMax(maxSelectNum);
            isVideo = false;
        }
        // mData is emptied before the new batch starts uploading. It then grows only through
        // upLoadSuccess, one entry per finished upload of this batch.
        mData.clear();
        // Any upload still running from the previous selection now carries an old generation and
        // will not be added.
        mUploadGeneration++;
        for (int i = 0; i < result.size(); i++) {
            // Each file gets its own dialog, so concurrent video uploads do not share one.
            LoadingDialog loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCanceledOnTouchOutside(true);
            LocalMedia selectInfo = result.get(i);
            String realPath;
            if (isVideo) {
                // 视频
                realPath = selectInfo.getRealPath();
            } else {
                // 图片
                if (selectInfo.isCompressed()) {
                    realPath = selectInfo.getCompressPath();
                } else {
                    realPath = selectInfo.getRealPath();
                }
                // HEIF files are decoded and re-encoded as PNG before upload. PNG ignores the
                // quality value of 100. If decoding or writing fails, realPath stays the original
                // HEIF path and that file is uploaded.
                if (realPath.endsWith(".HEIF") || realPath.endsWith(".heif")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(realPath);
                    if (bitmap != null) {
                        // The new file is written as PNG through FileUtil.createImageFile;
                        // realPath only changes after the stream closes without error.
                        File jpgFile = FileUtil.createImageFile(mContext);
                        try {
                            FileOutputStream outputStream = new FileOutputStream(jpgFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.close();
                            realPath = jpgFile.getAbsolutePath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The loop index and the LocalMedia object go along so the success handler can record
            // exactly this item.
            uploadFile(loadingDialog, i, FileUtils.getFileByPath(realPath), selectInfo, "4");
        }
        // runOnUiThread runs at once when already on the main thread and posts otherwise; the mode
        // is derived again from the same first item. Example: 9 images with a limit of 9 set
        // mIsMaxSize true, and the removal count then uses oldSize + 1.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.size() > 0 && PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
                    mAdapter.setSelectMax(maxSelectVideoNum);
                    isVideo = true;
                } else {
                    mAdapter.setSelectMax(maxSelectNum);
                    isVideo = false;
                }
                mIsMaxSize = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, mIsMaxSize ? (oldSize + 1) : oldSize);
                // The adapter list is refilled with the same LocalMedia objects being uploaded, so
                // later setPath calls show up in the grid data too.
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    /**
     * On each touch down, the keyboard is hidden when EditTextUtil reports the touch as outside
     * the focused view; the event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
