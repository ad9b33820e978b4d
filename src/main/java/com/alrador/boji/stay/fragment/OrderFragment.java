/*
 * Shows a paged list of room orders for the status passed to newInstance, with pull-to-refresh and
 * load-more. Each fetch goes through getData, and its callback hands the parsed page to setData,
 * which either replaces the rows or appends them depending on isLoadMore. startIndex, keyWord and
 * isLoadMore are shared by the refresh listener, the request callbacks and the EventBus handler.
 * The handler restarts from the first page on a search keyword or one of several order events.
 * Registration with EventBus happens when the views are set up and is undone in onDestroy.
 */
package com.alrador.boji.stay.fragment;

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
import com.alrador.boji.stay.activity.OrderCanceledActivity;
import com.alrador.boji.stay.activity.PendingPayActivity;
import com.alrador.boji.stay.activity.RefundStateActivity;
import com.alrador.boji.stay.activity.UsedAndNotActivity;
import com.alrador.boji.stay.adapter.OrderAdapter;
import com.alrador.boji.stay.bean.OrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderAdapter mAdapter;
    private boolean isLoadMore;
    private boolean isLoading;
    /**
     * Offset of the first row of the next request; it moves by pageSize on load-more and is reset
     * to 0 on refresh or on an event.
     */
    private int startIndex=0;
    private int pageSize=20;
    private List<OrderListBean.Data> mList;
    /**
     * Sent with every request; it stays null until a search keyword event sets it.
     */
    private String keyWord;
    private int status=-1;

    public static OrderFragment newInstance(int status){
        OrderFragment fragment=new OrderFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_user_result;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        EventBus.getDefault().register(this);
        // Overwrites the -1 default; Bundle.getInt gives 0 when the key is missing.
        status = getArguments().getInt("status");
        mList=new ArrayList<>();
        mAdapter=new OrderAdapter();
        mAdapter.addData(mList);
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The first page is requested before the listeners are attached; with startIndex 0 and
        // isLoadMore false, its result replaces the list.
        getData();
        initListener();
    }
    private void initListener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the offset before fetching, e.g. from 0 to 20 for the second page; a
                // failed request moves it back.
                startIndex=startIndex+pageSize;
                isLoadMore=true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startIndex=0;
                getData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListBean.Data data = (OrderListBean.Data) adapter.getData().get(position);
            // An order with a refund status name and a refund status of 3 or less opens the refund
            // state screen, whatever its order status. For example, status 1 with refund status 2
            // never reaches the pending-pay branch.
            if(!TextUtils.isEmpty(data.getRefundStatusName())&&data.getRefundStatus() <= 3){
                RefundStateActivity.toActivity(mContext,data.getId()+"",data.getRefundStatus());
                return;
            }
            switch (data.getStatus()) {
                case 0: // 取消订单
                    OrderCanceledActivity.toActivity(mContext,data.getId()+"");
                    break;
                case 1: // 待付款
                    PendingPayActivity.toActivity(mContext,data.getId()+"");
                    break;
                case 2:
                case 3:
                    // Statuses 2 and 3 share one screen, which receives the status; any other
                    // status opens nothing.
                    UsedAndNotActivity.toActivity(mContext,data.getId()+"",data.getStatus());
                    break;
                default:
                    break;
            }
        });
    }
    private void getData(){
        isLoading=true;
        HttpManager.getInstance(mContext).getRoomOrderList(startIndex, pageSize, keyWord, status, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                isLoading=false;
                if (result==null){
                    return;
                }
                OrderListBean bean= GsonUtils.fromJson(result,OrderListBean.class);
                // An empty or missing page only sets the empty text; setData still runs so the
                // refresh or load-more indicator is finished.
                if(bean.getData()==null||bean.getData().size()<=0){
                    initEmptyText(0);
                }
                setData(bean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                isLoading=false;
                if(isLoadMore){
                    isLoadMore=false;
                    // Undoes the offset step of onLoadMore, e.g. 40 back to 20, so the next
                    // load-more asks for the same page again.
                    startIndex=startIndex-pageSize;
                    refreshLayout.finishLoadMore(true);
                }else {
                    refreshLayout.finishRefresh();
                }
                showMessage(errorMsg);
                initEmptyText(errorCode);
            }
        });
    }
    private void setData(OrderListBean bean){

        if(isLoadMore){
            isLoadMore=false;
            // Fewer rows than pageSize means the last page was reached; e.g. 15 rows for a page
            // size of 20 stops further load-more.
            if(bean.getData()==null||bean.getData().size()<pageSize){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
            if(bean.getData()!=null){
                mAdapter.addData(bean.getData());
            }
        }else {
            // A refresh result replaces all rows shown instead of appending.
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean bean) {
        // Each matching tag restarts from the first page; only the keyword tag also changes the
        // request, by storing the new keyword.
        if (bean.getTag().equals("room_order_list_search_keyword")) {
            keyWord=bean.getContent();
            startIndex=0;
            getData();
        }

        if (bean.getTag().equals("room_order_refund_apply")) {
            startIndex=0;
            getData();
        }

        if (bean.getTag().equals("pay_success_project")) {
            startIndex=0;
            getData();
        }

        if (bean.getTag().equals("room_create_order_success")) {
            startIndex=0;
            getData();
        }

        if (bean.getTag().equals("room_order_refund_cancel")) {
            startIndex=0;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViewsAndEvents, so the fragment stops receiving events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
