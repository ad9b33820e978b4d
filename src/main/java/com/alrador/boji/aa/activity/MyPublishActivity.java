/*
 * Shows the current user's published activities as a paged, searchable list. A pull to refresh, a
 * load-more swipe, a search, clearing the search box, or a matching EventBus event all end in
 * getData. getData requests one page from HttpManager using startIndex, pageSize, the stored
 * USER_ID and keyWord. Its callback hands the page to setData, which either replaces the adapter's
 * rows or appends to them, then closes the refresh layout's pending state. The listeners and the
 * callbacks share the isLoadMore and isLoading flags. Row buttons either cancel an activity after
 * a confirmation dialog or open the share screen.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.alrador.boji.R;
import com.alrador.boji.aa.adapter.MyPublishAdapter;
import com.alrador.boji.aa.bean.PersonalListBean;
import com.alrador.boji.aa.bean.ResponseBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.util.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's callback interface, so taps on buttons inside a row arrive at
 * myPublishClick.
 */
public class MyPublishActivity extends BaseActivity implements MyPublishAdapter.MyPublishInterface {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyPublishAdapter mAdapter;
    UserDialog mUserDialog;
    /**
     * Used only to hand the adapter an empty list at start-up; pages arrive later through
     * setNewData and addData.
     */
    private List<PersonalListBean.Data> mList;
    /**
     * Offset of the first row requested: it goes 0, 10, 20 as more pages load, resets to 0 on
     * refresh, and steps back one page when a load-more request fails.
     */
    private int startIndex = 0;
    private int pageSize = 10;

    private String keyWord;//搜索关键字
    /**
     * Set by the refresh listener before getData, so the callbacks know whether to append a page
     * or replace the list.
     */
    private boolean isLoadMore;
    private boolean isLoading;//列表是否正在加载中

    @Override
    protected int getContentViewID() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        // Needed for Event to receive posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mAdapter = new MyPublishAdapter();
        mAdapter.setEmptyView(initEmptyView());
        mAdapter.setAdapterListener(this);
        mList = new ArrayList<>();
        mAdapter.addData(mList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        setListener();
        // First load runs with startIndex 0 and isLoadMore false, so its result replaces the empty
        // list.
        getData();
    }

    /**
     * 跳转至我的发布页
     */
    public static void toActivity(Context context) {
        // The screen is opened only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            Intent intent1 = new Intent(context, MyPublishActivity.class);
            context.startActivity(intent1);
        }
    }

    private void setListener() {
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoadMore = true;
                // Moves to the next page before requesting it, e.g. 0 + 10 = 10 after the first
                // page.
                startIndex = startIndex+pageSize;
                getData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = false;
                startIndex = 0;
                getData();
            }
        });
        //子项点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonalListBean.Data mData = (PersonalListBean.Data) adapter.getItem(position);
            // The tapped row's bean is serialized to JSON and passed to the detail screen as a
            // string.
            PublishDetailActivity.toActivity(this,GsonUtil.getGson().toJson(mData));
        });

        // 返回
        ivBack.setOnClickListener(v -> finish());

        // On the keyboard's search action, a non-blank trimmed query starts a refresh unless a
        // request is running, and the keyboard is hidden in either case; returning false leaves
        // the event unconsumed.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWord)) {
                    if (!isLoading) {
                        refreshLayout.autoRefresh();
                    }
                }
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            return false;
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text hides the clear button and reloads the unfiltered list; non-blank
                // text only shows the button, because filtering waits for the search action.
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

        // Setting the text to "" also fires onTextChanged with blank text, which runs the same
        // reset.
        tvClear.setOnClickListener(v -> {
            searchEt.setText("");
            keyWord = "";
            if (!isLoading) {
                refreshLayout.autoRefresh();
            }
        });
    }


    /**
     * isLoading is set before the request and cleared first in both callbacks, even when the
     * activity has been destroyed, so later searches are not blocked.
     */
    private void getData() {
        isLoading = true;
        HttpManager.getInstance(this)
                .getAAList(startIndex, pageSize, SPUtils.getInstance().getString("USER_ID"),"",keyWord , new ReqCallBack<String>() {

                    @Override
                    public void onReqSuccess(String result) {
                        isLoading = false;
                        // Once the activity is destroyed, the callback stops before it touches any
                        // views.
                        if (isDestroy) {
                            return;
                        }
                        if (result == null) {
                            return;
                        }
                        PersonalListBean personalListBean = GsonUtils.fromJson(result, PersonalListBean.class);
                        // An empty page switches the placeholder to the "nothing here" text (code
                        // 0), yet still goes through setData so the refresh or load-more state is
                        // finished.
                        if (personalListBean.getData() == null || personalListBean.getData().size() <= 0) {
                            initEmptyText(0);
                        }
                        setData(personalListBean);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        isLoading = false;
                        if (isDestroy) {
                            return;
                        }
                        // A failed load more rolls the offset back (e.g. 10 to 0), so the next
                        // swipe asks for the same page again.
                        if (isLoadMore){
                            startIndex = startIndex - pageSize;
                            refreshLayout.finishLoadMore(true);
                        }else{
                            refreshLayout.finishRefresh();
                        }
                        showMessage(errorMsg);
                        // The error code picks the placeholder: -1000 shows the network message.
                        initEmptyText(errorCode);
                    }
                });
    }

    private void setData(PersonalListBean data) {
        if (isLoadMore) {
            isLoadMore = false;
            //刷新
            if (data.getData() == null || data.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            //添加数据源
            if (data.getData() != null) {
                mAdapter.addData(data.getData());
            }
        } else {
            //刷新
            mAdapter.setNewData(data.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 活动取消  活动参与取消刷新   成功取消之后列表刷新
     * @param mEventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean mEventBean) {
        // The first tag is also posted by this activity after a cancel succeeds, so its own list
        // reloads as well.
        if (mEventBean.getTag().equals("personal_dating_activity_cancel_success")||mEventBean.getTag().equals("personal_dating_joined_cancel_success")) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 加载中数据或无数据模块
     */
    @Override
    public View initEmptyView() {
        // The placeholder starts in a loading state until initEmptyText replaces its image and
        // text.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyIv.setBackgroundResource(R.mipmap.loading);
        emptyTv.setText("正在加载...");
        return emptyView;
    }

    /**
     * 初始化emptyView
     *
     * @param code
     */
    @Override
    public void initEmptyText(int code) {
        emptyView.setVisibility(View.VISIBLE);
        // Only -1000 differs; code 0 and every other code show the same image and text.
        if (code == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络出问题了，快去检查一下吧~");
        } else if (code == 0){
            emptyIv.setBackgroundResource(R.mipmap.empty_publish);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        }else{
            emptyIv.setBackgroundResource(R.mipmap.empty_publish);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        }
    }

    /**
     * adpter点击事件回调
     */
    @Override
    public void myPublishClick(PersonalListBean.Data mData, int position, View view) {
        // Only the cancel and share buttons are handled; clicks from any other view id are
        // ignored.
        switch (view.getId()) {
            case R.id.btn_cancel:
                //取消活动
                mUserDialog = new UserDialog(this);
                // The cancel request is sent only after the user confirms in the dialog.
                mUserDialog.cancelJoinedDating("是否确认取消本次活动?", v -> {
                    HttpManager.getInstance(this)
                            .cancelAaMeet(mData.getId() + "", SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                                @Override
                                public void onReqSuccess(String result) {
                                    if (isDestroy) {
                                        return;
                                    }
                                    if (result == null) {
                                        return;
                                    }
                                    ResponseBean resultData = GsonUtil.getGson().fromJson(result, ResponseBean.class);
                                    showMessage(TextUtils.isEmpty(resultData.getMessage()) ? "取消成功" : resultData.getMessage());
                                    mUserDialog.dismiss();

                                    // The row is updated locally to state "2" and redrawn, then
                                    // the success event is broadcast for other subscribers and for
                                    // this screen's Event.
                                    mData.setState("2");
                                    mData.setStatusName("活动取消");
                                    mAdapter.notifyDataSetChanged();

                                    EventBean mEventBean = new EventBean();
                                    mEventBean.setTag("personal_dating_activity_cancel_success");
                                    mEventBean.setContent("refresh");
                                    EventBus.getDefault().post(mEventBean);

                                }

                                @Override
                                public void onReqFailed(int errorCode, String errorMsg) {
                                    showMessage(errorMsg);
                                    mUserDialog.dismiss();
                                }
                            });
                });
                break;

            case R.id.btn_share://分享
                // Passes the share type "6", the activity id and the user id to the share screen.
                ShareDialogActivity.toActivity(mContext,"6", mData.getId() + "", SPUtils.getInstance().getString("USER_ID"));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndEvents, so the destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the helper decides whether the touch falls outside the focused field
        // and, if so, hides the keyboard; the touch is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View view = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(view, ev)) {
                EditTextUtil.hideKeyboard(this, view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
