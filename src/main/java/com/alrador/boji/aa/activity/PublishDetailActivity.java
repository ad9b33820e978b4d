/*
 * Shows one published event passed in as JSON, lists its sign-up orders from the server, and lets
 * the owner cancel the whole event or single sign-ups. initViewsAndEvents parses the "shopInfo"
 * extra into data, fills the header views, builds the adapter with a loading empty view, wires the
 * listeners and calls getData. Pull-to-refresh runs getData again, whose callback shows the empty
 * text or hands the list to setData. Both cancel flows confirm through a UserDialog, update data
 * and the header in place on a zero response code, and post an EventBus event with content
 * "refresh". The adapter sends row button taps back through publishDetailClick.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrador.boji.R;
import com.alrador.boji.aa.adapter.PublishDetailAdapter;
import com.alrador.boji.aa.bean.JoinedListBean;
import com.alrador.boji.aa.bean.PersonalListBean;
import com.alrador.boji.aa.bean.ResponseBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.UserDialog;
import com.alrador.boji.view.GlideRoundTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PublishDetailInterface so the adapter can route the cancel and chat buttons of each
 * row to publishDetailClick.
 */
public class PublishDetailActivity extends BaseActivity implements PublishDetailAdapter.PublishDetailInterface {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_min_people)
    TextView tvMinPeople;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_join_cancel)
    TextView tvJoinCancel;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    PublishDetailAdapter mAdapter;
    UserDialog mUserDialog;
    /**
     * The event parsed from the intent; every request reads its id, and the event-cancel success
     * path changes its state and status name.
     */
    PersonalListBean.Data data;
    /**
     * Only seeds the adapter with an empty list; getData later replaces the rows through
     * setNewData rather than filling this list.
     */
    private List<JoinedListBean.Data.LlAameetOrderList> mList;
    /**
     * Running totals of cancellations made on this screen, starting at zero for each instance;
     * getData never resets them and data's launch-time counts are never rewritten, so the header
     * arithmetic stays consistent across refreshes.
     */
    private int cancelledOrderNum = 0;
    private int cancelledSignUps = 0;

    /**
     * str must be the JSON of a PersonalListBean.Data, since initViewsAndEvents parses it; the
     * activity starts only when ClickUtils.isFastClick() returns true.
     */
    public static void toActivity(Context context, String str) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, PublishDetailActivity.class);
            intent.putExtra("shopInfo", str);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_publish_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        String stringExtra = getIntent().getStringExtra("shopInfo");
        // Every line below dereferences data, so the caller has to supply the "shopInfo" extra.
        data = GsonUtil.getGson().fromJson(stringExtra, PersonalListBean.Data.class);
        // Rounds the cover corners with radius 8 and shows ic_default if loading fails.
        Glide.with(mContext).load(data.getCoverPicture()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 8))).error(R.mipmap.ic_default).into(ivPic);
        tvName.setText(data.getTitle());
        tvStartDate.setText("活动开始：" + data.getStartTime());
        tvMinPeople.setText("成团人数：" + data.getNumberLimit());
        // Concatenating with "" makes the value text; a bare int passed to setText would be read
        // as a string resource ID.
        tvPrice.setText("" + data.getCost());
        tvState.setText(data.getStatusName());
        tvJoin.setText("" + data.getSalesCount());
        tvJoinCancel.setText("" + data.getCancelSignUpNum());
        // The cancel-event button shows only while the state string is "5"; a successful cancel
        // sets the state to "2" and hides it again.
        if ("5".equals(data.getState())) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        mAdapter = new PublishDetailAdapter();
        // The empty view starts with the loading image and text until initEmptyText replaces them
        // after the first response.
        mAdapter.setEmptyView(initEmptyView());
        mAdapter.setPublishDetailListener(this);
        mList = new ArrayList<>();
        mAdapter.addData(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        setListener();
        // The first load runs directly rather than through the refresh layout, so no refresh
        // animation starts for it.
        getData();
    }

    private void setListener() {
        //下拉上拉
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more ends at once with no more data, because one request returns the whole
                // list.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        //返回键
        ivBack.setOnClickListener(v -> finish());

        //分享我的活动代码块
        btnShare.setOnClickListener(view -> {
            // Passes type "6", the event id and the stored USER_ID to the share screen.
            ShareDialogActivity.toActivity(mContext, "6", "" + data.getId(), SPUtils.getInstance().getString("USER_ID"));
        });

        //取消活动代码块
        btnCancel.setOnClickListener(view -> {
            mUserDialog = new UserDialog(PublishDetailActivity.this);
            // The request is sent only after the user confirms in the dialog.
            mUserDialog.cancelJoinedDating("是否确认取消本次活动?", v -> {
                HttpManager.getInstance(PublishDetailActivity.this).cancelAaMeet("" + data.getId(), SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // Responses arriving after the activity is destroyed are dropped so no
                        // views are touched.
                        if (isDestroy) return;
                        if (result == null) return;
                        ResponseBean responseBean = GsonUtil.getGson().fromJson(result, ResponseBean.class);
                        // Uses the server message when it has one; otherwise the code picks the
                        // text, e.g. code 0 with an empty message shows "取消成功" and code 1 shows
                        // "取消失败".
                        showMessage(TextUtils.isEmpty(responseBean.getMessage()) ? (responseBean.getCode() == 0 ? "取消成功" : "取消失败") : responseBean.getMessage());
                        mUserDialog.dismiss();
                        // Only code 0 goes on to change local state; other codes leave the screen
                        // as it was.
                        if (responseBean.getCode() != 0) return;
                        data.setState("2");
                        data.setStatusName("活动取消");
                        tvState.setText(data.getStatusName());
                        btnCancel.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                        // Posts an EventBus event with tag
                        // "personal_dating_activity_cancel_success" and content "refresh" for
                        // subscribers elsewhere in the app.
                        EventBean eventBean = new EventBean();
                        eventBean.setTag("personal_dating_activity_cancel_success");
                        eventBean.setContent("refresh");
                        EventBus.getDefault().post(eventBean);
                    }

                    @Override
                    public void onReqFailed(int status, String errMsg) {
                        // On failure only the error message is shown and the dialog closed;
                        // nothing local changes.
                        showMessage(errMsg);
                        mUserDialog.dismiss();
                    }
                });
            });
        });

        rlInfo.setOnClickListener(view -> {
            // The header block opens the event detail screen with an empty first argument and the
            // event id.
            PersonalDatingDetailActivity.toActivity(PublishDetailActivity.this, "", "" + data.getId());
        });
    }

    private void getData() {
        // Fetches the orders for this event id; the result is parsed with GsonUtils rather than
        // the GsonUtil used elsewhere in this class.
        HttpManager.getInstance(this).getAaMeetOrderListPubDetail("" + data.getId(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (isDestroy) return;
                if (result == null) return;
                JoinedListBean publishListBean = GsonUtils.fromJson(result, JoinedListBean.class);
                // This local data shadows the event field and holds the order list.
                List<JoinedListBean.Data.LlAameetOrderList> data = publishListBean.getData().getLlAameetOrderList();
                if (data == null || data.size() <= 0) {
                    initEmptyText(0);
                }
                // An empty or null list still goes through setData so the adapter is reset and the
                // refresh indicator is finished.
                setData(data);
            }

            @Override
            public void onReqFailed(int status, String errMsg) {
                // On failure the old rows stay, the refresh ends and the status picks the
                // empty-view text.
                if (isDestroy) return;
                refreshLayout.finishRefresh();
                initEmptyText(status);
            }
        });
    }

    /**
     * Replaces all rows and stops the refresh spinner; serves both the first load and
     * pull-to-refresh.
     */
    private void setData(List<JoinedListBean.Data.LlAameetOrderList> data) {
        mAdapter.setNewData(data);
        refreshLayout.finishRefresh();
    }

    @Override
    public View initEmptyView() {
        // Stores the inflated view and its image and text in the inherited emptyView, emptyIv and
        // emptyTv fields, which initEmptyText changes later.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyIv.setBackgroundResource(R.mipmap.loading);
        emptyTv.setText("正在加载...");
        return emptyView;
    }

    @Override
    public void initEmptyText(int status) {
        emptyView.setVisibility(View.VISIBLE);
        // Status -1000 shows ic_empty_net with the network message; 0 and every other status show
        // the same empty_publish image and text.
        if (status == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络出问题了，快去检查一下吧~");
        } else if (status == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_publish);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_publish);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        }
    }

    @Override
    public void publishDetailClick(JoinedListBean.Data.LlAameetOrderList signUpInfo, int position, View view) {
        // Dispatches on the id of the tapped child view inside the row.
        switch (view.getId()) {
            case R.id.btn_cancel:
                mUserDialog = new UserDialog(this);
                mUserDialog.cancelJoinedDating("是否确认取消此人活动报名?", v -> {
                    // Cancels this single sign-up by its own id with the stored USER_ID.
                    HttpManager.getInstance(PublishDetailActivity.this).cancelAaOrder("" + signUpInfo.getId(), SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            if (isDestroy) return;
                            if (result == null) return;
                            ResponseBean responseBean = GsonUtil.getGson().fromJson(result, ResponseBean.class);
                            showMessage(TextUtils.isEmpty(responseBean.getMessage()) ? (responseBean.getCode() == 0 ? "取消成功" : "取消失败") : responseBean.getMessage());
                            // A non-zero code closes the dialog and leaves the row and the counts
                            // unchanged.
                            if (responseBean.getCode() != 0) {
                                mUserDialog.dismiss();
                                return;
                            }
                            // Marks the order with status 2 locally and redraws the rows instead
                            // of reloading them.
                            signUpInfo.setOrderStatus(2);
                            mAdapter.notifyDataSetChanged();
                            mUserDialog.dismiss();
                            // Example: launch values salesCount 10 and cancelSignUpNum 1;
                            // cancelling a sign-up with orderNum 3 shows 7 and 2, and a second one
                            // with orderNum 2 then shows 5 and 3.
                            int orderNum = signUpInfo.getOrderNum();
                            cancelledOrderNum += orderNum;
                            cancelledSignUps++;
                            // Both counts are the launch-time values in data adjusted by every
                            // cancellation made on this screen so far.
                            tvJoin.setText("" + (data.getSalesCount() - cancelledOrderNum));
                            tvJoinCancel.setText("" + (data.getCancelSignUpNum() + cancelledSignUps));
                            EventBean eventBean = new EventBean();
                            // Posts tag "personal_dating_joined_cancel_success" with content
                            // "refresh".
                            eventBean.setTag("personal_dating_joined_cancel_success");
                            eventBean.setContent("refresh");
                            EventBus.getDefault().post(eventBean);
                        }

                        @Override
                        public void onReqFailed(int status, String errMsg) {
                            showMessage(errMsg);
                            mUserDialog.dismiss();
                        }
                    });
                });
                break;

            case R.id.iv_chat:
                // Opens a one-to-one chat with the id of the signed-up user's info.
                SessionHelper.startP2PSession(this, "" + signUpInfo.getInfo().getId());
                break;
        }
    }
}
