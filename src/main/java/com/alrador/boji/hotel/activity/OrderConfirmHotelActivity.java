/*
 * Shows a hotel room order confirmation screen. It reads the room id, a price and a TransferBean
 * of stay dates from the launching Intent, loads the room's detail from the server, and lets the
 * user set the room count, contact name and phone, arrival date and time, and one guest name per
 * room before posting an order. initViewsAndEvents registers with EventBus, reads the extras and
 * seeds one guest row, then wires the listeners, fills in the dates and starts the detail request.
 * The submit button does nothing until that request has set mDetailBean. A created order posts a
 * success event and opens the payment screen, and a later payment-success event closes this
 * screen.
 */
package com.alrador.boji.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.CommonBean;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.hotel.adapter.OrderRoomAdapter;
import com.alrador.boji.hotel.bean.CreateHotelOrderBean;
import com.alrador.boji.hotel.bean.HotelRoomBean;
import com.alrador.boji.stay.activity.CouponActivity;
import com.alrador.boji.stay.pay.VisaPayActivity;
import com.alrador.boji.util.DateUtil;
import com.alrador.boji.util.MoneyUtil;
import com.alrador.boji.view.RoundButton;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.EditTextUtil;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmHotelActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_days1)
    TextView tvDays1;
    @BindView(R.id.tv_pet_room)
    TextView tvPetRoom;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pet_shape)
    TextView tvPetShape;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_old_price1)
    TextView tvOldPrice1;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.recycler_room)
    RecyclerView recyclerRoom;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rbtn_buy)
    RoundButton rbtnBuy;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.tv_rooms)
    TextView tvRooms;
    @BindView(R.id.tv_pet_price)
    TextView tvPetPrice;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Renders one guest-name row per entry of mList; at submit its contents map is read by row
     * index to collect the names.
     */
    private OrderRoomAdapter mAdapter;
    /**
     * Holds one empty-string placeholder per booked room, so its size is the row count. The plus
     * and minus handlers add or remove one entry each time they change tvNumber, which keeps the
     * two in step.
     */
    private List<String> mList;
    private double mPrice;
    private String couponId = "";

    //房型id
    private String roomId;
    /**
     * Supplies the stay dates, the number of nights and the requested room count. initData
     * dereferences it, so the launching Intent must carry it.
     */
    private TransferBean mTransferBean;
    /**
     * Starting position for both the date and the time pickers, set to the current date and time
     * to the minute.
     */
    private Calendar selectDate;

    /**
     * Stays null until getData parses a response with data; the submit handler returns early while
     * it is null.
     */
    private HotelRoomBean mDetailBean;
    /**
     * Number of rooms available from the detail response; the plus handler uses it as the upper
     * limit. It is 0 until the response arrives, so pressing plus before then only shows the
     * over-limit message.
     */
    private int mRoomsNow;
    /**
     * Per-night current and original prices from the detail response. The plus and minus handlers
     * multiply them by nights and room count.
     */
    private double mRoomPrice;
    private double mOriginalPrice;
    private int mMaxCheckInNum;
    private int current = 0;
    private int selectCount = 0;

    /**
     * The extra keys here must match the ones initViewsAndEvents reads; transferBean is passed as
     * a Serializable.
     */
    public static void toActivity(Context context, String roomId, double price, TransferBean transferBean) {
        Intent intent = new Intent(context, OrderConfirmHotelActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomPrice", price);
        intent.putExtra("transferBean", transferBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_order_confirm_hotel;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registration is needed for Event to receive the payment-success tag, and it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        roomId = getIntent().getStringExtra("roomId");
        mPrice = getIntent().getDoubleExtra("roomPrice", 0);
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("transferBean");

        mAdapter = new OrderRoomAdapter();
        mList = new ArrayList<>();
        // A single placeholder gives the list one guest-name row before the user changes the room
        // count.
        mList.add("");
        mAdapter.addData(mList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerRoom.setAdapter(mAdapter);
        recyclerRoom.setLayoutManager(manager);

        selectDate = Calendar.getInstance();
        // DateUtil's month is reduced by one because Calendar months count from zero.
        selectDate.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(),
                DateUtil.getCurrentDateH(), DateUtil.getCurrentDateM());

        // Listeners and the static date text are set before the network request, so the screen is
        // usable while the detail loads.
        initListener();
        initData();
        getData();
    }

    private void getData() {
        // Fetches the room detail and fills in the prices, room info, notice and pet policy. A
        // null result or a body without data leaves the screen as it is. The first totals use
        // nights only. For example, price 200, original 260 and 2 nights give ¥400, a
        // struck-through ¥520 and a saving of ¥120.
        HttpManager.getInstance(mContext).getHotelRoomDetail(roomId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                HotelRoomBean detailBean = GsonUtil.getGson().fromJson(result, HotelRoomBean.class);
                if (detailBean == null || detailBean.getData() == null) {
                    return;
                }
                mDetailBean = detailBean;
                HotelRoomBean.Data.BojiShopRoom bojiShopRoom = mDetailBean.getData().getBojiShopRoom();
                mRoomsNow = bojiShopRoom.getRoomNum();
                mRoomPrice = bojiShopRoom.getPrice();
                mOriginalPrice = bojiShopRoom.getOriginalPrice();
                tvPetRoom.setText(bojiShopRoom.getRoomName());
                tvPrice.setText(bojiShopRoom.getPrice() + "元/");
                tvPrice1.setText("¥" + MoneyUtil.formatMoney(bojiShopRoom.getPrice() * mTransferBean.getDays(), 1));
                tvOldPrice1.setText("¥" + MoneyUtil.formatMoney(bojiShopRoom.getOriginalPrice() * mTransferBean.getDays(), 1));
                // Setting the flags replaces the paint's existing flags, so anti-alias is included
                // along with strike-through.
                tvOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvYouhui.setText("优惠：¥" + MoneyUtil.formatMoney((bojiShopRoom.getOriginalPrice() - bojiShopRoom.getPrice()) * mTransferBean.getDays(), 1) + "元");
                HotelRoomBean.Data.BedInfoDto bedInfoDto = mDetailBean.getData().getBedInfoDto();
                boolean includeBreakfast = mDetailBean.getData().getShopHotelRoomExtVo().isIsIncludeBreakfast();
                // The room count shown here comes from the TransferBean, not from tvNumber, so it
                // does not follow later plus or minus presses.
                tvInfo.setText("" + mTransferBean.getRooms() + "间," + bedInfoDto.getDesc() + (includeBreakfast ? "【含早餐】" : "不含早餐"));
                mMaxCheckInNum = mDetailBean.getData().getShopHotelRoomExtVo().getMaxCheckInNum();
                tvRooms.setText(mTransferBean.getRooms() + "间(每间最多住" + mMaxCheckInNum + "人)");
                HotelRoomBean.Data.BojiShopPetPolicy bojiShopPetPolicy = mDetailBean.getData().getBojiShopPetPolicy();
                tvTip.setText("" + mDetailBean.getData().getNotice());
                //是否可携带宠物 如果是 需要判断是否收费
                if (bojiShopPetPolicy.isCarryPet()) {
                    if (bojiShopPetPolicy.isPetCollectFee()) {
                        tvPetPrice.setText(MoneyUtil.formatMoney(bojiShopPetPolicy.getPetCollectFeeAmount(), 1) + "元");
                    } else {
                        tvPetPrice.setText("免费");
                    }
                } else {
                    tvPetPrice.setText("不可携带宠物");
                }
            }

            @Override
            public void onReqFailed(int code, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }


    private void initData() {
        // Stay dates are shown as month and day only; the full yyyy-MM-dd form is built again at
        // submit.
        tvStartDate.setText(DateUtil.getDateToString(mTransferBean.getsDate(), "MM月dd日"));
        tvEndDate.setText(DateUtil.getDateToString(mTransferBean.geteDate(), "MM月dd日"));
        tvDays.setText(mTransferBean.getDays() + "晚");
        tvDays1.setText("共" + mTransferBean.getDays() + "晚");
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());
        tvCoupon.setOnClickListener(view -> CouponActivity.toActivity(mContext));
        // The two payment icons only swap their images. No payment choice is stored, and none is
        // sent with the order.
        ivWechat.setOnClickListener(view -> {
            ivWechat.setImageResource(R.mipmap.select41);
            ivAlipay.setImageResource(R.mipmap.unselect41);
        });
        ivAlipay.setOnClickListener(view -> {
            ivWechat.setImageResource(R.mipmap.unselect41);
            ivAlipay.setImageResource(R.mipmap.select41);
        });
        // Reads the current count back from tvNumber's text. At 1 or less nothing changes.
        // Otherwise it removes the last guest row and recomputes the totals for the new count. For
        // example, going from 3 to 2 rooms at price 200 for 2 nights gives ¥800.
        ivMinus.setOnClickListener(view -> {
            int current = Integer.parseInt(tvNumber.getText().toString().trim());
            if (current <= 1) {
                return;
            } else {
                current--;
                ivPlus.setImageResource(R.mipmap.plus);
                // At a count of 1 the minus button takes the icon used when it can go no lower.
                if (current == 1) {
                    ivMinus.setImageResource(R.mipmap.minus);
                } else {
                    ivMinus.setImageResource(R.mipmap.minus1);
                }
                tvNumber.setText("" + current);
                tvRooms.setText(current + "间(每间最多住" + mMaxCheckInNum +"人)");
                // The last guest row is dropped so that the list size matches the new count.
                mList.remove(mList.size() - 1);
                mAdapter.setNewData(mList);
                tvPrice1.setText("¥" + MoneyUtil.formatMoney(mRoomPrice * mTransferBean.getDays() * current, 1));
                tvOldPrice1.setText("¥" + MoneyUtil.formatMoney(mOriginalPrice * mTransferBean.getDays() * current, 1));
                tvYouhui.setText("优惠：¥" + MoneyUtil.formatMoney((mOriginalPrice - mRoomPrice) * mTransferBean.getDays() * current, 1) + "元");
            }
        });
        // Increments the count taken from tvNumber. Reaching mRoomsNow switches the plus icon but
        // still applies the change. Going past mRoomsNow shows a message and returns before
        // tvNumber or the list is touched. For example, with 3 rooms available, 2 becomes 3, but
        // the next press is refused.
        ivPlus.setOnClickListener(view -> {
            int current = Integer.parseInt(tvNumber.getText().toString().trim());
            current++;
            if (current == mRoomsNow) {
                ivPlus.setImageResource(R.mipmap.plus1);
                ivMinus.setImageResource(R.mipmap.minus1);
            } else if (current > mRoomsNow) {
                ivPlus.setImageResource(R.mipmap.plus1);
                showMessage("已超出可预订数量");
                return;
            } else {
                ivPlus.setImageResource(R.mipmap.plus);
                ivMinus.setImageResource(R.mipmap.minus1);
            }
            tvNumber.setText("" + current);
            tvRooms.setText(current + "间(每间最多住" + mMaxCheckInNum+"人)");
            // Adds one guest row for the added room before the totals are recomputed.
            mList.add("");
            mAdapter.setNewData(mList);
            tvPrice1.setText("¥" + MoneyUtil.formatMoney(mRoomPrice * mTransferBean.getDays() * current, 1));
            tvOldPrice1.setText("¥" + MoneyUtil.formatMoney(mOriginalPrice * mTransferBean.getDays() * current, 1));
            tvYouhui.setText("优惠：¥" + MoneyUtil.formatMoney((mOriginalPrice - mRoomPrice) * mTransferBean.getDays() * current, 1) + "元");
        });
        // The picker shows only year, month and day. On confirm, the yyyy-MM-dd text replaces the
        // placeholder, and that is what lets the submit check pass.
        tvYear.setOnClickListener(view -> {
            TimePickerView pvTime = new TimePickerBuilder(OrderConfirmHotelActivity.this, (date, v) -> {//选中事件回调
                String string = DateUtil.getDateToString(date, "yyyy-MM-dd");
                tvYear.setText(string);
                tvYear.setTextColor(getResources().getColor(R.color.text_main));
            })
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("选择日期")
                    .setDate(selectDate)
                    .setCancelColor(getResources().getColor(R.color.text_main))
                    .setSubmitColor(getResources().getColor(R.color.text_main))
                    .build();
            pvTime.show();
        });
        // The picker shows only hours and minutes and writes the choice as HH:mm, replacing the
        // placeholder that submit checks against.
        tvHour.setOnClickListener(view -> {
            TimePickerView pvTime = new TimePickerBuilder(OrderConfirmHotelActivity.this, (date, v) -> {//选中事件回调
                String string = DateUtil.getDateToString(date, "HH:mm");
                tvHour.setText(string);
                tvHour.setTextColor(getResources().getColor(R.color.text_main));
            })
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setTitleText("选择时间")
                    .setDate(selectDate)
                    .setCancelColor(getResources().getColor(R.color.text_main))
                    .setSubmitColor(getResources().getColor(R.color.text_main))
                    .build();
            pvTime.show();
        });
        // Validates the form, builds the order body and posts it.
        rbtnBuy.setOnClickListener(view -> {
            if (mDetailBean == null) {
                return;
            }
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String year = tvYear.getText().toString().trim();
            String hour = tvHour.getText().toString().trim();
            // The adapter's map is keyed by row position, and each value is the guest name typed
            // in that row.
            HashMap<Integer, String> userName = mAdapter.contents;
            boolean isAll = true;
            // Every index from 0 to mList.size()-1 must have a non-empty name. One empty or
            // missing row fails the whole check.
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.isEmpty(userName.get(i))) {
                    isAll = false;
                    break;
                }
            }
            // The checks run in a fixed order: name, phone, date, time, then guests. Only the
            // first failure is shown.
            if (TextUtils.isEmpty(name)) {
                showMessage("请填写联系人姓名");
                return;
            } else if (TextUtils.isEmpty(phone)) {
                showMessage("请填写联系人电话");
                return;
            } else if (TextUtils.equals(year, "请选择日期")) {
                showMessage("请选择预计到店日期");
                return;
            } else if (TextUtils.equals(hour, "请选择时间")) {
                showMessage("请选择预计到店时间");
                return;
            } else if (!isAll) {
                showMessage("请填写完整住客姓名");
                return;
            }
            CommonBean commonBean = new CommonBean();
            commonBean.setDayCount(mTransferBean.getDays());
            // The order is always marked as needing an invoice.
            commonBean.setInvoice(true);
            commonBean.setStartDate(DateUtil.getDateToString(mTransferBean.getsDate(), "yyyy-MM-dd"));
            commonBean.setEndDate(DateUtil.getDateToString(mTransferBean.geteDate(), "yyyy-MM-dd"));
            commonBean.setArriveDate(year);
            commonBean.setArriveTime(hour);
            commonBean.setContactsName(name);
            commonBean.setContactsPhone(phone);
            commonBean.setRoomId(roomId);
            CommonBean.RoomExtObj roomExtObj = new CommonBean.RoomExtObj();
            // The room count is read from tvNumber's text, and the guest names are copied in row
            // order, one per list entry.
            roomExtObj.setRoomNum(Integer.parseInt(tvNumber.getText().toString().trim()));
            List<String> templ = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                templ.add(userName.get(i));
            }
            roomExtObj.setUserNameList(templ);
            commonBean.setRoomExtObj(roomExtObj);

            // The order body is the CommonBean serialized to JSON with Gson.
            HttpManager.getInstance(mContext).createHotelRoomOrder(new Gson().toJson(commonBean), new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    // A response that arrives after the screen is destroyed is ignored, so nothing
                    // touches its views.
                    if (isDestroy) {
                        return;
                    }
                    if (result == null) {
                        return;
                    }
                    CreateHotelOrderBean bean = GsonUtils.fromJson(result, CreateHotelOrderBean.class);
                    // Any non-zero code is treated as a failure, and the server's message is
                    // shown.
                    if (bean.getCode() != 0) {
                        showMessage(bean.getMessage());
                        return;
                    }
                    // The success event is posted before navigating, so other subscribers learn of
                    // the order at once.
                    EventBean event = new EventBean();
                    event.setTag("room_create_order_success");
                    EventBus.getDefault().post(event);

                    // The order id and user id are passed as strings, together with the fixed "15"
                    // argument and the amount the server computed.
                    VisaPayActivity.toActivity(mContext, bean.getData().getId() + "", "15", bean.getData().getActuallyAmount(), bean.getData().getUserId() + "");
                }

                @Override
                public void onReqFailed(int code, String errorMsg) {
                    closeLoadingDialog();
                    showMessage(errorMsg);
                }
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void Event(EventBean event) {
        if (event.getTag().equals("pay_success_project")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops delivering events to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
