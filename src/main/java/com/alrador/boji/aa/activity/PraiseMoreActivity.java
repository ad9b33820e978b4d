/*
 * Shows the comment list for one AA meet, whose id comes from the aaMeetId extra, loaded through
 * HttpManager.getAaMeetCommentList for the USER_ID kept in SPUtils. initViewsAndEvents registers
 * with EventBus, builds the adapter, wires the listeners and makes the first request.
 * Pull-to-refresh and a personal_dating_add_comment_success event both re-run that request, and
 * onDestroy unregisters from EventBus. Each response replaces the adapter rows through setData,
 * while an empty or failed result turns the shared empty view into a message. Row taps come back
 * through onChildClick, which opens a profile or images, toggles a like on the server and mirrors
 * it into the row and its model, or expands or collapses the comment text.
 */
package com.alrador.boji.aa.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.alrador.boji.R;
import com.alrador.boji.aa.adapter.PersonalPraiseAdapter;
import com.alrador.boji.aa.bean.PraiseBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.activity.UserCenterActivity;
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
 * Registers itself with the adapter as its OnChildClickListener, so every tap inside a row is
 * routed to onChildClick here.
 */
public class PraiseMoreActivity extends BaseActivity implements PersonalPraiseAdapter.OnChildClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Meet id read from the aaMeetId extra; it is sent with every list request and passed to the
     * report screen.
     */
    private String id;

    private PersonalPraiseAdapter mPraiseAdapter;
    /**
     * Starts as an empty list handed to the adapter; later loads replace the adapter data through
     * setNewData and do not fill this list.
     */
    private List<PraiseBean.Data> mList;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_praise_more;
    }

    @Override
    protected void initViewsAndEvents() {
        DisplayMetrics dm = new DisplayMetrics();
        // Registered here and unregistered in onDestroy; EventBus rejects a second registration of
        // the same subscriber.
        EventBus.getDefault().register(this);
        // The full display width in pixels is read here and passed to the adapter's constructor.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        id = getIntent().getStringExtra("aaMeetId");
        mPraiseAdapter = new PersonalPraiseAdapter(widthPixels);
        // The empty view starts with the loading image and text. initEmptyText changes it in place
        // later, so it must exist before any response arrives.
        mPraiseAdapter.setEmptyView(initEmptyView());
        mPraiseAdapter.setListener(this);
        mList = new ArrayList<>();
        mPraiseAdapter.addData(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mPraiseAdapter);

        setListener();
        // Runs after setListener and the adapter setup, because the callbacks in getData touch
        // refreshLayout and the empty view.
        getData();
    }

    /**
     * Starts the screen only when ClickUtils.isFastClick returns true; otherwise the tap does
     * nothing. The id travels as the aaMeetId extra that initViewsAndEvents reads.
     */
    public static void toActivity(Context context, String id) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, PraiseMoreActivity.class);
            intent.putExtra("aaMeetId", id);
            context.startActivity(intent);
        }
    }

    private void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // getData sends no page argument, so load-more closes the footer at once with no
                // further request.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        backIv.setOnClickListener(view -> {
            finish();
        });
        // Opens the report screen with this meet id and the constant 1.
        rightIv.setOnClickListener(view -> ReportDatingActivity.toActivity(this, id, 1));
    }

    private void getData() {
        HttpManager.getInstance(this).getAaMeetCommentList(id,
                SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // The response can arrive after the activity is gone; isDestroy stops the
                        // callback from touching views in that case.
                        if (isDestroy) return;
                        if (result == null) return;
                        PraiseBean datingPersonalBean = GsonUtils.fromJson(result,
                                PraiseBean.class);
                        // A null or empty list shows the empty text for code 0, but the result
                        // still goes to setData. That clears the rows and stops the refresh
                        // header.
                        if (datingPersonalBean.getData() == null || datingPersonalBean.getData().size() <= 0) {
                            initEmptyText(0);
                        }
                        setData(datingPersonalBean.getData());
                    }

                    @Override
                    public void onReqFailed(int error, String errorMsg) {
                        if (isDestroy) return;
                        // Stops the refresh header on failure too; otherwise a pull-to-refresh
                        // would stay open.
                        refreshLayout.finishRefresh();
                        showMessage(errorMsg);
                        initEmptyText(error);
                    }
                });
    }

    private void setData(List<PraiseBean.Data> msgs) {
        // setNewData replaces every row, so a refresh never duplicates entries.
        mPraiseAdapter.setNewData(msgs);
        refreshLayout.finishRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventTag) {
        // Only this tag triggers a reload, and every other EventBean tag is ignored. MAIN delivery
        // means the request starts on the UI thread.
        if (eventTag.getTag().equals("personal_dating_add_comment_success")) {
            getData();
        }
    }


    @Override
    public View initEmptyView() {
        // Fills the emptyView, emptyIv and emptyTv fields, which are not declared in this class.
        // initEmptyText later reuses them.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyIv.setBackgroundResource(R.mipmap.loading);
        emptyTv.setText("正在加载...");
        return emptyView;
    }

    @Override
    public void initEmptyText(int error) {
        emptyView.setVisibility(View.VISIBLE);
        // -1000 selects the ic_empty_net image and its text. 0 and any other code show the same
        // empty_publish image and text.
        if (error == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络出问题了，快去检查一下吧~");
        } else if (error == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_publish);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_publish);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        }
    }

    @Override
    public void onChildClick(PraiseBean.Data model, int position, View v1, View v2) {
        // Image URLs are gathered in list order, so iv_des1, iv_des2 and iv_des3 open the viewer
        // at indexes 0, 1 and 2.
        List<PraiseBean.Data.LlAameetCommentImgList> photos = model.getLlAameetCommentImgList();
        List<String> mLists = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            mLists.add(photos.get(i).getImgUrl());
        }
        switch (v1.getId()) {
            case R.id.head_iv:
                // The numeric userId is turned into a String by appending an empty string.
                UserCenterActivity.toActivity(this, model.getUserId() + "");
                break;
            case R.id.iv_des1:
                SeeImageActivity.launch(mContext, mLists, 0);
                break;
            case R.id.iv_des2:
                SeeImageActivity.launch(mContext, mLists, 1);
                break;
            case R.id.iv_des3:
                SeeImageActivity.launch(mContext, mLists, 2);
                break;
            case R.id.praise_iv1:
                // Only the exact value "no" takes the add branch; any other value cancels. Here v1
                // is the like icon and v2 the count TextView.
                if ("no".equals(model.getIsGive())) {  //点赞
                    HttpManager.getInstance(this).addAaCommentPraise(model.getId() + "",
                            SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                                @Override
                                public void onReqSuccess(String result) {
                                    // The row changes only after the server confirms: 4 likes
                                    // become 5, the icon switches, and the model is updated so a
                                    // rebind shows the same state.
                                    int total = model.getGiveCount() + 1;
                                    TextView textView = (TextView) v2;
                                    textView.setText(total + "");
                                    ((ImageView) v1).setImageResource(R.drawable.ic_praise_pre);
                                    model.setIsGive("yes");
                                    model.setGiveCount(total);
                                }

                                @Override
                                public void onReqFailed(int error, String errorMsg) {
                                    showMessage(errorMsg);
                                }
                            });
                } else {  //取消点赞
                    HttpManager.getInstance(this).cancelAaCommentPraise(model.getId() + "",
                            SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                                @Override
                                public void onReqSuccess(String result) {
                                    // From 1 like, total becomes 0, and the label shows the like
                                    // text in place of a number.
                                    int total = model.getGiveCount() - 1;
                                    TextView textView = (TextView) v2;
                                    if (total <= 0) {
                                        textView.setText("点赞");
                                    } else {
                                        textView.setText(total + "");
                                    }
                                    ((ImageView) v1).setImageResource(R.drawable.ic_praise);
                                    model.setIsGive("no");
                                    model.setGiveCount(total);
                                }

                                @Override
                                public void onReqFailed(int error, String errorMsg) {
                                    showMessage(errorMsg);
                                }
                            });

                }

                break;

            case R.id.tv_more:
                // Here v1 is the toggle label and v2 the comment body; the label's trimmed text
                // decides whether to expand or collapse.
                TextView more = (TextView) v1;
                TextView contentTv = (TextView) v2;
                if ("展开".equals(more.getText().toString().trim())) {
                    // Expanding removes the line limit entirely.
                    contentTv.setMaxLines(Integer.MAX_VALUE);
                    more.setText("收起");
                } else {
                    more.setText("展开");
                    // Collapsing restores three lines with an ellipsis at the end.
                    contentTv.setMaxLines(3);
                    contentTv.setEllipsize(TextUtils.TruncateAt.END);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndEvents, so the bus keeps no reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
