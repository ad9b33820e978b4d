/*
 * Presents a location picker screen that hands a chosen place back to the caller as an activity
 * result. Startup builds a city list sorted by pinyin from a bundled asset. It then wires the
 * search, hot-tag and letter-index listeners and asks for location permission; once granted, it
 * requests one location fix whose POI, address and city fill the header. The shared cityList backs
 * the main adapter, the letter side bar, scroll syncing and local search matches. Every pick goes
 * through setResult(String, int), which puts the place text and a numeric type into the result
 * Intent and finishes with a slide-down animation.
 */
package com.alrador.boji.stay.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.GsonUtils;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.bean.TagsModel;
import com.alrador.boji.stay.adapter.AreaCodeListAdapter;
import com.alrador.boji.stay.adapter.HotCityAdapter;
import com.alrador.boji.stay.adapter.SingleTextAdapter;
import com.alrador.boji.stay.bean.CityBean;
import com.alrador.boji.stay.bean.SearchBean;
import com.alrador.boji.util.PinyinUtils;
import com.alrador.boji.view.LetterSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.LogUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PositionSelectActivity extends BaseActivity {
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    LetterSideBar sideBar;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.rtv_search)
    RoundTextView rtvSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapseActionView)
    CollapsingToolbarLayout collapseActionView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;

    private AreaCodeListAdapter mAdapter;
    private HotCityAdapter mHotAdapter;
    private SingleTextAdapter mTextAdapter;
    private List<TagsModel.Tag> hotList = new ArrayList<>();
    /**
     * Holds every city from the asset, flattened and sorted by pinyin. The same list instance is
     * given to mAdapter, and adapter positions, the side-bar lookup and the scroll listener all
     * index into it, so it must stay in adapter order.
     */
    private List<CityBean> cityList = new ArrayList<>();
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    String country = amapLocation.getCountry();
                    amapLocation.getProvince();
                    String city = amapLocation.getCity();
                    tvAddress.setText(amapLocation.getPoiName());
                    tvAddress1.setText(amapLocation.getAddress());
                    if (TextUtils.isEmpty(city)) tvAddress2.setText(country);
                    else tvAddress2.setText(city);
                } else {
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set while a remote search is in flight. Text changes that arrive meanwhile start no new
     * request and are not queued; both callbacks clear the flag.
     */
    private boolean loading = false;//是否搜索 防止多次搜索

    /**
     * Orders cities by full pinyin, ignoring case, which also groups them by first letter so the
     * side bar can jump to the first match of a letter.
     */
    private static class ComparatorPY implements Comparator<CityBean> {
        @Override
        public int compare(CityBean source, CityBean target) {
            return source.getNamePy().compareToIgnoreCase(target.getNamePy());
        }

    }

    /**
     * Opens the picker for a result with request code 1001, but only when
     * ClickUtils.isFastClickShort() returns true; the caller reads the "city" and "type" extras
     * from the result.
     */
    public static void toActivity(Activity activity) {
        if (ClickUtils.isFastClickShort())
            activity.startActivityForResult(new Intent(activity, PositionSelectActivity.class),
                    1001);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_position_select;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        mAdapter = new AreaCodeListAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setNewData(cityList);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mTextAdapter = new SingleTextAdapter();
        recyclerSearch.setAdapter(mTextAdapter);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(mContext));
        setTitleChange();
        initCityData();
        initListener();
        initPermission();
        getHotCity();
    }

    /**
     * Fades the toolbar background in as the app bar collapses. Alpha is the scrolled fraction of
     * the total range: an offset of -150 out of 300 gives 0.5, which becomes Color alpha
     * round(127.5) = 128, and the bar is fully opaque at full collapse.
     */
    private void setTitleChange() {
        appbar.addOnOffsetChangedListener((appBarLayout, i) -> {
            int maxOffset = appBarLayout.getTotalScrollRange();
            float alpha = Math.abs(i * 1.0f) / maxOffset;
            toolbar.setBackgroundColor(Color.argb(Math.round(alpha * 0xff), 0xff, 0xe8, 0xef));
        });
    }

    /**
     * Loads hot-city tags for tag group "38" and passes the parsed list to initHotData; failures
     * are only logged and leave the hot grid empty.
     */
    private void getHotCity() {
        HttpManager.getInstance(mContext).queryTags("38", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                TagsModel model = GsonUtil.getGson().fromJson(result, TagsModel.class);
                List<TagsModel.Tag> list = model.getData();
                initHotData(list);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                LogUtil.e("getHotCity", "errorCode:" + errorCode + ", errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * 申请权限
     */
    public void initPermission() {
        // Without both location permissions, a dialog explains the need first, and the request is
        // made only on confirm. A grant starts initLocation and a denial shows a message. When
        // both permissions are already held, location starts at once, and exceptions from
        // initLocation are printed and otherwise ignored.
        if (!PermissionUtil.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitle("定位服务或权限申请");
            dialog.setContent("需要您同意定位申请，以便精准定位，提供当前位置显示。");
            dialog.setOnConfirmListener("确定", dialog1 -> {
                PermissionUtils.requestPermission(this, result -> {
                    if (result) {
                        try {
                            initLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else showMessage("你没有打开定位权限");
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                dialog.dismiss();
            });
            dialog.setOnCancelListener("取消", dialog1 -> dialog.dismiss());
            dialog.show();
        } else {
            try {
                initLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initLocation() throws Exception {
        // The privacy display and consent flags for both the services and location SDK parts are
        // set before the AMapLocationClient is constructed, because the client checks consent when
        // it is created. The constructor's checked exception is why this method declares throws
        // Exception.
        ServiceSettings.updatePrivacyShow(mContext, true, true);
        ServiceSettings.updatePrivacyAgree(mContext, true);
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象

        mLocationOption = new AMapLocationClientOption();
        // High-accuracy mode with a single fix: setOnceLocation stops after one result, and
        // setOnceLocationLatest asks for the most recent fix rather than the first one available.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    /**
     * Appends the tags to hotList and shows them in a four-column grid. Tapping one returns its
     * tag name as type 4, the same type used for city picks. Each call adds to hotList rather than
     * replacing it.
     */
    private void initHotData(List<TagsModel.Tag> list) {
        hotList.addAll(list);
        mHotAdapter = new HotCityAdapter();
        recyclerHot.setAdapter(mHotAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerHot.setLayoutManager(gridLayoutManager);
        mHotAdapter.setNewData(hotList);
        mHotAdapter.setOnItemClickListener((adapter, view, position) ->
                setResult(hotList.get(position).getTagName(), 4));
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input that is blank after trimming hides the result list; otherwise the trimmed
                // text is searched, unless a request is already pending.
                if ("".equals(s.toString().trim())) recyclerSearch.setVisibility(View.GONE);
                else {
                    String search = s.toString().trim();
                    if (!loading) getSearchData(search);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Search picks return the entry's own type. For type 2 the place text is descInfo and
        // shopName joined by the literal "WITH": descInfo "A" and shop "B" give "AWITHB", so both
        // parts travel in one string.
        mTextAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<SearchBean.Data> searchs = mTextAdapter.getData();
            if (searchs.get(position).getType() == 2) {
                setResult(searchs.get(position).getDescInfo() + "WITH" + searchs.get(position).getShopName(), searchs.get(position).getType());
            } else setResult(searchs.get(position).getDescInfo(), searchs.get(position).getType());
        });
        //滑动字母索引导航联动(右侧联动左侧)
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the scroll state changes, highlights the side-bar letter that matches the
                // first fully visible city. Each letter in LetterSideBar.mLetters is compared
                // ignoring case, so the last match wins if a letter repeats.
                int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                for (int i = 0; i < LetterSideBar.mLetters.length; i++) {
                    String l = cityList.get(pos).getFisrtSpell();//获取第一个可见item对应的letter,比较索引选中左侧
                    String letter = LetterSideBar.mLetters[i];//依次比较字母
                    if ((l.compareToIgnoreCase(letter) == 0) && sideBar != null) sideBar.setChooseIndex(i);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //字母索引导航联动(左侧联动右侧)
        sideBar.setOnTouchingLetterChangedListener(s -> {
            // Because cityList is sorted by pinyin, the first city whose first spell equals the
            // touched letter starts that letter's group. The list scrolls it to the top with
            // offset 0, and a letter with no city does nothing.
            if (cityList.size() > 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    //比较list中item字母和传入字母，寻找位置
                    if (cityList.get(i).getFisrtSpell().compareToIgnoreCase(s) == 0) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });

        // Back closes without setting a result, so the caller receives RESULT_CANCELED.
        ivBack.setOnClickListener(v -> finish());
        tvAddress2.setOnClickListener(v -> {
            // Returns the located city or country shown in tvAddress2 as a type 4 pick.
            setResult(tvAddress2.getText().toString().trim(), 4);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only names longer than one character are returned; tapping an entry with a
            // one-character name does nothing.
            if (cityList.get(position).getName().length() > 1)
                setResult(cityList.get(position).getName(), 4);
        });
    }

    private void getSearchData(String s) {
        loading = true;
        // Queries roomAddressSearch with the text s. On success it appends local cities whose name
        // contains s after the server results and shows the merged list. On failure it only clears
        // the loading flag, so the previous results stay visible.
        HttpManager.getInstance(mContext).roomAddressSearch(0, 100,s,"","","", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                recyclerSearch.setVisibility(View.VISIBLE);
                loading = false;
                SearchBean model = GsonUtils.fromJson(result, SearchBean.class);
                List<SearchBean.Data> search = new ArrayList<>();
                // Local matching is a case-sensitive substring test on the city name, and each
                // match becomes a type 4 entry labelled as a city.
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getName().contains(s)) {
                        SearchBean.Data data = new SearchBean.Data();
                        data.setDescInfo(cityList.get(i).getName());
                        data.setType(4);
                        data.setTypeName("城市");
                        search.add(data);
                    }
                }
                model.getData().addAll(search);
                mTextAdapter.setNewData(model.getData());
                mTextAdapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                loading = false;
            }
        });
    }

    /**
     * The single exit for every pick: it puts place under "city" and type under "type", marks
     * RESULT_OK and closes, and finish() then plays the slide-down animation.
     */
    private void setResult(String place, int type) {
        Intent intent = new Intent();
        intent.putExtra("city", place);
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initCityData() {
        // Rebuilds cityList from the bundled asset. Each province's citys are flattened into new
        // CityBean entries carrying only name and code. Each entry then gets its first-letter
        // spell, taken from the name's first character, and its full pinyin.
        cityList.clear();
        //解析城市json
        String data = getJson("china_city_code.json", mContext);
        Type type = new TypeToken<List<CityBean>>() {
        }.getType();
        List<CityBean> list = GsonUtil.getGson().fromJson(data, type);
        for (int i = 0; i < list.size(); i++) {
            List<CityBean.Citys> citys = list.get(i).getCitys();
            for (int j = 0; j < citys.size(); j++) {
                CityBean cityBean = new CityBean();
                cityBean.setName(citys.get(j).getName());//城市名称放入实体类
                cityBean.setCode(citys.get(j).getCode());
                cityList.add(cityBean);//遍历所有省份城市数据放入cityList
            }
        }
        for (CityBean cityModel : cityList) {
            //获取城市名称的拼音首字母（这一步必须有，否则无法进行城市列表的字母排序和无法建立城市列表索引）
            String pinyin = cityModel.getName().substring(0, 1);
            cityModel.setFisrtSpell(PinyinUtils.getFirstSpell(pinyin));
            cityModel.setNamePy(PinyinUtils.getPinYin(cityModel.getName()));
        }

        // Sorting must come after the pinyin fields are set; the adapter is then refreshed with
        // the same list instance.
        Collections.sort(cityList, new ComparatorPY());
        mAdapter.setNewData(cityList);
    }

    //解析Json
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // Reads the asset line by line and joins the lines without newlines, which keeps JSON
        // intact. On an IOException the stack trace is printed and whatever was read so far is
        // returned.
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    @Override
    protected void onDestroy() {
        // Stops, unregisters and destroys the location client only if initLocation created it.
        // Nulling the field afterwards keeps later code from touching the released client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every exit, including result picks and back, plays the bottom slide animation, because
        // overridePendingTransition is applied right after super.finish().
        super.finish();
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, hides the soft keyboard when EditTextUtil.isShouldHideKeyboard
        // accepts the focused view and the event. The event is always passed on, so taps still
        // reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(view, ev)) {
                EditTextUtil.hideKeyboard(this, view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
