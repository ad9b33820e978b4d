/*
 * Shows the comments on the current user's posts, one page at a time, through
 * HttpManager.queryCommentMeDynamic and a MessageCommentAdapter. The SmartRefreshLayout listener
 * sets startIndex and isLoadMore before each request. The callbacks return early once the activity
 * is destroyed. queryLikeSuccess appends a page or replaces the list and finishes the matching
 * indicator.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.adapter.MessageCommentAdapter;
import com.alrador.boji.home.bean.CommentMeDynamicModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.List;

/**
 * 动态评论我的列表
 */
public class MessageCommentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MessageCommentAdapter adapter;
    private int startIndex = 0;
    private int pageSize = 20;
    private boolean isLoadMore;

    /**
     * Checks ClickUtils.isFastClick rather than the short variant used by the follow and friend
     * screens.
     */
    public static void toActivity(Context context) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, MessageCommentActivity.class);
            context.startActivity(intent);
        }

    }


    @Override
    protected int getContentViewID() {
        return R.layout.activity_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        // Uses the shared activity_recycler layout, so the title text and white backgrounds are
        // set here.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("评论");
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MessageCommentAdapter();
        adapter.setEmptyView(initEmptyView());
        recyclerView.setAdapter(adapter);
        setListener();
        // The first page starts at offset 0 with isLoadMore false and so replaces the adapter
        // contents.
        queryCommentMeDynamic(startIndex, pageSize);
    }

    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Advances by one page, e.g. 0 to 20; onReqFailed subtracts pageSize so a failed
                // page is retried at the same offset.
                startIndex = startIndex + pageSize;
                queryCommentMeDynamic(startIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads from the first row; the result replaces the list.
                startIndex = 0;
                queryCommentMeDynamic(startIndex, pageSize);
            }
        });
    }

    private void queryCommentMeDynamic(int start, int pageSize) {
        HttpManager.getInstance(mContext).queryCommentMeDynamic(start, pageSize, new ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // Responses that arrive after the activity is destroyed are dropped before any
                // view is touched.
                if (isDestroy)
                    return;
                if (result == null)
                    return;
                CommentMeDynamicModel model = GsonUtil.getGson().fromJson(result, CommentMeDynamicModel.class);
                queryLikeSuccess(model.getData());
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (isDestroy)
                    return;
                if (isLoadMore) {
                    isLoadMore = false;
                    // Restores the offset from before the failed load-more and ends the animation
                    // without marking the end of the data.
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
     * Handles a page of comments. During load-more, fewer than pageSize items (12 of 20, say) or a
     * null list ends paging, and only non-null items are appended. Otherwise the list, even if
     * null, replaces the adapter data.
     */
    private void queryLikeSuccess(List<CommentMeDynamicModel.CommentMeDynamic> list) {
        if (isLoadMore) {
            isLoadMore = false;
            if (list == null || list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (list != null) {
                adapter.addData(list);
            }
        } else {
            adapter.setNewData(list);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Reached through the debounced listener that the binding class attaches to back_iv.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
