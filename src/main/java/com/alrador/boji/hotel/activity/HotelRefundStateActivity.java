/*
 * Shows the refund state of one room order. It reads an order id and a refund status code from the
 * launching intent, fetches the order detail over HTTP, parses the JSON into HotelOrderDetailBean
 * and fills the screen from it. The status code alone decides which result panels, time rows and
 * cancel button are visible, while all texts come from the fetched detail. The handlers for
 * copying the order number, booking again, contacting the shop and cancelling the refund are set
 * inside setData, so they exist only after a successful fetch. A confirmed cancellation posts an
 * EventBus event and closes the screen.
 */
package com.alrador.boji.hotel.activity;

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
import com.alrador.boji.hotel.bean.HotelOrderDetailBean;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.stay.adapter.SingleImageAdapter;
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

public class HotelRefundStateActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.rl_refund_fail)
    RelativeLayout rlRefundFail;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.rl_refund_success)
    RelativeLayout rlRefundSuccess;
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
    @BindView(R.id.tv_days1)
    TextView tvDays1;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.recycler_pic)
    RecyclerView recyclerPic;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(R.id.tv_refund_amount1)
    TextView tvRefundAmount1;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_success_time)
    TextView tvSuccessTime;
    @BindView(R.id.tv_fail_time)
    TextView tvFailTime;
    @BindView(R.id.ll_apply_time)
    LinearLayout llApplyTime;
    @BindView(R.id.ll_success_time)
    LinearLayout llSuccessTime;
    @BindView(R.id.ll_fail_time)
    LinearLayout llFailTime;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pet_price)
    TextView tvPetPrice;
    @BindView(R.id.rbtn_cancel)
    RoundButton rbtnCancel;
    @BindView(R.id.rbtn_kefu)
    RoundButton rbtnKefu;
    @BindView(R.id.rbtn_buy_again)
    RoundButton rbtnBuyAgain;

    /**
     * Taken from the intent; it is used both to fetch the order detail and to cancel the refund.
     */
    String orderId;
    private HotelOrderDetailBean mDetailBean;//详情bean
    /**
     * Status code from the intent, 1 when the extra is absent; setData treats 2 as refunded, 3 as
     * rejected and any other value as still under review.
     */
    private int refundStatus;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_refund_state;
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with the unregister in onDestroy, so events reach this activity only between view
        // setup and destruction.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        // Read before getData runs, because the detail request is keyed by this id.
        orderId = getIntent().getStringExtra("orderId");
        refundStatus = getIntent().getIntExtra("refundStatus", 1);
        initListener();
        getData();
    }

    private void getData() {
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null result leaves the screen unfilled. A failed request shows its error
                // message.
                if (result == null) {
                    return;
                }
                // Kept in a field because setData reads it. setData calls into the data, room
                // order, shop room, shop and refund objects without null checks, so it expects all
                // of them to be present in the response.
                mDetailBean = GsonUtil.getGson().fromJson(result, HotelOrderDetailBean.class);
                //设置数据
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private void setData() {
        HotelOrderDetailBean.Data data = mDetailBean.getData();
        HotelOrderDetailBean.Data.BojiRoomOrder bojiRoomOrder = data.getBojiRoomOrder();
        HotelOrderDetailBean.Data.BojiShopRoom bojiShopRoom = data.getBojiShopRoom();
        HotelOrderDetailBean.Data.Shop shop = data.getShop();
        HotelOrderDetailBean.Data.RoomOrderRefund roomOrderRefund = data.getRoomOrderRefund();
        // TextUtils.isEmpty is true for both null and an empty string, so an order without a
        // closing time hides the whole deal-time row.
        if (TextUtils.isEmpty(bojiRoomOrder.getClosingTime())) {
            llDeal.setVisibility(View.GONE);
        } else {
            llDeal.setVisibility(View.VISIBLE);
        }
        // For example, refundStatus 3 shows the fail panel and fail time and hides the success
        // panel; status 1, or no extra, hides both panels and shows the cancel button. A refund
        // can therefore be withdrawn only while it is under review.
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
        // Appending an empty string turns the order number into text; the copy handler below puts
        // the same string on the clipboard and confirms with a short tip dialog.
        tvOrderNum.setText(bojiRoomOrder.getOrderNum() + "");
        ivCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", bojiRoomOrder.getOrderNum() + "");
            clipboard.setPrimaryClip(clipData);
            new UserDialog(mContext).showTipOnlyText("订单编号已复制到粘贴板");
        });
        tvCreatedTime.setText(bojiRoomOrder.getOrderTime());
        tvPayTime.setText(bojiRoomOrder.getPayTime());
        tvDealTime.setText(bojiRoomOrder.getClosingTime());
        tvApplyTime.setText(roomOrderRefund.getCreateTimeStr());
        tvSuccessTime.setText(roomOrderRefund.getRefundTime() + "");
        tvFailTime.setText(roomOrderRefund.getTurnDownTime() + "");
        tvRefundTime.setText(roomOrderRefund.getRefundTime() + "");
        tvFailReason.setText(roomOrderRefund.getRefusalRefundCause() + "");
        tvReason.setText(roomOrderRefund.getRefundCause());
        tvTip.setText(mDetailBean.getData().getNotice() + "");
        tvPetPrice.setText(mDetailBean.getData().getPetAmount() + "");

        tvRoom.setText(bojiShopRoom.getRoomName());
        // The start and end dates must split on dashes into at least three parts (year, month,
        // day). Parts 1 and 2 are shown as month and day, and a string with fewer parts throws
        // ArrayIndexOutOfBoundsException.
        String[] statDate = bojiRoomOrder.getStartDate().split("-");
        tvStartDate.setText(statDate[1] + "月" + statDate[2] + "日");
        String[] endDate1 = bojiRoomOrder.getEndDate().split("-");
        tvEndDate.setText(endDate1[1] + "月" + endDate1[2] + "日");
        // The same night count fills both the short label and the total label.
        tvDays.setText(bojiRoomOrder.getDayCount() + "晚");
        tvDays1.setText("共" + bojiRoomOrder.getDayCount() + "晚");
        tvPrice.setText(bojiShopRoom.getPrice() + "元/");
        // All three amount texts, including the refunded-amount line, are formatted from the
        // order's actually paid amount.
        tvPayAmount.setText("¥" + MoneyUtil.formatMoney(bojiRoomOrder.getActuallyAmount(), 1));
        tvRefundAmount.setText("已退款¥" + MoneyUtil.formatMoney(bojiRoomOrder.getActuallyAmount(), 1));
        tvRefundAmount1.setText("¥" + MoneyUtil.formatMoney(bojiRoomOrder.getActuallyAmount(), 1));
        // The shop cover is loaded with a rounded transform, and the default icon is shown if
        // loading fails.
        Glide.with(mContext).load(shop.getCoverUrl()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 2))).error(R.mipmap.ic_default).into(ivAvatar);

        List<HotelOrderDetailBean.Data.RoomOrderRefund.ImgInfoList> imgInfoList = roomOrderRefund.getImgInfoList();
        List dataList = new ArrayList<>();
        // A null or empty image list hides the picture section; otherwise the image URLs are
        // copied in order into dataList, which the adapter and the viewer share.
        if (imgInfoList != null && imgInfoList.size() > 0) {
            rlPic.setVisibility(View.VISIBLE);
            for (int i = 0; i < imgInfoList.size(); i++) {
                dataList.add(imgInfoList.get(i).getImgUrl());
            }
            SingleImageAdapter adapter = new SingleImageAdapter();
            adapter.setHW(-1, 100);
            adapter.addData(dataList);
            // Three columns, so the images fill rows of three.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerPic.setAdapter(adapter);
            recyclerPic.setLayoutManager(gridLayoutManager);
            // Tapping a tile opens the viewer with the full URL list at that tile's position; for
            // example, the third tile opens at index 2.
            adapter.setOnItemClickListener((adapter1, view, position) -> SeeImageActivity.launch(mContext, dataList, position));
        } else {
            rlPic.setVisibility(View.GONE);
        }

        // The order's dates are parsed back with the same yyyy-MM-dd shape that was split above
        // and passed with the night count, so the room detail screen opens with the same stay
        // preselected.
        rbtnBuyAgain.setOnClickListener(v -> {
            TransferBean bean = new TransferBean();
            bean.setDays(bojiRoomOrder.getDayCount());
            bean.setsDate(DateUtil.getString2Date(bojiRoomOrder.getStartDate(), "yyyy-MM-dd"));
            bean.seteDate(DateUtil.getString2Date(bojiRoomOrder.getEndDate(), "yyyy-MM-dd"));
            HotelRoomDetailActivity.toActivity(mContext, bojiShopRoom.getId() + "", bean);
        });
        rbtnKefu.setOnClickListener(v -> {
            // When the shop has no user id, the button does nothing instead of starting a chat.
            if (data.getShop().getUserId() != null) {
                SessionHelper.startP2PSession(mContext, data.getShop().getUserId());
            }
        });
        // Cancelling needs confirmation: only the confirm button sends the cancel request, and the
        // cancel button just closes the dialog.
        rbtnCancel.setOnClickListener(v -> {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitle("确认撤销申请？");
            dialog.setContent("确认撤销当前订单的退款申请吗？\n撤销后可正常使用");
            dialog.setOnConfirmListener("确定", commonDialog -> {
                HttpManager.getInstance(mContext).roomOrderRefundCancel(orderId, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // A null result leaves this screen open and unchanged.
                        if (result == null) {
                            return;
                        }
                        // Opens the order screen with the order's current status, posts the
                        // room_order_refund_cancel event to any subscriber listening for that tag,
                        // then closes this screen.
                        HotelUsedAndNotActivity.toActivity(mContext, orderId, bojiRoomOrder.getStatus());
                        EventBean bean = new EventBean();
                        bean.setTag("room_order_refund_cancel");
                        EventBus.getDefault().post(bean);
                        finish();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMsg) {
                        showMessage(errorMsg);
                    }
                });
                // The dialog closes as soon as the request is sent, not when it returns, so a
                // failure appears only as a message.
                dialog.dismiss();
            });
            dialog.setOnCancelListener("取消", commonDialog -> {
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Puts both extras under the keys that initViewsAndEvents reads; omitting refundStatus yields
     * the under-review layout.
     */
    public static void toActivity(Context context, String orderId, int refundStatus) {
        Intent intent = new Intent(context, HotelRefundStateActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("refundStatus", refundStatus);
        context.startActivity(intent);
    }

    /**
     * Called on the main thread for each posted EventBean while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean bean) {
        if (bean.getTag().equals("save_pet_success")) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }
}
