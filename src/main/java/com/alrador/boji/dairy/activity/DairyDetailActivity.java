/*
 * Shows one diary entry: a header with the author, description, a media banner and praise, comment
 * and follow controls, above a paged list of comments. initViewsAndEvents reads the diary id from
 * the intent, then getData loads the detail into mDetailBean and fills the header, while
 * getCommentData loads the first page of comments; both work through HttpManager callbacks.
 * onClick and the praise, follow and comment handlers change the DairyDetailBean.Data held in
 * mDetailBean together with its views, but only after a response with code 0, and then post
 * EventBus events about the change. Paging state (startIndex, pageSize, isLoadMore) is shared by
 * the refresh/load-more listener, getCommentData and setData(CommentListBean). The activity
 * registers with EventBus when it is created, unregisters in onDestroy, and finishes itself when a
 * delete_dairy_success event arrives.
 */
package com.alrador.boji.dairy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.DairySettingActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.ObjectResponseBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.adapter.CommentAdapter;
import com.alrador.boji.dairy.bean.CommentListBean;
import com.alrador.boji.dairy.bean.DairyDetailBean;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.widget.CommentAddDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.RelativeNumberFormatTool;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener for the header buttons and also the comment adapter's
 * thumb listener, so both the diary entry and its comments are praised through this class.
 */
public class DairyDetailActivity extends BaseActivity implements View.OnClickListener, CommentAdapter.OnThumbClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow)
    RoundTextView tvFollow;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_thumb)
    TextView tvThumb;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_add_comment)
    RoundTextView tvAddComment;

    /**
     * Starts out empty, and getCommentData later replaces or extends the adapter's own data; after
     * initViewsAndEvents this list is never read again.
     */
    private CommentAdapter mAdapter;
    private List<CommentListBean.Data> mList;
    /**
     * Offset of the next comment page. It moves by pageSize on load-more, returns to 0 on refresh
     * or after a comment is added, and is rolled back if a load-more request fails.
     */
    private int startIndex = 0;
    private int pageSize = 20;
    private boolean isLoading;
    /**
     * True only while a load-more request is in flight, so setData and the failure callback know
     * whether to append or replace, and which refresh-layout finisher to call.
     */
    private boolean isLoadMore;
    private String dairyId;
    /**
     * Stays null until getData succeeds; onClick returns early while it or its data is null, so
     * buttons pressed before the detail loads do nothing.
     */
    private DairyDetailBean mDetailBean;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. What 1
     * is the only message handled, and it is sent 100 ms after the comment dialog is shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // show the soft keyboard once the comment dialog is open
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state, so it opens the keyboard
                // only if the keyboard is hidden when the delay ends.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    /**
     * Navigation opens only when ClickUtils.isFastClickShort() returns true. The id is passed
     * under the "dairyId" extra, which initViewsAndEvents reads back.
     */
    public static void toActivity(Context context, String dairyId) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, DairyDetailActivity.class);
            intent.putExtra("dairyId", dairyId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with unregister in onDestroy; the Event method below receives posts on the main
        // thread.
        EventBus.getDefault().register(this);

        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        // Every request in this class sends this id. If the extra is missing it is null, and
        // adding a comment then fails in Integer.parseInt.
        dairyId = getIntent().getStringExtra("dairyId");
        mList = new ArrayList<>();
        mAdapter = new CommentAdapter();
        View emptyV = initEmptyView();
        RelativeLayout.LayoutParams emptyLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty-state image is centered horizontally with a 24 dp top margin. emptyIv is the
        // view that BaseActivity's initEmptyView sets up.
        emptyLP.setMargins(0, SizeUtils.dp2px(24), 0, 0);
        emptyLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        emptyIv.setLayoutParams(emptyLP);
        mAdapter.setEmptyView(emptyV);
        mAdapter.addData(mList);
        mAdapter.setOnThumbClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        recyclerView.setAdapter(mAdapter);
        // The header request and the first comment page are sent one after the other without
        // waiting, so either response may arrive first.
        recyclerView.setLayoutManager(layoutManager);
        getData();
        getCommentData();
        initListener();
    }

    private void getCommentData() {
        // The current user's id comes from SPUtils under "USER_ID" and is sent along with the
        // paging window, e.g. startIndex 20 with pageSize 20 asks for comments 21 to 40.
        HttpManager.getInstance(DairyDetailActivity.this).getDairyCommentList(dairyId, SPUtils.getInstance().getString("USER_ID"), startIndex, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                CommentListBean bean = GsonUtil.getGson().fromJson(result, CommentListBean.class);
                // An empty page still goes on to setData, so on a refresh the adapter is cleared
                // and its empty view appears.
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    initEmptyText(0);
                }
                setData(bean);

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (isLoadMore) {
                    isLoadMore = false;
                    // Undoes the increment made in onLoadMore, e.g. 20 goes back to 0, so the next
                    // load-more asks for the same page again.
                    startIndex -= pageSize;
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
                ToastUtils.showShort(errorMsg);
                initEmptyText(-1000);
            }
        });
    }

    private void setData(CommentListBean beans) {
        if (isLoadMore) {
            isLoadMore = false;
            // A short page ends paging: with pageSize 20, a reply of 7 comments means the footer
            // reports no more data and further load-more stops.
            if (beans.getData() == null || beans.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (beans.getData() != null) {
                mAdapter.addData(beans.getData());
            }
        } else {
            // A refresh, or a reload after adding a comment, replaces the whole list instead of
            // appending to it.
            mAdapter.setNewData(beans.getData());
            refreshLayout.finishRefresh();
        }
    }


    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset is advanced before the request is sent; if the request fails, the
                // failure callback takes it back.
                startIndex += pageSize;
                isLoadMore = true;
                getCommentData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // isLoadMore is left unchanged, so setData treats the reply as a replacement and
                // calls finishRefresh.
                startIndex = 0;
                getCommentData();
            }
        });
        ivThumb.setOnClickListener(this);
        tvThumb.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        // Every listed view routes to onClick, which tells them apart by view id.
        tvAddComment.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
    }

    private void getData() {
        isLoading = true;
        HttpManager.getInstance(mContext).getDynamicDetail(dairyId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                isLoading = false;
                if (result == null) {
                    return;
                }
                // GsonUtils is used here, while the comment list uses GsonUtil.getGson(); both
                // parse the same JSON string into a bean.
                mDetailBean = GsonUtils.fromJson(result, DairyDetailBean.class);
                // A diary deleted meanwhile has no data: say so instead of filling the header.
                if (mDetailBean.getData() == null) {
                    showMessage(mDetailBean.getMessage());
                    return;
                }
                setData();

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                isLoading = false;
                // The same refresh layout is shared with the comment list, so a failed detail
                // request also closes whichever comment-loading indicator is showing.
                if (isLoadMore) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishRefresh();
                }
                showMessage(errorMsg);
                initEmptyText(errorCode);

            }
        });
    }

    private void setData() {

        DairyDetailBean.Data item = mDetailBean.getData();
        tvTitle.setText(item.getDescription());
        // The follow button's text shows the server's follow flag; followAdd and followDelete keep
        // the two in step later on.
        if (item.isIsFollow()) {
            tvFollow.setText("已关注");
        } else {
            tvFollow.setText("关注");
        }
        // GlideRoundTransform with 90 rounds the avatar; if loading fails, default_avatar is shown
        // instead.
        Glide.with(mContext).load(item.getUserAvatar()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 90)

        )).error(R.mipmap.default_avatar).into(ivAvatar);
        tvName.setText(item.getUserNickName());
        if (item.isIsPraised()) {
            ivThumb.setImageResource(R.mipmap.thumbyes2);
        } else {
            ivThumb.setImageResource(R.mipmap.thumbno2);
        }
        // A positive count is shown as a number, otherwise the placeholder label appears, e.g. 0
        // shows the label and 12 shows "12".
        tvThumb.setText(item.getPraiseCount() > 0 ? item.getPraiseCount() + "" : "点赞");
        tvComment.setText(item.getCommentCount() > 0 ? item.getCommentCount() + "" : "评论");
        tvCommentCount.setText("评论(" + item.getCommentCount() + ")");
        // When the entry has no URLs, the banner shows a single picture taken from the
        // test_pic_url string resource, so it is never empty.
        List<String> dataList = item.getUrlList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList.size() <= 0) {
            dataList.add(mContext.getResources().getString(R.string.test_pic_url));
        }
        // The cast needs mContext to be a LifecycleOwner; otherwise it throws ClassCastException.
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext)//添加生命周期观察者
                .setAdapter(new ImageAdapter(dataList), false)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data, position) -> {

                    // The image viewer opens only when the first DynamicImgList entry has file
                    // type 1. It receives the entry's own URL list, not the fallback list, and
                    // starts at the tapped position.
                    if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0) {
                        DairyDetailBean.Data.DynamicImgList file = item.getDynamicImgList().get(0);
                        if (file.getFileType() == 1) {
                            List<String> list = item.getUrlList();
                            SeeImageActivity.launch(mContext, list, position);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        // getTag() must not be null here; any other tag is ignored.
        if (eventBean.getTag().equals("delete_dairy_success")) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Read once for all branches; the buttons do nothing until the detail has loaded.
        if (mDetailBean == null || mDetailBean.getData() == null) {
            return;
        }
        DairyDetailBean.Data item = mDetailBean.getData();
        switch (v.getId()) {
            case R.id.iv_avatar:
                // The numeric user id is turned into a string by concatenating it with "".
                UserCenterActivity.toActivity(mContext, item.getUserId() + "");

                break;

            case R.id.iv_setting: {
                // The setting screen receives the diary id and the author's id so it can act on
                // this entry.
                DairySettingActivity.toActivity(mContext, "1", dairyId, mDetailBean.getData().getUserId() + "");

                break;

            }
            case R.id.iv_share: {

                ShareDialogActivity.toActivity(mContext, "35", item.getId() + "", "");
                // The bottom slide animations must be set right after startActivity to replace the
                // default transition.
                overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);

                break;

            }
            case R.id.iv_thumb:
            case R.id.tv_thumb: {
                // The request is chosen from the cached praised flag, and that flag flips only
                // after a success, so a second tap before the reply arrives sends the same request
                // again.
                if (!item.isIsPraised()) {
                    HttpManager.getInstance(mContext).addDynamicPraise(item.getId() + "", new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            if (result == null) {
                                return;
                            }
                            StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                            if (bean.getCode() == 0) {
                                ivThumb.setImageResource(R.mipmap.thumbyes2);
                                int count = item.getPraiseCount();
                                // The text comes from the count before it is stored, e.g. 4 shows
                                // "5" and then 5 is saved, so the view and item match.
                                tvThumb.setText((item.getPraiseCount() + 1) + "");
                                item.setPraiseCount(count + 1);
                                item.setIsPraised(true);
                                EventBean eventBean = new EventBean();
                                eventBean.setType("DairyDetailActivity");
                                eventBean.setTag("dairy_praise_state_change");
                                // Posted with type DairyDetailActivity so subscribers elsewhere
                                // can refresh their copy of this entry's praise state.
                                EventBus.getDefault().post(eventBean);
                            } else {
                                showMessage("点赞失败");
                            }
                        }

                        @Override
                        public void onReqFailed(int errorCode, String errorMsg) {
                            showMessage("点赞失败");
                        }
                    });
                } else {
                    HttpManager.getInstance(mContext).removeDynamicPraise(item.getId() + "", new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            if (result == null) {
                                return;
                            }
                            StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);

                            if (bean.getCode() == 0) {

                                ivThumb.setImageResource(R.mipmap.thumbno2);
                                int count = item.getPraiseCount();

                                // When the count drops to zero the placeholder label returns, e.g.
                                // 1 shows the label and 3 shows "2".
                                tvThumb.setText(item.getPraiseCount() - 1 > 0 ? (item.getPraiseCount() - 1) + "" : "点赞");
                                item.setPraiseCount(count - 1);
                                item.setIsPraised(false);
                                EventBean eventBean = new EventBean();
                                eventBean.setType("DairyDetailActivity");
                                eventBean.setTag("dairy_praise_state_change");
                                EventBus.getDefault().post(eventBean);
                            } else {
                                showMessage("取消点赞失败");
                            }
                        }

                        @Override
                        public void onReqFailed(int errorCode, String errorMsg) {
                            showMessage("取消点赞失败");
                        }
                    });
                }
                break;
            }
            case R.id.tv_follow: {
                // Follow or unfollow is chosen from the cached flag, and that flag changes only
                // after a reply with code 0.
                if (item.isIsFollow()) {
                    followDelete("" + item.getUserId());
                } else {
                    followAdd("" + item.getUserId());
                }


                break;
            }
            case R.id.tv_add_comment: {

                CommentAddDialog dialog = new CommentAddDialog(this);
                dialog.show();
                // The dialog needs a short delay before its input can take the keyboard, so the
                // handler message is sent 100 ms later instead of at once.
                handler.sendEmptyMessageDelayed(1, 100);
                dialog.setAddCommentListener(new CommentAddDialog.OnSendListener() {
                    @Override
                    public void sendListener(String context) {
                        HttpManager.getInstance(DairyDetailActivity.this).addDairyComment(dairyId, context, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                dialog.dismiss();
                                GsonUtil.getGson().fromJson(result, ObjectResponseBean.class).getData();
                                // The new count is worked out locally by adding one to the cached
                                // count, not read from the response, e.g. 5 becomes 6 in both the
                                // label and the bean.
                                int commentCount = mDetailBean.getData().getCommentCount() + 1;
                                tvCommentCount.setText("评论(" + commentCount + ")");
                                tvComment.setText(commentCount + "");
                                mDetailBean.getData().setCommentCount(commentCount);
                                EventBean eventBean = new EventBean();
                                // Integer.parseInt throws NumberFormatException if the diary id is
                                // not a decimal integer, and the events below are then never
                                // posted.
                                eventBean.setDynamicId(Integer.parseInt(dairyId));
                                eventBean.setCommentCount(commentCount);
                                eventBean.setTag("dairy_add_comment_success");
                                EventBus.getDefault().post(eventBean);
                                // Reloading from offset 0 brings the new comment into the list and
                                // restarts paging.
                                startIndex = 0;
                                getCommentData();
                            }

                            @Override
                            public void onReqFailed(int errorCode, String errorMsg) {
                                ToastUtils.showShort(errorMsg);
                                dialog.dismiss();

                            }
                        });
                    }
                });

                break;
            }
            default:
                break;
        }
    }

    private void followAdd(String userId) {
        HttpManager.getInstance(mContext).followAdd(userId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);

                if (bean.getCode() == 0) {

                    // The bean is updated before the text so that later taps on the button send
                    // the opposite request.
                    mDetailBean.getData().setIsFollow(true);
                    tvFollow.setText("已关注");
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("follow_fans_state_change");
                    EventBus.getDefault().post(eventBean);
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

    private void followDelete(String userId) {
        HttpManager.getInstance(mContext).followDelete(userId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);

                if (bean.getCode() == 0) {

                    // Mirrors followAdd: the flag, the text and the same follow_fans_state_change
                    // event all change only on code 0.
                    mDetailBean.getData().setIsFollow(false);
                    tvFollow.setText("关注");

                    EventBean eventBean = new EventBean();
                    eventBean.setTag("follow_fans_state_change");
                    EventBus.getDefault().post(eventBean);
                } else {
                    showMessage("取消关注失败");
                }

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage("取消关注失败");
            }
        });
    }


    /**
     * The adapter passes the tapped row's own views, so the callbacks below update that row
     * directly without rebinding it.
     */
    @Override
    public void onThumbClickListener(CommentListBean.Data comment, ImageView ivThumb, TextView tvThumb) {

        if (!comment.isIsPraised()) {
            HttpManager.getInstance(DairyDetailActivity.this).addDynamicCommentPraise(comment.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) {
                        return;
                    }
                    StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (bean.getCode() == 0) {

                        ivThumb.setImageResource(R.mipmap.thumbyes2);
                        int count = comment.getPraiseCount();
                        // RelativeNumberFormatTool formats the new count with the "PY" style, the
                        // same style used at the end of this method.
                        tvThumb.setText(RelativeNumberFormatTool.relativeNumberFormat(count + 1, "PY"));
                        comment.setPraiseCount(count + 1);
                        comment.setIsPraised(true);
                    } else {
                        ToastUtils.showShort("点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    ToastUtils.showShort("点赞失败");
                }
            });
        } else {
            HttpManager.getInstance(DairyDetailActivity.this).removeDynamicCommentPraise(comment.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) {
                        return;
                    }
                    StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (bean.getCode() == 0) {
                        ivThumb.setImageResource(R.mipmap.thumbno2);
                        int count = comment.getPraiseCount();
                        // A count that would fall to zero shows the placeholder label instead of a
                        // number.
                        if (comment.getPraiseCount() - 1 > 0) {
                            tvThumb.setText(RelativeNumberFormatTool.relativeNumberFormat(comment.getPraiseCount() - 1, "PY"));
                        } else {
                            tvThumb.setText("点赞");
                        }
                        comment.setPraiseCount(count - 1);
                        comment.setIsPraised(false);
                    } else {
                        ToastUtils.showShort("取消点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    ToastUtils.showShort("取消点赞失败");
                }
            });
        }
        // This runs at once, before either request replies, so the row first shows the unchanged
        // count, e.g. 7; a successful reply later overwrites it with 8 or 6.
        tvThumb.setText(RelativeNumberFormatTool.relativeNumberFormat(comment.getPraiseCount(), "PY"));
    }


    /**
     * Case-sensitive search: a URL counts as a video if it has one of these extensions, at the end
     * or just before a query or fragment, e.g. "a.mp4?x=1" matches while "a.MP4" does not.
     */
    private boolean isVideo(String videoUrl) {
        // For "a.rmvb" the rm branch fails because "vb" follows it, so the alternation backtracks
        // and rmvb matches; for "a.rm" the rm branch matches at the end of the string.
        String reg = "\\.(mp4|flv|avi|rm|rmvb|wmv)([?#]|$)";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(videoUrl).find();
    }


    /**
     * Each banner page shows either a video player or a picture, and isVideo chooses which from
     * the URL alone.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {


        public ImageAdapter(List<String> data) {
            super(data);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page's layout must contain both iv_image and jz_video, since every holder looks
            // up both views.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dairy_follow_banner, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String url, int position, int size) {

            // Holders are reused, so both branches set the visibility of both views; otherwise a
            // recycled page could show a stale picture behind a player, or the reverse.
            if (isVideo(url)) {

                holder.imageView.setVisibility(View.GONE);
                holder.mJzvdStd.setVisibility(View.VISIBLE);
                JZDataSource jzDataSource = new JZDataSource(url);
                holder.mJzvdStd.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL);
                // The same URL is loaded into the player's poster image, so the page shows
                // something before playback starts.
                Glide.with(mContext)
                        .load(url)
                        .into(holder.mJzvdStd.posterImageView);
                // FULLSCREEN_ORIENTATION is a static field, so setting it here affects every
                // JzvdStd player in the app, not just this page.
                JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                holder.mJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {

                holder.imageView.setVisibility(View.VISIBLE);
                holder.mJzvdStd.setVisibility(View.GONE);
                Glide.with(mContext).load(url).error(R.mipmap.default_avatar).into(holder.imageView);
            }
        }


        class BannerViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            JzvdStd mJzvdStd;


            public BannerViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_image);
                mJzvdStd = itemView.findViewById(R.id.jz_video);

            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases any banner video player so playback does not outlive the screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback stops whenever the activity leaves the foreground; the player has to be
        // started again on return.
        Jzvd.releaseAllVideos();

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_dairy_detail;
    }
}
