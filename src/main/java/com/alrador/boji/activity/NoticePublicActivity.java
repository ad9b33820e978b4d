/*
 * Shows an announcement screen with a list that starts empty and a refresh layout.
 * initViewsAndEvents sets up the status bar, an adapter with an empty view, and the listeners. The
 * refresh and load-more listeners only close their indicators, and the back arrow finishes the
 * screen.
 */
package com.alrador.boji.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.adapter.FansAdapter;
import com.alrador.boji.home.bean.FollowFansListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:<br>
 * 公告消息
 * <p>
 */
public class NoticePublicActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int startIndex = 0;
    private int pageSize = 20;
    private boolean isLoadMore;
    private FansAdapter mAdapter;
    /**
     * Empty list handed to the adapter at start.
     */
    private List<FollowFansListBean.Data> mList;

    /**
     * Starts the screen only when ClickUtils.isFastClickShort() returns true, the same gate
     * NoticeActivity uses.
     */
    public static void toActivity(Context mContext){
        if (ClickUtils.isFastClickShort()){
            mContext.startActivity(new Intent(mContext,NoticePublicActivity.class));
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_notice_public;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        // The status bar is made translucent with dark content before rlTitle is adjusted against
        // it.
        StatusBarUtil.setTitleHeightMargin(this,rlTitle);

        mList = new ArrayList<>();
        mAdapter = new FansAdapter();
        // Adding the empty mList leaves the adapter with no rows, so the view from initEmptyView
        // is what shows.
        mAdapter.addData(mList);
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more ends at once in the no-more-data state, so the footer stops offering
                // further loads.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh closes straight away without changing the list.
                refreshLayout.finishRefresh();
            }
        });
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * 获取公告列表
     */
    private void getData() {
        HttpManager.getInstance(mContext).informList(startIndex, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (isLoadMore) {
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
    private void setData(FollowFansListBean bean) {
        if (isLoadMore) {
            isLoadMore = false;
            if (bean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            mAdapter.addData(bean.getData());
        } else {
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

}
