/*
 * Shows the people who signed up for one item, identified by the "shopId" extra, in a
 * pull-to-refresh list. initViewsAndEvents builds the adapter with a loading empty view, wires the
 * listeners and makes the first request. getData fetches the order list, maps each order to an
 * InfoBean and passes the list to setData, which replaces the adapter contents and ends the
 * refresh. Failures and empty results go through initEmptyText, which swaps the empty view's image
 * and text. Taps on a row's chat icon or avatar come back through onChatClick.
 */
package com.alrador.boji.aa.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.alrador.boji.R;
import com.alrador.boji.aa.adapter.CommonJoinedPeopleAdapter;
import com.alrador.boji.aa.bean.InfoBean;
import com.alrador.boji.aa.bean.JoinedListBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.netease.session.SessionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitMoreActivity extends BaseActivity implements CommonJoinedPeopleAdapter.OnChatClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shop id read from the launching intent and sent with every list request; it is null if the
     * extra was absent.
     */
    private String id;
    private CommonJoinedPeopleAdapter mPeopleAdapter;
    private List<InfoBean> mList;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_visit_more;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.white));
        // Read before getData runs below, because the request needs it.
        id = getIntent().getStringExtra("shopId");
        tvTitle.setText("更多报名");

        mPeopleAdapter = new CommonJoinedPeopleAdapter();
        // The empty view starts in its loading state and is shown by the adapter while it holds no
        // rows; initEmptyText later changes its image and text.
        mPeopleAdapter.setEmptyView(initEmptyView());
        mPeopleAdapter.setListener(this);
        mList = new ArrayList<>();
        mPeopleAdapter.addData(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mPeopleAdapter);

        setListener();
        // The first load runs right away; later loads come only from pull-to-refresh.
        getData();
    }

    /**
     * Starts the screen only when ClickUtils.isFastClick() returns true. The shop id travels as
     * the "shopId" extra that initViewsAndEvents reads back.
     */
    public static void toActivity(Context mContext, String shopId) {
        if(ClickUtils.isFastClick()){
            Intent intent = new Intent(mContext, VisitMoreActivity.class);
            intent.putExtra("shopId", shopId);
            mContext.startActivity(intent);
        }
    }

    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging here: each load-more attempt ends at once and marks the list
                // as having no more data, while refresh reloads the whole list.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        backIv.setOnClickListener(view -> finish());
    }


    /**
     * Requests the order list for id. Both callbacks return early once isDestroy is set, so the
     * views of a finished screen are not touched.
     */
    private void getData() {
        HttpManager.getInstance(VisitMoreActivity.this)
                .getAaMeetOrderList(id, new ReqCallBack<String>() {

                    @Override
                    public void onReqSuccess(String result) {
                        if (isDestroy) return;
                        if (result == null) return;
                        JoinedListBean joinedListBean = GsonUtils.fromJson(result, JoinedListBean.class);
                        // Each order carries an Info with the user's avatar, id and nickname; the
                        // sign-up time comes from the order itself, not from Info.
                        List<JoinedListBean.Data.LlAameetOrderList> list = joinedListBean.getData().getLlAameetOrderList();
                        List<InfoBean> infoList = new ArrayList<>();
                        if(list != null && list.size() > 0){
                            for (int i = 0; i < list.size(); i++) {
                                InfoBean infoBean = new InfoBean();
                                JoinedListBean.Data.LlAameetOrderList.Info info = list.get(i).getInfo();
                                infoBean.setAvatar(info.getAvatar());
                                infoBean.setId(info.getId());
                                infoBean.setCreateTime(list.get(i).getCreateTime());
                                infoBean.setNickName(info.getNickName());
                                infoList.add(infoBean);
                            }
                        } else {
                            // An empty or missing list switches the empty view to its no-data
                            // state. setData still runs with the empty list, so the adapter clears
                            // old rows and the refresh ends.
                            initEmptyText(0);
                        }
                        setData(infoList);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        if (isDestroy) return;
                        // The refresh is ended here because setData is not reached on failure; the
                        // current rows stay and the empty view gets the error state.
                        refreshLayout.finishRefresh();
                        showMessage(errorMsg);
                        initEmptyText(errorCode);
                    }
                });
    }

    private void setData(List<InfoBean> infoList) {
        // setNewData replaces the rows rather than appending, so a refresh never duplicates them.
        mPeopleAdapter.setNewData(infoList);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onChatClick(InfoBean infoBean, int position, View view) {
        // The chat icon opens a one-to-one session and the avatar opens the user's page, both
        // keyed by the user id turned into a string; any other view id does nothing.
        switch (view.getId()) {
            case R.id.iv_chat:
                SessionHelper.startP2PSession(this, "" + infoBean.getId());
                break;
            case R.id.iv_avatar:
                UserCenterActivity.toActivity(this, "" + infoBean.getId());
                break;
        }
    }

    @Override
    public View initEmptyView() {
        // Fills the inherited emptyView, emptyIv and emptyTv fields that initEmptyText later
        // updates, so this must run before initEmptyText.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyIv.setBackgroundResource(R.mipmap.loading);
        emptyTv.setText("正在加载...");
        return emptyView;
    }

    @Override
    public void initEmptyText(int errorCode) {
        emptyView.setVisibility(View.VISIBLE);
        // -1000: network failure
        if (errorCode == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络出问题了，快去检查一下吧~");
        } else if (errorCode == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the soft keyboard is hidden when EditTextUtil judges that the touch
        // falls outside the focused view; the event is always passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


}
