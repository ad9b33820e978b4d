/*
 * Shows one user's profile page: a header with avatar, name, counters and follow or chat buttons,
 * a horizontal strip of pets, and a paged list of diary posts. initViewsAndEvents builds both
 * adapters, wires the listeners and then sends three independent requests for the profile, the
 * pets and the first page of posts; each callback fills its own views. The paging fields
 * startIndex and isLoadMore are shared by the refresh listener, getDynamicData and setDynamicData.
 * Ownership is decided by comparing userId with the stored "USER_ID" preference, which switches
 * the settings, publish, share and pet-editing controls. EventBus events, including the ones this
 * activity posts itself, trigger reloads.
 */
package com.alrador.boji.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.DairySettingActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.activity.WebActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.StringResponseBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.dairy.activity.CommentActivity;
import com.alrador.boji.dairy.activity.DairyDetailActivity;
import com.alrador.boji.dairy.activity.DairyPublishActivity1;
import com.alrador.boji.dairy.bean.DairyListBean;
import com.alrador.boji.home.adapter.UserCenterDairyAdapter;
import com.alrador.boji.home.adapter.UserPetAdapter;
import com.alrador.boji.home.bean.UserInfoBean;
import com.alrador.boji.home.bean.UserPetListBean;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.UserDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.RelativeNumberFormatTool;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the activity lifecycle, the class serves two adapter callback interfaces: the post
 * adapter reports taps on a post's buttons, and the pet adapter reports the delete tap on a pet
 * item.
 */
public class UserCenterActivity extends BaseActivity implements UserCenterDairyAdapter.OnCommentClickListener, UserPetAdapter.OnViewClickListener{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.rtv_chat)
    RoundTextView rtvChat;
    @BindView(R.id.rtv_follow)
    RoundTextView rtvFollow;
    @BindView(R.id.recyclerView_pet)
    RecyclerView recyclerViewPet;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xrl_avatar)
    XUIRelativeLayout xrlAvatar;
    @BindView(R.id.iv_share1)
    ImageView iv_share1;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.tv_thumb_num)
    TextView tv_thumb_num;
    @BindView(R.id.rl_thumb)
    RelativeLayout rlThumb;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.iv_no_pet)
    ImageView ivNoPet;

    /**
     * The id of the profile being shown, read from the "userId" extra. It must be non-null,
     * because several places call userId.equals(...) on it, which would throw a
     * NullPointerException.
     */
    private String userId;
    /**
     * Only the empty starting list given to the adapter. Later pages go through
     * mAdapter.setNewData/addData, so the Event handler reads the current posts from
     * mAdapter.getData() instead.
     */
    private List<DairyListBean.Data> mList;
    /**
     * Pets are collected here with addAll and then handed to the adapter. On the owner's profile a
     * blank Data entry is appended last as an "add pet" slot, so the list is cleared before every
     * reload.
     */
    private List<UserPetListBean.Data> mPetList;
    private UserCenterDairyAdapter mAdapter;
    UserPetAdapter mPetAdapter;
    /**
     * Offset of the page to request, always a multiple of pageSize: 0, 20, 40 and so on. It is
     * advanced before a load-more request and moved back if that request fails.
     */
    private int startIndex = 0;
    /**
     * Not assigned anywhere in this class, so the post request receives null for this argument.
     */
    private String keyWord;
    private int pageSize = 20;
    /**
     * True only while a load-more request is in flight. The shared callbacks use it to choose
     * between appending and replacing, and between the load-more and refresh finish calls. Both
     * success and failure reset it.
     */
    private boolean isLoadMore;

    /**
     * The last profile response that parsed. It stays null until the first success, which is why
     * the thumb and like dialogs check it before use.
     */
    private UserInfoBean mResponseBean;

    /**
     * Starts the page only when ClickUtils.isFastClickShort() returns true. Otherwise the call
     * does nothing and no intent is sent.
     */
    public static void toActivity(Context context, String userId) {
        if (ClickUtils.isFastClickShort()) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered first so that events posted while the page is open reach Event. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);//设置沉浸式
        StatusBarUtil.statusBarDarkMode(this);
        // Everything below depends on this value. Both the pet adapter's ownership flag and all
        // three requests use it.
        userId = getIntent().getStringExtra("userId");
        xrlAvatar.setShadowColor(ContextCompat.getColor(this, R.color.black));
        mAdapter = new UserCenterDairyAdapter();
        mAdapter.setCommentClickListener(this);
        // initEmptyView comes from the base class and also provides emptyIv. The next lines place
        // that image 24dp from the top and centre it horizontally inside its RelativeLayout.
        View emptyView = initEmptyView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, SizeUtils.dp2px(24), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        emptyIv.setLayoutParams(layoutParams);
        mAdapter.setEmptyView(emptyView);
        mList = new ArrayList<>();
        mAdapter.addData(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);

        mPetList = new ArrayList<>();
        mPetAdapter = new UserPetAdapter();
        // Marks the pet list as the viewer's own when the profile id matches the stored "USER_ID";
        // the pet adapter receives this flag through setMine.
        mPetAdapter.setMine(userId.equals(SPUtils.getInstance().getString("USER_ID")));
        mPetAdapter.setClickListener(this);
        mPetAdapter.addData(mPetList);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPet.setAdapter(mPetAdapter);
        recyclerViewPet.setLayoutManager(layoutManager1);
        // Listeners are attached first. The three requests that follow run in no fixed order
        // relative to each other, and only getUserData shows the loading dialog.
        setTitleChange();
        initListener();
        getUserData();
        getPetData();
        getDynamicData();
    }

    /**
     * Requests one page of this user's posts at startIndex with pageSize items. On success it
     * stamps each post with a display date and time and hands the page to setDynamicData. On
     * failure it shows the error and undoes the paging step.
     */
    private void getDynamicData() {
        HttpManager.getInstance(this).getDynamicList("", userId, startIndex, pageSize, keyWord, "", "", "", new ReqCallBack<String>(){

            @Override
            public void onReqSuccess(String result) {
                // A null body ends the callback without calling any finish method, so the refresh
                // or load-more indicator is not closed on this path.
                if (result == null){
                    return;
                }
                DairyListBean responseBean = GsonUtils.fromJson(result,DairyListBean.class);
                if (responseBean.getData() != null && responseBean.getData().size() > 0) {
                    List<DairyListBean.Data> data1 = responseBean.getData();
                    // str holds the date of the previous post on this page, so a post is flagged
                    // when its day differs from the one before. Example: three posts where the
                    // first two share a day and the third is from an earlier day get the flags
                    // true, false, true.
                    String str = null;
                    for (int i = 0; i < data1.size(); i++) {
                        String oldDateStr = data1.get(i).getCreateTimeStr();
                        String result1 = DateUtil.getNewDateFromDate(oldDateStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        String result2 = DateUtil.getNewDateFromDate(oldDateStr, "yyyy-MM-dd HH:mm:ss", "HH:mm");
                        data1.get(i).setNewDate(result1);
                        data1.get(i).setNewTime(result2);

                        // Since str starts as null, the first post of every page is flagged,
                        // including the first post of a load-more page that continues the same
                        // day.
                        if (!result1.equals(str)) {
                            str = result1;
                            data1.get(i).setNewDate(true);
                        }else {
                            data1.get(i).setNewDate(false);
                        }
                    }
                }else {
                    // initEmptyText receives 0 for an empty result here and -1000 from the failure
                    // path.
                    initEmptyText(0);
                }
                // Called for empty pages too, so the refresh or load-more indicator still finishes
                // and an empty refresh clears the list.
                setDynamicData(responseBean);
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
                initEmptyText(-1000);
                if (isLoadMore) {
                    isLoadMore = false;
                    // Undoes the advance made in onLoadMore. For example, a failed load at offset
                    // 40 returns startIndex to 20, so the next pull asks for the same page again.
                    startIndex = startIndex - pageSize;
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Merges a page into the adapter. A load-more result is appended, and a page shorter than
     * pageSize, or a null one, marks the end. For example, 20 items leave more loading open, while
     * 7 items stop it. A refresh replaces the whole list with setNewData, even when the data is
     * null.
     */
    private void setDynamicData(DairyListBean dairyListBean) {
        if (isLoadMore) {
            isLoadMore = false;
            if (dairyListBean.getData() == null || dairyListBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (dairyListBean.getData() != null) {
                mAdapter.addData(dairyListBean.getData());
            }
        } else {
            mAdapter.setNewData(dairyListBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Fetches up to 100 pets in one request, starting at 0, with no paging. A non-empty result
     * shows the strip; an empty result shows a placeholder image chosen by ownership. Failures are
     * ignored, which leaves the current views as they are.
     */
    private void getPetData() {
        HttpManager.getInstance(this).getUserPetList(userId, 0, 100, new ReqCallBack<String>(){

            @Override
            public void onReqSuccess(String result) {
                if (result == null){
                    return;
                }
                UserPetListBean responseBean = GsonUtils.fromJson(result,UserPetListBean.class);
                if (responseBean.getData() != null && responseBean.getData().size() > 0) {
                    recyclerViewPet.setVisibility(View.VISIBLE);
                    ivNoPet.setVisibility(View.INVISIBLE);
                    // The pets are appended, so the caller must clear mPetList before calling
                    // again, as Event does for "save_pet_success".
                    mPetList.addAll(responseBean.getData());
                    if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
                        // The blank entry becomes the last item. The item click listener treats
                        // the last position on the owner's list as the add action.
                        mPetList.add(new UserPetListBean.Data());
                    }
                    mPetAdapter.setNewData(mPetList);
                }else {
                    recyclerViewPet.setVisibility(View.INVISIBLE);
                    ivNoPet.setVisibility(View.VISIBLE);
                    if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
                        ivNoPet.setImageResource(R.mipmap.nopetme);
                    }else {
                        ivNoPet.setImageResource(R.mipmap.nopetother);
                    }
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {

            }
        });
    }

    private void initListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset is advanced before the request, so getDynamicData asks for the next
                // page. The failure path reverses this.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getDynamicData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh goes back to the first page. isLoadMore stays false, so setDynamicData
                // replaces the list rather than appending.
                startIndex = 0;
                getDynamicData();
            }
        });

        // Copies the displayed number that setUserData put into tvUserId, trimmed, to the
        // clipboard.
        tvUserId.setOnClickListener(view -> {
            //得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            //为剪贴板设置内容
            cmb.setPrimaryClip(ClipData.newPlainText("Label", tvUserId.getText().toString().trim()));

            showMessage("用户标识已复制到粘贴板");
        });

        iv_setting.setOnClickListener(view -> SettingActivity.toActivity(UserCenterActivity.this));

        // Only the owner's empty-pet placeholder reacts to a tap; on someone else's profile it
        // does nothing.
        ivNoPet.setOnClickListener(view -> {
            if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
                PetAvatarActivity.toActivity(UserCenterActivity.this);
            }
        });

        mPetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // On the owner's list the last item is the blank add slot, which opens
                // PetAvatarActivity. On another user's list the last item is a real pet. Every
                // other branch opens PetDetailActivity with an empty string and the profile
                // userId, so the tapped position does not pick a pet.
                if (position == mPetAdapter.getItemCount() - 1) {
                    if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
                        PetAvatarActivity.toActivity(UserCenterActivity.this);
                    } else {
                        PetDetailActivity.toActivity(mContext,"",userId);
                    }
                } else {
                    PetDetailActivity.toActivity(mContext,"",userId);
                }
            }
        });

        ivBack.setOnClickListener(view -> finish());

        rlThumb.setOnClickListener(view -> {
            // Taps that arrive before getUserData succeeds are ignored.
            if (mResponseBean == null || mResponseBean.getData() == null) {
                return;
            }
            UserDialog dialog = new UserDialog(mContext);
            // The received-like count is shown in a dialog after passing through
            // RelativeNumberFormatTool with the "PY" argument, while the header shows the raw
            // number.
            dialog.showThumbNumber("TA的获赞", R.mipmap.thumbtag, "当前获得点赞数",
                    RelativeNumberFormatTool.relativeNumberFormat(mResponseBean.getData().getByLikeCount(),"PY"), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
        });

        rlLike.setOnClickListener(view -> {
            if (mResponseBean == null || mResponseBean.getData() == null) {
                return;
            }
            UserDialog dialog = new UserDialog(mContext);
            // The same dialog as the thumb counter, but it shows getLikeCount with the like icon.
            dialog.showThumbNumber("TA的喜欢", R.mipmap.liketag, "当前的喜欢数",
                    RelativeNumberFormatTool.relativeNumberFormat(mResponseBean.getData().getLikeCount(),"PY"), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
        });

        rlFollow.setOnClickListener(view -> {
            FollowActivity.toActivity(mContext,userId);
        });

        rlFans.setOnClickListener(view -> {
            FansActivity.toActivity(mContext,userId);
        });

        // setUserData shows only one of the two share icons, depending on ownership, and both open
        // the same share screen with type "1".
        iv_share.setOnClickListener(view -> {
            ShareDialogActivity.toActivity(mContext,"1","","");
            // Applied right after starting the share screen, so it slides in from the bottom
            // instead of using the default transition.
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });

        iv_share1.setOnClickListener(view -> {
            ShareDialogActivity.toActivity(mContext,"1","","");
            overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
        });

        tvPublish.setOnClickListener(view -> DairyPublishActivity1.toActivity(mContext));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter by position, so it reflects the current list
                // after refreshes and appends.
                DairyListBean.Data item = (DairyListBean.Data) adapter.getItem(position);
                DairyDetailActivity.toActivity(mContext, "" + item.getId());
            }
        });

        ivTitle.setOnClickListener(view -> {
            // The query is built from the viewer's stored "USER_ID" and "token_key" preferences,
            // not from the profile userId.
            WebActivity.startAction(mContext,"https://www.pethome.example/activity/inviteIndex" + "?osType=1&userId=" + SPUtils.getInstance().getString("USER_ID") + "&token=" + SPUtils.getInstance().getString("token_key"));
        });

        ivBg.setOnClickListener(view -> {
            WebActivity.startAction(mContext,"https://www.pethome.example/activity/inviteIndex" + "?osType=1&userId=" + SPUtils.getInstance().getString("USER_ID") + "&token=" + SPUtils.getInstance().getString("token_key"));
        });
    }
    /**
     * Loads the profile and, on success, binds it with setUserData. The loading dialog is closed
     * on every path before anything else runs. It is called again after follow changes and profile
     * edit events, so the whole header and its listeners are rebuilt from fresh data.
     */
    private void getUserData() {
        showLoadingDialog();
        HttpManager.getInstance(this).getUserData(userId, new ReqCallBack<String>(){

            @Override
            public void onReqSuccess(String result) {
                closeLoadingDialog();
                if (result == null){
                    return;
                }
                mResponseBean = GsonUtils.fromJson(result,UserInfoBean.class);
                // A non-zero code counts as failure. The server message is shown, or a fixed
                // fallback text if it is empty, and the views keep their old content.
                if (mResponseBean.getCode() != 0) {
                    showMessage(TextUtils.isEmpty(mResponseBean.getMessage()) ? "获取信息失败" : mResponseBean.getMessage());
                }else {
                    setUserData(mResponseBean);
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                closeLoadingDialog();
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Binds one profile response to the header. Owners get the settings, publish and single share
     * icon, while visitors get follow or chat controls chosen by getFollow. The click listeners
     * capture this response's data, so every reload replaces them with the latest follow state.
     */
    private void setUserData(UserInfoBean responseBean){
        UserInfoBean.Data data = responseBean.getData();
        Glide.with(this).load(data.getAvatar()).apply(new RequestOptions().circleCrop()).error(R.mipmap.default_round_avatar).into(ivAvatar);
        List<String> urls = new ArrayList<>();
        // The avatar viewer gets a one-item list holding only this avatar URL.
        urls.add(data.getAvatar());
        ivAvatar.setOnClickListener(view -> SeeImageActivity.launch(mContext,urls));
        tvName.setText(data.getNickName());
        tvTitle.setText(data.getNickName());
        tvUserId.setText("" + data.getTourchatNum());
        tvSign.setText(TextUtils.isEmpty(data.getSignature()) ? "Hi，TA是新人喔，它好像有点懒喔～" : data.getSignature());
        if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
            iv_share.setVisibility(View.GONE);
            iv_share1.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.VISIBLE);
            rtvChat.setVisibility(View.GONE);
            rtvFollow.setVisibility(View.GONE);
            ivChat.setVisibility(View.GONE);
            rlPublish.setVisibility(View.VISIBLE);
        }else {
            // When the viewer already follows this user, the round chat button is shown and ivChat
            // becomes the unfollow control. Otherwise the follow button is shown and ivChat starts
            // a chat.
            if (data.getFollow()) {
                rtvChat.setVisibility(View.VISIBLE);
                rtvFollow.setVisibility(View.GONE);
                ivChat.setImageResource(R.mipmap.follow01);
            }else {
                rtvChat.setVisibility(View.GONE);
                rtvFollow.setVisibility(View.VISIBLE);
                ivChat.setImageResource(R.mipmap.chat01);
            }
            rlPublish.setVisibility(View.GONE);
        }
        tv_follow_num.setText("" + data.getFollowCount());
        tv_thumb_num.setText("" + data.getByLikeCount());
        tv_fans_num.setText("" + data.getFansCount());
        tv_like_num.setText("" + data.getLikeCount());
        ivChat.setOnClickListener(view -> {
            // Uses the follow state captured at bind time. Following asks for confirmation before
            // calling followDelete, and not following opens a peer-to-peer chat with this user's
            // id.
            if (data.getFollow()) {
                UserDialog dialog = new UserDialog(mContext);
                dialog.showBottomCommon("确定不再关注TA了吗？", "取关后将不能第一时间收到TA的动态更新提示喔",
                        "取消", "确定", view1 -> dialog.dismiss(), view1 -> {
                            dialog.dismiss();
                            followDelete("" + data.getId());
                        });
            }else {
                SessionHelper.startP2PSession(mContext,"" + data.getId());
            }
        });
        rtvFollow.setOnClickListener(view -> followAdd("" + data.getId()));
        rtvChat.setOnClickListener(view -> SessionHelper.startP2PSession(mContext,"" + data.getId()));
    }

    /**
     * The parameter shadows the userId field and holds the target id taken from data.getId(). On
     * code 0 the profile is reloaded, so the buttons switch to the followed state.
     */
    private void followAdd(String userId) {
        HttpManager.getInstance(mContext).followAdd(userId, new ReqCallBack<String>(){

            @Override
            public void onReqSuccess(String result) {
                if (result == null){
                    return;
                }
                StringResponseBean responseBean = GsonUtils.fromJson(result,StringResponseBean.class);
                if (responseBean.getCode() == 0) {
                    getUserData();
                }else {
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
     * Mirrors followAdd. On code 0 the profile is reloaded, so the buttons return to the
     * unfollowed state.
     */
    private void followDelete(String userId) {
        HttpManager.getInstance(mContext).followDelete(userId, new ReqCallBack<String>(){

            @Override
            public void onReqSuccess(String result) {
                if (result == null){
                    return;
                }
                StringResponseBean responseBean = GsonUtils.fromJson(result,StringResponseBean.class);
                if (responseBean.getCode() == 0) {
                    getUserData();
                }else {
                    showMessage("取消关注失败");
                }
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage("取消关注失败");
            }
        });
    }

    private void setTitleChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when the bar is fully expanded to minus
                // getTotalScrollRange when it is collapsed. Abs divided by the range therefore
                // maps this to 0.0 through 1.0.
                final float progress = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();

                // The title fades in only over the last 20% of the collapse. For example, progress
                // 0.9 gives alpha = 1 - 0.1/0.2 = 0.5, a colour alpha of Math.round(127.5) = 128;
                // progress 0.8 gives 0 and progress 1.0 gives 255.
                if (progress >= 0.8) {
                    float alpha = 1.0f - (1.0f - progress) / 0.2f;
                    tvTitle.setTextColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
                } else {
                    // Below 80 percent collapse the title stays fully transparent, because the
                    // header already shows the name.
                    tvTitle.setTextColor(Color.argb(0, 0, 0, 0));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event) {
        //监听刷新动态列表
        if (event.getTag().equals("save_dairy_success")) {
            startIndex = 0;
            getDynamicData();
        }
        //监听动态删除
        if (event.getTag().equals("delete_dairy_success")) {
            startIndex = 0;
            getDynamicData();
        }
        //监听个人信息修改
        if (event.getTag().equals("user_info_edit_success")) {
            getUserData();
        }
        //监听关注动态
        if (event.getTag().equals("follow_fans_state_change")) {
            getUserData();
        }
        //监听宠物修改
        if (event.getTag().equals("save_pet_success")) {
            // Cleared first because getPetData appends to mPetList and would otherwise duplicate
            // the pets and the add slot.
            mPetList.clear();
            getPetData();
        }
        // 监听动态评论数变化
        if (event.getTag().equals("dairy_add_comment_success")) {
            int dynamicId = event.getDynamicId();
            List<DairyListBean.Data> data = mAdapter.getData();
            // Only the first post with a matching id is updated in place, and just that row is
            // redrawn. If the post is not on a loaded page, nothing changes.
            for (int i =0; i < data.size(); i++) {
                if (data.get(i).getId() == dynamicId) {
                    int commentCount = event.getCommentCount();
                    data.get(i).setCommentCount(commentCount);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        //监听动态点赞状态变化
        if (event.getTag().equals("dairy_praise_state_change")) {
            // Events posted by onThumbClick carry the type "UserCenterActivity" and are skipped
            // here. This page has already applied its own praise change locally, so no reload is
            // needed.
            if (!event.getType().equals("UserCenterActivity")) {
                startIndex = 0;
                getDynamicData();
            }
        }
    }

    @Override
    public void onAvatarClick(DairyListBean.Data data, int position) {

    }

    @Override
    public void onInnerLongClick(DairyListBean.Data data, int position, View textView) {

    }

    @Override
    public void onPicClick(DairyListBean.Data data, int position) {

    }

    @Override
    public void onCommentPraiseClick(DairyListBean.Data data, int position, ImageView ivZan, TextView tvZan) {
        // Opens the comment screen with the post's current count. Changes to that count come back
        // through the "dairy_add_comment_success" event.
        CommentActivity.toActivity(mContext,"" + data.getId(),data.getCommentCount());
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }

    @Override
    public void onThumbClick(DairyListBean.Data model, int position, ImageView ivZan, TextView tvZan) {
        // Whether to add or remove a praise is decided by the model's current flag. A successful
        // request updates the icon, the label and the model in place, then posts the praise event
        // for other screens.
        if (!model.isIsPraised()) {
            HttpManager.getInstance(mContext).addDynamicPraise("" + model.getId(), new ReqCallBack<String>(){

                @Override
                public void onReqSuccess(String result) {
                    if (result == null){
                        return;
                    }
                    StringResponseBean responseBean = GsonUtils.fromJson(result,StringResponseBean.class);
                    if (responseBean.getCode() == 0) {
                        ivZan.setImageResource(R.mipmap.thumbyes2);
                        int praiseCount = model.getPraiseCount();
                        // The label is computed from the count before the model is updated. For
                        // example, 5 shows "6", and then the model stores 6.
                        tvZan.setText("" + (model.getPraiseCount() + 1));
                        model.setPraiseCount(praiseCount + 1);
                        model.setIsPraised(true);
                        EventBean eventBean = new EventBean();
                        eventBean.setType("UserCenterActivity");
                        eventBean.setTag("dairy_praise_state_change");
                        EventBus.getDefault().post(eventBean);
                    }else {
                        showMessage("点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage("点赞失败");
                }
            });
        }else {
            HttpManager.getInstance(mContext).removeDynamicPraise("" + model.getId(), new ReqCallBack<String>(){

                @Override
                public void onReqSuccess(String result) {
                    if (result == null){
                        return;
                    }
                    StringResponseBean responseBean = GsonUtils.fromJson(result,StringResponseBean.class);
                    if (responseBean.getCode() == 0) {
                        ivZan.setImageResource(R.mipmap.thumbno2);
                        int praiseCount = model.getPraiseCount();
                        // If the decreased count would be 0 or less, a text label replaces the
                        // number. For example, 1 shows the label and 3 shows "2".
                        tvZan.setText(model.getPraiseCount() - 1 > 0 ? "" + (model.getPraiseCount() - 1) : "点赞");
                        model.setPraiseCount(praiseCount - 1);
                        model.setIsPraised(false);
                        EventBean eventBean = new EventBean();
                        eventBean.setType("UserCenterActivity");
                        eventBean.setTag("dairy_praise_state_change");
                        EventBus.getDefault().post(eventBean);
                    }else {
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
    public void onShareClick(DairyListBean.Data data, int position) {
        // The share screen gets type "4" and this post's id, unlike the profile share, which sends
        // type "1" with empty ids.
        ShareDialogActivity.toActivity(mContext,"4","" + data.getId(),"");
        overridePendingTransition(R.anim.activity_in_anim_from_bottom_f, R.anim.activity_out_anim_to_bottom);
    }

    @Override
    public void onSettingClick(DairyListBean.Data data, int position) {
        // The settings screen for a post receives "1", the post id and the profile userId.
        DairySettingActivity.toActivity(mContext,"1","" + data.getId(),userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndEvents, so events stop reaching this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewClickListener(UserPetListBean.Data data, int mPosition) {
        UserDialog dialog = new UserDialog(mContext);
        dialog.showDeletePet(view -> {
            HttpManager.getInstance(mContext).deleteUserPet("" + data.getId(), new ReqCallBack<String>(){

                @Override
                public void onReqSuccess(String result) {
                    if (result == null){
                        return;
                    }
                    StringResponseBean responseBean = GsonUtils.fromJson(result,StringResponseBean.class);
                    if (responseBean.getCode() == 0) {
                        // Removes the item at the position captured when the delete was tapped,
                        // not a position looked up again by pet id.
                        mPetAdapter.remove(mPosition);
                        dialog.dismiss();
                        showMessage("删除成功");
                    }else {
                        showMessage("删除失败");
                    }
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage("删除失败");
                }
            });
        });
    }
}
