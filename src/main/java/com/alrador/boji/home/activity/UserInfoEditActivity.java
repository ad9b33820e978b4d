/*
 * Shows the profile passed in by toActivity and lets the user change avatar, nickname, sex,
 * birthday and signature, then saves them all in one request. initViewsAndEvents reads the
 * Serializable extra, fills the views through setInfo and then wires the listeners, so
 * mUserInfoBean must be set before setInfo runs. Nickname and signature come back through
 * onActivityResult from ChangeNameActivity, and sex and birthday come from dialogs. The avatar is
 * uploaded as soon as it is picked, and the address the server returns is kept in path. The save
 * button gathers everything from the views plus path and isSign, and on success posts an event
 * tagged user_info_edit_success and closes.
 */
package com.alrador.boji.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.bean.UserInfoBean;
import com.alrador.boji.util.DateUtil;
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
import com.yyb.yyblib.widget.dialog.SexDialog;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 我的信息编辑
 */
public class UserInfoEditActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell the two ChangeNameActivity results apart;
     * they must stay distinct from 188, the code the picture selector uses.
     */
    private static final int CHANGE_NICKNAME_REQUEST_CODE = 1001;
    private static final int CHANGE_SIGN_REQUEST_CODE = 1002;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.rbtn_save)
    RoundButton rbtnSave;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    /**
     * 用户资料
     */
    private UserInfoBean.Data mUserInfoBean;

    /**
     * 跳转
     *
     * @param context
     */
    public static void toActivity(Context context, UserInfoBean.Data bean) {
        // The activity is started only when ClickUtils.isFastClickShort() returns true; otherwise
        // the call does nothing.
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, UserInfoEditActivity.class);
            // The key "userInfo" must match the one initViewsAndEvents passes to
            // getSerializableExtra.
            intent.putExtra("userInfo", bean);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        // If the extra is absent this is null and setInfo fails on its first getter, so the screen
        // must be opened through toActivity with a bean.
        mUserInfoBean = (UserInfoBean.Data) getIntent().getSerializableExtra("userInfo");
        setInfo();
        initListener();
    }

    private void setInfo() {
        // The avatar is drawn circle-cropped, with default_round_avatar shown if loading fails.
        Glide.with(this).load(mUserInfoBean.getAvatar())
                .apply(new RequestOptions().circleCrop())
                .error(R.mipmap.default_round_avatar)
                .into(ivAvatar);
        tvName.setText(mUserInfoBean.getNickName());
        tvSex.setText(mUserInfoBean.getSex());
        // isSign tells a real signature apart from the placeholder that tvSign may show instead;
        // the save handler and the signature editor check it so the placeholder is never sent or
        // edited as a signature.
        isSign = !TextUtils.isEmpty(mUserInfoBean.getSignature());
        tvSign.setText(TextUtils.isEmpty(mUserInfoBean.getSignature()) ? "Hi，TA是新人喔，它好像有点懒喔～" : mUserInfoBean.getSignature());
        // This Calendar is only the date the birthday picker opens on; the value saved is the
        // tvBirthday text.
        birthday = Calendar.getInstance();
        if (TextUtils.isEmpty(mUserInfoBean.getBirthday())) {
            tvBirthday.setText("00-00-00");
            // With no stored birthday the label shows 00-00-00 but the picker starts on today; the
            // current month is treated as 1-based, hence the minus one for Calendar's 0-based
            // month.
            birthday.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay());
        } else {
            try {
                String[] strings = mUserInfoBean.getBirthday().split("-");
                // A stored 1995-07-20 splits into 1995, 7 and 20 and sets month index 6, i.e. 20
                // July 1995. Only NumberFormatException is caught; in that case the calendar keeps
                // the current time while the label still shows the raw string.
                birthday.set(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]) - 1, Integer.valueOf(strings[2]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tvBirthday.setText(mUserInfoBean.getBirthday());
        }
        // 注册时间
        tvCreatedTime.setText("注册时间：" + mUserInfoBean.getCreateTimeStr());
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        ivAvatar.setOnClickListener(v -> {
            // If any of the three permissions is missing, a dialog explains why before the
            // request; otherwise the picker opens at once.
            if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("拍照、相册权限申请");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContent("上传照片需要您同意拍摄照片录制视频和读写设备照片文件的权限");
                dialog.setOnConfirmListener("确定", d -> {
                    // The system request starts only after the user confirms. The picker opens
                    // only when permission is granted; otherwise a message is shown.
                    PermissionUtils.requestPermission(mContext, isGranted -> {
                        if (isGranted) {
                            openPictureSelector();
                        } else {
                            showMessage("你没有打开存储权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA);
                    // The dialog is dismissed as soon as the request starts, without waiting for
                    // its result.
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", d -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                openPictureSelector();
            }
        });
        rlName.setOnClickListener(v -> {
            // The edited nickname comes back under CHANGE_NICKNAME_REQUEST_CODE and only updates
            // tvName; nothing reaches the server until save.
            ChangeNameActivity.toActivity(this, tvName.getText().toString().trim(), CHANGE_NICKNAME_REQUEST_CODE, false);
        });
        rlSign.setOnClickListener(v -> {
            // The signature editor starts empty while only the placeholder text is shown.
            ChangeNameActivity.toActivity(this, isSign ? tvSign.getText().toString().trim() : "", CHANGE_SIGN_REQUEST_CODE, true);
        });
        rlSex.setOnClickListener(v -> {
            // The dialog only changes the label, to 男 or 女; that text is what save sends.
            setSexDialog();
        });
        rlBirthday.setOnClickListener(v -> {
            //时间选择器
            TimePickerView pvTime = new TimePickerBuilder(UserInfoEditActivity.this, (date, v1) -> {//选中事件回调
                // The picked date is formatted as yyyy-MM-dd, the same form setInfo parses. It is
                // then split back into the calendar, so reopening the picker starts on the last
                // choice.
                String dateTime = DateUtil.getDateToString(date, "yyyy-MM-dd");
                tvBirthday.setText(dateTime);
                String[] strings = dateTime.split("-");
                birthday.set(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]) - 1, Integer.valueOf(strings[2]));
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("选择生日")
                    .setDate(birthday)
                    .build();
            // Only year, month and day columns are shown, as set by the boolean array passed to
            // setType.
            pvTime.show();
        });
        rbtnSave.setOnClickListener(v -> {
            String name = tvName.getText().toString().trim();
            String sex = tvSex.getText().toString().trim();
            String sign = tvSign.getText().toString().trim();
            // This local String hides the Calendar field. If no birthday was ever stored or
            // picked, it holds 00-00-00 and that text is sent.
            String birthday = tvBirthday.getText().toString().trim();
            // The loading dialog is closed in both callbacks, before the result is examined.
            showLoadingDialog();
            setLoadingDialogText("正在保存~");
            // Every value is read back from the views, so a change made on this screen only
            // reaches the server here. path is null until an avatar upload returns its "data"
            // field, and is cleared again when a new avatar is picked.
            HttpManager.getInstance(this).editUserData(path, name, sex, isSign ? sign : "", birthday, "", "", "", "", "",
                    new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            closeLoadingDialog();
                            // A null result ends here with the screen left open and no message.
                            if (result == null) {
                                return;
                            }
                            // Only code 0 counts as success; otherwise the server message, or 保存失败
                            // when it is empty, is shown and the screen stays open.
                            UserInfoBean userInfoBean = GsonUtils.fromJson(result, UserInfoBean.class);
                            if (userInfoBean.getCode() != 0) {// 失败
                                showMessage(TextUtils.isEmpty(userInfoBean.getMessage()) ? "保存失败" : userInfoBean.getMessage());
                                return;
                            }
                            // Subscribers watching for the tag user_info_edit_success are told
                            // before this screen closes.
                            EventBean eventBean = new EventBean();
                            eventBean.setTag("user_info_edit_success");
                            EventBus.getDefault().post(eventBean);
                            finish();
                        }

                        @Override
                        public void onReqFailed(int errorCode, String errorMsg) {
                            closeLoadingDialog();
                            showMessage(errorMsg);
                        }
                    });
        });
    }

    /**
     * The same dialog instance handles both choices, and each one only rewrites tvSex.
     */
    private void setSexDialog() {
        SexDialog dialog = new SexDialog(mContext);
        dialog.setOnManListener(l -> {
            tvSex.setText("男");
        });
        dialog.setOnWomanListener(l -> {
            tvSex.setText("女");
        });
        dialog.show();
    }

    private String path;
    /**
     * Set by setInfo and by the signature result, and read when opening the editor and when
     * saving.
     */
    private boolean isSign;
    /**
     * Kept in step with tvBirthday by setInfo and by the picker callback.
     */
    private Calendar birthday;

    private void openPictureSelector() {
        // Opens the gallery for a single image, excluding GIFs, with a camera entry, compression
        // and cropping; the result returns under request code 188.
        PictureSelector.create(UserInfoEditActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                // 单选
                .setSelectionMode(1)
                .isDisplayCamera(true)
                .isPreviewFullScreenMode(true)
                .isGif(false)
                .setCropEngine(new ImageCropEngine(UserInfoEditActivity.this, true))
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on requestCode alone, without reading resultCode, so each branch checks its
        // own data: 188 stops on an empty selection, and the other two cases skip a null Intent.
        switch (requestCode) {
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() == 0) {
                    return;
                }
                // The compressed local file is shown at once, before the upload answers.
                Glide.with(this).load(selectList.get(0).getCompressPath())
                        .apply(new RequestOptions().circleCrop())
                        .error(R.mipmap.default_round_avatar)
                        .into(ivAvatar);
                // A save pressed before this upload answers therefore sends null rather than the
                // previous upload's address.
                path = null;
                // The dialog stays up for the whole upload and is dismissed in success, parse
                // error and failure alike.
                mLoadingDialog.show();
                HttpManager.getInstance(this).upLoadFile(FileUtils.getFileByPath(selectList.get(0).getCompressPath()), "1", new ProgressCallBack() {
                    @Override
                    public void onProgress(long total, long current, boolean done) {
                        // The shown figure is 1 minus current/total; for example, 30 of 100 gives
                        // 0.7, shown as 70%.
                        double percent = 1.0 - current * 1.0 / total;
                        LogUtil.e("进度" + NumberFormat.getPercentInstance().format(percent));
                        //进度条回调
                        okHttpHandler.post(() -> {
                            // View changes are posted through okHttpHandler, which is bound to the
                            // main looper, because views may only be touched on the main thread.
                            if (mLoadingDialog != null) {
                                mLoadingDialog.setLoadText("正在上传" + NumberFormat.getPercentInstance().format(percent));
                            }
                        });
                    }

                    @Override
                    public void onReqSuccess(Object result) {
                        try {
                            // The response is read as JSON, and its data field becomes path. If
                            // parsing fails, path stays null and only the dialog is dismissed.
                            JSONObject jb = new JSONObject((String) result);
                            path = jb.optString("data");
                            okHttpHandler.post(() -> mLoadingDialog.dismiss());
                        } catch (Exception e) {
                            e.printStackTrace();
                            okHttpHandler.post(() -> mLoadingDialog.dismiss());
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // On failure path stays null, while the avatar view still shows the local
                        // image.
                        okHttpHandler.post(() -> mLoadingDialog.dismiss());
                    }

                    @Override
                    public void onCall(Call call) {

                    }
                });
                break;
            // ChangeNameActivity returns its text under the "name" extra for both nickname and
            // signature.
            case CHANGE_NICKNAME_REQUEST_CODE:
                if (data != null) {
                    String name = data.getStringExtra("name");
                    tvName.setText(name);
                }
                break;
            case CHANGE_SIGN_REQUEST_CODE://修改签名
                if (data != null) {
                    String sign = data.getStringExtra("name");
                    // An empty signature restores the placeholder and clears isSign, so save then
                    // sends an empty signature.
                    if (TextUtils.isEmpty(sign)) {
                        isSign = false;
                        tvSign.setText("Hi，TA是新人喔，它好像有点懒喔～");
                    } else {
                        isSign = true;
                        tvSign.setText(sign);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created when the activity is constructed, so it exists before any upload callback posts to
     * it.
     */
    protected Handler okHttpHandler = new Handler(Looper.getMainLooper());
}
