/*
 * Shows the detail screen for one room booking order. toActivity puts the order id and a status
 * code into the Intent, and initViewsAndEvents reads them back, registers with EventBus, wires the
 * back button and starts the detail request. The success callback parses the JSON into
 * mDetailBean, and setData then fills the views and attaches click handlers that capture the
 * parsed order parts. The status picks which of two layouts appears. An EventBus event tagged
 * "room_order_refund_apply" opens the refund state screen and closes this one, and onDestroy
 * unregisters from EventBus.
 */
package com.alrador.boji.hotel.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.hotel.adapter.RoomNameAdapter;
import com.alrador.boji.hotel.bean.HotelOrderDetailBean;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.util.UserDialog;
import com.alrador.boji.view.GlideRoundTransform;
import com.alrador.boji.view.RoundButton;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 民宿订单详情
 */
public class HotelUsedAndNotActivity extends BaseActivity {

    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_time_leave)  //时间
            TextView tvTimeLeave;
    @BindView(R.id.iv_avatar)   //图片
            ImageView ivAvatar;
    @BindView(R.id.tv_room)  //标题
            TextView tvRoom;
    @BindView(R.id.tv_start_date)  //开始时间
            TextView tvStartDate;
    @BindView(R.id.tv_days)  //几晚
            TextView tvDays;
    @BindView(R.id.tv_end_date) //结束时间
            TextView tvEndDate;
    @BindView(R.id.tv_price)  //单价
            TextView tvPrice;
    @BindView(R.id.tv_days1)   //几晚
            TextView tvDays1;
    @BindView(R.id.tv_name)  //入住人姓名
            TextView tvName;
    @BindView(R.id.tv_phone)  //手机号
            TextView tvPhone;
    @BindView(R.id.tv_arrive_time)  //入住时间
            TextView tvArriveTime;
    @BindView(R.id.tv_pet_price)  //宠物费用
            TextView tvPetPrice;
    @BindView(R.id.recycler_room)
    RecyclerView recyclerRoom;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_code1)
    TextView tvCode1;
    @BindView(R.id.tv_code2)
    TextView tvCode2;
    @BindView(R.id.tv_code3)
    TextView tvCode3;
    @BindView(R.id.rl_tag06)
    RelativeLayout rlTag06;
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
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.rbtn_refund)
    RoundButton rbtnRefund;
    @BindView(R.id.rbtn_kefu)
    RoundButton rbtnKefu;
    @BindView(R.id.rbtn_buy_again)
    RoundButton rbtnBuyAgain;
    @BindView(R.id.ll_deal)
    LinearLayout llDeal;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Taken from the "orderId" extra and reused for the detail request, the refund apply screen
     * and the refund state screen.
     */
    private String orderId;
    /**
     * Stays null until a request succeeds, and setData reads it without a check, so setData may
     * only run after the parse in getData.
     */
    private HotelOrderDetailBean mDetailBean;
    private int status; //2时显示交易码和退款按钮，默认3

    /**
     * The extra keys "orderId" and "status" written here must match the keys read in
     * initViewsAndEvents.
     */
    public static void toActivity(Context context, String orderId, int status) {
        Intent intent = new Intent(context, HotelUsedAndNotActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_used_and_not;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registration is needed for Event to receive the refund broadcast, and it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);

        orderId = getIntent().getStringExtra("orderId");
        // A missing extra falls back to 3, which sends setData down its else branch.
        status = getIntent().getIntExtra("status", 3);

        // The back button is wired before the request, so the user can leave while the detail is
        // still loading.
        initListener();
        getData();

    }

    /**
     * A null result returns early and a failed request shows the error message, so in both cases
     * the views keep their layout defaults.
     */
    private void getData() {
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                // Replaces any earlier bean. setData rebuilds the views and listeners from this
                // object.
                mDetailBean = GsonUtil.getGson().fromJson(result, HotelOrderDetailBean.class);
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

        // Status 2 hides rlTag05 and the deal layout and shows rlTag06 and the refund button. The
        // transaction code is spread one character per view, so "5821" gives 5, 8, 2 and 1.
        // Characters after the fourth are not shown.
        if (status == 2) {
            rlTag05.setVisibility(View.GONE);
            rlTag06.setVisibility(View.VISIBLE);
            llDeal.setVisibility(View.GONE);
            rbtnRefund.setVisibility(View.VISIBLE);

            String code = bojiRoomOrder.getTransactionCode();
            tvCode.setText(code.substring(0, 1));
            tvCode1.setText(code.substring(1, 2));
            tvCode2.setText(code.substring(2, 3));
            tvCode3.setText(code.substring(3, 4));
        } else {
            rlTag05.setVisibility(View.VISIBLE);
            rlTag06.setVisibility(View.GONE);
            llDeal.setVisibility(View.VISIBLE);
            rbtnRefund.setVisibility(View.GONE);

            tvTimeLeave.setText(bojiRoomOrder.getClosingTime());
        }

        // Appending "" turns the order number into text whatever its declared type. The copy
        // handler below copies the same string.
        tvOrderNum.setText(bojiRoomOrder.getOrderNum() + "");
        ivCopy.setOnClickListener(v -> {  //复制
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建ClipData对象
            ClipData clipData = ClipData.newPlainText("Label", bojiRoomOrder.getOrderNum() + "");
            // 添加ClipData对象到剪切板
            cm.setPrimaryClip(clipData);
            // The tip confirms the copy to the user.
            new UserDialog(mContext).showTipOnlyText("订单编号已复制到粘贴板");

        });
        tvCreatedTime.setText(bojiRoomOrder.getOrderTime());
        tvPayTime.setText(bojiRoomOrder.getPayTime());
        // The closing time also fills tvTimeLeave in the non-2 branch.
        tvDealTime.setText(bojiRoomOrder.getClosingTime());

        tvTip.setText(mDetailBean.getData().getNotice() + "");
        tvPetPrice.setText(mDetailBean.getData().getPetAmount() + "");
        HotelOrderDetailBean.Data.BojiRoomOrder.RoomExtObj bojiRoomOrderRoomExtObj = mDetailBean.getData().getBojiRoomOrder().getRoomExtObj();
        // With 2 rooms and a maximum of 3 guests per room, the text reads "2间（每间最多住3人）". The same
        // room count also multiplies the total price below.
        tvRoomNum.setText(bojiRoomOrderRoomExtObj.getRoomNum() + "间（每间最多住" + bojiRoomOrderRoomExtObj.getMaxCheckInNum() + "人）");
        // A new adapter is created on each setData call and filled with the guest name list, so a
        // repeated call replaces the list rather than adding to it.
        RoomNameAdapter mAdapter = new RoomNameAdapter();
        mAdapter.addData(bojiRoomOrderRoomExtObj.getUserNameList());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerRoom.setAdapter(mAdapter);
        recyclerRoom.setLayoutManager(manager);

        //商品信息
        tvRoom.setText(bojiShopRoom.getRoomName());  //标题
        // The date is split on "-" and only fields 1 and 2 are kept, so the year is dropped. Any
        // zero padding in the month and day stays as it arrives.
        String startDate = bojiRoomOrder.getStartDate();
        String[] start = startDate.split("-");
        tvStartDate.setText(start[1] + "月" + start[2] + "日");  //开始时间

        String endDate = bojiRoomOrder.getEndDate();
        String[] end = endDate.split("-");
        tvEndDate.setText(end[1] + "月" + end[2] + "日");  //结束时间
        // One day count feeds both night labels, the total price and the rebooking bean.
        tvDays.setText(bojiRoomOrder.getDayCount() + "晚");  //入住几晚
        tvDays1.setText("共" + bojiRoomOrder.getDayCount() + "晚");
        // Only the unit price and "元/" are shown here, and the layout is left to finish the label.
        tvPrice.setText(bojiShopRoom.getPrice() + "元/");  //预约价格
        // The total is unit price times nights times rooms, e.g. 198 per night for 3 nights in 1
        // room gives 594, passed to MoneyUtil with 1 as its second argument.
        tvPayAmount.setText("¥" + MoneyUtil.formatMoney(bojiShopRoom.getPrice() * bojiRoomOrder.getDayCount() * bojiRoomOrderRoomExtObj.getRoomNum(), 1)); //总价
        //店铺图片
        Glide.with(mContext).load(shop.getCoverUrl())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 2)))
                .error(R.mipmap.ic_default)
                .into(ivAvatar);

        tvName.setText(bojiRoomOrder.getContactsName());
        tvPhone.setText(bojiRoomOrder.getContactsPhone());
        // Date and time are joined with one space.
        tvArriveTime.setText(bojiRoomOrder.getArriveDate() + " " + bojiRoomOrder.getArriveTime());

        // Rebooking parses the start and end strings with the same "yyyy-MM-dd" pattern used for
        // display. It then opens the room detail screen by the shop room id.
        rbtnBuyAgain.setOnClickListener(v -> {
            //预定
            TransferBean bean = new TransferBean();
            bean.setDays(bojiRoomOrder.getDayCount());
            bean.setsDate(DateUtil.getString2Date(bojiRoomOrder.getStartDate(), "yyyy-MM-dd"));
            bean.seteDate(DateUtil.getString2Date(bojiRoomOrder.getEndDate(), "yyyy-MM-dd"));
            HotelRoomDetailActivity.toActivity(mContext, bojiShopRoom.getId() + "", bean);
        });

        // The refund apply screen reports back through the EventBus handler below, not through an
        // activity result.
        rbtnRefund.setOnClickListener(v -> HotelRefundApplyActivity.toActivity(mContext, orderId));

        rbtnKefu.setOnClickListener(v -> {  //联系客服
            // When the shop has no user id, the click does nothing.
            if (data.getShop().getUserId() != null) {
                SessionHelper.startP2PSession(mContext, data.getShop().getUserId());
            }
        });

    }

    private void initListener() {
        // Finishing only closes this screen. It does not cancel a request that is still in flight.
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Runs on the main thread. Only the refund apply tag triggers it, and every other tag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        if (eventBean.getTag().equals("room_order_refund_apply")) {//退款申请
            // Opens the refund state screen with mode 1 for the same order, then finishes, so this
            // detail screen leaves the back stack.
            HotelRefundStateActivity.toActivity(mContext, orderId, 1);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
