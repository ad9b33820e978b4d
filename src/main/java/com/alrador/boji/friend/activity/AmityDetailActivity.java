/*
 * Shows one pet-circle post with its comment thread. initViewsAndEvents fires the detail request
 * (getData) and the first comment page (getCommentData) without waiting on either; the detail
 * fills the banner, HTML body, address, counters and optional ad image. Comment paging is driven
 * by the shared fields startIndex, pageSize, isLoadMore and orderByType: getCommentData reads
 * them, and setData or the failure callback settles them. Adapter callbacks open a
 * CommentAmityAddDialog for new comments and replies, bump the shown comment count, and post it on
 * EventBus; praise and share taps update the bean and views in place. EventBus registration at
 * setup is paired with unregister in onDestroy.
 */
package com.alrador.boji.friend.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.just.agentweb.AgentWebView;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.IntegerResponseBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.friend.adapter.AmityDetailCommentAdapter;
import com.alrador.boji.friend.bean.AmityCommentBean;
import com.alrador.boji.friend.bean.AmityConstants;
import com.alrador.boji.friend.bean.AmityDetailDescBean;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MapUtil;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.widget.CommentAmityAddDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 宠友圈详情
 */
public class AmityDetailActivity extends BaseActivity implements View.OnClickListener, AmityDetailCommentAdapter.OnFirstCommentClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回按钮
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;//分享按钮
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_title_bg)
    TextView tvTitleBg;//标题背景色
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;//主标题

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;//返回按钮
    @BindView(R.id.iv_share1)
    ImageView ivShare1;//分享按钮
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;//底部
    @BindView(R.id.tv_add_comment)
    RoundTextView tvAddComment;//添加评论
    @BindView(R.id.iv_emo)
    ImageView ivEmo;//添加评论表情
    @BindView(R.id.iv_pic)
    ImageView ivPic;//添加评论图片
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout ;

    @BindView(R.id.banner)
    Banner banner;//轮播图

    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;//使用说明
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.webView)
    AgentWebView webView;
    @BindView(R.id.rl_pos)
    RelativeLayout rlPos;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    //仅看楼主
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.tv_last1)
    RoundTextView tvLast1;

    //最新
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_new1)
    RoundTextView tvNew1;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @BindView(R.id.ll_guide)
    LinearLayout llGuide;

    /**
     * Scroll distance in pixels (200dp converted for the current screen) over which
     * setTitleGradient fades the title background from transparent to opaque.
     */
    private int imageHeight = SizeUtils.dp2px(200);

    private AmityDetailCommentAdapter mAdapter;
    /**
     * Only handed to mAdapter.addData while still empty at setup; later comment pages go straight
     * to the adapter through setData, not into this list.
     */
    private List<AmityCommentBean.Data> mList;
    /**
     * Last parsed comment page, overwritten by each successful getCommentData response.
     */
    private AmityCommentBean mCommentListBean;
    /**
     * Starts the screen only when ClickUtils.isFastClickShort() returns true, so a call for which
     * it reports false opens nothing; the id travels as the "amityId" extra that
     * initViewsAndEvents reads back.
     */
    public static void toActivity(Context context, String id) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, AmityDetailActivity.class);
            intent.putExtra("amityId", id);
            context.startActivity(intent);
        }
    }

    /**
     * Post id from the launching intent, sent with every request; event posting runs it through
     * Integer.parseInt, so it must be numeric text by then or a NumberFormatException is thrown.
     */
    String amityId;
    /**
     * Stays null until getData succeeds; the address and add-comment click handlers return early
     * while it is null.
     */
    AmityDetailDescBean mDetailBean;
    @Override
    protected void initViewsAndEvents() {
        // Registered first so the delete event can finish this screen as soon as setup runs;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        amityId = getIntent().getStringExtra("amityId");
        mList = new ArrayList<>();
        mAdapter = new AmityDetailCommentAdapter();
        // initEmptyView also prepares the inherited emptyIv, whose layout params are replaced here
        // so the empty image is centered horizontally 24dp below the top.
        View emptyView = initEmptyView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, SizeUtils.dp2px(24), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        emptyIv.setLayoutParams(params);
        mAdapter.setEmptyView(emptyView);
        mAdapter.addData(mList);
        mAdapter.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);

        // The detail and comment requests go out back to back; their callbacks can arrive in
        // either order, and the comment path does not read mDetailBean.
        getData();

        getCommentData();

        initListener();
        setTitleGradient();
        AmityConstants constants = new AmityConstants();
        List<String> list = constants.getHintList();
        // Math.random() lies in [0,1), so index spans 0 to size-1: with 5 hints and 0.73 the
        // product is 3.65, truncated to 3. list.get needs at least one hint.
        int index = (int)(Math.random()*list.size());
        tvAddComment.setText(list.get(index));
    }

    /**
     * Starts with the title bar hidden and fully transparent, then switches among three scroll
     * bands: at the top, inside the fade range, and past it, where the second back/share icon pair
     * replaces the first.
     */
    private void setTitleGradient() {
        tvTitleBg.setAlpha(0);
        rlTitle.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At or above the top the bar is hidden again and alpha reset, so scrolling back
                // up fully undoes the fade.
                if (scrollY <= 0) {//距离顶部距离为0
                    rlTitle.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);

                    tvTitleBg.setAlpha(0);//渐变透明
                    ivBack.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.VISIBLE);
                    ivBack1.setVisibility(View.GONE);
                    ivShare1.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= imageHeight) {//距离顶部距离为0-imageHeight
                    rlTitle.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);

                    // Alpha grows linearly with scroll; on a screen where 200dp is 600px, scrollY
                    // 150 gives 150/600 = 0.25.
                    float scale = (float) scrollY / imageHeight;
                    tvTitleBg.setAlpha(scale);

                    ivBack.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.VISIBLE);
                    ivBack1.setVisibility(View.GONE);
                    ivShare1.setVisibility(View.GONE);
                } else {//顶部距离大于imageHeight
                    rlTitle.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitleBg.setAlpha(1);//渐变透明

                    ivBack.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    ivBack1.setVisibility(View.VISIBLE);
                    ivShare1.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Offset of the first comment row to request; load-more adds pageSize, while refresh, sort
     * changes and successful posts reset it to 0.
     */
    int startIndex = 0;
    private int pageSize = 20;//每页显示多少条数据

    /**
     * 获取评论信息
     */
    final void getCommentData() {
        HttpManager.getInstance(this).queryAmitySubjectDescCommentList(
                startIndex, pageSize, amityId, orderByType, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) {
                            return;
                        }
                        mCommentListBean = GsonUtil.getGson().fromJson(result, AmityCommentBean.class);

                        // An empty page sets the empty-view text with code 0, but setData still
                        // runs, so on a refresh the adapter is replaced with that empty or null
                        // data.
                        if (mCommentListBean.getData() == null ||
                                mCommentListBean.getData().size() <= 0) {//无数据
                            initEmptyText(0);
                        }
                        setData(mCommentListBean);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        ToastUtils.showShort(errorMsg);/**网络请求失败处理 */
                        // On failure a load-more rolls startIndex back so the next pull asks for
                        // the same page: from 40 it goes back to 20, and the next onLoadMore moves
                        // it to 40 again.
                        initEmptyText(-1000);
                        if (isLoadMore) {
                            isLoadMore = false;
                            startIndex = startIndex - pageSize;
                            refreshLayout.finishLoadMore(false);
                        } else {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * Set only by onLoadMore and cleared once that request ends, either way; it decides whether a
     * page is appended or replaces the list.
     */
    private boolean isLoadMore;
    /**
     * For load-more, a page shorter than pageSize marks the last page: 12 rows of 20 calls
     * finishLoadMoreWithNoMoreData, while a full 20 keeps load-more open. Any other call replaces
     * the adapter's data with this page.
     */
    private void setData(AmityCommentBean mCommentListBean) {
        if (isLoadMore) {
            isLoadMore = false;
            if (mCommentListBean.getData() == null || mCommentListBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (mCommentListBean.getData() != null) {
                mAdapter.addData(mCommentListBean.getData());
            }
        } else {
            mAdapter.setNewData(mCommentListBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Read by each getCommentData call; the two sort toggles switch it and restart from offset 0.
     */
    private String orderByType = "1";//排序规则,1-最新，2-楼主
    private void initListener() {
        //上拉加载/下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                startIndex = startIndex + pageSize;//加载下一页数据
                isLoadMore = true;
                getCommentData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startIndex = 0;
                getCommentData();
            }
        });
        rlBack.setOnClickListener(v -> finish());

        // Opens the share screen with this post's id and applies a slide-from-bottom transition.
        rlShare.setOnClickListener(v -> {
            ShareDialogActivity.toActivity(mContext, "47", amityId, "");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
        // Starts navigation to the post's coordinates and address with a 0,0 start and no start
        // name; when MapUtil reports the map app missing, a message is shown instead.
        tvAddress.setOnClickListener(v -> {
            if(mDetailBean==null){
                return;
            }
            if(MapUtil.isAMapInstalled(mContext)) {
                //高德地图 终点
                MapUtil.openGaoDeNavi( mContext,
                        0d, 0d, null, mDetailBean.getData().getLatitude(), mDetailBean.getData().getLongitude(), mDetailBean.getData().getDetailedAddress());
            }else {
                showMessage("尚未安装高德地图");
            }
        });

        // Each sort toggle swaps which view of each pair is shown, sets orderByType and reloads
        // from offset 0; isLoadMore is false at this point, so the result replaces the list.
        tvLast1.setOnClickListener(v -> {
            tvLast.setVisibility(View.VISIBLE);
            tvLast1.setVisibility(View.GONE);

            tvNew.setVisibility(View.GONE);
            tvNew1.setVisibility(View.VISIBLE);
            orderByType = "2";//排序规则,1-最新，2-楼主
            startIndex = 0;
            getCommentData();
        });
        tvNew1.setOnClickListener(v -> {
            tvLast.setVisibility(View.GONE);
            tvLast1.setVisibility(View.VISIBLE);

            tvNew.setVisibility(View.VISIBLE);
            tvNew1.setVisibility(View.GONE);
            orderByType = "1";//排序规则,1-最新，2-楼主
            startIndex = 0;
            getCommentData();
        });
        // Requires the detail to be loaded, since the subject id comes from it. The dialog is
        // shown, then message 1 is posted 100ms later so the handler toggles the soft keyboard.
        tvAddComment.setOnClickListener(v -> {
            if(mDetailBean==null){
                return;
            }
            AmityDetailDescBean.Data data = mDetailBean.getData();
            CommentAmityAddDialog dialog = new CommentAmityAddDialog(this);
            dialog.show();
            handler.sendEmptyMessageDelayed(1, 100);
            dialog.setAddCommentListener(new CommentAmityAddDialog.OnSendListener() {
                @Override
                public void sendListener(String msg, String imgPath) {//发表评论
                    // A top-level comment carries empty strings for the reply target fields; a
                    // missing image path is sent as "".
                    HttpManager.getInstance(AmityDetailActivity.this).addAmitySubjectComment(
                            amityId, data.getSubjectId()+"", msg, "", "",
                            TextUtils.isEmpty(imgPath)?"":imgPath, new ReqCallBack<String>() {
                                @Override
                                public void onReqSuccess(String result) {
                                    dialog.dismiss();
                                    IntegerResponseBean bean = GsonUtil.getGson().fromJson(result, IntegerResponseBean.class);
                                    // The new count starts from the detail's own count, not
                                    // currentCommentNum: 9 becomes 10, and both fields are set to
                                    // 10 so later replies continue from there.
                                    int count = mDetailBean.getData().getCommentCount();
                                    count++;
                                    tvCommentCount.setText("宠友说（"+RelativeNumberFormatTool.relativeNumberFormat(count, "PY")+"）");
                                    currentCommentNum = count;
                                    tvComments.setText(RelativeNumberFormatTool.relativeNumberFormat(count, "PY")+"条宠友说");

                                    mDetailBean.getData().setCommentCount(count);
                                    // Broadcasts the post id and new count under the add-comment
                                    // tag for EventBus subscribers.
                                    EventBean eventBean = new EventBean();
                                    eventBean.setDynamicId(Integer.parseInt(amityId));
                                    eventBean.setCommentCount(count);
                                    eventBean.setTag("pet_friendship_add_comment_success");
                                    EventBus.getDefault().post(eventBean);

                                    //添加评论成功,更新列表
                                    startIndex = 0;
                                    getCommentData();

                                }

                                @Override
                                public void onReqFailed(int errorCode, String errorMsg) {
                                    ToastUtils.showShort(errorMsg);/**网络请求失败处理 */
                                    dialog.dismiss();
                                }
                            });
                }
            });
        });

    }

    /**
     * Fetches the post detail once; a non-null response is parsed into mDetailBean and rendered by
     * setData().
     */
    private void getData() {
        isLoading = true;
        HttpManager.getInstance(mContext).getAmitySubjectDescInfo(amityId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                isLoading = false;
                if (result == null) {
                    return;
                }
                mDetailBean = GsonUtils.fromJson(result, AmityDetailDescBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                isLoading = false;
                // The failure path closes whichever indicator isLoadMore points at, shows the
                // error and sets the empty-view text from the error code.
                if (isLoadMore) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishRefresh();
                }
                showMessage(errorMsg);/**网络请求失败处理 */
                initEmptyText(errorCode);
            }
        });
    }

    /**
     * True while the detail request is in flight, cleared by both callbacks.
     */
    private boolean isLoading;
    /**
     * Running total shown in both comment counters; seeded from the detail, then raised by one for
     * each successful post or reply.
     */
    private int currentCommentNum;
    /**
     * Renders the detail into the header views; it assumes getData() returned a non-null data
     * object.
     */
    private void setData() {
        AmityDetailDescBean.Data data = mDetailBean.getData();
        initBanner(data);
        // The author id comes from the stored USER_ID preference and is parsed as an int, so that
        // value must be numeric text or Integer.parseInt throws.
        mAdapter.setAuthorId(Integer.parseInt(SPUtils.getInstance().getString("USER_ID")));

        tvTitle.setText(data.getSubjectInfoName());
        tvName.setText(data.getSubjectInfoName());
        // Reformats the full creation timestamp to a date-only string for the "updated" label.
        tvUpdateTime.setText("更新于" + DateUtil.getNewDateFromDate(data.getCreateTime(),
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        tvComments.setText(data.getCommentCount()+"条宠友说");

        tvCommentCount.setText("宠友说（"+data.getCommentCount()+"）");
        tvAddress.setText(data.getDetailedAddress()+"");

        currentCommentNum = data.getCommentCount();
        // The post body is HTML text loaded with no base URL, so any relative links in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, data.getRemark(), "text/html", "UTF-8", null);

        // The ad image is hidden when its URL is empty; otherwise it loads with 6-unit rounded
        // corners, and a tap opens the image viewer on a one-item list.
        if(TextUtils.isEmpty(data.getAdvertisingCoverUrl())){
            ivAd.setVisibility(View.GONE);
        }else {
            ivAd.setVisibility(View.VISIBLE);
            RequestOptions transform = new RequestOptions().transform(new GlideRoundTransform(mContext, 6));
            Glide.with(mContext).load(data.getAdvertisingCoverUrl()).apply(transform)
                    .error(R.mipmap.ic_default).into(ivAd);

            List<String> imgs = new ArrayList<>();
            imgs.add(data.getAdvertisingCoverUrl());
            ivAd.setOnClickListener(v -> {
                SeeImageActivity.launch(mContext, imgs, 0);
            });
        }
    }

    /**
     * Leaves the banner untouched when the data or its image list is null or empty. mContext is
     * cast to LifecycleOwner, so it must be this activity.
     */
    private void initBanner(AmityDetailDescBean.Data data) {
        if(data==null){
            return;
        }
        if(data.getImgUrlList()==null){
            return;
        }
        if(data.getImgUrlList().size()<=0){
            return;
        }
        List<String> imgs = data.getImgUrlList();
        if(imgs.size()<=0){
            imgs.add(mContext.getResources().getString(R.string.test_pic_url));
        }
        // 1. 初始化Banner
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext) //添加生命周期观察者
                // 2. 设置适配器(必须)
                .setAdapter(new ImageAdapter(imgs), true)
                // 3. 设置指示器（默认下方右侧）
                .setIndicator(new CircleIndicator(mContext))
                // 4. 设置点击监听（可选）
                .setOnBannerListener((data1, position) -> {
                    // A tap opens the viewer on the full image list at the tapped position.
                    SeeImageActivity.launch(mContext, imgs, position);
                });
    }

    /**
     * Runs on the main thread and finishes this screen when an event arrives with the delete tag;
     * all other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean mBean) {
        if (mBean.getTag().equals("delete_find_pet_success")) {//删除找宠物信息
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy() stops EventBus from delivering to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Banner adapter that shows one full-size, center-cropped image per URL.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> list) {
            super(list);
        }


        //创建ViewHolder
        @Override
        public ImageAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return new ImageAdapter.BannerViewHolder(imageView);
        }

        //绑定数据
        @Override
        public void onBindView(ImageAdapter.BannerViewHolder holder, String data, int position, int size) {
            // Each page loads its URL with Glide and falls back to the default avatar drawable on
            // error.
            Glide.with(mContext).load(data).error(R.mipmap.default_avatar).into(holder.imageView);
        }

        //自定义的ViewHolder，减少findViewById的消耗
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }



    /**
     * Message 1 toggles the soft keyboard; each comment dialog posts it 100ms after show(), so it
     * runs once the dialog is on screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput with no show flags and HIDE_NOT_ALWAYS, so the result
                    // depends on the keyboard's current state.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * The server call toggles praise on a top-level comment; the item's local isPraise flag
     * decides whether the view counts up or down, and only after a response with code 0.
     */
    @Override
    public void onThumbClick(AmityCommentBean.Data item, int position, ImageView ivThumb, TextView tvThumb) {
        HttpManager.getInstance(mContext).addAmityCommentPraise(item.getId() + "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                if (bean.getCode() == 0) {
                    if (!item.isPraise()) {//点赞
                        // Vibrates for 50ms only when the ringer is not in silent mode.
                        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                        //非静音模式下振动
                        if (audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(50);
                        }
                        // Swaps in the animated thumb drawable and plays it once; the cast
                        // requires R.drawable.amitythumb to be an AnimationDrawable.
                        ivThumb.setImageResource(R.drawable.amitythumb);
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivThumb.getDrawable();
                        animationDrawable.setOneShot(true);//设置只播放一次
                        animationDrawable.start();

                        int count = item.getPraiseCount();
                        item.setPraiseCount(++count);//次数加一
                        item.setPraise(true);
                        tvThumb.setText(RelativeNumberFormatTool.relativeNumberFormat(count, "PY"));
                        tvThumb.setTextColor(getResources().getColor(R.color.text_fd6f6d));
                        // If the animation is not running right after start, the static praised
                        // icon is shown instead.
                        if (!animationDrawable.isRunning()) {
                            ivThumb.setImageResource(R.mipmap.fritag24);
                        }
                    } else {//取消点赞
                        ivThumb.setImageResource(R.mipmap.fritag23);
                        // Un-praising lowers the count by one; 3 shows "2", while 1 drops to 0 and
                        // shows the text label instead of a number.
                        int count = item.getPraiseCount();
                        count--;
                        tvThumb.setText(count > 0 ? RelativeNumberFormatTool.relativeNumberFormat(count, "PY") : "点赞");
                        tvThumb.setTextColor(getResources().getColor(R.color.text_999999));
                        item.setPraiseCount(count);
                        item.setPraise(false);
                    }
                } else {
                    showMessage("点赞/取消失败");
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Opens the commenter's profile by user id.
     */
    @Override
    public void onAvatarClick(AmityCommentBean.Data item, int position) {
        UserCenterActivity.toActivity(mContext,item.getUserId()+"");
    }

    @Override
    public void onAllCommentClick(AmityCommentBean.Data data, int position, View tvThumb) {

    }

    /**
     * Replies to a top-level comment: the hint names its author, and the request carries that
     * comment's id and user id as the reply target.
     */
    @Override
    public void onMainReplyClick(AmityCommentBean.Data item, int position, View itemTot) {
        CommentAmityAddDialog dialog = new CommentAmityAddDialog(this);
        dialog.show();
        dialog.setHint("回复："+ item.getUserNickName());
        handler.sendEmptyMessageDelayed(1, 100);
        dialog.setAddCommentListener(new CommentAmityAddDialog.OnSendListener() {
            @Override
            public void sendListener(String msg, String imgPath) {//回复成员评论
                HttpManager.getInstance(AmityDetailActivity.this).addAmitySubjectComment(
                        amityId, item.getSubjectId()+"", msg, item.getId()+"", item.getUserId()+"",
                        TextUtils.isEmpty(imgPath)?"":imgPath, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                dialog.dismiss();
                                IntegerResponseBean bean = GsonUtil.getGson().fromJson(result, IntegerResponseBean.class);
                                // Replies count from currentCommentNum, so they build on any
                                // earlier post made in this session.
                                currentCommentNum++;
                                tvComments.setText(RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY")+"条宠友说");
                                tvCommentCount.setText("宠友说（"+RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY")+"）");

                                // mDetailBean can still be null here because a reply does not wait
                                // for the detail request.
                                if (mDetailBean != null) {
                                    mDetailBean.getData().setCommentCount(currentCommentNum);
                                }
                                EventBean eventBean = new EventBean();
                                eventBean.setDynamicId(Integer.parseInt(amityId));
                                eventBean.setCommentCount(currentCommentNum);
                                eventBean.setTag("pet_friendship_add_comment_success");
                                EventBus.getDefault().post(eventBean);

                                //添加评论成功,更新列表
                                startIndex = 0;
                                getCommentData();
                            }

                            @Override
                            public void onReqFailed(int errorCode, String errorMsg) {
                                ToastUtils.showShort(errorMsg);/**网络请求失败处理 */
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Opens the share screen and raises the shown share count by one right away, without waiting
     * for a share to complete.
     */
    @Override
    public void onMainShareClick(AmityCommentBean.Data item, int position, View tvThumb1) {
        TextView tvThumb = (TextView) tvThumb1;
        ShareDialogActivity.toActivity(mContext, "36", amityId, "");
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        int count = item.getShareCount()+1;
        tvThumb.setText(""+count);
        item.setShareCount(count);
    }


    @Override
    public void onFootClick(AmityCommentBean.Data data, int position, ImageView tvThumb, TextView no) {

    }

    /**
     * Replies to a nested reply at innerPos. On success the new reply is inserted locally rather
     * than reloading the thread, so the row keeps its scroll position.
     */
    @Override
    public void onInnerReplyClick(AmityCommentBean.Data data, int position, View itemTot, int innerPos) {
        CommentAmityAddDialog dialog = new CommentAmityAddDialog(this);
        dialog.show();
        dialog.setHint("回复："+ data.getCommentList().get(innerPos).getUserNickName());
        handler.sendEmptyMessageDelayed(1, 100);
        // The nested reply being answered; its user id is the reply target, while the parent id
        // stays the top-level comment's id.
        AmityCommentBean.Data.CommentList bean = data.getCommentList().get(innerPos);
        dialog.setAddCommentListener(new CommentAmityAddDialog.OnSendListener() {
            @Override
            public void sendListener(String msg, String imgPath) {//回复成员评论
                HttpManager.getInstance(mContext).addAmitySubjectComment(
                        amityId, data.getSubjectId()+"", msg, data.getId()+"", bean.getUserId()+"",
                        TextUtils.isEmpty(imgPath)?"":imgPath, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                dialog.dismiss();
                                IntegerResponseBean bean1 = GsonUtil.getGson().fromJson(result, IntegerResponseBean.class);

                                // Works as a guard that the bound views still exist before the
                                // list and counters are touched.
                                if(refreshLayout!=null) {
                                    // Builds the new reply from the server-returned id and the
                                    // current user's stored id, name and avatar, with zero counts
                                    // and the replied-to user recorded.
                                    AmityCommentBean.Data.CommentList list = new AmityCommentBean.Data.CommentList();
                                    list.setId(bean1.getData());
                                    list.setCommentDesc(msg);
                                    list.setUserId(Integer.valueOf(SPUtils.getInstance().getString("USER_ID")));
                                    list.setUserNickName(SPUtils.getInstance().getString("USER_NAME"));
                                    list.setUserAvatar(SPUtils.getInstance().getString("USER_AVATAR"));
                                    list.setCreateTime(DateUtil.getCurrentDate());
                                    list.setPraiseCount(0);
                                    list.setShareCount(0);
                                    list.setPraise(false);
                                    list.setCommentImgUrl(imgPath);
                                    list.setByCommentUserId(bean.getUserId());
                                    list.setByUserNickName(bean.getUserNickName());

                                    // A null list gets a new one holding just this reply;
                                    // otherwise it goes right after the target, so replying to
                                    // index 1 of 4 puts it at index 2 and shifts the rest down.
                                    if(data.getCommentList()==null){
                                        List<AmityCommentBean.Data.CommentList> list1 = new ArrayList<>();
                                        list1.add(list);
                                        data.setCommentList(list1);
                                    }else {
                                        data.getCommentList().add(innerPos+1, list);
                                    }
                                    currentCommentNum = currentCommentNum+1;
                                    tvComments.setText(RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY")+"条宠友说");
                                    tvCommentCount.setText("宠友说（"+RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY")+"）");

                                    if (mDetailBean != null) {
                                        mDetailBean.getData().setCommentCount(currentCommentNum);
                                    }
                                    // Refreshes the row, passing whether the target sat at index 3
                                    // or later along with its index.
                                    mAdapter.setItemChange(position, innerPos>=3, innerPos);

                                    EventBean eventBean = new EventBean();
                                    eventBean.setDynamicId(Integer.parseInt(amityId));
                                    eventBean.setCommentCount(currentCommentNum);
                                    eventBean.setTag("pet_friendship_add_comment_success");
                                    EventBus.getDefault().post(eventBean);
                                }
                            }

                            @Override
                            public void onReqFailed(int errorCode, String errorMsg) {
                                ToastUtils.showShort(errorMsg);/**网络请求失败处理 */
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Same praise toggle as onThumbClick, applied to a nested reply's bean and views.
     */
    @Override
    public void onInnerThumbClick(AmityCommentBean.Data.CommentList item, ImageView ivThumb, TextView tvThumb) {
        //dianzan
        HttpManager.getInstance(mContext).addAmityCommentPraise(item.getId() + "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                if (bean.getCode() == 0) {
                    // The direction again follows the local isPraise flag, read only after the
                    // server returns code 0.
                    if (!item.isPraise()) {//点赞
                        AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                        //非静音模式下振动
                        if (audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(50);
                        }
                        ivThumb.setImageResource(R.drawable.amitythumb);
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivThumb.getDrawable();
                        animationDrawable.setOneShot(true);//设置只播放一次
                        animationDrawable.start();

                        int count = item.getPraiseCount();
                        item.setPraiseCount(++count);//次数加一
                        item.setPraise(true);
                        tvThumb.setText(RelativeNumberFormatTool.relativeNumberFormat(count, "PY"));
                        tvThumb.setTextColor(getResources().getColor(R.color.text_fd6f6d));
                        if (!animationDrawable.isRunning()) {
                            ivThumb.setImageResource(R.mipmap.fritag24);
                        }
                    } else {//取消点赞
                        // Un-praising shows the static icon and lowers the count; 0 or below shows
                        // the text label.
                        ivThumb.setImageResource(R.mipmap.fritag23);
                        int count = item.getPraiseCount();
                        count--;
                        tvThumb.setText(count > 0 ? RelativeNumberFormatTool.relativeNumberFormat(count, "PY") : "点赞");
                        tvThumb.setTextColor(getResources().getColor(R.color.text_999999));
                        item.setPraiseCount(count);
                        item.setPraise(false);
                    }
                } else {
                    showMessage("点赞/取消失败");
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Opens the nested reply author's profile by user id.
     */
    @Override
    public void onInnerAvatarClick(AmityCommentBean.Data.CommentList item, int bean) {
        UserCenterActivity.toActivity(mContext, item.getUserId()+"");
    }

    @Override
    public void onInnerLongClick(AmityCommentBean.Data data, int position, View itemTot, int bean) {

    }

    @Override
    public void onMainLongClick(AmityCommentBean.Data data, int position, View itemTot) {

    }

    /**
     * Same as onMainShareClick for a nested reply: opens sharing and bumps that reply's share
     * count locally.
     */
    @Override
    public void onInnerShareClick(AmityCommentBean.Data.CommentList data, int position, View tvThumb1) {
        TextView tvThumb = (TextView) tvThumb1;
        ShareDialogActivity.toActivity(mContext, "36", amityId, "");
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        int count = data.getShareCount()+1;
        tvThumb.setText(""+count);
        data.setShareCount(count);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_amity_detail;
    }
}
