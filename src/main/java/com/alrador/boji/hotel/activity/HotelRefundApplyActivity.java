/*
 * Lets a user ask for a refund on a hotel room order. The order id comes in as an intent extra,
 * the order detail is fetched and shown, and the user enters a reason and may attach up to nine
 * pictures. Pictures are uploaded one by one as soon as the picker returns. Each successful upload
 * swaps the local path for the returned URL and, if it belongs to the latest pick, is counted in
 * mData, while the adapter's list holds the whole pick. The apply button submits only once the
 * uploaded count catches up with the grid; it then sends the reason, amount and image URLs and
 * posts an EventBus event on success.
 */
package com.alrador.boji.hotel.activity;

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
import com.alrador.boji.hotel.bean.HotelOrderDetailBean;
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

/**
 * Form state is split in two: mData holds only the pictures whose upload finished for the current
 * pick, and the adapter's list holds the whole pick. The apply check reads mData's size, but the
 * request is built from the adapter's list.
 */
public class HotelRefundApplyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.id_editor_detail_font_count)
    TextView idEditorDetailFontCount;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_pet_price)
    TextView tvPetPrice;
    @BindView(R.id.tv_room)
    TextView tvRoom;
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
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.et_reason)
    AppCompatEditText etReason;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.recycler_pic)
    RecyclerView recyclerPic;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Read from the "orderId" extra set by toActivity and sent with both the detail request and
     * the refund request.
     */
    private String orderId;
    /**
     * Restricts the gallery to images, though the size-filling step below still handles video MIME
     * types.
     */
    private int chooseMode = SelectMimeType.ofImage();
    /**
     * One cap shared by the grid adapter and the picker, so both stop at nine pictures.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter mAdapter;
    /**
     * True when the last pick filled every slot; the apply check and the grid refresh use it to
     * decide whether one grid item beyond the pictures is counted.
     */
    private boolean mIsMaxSize;
    /**
     * Pictures uploaded for the current pick, in the order their uploads completed rather than
     * selection order; only its size and its members matter.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Set on reaching 149 characters so that the limit toast fires once when the text then grows
     * to 150.
     */
    private boolean islMaxCount;
    private int detailLength;
    /**
     * Null until the detail request succeeds; the apply button does nothing while it is null.
     */
    private HotelOrderDetailBean mDetailBean;
    private ImageEngine imageEngine;
    /**
     * Main-looper handler through which upload callbacks reach dialogs, toasts and mData.
     */
    private Handler okHttpHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented for each new selection so that uploads from an earlier selection are not counted.
     */
    private int mUploadGeneration;


    /**
     * Starts this screen for one order; the id is the only input the screen takes.
     */
    public static void toActivity(Context context, String orderId) {
        Intent intent = new Intent(context, HotelRefundApplyActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_refund_apply;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        orderId = getIntent().getStringExtra("orderId");
        // Listeners are attached before the detail arrives, so the apply button guards against the
        // missing detail itself.
        initListener();
        getData();

        imageEngine = GlideEngine.createGlideEngine();
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerPic.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerPic.setAdapter(mAdapter);
        // Wires grid taps: a picture opens the preview, and the add action opens the picker.
        OpenPic();
    }


    /**
     * Shows the live length of the reason. Example: typing from 148 to 149 sets the flag, and the
     * 150th character then shows the limit toast and clears it; a paste that jumps from below 149
     * straight to 150 shows no toast.
     */
    @OnTextChanged(value = R.id.et_reason, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        detailLength = s.length();
        idEditorDetailFontCount.setText(detailLength + "");
        if (detailLength == 149) {
            islMaxCount = true;
        }
        if (detailLength == 150 && islMaxCount) {
            ToastUtils.showShort("您已达上限（150字）");
            islMaxCount = false;
        }
    }

    private void getData() {
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null response is ignored, and a failure only shows its message, so the page
                // stays unfilled and mDetailBean stays null.
                if (result == null) {
                    return;
                }
                // A malformed body makes Gson throw inside this callback rather than reaching
                // onReqFailed.
                mDetailBean = GsonUtil.getGson().fromJson(result, HotelOrderDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private void setData() {
        // Every nested object is assumed present; a missing one throws a NullPointerException
        // here.
        HotelOrderDetailBean.Data data = mDetailBean.getData();
        HotelOrderDetailBean.Data.BojiRoomOrder bojiRoomOrder = data.getBojiRoomOrder();
        HotelOrderDetailBean.Data.BojiShopRoom bojiShopRoom = data.getBojiShopRoom();
        HotelOrderDetailBean.Data.Shop shop = data.getShop();
        // Appending an empty string turns a null notice or pet amount into the text "null" instead
        // of throwing.
        tvTip.setText(mDetailBean.getData().getNotice() + "");
        tvPetPrice.setText(mDetailBean.getData().getPetAmount() + "");
        tvRoom.setText(bojiShopRoom.getRoomName());
        // Dates are split on hyphens and only parts 1 and 2 are shown as month and day, so a
        // string with fewer than three parts throws ArrayIndexOutOfBoundsException.
        String start = bojiRoomOrder.getStartDate();
        String[] split = start.split("-");
        tvStartDate.setText(split[1] + "月" + split[2] + "日");
        String end = bojiRoomOrder.getEndDate();
        String[] split2 = end.split("-");
        tvEndDate.setText(split2[1] + "月" + split2[2] + "日");
        tvDays.setText(bojiRoomOrder.getDayCount() + "晚");
        tvDays1.setText("共" + bojiRoomOrder.getDayCount() + "晚");
        tvPrice.setText(bojiShopRoom.getPrice() + "元/晚");
        // Shows the same actuallyAmount that the refund request later sends as the refund amount.
        tvRefundAmount.setText("¥" + MoneyUtil.formatMoney(bojiRoomOrder.getActuallyAmount(),1));
        // The shop cover is drawn with a rounded transform and falls back to ic_default when
        // loading fails.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 2));
        Glide.with(mContext).load(shop.getCoverUrl()).apply(options).error(R.mipmap.ic_default).into(ivAvatar);
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        btnApply.setOnClickListener(v -> {
            // Taps are ignored until the order detail has loaded, because the refund amount is
            // read from it.
            if (mDetailBean == null) {
                return;
            }
            String trim = etReason.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                showMessage("请填写退款原因");
                return;
            }
            // Upload gate: the adapter count is taken to be the pictures plus one extra item
            // unless the pick is full. Example: four pictures give an item count of five, so four
            // uploads must have finished; with nine picked and mIsMaxSize true, all nine must
            // have.
            if (mData.size() < (mIsMaxSize ? mAdapter.getItemCount() : (mAdapter.getItemCount() - 1))) {
                showMessage("请等待后台上传图片");
                return;
            }
            RefundRequestBean bean = new RefundRequestBean();
            bean.setOrderId(orderId);
            bean.setRefundCause(trim);
            bean.setRefundAmount(mDetailBean.getData().getBojiRoomOrder().getActuallyAmount());
            // Images are taken in grid order with their index as orderValue. getPath returns the
            // uploaded URL for each picture whose upload succeeded, because uploadFile overwrote
            // the path.
            List<RefundRequestBean.ImgInfoList> objectList = new ArrayList<RefundRequestBean.ImgInfoList>();
            ArrayList<LocalMedia> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                RefundRequestBean.ImgInfoList Info = new RefundRequestBean.ImgInfoList();
                Info.setImgUrl(data.get(i).getPath());
                Info.setOrderValue(i);
                objectList.add(Info);
            }
            bean.setImgInfoList(objectList);
            String params = new Gson().toJson(bean);
            HttpManager.getInstance(this).roomOrderRefundApply(params, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) {
                        return;
                    }
                    StringResponseBean stringResponseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    // Code 0 means the request was accepted; the tagged event is posted before
                    // finish so that subscribers learn of the refund.
                    if (stringResponseBean.getCode() == 0) {
                        //退款申请提交成功
                        EventBean event = new EventBean();
                        event.setTag("room_order_refund_apply");
                        EventBus.getDefault().post(event);
                        finish();
                    } else {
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

    /**
     * Only registers the click listener; nothing opens until the user taps the grid.
     */
    private void OpenPic() {

        //监听功能
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The preview starts at the tapped position over the adapter's list and reports
                // deletions to MyExternalPreviewEventListener, so mData and the grid stay in step.
                PictureSelector.create(HotelRefundApplyActivity.this).openPreview()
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
                        }).setInjectLayoutResourceListener(new OnInjectLayoutResourceListener() {
                    @Override
                    public int getLayoutResourceId(Context context, int resourceSource) {
                        //预览页面使用自定义布局，其余使用默认布局
                        return resourceSource == 2
                                ? R.layout.ps_custom_fragment_preview
                                : 0;
                    }
                }).setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                //添加图片事件
                open();
            }
        });
    }

    /**
     * Opens the picker directly only when all three permissions are already granted; otherwise an
     * explanation dialog comes first.
     */
    private void open() {
        String PermissionType = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String PermissionType1 = Manifest.permission.READ_EXTERNAL_STORAGE;
        String PermissionType2 = Manifest.permission.CAMERA;
        boolean hasPermissions = PermissionUtil.hasPermissions(mContext, PermissionType, PermissionType1, PermissionType2);
        if (!hasPermissions) {
            //采用自定义的dialog 进行展示

            CommonDialog mPermissionDialog = new CommonDialog(mContext);
            mPermissionDialog.setTitle("拍照、相册权限申请");
            mPermissionDialog.setCanceledOnTouchOutside(false);
            mPermissionDialog.setContent("上传照片需要您同意拍摄照片录制视频和读写设备照片文件的权限");
            // Confirming requests the permissions and dismisses the dialog at once; the picker
            // opens later, from the callback, only if every permission was granted.
            mPermissionDialog.setOnConfirmListener("确定", dialog -> {
                PermissionUtils.requestPermission(mContext, allPermission -> {
                    if (allPermission) {
                        openPictureSelector();
                    } else {
                        showMessage("你没有打开存储权限");
                    }
                }, PermissionType, PermissionType1, PermissionType2);
                mPermissionDialog.dismiss();
            });
            mPermissionDialog.setOnCancelListener("取消", dialog -> {
                mPermissionDialog.dismiss();
            });
            mPermissionDialog.show();
        } else {
            openPictureSelector();
        }
    }

    /**
     * The adapter's current list is passed as preselected data, so a repeated pick returns the
     * full new selection, which analyticalSelectResults treats as a replacement rather than an
     * addition.
     */
    private void openPictureSelector() {
        PictureSelector.create(this).openGallery(chooseMode)
                .setImageEngine(imageEngine)
                .setCompressEngine(new ImageFileCompressEngine())
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                }).setSelectionMode(2)
                .isDisplayCamera(true)
                .isFastSlidingSelect(false)
                .isWithSelectVideoImage(false)
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        AnimatorSet set = new AnimatorSet();

                        // Selecting scales the cell from 1 to 1.12 and deselecting scales it from
                        // 1.12 back to 1, on both axes together over 350 ms.
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f);
                        set.playTogether(scaleX, scaleY);
                        set.setDuration(350);
                        set.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        // item选中动画
                        Animation animation = AnimationUtils.loadAnimation(HotelRefundApplyActivity.this, R.anim.ps_anim_modal_in);
                        view.startAnimation(animation);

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

    /**
     * 补全选中媒体的宽高，上传并刷新列表
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // Media the picker left with a zero width or height get both read from the file, probed as
        // an image or a video by MIME type; other types keep zero.
        for (LocalMedia media : result) {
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
        // The generation is bumped before any upload starts, so every upload below captures the
        // new value and responses still pending from earlier picks are not added to mData.
        mUploadGeneration++;
        // mData restarts empty because the new result replaces the whole selection.
        mData.clear();
        for (int i = 0; i < result.size(); i++) {
            // Each file gets its own dialog, which its upload callback dismisses; a tap outside
            // can also close it.
            LoadingDialog loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCanceledOnTouchOutside(true);
            LocalMedia media = result.get(i);
            // The compressed file is uploaded when one exists, otherwise the original; the "4"
            // type is passed through to the upload request unchanged.
            uploadFile(loadingDialog,i,FileUtils.getFileByPath(media.isCompressed() ? media.getCompressPath() : media.getRealPath()),media,"4");
        }
        // The grid is rebuilt right after the uploads start, without waiting for any of them to
        // finish.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: picking nine sets mIsMaxSize, so the removal covers the old pictures
                // plus one more item before nine are inserted; picking three leaves it false, so
                // only the old pictures are removed and three are inserted.
                mIsMaxSize = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, mIsMaxSize ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());

            }
        });

    }

    /**
     * Shows the given dialog and uploads the file. On the main looper it then closes the dialog
     * and either reports failure or records success. The generation is captured when the upload
     * starts and compared when it finishes.
     */
    public void uploadFile(LoadingDialog loadingDialog,int position,File file,LocalMedia media,String type) {
        loadingDialog.setLoadText("正在上传");
        loadingDialog.show();
        final int generation = mUploadGeneration;
        HttpManager.getInstance(this).upLoadFile(file, type, new ProgressCallBack<String>() {
            @Override
            public void onProgress(long total, long current, boolean isUploading) {
                // Logs one minus current over total as a percentage; for example, current 25 of
                // total 100 logs 75%.
                LogUtil.e("进度" + NumberFormat.getPercentInstance().format(1 - (0.0 + current) / total));
            }

            @Override
            public void onCall(Call call) {

            }

            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The file's URL is read from the "data" field; optString yields an empty
                    // string when the field is absent, and that is handled as a failure.
                    String url = jsonObject.optString("data");
                    if (TextUtils.isEmpty(url)) {
                        okHttpHandler.post(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showMessage("上传失败");
                        });
                        return;
                    }
                    // The path is replaced even for a stale generation, so this LocalMedia now
                    // carries the remote URL that the apply button sends.
                    media.setPath(url);
                    okHttpHandler.post(() -> {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Only uploads from the latest pick count toward the apply gate.
                        if (generation == mUploadGeneration) {
                            upLoadSuccess(position,media);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error only closes the dialog, so that picture never reaches mData
                    // and the apply gate stays closed until a new pick uploads fully.
                    okHttpHandler.post(loadingDialog::dismiss);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // A failed upload is likewise not counted; the server's message is shown after the
                // dialog closes.
                okHttpHandler.post(() -> {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    showMessage(errorMsg);
                });
            }
        });
    }

    /**
     * Counts one finished upload toward the apply gate.
     */
    private void upLoadSuccess(int position, LocalMedia media){
        mData.add(media);
    }

    /**
     * Keeps mData, the grid and the full-pick flag consistent when a picture is deleted from the
     * preview.
     */
    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            mAdapter.setSelectMax(maxSelectNum);
            // The media is read from the adapter before the adapter drops that position, so mData
            // loses that same entry.
            mData.remove(mAdapter.getData().get(position));
            mAdapter.remove(position);
            // One picture below the cap is never full, so the apply check again counts one extra
            // grid item.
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


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down the keyboard is hidden when EditTextUtil.isShouldHideKeyboard
        // approves for the focused view; the event is then dispatched normally in either case.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, event)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
