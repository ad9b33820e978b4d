/*
 * Drives a pet-friendship home screen: on view setup it wires three RecyclerViews (a horizontal
 * hot list, a horizontal type chip row and a vertical recommended list), asks for location
 * permission, and fires four independent HTTP loads whose callbacks fill the adapters and the
 * banner. Item and button clicks open other activities, while picking a type chip stores its id in
 * subjectTypeId and reloads the vertical list through getData. EventBus messages trigger partial
 * or full reloads, so the fragment registers in initViewsAndEvents and unregisters in onDestroy. A
 * one-shot AMap location fix writes the city or province into the title bar.
 */
package com.alrador.boji.fragment;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundRelativeLayout;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.aa.activity.PersonalDatingListActivity;
import com.alrador.boji.activity.WebActivity;
import com.alrador.boji.bean.BannerBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.friend.activity.AmityListSearchActivity;
import com.alrador.boji.friend.activity.RecommendListActivity;
import com.alrador.boji.friend.adapter.HotPointAdapter;
import com.alrador.boji.friend.adapter.RecommendAdapter;
import com.alrador.boji.friend.adapter.TravelRecommendAdapter;
import com.alrador.boji.friend.bean.AmityConstants;
import com.alrador.boji.friend.bean.AmityListBean;
import com.alrador.boji.friend.bean.AmityTypeBean;
import com.alrador.boji.view.TextSwitcherUD;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated view fields are assigned by PetFriendShipFragment_ViewBinding, which looks each id
 * up in the inflated layout.
 */
public class PetFriendShipFragment extends BaseFragment {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_search)
    RoundRelativeLayout rlSearch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_aa)
    ImageView ivAa;
    @BindView(R.id.tv_hint)
    TextSwitcherUD tvHint;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.recycler_tag)
    RecyclerView recyclerTag;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    private HotPointAdapter mHotPointAdapter;
    private TravelRecommendAdapter mTravelRecommendAdapter;
    /**
     * mTypeAdapter backs recyclerTag and holds AmityTypeBean chips, not recommendation items, even
     * though its class is RecommendAdapter.
     */
    private RecommendAdapter mTypeAdapter;

    public AMapLocationClient mLocationClient = null;//定位服务
    public AMapLocationClientOption mLocationOption = null;//定位设置

    /**
     * Fallback coordinates that stay in place until a successful fix in mLocationListener
     * overwrites them.
     */
    private double mLatitude = 39.905049;
    private double mLongitude = 116.406352;

    /**
     * The R pair pages the hot list request. startIndex and pageSize page the main list, and
     * startIndex is reset to 0 before every reload, so each call fetches the first page.
     */
    private int startIndexR = 0;
    private int pageSizeR = 10;
    private int startIndexT = 0;
    private int pageSizeT = 10;
    private int startIndex = 0;
    private int pageSize = 10;
    /**
     * Type filter passed to getData: null until a chip is chosen, an empty string for the first
     * chip or after a full refresh, otherwise the chosen chip's id as text.
     */
    private String subjectTypeId;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_pet_friendship;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Paired with the unregister in onDestroy; without this registration Event never receives
        // any tags.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        mHotPointAdapter = new HotPointAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerHot.setAdapter(mHotPointAdapter);
        recyclerHot.setLayoutManager(manager);

        mTypeAdapter = new RecommendAdapter();
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerTag.setAdapter(mTypeAdapter);
        recyclerTag.setLayoutManager(manager1);

        mTravelRecommendAdapter = new TravelRecommendAdapter();
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        recyclerList.setAdapter(mTravelRecommendAdapter);
        recyclerList.setLayoutManager(manager2);

        // The permission flow and the data loads below run independently, so the HTTP calls do not
        // wait for a location fix.
        initPermission();

        getBannerData();
        getAmityRecommendData();
        getAmityTypeData();
        // Runs before any chip is chosen, so subjectTypeId is still null on this first load.
        getData();
        initListener();

        setHint();
    }

    /**
     * Feeds the fixed search hint strings from AmityConstants to the TextSwitcherUD in the title
     * bar.
     */
    private void setHint() {
        AmityConstants constants = new AmityConstants();
        List<String> list = constants.getHomeSearchHintList();

        tvHint.makeView();
        tvHint.getResource((ArrayList<String>) list); //传入数据
    }


    private void initListener() {
        ivAa.setOnClickListener(view -> {
            PersonalDatingListActivity.toActivity(mContext);
        });

        // Both lists open RecommendListActivity with the item id converted to text; the hot list
        // adds a third argument, true.
        mTravelRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            AmityListBean.Data data = mTravelRecommendAdapter.getData().get(position);
            RecommendListActivity.toActivity(mContext, data.getId() + "");
        });

        mHotPointAdapter.setOnItemClickListener((adapter, view, position) -> {
            AmityListBean.Data data = mHotPointAdapter.getData().get(position);
            RecommendListActivity.toActivity(mContext, data.getId() + "", true);
        });

        // Tapping an unselected chip moves the single selection to it and updates the filter, and
        // position 0 clears the filter to an empty string. Tapping the chip that is already
        // selected leaves subjectTypeId as it is, but the list still reloads from index 0.
        // Example: tapping chip 2 while chip 0 is selected marks only index 2 and sets
        // subjectTypeId to chip 2's id.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            AmityTypeBean.Data data = mTypeAdapter.getData().get(position);
            if (!data.isSelect()) {
                // Rewrites every item's flag, so exactly one chip, the tapped one, ends up
                // selected.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    mTypeAdapter.getData().get(i).setSelect(i == position);
                }
                mTypeAdapter.notifyDataSetChanged();

                if (position == 0) {
                    subjectTypeId = "";
                } else {
                    subjectTypeId = data.getId() + "";
                }
            }
            startIndex = 0;
            getData();
        });

        rlSearch.setOnClickListener(view -> {
            AmityListSearchActivity.toActivity(mContext);
        });
    }

    /**
     * Loads the first page of the hot list (offset 0, size 10). A missing or empty data list
     * leaves the adapter's current items unchanged, and a failure only shows the error message.
     */
    private void getAmityRecommendData() {
        HttpManager.getInstance(mContext).queryAmitySubjectList(startIndexR, pageSizeR, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String response) {
                // A null body is dropped silently, with no message and no change to the list.
                if (response == null) return;
                AmityListBean bean = GsonUtils.fromJson(response, AmityListBean.class);
                if (bean.getData() != null && bean.getData().size() > 0) {
                    try {
                        mHotPointAdapter.setNewData(bean.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Loads the chip types and marks index 0 selected before handing the list to the adapter, so
     * the first chip appears chosen, which the click handler maps to the empty filter.
     */
    private void getAmityTypeData() {
        HttpManager.getInstance(mContext).queryAmityTypeList(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String response) {
                if (response == null) return;
                AmityTypeBean bean = GsonUtils.fromJson(response, AmityTypeBean.class);
                if (bean.getData() != null && bean.getData().size() > 0) {
                    try {
                        bean.getData().get(0).setSelect(true);
                        mTypeAdapter.setNewData(bean.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Reloads the main list from startIndex using the current subjectTypeId. Unlike the hot list,
     * only a null data list is ignored, so an empty page clears the shown items, because
     * setNewData replaces the list rather than appending to it.
     */
    private void getData() {
        HttpManager.getInstance(mContext).queryAmitySubjectRecommendList(
                startIndex, pageSize, subjectTypeId, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String response) {
                        if (response == null) return;
                        AmityListBean bean = GsonUtils.fromJson(response, AmityListBean.class);
                        if (bean.getData() != null) {
                            try {
                                mTravelRecommendAdapter.setNewData(bean.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
    }

    /**
     * Failures are ignored here, so the banner keeps whatever it showed before; a successful body
     * is parsed with the project's Gson and passed to initBanner.
     */
    private void getBannerData() {
        HttpManager.getInstance(mContext).queryBanner("3", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String response) {
                if (response == null) return;
                BannerBean bean = GsonUtil.getGson().fromJson(response, BannerBean.class);
                initBanner(bean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }


    /**
     * Returns without touching the banner when the bean or its data list is missing or empty. URLs
     * are collected in the same order as the banners, so the click position pos indexes both lists
     * alike; for example, pos 1 opens the second banner's content URL with its share type and id.
     */
    private void initBanner(BannerBean bannerBean) {
        if (null == bannerBean) return;
        if (bannerBean.getData() == null) return;
        if (bannerBean.getData().size() <= 0) return;
        List<String> list = new ArrayList<>();
        List<BannerBean.Banner> banners = bannerBean.getData();
        for (int i = 0; i < banners.size(); i++) {
            list.add(banners.get(i).getCoverUrl());
        }

        if (list.size() <= 0) {
            list.add(mContext.getResources().getString(R.string.test_pic_url));
        }

        banner.addBannerLifecycleObserver((LifecycleOwner) mContext)
                .setAdapter(new ImageAdapter(list), true)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data, pos) -> WebActivity.startAction(mContext,
                        banners.get(pos).getContentUrl(), true,
                        banners.get(pos).getShareType(), banners.get(pos).getId()));
    }

    /**
     * When both location permissions are already granted it starts locating at once; otherwise it
     * first shows an explanation dialog and requests the permissions only after the user confirms.
     * If the request is denied, a message is shown and no client is created, so onDestroy finds
     * mLocationClient null. Exceptions from initLocation are caught and printed on both paths.
     */
    public void initPermission() {
        if (!PermissionUtil.hasPermissions(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitle("定位服务或权限申请");
            dialog.setContent("需要您同意定位申请，以便精准定位，提供当前位置显示。");
            dialog.setOnConfirmListener("确定", dialog1 -> {
                PermissionUtils.requestPermission(getActivity(), isAllGranted -> {
                    if (isAllGranted) {
                        try {
                            initLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showMessage("你没有打开定位权限");
                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION);
                // The dialog is dismissed as soon as the request is launched, not after its result
                // arrives.
                dialog.dismiss();
            });
            dialog.setOnCancelListener("取消", dialog12 -> dialog.dismiss());
            dialog.show();
        } else {
            try {
                initLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Privacy consent flags for both the services and location parts of the SDK are set before the
     * client is constructed. The constructor is declared to throw, which is why this method passes
     * Exception up to its callers. Once-location mode requests a single fix, which is delivered to
     * mLocationListener.
     */
    private void initLocation() throws Exception {
        ServiceSettings.updatePrivacyShow(mContext, true, true);
        ServiceSettings.updatePrivacyAgree(mContext, true);
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * The city is preferred for the title, and the province is shown when the city comes back
     * empty. The coordinates change only on success; errors are logged with their code and info
     * and leave the title and coordinates unchanged.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //解析定位结果
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    location.getCountry();
                    //省信息
                    String province = location.getProvince();
                    //城市信息
                    String city = location.getCity();

                    if (TextUtils.isEmpty(city)) tvAddress.setText(province);
                    else tvAddress.setText(city);
                    mLatitude = location.getLatitude();
                    mLongitude = location.getLongitude();
                } else {
                    //定位失败
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * The EventBus unregister mirrors the register in initViewsAndEvents. The location client is
     * stopped and destroyed only if one was created, then set to null so a later pass skips this
     * block.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Runs on the main thread, so the adapters can be touched directly. A comment-added tag
     * reloads only the main list from the first page. A refresh tag reloads the banner, the hot
     * list and the types, clears the type filter and reloads the main list. The two checks are
     * independent of each other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean message) {
        if (message.getTag().equals("pet_friendship_add_comment_success")) {
            startIndex = 0;
            getData();
        }

        if (message.getTag().equals("pet_friendship_fragment_refresh")) {
            getBannerData();
            getAmityRecommendData();
            subjectTypeId = "";
            getAmityTypeData();
            startIndex = 0;
            getData();
        }
    }

    /**
     * Banner adapter that builds one full-size, center-cropped ImageView per page and loads each
     * URL with Glide, showing default_avatar if loading fails.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, for both width and height.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            Glide.with(mContext).load(data).error(R.mipmap.default_avatar).into(holder.imageView);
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
