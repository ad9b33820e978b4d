/*
 * Lists user search results page by page for the keyword given to newInstance, with
 * pull-to-refresh and load-more; tapping a row opens that user's center screen. getData passes
 * keyWord, startIndex and pageSize to searchUserList. Its callback parses the page and calls
 * setData, which appends the rows when isLoadMore is set and otherwise replaces them. Between
 * requests only the offset changes, since the keyword is set once from the arguments.
 */
package com.alrador.boji.stay.fragment;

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

public class SearchHouseResultFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UserSearchAdapter mAdapter;
    private boolean isLoadMore;
    private boolean isLoading;
    private int startIndex=0;
    /**
     * Rows per request; it is also the size below which a load-more page is treated as the last
     * one.
     */
    private int pageSize=20;
    private List<ListResponseBean.Data> mUserMapBeans;
    private String keyWord;

    public static SearchHouseResultFragment newInstance(String keyWord){
        SearchHouseResultFragment fragment=new SearchHouseResultFragment();
        Bundle bundle=new Bundle();
        bundle.putString("keyword",keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_user_result;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // When the key is missing, getString gives null and keyWord stays null.
        keyWord = getArguments().getString("keyword");
        mUserMapBeans=new ArrayList<>();
        mAdapter=new UserSearchAdapter();
        mAdapter.addData(mUserMapBeans);
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        getData();
        initListener();
    }
    private void initListener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Steps to the next page before fetching, e.g. from offset 0 to 20; onReqFailed
                // steps it back if the request fails.
                startIndex=startIndex+pageSize;
                isLoadMore=true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the offset is reset; because isLoadMore is false, setData replaces the
                // rows.
                startIndex=0;
                getData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListResponseBean.Data data = (ListResponseBean.Data) adapter.getData().get(position);
            // The user id is converted to a string before it is handed to the user center screen.
            UserCenterActivity.toActivity(mContext,data.getId()+"");
        });
    }
    private void getData(){
        isLoading=true;
        HttpManager.getInstance(mContext).searchUserList(keyWord, startIndex, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
               isLoading=false;
               if (result==null){
                   return;
               }
               ListResponseBean bean=GsonUtils.fromJson(result,ListResponseBean.class);
               // A missing or empty page sets the empty text, yet setData still runs so the
               // refresh or load-more indicator finishes.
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
                    // Takes back the step made by onLoadMore, e.g. 60 to 40, so the same page is
                    // requested on the next load-more.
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
    private void setData(ListResponseBean bean){

        if(isLoadMore){
            isLoadMore=false;
            // A page shorter than pageSize ends paging: with a page size of 20, 12 rows mark the
            // layout as having no more data.
            if(bean.getData()==null||bean.getData().size()<pageSize){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore();
            }
            if(bean.getData()!=null){
                mAdapter.addData(bean.getData());
            }
        }else {
            // A refresh puts the new page in place of every current row.
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

}
