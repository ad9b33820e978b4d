/*
 * Keeps the whole search in fields (mode, city, place, dates, rooms, price label, coordinates),
 * which clicks, picker callbacks, activity results and a location fix update, and redraws them
 * through setMode, setAddress and setDates. getTransferBean copies that state into a new
 * TransferBean whenever a list or detail screen is opened. On start it asks for the banner, the
 * price tags and the first page of recommendations, and takes one location fix if permission is
 * already granted. The recommendation list is paged by startIndex and pageSize, and isLoadMore
 * tells the shared callback whether to append or replace; the callbacks check that bound views are
 * still there before touching them.
 */
package com.alrador.boji.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.WebActivity;
import com.alrador.boji.bean.BannerBean;
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.activity.SearchActivity;
import com.alrador.boji.hotel.activity.HotelDetailActivity;
import com.alrador.boji.hotel.activity.HotelHomeListActivity;
import com.alrador.boji.hotel.activity.HotelOrderActivity;
import com.alrador.boji.hotel.adapter.RecommendHotelAdapter;
import com.alrador.boji.hotel.bean.RecommendListBean;
import com.alrador.boji.stay.activity.CouponActivity;
import com.alrador.boji.stay.activity.PositionSelectActivity;
import com.alrador.boji.stay.activity.PriceActivity;
import com.alrador.boji.stay.activity.StayHistoryActivity;
import com.alrador.boji.stay.activity.StayHotelDetailActivity;
import com.alrador.boji.stay.activity.StayOrderActivity;
import com.alrador.boji.stay.activity.StaySearchListActivity;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.UserDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.ServiceSettings;
import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 住宿 tab: boarding (寄养) or hotel (酒店) search with place, dates, room count (hotels) and price,
 * then the search list of the mode; banner, quick entries (orders, history) and the recommended
 * shops and hotels below.
 */
public class StayFragment extends BaseFragment {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tag_left)
    TextView tvTagLeft;
    @BindView(R.id.tv_address_tip)
    TextView tvAddressTip;
    @BindView(R.id.tv_stay)
    TextView tvStay;
    @BindView(R.id.tv_hotel)
    TextView tvHotel;
    @BindView(R.id.tv_park)
    TextView tvPark;
    @BindView(R.id.iv_posit)
    ImageView ivPosit;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_start_week)
    TextView tvStartWeek;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_end_week)
    TextView tvEndWeek;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_room)
    RelativeLayout rlRoom;
    @BindView(R.id.tv_introduce1)
    TextView tvIntroduce1;
    @BindView(R.id.tv_introduce2)
    TextView tvIntroduce2;
    @BindView(R.id.tv_introduce3)
    TextView tvIntroduce3;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_clear_addr)
    TextView tvClearAddr;
    @BindView(R.id.recycler_introduce)
    RecyclerView recyclerIntroduce;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_introduce)
    LinearLayout llIntroduce;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /** false 寄养 (boarding shops), true 酒店. */
    private boolean isHotel;
    /** The place picked on PositionSelectActivity: a city (type 4) or a place "descWITHshop" (type 2). */
    private String address = "";
    /**
     * The place or shop text shown in the title bar; empty means the hint is shown instead.
     */
    private String position = "";
    /**
     * The label shown and handed on in TransferBean; "价格" is the unset state, restored when the
     * price screen returns no range.
     */
    private String price = "价格";
    /**
     * Starts at one room; kept when switching to boarding mode even though the room row is hidden
     * there.
     */
    private int rooms = 1;
    private Date mStartDate;
    private Date mEndDate;
    /**
     * Both stay 0.0 until a location fix succeeds, and are passed on as they are.
     */
    private double mLatitude, mLongitude;
    /**
     * Stays null until a tags request returns at least one row; the price screen cannot open
     * before then.
     */
    private ListResponseBean mPriceData;
    private RecommendHotelAdapter mAdapter;
    /**
     * Offset of the next page: 0, then 20, 40 and so on on each load-more; rolled back by pageSize
     * when a load-more fails.
     */
    private int startIndex = 0;
    private int pageSize = 20;
    /**
     * Set only by load-more and cleared by whichever callback answers, so the next reply replaces
     * the list unless another load-more was started.
     */
    private boolean isLoadMore;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_stay;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Default stay is one night: today until the same clock time tomorrow.
        mStartDate = new Date(System.currentTimeMillis());
        mEndDate = new Date(System.currentTimeMillis() + DAY);
        // Labels need the dates set first, and setMode needs the bound views, so this runs after
        // binding.
        setDates();
        setMode(false);
        tvRoom.setText(rooms + "间");
        tvPrice.setText(price);
        setAddress();

        mAdapter = new RecommendHotelAdapter();
        mAdapter.setEmptyView(initEmptyView());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Inside this lambda position is the tapped row index and hides the place field;
        // getTransferBean still reads the field.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            RecommendListBean.Data data = (RecommendListBean.Data) adapter.getData().get(position);
            TransferBean bean = getTransferBean();
            bean.setDistance(data.getDistance());
            // Rows of shop type 5 open HotelDetailActivity and all other types
            // StayHotelDetailActivity; both get the current search plus this row's distance.
            if (data.getShopType() == 5) {
                HotelDetailActivity.toActivity(mContext, data.getId() + "", bean);
            } else {
                StayHotelDetailActivity.toActivity(mContext, data.getId() + "", bean);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request so the callback and a failure rollback both see the
                // new offset.
                startIndex += pageSize;
                isLoadMore = true;
                getRecommendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at the first page; isLoadMore is not set, so the
                // reply replaces the list.
                startIndex = 0;
                getBanner();
                getRecommendList();
            }
        });

        getBanner();
        getPriceTags();
        getRecommendList();
        // Without both location permissions nothing is requested here; the fix then waits for a
        // tap on iv_posit, which asks for them.
        if (PermissionUtil.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        }
    }

    /**
     * Dispatches taps by view ID; most branches either change a field and redraw it or open
     * another screen with the current search.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stay:
                setMode(false);
                break;
            case R.id.tv_hotel:
                setMode(true);
                break;
            case R.id.tv_park:
                showMessage("敬请期待");
                break;
            case R.id.tv_address:
            case R.id.tv_address_tip:
                // mContext must be an Activity here, since the selection comes back through
                // onActivityResult.
                PositionSelectActivity.toActivity((Activity) mContext);
                break;
            case R.id.iv_posit:
                PermissionUtils.requestPermission(mContext, result -> {
                    if (result) {
                        startLocation();
                    } else {
                        showMessage("你没有打开定位权限");
                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case R.id.tv_clear_addr:
                // Clears only the city; the place text is cleared separately by tv_clear.
                address = "";
                setAddress();
                break;
            case R.id.ll_title:
                SearchActivity.toActivity(mContext, 1);
                break;
            case R.id.tv_clear:
                position = "";
                setAddress();
                break;
            case R.id.rl_date:
            case R.id.tv_start_date:
            case R.id.tv_start_week:
            case R.id.tv_days:
            case R.id.tv_end_date:
            case R.id.tv_end_week:
            case R.id.tv_total:
                onCalendarDateRange();
                break;
            case R.id.rl_room:
            case R.id.tv_room:
                UserDialog dialog = new UserDialog(mContext);
                dialog.showBottomRoom(tv_number -> {
                    // The dialog's text must parse as a whole number, or parseInt throws; the
                    // chosen count stays in rooms for the next dialog.
                    rooms = Integer.parseInt(tv_number.getText().toString().trim());
                    tvRoom.setText(rooms + "间");
                    dialog.dismiss();
                }, rooms + "");
                break;
            case R.id.rl_tag:
            case R.id.tv_price:
                // With no tag data yet the tap only fires a new request and opens nothing; a later
                // tap opens the price screen once the tags have arrived.
                if (mPriceData == null) {
                    getPriceTags();
                    return;
                }
                PriceActivity.toActivity((Activity) mContext, mPriceData);
                break;
            case R.id.iv_coupon:
                CouponActivity.toActivity(mContext);
                break;
            case R.id.ll_introduce:
            case R.id.tv_introduce1:
                // The same entry opens the hotel or the boarding order list depending on the
                // current mode.
                if (isHotel) {
                    HotelOrderActivity.toActivity(mContext);
                } else {
                    StayOrderActivity.toActivity(mContext);
                }
                break;
            case R.id.tv_introduce2:
                // Passes the coordinates as they stand, 0.0 each if no fix has succeeded.
                StayHistoryActivity.toActivity(mContext, mLongitude, mLatitude);
                break;
            case R.id.tv_introduce3:
                SearchActivity.toActivity(mContext, 1);
                break;
            case R.id.btn_search:
                // The search target follows the mode; both lists receive a fresh snapshot of the
                // fields.
                if (isHotel) {
                    HotelHomeListActivity.toActivity(mContext, getTransferBean());
                } else {
                    StaySearchListActivity.toActivity(mContext, getTransferBean());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data leave the search unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1001) {
            String city = data.getStringExtra("city");
            // A missing type counts as 4, so the value goes to address; any other type goes to
            // position.
            if (data.getIntExtra("type", 4) == 4) {
                address = city;
            } else {
                position = city;
            }
            setAddress();
        } else if (requestCode == 1002) {
            String start = data.getStringExtra("start");
            String end = data.getStringExtra("end");
            if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                price = "价格";
            } else if (start.equals(end)) {
                price = start + "以上";
            } else {
                // Joins start and end with a dash, dropping end's first character.
                price = start + "-" + end.substring(1);
            }
            tvPrice.setText(price);
        }
    }

    /** What the search lists and detail screens take over from this tab. */
    private TransferBean getTransferBean() {
        // A new bean on each call, so screens opened earlier keep the values they were given.
        TransferBean bean = new TransferBean();
        bean.setPosition(position);
        bean.setAddress(address);
        bean.setPrice(price);
        bean.setsDate(mStartDate);
        bean.seteDate(mEndDate);
        bean.setStartDate(DateUtil.getDateToString(mStartDate, "M月d日"));
        bean.setEndDate(DateUtil.getDateToString(mEndDate, "M月d日"));
        bean.setStartWeek(DateUtil.getWeekFromDate(mStartDate));
        bean.setEndWeek(DateUtil.getWeekFromDate(mEndDate));
        // Nights come from DateUtil, the same calculation setDates shows on screen.
        bean.setDays(DateUtil.getDaysFromTwoDate(mStartDate, mEndDate));
        bean.setLatitude(mLatitude);
        bean.setLongitude(mLongitude);
        bean.setRooms(rooms);
        return bean;
    }

    /**
     * Both tabs' selection, colours, marker icons and labels must change together; the room row is
     * shown only in hotel mode.
     */
    private void setMode(boolean hotel) {
        isHotel = hotel;
        tvStay.setSelected(!hotel);
        tvHotel.setSelected(hotel);
        tvStay.setTextColor(getResources().getColor(hotel ? R.color.text_969696 : R.color.black));
        tvHotel.setTextColor(getResources().getColor(hotel ? R.color.black : R.color.text_969696));
        ivLeft.setVisibility(hotel ? View.INVISIBLE : View.VISIBLE);
        ivCenter.setVisibility(hotel ? View.VISIBLE : View.INVISIBLE);
        rlRoom.setVisibility(hotel ? View.VISIBLE : View.GONE);
        tvTagLeft.setText(hotel ? "酒店" : "寄养");
        tvIntroduce1.setText(hotel ? "酒店订单" : "寄养订单");
        btnSearch.setText(hotel ? "查找酒店" : "查找寄养");
    }

    private void setAddress() {
        tvAddress.setText(TextUtils.isEmpty(address) ? "选择城市" : address);
        tvClearAddr.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        // Shows only the text before the first "WITH", so "descWITHshop" shows "desc"; a value
        // with no "WITH" is shown whole.
        tvTitle.setText(TextUtils.isEmpty(position) ? "位置/品牌/店铺名" : position.split("WITH")[0]);
        tvClear.setVisibility(TextUtils.isEmpty(position) ? View.GONE : View.VISIBLE);
    }

    private void setDates() {
        tvStartDate.setText(DateUtil.getDateToString(mStartDate, "M月d日"));
        tvEndDate.setText(DateUtil.getDateToString(mEndDate, "M月d日"));
        tvStartWeek.setText(DateUtil.getWeekFromDate(mStartDate));
        tvEndWeek.setText(DateUtil.getWeekFromDate(mEndDate));
        // Both labels use the same count, e.g. 2 nights gives "2晚" and "共2晚".
        int days = DateUtil.getDaysFromTwoDate(mStartDate, mEndDate);
        tvDays.setText(days + "晚");
        tvTotal.setText("共" + days + "晚");
    }

    /** Check-in and check-out days, from today to the end of the month twelve months ahead. */
    private void onCalendarDateRange() {
        CalendarPicker picker = new CalendarPicker((Activity) mContext);
        Date now = new Date(System.currentTimeMillis());
        Calendar calendarMax = Calendar.getInstance();
        calendarMax.setTime(now);
        calendarMax.add(Calendar.MONTH, 12);
        // Moves twelve months ahead, then to that month's last day, so the 15th of a 30-day month
        // becomes its 30th.
        calendarMax.set(Calendar.DATE, calendarMax.getActualMaximum(Calendar.DATE));
        picker.setIntervalNotes("入住", "离店");
        picker.setRangeDate(now, calendarMax.getTime());
        // Opens with the current stay already marked, so an unchanged pick keeps it.
        picker.setSelectedDate(mStartDate.getTime(), mEndDate.getTime());
        picker.setOnRangeDatePickListener((startDate, endDate) -> {
            mStartDate = startDate;
            mEndDate = endDate;
            // Only the labels are redrawn; the recommendation list does not depend on the dates.
            setDates();
        });
        picker.show();
    }

    /** One fix of the device position: the city becomes the place, the point the origin of distances. */
    private void startLocation() {
        try {
            // The privacy consent calls come before the client is built; any exception from this
            // setup ends up in the catch and shows 定位失败.
            ServiceSettings.updatePrivacyShow(mContext, true, true);
            ServiceSettings.updatePrivacyAgree(mContext, true);
            AMapLocationClient.updatePrivacyShow(mContext, true, true);
            AMapLocationClient.updatePrivacyAgree(mContext, true);
            AMapLocationClient client = new AMapLocationClient(mContext.getApplicationContext());
            client.setLocationListener(location -> {
                // Stops and destroys the client on its first callback, success or not, so each
                // call yields at most one fix.
                client.stopLocation();
                client.onDestroy();
                // Drops failed fixes, and any result that arrives after the fragment is detached
                // or its views are gone.
                if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS || isDetached || tvAddress == null) {
                    return;
                }
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                // An empty city keeps the city picked earlier; the coordinates are still updated.
                if (!TextUtils.isEmpty(location.getCity())) {
                    address = location.getCity();
                    setAddress();
                }
                // Reloads the first page after each fix; this replaces the list rather than
                // appending to it.
                startIndex = 0;
                getRecommendList();
            });
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Once-only mode, in addition to the stop in the listener.
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("定位失败");
        }
    }

    private void getPriceTags() {
        HttpManager.getInstance(mContext).queryTags("35", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                ListResponseBean bean = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                // Empty or unparsable replies leave mPriceData as it was.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    mPriceData = bean;
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
            }
        });
    }

    private void getBanner() {
        HttpManager.getInstance(mContext).queryBanner("2", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The reply may arrive after the views are unbound; then nothing is drawn.
                if (banner == null) {
                    return;
                }
                BannerBean bannerBean = GsonUtil.getGson().fromJson(result, BannerBean.class);
                // No rows hides the banner; a later non-empty reply shows it again.
                if (bannerBean == null || bannerBean.getData() == null || bannerBean.getData().isEmpty()) {
                    banner.setVisibility(View.GONE);
                    return;
                }
                List<BannerBean.Banner> rows = bannerBean.getData();
                List<String> strings = new ArrayList<>();
                for (BannerBean.Banner row : rows) {
                    // Cover URLs are collected in row order, so a clicked page index maps straight
                    // back to its row.
                    strings.add(row.getCoverUrl());
                }
                banner.setVisibility(View.VISIBLE);
                // mContext must be a LifecycleOwner; each successful reply sets the adapter,
                // indicator and listener again on the same banner.
                banner.addBannerLifecycleObserver((LifecycleOwner) mContext)
                        .setAdapter(new ImageAdapter(strings), true)
                        .setIndicator(new CircleIndicator(mContext))
                        .setOnBannerListener((data, position) -> {
                            // Here position is the page index from the banner, not the place
                            // field.
                            BannerBean.Banner row = rows.get(position);
                            WebActivity.startAction(mContext, row.getContentUrl(), true, row.getShareType(), row.getId());
                        });
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /** 精选: recommended boarding shops and hotels, twenty a page. */
    private void getRecommendList() {
        HttpManager.getInstance(mContext).queryRecommendList(startIndex, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (refreshLayout == null) {
                    return;
                }
                RecommendListBean bean = GsonUtil.getGson().fromJson(result, RecommendListBean.class);
                // A null or empty reply counts as an empty page.
                List<RecommendListBean.Data> list = bean == null || bean.getData() == null ? new ArrayList<>() : bean.getData();
                if (isLoadMore) {
                    isLoadMore = false;
                    mAdapter.addData(list);
                    // A page shorter than pageSize ends paging, e.g. 7 rows when 20 were asked
                    // for.
                    if (list.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    mAdapter.setNewData(list);
                    refreshLayout.finishRefresh();
                    // An empty first page shows the empty text with code 0; failures pass their
                    // own error code below.
                    if (list.isEmpty()) {
                        initEmptyText(0);
                    }
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (refreshLayout == null) {
                    return;
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    // Undoes the offset step from onLoadMore, so the next attempt asks for the
                    // same page again.
                    startIndex -= pageSize;
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                    initEmptyText(errorCode);
                }
                showMessage(errorMsg);
            }
        });
    }

    /** Each banner page is an ImageView that Glide fills from the URL. */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each page fills the banner and is cropped to it.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // A URL that fails to load shows ic_default instead.
            Glide.with(mContext).load(data).error(R.mipmap.ic_default).into(holder.imageView);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }
}
