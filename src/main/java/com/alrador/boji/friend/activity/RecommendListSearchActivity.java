/*
 * Shows a searchable, pageable list of posts for the amity id passed in the intent, fetched
 * through HttpManager and shown by RecommendSearchAdapter. Each fetch goes through
 * getAmityListData, which reads the shared fields startIndex, pageSize, amityId and keyWord. The
 * refresh, load-more, search button, keyboard search action and comment-added event each set those
 * fields, then call it. The isLoadMore flag set before a request decides whether the reply appends
 * to or replaces the adapter data, and which finish call ends the spinner.
 */
package com.alrador.boji.friend.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.friend.adapter.RecommendSearchAdapter;
import com.alrador.boji.friend.bean.AmityConstants;
import com.alrador.boji.friend.bean.AmityDetailListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果列表
 */
public class RecommendListSearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.rtv_search)
    RoundTextView rtvSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_tag01)
    TextView tvTag01;
    @BindView(R.id.tv_tag02)
    TextView tvTag02;
    @BindView(R.id.tv_tag03)
    TextView tvTag03;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_tag01)
    LinearLayout llTag01;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Offset of the next page; grows by pageSize on each load-more and goes back to 0 on refresh
     * or a new search, e.g. 0, 100, 200.
     */
    private int startIndex = 0;
    private int pageSize = 100;
    /**
     * Trimmed search text; null until the first search is run.
     */
    private String keyWord;
    private RecommendSearchAdapter mAdapter;//列表适配器
    private String amityId;
    /**
     * True only while a load-more request is pending; cleared when its reply or failure is
     * handled.
     */
    private boolean isLoadMore;

    /**
     * Sends the intent only when ClickUtils.isFastClickShort returns true; amityId travels as the
     * "amityId" extra read in initViewsAndEvents.
     */
    public static void toActivity(Context context, String amityId) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, RecommendListSearchActivity.class);
            intent.putExtra("amityId", amityId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered here and unregistered in onDestroy, so the Event handler only receives events
        // while the screen exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        amityId = getIntent().getStringExtra("amityId");
        mAdapter = new RecommendSearchAdapter();
        // The empty view must exist before any reply arrives, because initEmptyText changes the
        // fields that initEmptyView fills.
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);

        // The first load uses offset 0 and a null keyWord.
        getAmityListData();
        setListener();
    }

    /**
     * 方法：获取帖子列表
     */
    private void getAmityListData() {
        HttpManager.getInstance(mContext).queryAmitySubjectDescList(startIndex, pageSize, amityId, "", keyWord, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body returns before setData, so neither finish call on refreshLayout runs
                // for this reply.
                if (result == null) return;
                AmityDetailListBean bean = GsonUtils.fromJson(result, AmityDetailListBean.class);
                //显示搜索结果
                if (bean.getData() != null && bean.getData().size() > 0) {
                    // The count is the size of this page only, at most pageSize, not a total over
                    // all loaded pages.
                    tvTag01.setText("共搜索出" + bean.getData().size() + "条“");
                } else {
                    tvTag01.setText("共搜索出0条“");
                    // Code 0 makes initEmptyText pick a random empty-list message.
                    initEmptyText(0);
                }
                try {
                    // Any exception from setData is printed and only the load-more spinner is
                    // ended.
                    setData(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
                if (isLoadMore) {
                    isLoadMore = false;
                    // Rolls the offset back so the next load-more asks for the same page again,
                    // e.g. 100 returns to 0 after the second page fails.
                    startIndex -= pageSize;
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
                // -1000 shows the poor-network image and text; other codes show the generic empty
                // text.
                initEmptyText(errorCode);
            }
        });
    }

    /**
     * On load-more, a page shorter than pageSize means there are no more rows, so the footer
     * switches to no-more-data; e.g. 37 rows with pageSize 100. Otherwise the page replaces the
     * whole list and the pull-to-refresh is ended.
     */
    private void setData(AmityDetailListBean bean) {
        if (isLoadMore) {
            isLoadMore = false;
            if (bean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            mAdapter.addData(bean.getData());
        } else {
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

    private void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the post detail with the id of the tapped row, converted to a String.
            AmityDetailActivity.toActivity(mContext, mAdapter.getData().get(position).getId() + "");
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request so getAmityListData asks for the next page;
                // onReqFailed undoes this on failure.
                startIndex += pageSize;
                isLoadMore = true;
                getAmityListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The offset and isLoadMore are reset.
                startIndex = 0;
                isLoadMore = false;
                getAmityListData();
            }
        });
        // The search button and the keyboard search action run the same steps: store the trimmed
        // text, show the keyword row only when it is non-empty, and reload from offset 0 as a
        // fresh list.
        rtvSearch.setOnClickListener(v -> {//搜索搜索列表
            keyWord = etSearch.getText().toString().trim();
            llTag01.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(keyWord)) {
                tvTag02.setText(keyWord);
            }
            startIndex = 0;
            isLoadMore = false;
            getAmityListData();
        });
        ivDelete.setOnClickListener(v -> {//删除搜索结果
            // Only hides the keyword row; keyWord keeps its value, so later refreshes still send
            // it.
            llTag01.setVisibility(View.GONE);
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = etSearch.getText().toString().trim();
                llTag01.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(keyWord)) {
                    tvTag02.setText(keyWord);
                }
                startIndex = 0;
                isLoadMore = false;
                getAmityListData();
                //隐藏键盘
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // Returning false leaves the editor action unconsumed, so its default handling still
            // runs.
            return false;
        });
        ivBack.setOnClickListener(v -> finish());
    }

    //收到事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        // Reloads from offset 0 after a comment is added; isLoadMore keeps its current value.
        if (eventBean.getTag().equals("pet_friendship_add_comment_success")) {//评论成功
            startIndex = 0;
            getAmityListData();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the soft keyboard when EditTextUtil decides the touch falls
        // outside the focused view; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(view, ev)) {
                EditTextUtil.hideKeyboard(this, view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View initEmptyView() {
        // Stores the view, its image and its text in the inherited fields that initEmptyText later
        // changes.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        return emptyView;
    }

    @Override
    public void initEmptyText(int code) {

        emptyView.setVisibility(View.VISIBLE);
        // 0 comes from a successful but empty reply; other codes come from onReqFailed.
        if (code == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络信号差");
        } else if (code == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText(getEmptyStr());
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("此处空空如也");
        }
    }

    /**
     * 获取空列表提示语
     */
    private String getEmptyStr() {
        List<String> emptyList = new AmityConstants().getEmptyList();
        // Math.random() is in [0, 1), so the cast gives an index from 0 to size-1; e.g. with 4
        // messages, 0.8 gives index 3.
        return emptyList.get((int) (Math.random() * emptyList.size()));
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pet_fri_recommend_search;
    }
}
