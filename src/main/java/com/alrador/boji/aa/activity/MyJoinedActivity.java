/*
 * Shows a paged, searchable list of joined entries for the id stored under "USER_ID", loaded
 * through HttpManager.getMyJoinedList with startIndex, pageSize and keyWord. A pull-down refresh
 * resets startIndex to 0 and replaces the rows, while a pull-up load-more moves startIndex forward
 * one page and appends rows through setData. The search box, the clear button, the search button
 * and EventBus tags all trigger new requests that reuse keyWord. The listeners and the request
 * callbacks share the isLoading and isLoadMore flags, and a failed load-more moves startIndex
 * back. The empty view shows loading text until initEmptyText replaces it.
 */
package com.alrador.boji.aa.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.aa.adapter.MyJoinedListAdapter;
import com.alrador.boji.aa.bean.JoinListBeanNew;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Descrip 我参与的
 */
public class MyJoinedActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rtv_search)
    RoundTextView rtvSearch;

    /**
     * Set only by onLoadMore and cleared when a load-more request succeeds or fails. It decides which
     * refresh-layout animation is finished and whether rows are appended or replaced.
     */
    private boolean isLoadMore;
    /**
     * Offset of the first requested row, stepping by pageSize: 0, 10, 20 and so on.
     */
    private int startIndex = 0;

    private int pageSize = 10;
    private List<JoinListBeanNew.Data> mList;
    private MyJoinedListAdapter mAdapter;

    /**
     * True from the start of getData until either callback runs; the search-action, text-watcher
     * and clear handlers skip autoRefresh while it is set.
     */
    private boolean isLoading;
    /**
     * Null until the first search or clear, and sent to the request as it stands.
     */
    private String keyWord;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_my_joined;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        // Registration lets Event receive tags until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        mAdapter = new MyJoinedListAdapter();
        mAdapter.setEmptyView(initEmptyView());
        mList = new ArrayList<>();
        // The list starts empty; rows arrive later through setData.
        mAdapter.addData(mList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        setListener();
        // The first load runs with startIndex 0 and isLoadMore false, so setData takes the replace
        // branch and finishes the refresh animation.
        getData();
    }

    public static void toActivity(Context mContext) {
        // The activity starts only when isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            mContext.startActivity(new Intent(mContext, MyJoinedActivity.class));
        }
    }


    private void setListener() {
        //上啦加载，下啦刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // After the first page, startIndex goes from 0 to 10; onReqFailed subtracts
                // pageSize again if this request fails.
                startIndex += pageSize;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startIndex = 0;
                getData();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JoinListBeanNew.Data item = (JoinListBeanNew.Data) adapter.getItem(position);
            // Both ids are turned into strings by concatenating them with "".
            JoinedStateActivity.toActivity(MyJoinedActivity.this, "" + item.getAameet().getId(), "" + item.getId());
        });
        //返回键
        backIv.setOnClickListener(view -> finish());
        searchEt.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = searchEt.getText().toString().trim();
                // An empty keyword does not refresh here, because the text watcher already handles
                // a cleared box.
                if (!TextUtils.isEmpty(keyWord) && !isLoading) {
                    refreshLayout.autoRefresh();
                }
                //隐藏软键盘
                View v = getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Returning false leaves the editor action unconsumed.
            return false;
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank box clears the filter and reloads the full list, unless a request is in
                // flight.
                if ("".equals(s.toString().trim())) {
                    tvClear.setVisibility(View.GONE);
                    keyWord = "";
                    if (!isLoading) {
                        refreshLayout.autoRefresh();
                    }
                } else {
                    tvClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvClear.setOnClickListener(view -> {
            // Setting empty text also runs the watcher's blank branch.
            searchEt.setText("");
            keyWord = "";
            if (!isLoading) {
                refreshLayout.autoRefresh();
            }
        });

        //搜索点击
        rtvSearch.setOnClickListener(view -> {
            // This path calls getData directly, without the refresh animation and without checking
            // isLoading; an empty box sends "" as the keyword.
            keyWord = searchEt.getText().toString().trim();
            startIndex = 0;
            getData();
        });
    }

    private void getData() {
        isLoading = true;
        HttpManager.getInstance(this).getMyJoinedList(startIndex, pageSize, SPUtils.getInstance().getString("USER_ID"), keyWord, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                isLoading = false;
                // isLoading is cleared before this check so the flag is never left set, but no
                // views are touched once the activity is destroyed.
                if (isDestroy) {
                    return;
                }
                // A null result leaves the list and the refresh-layout state unchanged.
                if (null == result) {
                    return;
                }
                JoinListBeanNew bean = GsonUtils.fromJson(result, JoinListBeanNew.class);
                // An empty page sets the code-0 empty text, and setData still runs so the
                // animation finishes.
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    initEmptyText(0);
                }
                setData(bean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                isLoading = false;
                if (isDestroy) {
                    return;
                }
                // A failed load-more restores the offset, for example from 20 back to 10, so the
                // next pull-up asks for the same page again.
                if (isLoadMore) {
                    isLoadMore = false;
                    startIndex -= pageSize;
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishRefresh();
                }
                showMessage(errorMsg);
                // The error code decides the empty-view text; -1000 shows the network message.
                initEmptyText(errorCode);
            }
        });
    }

    /**
     * A null bean.getData() counts as an empty page. A page shorter than pageSize, for example 7 rows of
     * 10, tells the footer there is no more data.
     */
    private void setData(JoinListBeanNew bean) {
        if (isLoadMore) {
            isLoadMore = false;
            if (bean.getData() == null || bean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (bean.getData() != null) {
                mAdapter.addData(bean.getData());
            }
        } else {
            // A refresh or the first load replaces every row with this page, even when the page is
            // null or empty.
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {
        //刷新数据
        if (messageEvent.getTag().equals("personal_dating_joined_cancel_success")) {
            refreshLayout.autoRefresh();
        } else if (messageEvent.getTag().equals("personal_dating_joined_delete_success")) {
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }
    }

    @Override
    public View initEmptyView() {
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
        if (errorCode == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络出问题了，快去检查一下吧~");
        } else if (errorCode == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("这里空空如也\n需要我，我就在你能看到的地方！");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("这里空空如也\n需要我，我就在你能看到的地方！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹球上的操作，这里不考虑）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
