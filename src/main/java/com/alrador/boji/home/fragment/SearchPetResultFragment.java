/*
 * Shows paged pet search results for one keyword in a vertical list, with pull-to-refresh and
 * load-more. getData requests the page at startIndex. setData replaces the list on refresh and
 * appends on load-more, depending on the shared isLoadMore flag. A failed load-more rolls the
 * offset back so the same page is requested again. Tapping a row opens that pet's detail screen.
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
import com.alrador.boji.home.activity.PetDetailActivity;
import com.alrador.boji.home.adapter.PetSearchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

public class SearchPetResultFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String keyWord;
    private PetSearchAdapter mAdapter;
    private List<ListResponseBean.Data> mUserMapBeans;
    private int startIndex = 0;
    private int pageSize = 20;
    private boolean isLoadMore;
    private boolean isLoading;

    /**
     * The keyword is stored under "keyword" and read back in initViewsAndEvents, which
     * dereferences the arguments, so instances come from this factory.
     */
    public static SearchPetResultFragment newInstance(String keyWord) {
        SearchPetResultFragment fragment = new SearchPetResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_pet_result;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        keyWord = getArguments().getString("keyword");
        mUserMapBeans = new ArrayList<>();
        mAdapter = new PetSearchAdapter();
        // An empty list is added, so the adapter starts with no items and shows the empty view set
        // next.
        mAdapter.addData(mUserMapBeans);
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        getData();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset moves forward one page before the request, for example from 0 to 20.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at offset 0; with isLoadMore false, the result replaces the
                // list.
                startIndex = 0;
                getData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read straight from the adapter's data list at the tapped position.
            ListResponseBean.Data bean = (ListResponseBean.Data) adapter.getData().get(position);
            // The pet id goes as a string, and the second extra argument is always empty here.
            PetDetailActivity.toActivity(mContext, bean.getId() + "", "");
        });
    }

    private void getData() {
        isLoading = true;
        // The first argument is always empty; only keyWord, startIndex and pageSize vary.
        HttpManager.getInstance(mContext).searchPetList("", keyWord, startIndex, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                isLoading = false;
                if (result == null) return;
                ListResponseBean bean = GsonUtils.fromJson(result, ListResponseBean.class);
                // An empty page sets the empty text with code 0 but still goes through setData, so
                // indicators finish and a refresh clears the old rows.
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    initEmptyText(0);
                }
                setData(bean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                isLoading = false;
                if (isLoadMore) {
                    isLoadMore = false;
                    // The load-more failure undoes the advance, for example from 40 back to 20, so
                    // the next load-more requests the same page.
                    startIndex = startIndex - pageSize;
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishRefresh();
                }
                SearchPetResultFragment.this.showMessage(errorMsg);
                initEmptyText(errorCode);
            }
        });
    }

    private void setData(ListResponseBean bean) {
        if (isLoadMore) {
            isLoadMore = false;
            // Fewer than pageSize items, or none, ends paging. For example, 7 results disable
            // load-more, while a full 20 keeps it enabled.
            if (bean.getData() == null || bean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (bean.getData() != null) {
                mAdapter.addData(bean.getData());
            }
        } else {
            // Refresh and the first load replace every row, including pages appended earlier.
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

}
