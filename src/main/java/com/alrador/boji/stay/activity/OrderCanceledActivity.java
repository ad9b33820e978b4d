/*
 * Displays one room order as a read-only detail screen: room, stay dates and nights, price, pet,
 * contact and timeline. initViewsAndEvents registers with EventBus, wires the back button and
 * requests the order by the id from the intent. The response is parsed and handed to setData,
 * which fills the views and only then attaches the copy, buy-again and chat handlers. onDestroy
 * unregisters from EventBus, pairing the registration made at start.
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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.stay.bean.OrderDetailBean;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.util.UserDialog;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.view.RoundButton;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCanceledActivity extends BaseActivity {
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rl_tag05)
    RelativeLayout rlTag05;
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
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.rbtn_kefu)
    RoundButton rbtnKefu;
    @BindView(R.id.rbtn_buy_again)
    RoundButton rbtnBuyAgain;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    /**
     * Order id from the intent; it is the only key the detail request needs.
     */
    private String orderId;
    private OrderDetailBean mDetailBean;

    /**
     * Callers start this screen with just an order id, and the extra key must match the one read
     * in initViewsAndEvents.
     */
    public static void toActivity(Context mContext, String orderId) {
        Intent intent = new Intent(mContext, OrderCanceledActivity.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_order_canceled;
    }

    @Override
    protected void initViewsAndEvents() {
        // This registration is matched by the unregister in onDestroy, so the bus drops its
        // reference to the activity when the activity is destroyed.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);

        orderId = getIntent().getStringExtra("orderId");
        initListener();
        getData();
    }

    private void getData() {
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String responBody) {
                // A null body skips setData, which leaves the views as the layout defines them and
                // puts no handlers on the copy or action buttons.
                if (responBody == null) {
                    return;
                }
                mDetailBean = GsonUtil.getGson().fromJson(responBody, OrderDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                // On failure the server message is shown and the screen stays unfilled.
                showMessage(errorMsg);
            }
        });
    }

    private void setData() {
        OrderDetailBean.Data data = mDetailBean.getData();
        OrderDetailBean.Data.BojiRoomOrder bojiRoomOrder = data.getBojiRoomOrder();
        OrderDetailBean.Data.BojiShopRoom bojiShopRoom = data.getBojiShopRoom();
        // setData expects the order, the room and the pet list all to be present in the response,
        // because none of them is checked for null.
        List<OrderDetailBean.Data.UserPetList> userPetList = data.getUserPetList();

        tvOrderNum.setText(bojiRoomOrder.getOrderNum() + "");
        // The handler captures bojiRoomOrder, puts the order number on the clipboard as plain
        // text, and then shows a confirmation tip.
        ivCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", bojiRoomOrder.getOrderNum() + "");
            clipboard.setPrimaryClip(clip);
            new UserDialog(mContext).showTipOnlyText("订单编号已复制到粘贴板");
        });

        tvCreatedTime.setText(bojiRoomOrder.getOrderTime());
        // Each timeline row is shown only when its time string is non-empty; the cancel row is
        // hidden in every case here.
        if (TextUtils.isEmpty(bojiRoomOrder.getPayTime())) {
            llPayTime.setVisibility(View.GONE);
        } else {
            llPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText(bojiRoomOrder.getPayTime());
        }
        if (TextUtils.isEmpty(bojiRoomOrder.getClosingTime())) {
            llDeal.setVisibility(View.GONE);
        } else {
            llDeal.setVisibility(View.VISIBLE);
            tvDealTime.setText(bojiRoomOrder.getClosingTime());
        }
        llCancel.setVisibility(View.GONE);

        tvRoom.setText(bojiShopRoom.getRoomName());

        // Dates are expected as year-month-day text. Splitting on '-' gives three parts, and the
        // label takes parts 1 and 2 as month and day, followed by 月 and 日; a value with fewer
        // parts throws.
        String[] startDate = bojiRoomOrder.getStartDate().split("-");
        tvStartDate.setText(startDate[1] + "月" + startDate[2] + "日");
        String[] endDate = bojiRoomOrder.getEndDate().split("-");
        tvEndDate.setText(endDate[1] + "月" + endDate[2] + "日");
        // The night count feeds both labels; for example, 3 becomes "3晚" and "共3晚".
        tvDays.setText(bojiRoomOrder.getDayCount() + "晚");
        tvDays1.setText("共" + bojiRoomOrder.getDayCount() + "晚");
        tvPrice.setText(bojiShopRoom.getPrice() + "元/");
        // The total is computed here as room price times nights; for example, 80 for 3 nights
        // gives 240 before formatting.
        tvPayAmount.setText("¥" + MoneyUtil.formatMoney(bojiShopRoom.getPrice() * bojiRoomOrder.getDayCount(), 1));

        // Only the first pet is shown, and an empty pet list makes get(0) throw.
        OrderDetailBean.Data.UserPetList userPetList1 = userPetList.get(0);
        // The avatar gets rounded corners through GlideRoundTransform and falls back to ic_default
        // on error.
        Glide.with(mContext).load(userPetList1.getHeadPortrait()).apply(
                new RequestOptions().transform(new GlideRoundTransform(mContext,
                                                                       2))).error(R.mipmap.ic_default).into(ivAvatar);
        tvPetName.setText(userPetList1.getPetName());

        tvName.setText(bojiRoomOrder.getContactsName());
        tvPhone.setText(bojiRoomOrder.getContactsPhone());
        // Arrival is shown as the date and the time joined by one space.
        tvArriveTime.setText(bojiRoomOrder.getArriveDate() + " " + bojiRoomOrder.getArriveTime());

        // Buy again builds a TransferBean with the same nights and dates, parsing the dates with
        // the yyyy-MM-dd pattern, and opens the detail screen of the same room.
        rbtnBuyAgain.setOnClickListener(v -> {
            TransferBean transferBean = new TransferBean();
            transferBean.setDays(bojiRoomOrder.getDayCount());
            transferBean.setsDate(DateUtil.getString2Date(bojiRoomOrder.getStartDate(), "yyyy-MM-dd"));
            transferBean.seteDate(DateUtil.getString2Date(bojiRoomOrder.getEndDate(), "yyyy-MM-dd"));
            StayRoomDetailActivity.toActivity(mContext, bojiShopRoom.getId() + "", transferBean);
        });
        rbtnKefu.setOnClickListener(v -> {
            // The session starts only when the shop has a user id; otherwise tapping rbtnKefu does
            // nothing.
            if (data.getShop().getUserId() != null) {
                SessionHelper.startP2PSession(mContext, data.getShop().getUserId());
            }
        });
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());
    }


    /**
     * Receives EventBean posts on the main thread while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event) {
        event.getTag().equals("room_order_refund_apply");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
