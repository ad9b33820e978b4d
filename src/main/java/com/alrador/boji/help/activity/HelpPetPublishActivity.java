/*
 * Composes and publishes a lost-pet help post made of images or a single video, a description, a
 * pet type and an optional address. Every pick from the picker, a restored draft or a picker
 * activity result goes through analyticalSelectResults. That method clears mData, bumps
 * mUploadGeneration, starts one upload per file and replaces the grid's list. Upload callbacks run
 * on the main thread and add the server-pathed media to mData only if their generation is still
 * current. Publishing checks that uploads are complete, rebuilds them in grid order by real path,
 * and sends a CommonBean as JSON to either save or edit. Drafts live in two SPUtils keys that a
 * successful publish clears, and the pet type arrives over EventBus while the activity is
 * registered.
 */
package com.alrador.boji.help.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import androidx.annotation.Nullable;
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
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.activity.LocationListActivity;
import com.alrador.boji.dairy.adapter.GridImageAdapter;
import com.alrador.boji.dairy.bean.DairyDetailBean;
import com.alrador.boji.home.activity.PetTypeActivity;
import com.alrador.boji.listener.DragListener;
import com.alrador.boji.listener.OnItemLongClickListener;
import com.alrador.boji.util.GlideEngine;
import com.alrador.boji.view.NoScrollRecyclerView;
import com.alrador.boji.widget.ImageFileCompressEngine;
import com.yyb.yyblib.remote.ProgressCallBack;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.CommonUtil;
import com.yyb.yyblib.util.EditTextUtil;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 求助寻宠发布
 */

public class HelpPetPublishActivity extends BaseActivity implements IBridgePictureBehavior {
    private static final String TAG = "HelpPetPublishActivity";
    @BindView(R.id.tv_draft)
    TextView tvDraft;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;
    @BindView(R.id.recycler_view)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;
    @BindView(R.id.count_ll)
    LinearLayout countLl;
    @BindView(R.id.rtv_position)
    RoundTextView rtvPosition;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.rtv_type)
    TextView rtvType;
    @BindView(R.id.rl_pet_type)
    RelativeLayout rlPetType;
    /**
     * Built once by initStyle and reused by both the gallery picker and the grid preview.
     */
    private PictureSelectorStyle selectorStyle;
    /**
     * Holds the latest picker result or the restored draft; the draft button overwrites it with
     * the grid's current list before serializing it.
     */
    private ArrayList<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Media whose uploads have succeeded, with path replaced by the server's returned path; filled
     * by upLoadSuccess in completion order, not grid order.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Changes with each new selection so uploads from an earlier selection are not counted.
     */
    private int mUploadGeneration;
    private GridImageAdapter mAdapter;
    /**
     * Limit of 9 for images and 1 for video; analyticalSelectResults and the preview delete switch
     * the adapter between them with setSelectMax.
     */
    private int maxSelectNum = 9;
    private int maxSelectVideoNum = 1;
    private int detailLength;
    /**
     * Set only when a location result carries a non-empty name; otherwise it stays null and is
     * sent that way in the CommonBean.
     */
    private String address;
    // 是否是视频文件
    private boolean isVideo = false;
    private int chooseMode = SelectMimeType.ofAll();
    private int animationMode = -1;
    /**
     * True when the selection count equals the adapter's current max. Publish and the grid refresh
     * use it to decide whether getItemCount has one more cell than there are media.
     */
    private boolean mIsMaxSize;
    private ImageEngine imageEngine;
    /**
     * Bound to the main looper so upload callbacks can touch dialogs, toasts and mData on the UI
     * thread.
     */
    private Handler okHttpHandler = new Handler(Looper.getMainLooper());
    /**
     * needScaleBig and needScaleSmall alternate: the enlarge animation runs once per drag and arms
     * the shrink when it ends, and the shrink's end re-arms the enlarge.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = false;
    /**
     * A non-empty value puts the screen in edit mode: the detail is fetched and publishing calls
     * editDairy with this id.
     */
    private String findId;
    // 长按是否删除数据
    private boolean isHasLiftDelete;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_help_pet_publish;
    }

    /**
     * 发布动态
     *
     * @param context
     */
    public static void toActivity(Context context) {
        // Create mode: no findId extra, so publishing goes through saveDairy.
        context.startActivity(new Intent(context, HelpPetPublishActivity.class));
    }

    /**
     * 编辑动态
     *
     * @param context
     */
    public static void toActivity(Context context, String findId) {
        // Edit mode: the id travels as the findId extra and is read back in initViewsAndEvents.
        Intent intent = new Intent(context, HelpPetPublishActivity.class);
        intent.putExtra("findId", findId);
        context.startActivity(intent);
    }


    @Override
    protected void initViewsAndEvents() {
        // Makes the status bar translucent, pushes the title bar below it and switches to dark
        // status bar icons.
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        StatusBarUtil.statusBarDarkMode(this);
        // Registration lets Event receive the pet type chosen on another screen; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        findId = getIntent().getStringExtra("findId");
        // One Glide engine instance serves both the gallery picker and the preview.
        imageEngine = GlideEngine.createGlideEngine();
        // 网格布局
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // The grid uses three columns and scrolls vertically.
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);
        // The style object must exist before initStyle fills it.
        selectorStyle = new PictureSelectorStyle();
        initStyle();
        // OpenPic wires the grid's click and long-press handlers and attaches the drag helper.
        OpenPic();
        initListener();
        // A draft is restored whenever the list key is non-empty. A draft saved with no media
        // still holds Gson's empty-array text, so its description is restored too. After a
        // successful publish the key is blank and nothing is restored.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("findPetSelectList"))) {
            initDraftData();
        }
        // This fetch runs after the draft restore and completes asynchronously, so the server's
        // description and pet type overwrite any drafted text.
        if (!TextUtils.isEmpty(findId)) {
            getData();
        }
    }

    private void getData() {
        // A null result or a failed request leaves the screen unchanged, with no message shown.
        HttpManager.getInstance(mContext).getDynamicDetail(findId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                DairyDetailBean detailBean = GsonUtils.fromJson(result, DairyDetailBean.class);
                setData(detailBean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void setData(DairyDetailBean bean) {
        DairyDetailBean.Data data = bean.getData();
        // Concatenating with an empty string turns a null field into the text null. Only the two
        // text fields are filled here; the grid and address keep their draft or empty state.
        descriptionEt.setText(data.getDescription() + "");
        rtvType.setText(data.getPetType() + "");
    }

    /**
     * 详情监听
     *
     * @param s
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_editor_detail)
    public void editTextDetailChange(Editable s) {
        // The counter shows the current length against 800, for example 120/800.
        detailLength = s.length();
        idEditorDetailFontCount.setText(detailLength + "/800");
        // The toast fires only when the text reaches exactly 800 after being at 799. Typing from
        // 799 to 800 shows it once. Pasting straight from 500 to 800 shows nothing because the
        // flag was never set.
        if (detailLength == 799) {
            islMaxCount = true;
        }
        if (detailLength == 800 && islMaxCount) {
            ToastUtils.showShort("您已达上限（800字）");
            islMaxCount = false;
        }
    }

    /**
     * 是否已达上限
     */
    private boolean islMaxCount;

    private void initDraftData() {
        // 取list
        String selectListJson = SPUtils.getInstance().getString("findPetSelectList");
        // A TypeToken is needed because the element type of a generic List is erased at runtime.
        mSelectList = new Gson().fromJson(selectListJson, new TypeToken<List<LocalMedia>>() {
        }.getType());
        String content = SPUtils.getInstance().getString("findPetContent");
        descriptionEt.setText(content);
        // Restored media go through the same path as a fresh pick, so every drafted file is
        // uploaded again from its local or compressed path.
        analyticalSelectResults(mSelectList);
    }

    private void initListener() {
        // Back closes the screen without saving a draft.
        ivBack.setOnClickListener(v -> {
            finish();
        });
        //地址列表
        rtvPosition.setOnClickListener(v -> {
            // Without both location permissions, an explanation dialog comes first. Address
            // results are read in onActivityResult under request code 1003.
            if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("定位权限申请");
                dialog.setContent("添加定位信息需要您同意定位权限申请");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnConfirmListener("确定", dialog1 -> {
                    PermissionUtils.requestPermission(this, isGranted -> {
                        if (isGranted) {
                            LocationListActivity.toActivity(this);
                        } else {
                            showMessage("你没有打开定位权限");
                        }
                    }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                    // The dialog closes right after the request is made, without waiting for the
                    // grant result.
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", dialog1 -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                LocationListActivity.toActivity(this);
            }
        });
        //宠物品种类型
        rlPetType.setOnClickListener(v -> {
            // An empty TransferBean is passed with mode 1. The chosen type comes back as an
            // EventBus event tagged choose_pet_category.
            TransferBean bean = new TransferBean();
            PetTypeActivity.toActivity(mContext, bean, 1);
        });
        //发布
        tvSave.setOnClickListener(v -> {
            // Checks run in order: at least one media cell, a non-blank description, a pet type
            // other than the prompt text, then finished uploads. The first check that fails shows
            // its message and stops.
            String description = descriptionEt.getText().toString().trim();
            String petType = rtvType.getText().toString().trim();
            if (mAdapter.getData().size() <= 0) {
                showMessage("请添加照片或视频");
                return;
            }
            if (TextUtils.isEmpty(description)) {
                showMessage("请添加寻宠内容");
                return;
            }
            // The pet type counts as unset while the label still shows this prompt text.
            if ("请选择宠物品种".equals(petType)){
                showMessage("请选择宠物品种");
                return;
            }
            // For video, any one finished upload is enough, since at most one video can be
            // selected.
            if (isVideo) {
                if (mData.size() <= 0) {
                    showMessage("请等待后台上传视频");
                    return;
                }
            } else {
                // With 4 images the grid is not full, so getItemCount is 5 and the expected count
                // is 4. With 9 images the grid is full and all 9 count. Publishing waits until
                // mData reaches that number.
                int length = mIsMaxSize ? mAdapter.getItemCount() : mAdapter.getItemCount() - 1;
                if (mData.size() < length) {
                    showMessage("请等待后台上传图片");
                    return;
                }
            }
            ArrayList<LocalMedia> data = mAdapter.getData();
            List<LocalMedia> uploadList = new ArrayList<>();
            // Rebuilds the upload list in grid order, including any drag reordering, by matching
            // real paths. Grid items without a finished upload are left out, and so are uploads
            // whose item was deleted in preview.
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < mData.size(); j++) {
                    if (data.get(i).getRealPath().equals(mData.get(j).getRealPath())) {
                        uploadList.add(mData.get(j));
                    }
                }
            }
            CommonBean commonBean = new CommonBean();
            commonBean.setDescription(description);
            commonBean.setAddress(address);
            commonBean.setType("3");
            commonBean.setStatus("1");
            commonBean.setPetType(petType);
            List<CommonBean.DynamicImgList> dynamicImgList = new ArrayList<>();
            for (int i = 0; i < uploadList.size(); i++) {
                CommonBean.DynamicImgList bean = new CommonBean.DynamicImgList();
                LocalMedia media = uploadList.get(i);
                // This is the server path that uploadFile stored with setPath, not the local file
                // path.
                bean.setUrl(media.getPath());
                // orderValue is the position in the grid-ordered upload list, starting at 0.
                bean.setOrderValue(i);
                bean.setWidth(String.valueOf(media.getWidth()));
                bean.setHeight(String.valueOf(media.getHeight()));
                bean.setDuration(String.valueOf(media.getDuration()));
                bean.setSize(String.valueOf(media.getSize()));
                // The file type comes from the uploaded path: 2 when CommonUtil recognizes it as a
                // video URL, otherwise 1.
                if (CommonUtil.isVideoUrl(media.getPath())) {
                    bean.setFileType("2");
                } else {
                    bean.setFileType("1");
                }
                dynamicImgList.add(bean);
            }
            commonBean.setDynamicImgList(dynamicImgList);
            // An empty findId creates a new post; otherwise the id is set on the bean and the edit
            // endpoint is used.
            if (TextUtils.isEmpty(findId)) {
                HttpManager.getInstance(this).saveDairy(new Gson().toJson(commonBean), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) {
                            return;
                        }
                        StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                        // Code 0 is success: listeners get the save_find_pet_success event, both
                        // draft keys are blanked so the next open starts empty, and the screen
                        // closes. Any other code keeps the screen open with a failure toast.
                        if (responseBean.getCode() == 0) {
                            EventBean bean = new EventBean();
                            bean.setTag("save_find_pet_success");
                            EventBus.getDefault().post(bean);
                            SPUtils.getInstance().put("findPetSelectList", "");
                            SPUtils.getInstance().put("findPetContent", "");
                            finish();
                        } else {
                            showMessage("发布寻宠失败");
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // Transport or server failures show the returned message and leave the
                        // form as it is so it can be sent again.
                        showMessage(errorMsg);
                    }
                });
            } else {
                commonBean.setId(findId);
                HttpManager.getInstance(this).editDairy(new Gson().toJson(commonBean), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) {
                            return;
                        }
                        StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                        // Success handling mirrors the create branch: same event tag, draft keys
                        // cleared, screen closed.
                        if (responseBean.getCode() == 0) {
                            EventBean bean = new EventBean();
                            bean.setTag("save_find_pet_success");
                            EventBus.getDefault().post(bean);
                            SPUtils.getInstance().put("findPetSelectList", "");
                            SPUtils.getInstance().put("findPetContent", "");
                            finish();
                        } else {
                            showMessage("编辑寻宠失败");
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
            }
        });
        // Saves a draft of the grid's current media and the trimmed description, then closes. It
        // refuses only when both are empty. Media already uploaded are stored with their server
        // path, but a restore re-uploads from real or compressed paths.
        tvDraft.setOnClickListener(v -> {
            String description = descriptionEt.getText().toString().trim();
            ArrayList<LocalMedia> data = mAdapter.getData();
            mSelectList.clear();
            mSelectList.addAll(data);
            if (mSelectList.size() <= 0 && TextUtils.isEmpty(description)) {
                showMessage("您还没有添加任何内容呢~");
                return;
            }
            String json = new Gson().toJson(mSelectList);
            SPUtils.getInstance().put("findPetSelectList", json);
            SPUtils.getInstance().put("findPetContent", description);
            finish();
        });
    }

    /**
     * 自定义样式
     */
    private void initStyle() {
        // 主要可更改样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Grid checkboxes show selection numbers, the preview shows a strip of selected items, and
        // the list background is black.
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

        // These flags set where the complete button and the preview select control sit, and leave
        // out edge spacing on grid items.
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);

        // 头部TitleBar 风格
        TitleBarStyle numberTitleBarStyle = new TitleBarStyle();
        // The title bar hides cancel, puts the album title on the left and uses custom arrow and
        // back icons.
        numberTitleBarStyle.setHideCancelButton(true);
        numberTitleBarStyle.setAlbumTitleRelativeLeft(true);
        numberTitleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        numberTitleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        numberTitleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);

        // 底部NavBar 风格
        BottomNavBarStyle numberBottomNavBarStyle = new BottomNavBarStyle();
        // In preview, the bottom bar is half grey with a count-aware preview label, and completion
        // count tips are off.
        numberBottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_half_grey));
        numberBottomNavBarStyle.setBottomPreviewNormalText(R.string.ps_preview);
        numberBottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        numberBottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        numberBottomNavBarStyle.setCompleteCountTips(false);
        numberBottomNavBarStyle.setBottomPreviewSelectText(R.string.ps_preview_num);
        numberBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));

        // The three sub-styles are combined into selectorStyle, which both picker calls pass to
        // the library.
        selectorStyle.setTitleBarStyle(numberTitleBarStyle);
        selectorStyle.setBottomBarStyle(numberBottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
    }


    private void OpenPic() {
        // Tapping a media cell opens a full-screen preview of the grid's list at that position.
        // openPicture, fired by the add cell, goes through the permission check in open.
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(HelpPetPublishActivity.this)
                        .openPreview()
                        // 外部传入图片加载引擎，必传项
                        .setImageEngine(imageEngine)
                        .setSelectorUIStyle(selectorStyle)// 主题Style使用
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(false) // 预览视频关闭播放暂停
                        .isUseSystemVideoPlayer(false) // 不使用系统播放器
                        // 预览图片缩放动画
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
                            public int getLayoutResourceId(Context context, int viewType) {
                                // Only view type 2 gets the custom preview layout; returning 0
                                // keeps the library default for every other type.
                                return viewType == 2
                                        ? R.layout.ps_custom_fragment_preview : 0;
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
        mAdapter.setItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v) {
                // Long press starts a drag unless the cell's view type is 1 or 3; the touch
                // callback below applies the same exclusion.
                int itemViewType = holder.getItemViewType();
                if (itemViewType != 1
                        && itemViewType != 3) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });
        // startDrag only works after the helper is attached to this RecyclerView.
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * 外部预览点击事件
     */
    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            // Restores the image limit, removes the cell and refreshes the first cell when at
            // least two cells remain. mData is left as is; publish skips the deleted item's upload
            // because its real path is gone from the grid.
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

    private void open() {
        // Storage and camera permissions are checked together. Without them a dialog explains and
        // then requests them; both routes end in openPictureSelector, and a refusal shows a toast.
        if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitle("拍照、相册权限申请");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContent("上传照片需要您同意拍摄照片录制视频和读写设备照片文件的权限");
            dialog.setOnConfirmListener("确定", dialog1 -> {
                PermissionUtils.requestPermission(mContext, isGranted -> {
                    if (isGranted) {
                        openPictureSelector();
                    } else {
                        showMessage("你没有打开存储权限");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                dialog.dismiss();
            });
            dialog.setOnCancelListener("取消", dialog1 -> {
                dialog.dismiss();
            });
            dialog.show();
        } else {
            openPictureSelector();
        }
    }

    private void openPictureSelector() {
        // The picker allows multiple choice, a camera cell, no mixing of images and video, and no
        // GIFs. It is seeded with the grid's current list, so the result replaces the whole
        // selection rather than adding to it.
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
                // 多选
                .setSelectionMode(2)
                .isDisplayCamera(true)
                .isFastSlidingSelect(false)
                // 图片和视频不可同时选择
                .isWithSelectVideoImage(false)
                // 预览是否全屏
                .isPreviewFullScreenMode(true)
                // 预览是否有暂停、播放状态
                .isVideoPauseResumePlay(true)
                //预览图片缩放动画
                .isPreviewZoomEffect(true)
                //预览图片
                .isPreviewImage(true)
                //预览视频
                .isPreviewVideo(true)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View viewImage, boolean isSelected) {
                        // A selected thumbnail scales from 1 to 1.12 and a deselected one from
                        // 1.12 back to 1, on both axes over 350 ms.
                        AnimatorSet set = new AnimatorSet();
                        //viewImage 为item中ImageView图片 isSelected：true选中，false取消
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewImage, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewImage, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                        set.playTogether(scaleX, scaleY);
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View viewHolder) {
                        // Plays the modal-in animation on the item and reports its duration back
                        // to the picker.
                        Animation animation = AnimationUtils.loadAnimation(HelpPetPublishActivity.this, R.anim.ps_anim_modal_in);
                        viewHolder.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                //满足限制规则是否显示遮罩
                .isMaxSelectEnabledMask(false)
                //设置最大图片或视频选择数量
                .setMaxSelectNum(maxSelectNum)
                .setMaxVideoSelectNum(maxSelectVideoNum)
                //列表动画模式
                .setRecyclerAnimationMode(animationMode)
                .isGif(false)
                .setSelectedData(mAdapter.getData())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The result becomes the new mSelectList and is then analysed and uploaded
                        // like any other selection.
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
     * 上传文件
     *
     * @param loadingDialog
     * @param position      位置
     * @param file          文件
     * @param localMedia    文件
     * @param type          上传类型
     */
    public void uploadFile(LoadingDialog loadingDialog, int position, File file, LocalMedia localMedia, String type) {
        // The loading dialog is shown only for video; image uploads run without a visible dialog,
        // though the text is still set.
        if (isVideo) {
            loadingDialog.show();
        }
        loadingDialog.setLoadText("正在上传");
        // Snapshot of the current selection's generation, checked again when the upload succeeds.
        final int generation = mUploadGeneration;
        HttpManager.getInstance(this).upLoadFile(file, type, new ProgressCallBack<String>() {
            @Override
            public void onProgress(long totalBytes, long remainingBytes, boolean done) {
                // Progress is only logged as a percentage. If totalBytes is 0 the ratio is not
                // finite, which affects only the log text.
                LogUtil.e("进度" + NumberFormat.getPercentInstance().format(1 - remainingBytes * 1.0 / totalBytes));
            }

            @Override
            public void onReqSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String data = object.optString("data");
                    // An empty data field counts as failure: the dialog closes and a toast is
                    // shown, and the media is not recorded.
                    if (TextUtils.isEmpty(data)) {
                        okHttpHandler.post(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showMessage("上传失败");
                        });
                        return;
                    }
                    // The shared LocalMedia now points at the server path, so the grid item and
                    // the later request both use the uploaded path.
                    localMedia.setPath(data);
                    okHttpHandler.post(() -> {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Example: pick A and B (generation 1), then pick C (generation 2). A late
                        // success for A carries 1, which no longer matches 2, so it is dropped and
                        // mData ends up holding only C.
                        if (generation == mUploadGeneration) {
                            upLoadSuccess(position, localMedia);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that is not valid JSON closes the dialog without a message.
                    okHttpHandler.post(loadingDialog::dismiss);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // Request failures close the dialog and show the returned message on the main
                // thread.
                okHttpHandler.post(() -> {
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

    private void upLoadSuccess(int position, LocalMedia localMedia) {
        // Uploads finish in any order, so this list can differ from grid order; publish restores
        // grid order by matching real paths.
        mData.add(localMedia);
    }

    /**
     * ItemTouchHelper 功能实现
     */
    private final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder) {
            // Items can be dragged in all four directions, and swiping is off (0).
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                              @NonNull RecyclerView.ViewHolder target) {
            try {
                // Moves by adjacent swaps in the adapter's list. From 0 to 3 it swaps (0,1), (1,2)
                // and (2,3), so the dragged item lands at 3 and the others shift back by one. The
                // method returns true whether or not the move happened.
                int fromPosition = source.getAbsoluteAdapterPosition();
                int toPosition = target.getAbsoluteAdapterPosition();

                // 目标不是添加按钮时才可移动
                int draggingItemViewType = target.getItemViewType();
                // Moves onto a cell of view type 1 or 3 are refused, so the data order is left
                // unchanged.
                boolean canMove = draggingItemViewType != 1
                        && draggingItemViewType != 3;
                if (canMove) {
                    if (fromPosition < toPosition) {
                        // 往后移动
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(mAdapter.getData(), i, i + 1);
                        }
                    } else {
                        // 往前移动
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(mAdapter.getData(), i, i - 1);
                        }
                    }
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                                boolean isCurrentlyActive) {
            // 最后一项 禁止拖动
            int itemViewType = viewHolder.getItemViewType();
            // For view types 1 and 3, super is never called, so the helper does not draw those
            // cells as moving.
            boolean canDrag = itemViewType != 1
                    && itemViewType != 3;
            if (canDrag) {
                // 这里作了放大操作(用户拖拽的时候放大被拖动的 item itemView)
                if (needScaleBig) {
                    needScaleBig = false;
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.itemView,
                            "scaleX", 1f, 1.1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.itemView,
                            "scaleY", 1f, 1.1f);
                    set.playTogether(scaleX, scaleY);
                    set.setDuration(50);
                    set.setInterpolator(new LinearInterpolator());
                    set.start();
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

        @Override
        public boolean isLongPressDragEnabled() {
            // The helper's own long press is also enabled, in addition to the explicit startDrag
            // from the adapter's long-press listener.
            return true;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // 最后一项 禁止拖动
            int itemViewType = viewHolder != null
                    ? viewHolder.getItemViewType()
                    : 1;
            boolean canDrag = itemViewType != 1
                    && itemViewType != 3;
            if (canDrag) {
                if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                    // Entering drag state fades in the delete label through mDragListener.
                    mDragListener.dragState(true);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        }

        @Override
        public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
            // The flag is raised on each duration query and cleared again in resetState.
            isHasLiftDelete = true;
            return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // 最后一项 禁止拖动
            int itemViewType = viewHolder.getItemViewType();
            boolean canDrag = itemViewType != 1
                    && itemViewType != 3;
            if (canDrag) {
                viewHolder.itemView.setAlpha(1f);
                // 这里作了还原大小（用户拖拽后停止移动，恢复被拖动item原来的大小，毕竟总不能一直都是放大的状态吧）
                if (needScaleSmall) {
                    needScaleSmall = false;
                    AnimatorSet set = new AnimatorSet();
                    //viewHolder.itemView 为 被拖动的item
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.itemView,
                            "scaleX", 1.1f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.itemView,
                            "scaleY", 1.1f, 1f);
                    set.setInterpolator(new LinearInterpolator());
                    set.playTogether(scaleX, scaleY);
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
                resetState();
            }
        }
    });

    /**
     * Only dragState has an effect: it fades tvDeleteText in or out over 120 ms. deleteState does
     * nothing.
     */
    private final DragListener mDragListener = new DragListener() {
        @Override
        public void deleteState(boolean isDelete) {
        }

        @Override
        public void dragState(boolean isStart) {
            if (isStart) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(tvDeleteText, "alpha", 0f, 1f);
                alpha.setInterpolator(new LinearInterpolator());
                alpha.setDuration(120);
                alpha.start();
            } else {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(tvDeleteText, "alpha", 1f, 0f);
                alpha.setInterpolator(new LinearInterpolator());
                alpha.setDuration(120);
                alpha.start();
            }
        }
    };

    private void resetState() {
        // Called when a drag ends: the delete flag is cleared and the delete label fades out.
        isHasLiftDelete = false;
        mDragListener.deleteState(false);
        mDragListener.dragState(false);
    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 188 || requestCode == 909) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                analyticalSelectResults(selectList);
            }
            if (requestCode == 1003) {
                if (data != null) {
                    handleAddressResult(data);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i(TAG, "onActivityResult PictureSelector Cancel");
        }
    }

    /**
     * 处理选择结果并上传
     *
     * @param result
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // A width or height of 0 is read back from the file, using the image or video probe
            // according to the mime type.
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
        // Only the first item's mime type is checked, since the picker does not mix images and
        // video.
        boolean hasVideo = result.size() > 0 && PictureMimeType.isHasVideo(result.get(0).getMimeType());
        if (hasVideo) {
            mAdapter.setSelectMax(maxSelectVideoNum);
            isVideo = true;
        } else {
            mAdapter.setSelectMax(maxSelectNum);
            isVideo = false;
        }
        mData.clear();
        // The counter is bumped after mData is cleared, so uploads still in flight from the
        // previous selection can no longer add to it.
        mUploadGeneration++;
        for (int i = 0; i < result.size(); i++) {
            LoadingDialog loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCanceledOnTouchOutside(true);
            LocalMedia localMedia = result.get(i);
            String path;
            // Video uploads the real path; images upload the compressed file when compression ran,
            // otherwise the real path.
            if (isVideo) {
                path = localMedia.getRealPath();
            } else {
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else {
                    path = localMedia.getRealPath();
                }
            }
            File file = FileUtils.getFileByPath(path);
            // Every file is uploaded with type "4", and its index in the selection is passed as
            // the position.
            uploadFile(loadingDialog, i, file, localMedia, "4");
        }
        // runOnUiThread runs the grid update at once when already on the main thread, or posts it
        // otherwise. The uploads above have already started by then.
        runOnUiThread(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                boolean hasVideo = result.size() > 0 && PictureMimeType.isHasVideo(result.get(0).getMimeType());
                if (hasVideo) {
                    mAdapter.setSelectMax(maxSelectVideoNum);
                    isVideo = true;
                } else {
                    mAdapter.setSelectMax(maxSelectNum);
                    isVideo = false;
                }
                // Example: picking 9 images with a max of 9 sets the flag. With 3 old items, 4
                // rows are reported removed, then 9 are inserted.
                mIsMaxSize = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, mIsMaxSize ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean bean) {
        // Only the pet-category tag updates the type label; other tags are ignored.
        if (bean.getTag().equals("choose_pet_category")) {
            rtvType.setText(bean.getContent());
        }
    }

    private void handleAddressResult(Intent data) {
        // An empty name changes the label to the no-location text but keeps any earlier address
        // value.
        String provinceName = data.getStringExtra("address_name");
        if (!TextUtils.isEmpty(provinceName)) {
            address = provinceName;
            rtvPosition.setText(provinceName);
        } else {
            rtvPosition.setText("不显示位置");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewsAndEvents, so Event stops receiving after this
        // screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch down outside the focused input, the soft keyboard is hidden. The event is still
        // dispatched normally in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                // 点击输入框以外区域时隐藏软键盘
                EditTextUtil.hideKeyboard(HelpPetPublishActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
