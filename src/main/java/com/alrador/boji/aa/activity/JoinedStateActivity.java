/*
 * Shows one user's sign-up to an activity: it reads the shop and order ids from the launching
 * intent, requests the order detail from the server, then fills the header, user, activity and
 * order views and wires the action buttons. getData drives the flow. On success, setData renders
 * the first order in the response and setListener attaches click handlers that capture the same
 * data object. A failure shows a retry view that calls getData again. Cancel and delete requests
 * post an EventBus event on success so other screens can refresh, and a successful delete also
 * closes this screen.
 */
package com.alrador.boji.aa.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alrador.boji.R;
import com.alrador.boji.aa.bean.JoinDetailBean;
import com.alrador.boji.aa.bean.ResponseBean;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.UserDialog;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.view.LoadingFrameView;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.ClickUtils;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class JoinedStateActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_item)
    TextView tvItem;
    @BindView(R.id.tv_join_number)
    TextView tvJoinNumber;
    @BindView(R.id.rl_first)
    RelativeLayout rlFirst;
    @BindView(R.id.iv_owner)
    ImageView ivOwner;
    @BindView(R.id.rl_owner)
    RelativeLayout rlOwner;
    @BindView(R.id.tv_join_group)
    TextView tvJoinGroup;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_copy)
    ImageView tvCopy;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.btn_praise)
    Button btnPraise;
    @BindView(R.id.btn_order_cancel)
    Button btnOrderCancel;
    @BindView(R.id.btn_order_delete)
    Button btnOrderDelete;
    @BindView(R.id.rl_operate)
    RelativeLayout rlOperate;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_together)
    TextView tvTogether;
    @BindView(R.id.tv_travel_place)
    TextView tvTravelPlace;
    @BindView(R.id.tv_cost_mark)
    TextView tvCostMark;
    @BindView(R.id.loadingFv)
    LoadingFrameView loadingFv;

    /**
     * Read from the intent extras in initViewsAndEvents; both go to the detail request, and shopId
     * is also passed to the report screen.
     */
    private String orderId;
    private String shopId;


    /**
     * Holds the most recent cancel-confirmation dialog; each cancel click replaces it, and the
     * callbacks dismiss whichever dialog the field refers to when they run.
     */
    UserDialog mUserDialog;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_joined_state;
    }


    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.statusBarDarkMode(this);
        // getStringExtra returns null for an absent extra, so these fields can be null and are
        // then passed on as null.
        shopId = getIntent().getStringExtra("shopId");
        orderId = getIntent().getStringExtra("orderId");
        ivBack.setOnClickListener(v -> finish());
        // The back handler is set before the first load, so back works while the request is
        // pending.
        getData();
    }

    private void getData() {
        // Shows the progress view; the success path swaps in the content, the failure path the
        // error view.
        loadingFv.setProgressShown(true);
        // The user id comes from the preferences key USER_ID; the callback can arrive after the
        // screen is gone, which is why each branch first checks isDestroy.
        HttpManager.getInstance(this).getAaOrderDetailInMyJoined(shopId, orderId, SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (isDestroy) {
                    return;
                }
                if (result == null) {
                    return;
                }
                // The content is shown before parsing, so a body without data still leaves the
                // content view visible with the layout's defaults.
                loadingFv.setContainerShown(true, 0);
                JoinDetailBean bean = GsonUtil.getGson().fromJson(result, JoinDetailBean.class);
                JoinDetailBean.Data data = bean.getData();
                if (data != null) {
                    setData(data);
                }
                // Called even when data is null: setListener then only shows a reload prompt and
                // wires no handlers.
                setListener(data);

            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                if (isDestroy) {
                    return;
                }
                loadingFv.setRepeatInfoByCode(errorCode, -1, -1);
                // The retry action reruns the whole request, including showing the progress view
                // again.
                loadingFv.setErrorShown(true,v->getData());

            }
        });
    }

    private void setData(JoinDetailBean.Data data) {
        // Reads only the first order of the list, which must hold at least one entry; the same
        // element is read again below for the order count.
        JoinDetailBean.Data.LlOrders llOrders = data.getLlOrders().get(0);
        int status = llOrders.getOrderStatus();
        // Both action buttons are hidden first so that only the status case can show one; a status
        // outside 1 to 6 keeps the layout's title and background and shows neither button.
        btnOrderCancel.setVisibility(View.GONE);
        btnOrderDelete.setVisibility(View.GONE);
        switch (status) {

            // Status 1 is the only case that shows the cancel button, and status 6 the only one
            // that shows the delete button.
            case 1:
                tvTitle.setText("已报名");
                rlTitle.setBackgroundResource(R.mipmap.pet_bg1);
                btnOrderCancel.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("已被发起人取消报名");
                rlTitle.setBackgroundResource(R.mipmap.bg_pink);
                break;
            case 3:
                tvTitle.setText("已取消报名");
                rlTitle.setBackgroundResource(R.mipmap.bg_pink);
                break;
            case 4:
                tvTitle.setText("活动已取消");
                rlTitle.setBackgroundResource(R.mipmap.bg_pink);
                break;
            case 5:
                tvTitle.setText("进行中");
                rlTitle.setBackgroundResource(R.mipmap.bg_apply);
                break;
            case 6:
                tvTitle.setText("活动已结束");
                rlTitle.setBackgroundResource(R.mipmap.pet_bg1);
                btnOrderDelete.setVisibility(View.VISIBLE);
                break;

        }

        JoinDetailBean.Data.LlOrders.Info info = llOrders.getInfo();
        // The head image is cropped to a circle and falls back to the default avatar if loading
        // fails.
        Glide.with(this).load(info.getAvatar())
                .apply(new RequestOptions().error(R.mipmap.default_avatar).circleCrop())
                .into(ivHead);

        tvName.setText(info.getNickName());
        tvPhone.setText(info.getPhone());

        Glide.with(this)
                .load(data.getCoverPicture())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)))
                .error(R.mipmap.ic_default)
                .into(ivPic);

        Glide.with(mContext)
                .load(data.getCreateByImg())
                .apply(new RequestOptions().transform(new CircleCrop()))
                .error(R.mipmap.default_avatar)
                .into(ivOwner);
        tvItem.setText(data.getTitle());
        // For an order count of 3 the label reads 数量：3人.
        tvJoinNumber.setText("数量：" + data.getLlOrders().get(0).getOrderNum() + "人");
        // The cost is shown as returned with a ¥ prefix, so a cost of 50 shows ¥50.
        tvCost.setText("¥" + data.getCost());
        tvStartDate.setText(data.getStartTime());
        tvEndDate.setText(data.getEndTime());
        tvTogether.setText(data.getCollectionPlace());
        tvTravelPlace.setText(data.getDestination());
        tvCostMark.setText(data.getCostIntroduce());

        tvOrderNum.setText(llOrders.getOrderNo());
        tvOrderDate.setText(llOrders.getOrderTime());
    }

    /**
     * Every handler below captures this data object, so each acts on the order as it was loaded.
     */
    private void setListener(final JoinDetailBean.Data data) {

        if (data == null) {
            showMessage("请重新加载数据");
            return;
        }
        rlOwner.setOnClickListener(v -> SessionHelper.startP2PSession(JoinedStateActivity.this, data.getCreateBy()));
        tvJoinGroup.setOnClickListener(v -> {
            // Entry is refused only when joinGroupChat is "1" and isCreate is empty; otherwise the
            // team session opens if the group user has a non-empty tid, and an error toast appears
            // if not.
            if ("1".equals(data.getJoinGroupChat()) && TextUtils.isEmpty(data.getIsCreate())) {
                showMessage("该活动报名后才可以加入哦~");
            } else {
                if (data.getGroupChatUser() != null && !TextUtils.isEmpty(data.getGroupChatUser().getTid())) {
                    SessionHelper.startTeamSession(this, data.getGroupChatUser().getTid());
                } else {
                    showMessage("加入群聊异常！");
                }
            }
        });
        btnOrderDelete.setOnClickListener(v -> {
            // Deletes by the first order's id converted to a string, for the stored user id.
            HttpManager.getInstance(this).deleteOrder(SPUtils.getInstance().getString("USER_ID"), data.getLlOrders().get(0).getId() + "", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (isDestroy) {
                        return;
                    }
                    if (result == null) {
                        return;
                    }
                    ResponseBean bean = GsonUtil.getGson().fromJson(result, ResponseBean.class);
                    // A non-empty server message is shown as is; otherwise the text depends only
                    // on whether code is 0.
                    showMessage(TextUtils.isEmpty(bean.getMessage()) ? (bean.getCode() == 0 ? "删除成功" : "删除失败") : bean.getMessage());
                    if (bean.getCode() != 0) {
                        return;
                    }
                    // Only code 0 reaches here: the tag tells listeners a joined item was deleted,
                    // and then this screen closes.
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("personal_dating_joined_delete_success");
                    eventBean.setContent("refresh");
                    EventBus.getDefault().post(eventBean);
                    finish();
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage(errorMsg);
                    // the cancel dialog may never have been opened on this screen
                    if (mUserDialog != null) {
                        mUserDialog.dismiss();
                    }
                }
            });
        });
        // Opens the report screen for this shop with the fixed argument 1.
        btnPraise.setOnClickListener(v -> ReportDatingActivity.toActivity(this, shopId, 1));
        btnOrderCancel.setOnClickListener(v -> {
            // A new dialog is built on every click; its confirm action sends the cancel request
            // for the first order's id.
            mUserDialog = new UserDialog(this);
            mUserDialog.cancelJoinedDating("是否确认要取消此次活动报名？", v1 -> HttpManager.getInstance(this).cancelAaOrder(data.getLlOrders().get(0).getId() + "", SPUtils.getInstance().getString("USER_ID"), new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    if (isDestroy) {
                        return;
                    }
                    if (result == null) {
                        return;
                    }
                    ResponseBean bean = GsonUtil.getGson().fromJson(result, ResponseBean.class);
                    showMessage(TextUtils.isEmpty(bean.getMessage()) ? (bean.getCode() == 0 ? "取消成功" : "取消失败") : bean.getMessage());
                    // On code 0 the header switches locally to the status 3 look without
                    // reloading. The delete button stays hidden because cancel is only offered for
                    // status 1.
                    mUserDialog.dismiss();
                    if (bean.getCode() != 0) {
                        return;
                    }
                    tvTitle.setText("已取消报名");
                    rlTitle.setBackgroundResource(R.mipmap.bg_pink);
                    btnOrderCancel.setVisibility(View.GONE);
                    // Listeners refresh on the cancel tag; unlike after a delete, the screen stays
                    // open.
                    EventBean eventBean = new EventBean();
                    eventBean.setTag("personal_dating_joined_cancel_success");
                    eventBean.setContent("refresh");
                    EventBus.getDefault().post(eventBean);
                }

                @Override
                public void onReqFailed(int errorCode, String errorMsg) {
                    showMessage(errorMsg);
                    mUserDialog.dismiss();
                }
            }));
        });
        // Copies the order number as currently displayed, trimmed, so it matches what the user
        // sees.
        tvCopy.setOnClickListener(v -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            String num = tvOrderNum.getText().toString().trim();
            ClipData mClipData = ClipData.newPlainText("Label", num);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            showMessage("订单编号已复制到粘贴板");
        });
        // Opens the activity detail with an empty first argument and the activity id as text.
        ivPic.setOnClickListener(v-> PersonalDatingDetailActivity.toActivity(this,"",""+data.getId()));
    }

    /**
     * Starts this screen only when ClickUtils.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void toActivity(Context context, String shopId, String orderId) {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(context, JoinedStateActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("orderId", orderId);
            context.startActivity(intent);
        }
    }
}
