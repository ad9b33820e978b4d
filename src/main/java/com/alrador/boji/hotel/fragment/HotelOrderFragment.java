/*
 * Shows a paged list of hotel orders for the status given at creation, fetching pages through
 * HttpManager and opening a detail screen when a row is tapped. initViewsAndEvents registers with
 * EventBus, reads the status argument, wires the adapter and sends the first request.
 * Pull-to-refresh resets startIndex to 0, while load-more advances it by pageSize and sets
 * isLoadMore. The request callbacks and setData read isLoadMore to decide whether to append or
 * replace rows and which indicator to finish, and they roll startIndex back when a load-more
 * fails. Certain EventBus tags reset to the first page and reload.
 */
package com.alrador.boji.hotel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.fragment.BaseFragment;
import com.alrador.boji.hotel.activity.HotelOrderCanceledActivity;
import com.alrador.boji.hotel.activity.HotelPendingPayActivity;
import com.alrador.boji.hotel.activity.HotelRefundStateActivity;
import com.alrador.boji.hotel.activity.HotelUsedAndNotActivity;
import com.alrador.boji.hotel.adapter.HotelOrderAdapter;
import com.alrador.boji.hotel.bean.HotelOrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelOrderFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HotelOrderAdapter mAdapter;
    /**
     * Handed to the adapter once at setup; later pages go to the adapter directly through addData
     * or setNewData, not through this field.
     */
    private List<HotelOrderListBean.Data> mList;
    /**
     * Offset of the first requested row, moved in steps of pageSize; after two load-mores it is
     * 40, and a failed third load-more takes it from 60 back to 40.
     */
    private int startIndex = 0;
    /**
     * Set true when a request starts and false in both callbacks.
     */
    private boolean isLoading;
    /**
     * Set only by onLoadMore and cleared by whichever callback handles that response, so the
     * result is appended rather than replacing the list.
     */
    private boolean isLoadMore;
    private int pageSize = 20;

    /**
     * Stays -1 until initViewsAndEvents copies it from the arguments.
     */
    private int status = -1;

    /**
     * Null until a search keyword event arrives; every later query sends it.
     */
    private String keyWord;

    /**
     * Puts status under the "status" key that initViewsAndEvents reads; a fragment created without
     * these arguments would fail there on getArguments().
     */
    public static HotelOrderFragment newInstance(int status){
        HotelOrderFragment articleDetailFragment = new HotelOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        articleDetailFragment.setArguments(bundle);
        return articleDetailFragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_user_result;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Paired with the unregister in onDestroy, so Event receives tags for as long as the
        // fragment exists.
        EventBus.getDefault().register(this);
        status = getArguments().getInt("status");
        mList = new ArrayList<>();
        mAdapter = new HotelOrderAdapter();
        mAdapter.addData(mList);
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);
        // The first request runs with startIndex 0 and no keyword.
        getData();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page, for example from 0 to 20.
                startIndex += pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // isLoadMore stays false here, so setData replaces the adapter contents with the
                // first page.
                startIndex = 0;
                getData();
            }
        });
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            HotelOrderListBean.Data data = (HotelOrderListBean.Data) adapter.getData().get(position);
            // A non-empty refund status name with refundStatus at most 3 takes precedence over the
            // order status; an unpaid order (status 1) with refundStatus 2 and a name opens the
            // refund screen, not the payment screen.
            if (!TextUtils.isEmpty(data.getRefundStatusName()) && data.getRefundStatus() <= 3) {
                //退款审核中
                HotelRefundStateActivity.toActivity(mContext, data.getId() + "", data.getRefundStatus());
            } else {
                // Statuses other than 0 to 3 match no case, so the tap opens nothing.
                switch (data.getStatus()) {
                    case 0:
                        //订单已取消
                        HotelOrderCanceledActivity.toActivity(mContext, data.getId() + "");
                        break;
                    case 1:
                        //待支付
                        HotelPendingPayActivity.toActivity(mContext, data.getId() + "");
                        break;
                    case 2:
                    case 3:
                        //未使用或已使用
                        HotelUsedAndNotActivity.toActivity(mContext,data.getId()+"", data.getStatus());
                        break;
                }
            }
        }));
    }
    /**
     * Sends the current startIndex, pageSize, keyWord and status; the shared fields at call time
     * decide how the reply is shown.
     */
    private void getData() {
        isLoading = true;
        HttpManager.getInstance(mContext).queryHotelOrderList(startIndex, pageSize, keyWord, status, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                isLoading = false;
                // A null body ends the refresh or load-more indicator and returns.
                if (null == result) {
                    if (isLoadMore) {
                        isLoadMore = false;
                        // Steps back so the next load-more asks for the same page again.
                        startIndex -= pageSize;
                        refreshLayout.finishLoadMore(false);
                    } else {
                        refreshLayout.finishRefresh();
                    }
                    return;
                }
                HotelOrderListBean homeArticleListBean = GsonUtils.fromJson(result, HotelOrderListBean.class);
                // Missing or empty data only sets the empty text with code 0; setData still runs,
                // so a refresh clears the list.
                if (homeArticleListBean.getData() == null || homeArticleListBean.getData().size() <= 0) {
                    initEmptyText(0);
                }
                setData(homeArticleListBean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                isLoading = false;
                if (isLoadMore) {
                    isLoadMore = false;
                    // Same rollback as for a null body, so a failed page is retried on the next
                    // load-more.
                    startIndex -= pageSize;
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
     * Appends on load-more and replaces on refresh, finishing the matching indicator.
     */
    private void setData(HotelOrderListBean homeArticleListBean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A short page marks the end; 12 rows when pageSize is 20 ends load-more with no more
            // data.
            if (homeArticleListBean.getData() == null || homeArticleListBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (homeArticleListBean.getData() != null) {
                mAdapter.addData(homeArticleListBean.getData());
            }
        } else {
            // The whole list is replaced, and the data may be null after an empty response.
            mAdapter.setNewData(homeArticleListBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The keyword tag stores the new search text before reloading; the other four tags only reload
     * from the first page with the current keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        if (eventBean.getTag().equals("room_order_list_search_keyword")){
            keyWord = eventBean.getContent();
            startIndex = 0;
            getData();
        }
        if (eventBean.getTag().equals("room_order_refund_apply")){
            startIndex = 0;
            getData();
        }
        if (eventBean.getTag().equals("pay_success_project")){
            startIndex = 0;
            getData();
        }
        if (eventBean.getTag().equals("room_create_order_success")){
            startIndex = 0;
            getData();
        }
        if (eventBean.getTag().equals("room_order_refund_cancel")){
            startIndex = 0;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
