/*
 * Shows a paged, pull-to-refresh list of walk-dog and feeding help posts through WalkDogAdapter.
 * Paging works the same way as the find-pet list: startIndex moves by pageSize on load-more and
 * resets to 0 on refresh, and isLoadMore decides whether setData appends or replaces. The list
 * request carries the from and type values given to newInstance. Save and delete events posted
 * elsewhere trigger a refresh, and row taps open the author's profile, the settings screen or the
 * post detail.
 */
package com.alrador.boji.help.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.fragment.BaseFragment;
import com.alrador.boji.help.activity.FindSettingActivity;
import com.alrador.boji.help.activity.WalkDogDetailActivity;
import com.alrador.boji.help.adapter.WalkDogAdapter;
import com.alrador.boji.help.bean.WalkDogListBean;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalkDogFragment extends BaseFragment implements WalkDogAdapter.OnItemElementClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private WalkDogAdapter mAdapter;
    private int startIndex = 0;
    private int pageSize = 20;

    /**
     * isLoadMore marks the pending request as a load-more and is cleared when that request ends.
     * isLoading stays true while a request is outstanding.
     */
    private boolean isLoadMore, isLoading;

    /**
     * type and from are read from the arguments. from is sent as a string, and type 1 becomes the
     * flag true while any other value becomes false.
     */
    private int type;
    private int from;
    private String keyWord;

    /**
     * Both values must reach the fragment through this arguments bundle, because
     * initViewsAndEvents reads them back from getArguments.
     */
    public static WalkDogFragment newInstance(int type, int from) {
        WalkDogFragment fragment = new WalkDogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_walk_dog;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {

        // Registered here and unregistered in onDestroy, so save and delete events arrive until
        // the fragment is destroyed.
        EventBus.getDefault().register(this);

        type = getArguments().getInt("type");
        from = getArguments().getInt("from");

        mAdapter = new WalkDogAdapter();
        mAdapter.setListener(this);
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);

        getData();

        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset advances before the request, and isLoadMore tells the callbacks to
                // append the result, or to undo this step on failure.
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
            WalkDogListBean.Data model = mAdapter.getData().get(position);
            WalkDogDetailActivity.toActivity(mContext, model.getId() + "");
        });

    }

    private void getData() {
        isLoading = true;
        HttpManager.getInstance(mContext).getMutualHelpLogList(from + "", type == 1 ? "true" : "false", startIndex, pageSize
                , new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        isLoading = false;
                        if (result == null) {
                            return;
                        }

                        WalkDogListBean walkDogListBean = GsonUtils.fromJson(result, WalkDogListBean.class);
                        // A missing or empty page sets the empty view text with code 0 before
                        // setData runs.
                        if (walkDogListBean.getData() == null || walkDogListBean.getData().size() <= 0) {
                            initEmptyText(0);
                        }
                        setData(walkDogListBean);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        isLoading = false;
                        // A failed load-more steps the offset back: a request from 40 returns
                        // startIndex to 20, so the next pull asks for offset 40 again.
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

    private void setData(WalkDogListBean walkDogListBean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A page shorter than pageSize closes load-more with no-more-data. A full page of 20
            // keeps it available.
            if (walkDogListBean.getData() == null || walkDogListBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (walkDogListBean.getData() != null) {
                mAdapter.addData(walkDogListBean.getData());
            }
        } else {
            mAdapter.setNewData(walkDogListBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Runs on the main thread, so the refresh animation can start directly. Only the save and
     * delete tags react; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        if (eventBean.getTag().equals("save_walk_pet_success")) {
            refreshLayout.autoRefresh();
        }
        if (eventBean.getTag().equals("delete_walk_pet_success")) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty because the adapter always hides the follow button in this list.
     */
    @Override
    public void onFollowClick(WalkDogListBean.Data model, int position, TextView tvFollow) {

    }

    @Override
    public void onAvatarClick(WalkDogListBean.Data model, int position) {
        UserCenterActivity.toActivity(mContext, model.getUserId() + "");
    }

    @Override
    public void onSettingClick(WalkDogListBean.Data model, int position) {
        // Type 1 posts pass 16 to the settings screen and any other type passes 15, together with
        // the post id and author id.
        FindSettingActivity.toActivity(mContext, model.getType() == 1 ? 16 : 15, model.getId() + "", model.getUserId() + "");
    }

    @Override
    public void onContentClick(WalkDogListBean.Data model, int position) {
        // Tapping the content text opens the same detail screen as tapping the row.
        WalkDogDetailActivity.toActivity(mContext, model.getId() + "");
    }
}
