/*
 * Shows one friendship subject: a collapsing header filled from a detail request, and below it a
 * paged list of the subject's posts loaded from startIndex in steps of pageSize.
 * initViewsAndEvents reads amityId and isRecommend from the intent, fires the header and list
 * requests and wires the listeners. Pull-to-refresh, the hot/new toggles and the comment event
 * each reset startIndex to 0 and reload, while load-more advances it. The isLoadMore flag is set
 * before a load-more request and cleared by its response; it decides whether results are appended
 * or replace the list, and which spinner to stop.
 */
package com.alrador.boji.friend.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.friend.adapter.RecommendListAdapter;
import com.alrador.boji.friend.bean.AmityDetailBean;
import com.alrador.boji.friend.bean.AmityDetailListBean;
import com.alrador.boji.view.GlideRoundTransform;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendListActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.rl_tag01)
    GeneralRoundRelativeLayout rlTag01;
    @BindView(R.id.iv_dog)
    ImageView ivDog;
    @BindView(R.id.iv_cat)
    ImageView ivCat;
    @BindView(R.id.iv_tag01)
    ImageView ivTag01;
    @BindView(R.id.tv_tag01)
    TextView tvTag01;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_hot1)
    RoundTextView tvHot1;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_new1)
    RoundTextView tvNew1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.iv_share1)
    ImageView ivShare1;
    @BindView(R.id.iv_search1)
    ImageView ivSearch1;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapseActionView)
    CollapsingToolbarLayout collapseActionView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    private RecommendListAdapter mAdapter;

    /**
     * isLoadMore is true only while a load-more request is pending; isHot selects the "1" list
     * type when isRecommend is false.
     */
    private boolean isLoadMore, isHot;
    /**
     * startIndex is the offset sent with the next list request; pageSize is both the request size
     * and the limit used to detect the last page.
     */
    private int startIndex = 0, pageSize = 20;
    private String amityId;
    /**
     * When true, the header uses the hot subject name, the list is always requested with type "2",
     * and the hot/new toggle buttons are hidden.
     */
    private boolean isRecommend;

    /**
     * Starts the screen without the isRecommend extra, so the activity reads it as false; nothing
     * is started when ClickUtils.isFastClickShort() returns false.
     */
    public static void toActivity(Context context, String amityId) {
        if (ClickUtils.isFastClickShort()) {
            Intent i = new Intent(context, RecommendListActivity.class);
            i.putExtra("amityId", amityId);
            context.startActivity(i);
        }
    }

    /**
     * Same as the two-argument form, but also passes isRecommend.
     */
    public static void toActivity(Context context, String amityId, boolean isRecommend) {
        if (ClickUtils.isFastClickShort()) {
            Intent i = new Intent(context, RecommendListActivity.class);
            i.putExtra("amityId", amityId);
            i.putExtra("isRecommend", isRecommend);
            context.startActivity(i);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // This registration is paired with the unregister call in onDestroy; Event receives
        // EventBean posts on the main thread.
        EventBus.getDefault().register(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        amityId = getIntent().getStringExtra("amityId");
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        // Attaches the app-bar offset listener before any data arrives.
        setTitleChange();
        mAdapter = new RecommendListAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        // Math.random() is in [0, 1), so the expression lies in [1, 3) and the cast gives 1 or 2
        // with about equal odds; 1 shows the dog image and 2 the cat image.
        int random = (int) (Math.random() * (2 - 1 + 1) + 1);
        if (random == 1) {
            ivDog.setVisibility(View.VISIBLE);
            ivCat.setVisibility(View.GONE);
        } else {
            ivDog.setVisibility(View.GONE);
            ivCat.setVisibility(View.VISIBLE);
        }
        // In recommend mode only the plain tvHot label stays visible; tvHot1 and tvNew1 are gone,
        // so their click handlers can't switch the list type.
        if (isRecommend) {
            tvHot.setVisibility(View.VISIBLE);
            tvHot1.setVisibility(View.GONE);
            tvNew.setVisibility(View.GONE);
            tvNew1.setVisibility(View.GONE);
        }
        // The header request and the list request are independent and may complete in either
        // order.
        getAmityData();
        getAmityListData();
        initListener();
    }

    private void getAmityListData() {
        // The type argument is "2" when isRecommend is true, otherwise "1" when isHot is true and
        // "" when it is not; a non-recommend screen after tapping tvHot1 sends "1".
        HttpManager.getInstance(mContext).queryAmitySubjectDescList(startIndex, pageSize, amityId, isRecommend ? "2" : isHot ? "1" : "", "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (null == result) return;
                AmityDetailListBean respBean = GsonUtils.fromJson(result, AmityDetailListBean.class);
                // A null data field still stops whichever spinner is running, so the refresh
                // layout does not stay in its loading state.
                if (null == respBean.getData()) {
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                    return;
                }
                // Exceptions thrown while filling the adapter are printed and swallowed, leaving
                // the spinner in whatever state setData reached.
                try {
                    setData(respBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // Undoes the advance made in onLoadMore, so the next load-more asks for the same
                // page again; for example 20 becomes 40, the request fails, and it returns to 20.
                if (isLoadMore) {
                    isLoadMore = false;
                    startIndex -= pageSize;
                    refreshLayout.finishLoadMore();
                }
                showMessage(errorMsg);
            }
        });
    }

    private void setData(AmityDetailListBean respBean) {
        if (isLoadMore) {
            isLoadMore = false;
            // A short page marks the end: with pageSize 20, a page of 13 items stops further
            // load-more, while a page of exactly 20 allows another request.
            if (respBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            mAdapter.addData(respBean.getData());
        } else {
            // A refresh, a toggle switch or a comment event ends here and replaces the whole list.
            mAdapter.setNewData(respBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    private void getAmityData() {
        HttpManager.getInstance(mContext).queryAmitySubjectDesc(amityId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (null == result) return;
                AmityDetailBean shareInfoResp = GsonUtils.fromJson(result, AmityDetailBean.class);
                if (null == shareInfoResp) {
                    return;
                }
                // Any exception in this block, such as one from a missing data object, is printed,
                // and the remaining header views keep their previous content.
                try {
                    AmityDetailBean.Data data = shareInfoResp.getData();
                    Glide.with(mContext).load(data.getColumnBackgroundUrl()).error(R.mipmap.ic_default).into(ivBg);
                    // The avatar is drawn through GlideRoundTransform with 6; both images fall
                    // back to ic_default when loading fails.
                    Glide.with(mContext).load(data.getSubjectUrl()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6))).error(R.mipmap.ic_default).into(ivAvatar);
                    // Recommend mode shows the hot subject name in both the header and the
                    // collapsed toolbar title.
                    if (isRecommend) {
                        tvName.setText(data.getHotSubjectName() + "");
                        tvTitle.setText(data.getHotSubjectName() + "");
                    } else {
                        tvName.setText(data.getSubjectName() + "");
                        tvTitle.setText(data.getSubjectName() + "");
                    }
                    // The comment count is followed by a fixed label text.
                    tvComments.setText(data.getCommentCount() + "条宠友说");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private void initListener() {
        // Opens the detail screen for the tapped item, passing its id as a string.
        mAdapter.setOnItemClickListener((adapter, view, position) -> AmityDetailActivity.toActivity(mContext, mAdapter.getData().get(position).getId() + ""));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset moves forward before the request, and onReqFailed moves it back if
                // the request fails.
                startIndex += pageSize;
                isLoadMore = true;
                getAmityListData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // isLoadMore is not set here, so the response replaces the list.
                startIndex = 0;
                getAmityListData();
            }
        });
        ivSearch.setOnClickListener(view -> RecommendListSearchActivity.toActivity(mContext, amityId));
        ivSearch1.setOnClickListener(view -> RecommendListSearchActivity.toActivity(mContext, amityId));
        ivBack.setOnClickListener(view -> finish());
        ivBack1.setOnClickListener(view -> finish());
        ivShare.setOnClickListener(view -> {
            // Opens the share screen with the fixed type argument "48" and the subject id;
            // overridePendingTransition sets its enter and exit animations.
            ShareDialogActivity.toActivity(mContext, "48", amityId, "");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
        ivShare1.setOnClickListener(view -> {
            ShareDialogActivity.toActivity(mContext, "48", amityId, "");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
        // Switches to the hot list: tvHot becomes the active label and tvNew1 the tappable
        // alternative, then the list restarts from offset 0 with type "1".
        tvHot1.setOnClickListener(view -> {
            tvHot.setVisibility(View.VISIBLE);
            tvHot1.setVisibility(View.GONE);
            tvNew.setVisibility(View.GONE);
            tvNew1.setVisibility(View.VISIBLE);
            isHot = true;
            startIndex = 0;
            getAmityListData();
        });
        // Mirrors the tvHot1 handler, switching to the "" type and restarting from offset 0.
        tvNew1.setOnClickListener(view -> {
            tvHot.setVisibility(View.GONE);
            tvHot1.setVisibility(View.VISIBLE);
            tvNew.setVisibility(View.VISIBLE);
            tvNew1.setVisibility(View.GONE);
            isHot = false;
            startIndex = 0;
            getAmityListData();
        });
    }

    //配合AppBarLayout布局使用，随滑动设置ToolBar背景、标题颜色和图标
    private void setTitleChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // This is the fraction of the app bar scrolled away, 0 when fully expanded and 1
                // when collapsed; an offset of -150 over a range of 300 gives 0.5, so both the
                // toolbar background and the title get alpha Math.round(127.5) = 128.
                float percentage = (Math.abs(offset) * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.getBackground().setAlpha(Math.round(percentage * 255));
                tvTitle.setTextColor(Color.argb(Math.round(percentage * 255), 0, 0, 0));
                // From 80% collapsed onward the second icon set is shown and the first hidden, and
                // below that the reverse, so only one set is visible at a time; INVISIBLE keeps
                // the layout space of both sets.
                if (percentage >= 0.8) {
                    ivBack.setVisibility(View.INVISIBLE);
                    ivSearch.setVisibility(View.INVISIBLE);
                    ivShare.setVisibility(View.INVISIBLE);
                    ivBack1.setVisibility(View.VISIBLE);
                    ivSearch1.setVisibility(View.VISIBLE);
                    ivShare1.setVisibility(View.VISIBLE);
                } else {
                    ivBack.setVisibility(View.VISIBLE);
                    ivSearch.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.VISIBLE);
                    ivBack1.setVisibility(View.INVISIBLE);
                    ivSearch1.setVisibility(View.INVISIBLE);
                    ivShare1.setVisibility(View.INVISIBLE);
                }

            }

        });
    }

    @Override
    protected int getContentViewID() {
        // This layout must contain every id that the view binding class looks up.
        return R.layout.activity_pet_fri_recommend_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event) {
        // The tag must match exactly; on a match the list reloads from offset 0 and its contents
        // are replaced.
        if (event.getTag().equals("pet_friendship_add_comment_success")) {
            startIndex = 0;
            getAmityListData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
