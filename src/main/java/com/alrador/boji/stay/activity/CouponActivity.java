/*
 * Shows the user's coupons in a vertical list with pull-to-refresh and load-more paging. getData
 * builds the list for a page and hands it to setData, which either replaces the adapter contents
 * on refresh or appends them on load more. The isLoadMore flag shared by the listener and setData
 * tells which case applies, and startIndex moves by pageSize as pages are requested.
 */
package com.alrador.boji.stay.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.stay.adapter.CouponAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: CouponActivity.java
 * @Prjspname： Boji
 * @Description: 我的优惠卷
 */
public class CouponActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Offset of the next page: 0 after a refresh, then 20, 40 and so on after each load more.
     */
    private int startIndex=0;
    private int pageSize=20;
    /**
     * Set just before getData in onLoadMore and cleared again in setData, so a following refresh
     * is treated as a replace.
     */
    private boolean isLoadMore;//判断是否是加载更多，为了是否显示没有更多数据尾巴
    private CouponAdapter mAdapter;

    public static void toActivity(final Context mContext){
        // The activity is started only when ClickUtils.isFastClickShort returns true.
        if(ClickUtils.isFastClickShort()){
            Intent intent = new Intent(mContext, CouponActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        // The adapter must exist before getData runs, because setData writes into mAdapter
        // straight away.
        mAdapter = new CouponAdapter();
        View emptyView = initEmptyView();
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText("此处空空如也~");
        mAdapter.setEmptyView(emptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        getData();
        initListener();

    }

    private void getData(){
        List<String> mapList = new ArrayList<>();
        setData(mapList);
    }

    private void initListener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                startIndex += pageSize;
                isLoadMore=true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startIndex=0;
                getData();
            }
        });

        ivBack.setOnClickListener(v -> finish());

    }
    /**
     * A short page ends paging: with pageSize 20, a page of 7 items calls
     * finishLoadMoreWithNoMoreData, while a full page of 20 calls finishLoadMore and allows
     * another request.
     */
    private void setData(List<String> couponList){
        if(isLoadMore){
            isLoadMore = false;
            if(couponList.size()<pageSize){ //不足一页时，显示无更多数据页脚
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
            mAdapter.addData(couponList);
        }else {
            mAdapter.setNewData(couponList);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_coupon;
    }
}
