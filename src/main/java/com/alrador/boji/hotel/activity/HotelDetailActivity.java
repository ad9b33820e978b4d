/*
 * Shows one shop's detail page and lets the user pick stay dates, message, call or navigate to the
 * shop, and open room booking. toActivity passes a shop id and a TransferBean. initViewsAndEvents
 * reads them back, sets up the room and nearby-hotel lists, the tabs and the title fade, then
 * requests the shop detail, its rooms and nearby hotels. The detail response is parsed into
 * mDetailBean and spread over every section by setData. mTransferBean is shared state: its
 * coordinates and dates feed the requests and labels, the calendar picker rewrites its dates, and
 * it is forwarded to order and room screens. A scroll listener fades in the title bar and keeps
 * the selected tab in step with the visible section, while tapping a tab scrolls to that section;
 * isMoving keeps the two directions from fighting.
 */
package com.alrador.boji.hotel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.hotel.adapter.HotelListAdapter;
import com.alrador.boji.hotel.bean.HotelDetailBean;
import com.alrador.boji.hotel.bean.HotelListBean;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.stay.adapter.PeiTaoAdapter;
import com.alrador.boji.stay.adapter.RoomsAdapter;
import com.alrador.boji.stay.bean.RoomsBean;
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
 * 民宿详情
 */
public class HotelDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_deal_phone)
    ImageView ivDealPhone;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.tv_title_bg)
    TextView tvTitleBg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_environment)
    RecyclerView recyclerEnvironment;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_open_state)
    TextView tvOpenState;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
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
    @BindView(R.id.recycler_house)
    RecyclerView recyclerHouse;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tag_layout_brand)
    TagFlowLayout tagLayoutBrand;
    @BindView(R.id.tv_layout_brand)
    TextView tvLayoutBrand;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.recycler_peitao)
    RecyclerView recyclerPeitao;
    @BindView(R.id.tv_all_peitao)
    TextView tvAllPeitao;
    @BindView(R.id.ll_plane)
    LinearLayout llPlane;
    @BindView(R.id.ll_tranfic)
    LinearLayout llTranfic;
    @BindView(R.id.ll_forward)
    LinearLayout llForward;
    @BindView(R.id.ll_breakfast)
    LinearLayout llBreakfast;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_price_tip)
    TextView tvPriceTip;
    @BindView(R.id.tv_carry_pet)
    TextView tvCarryPet;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_shape)
    TextView tvShape;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_paper)
    TextView tvPaper;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_food_free)
    TextView tvFoodFree;
    @BindView(R.id.tv_food_pay)
    TextView tvFoodPay;
    @BindView(R.id.tv_useful_free)
    TextView tvUsefulFree;
    @BindView(R.id.tv_useful_pay)
    TextView tvUsefulPay;
    @BindView(R.id.tv_cage_free)
    TextView tvCageFree;
    @BindView(R.id.tv_cage_pay)
    TextView tvCagePay;
    @BindView(R.id.tv_walk_free)
    TextView tvWalkFree;
    @BindView(R.id.tv_walk_pay)
    TextView tvWalkPay;
    @BindView(R.id.recycler_else)
    RecyclerView recyclerElse;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_food_free)
    LinearLayout llFoodFree;
    @BindView(R.id.ll_food_pay)
    LinearLayout llFoodPay;
    @BindView(R.id.ll_useful_free)
    LinearLayout llUsefulFree;
    @BindView(R.id.ll_useful_pay)
    LinearLayout llUsefulPay;
    @BindView(R.id.ll_cage_free)
    LinearLayout llCageFree;
    @BindView(R.id.ll_cage_pay)
    LinearLayout llCagePay;
    @BindView(R.id.ll_walk_free)
    LinearLayout llWalkFree;
    @BindView(R.id.ll_walk_pay)
    LinearLayout llWalkPay;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.tv_all_hotel_tip)
    TextView tvAllHotelTip;
    @BindView(R.id.ll_brand_introduce)
    LinearLayout llBrandIntroduce;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    /**
     * These six views are section anchors: each tab scrolls to one of them, and getChangeHeight
     * turns their positions into the thresholds that choose the tab while scrolling.
     */
    @BindView(R.id.ll_tag02)
    LinearLayout llTag02;
    @BindView(R.id.ll_tag03)
    LinearLayout llTag03;
    @BindView(R.id.ll_tag04)
    LinearLayout llTag04;
    @BindView(R.id.tv_tag08)
    TextView tvTag08;
    @BindView(R.id.tv_tag12)
    TextView tvTag12;
    @BindView(R.id.tv_tag16)
    TextView tvTag16;

    /**
     * Null until getData parses a response; while it is null the booking click skips the
     * business-status check.
     */
    private HotelDetailBean mDetailBean;

    private String shopId;
    /**
     * The same instance is read for coordinates, distance and dates, forwarded to order and room
     * screens, and written by onRangeDatePicked, so screens opened after a date pick receive the
     * new range.
     */
    private TransferBean mTransferBean;        // 订单传参
    private RoomsAdapter mRoomsAdapter;
    /**
     * Holds the last room response so the item click can turn an adapter position into a room id.
     */
    private RoomsBean mRoomsBean;
    private HotelListAdapter mHotelListAdapter; // 更多民宿列表
    private String keyWord;

    // 房间列表
    private int startIndex = 0;
    /**
     * startIndex and pageSize are the paging arguments sent by getRooms; with these values the
     * first 20 rooms are asked for.
     */
    private int pageSize = 20;
    private boolean isLoadMore;
    private boolean isLoading;

    /**
     * Both stay 0 until a range is known; onCalendarDateRange treats both being 0 as no selection
     * and seeds a three-day range from now.
     */
    private long startTimeInMillis;//开始时间戳
    private long endTimeInMillis;//结束时间戳
    /**
     * Set in setData from the transfer bean or a now-plus-three-days default, then replaced on
     * every calendar pick.
     */
    private Date mStartDate;
    private Date mEndDate;

    /**
     * Stores the id under "shopId" and the serializable bean under "transferBean", the keys
     * initViewsAndEvents reads back; the bean has to be non-null because its getters are called
     * without checks.
     */
    public static void toActivity(Context context, String id, TransferBean transferBean) {
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("shopId", id);
        intent.putExtra("transferBean", transferBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);

        // Extras are read first because getData, getRooms, getHotelList and setData all use shopId
        // or mTransferBean.
        shopId = getIntent().getStringExtra("shopId");
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("transferBean");
        // The room adapter gets its empty view and RecyclerView before getRooms fills it and
        // before initListener attaches its click handlers.
        mRoomsAdapter = new RoomsAdapter();
        mRoomsAdapter.setType(5);
        mRoomsAdapter.setEmptyView(initEmptyView());
        recyclerHouse.setAdapter(mRoomsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerHouse.setLayoutManager(linearLayoutManager);
        initTab();
        // Starts with the title bar hidden and transparent and installs the scroll listener that
        // drives both the fade and tab syncing.
        setTitleGradient();
        getData();
        getRooms();
        initListener();

        // The nearby-hotel list is created here and filled by getHotelList right after.
        mHotelListAdapter = new HotelListAdapter();
        mHotelListAdapter.setEmptyView(initEmptyView());
        recyclerElse.setAdapter(mHotelListAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        recyclerElse.setLayoutManager(linearLayoutManager1);

        getHotelList();
    }

    /**
     * Asks for the first 20 hotels around the transfer bean's longitude and latitude with every
     * other filter left empty. A null body is ignored. A missing or empty list calls
     * initEmptyText(0), but setNewData still runs afterwards, so the adapter shows its empty view.
     * A failed request passes its error code to initEmptyText instead.
     */
    private void getHotelList() {
        HttpManager.getInstance(mContext).getHotelList(0, 20, "", "", "", "", mTransferBean.getLongitude(), mTransferBean.getLatitude(),
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                HotelListBean hotelListBean = GsonUtil.getGson().fromJson(result, HotelListBean.class);
                if (hotelListBean.getData() == null || hotelListBean.getData().size() <= 0) {
                    initEmptyText(0);
                }

                try {
                    // Any exception from setNewData is printed and swallowed so the callback
                    // returns normally.
                    mHotelListAdapter.setNewData(hotelListBean.getData());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                initEmptyText(errorCode);
            }
        });
    }

    /**
     * Sends the paging window, keyword and shop id. On success the parsed bean is stored in
     * mRoomsBean before the adapter receives its data, so the item click looks up the same list
     * the rows show. A null body or a failure changes nothing.
     */
    private void getRooms() {
        HttpManager.getInstance(this).getShopRoomList(startIndex, pageSize, keyWord, shopId, "", "", "5", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                mRoomsBean = GsonUtil.getGson().fromJson(result, RoomsBean.class);
                try {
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

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());
        // The share sheet is opened with a bottom slide-in transition applied right after starting
        // it.
        ivShare.setOnClickListener(view -> {
            ShareDialogActivity.toActivity(mContext, "45", shopId, "");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
        ivReport.setOnClickListener(view -> {
            ReportActivity.toActivity(mContext, "", shopId, "19");
        });

        // When the detail has loaded and its business status is 2, booking is blocked with a
        // closed-today message. Otherwise, including before the detail arrives, the order
        // confirmation opens with the room id as a string, its price and the shared transfer bean.
        mRoomsAdapter.setOnAdapterClickListener((data, type) -> {

            if (mDetailBean != null) {
                if (mDetailBean.getData().getBojiShopVo().getBusinessStatus() == 2) {
                    showMessage("店铺今日暂停营业");
                    return;
                }
            }

            OrderConfirmHotelActivity.toActivity(mContext, data.getId() + "", data.getPrice(), mTransferBean);
        });

        mRoomsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Relies on the adapter's rows being mRoomsBean's data in the same order, so position
            // indexes both.
            HotelRoomDetailActivity.toActivity(mContext, mRoomsBean.getData().get(position).getId() + "", mTransferBean);
        });
        tvAllPeitao.setOnClickListener(view -> HotelServiceActivity.toActivity(mContext, shopId));
        tvAllHotelTip.setOnClickListener(view -> HotelPolicyActivity.toActivity(mContext, shopId));
    }

    /**
     * Fetches the detail by shopId, parses it into mDetailBean and fills the page. A null body or
     * a failed request leaves mDetailBean and the page untouched.
     */
    private void getData() {
        HttpManager.getInstance(mContext).getHotelDetail(shopId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }

                mDetailBean = GsonUtil.getGson().fromJson(result, HotelDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Fills each section from the parsed detail: banner, title and service tags, address and
     * contact buttons, brand block, pet policy, highlight images, facilities, house rules and stay
     * dates. Nested objects such as getHotelShopDecoration, getServiceInfo, getHotelPolicy and the
     * pet policy are read without null checks, so the response has to carry them.
     */
    private void setData() {
        if (mDetailBean == null) {
            return;
        }
        HotelDetailBean.Data data = mDetailBean.getData();
        // banner
        List<HotelDetailBean.Data.HotelShopDecoration.ShopImgList> shopImgList = data.getHotelShopDecoration().getShopImgList();
        // With no shop images one placeholder URL from the string resources is used, so the banner
        // and the image viewer always get at least one entry.
        List<String> images = new ArrayList<>();
        if (shopImgList == null || shopImgList.size() <= 0) {
            images.add(mContext.getResources().getString(R.string.test_pic_url));
        } else {
            for (int i = 0; i < shopImgList.size(); i++) {
                images.add(shopImgList.get(i).getFileUrl());
            }
        }
        // The activity is cast to LifecycleOwner so the banner follows its lifecycle; tapping a
        // slide opens the full-screen viewer on the same list at that index.
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext)//添加观察者
                .setAdapter(new ImageAdapter(images), true)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data1, position) -> SeeImageActivity.launch(mContext, images, position));

        tvTitle.setText(data.getBojiShopVo().getShopName());

        HotelDetailBean.Data.BojiShopVo bojiShopVo = data.getBojiShopVo();
        List<String> lists = new ArrayList<>();
        // Splits on the full-width comma: "A，B，C" gives the tags A, B and C, and text with no such
        // comma gives a single tag. The same list also feeds the brand tags below.
        String[] split = bojiShopVo.getScopeOfServices().split("，");
        for (int i = 0; i < split.length; i++) {
            lists.add(split[i]);
        }

        TagAdapter tagAdapter = new TagAdapter<String>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                TextView tv = view.findViewById(R.id.tv_tag);
                tv.setText(s);

                return view;
            }
        };
        tagLayout.setAdapter(tagAdapter);

        // City and area are joined with no separator.
        tvAddress.setText(bojiShopVo.getCity() + bojiShopVo.getArea());
        tvOpenState.setText(bojiShopVo.getBusinessStatus() == 1 ? "今日营业" : "暂停营业");
        tvDistance.setText(MoneyUtil.formatMoney(mTransferBean.getDistance(), 1) + "km");
        tvDetailAddress.setText(bojiShopVo.getDetailedAddress());

        // The date labels are drawn here from the bean as it was passed in, and redrawn only in
        // onRangeDatePicked.
        tvStartDate.setText(DateUtil.getDateToString(mTransferBean.getsDate(), "MM月dd日"));
        tvWeekStart.setText(mTransferBean.getStartWeek());

        tvWeekEnd.setText(mTransferBean.getEndWeek());
        tvEndDate.setText(DateUtil.getDateToString(mTransferBean.geteDate(), "MM月dd日"));
        tvDays.setText(mTransferBean.getDays() + "晚");
        // A chat opens only when the shop has a user id; otherwise the tap does nothing.
        ivMessage.setOnClickListener(view -> {
            if (bojiShopVo.getUserId() != null) {
                SessionHelper.startP2PSession(mContext, bojiShopVo.getUserId());
            }
        });
        // If CALL_PHONE is already granted, the dialer opens on the shop's number. Otherwise an
        // explanation dialog appears first, and only its confirm button requests the permission,
        // dialing when granted and showing a toast when refused. ACTION_DIAL fills in the dialer;
        // the user still places the call.
        ivDealPhone.setOnClickListener(view -> {
            if (PermissionUtil.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
                Uri uri = Uri.parse("tel:" + bojiShopVo.getContactsPhone());
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
            } else {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("拨号权限申请");
                dialog.setContent("需要您同意申请，进入拨号界面，方便联系客服。");
                dialog.setOnConfirmListener("确定", dialog1 -> {
                    PermissionUtils.requestPermission(mContext, result -> {
                        if (result) {
                            Uri uri = Uri.parse("tel:" + bojiShopVo.getContactsPhone());
                            startActivity(new Intent(Intent.ACTION_DIAL, uri));
                        } else {
                            showMessage("你没有打开拨号权限");
                        }
                    }, Manifest.permission.CALL_PHONE);
                    // The dialog closes as soon as the request is issued, without waiting for the
                    // permission result.
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", dialog12 -> dialog.dismiss());
                dialog.show();
            }
        });
        ivGuide.setOnClickListener(view -> {
            // Navigation goes through the AMap app only; without it a message is shown instead.
            if (MapUtil.isAMapInstalled(mContext)) {
                MapUtil.openGaoDeNavi(mContext,
                        0, 0, null,
                        bojiShopVo.getLatitude(), bojiShopVo.getLongitude(), bojiShopVo.getDetailedAddress());
            } else {
                showMessage("尚未安装高德地图");
            }
        });


        // 品牌
        Glide.with(mContext).load(bojiShopVo.getLogoUrl())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)))
                .error(R.mipmap.ic_default)
                .into(ivBrand);
        // The brand block reuses the shop name; the logo above is drawn with rounded corners and
        // falls back to ic_default on a load error.
        tvBrandName.setText(bojiShopVo.getShopName());

        TagAdapter tagAdapterBrand = new TagAdapter<String>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag1, parent, false);
                TextView tv = view.findViewById(R.id.tv_name);
                tv.setText(s);

                return view;
            }
        };
        tagLayoutBrand.setAdapter(tagAdapterBrand);
        // The brand tags reuse the same service list with a different item layout and are cut to
        // two lines.
        tagLayoutBrand.setMaxLines(2);

        // The brand intro row and the brand block both open the same policy page as the all-tips
        // link.
        llBrandIntroduce.setOnClickListener(view -> HotelPolicyActivity.toActivity(mContext, shopId));
        rlBrand.setOnClickListener(view -> HotelPolicyActivity.toActivity(mContext, shopId));

        // 宠物政策
        HotelDetailBean.Data.HotelShopDecoration.BojiShopPetPolicy bojiShopPetPolicy = data.getHotelShopDecoration().getBojiShopPetPolicy();
        List<HotelDetailBean.Data.HotelShopDecoration.BojiShopPetPolicy.PetCertificatList> petCertificatList = bojiShopPetPolicy.getPetCertificatList();
        List<HotelDetailBean.Data.HotelShopDecoration.BojiShopPetPolicy.PetTypeList> petTypeList = bojiShopPetPolicy.getPetTypeList();

        // Each pet type's description is followed by a full-width comma, and the free-text other
        // value closes the string; for example, types Cat and Dog with other Rabbit give
        // "Cat，Dog，Rabbit".
        StringBuilder stringBuilder = new StringBuilder();
        if (petTypeList != null && petTypeList.size() > 0) {
            for (int i = 0; i < petTypeList.size(); i++) {
                stringBuilder.append(petTypeList.get(i).getDesc() + "，");
            }
        }
        stringBuilder.append(bojiShopPetPolicy.getPetTypeOther());
        tvCarryPet.setText("" + stringBuilder.toString());
        tvWeight.setText("最大" + bojiShopPetPolicy.getPetSize() + "kg以内");

        // 体型 1-大型 2-中型 3-小型
        String petBodilyForm = bojiShopPetPolicy.getPetBodilyForm();
        StringBuilder petBodilySb = new StringBuilder();
        // Digits are matched by membership, in the fixed order 1 large, 2 medium, 3 small. For
        // example, "3,1" builds "大型，小型，", and dropping its last character (the one-char trailing
        // comma) shows "大型，小型". If nothing matches, the label is empty.
        if (petBodilyForm.contains("1")) {
            petBodilySb.append("大型，");
        }
        if (petBodilyForm.contains("2")) {
            petBodilySb.append("中型，");
        }
        if (petBodilyForm.contains("3")) {
            petBodilySb.append("小型，");
        }
        // 去掉末尾的分隔符
        tvShape.setText(petBodilySb.length() > 0 ? petBodilySb.substring(0, petBodilySb.length() - 1) : "");

        tvNumber.setText("最多容纳" + bojiShopPetPolicy.getPetNum() + "只宠物");

        // Certificates follow the same pattern as pet types: each description with a trailing
        // comma, then the free-text other value.
        StringBuilder stringBuilderCer = new StringBuilder();
        if (petCertificatList != null && petCertificatList.size() > 0) {
            for (int i = 0; i < petCertificatList.size(); i++) {
                stringBuilderCer.append(petCertificatList.get(i).getDesc() + "，");
            }
        }
        stringBuilderCer.append(bojiShopPetPolicy.getPetCertificatOther());
        tvPaper.setText("" + stringBuilderCer.toString());
        // When a fee is charged it is shown per room and per pet; otherwise the label reads free.
        if (bojiShopPetPolicy.isPetCollectFee()) {
            tvPay.setText("每间房" + MoneyUtil.formatMoney(bojiShopPetPolicy.getPetCollectFeeAmount(), 1) + "元/只");
        } else {
            tvPay.setText("免费");
        }

        // Each of these eight free and paid service labels falls back to "无" when its text is null
        // or empty, since TextUtils.isEmpty covers both.
        tvFoodFree.setText(TextUtils.isEmpty(bojiShopPetPolicy.getFreeFoodDesc()) ? "无" : bojiShopPetPolicy.getFreeFoodDesc());
        tvFoodPay.setText(TextUtils.isEmpty(bojiShopPetPolicy.getPayFoodDesc()) ? "无" : bojiShopPetPolicy.getPayFoodDesc());
        tvUsefulFree.setText(TextUtils.isEmpty(bojiShopPetPolicy.getFreeArticlesDesc()) ? "无" : bojiShopPetPolicy.getFreeArticlesDesc());
        tvUsefulPay.setText(TextUtils.isEmpty(bojiShopPetPolicy.getPayArticlesDesc()) ? "无" : bojiShopPetPolicy.getPayArticlesDesc());
        tvCageFree.setText(TextUtils.isEmpty(bojiShopPetPolicy.getFreeCageDesc()) ? "无" : bojiShopPetPolicy.getFreeCageDesc());
        tvCagePay.setText(TextUtils.isEmpty(bojiShopPetPolicy.getPayCageDesc()) ? "无" : bojiShopPetPolicy.getPayCageDesc());
        tvWalkFree.setText(TextUtils.isEmpty(bojiShopPetPolicy.getFreeWalkerDesc()) ? "无" : bojiShopPetPolicy.getFreeWalkerDesc());
        tvWalkPay.setText(TextUtils.isEmpty(bojiShopPetPolicy.getPayWalkerDesc()) ? "无" : bojiShopPetPolicy.getPayWalkerDesc());


        // 亮点图片
        List<HotelDetailBean.Data.HotelShopDecoration.HighlightsImgList> highlightsImgList = data.getHotelShopDecoration().getHighlightsImgList();
        // The highlight block is rebuilt only when the list exists; an empty list still gets one
        // placeholder image.
        if (highlightsImgList != null) {
            List<String> pics = new ArrayList<>();
            if (highlightsImgList.size() > 0) {
                for (int i = 0; i < highlightsImgList.size(); i++) {
                    pics.add(highlightsImgList.get(i).getCoverUrl());
                }
            } else {
                pics.add(getResources().getString(R.string.test_pic_url));
            }
            // Previous image views are removed first so calling setData again does not stack
            // duplicates.
            llPics.removeAllViews();
            int width = Resources.getSystem().getDisplayMetrics().widthPixels; // 屏幕宽度
            for (int i = 0; i < pics.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                Glide.with(mContext).load(pics.get(i)).error(R.mipmap.ic_default).into(imageView);
                // The loop index is copied into an effectively final local so the click lambda can
                // capture it and open the viewer at that image.
                int finalI = i;
                imageView.setOnClickListener(v -> {
                    SeeImageActivity.launch(HotelDetailActivity.this, pics, finalI);
                });

                // Images stack vertically at full width, and FIT_CENTER keeps each whole picture
                // visible.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                llPics.addView(imageView);
            }
        }

        // 配套服务
        PeiTaoAdapter peiTaoAdapter = new PeiTaoAdapter();
        // Only the first four facilities are copied, as icon and description, into
        // ListResponseBean.Data items for the four-column grid. For example, six facilities show
        // four, and two show two.
        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.ServiceFacility> serviceFacility = data.getHotelShopDecoration().getServiceInfo().getServiceFacility();
        List<ListResponseBean.Data> list = new ArrayList<>();
        for (int i = 0; i < (serviceFacility.size() > 4 ? 4 : serviceFacility.size()); i++) {
            ListResponseBean.Data data1 = new ListResponseBean.Data();
            data1.setCoverUrl(serviceFacility.get(i).getIconUrl());
            data1.setTagName(serviceFacility.get(i).getDesc());

            list.add(data1);
        }
        peiTaoAdapter.addData(list);
        peiTaoAdapter.setShowBg(false);
        recyclerPeitao.setAdapter(peiTaoAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerPeitao.setLayoutManager(gridLayoutManager);

        HotelDetailBean.Data.HotelShopDecoration.ServiceInfo serviceInfo = data.getHotelShopDecoration().getServiceInfo();
        // The airport row shows when either drop-off or pick-up is checked.
        boolean isCheck = serviceInfo.getHotelTransferService().getAirportDropOffService().isIsCheck();
        if (isCheck || serviceInfo.getHotelTransferService().getAirportPickUpService().isIsCheck()) {
            llPlane.setVisibility(View.VISIBLE);
        } else {
            llPlane.setVisibility(View.GONE);
        }

        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.TransportationService> transportationService = serviceInfo.getTransportationService();
        boolean tran = false;
        // The transport, reception and food rows each show when at least one entry in their list
        // is checked; each loop stops at the first checked entry.
        for (int i = 0; i < transportationService.size(); i++) {
            if (transportationService.get(i).isIsCheck()) {
                tran = true;
                break;
            }
        }
        llTranfic.setVisibility(tran ? View.VISIBLE : View.GONE);

        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.ReceptionService> receptionService = serviceInfo.getReceptionService();
        boolean recep = false;
        for (int i = 0; i < receptionService.size(); i++) {
            if (receptionService.get(i).isIsCheck()) {
                recep = true;
                break;
            }
        }
        llForward.setVisibility(recep ? View.VISIBLE : View.GONE);

        List<HotelDetailBean.Data.HotelShopDecoration.ServiceInfo.FoodAndBeverages> foodAndBeverages = serviceInfo.getFoodAndBeverages();
        boolean foodAndBev = false;
        for (int i = 0; i < foodAndBeverages.size(); i++) {
            if (foodAndBeverages.get(i).isIsCheck()) {
                foodAndBev = true;
                break;
            }
        }
        llBreakfast.setVisibility(foodAndBev ? View.VISIBLE : View.GONE);

        // The booking notice is prefixed with a bulleted heading on its own line.
        tvTip.setText("•订房必读\n" + data.getHotelShopDecoration().getServiceInfo().getRoomReservationNotice());
        tvPriceTip.setText("" + data.getHotelPolicy().getChargeDescription());
        StringBuilder stringBuilderLive = new StringBuilder();
        // Check-in and check-out each use the first preset entry's description when one exists,
        // and the shop's free-text value otherwise. For example, with no presets the label is
        // "入住时间：<other>\n退房时间：<other>".
        List<HotelDetailBean.Data.HotelPolicy.CheckInTimeStarts> checkInTimeStarts = data.getHotelPolicy().getCheckInTimeStarts();
        if (checkInTimeStarts != null && checkInTimeStarts.size() > 0) {
            stringBuilderLive.append("入住时间：" + checkInTimeStarts.get(0).getDesc());
            stringBuilderLive.append("\n");
        } else {
            stringBuilderLive.append("入住时间：" + data.getHotelPolicy().getCheckInTimeStartOther());
            stringBuilderLive.append("\n");
        }
        List<HotelDetailBean.Data.HotelPolicy.CheckInTimeEnds> checkInTimeEnds = data.getHotelPolicy().getCheckInTimeEnds();
        if (checkInTimeEnds != null && checkInTimeEnds.size() > 0) {
            stringBuilderLive.append("退房时间：" + checkInTimeEnds.get(0).getDesc());
        } else {
            stringBuilderLive.append("退房时间：" + data.getHotelPolicy().getCheckInTimeEndOther());
        }
        tvLiveTime.setText("" + stringBuilderLive.toString());

        // If either date is missing, both are defaulted to now and now plus 259,200,000 ms (three
        // days), and the millis fields stay 0 so the picker seeds its own range. Otherwise the
        // millis mirror the passed dates so the picker preselects them.
        if (mTransferBean.getsDate() == null || mTransferBean.geteDate() == null) {
            mStartDate = new Date(System.currentTimeMillis());
            mEndDate = new Date(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000L);
        } else {
            mStartDate = mTransferBean.getsDate();
            mEndDate = mTransferBean.geteDate();
            startTimeInMillis = mStartDate.getTime();
            endTimeInMillis = mEndDate.getTime();
        }

        // The date row becomes clickable only once the detail has arrived.
        llDate.setOnClickListener(view -> onCalendarDateRange());
    }

    /**
     * Builds a range picker from today to the last day of the month twelve months ahead,
     * preselects the current stay, and on a pick refreshes the labels and rewrites the transfer
     * bean.
     */
    public void onCalendarDateRange() {
        CalendarPicker picker = new CalendarPicker(this);
        Date currentTime = new Date(System.currentTimeMillis());

        // Starts from now and sets the day of month to DateUtil's current day, so the lower bound
        // is today.
        Calendar calendarMin = DateUtils.calendar(currentTime);
        int day = DateUtil.getCurrentDay();
        calendarMin.set(Calendar.DAY_OF_MONTH, day);
        Date minDate = calendarMin.getTime();

        // Twelve months are added, then the day moves to that month's last day; from any day in a
        // month, the upper bound is the final day of the same month a year later.
        Calendar calendarMax = DateUtils.calendar(currentTime);
        calendarMax.setTime(currentTime);
        calendarMax.add(Calendar.MONTH, 12);
        calendarMax.set(Calendar.DAY_OF_MONTH, DateUtils.maxDaysOfMonth(calendarMax.getTime()));
        Date maxDate = calendarMax.getTime();

        picker.setFestivalProvider(new MyFestivalProvider());
        ColorScheme colorScheme = new ColorScheme();
        // Colors are ARGB; the stress color's 0x66 alpha byte is 102/255, about 40% opacity, over
        // the same pink as the selection.
        colorScheme.daySelectBackgroundColor(0xFFFF3266);
        colorScheme.dayStressTextColor(0x66FF3266);
        picker.setColorScheme(colorScheme);

        picker.setIntervalNotes("今日入住", "今日离店");
        picker.setRangeDate(minDate, maxDate);

        if (startTimeInMillis == 0 && endTimeInMillis == 0) {
            // 3 * 24 * 36000 * 100 = 259,200,000 ms, which is three days, and it fits in int. This
            // gives a preselection from now to three days after.
            startTimeInMillis = currentTime.getTime();
            endTimeInMillis = currentTime.getTime() + (3 * 24 * 36000 * 100);
        }
        picker.setSelectedDate(startTimeInMillis, endTimeInMillis);
        picker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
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

                tvDays.setText(DateUtil.getDaysFromTwoDate(startDate, endDate) + "晚");
                // The bean's string dates use "M月d日" without leading zeros, unlike the "MM月dd日"
                // labels on screen.
                mTransferBean.setStartDate(DateUtil.getDateToString(mStartDate, "M月d日"));
                mTransferBean.setEndDate(DateUtil.getDateToString(mEndDate, "M月d日"));
                mTransferBean.setsDate(mStartDate);
                mTransferBean.seteDate(mEndDate);
                mTransferBean.setStartWeek(DateUtil.getWeekFromDate(mStartDate));
                mTransferBean.setEndWeek(DateUtil.getWeekFromDate(mEndDate));
                mTransferBean.setDays(DateUtil.getDaysFromTwoDate(mStartDate, mEndDate));
            }
        });
        picker.show();
    }

    /**
     * Labels calendar cells by month and day only, so the same labels recur every year. A date is
     * formatted as "MMdd" in the PRC locale and matched against fixed keys; any other day gets an
     * empty label. It is static because it uses no activity state.
     */
    private static class MyFestivalProvider implements FestivalProvider {
        @Override
        public String provideText(Date date) {
            SimpleDateFormat format = new SimpleDateFormat("MMdd", Locale.PRC);
            String day = format.format(date);
            switch (day) {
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
            }

            return "";
        }
    }


    /**
     * The scroll distance, 200dp converted to pixels, over which the title bar fades from
     * transparent to opaque.
     */
    private int imageHeight = SizeUtils.dp2px(200);
    /**
     * True once a finger has moved since the last tab tap; only then does scrolling change the
     * selected tab.
     */
    private boolean isMoving = false;
    private List<String> mTabList;
    private int selectPos;

    /**
     * Cached section thresholds in window pixels; 0 means not measured yet, and a measured value
     * is never recomputed.
     */
    private int y1 = 0;
    private int y2 = 0;
    private int y3 = 0;
    private int y4 = 0;
    private int y5 = 0;
    private int y6 = 0;

    /**
     * Measures every anchor still at 0 from its current window position. It runs when a scroll
     * starts at offset 0, so positions are taken while the content is at the top.
     */
    private void getChangeHeight() {
        if (y1 == 0) {
            int[] loc = new int[2];
            llTag02.getLocationInWindow(loc);
            // Each threshold is the anchor's window y minus twice its measured height; for
            // example, an anchor at y 1500 that is 60 px tall gives 1380.
            y1 = loc[1] - llTag02.getMeasuredHeight() * 2;
        }

        if (y2 == 0) {
            int[] loc = new int[2];
            llTag03.getLocationInWindow(loc);
            y2 = loc[1] - llTag03.getMeasuredHeight() * 2;
        }

        if (y3 == 0) {
            int[] loc = new int[2];
            llTag04.getLocationInWindow(loc);
            y3 = loc[1] - llTag04.getMeasuredHeight() * 2;
        }

        if (y4 == 0) {
            int[] loc = new int[2];
            tvTag08.getLocationInWindow(loc);
            y4 = loc[1] - tvTag08.getMeasuredHeight() * 2;
        }

        if (y5 == 0) {
            int[] loc = new int[2];
            tvTag12.getLocationInWindow(loc);
            y5 = loc[1] - tvTag12.getMeasuredHeight() * 2;
        }

        if (y6 == 0) {
            int[] loc = new int[2];
            tvTag16.getLocationInWindow(loc);
            y6 = loc[1] - tvTag16.getMeasuredHeight() * 2;
        }
    }

    /**
     * Marks a tab as selected without firing the tab listener. The chosen tab gets black 15sp bold
     * text and a visible icon; the rest get the grey color, 14sp normal text and an INVISIBLE icon
     * that keeps its space.
     */
    private void changeSelect(int position) {
        selectPos = position;
        // setScrollPosition only moves the indicator, so this path does not trigger onTabSelected
        // and its scroll back to the section.
        tabLayout.setScrollPosition(position, 0, true);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View customView = tabLayout.getTabAt(i).getCustomView();
            TextView tabText = customView.findViewById(R.id.tab_text);
            ImageView tabIv = customView.findViewById(R.id.tab_iv);

            if (selectPos == i) {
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
     * Creates six fixed-width tabs with custom views, one per page section, then installs a
     * listener that restyles the tabs and scrolls to the matching anchor.
     */
    private void initTab() {
        mTabList = new ArrayList<>();
        mTabList.add("房型");
        mTabList.add("宠物");
        mTabList.add("亮点");
        mTabList.add("设施");
        mTabList.add("政策");
        mTabList.add("推荐");

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < mTabList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_detail, null);
            TextView tabText = view.findViewById(R.id.tab_text);
            tabText.setText(mTabList.get(i));
            TabLayout.Tab newTab = tabLayout.newTab();
            // The listener is added after this loop, so the first tab's selected look has to be
            // applied by hand.
            tabLayout.addTab(newTab);
            newTab.setCustomView(view);

            //加载tab时就显示第一个tab为选中状态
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
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View customView = tabLayout.getTabAt(i).getCustomView();
                    TextView tabText = customView.findViewById(R.id.tab_text);
                    ImageView tabIv = customView.findViewById(R.id.tab_iv);
                    tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabText.setTypeface(Typeface.DEFAULT);
                    tabIv.setVisibility(View.INVISIBLE);
                }

                View customView = tab.getCustomView();
                TextView tabText = customView.findViewById(R.id.tab_text);
                ImageView tabIv = customView.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabText.setTypeface(Typeface.DEFAULT_BOLD);
                tabIv.setVisibility(View.VISIBLE);
                selectPos = tab.getPosition();

                // Cleared so the smooth scroll below does not feed back into changeSelect until
                // the user drags again.
                isMoving = false;
                // Each tab scrolls to its anchor's top minus 150dp so the section lands below the
                // title bar; for example, with 150dp at 450 px, an anchor at 2400 scrolls to 1950.
                switch (selectPos) {
                    case 0:
                        scrollView.smoothScrollTo(0, llTag02.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, llTag03.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 2:
                        scrollView.smoothScrollTo(0, llTag04.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 3:
                        scrollView.smoothScrollTo(0, tvTag08.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 4:
                        scrollView.smoothScrollTo(0, tvTag12.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 5:
                        scrollView.smoothScrollTo(0, tvTag16.getTop() - SizeUtils.dp2px(150));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tabText = customView.findViewById(R.id.tab_text);
                ImageView tabIv = customView.findViewById(R.id.tab_iv);
                tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabText.setTypeface(Typeface.DEFAULT);
                tabIv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View customView = tabLayout.getTabAt(i).getCustomView();
                    TextView tabText = customView.findViewById(R.id.tab_text);
                    ImageView tabIv = customView.findViewById(R.id.tab_iv);
                    tabText.setTextColor(mContext.getResources().getColor(R.color.text_5E4950));
                    tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabText.setTypeface(Typeface.DEFAULT);
                    tabIv.setVisibility(View.INVISIBLE);
                }

                View customView = tab.getCustomView();
                TextView tabText = customView.findViewById(R.id.tab_text);
                ImageView tabIv = customView.findViewById(R.id.tab_iv);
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
                        scrollView.smoothScrollTo(0, llTag03.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 2:
                        scrollView.smoothScrollTo(0, llTag04.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 3:
                        scrollView.smoothScrollTo(0, tvTag08.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 4:
                        scrollView.smoothScrollTo(0, tvTag12.getTop() - SizeUtils.dp2px(150));
                        break;
                    case 5:
                        scrollView.smoothScrollTo(0, tvTag16.getTop() - SizeUtils.dp2px(150));
                        break;
                }
            }
        });
    }

    /**
     * Starts with the title bar gone and transparent. The listener then maps scroll offset to
     * title opacity and, during user drags, to the selected tab.
     */
    private void setTitleGradient() {
        tvTitleBg.setAlpha(0f);
        tabLayout.setAlpha(0f);
        rlTitle.setVisibility(View.GONE);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // There are three bands: at or above the top the bar is hidden, within imageHeight it
            // fades in proportionally, and beyond that it is fully opaque.
            if (scrollY <= 0) {
                rlTitle.setVisibility(View.GONE);
                tvTitleBg.setAlpha(0f);
                tabLayout.setAlpha(0f);
            } else if (scrollY <= imageHeight) {
                rlTitle.setVisibility(View.VISIBLE);
                // For example, with imageHeight 600 px, a scrollY of 300 gives alpha 0.5 for both
                // the background and the tabs.
                float alpha = (float) scrollY / imageHeight;
                tvTitleBg.setAlpha(alpha);
                tabLayout.setAlpha(alpha);
            } else {
                rlTitle.setVisibility(View.VISIBLE);
                tvTitleBg.setAlpha(1f);
                tabLayout.setAlpha(1f);
            }

            // Thresholds are measured only when a scroll begins from the very top, and
            // getChangeHeight skips any already set.
            if (oldScrollY == 0) {
                getChangeHeight();
            }

            // Tab syncing applies only to user drags, not to the smooth scrolls started by tab
            // taps.
            if (!isMoving) {
                return;
            }

            // Each band starts 250 px before its threshold. For example, with y2 = 1200 and y3 =
            // 2000, a scrollY of 1000 falls in 950..1750 and selects tab 1.
            if (scrollY >= 0 && scrollY < y2 - 250) {
                changeSelect(0);
            } else if (scrollY >= y2 - 250 && scrollY < y3 - 250) {
                changeSelect(1);
            } else if (scrollY >= y3 - 250 && scrollY < y4 - 250) {
                changeSelect(2);
            } else if (scrollY >= y4 - 250 && scrollY < y5 - 250) {
                changeSelect(3);
            } else if (scrollY >= y5 - 250 && scrollY < y6 - 250) {
                changeSelect(4);
            } else if (scrollY >= y6 - 250) {
                changeSelect(5);
            }
        });
    }

    /**
     * Banner adapter that shows each URL as a full-size, center-cropped image; it is a non-static
     * inner class because it loads through the activity's mContext.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // A failed load shows default_avatar.
            Glide.with(mContext).load(data).error(R.mipmap.default_avatar).into(holder.imageView);
        }

        /**
         * Keeps the ImageView so onBindView can load into it without a lookup.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView itemView) {
                super(itemView);
                this.imageView = itemView;
            }
        }
    }
}
