/*
 * Shows a paged, searchable list of shops visited before, grouped under date headers, and opens a
 * shop's detail page when a row is tapped. initViewsAndEvents reads the coordinates from the
 * intent, attaches the adapter, wires the listeners and fetches the first page. getData sends
 * startIndex, pageSize, keyWord, the coordinates and shopType() to the server. The callback splits
 * each createTime into a date and a time, flags the head of each date group, and hands the page to
 * setData, which appends for load-more and replaces for refresh. startIndex and isLoadMore are the
 * shared paging state: the refresh, search and load-more handlers set them before calling getData,
 * and setData or the failure path clears isLoadMore afterwards.
 */
package com.alrador.boji.stay.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.stay.adapter.HistoryAdapter;
import com.alrador.boji.stay.bean.HistoryListBean;
import com.alrador.boji.util.DateUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.Date;
import java.util.List;

/**
 * 历史浏览
 */
public class StayHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.rtv_search)
    RoundTextView rtvSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HistoryAdapter mAdapter;
    /**
     * Offset of the first row to request. It moves by pageSize on each load-more and goes back to
     * 0 on refresh or search.
     */
    private int startIndex = 0;
    /**
     * Rows per request. A load-more page shorter than this ends paging.
     */
    private int pageSize = 20;
    private double longitude;
    private double latitude;
    /**
     * Set while a load-more request is pending, so its response is appended instead of replacing
     * the list.
     */
    private boolean isLoadMore;
    private boolean isLoading;
    /**
     * Stays null until the first search, so the first requests send no keyword. A search with a
     * blank box sends an empty string.
     */
    private String keyWord;

    public static void toActivity(Context mContext, double longitude, double latitude) {
        // The activity starts only when ClickUtils.isFastClickShort() returns true; otherwise the
        // call does nothing.
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(mContext, StayHistoryActivity.class);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        // These fallback coordinates are used only when the caller put none in the intent.
        longitude = getIntent().getDoubleExtra("longitude", 116.397956);
        latitude = getIntent().getDoubleExtra("latitude", 39.908027);

        mAdapter = new HistoryAdapter();
        mAdapter.setEmptyView(initEmptyView());
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // initListener registers a click listener on mAdapter, so the adapter must be created
        // first.
        initListener();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // shopType() is read on every request, so a subclass that overrides it lists another shop
        // type with the same paging and grouping.
        HttpManager.getInstance(mContext).getShopScanList(startIndex, pageSize, keyWord, longitude, latitude, shopType(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) return;
                HistoryListBean dataBean = GsonUtils.fromJson(result, HistoryListBean.class);
                // Splits each createTime into a date and a time. The first item of each run of
                // equal dates is flagged true so it can head a date group. For example, days A, A,
                // B give true, false, true. date starts at null for a refresh and at the date of
                // the last shown item for load-more, so a page continuing that day is not flagged.
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    List<HistoryListBean.Data> data = dataBean.getData();
                    String date = null;
                    if (isLoadMore && mAdapter.getData().size() > 0) {
                        HistoryListBean.Data last = mAdapter.getData().get(mAdapter.getData().size() - 1);
                        date = DateUtil.getNewDateFromDate(last.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                    }
                    for (int i = 0; i < data.size(); i++) {
                        String dateTime = dataBean.getData().get(i).getCreateTime();
                        String newDate = DateUtil.getNewDateFromDate(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        String newTime = DateUtil.getNewDateFromDate(dateTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");
                        data.get(i).setNewDate(newDate);
                        data.get(i).setNewTime(newTime);

                        if (!newDate.equals(date)) {
                            data.get(i).setNewDate(true);
                            date = newDate;
                        } else {
                            data.get(i).setNewDate(false);
                        }
                    }
                } else {
                    // An empty or missing page still goes on to setData. 0 is passed here where
                    // the failure path passes the server's error code.
                    initEmptyText(0);
                }
                // An exception thrown while filling the adapter is printed and not rethrown, so
                // the callback returns normally.
                try {
                    setData(dataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
                initEmptyText(errorCode);
                if (isLoadMore) {
                    isLoadMore = false;
                    // Rolls back the offset that onLoadMore advanced, so the next load-more asks
                    // for the same page. For example, 20 falls back to 0, and the retry requests
                    // 20 again.
                    startIndex -= pageSize;
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * 设置展示数据
     */
    private void setData(HistoryListBean dataBean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A short or missing page means there are no more rows. With pageSize 20, a page of 12
            // ends paging, while a page of exactly 20 leaves load-more enabled even if the next
            // page is empty.
            if (dataBean.getData() == null || dataBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (dataBean.getData() != null) {
                mAdapter.addData(dataBean.getData());
            }
        } else {
            // Refresh and search replace the whole list with this page, which is null when the
            // response carries no data.
            mAdapter.setNewData(dataBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset moves before the request is sent, and the failure path undoes this
                // step.
                startIndex += pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at the first page. Its response takes the replace path because
                // isLoadMore is false once the previous load-more has been answered.
                startIndex = 0;
                getData();
            }
        });
        ivBack.setOnClickListener(v -> finish());
        rtvSearch.setOnClickListener(v -> {
            // The trimmed text stays the keyword for every later page and refresh until the next
            // search.
            keyWord = etSearch.getText().toString().trim();
            startIndex = 0;
            getData();
            //hide soft input
            View view = getWindow().peekDecorView();
            if (null != view) {
                InputMethodManager imp = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imp.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 3 is the search action of the keyboard
            if (actionId == 3) {
                keyWord = etSearch.getText().toString().trim();
                startIndex = 0;
                getData();
                //hide soft input
                View view = getWindow().peekDecorView();
                if (null != view) {
                    InputMethodManager imp = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imp.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // Returning false leaves the editor's own handling of the action in place.
            return false;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HistoryListBean.Data item = (HistoryListBean.Data) adapter.getData().get(position);
            // Preselects a three-day stay starting now. The end is now plus 3*24*60*60*1000 =
            // 259,200,000 ms, computed in long because the first factor is cast to long.
            Date sDate = new Date(System.currentTimeMillis());
            Date eDate = new Date(System.currentTimeMillis() + (long) 3 * 24 * 60 * 60 * 1000);
            TransferBean bean = new TransferBean();
            bean.setStartDate(DateUtil.getDateToString(sDate, "MM-dd"));
            bean.setEndDate(DateUtil.getDateToString(eDate, "MM-dd"));
            bean.setsDate(sDate);
            bean.seteDate(eDate);
            bean.setStartWeek(DateUtil.getWeekFromDate(sDate));
            bean.setEndWeek(DateUtil.getWeekFromDate(eDate));
            bean.setDays(DateUtil.getDaysFromTwoDate(sDate, eDate));
            // Position is left empty, and only the distance comes from the tapped item.
            bean.setPosition("");
            bean.setDistance(item.getDistance());
            // Concatenating an empty string turns the item's id into the String that openShop
            // expects.
            openShop(item.getId() + "", bean);
        });
    }

    /** The shop type whose visits are listed: 4, boarding shops. */
    protected String shopType() {
        return "4";
    }

    /** Opens a visited shop. */
    protected void openShop(String id, TransferBean bean) {
        StayHotelDetailActivity.toActivity(mContext, id, bean);
    }


    /**
     * 隐藏虚拟键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN triggers the keyboard check, and the event always goes on to super, so
        // the tap still reaches the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, event)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_stay_history;
    }
}
