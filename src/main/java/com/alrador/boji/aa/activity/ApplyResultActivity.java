/*
 * Shows the outcome of one event: a participant count taken from the launching intent, a paged
 * list of entries loaded through HttpManager.getAAList, and buttons to join the event's group chat
 * or check join state. Pull-to-refresh resets startIndex to 0 and replaces the list, and load-more
 * advances startIndex by pageSize and appends. isLoadMore tells the shared request callback which
 * of the two paths it is serving. The activity registers with EventBus in initViewsAndEvents,
 * unregisters in onDestroy, and refreshes the list when a "personal_dating_apply_success" event
 * arrives. Row and child-view clicks open detail, apply or more-info screens.
 */
package com.alrador.boji.aa.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrador.boji.R;
import com.alrador.boji.aa.adapter.PersonalAdapter;
import com.alrador.boji.aa.bean.PersonalListBean;
import com.alrador.boji.aa.bean.TranBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.netease.session.SessionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's OnViewClickListener, so clicks on child views inside rows come back to
 * viewClick.
 */
public class ApplyResultActivity extends BaseActivity implements PersonalAdapter.OnViewClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_reason_name)
    TextView tvReasonName;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.btn_chat_group)
    Button btnChatGroup;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapseActionView)
    CollapsingToolbarLayout collapseActionView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Offset of the first item requested. The refresh and load-more listeners move it in steps of
     * pageSize, and it is rolled back when a load-more request fails.
     */
    private int startIndex = 0;
    private int pageSize = 10;
    private PersonalAdapter mPersonalAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<PersonalListBean.Data> mList;
    /**
     * Set by onLoadMore and cleared by onRefresh or setData, it tells the shared callback whether
     * to append or replace and which finish call to make on the refresh layout.
     */
    private boolean isLoadMore;
    private String salesCount;
    /**
     * Event id from the intent, passed to addTeam and JoinedStateActivity.
     */
    private String id;
    /**
     * Group chat id from the intent; a null or empty value makes the group chat button only show a
     * message.
     */
    String tid;

    /**
     * Starts the screen only when ClickUtils.isFastClick() returns true; otherwise the call does
     * nothing. initViewsAndEvents reads the three strings back under the same keys.
     */
    public static void toActivity(Context context, String salesCount, String id,String tid) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, ApplyResultActivity.class);
            intent.putExtra("salesCount", salesCount);
            intent.putExtra("id", id);
            intent.putExtra("tid", tid);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        // Registration must happen before any event can reach Event; onDestroy undoes it.
        EventBus.getDefault().register(this);
        salesCount = getIntent().getStringExtra("salesCount");
        id = getIntent().getStringExtra("id");
        tid=getIntent().getStringExtra("tid");

        // salesCount is concatenated as it is, so a missing extra shows the text "null" inside the
        // sentence.
        tvReason.setText("此次参加活动人数" + salesCount + "人");
        // Order matters: initListInfo creates mPersonalAdapter, and setListener then attaches its
        // item listener to it.
        initListInfo();
        setListener();
    }

    private void initListInfo() {
        mPersonalAdapter = new PersonalAdapter();
        mPersonalAdapter.setOnViewClickListener(this);
        // initEmptyView also stores emptyView, emptyIv and emptyTv, which initEmptyText later
        // reuses, so it must run before any request can fail.
        mPersonalAdapter.setEmptyView(initEmptyView());
        mLayoutManager = new LinearLayoutManager(this);
        mList = new ArrayList<>();
        // The adapter starts from an empty list; rows arrive only through setData.
        mPersonalAdapter.addData(mList);
        recyclerView.setAdapter(mPersonalAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        // Requests the first refresh. Data is fetched only through the onRefresh listener that
        // setListener installs.
        refreshLayout.autoRefresh();
    }

    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances by one page, for example from 0 to 10 for the second page; onReqFailed
                // subtracts it again if the request fails.
                startIndex += pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startIndex = 0;
                isLoadMore = false;
                getData();
            }
        });
        // Opens the detail screen for the tapped row, passing null and the row id turned into a
        // string.
        mPersonalAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonalListBean.Data data = mPersonalAdapter.getItem(position);
            PersonalDatingDetailActivity.toActivity(ApplyResultActivity.this, null, data.getId() + "");
        });
        ivBack.setOnClickListener(view -> finish());
        btnChatGroup.setOnClickListener(view -> {
            // With no group id there is no session to open, so the request is skipped.
            if (TextUtils.isEmpty(tid)) {
                showMessage("此活动无群聊!");
                return;
            }
            // Asks the server to add the stored USER_ID to this event's team, and opens the team
            // session by tid only on a non-null result.
            HttpManager.getInstance(mContext).addTeam(id, "", SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    // The response may arrive after the activity is gone, and isDestroy stops UI
                    // work in that case.
                    if (isDestroy)
                        return;
                    if (result == null)
                        return;
                    SessionHelper.startTeamSession(ApplyResultActivity.this, tid);
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage(errorMsg);
                }
            });
        });
        btnCheck.setOnClickListener(view -> {
            JoinedStateActivity.toActivity(this, id, "");
        });
    }

    private void getData() {
        // Fetches one page of pageSize rows starting at startIndex, with the three empty strings
        // passed as they stand. The result JSON is parsed into PersonalListBean before setData.
        HttpManager.getInstance(ApplyResultActivity.this).getAAList(startIndex, pageSize, "", "",
                "", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (isDestroy)
                            return;
                        if (result == null)
                            return;
                        PersonalListBean dataResult = GsonUtils.fromJson(result, PersonalListBean.class);
                        setData(dataResult);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        if (isDestroy)
                            return;
                        // A failed load-more rolls the offset back, so the next attempt asks for
                        // the same page again, for example 20 back to 10.
                        if (isLoadMore) {
                            startIndex -= pageSize;
                            refreshLayout.finishLoadMore(true);
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        showMessage(errorMsg);
                        // Switches the empty view's picture and text according to the error code.
                        initEmptyText(errorCode);
                    }
                });
    }

    /**
     * Takes a parsed result: on load-more it appends the rows, and on refresh it replaces the
     * whole list.
     */
    private void setData(PersonalListBean dataResult) {
        if (isLoadMore) {
            isLoadMore = false;
            // A short page marks the end. With pageSize 10, a page of 7 rows turns off further
            // load-more, while a full page of 10 leaves it on.
            if (dataResult.getData().size() < pageSize)
                refreshLayout.finishLoadMoreWithNoMoreData();
            else
                refreshLayout.finishLoadMore();
            mPersonalAdapter.addData(dataResult.getData());
        } else {
            mPersonalAdapter.setNewData(dataResult.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Delivered on the main thread, so the refresh layout can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        switch (eventBean.getTag()) {
            case "personal_dating_apply_success":
                // The null check guards against an event arriving after the bound views have been
                // cleared.
                if (refreshLayout != null)
                    refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_apply_result;
    }

    @Override
    public View initEmptyView() {
        // Stores the inflated view and its picture and text in fields inherited from BaseActivity,
        // so initEmptyText can change them later.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyIv.setBackgroundResource(R.mipmap.empty_publish);
        emptyTv.setText("这里空空如也，\n我爱你，爱了整整一个曾经!");

        return emptyView;
    }

    @Override
    public void initEmptyText(int error) {
        emptyView.setVisibility(View.VISIBLE);
        // Code -1000 gets the network picture and message; 0 and every other code get the same
        // default picture and text set in initEmptyView.
        if (error == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络出问题了，快去检查一下吧~");
        } else if (error == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_publish);
            emptyTv.setText("这里空空如也，\n我爱你，爱了整整一个曾经!");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_publish);
            emptyTv.setText("这里空空如也，\n我爱你，爱了整整一个曾经!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initViewsAndEvents, so EventBus keeps no reference to
        // the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void viewClick(PersonalListBean.Data item, int position, View view) {
        // Dispatches on the id of the child view that was clicked inside the row.
        switch (view.getId()) {
            case R.id.iv_join:
                // Copies the row's fields into a TranBean for the apply screen; tid falls back to
                // an empty string when the row has no chat user.
                TranBean bean = new TranBean();
                bean.setTitle(item.getTitle());
                bean.setCost(item.getCost());
                bean.setStartTime(item.getStartTime());
                bean.setCostIntroduce(item.getCostIntroduce());
                bean.setCollectionPlace(item.getCollectionPlace());
                bean.setDestination(item.getDestination());
                bean.setNumberLimit(item.getNumberLimit());
                bean.setSalesCount(item.getSalesCount());
                bean.setId(item.getId());
                bean.setTid(item.getChatUser()!=null?item.getChatUser().getTid():"");
                PersonalApplyActivity.toActivity(ApplyResultActivity.this, bean);
                break;
            case R.id.iv_more:
            // Both the more icon and the head area open the same more-info screen for the row id.
            case R.id.rl_head:
                VisitMoreActivity.toActivity(this, item.getId() + "");
                break;
        }
    }
}
