/*
 * Shows a bottom-docked panel that lists comments on one dairy entry, loaded from the server page
 * by page by offset, and lets the user add a comment or toggle a like on one. onCreate reads the
 * entry id and comment count from the launching Intent, sets up the adapter with an empty view,
 * wires the listeners and loads the first page. Refresh and load-more both go through getData,
 * which shares startIndex and isLoadMore with setData so that setData knows whether a result
 * replaces or extends the rows. Posting a comment raises the local count, broadcasts it on
 * EventBus and reloads from offset zero.
 */
package com.alrador.boji.dairy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alrador.boji.R;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.ObjectResponseBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.adapter.CommentAdapter;
import com.alrador.boji.dairy.bean.CommentListBean;
import com.alrador.boji.widget.CommentAddDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.RelativeNumberFormatTool;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with the adapter as the like listener, so a tap on a row's thumb arrives in
 * onThumbClickListener.
 */
public class CommentActivity extends Activity implements CommentAdapter.OnThumbClickListener {
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    String dairyId;
    /**
     * Offset of the first requested comment. It moves up by pageSize on load-more, goes back down
     * when a load-more fails, and resets to 0 on refresh or after a new comment.
     */
    int startIndex = 0;
    private int pageSize = 20;
    private Unbinder mUnbinder;
    /**
     * isLoadMore tells the callbacks of the pending request whether its rows are to be appended
     * (load-more) or are to replace the list (refresh).
     */
    private boolean isLoadMore, isLoading;
    private List<CommentListBean.Data> mList;
    private CommentAdapter mAdapter;
    /**
     * Header count. It starts from the launcher's value and goes up by one for each successful
     * post; list responses do not change it.
     */
    int commentCount;

    /**
     * Starts the panel only when ClickUtils.isFastClick() returns true. The extra keys must match
     * the ones onCreate reads back.
     */
    public static void toActivity(Context context, String dairyId, int commentCount) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("dairyId", dairyId);
            intent.putExtra("commentCount", commentCount);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mUnbinder = ButterKnife.bind(this);

        //设置布置样式
        Window window = getWindow();
        // Anchors the window at the bottom of the screen, full width and only as tall as its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dairyId = getIntent().getStringExtra("dairyId");
        //评论条数
        commentCount = getIntent().getIntExtra("commentCount", 0);
        tvCommentNum.setText("评论(" + commentCount + ")");
        mAdapter = new CommentAdapter();
        mList = new ArrayList<>();
        // mList is empty here, so the adapter starts with no rows.
        mAdapter.addData(mList);
        mAdapter.setEmptyView(initEmptyView());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(CommentActivity.this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter.setOnThumbClickListener(this); //点赞或取消点赞

        addListener();
        // First load runs with startIndex 0 and isLoadMore false, so setData replaces the rows.
        getData();
    }

    /**
     * 获取列表数据
     */
    final void getData() {
        // Sends the stored USER_ID with the offset and page size; with startIndex 40 and pageSize
        // 20 it asks for the page beginning at offset 40.
        HttpManager.getInstance(CommentActivity.this).getDairyCommentList(dairyId, SPUtils.getInstance().getString("USER_ID"), startIndex, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String s) {
                // The panel may have closed while the request was on its way; its views are unbound then.
                if (s == null || isDestroyed()) {
                    return;
                }
                CommentListBean commentListBean = GsonUtil.getGson().fromJson(s, CommentListBean.class);
                // A missing or empty list switches the empty view to the "nothing here" style
                // before setData runs.
                if (commentListBean.getData() == null || commentListBean.getData().size() <= 0) {
                    initEmptyText(0);
                }
                setData(commentListBean);

            }

            @Override
            public void onReqFailed(int i, String s) {
                // The toast is shown even when the activity is already destroyed, because it comes
                // before the check.
                ToastUtils.showShort(s);
                if (isDestroyed()) {
                    return;
                }
                // A failed load-more hands back its offset step, so the next load-more retries the
                // same page. For example, startIndex 20 returns to 0.
                if (isLoadMore) {
                    isLoadMore = false;
                    startIndex -= pageSize;
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishRefresh();
                }
                // -1000 selects the network-error style in initEmptyText.
                initEmptyText(-1000);
            }
        });
    }

    /**
     * On load-more, a page with no data or fewer than pageSize rows marks the end: 7 rows with
     * pageSize 20 stops further load-more, while a full page of 20 leaves it on. Rows are appended
     * only when data is non-null. On refresh, the new data replaces every row and the refresh
     * spinner stops.
     */
    private void setData(CommentListBean dynamicListSquareBean) {
        if (isLoadMore) {
            isLoadMore = false;
            if (dynamicListSquareBean.getData() == null || dynamicListSquareBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (dynamicListSquareBean.getData() != null) {
                mAdapter.addData(dynamicListSquareBean.getData());
            }
        } else {
            mAdapter.setNewData(dynamicListSquareBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    private void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the offset before fetching so getData requests the next page;
                // onReqFailed undoes this step.
                startIndex += pageSize;
                isLoadMore = true;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, and setData then replaces all rows.
                startIndex = 0;
                getData();
            }
        });
        ivClose.setOnClickListener(view -> {
            finish();
        });

        tvComment.setOnClickListener(view -> {
            CommentAddDialog dialog = new CommentAddDialog(this);
            dialog.show();
            // The 100 ms delay lets the dialog show before the handler toggles the soft keyboard.
            handler.sendEmptyMessageDelayed(1, 100);
            dialog.setAddCommentListener(new CommentAddDialog.OnSendListener() {
                @Override
                public void sendListener(String text) {
                    HttpManager.getInstance(CommentActivity.this).addDairyComment(dairyId, text, new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String s) {
                            dialog.dismiss();
                            //评论成功 刷新页面
                            GsonUtil.getGson().fromJson(s, ObjectResponseBean.class).getData();
                            // The count is raised locally instead of being read back from the
                            // server.
                            commentCount += 1;
                            if (!isDestroyed()) {
                                tvCommentNum.setText("评论(" + commentCount + ")");
                            }
                            EventBean event = new EventBean();
                            // dairyId must be decimal text here, because it is parsed to an int
                            // for the event.
                            event.setDynamicId(Integer.parseInt(dairyId));
                            event.setCommentCount(commentCount);
                            event.setTag("dairy_add_comment_success");
                            // EventBus subscribers can match this tag to update the count they
                            // show for this entry.
                            EventBus.getDefault().post(event);
                            // Reloads from the first page so the new comment appears in the list.
                            startIndex = 0;
                            getData();
                        }

                        @Override
                        public void onReqFailed(int i, String s) {
                            ToastUtils.showShort(s);
                            dialog.dismiss();
                        }
                    });
                }
            });
        });
    }

    /**
     * Only message 1 is handled. toggleSoftInput shows the keyboard if it is hidden and hides it
     * if it is shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //得到InputMethodManager的实例
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields to null, which is why the asynchronous callbacks check
        // isDestroyed first.
        mUnbinder.unbind();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-to-bottom exit animation on every finish, including the close button.
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }

    /**
     * 点击或取消点赞执行监听函数
     */
    @Override
    public void onThumbClickListener(CommentListBean.Data item, ImageView ivThumb, TextView tvThumbCount) {
        // The branch follows the item's current praise state. The row changes only when the server
        // answers code 0, and the item is updated to match so the next tap takes the other branch.
        if (!item.isIsPraised()) {  // 点赞
            HttpManager.getInstance(this).addDynamicCommentPraise(item.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String s) {
                    if (s == null) {
                        return;
                    }
                    StringResponseBean responseInfo = GsonUtils.fromJson(s, StringResponseBean.class);
                    if (responseInfo.getCode() == 0) {
                        ivThumb.setImageResource(R.mipmap.thumbyes2);
                        int praiseNum = item.getPraiseCount();
                        // Shows the old count plus one, so 5 becomes 6, and then stores the same
                        // value in the item.
                        tvThumbCount.setText(RelativeNumberFormatTool.relativeNumberFormat(item.getPraiseCount() + 1, "PY"));
                        item.setPraiseCount(praiseNum + 1);
                        item.setIsPraised(true);
                    } else {
                        ToastUtils.showShort("点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int i, String s) {
                    ToastUtils.showShort("点赞失败");
                }
            });
        } else {    // 取消点赞
            HttpManager.getInstance(this).removeDynamicCommentPraise(item.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String s) {
                    if (s == null) {
                        return;
                    }
                    StringResponseBean responseInfo = GsonUtils.fromJson(s, StringResponseBean.class);
                    if (responseInfo.getCode() == 0) {
                        ivThumb.setImageResource(R.mipmap.thumbno2);
                        int praiseNum = item.getPraiseCount();
                        // Mirrors the like branch: a count of 6 is shown and stored as 5.
                        tvThumbCount.setText(RelativeNumberFormatTool.relativeNumberFormat(item.getPraiseCount() - 1, "PY"));
                        item.setPraiseCount(praiseNum - 1);
                        item.setIsPraised(false);
                    } else {
                        ToastUtils.showShort("取消点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int i, String s) {
                    ToastUtils.showShort("取消点赞失败");
                }
            });
        }
        // Runs as soon as the request is sent, before any reply, so it redraws the count the item
        // holds at that moment.
        tvThumbCount.setText(RelativeNumberFormatTool.relativeNumberFormat(item.getPraiseCount(), "PY"));
    }


    /**
     * Views of the empty layout, kept so initEmptyText can restyle it after each load result.
     */
    View emptyView;
    ImageView emptyIv;
    TextView emptyTv;

    /**
     * 获取空布局
     */
    public View initEmptyView() {
        // Inflated without a parent because the adapter takes it as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_common, null, false);
        emptyIv = emptyView.findViewById(R.id.empty_iv);
        emptyTv = emptyView.findViewById(R.id.empty_tv);
        return emptyView;
    }

    /**
     * Makes the empty view visible. Type -1000 gives the network-error picture and text; 0 and any
     * other value give the same empty-list picture and text.
     */
    public void initEmptyText(int type) {
        emptyView.setVisibility(View.VISIBLE);
        if (type == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络出问题了，快去检查一下吧~");
        } else if (type == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty_joined);
            emptyTv.setText("这里空空如也\n我爱你，爱了整整一个曾经!");
        }
    }
}
