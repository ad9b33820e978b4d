/*
 * Shows paged post search results for one keyword in a two-column staggered grid, with
 * pull-to-refresh and load-more. getData requests the page at startIndex, and setData either
 * replaces the list or appends to it. The shared isLoadMore flag tells those two cases apart.
 * Praise taps call the praise API, update the tapped views and model in place, then post an
 * EventBus event; Event reloads from the first page only for events another screen posted. All
 * video players are released on pause, hide and destroy.
 */
package com.alrador.boji.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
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

public class SearchDairyResultFragment extends BaseFragment implements RecommendDairyAdapter.OnAdapterClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String keyWord;
    private RecommendDairyAdapter mAdapter;
    /**
     * Starts as an empty list that is handed to the adapter; fetched pages go through addData or
     * setNewData, not through this list.
     */
    private List<DairyListBean.Data> mUserMapBeans;
    /**
     * The offset of the most recently requested page, moved in steps of pageSize: the third page
     * starts at 40.
     */
    private int startIndex = 0;
    private int pageSize = 20;
    /**
     * Set by onLoadMore and cleared by setData or a failed request; it decides between appending a
     * page and replacing the list.
     */
    private boolean isLoadMore;
    private boolean isLoading;

    /**
     * The keyword travels in the arguments bundle under "keyword" and is read back in
     * initViewsAndEvents, which dereferences getArguments(), so this factory is the way to create
     * the fragment.
     */
    public static SearchDairyResultFragment newInstance(String keyWord) {
        SearchDairyResultFragment fragment = new SearchDairyResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_dairy_result;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Registration pairs with the unregister in onDestroy; without it, Event never receives
        // praise changes.
        EventBus.getDefault().register(this);
        keyWord = getArguments().getString("keyword");
        mUserMapBeans = new ArrayList<>();
        mAdapter = new RecommendDairyAdapter();
        mAdapter.setEmptyView(initEmptyView());
        mAdapter.setOnAdapterClickListener(this);
        mAdapter.addData(mUserMapBeans);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // The first load runs with startIndex 0 and isLoadMore false, so setData replaces the
        // list.
        getData();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset advances before the request, for example from 20 to 40, and
                // onReqFailed subtracts pageSize again so a retry asks for the same page.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets the offset but leaves isLoadMore alone, so setData takes the
                // replace branch unless a load-more is still pending.
                startIndex = 0;
                getData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DairyListBean.Data data = (DairyListBean.Data) adapter.getItem(position);
            DairyDetailActivity.toActivity(mContext, data.getId() + "");
        });
    }

    private void getData() {
        isLoading = true;
        // Only startIndex, pageSize and keyWord vary between calls; every other argument is fixed.
        HttpManager.getInstance(mContext).getDynamicList("", "", startIndex, pageSize,
                keyWord, "", "", "false", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        isLoading = false;
                        if (result == null) return;
                        DairyListBean bean = GsonUtils.fromJson(result, DairyListBean.class);
                        // On an empty page the empty text is set and refreshLayout is resized to
                        // fill its parent. The right margin is 10dp when the adapter already
                        // reports more than one item and zero otherwise.
                        if (bean.getData() == null || bean.getData().size() <= 0) {
                            initEmptyText(0);
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            if (mAdapter.getItemCount() > 1) {
                                lp.setMargins(0, 0, SizeUtils.dp2px(10), 0);
                            } else {
                                lp.setMargins(0, 0, 0, 0);
                            }
                            refreshLayout.setLayoutParams(lp);
                        }
                        // setData runs even for an empty page, so a refresh clears old results and
                        // the refresh or load-more indicator is finished.
                        setData(bean);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        isLoading = false;
                        // Only a load-more failure rolls the offset back: a failed request for
                        // offset 40 returns it to 20. A failed refresh just stops the refresh
                        // indicator.
                        if (isLoadMore) {
                            startIndex = startIndex - pageSize;
                            isLoadMore = false;
                            refreshLayout.finishLoadMore(true);
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        SearchDairyResultFragment.this.showMessage(errorMsg);
                        // Error paths pass the request's error code to initEmptyText, while the
                        // empty-result path passes 0.
                        initEmptyText(errorCode);
                    }
                });
    }

    private void setData(DairyListBean bean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A short page marks the end. For example, 13 items out of 20 disables further
            // loading, while exactly 20 keeps load-more enabled even if the next page is empty.
            if (bean.getData() == null || bean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (bean.getData() != null) {
                mAdapter.addData(bean.getData());
            }
        } else {
            // Without load-more, the fetched page replaces everything the adapter held, including
            // pages appended earlier.
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean bean) {
        // Reacts only to praise changes posted by other screens. This fragment tags its own events
        // with its class name, so its own taps, already applied in place, do not trigger a reload.
        if (bean.getTag().equals("dairy_praise_state_change")) { //动态点赞变更
            if (!bean.getType().equals("SearchDairyResultFragment")) {
                // Reloading from offset 0 drops any pages appended so far.
                startIndex = 0;
                getData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releasing all video players on destroy, pause and hide stops playback when the grid is
        // no longer visible.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onThumbClick(DairyListBean.Data model, int position, ImageView imageView, TextView thumbCount) {
        // The model's current praised state picks the call: unpraised posts get addDynamicPraise
        // and praised ones get removeDynamicPraise.
        if (!model.isIsPraised()) {
            HttpManager.getInstance(mContext).addDynamicPraise(model.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) return;
                    StringResponseBean resultBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    // Only code 0 counts as success. The icon, the count text and the model all
                    // change together, so a later rebind shows the same values; for example, 5
                    // praises become 6 and isPraised becomes true.
                    if (resultBean.getCode() == 0) {
                        imageView.setImageResource(R.mipmap.thumbyes);
                        int pre = model.getPraiseCount();
                        thumbCount.setText((model.getPraiseCount() + 1) + "");
                        model.setPraiseCount((pre + 1));
                        model.setIsPraised(true);
                        EventBean bean = new EventBean();
                        bean.setType("SearchDairyResultFragment");
                        bean.setTag("dairy_praise_state_change");
                        // The event carries this class name as its type so that this fragment's
                        // own Event handler ignores it while other screens reload.
                        EventBus.getDefault().post(bean);
                    } else {
                        SearchDairyResultFragment.this.showMessage("点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    SearchDairyResultFragment.this.showMessage("点赞失败");
                }
            });
        } else {
            HttpManager.getInstance(mContext).removeDynamicPraise(model.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) return;
                    StringResponseBean resultBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    // Mirrors the praise branch in reverse: 6 praises become 5 and isPraised
                    // becomes false, followed by the same event.
                    if (resultBean.getCode() == 0) {
                        imageView.setImageResource(R.mipmap.thumbno);
                        int pre = model.getPraiseCount();
                        thumbCount.setText((model.getPraiseCount() - 1) + "");
                        model.setPraiseCount((pre - 1));
                        model.setIsPraised(false);
                        EventBean bean = new EventBean();
                        bean.setType("SearchDairyResultFragment");
                        bean.setTag("dairy_praise_state_change");
                        EventBus.getDefault().post(bean);
                    } else {
                        SearchDairyResultFragment.this.showMessage("取消点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    SearchDairyResultFragment.this.showMessage("取消点赞失败");
                }
            });
        }
    }

    @Override
    public void onAvatarClick(DairyListBean.Data data, int position) {
        // Opens the author's user centre, passing the post's user id as a string.
        UserCenterActivity.toActivity(mContext, data.getUserId() + "");
    }
}
