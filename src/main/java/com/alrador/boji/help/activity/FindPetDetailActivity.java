/*
 * Shows one lost-pet post, whose ID comes from the launching Intent, with a paged comment list
 * under it. initViewsAndEvents registers for EventBus, sets up the comment adapter and then starts
 * two independent requests. getData fills the header (text, author, follow and collect state,
 * video or image grid) through setData(), and getCommentData fills the list through
 * setData(CommentListBean). startIndex, pageSize and isLoadMore carry the paging state across
 * refresh, load-more and failed loads. mDetailBean and currentCommentNum hold the counts that the
 * collect, follow, comment and reply callbacks update in place and then broadcast as EventBus
 * events. Every comment dialog relies on the handler to toggle the soft keyboard 100 ms after the
 * dialog is shown.
 */
package com.alrador.boji.help.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.ObjectResponseBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.bean.CommentListBean;
import com.alrador.boji.dairy.bean.DairyDetailBean;
import com.alrador.boji.help.adapter.FindPetDetailCommentAdapter;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.view.NineGridTestLayout;
import com.alrador.boji.widget.CommentAddDialog;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.RelativeNumberFormatTool;
import com.yyb.yyblib.util.TimeUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPetDetailActivity extends BaseActivity implements View.OnClickListener, FindPetDetailCommentAdapter.OnFirstCommentClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.grl_image)
    GeneralRoundRelativeLayout grlImage;
    @BindView(R.id.layout_nine_grid)
    NineGridTestLayout layoutNineGrid;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow)
    RoundTextView tvFollow;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_status)
    RoundTextView tvStatus;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_comment)
    RoundTextView tvAddComment;

    /**
     * Comment count shown in the header. setData() seeds it from the detail, posting a top-level
     * comment sets it, and each reply adds one to it, so it includes comments made on this screen
     * on top of the server count.
     */
    private int currentCommentNum;

    /**
     * Holds the comment rows; setData() passes it the post author's ID, and this activity receives
     * its row callbacks.
     */
    private FindPetDetailCommentAdapter mAdapter;

    /**
     * Post ID read from the "findId" extra and sent with every detail and comment request; the
     * comment-success callbacks run it through Integer.parseInt, so it must be numeric when they
     * fire.
     */
    private String findId;

    /**
     * True from onLoadMore until that page's response or failure; it decides whether a page is
     * appended or replaces the list, and which finish call closes the indicator.
     */
    private boolean isLoadMore;
    /**
     * Null until the detail request returns data; onClick ignores every click while it is null.
     */
    private DairyDetailBean mDetailBean;
    // 正在加载数据标识
    private boolean isLoading;

    /**
     * Offset sent with each comment request. It grows by pageSize on each load-more, goes back to
     * 0 on refresh and after a new comment, and is stepped back when a load-more fails; after two
     * load-mores it is 40.
     */
    private int startIndex = 0;// 开始条目
    private int pageSize = 20;// 页面条数

    /**
     * Last parsed comment page; mList below is the empty list the adapter starts with.
     */
    private CommentListBean mCommentListBean;
    private List<CommentListBean.Data> mList;

    /**
     * Starts the screen only when ClickUtils.isFastClickShort() returns true; the "findId" extra
     * key must match the one read in initViewsAndEvents.
     */
    public static void toActivity(Context mContext, String findId) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(mContext, FindPetDetailActivity.class);
            intent.putExtra("findId", findId);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Needed for the Event() subscriber below; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //设置状态栏透明色
        StatusBarUtil.setTranslucentStatus(this);
        //设置状态栏状态图标暗色
        StatusBarUtil.statusBarDarkMode(this);
        //通过代码动态获取状态栏高度并设置顶部间距
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        // Null if the screen was started without the extra, and that null then reaches every
        // request.
        findId = getIntent().getStringExtra("findId");
        mList = new ArrayList<>();

        mAdapter = new FindPetDetailCommentAdapter();
        //在RecyclerView中无数据，使用setEmptyView()来显示空布局
        View emptyView = initEmptyView();

        // Places the empty-state image 24dp below the top and centred horizontally in its parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, SizeUtils.dp2px(24), 0, 0);//4个参数按顺序分别是左上右下
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        //设置其在父布局中水平居中
        emptyIv.setLayoutParams(layoutParams);

        mAdapter.setEmptyView(emptyView);
        // mList is still empty here, so the list shows the empty view until getCommentData
        // answers.
        mAdapter.addData(mList);
        mAdapter.setListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLayoutManager);

        // The detail and comment requests run in parallel, and their responses can arrive in
        // either order.
        getData();

        getCommentData();

        initListener();
    }

    /**
     * Fetches one page of comments for findId, using the stored USER_ID and the current startIndex
     * and pageSize. On success the page goes to setData(CommentListBean) even when it is empty,
     * after the empty text is set to 0. On failure it shows the error, undoes a pending load-more
     * step, closes the indicator as failed and passes -1000 to initEmptyText.
     */
    private void getCommentData() {
        HttpManager.getInstance(this).getDairyCommentList(
                findId,
                SPUtils.getInstance().getString("USER_ID"),
                startIndex, pageSize,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {

                        // A null body stops here before setData, so neither the list nor the
                        // paging flags change.
                        if (result == null) {
                            return;
                        }
                        // A page whose data is null or empty still goes on to setData, which then
                        // clears the list or ends load-more.
                        mCommentListBean = GsonUtil.getGson().fromJson(result, CommentListBean.class);
                        if (mCommentListBean.getData() == null || mCommentListBean.getData().size() <= 0) {
                            initEmptyText(0);
                        }
                        setData(mCommentListBean);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                        if (isLoadMore) {
                            isLoadMore = false;
                            // Undoes the step taken in onLoadMore, so a failed load at offset 20
                            // returns to 0 and the next load-more asks for 20 again.
                            startIndex = startIndex - pageSize;
                            refreshLayout.finishLoadMore(false);
                        } else {
                            refreshLayout.finishRefresh(false);
                        }
                        initEmptyText(-1000);
                    }
                });
    }

    /**
     * In load-more mode it appends the page and closes the indicator. A null page, or one shorter
     * than pageSize (say 7 of 20), ends paging with no more data. Otherwise it replaces the whole
     * list, which covers the first load, pull-to-refresh and the reload after posting.
     */
    private void setData(CommentListBean data) {
        if (isLoadMore) {
            isLoadMore = false;
            // Only a full page keeps load-more open; exactly 20 rows lets one more request go out,
            // even if that request then returns nothing.
            if (data.getData() == null || data.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (data.getData() != null) {
                mAdapter.addData(data.getData());
            }
        } else {
            // Replaces every row, so a refresh drops pages loaded earlier.
            mAdapter.setNewData(data.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The back icon finishes the screen. Refresh and load-more only adjust startIndex and reuse
     * getCommentData, and every other tappable view goes to onClick.
     */
    private void initListener() {
        ivBack.setOnClickListener(view -> finish());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset is advanced before the request so the request already uses it;
                // onReqFailed subtracts it again.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getCommentData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // isLoadMore is not touched here, so the response replaces the list unless a
                // load-more is still pending.
                startIndex = 0;
                getCommentData();
            }

        });

        ivCollect.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        tvAddComment.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
    }

    /**
     * Requests the post detail for findId. A body that parses to data goes to setData(). A null or
     * dataless parse sets the empty text to 0, and a failure closes the matching indicator, shows
     * the message and passes the error code on to initEmptyText.
     */
    private void getData() {
        isLoading = true;
        HttpManager.getInstance(mContext).getFindPetDetail(
                findId,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        isLoading = false;
                        if (result == null) {
                            return;
                        }
                        // This parse uses GsonUtils, while the comment list uses
                        // GsonUtil.getGson(); both map the body onto the bean class.
                        mDetailBean = GsonUtils.fromJson(result, DairyDetailBean.class);
                        if (mDetailBean == null || mDetailBean.getData() == null) {
                            initEmptyText(0);
                            return;
                        }
                        setData();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        isLoading = false;
                        if (isLoadMore) {
                            // Load-more is closed as successful here, unlike the failed finish
                            // used in getCommentData.
                            refreshLayout.finishLoadMore(true);
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        showMessage(errorMsg);
                        initEmptyText(errorCode);
                    }
                });
    }

    /**
     * Fills the header from mDetailBean, so it may only run once the detail has data, which
     * getData checks first. The follow button is hidden when the stored USER_ID equals the author
     * ID as text, and its label follows isIsFollow. Media shows either one video or a nine-image
     * grid.
     */
    private void setData() {
        DairyDetailBean.Data item = mDetailBean.getData();
        tvContent.setText(item.getDescription());
        mAdapter.setAuthorId(item.getUserId());
        // The author ID is turned into a string with + "" because USER_ID is stored as a string.
        if (SPUtils.getInstance().getString("USER_ID").equals(item.getUserId() + "")) {
            tvFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
        }
        if (item.isIsFollow()) {
            tvFollow.setText("已关注");
        } else {
            tvFollow.setText("关注");
        }

        Glide.with(mContext)
                .load(item.getUserAvatar())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 90)))
                .error(R.mipmap.default_avatar)
                .into(ivAvatar);
        tvName.setText(item.getUserNickName());

        if (item.isFollowDynamic()) {
            ivCollect.setImageResource(R.mipmap.collect1);
        } else {
            ivCollect.setImageResource(R.mipmap.collect);
        }
        // Zero shows the label text instead of a number: a count of 3 shows "3", and 0 shows the
        // label.
        tvCollect.setText(item.getFollowCount() > 0 ? item.getFollowCount() + "" : "收藏");
        tvComment.setText(item.getCommentCount() > 0 ? item.getCommentCount() + "" : "评论");

        tvCommentCount.setText("评论(" + item.getCommentCount() + ")");
        // Both lines use the same relative time built from createTime; only the first adds the
        // suffix.
        tvPublishTime.setText(TimeUtil.getFriendlyTimeSpanByNow(item.getCreateTime()) + "发布");
        tvDays.setText(TimeUtil.getFriendlyTimeSpanByNow(item.getCreateTime()));

        // Later replies count on from this value rather than from mDetailBean.
        currentCommentNum = item.getCommentCount();

        // Both media views start hidden so only the branch taken below shows one.
        grlImage.setVisibility(View.GONE);
        layoutNineGrid.setVisibility(View.GONE);

        // Only the first item's fileType is checked; when it is 2, that first item alone is played
        // as a video and any others are not shown.
        if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0 && item.getDynamicImgList().get(0).getFileType() == 2) {
            grlImage.setVisibility(View.VISIBLE);
            try {
                // The box is a fixed 200dp high in px; countSize then turns the server's height
                // and width strings into a width for that height.
                int height = 200;
                int h = SizeUtils.dp2px(height);
                // Argument order is height, then width, then the target height in px.
                int width = countSize(Integer.parseInt(item.getDynamicImgList().get(0).getHeight()), Integer.parseInt(item.getDynamicImgList().get(0).getWidth()), h);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) grlImage.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = h;
                grlImage.setLayoutParams(layoutParams);

            } catch (NumberFormatException e) {
                // On a non-numeric size the layout params keep their old values, and the video is
                // still set up below.
                e.printStackTrace();
            }

            grlImage.setVisibility(View.VISIBLE);
            // The same URL is both the video source and what Glide loads into the poster image.
            JZDataSource jzDataSource = new JZDataSource(item.getDynamicImgList().get(0).getUrl());
            jzVideo.setUp(jzDataSource, 0);
            Glide.with(mContext).load(item.getDynamicImgList().get(0).getUrl()).into(jzVideo.posterImageView);
            jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This is a static field, so it holds for every Jzvd player in the process, not just
            // this one.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            layoutNineGrid.setVisibility(View.VISIBLE);

            // Each URL in the list goes into the grid, and setIsShowAll(true) comes before
            // setUrlList.
            if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0) {
                List<String> dataList = new ArrayList<>();
                for (DairyDetailBean.Data.DynamicImgList img : item.getDynamicImgList()) {
                    dataList.add(img.getUrl());
                }
                layoutNineGrid.setIsShowAll(true);
                layoutNineGrid.setUrlList(dataList);
            }
        }

        // The media container shows whenever the list has any item, video or image.
        if (item.getDynamicImgList() != null && item.getDynamicImgList().size() > 0) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }
    }

    /**
     * 计算视频宽度
     *
     * @param height      视频高度
     * @param width       视频宽度
     * @param maxWidthDp  显示高度(px)
     */
    private int countSize(int height, int width, int maxWidthDp) {
        // Returns a width in px for a box whose height is maxWidthDp px, keeping the aspect ratio.
        // The ratio is height / maxWidthDp rounded to two decimals with DecimalFormat and parsed
        // back, and the width is width / ratio. Example: height 1920, width 1080 and max 600 give
        // ratio 3.20 and width 337. Square sizes above the max return the max itself, and any
        // result under 150dp is raised to 150dp. A NumberFormatException thrown here is caught by
        // the try in setData().
        int imageWidthPx = 0;
        //保留2位小数
        DecimalFormat dec = new DecimalFormat(
                "0.00");
        //不同大小比例
        if (height > maxWidthDp && width <= maxWidthDp) {
            // 高宽比
            String ratio = dec.format((float) height / maxWidthDp);
            // Example: height 900, width 400 and max 600 give ratio 1.50 and width 266.
            imageWidthPx = (int) ((float) width / Float.parseFloat(ratio));
        } else if (height <= maxWidthDp && width > maxWidthDp) {
            // 宽高比
            String ratio = dec.format((float) height / maxWidthDp);
            // Here the height is at most the max, so the ratio is at most 1.00 and the width is
            // divided by it to keep the aspect ratio. A ratio that rounds to 0.00 gives width 0.
            imageWidthPx = Float.parseFloat(ratio) > 0 ? (int) ((float) width / Float.parseFloat(ratio)) : 0;
        } else if (height > maxWidthDp && width > maxWidthDp) {
            // 宽高都大于maxWidth  高宽比
            if (height > width){
                // Example: height 1200, width 800 and max 600 give ratio 2.00 and width 400.
                String ratio = dec.format((float) height / maxWidthDp);
                imageWidthPx = (int) ((float) width / Float.parseFloat(ratio));
            }else if (height == width){
                // 宽高相等，使用传入的尺寸
                imageWidthPx = maxWidthDp;
            }else {
                // 宽高比
                String ratio = dec.format((float) height / maxWidthDp);
                // Example: height 800, width 1200 and max 600 give ratio 1.33 and width 902.
                imageWidthPx = (int) ((float) width / Float.parseFloat(ratio));
            }
        } else if (height <= maxWidthDp && width <= maxWidthDp) {
            // 同比例变化
            String ratio = dec.format((float) height / maxWidthDp);
            // Example: height 300, width 500, max 600 gives ratio 0.50 and a width of 1000. The
            // 150dp floor below still applies to narrow results and to a ratio of 0.00.
            imageWidthPx = Float.parseFloat(ratio) > 0 ? (int) ((float) width / Float.parseFloat(ratio)) : 0;
        }
        //如果宽度小于150dp则按照150dp显示
        return Math.max(imageWidthPx, SizeUtils.dp2px(150));
    }

    /**
     * Runs on the main thread and closes the screen when an event tagged "delete_find_pet_success"
     * arrives; the tag must not be null because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void Event(EventBean event) {
        if (event.getTag().equals("delete_find_pet_success")) {
            finish();
        }
    }

    /**
     * Each case reads from the loaded detail item. Only the collect and follow cases change state,
     * and only after the server returns code 0.
     */
    @Override
    public void onClick(View v) {
        // Clicks are ignored while the detail is not loaded or has no data.
        DairyDetailBean.Data item = mDetailBean == null ? null : mDetailBean.getData();
        if (item == null){
            return;
        }
        switch (v.getId()) {
            case R.id.iv_avatar:
                // 用户头像点击
                UserCenterActivity.toActivity(mContext, item.getUserId() + "");
                break;
            case R.id.iv_setting:
                // Hands the settings screen the value 14, the post ID and the author ID.
                FindSettingActivity.toActivity(mContext, 14, findId, mDetailBean.getData().getUserId() + "");
                break;

            case R.id.iv_share:
                ShareDialogActivity.toActivity(mContext, "36", item.getId() + "", "");
                // Applies the slide-in-from-bottom animation right after starting the share
                // screen.
                overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
                break;

            case R.id.iv_collect:
            case R.id.tv_collect:
                // Sends the requested new state as text: "false" when the post is already
                // collected, "true" otherwise. onReqFailed is empty, so a failed request leaves
                // the icon and count as they were.
                HttpManager.getInstance(mContext)
                        .findFollow(
                                item.isFollowDynamic() ? "false" : "true",
                                item.getId() + "",
                                new ReqCallBack<String>() {
                                    @Override
                                    public void onReqSuccess(final String result) {
                                        if (result == null) {
                                            return;
                                        }
                                        if (GsonUtils.fromJson(result, StringResponseBean.class).getCode() == 0) {
                                            // 收藏
                                            if (item.isFollowDynamic()) {
                                                // 已经收藏 改为未收藏
                                                ivCollect.setImageResource(R.mipmap.collect);
                                                int followCount = item.getFollowCount();
                                                // Example: a count of 5 shows "4", and a count of 1
                                                // shows the label instead of 0.
                                                tvCollect.setText(item.getFollowCount() - 1 > 0 ? (item.getFollowCount() - 1) + "" : "收藏");
                                                item.setFollowCount((followCount - 1));
                                                item.setFollowDynamic(false);
                                            } else {
                                                // 未收藏  改为已收藏
                                                ivCollect.setImageResource(R.mipmap.collect1);
                                                int followCount = item.getFollowCount();
                                                tvCollect.setText((item.getFollowCount() + 1) + "");
                                                item.setFollowCount((followCount + 1));
                                                item.setFollowDynamic(true);
                                            }
                                            // Posted after either change, tagged
                                            // "find_pet_follow_state_change".
                                            EventBean eventBean = new EventBean();
                                            eventBean.setTag("find_pet_follow_state_change");
                                            EventBus.getDefault().post(eventBean);
                                        }
                                    }

                                    @Override
                                    public void onReqFailed(int errorCode, String errorMsg) {
                                    }
                                });
                break;

            case R.id.tv_follow:
                // Picks unfollow or follow from the stored isIsFollow; the helpers flip that flag
                // only on success.
                if (item.isIsFollow()) {
                    followDelete(item.getUserId() + "");
                } else {
                    followAdd(item.getUserId() + "");
                }
                break;
            case R.id.tv_add_comment:

                // The dialog is shown first, then message 1 is queued so the keyboard toggles 100
                // ms later.
                CommentAddDialog dialog = new CommentAddDialog(this);
                dialog.show();
                handler.sendEmptyMessageDelayed(1, 100);
                dialog.setAddCommentListener(new CommentAddDialog.OnSendListener() {
                    @Override
                    public void sendListener(String msg) {
                        HttpManager.getInstance(FindPetDetailActivity.this)
                                .addDairyComment(findId, msg, new ReqCallBack<String>() {
                                    @Override
                                    public void onReqSuccess(String result) {
                                        dialog.dismiss();
                                        // The parsed data is read but not used; the list is
                                        // reloaded below instead.
                                        ObjectResponseBean resultBean = GsonUtil.getGson().fromJson(result, ObjectResponseBean.class);
                                        resultBean.getData();

                                        // The new count comes from the stored detail count and is
                                        // written back to it and to currentCommentNum, which the
                                        // replies count on from.
                                        int commentCount = mDetailBean.getData().getCommentCount() + 1;
                                        tvCommentCount.setText("评论(" + commentCount + ")");
                                        tvComment.setText("" + commentCount);
                                        mDetailBean.getData().setCommentCount(commentCount);
                                        currentCommentNum = commentCount;

                                        EventBean eventBean = new EventBean();
                                        // Integer.parseInt needs findId to be numeric, or this
                                        // throws before the reload below.
                                        eventBean.setDynamicId(Integer.parseInt(findId));
                                        eventBean.setCommentCount(commentCount);
                                        eventBean.setTag("find_pet_add_comment_success");
                                        EventBus.getDefault().post(eventBean);

                                        // Reloads from offset 0 with isLoadMore unchanged, so
                                        // setData replaces the list and the new comment shows on
                                        // the first page.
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
            default:
                break;

        }
    }

    /**
     * Follows the post author. On code 0 it marks the stored detail as followed, relabels the
     * button and posts "follow_fans_state_change". Any other code, or a failed request, shows a
     * failure message and leaves the state as it was.
     */
    private void followAdd(String userId) {
        HttpManager.getInstance(mContext)
                .followAdd(
                        userId,
                        new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(final String result) {
                                if (result == null) {
                                    return;
                                }
                                if (GsonUtils.fromJson(result, StringResponseBean.class).getCode() == 0) {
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

    /**
     * Mirror of followAdd: on code 0 it marks the author as not followed, relabels the button and
     * posts the same event tag.
     */
    private void followDelete(String userId) {
        HttpManager.getInstance(mContext)
                .followDelete(
                        userId,
                        new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(final String result) {
                                if (result == null) {
                                    return;
                                }
                                if (GsonUtils.fromJson(result, StringResponseBean.class).getCode() == 0) {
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
     * True when any of these substrings appears anywhere in the URL, not just at the end: "a.mp4"
     * matches, and so does "/form/a.jpg" through "rm".
     */
    private boolean isVideo(String url) {
        Pattern p = Pattern.compile("(mp4|flv|avi|rm|rmvb|wmv)");
        Matcher m = p.matcher(url);
        return m.find();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_find_pet_detail;
    }


    /**
     * Undoes the EventBus registration made in initViewsAndEvents and releases every Jzvd player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Jzvd.releaseAllVideos();
    }

    /**
     * Every player is released when the screen pauses, so playback does not resume on return and
     * the video must be started again.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onAllCommentClick(CommentListBean.Data data, int position, View v) {

    }

    @Override
    public void onFootClick(CommentListBean.Data item, int position, ImageView ivThumb, TextView tvThumb) {

    }

    /**
     * Chooses like or unlike from item.isIsPraised(). The passed icon and text views and the item
     * itself change only after code 0, and a failure shows a message and changes nothing.
     */
    @Override
    public void onThumbClick(CommentListBean.Data item, int position, ImageView ivThumb, TextView tvThumb) {
        if (!item.isIsPraised()) {
            HttpManager.getInstance(mContext)
                    .addDynamicCommentPraise(
                            item.getId() + "",
                            new ReqCallBack<String>() {
                                @Override
                                public void onReqSuccess(final String result) {
                                    if (result == null) {
                                        return;
                                    }
                                    if (GsonUtils.fromJson(result, StringResponseBean.class).getCode() == 0) {
                                        ivThumb.setImageResource(R.mipmap.commentthumb1);
                                        int praiseCount = item.getPraiseCount();
                                        // Example: 3 likes becomes "4" on screen and 4 in the
                                        // item.
                                        tvThumb.setText((item.getPraiseCount() + 1) + "");
                                        item.setPraiseCount((praiseCount + 1));
                                        item.setIsPraised(true);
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
            // 取消点赞
            HttpManager.getInstance(mContext)
                    .removeDynamicCommentPraise(
                            item.getId() + "",
                            new ReqCallBack<String>() {
                                @Override
                                public void onReqSuccess(final String result) {
                                    if (result == null) {
                                        return;
                                    }
                                    if (GsonUtils.fromJson(result, StringResponseBean.class).getCode() == 0) {
                                        ivThumb.setImageResource(R.mipmap.commentthumb);
                                        int praiseCount = item.getPraiseCount();
                                        // Example: 1 like drops to 0 and shows the label text
                                        // instead of a number.
                                        tvThumb.setText(item.getPraiseCount() - 1 > 0 ? (item.getPraiseCount() - 1) + "" : "点赞");
                                        item.setPraiseCount(praiseCount - 1);
                                        item.setIsPraised(false);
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
    }

    @Override
    public void onAvatarClick(CommentListBean.Data data, int position) {
        // Opens the profile of the comment's author with the ID turned into a string.
        UserCenterActivity.toActivity(mContext, data.getUserId() + "");
    }

    /**
     * Replies to a top-level comment. The dialog hint names that comment's author, and the request
     * sends the comment ID and its author's ID as the reply target. On success it adds one to
     * currentCommentNum, shows it through RelativeNumberFormatTool, stores it in mDetailBean,
     * broadcasts it and reloads the first page.
     */
    @Override
    public void onMainReplyClick(CommentListBean.Data model, int position, View v) {
        CommentAddDialog dialog = new CommentAddDialog(this);
        dialog.show();
        dialog.setHint("回复：" + model.getUserNickName());
        handler.sendEmptyMessageDelayed(1, 100);
        dialog.setAddCommentListener(new CommentAddDialog.OnSendListener() {
            @Override
            public void sendListener(String msg) {

                HttpManager.getInstance(FindPetDetailActivity.this)
                        .addCommentSecond(
                                findId, msg, model.getId()+"", model.getUserId()+"",
                                new ReqCallBack<String>() {
                                    @Override
                                    public void onReqSuccess(String result) {
                                        dialog.dismiss();
                                        ObjectResponseBean resultBean = GsonUtil.getGson().fromJson(result, ObjectResponseBean.class);
                                        // The data is read but not used; the reload below brings
                                        // in the new reply.
                                        resultBean.getData();

                                        currentCommentNum = currentCommentNum + 1;
                                        // Unlike the top-level comment path, this path formats the
                                        // count with RelativeNumberFormatTool and "PY".
                                        tvComment.setText(RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY"));
                                        tvCommentCount.setText("评论(" + RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY") + ")");
                                        mDetailBean.getData().setCommentCount(currentCommentNum);

                                        EventBean eventBean = new EventBean();
                                        eventBean.setDynamicId(Integer.parseInt(findId));
                                        eventBean.setCommentCount(currentCommentNum);
                                        eventBean.setTag("find_pet_add_comment_success");
                                        EventBus.getDefault().post(eventBean);

                                        // Reloads from offset 0, which replaces any pages that had
                                        // been loaded through load-more.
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
    }

    @Override
    public void onMainLongClick(CommentListBean.Data data, int position, View v) {

    }

    @Override
    public void onInnerLongClick(CommentListBean.Data data, int position, View v, int pos) {

    }

    /**
     * Replies to the nested reply at innerPos inside model. The parent stays model's ID, while the
     * target user is that nested reply's author. On success the new reply is built locally and
     * inserted into the list rather than reloaded.
     */
    @Override
    public void onInnerReplyClick(CommentListBean.Data model, int position, View v, int innerPos) {
        CommentAddDialog dialog = new CommentAddDialog(this);
        dialog.show();
        dialog.setHint("回复：" + model.getReplyCommentList().get(innerPos).getUserNickName());
        handler.sendEmptyMessageDelayed(1, 100);
        dialog.setAddCommentListener(new CommentAddDialog.OnSendListener() {
            @Override
            public void sendListener(String msg) {
                // innerPos must be a valid index in model's reply list, since it is read both for
                // the hint and here.
                HttpManager.getInstance(mContext)
                        .addCommentSecond(
                                findId,
                                msg,
                                model.getId() + "",
                                model.getReplyCommentList().get(innerPos).getUserId() + "",
                                new ReqCallBack<String>() {
                                    @Override
                                    public void onReqSuccess(String result) {
                                        dialog.dismiss();
                                        ObjectResponseBean resultBean = GsonUtil.getGson().fromJson(result, ObjectResponseBean.class);
                                        ObjectResponseBean.Data data = resultBean.getData();
                                        // Everything below runs only while refreshLayout is
                                        // non-null.
                                        if (refreshLayout != null) {
                                            CommentListBean.Data.ReplyCommentList list = new CommentListBean.Data.ReplyCommentList();
                                            // The new reply takes the comment ID from the server
                                            // response and the author fields from stored USER_ID,
                                            // USER_NAME and USER_AVATAR.
                                            list.setId(data.getCommentId());
                                            list.setComment(msg);
                                            // Integer.valueOf needs the stored USER_ID to be
                                            // numeric.
                                            list.setUserId(Integer.valueOf(SPUtils.getInstance().getString("USER_ID")));
                                            list.setUserNickName(SPUtils.getInstance().getString("USER_NAME"));
                                            list.setUserAvatar(SPUtils.getInstance().getString("USER_AVATAR"));
                                            list.setCreateTime(DateUtil.getCurrentDate());

                                            list.setReplyUser(model.getReplyCommentList().get(innerPos).getUserId());
                                            list.setReplyUserNickName(model.getReplyCommentList().get(innerPos).getUserNickName());

                                            // Makes sure model has a reply list before the insert
                                            // below.
                                            if (model.getReplyCommentList() == null) {
                                                List<CommentListBean.Data.ReplyCommentList> replyList = new ArrayList<>();
                                                model.setReplyCommentList(replyList);
                                            }

                                            currentCommentNum = currentCommentNum + 1;
                                            tvComment.setText(RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY"));
                                            tvCommentCount.setText("评论(" + RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY") + ")");
                                            mDetailBean.getData().setCommentCount(currentCommentNum);


                                            // Insertion at index 0 puts the new reply first, and
                                            // notifyDataSetChanged redraws every row instead of
                                            // reloading from the server.
                                            model.getReplyCommentList().add(0, list);
                                            mAdapter.notifyDataSetChanged();

                                            EventBean eventBean = new EventBean();
                                            eventBean.setDynamicId(Integer.parseInt(findId));
                                            eventBean.setCommentCount(currentCommentNum);
                                            eventBean.setTag("find_pet_add_comment_success");
                                            EventBus.getDefault().post(eventBean);
                                        }

                                    }

                                    @Override
                                    public void onReqFailed(int errorCode, String errorMsg) {
                                        ToastUtils.showShort(errorMsg);
                                        dialog.dismiss();
                                    }
                                });

            }
        });
    }

    /**
     * Same flow as onThumbClick but for a nested reply, which uses isPraised and setPraised. The
     * passed views and the item change only after code 0.
     */
    @Override
    public void onInnerThumbClick(CommentListBean.Data.ReplyCommentList item, ImageView ivThumb, TextView tvThumb) {
        if (!item.isPraised()) {
            HttpManager.getInstance(mContext)
                    .addDynamicCommentPraise(
                            item.getId() + "",
                            new ReqCallBack<String>() {
                                @Override
                                public void onReqSuccess(final String result) {
                                    if (result == null) {
                                        return;
                                    }
                                    if (GsonUtils.fromJson(result, StringResponseBean.class).getCode() == 0) {
                                        ivThumb.setImageResource(R.mipmap.commentthumb1);
                                        int praiseCount = item.getPraiseCount();
                                        // Example: 2 likes becomes "3" on screen and 3 in the
                                        // item.
                                        tvThumb.setText((item.getPraiseCount() + 1) + "");
                                        item.setPraiseCount((praiseCount + 1));
                                        item.setPraised(true);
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
            // 取消点赞
            HttpManager.getInstance(mContext)
                    .removeDynamicCommentPraise(
                            item.getId() + "",
                            new ReqCallBack<String>() {
                                @Override
                                public void onReqSuccess(final String result) {
                                    if (result == null) {
                                        return;
                                    }
                                    if (GsonUtils.fromJson(result, StringResponseBean.class).getCode() == 0) {
                                        ivThumb.setImageResource(R.mipmap.commentthumb);
                                        int praiseCount = item.getPraiseCount();
                                        // Example: 1 like drops to 0 and shows the label text
                                        // instead of a number.
                                        tvThumb.setText(item.getPraiseCount() - 1 > 0 ? (item.getPraiseCount() - 1) + "" : "点赞");
                                        item.setPraiseCount(praiseCount - 1);
                                        item.setPraised(false);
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
    }

    @Override
    public void onInnerAvatarClick(CommentListBean.Data.ReplyCommentList list, int position) {
        // Opens the profile of the nested reply's author with the ID turned into a string.
        UserCenterActivity.toActivity(mContext, list.getUserId()+"");
    }

    // 延时弹出软键盘
    private Handler handler = new Handler() {
        // Handles message 1, which the three comment dialogs queue 100 ms after show(), so the
        // keyboard toggles once the dialog is on screen.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    InputMethodManager inputManager = (InputMethodManager) FindPetDetailActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's current state, so it opens the keyboard
                    // when it is hidden.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
            }
        }
    };
}
