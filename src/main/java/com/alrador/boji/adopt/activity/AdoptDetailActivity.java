/*
 * Shows one adoptable pet's detail screen: the pet's info, photos, requirements, owner card,
 * comments and a list of other pets. On start it sends three independent requests through
 * HttpManager: detail, comments and the other-pet list. Each callback fills its own view or
 * adapter, and any of them can show the shared empty state. setData stores the detail in
 * mDetailBean, seeds currentCommentNum and wires the owner, adopt and share buttons, so those
 * actions need the detail request to have succeeded first. Comment, reply and like actions post to
 * the server and then update the counters and comment data locally or reload the list. EventBus
 * registration spans initViewsAndEvents to onDestroy so a deletion event can close the screen.
 */
package com.alrador.boji.adopt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.adopt.adapter.AdoptAdapter;
import com.alrador.boji.adopt.bean.AdoptDetailBean;
import com.alrador.boji.adopt.bean.AdoptListBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.ObjectResponseBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.bean.CommentListBean;
import com.alrador.boji.help.adapter.FindPetDetailCommentAdapter;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.UserDialog;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.widget.CommentAddDialog;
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
 * The activity is also the callback target for both list adapters: the comment adapter reports
 * reply, like and avatar taps, and AdoptAdapter reports its item element taps to the methods near
 * the end of the class.
 */
public class AdoptDetailActivity extends BaseActivity implements FindPetDetailCommentAdapter.OnFirstCommentClickListener, AdoptAdapter.OnItemElementClickListener {
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.iv_down)
    ImageView ivDown;

    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;

    @BindView(R.id.rl_name)
    RelativeLayout rlName;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.rl_health)
    RelativeLayout rlHealth;

    @BindView(R.id.tv_sterilization)
    TextView tvSterilization;

    @BindView(R.id.tv_vaccinate)
    TextView tvVaccinate;

    @BindView(R.id.tv_worm)
    TextView tvWorm;

    @BindView(R.id.rtv_address)
    RoundTextView rtvAddress;

    @BindView(R.id.rtv_sex)
    RoundTextView rtvSex;

    @BindView(R.id.rtv_age)
    RoundTextView rtvAge;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;

    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.ll_visit)
    LinearLayout llVisit;

    @BindView(R.id.tv_visit)
    TextView tvVisit;

    @BindView(R.id.tv_visit_count)
    TextView tvVisitCount;

    @BindView(R.id.xrl_user_info)
    CardView xrlUserInfo;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.iv_chat)
    ImageView ivChat;

    @BindView(R.id.tv_unadopt_num)
    TextView tvUnadoptNum;

    @BindView(R.id.tv_adopt_num)
    TextView tvAdoptNum;

    @BindView(R.id.tv_scan)
    TextView tvScan;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.recycler_need)
    RecyclerView recyclerNeed;

    @BindView(R.id.recycler_else)
    RecyclerView recyclerElse;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.tv_go_adopt)
    TextView tvGoAdopt;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.tv_find_home)
    TextView tvFindHome;


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Id of the shown pet, read from the "adoptId" extra. It is sent with the detail, comment
     * list, poster and comment-posting requests.
     */
    String adoptId;

    /**
     * isLoading is set to true by getData and cleared by the detail and other-pet callbacks.
     */
    private boolean isLoadMore, isLoading;

    /**
     * Last parsed comment response. onInnerReplyClick inserts new replies straight into its data
     * list by row position. The change only appears because mAdapter was handed this same list
     * through setNewData.
     */
    private CommentListBean mCommentListBean;

    /**
     * Starts as an empty list so the comment adapter has data before the first response arrives.
     * Later responses replace it through setNewData.
     */
    private List<CommentListBean.Data> mList;

    /**
     * Offset for the comment request. It is reset to 0 after each posted comment so getCommentData
     * reloads from the first entry.
     */
    int startIndex = 0;

    /**
     * Up to 100 comments are fetched in one request. Nothing in this class asks for a later page.
     */
    private int pageSize = 100;

    /**
     * Running comment total shown on tvComment. It is seeded from the detail in setData and raised
     * by one after each successful reply.
     */
    private int currentCommentNum;


    private FindPetDetailCommentAdapter mAdapter;

    private AdoptAdapter mElseAdapter;

    private NeedAdapter mNeedAdapter;


    /**
     * 获取宠物详情实体
     */
    AdoptDetailBean mDetailBean;

    /**
     * Launches only when ClickUtils.isFastClickShort() returns true; otherwise the call does
     * nothing. The id travels as the "adoptId" extra that initViewsAndEvents reads back.
     */
    public static void toActivity(Context mContext, String id) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(mContext, AdoptDetailActivity.class);
            intent.putExtra("adoptId", id);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with the unregister in onDestroy. Without it, the Event subscriber below never
        // receives the deletion tag.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        // Must be read before the three requests below, because every one of them except
        // getElseData sends adoptId.
        adoptId = getIntent().getStringExtra("adoptId");
        // Vertical list of other pets. The activity is its element listener, so onCompleteClick
        // and onSettingClick receive its callbacks.
        mElseAdapter = new AdoptAdapter();
        mElseAdapter.setEmptyView(initEmptyView());
        mElseAdapter.setListener(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        recyclerElse.setAdapter(mElseAdapter);
        recyclerElse.setLayoutManager(layoutManager1);
        mNeedAdapter = new NeedAdapter();
        // Adoption requirements are laid out two per row.
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
        recyclerNeed.setAdapter(mNeedAdapter);
        recyclerNeed.setLayoutManager(layoutManager2);
        mList = new ArrayList<>();
        mAdapter = new FindPetDetailCommentAdapter();
        // A separate empty view is built for the comment list. The image inside it is then given a
        // 24dp top margin and centred horizontally.
        View emptyView = initEmptyView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, SizeUtils.dp2px(24), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        emptyIv.setLayoutParams(layoutParams);
        mAdapter.setEmptyView(emptyView);
        // An empty list is added, so the comment adapter shows its empty view until getCommentData
        // replaces the data.
        mAdapter.addData(mList);
        mAdapter.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(manager);
        // The three requests run in parallel and may finish in any order. mDetailBean stays null
        // until getData succeeds.
        getData();
        getCommentData();
        getElseData();
        initListener();

    }

    private void getElseData() {
        // Requests up to 100 pets from offset 0 for the stored "USER_ID" with every filter left
        // empty. The response replaces the whole list in mElseAdapter.
        HttpManager.getInstance(mContext).getAdoptPetList(SPUtils.getInstance().getString("USER_ID"), "", "false", 0, 100, "", "", "", "", "", "", "", "", "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                isLoading = false;
                // A null body leaves the other-pet list unchanged and skips the empty-state
                // update.
                if (null == result) {
                    return;
                }
                AdoptListBean mAdoptListBean = GsonUtils.fromJson(result, AdoptListBean.class);
                if (null != mAdoptListBean.getData() && mAdoptListBean.getData().size() > 0) {

                } else {
                    // Only an empty or missing list matters here. It switches the empty view to
                    // the "nothing here" look, while a non-empty list just falls through to
                    // setNewData.
                    initEmptyText(0);
                }
                mElseAdapter.setNewData(mAdoptListBean.getData());
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                // -1000 is the code initEmptyText maps to the poor-network image and text.
                initEmptyText(-1000);
            }
        });
    }


    final void getCommentData() {
        // Loads comments for adoptId as seen by the stored user, using the shared startIndex and
        // pageSize. It is called again after each top-level comment or first-level reply.
        HttpManager.getInstance(this).getDairyCommentList(adoptId, SPUtils.getInstance().getString("USER_ID"), startIndex, pageSize, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (null == result) {
                    return;
                }
                // The parsed response is kept in mCommentListBean so later reply inserts can reach
                // the same rows by position.
                mCommentListBean = GsonUtil.getGson().fromJson(result, CommentListBean.class);
                if (null != mCommentListBean.getData() && mCommentListBean.getData().size() > 0) {

                } else {
                    initEmptyText(0);
                }
                // Replaces the adapter data in one step; this is where the startIndex reset gives
                // a fresh list rather than an appended one.
                mAdapter.setNewData(mCommentListBean.getData());
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                initEmptyText(-1000);
            }
        });
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
        // Asks the server for a poster of this pet and opens AdoptPosterActivity with the returned
        // data string. A failed request shows nothing.
        ivDown.setOnClickListener(v -> {
            HttpManager.getInstance(mContext).adoptPetGetPoster(adoptId, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (null == result) {
                        return;
                    }
                    StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                    AdoptPosterActivity.toActivity(mContext, bean.getData());
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {

                }
            });
        });
        // Opening another pet stacks a new detail screen for its id, subject to the fast-click
        // check in toActivity.
        mElseAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdoptListBean.Data data = mElseAdapter.getData().get(position);
            AdoptDetailActivity.toActivity(mContext, data.getId() + "");
        });
        tvComment.setOnClickListener(view -> {
            CommentAddDialog dialog = new CommentAddDialog(this);
            dialog.show();
            // After 100 ms, message 1 makes the handler toggle the soft keyboard, giving the
            // dialog time to appear first.
            handler.sendEmptyMessageDelayed(1, 100);
            dialog.setAddCommentListener(new CommentAddDialog.OnSendListener() {
                @Override
                public void sendListener(String result) {
                    HttpManager.getInstance(AdoptDetailActivity.this).addAdoptComment(adoptId, result, "2", new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            dialog.dismiss();
                            GsonUtil.getGson().fromJson(result, ObjectResponseBean.class).getData();
                            // The new total is built from the loaded detail. For example, a count
                            // of 5 becomes label "评论 6", and both the bean and currentCommentNum
                            // become 6. This line needs mDetailBean, so it depends on getData
                            // having succeeded.
                            int commentCount = mDetailBean.getData().getCommentCount();
                            tvComment.setText("评论 " + (commentCount + 1));
                            mDetailBean.getData().setCommentCount((commentCount + 1));
                            currentCommentNum = commentCount + 1;
                            // Starting again from offset 0 lets getCommentData replace the list so
                            // the new comment shows up.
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
        });
    }

    private void getData() {
        // Set before the request and cleared in both callbacks.
        isLoading = true;
        HttpManager.getInstance(mContext).getAdoptPetDetail(adoptId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                isLoading = false;
                if (null == result) {
                    return;
                }
                // The detail is kept in mDetailBean because the comment handlers later read and
                // update its comment count.
                mDetailBean = GsonUtils.fromJson(result, AdoptDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

                isLoading = false;
                showMessage(errorMsg);
                // The server error code goes straight to initEmptyText. Only -1000 gives the
                // network look; every other code gives the empty look.
                initEmptyText(errorCode);
            }
        });
    }

    private void setData() {
        AdoptDetailBean.Data data = mDetailBean.getData();
        tvTitle.setText(data.getPetName());
        tvName.setText(data.getPetName());
        // Status 2 gets the grey outline, grey text and "已送养". Every other value gets the
        // main-colour outline and "待送养".
        if (data.getStatus() == 2) {
            tvStatus.setText("已送养");
            tvStatus.setBackgroundResource(R.drawable.bg_adadad_stroke_2);
            tvStatus.setTextColor(getResources().getColor(R.color.text_ADADAD));
        } else {
            tvStatus.setBackgroundResource(R.drawable.bg_fe4b6a_stroke_2);
            tvStatus.setText("待送养");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_main));
        }
        // Age is stored in months. For example, 27 gives 27 / 12 = 2 and 27 % 12 = 3, so the text
        // is "2岁3个月"; 0 gives "0岁0个月".
        rtvAge.setText(data.getAge() / 12 + "岁" + data.getAge() % 12 + "个月");
        rtvSex.setText(data.getSex());
        rtvAddress.setText(data.getAddress());
        tvScan.setText(RelativeNumberFormatTool.relativeNumberFormat(data.getShowCount(), "PY"));
        tvContent.setText(data.getDescription());
        tvSterilization.setText(data.isSterilization() ? "已绝育" : "未绝育");
        tvVaccinate.setText(data.isVaccinate() ? "已免疫" : "未免疫");
        tvWorm.setText(data.isExpellingParasite() ? "已驱虫" : "未驱虫");
        // TextUtils.isEmpty treats null and "" alike, so the visit row is hidden in both cases.
        // Otherwise its texts are filled and its visibility is left as the layout has it.
        if (TextUtils.isEmpty(data.getVisitPeriodName())) {
            llVisit.setVisibility(View.GONE);
        } else {
            tvVisit.setText(data.getVisitPeriodName());
            tvVisitCount.setText(data.getVisitCount() + "");
        }
        mNeedAdapter.setNewData(data.getRequireInfoList());
        // The avatar is drawn with a round transform of 90 and falls back to default_avatar when
        // loading fails.
        Glide.with(mContext).load(data.getAdoptUser().getUserAvatar()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 90))).error(R.mipmap.default_avatar).into(ivAvatar);
        tvUserName.setText(data.getAdoptUser().getUserNickName());
        // Only an exact "女" picks the female tag. Any other value, null included, shows the male
        // tag.
        ivUserSex.setImageResource("女".equals(data.getAdoptUser().getUserSex()) ? R.mipmap.femaletag : R.mipmap.maletag);
        ivChat.setOnClickListener(v -> {
            // Opens a one-to-one chat with the owner, whose user id is passed as a string.
            SessionHelper.startP2PSession(mContext, data.getAdoptUser().getUserId() + "");
        });
        tvUnadoptNum.setText(data.getAdoptUser().getAwaitAdoptionCount() + "");
        tvAdoptNum.setText(data.getAdoptUser().getAdoptionCount() + "");
        tvComment.setText("评论 " + data.getCommentCount());
        tvShare.setText("转发 " + data.getShareCount());
        // Gives the comment adapter the owner's user id.
        mAdapter.setAuthorId(data.getAdoptUser().getUserId());
        List<AdoptDetailBean.Data.ImgList> imgList = data.getImgList();

        List<String> bannerData = new ArrayList<>();
        // A missing or empty image list puts a single string resource into the banner. The loop's
        // own null check then adds nothing, so the banner never gets an empty list.
        if (null == imgList || imgList.size() <= 0) {
            bannerData.add(mContext.getResources().getString(R.string.test_pic_url));
        }
        for (int i = 0; null != imgList && i < imgList.size(); i++) {
            bannerData.add(imgList.get(i).getUrl());
        }
        // The cast requires mContext to be a LifecycleOwner, which lets the banner follow this
        // screen's lifecycle.
        banner.addBannerLifecycleObserver((LifecycleOwner) mContext)
                .setAdapter(new ImageAdapter(bannerData), true)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data1, position) -> {
                    // The image viewer gets the whole URL list plus the tapped index, so it opens
                    // on the same picture.
                    SeeImageActivity.launch(mContext, bannerData, position);
                });
        // Later replies count up from this value rather than from mDetailBean.
        currentCommentNum = data.getCommentCount();
        tvGoAdopt.setOnClickListener(v -> {
            // Owners cannot adopt their own pet. The stored "USER_ID" is parsed with
            // Integer.parseInt, which throws NumberFormatException if the value is empty or not
            // numeric.
            if (data.getAdoptUser().getUserId() == Integer.parseInt(SPUtils.getInstance().getString("USER_ID"))) {
                showMessage("您是当前宠物的主人，无需自己领养。");
                return;
            }
            // The notice dialog has two buttons: the first only closes it, and the second closes
            // it and opens a chat with the owner.
            UserDialog dialog = new UserDialog(mContext);
            dialog.showCenterCommon("领养须知", "1、希望你是可以承担责任的年纪，做好照顾它余生10+年的责任准备。\n\n2、希望你是慎重考虑之后做出的领养决定，可以提供它稳定、健康、幸福的余生。\n\n3、希望你能够理解一条生命的意义，理解救助人对您的仔细了解，理解领养流程的复杂之举。", "没满足", "满足以上条件", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SessionHelper.startP2PSession(mContext, data.getAdoptUser().getUserId() + "");
                }
            });
        });
        // ivShare, tvShare and tvFindHome all open the same share screen with the pet id and the
        // same fixed arguments, then play a slide-up transition.
        ivShare.setOnClickListener(view -> {
            ShareDialogActivity.toActivity(mContext, "39", data.getId() + "", "");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
        tvShare.setOnClickListener(view -> {
            ShareDialogActivity.toActivity(mContext, "39", data.getId() + "", "");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
        tvFindHome.setOnClickListener(view -> {
            ShareDialogActivity.toActivity(mContext, "39", data.getId() + "", "");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        // Only the "delete_adopt_pet_success" tag closes this screen. Other tags are ignored.
        if (eventBean.getTag().equals("delete_adopt_pet_success")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops EventBus from holding this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMainReplyClick(CommentListBean.Data data, int position, View view) {
        // Replies to a top-level comment. The dialog hint names that comment's author, and the
        // keyboard is toggled 100 ms later just as for new comments.
        CommentAddDialog dialog = new CommentAddDialog(AdoptDetailActivity.this);
        dialog.show();
        dialog.setHint("回复：" + data.getUserNickName());
        handler.sendEmptyMessageDelayed(1, 100);
        dialog.setAddCommentListener(new CommentAddDialog.OnSendListener() {
            @Override
            public void sendListener(String result) {
                // Sends the parent comment id and its author id along with the reply text.
                HttpManager.getInstance(AdoptDetailActivity.this).addCommentSecondAdopt(adoptId, result, "2", data.getId() + "", data.getUserId() + "", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        dialog.dismiss();
                        // Counts from currentCommentNum, so a total of 6 becomes 7. The formatted
                        // value goes to tvComment and back into mDetailBean to keep the two in
                        // step.
                        currentCommentNum = currentCommentNum + 1;
                        tvComment.setText("评论 " + RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY"));
                        mDetailBean.getData().setCommentCount(currentCommentNum);
                        startIndex = 0;
                        // The whole comment list is reloaded from offset 0 instead of inserting
                        // the reply locally.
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


    /**
     * 给评论的某条回复进行评论
     *
     * @param data
     * @param position
     * @param view
     */
    @Override
    public void onInnerReplyClick(CommentListBean.Data data, int position, View view, int innerPos) {
        CommentAddDialog dialog = new CommentAddDialog(AdoptDetailActivity.this);
        dialog.show();
        // innerPos picks which existing reply in data's reply list is being answered. Its author
        // becomes both the hint and the reply target.
        dialog.setHint("回复：" + data.getReplyCommentList().get(innerPos).getUserNickName());
        handler.sendEmptyMessageDelayed(1, 100);
        dialog.setAddCommentListener(new CommentAddDialog.OnSendListener() {
            @Override
            public void sendListener(String msg) {
                HttpManager.getInstance(mContext).addCommentSecondAdopt(adoptId, msg, "2", data.getId() + "", data.getReplyCommentList().get(innerPos).getUserId() + "", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        dialog.dismiss();
                        // Builds the new reply locally from the server's commentId plus the stored
                        // user id, name, avatar and the current date. This way it can be shown
                        // without reloading the list.
                        ObjectResponseBean bean = GsonUtil.getGson().fromJson(result, ObjectResponseBean.class);
                        ObjectResponseBean.Data data1 = bean.getData();
                        CommentListBean.Data.ReplyCommentList comment = new CommentListBean.Data.ReplyCommentList();
                        comment.setId(data1.getCommentId());
                        comment.setComment(msg);
                        // Integer.valueOf throws NumberFormatException if the stored "USER_ID" is
                        // empty or not numeric.
                        comment.setUserId(Integer.valueOf(SPUtils.getInstance().getString("USER_ID")));
                        comment.setUserNickName(SPUtils.getInstance().getString("USER_NAME"));
                        comment.setUserAvatar(SPUtils.getInstance().getString("USER_AVATAR"));
                        comment.setCreateTime(DateUtil.getCurrentDate());
                        comment.setReplyUser(data.getReplyCommentList().get(innerPos).getUserId());
                        comment.setReplyUserNickName(data.getReplyCommentList().get(innerPos).getUserNickName());
                        // A comment with no replies yet gets an empty list, so the add(0, …) below
                        // has something to insert into.
                        if (null == mCommentListBean.getData().get(position).getReplyCommentList()) {
                            List<CommentListBean.Data.ReplyCommentList> replyCommentList = new ArrayList<>();
                            mCommentListBean.getData().get(position).setReplyCommentList(replyCommentList);
                        }
                        currentCommentNum = currentCommentNum + 1;
                        tvComment.setText("评论 " + RelativeNumberFormatTool.relativeNumberFormat(currentCommentNum, "PY"));
                        mDetailBean.getData().setCommentCount(currentCommentNum);
                        // The reply goes in at index 0, at the top of that comment's replies.
                        // position must index mCommentListBean's data the same way it indexes the
                        // adapter rows. notifyDataSetChanged then redraws every row.
                        mCommentListBean.getData().get(position).getReplyCommentList().add(0, comment);
                        mAdapter.notifyDataSetChanged();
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
    public void onThumbClick(CommentListBean.Data data, int position, ImageView ivThumb, TextView textview) {
        if (!data.isIsPraised()) {
            HttpManager.getInstance(mContext).addDynamicCommentPraise(data.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (null == result) {
                        return;
                    }
                    StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (bean.getCode() == 0) {
                        ivThumb.setImageResource(R.mipmap.commentthumb1);
                        int after = data.getPraiseCount();
                        // The text shows the old count plus one; for example, 3 becomes 4. The
                        // data object is then updated so the next tap unlikes.
                        textview.setText((data.getPraiseCount() + 1) + "");
                        data.setPraiseCount((after + 1));
                        data.setIsPraised(true);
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
            HttpManager.getInstance(mContext).removeDynamicCommentPraise(data.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (null == result) {
                        return;
                    }
                    StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (bean.getCode() == 0) {
                        ivThumb.setImageResource(R.mipmap.commentthumb);
                        int after = data.getPraiseCount();
                        // A count that would drop to 0 or below shows "点赞" instead of a number.
                        // For example, 1 shows "点赞" and 3 shows "2", while praiseCount itself
                        // still becomes count - 1.
                        textview.setText(data.getPraiseCount() - 1 > 0 ? (data.getPraiseCount() - 1) + "" : "点赞");
                        data.setPraiseCount((after - 1));
                        data.setIsPraised(false);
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
    public void onInnerThumbClick(CommentListBean.Data.ReplyCommentList data, ImageView ivThumb, TextView textview) {
        if (!data.isPraised()) {
            HttpManager.getInstance(mContext).addDynamicCommentPraise(data.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (null == result) {
                        return;
                    }
                    StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (bean.getCode() == 0) {
                        ivThumb.setImageResource(R.mipmap.commentthumb1);
                        int after = data.getPraiseCount();
                        textview.setText((data.getPraiseCount() + 1) + "");
                        data.setPraiseCount((after + 1));
                        data.setPraised(true);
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
            HttpManager.getInstance(mContext).removeDynamicCommentPraise(data.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (null == result) {
                        return;
                    }
                    StringResponseBean bean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (bean.getCode() == 0) {
                        ivThumb.setImageResource(R.mipmap.commentthumb);
                        int after = data.getPraiseCount();
                        // The same rule as for top-level comments: a result of 0 or less shows
                        // "点赞" instead of the number.
                        textview.setText(data.getPraiseCount() - 1 > 0 ? (data.getPraiseCount() - 1) + "" : "点赞");
                        data.setPraiseCount((after - 1));
                        data.setPraised(false);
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
    public void onFootClick(CommentListBean.Data data, int position, ImageView ivFoot, TextView textFoot) {

    }


    @Override
    public void onAllCommentClick(CommentListBean.Data data, int position, View view) {


    }

    @Override
    public void onAvatarClick(CommentListBean.Data data, int position) {
        // Opens the profile of the top-level comment's author.
        UserCenterActivity.toActivity(mContext, data.getUserId() + "");
    }


    @Override
    public void onInnerAvatarClick(CommentListBean.Data.ReplyCommentList data, int position) {
        // Opens the profile of the reply's author.
        UserCenterActivity.toActivity(mContext, data.getUserId() + "");
    }

    @Override
    public void onMainLongClick(CommentListBean.Data data, int position, View view) {

    }

    @Override
    public void onInnerLongClick(CommentListBean.Data data, int position, View view, int childPosition) {

    }

    @Override
    public void onCompleteClick(AdoptListBean.Data data, int position) {

    }

    @Override
    public void onSettingClick(AdoptListBean.Data data, int position) {

    }

    /**
     * Fills the requirement grid. Every item gets the same tick icon and grey text, and only the
     * description differs.
     */
    private static class NeedAdapter extends BaseQuickAdapter<AdoptDetailBean.Data.RequireInfoList, BaseViewHolder> {


        public NeedAdapter() {
            super(R.layout.item_adopt_need1);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdoptDetailBean.Data.RequireInfoList item) {
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivSelect = helper.getView(R.id.iv_select);
            ivSelect.setImageResource(R.mipmap.yestag);
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_969696));
            tvName.setText(item.getDesc());
        }
    }

    /**
     * Feeds the photo carousel with one full-size ImageView per URL.
     */
    public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<String> datas) {
            //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // The view is built in code with no layout file. The banner's pager requires the
            // MATCH_PARENT size set below.
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_CROP fills the whole page and crops whatever does not fit.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // A failed photo load falls back to the default avatar image.
            Glide.with(mContext).load(data).error(R.mipmap.default_avatar).into(holder.imageView);
        }

        /**
         * Keeps the ImageView so onBindView can load into it without looking it up.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_adopt_detail;
    }

    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * main looper. Message 1 toggles the soft keyboard; toggleSoftInput shows it when hidden and
     * hides it when shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    @Override
    public void initEmptyText(int code) {
        // Always makes the empty view visible before choosing its image and text.
        emptyView.setVisibility(View.VISIBLE);
        // -1000 gives the network image and text. 0 and every other code give the same empty image
        // and text.
        if (code == -1000) {
            emptyIv.setBackgroundResource(R.mipmap.ic_empty_net);
            emptyTv.setText("网络信号差");
        } else if (code == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty1);
            emptyTv.setText("此处空空如也");
        } else {
            emptyIv.setBackgroundResource(R.mipmap.empty1);
            emptyTv.setText("此处空空如也");
        }
    }
}
