/*
 * Shows the details of a canceled hotel room order. On start, the activity reads the order id that
 * toActivity put in the intent and requests the order detail over HTTP. The JSON reply is parsed
 * into mDetailBean, and setData then fills the bound views and wires the copy, buy-again and
 * customer-service buttons from that one response. EventBus registration in initViewsAndEvents is
 * paired with unregistration in onDestroy.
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
 * 酒店取消
 */
public class HotelOrderCanceledActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    /**
     * 下单时间
     */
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
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.recycler_room)
    RecyclerView recyclerRoom;
    @BindView(R.id.tv_pet_price)
    TextView tvPetPrice;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;

    /**
     * Parsed order detail. It is set only in getData's success callback and read by setData, so
     * setData must not run before a successful response.
     */
    private HotelOrderDetailBean mDetailBean;
    /**
     * Order id read from the "orderId" extra and passed unchanged to the detail request. It is
     * null if the activity was started without that extra.
     */
    private String orderId;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_order_canceled;
    }


    @Override
    protected void initViewsAndEvents() {
        // Registering here gives the unregister call in onDestroy a matching registration.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        // The title bar is pushed down by the status bar height, because the status bar was just
        // made translucent and would otherwise overlap it.
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        orderId = getIntent().getStringExtra("orderId");
        initListener();
        getData();
    }


    /**
     * Requests the order by orderId. On success a null body is ignored and the screen stays
     * unfilled. On failure the server's message is shown and no retry is made.
     */
    private void getData() {
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        if (result == null) return;
                        mDetailBean = GsonUtil.getGson().fromJson(result, HotelOrderDetailBean.class);
                        setData();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorString) {
                        showMessage(errorString);
                    }
                });
    }

    private void setData() {
        // setData expects data, the room order, the shop room, the shop and roomExtObj to be
        // present; none of them is checked for null here.
        HotelOrderDetailBean.Data data = mDetailBean.getData();
        HotelOrderDetailBean.Data.BojiRoomOrder bojiRoomOrder = data.getBojiRoomOrder();
        HotelOrderDetailBean.Data.BojiShopRoom bojiShopRoom = data.getBojiShopRoom();
        HotelOrderDetailBean.Data.Shop shop = data.getShop();
        // Concatenating with "" turns the order number into text whatever its type, and shows the
        // word "null" if it is missing.
        tvOrderNum.setText("" + bojiRoomOrder.getOrderNum());

        // The listener captures bojiRoomOrder, so it copies the order number from this response
        // into a plain-text clip and then shows a confirmation tip.
        ivCopy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", "" + bojiRoomOrder.getOrderNum()));
            UserDialog userDialog = new UserDialog(mContext);
            userDialog.showTipOnlyText("订单编号已复制到粘贴板");
        });

        tvCreatedTime.setText(bojiRoomOrder.getOrderTime());
        // The pay-time and closing-time rows are hidden when their value is null or empty, so an
        // order that was never paid shows only its creation time.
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

        // The cancel-time row is always hidden on this screen, and tvCancelTime is never filled.
        llCancel.setVisibility(View.GONE);

        // As with the order number, a null notice or pet amount appears as the text "null".
        tvTip.setText(""+mDetailBean.getData().getNotice());
        tvPetPrice.setText(""+mDetailBean.getData().getPetAmount());
        HotelOrderDetailBean.Data.BojiRoomOrder.RoomExtObj roomExtObj = mDetailBean.getData().getBojiRoomOrder().getRoomExtObj();
        // Builds the room line from the room count and the per-room limit, for example 2 rooms
        // with a limit of 3 gives "2间（每间最多住3人）".
        tvRoomNum.setText(roomExtObj.getRoomNum()+"间（每间最多住"+roomExtObj.getMaxCheckInNum()+"人）");

        tvRoom.setText(bojiShopRoom.getRoomName());
        // Dates are expected as yyyy-MM-dd, so the split gives year, month and day, and only the
        // month and day are shown. A string with fewer than two dashes throws
        // ArrayIndexOutOfBoundsException here.
        String[] start = bojiRoomOrder.getStartDate().split("-");
        tvStartDate.setText(start[1] + "月" + start[2] + "日");
        String[] end = bojiRoomOrder.getEndDate().split("-");
        tvEndDate.setText(end[1] + "月" + end[2] + "日");
        tvDays.setText(bojiRoomOrder.getDayCount() + "晚");
        tvDays1.setText("共" + bojiRoomOrder.getDayCount() + "晚");
        tvPrice.setText(bojiShopRoom.getPrice() + "元/");
        // The total is room price times nights times rooms, e.g. 200 × 3 × 1 = 600; the pet amount
        // shown above is not added in.
        tvPayAmount.setText("¥" + MoneyUtil.formatMoney(bojiShopRoom.getPrice() * bojiRoomOrder.getDayCount() * roomExtObj.getRoomNum(), 1));

        // Loads the shop cover with corners rounded by GlideRoundTransform with radius 2, and
        // shows ic_default if loading fails.
        Glide.with(mContext)
                .load(shop.getCoverUrl())
                .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 2)))
                .error(R.mipmap.ic_default)
                .into(ivAvatar);


        tvName.setText(bojiRoomOrder.getContactsName());
        tvPhone.setText(bojiRoomOrder.getContactsPhone());
        tvArriveTime.setText(bojiRoomOrder.getArriveDate() + " " + bojiRoomOrder.getArriveTime());

        // Guest names from roomExtObj fill a vertical list through RoomNameAdapter.
        RoomNameAdapter roomNameAdapter = new RoomNameAdapter();
        roomNameAdapter.addData(roomExtObj.getUserNameList());
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);

        recyclerRoom.setAdapter(roomNameAdapter);
        recyclerRoom.setLayoutManager(layoutManager);

        // Buy again reopens the same room in HotelRoomDetailActivity, passing the night count and
        // the original stay dates parsed back from yyyy-MM-dd strings.
        rbtnBuyAgain.setOnClickListener(v -> {
            TransferBean transferBean = new TransferBean();
            transferBean.setDays(bojiRoomOrder.getDayCount());
            transferBean.setsDate(DateUtil.getString2Date(bojiRoomOrder.getStartDate(), "yyyy-MM-dd"));
            transferBean.seteDate(DateUtil.getString2Date(bojiRoomOrder.getEndDate(), "yyyy-MM-dd"));
            HotelRoomDetailActivity.toActivity(mContext, bojiShopRoom.getId() + "", transferBean);
        });

        // Opens a one-to-one chat with the shop's user only when a user id is present; otherwise
        // the tap does nothing.
        rbtnKefu.setOnClickListener(v -> {
            if (data.getShop().getUserId() != null) {
                SessionHelper.startP2PSession(mContext, data.getShop().getUserId());
            }
        });
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Static entry point for opening this screen. Its "orderId" key must match the key read in
     * initViewsAndEvents.
     */
    public static void toActivity(Context context, String orderId) {
        Intent intent = new Intent(context, HotelOrderCanceledActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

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
