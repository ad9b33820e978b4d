/*
 * Shows the detail screen for one personal dating event. It reads the event id and an optional
 * starting tab from the launching Intent, then fetches the event with one HTTP request and fills a
 * photo pager, the joined-people list, the first comment, the event fields and the click handlers
 * from the parsed model. Scrolling the NestedScrollView fades in a title bar with tabs. During a
 * finger drag it also moves the tab highlight using section offsets measured once, while tapping a
 * tab scrolls to that section. EventBus messages about a successful application or comment reload
 * everything, and urlList and mImageViewList must stay index-aligned because the pager adapter
 * reads both.
 */
package com.alrador.boji.aa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.alrador.boji.R;
import com.alrador.boji.aa.adapter.CommonJoinedPeopleAdapter;
import com.alrador.boji.aa.bean.InfoBean;
import com.alrador.boji.aa.bean.PersonalDatingModel;
import com.alrador.boji.aa.bean.TranBean;
import com.alrador.boji.aa.utils.MyViewPager;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.UserDialog;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.view.LoadingFrameView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人约会详情
 */

public class PersonalDatingDetailActivity extends BaseActivity implements CommonJoinedPeopleAdapter.OnChatClickListener {
    /**
     * Top block of the page; tab 0 scrolls back to its top.
     */
    @BindView(R.id.top_rl)
    RelativeLayout rlTop;

    @BindView(R.id.tv_evaluate_go)
    TextView tvEvaluateGo;
    @BindView(R.id.tv_join_group)
    TextView tvJoinGroup;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.btn_join)
    Button btnJoin;
    /**
     * Event id from the Intent extra "id"; sent with both the detail request and the group-join
     * request.
     */
    private String shopId;
    private UserDialog mDialog;

    /**
     * One prebuilt ImageView per pager page, filled in setViewPager in the same order as urlList;
     * the adapter fetches views by position from here, so both lists must have the same length.
     */
    private List<ImageView> mImageViewList;
    /**
     * Pager image URLs; its size is the page count, and the whole list is passed to
     * SeeImageActivity as the gallery.
     */
    private List<String> urlList;
    /**
     * Recreated on every load in addPeople, so a reload never appends to an old adapter.
     */
    private CommonJoinedPeopleAdapter mPeopleAdapter;

    @BindView(R.id.indicator_ll)
    LinearLayout indicatorLl;

    @BindView(R.id.rv_join_people)
    RecyclerView rvJoinPeople;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.tv_together)
    TextView tvTogether;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.line_l)
    View lineL;
    @BindView(R.id.line_r)
    View lineR;
    @BindView(R.id.iv_haibao)
    ImageView ivHaibao;
    @BindView(R.id.iv_owner)
    ImageView ivOwner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.iv_des1)
    ImageView ivDes1;
    @BindView(R.id.iv_des2)
    ImageView ivDes2;
    @BindView(R.id.iv_des3)
    ImageView ivDes3;
    @BindView(R.id.rl_point)
    RelativeLayout rlPoint;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.rl_xiangyue)
    RelativeLayout rlXiangyue;
    @BindView(R.id.rl_no_join)
    RelativeLayout rlNoJoin;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.iv_personal_dating)
    ImageView ivPersonalDating;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.position_size)
    TextView positionSize;
    @BindView(R.id.tv_go_join)
    TextView tvGoJoin;
    @BindView(R.id.tv_go_comment)
    TextView tvGoComment;
    @BindView(R.id.rl_owner)
    RelativeLayout rlOwner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_title_bg)
    TextView tvTitleBg;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.loadingFv)
    LoadingFrameView loadingFv;


    /**
     * Written both by tab taps and by the scroll listener through changeSelect.
     */
    private int selectPos;//0宝贝 1介绍 2报名 3游记
    /**
     * Tab index string from the Intent extra "tag"; it is parsed with Integer.parseInt, so it must
     * be a decimal digit string naming one of the four tabs.
     */
    private String tag;
    /**
     * Cleared and refilled by addPeople on each load, then handed to the people adapter.
     */
    private List<InfoBean> mChatList;
    @BindView(R.id.iv_position)
    ImageView ivPosition;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_people_left)
    TextView tvPeopleLeft;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.rl_eva_num)
    RelativeLayout rlEvaNum;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rl_introduce)
    RelativeLayout rlIntroduce;
    @BindView(R.id.rl_people)
    RelativeLayout rlPeople;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_good_rate)
    TextView tvGoodRate;
    /**
     * Labels in the same order as the tab indexes used by onTabSelected and the scroll-linking
     * code.
     */
    private List<String> mTabList;//存放tab的集合
    /**
     * Scroll distance, 200dp in pixels, over which the title bar fades in; at a scrollY of half
     * this value the bar's alpha is 0.5.
     */
    private int imageHeight = SizeUtils.dp2px(200);
    /**
     * Set true by any ACTION_MOVE and reset to false when a tab is selected, so the smooth scroll
     * started by a tap does not drag the tab highlight back through other sections.
     */
    private boolean isMoving = false;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_personal_dating_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndEvents, so the destroyed activity stops
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every touch before child views, so drags that land inside the
        // scroll view are still recorded here.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            isMoving = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        // Required for the Event subscriber to receive reload messages; undone in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            tag = getIntent().getStringExtra("tag");
            shopId = getIntent().getStringExtra("id");
        }
        urlList = new ArrayList<>();
        mImageViewList = new ArrayList<>();
        mChatList = new ArrayList<>();
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tabs must exist before selectTab; selecting one here fires onTabSelected, which clears
        // isMoving and starts a scroll toward that section.
        initTab();
        if (!TextUtils.isEmpty(tag)) {
            tabLayout.selectTab(tabLayout.getTabAt(Integer.parseInt(tag)));
        }
        // Sets the title bar to its transparent state and installs the scroll listener before any
        // data arrives.
        setTitleGradient();
        // Fetches the event; the views stay in their layout defaults until the response is bound.
        getData();

    }

    private void getData() {
        // Shows the progress state; success swaps it for the content and failure swaps it for the
        // error view.
        loadingFv.setProgressShown(true);//设置加载中展示
        // The "1" and "3" arguments are sent unchanged; the user id comes from the "USER_ID"
        // preference.
        HttpManager.getInstance(mContext).getAaDetail(shopId, "1", "3", SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The response can arrive after the activity is destroyed; the views below belong
                // to it, so nothing is bound then.
                if (isDestroy) {
                    return;
                }
                // A null body returns before the content is shown, so the progress state stays on
                // screen.
                if (result == null) {
                    return;
                }
                loadingFv.setContainerShown(true, 0);

                // Each fill method below works on its own part of the page; setListener runs last
                // and its lambdas capture this aameet for later clicks.
                PersonalDatingModel bean = GsonUtils.fromJson(result, PersonalDatingModel.class);
                PersonalDatingModel.Data.Aameet aameet = bean.getData().getAameet();
                addPeople(aameet);
                addEvaluation(aameet);
                setViewPager(aameet);
                setData(aameet);
                setListener(aameet);


            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (isDestroy) {
                    return;
                }
                loadingFv.setRepeatInfoByCode(errorCode, -1, -1);
                // The retry click repeats the whole request through getData.
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }
        });
    }


    /**
     * Shows only the first comment with up to three of its images, plus the total count from
     * commTotal; with no comments only the empty placeholder is visible.
     */
    private void addEvaluation(PersonalDatingModel.Data.Aameet aameet) {

        List<PersonalDatingModel.Data.Aameet.LlAameetCommentList> commentList = aameet.getLlAameetCommentList();
        if (commentList != null && commentList.size() > 0) {
            rlAvatar.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.VISIBLE);
            llPic.setVisibility(View.VISIBLE);
            rlNoComment.setVisibility(View.GONE);
            tvEvaluateGo.setVisibility(View.VISIBLE);
            tvEvaluateGo.setText("共" + aameet.getCommTotal() + "条");

            PersonalDatingModel.Data.Aameet.LlAameetCommentList commentBean = commentList.get(0);
            List<PersonalDatingModel.Data.Aameet.LlAameetCommentList.LlAameetCommentImgList> picList = commentBean.getLlAameetCommentImgList();
            tvDes.setText(commentBean.getContent());
            PersonalDatingModel.Data.Aameet.LlAameetCommentList.Info info = commentBean.getInfo();
            // Commenter avatar cropped to a circle, falling back to ic_default when loading fails.
            Glide.with(mContext).load(info.getAvatar()).apply(new RequestOptions().transform(new CircleCrop()))
                    .error(R.mipmap.ic_default).into(ivAvatar);
            tvName.setText(info.getNickName());
            tvTime.setText(commentBean.getCreateTime());

            if (picList != null && picList.size() > 0) {
                llPic.setVisibility(View.VISIBLE);
                // All three slots are hidden first, then revealed by count; INVISIBLE keeps each
                // slot's space, so with two images ivDes1 and ivDes2 show and ivDes3 leaves a gap.
                ivDes1.setVisibility(View.INVISIBLE);
                ivDes2.setVisibility(View.INVISIBLE);
                ivDes3.setVisibility(View.INVISIBLE);
                if (picList.size() >= 1) {
                    ivDes1.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(picList.get(0).getImgUrl()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)))
                            .error(R.mipmap.ic_default).into(ivDes1);
                }
                if (picList.size() >= 2) {
                    ivDes2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(picList.get(1).getImgUrl()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)))
                            .error(R.mipmap.ic_default).into(ivDes2);
                }
                if (picList.size() >= 3) {
                    ivDes3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(picList.get(2).getImgUrl()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)))
                            .error(R.mipmap.ic_default).into(ivDes3);
                }
            } else {
                // A comment without images collapses the whole image row.
                llPic.setVisibility(View.GONE);
            }
        } else {
            rlAvatar.setVisibility(View.GONE);
            tvDes.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
            rlNoComment.setVisibility(View.VISIBLE);
            tvEvaluateGo.setVisibility(View.GONE);
        }

    }


    /**
     * Binds the event fields; joining is enabled only when state is "5" and isCreate is empty, and
     * every other case disables the button and hides the secondary join link.
     */
    private void setData(PersonalDatingModel.Data.Aameet aameet) {
        if ("5".equals(aameet.getState())) {
            if (TextUtils.isEmpty(aameet.getIsCreate())) {
                btnJoin.setBackgroundResource(R.mipmap.joindetail);
                btnJoin.setEnabled(true);
                tvGoJoin.setVisibility(View.VISIBLE);
            } else {
                btnJoin.setBackgroundResource(R.mipmap.joinno);
                btnJoin.setEnabled(false);
                tvGoJoin.setVisibility(View.GONE);
            }
        } else {
            btnJoin.setBackgroundResource(R.mipmap.joinno);
            btnJoin.setEnabled(false);
            tvGoJoin.setVisibility(View.GONE);
        }

        tvTag1.setText(aameet.getMinimumNumberLimit() + "人即可成团");
        // Trims the last three characters of the closing value, so "12:30:45" becomes "12:30"; the
        // length check keeps at least one character for substring.
        if (!TextUtils.isEmpty(aameet.getClosingDate()) && aameet.getClosingDate().length() > 3) {
            String time = aameet.getClosingDate();
            String time1 = time.substring(0, time.length() - 3);
            tvTag2.setText(time1 + "报名截止");
        }
        // Remaining places are numberLimit minus salesCount, so a limit of 10 with 7 sold shows 3.
        tvPeopleLeft.setText("剩余" + (aameet.getNumberLimit() - aameet.getSalesCount()) + "人");
        // Appending "" turns the cost into a string; without it setText would read the value as a
        // resource id.
        tvPrice.setText(aameet.getCost() + "");
        tvTitle.setText(aameet.getTitle());
        tvRemark.setText(aameet.getCostIntroduce());
        tvTogether.setText(aameet.getCollectionPlace());
        tvDateStart.setText(aameet.getShowStartDate() + " 开始");
        tvDateEnd.setText(aameet.getShowEndDate() + " 结束");
        // The cover loads into ivHaibao, whose click opens it full screen in setListener.
        Glide.with(this).load(aameet.getCoverUrl()).apply(new RequestOptions().error(R.mipmap.ic_default)).into(ivHaibao);
        Glide.with(mContext).load(aameet.getCreateByImg()).apply(new RequestOptions().transform(new CircleCrop()))
                .error(R.mipmap.default_avatar)
                .into(ivOwner);

        // Cleared first so a reload does not stack a second set of route images.
        llPics.removeAllViews();
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int width = dm.widthPixels;//设备宽度

        String pics = aameet.getRouteIntroduce();
        // routeIntroduce is treated as comma-separated image URLs only when it starts with "http";
        // otherwise llPics stays empty.
        if (!TextUtils.isEmpty(pics) && pics.startsWith("http")) {
            String[] arr = pics.split(",");
            List<String> imgsList = new ArrayList<>();
            for (int i = 0; i < arr.length; i++) {
                imgsList.add(arr[i]);
            }

            for (int i = 0; i < imgsList.size(); i++) {
                ImageView view = new ImageView(mContext);
                Glide.with(mContext).load(imgsList.get(i)).error(R.mipmap.ic_default).into(view);
                // A per-iteration copy of the index for the click listener, which opens the
                // gallery at that image.
                int pos = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SeeImageActivity.launch(PersonalDatingDetailActivity.this, imgsList, pos);

                    }
                });
                // Full width and wrapped height with FIT_CENTER, so each route image is scaled to
                // fit the row width.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                llPics.addView(view);
            }

        }

    }

    /**
     * Rebuilds the joined-people list from the order list; with no orders it shows the empty
     * placeholder and hides the "all" link.
     */
    private void addPeople(PersonalDatingModel.Data.Aameet aameet) {
        mChatList.clear();
        List<PersonalDatingModel.Data.Aameet.LlAameetOrderList> orderLists = aameet.getLlAameetOrderList();
        if (orderLists != null && orderLists.size() > 0) {
            rvJoinPeople.setVisibility(View.VISIBLE);
            rlNoJoin.setVisibility(View.GONE);
            tvAll.setVisibility(View.VISIBLE);
            // Each order has its own try. If one order throws, for example with a null info,
            // only that entry is skipped.
            for (int i = 0; i < orderLists.size(); i++) {
                try {
                    InfoBean infoBean = new InfoBean();
                    InfoBean bean = orderLists.get(i).getInfo();
                    infoBean.setAvatar(bean.getAvatar());
                    infoBean.setId(bean.getId());
                    infoBean.setCreateTime(orderLists.get(i).getCreateTime());
                    infoBean.setNickName(bean.getNickName());
                    mChatList.add(infoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The activity is the listener, so taps inside a row reach onChatClick.
            mPeopleAdapter = new CommonJoinedPeopleAdapter();
            mPeopleAdapter.setListener(this);
            mPeopleAdapter.addData(mChatList);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            rvJoinPeople.setLayoutManager(manager);
            rvJoinPeople.setAdapter(mPeopleAdapter);
        } else {
            rvJoinPeople.setVisibility(View.GONE);
            rlNoJoin.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every click handler for this event; a null aameet only shows a wait message and binds
     * nothing.
     */
    private void setListener(PersonalDatingModel.Data.Aameet aameet) {
        if (aameet == null) {
            showMessage("请等待数据加载...");
            return;
        }
        tvShare.setOnClickListener(view -> {
            // Share dialog for this event; the "6" argument is passed unchanged next to the event
            // and user ids.
            ShareDialogActivity.toActivity(mContext, "6", aameet.getId() + "", SPUtils.getInstance().getString("USER_ID"));
        });
        tvReport.setOnClickListener(view -> {
            // Same screen as tvGoComment, which passes 1 instead of 0 as the last argument.
            ReportDatingActivity.toActivity(PersonalDatingDetailActivity.this, aameet.getId() + "", 0);
        });
        tvAll.setOnClickListener(view -> {
            VisitMoreActivity.toActivity(PersonalDatingDetailActivity.this, aameet.getId() + "");
        });
        tvEvaluateGo.setOnClickListener(view -> {
            PraiseMoreActivity.toActivity(PersonalDatingDetailActivity.this, aameet.getId() + "");
        });
        //群聊
        tvJoinGroup.setOnClickListener(view -> {
            // When joinGroupChat is "1", only users with a non-empty isCreate pass; all other
            // cases call addTeam.
            if ("1".equals(aameet.getJoinGroupChat()) && TextUtils.isEmpty(aameet.getIsCreate())) {
                showMessage("该活动报名后才可以加入哦~");
                return;
            }
            // The server adds the user to the group first, and only a successful reply opens the
            // team chat.
            HttpManager.getInstance(mContext).addTeam(shopId, "", SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (isDestroy) {
                        return;
                    }
                    if (result == null) {
                        return;
                    }
                    //进入群聊
                    if (aameet.getChatUser() == null) {
                        return;
                    }
                    SessionHelper.startTeamSession(PersonalDatingDetailActivity.this, aameet.getChatUser().getTid());

                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    // The server's error message is shown as is.
                    showMessage(errorMsg);

                }
            });


        });
        rlOwner.setOnClickListener(view -> {
            // Opens a one-to-one chat with the creator's account from createBy.
            SessionHelper.startP2PSession(PersonalDatingDetailActivity.this, aameet.getCreateBy());
        });
        tvGoComment.setOnClickListener(view -> {
            ReportDatingActivity.toActivity(PersonalDatingDetailActivity.this, aameet.getId() + "", 1);

        });
        // Built once per load and shared by both apply entry points; tid is empty when the event
        // has no chatUser.
        TranBean tranBean = new TranBean();
        tranBean.setTitle(aameet.getTitle());
        tranBean.setCost(aameet.getCost());
        tranBean.setStartTime(aameet.getStartTime());
        tranBean.setCostIntroduce(aameet.getCostIntroduce());
        tranBean.setCollectionPlace(aameet.getCollectionPlace());
        tranBean.setDestination(aameet.getDestination());
        tranBean.setNumberLimit(aameet.getNumberLimit());
        tranBean.setSalesCount(aameet.getSalesCount());
        tranBean.setId(aameet.getId());
        tranBean.setTid(aameet.getChatUser() == null ? "" : aameet.getChatUser().getTid());
        tvGoJoin.setOnClickListener(view -> {
            PersonalApplyActivity.toActivity(PersonalDatingDetailActivity.this, tranBean);
        });
        btnJoin.setOnClickListener(view -> {
            PersonalApplyActivity.toActivity(PersonalDatingDetailActivity.this, tranBean);

        });
        // Opens only the cover image, as a one-item gallery.
        ivHaibao.setOnClickListener(view -> {
            List<String> list = new ArrayList<>();
            list.add(aameet.getCoverUrl());
            SeeImageActivity.launch(mContext, list, 0);
        });
    }

    private void createTeam() {
        List<String> account = new ArrayList<>();
        account.add("166");
        account.add("3");

        TeamTypeEnum type = TeamTypeEnum.Advanced;
//群名
        String name = "云南丽江游";
//群头像URL
        String icon = "https://images.example/avatar/team_icon.jpeg";
//群介绍
        String introduce = "介绍：本群是相约临时群";
//群公告
        String announcement = "公告：请遵守群规矩";
//入群验证方式（允许任何人加入、需要验证、不允许任何人加入）
        VerifyTypeEnum verifyType = VerifyTypeEnum.Free;
//群资料
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        fields.put(TeamFieldEnum.Introduce, introduce);
        fields.put(TeamFieldEnum.Announcement, announcement);
        fields.put(TeamFieldEnum.ICON, icon);
        fields.put(TeamFieldEnum.VerifyType, verifyType);
//扩展字段，不需要可传空
        String ext = "";


        NIMClient.getService(TeamService.class).createTeam(fields, type, ext, account).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult param) {
                String tid = param.getTeam().getId();
                SessionHelper.startTeamSession(PersonalDatingDetailActivity.this, tid);


            }

            @Override
            public void onFailed(int code) {
                showMessage(code + "");
            }

            @Override
            public void onException(Throwable throwable) {
                String msg = throwable.getMessage();
            }
        });
    }

    /**
     * Cached scroll offsets of the sections; 0 means not measured yet, so once set a value is
     * never recomputed.
     */
    private int bb_y = 0;
    private int yj_y = 0;
    private int bm_y = 0;
    private int js_y = 0;

    /**
     * Each offset is the anchor view's window y minus twice its measured height; an anchor at 1500
     * with height 40 gives 1420. It runs when the scroll listener sees a previous offset of 0, so
     * values are taken near the top of the content.
     */
    private void getChangeHeight() {

        if (bb_y == 0) {
            int[] location = new int[2];
            positionSize.getLocationInWindow(location);
            bb_y = location[1] - positionSize.getMeasuredHeight() * 2;
        }

        if (yj_y == 0) {
            int[] location = new int[2];
            tvEvaluate.getLocationInWindow(location);
            yj_y = location[1] - tvEvaluate.getMeasuredHeight() * 2;
        }

        if (bm_y == 0) {
            int[] location = new int[2];
            rlAll.getLocationInWindow(location);
            bm_y = location[1] - rlAll.getMeasuredHeight() * 2;
        }

        if (js_y == 0) {
            int[] location = new int[2];
            tvIntroduce.getLocationInWindow(location);
            js_y = location[1] - tvIntroduce.getMeasuredHeight() * 2;
        }


    }

    /**
     * setScrollPosition moves only the indicator and does not select the tab, so onTabSelected and
     * its smooth scroll are not triggered.
     */
    private void changeSelect(int i) {
        selectPos = i;
        tabLayout.setScrollPosition(selectPos, 0, true);
    }

    //滚动到顶部tab固定顶部
    private void setTitleGradient() {
        // Same state as the scrollY at or below 0 branch, so the first frame matches an unscrolled
        // page.
        tvTitleBg.setAlpha(0f);
        tabLayout.setAlpha(0f);
        tvBack.setAlpha(1f);
        tvShare.setAlpha(1f);
        tvReport.setAlpha(1f);
        rlTitle.setVisibility(View.GONE);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                /* 根据ScrollView滚动的距离与图片高度之间的比例关系来决定标题栏透明度*/
                if (scrollY <= 0) {
                    rlTitle.setVisibility(View.GONE);
                    //距离顶部的比例等于0，那么设置标题栏为透明
                    tvTitleBg.setAlpha(0f);
                    tabLayout.setAlpha(0f);
                    tvBack.setAlpha(1f);
                    tvShare.setAlpha(1f);
                    tvReport.setAlpha(1f);
                } else if ((scrollY <= imageHeight)) {
                    rlTitle.setVisibility(View.VISIBLE);
                    float scale = (float) scrollY / imageHeight;
                    tvTitleBg.setAlpha(scale);
                    tabLayout.setAlpha(scale);
                    tvBack.setAlpha(1 - scale);
                    tvShare.setAlpha(1 - scale);
                    tvReport.setAlpha(1 - scale);
                } else {
                    //距离顶部的比例大于1，那么标题栏完全不透明
                    rlTitle.setVisibility(View.VISIBLE);
                    tvTitleBg.setAlpha(1f);
                    tabLayout.setAlpha(1f);
                    tvBack.setAlpha(0f);
                    tvShare.setAlpha(0f);
                    tvReport.setAlpha(0f);
                }


                // Offsets are measured while scrolling away from the very top; non-zero cached
                // values are kept.
                if (oldScrollY == 0) {
                    getChangeHeight();
                }
                // Tab taps clear isMoving, so their smooth scroll does not change the highlighted
                // tab.
                if (!isMoving) {
                    return;//只有手指滑动时才联动tab
                }
                // Each section becomes active 400px before its anchor: with js_y 1200, any scrollY
                // below 800 keeps tab 0, and the js_y, bm_y, yj_y order maps to tabs 1, 2 and 3.
                if (scrollY < js_y - 400) {
                    changeSelect(0);//宝贝
                } else if (scrollY < bm_y - 400) {
                    changeSelect(1);
                } else if (scrollY < yj_y - 400) {
                    changeSelect(2);
                } else {
                    changeSelect(3);
                }
            }
        });
    }

    /**
     * Repeated fast calls are dropped by the ClickUtils guard; tag is the starting tab index
     * string and id the event id.
     */
    public static void toActivity(Context context, String tag, String id) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(context, PersonalDatingDetailActivity.class);
        intent.putExtra("tag", tag);//0宝贝 1介绍 2报名 3游记
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onChatClick(InfoBean mInfoBean, int pos, View view) {
        // The same callback serves two views in a row: the chat icon opens a one-to-one chat and
        // the avatar opens the user's page.
        switch (view.getId()) {
            case R.id.iv_chat:
                SessionHelper.startP2PSession(PersonalDatingDetailActivity.this, mInfoBean.getId() + "");
                break;
            case R.id.iv_avatar:
                UserCenterActivity.toActivity(PersonalDatingDetailActivity.this, mInfoBean.getId() + "");
                break;

        }
    }


    /**
     * viewpager适配器
     */
    private class ShowImagePagerAdapter extends PagerAdapter {

        /**
         * Serves the prebuilt views in mImageViewList instead of creating pages, with urlList
         * giving the count.
         */
        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The stored view is reused and its click opens the gallery at this page.
            ImageView imageView = mImageViewList.get(position);
            imageView.setOnClickListener(view -> SeeImageActivity.launch(mContext, urlList, position));
            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view only; it stays in mImageViewList for the next instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so identity comparison matches a page to its object.
            return arg0 == arg1;
        }

    }

    /**
     * 加载pager数据
     */
    private void setViewPager(PersonalDatingModel.Data.Aameet aameet) {
        // Entries with an empty URL are skipped in both lists together so indexes stay aligned;
        // with no images one page is built from the default_app_font_path string resource.
        List<PersonalDatingModel.Data.Aameet.AameetImgList> imgsList = aameet.getAameetImgList();
        urlList.clear();
        mImageViewList.clear();

        if (imgsList != null && imgsList.size() > 0) {
            for (int i = 0; i < imgsList.size(); i++) {
                if (!TextUtils.isEmpty(imgsList.get(i).getImgUrl())) {
                    urlList.add(imgsList.get(i).getImgUrl());
                    ImageView view = new ImageView(mContext);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext).load(imgsList.get(i).getImgUrl()).apply(RequestOptions.errorOf(R.mipmap.ic_default)).into(view);
                    mImageViewList.add(view);
                }
            }
        } else {
            urlList.add(getResources().getString(R.string.default_app_font_path));
            ImageView view = new ImageView(mContext);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(urlList.get(0)).apply(RequestOptions.errorOf(R.mipmap.ic_default)).into(view);
            mImageViewList.add(view);
        }

        //设置适配器显示图片
        ShowImagePagerAdapter pagerAdapter = new ShowImagePagerAdapter();
        // A fresh adapter on each load resets the pager to the current lists.
        viewpager.setAdapter(pagerAdapter);
        //设置ViewPage滚动监听事件，每滚动一个图片则更新当前页码
        positionSize.setText(String.valueOf(urlList.size()));
        // Earlier listeners are removed so a reload does not register a second one.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, so the first page shows as 1.
                setTextSize(position + 1, urlList.size());
            }
        });
    }

    /**
     * Delivered on the main thread, so getData can touch views directly; either success tag
     * reloads the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        if (eventBean.getTag().equals("personal_dating_apply_success") || eventBean.getTag().equals("personal_dating_add_comment_success")) {
            getData();
        }

    }

    /**
     * 更新当前页码
     */
    public void setTextSize(int position, int size) {
        // Only the current page number is written; the total is set in setViewPager.
        positionTv.setText(String.valueOf(position));
    }

    /**
     * Builds the four fixed tabs and maps each tap to a smooth scroll to its section.
     */
    private void initTab() {
        mTabList = new ArrayList<>();
        mTabList.add("宝贝");
        mTabList.add("介绍");
        mTabList.add("报名");
        mTabList.add("游记");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mTabList.size(); i++) {//为TabLayout添加tab 名称
            tabLayout.addTab(tabLayout.newTab().setText(mTabList.get(i)));
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the chosen tab and clears isMoving, so the scroll listener leaves the
                // highlight alone until the next drag.
                selectPos = tab.getPosition();
                isMoving = false;
                switch (selectPos) {
                    case 0: {
                        scrollView.smoothScrollTo(0, rlTop.getTop());
                    }
                    break;
                    case 1: {
                        // Stops 110dp above the section's top; tab 0 goes to rlTop's top with no
                        // offset.
                        scrollView.smoothScrollTo(0, rlIntroduce.getTop() - SizeUtils.dp2px(110));
                    }
                    break;
                    case 2: {
                        scrollView.smoothScrollTo(0, rlPeople.getTop() - SizeUtils.dp2px(110));
                    }
                    break;
                    case 3: {
                        scrollView.smoothScrollTo(0, rlEvaluate.getTop() - SizeUtils.dp2px(110));
                    }
                    break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
