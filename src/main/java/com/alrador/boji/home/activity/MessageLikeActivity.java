/*
 * Shows a paged list of LikeMeDynamic items fetched through HttpManager, with pull-to-refresh and
 * load-more. initViewsAndEvents sets up the adapter, installs the listeners through setListener,
 * then requests the first page. Every request goes through queryLikeMeDynamic, whose callbacks
 * hand the list to queryLikeSuccess or undo the paging step on failure. startIndex and isLoadMore
 * are shared by the listeners and the callbacks: the listener sets them before each request, and
 * the callbacks read them to choose between replacing and appending data. Tapping an item opens
 * DairyDetailActivity for that item's id.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.activity.DairyDetailActivity;
import com.alrador.boji.home.adapter.MessageLikeAdapter;
import com.alrador.boji.home.bean.LikeMeDynamicModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.List;

/**
 * 消息 - 喜欢
 */
public class MessageLikeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MessageLikeAdapter adapter;
    /**
     * Offset of the first item of the most recently requested page. It grows by pageSize on each
     * load-more, giving 0, 20, 40, and goes back to 0 on refresh.
     */
    private int startIndex = 0;
    private int pageSize = 20;
    /**
     * True while a load-more request is outstanding. The callbacks use it to choose between
     * appending and replacing, and to pick which finish call to make on the refresh layout.
     */
    private boolean isLoadMore;

    public static void toActivity(Context context) {
        // The activity is started only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, MessageLikeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        int mColor = getResources().getColor(R.color.white);
        StatusBarUtil.setStatusBarColor(this, mColor);
        tvTitle.setText("喜欢");
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MessageLikeAdapter();
        adapter.setEmptyView(initEmptyView());
        recyclerView.setAdapter(adapter);

        //初始化listener
        setListener();

        // The first page is requested with isLoadMore still false, so its result replaces the
        // adapter data.
        queryLikeMeDynamic(startIndex, pageSize);
    }

    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Advances the offset before the request, for example from 20 to 40; if the
                // request fails, onReqFailed subtracts pageSize again and the offset returns to
                // 20.
                startIndex = startIndex + pageSize;
                queryLikeMeDynamic(startIndex, pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                startIndex = 0;
                queryLikeMeDynamic(startIndex, pageSize);
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<LikeMeDynamicModel.LikeMeDynamic> dataArray = adapter.getData();
            LikeMeDynamicModel.LikeMeDynamic itemInfo = dataArray.get(position);
            // Opens the detail screen for the tapped item, read from the adapter's current data at
            // that position.
            DairyDetailActivity.toActivity(mContext, itemInfo.getId());
        });

    }

    private void queryLikeMeDynamic(int start, int pageSize) {
        HttpManager.getInstance(mContext).queryLikeMeDynamic(start, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Returns without touching any view when isDestroy is set.
                if (isDestroy) {
                    return;
                }
                // A null result is ignored entirely, so neither finishRefresh nor finishLoadMore
                // is called on that path.
                if (result != null) {
                    LikeMeDynamicModel likeData = GsonUtil.getGson().fromJson(result, LikeMeDynamicModel.class);
                    queryLikeSuccess(likeData.getData());
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (isDestroy) {
                    return;
                }
                // Undoes the offset step taken in onLoadMore, so the next load-more asks for the
                // same page again.
                if (isLoadMore) {
                    startIndex = startIndex - pageSize;
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishRefresh();
                }
                showMessage(errorMsg);
                //加载失败要告诉emptyView
                initEmptyText(errorCode);
            }
        });
    }

    private void queryLikeSuccess(List<LikeMeDynamicModel.LikeMeDynamic> list) {
        if (isLoadMore) {
            isLoadMore = false;
            // A short page marks the end of the data. With pageSize 20, a null list or a list of
            // 13 items calls finishLoadMoreWithNoMoreData, while exactly 20 items leaves load-more
            // enabled.
            if (list == null || list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (list != null) {
                adapter.addData(list);
            }
        } else {
            // Refresh and the first load replace the whole list, and the list is handed to
            // setNewData even when it is null.
            adapter.setNewData(list);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Only back_iv is wired to this handler, and it closes the screen.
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
