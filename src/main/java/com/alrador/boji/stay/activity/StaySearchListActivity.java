/*
 * Shows a searchable, paged list of stays for the search position passed in a TransferBean, with
 * sort, category and price popups, a date-range calendar and a keyword search. Startup parses the
 * incoming keyword, dates and coordinates, then fetches the price tags first; only once they
 * arrive does it build the price popup and request the first page, because every list request
 * reads the price bounds. Each filter change, refresh or load-more funnels into getData, which
 * sends startIndex, pageSize, keyword, price bounds, orderType and coordinates, and setData then
 * replaces or appends adapter rows. The popups share one mPopWnd field, and picked dates plus the
 * tapped item's distance are written back into the shared mTransferBean that goes to the detail
 * screen.
 */
package com.alrador.boji.stay.activity;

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
import com.alrador.boji.stay.adapter.DropSelectAdapter;
import com.alrador.boji.stay.adapter.PriceAdapter;
import com.alrador.boji.stay.adapter.StayAdapter;
import com.alrador.boji.stay.bean.StayResponseBean;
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

public class StaySearchListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_search)
    XUILinearLayout rlSearch;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_auto_sort)
    TextView tvAutoSort;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_sort1)
    ImageView ivSort1;
    @BindView(R.id.iv_sort2)
    ImageView ivSort2;
    @BindView(R.id.iv_sort3)
    ImageView ivSort3;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.rl_sort)
    RelativeLayout rlSort;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    /**
     * Offset of the next page; load-more adds pageSize before requesting and the failure paths
     * subtract it again, so a failed page can be retried from the same offset.
     */
    private int startIndex = 0;
    private int pageSize = 20;

    private String keyWord = "";
    private String keyWordRoom = "";
    private StayAdapter mAdapter;
    private PopupWindow mPopWnd;

    private List<CommonBean> mListAuto, mListType;

    /**
     * Upper end of the price scale, taken from the last price tag in getPrice; until that call
     * succeeds it stays "0".
     */
    private String mMaxPrice = "0";
    private ListResponseBean mPriceData;
    private TransferBean mTransferBean;
    private Date mStartDate, mEndDate;
    /**
     * Price bounds sent to the server; getPrice overwrites the default end, and the price popup's
     * confirm and tag taps overwrite both.
     */
    private String startPrice = "0";
    private String endPrice = "1100";
    /**
     * Empty means the first sort option; otherwise it holds the tapped sort row's index as a
     * string.
     */
    private String orderType = "";
    private double mLatitude, mLongitude;
    private boolean isLoadMore, isLoading, isPriceSelect;
    /**
     * Millisecond values of the picked stay range; both stay 0 until dates come with the
     * TransferBean or the calendar returns a range, and onCalendarDateRange treats 0 and 0 as
     * nothing picked.
     */
    private long startTimeInMillis, endTimeInMillis;


    /**
     * Opens this screen with the TransferBean under the "data" extra, which initViewsAndEvents
     * reads back; the activity starts only when ClickUtils.isFastClickShort() returns true.
     */
    public static void toActivity(Context mContext, TransferBean mTransferBean) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(mContext, StaySearchListActivity.class);
            intent.putExtra("data", mTransferBean);
            mContext.startActivity(intent);
        }
    }


    @Override
    protected int getContentViewID() {
        return R.layout.activity_stay_search_list;
    }

    @Override
    protected void initViewsAndEvents() {
        EventBus.getDefault().register(this);
        StatusBarUtil.statusBarDarkMode(this);
        // The title bar is rebuilt as a 50dp row with its top margin set to the status-bar height,
        // so it sits below the status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50));
        param.setMargins(0, statusBarHeight, 0, 0);
        rlTitle.setLayoutParams(param);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("data");
        // Concatenation with "" turns the position into a String before checking for the
        // separator.
        String keyWordAll = mTransferBean.getPosition() + "";
        if (keyWordAll.contains("WITH")) {
            // keyword and room keyword joined by "WITH"
            String[] list = keyWordAll.split("WITH");
            // The part before the separator fills the search box, but getData sends the part after
            // it whenever that part is non-empty; for "aWITHb", "a" is shown and "b" is sent.
            keyWord = list[0];
            keyWordRoom = list[1];
        } else {
            keyWord = keyWordAll;
        }
        mAdapter = new StayAdapter();
        mAdapter.setEmptyView(initEmptyView());
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Drop lists and listeners are set up before getPrice, whose success calls initPricePop
        // and getData, so the first page waits for the price tags.
        initDropData();
        initListener();
        initData();
        getPrice();
    }


    private void getPrice() {
        HttpManager.getInstance(mContext).queryTags("35", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                mPriceData = GsonUtil.getGson().fromJson(result, ListResponseBean.class);
                // The last price tag supplies the scale maximum; a tag containing "以上" loses its
                // first character and its two-character suffix, so a tag like ¥500以上 gives "500",
                // while a range tag keeps its part after the last "-", so ¥100-200 gives "200".
                String lastData = mPriceData.getData().get(mPriceData.getData().size() - 1).getTagName();

                if (lastData.contains("以上")) {
                    mMaxPrice = lastData.substring(1, lastData.length() - 2);
                } else {
                    String[] list = lastData.split("-");
                    mMaxPrice = list[list.length - 1];
                }
                // When the passed price is the literal "价格", the full range 0..mMaxPrice is used
                // and the price tab is black; any other value is parsed into bounds and the tab is
                // highlighted.
                if (mTransferBean.getPrice().equals("价格")) {
                    tvPrice.setTextColor(getResources().getColor(R.color.black));
                    startPrice = "0";
                    endPrice = mMaxPrice;
                } else {
                    tvPrice.setTextColor(getResources().getColor(R.color.text_FF3266));

                    String price = mTransferBean.getPrice();
                    // A range like ¥100-200 splits into "¥100" and "200", and the first character
                    // is dropped to give 100..200; otherwise the last two characters go, so ¥500以上
                    // becomes ¥500, and both bounds become 500.
                    if (price.contains("-")) {
                        String[] list = price.split("-");
                        startPrice = list[0].substring(1);
                        endPrice = list[1];
                    } else {
                        String data = price.substring(0, price.length() - 2);
                        startPrice = data.substring(1);
                        endPrice = data.substring(1);
                    }
                }

                initPricePop();
                getData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // Mirrors getData's failure handling: a failed load-more rolls startIndex back
                // before the error text is shown.
                if (isLoadMore) {
                    isLoadMore = false;
                    startIndex = startIndex - pageSize;
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh();
                }
                showMessage(errorMsg);
                initEmptyText(errorCode);
            }
        });
    }

    private void initData() {

        tvArea.setText(mTransferBean.getAddress());
        // Without both dates from the TransferBean, the stay defaults to now through 259200000 ms
        // (three days) later; the millisecond fields stay 0 here, so the calendar later preselects
        // its own range.
        if (mTransferBean.getsDate() == null || mTransferBean.geteDate() == null) {
            mStartDate = new Date(System.currentTimeMillis());
            mEndDate = new Date(System.currentTimeMillis() + 259200000L);
            tvStartDate.setText(DateUtil.getDateToString(System.currentTimeMillis(), "MM-dd"));
            tvEndDate.setText(DateUtil.getDateToString(System.currentTimeMillis() + 259200000L, "MM-dd"));

        } else {
            mStartDate = mTransferBean.getsDate();
            mEndDate = mTransferBean.geteDate();
            tvStartDate.setText(mTransferBean.getStartDate());
            tvEndDate.setText(mTransferBean.getEndDate());
            startTimeInMillis = mStartDate.getTime();
            endTimeInMillis = mEndDate.getTime();
        }

        // The hint text and hidden clear button depend on whether the raw position is empty, while
        // a non-empty position shows only keyWord, the part before any "WITH".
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
     * Builds the sort and category rows with the first of each preselected; a sort row's index is
     * what the sort popup turns into orderType.
     */
    private void initDropData() {

        mListAuto = new ArrayList<>();
        CommonBean mData1 = new CommonBean();
        mData1.setSelect(true);
        mData1.setTagName("智能排序");
        mListAuto.add(mData1);

        CommonBean mData2 = new CommonBean();
        mData2.setSelect(false);
        mData2.setTagName("低价优先");
        mListAuto.add(mData2);

        CommonBean mData3 = new CommonBean();
        mData3.setSelect(false);
        mData3.setTagName("高价优先");
        mListAuto.add(mData3);

        CommonBean mData4 = new CommonBean();
        mData4.setSelect(false);
        mData4.setTagName("直线距离近->远");
        mListAuto.add(mData4);

        mListType = new ArrayList<>();
        CommonBean mData5 = new CommonBean();
        mData5.setSelect(true);
        mData5.setTagName("全部");
        mListType.add(mData5);

        CommonBean mData6 = new CommonBean();
        mData6.setSelect(false);
        mData6.setTagName("宠物店");
        mListType.add(mData6);

        CommonBean mData7 = new CommonBean();
        mData7.setSelect(false);
        mData7.setTagName("宠物医院");
        mListType.add(mData7);


    }

    /**
     * Builds a fresh price popup every call and stores it in mPopWnd; its chip grid, range slider
     * and labels edit startPrice and endPrice, and nothing is requested until the confirm button.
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
        PriceAdapter mAdapter = new PriceAdapter();
        // Chips are filled only when the price tags have loaded; otherwise the grid shows the
        // empty view.
        if (mPriceData != null && mPriceData.getData() != null) {
            mAdapter.addData(mPriceData.getData());
        }
        mAdapter.setEmptyView(initEmptyView());
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        tvStart.setText("¥" + startPrice);
        tvEnd.setText("¥" + endPrice);
        // The slider's top comes from mMaxPrice and its starting handles from the current bounds,
        // so all three strings must parse as integers here.
        seekBar.setMax(Integer.parseInt(mMaxPrice));
        seekBar.setStartingMinMax(Integer.parseInt(startPrice), Integer.parseInt(endPrice));

        seekBar.setOnRangeSliderListener(new XRangeSlider.OnRangeSliderListener() {
            @Override
            public void onMinChanged(XRangeSlider rangeSlider, int newMin) {
                // The label always follows the handle, but a chip selection is cleared only when
                // the new value is off a multiple of 100 and minTag is still false; for example
                // 250 clears the chips once, and 300 leaves them alone.
                tvStart.setText(String.format("¥%d", rangeSlider.getSelectedMin()));
                if (newMin % 100 == 0) {
                    return;
                }
                if (minTag) {
                    return;
                }
                if (mPriceData == null) {
                    return;
                }

                for (int i = 0; i < mPriceData.getData().size(); i++) {
                    mPriceData.getData().get(i).setSelect(false);
                }

                mAdapter.notifyDataSetChanged();
                // Stops further clearing until a chip tap resets the flag, so a continuous drag
                // refreshes the grid only once.
                minTag = true;

            }

            @Override
            public void onMaxChanged(XRangeSlider rangeSlider, int newMax) {
                // Same rule as the minimum handle, guarded by maxTag.
                tvEnd.setText(String.format("¥%d", rangeSlider.getSelectedMax()));
                if (newMax % 100 == 0) {
                    return;
                }
                if (maxTag) {
                    return;
                }
                if (mPriceData == null) {
                    return;
                }
                for (int i = 0; i < mPriceData.getData().size(); i++) {
                    mPriceData.getData().get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                maxTag = true;
            }
        });

        // Resets labels, bounds and handles to the full 0..mMaxPrice range; the popup stays open
        // and no request is sent.
        btnCancel.setOnClickListener(v -> {
            tvStart.setText("¥0");
            tvEnd.setText("¥" + mMaxPrice);
            startPrice = "0";
            endPrice = mMaxPrice;
            seekBar.setStartingMinMax(0, Integer.parseInt(endPrice));

        });

        btnSure.setOnClickListener(v -> {

            // The bounds are read back from the labels by dropping their leading "¥", so the
            // labels, not the slider, are the source of the confirmed values.
            startPrice = tvStart.getText().toString().substring(1);
            endPrice = tvEnd.getText().toString().substring(1);
            // The tab turns black only when the confirmed range equals the full 0..mMaxPrice
            // range, and highlighted otherwise.
            if (startPrice.equals("0") && endPrice.equals(mMaxPrice)) {
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.text_FF3266));
            }
            // A new price range always reloads from the first page.
            startIndex = 0;
            getData();
            mPopWnd.dismiss();

        });


        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            List<ListResponseBean.Data> dataList = mPriceData.getData();
            // Parses the chip text as the price setup does: ¥100-200 sets the handles to 100 and
            // 200, while a suffixed tag like ¥500以上 loses its last two characters and pins both
            // handles at 500.
            String filterPrice = dataList.get(position).getTagName().substring(1);
            if (filterPrice.contains("-")) {
                String[] price = filterPrice.split("-");
                tvStart.setText("¥" + price[0]);
                tvEnd.setText("¥" + price[1]);
                seekBar.setStartingMinMax(Integer.parseInt(price[0]), Integer.parseInt(price[1]));
            } else {
                String price = filterPrice.substring(0, filterPrice.length() - 2);
                tvStart.setText("¥" + price);
                tvEnd.setText("¥" + price);
                seekBar.setStartingMinMax(Integer.parseInt(price), Integer.parseInt(price));

            }

            startPrice = tvStart.getText().toString().substring(1);
            endPrice = tvEnd.getText().toString().substring(1);
            // Re-arms both slider flags so the next off-grid drag can clear this chip again, then
            // marks only the tapped chip selected.
            maxTag = false;
            minTag = false;
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    dataList.get(i).setSelect(true);
                } else {
                    dataList.get(i).setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        // Tapping the dimmed backdrop closes the popup without applying the slider, and resets the
        // tab color only when the bounds are the full range.
        tvBg.setOnClickListener(v -> {
            if (startPrice.equals("0") && endPrice.equals(mMaxPrice)) {
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            mPopWnd.dismiss();
        });
    }

    /**
     * Set by the slider listener once it has cleared the chips for the current drag; chip taps set
     * them back to false.
     */
    boolean maxTag = false;
    boolean minTag = false;

    /**
     * Builds the drop list for sorting when type is 0 and for category otherwise, reusing the
     * shared option lists so their selection flags persist between openings.
     */
    private void initPopup(int type) {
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
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        DropSelectAdapter mAdapterDrop = new DropSelectAdapter();
        recyclerView.setAdapter(mAdapterDrop);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        mAdapterDrop.addData(type == 0 ? mListAuto : mListType);

        mAdapterDrop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == 0) {
                    for (int i = 0; i < mListAuto.size(); i++) {
                        // Exactly one row ends up selected; index 0 clears orderType, and any
                        // other index is sent as text, so the third row sends "2".
                        mListAuto.get(i).setSelect(position == i);
                    }
                    orderType = position > 0 ? (position + "") : "";
                    tvAutoSort.setTextColor(mContext.getResources().getColor(R.color.black));
                    tvAutoSort.setText(mListAuto.get(position).getTagName());
                } else {
                    for (int i = 0; i < mListType.size(); i++) {
                        mListType.get(i).setSelect(position == i);
                    }
                    // The category choice updates only the row flags and the tab label here, then
                    // shares the same reload as sorting.
                    tvType.setTextColor(mContext.getResources().getColor(R.color.black));
                    tvType.setText("类别：" + mListType.get(position).getTagName());
                }
                // Any pick restarts paging at offset 0 before the popup is dismissed.
                startIndex = 0;
                getData();
                mPopWnd.dismiss();
            }
        });

        // The backdrop tap sets both sort and category tabs back to black, since either popup may
        // have highlighted its tab on opening.
        tvBg.setOnClickListener(v -> {
            tvAutoSort.setTextColor(mContext.getResources().getColor(R.color.black));
            tvType.setTextColor(mContext.getResources().getColor(R.color.black));
            mPopWnd.dismiss();
        });


    }

    private void getData() {
        // A non-empty room keyword takes precedence over keyWord; when startPrice equals mMaxPrice
        // the upper bound sent is the fixed "9999" rather than endPrice.
        HttpManager.getInstance(mContext).getShopList(startIndex, pageSize, TextUtils.isEmpty(keyWordRoom) ? keyWord : keyWordRoom, startPrice,
                startPrice.equals(mMaxPrice) ? "9999" : endPrice, orderType, mLongitude, mLatitude,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // A null body is ignored, so refresh or load-more indicators are not
                        // finished on that path.
                        if (result == null) {
                            return;
                        }
                        StayResponseBean mBean = GsonUtil.getGson().fromJson(result, StayResponseBean.class);
                        // An empty page still reaches setData, so a refresh clears old rows while
                        // initEmptyText(0) sets the empty-state text.
                        if (mBean.getData() == null || mBean.getData().size() <= 0) {
                            initEmptyText(0);
                        }
                        setData(mBean);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // A failed load-more subtracts the page it had added, so the next
                        // load-more asks for the same offset again.
                        if (isLoadMore) {
                            isLoadMore = false;
                            startIndex = startIndex - pageSize;
                            refreshLayout.finishLoadMore(true);
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        showMessage(errorMsg);
                        initEmptyText(errorCode);
                    }
                });
    }

    /**
     * Load-more appends and ends paging when a page comes back short, for example 13 rows with
     * pageSize 20; a refresh or filter change replaces every row instead.
     */
    private void setData(StayResponseBean mBean) {
        if (isLoadMore) {
            isLoadMore = false;
            if (mBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            mAdapter.addData(mBean.getData());
        } else {
            mAdapter.setNewData(mBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> {
            finish();
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                // Load-more advances the offset first; if the price tags never arrived, it retries
                // getPrice, whose success then loads the list.
                if (mPriceData == null) {
                    getPrice();
                } else {
                    getData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex = 0;
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped stay's distance is written into the shared TransferBean before it
                // travels to the detail screen, so each tap overwrites the previous value.
                StayResponseBean.Data data = (StayResponseBean.Data) adapter.getData().get(position);
                mTransferBean.setDistance(data.getDistance());
                StayHotelDetailActivity.toActivity(mContext, data.getId() + "", mTransferBean);
            }
        });

        // Each tap rebuilds the popup, replacing any earlier one in mPopWnd, then highlights the
        // tab and shows the list anchored below it.
        tvAutoSort.setOnClickListener(view -> {
            initPopup(0);
            if (mPopWnd == null) {
                return;
            }
            mPopWnd.setFocusable(true);
            if (mPopWnd.isShowing()) {
                mPopWnd.dismiss();
            } else {
                tvAutoSort.setTextColor(mContext.getResources().getColor(R.color.text_FF3266));
                mPopWnd.showAsDropDown(tvAutoSort);
            }

        });

        tvType.setOnClickListener(view -> {
            initPopup(1);
            if (mPopWnd == null) {
                return;
            }
            mPopWnd.setFocusable(true);
            if (mPopWnd.isShowing()) {
                mPopWnd.dismiss();
            } else {
                tvType.setTextColor(mContext.getResources().getColor(R.color.text_FF3266));
                mPopWnd.showAsDropDown(tvType);
            }

        });

        // Rebuilds the price popup from the current bounds and mMaxPrice before showing it, so it
        // opens on the last confirmed range.
        tvPrice.setOnClickListener(view -> {
            initPricePop();
            if (mPopWnd == null) {
                return;
            }
            mPopWnd.setFocusable(true);
            if (mPopWnd.isShowing()) {
                mPopWnd.dismiss();
            } else {
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.text_FF3266));
                mPopWnd.showAsDropDown(tvPrice);
            }

        });

        rlSearch.setOnClickListener(view -> {
            // Search results return under request code 1002, and the area picker below under 1001;
            // both are handled in onActivityResult.
            SearchActivity.toActivityForResult(this, 2, 1002);
        });

        tvHistory.setOnClickListener(view -> {
            StayHistoryActivity.toActivity(mContext, mLongitude, mLatitude);
        });

        tvOrder.setOnClickListener(view -> {
            StayOrderActivity.toActivity(mContext);
        });

        tvArea.setOnClickListener(view -> {
            Intent mIntent = new Intent(mContext, PositionSelectActivity.class);
            startActivityForResult(mIntent, 1001);
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });

        llDate.setOnClickListener(view -> {
            onCalendarDateRange();
        });

        tvHome.setOnClickListener(view -> {
            finish();
        });

        // Clearing drops both keywords, restores the hint and reloads from the first page with no
        // keyword.
        tvClear.setOnClickListener(view -> {
            keyWord = "";
            keyWordRoom = "";
            tvSearch.setText("想找什么");
            tvSearch.setTextColor(getResources().getColor(R.color.text_B9B9B9));
            tvClear.setVisibility(View.GONE);
            startIndex = 0;
            getData();
        });
    }


    public void onCalendarDateRange() {
        CalendarPicker picker = new CalendarPicker(StaySearchListActivity.this);
        // The earliest selectable day is built from now with its day-of-month set to
        // DateUtil.getCurrentDay(); the latest is twelve months ahead, moved to the last day of
        // that month, so opening in March allows dates up to the end of next March.
        Date now = new Date(System.currentTimeMillis());
        Calendar calendarMin = DateUtils.calendar(now);
        calendarMin.set(Calendar.DAY_OF_MONTH, DateUtil.getCurrentDay());
        Date minDate = calendarMin.getTime();
        Calendar calendarMax = DateUtils.calendar(now);
        calendarMax.setTime(now);
        calendarMax.add(Calendar.MONTH, 12);
        calendarMax.set(Calendar.DATE, DateUtils.maxDaysOfMonth(calendarMax.getTime()));

        Date maxDate = calendarMax.getTime();
        picker.setFestivalProvider(new MyFestivalProvider());
        picker.setColorScheme(new ColorScheme()
                .daySelectBackgroundColor(0xFFFF3266)
                .dayStressTextColor(0x66FF3266));

        picker.setIntervalNotes("今日入住", "今日离店");
        picker.setRangeDate(minDate, maxDate);


        // Zero on both means no range has been picked yet. Today through three days ahead is
        // preselected.
        if (startTimeInMillis == 0 && endTimeInMillis == 0) {
            startTimeInMillis = now.getTime();
            endTimeInMillis = now.getTime() + 259200000L;
            // A zero pair is replaced by now through three days later and those values are also
            // stored, so a second opening without a pick shows the same default.
            picker.setSelectedDate(startTimeInMillis, endTimeInMillis);
        } else {
            //点击返回时，保留回显时间
            picker.setSelectedDate(startTimeInMillis, endTimeInMillis);
        }

        picker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
            @Override
            public void onRangeDatePicked(Date startDate, Date endDate) {
                // The picked range is stored as milliseconds so reopening the calendar preselects
                // it, as Date fields for later use, and as "MM-dd" text in the date labels.
                startTimeInMillis = startDate.getTime();
                endTimeInMillis = endDate.getTime();
                mStartDate = startDate;
                mEndDate = endDate;
                tvStartDate.setText(DateUtil.getDateToString(startDate, "MM-dd"));
                tvEndDate.setText(DateUtil.getDateToString(endDate, "MM-dd"));
                // The TransferBean receives the dates, "M月d日" strings, weekdays and the day count
                // between them, and carries them to the detail screen opened from the list.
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
     * Supplies the text under a calendar day: the date is formatted as month and day in the PRC
     * locale and matched against fixed keys, and any other day gets an empty string.
     */
    private static class MyFestivalProvider implements FestivalProvider {
        @Override
        public String provideText(Date date) {
            String key = new SimpleDateFormat("MMdd", Locale.PRC).format(date);
            switch (key) {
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
     * Runs only from the event subscriber below; it parses the returned body with GsonUtils and
     * ignores a null body or a failure.
     */
    private void getUserData() {
        HttpManager.getInstance(mContext).getUserData("", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                UserInfoBean bean = GsonUtils.fromJson(result, UserInfoBean.class);
                bean.getCode();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {


            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1001:
                // A null intent is skipped, so backing out of a picker changes nothing; a returned
                // city replaces the area label and the TransferBean address.
                if (intent != null) {
                    String city = intent.getStringExtra("city");
                    tvArea.setText(city);
                    mTransferBean.setAddress(city);
                }
                break;

            case 1002:
                if (intent != null) {
                    // A new keyword from search also clears the room keyword, so getData sends
                    // what was just typed; an empty result restores the hint before the first page
                    // reloads.
                    keyWord = intent.getStringExtra("keyWord");
                    keyWordRoom = "";
                    if (TextUtils.isEmpty(keyWord)) {
                        tvSearch.setText("想找什么");
                        tvSearch.setTextColor(getResources().getColor(R.color.text_B9B9B9));
                        tvClear.setVisibility(View.GONE);
                    } else {
                        tvSearch.setText(keyWord + "");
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
     * Delivered on the main thread; only the "user_info_edit_success" tag triggers a user-data
     * request, and other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean mBean) {
        switch (mBean.getTag()) {
            case "user_info_edit_success":
                getUserData();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made at the start of initViewsAndEvents, so events are no longer
        // delivered to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
