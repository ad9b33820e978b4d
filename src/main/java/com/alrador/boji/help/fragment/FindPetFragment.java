/*
 * Shows a paged, pull-to-refresh list of find-pet posts loaded from the server and handles taps on
 * each row's avatar, collect, follow, settings and content elements. Paging state lives in
 * startIndex, pageSize and isLoadMore. onRefresh resets startIndex to 0, onLoadMore advances it by
 * one page and sets isLoadMore, and getData sends the request. setData then either appends the
 * response or uses it to replace the list. EventBus events from other screens trigger a refresh, a
 * reload from the first page, or an in-place comment count update. Playing Jzvd videos are
 * released when the fragment pauses, is hidden or is destroyed.
 */
package com.alrador.boji.help.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.fragment.BaseFragment;
import com.alrador.boji.help.activity.FindPetDetailActivity;
import com.alrador.boji.help.activity.FindSettingActivity;
import com.alrador.boji.help.adapter.FindPetAdapter;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the list screen and as the FindPetAdapter's row tap listener.
 */
public class FindPetFragment extends BaseFragment implements FindPetAdapter.OnItemElementClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FindPetAdapter mAdapter;
    /**
     * Offset of the first item requested. It moves in steps of pageSize and is rolled back when a
     * load-more fails: 0, then 20 after one load-more, then back to 0 if that request fails.
     */
    private int startIndex = 0;
    private int pageSize = 20;

    /**
     * isLoadMore decides whether a response is appended or replaces the list. It is cleared once
     * a load-more request ends.
     */
    private boolean isLoadMore, isLoading;

    /**
     * Read from the arguments. In getData, type 1 turns the first flag on, type 2 turns the last
     * flag on, and any other value leaves both false.
     */
    private int type;
    private String keyWord;
    private boolean isMy, isFollow;

    /**
     * The type must reach the fragment through this arguments bundle, because initViewsAndEvents
     * reads it back from getArguments.
     */
    public static FindPetFragment newInstance(int type) {
        FindPetFragment fragment = new FindPetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_find_pet;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {

        // Registered here and unregistered in onDestroy, so Event receives posts until the
        // fragment is destroyed.
        EventBus.getDefault().register(this);

        type = getArguments().getInt("type");

        mAdapter = new FindPetAdapter();
        mAdapter.setListener(this);
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);

        // The first page is requested immediately with startIndex 0, and the refresh and item
        // listeners are attached afterwards.
        getData();

        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset advances before the request, for example from 20 to 40. isLoadMore
                // tells the callbacks to append the result, or to undo this step on failure.
                startIndex += pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from offset 0 and leaves isLoadMore false, so its result
                // replaces the list.
                startIndex = 0;
                getData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are DairyListBean.Data, and the tapped row's id opens the detail screen.
            DairyListBean.Data model = mAdapter.getData().get(position);
            FindPetDetailActivity.toActivity(mContext, model.getId() + "");
        });

    }

    private void getData() {
        // isLoading stays true while a request is outstanding and is cleared in both callbacks.
        isLoading = true;
        // The two empty strings and keyWord are sent as they stand. Only the two true/false
        // strings depend on type.
        HttpManager.getInstance(mContext).getFindPetList(type == 1 ? "true" : "false", "", startIndex,
                pageSize, keyWord, "", type == 2 ? "true" : "false", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        isLoading = false;
                        // A null body stops the indicator without touching the list. For a
                        // load-more, the offset is stepped back so the next pull asks for the same
                        // page again.
                        if (result == null) {
                            if (isLoadMore) {
                                isLoadMore = false;
                                startIndex -= pageSize;
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishRefresh();
                            }
                            return;
                        }

                        DairyListBean dairyListBean = GsonUtils.fromJson(result, DairyListBean.class);
                        // A missing or empty page sets the empty view text with code 0 before
                        // setData runs.
                        if (dairyListBean.getData() == null || dairyListBean.getData().size() <= 0) {
                            initEmptyText(0);
                        }
                        setData(dairyListBean);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        // A failure rolls back a load-more the same way as a null body does, then
                        // shows the server message and passes the error code to the empty view
                        // text.
                        isLoading = false;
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

    /**
     * Applies one parsed page. In load-more mode it appends the items and closes the footer;
     * otherwise it replaces the adapter's data and closes the header refresh.
     */
    private void setData(DairyListBean dairyListBean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A page shorter than pageSize marks the end of the data. With pageSize 20, a page of
            // 12 items closes with no-more-data, while exactly 20 items keeps load-more available.
            if (dairyListBean.getData() == null || dairyListBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (dairyListBean.getData() != null) {
                mAdapter.addData(dairyListBean.getData());
            }
        } else {
            mAdapter.setNewData(dairyListBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly. Save, delete and
     * follow-fans tags trigger a full refresh through the layout. The find-pet follow tag reloads
     * the first page without the refresh animation, and a comment tag patches one row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        if (eventBean.getTag().equals("save_find_pet_success")) {
            refreshLayout.autoRefresh();
        }
        if (eventBean.getTag().equals("delete_find_pet_success")) {
            refreshLayout.autoRefresh();
        }
        if (eventBean.getTag().equals("follow_fans_state_change")) {
            refreshLayout.autoRefresh();
        }
        if (eventBean.getTag().equals("find_pet_follow_state_change")) {
            // onThumbClick posts this tag after a successful collect toggle, so the toggle also
            // reloads this list from offset 0.
            startIndex = 0;
            getData();
        }
        if (eventBean.getTag().equals("find_pet_add_comment_success")) {
            int id = eventBean.getDynamicId();
            List<DairyListBean.Data> dataList = mAdapter.getData();
            // Finds the first row whose id matches the event, stores the new comment count and
            // redraws only that row. If nothing matches, nothing changes.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == id) {
                    int cmtCount = eventBean.getCommentCount();
                    dataList.get(i).setCommentCount(cmtCount);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Videos are released only when the fragment is hidden; showing it again does nothing
        // here.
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
    public void onCommentPraiseClick(DairyListBean.Data model, int position, ImageView iv, TextView tvCount) {
        FindPetDetailActivity.toActivity(mContext, model.getId() + "");
    }

    @Override
    public void onThumbClick(DairyListBean.Data model, int position, ImageView iv, TextView tvCount) {
        // Sends the inverse of the current collect state, so a collected post gets uncollected and
        // the other way round. The model and views change only when the response code is 0.
        HttpManager.getInstance(mContext).findFollow(model.isFollowDynamic() ? "false" : "true", model.getId() + "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }

                StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);

                if (responseBean.getCode() == 0) {
                    if (model.isFollowDynamic()) {
                        iv.setImageResource(R.mipmap.collect);
                        int c = model.getFollowCount();
                        // On uncollect, a count that would drop to 0 or below shows a fixed word
                        // instead of a number: an old count of 3 shows 2, and an old count of 1
                        // shows the word.
                        tvCount.setText(model.getFollowCount() - 1 > 0 ? (model.getFollowCount() - 1) + "" : "收藏");
                        model.setFollowCount(c - 1);
                        model.setFollowDynamic(false);
                    } else {
                        iv.setImageResource(R.mipmap.collect1);
                        int c = model.getFollowCount();
                        // On collect, the shown count is the old count plus one, so 4 becomes 5.
                        tvCount.setText(model.getFollowCount() + 1 + "");
                        model.setFollowCount(c + 1);
                        model.setFollowDynamic(true);
                    }
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("find_pet_follow_state_change");
                    EventBus.getDefault().post(eventBean);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });

    }

    @Override
    public void onAvatarClick(DairyListBean.Data model, int position) {
        UserCenterActivity.toActivity(mContext, model.getUserId() + "");
    }

    @Override
    public void onFollowClick(DairyListBean.Data model, int position, TextView tvFollow) {
        // Removes or adds the follow according to the model's current state. On code 0 the model
        // and button text flip and follow_fans_state_change is posted, which also refreshes this
        // list through Event.
        if (model.isIsFollow()) {
            HttpManager.getInstance(mContext).followDelete(model.getUserId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) {
                        return;
                    }

                    StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);

                    if (responseBean.getCode() == 0) {
                        model.setIsFollow(false);
                        tvFollow.setText("关注");
                        EventBean eventBean = new EventBean();
                        eventBean.setTag("follow_fans_state_change");
                        EventBus.getDefault().post(eventBean);
                    } else {
                        showMessage("取消关注失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage("取消关注失败");
                }
            });
        } else {
            HttpManager.getInstance(mContext).followAdd(model.getUserId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) {
                        return;
                    }

                    StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);

                    if (responseBean.getCode() == 0) {
                        model.setIsFollow(true);
                        tvFollow.setText("已关注");
                        EventBean eventBean = new EventBean();
                        eventBean.setTag("follow_fans_state_change");
                        EventBus.getDefault().post(eventBean);
                    } else {
                        showMessage("关注失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage("关注失败");
                }
            });
        }
    }

    @Override
    public void onSettingClick(DairyListBean.Data model, int position) {
        // Opens the settings screen with the fixed value 14, the post id and the author id.
        FindSettingActivity.toActivity(mContext, 14, model.getId() + "", model.getUserId() + "");
    }

    @Override
    public void onContentClick(DairyListBean.Data model, int position) {
        FindPetDetailActivity.toActivity(mContext, model.getId() + "");
    }
}
