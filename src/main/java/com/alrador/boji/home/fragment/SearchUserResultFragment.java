/*
 * Shows a paged list of users that match a search keyword, fetched through
 * HttpManager.searchUserList with an offset and a page size of 20. initViewsAndEvents reads the
 * keyword from the arguments that newInstance stored, sets up the adapter, sends the first request
 * and registers the refresh, load-more and item-click listeners. Each request callback leads into
 * setData, which either replaces the list or appends to it and then closes the matching
 * refresh-layout indicator. The listener, the callback and setData all share isLoadMore and
 * startIndex, so both must be set before getData runs.
 */
package com.alrador.boji.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.bean.ListResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.fragment.BaseFragment;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.home.adapter.UserSearchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

public class SearchUserResultFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String keyWord;
    private List<ListResponseBean.Data> mUserMapBeans;
    private UserSearchAdapter mAdapter;
    /**
     * Set by onLoadMore and cleared once that page's response or failure is handled; it decides
     * whether setData appends or replaces.
     */
    private boolean isLoadMore;
    private boolean isLoading;
    /**
     * Offset of the first row to request, moved in steps of pageSize, so the third page starts at
     * 40.
     */
    private int startIndex = 0;
    private int pageSize = 20;

    /**
     * The keyword travels in the arguments Bundle under "keyword", where initViewsAndEvents reads
     * it back; a fragment created without these arguments gets null from getArguments() there.
     */
    public static SearchUserResultFragment newInstance(String keyword) {
        SearchUserResultFragment fragment = new SearchUserResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_user_result;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        keyWord = getArguments().getString("keyword");
        mUserMapBeans = new ArrayList<>();
        mAdapter = new UserSearchAdapter();
        mAdapter.addData(mUserMapBeans);
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The first request runs with startIndex 0 and isLoadMore false, so its result takes the
        // replace branch of setData.
        getData();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance before fetching: from 0 the request asks for rows 20 to 39, and
                // onReqFailed subtracts pageSize again if this page fails.
                startIndex += pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from offset 0 without touching isLoadMore.
                startIndex = 0;
                getData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's own data, which after load more includes every
            // appended page.
            ListResponseBean.Data data = (ListResponseBean.Data) adapter.getData().get(position);
            UserCenterActivity.toActivity(mContext, data.getId() + "");
        });

    }

    private void getData() {
        isLoading = true;
        HttpManager.getInstance(mContext).searchUserList(keyWord, startIndex, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String o) {
                isLoading = false;
                // A null body returns before setData, so neither the list nor the refresh
                // indicators change.
                if (null == o) return;
                ListResponseBean response = GsonUtils.fromJson(o, ListResponseBean.class);
                // initEmptyText(0) is called first and setData still runs afterwards, so an empty
                // load-more page still ends loading with no more data.
                if (response.getData() == null || response.getData().size() <= 0) {
                    initEmptyText(0);
                }
                setData(response);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                isLoading = false;
                // A failed load more undoes the step from onLoadMore, so the next attempt asks for
                // the same page again; for example, 40 goes back to 20.
                if (isLoadMore) {
                    isLoadMore = false;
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

    private void setData(ListResponseBean beans) {
        if (isLoadMore) {
            isLoadMore = false;
            // Fewer rows than pageSize marks the last page: with pageSize 20, a page of 7 rows or
            // no data at all turns off further loading.
            if (beans.getData() == null || beans.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (beans.getData() != null) {
                mAdapter.addData(beans.getData());
            }
        } else {
            // A refresh or the first load replaces the whole list with this page.
            mAdapter.setNewData(beans.getData());
            refreshLayout.finishRefresh();
        }
    }
}
