/*
 * Displays a lodging shop's detail page. On creation it fetches the shop detail and the first page
 * of rooms over HttpManager, and nothing orders the two callbacks. The detail callback fills the
 * banner, service tags, contact actions, brand, team and environment sections. A caller-supplied
 * TransferBean carries the distance and stay dates; the date picker writes new picks back into
 * that same object, which is then passed on to the room detail and order screens. A four-tab bar
 * and the NestedScrollView drive each other: tapping a tab scrolls to its section, and dragging
 * highlights the tab whose threshold the offset has passed.
 */
package com.alrador.boji.stay.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.github.gzuliyujiang.calendarpicker.core.DateUtils;
import com.github.gzuliyujiang.calendarpicker.core.FestivalProvider;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.ReportActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.stay.adapter.RoomsAdapter;
import com.alrador.boji.stay.adapter.TeamAdapter;
import com.alrador.boji.stay.bean.RoomsBean;
import com.alrador.boji.stay.bean.ShopDetailBean;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MapUtil;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.view.taglayout.FlowLayout;
import com.alrador.boji.view.taglayout.TagAdapter;
import com.alrador.boji.view.taglayout.TagFlowLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 民宿酒店详情
 */
public class StayHotelDetailActivity extends BaseActivity {
    /**
     * Scrolled to a section by tab taps, and watched by the single listener in setTitleGradient
     * for both the title fade and the tab syncing.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Together with llTag03, llTag04 and llBrandIntroduce, marks the top of one of the four tab
     * sections. Tab taps scroll to these views, and getChangeHeight turns their window positions
     * into scroll thresholds.
     */
    @BindView(R.id.ll_tag02)
    LinearLayout llTag02;
    @BindView(R.id.ll_tag03)
    LinearLayout llTag03;
    @BindView(R.id.ll_tag04)
    LinearLayout llTag04;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    /**
     * The alpha of this view and of tabLayout follows the scroll offset, from 0 at the top to 1
     * once the offset reaches imageHeight.
     */
    @BindView(R.id.tv_title_bg)
    TextView tvTitleBg;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Room list filled by getRooms; its adapter shows an empty view until data arrives or when the
     * list is empty.
     */
    @BindView(R.id.recycler_house)
    RecyclerView recyclerHouse;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_open_state)
    TextView tvOpenState;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_scan_environment)
    TextView tvScanEnvironment;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.iv_deal_phone)
    ImageView ivDealPhone;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_week_start)
    TextView tvWeekStart;
    @BindView(R.id.tv_week_end)
    TextView tvWeekEnd;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tag_layout_brand)
    TagFlowLayout tagLayoutBrand;
    @BindView(R.id.ll_brand_introduce)
    LinearLayout llBrandIntroduce;
    @BindView(R.id.recycler_team)
    RecyclerView recyclerTeam;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.tv_pets)
    TextView tvPets;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.tv_layout_brand)
    TextView tvLayoutBrand;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.recycler_environment)
    RecyclerView recyclerEnvironment;
    /**
     * Opens the range picker, but its click listener is attached only in setData, so taps do
     * nothing until the shop detail has loaded.
     */
    @BindView(R.id.ll_date)
    LinearLayout llDate;

    /**
     * Paging arguments for the room request; only the first page (offset 0, 20 items) is ever
     * requested here.
     */
    private int startIndex = 0;
    private int pageSize = 20;
    private String shopId;
    private String keyWord;
    /**
     * Null until the detail request succeeds; the booking click checks for null before reading the
     * business status.
     */
    private ShopDetailBean mDetailBean;
    /**
     * Row taps index into this bean's data list, which is the same list handed to the adapter, so
     * positions line up.
     */
    private RoomsBean mRoomsBean;
    private List<String> mTabList;
    private RoomsAdapter mRoomsAdapter;
    /**
     * Scroll distance over which the title bar fades in; 200dp is 600px on a density-3 screen.
     */
    private int imageHeight = SizeUtils.dp2px(200);
    /**
     * Set by any ACTION_MOVE in dispatchTouchEvent and cleared on every tab tap, so scrolling
     * caused by a tab's smooth scroll never re-selects tabs.
     */
    private boolean isMoving = false;//在滑动的时候才监听滑动位置，去掉首次进入的时候tab偏移的问题
    /**
     * Shared with the screens opened from here. setData reads distance, dates, weekday labels and
     * nights from it, and the picker writes new values back into it.
     */
    private TransferBean mTransferBean;
    /**
     * Current stay range; when the bean has no dates it defaults to now through now plus three
     * days.
     */
    private Date mStartDate;
    private Date mEndDate;
    /**
     * Range preselected in the picker. Both being 0 means nothing is chosen yet, which
     * onCalendarDateRange replaces with today plus three days.
     */
    private long startTimeInMillis;
    private long endTimeInMillis;
    /**
     * Scroll thresholds cached by getChangeHeight. A value of 0 means not yet measured, so each
     * one is recomputed until it becomes non-zero.
     */
    private int y1 = 0;
    private int y2 = 0;
    private int y3 = 0;
    private int y4 = 0;
    /**
     * Index of the highlighted tab, set both by tab taps and by scroll-driven changeSelect.
     */
    private int selectPos;
    private boolean isLoading;
    private boolean isLoadMore;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_stay_hotel_detail;
    }

    /**
     * The extra keys "shopId" and "transferBean" must match those read in initViewsAndEvents; the
     * TransferBean travels as a Serializable extra.
     */
    public static void toActivity(Context context, String shopId, TransferBean transferBean) {
        Intent intent = new Intent(context, StayHotelDetailActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("transferBean", transferBean);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        shopId = getIntent().getStringExtra("shopId");
        mTransferBean = (TransferBean) this.getIntent().getSerializableExtra("transferBean");
        // The adapter must exist and be attached before initListener runs, because initListener
        // registers its click handlers on it.
        mRoomsAdapter = new RoomsAdapter();
        mRoomsAdapter.setEmptyView(initEmptyView());
        recyclerHouse.setAdapter(mRoomsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerHouse.setLayoutManager(linearLayoutManager);

        // initTab runs before the scroll listener is installed, because changeSelect reads each
        // tab's custom view. The two requests then start without waiting on each other.
        initTab();
        setTitleGradient();
        getData();
        getRooms();
        initListener();
    }

    /**
     * Requests the first page of rooms for shopId and replaces the adapter data with the parsed
     * list. A null body or a failed request leaves the empty view showing.
     */
    private void getRooms() {
        HttpManager.getInstance(this).getShopRoomList(startIndex, pageSize, keyWord, shopId, "", "", "4", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                mRoomsBean = GsonUtil.getGson().fromJson(result, RoomsBean.class);
                try {
                    // Wrapped so that a bean with missing parts only logs a stack trace instead of
                    // crashing the callback. Gson returns null for an empty body, for example.
                    mRoomsAdapter.setNewData(mRoomsBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Wires back, share, report and environment navigation plus the two room-list click paths.
     * Both room paths pass mTransferBean so the chosen dates carry over.
     */
    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        ivShare.setOnClickListener(v -> {
            // The share screen opens with a slide-from-bottom transition;
            // overridePendingTransition is called right after starting it so it replaces the
            // default animation.
            ShareDialogActivity.toActivity(mContext, "43", shopId, "");
            //切换动画
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
        ivReport.setOnClickListener(v -> {
            ReportActivity.toActivity(mContext, "", shopId, "17");// 举报
        });
        tvScanEnvironment.setOnClickListener(v -> FosterDetailActivity.toActivity(mContext, shopId, mTransferBean));
        // Booking is blocked when the shop's business status is 2. If the detail has not loaded
        // yet, the click goes straight to order confirmation with the room's id and price.
        mRoomsAdapter.setOnAdapterClickListener((data, position) -> {
            if (mDetailBean != null && mDetailBean.getData().getBojiShopVo().getBusinessStatus() == 2) {
                showMessage("店铺今日暂停营业");
                return;
            }
            OrderConfirmActivity.toActivity(mContext, data.getId() + "", data.getPrice(), mTransferBean);
        });
        // Row taps open room detail; the position indexes mRoomsBean's list, which is the list the
        // adapter holds after setNewData.
        mRoomsAdapter.setOnItemClickListener((adapter, view, position) -> StayRoomDetailActivity.toActivity(mContext, mRoomsBean.getData().get(position).getId() + "", mTransferBean));
    }

    /**
     * Fetches the shop detail, parses a non-null body into mDetailBean and renders it through
     * setData. Failures are ignored, leaving the page unfilled.
     */
    private void getData() {
        HttpManager.getInstance(mContext).getShopDetail(shopId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }

                mDetailBean = GsonUtil.getGson().fromJson(result, ShopDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Renders every detail section from mDetailBean and mTransferBean. It also attaches the
     * handlers that need shop data: message, call, navigate, brand, team and date. It runs from
     * the request callback, after the views are bound.
     */
    private void setData() {
        ShopDetailBean.Data data = mDetailBean.getData();
        List<ShopDetailBean.Data.ShopImgList> shopImgList = data.getShopImgList();
        List<String> picList = new ArrayList<>();
        // With no shop images, the banner shows one placeholder from the test_pic_url string
        // resource so it is never empty; otherwise every file URL is shown in order.
        if (shopImgList == null || shopImgList.size() <= 0) {
            picList.add(mContext.getResources().getString(R.string.test_pic_url));
        }
        if (shopImgList != null) {
            for (int i = 0; i < shopImgList.size(); i++) {
                picList.add(shopImgList.get(i).getFileUrl());
            }
        }
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext)
                .setAdapter(new ImageAdapter(picList), true)
                .setIndicator(new CircleIndicator(mContext));
        // Uses the same list the banner shows, so the tapped position opens the matching image.
        banner.setOnBannerListener((obj, position) -> {
            //点击图片全屏显示大图
            SeeImageActivity.launch(mContext, picList, position);
        });
        ShopDetailBean.Data.BojiShopVo bojiShopVo = data.getBojiShopVo();
        tvTitle.setText(bojiShopVo.getShopName());
        List<String> list = new ArrayList<>();
        // Services arrive as one string separated by full-width commas, so "A，B，C" becomes three
        // tags, while an ASCII comma would not split. The same list feeds both the service row and
        // the brand tag row.
        String[] split = bojiShopVo.getScopeOfServices().split("，");
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        TagAdapter tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                TextView textView = view.findViewById(R.id.tv_tag);
                textView.setText(s);
                return view;
            }
        };
        tagLayout.setAdapter(tagAdapter);
        tvAddress.setText(bojiShopVo.getCity() + bojiShopVo.getArea());
        // Only status 1 reads as open. Every other value shows the suspended label, including 2,
        // which also blocks booking.
        tvOpenState.setText(bojiShopVo.getBusinessStatus() == 1 ? "今日营业" : "暂停营业");
        tvDistance.setText(MoneyUtil.formatMoney(mTransferBean.getDistance(), 1) + "km");
        tvDetailAddress.setText(bojiShopVo.getDetailedAddress());
        // The initial date labels come straight from the TransferBean; a later pick in the
        // calendar overwrites them.
        tvStartDate.setText(DateUtil.getDateToString(mTransferBean.getsDate(), "MM月dd日"));
        tvWeekStart.setText(mTransferBean.getStartWeek());
        tvWeekEnd.setText(mTransferBean.getEndWeek());
        tvEndDate.setText(DateUtil.getDateToString(mTransferBean.geteDate(), "MM月dd日"));
        tvDays.setText(mTransferBean.getDays() + "晚");

        // Chat opens only when the shop has a user id; otherwise the tap does nothing.
        ivMessage.setOnClickListener(v -> {  //信息
            if (bojiShopVo.getUserId() != null) {
                SessionHelper.startP2PSession(mContext, bojiShopVo.getUserId());
            }
        });
        // Without CALL_PHONE granted, an explanatory dialog comes first; confirming it requests
        // the permission and opens the dialer only if granted. With the permission already held,
        // the tap dials the shop's contact phone directly.
        ivDealPhone.setOnClickListener(v -> {  //拨号
            if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("拨号权限申请");
                dialog.setContent("需要您同意申请，进入拨号界面，方便联系客服。");
                dialog.setOnConfirmListener("确定", mDialog -> {
                    PermissionUtils.requestPermission(mContext, isGranted -> {
                        if (isGranted) {
                            Uri uri = Uri.parse("tel:" + bojiShopVo.getContactsPhone());
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                        } else {
                            showMessage("你没有打开拨号权限");
                        }
                    }, Manifest.permission.CALL_PHONE);
                    // Dismissed as soon as the request is made, not after its result arrives.
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", mDialog -> dialog.dismiss());
                dialog.show();
            } else {
                Uri uri = Uri.parse("tel:" + bojiShopVo.getContactsPhone());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
        // Navigation needs the AMap app; the shop's latitude, longitude and detailed address are
        // passed after three fixed leading arguments.
        ivGuide.setOnClickListener(v -> {  //导航
            if (MapUtil.isAMapInstalled(mContext)) {
                MapUtil.openGaoDeNavi(mContext, 0, 0, null, bojiShopVo.getLatitude(), bojiShopVo.getLongitude(), bojiShopVo.getDetailedAddress());
            } else {
                showMessage("尚未安装高德地图");
            }
        });
        // The brand logo is drawn through GlideRoundTransform with 6 and falls back to ic_default
        // on error.
        Glide.with(mContext)
                .load(bojiShopVo.getLogoUrl())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)))
                .error(R.mipmap.ic_default)
                .into(ivBrand);
        tvBrandName.setText(bojiShopVo.getShopName());

        TagAdapter tagAdapter1 = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag1, parent, false);
                TextView textView = view.findViewById(R.id.tv_name);
                textView.setText(s);
                return view;
            }
        };
        tagLayoutBrand.setAdapter(tagAdapter1);
        tagLayoutBrand.setMaxLines(2);
        llBrandIntroduce.setOnClickListener(v -> BrandDetailActivity.toActivity(mContext, shopId));
        rlBrand.setOnClickListener(v -> BrandDetailActivity.toActivity(mContext, shopId));
        // Kept for the click handler, which indexes it by the tapped position; it is the list
        // added to the adapter, so positions line up.
        List<ShopDetailBean.Data.ShopTeamList> shopTeamList = data.getShopTeamList();
        TeamAdapter teamAdapter = new TeamAdapter();
        teamAdapter.setEmptyView(initEmptyView());
        teamAdapter.addData(shopTeamList);
        recyclerTeam.setAdapter(teamAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerTeam.setLayoutManager(manager);
        teamAdapter.setOnItemClickListener((adapter, view, position) -> {  //员工详情
            TeamDetailActivity.toActivity(mContext, shopTeamList.get(position));
        });

        ShopDetailBean.Data.FosterCareEnvironmentVo fosterCareEnvironmentVo = data.getFosterCareEnvironmentVo();  //寄养环境
        // The whole environment block is skipped when the detail has no environment object,
        // leaving those views as the layout defines them.
        if (fosterCareEnvironmentVo != null) {
            tvSquare.setText(fosterCareEnvironmentVo.getFosterageArea() + "");
            tvPets.setText(fosterCareEnvironmentVo.getAccommodateNum() + "");
            tvDescription.setText("*" + fosterCareEnvironmentVo.getEnvironmentalstatement());
            List<String> imgUrlList = fosterCareEnvironmentVo.getImgUrlList();
            // Cleared first so that rendering the detail again does not duplicate pictures.
            llPics.removeAllViews();
            //获取屏幕尺寸信息
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int screenWidth = dm.widthPixels;

            // Each picture fills the width at wrap-content height with FIT_CENTER; tapping one
            // opens the full-screen viewer at its own index.
            for (int i = 0; i < imgUrlList.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                Glide.with(mContext).load(imgUrlList.get(i)).error(R.mipmap.ic_default).into(imageView);
                // Copy of i, because a lambda can only capture effectively final locals.
                int fi = i;
                imageView.setOnClickListener(v -> {
                    SeeImageActivity.launch(StayHotelDetailActivity.this, imgUrlList, fi);
                });

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, // 宽度填满父布局
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                llPics.addView(imageView);
            }
        }

        //设置选择时间的监听
        if (mTransferBean.getsDate() == null || mTransferBean.geteDate() == null) {
            // In this branch the millis fields stay 0, so the picker later falls back to its own
            // default of today plus three days.
            mStartDate = new Date(System.currentTimeMillis());
            // 86400000 ms is one day; 86400000 * 3L is 259,200,000 ms, computed as a long because
            // of the 3L.
            mEndDate = new Date(System.currentTimeMillis() + 86400000 * 3L);//3天
        } else {
            // Dates from the bean also seed the millis that preselect the picker's range.
            mStartDate = mTransferBean.getsDate();
            mEndDate = mTransferBean.geteDate();
            startTimeInMillis = mStartDate.getTime();
            endTimeInMillis = mEndDate.getTime();
        }
        llDate.setOnClickListener(v -> onCalendarDateRange());
    }

    /**
     * 选择日期
     */
    public void onCalendarDateRange() {
        // Shows a range picker bounded from minDate to the last day of the month twelve months
        // ahead, with the current stay preselected. A confirmed pick updates the labels, the
        // nights count and mTransferBean.
        CalendarPicker calendarPicker = new CalendarPicker(this);
        Date today = new Date(System.currentTimeMillis());
        // The lower bound is today's calendar with its day of month set from
        // DateUtil.getCurrentDay().
        Calendar minCalendar = DateUtils.calendar(today);
        minCalendar.set(
                Calendar.DAY_OF_MONTH,
                DateUtil.getCurrentDay());
        Date minDate = minCalendar.getTime();
        Calendar maxCalendar = DateUtils.calendar(today);
        maxCalendar.setTime(today);
        //可选范围为未来一年
        maxCalendar.add(Calendar.MONTH, 12);
        // After adding 12 months, the day moves to that month's last day. A day in a 30-day month
        // therefore ends the range on the 30th of the same month next year.
        maxCalendar.set(
                Calendar.DAY_OF_MONTH,
                DateUtils.maxDaysOfMonth(maxCalendar.getTime()));
        Date maxDate = maxCalendar.getTime();
        calendarPicker.setFestivalProvider(new MyFestivalProvider());
        calendarPicker.setColorScheme(new ColorScheme()
                .daySelectBackgroundColor(0xFFFF3266)
                .dayStressTextColor(0x66FF3266));
        calendarPicker.setIntervalNotes("今日入住", "今日离店");
        calendarPicker.setRangeDate(
                minDate,
                maxDate);
        // Both are zero only when the bean had no dates and nothing has been picked yet.
        if (startTimeInMillis == 0 && endTimeInMillis == 0) {
            startTimeInMillis = today.getTime();
            endTimeInMillis = today.getTime() + 86400000 * 3L;
        }
        calendarPicker.setSelectedDate(
                startTimeInMillis,
                endTimeInMillis);
        // The pick is stored in two formats. The labels use "MM月dd日" and the bean stores "M月d日",
        // so the fifth day of month three gives "03月05日" and "3月5日" respectively.
        calendarPicker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
            @Override
            public void onRangeDatePicked(Date startDate, Date endDate) {
                startTimeInMillis = startDate.getTime();
                endTimeInMillis = endDate.getTime();
                mStartDate = startDate;
                mEndDate = endDate;
                tvStartDate.setText(DateUtil.getDateToString(startDate, "MM月dd日"));
                tvEndDate.setText(DateUtil.getDateToString(endDate, "MM月dd日"));

                tvWeekStart.setText(DateUtil.getWeekFromDate(startDate));
                tvWeekEnd.setText(DateUtil.getWeekFromDate(endDate));

                // Nights come from DateUtil.getDaysFromTwoDate with the 晚 suffix; the same count
                // is stored in the bean below.
                tvDays.setText(DateUtil.getDaysFromTwoDate(startDate, endDate) + "晚");
                mTransferBean.setStartDate(DateUtil.getDateToString(mStartDate, "M月d日"));
                mTransferBean.setEndDate(DateUtil.getDateToString(mEndDate, "M月d日"));
                mTransferBean.setsDate(mStartDate);
                mTransferBean.seteDate(mEndDate);
                mTransferBean.setStartWeek(DateUtil.getWeekFromDate(mStartDate));
                mTransferBean.setEndWeek(DateUtil.getWeekFromDate(mEndDate));
                mTransferBean.setDays(DateUtil.getDaysFromTwoDate(mStartDate, mEndDate));
            }
        });
        calendarPicker.show();
    }

    /**
     * Labels fixed-date holidays in the picker. Each day is formatted as month and day digits,
     * such as "0501", and matched against the table, and any day that doesn't match gets an empty
     * label. The fixed locale keeps the formatted text independent of the device's locale.
     */
    private static class MyFestivalProvider implements FestivalProvider {
        @Override
        public String provideText(Date date) {
            String mdText = new SimpleDateFormat("MMdd", Locale.PRC).format(date);
            switch (mdText) {
                case "0101":
                    return "元旦节";
                case "0214":
                    return "情人节";
                case "0308":
                    return "妇女节";
                case "0312":
                    return "植树节";
                case "0401":
                    return "愚人节";
                case "0501":
                    return "劳动节";
                case "0504":
                    return "青年节";
                case "0601":
                    return "儿童节";
                case "0701":
                    return "建党节";
                case "0801":
                    return "建军节";
                case "0910":
                    return "教师节";
                case "1001":
                    return "国庆节";
                case "1111":
                    return "光棍节";
                case "1225":
                    return "圣诞节";
                default:
                    return "";
            }
        }
    }
    /**
     * Measures each threshold once as the section's window Y minus twice its measured height;
     * llTag03 at window Y 2100 with height 60 gives y3 = 1980. It runs only when the previous
     * offset was 0, so the page is near its unscrolled state. A result of exactly 0 counts as
     * unmeasured and is retried.
     */
    private void getChangeHeight() {
        if (y1 == 0) {
            int[] location = new int[2];
            llTag02.getLocationInWindow(location);
            //获取在当前窗口内的绝对坐标
            y1 = location[1] - llTag02.getMeasuredHeight() * 2;
        }
        if (y2 == 0) {
            int[] location = new int[2];
            llBrandIntroduce.getLocationInWindow(location);
            //获取在当前窗口内的绝对坐标
            y2 = location[1] - llBrandIntroduce.getMeasuredHeight() * 2;
        }
        if (y3 == 0) {
            int[] location = new int[2];
            llTag03.getLocationInWindow(location);
            //获取在当前窗口内的绝对坐标
            y3 = location[1] - llTag03.getMeasuredHeight() * 2;
        }
        if (y4 == 0) {
            int[] location = new int[2];
            llTag04.getLocationInWindow(location);
            //获取在当前窗口内的绝对坐标
            y4 = location[1] - llTag04.getMeasuredHeight() * 2;
        }
    }

    /**
     * Highlights tab pos for scroll-driven changes. setScrollPosition moves the indicator without
     * selecting the tab, so no OnTabSelectedListener callback fires and this loop restyles every
     * tab itself. The tab at pos gets bold black 15sp text and its marker; the others get 14sp
     * grey text and no marker.
     */
    private void changeSelect(int pos) {
        selectPos = pos;
        tabLayout.setScrollPosition(pos, 0f, true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = tabLayout.getTabAt(i).getCustomView();
            TextView tabText = view.findViewById(R.id.tab_text);
            ImageView tabIv = view.findViewById(R.id.tab_iv);
            if (pos == i) {
                tabText.setTextColor(mContext.getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIv.setVisibility(View.VISIBLE);
            } else {
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabText.setTypeface(Typeface.DEFAULT);
                tabIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            isMoving = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds four fixed tabs with custom views; their index order must match the section switch
     * below and the thresholds in setTitleGradient. The listener is registered after the loop, so
     * TabLayout selecting the first added tab fires no callback, hence the manual styling of tab
     * 0.
     */
    private void initTab() {
        mTabList = new ArrayList<>();
        mTabList.add("订房");
        mTabList.add("品牌");
        mTabList.add("团队");
        mTabList.add("环境");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mTabList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_detail, null);
            TextView tabText = view.findViewById(R.id.tab_text);
            tabText.setText(mTabList.get(i));
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab);
            tab.setCustomView(view);

            if (i == 0) {
                ImageView tabIv = view.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIv.setVisibility(View.VISIBLE);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab is reset first, because changeSelect may have highlighted a tab other
                // than the one TabLayout considers selected, and onTabUnselected would not clear
                // it.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = tabLayout.getTabAt(i).getCustomView();
                    TextView tabText = view.findViewById(R.id.tab_text);
                    ImageView tabIv = view.findViewById(R.id.tab_iv);
                    tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabText.setTypeface(Typeface.DEFAULT);
                    tabIv.setVisibility(View.INVISIBLE);
                }
                View view = tab.getCustomView();
                TextView tabText = view.findViewById(R.id.tab_text);
                ImageView tabIv = view.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIv.setVisibility(View.VISIBLE);
                selectPos = tab.getPosition();
                // Clearing isMoving keeps the smooth scroll below from driving changeSelect until
                // the user drags again.
                isMoving = false;
                switch (selectPos) {
                    case 0:
                        // Puts the section top 150dp below the viewport top, leaving room for the
                        // title bar and tabs. With a top of 1800px and 150dp = 450px, it scrolls
                        // to 1350.
                        scrollView.smoothScrollTo(0, llTag02.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, llBrandIntroduce.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 2:
                        scrollView.smoothScrollTo(0, llTag03.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 3:
                        scrollView.smoothScrollTo(0, llTag04.getTop() - SizeUtils.dp2px(150));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabText = view.findViewById(R.id.tab_text);
                ImageView tabIv = view.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabText.setTypeface(Typeface.DEFAULT);
                tabIv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View view = tabLayout.getTabAt(i).getCustomView();
                    TextView tabText = view.findViewById(R.id.tab_text);
                    ImageView tabIv = view.findViewById(R.id.tab_iv);
                    tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabText.setTypeface(Typeface.DEFAULT);
                    tabIv.setVisibility(View.INVISIBLE);
                }
                View view = tab.getCustomView();
                TextView tabText = view.findViewById(R.id.tab_text);
                ImageView tabIv = view.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIv.setVisibility(View.VISIBLE);
                selectPos = tab.getPosition();
                isMoving = false;
                switch (selectPos) {
                    case 0:
                        scrollView.smoothScrollTo(0, llTag02.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, llBrandIntroduce.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 2:
                        scrollView.smoothScrollTo(0, llTag03.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 3:
                        scrollView.smoothScrollTo(0, llTag04.getTop() - SizeUtils.dp2px(150));
                        break;
                }
            }
        });
    }

    /**
     * One scroll listener drives both the title bar's visibility and fade and the syncing of the
     * highlighted tab.
     */
    private void setTitleGradient() {
        tvTitleBg.setAlpha(0);
        tabLayout.setAlpha(0);
        rlTitle.setVisibility(View.GONE);//顶部栏在初始是隐藏的
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= 0) {
                rlTitle.setVisibility(View.GONE);//滑动到顶部再隐藏
                tvTitleBg.setAlpha(0);//将标题栏的透明度设置为0
                tabLayout.setAlpha(0);
            } else if (scrollY > 0 && scrollY <= imageHeight) {
                //滑动过程中渐变
                rlTitle.setVisibility(View.VISIBLE);//开始滑动，有高度之后再显示
                // With imageHeight 600px and scrollY 150, both views get alpha 0.25.
                float scale = (float) scrollY / imageHeight;
                tvTitleBg.setAlpha(scale);
                tabLayout.setAlpha(scale);
            } else {
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleBg.setAlpha(1f);
                tabLayout.setAlpha(1f);
            }
            // Because the thresholds stay cached once non-zero, later returns to the top do not
            // remeasure them.
            if (oldScrollY == 0) {  //表示刚进入的时候，就将高度定下来
                getChangeHeight();
            }
            if (!isMoving) {//在滑动的时候才监听滑动位置
                return;
            }
            // With y2 = 1200, y3 = 2000 and y4 = 2800, scrollY 900 selects tab 0, 1000 selects tab
            // 1, 1800 selects tab 2 and 2600 selects tab 3.
            if (scrollY >= 0 && scrollY < y2 - 250) {  //偏移250，提前切换tab
                changeSelect(0);
            } else if (scrollY >= y2 - 250 && scrollY < y3 - 250) {
                changeSelect(1);
            } else if (scrollY >= y3 - 250 && scrollY < y4 - 250) {
                changeSelect(2);
            } else if (scrollY >= y4 - 250) {
                changeSelect(3);
            }
        });
    }

    /**
     * Banner pages for the shop images, each a single ImageView filled by Glide; the class is
     * inner so it can use the activity's mContext.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            //通过图片加载器实例化ImageView
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_CROP fills the whole page and crops any overflow.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // A failed load shows default_avatar, whereas the logo and the environment pictures
            // fall back to ic_default.
            Glide.with(mContext)
                    .load(data)
                    .error(R.mipmap.default_avatar)
                    .into(holder.imageView);
        }

        /**
         * Holds the page's ImageView so that onBindView can load into it without a lookup.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }
}
