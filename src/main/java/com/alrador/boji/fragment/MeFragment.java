/*
 * Shows a user profile screen: a header with avatar, name, signature, counters and follow or chat
 * controls, a horizontal strip of pets, and a paged list of diary posts. When the view is set up
 * it registers with EventBus, reads the user id from shared preferences, builds both adapters and
 * their listeners, and then starts three separate requests for user info, pets and posts. The
 * paging fields startIndex, pageSize and isLoadMore are shared between the refresh and load-more
 * callbacks and the post request handlers, which append, replace or roll back. Events posted by
 * other screens reload only the affected part, and the adapter callbacks handle praise toggling,
 * comments, sharing and pet deletion.
 */
package com.alrador.boji.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.alrador.boji.home.activity.FansActivity;
import com.alrador.boji.home.activity.FollowActivity;
import com.alrador.boji.home.activity.PetAvatarActivity;
import com.alrador.boji.home.activity.PetDetailActivity;
import com.alrador.boji.home.activity.SettingActivity;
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
import com.yyb.yyblib.util.RelativeNumberFormatTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the diary adapter's click callbacks and the pet adapter's view callback; both
 * adapters get this fragment as their listener in initViewsAndEvents.
 */
public class MeFragment extends BaseFragment implements UserCenterDairyAdapter.OnCommentClickListener, UserPetAdapter.OnViewClickListener {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rtv_follow)
    RoundTextView rtvFollow;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.rtv_chat)
    RoundTextView rtvChat;
    @BindView(R.id.iv_no_pet)
    ImageView ivNoPet;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_share1)
    ImageView iv_share1;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerView_pet)
    RecyclerView recyclerViewPet;
    /**
     * Backed by mPetList; on the signed-in user's own profile a blank entry is appended at the
     * end, and the item click handler treats that last slot as "add pet".
     */
    UserPetAdapter mPetAdapter;

    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.rl_thumb)
    RelativeLayout rlThumb;
    @BindView(R.id.tv_thumb_num)
    TextView tv_thumb_num;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter for the post list; its data is replaced on refresh and appended to on load more (see
     * setDynamicData).
     */
    private UserCenterDairyAdapter mAdapter;
    /**
     * Last decoded user info response; stays null until getUserData first succeeds, so the thumb
     * and like click handlers return early until then.
     */
    private UserInfoBean mResponseBean;
    @BindView(R.id.xrl_avatar)
    XUIRelativeLayout xrlAvatar;
    /**
     * Starts empty; later pages reach the adapter through setNewData and addData, not through this
     * list.
     */
    private List<DairyListBean.Data> mList;
    /**
     * List handed to the pet adapter; getPetData appends to it, so it must be cleared before a
     * refetch.
     */
    private List<UserPetListBean.Data> mPetList;
    private boolean isLoading;
    /**
     * Id of the profile being shown, taken from the USER_ID preference; comparing it with that key
     * again decides own-profile behaviour throughout.
     */
    private String userId;
    private String keyWord; // 关键字查询

    /**
     * Offset of the page being requested: reset to 0 on refresh, raised by pageSize on load more,
     * and lowered again if that load fails. Example: after two successful load-mores it is 40; a
     * failing third load moves it to 60 and then back to 40.
     */
    private int startIndex = 0;
    /**
     * A page shorter than this tells setDynamicData that there is no more data to load.
     */
    private int pageSize = 20;
    /**
     * Marks the request in flight as a load-more so the response is appended instead of replacing
     * the list; both the success and the failure paths clear it.
     */
    private boolean isLoadMore;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_user_center;
    }

    /**
     * Order matters: both adapters must exist before initListener runs, because it sets click
     * listeners on mAdapter and mPetAdapter; the three requests start only after the listeners are
     * in place.
     */
    @Override
    protected void initViewsAndEvents(View v) {
        EventBus.getDefault().register(this);
        // Must be set before the pet adapter's own-profile check and before any request, since all
        // of them use it.
        userId = SPUtils.getInstance().getString("USER_ID");
        xrlAvatar.setShadowColor(ContextCompat.getColor(getActivity(), R.color.black));

        mAdapter = new UserCenterDairyAdapter();
        mAdapter.setCommentClickListener(this);
        View emptyView = initEmptyView();
        // Places the empty view's image 24dp below the top and centres it horizontally; -1 is
        // RelativeLayout.TRUE for addRule.
        RelativeLayout.LayoutParams emptyIvParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyIvParams.setMargins(0, SizeUtils.dp2px(24), 0, 0);
        emptyIvParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        emptyIv.setLayoutParams(emptyIvParams);
        mAdapter.setEmptyView(emptyView);

        mList = new ArrayList<>();
        mAdapter.addData(mList); // 加载数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 设置适配器
        recyclerView.setAdapter(mAdapter);
        // 布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);

        mPetList = new ArrayList<>();
        mPetAdapter = new UserPetAdapter();
        // Tells the pet adapter whether this is the signed-in user's own profile; the same
        // comparison controls the add-pet slot and the no-pet image in getPetData.
        mPetAdapter.setMine(userId.equals(SPUtils.getInstance().getString("USER_ID")));
        mPetAdapter.setClickListener(this);
        mPetAdapter.addData(mPetList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        // Pets scroll sideways in a single row.
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewPet.setAdapter(mPetAdapter);
        recyclerViewPet.setLayoutManager(linearLayoutManager1);

        setTitleChange();

        initListener();
        getUserData();
        getPetData();
        getDynamicData();
    }


    /**
     * Requests one page of posts for userId from startIndex with pageSize items; the other filter
     * arguments are passed empty, along with keyWord.
     */
    private void getDynamicData() {
        HttpManager.getInstance(getActivity()).getDynamicList("", userId, startIndex, pageSize, keyWord,"", "", "", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                DairyListBean listBean = GsonUtils.fromJson(result, DairyListBean.class);

                if (listBean.getData() != null && listBean.getData().size() > 0) {
                    List<DairyListBean.Data> list = listBean.getData();
                    String lastDate = null;
                    // Marks each post whose day differs from the previous post's day as the first
                    // of that day, so the adapter can show a date header. Example: posts from day
                    // A 10:00, day A 08:00 and day B get true, false, true. lastDate starts as
                    // null on each response, so the first post of every page, including a
                    // load-more page, is always flagged.
                    for (int i = 0; i < list.size(); i++) {
                        String createTimeStr = list.get(i).getCreateTimeStr();
                        // Splits the full create-time string into a day part and an hour:minute
                        // part, which are stored on the item.
                        String newDate = DateUtil.getNewDateFromDate(createTimeStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                        String newTime = DateUtil.getNewDateFromDate(createTimeStr, "yyyy-MM-dd HH:mm:ss", "HH:mm");

                        list.get(i).setNewDate(newDate);
                        list.get(i).setNewTime(newTime);
                        if (!newDate.equals(lastDate)) {
                            list.get(i).setNewDate(true);
                            lastDate = newDate;
                        } else {
                            list.get(i).setNewDate(false);
                        }
                    }
                } else {
                    initEmptyText(0);
                }
                // Runs for both empty and non-empty responses, so the refresh or load-more
                // indicator is finished either way.
                setDynamicData(listBean);
            }

            @Override
            public void onReqFailed(int errorType, String errorMsg) {
                showMessage(errorMsg);
                initEmptyText(-1000);
                // Undoes the offset added in onLoadMore so that the next load-more asks for the
                // same page again. Example: a failed load at 20 puts startIndex back to 0.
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
     * On load more, a page with fewer than pageSize items (for example 13 of 20) or with no data
     * ends paging with "no more data"; otherwise the indicator just finishes. Only non-null data
     * is appended.
     */
    private void setDynamicData(DairyListBean listBean) {
        if (isLoadMore) {
            isLoadMore = false;
            if (listBean.getData() == null || listBean.getData().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (listBean.getData() != null) {
                mAdapter.addData(listBean.getData());
            }
        } else {
            // A refresh or reload replaces the whole list, dropping earlier pages; startIndex was
            // already set back to 0 by the caller.
            mAdapter.setNewData(listBean.getData());
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Fetches up to 100 pets from offset 0 in one request, with no paging.
     */
    private void getPetData() {
        HttpManager.getInstance(getActivity()).getUserPetList(userId, 0, 100, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                UserPetListBean userPetListBean = GsonUtils.fromJson(result, UserPetListBean.class);
                if (userPetListBean.getData() != null && userPetListBean.getData().size() > 0) {
                    recyclerViewPet.setVisibility(View.VISIBLE);
                    ivNoPet.setVisibility(View.INVISIBLE);
                    // Appends rather than replaces, which is why the save_pet_success handler
                    // clears mPetList before calling this again.
                    mPetList.addAll(userPetListBean.getData());
                    // On the signed-in user's own profile a blank Data entry is added last; the
                    // item click handler opens the add-pet screen for that slot.
                    if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
                        mPetList.add(new UserPetListBean.Data());
                    }
                    mPetAdapter.setNewData(mPetList);
                } else {
                    // With no pets the list is hidden and a placeholder image is shown, which
                    // differs between the user's own profile and someone else's.
                    recyclerViewPet.setVisibility(View.INVISIBLE);
                    ivNoPet.setVisibility(View.VISIBLE);
                    if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
                        ivNoPet.setImageResource(R.mipmap.nopetme);
                    }else{
                        ivNoPet.setImageResource(R.mipmap.nopetother);
                    }
                }
            }

            @Override
            public void onReqFailed(int errorType, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again at offset 0; isLoadMore stays false, so the
                // response replaces the list.
                startIndex = 0;
                getDynamicData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset is raised before the request, e.g. from 0 to 20; the failure handler
                // reverses it.
                startIndex = startIndex + pageSize;
                isLoadMore = true;
                getDynamicData();
            }
        });

        tvUserId.setOnClickListener(v -> {
            // Copies the user number that setUserData put into tvUserId, trimmed, as plain text.
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", tvUserId.getText().toString().trim()));
            showMessage("用户标识已复制到粘贴板");
        });

        iv_setting.setOnClickListener(v -> {
            SettingActivity.toActivity(getActivity());
        });

        ivNoPet.setOnClickListener(v -> {
            // Only the profile owner can tap the placeholder to add a pet.
            if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
                PetAvatarActivity.toActivity(getActivity());
            }
        });

        mPetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the blank add slot only on the owner's profile. Example:
                // with 3 pets on your own profile there are 4 items, and position 3 opens
                // PetAvatarActivity; on someone else's profile the last item is a real pet and
                // opens the detail screen like every other one.
                if (position == (mPetAdapter.getItemCount() - 1)) {
                    if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
                        PetAvatarActivity.toActivity(getActivity());
                    } else {
                        PetDetailActivity.toActivity(mContext, "", userId);
                    }
                } else {
                    PetDetailActivity.toActivity(mContext, "", userId);
                }

            }
        });

        // Shows the received-like count in a dialog, formatted by RelativeNumberFormatTool; it
        // does nothing until user info has loaded.
        rlThumb.setOnClickListener(v -> {
            if (mResponseBean == null || mResponseBean.getData() == null) {
                return;
            }
            UserDialog dialog = new UserDialog(mContext);
            dialog.showThumbNumber("TA的获赞", R.mipmap.thumbtag, "当前获得点赞数",
                    RelativeNumberFormatTool.relativeNumberFormat(mResponseBean.getData().getByLikeCount(), "PY"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
        });

        // Same dialog as the thumb handler, but it shows the count of likes given.
        rlLike.setOnClickListener(v -> {
            if (mResponseBean == null || mResponseBean.getData() == null) {
                return;
            }
            UserDialog dialog = new UserDialog(mContext);
            dialog.showThumbNumber("TA的喜欢", R.mipmap.liketag, "当前的喜欢数",
                    RelativeNumberFormatTool.relativeNumberFormat(mResponseBean.getData().getLikeCount(), "PY"),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
        });

        // Follow and fans lists are opened for the profile's userId.
        rlFollow.setOnClickListener(v -> {
            FollowActivity.toActivity(mContext,userId);
        });

        rlFans.setOnClickListener(v -> {
            FansActivity.toActivity(mContext,userId);
        });

        // Only one of the two share buttons is visible, chosen in setUserData; both open the same
        // share type "1", and the slide-up animation is applied after the activity starts.
        iv_share.setOnClickListener(v -> {
            ShareDialogActivity.toActivity(mContext,"1","","");
            getActivity().overridePendingTransition(R.anim.activity_in_anim_from_bottom_f,R.anim.activity_out_anim_to_bottom);
        });

        iv_share1.setOnClickListener(v -> {
            ShareDialogActivity.toActivity(mContext,"1","","");
            getActivity().overridePendingTransition(R.anim.activity_in_anim_from_bottom_f,R.anim.activity_out_anim_to_bottom);
        });

        tvPublish.setOnClickListener(v -> {
            DairyPublishActivity1.toActivity(mContext);
        });

        // Opens the post detail screen with the post id as a string.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DairyListBean.Data item = (DairyListBean.Data) adapter.getItem(position);
                DairyDetailActivity.toActivity(mContext,""+item.getId());
            }
        });

        // Opens the invite web page, with the signed-in user's id and stored token added as query
        // parameters; tapping the background image does the same.
        ivTitle.setOnClickListener(v -> {
            WebActivity.startAction(mContext,"https://www.invite.example/activity/inviteIndex?osType=1&userId="+SPUtils.getInstance().getString("USER_ID")+"&token="+SPUtils.getInstance().getString("token_key"));
        });

        ivBg.setOnClickListener(v -> {
            WebActivity.startAction(mContext,"https://www.invite.example/activity/inviteIndex?osType=1&userId="+SPUtils.getInstance().getString("USER_ID")+"&token="+SPUtils.getInstance().getString("token_key"));
        });
    }

    /**
     * The loading dialog is closed first in both callbacks, so it goes away even when the result
     * is null or the request fails.
     */
    private void getUserData() {
        showLoadDialog();
        HttpManager.getInstance(getActivity()).getUserData(userId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                closeLoadDialog();
                if (result == null) {
                    return;
                }
                // Stored even when code is non-zero, which is why the click handlers check
                // getData() before using it.
                mResponseBean = GsonUtils.fromJson(result, UserInfoBean.class);
                // Code 0 means success; otherwise the server message is shown, or a default text
                // if that message is empty.
                if (mResponseBean.getCode() == 0) {
                    setUserData(mResponseBean);
                } else {
                    showMessage(TextUtils.isEmpty(mResponseBean.getMessage()) ? "获取信息失败" : mResponseBean.getMessage());
                }
            }

            @Override
            public void onReqFailed(int errorType, String errorMsg) {
                closeLoadDialog();
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Fills the header from the response and rebinds the avatar, follow and chat listeners;
     * getUserData calls it again after every follow change, so the listeners always see the latest
     * data.
     */
    private void setUserData(UserInfoBean responseBean) {
        UserInfoBean.Data data = responseBean.getData();
        // The avatar is circle-cropped, with a default round avatar if loading fails.
        Glide.with(this).load(data.getAvatar()).apply(new RequestOptions().circleCrop()).error(R.mipmap.default_round_avatar).into(ivAvatar);
        // Single-image list for the full-screen viewer opened by tapping the avatar.
        List<String> imageList = new ArrayList<>();
        imageList.add(data.getAvatar());
        ivAvatar.setOnClickListener(v -> {
            SeeImageActivity.launch(mContext, imageList);
        });
        tvName.setText(data.getNickName());
        tvTitle.setText(data.getNickName());
        tvUserId.setText(data.getTourchatNum() + "");
        // Falls back to a default greeting when the signature is empty.
        tvSign.setText(TextUtils.isEmpty(data.getSignature()) ? "Hi，TA是新人喔，它好像有点懒喔～" : data.getSignature());

        // Own profile: hide the follow and chat controls, show publish and settings, and swap
        // which share button is visible.
        if (userId.equals(SPUtils.getInstance().getString("USER_ID"))) {
            iv_share.setVisibility(View.GONE);
            iv_share1.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.VISIBLE);

            rtvChat.setVisibility(View.GONE);
            rtvFollow.setVisibility(View.GONE);
            ivChat.setVisibility(View.GONE);
            rlPublish.setVisibility(View.VISIBLE);
        } else {
            // Another user's profile: once followed, a chat button appears and ivChat shows the
            // followed icon, and tapping it asks whether to unfollow; if not followed, the follow
            // button appears and ivChat starts a chat.
            if (data.getFollow()) {
                rtvChat.setVisibility(View.VISIBLE);
                rtvFollow.setVisibility(View.GONE);
                ivChat.setImageResource(R.mipmap.follow01);
            } else {
                rtvChat.setVisibility(View.GONE);
                rtvFollow.setVisibility(View.VISIBLE);
                ivChat.setImageResource(R.mipmap.chat01);
            }
            rlPublish.setVisibility(View.GONE);
        }

        tv_follow_num.setText(data.getFollowCount() + "");
        tv_thumb_num.setText(data.getByLikeCount() + "");
        tv_fans_num.setText(data.getFansCount() + "");
        tv_like_num.setText(data.getLikeCount() + "");

        // Captures this call's data, so the follow flag it checks is the one from the latest load.
        ivChat.setOnClickListener(v -> {
            if (data.getFollow()) {
                UserDialog dialog = new UserDialog(mContext);
                // The first handler only cancels; the second confirms, closes the dialog and
                // unfollows.
                dialog.showBottomCommon("确定不再关注TA了吗？", "取关后将不能第一时间收到TA的动态更新提示喔", "取消", "确定", view1 -> {
                    dialog.dismiss();
                }, view2 -> {
                    dialog.dismiss();
                    followDelete(data.getId() + "");
                });
            } else {
                SessionHelper.startP2PSession(mContext, data.getId() + "");
            }
        });

        rtvFollow.setOnClickListener(v -> {
            followAdd(data.getId() + "");
        });

        rtvChat.setOnClickListener(v -> {
            SessionHelper.startP2PSession(mContext, data.getId() + "");
        });
    }


    /**
     * On success it reloads user info so the buttons and counters show the new follow state; a
     * null result is ignored without any message.
     */
    private void followAdd(String userFollowId) {
        HttpManager.getInstance(mContext).followAdd(userFollowId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                if (responseBean.getCode() == 0) {
                    getUserData();
                } else {
                    showMessage("关注失败");
                }
            }

            @Override
            public void onReqFailed(int errorType, String errorMsg) {
                showMessage("关注失败");
            }
        });
    }

    /**
     * Mirror of followAdd for unfollowing; it also reloads user info on success.
     */
    private void followDelete(String userFollowId) {
        HttpManager.getInstance(mContext).followDelete(userFollowId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                if (responseBean.getCode() == 0) {
                    getUserData();
                } else {
                    showMessage("取消关注失败");
                }
            }

            @Override
            public void onReqFailed(int errorType, String errorMsg) {
                showMessage("取消关注失败");
            }
        });
    }


    /**
     * Fades the black toolbar title in over the last 20% of the app bar collapse. alphaCoeff runs
     * from 0 when fully expanded to 1 when fully collapsed; below 0.8 the text is transparent.
     * Example: at 0.9, newAlphaCoeff = 0.5 and alpha = round(127.5) = 128; at 1.0 the alpha is
     * 255.
     */
    private void setTitleChange() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //  监控滑动渐变
                float alphaCoeff = Math.abs(1.0f * verticalOffset) / appBarLayout.getTotalScrollRange();
                if (alphaCoeff >= 0.8) {
                    float newAlphaCoeff = (1 - alphaCoeff) / 0.2f; // 0 ~1
                    tvTitle.setTextColor(Color.argb(Math.round(255 * (1 - newAlphaCoeff)), 0, 0, 0));
                } else {
                    tvTitle.setTextColor(Color.argb(0, 0, 0, 0));
                }
            }
        });

    }

    /**
     * Delivered on the main thread; each tag is checked in its own if, so an event triggers only
     * the reload for its tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        if (eventBean.getTag().equals("save_dairy_success")) {
            startIndex = 0;
            getDynamicData();
        }
        if (eventBean.getTag().equals("delete_dairy_success")) {
            startIndex = 0;
            getDynamicData();
        }

        if (eventBean.getTag().equals("user_info_edit_success")) {
            getUserData();
        }
        if (eventBean.getTag().equals("follow_fans_state_change")) {
            getUserData();
        }
        if (eventBean.getTag().equals("save_pet_success")) {
            // Cleared and redrawn before the refetch, because getPetData appends to mPetList.
            mPetList.clear();
            mPetAdapter.notifyDataSetChanged();
            getPetData();
        }

        // Updates the comment count in place for the first post whose id matches and redraws only
        // that row, without reloading the list.
        if (eventBean.getTag().equals("dairy_add_comment_success")) {
            int dairyId = eventBean.getDynamicId();
            List<DairyListBean.Data> list = mAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == dairyId) {
                    int commentCount = eventBean.getCommentCount();
                    list.get(i).setCommentCount(commentCount);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        if (eventBean.getTag().equals("dairy_praise_state_change")) {
            // Praise changes made in this fragment's onThumbClick carry the type
            // "UserCenterActivity" and have already updated their row locally, so only changes
            // made elsewhere cause a reload from offset 0.
            if (!eventBean.getType().equals("UserCenterActivity")) { // 如果来自当前页面，就不刷新数据
                startIndex = 0;
                getDynamicData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAvatarClick(DairyListBean.Data model, int position) {

    }

    /**
     * Opens the comment screen with the post id and current count; updated counts come back
     * through the dairy_add_comment_success event.
     */
    @Override
    public void onCommentPraiseClick(DairyListBean.Data model, int position, ImageView thumbIv, TextView commentTv) {
        CommentActivity.toActivity(mContext, model.getId() + "", model.getCommentCount());
        getActivity().overridePendingTransition(R.anim.activity_in_anim_from_bottom_f,R.anim.activity_out_anim_to_bottom);
    }

    /**
     * Chooses praise or unpraise from the model's isPraised flag. On success it updates the icon,
     * the count text and the model, then posts an event tagged with this fragment's own type so
     * that Event skips reloading.
     */
    @Override
    public void onThumbClick(DairyListBean.Data model, int position, ImageView thumbIv, TextView thumbTv) {
        if (!model.isIsPraised()) {
            HttpManager.getInstance(mContext).addDynamicPraise(model.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) {
                        return;
                    }
                    StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (responseBean.getCode() == 0) {
                        thumbIv.setImageResource(R.mipmap.thumbyes2);
                        int old = model.getPraiseCount();
                        // The text is built from the count before setPraiseCount runs, so it shows
                        // the old count plus one.
                        thumbTv.setText("" + (model.getPraiseCount() + 1));
                        model.setPraiseCount(old + 1);
                        model.setIsPraised(true);
                        EventBean eventBean = new EventBean();
                        eventBean.setType("UserCenterActivity");
                        eventBean.setTag("dairy_praise_state_change");
                        EventBus.getDefault().post(eventBean);
                    } else {
                        showMessage("点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int errorType, String errorMsg) {
                    showMessage("点赞失败");
                }
            });
        } else {
            HttpManager.getInstance(mContext).removeDynamicPraise(model.getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (result == null) {
                        return;
                    }
                    StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                    if (responseBean.getCode() == 0) {

                        thumbIv.setImageResource(R.mipmap.thumbno2);
                        int old = model.getPraiseCount();
                        // A count that would drop to 0 shows the praise label instead of a number.
                        // Example: 5 shows 4; 1 shows the label.
                        thumbTv.setText(model.getPraiseCount() - 1 > 0 ? "" + (model.getPraiseCount() - 1) : "点赞");
                        model.setPraiseCount(old - 1);
                        model.setIsPraised(false);
                        EventBean eventBean = new EventBean();
                        eventBean.setType("UserCenterActivity");
                        eventBean.setTag("dairy_praise_state_change");
                        EventBus.getDefault().post(eventBean);
                    } else {
                        showMessage("取消点赞失败");
                    }
                }

                @Override
                public void onReqFailed(int errorType, String errorMsg) {
                    showMessage("取消点赞失败");
                }
            });
        }

    }

    @Override
    public void onShareClick(DairyListBean.Data model, int position) {
        // Share type "4" carries the post id, unlike the profile share's type "1".
        ShareDialogActivity.toActivity(mContext,"4",model.getId()+"","");
        getActivity().overridePendingTransition(R.anim.activity_in_anim_from_bottom_f,R.anim.activity_out_anim_to_bottom);
    }

    @Override
    public void onSettingClick(DairyListBean.Data model, int position) {
        // Opens the post's settings with type "1", the post id and the profile's userId.
        DairySettingActivity.toActivity(mContext,"1",model.getId()+"",userId);
    }

    @Override
    public void onPicClick(DairyListBean.Data model, int position) {

    }

    @Override
    public void onInnerLongClick(DairyListBean.Data model, int position, View v) {

    }

    /**
     * Asks for confirmation before deleting the pet at the clicked position; the dialog closes
     * only on success, and then that position is removed from the adapter.
     */
    @Override
    public void onViewClickListener(UserPetListBean.Data model, int position) {
        UserDialog dialog = new UserDialog(mContext);
        dialog.showDeletePet(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpManager.getInstance(mContext).deleteUserPet("" + model.getId(), new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) {
                            return;
                        }
                        StringResponseBean responseBean = GsonUtils.fromJson(result, StringResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            mPetAdapter.remove(position);
                            dialog.dismiss();
                            showMessage("删除成功");
                        } else {
                            showMessage("删除失败");
                        }
                    }

                    @Override
                    public void onReqFailed(int errorType, String errorMsg) {
                        showMessage("删除失败");
                    }
                });
            }
        });
    }

}
