/*
 * Shows the state of a room order's refund request. It reads an order id and a refund status code
 * from the launching intent, fetches the order detail over HTTP, parses the JSON and fills the
 * screen. The intent's status code, not the fetched refund record, picks one of three layouts:
 * success for 2, rejection for 3, or under review for any other value. Click handlers that need
 * the order data are set only after it arrives: copy the order number, view refund photos, book
 * again, chat with the shop, and cancel the refund. On a successful cancel the screen opens
 * another activity, posts an event and closes. EventBus registration in initViewsAndEvents is
 * paired with unregistration in onDestroy.
 */
package com.alrador.boji.stay.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.activity.SeeImageActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.stay.adapter.SingleImageAdapter;
import com.alrador.boji.stay.bean.OrderDetailBean;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.util.UserDialog;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.view.RoundButton;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  退款状态
 */
public class RefundStateActivity extends BaseActivity {
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pet_name)
    TextView tvPetName;
    @BindView(R.id.tv_days1)
    TextView tvDays1;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    //退款成功
    @BindView(R.id.rl_refund_success)
    RelativeLayout rlRefundSuccess;
    @BindView(R.id.ll_success_time)
    LinearLayout llSuccessTime;
    @BindView(R.id.tv_refund_amount1)
    TextView tvRefundAmount1;
    @BindView(R.id.tv_success_time)
    TextView tvSuccessTime;
    //退款失败
    @BindView(R.id.rl_refund_fail)
    RelativeLayout rlRefundFail;
    @BindView(R.id.ll_fail_time)
    LinearLayout llFailTime;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.tv_fail_time)
    TextView tvFailTime;
    @BindView(R.id.recycler_pic)
    RecyclerView recyclerPic;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    //审核中
    @BindView(R.id.rbtn_cancel)
    RoundButton rbtnCancel;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.ll_apply_time)
    LinearLayout llApplyTime;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.rbtn_kefu)
    RoundButton rbtnKefu;
    @BindView(R.id.rbtn_buy_again)
    RoundButton rbtnBuyAgain;

    /**
     *  1 审核中 2 退款成功 3驳回
     */
    private int refundStatus;

    /**
     * Holds the last parsed order detail; setData reads it straight away, so setData runs only
     * after a successful parse.
     */
    private OrderDetailBean mDetailBean;
    //订单id
    String orderId;

    /**
     * A refundStatus other than 2 or 3 is shown with the under-review layout.
     */
    public static void toActivity(Context mContext, String orderId, int refundStatus) {
        Intent in = new Intent(mContext, RefundStateActivity.class);
        in.putExtra("orderId", orderId);
        in.putExtra("refundStatus", refundStatus);
        mContext.startActivity(in);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_refund_state;
    }

    @Override
    protected void initViewsAndEvents() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        orderId = getIntent().getStringExtra("orderId");
        // When the extra is absent this defaults to 1, so the screen shows the under-review
        // layout.
        refundStatus = getIntent().getIntExtra("refundStatus", 1);
        initListener();
        // Runs after initListener, so the back button works even if the request fails or never
        // returns.
        getData();
    }

    private void getData() {
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // A null result is dropped and a failure below only shows its message, so
                        // the screen keeps its layout defaults.
                        if (result == null) {
                            return;
                        }
                        mDetailBean = GsonUtil.getGson().fromJson(result, OrderDetailBean.class);
                        setData();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
    }

    /**
     * Expects the detail to contain the order, room and refund records and at least one pet. Any
     * missing part would throw while the screen is filled.
     */
    private void setData() {
        OrderDetailBean.Data data = mDetailBean.getData();
        //订单信息
        OrderDetailBean.Data.BojiRoomOrder roomOrder = data.getBojiRoomOrder();
        //房间信息
        OrderDetailBean.Data.BojiShopRoom shopRoom = data.getBojiShopRoom();
        //宠物信息
        List<OrderDetailBean.Data.UserPetList> list = data.getUserPetList();
        //退款订单
        OrderDetailBean.Data.RoomOrderRefund roomOrderRefund = data.getRoomOrderRefund();

        // TextUtils.isEmpty treats null as empty, so the closing-time row is shown only when the
        // order has a non-blank closing time.
        if (TextUtils.isEmpty(roomOrder.getClosingTime())) {
            llDeal.setVisibility(View.GONE);
        } else {
            llDeal.setVisibility(View.VISIBLE);
        }

        //退款状态 1 审核中 2 退款成功 3驳回
        if (refundStatus == 2) {
            rlRefundFail.setVisibility(View.GONE);
            rlRefundSuccess.setVisibility(View.VISIBLE);
            llSuccessTime.setVisibility(View.VISIBLE);
            llFailTime.setVisibility(View.GONE);
            rbtnCancel.setVisibility(View.GONE);
            ivResult.setImageResource(R.mipmap.refund4);
            tvResult.setText("退款成功");
        } else if (refundStatus == 3) {
            rlRefundFail.setVisibility(View.VISIBLE);
            rlRefundSuccess.setVisibility(View.GONE);
            llSuccessTime.setVisibility(View.GONE);
            llFailTime.setVisibility(View.VISIBLE);
            rbtnCancel.setVisibility(View.GONE);
            ivResult.setImageResource(R.mipmap.refund5);
            tvResult.setText("退款驳回");
        } else {
            rlRefundFail.setVisibility(View.GONE);
            rlRefundSuccess.setVisibility(View.GONE);
            llSuccessTime.setVisibility(View.GONE);
            llFailTime.setVisibility(View.GONE);
            rbtnCancel.setVisibility(View.VISIBLE);
            ivResult.setImageResource(R.mipmap.refund3);
            tvResult.setText("审核结果");
        }

        // Appending an empty string turns the value into text for setText; the copy handler below
        // builds the clipboard text the same way, so both match.
        tvOrderNum.setText(roomOrder.getOrderNum() + "");
        ivCopy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", roomOrder.getOrderNum() + ""));
            new UserDialog(mContext).showTipOnlyText("订单编号已复制到粘贴板");
        });

        tvCreatedTime.setText(roomOrder.getOrderTime());
        tvPayTime.setText(roomOrder.getPayTime());
        tvDealTime.setText(roomOrder.getClosingTime());
        tvApplyTime.setText(roomOrderRefund.getCreateTimeStr());
        // An absent time is shown as blank.
        tvSuccessTime.setText(roomOrderRefund.getRefundTime() == null ? "" : "" + roomOrderRefund.getRefundTime());
        tvFailTime.setText(roomOrderRefund.getTurnDownTime() == null ? "" : "" + roomOrderRefund.getTurnDownTime());
        tvRefundTime.setText(roomOrderRefund.getRefundTime() == null ? "" : "" + roomOrderRefund.getRefundTime());

        tvFailReason.setText("" + roomOrderRefund.getRefusalRefundCause());
        tvReason.setText(roomOrderRefund.getRefundCause());

        tvRoom.setText(shopRoom.getRoomName());
        // Dates are split on '-' and only parts 1 and 2 are kept, so a year-month-day string is
        // shown as month 月 day 日. A string with fewer than three parts would throw here.
        String[] split = roomOrder.getStartDate().split("-");
        tvStartDate.setText(split[1] + "月" + split[2] + "日");
        String[] split2 = roomOrder.getEndDate().split("-");
        tvEndDate.setText(split2[1] + "月" + split2[2] + "日");
        tvDays.setText(roomOrder.getDayCount() + "晚");
        // The same night count appears twice: once bare and once prefixed with 共.
        tvDays1.setText("共" + roomOrder.getDayCount() + "晚");

        tvPrice.setText(shopRoom.getPrice() + "元/");
        // All three amount labels use the order's actually paid amount, so the refunded figure
        // shown equals what was paid.
        tvPayAmount.setText("¥" + MoneyUtil.formatMoney(roomOrder.getActuallyAmount(), 1));
        tvRefundAmount.setText("已退款¥" + MoneyUtil.formatMoney(roomOrder.getActuallyAmount(), 1));
        tvRefundAmount1.setText("¥" + MoneyUtil.formatMoney(roomOrder.getActuallyAmount(), 1));

        //显示头像姓名
        OrderDetailBean.Data.UserPetList userPetList = list.get(0);
        // The avatar is loaded with a rounding transform, and ic_default is shown if the load
        // fails.
        Glide.with(mContext)
                .load(userPetList.getHeadPortrait())
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(mContext, 2)))
                .error(R.mipmap.ic_default)
                .into(ivAvatar);
        tvPetName.setText(userPetList.getPetName());

        //退款照片
        List<OrderDetailBean.Data.RoomOrderRefund.ImgInfoList> imgInfoList = roomOrderRefund.getImgInfoList();
        List<String> datas = new ArrayList<>();
        // The photo section appears only when the refund record has at least one image; a null or
        // empty list hides it.
        if (imgInfoList != null && imgInfoList.size() > 0) {
            rlPic.setVisibility(View.VISIBLE);
            for (int i = 0; i < imgInfoList.size(); i++) {
                datas.add(imgInfoList.get(i).getImgUrl());
            }
            //设置宽高比例缩略图
            SingleImageAdapter mAdapter = new SingleImageAdapter();
            mAdapter.setHW(-1, 100);
            mAdapter.addData(datas);
            // Thumbnails are laid out three per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerPic.setAdapter(mAdapter);
            recyclerPic.setLayoutManager(gridLayoutManager);
            // The full URL list and the tapped index are passed on, so the viewer opens at the
            // tapped photo.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                SeeImageActivity.launch(mContext, datas, position);
            });
        } else {
            rlPic.setVisibility(View.GONE);
        }

        //再次购买
        rbtnBuyAgain.setOnClickListener(v -> {
            // The booking carry-over takes the night count and both dates from this order, parsed
            // with the same year-month-day pattern that the labels above split on.
            TransferBean tb = new TransferBean();
            tb.setDays(roomOrder.getDayCount());//天数
            tb.setsDate(DateUtil.getString2Date(roomOrder.getStartDate(), "yyyy-MM-dd"));//开始日期
            tb.seteDate(DateUtil.getString2Date(roomOrder.getEndDate(), "yyyy-MM-dd"));//结束日期
            // The room id is turned into a String for the room detail screen.
            StayRoomDetailActivity.toActivity(mContext, shopRoom.getId() + "", tb);
        });
        //联系客服
        rbtnKefu.setOnClickListener(v -> {
            // The chat opens only when the shop has a user id; otherwise the tap does nothing.
            if (data.getShop().getUserId() != null) {
                SessionHelper.startP2PSession(mContext, data.getShop().getUserId());
            }
        });

        //撤销申请
        rbtnCancel.setOnClickListener(v -> {
            // A confirmation dialog guards the cancel request; the request is sent only from its
            // confirm button.
            CommonDialog dialogCancel = new CommonDialog(mContext);
            dialogCancel.setTitle("确认撤销申请？");
            dialogCancel.setContent("确认撤销当前订单的退款申请吗？\n撤销后可正常使用");
            dialogCancel.setOnConfirmListener("确定", d -> {
                HttpManager.getInstance(mContext).roomOrderRefundCancel(orderId,
                        new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                if (result == null) {
                                    return;
                                }
                                // After a non-null success the screen opens the order screen with
                                // the order's current status. It then posts a
                                // room_order_refund_cancel event for other subscribers and closes
                                // itself.
                                UsedAndNotActivity.toActivity(mContext, orderId, roomOrder.getStatus());
                                EventBean eb = new EventBean();
                                eb.setTag("room_order_refund_cancel");
                                EventBus.getDefault().post(eb);
                                finish();
                            }

                            @Override
                            public void onReqFailed(int errorCode, String errorMsg) {
                                showMessage(errorMsg);
                            }
                        });
                // The dialog closes as soon as the request is sent, without waiting for the
                // result; failures are shown only as a message.
                dialogCancel.dismiss();
            });
            dialogCancel.setOnCancelListener("取消", d -> dialogCancel.dismiss());
            dialogCancel.show();
        });

    }

    private void initListener() {
        // The back button simply closes the screen.
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * The only case matches save_pet_success and does nothing. This screen's own
     * room_order_refund_cancel post also reaches here and matches no case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        switch (eventBean.getTag()) {
            case "save_pet_success":
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViewsAndEvents, so the bus stops delivering events
        // to this closed screen.
        EventBus.getDefault().unregister(this);
    }
}
