/*
 * Shows a paged feed of posts in a two-column grid and keeps it in step with other screens.
 * getData requests the page at offset startIndex. onRefresh resets that offset to 0, and
 * onLoadMore advances it by pageSize and sets isLoadMore; the callbacks use that flag to choose
 * between replacing the list and appending to it, and they roll the offset back when a request
 * fails. A praise tap calls the server and then updates the row's views and its model, and
 * broadcasts an EventBus event that this fragment ignores when it is the sender. Video playback is
 * released whenever the fragment pauses, is hidden or is destroyed.
 */
package com.alrador.boji.dairy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.activity.DairyDetailActivity;
import com.alrador.boji.dairy.adapter.RecommendDairyAdapter;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.fragment.BaseFragment;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The diary tab's recommended feed (all users' diaries, not only followed ones) in a two-column
 * staggered grid, 20 per page by offset, with praise per item; an item opens the diary, an avatar
 * the author's profile.
 */
public class RecommendDairyFragment extends BaseFragment implements RecommendDairyAdapter.OnAdapterClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read once from the arguments and sent with every page request.
     */
    private String keyWord;
    private RecommendDairyAdapter mAdapter;
    private List<DairyListBean.Data> mData;
    /**
     * Offset of the page being requested. For example, after two load-mores it is 40, and it drops
     * back to 20 if that second request fails.
     */
    private int startIndex = 0;
    private int pageSize = 20;
    /**
     * True only between a load-more trigger and its response; setData and onReqFailed both clear
     * it.
     */
    private boolean isLoadMore;
    private boolean isLoading;

    /**
     * The keyword is stored in the arguments under "keyword".
     */
    public static RecommendDairyFragment newInstance(String keyWord) {
        RecommendDairyFragment fragment = new RecommendDairyFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_recommend_dairy;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Paired with unregister in onDestroy, so event delivery stops once the fragment is gone.
        EventBus.getDefault().register(this);
        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        keyWord = getArguments().getString("keyword");
        mData = new ArrayList<>();
        mAdapter = new RecommendDairyAdapter();
        // Until the first response arrives, the empty view shows the loading image.
        mAdapter.setEmptyView(initEmptyView());
        emptyIv.setBackgroundResource(R.mipmap.loading);
        mAdapter.setOnAdapterClickListener(this);
        mAdapter.addData(mData);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // The first page is requested with offset 0 and isLoadMore false, so its result replaces
        // the list.
        getData();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so getData asks for the next page; onReqFailed
                // undoes this step if the request fails.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page; with isLoadMore false, setData replaces every row.
                startIndex = 0;
                getData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Takes the item from the adapter at the tapped position, so the id stays correct
            // after pages are appended.
            DairyListBean.Data data = (DairyListBean.Data) adapter.getItem(position);
            DairyDetailActivity.toActivity(mContext, data.getId() + "");
        });
    }

    private void getData() {
        isLoading = true;
        // Only the offset, the page size and the keyword change between calls; the other arguments
        // stay fixed for this feed.
        HttpManager.getInstance(mContext).getDynamicList("", "", startIndex, pageSize,
                keyWord, "", "", "false", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        isLoading = false;
                        if (result == null) return;
                        DairyListBean bean = GsonUtils.fromJson(result, DairyListBean.class);
                        // An empty or missing page sets the empty text but still goes through
                        // setData, so the refresh or load-more state is finished as well.
                        if (bean.getData() == null || bean.getData().size() <= 0) {
                            initEmptyText(0);
                        }
                        // Any exception from setData is printed and not rethrown.
                        try {
                            setData(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        isLoading = false;
                        // Undoes the offset advance so the next load-more asks for the same page
                        // again; for example, 20 goes back to 0.
                        if (isLoadMore) {
                            isLoadMore = false;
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

    private void setData(DairyListBean bean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A short page means the end of the feed. For example, 13 rows with a pageSize of 20
            // shows no more data, while exactly 20 rows leaves load-more on.
            if (bean.getData() == null || bean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (bean.getData() != null) {
                mAdapter.addData(bean.getData());
            }
        } else {
            // A refresh replaces all rows, dropping any pages that were appended before.
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        // autoRefresh triggers onRefresh, which reloads the feed from offset 0 after a post is
        // saved or deleted.
        if (eventBean.getTag().equals("save_dairy_success") || eventBean.getTag().equals("delete_dairy_success")) {
            refreshLayout.autoRefresh();
        }
        if (eventBean.getTag().equals("dairy_fragment_refresh")) {
            // Only scrolls to the top; no data is reloaded.
            recyclerView.scrollToPosition(0);
        }
        if (eventBean.getTag().equals("dairy_praise_state_change")) {
            // Praise changed on another screen: reload from the first page. This fragment's own
            // changes are already shown.
            if (!"RecommendDairyFragment".equals(eventBean.getType())) {
                startIndex = 0;
                getData();
            }
        }
    }

    @Override
    public void onThumbClick(DairyListBean.Data model, int position, ImageView imageView, TextView thumbCount) {
        // The choice rests on the model's flag, so the flag must match the icon; both success
        // paths below update the two together.
        if (!model.isIsPraised()) {
            HttpManager.getInstance(mContext).addDynamicPraise(model.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) return;
                    StringResponseBean resultBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (resultBean.getCode() == 0) {
                        imageView.setImageResource(R.mipmap.thumbyes);
                        // The count and the flag are written to the model as well as to the views,
                        // so drawing this row again shows the same state.
                        int pre = model.getPraiseCount();
                        thumbCount.setText((pre + 1) + "");
                        model.setPraiseCount(pre + 1);
                        model.setIsPraised(true);
                        EventBean bean = new EventBean();
                        // The type marks this fragment as the sender, so its own Event handler
                        // skips the reload.
                        bean.setType("RecommendDairyFragment");
                        bean.setTag("dairy_praise_state_change");
                        EventBus.getDefault().post(bean);
                    } else {
                        showMessage("点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage("点赞失败");
                }
            });
        } else {
            HttpManager.getInstance(mContext).removeDynamicPraise(model.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) return;
                    StringResponseBean resultBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (resultBean.getCode() == 0) {
                        imageView.setImageResource(R.mipmap.thumbno);
                        int pre = model.getPraiseCount();
                        // The adapter shows no number for zero.
                        thumbCount.setText(pre - 1 > 0 ? (pre - 1) + "" : "");
                        // For example, a count of 1 shows blank text and stores 0.
                        model.setPraiseCount(pre - 1);
                        model.setIsPraised(false);
                        EventBean bean = new EventBean();
                        bean.setType("RecommendDairyFragment");
                        bean.setTag("dairy_praise_state_change");
                        EventBus.getDefault().post(bean);
                    } else {
                        showMessage("取消点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage("取消点赞失败");
                }
            });
        }
    }

    @Override
    public void onAvatarClick(DairyListBean.Data data, int position) {
        UserCenterActivity.toActivity(mContext, data.getUserId() + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any video still playing when the fragment is destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding a fragment does not pause it, so playback is released here as well.
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
