/*
 * Shows the paged notification list and marks all notifications read on entry. Every page request
 * goes through getData: its success path parses a NoticeBean and passes it to setData, and its
 * failure path closes the indicator and shows the error. The listeners and callbacks share
 * startIndex and isLoadMore. A listener sets them before a request, and the callback reads and
 * resets them, which decides whether a response replaces the list or is appended.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrador.boji.R;
import com.alrador.boji.bean.NoticeBean;
import com.alrador.boji.common.HttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.TimeUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

/**
 * 描述:<br>
 * 通知
 * <p>
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Offset of the first item requested. With pageSize 20 it goes 0, 20, 40 as more pages load,
     * and refresh sets it back to 0.
     */
    private int startIndex = 0;
    private int pageSize = 20;
    /**
     * True while a load-more request is pending. setData and onReqFailed clear it and use it to
     * choose between appending and replacing, and which indicator to close.
     */
    private boolean isLoadMore;
    private NoticeAdapter mAdapter;

    public static void toActivity(Context mContext){
        if (ClickUtils.isFastClickShort()){
            mContext.startActivity(new Intent(mContext,NoticeActivity.class));
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this,rlTitle);

        mAdapter = new NoticeAdapter();
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter and layout manager are attached above before the first request, so the
        // response has a list to fill.
        getData();
        initListener();
        readAll();
    }

    /**
     * 阅读全部以上的消息
     */
    private void readAll() {
        // Both callbacks are empty, so the list behaves the same whether this request succeeds or
        // fails.
        HttpManager.getInstance(mContext).readAll(new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves the offset before the request. On failure onReqFailed subtracts it again,
                // so from offset 20 a failed load goes back to 0 and the next load-more asks for
                // 20 again.
                startIndex += pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to the first page, and setData then replaces the adapter
                // contents instead of appending.
                startIndex = 0;
                getData();
            }
        });
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * 获取通知列表_消息中心请求接口
     */
    private void getData() {
        HttpManager.getInstance(mContext).informList(startIndex, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) return;
                NoticeBean bean = GsonUtils.fromJson(result, NoticeBean.class);
                // An empty or missing list sets the empty text with code 0. setData still runs
                // afterward, so the open indicator is closed.
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    initEmptyText(0);
                }
                setData(bean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (isLoadMore) {
                    isLoadMore = false;
                    // Undoes the step made in onLoadMore so the same page can be requested again.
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
     * 数据设置
     */
    private void setData(NoticeBean bean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A short page ends paging. With pageSize 20, a 7-item page shows no-more-data, while
            // a full 20-item page leaves load-more available.
            if (bean.getData() == null || bean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (bean.getData() != null) {
                mAdapter.addData(bean.getData());
            }
        } else {
            // A first load or refresh replaces everything shown with this page.
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }


    private static class NoticeAdapter extends BaseQuickAdapter<NoticeBean.Data, BaseViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeBean.Data item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, item.getDescription());
            // Fills one row with the title, the description and the creation time shown relative
            // to now.
            helper.setText(R.id.tv_created_time, TimeUtil.getFriendlyTimeSpanByNow(item.getCreateTime()));
        }
    }
}
