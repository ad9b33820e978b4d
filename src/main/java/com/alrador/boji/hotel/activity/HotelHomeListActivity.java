/*
 * Lists hotels page by page from HttpManager.getHotelList and lets the user narrow the list with a
 * sort menu, a filter panel of pet and service options, a price range and a keyword, while showing
 * the stay dates and area carried in by a TransferBean. Start-up reads that bean, seeds the local
 * option lists and fires tag requests for the filter options and the price buckets; the first page
 * is requested only from the price callback, so the price bounds are parsed before the first list
 * query. The three drop-down panels share one PopupWindow field and write their choices into
 * activity fields that getData reads on each request. Paging state lives in startIndex and
 * isLoadMore, which getData, setData and the refresh listener update together. Search and area
 * pickers return through onActivityResult, and an EventBus subscription, registered at start and
 * removed in onDestroy, reacts to a profile-edit event.
 */
package com.alrador.boji.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.github.gzuliyujiang.calendarpicker.core.DateUtils;
import com.github.gzuliyujiang.calendarpicker.core.FestivalProvider;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.CommonBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.activity.SearchActivity;
import com.alrador.boji.home.bean.UserInfoBean;
import com.alrador.boji.hotel.adapter.HotelListAdapter;
import com.alrador.boji.hotel.adapter.TypeAdapter;
import com.alrador.boji.hotel.bean.HotelListBean;
import com.alrador.boji.stay.activity.PositionSelectActivity;
import com.alrador.boji.stay.adapter.DropSelectAdapter;
import com.alrador.boji.stay.adapter.PriceAdapter;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.view.RoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.picker.XRangeSlider;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelHomeListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_auto_sort)
    TextView tvAutoSort;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rl_search)
    XUILinearLayout rlSearch;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.iv_sort1)
    ImageView ivSort1;
    @BindView(R.id.iv_sort2)
    ImageView ivSort2;
    @BindView(R.id.iv_sort3)
    ImageView ivSort3;
    @BindView(R.id.rl_sort)
    RelativeLayout rlSort;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    /**
     * Row offset of the first hotel requested; each load-more adds pageSize to it and each new
     * query resets it to 0, so with pageSize 20 the third page starts at 40.
     */
    private int startIndex = 0;
    /**
     * Rows per request, also the threshold in setData: a page shorter than this marks the end of
     * the list.
     */
    private int pageSize = 20;
    /**
     * isLoadMore tells setData whether to append or to replace. setData clears it, and so does a
     * failed request.
     */
    private boolean isLoadMore;
    private boolean isLoading;
    /**
     * List adapter; its rows are replaced for page 0 and appended to on load-more.
     */
    private HotelListAdapter mAdapter;
    /**
     * Sort options for the sort popup; built once by initDropData and kept here so the checked
     * entry survives each rebuild of the popup.
     */
    private List<CommonBean> mListAuto;



    /**
     * Search text sent to getHotelList; keyWordRoom, when non-empty, is sent instead of keyWord,
     * as split from a position holding WITH.
     */
    private String keyWord="";
    private String keyWordRoom="";


    /**
     * Single field shared by the sort, filter and price popups; each tab tap builds a new window
     * into it, and the panel's buttons dismiss whichever was built last.
     */
    private PopupWindow mPopWnd;

    /**
     * Pet filters from the filter panel: weight bounds from the selected weight tag's field name,
     * count from its tag name, and carryPet as "true", "false" or its initial empty string. These
     * stay as they are until Confirm is pressed in the panel.
     */
    private String petSizeStart = "";
    private String petSizeEnd = "";
    private String petNum = "";
    private String carryPet = "";
    //其他类型
    private int stay;
    /**
     * With stay above, each holds the index picked in its three-entry list from initTypeData: 0
     * sends no filter, 1 sends "true" and 2 sends "false" in getData.
     */
    private int useful;
    private int cage;
    private int walk;
    private int rooms;

    /**
     * Weight and count options filled by tag requests; empty until those replies arrive, and the
     * filter panel then shows empty rows for them.
     */
    private List<ListResponseBean.Data> mWeightData = new ArrayList<>();
    private List<ListResponseBean.Data> mNumData = new ArrayList<>();
    /**
     * Price bucket reply; null until getPrice succeeds, which onLoadMore checks to retry the price
     * request first.
     */
    private ListResponseBean mPriceData;


    /**
     * Coordinates copied from the transfer bean, sent with each list query and to the history
     * screen.
     */
    private double mLatitude;
    private double mLongitude;

    //选择预订开始时间
    private Date mStartDate;
    //选择预订结束时间
    private Date mEndDate;

    private boolean isPriceSelect;
    /**
     * Millisecond bounds used to preselect the calendar range; both stay 0 when the screen opened
     * without dates, until the calendar sets a default.
     */
    private long startTimeInMillis;
    private long endTimeInMillis;

    /**
     * Top of the price scale parsed from the last price bucket; "0" until getPrice succeeds, and
     * parsed with Integer.parseInt for the slider.
     */
    private String mMaxPrice = "0";
    /**
     * Selected price bounds as digit strings without the currency sign; getData can rewrite
     * endPrice to 9999.
     */
    private String startPrice = "0";
    private String endPrice = "1100";
    /**
     * Sort code: the sort list position as a string, or empty for the first entry.
     */
    private String orderType = "";

    /**
     * Filter option lists with three fixed entries each, kept across popup rebuilds so selections
     * persist.
     */
    private List<ListResponseBean.Data> mListStay = new ArrayList<>();
    private List<ListResponseBean.Data> mListUseful = new ArrayList<>();
    private List<ListResponseBean.Data> mListCage = new ArrayList<>();
    private List<ListResponseBean.Data> mListWalk = new ArrayList<>();

    /**
     * Carries address, dates, coordinates, rooms, price label and position in from the starting
     * screen; this screen updates its dates, address and distance and passes the same object on to
     * the detail screen.
     */
    private TransferBean mTransferBean;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_home_list;
    }

    /**
     * Sets up the screen in a fixed order: place the title bar, read the transfer bean, bind the
     * list, seed the option lists, attach listeners, fill the header, then request the price
     * buckets, whose callback loads the first page.
     */
    @Override
    protected void initViewsAndEvents() {
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.statusBarDarkMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The title bar is 50dp high and pushed down by the status bar height, so it sits just
        // below the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        rlTitle.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The intent must carry a TransferBean under "data", as toActivity supplies; later steps
        // read it without a null check.
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("data");
        rooms = mTransferBean.getRooms();

        // A null position is treated as empty, so an empty keyword goes out.
        String position=mTransferBean.getPosition()==null?"":mTransferBean.getPosition();
        // A position like "AWITHB" yields keyWord "A" and keyWordRoom "B"; only the first two
        // pieces of the split are kept.
        if (position.contains("WITH")){
            String[] split = position.split("WITH");
            keyWord=split[0];
            keyWordRoom=split[1];
        }else {
            keyWord=position;
        }
        // The empty view shows while the adapter holds no rows.
        mAdapter = new HotelListAdapter();
        View emptyView = initEmptyView();
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // The two tag requests are asynchronous, so a filter panel opened before they answer shows
        // empty weight and count rows.
        getType();
        initDropData();
        initTypeData(mListStay);
        initTypeData(mListUseful);
        initTypeData(mListCage);
        initTypeData(mListWalk);

        // Listeners are attached before any data arrives; initData only fills header views and
        // copies fields.
        initListener();
        initData();

        // getPrice calls getData on both success and failure, so the first page loads once the
        // price range is known or its request has failed.
        getPrice();
    }


    /**
     * Appends the three shared entries, all, free and paid, with the first selected; their
     * positions 0, 1 and 2 are what getData maps to empty, "true" and "false".
     */
    private void initTypeData(List<ListResponseBean.Data> list) {
        ListResponseBean.Data data0 = new ListResponseBean.Data();
        data0.setSelect(true);
        data0.setTagName("全部");
        list.add(data0);
        ListResponseBean.Data data1 = new ListResponseBean.Data();
        data1.setSelect(false);
        data1.setTagName("免费");
        list.add(data1);
        ListResponseBean.Data data2 = new ListResponseBean.Data();
        data2.setSelect(false);
        data2.setTagName("付费");
        list.add(data2);
    }

    /**
     * Opens this screen with the transfer bean under the "data" extra that initViewsAndEvents
     * reads; nothing starts when ClickUtils.isFastClickShort returns false.
     */
    public static void toActivity(Context mContext, TransferBean transferBean) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(mContext, HotelHomeListActivity.class);
            intent.putExtra("data", transferBean);
            mContext.startActivity(intent);
        }
    }

    /**
     * Tag groups "57" and "58" fill the weight and count options, with the first entry
     * preselected. If a response is empty or the request fails, the list stays empty.
     */
    private void getType() {
        // The two requests run independently; each replaces its list only when its reply holds at
        // least one tag.
        HttpManager.getInstance(mContext).queryTags("57", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                ListResponseBean listResponseBean = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                if (listResponseBean.getData() != null && listResponseBean.getData().size() > 0) {
                    mWeightData = listResponseBean.getData();
                    mWeightData.get(0).setSelect(true);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });

        HttpManager.getInstance(mContext).queryTags("58", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                ListResponseBean listResponseBean = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                if (listResponseBean.getData() != null && listResponseBean.getData().size() > 0) {
                    mNumData = listResponseBean.getData();
                    mNumData.get(0).setSelect(true);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Loads the price buckets, derives mMaxPrice from the last one, sets the start and end price
     * from the bean's price label, then builds the price popup and loads the list.
     */
    private void getPrice() {
        HttpManager.getInstance(mContext).queryTags("35", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                mPriceData = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                //最多的价格
                String maxPrice = mPriceData.getData().get(mPriceData.getData().size() - 1).getTagName();
                // A last bucket with the "以上" suffix loses its first character and the
                // two-character suffix, so "¥1000以上" gives "1000"; a range like "¥500-1000" gives
                // its last piece, "1000".
                if (maxPrice.contains("以上")) {
                    mMaxPrice = maxPrice.substring(1, maxPrice.length() - 2);
                } else {
                    String[] prices = maxPrice.split("-");
                    mMaxPrice = prices[prices.length - 1];
                }

                // The plain label "价格" (price) means no price was chosen earlier, so the full
                // range from 0 to mMaxPrice is used and the tab stays black.
                if (mTransferBean.getPrice().equals("价格")) {
                    tvPrice.setTextColor(getResources().getColor(R.color.black));
                    startPrice = "0";
                    endPrice = mMaxPrice;
                } else {
                    tvPrice.setTextColor(getResources().getColor(R.color.text_FF3266));
                    String price = mTransferBean.getPrice();

                    // A range label such as "¥200-500" gives start "200" and end "500" once the
                    // first character is dropped.
                    if (price.contains("-")) {
                        String[] split = price.split("-");
                        startPrice = split[0].substring(1);
                        endPrice = split[1];
                    } else {
                        // An open-ended label such as "¥1000以上" loses its suffix to give "¥1000",
                        // then both bounds become "1000"; getData later widens the end to 9999
                        // when that start equals mMaxPrice.
                        String substring = price.substring(0, price.length() - 2);
                        startPrice = substring.substring(1);
                        endPrice = substring.substring(1);
                    }
                }
                // The popup is built here so its slider gets the parsed maximum; the price tab
                // rebuilds it again on each tap.
                initPricePop();
                getData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // On failure mMaxPrice stays "0" and the list still loads with the current price
                // fields.
                showMessage(errorMsg);
                getData();
            }
        });

    }

    /**
     * Fills the area, date and search views from the transfer bean and copies its coordinates.
     */
    private void initData() {
        tvArea.setText(mTransferBean.getAddress());
        // Without both dates the stay defaults to now through three days later, and the
        // millisecond fields stay 0 so the calendar computes the same default when first opened.
        if (mTransferBean.getsDate() == null || mTransferBean.geteDate() == null) {
            mStartDate = new Date(System.currentTimeMillis());
            // 86400000 * 3 is 259,200,000 ms, three days, still within int range before it is
            // added to the long time.
            mEndDate = new Date(System.currentTimeMillis() + 86400000 * 3);
            tvStartDate.setText(DateUtil.getDateToString(System.currentTimeMillis(), "MM-dd"));
            tvEndDate.setText(DateUtil.getDateToString(System.currentTimeMillis() + 86400000 * 3, "MM-dd"));
        } else {
            mStartDate = mTransferBean.getsDate();
            mEndDate = mTransferBean.geteDate();
            tvStartDate.setText(mTransferBean.getStartDate());
            tvEndDate.setText(mTransferBean.getEndDate());
            // Keeping the passed dates in milliseconds lets the calendar preselect them.
            startTimeInMillis = mStartDate.getTime();
            endTimeInMillis = mEndDate.getTime();

        }

        // The search box shows keyWord, not keyWordRoom, and the clear button appears only when a
        // position was passed.
        if (TextUtils.isEmpty(mTransferBean.getPosition())) {
            tvSearch.setText("想找什么");
            tvSearch.setTextColor(getResources().getColor(R.color.text_B9B9B9));
            tvClear.setVisibility(View.GONE);
        } else {
            tvSearch.setText(keyWord);
            tvSearch.setTextColor(getResources().getColor(R.color.black));
            tvClear.setVisibility(View.VISIBLE);
        }

        mLatitude = mTransferBean.getLatitude();
        mLongitude = mTransferBean.getLongitude();
    }

    /**
     * Builds the four sort entries with the first selected; their positions become orderType in
     * the sort popup, so entry order matters.
     */
    private void initDropData() {
        mListAuto = new ArrayList<>();
        CommonBean commonBean0 = new CommonBean();
        commonBean0.setSelect(true);
        commonBean0.setTagName("智能排序");
        mListAuto.add(commonBean0);
        CommonBean commonBean00 = new CommonBean();
        commonBean00.setSelect(false);
        commonBean00.setTagName("低价优先");
        mListAuto.add(commonBean00);
        CommonBean commonBean01 = new CommonBean();
        commonBean01.setSelect(false);
        commonBean01.setTagName("高价优先");
        mListAuto.add(commonBean01);
        CommonBean commonBean1 = new CommonBean();
        commonBean1.setSelect(false);
        commonBean1.setTagName("直线距离近->远");
        mListAuto.add(commonBean1);
    }

    /**
     * Builds the price panel: bucket grid, range slider from 0 to mMaxPrice, reset and confirm
     * buttons. Slider moves, bucket taps and the buttons edit the labels and startPrice/endPrice,
     * and only Confirm triggers a reload.
     */
    private void initPricePop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_price_select, null);
        mPopWnd = new PopupWindow(mContext);
        mPopWnd.setContentView(view);
        mPopWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWnd.setBackgroundDrawable(new BitmapDrawable());
        mPopWnd.setOutsideTouchable(true);
        TextView tvStart = view.findViewById(R.id.tv_start);
        TextView tvEnd = view.findViewById(R.id.tv_end);
        TextView tvBg = view.findViewById(R.id.tv_bg);
        XRangeSlider seekBar = view.findViewById(R.id.seekBar);
        RoundButton btnCancel = view.findViewById(R.id.btn_cancel);
        RoundButton btnSure = view.findViewById(R.id.btn_sure);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        PriceAdapter priceAdapter = new PriceAdapter();
        //初始化选择的价格段
        if (mPriceData != null && mPriceData.getData() != null)
            priceAdapter.addData(mPriceData.getData());

        View emptyView = initEmptyView();
        priceAdapter.setEmptyView(emptyView);
        // Buckets are laid out four per row; the panel's own refresh layout is disabled so the
        // grid does not pull.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setAdapter(priceAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // Labels show the current bounds behind a yen sign, which Confirm strips again with
        // substring(1).
        tvStart.setText("\u00A5" + startPrice);
        tvEnd.setText("\u00A5" + endPrice);
        //最低最高价格 双向滑动条
        seekBar.setMax(Integer.parseInt(mMaxPrice));
        // Both bounds go through Integer.parseInt, so they must be digit strings; if getData
        // already set endPrice to 9999, the slider starts with that value.
        seekBar.setStartingMinMax(Integer.parseInt(startPrice), Integer.parseInt(endPrice));
        seekBar.setOnRangeSliderListener(new XRangeSlider.OnRangeSliderListener() {
            @Override
            public void onMinChanged(XRangeSlider view, int leftValue) {
                // Dragging to a value off the hundreds, such as 350, clears every bucket highlight
                // once; minTag stops later drags repeating this until a bucket tap resets it,
                // while values like 300 leave the highlight in place.
                tvStart.setText(String.format("¥%d", view.getSelectedMin()));
                if (leftValue % 100 == 0) return;
                if (minTag) return;
                if (mPriceData == null) return;
                for (int i = 0; i < mPriceData.getData().size(); i++) {
                    mPriceData.getData().get(i).setSelect(false);
                }
                priceAdapter.notifyDataSetChanged();
                minTag = true;
            }

            @Override
            public void onMaxChanged(XRangeSlider view, int rightValue) {
                // Same rule for the upper thumb, guarded by maxTag.
                tvEnd.setText(String.format("¥%d", view.getSelectedMax()));
                if (rightValue % 100 == 0) return;
                if (maxTag) return;
                if (mPriceData == null) return;
                for (int i = 0; i < mPriceData.getData().size(); i++) {
                    mPriceData.getData().get(i).setSelect(false);
                }
                priceAdapter.notifyDataSetChanged();
                maxTag = true;
            }
        });

        //重置按钮点击
        btnCancel.setOnClickListener(v -> {
            // Reset puts the labels, fields and slider back to 0..mMaxPrice but leaves bucket
            // highlights and does not reload.
            tvStart.setText("\u00A5" + 0);
            tvEnd.setText("\u00A5" + mMaxPrice);
            startPrice = "0";
            endPrice = mMaxPrice;
            seekBar.setStartingMinMax(0, Integer.parseInt(endPrice));

        });
        //确定按钮点击
        btnSure.setOnClickListener(v -> {
            // Confirm takes the bounds from the labels, so the last slider move or bucket tap
            // wins; the tab turns black only for the full 0..mMaxPrice range.
            startPrice = tvStart.getText().toString().substring(1);
            endPrice = tvEnd.getText().toString().substring(1);
            if (startPrice.equals("0") && endPrice.equals(mMaxPrice)) {
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.text_FF3266));
            }

            // A new price range starts again from the first page.
            startIndex = 0;
            getData();
            mPopWnd.dismiss();
        });

        priceAdapter.setOnItemClickListener((adapter, view1, position) -> {
            List<ListResponseBean.Data> data = mPriceData.getData();
            // The tag name minus its first character drives the bounds: "¥200-500" gives 200 and
            // 500.
            String substring = data.get(position).getTagName().substring(1);
            if (substring.contains("-")) {
                String[] split = substring.split("-");
                tvStart.setText("\u00A5" + split[0]);
                tvEnd.setText("\u00A5" + split[1]);
                seekBar.setStartingMinMax(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            } else {
                // An open-ended tag like "¥1000以上" becomes "1000" for both bounds; getData then
                // sends 9999 as the upper bound when that equals mMaxPrice.
                String substring1 = substring.substring(0, substring.length() - 2);
                tvStart.setText("\u00A5" + substring1);
                tvEnd.setText("\u00A5" + substring1);
                seekBar.setStartingMinMax(Integer.parseInt(substring1), Integer.parseInt(substring1));

            }

            // The fields are read back from the labels just set, so they match the slider.
            startPrice = tvStart.getText().toString().substring(1);
            endPrice = tvEnd.getText().toString().substring(1);

            // Clearing both tags lets the next off-hundred slider move clear this highlight again.
            maxTag = false;
            minTag = false;
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(position == i);
            }
            priceAdapter.notifyDataSetChanged();

        });

        // Tapping the backdrop closes without applying; the tab colour returns to black only when
        // the stored range is the full default.
        tvBg.setOnClickListener(v -> {
            if (startPrice.equals("0") && endPrice.equals(mMaxPrice)) {
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            mPopWnd.dismiss();
        });
    }


    /**
     * 初始化popup
     */
    private void initPopup() {
        // Builds the sort panel from mListAuto; picking an entry applies at once, without a
        // confirm step.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_auto_sort, null);
        mPopWnd = new PopupWindow(mContext);
        mPopWnd.setContentView(view);
        mPopWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWnd.setBackgroundDrawable(new BitmapDrawable());
        mPopWnd.setOutsideTouchable(true);

        TextView tvBg = view.findViewById(R.id.tv_bg);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        //初始化排序的drop
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        DropSelectAdapter dropSelectAdapter = new DropSelectAdapter();
        recyclerView.setAdapter(dropSelectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dropSelectAdapter.addData(mListAuto);

        dropSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: only the tapped entry stays selected, in the shared list, so the
                // next rebuild shows it checked.
                for (int i = 0; i < mListAuto.size(); i++) {
                    mListAuto.get(i).setSelect(position == i);
                }
                // Position 0 sends an empty sort code; position 2, for example, sends "2".
                orderType = position > 0 ? "" + position : "";

                tvAutoSort.setTextColor(mContext.getResources().getColor(R.color.black));
                tvAutoSort.setText(mListAuto.get(position).getTagName());
                // A new sort reloads from the first page and closes the panel.
                startIndex = 0;
                getData();
                mPopWnd.dismiss();
            }
        });

        // A backdrop tap resets the sort and filter tab colours and closes without changes.
        tvBg.setOnClickListener(v -> {
            tvAutoSort.setTextColor(mContext.getResources().getColor(R.color.black));
            tvType.setTextColor(mContext.getResources().getColor(R.color.black));
            mPopWnd.dismiss();
        });
    }


    /**
     * 初始化typePopup
     */
    private void initTypePopup() {
        // Builds the filter panel: carry-pet toggle, weight and count rows from tag data, and four
        // all/free/paid rows. Taps only change selection flags in the shared lists; Confirm copies
        // them into the filter fields and reloads, Reset restores the first entries without
        // reloading.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_hotel_type, null);
        mPopWnd = new PopupWindow(mContext);
        mPopWnd.setContentView(view);
        mPopWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWnd.setBackgroundDrawable(new BitmapDrawable());
        mPopWnd.setOutsideTouchable(true);
        TextView tvBg = view.findViewById(R.id.tv_bg);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_weight);
        RecyclerView recyclerView2 = view.findViewById(R.id.recyclerView_num);
        TextView tvCarry = view.findViewById(R.id.tv_carry_pet);
        TextView tvNotCarry = view.findViewById(R.id.tv_carry_pet1);
        RecyclerView recyclerView3 = view.findViewById(R.id.recyclerView_stay);
        RecyclerView recyclerView4 = view.findViewById(R.id.recyclerView_useful);
        RecyclerView recyclerView5 = view.findViewById(R.id.recyclerView_cage);
        RecyclerView recyclerView6 = view.findViewById(R.id.recyclerView_walk);
        RoundButton btnCancel = view.findViewById(R.id.btn_cancel);
        RoundButton btnSure = view.findViewById(R.id.btn_sure);
        // Only "false" draws the not-carry option; an empty carryPet, its starting value, is drawn
        // as carry while empty is still what gets sent.
        if ("false".equals(carryPet)) {
            tvCarry.setTextColor(getResources().getColor(R.color.black));
            tvCarry.setBackgroundResource(R.drawable.bg_f4f4f4_solid_2);
            tvNotCarry.setTextColor(getResources().getColor(R.color.white));
            tvNotCarry.setBackgroundResource(R.drawable.bg_fe4b6a_solid_2);
        } else {
            tvCarry.setTextColor(getResources().getColor(R.color.white));
            tvCarry.setBackgroundResource(R.drawable.bg_fe4b6a_solid_2);
            tvNotCarry.setTextColor(getResources().getColor(R.color.black));
            tvNotCarry.setBackgroundResource(R.drawable.bg_f4f4f4_solid_2);
        }

        // The two toggles set carryPet to "true" or "false" and swap the highlighted and plain
        // styles.
        tvCarry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvCarry.setTextColor(getResources().getColor(R.color.white));
                tvCarry.setBackgroundResource(R.drawable.bg_fe4b6a_solid_2);
                tvNotCarry.setTextColor(getResources().getColor(R.color.black));
                tvNotCarry.setBackgroundResource(R.drawable.bg_f4f4f4_solid_2);
                carryPet = "true";
            }
        });

        tvNotCarry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvCarry.setTextColor(getResources().getColor(R.color.black));
                tvCarry.setBackgroundResource(R.drawable.bg_f4f4f4_solid_2);
                tvNotCarry.setTextColor(getResources().getColor(R.color.white));
                tvNotCarry.setBackgroundResource(R.drawable.bg_fe4b6a_solid_2);
                carryPet = "false";
            }
        });


        // Each row is horizontal and bound straight to its shared list, so selection changes live
        // in the list objects themselves.
        TypeAdapter typeAdapter1 = new TypeAdapter();
        typeAdapter1.addData(mWeightData);
        recyclerView.setAdapter(typeAdapter1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        TypeAdapter typeAdapter2 = new TypeAdapter();
        typeAdapter2.addData(mNumData);
        recyclerView2.setAdapter(typeAdapter2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView2.setLayoutManager(layoutManager2);

        TypeAdapter typeAdapterStay = new TypeAdapter();
        typeAdapterStay.addData(mListStay);
        recyclerView3.setAdapter(typeAdapterStay);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView3.setLayoutManager(layoutManager3);

        TypeAdapter typeAdapterUseful = new TypeAdapter();
        typeAdapterUseful.addData(mListUseful);
        recyclerView4.setAdapter(typeAdapterUseful);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(mContext);
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView4.setLayoutManager(layoutManager4);

        TypeAdapter typeAdapterCage = new TypeAdapter();
        typeAdapterCage.addData(mListCage);
        recyclerView5.setAdapter(typeAdapterCage);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(mContext);
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView5.setLayoutManager(layoutManager5);

        TypeAdapter typeAdapterWalk = new TypeAdapter();
        typeAdapterWalk.addData(mListWalk);
        recyclerView6.setAdapter(typeAdapterWalk);
        LinearLayoutManager layoutManager6 = new LinearLayoutManager(mContext);
        layoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView6.setLayoutManager(layoutManager6);


        // Each row click keeps exactly the tapped entry selected within its own list.
        typeAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mWeightData.size(); i++) {
                    mWeightData.get(i).setSelect(position == i);
                }
                typeAdapter1.notifyDataSetChanged();
            }
        });

        typeAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mNumData.size(); i++) {
                    mNumData.get(i).setSelect(position == i);
                }
                typeAdapter2.notifyDataSetChanged();
            }
        });

        typeAdapterStay.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mListStay.size(); i++) {
                    mListStay.get(i).setSelect(position == i);
                }
                typeAdapterStay.notifyDataSetChanged();
            }
        });

        typeAdapterUseful.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mListUseful.size(); i++) {
                    mListUseful.get(i).setSelect(position == i);
                }
                typeAdapterUseful.notifyDataSetChanged();
            }
        });

        typeAdapterCage.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mListCage.size(); i++) {
                    mListCage.get(i).setSelect(position == i);
                }
                typeAdapterCage.notifyDataSetChanged();
            }
        });

        typeAdapterWalk.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mListWalk.size(); i++) {
                    mListWalk.get(i).setSelect(position == i);
                }
                typeAdapterWalk.notifyDataSetChanged();
            }
        });

        // Reset selects the first entry in every row and sets carry to "true", but the filter
        // fields keep their old values until Confirm.
        btnCancel.setOnClickListener(v -> {
            for (int i = 0; i < mWeightData.size(); i++) {
                mWeightData.get(i).setSelect(i == 0);
            }
            typeAdapter1.notifyDataSetChanged();

            for (int i = 0; i < mNumData.size(); i++) {
                mNumData.get(i).setSelect(i == 0);
            }
            typeAdapter2.notifyDataSetChanged();

            for (int i = 0; i < mListStay.size(); i++) {
                mListStay.get(i).setSelect(i == 0);
            }
            typeAdapterStay.notifyDataSetChanged();

            for (int i = 0; i < mListUseful.size(); i++) {
                mListUseful.get(i).setSelect(i == 0);
            }
            typeAdapterUseful.notifyDataSetChanged();

            for (int i = 0; i < mListCage.size(); i++) {
                mListCage.get(i).setSelect(i == 0);
            }
            typeAdapterCage.notifyDataSetChanged();

            for (int i = 0; i < mListWalk.size(); i++) {
                mListWalk.get(i).setSelect(i == 0);
            }
            typeAdapterWalk.notifyDataSetChanged();

            tvCarry.setTextColor(getResources().getColor(R.color.white));
            tvCarry.setBackgroundResource(R.drawable.bg_fe4b6a_solid_2);
            tvNotCarry.setTextColor(getResources().getColor(R.color.black));
            tvNotCarry.setBackgroundResource(R.drawable.bg_f4f4f4_solid_2);
            carryPet = "true";
        });

        btnSure.setOnClickListener(v -> {

            // The first selected weight tag's field name must hold a pair separated by "-"; its
            // two parts become the weight bounds. With no selected entry the old values stay.
            for (int i = 0; i < mWeightData.size(); i++) {
                if (mWeightData.get(i).isSelect()) {
                    String fieldName = mWeightData.get(i).getFieldName();
                    String[] split = fieldName.split("-");
                    petSizeStart = split[0];
                    petSizeEnd = split[1];
                    break;
                }
            }

            // The count filter sends the selected tag's name as shown, not a field name.
            for (int i = 0; i < mNumData.size(); i++) {
                if (mNumData.get(i).isSelect()) {
                    petNum = mNumData.get(i).getTagName();
                    break;
                }
            }

            // The four service filters store the selected position, 0 to 2, which getData maps to
            // its true/false parameters.
            for (int i = 0; i < mListStay.size(); i++) {
                if (mListStay.get(i).isSelect()) {
                    stay = i;
                    break;
                }
            }
            for (int i = 0; i < mListUseful.size(); i++) {
                if (mListUseful.get(i).isSelect()) {
                    useful = i;
                    break;
                }
            }
            for (int i = 0; i < mListCage.size(); i++) {
                if (mListCage.get(i).isSelect()) {
                    cage = i;
                    break;
                }
            }
            for (int i = 0; i < mListWalk.size(); i++) {
                if (mListWalk.get(i).isSelect()) {
                    walk = i;
                    break;
                }
            }

            // Applying filters reloads from the first page.
            startIndex = 0;
            getData();
            mPopWnd.dismiss();
        });

        tvBg.setOnClickListener(v -> {
            tvAutoSort.setTextColor(mContext.getResources().getColor(R.color.black));
            tvType.setTextColor(mContext.getResources().getColor(R.color.black));
            mPopWnd.dismiss();
        });
    }

    /**
     * Requests one page of hotels using the filter fields, then hands the reply to setData;
     * callers set startIndex and isLoadMore first.
     */
    private void getData() {
        String isAuto = "";
        // The stay index maps to a single parameter: 1 gives "true", 2 gives "false", 0 gives
        // empty.
        if (stay == 1)
            isAuto = "true";
        else if (stay == 2)
            isAuto = "false";


        // With mMaxPrice "1000", a start of "1000" (the open-ended bucket) or the full range
        // 0..1000 both send 9999 as the upper bound. endPrice itself is overwritten, so later code
        // sees 9999.
        if (startPrice.equals(mMaxPrice))
            endPrice = "9999";

        if (startPrice.equals("0") && endPrice.equals(mMaxPrice))
            endPrice = "9999";


        // A non-empty keyWordRoom is sent instead of keyWord. The cage, walk and useful filters
        // each fill one of two parameters: index 1 puts "true" in the first, index 2 puts "false"
        // in the second, index 0 leaves both empty.
        HttpManager.getInstance(mContext).getHotelList(startIndex, pageSize,
                TextUtils.isEmpty(keyWordRoom)?keyWord:keyWordRoom, startPrice, endPrice, orderType,
                mLongitude, mLatitude, "", "", "", rooms + "", carryPet,
                isAuto, petSizeStart, petSizeEnd, petNum, cage == 1 ? "true" : "", cage == 2 ? "false" : "", walk == 1 ? "true" : "", walk == 2 ? "false" : "",
                useful == 1 ? "true" : "", useful == 2 ? "false" : "", "", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) return;
                        HotelListBean hotelListBean = GsonUtil.getGson().fromJson(result, HotelListBean.class);
                        // An empty page sets the empty-view text with code 0, and setData still
                        // runs to clear or append.
                        if (hotelListBean.getData() == null || hotelListBean.getData().size() <= 0) {
                            initEmptyText(0);
                        }
                        try {
                            setData(hotelListBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // A failed load-more undoes its startIndex step, so the next attempt asks
                        // for the same page; a failed refresh just stops the spinner.
                        if (isLoadMore) {
                            isLoadMore = false;
                            startIndex -= pageSize;
                            refreshLayout.finishLoadMore(true);
                        } else
                            refreshLayout.finishRefresh();
                        showMessage(errorMsg);
                        initEmptyText(errorCode);
                    }
                });
    }

    /**
     * Appends on load-more, otherwise replaces the list; isLoadMore is cleared here so the next
     * getData defaults to replacing.
     */
    private void setData(HotelListBean hotelListBean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A page shorter than pageSize, say 13 of 20, or a null page marks the end and stops
            // further load-more.
            if (hotelListBean.getData() == null || hotelListBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (hotelListBean.getData() != null)
                mAdapter.addData(hotelListBean.getData());
        } else {
            mAdapter.setNewData(hotelListBean.getData());
            refreshLayout.finishRefresh();

        }
    }

    /**
     * Set by the slider listeners after their first off-hundred move clears bucket highlights;
     * bucket taps reset both.
     */
    boolean maxTag = false;
    boolean minTag = false;


    /**
     * Wires navigation, paging, the three popup tabs, search, history, orders, area and date
     * pickers and the keyword clear button.
     */
    private void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page, 0 to 20 on the first pull, and flags the reply
                // for appending.
                startIndex += pageSize;
                isLoadMore = true;
                // Without price data the price request is retried, and its callback then loads the
                // page.
                if (mPriceData == null)
                    getPrice();
                else
                    getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 0 with the current filters.
                startIndex = 0;
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped hotel's distance is stored in the shared bean before it is passed,
                // with the hotel id as a string, to the detail screen.
                HotelListBean.Data data = (HotelListBean.Data) adapter.getData().get(position);
                mTransferBean.setDistance(data.getDistance());
                HotelDetailActivity.toActivity(mContext, data.getId() + "", mTransferBean);
            }
        });

        // Each tab first turns the other two tabs black, rebuilds its popup into mPopWnd,
        // highlights itself and shows the panel below itself.
        tvAutoSort.setOnClickListener(v -> {
            tvType.setTextColor(mContext.getResources().getColor(R.color.black));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            initPopup();
            if (mPopWnd == null) return;
            mPopWnd.setFocusable(true);
            if (mPopWnd.isShowing()) {
                mPopWnd.dismiss();
            } else {
                tvAutoSort.setTextColor(mContext.getResources().getColor(R.color.text_FF3266));
                mPopWnd.showAsDropDown(tvAutoSort);
            }

        });

        tvType.setOnClickListener(v -> {
            tvAutoSort.setTextColor(mContext.getResources().getColor(R.color.black));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            initTypePopup();
            if (mPopWnd == null) return;
            mPopWnd.setFocusable(true);
            if (mPopWnd.isShowing()) {
                mPopWnd.dismiss();
            } else {
                tvType.setTextColor(mContext.getResources().getColor(R.color.text_FF3266));
                mPopWnd.showAsDropDown(tvType);
            }
        });

        tvPrice.setOnClickListener(v -> {
            tvAutoSort.setTextColor(mContext.getResources().getColor(R.color.black));
            tvType.setTextColor(mContext.getResources().getColor(R.color.black));
            initPricePop();
            if (mPopWnd == null) return;
            mPopWnd.setFocusable(true);
            if (mPopWnd.isShowing()) {
                mPopWnd.dismiss();
            } else {
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.text_FF3266));
                mPopWnd.showAsDropDown(tvPrice);
            }
        });

        // Request code 1002 brings the chosen keyword back into onActivityResult.
        rlSearch.setOnClickListener(v -> {
            SearchActivity.toActivityForResult(this, 2,1002);
        });

        tvHistory.setOnClickListener(v -> {
            HotelHistoryActivity.toActivity(mContext, mLongitude, mLatitude);
        });

        tvOrder.setOnClickListener(v -> {
            HotelOrderActivity.toActivity(mContext);
        });

        // Request code 1001 brings the chosen city back into onActivityResult.
        tvArea.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PositionSelectActivity.class);
            startActivityForResult(intent, 1001);
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });

        llDate.setOnClickListener(v -> {
            onCalendarDateRange();
        });

        // Both the back arrow and this view close the screen.
        tvHome.setOnClickListener(v -> {
            finish();
        });

        // Clearing drops both keywords, restores the placeholder and reloads page 0.
        tvClear.setOnClickListener(v -> {
            keyWord = "";
            keyWordRoom = "";
            tvSearch.setText("想找什么");
            tvSearch.setTextColor(getResources().getColor(R.color.text_B9B9B9));
            tvClear.setVisibility(View.GONE);
            startIndex = 0;
            getData();
        });
    }

    /**
     * Opens a range calendar from the current day up to the end of the month twelve months ahead,
     * preselects the stored range, and on a pick updates the header and the shared bean; it does
     * not reload the list.
     */
    public void onCalendarDateRange() {
        //普通日期范围
        CalendarPicker picker = new CalendarPicker(this);
        Date minDate = new Date(System.currentTimeMillis());
        Calendar startCalendar = DateUtils.calendar(minDate);
        // The lower bound keeps the current month and year with the day taken from
        // DateUtil.getCurrentDay().
        startCalendar.set(Calendar.DAY_OF_MONTH, DateUtil.getCurrentDay());
        Date yesterday = startCalendar.getTime();

        Calendar maxCalendar = DateUtils.calendar(minDate);
        maxCalendar.setTime(minDate);
        // The upper bound moves twelve months ahead and then to that month's last day, so opening
        // mid-month allows a little over a year.
        maxCalendar.add(Calendar.MONTH, 12);
        int maxDay = DateUtils.maxDaysOfMonth(maxCalendar.getTime());
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxDay);
        Date maxDate = maxCalendar.getTime();
        //设置日历上的节日、假日
        FestivalProvider festivalProvider = new MyFestivalProvider();
        // Day labels come from MyFestivalProvider below.
        picker.setFestivalProvider(festivalProvider);
        // Colours are ARGB; the stress colour reuses the selection RGB with alpha 0x66.
        ColorScheme colorScheme = new ColorScheme()
                .daySelectBackgroundColor(0xFFFF3266)
                .dayStressTextColor(0x66FF3266);
        picker.setColorScheme(colorScheme);

        // Notes shown on the start and end days; the text reads check-in today and check-out
        // today.
        picker.setIntervalNotes("今日入住","今日离店");
        picker.setRangeDate(yesterday, maxDate);
        // If no dates have been chosen yet, the preselected range is now to three days after.
        if (startTimeInMillis == 0 && endTimeInMillis == 0) {
            startTimeInMillis = minDate.getTime();
            endTimeInMillis = minDate.getTime() + 86400000 * 3;
        }

        // Preselection uses the stored bounds, so reopening shows the last pick.
        picker.setSelectedDate(startTimeInMillis, endTimeInMillis);
        picker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
            @Override
            public void onRangeDatePicked(Date startDate, Date endDate) {
                // Both the millisecond fields and the Date fields are updated, keeping the next
                // preselection and the header in step.
                startTimeInMillis = startDate.getTime();
                endTimeInMillis = endDate.getTime();
                mStartDate = startDate;
                mEndDate = endDate;
                tvStartDate.setText(DateUtil.getDateToString(startDate, "MM-dd"));
                tvEndDate.setText(DateUtil.getDateToString(endDate, "MM-dd"));

                // The bean gets display dates, week days and a day count so screens that receive
                // it later show the new stay.
                mTransferBean.setStartDate(DateUtil.getDateToString(mStartDate, "M月d日"));
                mTransferBean.setEndDate(DateUtil.getDateToString(mEndDate, "M月d日"));
                mTransferBean.setsDate(mStartDate);
                mTransferBean.seteDate(mEndDate);
                mTransferBean.setStartWeek(DateUtil.getWeekFromDate(mStartDate));
                mTransferBean.setEndWeek(DateUtil.getWeekFromDate(mEndDate));
                mTransferBean.setDays(DateUtil.getDaysFromTwoDate(mStartDate,mEndDate));
            }
        });
        picker.show();
    }

    /**
     * 节日数据对外服务，可使用Map接口实现
     */
    private static class MyFestivalProvider implements FestivalProvider {
        /**
         * Formats the date as month and day with "MMdd" and matches it against fixed keys; any
         * other day returns an empty string.
         */
        @Override
        public String provideText(Date date) {
            SimpleDateFormat format = new SimpleDateFormat("MMdd", Locale.PRC);
            String dateText = format.format(date);
            switch (dateText) {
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
                case "0504":
                    return "青年节";
                case "0501":
                    return "劳动节";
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
     * Requests the user profile with an empty argument and parses a non-null reply into
     * UserInfoBean; failures are ignored.
     */
    private void getUserData() {
        HttpManager.getInstance(mContext).getUserData("", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) return;
                UserInfoBean userInfoBean = GsonUtils.fromJson(result, UserInfoBean.class);
                userInfoBean.getCode();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A new city updates the area label and the bean but does not reload the list.
            case 1001:
                if (data != null) {
                    String city = data.getStringExtra("city");
                    tvArea.setText(city);
                    mTransferBean.setAddress(city);
                }
                break;
            // A returned keyword replaces both keywords, since keyWordRoom is cleared, and reloads
            // page 0; an empty keyword restores the placeholder.
            case 1002:
                if (data != null) {
                    keyWord = data.getStringExtra("keyWord");
                    keyWordRoom="";
                    if (TextUtils.isEmpty(keyWord)) {
                        tvSearch.setText("想找什么");
                        tvSearch.setTextColor(getResources().getColor(R.color.text_B9B9B9));
                        tvClear.setVisibility(View.GONE);
                    } else {
                        tvSearch.setText( keyWord + "");
                        tvSearch.setTextColor(getResources().getColor(R.color.black));
                        tvClear.setVisibility(View.VISIBLE);
                    }
                    startIndex = 0;
                    getData();
                }
                break;
        }
    }

    /**
     * Runs on the main thread; only the "user_info_edit_success" tag triggers a profile request,
     * and other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event) {
        if (event.getTag().equals("user_info_edit_success")) {
            getUserData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }
}
