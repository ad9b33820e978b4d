/*
 * Shows a hotel room order that still awaits payment and lets the user go on to pay it. toActivity
 * opens it with an order id, and it fetches the order detail from the server. The reply is parsed
 * into mDetailBean, and setData fills the views from it. setData also starts a countdown for the
 * 30-minute payment window, measured from the order time. The pay button hands the order to
 * VisaPayActivity, and an EventBus event tagged pay_success_project switches the screen to
 * HotelUsedAndNotActivity; onDestroy releases the EventBus registration and the timer.
 */
package com.alrador.boji.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.ImageView;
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
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.hotel.adapter.RoomNameAdapter;
import com.alrador.boji.hotel.bean.HotelOrderDetailBean;
import com.alrador.boji.stay.pay.VisaPayActivity;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.GlideRoundTransform;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelPendingPayActivity extends BaseActivity {
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_time_leave)
    TextView tvTimeLeave;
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
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_old_price1)
    TextView tvOldPrice1;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    /**
     * Read from the launching intent in initViewsAndEvents; sent with the detail request and
     * passed on once payment succeeds.
     */
    private String orderId;
    /**
     * Null until a countdown is built, and null again after it finishes, so startCount then
     * creates a fresh one.
     */
    private CountDownTimer mTimer;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pet_price)
    TextView tvPetPrice;
    @BindView(R.id.recycler_room)
    RecyclerView recyclerRoom;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    /**
     * Set only by a successful detail response; setData reads every value it shows from here.
     */
    private HotelOrderDetailBean mDetailBean;

    public static void toActivity(Context context, String orderId) {
        Intent intent = new Intent(context, HotelPendingPayActivity.class);
        // The extra key "orderId" must match the one read in initViewsAndEvents.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_pending_pay;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered before the request is sent so a payment result can be received; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        // Must be read before getData, which sends it with the request.
        orderId = getIntent().getStringExtra("orderId");
        initListener();
        getData();
    }

    /**
     * 获取信息
     */
    private void getData() {
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body leaves the screen unfilled, and the pay button gets no click
                // listener.
                if (result == null) {
                    return;
                }
                mDetailBean = GsonUtil.getGson().fromJson(result, HotelOrderDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        HotelOrderDetailBean.Data data = mDetailBean.getData();
        HotelOrderDetailBean.Data.BojiRoomOrder roomOrder = data.getBojiRoomOrder();
        HotelOrderDetailBean.Data.BojiShopRoom shopRoom = data.getBojiShopRoom();
        HotelOrderDetailBean.Data.Shop shop = data.getShop();

        long createDate = DateUtil.getStringToDate(roomOrder.getOrderTime());
        long currentTime = System.currentTimeMillis();
        //订单时间创建时间差
        long timeLeft = currentTime - createDate;
        if (timeLeft > 1800000) {
            tvTimeLeave.setText("已超时");
            btnBuy.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
            btnBuy.setEnabled(false);
        } else {
            startCount(1800000 - timeLeft);
            btnBuy.setBackgroundResource(R.drawable.bg_fe4b6a_solid_90);
            btnBuy.setEnabled(true);
        }
        tvTip.setText(mDetailBean.getData().getNotice() + "");
        tvPetPrice.setText(mDetailBean.getData().getPetAmount() + "");

        // The room count and the guest names in the list come from the order's extension object,
        // not from the shop room.
        HotelOrderDetailBean.Data.BojiRoomOrder.RoomExtObj roomExtObj = mDetailBean.getData().getBojiRoomOrder().getRoomExtObj();
        tvRoomNum.setText(roomExtObj.getRoomNum() + "间（每间最多住" + roomExtObj.getMaxCheckInNum() + "人）");
        RoomNameAdapter nameAdapter = new RoomNameAdapter();
        nameAdapter.addData(roomExtObj.getUserNameList());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerRoom.setAdapter(nameAdapter);
        recyclerRoom.setLayoutManager(manager);

        tvRoom.setText(shopRoom.getRoomName());
        // Dates must be year, month and day joined by '-'. Parts 1 and 2 become the month and the
        // day, and a value with fewer than three parts throws.
        String[] beginDate = roomOrder.getStartDate().split("-");
        tvStartDate.setText(beginDate[1] + "月" + beginDate[2] + "日");
        String[] endDate = roomOrder.getEndDate().split("-");
        tvEndDate.setText(endDate[1] + "月" + endDate[2] + "日");
        tvDays.setText(roomOrder.getDayCount() + "晚");
        tvDays1.setText("共" + roomOrder.getDayCount() + "晚");
        tvPrice.setText(shopRoom.getPrice() + "元/");
        // Totals are the nightly price times dayCount times the rooms. Price 200 over 3 nights in 1
        // room shows ¥600. An original price of 260 shows ¥780 struck through, and 优惠 shows
        // (260−200)×3 = 180. The pet amount is not added in.
        tvPrice1.setText("¥" + MoneyUtil.formatMoney(shopRoom.getPrice() * roomOrder.getDayCount() * roomExtObj.getRoomNum(), 1));
        tvOldPrice1.setText("¥" + MoneyUtil.formatMoney(shopRoom.getOriginalPrice() * roomOrder.getDayCount() * roomExtObj.getRoomNum(), 1));
        // Replaces the paint flags with strike-through plus anti-aliasing, so the original total
        // reads as crossed out.
        tvOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvYouhui.setText("优惠：¥" + MoneyUtil.formatMoney((shopRoom.getOriginalPrice() - shopRoom.getPrice()) * roomOrder.getDayCount() * roomExtObj.getRoomNum(), 1) + "元");

        //头像 昵称  电话
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, 2));
        // The shop cover is loaded with rounded corners, and the default icon is shown if loading
        // fails.
        Glide.with(mContext)
                .load(shop.getCoverUrl())
                .apply(options)
                .error(R.mipmap.ic_default)
                .into(ivAvatar);
        tvName.setText(roomOrder.getContactsName());
        tvPhone.setText(roomOrder.getContactsPhone());

        tvArriveTime.setText(roomOrder.getArriveDate() + " " + roomOrder.getArriveTime());

        //去付款
        btnBuy.setOnClickListener(v -> {
            if (mDetailBean == null) {
                return;
            }
            // Pays the order's actual amount as held by the server, not the totals computed above;
            // the ids are passed as strings.
            VisaPayActivity.toActivity(mContext, roomOrder.getId() + "", "15", roomOrder.getActuallyAmount(), roomOrder.getUserId() + "");
        });
    }

    /**
     * 开始倒计时
     */
    private void startCount(long time) {
        // An existing timer is reused and restarted with its original duration; the time argument
        // applies only when a new timer is built.
        if (mTimer == null) {
            mTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Runs every 1000 ms with the milliseconds remaining; if formatting
                        // throws, the error is printed and that tick leaves the text unchanged.
                        tvTimeLeave.setText(DateUtil.formatTime2(millisUntilFinished, ":"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    // Matches the timed-out branch of setData, then drops the timer so mTimer is
                    // null again.
                    tvTimeLeave.setText("已超时");
                    btnBuy.setBackgroundResource(R.drawable.bg_f2f2f2_solid_90);
                    btnBuy.setEnabled(false);
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                }
            };
        }
        mTimer.start();
    }

    private void initListener() {
        ivBack.setOnClickListener(v -> finish());

        // Only the icons change: no field records which method is chosen, and the pay button never
        // reads it.
        ivWechat.setOnClickListener(v -> {
            ivWechat.setImageResource(R.mipmap.select41);
            ivAlipay.setImageResource(R.mipmap.unselect41);
        });
        ivAlipay.setOnClickListener(v -> {
            ivWechat.setImageResource(R.mipmap.unselect41);
            ivAlipay.setImageResource(R.mipmap.select41);
        });
    }

    /**
     * Delivered on the main thread, so views and navigation can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean bean) {
        if (bean.getTag().equals("pay_success_project")) {
            // Opens the follow-up order screen with the same order id and 2, then closes this one
            // so that back does not return to the unpaid view.
            HotelUsedAndNotActivity.toActivity(mContext, orderId, 2);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops the tick and finish callbacks from touching views after the screen is
        // gone.
        if (mTimer != null) mTimer.cancel();
    }
}
