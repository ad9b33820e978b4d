/*
 * Runs the adopt-a-pet publish form: a photo grid, toggle pairs for the pet's traits, requirement
 * tags and visit periods fetched from the server, a location picker, and a save action that posts
 * the whole form as JSON. Picking photos replaces the grid contents and starts one upload per
 * item. Each finished upload rewrites the item's path to the returned URL and appends it to mData.
 * mUploadGeneration makes callbacks from an older selection leave mData alone. Save accepts the
 * form only once mData has caught up with the grid. It then orders the uploaded entries by the
 * grid's current order, which long-press dragging can change.
 */
package com.alrador.boji.adopt.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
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
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.bean.ResponseBeanList;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.activity.LocationListActivity;
import com.alrador.boji.dairy.adapter.GridImageAdapter;
import com.alrador.boji.listener.OnItemLongClickListener;
import com.alrador.boji.util.GlideEngine;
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
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Butter Knife binds views from R.layout.activity_adopt_publish. Each yes/no or either/or question
 * is a pair of icons: clicking one shows select41 on it and unselect41 on its partner, then stores
 * the choice in a boolean or string field that save reads.
 */
public class AdoptPublishActivity extends BaseActivity {


    private static final String TAG = "AdoptPublishActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;
    @BindView(R.id.iv_cat)
    ImageView ivCat;
    @BindView(R.id.iv_dog)
    ImageView ivDog;
    @BindView(R.id.et_age_year)
    EditText etAgeYear;
    @BindView(R.id.et_age_month)
    EditText etAgeMonth;
    @BindView(R.id.iv_vaccine)
    ImageView ivVaccine;
    @BindView(R.id.iv_no_vaccine)
    ImageView ivNoVaccine;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.iv_no_cut)
    ImageView ivNoCut;
    @BindView(R.id.iv_worm)
    ImageView ivWorm;
    @BindView(R.id.iv_no_worm)
    ImageView ivNoWorm;
    @BindView(R.id.iv_free)
    ImageView ivFree;
    @BindView(R.id.iv_no_free)
    ImageView ivNoFree;
    @BindView(R.id.et_pay)
    EditText etPay;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.et_pay_way)
    EditText etPayWay;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rlPayWay;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_no_return)
    ImageView ivNoReturn;
    @BindView(R.id.et_return_count)
    EditText etReturnCount;
    @BindView(R.id.rl_return_count)
    RelativeLayout rlReturnCount;
    @BindView(R.id.rl_return_time)
    RelativeLayout rlReturnTime;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;
    @BindView(R.id.iv_else)
    ImageView ivElse;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    private String findId;
    /**
     * Built empty in initViewsAndEvents and filled by initStyle. The gallery and the preview both
     * use it, so initStyle must run before either can open.
     */
    private PictureSelectorStyle selectorStyle;
    /**
     * Set from the first item of the latest selection. It chooses the video or image cap for the
     * grid, whether the upload dialog is shown, and whether the upload reads the real path or the
     * compressed path.
     */
    private boolean isVideo = false;
    /**
     * Holds a copy of the latest gallery result. It is replaced on every result, and the code
     * shown never reads it.
     */
    private ArrayList<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * Uploaded media only, each with its path already replaced by the server URL. It is cleared at
     * the start of every new selection and filled in upload completion order, which can differ
     * from the grid order.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Image cap for both the gallery and the grid. It is restored on every image selection and
     * after a delete in preview.
     */
    private int maxSelectNum = 9;
    private int maxSelectVideoNum = 1;
    /**
     * needScaleBig and needScaleSmall form a handshake so each drag grows an item once and shrinks
     * it once. needScaleBig is cleared when the grow starts, and needScaleSmall is set only when
     * the grow finishes. clearView shrinks only if needScaleSmall is set, and needScaleBig is set
     * again only when the shrink finishes.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = false;
    private int chooseMode = SelectMimeType.ofImage();
    private GridImageAdapter mAdapter;
    /**
     * Passed unchanged to the selector's setRecyclerAnimationMode.
     */
    private int animationMode = -1;
    /**
     * True when the latest selection filled the grid to its cap. The save check then expects the
     * adapter's item count to equal the number of images; otherwise it expects one extra cell.
     */
    private boolean mIsMaxSize;
    private ImageEngine imageEngine;
    /**
     * Defaults match the icons that start selected, so save sends them as they are if the user
     * never taps the pair.
     */
    private boolean isVaccinate = true;
    private boolean isSterilization = true;
    private boolean isExpellingParasite = true;
    private boolean isFreeOfCharge = true;
    /**
     * Starts false, so the return-visit rows stay hidden and no visit count is required until
     * iv_return or tv_tag14 is clicked.
     */
    private boolean isReturnVisit = false;
    /**
     * Created in initViewsAndEvents and filled only by getRequireInfo. Item clicks toggle isSelect
     * by position on this list, and save reads it to count and collect the chosen requirements.
     */
    private List<ListResponseBean.Data> mRequireList;
    private NeedAdapter mRequireAdapter;
    @BindView(R.id.recyclerView_need)
    RecyclerView recyclerViewNeed;
    @BindView(R.id.recycler_visit)
    RecyclerView recyclerVisit;
    private VisitAdapter mVisitAdapter;
    /**
     * Stored text values are sent to the server exactly as written, so sex and petType must keep
     * the same strings the onClick cases assign.
     */
    private String sex = "男孩";
    private String petType = "狗狗";
    /**
     * Bound to the main looper. Upload callbacks post through it so that dialog dismissal,
     * messages and mData changes run on the UI thread whichever thread the callback arrives on.
     */
    private Handler okHttpHandler = new Handler(Looper.getMainLooper());
    /**
     * Bumped by analyticalSelectResults before it clears mData. Each upload captures the value it
     * started with and appends its result only if the value is unchanged. For example, picks A and
     * B start at generation 1; if the user picks C before they finish, the generation becomes 2
     * and the late A and B results are dropped.
     */
    private int mUploadGeneration;
    private List<ResponseBeanList.Data> mDataList;
    @BindView(R.id.description_et)
    AppCompatEditText descriptionEt;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    /**
     * Filled only from the location result in onActivityResult. Save refuses to continue while it
     * is empty.
     */
    private String address;

    /**
     * islMaxCount arms the 500-character toast for the description; islMaxCount1 does the same for
     * the 200-character deposit field.
     */
    private boolean islMaxCount;
    private boolean islMaxCount1;
    private int detailLength;
    private int detailLength1;
    @BindView(R.id.tv_font_count)
    TextView tvFontCount;
    @BindView(R.id.tv_font_count1)
    TextView tvFontCount1;

    private boolean isHasLiftDelete;

    @OnTextChanged(value = R.id.description_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Runs after every edit and updates the live counter from the full text length.
        detailLength = editable.length();
        tvFontCount.setText(detailLength+"");
        // Reaching 499 arms the flag, and the step to 500 then shows the toast once and disarms
        // it. Typing 498→499→500 shows one toast. Pasting from 300 straight to 500 shows none,
        // because 499 was never seen.
        if (detailLength == 499) {
            islMaxCount = true;
        }
        if (detailLength == 500 && islMaxCount) {
            ToastUtils.showShort("您已达上限（500字）");
            islMaxCount = false;
        }
    }

    @OnTextChanged(value = R.id.et_pay, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange1(Editable editable) {
        // Same arm-then-fire scheme as the description counter, but against the 200-character cap
        // of et_pay: 199 arms the flag and 200 fires the toast once.
        detailLength1 = editable.length();
        tvFontCount1.setText(detailLength1+"");
        if (detailLength1 == 199) {
            islMaxCount1 = true;
        }
        if (detailLength1 == 200 && islMaxCount1) {
            ToastUtils.showShort("您已达上限（200字）");
            islMaxCount1 = false;
        }
    }

    /**
     * 回访周期
     */
    private void getReturnCircle() {
        // On success the first period is preselected, so the return-visit save path always has a
        // period whenever the list is non-empty. A failed request or an empty list leaves the
        // adapter as it was, with nothing chosen.
        HttpManager.getInstance(mContext).getAdoptPetVisitPeriod(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                ListResponseBean listResponseBean = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                if (listResponseBean.getData() != null && listResponseBean.getData().size() > 0) {
                    List<ListResponseBean.Data> dataList = listResponseBean.getData();
                    dataList.get(0).setSelect(true);
                    for (int i = 0; i < dataList.size(); i++) {
                        // VisitAdapter renders tagName, so each item's name is copied into it
                        // before display.
                        dataList.get(i).setTagName(dataList.get(i).getName());
                    }
                    mVisitAdapter.setNewData(dataList);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void getRequireInfo() {
        // Results are appended to mRequireList, and the adapter is then pointed at that same list.
        // Item clicks and save read mRequireList by position, so its order must match what the
        // adapter shows. A failed request leaves the list empty, and save then stops at the
        // requirement check.
        HttpManager.getInstance(mContext).queryTags("33", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                ListResponseBean listResponseBean = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                List<ListResponseBean.Data> dataList = listResponseBean.getData();
                if (dataList != null) {
                    mRequireList.addAll(dataList);
                }
                mRequireAdapter.setNewData(mRequireList);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Starts the screen with no extras; the form always begins empty.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, AdoptPublishActivity.class);
        context.startActivity(intent);
    }


    /**
     * Order matters here. EventBus registration pairs with the unregister in onDestroy. Both
     * adapters are created before getRequireInfo and getReturnCircle, whose callbacks write into
     * them. selectorStyle is created before initStyle fills it. OpenPic attaches the drag helper
     * to the photo grid.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(AdoptPublishActivity.this);
        StatusBarUtil.setTitleHeightMargin(AdoptPublishActivity.this, rlTitle);
        StatusBarUtil.statusBarDarkMode(AdoptPublishActivity.this);
        EventBus.getDefault().register(this);
        imageEngine = GlideEngine.createGlideEngine();
        // Photos sit in a three-column vertical grid whose adapter starts with the select cap at
        // maxSelectNum.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);

        mRequireList = new ArrayList<>();
        mRequireAdapter = new NeedAdapter();
        // Requirement tags show two per row; visit periods below scroll horizontally in one row.
        GridLayoutManager manager1 = new GridLayoutManager(AdoptPublishActivity.this, 2);
        recyclerViewNeed.setLayoutManager(manager1);
        recyclerViewNeed.setAdapter(mRequireAdapter);

        mVisitAdapter = new VisitAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerVisit.setLayoutManager(linearLayoutManager);
        recyclerVisit.setAdapter(mVisitAdapter);
        getRequireInfo();
        getReturnCircle();
        selectorStyle = new PictureSelectorStyle();
        initStyle();
        OpenPic();
        initListener();


    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_adopt_publish;
    }

    @OnClick({R.id.iv_back, R.id.tv_tag01, R.id.iv_girl, R.id.tv_tag02, R.id.iv_boy, R.id.tv_tag03, R.id.iv_else,
            R.id.tv_tag04, R.id.iv_cat, R.id.tv_tag05, R.id.iv_dog, R.id.tv_tag06, R.id.iv_no_vaccine, R.id.tv_tag07,
            R.id.iv_vaccine, R.id.tv_tag08, R.id.iv_no_cut, R.id.tv_tag09, R.id.iv_cut, R.id.tv_tag10, R.id.iv_no_worm,
            R.id.tv_tag11, R.id.iv_worm, R.id.tv_tag12, R.id.iv_no_free, R.id.tv_tag13, R.id.iv_free, R.id.tv_tag14,
            R.id.iv_return, R.id.tv_tag15, R.id.iv_no_return, R.id.tv_save, R.id.tv_pos})
    public void onClick(View view) {
        // Every choice has two ids, its icon and its text label, and both run the same case.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_boy:
            case R.id.tv_tag02:
                ivBoy.setImageResource(R.mipmap.select41);
                ivGirl.setImageResource(R.mipmap.unselect41);
                sex = "男孩";
                break;
            case R.id.iv_girl:
            case R.id.tv_tag01:
                ivBoy.setImageResource(R.mipmap.unselect41);
                ivGirl.setImageResource(R.mipmap.select41);
                sex = "女孩";
                break;
            case R.id.iv_cat:
            case R.id.tv_tag04:
                ivDog.setImageResource(R.mipmap.unselect41);
                ivCat.setImageResource(R.mipmap.select41);
                ivElse.setImageResource(R.mipmap.unselect41);
                petType = "猫咪";
                break;
            case R.id.iv_dog:
            case R.id.tv_tag05:
                ivDog.setImageResource(R.mipmap.select41);
                ivCat.setImageResource(R.mipmap.unselect41);
                ivElse.setImageResource(R.mipmap.unselect41);
                petType = "狗狗";
                break;
            case R.id.iv_else:
            case R.id.tv_tag03:
                ivDog.setImageResource(R.mipmap.unselect41);
                ivCat.setImageResource(R.mipmap.unselect41);
                ivElse.setImageResource(R.mipmap.select41);
                petType = "其他";
                break;
            case R.id.iv_vaccine:
            case R.id.tv_tag07:
                ivVaccine.setImageResource(R.mipmap.select41);
                ivNoVaccine.setImageResource(R.mipmap.unselect41);
                isVaccinate = true;
                break;
            case R.id.iv_no_vaccine:
            case R.id.tv_tag06:
                ivVaccine.setImageResource(R.mipmap.unselect41);
                ivNoVaccine.setImageResource(R.mipmap.select41);
                isVaccinate = false;
                break;
            case R.id.iv_cut:
            case R.id.tv_tag09:
                ivCut.setImageResource(R.mipmap.select41);
                ivNoCut.setImageResource(R.mipmap.unselect41);
                isSterilization = true;
                break;
            case R.id.iv_no_cut:
            case R.id.tv_tag08:
                ivCut.setImageResource(R.mipmap.unselect41);
                ivNoCut.setImageResource(R.mipmap.select41);
                isSterilization = false;
                break;
            case R.id.iv_worm:
            case R.id.tv_tag11:
                ivWorm.setImageResource(R.mipmap.select41);
                ivNoWorm.setImageResource(R.mipmap.unselect41);
                isExpellingParasite = true;
                break;
            case R.id.iv_no_worm:
            case R.id.tv_tag10:
                ivWorm.setImageResource(R.mipmap.unselect41);
                ivNoWorm.setImageResource(R.mipmap.select41);
                isExpellingParasite = false;
                break;
            case R.id.iv_free:
            case R.id.tv_tag13:
                ivFree.setImageResource(R.mipmap.select41);
                ivNoFree.setImageResource(R.mipmap.unselect41);
                // Free adoption hides the deposit amount and return-condition rows. Save then
                // neither checks nor sends those fields.
                rlPay.setVisibility(View.GONE);
                rlPayWay.setVisibility(View.GONE);
                isFreeOfCharge = true;
                break;
            case R.id.iv_no_free:
            case R.id.tv_tag12:
                ivFree.setImageResource(R.mipmap.unselect41);
                ivNoFree.setImageResource(R.mipmap.select41);
                rlPay.setVisibility(View.VISIBLE);
                rlPayWay.setVisibility(View.VISIBLE);
                isFreeOfCharge = false;
                break;
            case R.id.iv_return:
            case R.id.tv_tag14:
                ivReturn.setImageResource(R.mipmap.select41);
                ivNoReturn.setImageResource(R.mipmap.unselect41);
                // Showing the return-visit rows makes the visit count mandatory at save.
                rlReturnTime.setVisibility(View.VISIBLE);
                rlReturnCount.setVisibility(View.VISIBLE);
                // The scroll is posted so it runs after the newly visible rows are laid out; a
                // direct call would stop short of them.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                isReturnVisit = true;
                break;
            case R.id.iv_no_return:
            case R.id.tv_tag15:
                ivReturn.setImageResource(R.mipmap.unselect41);
                ivNoReturn.setImageResource(R.mipmap.select41);
                // Hiding the rows does not clear et_return_count, but save ignores the count while
                // isReturnVisit is false.
                rlReturnTime.setVisibility(View.GONE);
                rlReturnCount.setVisibility(View.GONE);

                isReturnVisit = false;
                break;
            // Without both location permissions, an explanation dialog appears first, and the
            // system request runs only after the user confirms. Either route opens
            // LocationListActivity, and onActivityResult takes an address back under request code
            // 1003.
            case R.id.tv_pos:

                //申请 定位权限
                if (!PermissionUtil.hasPermissions(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    CommonDialog dialogGoto = new CommonDialog(mContext);
                    dialogGoto.setTitle("定位权限申请");
                    dialogGoto.setContent("添加定位信息需要您同意定位申请");
                    dialogGoto.setCanceledOnTouchOutside(false);
                    dialogGoto.setOnConfirmListener("确定", view1 -> {
                        PermissionUtils.requestPermission(this, isGranted -> {
                            if (isGranted) {
                                LocationListActivity.toActivity(this);
                            } else {
                                showMessage("你没有打开定位权限");
                            }
                        },
                                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.ACCESS_FINE_LOCATION

                        );

                        // The dialog closes right after the request is issued, while the grant
                        // result arrives later through the callback.
                        dialogGoto.dismiss();
                    });
                    dialogGoto.setOnCancelListener("取消", v -> {
                        dialogGoto.dismiss();
                    });
                    dialogGoto.show();
                } else { //已有定位权限
                    LocationListActivity.toActivity(this);
                }
                break;
            // Checks run in a fixed order: photos, name, age, location, deposit fields when not
            // free, description, at least one requirement, visit count when visits are on, then
            // upload completion. The first failure shows a message and returns before any request
            // is sent.
            case R.id.tv_save:
                String nickname = etName.getText().toString().trim();
                String year = etAgeYear.getText().toString().trim();
                String month = etAgeMonth.getText().toString().trim();
                String detail = descriptionEt.getText().toString().trim();
                if (mAdapter.getData().size() <= 0) {
                    showMessage("请添加照片");
                    return;
                }
                if (TextUtils.isEmpty(nickname)) {
                    showMessage("请输入宠物的名字");
                    return;
                }
                // Either year or month is enough; only both empty is rejected.
                if (TextUtils.isEmpty(year) && TextUtils.isEmpty(month)) {
                    showMessage("请输入宠物的年龄");
                    return;
                }
                if(TextUtils.isEmpty(address)){
                    showMessage("请选择您的位置");
                    return;
                }
                String pay = etPay.getText().toString().trim();
                String payWay = etPayWay.getText().toString().trim();
                if (!isFreeOfCharge) {
                    if (TextUtils.isEmpty(pay)) {
                        showMessage("请输入押金金额");
                        return;
                    }
                    if (TextUtils.isEmpty(payWay)) {
                        showMessage("请描述退还条件");
                        return;
                    }
                }
                if(TextUtils.isEmpty(detail)){
                    showMessage("请描述TA的故事~");
                    return;
                }
                // Requirements are optional one by one, but at least one must be toggled on, so an
                // empty or failed tag fetch blocks saving.
                int needCount = 0;
                if (mRequireList != null && mRequireList.size() > 0) {
                    for (int i = 0; i < mRequireList.size(); i++) {
                        if (mRequireList.get(i).isSelect()) {
                            needCount++;
                        }
                    }
                }
                if (needCount <= 0) {
                    showMessage("请至少选择一项领养要求");
                    return;
                }
                String count = etReturnCount.getText().toString().trim();
                if (isReturnVisit) {
                    if (TextUtils.isEmpty(count)) {
                        showMessage("请填写回访次数");
                        return;
                    }
                }
                // Compares finished uploads with the grid. With 3 photos and no cap reached, the
                // item count is 4 and mData needs at least 3 entries. With 9 of 9 and mIsMaxSize
                // true, the item count is 9 and mData needs 9.
                if (mData.size() < (mIsMaxSize ? mAdapter.getItemCount() : mAdapter.getItemCount() - 1)) {
                    showMessage("请等待后台上传图片");
                    return;
                }
                // Rebuilds the uploaded list in the grid's current order by matching real paths,
                // so drag order decides orderValue. Uploaded entries whose real path is no longer
                // in the grid are left out, and a grid item matching two mData entries adds both.
                List<LocalMedia> choseImgList = mAdapter.getData();
                List<LocalMedia> datas = new ArrayList<>();
                for (int i = 0; i < choseImgList.size(); i++) {
                    for (int i1 = 0; i1 < mData.size(); i1++) {
                        if (choseImgList.get(i).getRealPath().equals(mData.get(i1).getRealPath())) {
                            datas.add(mData.get(i1));
                        }
                    }
                }
                CommonBean commonBean = new CommonBean();
                commonBean.setPetName(nickname);
                // 年或月可以只填一项，空的按0计算
                int years = TextUtils.isEmpty(year) ? 0 : Integer.parseInt(year);
                int months = TextUtils.isEmpty(month) ? 0 : Integer.parseInt(month);
                // Fields are set on the bean one by one, and Gson then serializes the whole bean
                // as the request body.
                commonBean.setAge((years * 12 + months) + "");
                commonBean.setAddress(address);
                commonBean.setSex(sex);
                commonBean.setPetType(petType);
                commonBean.setVaccinate(isVaccinate);
                commonBean.setSterilization(isSterilization);
                commonBean.setExpellingParasite(isExpellingParasite);
                commonBean.setFreeOfCharge(isFreeOfCharge);
                // The deposit and return condition are attached only for paid adoption; otherwise
                // the bean keeps whatever it holds by default.
                if (!isFreeOfCharge) {
                    commonBean.setCashPledge(pay);
                    commonBean.setReturnCondition(payWay);
                }
                commonBean.setDescription(detail);

                // Each toggled requirement is sent with its id and displayed tag text, marked
                // selected.
                List<CommonBean.RequireInfoList> needlist = new ArrayList<>();
                for (int i = 0; i < mRequireList.size(); i++) {
                    if (mRequireList.get(i).isSelect()) {
                        CommonBean.RequireInfoList needbean = new CommonBean.RequireInfoList();
                        needbean.setId(mRequireList.get(i).getId());
                        needbean.setDesc(mRequireList.get(i).getTagName());
                        needbean.setSelect(true);
                        needlist.add(needbean);
                    }
                }
                commonBean.setRequireInfoList(needlist);
                // The url is the media path, which uploadFile replaced with the server URL;
                // orderValue is the index in grid order. Width, height and size are sent as
                // strings.
                List<CommonBean.ImgList> imgList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    CommonBean.ImgList list = new CommonBean.ImgList();
                    LocalMedia media = datas.get(i);
                    list.setUrl(media.getPath());
                    list.setOrderValue(i);
                    list.setWidth(String.valueOf(media.getWidth()));
                    list.setHeight(String.valueOf(media.getHeight()));
                    list.setSize(String.valueOf(media.getSize()));
                    list.setFileType("1");
                    imgList.add(list);
                }
                commonBean.setImgList(imgList);
                commonBean.setReturnVisit(isReturnVisit);
                commonBean.setType("1");
                // Walks all periods and keeps the id of the last selected one. The single-select
                // click handler and the default first pick leave exactly one selected when the
                // list has items.
                if (isReturnVisit) {
                    for (int i = 0; i < mVisitAdapter.getData().size(); i++) {
                        if (mVisitAdapter.getData().get(i).isSelect()) {
                            commonBean.setVisitPeriod(mVisitAdapter.getData().get(i).getId());
                        }
                    }
                    commonBean.setVisitCount(count);
                }
                Gson gson = new Gson();
                // Save stays disabled while the request is in flight, which blocks a second
                // submission. Every path except success turns it back on.
                tvSave.setEnabled(false);
                HttpManager.getInstance(AdoptPublishActivity.this).addAdoptPet(gson.toJson(commonBean), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // A null response ends the callback with no message, and the screen stays
                        // open. Save is enabled again only while the view is still bound.
                        if (result == null) {
                            if (tvSave != null)
                                tvSave.setEnabled(true);
                            return;
                        }
                        StringResponseBean baseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                        // A code of 0 broadcasts the save_adopt_pet_success event and closes the
                        // screen; any other code keeps the form filled so the user can retry.
                        if (baseBean.getCode() == 0) {
                            EventBean eventbean = new EventBean();
                            eventbean.setTag("save_adopt_pet_success");
                            EventBus.getDefault().post(eventbean);
                            finish();
                        } else {
                            if (tvSave != null)
                                tvSave.setEnabled(true);
                            showMessage("发布领养失败");
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        if (tvSave != null)
                            tvSave.setEnabled(true);
                        showMessage(errorMsg);
                    }
                });


                break;
        }
    }

    private void initListener() {
        // Requirement tags toggle independently, and only the tapped row is rebound.
        mRequireAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRequireList.get(position).setSelect(!mRequireList.get(position).isSelect());
            mRequireAdapter.notifyItemChanged(position);
        });
        // Visit periods act as a single choice: the tapped one is selected, every other one is
        // cleared, and the whole list is redrawn.
        mVisitAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ListResponseBean.Data> dataList = mVisitAdapter.getData();
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    dataList.get(i).setSelect(true);
                } else {
                    dataList.get(i).setSelect(false);
                }
            }
            mVisitAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Configures the look of the picture selector's grid, title bar and bottom bar. The result is
     * stored in selectorStyle, which both the gallery and the preview use.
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

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(R.string.ps_preview);
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(R.string.ps_preview_num);
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
    }


    /**
     * Renders each requirement tag with its tagName and a select41 or unselect41 icon taken from
     * isSelect. Being static, it holds no reference to the activity; mContext is the base
     * adapter's own.
     */
    private static class NeedAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder> {

        public NeedAdapter() {
            super(R.layout.item_adopt_need);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListResponseBean.Data item) {
            TextView name = helper.getView(R.id.tv_name);
            ImageView ivSelect = helper.getView(R.id.iv_select);
            name.setText(item.getTagName());
            name.setTextColor(mContext.getResources().getColor(R.color.black));
            if (item.isSelect()) {
                ivSelect.setImageResource(R.mipmap.select41);
            } else {
                ivSelect.setImageResource(R.mipmap.unselect41);
            }
        }
    }

    /**
     * Renders each visit period the same way as the requirement tags, with tagName text and an
     * icon reflecting isSelect.
     */
    private static class VisitAdapter extends BaseQuickAdapter<ListResponseBean.Data, BaseViewHolder> {

        public VisitAdapter() {
            super(R.layout.item_visit_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListResponseBean.Data item) {
            TextView name = helper.getView(R.id.tv_name);
            ImageView ivSelect = helper.getView(R.id.iv_select);
            name.setText(item.getTagName());
            name.setTextColor(mContext.getResources().getColor(R.color.black));
            if (item.isSelect()) {
                ivSelect.setImageResource(R.mipmap.select41);
            } else {
                ivSelect.setImageResource(R.mipmap.unselect41);
            }
        }
    }

    /**
     * Wires the photo grid. Tapping a photo opens a full-screen preview at that position over the
     * adapter's current list, and deletes made there come back through
     * MyExternalPreviewEventListener. The openPicture callback routes to open(), which checks
     * permissions before the gallery.
     */
    private void OpenPic() {
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PictureSelector.create(AdoptPublishActivity.this)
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
                            public int getLayoutResourceId(Context context, int viewType) {
                                // 2: 预览页布局
                                return viewType == 2 ? R.layout.ps_custom_fragment_preview : 0;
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
                // Holders of view type 1 or 3 never start a drag; every other holder is handed to
                // the item touch helper.
                int itemViewType = holder.getItemViewType();
                if (itemViewType != 1 && itemViewType != 3) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

    }

    /**
     * Lets photos be reordered by dragging in all four directions; swiping is turned off by
     * passing 0 for swipe flags. Holders of view type 1 or 3 are never moved, scaled or redrawn by
     * this callback.
     */
    private final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Swipe flags are 0, so onSwiped is never reached.
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            try {
                int fromPosition = viewHolder.getAbsoluteAdapterPosition();
                int toPosition = target.getAbsoluteAdapterPosition();
                int itemViewType = target.getItemViewType();
                // Dropping onto a type 1 or 3 holder reports the move as handled but leaves the
                // data and the views where they were.
                if (itemViewType == 1 || itemViewType == 3) {
                    return true;
                }
                // Moves by adjacent swaps so the items in between shift by one. For example, from
                // 0 to 2: swap(0,1) then swap(1,2), so A,B,C becomes B,C,A. From 2 to 0: swap(2,1)
                // then swap(1,0), so A,B,C becomes C,A,B.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mAdapter.getData(), i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // 拖动时放大Item
            int itemViewType = viewHolder.getItemViewType();
            if (itemViewType != 1 && itemViewType != 3) {
                // The item grows to 1.1 times its size over 50 ms. Because needScaleBig is cleared
                // first, this runs once per drag even though onChildDraw is called for every
                // frame.
                if (needScaleBig) {
                    needScaleBig = false;
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f, 1.1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f, 1.1f);
                    set.playTogether(scaleX, scaleY);
                    set.setDuration(50L);
                    set.setInterpolator(new LinearInterpolator());
                    set.start();
                    // The listener is added after start(); needScaleSmall becomes true only when
                    // the grow finishes, which is what lets clearView shrink the item.
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            needScaleSmall = true;
                        }
                    });
                }
                // Only draggable types reach the default drawing, so type 1 and 3 holders never
                // follow the finger.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // A null holder, which is passed when a drag ends, is treated as type 1. The default
            // selection handling then runs only for draggable holders.
            int itemViewType = viewHolder != null ? viewHolder.getItemViewType() : 1;
            if (itemViewType != 1 && itemViewType != 3) {
                super.onSelectedChanged(viewHolder, actionState);
            }


        }

        @Override
        public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
            // Sets isHasLiftDelete on every settle animation and returns the default duration
            // unchanged.
            isHasLiftDelete = true;
            return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // 重置Item的透明度
            int itemViewType = viewHolder.getItemViewType();
            if (itemViewType != 1 && itemViewType != 3) {
                // Alpha is restored to 1 on release whatever happened during the drag.
                viewHolder.itemView.setAlpha(1.0f);
                // Shrinks only if the grow finished. Released within the 50 ms grow, no shrink
                // runs now; the grow then sets needScaleSmall, needScaleBig stays false, and the
                // next drag skips its grow and shrinks on release, which restores needScaleBig.
                if (needScaleSmall) {
                    needScaleSmall = false;
                    // 缩回原大小
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1f);
                    set.setInterpolator(new LinearInterpolator());
                    set.setDuration(50L);
                    set.playTogether(scaleX, scaleY);
                    set.start();
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            needScaleBig = true;
                        }
                    });
                }
                super.clearView(recyclerView, viewHolder);
                // Rebinds the released item and, with at least three items, the first two
                // positions, so they redraw with their contents after the reorder.
                mAdapter.notifyItemChanged(viewHolder.getAbsoluteAdapterPosition());
                if (mAdapter.getItemCount() >= 3) {
                    mAdapter.notifyItemChanged(0);
                    mAdapter.notifyItemChanged(1);
                }
            }
        }
    });

    /**
     * All three of write storage, read storage and camera must already be granted to skip the
     * explanation dialog. Otherwise the user confirms first, and a refusal shows a message instead
     * of opening the gallery.
     */
    private void open() {
        //判断 存储权限
        if (!PermissionUtil.hasPermissions(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)) {
            CommonDialog dialogGoto = new CommonDialog(mContext);
            dialogGoto.setTitle("拍照、相册权限申请");
            dialogGoto.setCanceledOnTouchOutside(false);
            dialogGoto.setContent("上传照片需要您同意拍摄照片录制视频和读写设备照片文件的权限");
            dialogGoto.setOnConfirmListener("确定", view1 -> {
                PermissionUtils.requestPermission(mContext, isGranted -> {
                    if (isGranted) {
                        openPictureSelector();
                    } else {
                        showMessage("你没有打开存储权限");
                    }
                },
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                );

                // As with location, the dialog closes as soon as the request is issued, not when
                // the grant result arrives.
                dialogGoto.dismiss();
            });
            dialogGoto.setOnCancelListener("取消", v -> {
                dialogGoto.dismiss();
            });
            dialogGoto.show();
        } else { //已有权限
            openPictureSelector();
        }
    }


    /**
     * Opens the gallery in image mode with multi-select, the camera cell, no GIFs and the shared
     * style. Files go through ImageFileCompressEngine. The grid's current items are passed as the
     * starting selection, so the result is the full new set, not additions to it.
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
                        // Every media item gets false from this filter.
                        return false;
                    }
                })
                .setSelectionMode(2)// 多选
                .isDisplayCamera(true)
                .isFastSlidingSelect(false)
                .isWithSelectVideoImage(false)
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        // A selected cell grows from 1 to 1.12 over 350 ms, and a deselected cell
                        // shrinks from 1.12 back to 1.
                        AnimatorSet set = new AnimatorSet();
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
                        // Plays ps_anim_modal_in on the tapped view and returns that animation's
                        // own duration to the selector.
                        Animation animation = AnimationUtils.loadAnimation(AdoptPublishActivity.this, R.anim.ps_anim_modal_in);
                        view.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                .isMaxSelectEnabledMask(false)// 选择数到了最大阀值列表是否启用蒙层效果
                .setMaxSelectNum(maxSelectNum)// 最大图片选择数量
                .setMaxVideoSelectNum(maxSelectVideoNum) // 视频最大选择数量
                .setRecyclerAnimationMode(animationMode)// 列表动画效果
                .isGif(false)// 是否显示gif资源
                .setSelectedData(mAdapter.getData())// 选择的资源
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A confirmed result replaces mSelectList and then goes through the same
                        // processing as an activity result; cancelling changes nothing.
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
     * 上传单个文件
     */
    public void uploadFile(LoadingDialog dialog, int position, File file, LocalMedia localMedia, String fileType) {
        // Captures the generation now, so a result from a superseded selection is recognised when
        // it arrives.
        final int generation = mUploadGeneration;
        // Only video uploads show the loading dialog; image uploads run silently, though the
        // dialog text is still set.
        if (isVideo)
            dialog.show();
        dialog.setLoadText("正在上传");
        HttpManager.getInstance(AdoptPublishActivity.this).upLoadFile(file, fileType, new ProgressCallBack<String>() {
            @Override
            public void onCall(Call call) {

            }

            @Override
            public void onProgress(long total, long progress, boolean done) {
                //监听文件上传进度
                LogUtil.e("进度" + NumberFormat.getPercentInstance().format(1 - (progress * 1.0 / total)));
            }

            @Override
            public void onReqSuccess(String result) {
                try {
                    // The response must be JSON with a non-empty "data" string holding the
                    // uploaded file's address. An empty value or a parse error is reported as an
                    // upload failure, and the item is never added to mData.
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.optString("data");
                    if (TextUtils.isEmpty(data)) {
                        okHttpHandler.post(() -> {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            showMessage("图片上传失败");
                        });
                        return;
                    }
                    // The same LocalMedia object sits in the grid's list, so the grid item's path
                    // also becomes the server address. This happens even for a superseded
                    // generation.
                    localMedia.setPath(data);
                    okHttpHandler.post(() -> {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        // Only uploads from the current selection are appended; older ones are
                        // dropped so mData matches the latest grid.
                        if (generation == mUploadGeneration)
                            upLoadSuccess(position, localMedia);
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    okHttpHandler.post(() -> {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        showMessage("图片上传失败");
                    });
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                okHttpHandler.post(() -> {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    showMessage(errorMsg);
                });
            }
        });
    }

    /**
     * Appends in completion order and ignores pos; save later restores grid order by matching real
     * paths.
     */
    private void upLoadSuccess(int pos, LocalMedia localMedia) {
        mData.add(localMedia);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // Both 188 and 909 carry a picture selector result and are handled exactly like the
            // callback from openPictureSelector.
            if (requestCode == 188 || requestCode == 909) {
                // 图片选择结果回调
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(intent);
                analyticalSelectResults(selectList);
            }

            //定位 回调
            if (requestCode == 1003 && intent != null) {
                String addressName = intent.getStringExtra("address_name");

                if (!TextUtils.isEmpty(addressName)) {
                    address = addressName;
                    tvPos.setText(addressName);
                } else {
                    tvPos.setText("请选择地址");
                }
            }

        } else if (resultCode == RESULT_CANCELED) {
            Log.i(TAG, "onActivityResult PictureSelector Cancel");
        }
    }

    /**
     * 选择结果
     *
     * @param result
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // Width and height are read from the file when the selector left either one at 0, since
        // both are sent with each image at save. The remaining lines only log each item's paths
        // and metadata.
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
        // The first item decides the mode. A video first sets the grid cap to 1 and uploads real
        // paths; anything else keeps the cap at 9.
        if (result.size() > 0 && PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
            mAdapter.setSelectMax(maxSelectVideoNum);
            isVideo = true;
        } else {
            mAdapter.setSelectMax(maxSelectNum);
            isVideo = false;
        }
        // The generation is bumped before mData is cleared, so uploads still running for the
        // previous selection cannot refill it.
        mUploadGeneration++;
        mData.clear();
        for (int i = 0; i < result.size(); i++) {
            // Each item gets its own dialog and upload, all tagged with file type "4". Uploads run
            // concurrently and complete in any order.
            LoadingDialog dialog = new LoadingDialog(mContext);
            dialog.setCanceledOnTouchOutside(true);
            LocalMedia localMedia = result.get(i);
            File file = null;
            if (isVideo) {
                file = FileUtils.getFileByPath(localMedia.getRealPath());
            } else {
                // Images use the compressed file when the compress engine produced one, otherwise
                // the original real path.
                file = FileUtils.getFileByPath(localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath());
            }
            uploadFile(dialog, i, file, localMedia, "4");
        }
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
                // Compares the new selection size with the cap just set; for example, 9 images
                // against a cap of 9 gives true. The save check reads this value.
                mIsMaxSize = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                // The old grid rows are removed and the new selection inserted as separate range
                // notifications, instead of one full refresh.
                mAdapter.notifyItemRangeRemoved(0, mIsMaxSize ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();


                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }


        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewsAndEvents so the bus does not keep delivering to
        // a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 自定义编辑/预览页面事件
     */
    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        /**
         * Handles a delete made inside the preview. The cap goes back to the image limit and the
         * item leaves the grid, but mData keeps its uploaded entry; save filters that entry out,
         * because no grid item has its real path any more.
         */
        @Override
        public void onPreviewDelete(int position) {
            //设置可选数量
            mAdapter.setSelectMax(maxSelectNum);
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            // With two or more items left, position 0 is also rebound.
            if (mAdapter.getItemCount() >= 2) {
                mAdapter.notifyItemChanged(0);
            }
        }


        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            // Returning false leaves long-press in preview to the selector's own handling.
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each finger-down, the keyboard is hidden when EditTextUtil decides the touch falls
        // outside the focused field. The event is always passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(AdoptPublishActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Gives the EventBus registration a subscriber method, since EventBus rejects registering an
     * object that has none. Events arriving here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {

    }
}
