/*
 * Shows a paged, pull-to-refresh friend list for the user id from the launch intent. A row's
 * button starts a one-to-one chat session, the avatar opens that user's profile, and delete
 * removes the friend after a confirmation dialog. Paging runs through one shared state: onRefresh
 * and onLoadMore set startIndex and isLoadMore, getData fetches one page, and setData either
 * appends it or replaces the list before finishing the matching refresh or load-more indicator.
 */
package com.alrador.boji.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.adapter.FriendAdapter;
import com.alrador.boji.home.bean.FollowFansListBean;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的交友 - 好友
 */
public class FriendActivity extends BaseActivity implements FriendAdapter.OnAdapterClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FriendAdapter mAdapter;
    private List<FollowFansListBean.Data> mList;
    private boolean isLoading;
    /**
     * Tells the shared request callbacks whether the current page was asked for by load-more, so
     * it is appended rather than replacing the list.
     */
    private boolean isLoadMore;
    /**
     * Row offset for the next request: 0 on the first load and on refresh, plus pageSize for each
     * load-more.
     */
    private int startIndex = 0;
    private int pageSize = 20;
    private String keyWord;
    private String userId;

    /**
     * The id travels under the "userId" extra read in initViewsAndEvents; nothing starts unless
     * ClickUtils.isFastClickShort() returns true.
     */
    public static void toActivity(Context context, String userId) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, FriendActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_friend;
    }


    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        userId = getIntent().getStringExtra("userId");
        mList = new ArrayList<>();
        mAdapter = new FriendAdapter();
        mAdapter.setEmptyView(initEmptyView());
        mAdapter.setOnAdapterClickListener(this);
        mAdapter.addData(mList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);

        // The first request runs with startIndex 0 and isLoadMore false, so its page becomes the
        // whole list.
        getData();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page; a failure subtracts pageSize again. Example: from 0 this
                // asks for offset 20, and a failed request puts it back to 0 so the next pull
                // retries 20.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts at the first row; setData then replaces the list with that page.
                startIndex = 0;
                getData();
            }
        });

        ivBack.setOnClickListener(view -> finish());
    }

    private void getData() {
        isLoading = true;
        // Sends type "1" with userId as the fifth argument and an empty sixth, the reverse of
        // FollowActivity's call.
        HttpManager.getInstance(mContext).getFollowList("1", startIndex, pageSize, keyWord,userId,"",new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                isLoading = false;
                if (result == null)
                    return;
                FollowFansListBean bean = GsonUtils.fromJson(result, FollowFansListBean.class);
                // A missing or empty page sets the empty-view text with code 0 before setData
                // finishes the indicator.
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    initEmptyText(0);
                }
                setData(bean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                isLoading = false;
                // Undoes onLoadMore's offset step so the same page is requested again.
                // finishLoadMore(true) stops the animation without declaring the end of the data.
                if (isLoadMore) {
                    isLoadMore = false;
                    startIndex = startIndex - pageSize;
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishRefresh();
                }
                showMessage(errorMsg);
                // Passes the failure code to the empty view instead of 0.
                initEmptyText(errorCode);
            }
        });
    }

    /**
     * A load-more page with fewer than pageSize rows, or none, ends paging. For example, 5 rows
     * against 20 call finishLoadMoreWithNoMoreData, while 20 rows keep load-more enabled. Non-null
     * rows are appended. Any other load replaces the adapter data.
     */
    private void setData(FollowFansListBean FollowFansListBean) {
        if (isLoadMore) {
            isLoadMore = false;
            if (FollowFansListBean.getData() == null || FollowFansListBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (FollowFansListBean.getData() != null) {
                mAdapter.addData(FollowFansListBean.getData());
            }
        } else {
            mAdapter.setNewData(FollowFansListBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFollowClick(FollowFansListBean.Data data, int position, TextView mTvBtn) {
        // Starts a one-to-one session through SessionHelper, keyed by the row's getUserId as a
        // string.
        SessionHelper.startP2PSession(mContext, data.getUserId() + "");
    }

    @Override
    public void onAvatarClick(FollowFansListBean.Data data, int position) {
        // Uses getUserId for the profile, while FollowActivity uses getByUserId.
        UserCenterActivity.toActivity(mContext, data.getUserId() + "");
    }


    @Override
    public void onDeleteClick(FollowFansListBean.Data model, int position) {
        // Nothing is sent until the second dialog button is pressed; the first only dismisses the
        // dialog.
        UserDialog dialog = new UserDialog(mContext);
        dialog.showBottomCommon("删除好友", "确定删除您的好友吗，删除后无法及时了解ta的动态了", "取消",
                "删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Removes the friend by the row's getUserId.
                        HttpManager.getInstance(mContext).deleteFans(model.getUserId() + "", new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                if (null == result) return;
                                StringResponseBean stringResponseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                                int code = stringResponseBean.getCode();
                                // Code 0 removes the row at position and posts a
                                // follow_fans_state_change EventBean. Other codes and failed
                                // requests only show a message, so the row stays.
                                if (code == 0) {
                                    model.setIsEachFollow(true);
                                    mAdapter.remove(position);
                                    EventBean bean = new EventBean();
                                    bean.setTag("follow_fans_state_change");
                                    EventBus.getDefault().post(bean);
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
                });
    }


}
