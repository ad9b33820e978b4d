/*
 * Lets a user request a refund for a room order. The order id from the launching intent drives a
 * fetch of the order detail, which fills the pet, room, date and amount views and makes the apply
 * button usable. Photos are picked through PictureSelector after a permission check, and each
 * picked file is uploaded at once. The server path returned by the upload is written back into the
 * same LocalMedia objects the grid shows. mData collects only uploads from the newest selection,
 * guarded by mUploadGeneration, and submission waits until mData has caught up with the grid; a
 * successful submission posts an EventBus event and closes the screen.
 */
package com.alrador.boji.stay.activity;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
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
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.adapter.GridImageAdapter;
import com.alrador.boji.stay.bean.OrderDetailBean;
import com.alrador.boji.stay.bean.RefundRequestBean;
import com.alrador.boji.util.GlideEngine;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.widget.ImageFileCompressEngine;
import com.yyb.yyblib.remote.ProgressCallBack;
import com.yyb.yyblib.remote.ReqCallBack;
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
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RefundApplyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_pet_name)
    TextView tvPetName;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.recycler_pic)
    RecyclerView recyclerPic;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.et_reason)
    AppCompatEditText etReason;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_days1)
    TextView tvDays1;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    private String orderId;

    /**
     * Starts this screen. The id is stored under the same "orderId" key that initViewsAndEvents
     * reads back, and it is used both to fetch the detail and in the refund request.
     */
    public static void toActivity(Context context, String orderId) {
        Intent intent = new Intent(context, RefundApplyActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_refund_apply;
    }

    @Override
    protected void initViewsAndEvents() {

        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);

        // Must be read before getData runs, because the detail request is keyed by it.
        orderId = getIntent().getStringExtra("orderId");

        initListener();
        // The detail request is asynchronous, so mDetailBean and the filled views arrive later;
        // until then the apply button ignores taps.
        getData();
        //选图初始化
        imageEngine = GlideEngine.createGlideEngine();
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerPic.setLayoutManager(manager);
        // Three-column grid capped at maxSelectNum. OpenPic attaches the tap and add-cell handlers
        // to this adapter, so the adapter must exist before OpenPic is called.
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerPic.setAdapter(mAdapter);
        OpenPic();
    }

    /**
     * 提示字数
     */
    private int detailLength;
    /**
     * Arms the limit toast: it is set when the length is exactly 149 and consumed when the length
     * then reaches 150.
     */
    private boolean islMaxCount;

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_reason)
    public void editTextDetailChange(Editable s) {
        detailLength = s.length();
        idEditorDetailFontCount.setText("" + detailLength);
        // For example, typing from 148 to 149 arms the flag, and the next character (150) shows
        // the toast once and disarms it. Pasting straight from 140 to 150 shows nothing unless 149
        // was reached earlier and not yet consumed.
        if (detailLength == 149) {
            islMaxCount = true;
        }
        if (detailLength == 150 && islMaxCount) {
            ToastUtils.showShort("您已达上限（150字）");
            islMaxCount = false;
        }
    }

    /**
     * Stays null until the detail request succeeds with a non-null body; the apply handler returns
     * silently while it is null.
     */
    private OrderDetailBean mDetailBean;

    private void getData() {
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body leaves mDetailBean unset, so the screen stays empty and applying
                // stays blocked.
                if (result == null){ return;}
                mDetailBean = GsonUtil.getGson().fromJson(result, OrderDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private void setData(){
        OrderDetailBean.Data data = mDetailBean.getData();
        OrderDetailBean.Data.BojiRoomOrder bojiRoomOrder = data.getBojiRoomOrder();
        OrderDetailBean.Data.BojiShopRoom bojiShopRoom = data.getBojiShopRoom();
        List<OrderDetailBean.Data.UserPetList> userPetList = data.getUserPetList();
        tvRoom.setText(bojiShopRoom.getRoomName());
        // Dates are split on hyphens, and the second and third fields are shown as month and day,
        // e.g. fields MM and dd become "MM月dd日". A string with fewer than three fields would throw
        // ArrayIndexOutOfBoundsException.
        String[] startDate = bojiRoomOrder.getStartDate().split("-");
        tvStartDate.setText(startDate[1]+"月"+startDate[2]+"日");
        String[] endDate = bojiRoomOrder.getEndDate().split("-");
        tvEndDate.setText(endDate[1]+"月"+endDate[2]+"日");
        tvDays.setText(bojiRoomOrder.getDayCount() + "晚");
        tvDays1.setText("共"+bojiRoomOrder.getDayCount()+"晚");
        tvPrice.setText(bojiShopRoom.getPrice()+"元/晚");
        tvRefundAmount.setText("¥" + MoneyUtil.formatMoney(bojiRoomOrder.getActuallyAmount(),1));

        // Only the first pet is shown; an empty pet list makes get(0) throw.
        OrderDetailBean.Data.UserPetList petList = userPetList.get(0);
        Glide.with(mContext).load(petList.getHeadPortrait()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 2))).error(R.mipmap.ic_default).into(ivAvatar);
        tvPetName.setText(petList.getPetName());
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());

        btnApply.setOnClickListener(view -> {
            // Ignores taps until the order detail has loaded, because the refund amount is taken
            // from it.
            if (mDetailBean == null){return;}

            String reason = etReason.getText().toString().trim();

            if (TextUtils.isEmpty(reason)){
                showMessage("请填写退款原因");
                return;
            }

            // The adapter count is treated as including one extra add cell unless the grid is
            // full. For example, 3 picked images give a count of 4 and need 3 finished uploads; a
            // full grid of 9 gives 9 and needs 9.
            int size = mIsMaxSize ? mAdapter.getItemCount() : mAdapter.getItemCount() - 1;
            if (mData.size() < size){
                showMessage("请等待后台上传图片");
                return;
            }

            RefundRequestBean bean = new RefundRequestBean();
            bean.setOrderId(orderId);
            bean.setRefundCause(reason);
            // The refund amount is not entered by the user; it is the order's actually paid amount
            // from the loaded detail.
            bean.setRefundAmount(mDetailBean.getData().getBojiRoomOrder().getActuallyAmount());
            List<RefundRequestBean.ImgInfoList> list = new ArrayList<>();
            // These LocalMedia objects are the ones uploadFile updated with setPath, so their
            // paths carry the server value. orderValue records each image's grid position.
            ArrayList<LocalMedia> localMedia = mAdapter.getData();
            for (int i = 0; i < localMedia.size(); i++) {
                RefundRequestBean.ImgInfoList imgInfoList = new RefundRequestBean.ImgInfoList();
                imgInfoList.setImgUrl(localMedia.get(i).getPath());
                imgInfoList.setOrderValue(i);
                list.add(imgInfoList);
            }
            bean.setImgInfoList(list);
            HttpManager.getInstance(RefundApplyActivity.this).roomOrderRefundApply(new Gson().toJson(bean), new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null){return;}
                    StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    // Code 0 means accepted. The tagged event lets EventBus subscribers react to
                    // the refund before this screen finishes; any other code only shows a failure
                    // message and keeps the screen open.
                    if (responseBean.getCode() == 0) {
                        EventBean bean1 = new EventBean();
                        bean1.setTag("room_order_refund_apply");
                        EventBus.getDefault().post(bean1);

                        finish();
                    }else {
                        showMessage("申请失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage(errorMsg);
                }
            });
        });

    }

    //选图

    private int maxSelectNum = 9;
    /**
     * Restricts the gallery to images.
     */
    private int chooseMode = SelectMimeType.ofImage();
    private GridImageAdapter mAdapter;
    /**
     * True when the last selection filled the cap, in which case the grid shows no add cell; the
     * apply check and the grid refresh both depend on it.
     */
    private boolean mIsMaxSize;
    private ImageEngine imageEngine;
    /**
     * Media whose upload finished for the current selection batch. Its size is compared against
     * the grid to decide whether submission may proceed.
     */
    private final List<LocalMedia> mData = new ArrayList<>();

    private void OpenPic() {
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Opens a full-screen preview of all grid media starting at the tapped position.
                // Deletions made in the preview come back through MyExternalPreviewEventListener.
                PictureSelector.create(RefundApplyActivity.this)
                        .openPreview()
                        .setImageEngine(imageEngine)
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(false)
                        .isUseSystemVideoPlayer(false)
                        .isPreviewZoomEffect(false, recyclerPic)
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
                                // 2: preview page layout
                                return resourceSource == 2 ? R.layout.ps_custom_fragment_preview : 0;
                            }
                        })
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                // Tapping the add cell goes through the permission check before the gallery opens.
                RefundApplyActivity.this.open();
            }
        });
    }

    /**
     * Keeps mData, the adapter and mIsMaxSize in step when an image is deleted from the preview.
     */
    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            // The selection cap is restored before the deleted item is removed from mData and the
            // adapter.
            mAdapter.setSelectMax(maxSelectNum);
            // Removal is by object, so it matches the same LocalMedia instance that upLoadSuccess
            // added for this image.
            mData.remove(mAdapter.getData().get(position));
            mAdapter.remove(position);
            // After a deletion the grid holds fewer than the cap, so it is no longer full and the
            // add cell applies again.
            mIsMaxSize = false;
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
        String[] permissionArray = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
        };
        // When any of the three permissions is missing, an explanatory dialog is shown before the
        // system request; otherwise the gallery opens directly.
        if (!PermissionUtil.hasPermissions(mContext, permissionArray)) {

            CommonDialog commonDialog = new CommonDialog(mContext);
            commonDialog.setTitle("拍照、相册权限申请");
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setContent("上传照片需要您同意拍摄照片录制视频和读写设备照片文件的权限");
            commonDialog.setOnConfirmListener("确定", dialog -> {
                PermissionUtils.requestPermission(mContext, aBoolean -> {
                    if (aBoolean) {
                        openPictureSelector();
                    } else {
                        showMessage("你没有打开存储权限");
                    }
                }, permissionArray);
                // The dialog closes as soon as the request starts; the outcome arrives later
                // through the callback, which opens the gallery only if permission was granted.
                commonDialog.dismiss();
            });
            commonDialog.setOnCancelListener("取消", dialog -> {
                commonDialog.dismiss();
            });
            commonDialog.show();
        } else {
            openPictureSelector();
        }

    }

    /**
     * 打开相册
     */
    private void openPictureSelector() {
        // Opens the multi-select image gallery with compression and a camera tile. Its result
        // replaces the whole selection through analyticalSelectResults.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .setImageEngine(imageEngine)
                .setCompressEngine(new ImageFileCompressEngine())
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                })
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(true)
                .isFastSlidingSelect(false)//快速滑动
                .isWithSelectVideoImage(false)//是否视频图片混合选择
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View contentView, boolean isSelected) {
                        AnimatorSet set = new AnimatorSet();
                        // A selected tile grows from 1.0 to 1.12 scale, and a deselected one
                        // shrinks back, both over 350 ms.
                        float startScale = isSelected ? 1.0f : 1.12f;
                        float endScale = isSelected ? 1.12f : 1.0f;
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", startScale, endScale);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", startScale, endScale);
                        set.playTogether(scaleX, scaleY);
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        Animation animation = AnimationUtils.loadAnimation(RefundApplyActivity.this, R.anim.ps_anim_modal_in);
                        view.startAnimation(animation);
                        // Returns the animation's own duration so the selector knows how long the
                        // effect runs.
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
                    }
                });
    }

    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // Media reported with a zero width or height get their real size read from the file,
            // using the image or video reader by mime type.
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
        // Bumping the generation before starting new uploads makes callbacks from earlier batches
        // skip upLoadSuccess. mData is cleared because the whole selection, including images kept
        // from before, is uploaded again.
        mUploadGeneration++;
        mData.clear();
        for (int i = 0; i < result.size(); i++) {
            // Each file gets its own loading dialog, which its own upload callback dismisses.
            LoadingDialog loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCanceledOnTouchOutside(true);
            File file;
            LocalMedia media = result.get(i);
            // The compressed file is uploaded when compression ran; otherwise the original file is
            // used.
            if (media.isCompressed()) {
                file = FileUtils.getFileByPath(media.getCompressPath());
            } else {
                file = FileUtils.getFileByPath(media.getRealPath());
            }
            uploadFile(loadingDialog, i, file, media, "4");
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The grid is full when the selection size equals the adapter's cap, e.g. 9 of 9.
                mIsMaxSize = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                // Notifies removal of the old items, plus one more position when the new selection
                // is full. The list is then refilled with the result and the insertions are
                // notified.
                mAdapter.notifyItemRangeRemoved(0, mIsMaxSize ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    /**
     * Posts dialog and toast work to the main looper, whatever thread the upload callback arrives
     * on.
     */
    private Handler okHttpHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented for every new selection; each upload captures the value current when it starts.
     */
    private int mUploadGeneration;

    /**
     * 上传图片
     */
    public void uploadFile(LoadingDialog loadingDialog, int position, File file, LocalMedia media, String type) {
        loadingDialog.setLoadText("正在上传");
        loadingDialog.show();
        // Captured here so a completion can tell whether a newer selection has started since.
        final int generation = mUploadGeneration;

        HttpManager.getInstance(this).upLoadFile(file, type, new ProgressCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    String data = jb.optString("data");
                    // A response without a "data" field counts as a failure: the dialog is
                    // dismissed and a message is shown, and mData does not grow.
                    if (TextUtils.isEmpty(data)) {
                        okHttpHandler.post(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showMessage("上传失败");
                        });
                        return;
                    }
                    // The server path is written into the same object the grid holds and that the
                    // apply handler later reads.
                    media.setPath(data);
                    okHttpHandler.post(() -> {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Stale batches still dismiss their dialog but are not counted in mData.
                        if (generation == mUploadGeneration) {
                            upLoadSuccess(position, media);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    okHttpHandler.post(loadingDialog::dismiss);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                okHttpHandler.post(() -> {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    showMessage(errorMsg);
                });

            }

            @Override
            public void onProgress(long totalSize, long remainSize, boolean done) {
                NumberFormat nf = NumberFormat.getPercentInstance();
                // For example, a total of 200 with 50 remaining gives 0.75, logged as "75%". With
                // a zero total, the double division gives NaN or infinity instead of throwing.
                double percent = 1 - (double) remainSize / (double) totalSize;
                LogUtil.e("进度" + nf.format(percent));
            }

            @Override
            public void onCall(Call call) {

            }
        });
    }

    private void upLoadSuccess(int position, LocalMedia media) {
        // The position is not used, so mData follows completion order; only its size is checked,
        // and the request takes its order from the adapter.
        mData.add(media);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only at the start of a touch: when EditTextUtil.isShouldHideKeyboard judges the touch
        // against the focused view, the soft keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        // The event is always passed on, so normal touch handling continues after the keyboard
        // check.
        return super.dispatchTouchEvent( ev );
    }
}
