/*
 * Lets the user search amity subjects by keyword and shows the results in a paged list with
 * pull-to-refresh and load-more. initViewsAndEvents registers for EventBus, sets up the adapter
 * and its empty view, sends a first request with no keyword, and then installs the listeners.
 * Every fetch goes through getAmityListData and reads the shared startIndex, pageSize and keyWord
 * fields; the reply callback uses isLoadMore to choose between appending and replacing, and on
 * failure it rolls the offset back. A comment-success event reloads from the first page, and
 * onDestroy unregisters.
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
import com.alrador.boji.friend.adapter.TravelRecommendSearchAdapter;
import com.alrador.boji.friend.bean.AmityConstants;
import com.alrador.boji.friend.bean.AmityListBean;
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

public class AmityListSearchActivity extends BaseActivity {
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
     * Offset of the page being requested, in steps of pageSize (0, 100, 200, ...). It is reset to
     * 0 by refresh, by a new search and by the comment event.
     */
    private int startIndex = 0;
    /**
     * Also the end-of-list test: a load-more reply with fewer than 100 items stops further
     * load-more.
     */
    private int pageSize = 100;
    /**
     * Set only by onLoadMore and cleared by whichever callback handles that reply; it tells
     * setData to append rather than replace.
     */
    private boolean isLoadMore;
    private TravelRecommendSearchAdapter mAdapter;
    /**
     * Null until the first search, so the request sent from initViewsAndEvents carries a null
     * keyword.
     */
    private String keyWord;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_pet_fri_amity_search;
    }

    public static void toActivity(Context context) {
        // Starts the activity only when ClickUtils.isFastClickShort() returns true; otherwise the
        // call does nothing.
        if (ClickUtils.isFastClickShort())
            context.startActivity(new Intent(context, AmityListSearchActivity.class));
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with the unregister in onDestroy; the public @Subscribe method Event is what this
        // registration delivers to.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        mAdapter = new TravelRecommendSearchAdapter();
        // initEmptyView also fills emptyView, emptyIv and emptyTv, which initEmptyText needs, so
        // it has to run before any reply arrives.
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);
        // The request is asynchronous, so the listeners installed next are in place before its
        // callback runs on the UI.
        getAmityListData();
        setListener();
    }

    // 爱宠 - 列表接口
    private void getAmityListData() {
        HttpManager.getInstance(mContext).queryAmitySubjectSearchList(startIndex, pageSize, keyWord, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null)
                    return;

                AmityListBean bean = GsonUtils.fromJson(result, AmityListBean.class);
                // The count shown is the size of this page only; after a load-more that returns 40
                // items it shows 40, not a running total. An empty or null page also switches the
                // empty view to the no-data message.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    tvTag01.setText("共搜索出" + bean.getData().size() + "条“");
                } else {
                    tvTag01.setText("共搜索出0条“");
                    initEmptyText(0);
                }

                try {
                    setData(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
                initEmptyText(errorCode);
                // A failed load-more undoes the offset step taken in onLoadMore, for example 200
                // back to 100, so the next load-more asks for the same page again.
                if (isLoadMore) {
                    isLoadMore = false;
                    startIndex -= pageSize;
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    private void setData(AmityListBean bean) {
        // A null page, or one shorter than pageSize, ends paging; finishLoadMoreWithNoMoreData
        // keeps the layout from triggering load-more again until the next refresh.
        if (isLoadMore) {//加载更多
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
            // A refresh or a new search replaces the whole list with this page, passing null
            // through when the reply has no data.
            mAdapter.setNewData(bean.getData());
            refreshLayout.finishRefresh();
        }
    }

    private void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which holds only AmityListBean.Data
            // items; the id is turned into a String by concatenation.
            AmityListBean.Data data = (AmityListBean.Data) adapter.getData().get(position);
            RecommendListActivity.toActivity(mContext, data.getId() + "");
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset is advanced before the request so that the request uses it;
                // onReqFailed undoes this step.
                startIndex += pageSize;
                isLoadMore = true;
                getAmityListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current keyWord and only restarts the paging from the first
                // page.
                startIndex = 0;
                getAmityListData();
            }
        });

        rtvSearch.setOnClickListener(view -> {
            // The trimmed text becomes the keyword even when it is empty; an empty keyword hides
            // the tag row and leaves tvTag02 showing the previous keyword.
            keyWord = etSearch.getText().toString().trim();
            llTag01.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(keyWord)) {
                tvTag02.setText(keyWord);
            }
            startIndex = 0;
            getAmityListData();
        });

        ivDelete.setOnClickListener(view -> {
            // Only the tag row is hidden; keyWord is kept, so later refreshes and load-mores still
            // use it.
            llTag01.setVisibility(View.GONE);
        });

        etSearch.setOnEditorActionListener((view, i, keyEvent) -> {
            // Same steps as the search button, plus closing the soft keyboard. Both branches
            // return false, so the editor action is not reported as consumed.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = etSearch.getText().toString().trim();
                llTag01.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(keyWord)) {
                    tvTag02.setText(keyWord);
                }
                startIndex = 0;
                getAmityListData();
                // peekDecorView returns null while the window has no decor view, in which case the
                // keyboard step is skipped.
                View v = getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
            return false;
        });

        ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    // 订阅 - 评论成功后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean bean) {
        // Only this tag triggers a reload from offset 0 with the current keyword; other events are
        // ignored.
        if (bean.getTag().equals("pet_friendship_add_comment_success")) {
            startIndex = 0;
            getAmityListData();
        }
    }

    // 隐藏软键盘 = (触摸屏幕)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed to super, so touches still
        // reach their targets after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 订阅 - 注销
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from being delivered to this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    //###############################  缺省图 - S ###############################
    @Override
    public View initEmptyView() {
        // Inflated without a parent; the adapter adds it as the empty view, and the stored fields
        // are what initEmptyText updates.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        return emptyView;
    }

    @Override
    public void initEmptyText(int errorCode) {
        emptyView.setVisibility(View.VISIBLE);
        // -1000 selects the network image and text, 0 selects a random no-data line from
        // getEmptyStr, and any other code shows the fixed fallback text.
        if (errorCode == -1000) {//网络不佳
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络信号差");
        } else if (errorCode == 0) {//无数据
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText(getEmptyStr());
        } else {//其他
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("此处空空如也");
        }
    }

    private String getEmptyStr() {
        List<String> list = new AmityConstants().getEmptyList();
        // Math.random() is in [0, 1), so the floored product is a valid index; with 5 entries a
        // draw of 0.73 gives 3.65, which becomes index 3. An empty list would make get(0) throw
        // IndexOutOfBoundsException.
        return list.get((int) (Math.random() * list.size()));
    }
//###############################  缺省图 - E  ###############################
}
