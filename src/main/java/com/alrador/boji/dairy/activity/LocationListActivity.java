/*
 * Lets the user pick a nearby place name and returns it to the caller as the address_name result.
 * On start it shows a loading dialog, sets the location privacy flags and asks for a single
 * location fix; the fix stores coordinates and district and triggers a nearby place search. Typing
 * in the search box restarts the search from page 1 with the typed keyword, and pulling up loads
 * the next page of 20. Choosing a place, the district, or the no-display option sets RESULT_OK and
 * finishes.
 */
package com.alrador.boji.dairy.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.alrador.boji.BoJiApplication;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.dairy.adapter.LocationListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索位置
 */
public class LocationListActivity extends BaseActivity implements LocationListAdapter.OnItemListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.city_tv)
    TextView tvCity;

    @BindView(R.id.search_et)
    AppCompatEditText searchEt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * pois collects every place returned across all pages; the adapter holds what is shown.
     */
    private LocationListAdapter adapter;
    private List<PoiItemV2> pois;
    /**
     * Radius of the circular search bound around the current fix.
     */
    private int distance = 2000;
    /**
     * Both stay 0.0 until the first successful fix, so a search typed before that is centred on
     * (0, 0).
     */
    private double mLongitude, mLatitude;
    /**
     * District from the last fix; null until one arrives, and then returned as-is by the city
     * button.
     */
    private String mCity;
    /**
     * Starts the picker only when ClickUtils.isFastClickShort returns true; the result comes back
     * under request code 1003 with an address_name extra.
     */
    public static void toActivity(Activity activity) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(activity, LocationListActivity.class);

            activity.startActivityForResult(intent, 1003);
        }
    }

    public AMapLocationClient mLocationClient = null;
    // 定位参数
    public AMapLocationClientOption mLocationOption = null;
    // 定位监听
    public AMapLocationListener mLocationListener = location -> {
        if (null != location) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mLongitude = location.getLongitude();
                mLatitude = location.getLatitude();
                mCity = location.getDistrict();
                tvCity.setText(mCity);
                // The search is only started from here after a fix, so results depend on these
                // freshly set coordinates.
                poiSearch();
            } else {
                closeLoadingDialog();
                showMessage("location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    };

    @Override
    protected int getContentViewID() {
        return R.layout.activity_location_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        tvTitle.setText("所在位置");

        showLoadingDialog();

        // Privacy flags (the search kit's and the location client's) are set before initLocation creates the location client.
        ServiceSettings.updatePrivacyShow(mContext,true,true);
        ServiceSettings.updatePrivacyAgree(mContext,true);
        AMapLocationClient.updatePrivacyShow(mContext,true,true);
        AMapLocationClient.updatePrivacyAgree(mContext,true);

        // 初始化定位
        try {
            // Exceptions from creating or starting the client are printed and close the loading
            // dialog; the rest of the screen is still set up.
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
            closeLoadingDialog();
        }

        // Every text change launches a new search, one request per keystroke.
        searchEt.addTextChangedListener(mTextWatcher);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LocationListAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // Only pull-up loading is enabled; the refresh callback is empty.
        refreshLayout.setEnableRefresh(false);

        pois = new ArrayList<>();

        iniListener();
    }

    /**
     * Pull-up advances the page and marks the request as load-more so setData appends instead of
     * replacing.
     */
    private void iniListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                isLoadMore = true;

                poiSearch();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
    }

    @OnClick({R.id.back_iv, R.id.city_tv, R.id.no_display_tv})
    public void onViewClicked(View view) {
        Intent intent;

        // Each branch either leaves without a result (back) or sets RESULT_OK with address_name
        // before finishing.
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.city_tv:
                intent = new Intent();
                intent.putExtra("address_name", mCity);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            // Returns an empty address name rather than no result, so the caller still receives
            // RESULT_OK.
            case R.id.no_display_tv:
                intent = new Intent();
                intent.putExtra("address_name", "");
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }

    // 初始化定位
    private void initLocation() throws Exception{
        // 初始化client
        mLocationClient = new AMapLocationClient(BoJiApplication.getContext());
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置只定位一次
        mLocationOption.setOnceLocation(true);
        // Together with once-location, the client reports a single fix and then stops.
        mLocationOption.setOnceLocationLatest(true);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    // 搜索附近地址信息
    private void poiSearch() {
        // LatLonPoint takes latitude first, then longitude.
        LatLonPoint latLonPoint = new LatLonPoint(mLatitude, mLongitude);
        String keyWords = "汽车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|通行设施";
        // The query combines the typed keyword with the fixed category list and no city
        // restriction.
        PoiSearchV2.Query query = new PoiSearchV2.Query(keyWord, keyWords, "");
        // 设置每页最多返回多少条
        query.setPageSize(20);
        // 设置页码
        query.setPageNum(mCurrentPage);

        PoiSearchV2 poiSearch = null;
        try {
            poiSearch = new PoiSearchV2(LocationListActivity.this, query);
            poiSearch.setBound(new PoiSearchV2.SearchBound(latLonPoint, distance));
            poiSearch.searchPOIAsyn();
            // Every response closes the loading dialog before its result is examined.
            poiSearch.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResultV2 result, int rCode) {
                    closeLoadingDialog();
                    // A successful, non-empty page is handed to setData, which decides append or
                    // replace and ends the load-more state.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        ArrayList<PoiItemV2> pos = result.getPois();
                        if (null != pos && pos.size() > 0) {
                            pois.addAll(pos);
                            setData(pos);
                            return;
                        }
                    }
                    // Only load-more requests need cleanup here: an empty successful page ends
                    // paging, while a failure rolls mCurrentPage back so the next pull-up retries
                    // the same page.
                    if (isLoadMore) {
                        isLoadMore = false;
                        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mCurrentPage--;
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                }
                @Override
                public void onPoiItemSearched(PoiItemV2 poiItem, int rCode) {
                    closeLoadingDialog();
                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * In load-more mode a page shorter than the page size of 20 ends paging; e.g. 13 items shows
     * no more data, while exactly 20 allows another pull. Otherwise the list is replaced.
     */
    private void setData(List<PoiItemV2> poiItems) {
        if (isLoadMore) {
            isLoadMore = false;

            if (poiItems.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }

            adapter.addData(poiItems);
        } else {
            adapter.setNewData(poiItems);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Starts at 1; reset to 1 on every text change and moved back by one after a failed load-more.
     */
    private int mCurrentPage = 1;
    private String keyWord = "";
    private boolean isLoadMore;
    private TextWatcher mTextWatcher = new TextWatcher() {
        //监听编辑框内容变化
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimmed text becomes the keyword, so whitespace-only input searches with an empty
            // keyword.
            mCurrentPage = 1;
            if (!TextUtils.isEmpty(s.toString().trim())) {
                keyWord = s.toString().trim();
            } else {
                keyWord = "";
            }

            poiSearch();
        }

        //监听编辑框编辑前
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        //监听编辑框编辑后
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Case-insensitive containment test; throws if either argument is null.
     */
    public boolean isStrInString(String s, String str) {
        return s.toUpperCase().contains(str.toUpperCase());
    }

    /**
     * The client is null here if its creation threw in initLocation, hence the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Called by the adapter with the chosen place's name, which is passed back unchanged.
     */
    @Override
    public void onItemClickListener(String address_name) {
        Intent intent = new Intent();
        intent.putExtra("address_name", address_name);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

}
