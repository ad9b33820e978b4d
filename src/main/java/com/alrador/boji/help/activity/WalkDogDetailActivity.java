/*
 * Shows one posted walking or feeding request, fetched by the id that toActivity puts in the
 * launch intent. initViewsAndEvents reads that id and calls getData, which parses the JSON reply
 * into mDetailBean. It then either shows the empty view or calls setData to fill the views and the
 * horizontal pet list. setData ends by calling setListener, whose click handlers all read
 * mDetailBean. The screen is registered with EventBus from start until onDestroy, so a
 * "delete_walk_pet_success" event posted elsewhere closes it.
 */
package com.alrador.boji.help.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.ShareDialogActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.help.adapter.SelectPetAdapter;
import com.alrador.boji.help.bean.WalkDogDetailBean;
import com.alrador.boji.home.activity.UserCenterActivity;
import com.alrador.boji.home.bean.UserPetListBean;
import com.alrador.boji.netease.session.SessionHelper;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.TimeUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：详情界面
 */
public class WalkDogDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_status)
    RoundTextView tvStatus;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_follow)
    RoundTextView tvFollow;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.tv_category1)
    TextView tvCategory1;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.rl_long)
    RelativeLayout rlLong;
    @BindView(R.id.tv_pos)
    TextView tvPos;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_contact)
    RoundTextView tvContact;

    /**
     * Read from the "walkId" extra and passed unchanged to getWalkDogDetail. It is null if the
     * screen was started without that extra.
     */
    private String walkId;
    /**
     * Assigned on every parsed reply, even one whose data is null. setData and the click handlers
     * read it, and they run only once its data has been checked as non-null.
     */
    private WalkDogDetailBean mDetailBean;

    /**
     * 启动当前界面
     *
     * @param context
     */
    public static void toActivity(Context context, String walkId) {
        // The "walkId" key must match the getStringExtra call in initViewsAndEvents, or the
        // request goes out with a null id.
        Intent intent = new Intent(context, WalkDogDetailActivity.class);
        intent.putExtra("walkId", walkId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_walk_dog_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with the unregister in onDestroy. Without that pairing, EventBus would keep a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setTitleHeightMargin(this, rlTitle);
        StatusBarUtil.statusBarDarkMode(this);
        walkId = getIntent().getStringExtra("walkId");
        // Attached here so back works while the request is still pending or after it fails.
        // setListener attaches the same handler again on success.
        ivBack.setOnClickListener(v -> finish());
        getData();
    }

    private void getData() {
        // Success and failure both land on the screen's UI. A reply that parses to no bean, or to
        // a bean with no data, is treated like a failure and shows the empty view.
        HttpManager.getInstance(mContext).getWalkDogDetail(walkId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body leaves the screen unfilled and the detail listeners unattached. No
                // empty view is shown in this case.
                if (result == null) {
                    return;
                }
                mDetailBean = GsonUtils.fromJson(result, WalkDogDetailBean.class);
                if (mDetailBean == null || mDetailBean.getData() == null) {
                    initEmptyView();
                    return;
                }
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // The server message is shown first, then the empty view replaces the content.
                showMessage(errorMsg);
                initEmptyView();
            }
        });
    }

    private void setData() {
        WalkDogDetailBean.Data data = mDetailBean.getData();
        // A type of 1 gives the walking title ("遛狗详情"). Any other value, including 0, gives the
        // feeding title ("喂养详情"). The same test picks the duration field, the share code and the
        // setting code further down.
        if (data.getType() == 1) {
            tvTitle.setText("遛狗详情");
        } else {
            tvTitle.setText("喂养详情");
        }
        tvContent.setText(data.getDescription());
        Glide.with(mContext).load(data.getUserAvatar()).apply(new RequestOptions().circleCrop()).error(R.mipmap.default_avatar).into(ivAvatar);
        tvName.setText(data.getUserNickName());
        tvPublishTime.setText(TimeUtil.getFriendlyTimeSpanByNow(data.getCreateTimeStr()));
        tvFollow.setVisibility(View.GONE);
        // A null or empty address shows "不显示位置" ("location not shown") instead of a blank line.
        tvPos.setText(TextUtils.isEmpty(data.getAddress()) ? "不显示位置" : data.getAddress());
        List<WalkDogDetailBean.Data.BojiMutualHelpPetList> bojiMutualHelpPetList = data.getBojiMutualHelpPetList();
        // Both layouts are hidden first so that exactly one is visible afterwards. With 3 or more
        // pets rlInfo shows. With 0, 1 or 2 pets, or a null list, llInfo shows.
        llInfo.setVisibility(View.GONE);
        rlInfo.setVisibility(View.GONE);
        if (bojiMutualHelpPetList != null && bojiMutualHelpPetList.size() > 2) {
            rlInfo.setVisibility(View.VISIBLE);
        } else {
            llInfo.setVisibility(View.VISIBLE);
        }
        // Swapping null for an empty list lets the loops below run safely. The count then reads
        // "数量：0只" and the category is an empty string.
        if (bojiMutualHelpPetList == null) {
            bojiMutualHelpPetList = new ArrayList<>();
        }
        StringBuilder sb = new StringBuilder();
        // Joins the pet types with "、" and puts no separator before the first one. For example,
        // types A, B and C become "A、B、C".
        for (int i = 0; i < bojiMutualHelpPetList.size(); i++) {
            if (i == 0) {
                sb.append(bojiMutualHelpPetList.get(i).getType());
            } else {
                sb.append("、" + bojiMutualHelpPetList.get(i).getType());
            }
        }
        String type = sb.toString();
        // Both count views and both category views get the same text, because which layout is
        // visible was decided above.
        tvNumber.setText("数量：" + bojiMutualHelpPetList.size() + "只");
        tvNumber1.setText("数量：" + bojiMutualHelpPetList.size() + "只");
        tvCategory.setText(type);
        tvCategory1.setText(type);
        tvTime.setText(data.getVisitStartTime());
        // Type 1 shows serviceTime followed by "分钟" (minutes) under the label "遛狗时长". Any other
        // type shows serviceCount followed by "次" (times) under the label "喂养次数".
        if (data.getType() == 1) {
            tvLong.setText(data.getServiceTime() + "分钟");
            tv2.setText("遛狗时长");
        } else {
            tvLong.setText(data.getServiceCount() + "次");
            tv2.setText("喂养次数");
        }
        SelectPetAdapter adapter = new SelectPetAdapter();
        List<UserPetListBean.Data> list = new ArrayList<>();
        // Copies each pet into a UserPetListBean.Data so that SelectPetAdapter can take it. Every
        // copy is marked selected, and the order of the list is kept.
        for (int i = 0; i < bojiMutualHelpPetList.size(); i++) {
            UserPetListBean.Data data1 = new UserPetListBean.Data();
            data1.setSelect(true);
            data1.setPetName(bojiMutualHelpPetList.get(i).getPetName());
            data1.setHeadPortrait(bojiMutualHelpPetList.get(i).getHeadPortrait());
            data1.setType(bojiMutualHelpPetList.get(i).getType());
            data1.setId(bojiMutualHelpPetList.get(i).getId());
            list.add(data1);
        }
        adapter.addData(list);
        adapter.showName(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Runs only after a successful load, so mDetailBean is set when any of these listeners
        // fires. Apart from back, which is attached at start, none of them respond before that.
        setListener();
    }

    private void setListener() {
        ivBack.setOnClickListener(v -> finish());
        // The user id is turned into a String by adding "". This is how every handler here passes
        // ids.
        ivAvatar.setOnClickListener(v -> UserCenterActivity.toActivity(mContext, mDetailBean.getData().getUserId() + ""));
        ivSetting.setOnClickListener(v -> {
            // The first argument is 16 for type 1 and 15 otherwise. The post id and the owner's
            // user id follow, both as strings.
            FindSettingActivity.toActivity(mContext, mDetailBean.getData().getType() == 1 ? 16 : 15, mDetailBean.getData().getId() + "", mDetailBean.getData().getUserId() + "");
        });
        ivShare.setOnClickListener(v -> {
            // The share code is "37" for type 1 and "41" otherwise. The last argument is always an
            // empty string.
            ShareDialogActivity.toActivity(mContext, mDetailBean.getData().getType() == 1 ? "37" : "41", mDetailBean.getData().getId() + "", "");
        });
        tvContact.setOnClickListener(v -> SessionHelper.startP2PSession(mContext, mDetailBean.getData().getUserId() + ""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        switch (eventBean.getTag()) {
            case "delete_walk_pet_success":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still runs for every destroy, which stops events
        // from reaching a finished screen.
        EventBus.getDefault().unregister(this);
    }
}
