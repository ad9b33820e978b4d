/*
 * Shows a map of nearby users next to a draggable bottom-sheet list of the same entries, and keeps
 * the signed-in user's avatar and online status in the header. Setup starts in initViewsAndEvents,
 * which asks for location permission; once it is granted, initMap wires up the map and getData
 * fetches the nearby entries, which initData turns into list rows, avatar markers and the points
 * used to fit the camera. The location callback set up by myLocation uploads each fix through
 * saveMineLocation and refits the camera around the user and the entries, and the first successful
 * upload triggers one more fetch. mAMap stays null until initMap runs, so anything that touches
 * the map must come after it.
 */
package com.alrador.boji.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.bean.UserMapBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.activity.FriendActivity;
import com.alrador.boji.home.activity.PetDetailActivity;
import com.alrador.boji.home.activity.SearchActivity;
import com.alrador.boji.home.activity.SettingActivity;
import com.alrador.boji.home.activity.StatusActivity;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.home.adapter.HomeNearAdapter;
import com.alrador.boji.home.bean.UserInfoBean;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends BaseFragment implements
        AMap.OnMarkerClickListener, AMap.OnMapClickListener,
        HomeNearAdapter.OnChatClickListener {
    @BindView(R.id.xrl_setting)
    XUIRelativeLayout xrlSetting;
    @BindView(R.id.tv_friend)
    TextView tvFriend;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.xrl_tip)
    XUIRelativeLayout xrlTip;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.xrl_reset)
    XUIRelativeLayout xrlReset;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.map_view)
    TextureMapView mapView;

    private MyLocationStyle mMyLocationStyle;
    private AMap mAMap;
    /**
     * Markers from the current load. initData replaces this with a new list each time, and the
     * picture callbacks compare list identity to tell an old load from the current one.
     */
    private List<Marker> mMarkerList;
    private Marker curShowWindowMarker;
    private List<Integer> bitmapList = new ArrayList<>();
    /**
     * Positions of the loaded entries, rebuilt by initData. While this is null or empty, the
     * location callback leaves the camera where it is.
     */
    private List<LatLng> mLatLngList;
    /**
     * Latest own position from the location callback, used as the point the entry bounds are
     * mirrored around.
     */
    private LatLng mCenterLatLng;
    /**
     * Status chosen on the status screen. It starts true, which maps to the same "false" that
     * resetOnline sends, and it is passed to StatusActivity as that screen's starting value.
     */
    private boolean online = true;
    private HomeNearAdapter mAdapter;
    private BottomSheetBehavior mBehavior;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * One list instance, reused across loads: getData clears it and initData refills it, and the
     * same list is handed to the adapter.
     */
    private List<UserMapBean.Data> mUserMapBeans;
    /**
     * Set by the first map click that finds the info window open; only later clicks hide that
     * window.
     */
    private boolean infoWindowShown = false;

    /**
     * Cached result of the location permission check. The reset button and the status result read
     * it to decide whether to touch the map.
     */
    private boolean isPermission = false;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Registered here and unregistered in onDestroy, so the Event subscriber only receives
        // events while the fragment exists.
        EventBus.getDefault().register(this);
        // The map SDK's privacy consent is recorded before any map call, so this comes ahead of
        // initPermission/initMap.
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
        mUserMapBeans = new ArrayList<>();
        isPermission = PermissionUtil.hasPermissions(mContext, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        if (isPermission) {
            initPermission();
        } else {
            // The refuse flag is written by initPermission when the user denies the request. Once
            // it is set, the explanation dialog is not shown again, and the map stays
            // uninitialised until the reset button asks for permission.
            if (!SPUtils.getInstance().getBoolean("refuse_location_permission")) {
                UserDialog userDialog = new UserDialog(mContext);
                userDialog.showMapPermission(v -> {
                    userDialog.dismiss();
                }, v -> {
                    initPermission();
                    userDialog.dismiss();

                });
            }
        }

        // The adapter starts from the empty mUserMapBeans list, so the empty view configured below
        // is what shows until the first load finishes.
        mAdapter = new HomeNearAdapter();
        mAdapter.addData(mUserMapBeans);
        mAdapter.setOnChatClickListener(this);
        View emptyView = initEmptyView();
        RelativeLayout.LayoutParams paramsIv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsIv.setMargins(0, SizeUtils.dp2px(24), 0, 0);
        paramsIv.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        emptyIv.setLayoutParams(paramsIv);
        emptyIv.setImageResource(R.mipmap.empty_joined);
        mAdapter.setEmptyView(emptyView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are both turned off, so the refresh listeners in
        // initListener only fire if something enables them later.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);//加载更多
        // mBehavior must exist before initListener runs, because initListener attaches its sheet
        // callback to it.
        mBehavior = BottomSheetBehavior.from(rlBottom);
        mBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

        // Without focus, tapping the field does not raise the keyboard; its click listener opens
        // SearchActivity instead.
        etSearch.setFocusable(false);
        initListener();

        mMarkerList = new ArrayList<>();
        bitmapList.add(R.mipmap.test04);
        bitmapList.add(R.mipmap.test05);
        bitmapList.add(R.mipmap.test04);
        bitmapList.add(R.mipmap.test05);
        bitmapList.add(R.mipmap.test04);
        getUserData();

        resetOnline();

    }

    private void resetOnline() {
        // Sends "false" on start-up, the value onActivityResult sends when online is true, so the
        // server matches the initial online = true. The outcome is ignored.
        HttpManager.getInstance(mContext).petYinshen("false", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void getUserData() {
        HttpManager.getInstance(mContext).getUserData("", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                // A null body or an unbound avatar view stops here, so a late response never draws
                // into a view that no longer exists.
                if (result == null) {
                    return;
                }
                if (ivAvatar == null) {
                    return;
                }
                UserInfoBean responseBean = GsonUtils.fromJson(result, UserInfoBean.class);
                int code = responseBean.getCode();
                if (code == 0) {
                    // On code 0 the avatar is loaded into the header, cropped to a circle. Any
                    // other code leaves the current picture in place.
                    RequestOptions requestOptions = new RequestOptions().circleCrop();
                    Glide.with(mContext)
                            .load(responseBean.getData().getAvatar())
                            .apply(requestOptions)
                            .into(ivAvatar);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        etSearch.setOnClickListener(v -> {
            SearchActivity.toActivity(mContext);
        });
        // While the sheet is fully expanded it covers the header controls, so they are made
        // unclickable. In every other state they are clickable again.
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    rlState.setClickable(false);
                    rlTitle.setClickable(false);
                    xrlReset.setClickable(false);
                } else {
                    rlState.setClickable(true);
                    rlTitle.setClickable(true);
                    xrlReset.setClickable(true);

                    refreshLayout.setEnableNestedScroll(true);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Header controls stay opaque up to an offset of 0.4, then fade linearly to fully
                // transparent at 1.0. For example, an offset of 0.7 gives an alpha of 1 - 0.3 /
                // 0.6 = 0.5.
                if (slideOffset <= 0.4f) {
                    xrlSetting.setAlpha(1f);
                    rlTitle.setAlpha(1f);
                    xrlReset.setAlpha(1f);
                } else {
                    xrlSetting.setAlpha(1f - (slideOffset - 0.4f) / 0.6f);
                    rlTitle.setAlpha(1f - (slideOffset - 0.4f) / 0.6f);
                    xrlReset.setAlpha(1f - (slideOffset - 0.4f) / 0.6f);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.findLastCompletelyVisibleItemPosition();
                //获取第一个完全显示的item的position
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Over-scroll drag is allowed only while the first row is fully visible.
                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully shown,
                // which also turns it off.
                refreshLayout.setEnableOverScrollDrag(firstVisibleItem == 0);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        ivClose.setOnClickListener(v -> xrlTip.setVisibility(View.GONE));
        xrlReset.setOnClickListener(v -> {

            // Without permission the tap becomes a permission request. If entries are already
            // loaded it recentres and refetches; otherwise it runs the full initMap setup, which
            // sets up mAMap.
            if (!isPermission) {
                initPermission();
                return;
            }
            if (mUserMapBeans.size() > 0) {
                myLocation();
                getData();
            } else {
                initMap();
            }
        });

        rlState.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, StatusActivity.class);
            intent.putExtra("status", online);
            // Request code 1001 is the one onActivityResult matches to apply the chosen status.
            startActivityForResult(intent, 1001);
        });
        ivAvatar.setOnClickListener(v -> {
            UserCenterActivity.toActivity(mContext, SPUtils.getInstance().getString("USER_ID"));
        });
        tvSetting.setOnClickListener(v -> {
            SettingActivity.toActivity(mContext);
        });
        tvFriend.setOnClickListener(v -> {
            FriendActivity.toActivity(mContext,SPUtils.getInstance().getString("USER_ID"));
        });
    }

    private void getData() {
        // On code 0 with data, the shared list is cleared before initData refills it. A non-zero
        // code or missing data shows the empty text with 0, and a failed request shows it with
        // -1000.
        HttpManager.getInstance(mContext).getUserLocationNearBy("1000", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                UserMapBean responseBean = GsonUtils.fromJson(result, UserMapBean.class);
                int code = responseBean.getCode();
                if (code == 0 && responseBean.getData() != null) {
                    mUserMapBeans.clear();
                    initData(responseBean);
                } else {
                    initEmptyText(0);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                initEmptyText(-1000);
            }
        });
    }

    private void initData(UserMapBean responseBean) {
        // The earlier load's markers come off before this load's go on; its pictures still on
        // their way add none.
        for (Marker marker : mMarkerList) {
            marker.remove();
        }
        // A fresh list object is installed, and the local snapshot lets each picture callback
        // check whether its load is still the current one.
        mMarkerList = new ArrayList<>();
        List<Marker> markers = mMarkerList;
        mUserMapBeans.addAll(responseBean.getData());
        mAdapter.setNewData(mUserMapBeans);
        // The count label shows the number of entries followed by a fixed suffix.
        tvNumber.setText(mUserMapBeans.size() + "条");
        for (int i = 0; i < mUserMapBeans.size(); i++) {
            // Each entry gets its own inflated view, image and MarkerOptions, because the picture
            // arrives asynchronously and the callback draws that same view into a bitmap.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_image, null);
            ImageView ivMarker = view.findViewById(R.id.iv_marker);
            MarkerOptions markerOptions = new MarkerOptions();
            // The index is copied into a final local so the callback can look up this entry's
            // position and id.
            int finalI = i;


            Glide.with(mContext)
                    .load(mUserMapBeans.get(i).getHeadPortrait())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The view is rendered to a bitmap before the staleness check, so a
                            // stale callback still does that work but adds no marker.
                            ivMarker.setImageDrawable(resource);
                            Bitmap viewBitmap = getViewBitmap(view);

                            if (markers != mMarkerList || mAMap == null) {
                                return;
                            }
                            // 创建Marker
                            markerOptions.position(new LatLng(mUserMapBeans.get(finalI).getUserLatitude(), mUserMapBeans.get(finalI).getUserLongitude()))
                                    .icon(BitmapDescriptorFactory.fromBitmap(viewBitmap));

                            // 添加Marker到地图上
                            Marker marker = mAMap.addMarker(markerOptions);
                            // The entry id is stored in the marker's period field; onMarkerClick
                            // reads it back to open that entry's detail screen.
                            marker.setPeriod(mUserMapBeans.get(finalI).getId());
                            // Markers are added in the order their pictures finish loading, not in
                            // list order.
                            mMarkerList.add(marker);
                        }
                    });
        }
        // Camera points are built right away from every entry, without waiting for the marker
        // pictures.
        mLatLngList = new ArrayList<>();
        for (int i = 0; i < mUserMapBeans.size(); i++) {
            LatLng latLng = new LatLng(mUserMapBeans.get(i).getUserLatitude(), mUserMapBeans.get(i).getUserLongitude());
            mLatLngList.add(latLng);
        }

        // Before initMap has run, mAMap is null and the camera fit is skipped. Otherwise
        // myLocation re-registers the location callback so the next fix fits the new points.
        if (mAMap != null) {
            myLocation();
        }

    }

    private Bitmap getViewBitmap(View view) {
        // The inflated view has no parent, so it is measured with UNSPECIFIED specs to take its
        // natural size. It is then laid out by hand, because without that layout the drawing cache
        // would have nothing to draw.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // createBitmap makes a new bitmap from the drawing cache for the marker icon.
        return Bitmap.createBitmap(view.getDrawingCache());
    }


    // 获取地图包含指定点的尽可能小的LatLngBounds
    private LatLngBounds getLatLngBounds(LatLng center, List<LatLng> vertexes) {
        // Each point p is added together with its mirror image through the centre, which keeps the
        // centre in the middle of the bounds. For example, centre (30, 120) and p (31, 121) add
        // the mirror point (29, 119).
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (center != null) {
            // 遍历所有顶点，求中心点（最新经纬度）所需覆盖的范围并集
            for (int i = 0; i < vertexes.size(); i++) {
                LatLng p = vertexes.get(i);
                // 点中心对称，得到max/min
                double xe = 2 * center.latitude - p.latitude;
                double ye = 2 * center.longitude - p.longitude;
                b.include(p);
                b.include(new LatLng(xe, ye));
            }
        }
        return b.build();
    }

    public void initPermission() {
        // The permission is checked again first, so an already granted permission goes straight to
        // initMap without a request.
        isPermission = PermissionUtil.hasPermissions(mContext, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        if (isPermission) {
            initMap();
            return;
        }
        if (getActivity() != null) {
            // The request goes through the host activity, so nothing happens while the fragment is
            // detached and getActivity() returns null.
            PermissionUtils.requestPermission(getActivity(), call -> {
                if (call) {
                    // On grant the refuse flag is cleared and isPermission is set before initMap,
                    // because later code such as the reset button and onActivityResult depends on
                    // that field.
                    SPUtils.getInstance().put("refuse_location_permission", false);
                    try {
                        isPermission = true;
                        initMap();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On denial the refuse flag is stored, so initViewsAndEvents skips the
                    // explanation dialog on later starts.
                    SPUtils.getInstance().put("refuse_location_permission", true);
                    showMessage("你没有打开定位权限");
                }
            }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view needs its onCreate before it is used; the lifecycle methods below forward
        // resume, pause, save and destroy to it in the same way.
        mapView.onCreate(savedInstanceState);

    }

    private void initMap() {

        // This is where mAMap gets its value, and the click listeners become active only from here
        // on.
        mAMap = mapView.getMap();
        //开启路况图
        mAMap.setTrafficEnabled(true);
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        mAMap.setOnMapClickListener(this);
        mAMap.setOnMarkerClickListener(this);
        // The location callback is registered here only before the first successful upload.
        // getData runs on every call.
        if (isFirst) {
            myLocation();
        }
        getData();

    }

    private LatLng storeLatLng;

    private void myLocation() {
        // 创建定位蓝点样式
        mMyLocationStyle = new MyLocationStyle();
        // Fixes are requested every 2000 ms, and the blue dot is hidden while position callbacks
        // still arrive. The transparent stroke and fill keep the accuracy circle invisible.
        mMyLocationStyle.interval(2000);
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        mMyLocationStyle.showMyLocation(false);
        //不显示定位小蓝点，仍然回调位置信息
        mMyLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.test04));
        //设置圆形的边框颜色
        mMyLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        mMyLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        mMyLocationStyle.anchor(0.5f, 0.5f);
        // 将自定义的 myLocationStyle 对象添加到地图上
        mAMap.setMyLocationStyle(mMyLocationStyle);
        mAMap.setMyLocationEnabled(true);
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Every fix is uploaded, and saveMineLocation's first success triggers one extra
                // getData.
                saveMineLocation(latitude, longitude);
                if (location != null) {
                    mCenterLatLng = new LatLng(latitude, longitude);
                    if (mCenterLatLng != null && mLatLngList != null && mLatLngList.size() > 0) {
                        LatLngBounds bounds = getLatLngBounds(mCenterLatLng, mLatLngList);
                        // The camera fits all entry points, mirrored around the current position,
                        // with 50 px padding; it does nothing while no entries are loaded.
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    }
                    // storeLatLng is not assigned anywhere in this class, so this runs only if
                    // something else gives it a value.
                    if (storeLatLng != null) {
                        zoomToSpanWithCenter();
                    }
                }
            }
        });
    }

    private boolean isFirst = true;

    private void saveMineLocation(double latitude, double longitude) {
        HttpManager.getInstance(mContext).saveUserLocation(String.valueOf(longitude), String.valueOf(latitude), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // isFirst is cleared only after a successful upload. Failed uploads keep it true,
                // so the extra fetch and initMap's location setup wait for the first success.
                if (isFirst) {
                    getData();
                }
                isFirst = false;
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /*
     * 调整地图的视野范围，同时包含自身位置和 storeLatLng
     */
    public void zoomToSpanWithCenter() {
        // Helper points exaggerate the span on the north and east sides before the bounds are
        // mirrored. For example, store (31, 121) and centre (30, 120) add p3 (32, 121) and p4 (31,
        // 121.1). That gives an average centre of (31, 120.775) over 4 points, and getLatLngBounds
        // mirrors everything around it.
        List<LatLng> points = new ArrayList<>();
        LatLng p3 = null, p4 = null;
        // p3 is added only when the stored point lies north of the own position. It is pushed
        // further north by the full latitude gap.
        if (storeLatLng.latitude > mCenterLatLng.latitude) {
            p3 = new LatLng(Math.max(storeLatLng.latitude, mCenterLatLng.latitude) +
                    Math.abs(storeLatLng.latitude - mCenterLatLng.latitude),
                    storeLatLng.longitude);
        }

        // p4 is added only when the stored point lies east of the own position. It is pushed
        // further east by a tenth of the longitude gap.
        if (storeLatLng.longitude > mCenterLatLng.longitude) {
            p4 = new LatLng(storeLatLng.latitude,
                    Math.max(storeLatLng.longitude, mCenterLatLng.longitude)
                            + Math.abs(storeLatLng.longitude - mCenterLatLng.longitude) / 10.0);
        }

        points.add(storeLatLng);
        points.add(mCenterLatLng);
        if (p3 != null) {
            points.add(p3);
        }
        if (p4 != null) {
            points.add(p4);
        }
        // Missing helper points add 0 to the sum, and the divisor is the real point count (2 to
        // 4), so the result is the plain mean of the points present.
        double lat = (mCenterLatLng.latitude + storeLatLng.latitude
                + (p3 != null ? p3.latitude : 0.0)
                + (p4 != null ? p4.latitude : 0.0)) / points.size();
        double lon = (mCenterLatLng.longitude + storeLatLng.longitude
                + (p3 != null ? p3.longitude : 0.0)
                + (p4 != null ? p4.longitude : 0.0)) / points.size();
        LatLngBounds bounds = getLatLngBounds(new LatLng(lat, lon), points);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            // A result without data leaves the status unchanged. The stored value falls back to
            // the current one when the extra is absent.
            online = data.getBooleanExtra("status", online);
            // The string sent is the inverse of online. The icon, label and colour change only
            // after the server returns code 0.
            HttpManager.getInstance(mContext).petYinshen(online ? "false" : "true", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) {
                        return;
                    }
                    StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    int code = responseBean.getCode();
                    if (code == 0) {
                        if (online) {
                            ivState.setImageResource(R.mipmap.online01);
                            tvState.setText("在线");
                            tvState.setTextColor(Color.argb(255, 255, 191, 64));
                        } else {
                            ivState.setImageResource(R.mipmap.yinshen01);
                            tvState.setText("隐身");
                            tvState.setTextColor(Color.argb(255, 47, 212, 169));
                        }
                        // After a confirmed change, the camera and list are refreshed, but only
                        // when the map could have been set up.
                        if (isPermission) {
                            myLocation();
                            getData();
                        }
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean msgEvent) {
        // Tags are compared on a non-null literal's receiver side only through getTag(), so an
        // event with a null tag would throw here; a saved pet reloads the entries, and an edited
        // profile reloads the avatar.
        if (msgEvent.getTag().equals("save_pet_success")) {
            getData();
        }
        if (msgEvent.getTag().equals("user_info_edit_success")) {
            getUserData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The camera jumps to the marker at zoom 13 before the detail screen opens. Returning
        // false lets the map's default marker handling run as well.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 13));
        PetDetailActivity.toActivity(mContext, marker.getPeriod() + "", "");
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A map click that finds the info window open for the first time only sets
        // infoWindowShown. From then on, clicks hide the window while it is shown.
        if (curShowWindowMarker != null) {
            if (curShowWindowMarker.isInfoWindowShown()) {
                if (!infoWindowShown) {
                    infoWindowShown = true;
                    return;
                }

            }
        }
        if (curShowWindowMarker != null) {
            if (curShowWindowMarker.isInfoWindowShown() && infoWindowShown) {
                curShowWindowMarker.hideInfoWindow();
            }
        }
    }

    @Override
    public void onChatClick(UserMapBean.Data item, int position, View view) {

        // The hello button opens a one-to-one chat keyed by the entry's user id. Any other clicked
        // view opens the detail screen with the entry's own id.
        if (view.getId() == R.id.btn_hello) {
            SessionHelper.startP2PSession(mContext, item.getUserId() + "");
        } else {
            PetDetailActivity.toActivity(mContext, item.getId() + "", "");
        }
    }
}
