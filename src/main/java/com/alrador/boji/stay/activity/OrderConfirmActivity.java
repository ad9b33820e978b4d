/*
 * Shows the order confirmation screen for booking a pet room and submits the order. The start
 * intent supplies the room id and a TransferBean with the stay dates and night count, and two
 * asynchronous requests then fill in the room's price data and the user's pet list. The pet list
 * is one ArrayList shared with the adapter. Each tap flips a pet's select flag, and selectCount
 * tracks how many are set, capped by the room's unit capacity. The buy button validates the form,
 * joins the selected pet ids, creates the order and opens VisaPayActivity, while EventBus events
 * reload the pets after one is saved and close the screen after payment.
 */
package com.alrador.boji.stay.activity;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.bean.EventBean;
import com.alrador.boji.bean.TransferBean;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.home.activity.PetAvatarActivity;
import com.alrador.boji.home.bean.UserPetListBean;
import com.alrador.boji.stay.adapter.PetOrderAdapter;
import com.alrador.boji.stay.bean.CreateRoomOrderBean;
import com.alrador.boji.stay.bean.RoomDetailBean;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_pet_shape)
    TextView tvPetShape;
    @BindView(R.id.tv_pet_room)
    TextView tvPetRoom;
    @BindView(R.id.tv_room_detail)
    TextView tvRoomDetail;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_days1)
    TextView tvDays1;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.recyclerView_pet)
    RecyclerView recyclerViewPet;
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
    @BindView(R.id.iv_tag1)
    ImageView ivTag1;
    @BindView(R.id.iv_tag2)
    ImageView ivTag2;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_old_price1)
    TextView tvOldPrice1;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_add_pet)
    TextView tvAddPet;
    @BindView(R.id.tv_no_pet)
    TextView tvNoPet;
    @BindView(R.id.rbtn_buy)
    RoundButton rbtnBuy;

    /**
     * Room id from the start intent, used for the detail request, both detail screen links and the
     * order request.
     */
    private String roomId;
    private String couponId = "";
    /**
     * Room detail from the last successful getData response, null until then; the pet tap handler
     * and the buy button both return early while it is null because they need the room's capacity
     * or data.
     */
    private RoomDetailBean mDetailBean;
    /**
     * Backed by the same list instance held in mPetList, so adding to or clearing that list
     * changes what the adapter shows once it is notified.
     */
    private PetOrderAdapter mPetAdapter;
    private double mPrice;
    private int current = 0;
    /**
     * Stay dates and night count from the start intent; every shown date, night count and price
     * total is formatted or multiplied from it, and initData reads it right away.
     */
    private TransferBean mTransferBean;
    /**
     * Number of pets in mPetList whose select flag is true; the tap handler keeps it in step and
     * Event resets it to zero when the list is reloaded.
     */
    private int selectCount = 0;
    private List<UserPetListBean.Data> mPetList;
    /**
     * Starting position for both pickers; it is set once in initViewsAndEvents and a pick does not
     * update it, so each picker reopens at the time the screen was opened.
     */
    private Calendar selectDate;

    /**
     * The extra keys here must match the ones read in initViewsAndEvents; the bean is passed as a
     * Serializable extra.
     */
    public static void toActivity(Context context, String roomId, double price, TransferBean bean) {
        Intent in = new Intent(context, OrderConfirmActivity.class);
        in.putExtra("roomId", roomId);
        in.putExtra("roomPrice", price);
        in.putExtra("transferBean", bean);
        context.startActivity(in);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with unregister in onDestroy; the Event subscriber only receives posts while this
        // registration is active.
        EventBus.getDefault().register(this);

        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);

        roomId = getIntent().getStringExtra("roomId");
        mPrice = getIntent().getDoubleExtra("roomPrice", 0);
        mTransferBean = (TransferBean) getIntent().getSerializableExtra("transferBean");

        selectDate = Calendar.getInstance();
        // The month is reduced by one because Calendar months count from zero, so a DateUtil month
        // of 3 becomes Calendar index 2; seconds and milliseconds stay as getInstance set them.
        selectDate.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentDateH(), DateUtil.getCurrentDateM());

        // The adapter must exist before initListener registers its item click handler, and the
        // list starts empty until getPetData fills it.
        mPetList = new ArrayList<>();
        mPetAdapter = new PetOrderAdapter();
        mPetAdapter.addData(mPetList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewPet.setAdapter(mPetAdapter);
        recyclerViewPet.setLayoutManager(layoutManager);

        // initData fills dates and nights at once from the intent bean, while getData and
        // getPetData answer later through callbacks, so prices and pets appear after the dates.
        initListener();
        initData();
        getData();
        getPetData();
    }

    private void getData() {
        HttpManager.getInstance(mContext).getRoomDetail(roomId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body or one without data is ignored, and the views keep their layout
                // defaults.
                if (result == null) {
                    return;
                }
                RoomDetailBean detailBean = GsonUtil.getGson().fromJson(result, RoomDetailBean.class);
                if (detailBean == null || detailBean.getData() == null) {
                    return;
                }
                mDetailBean = detailBean;
                RoomDetailBean.Data.BojiShopRoom bojiShopRoom = mDetailBean.getData().getBojiShopRoom();
                tvPetRoom.setText(bojiShopRoom.getRoomName());
                // With a price of 88, an original price of 120 and 3 nights, tvPrice1 gets
                // formatMoney(264, 1), tvOldPrice1 gets formatMoney(360, 1) and tvYouhui gets
                // formatMoney(96, 1).
                tvPrice.setText(bojiShopRoom.getPrice() + "元/");
                tvPrice1.setText("¥" + MoneyUtil.formatMoney(bojiShopRoom.getPrice() * mTransferBean.getDays(), 1));
                tvOldPrice1.setText("¥" + MoneyUtil.formatMoney(bojiShopRoom.getOriginalPrice() * mTransferBean.getDays(), 1));
                // setFlags replaces the whole flag set, so anti-aliasing is passed along with the
                // strike-through that marks the original total.
                tvOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvYouhui.setText("优惠：¥" + MoneyUtil.formatMoney((bojiShopRoom.getOriginalPrice() - bojiShopRoom.getPrice()) * mTransferBean.getDays(), 1) + "元");
                // Shows the selected count against the room's unit capacity, starting from 0.
                tvSelectNum.setText("选择宠物（0/" + bojiShopRoom.getUnitCapacity() + "）");
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private void getPetData() {
        // Requests the current user's pets using the id stored under USER_ID in SPUtils.
        HttpManager.getInstance(this).getUserPetList(SPUtils.getInstance().getString("USER_ID"), 0, 100, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (result == null) {
                    return;
                }
                UserPetListBean bean = GsonUtils.fromJson(result, UserPetListBean.class);
                // Non-empty data shows the list and hides the no-pet text; null or empty data does
                // the reverse.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    recyclerViewPet.setVisibility(View.VISIBLE);
                    tvNoPet.setVisibility(View.GONE);
                    // Results are appended, so the list must be emptied before a reload, as Event
                    // does, or pets would appear twice.
                    mPetList.addAll(bean.getData());
                    mPetAdapter.setNewData(mPetList);
                } else {
                    recyclerViewPet.setVisibility(View.GONE);
                    tvNoPet.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves the pet views unchanged and shows no message.
            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
            }
        });
    }

    private void initData() {
        // Only month and day are shown here; the order request formats the same dates as
        // yyyy-MM-dd.
        tvStartDate.setText(DateUtil.getDateToString(mTransferBean.getsDate(), "MM月dd日"));
        tvEndDate.setText(DateUtil.getDateToString(mTransferBean.geteDate(), "MM月dd日"));
        tvDays.setText(mTransferBean.getDays() + "晚");
        tvDays1.setText("共" + mTransferBean.getDays() + "晚");
    }

    private void initListener() {
        ivBack.setOnClickListener(view -> finish());
        // The room detail text and ivTag1 open the same detail screen, and tvAddPet and ivTag2
        // open the same pet screen.
        tvRoomDetail.setOnClickListener(view -> {
            StayRoomDetailActivity.toActivity(mContext, roomId, mTransferBean);
        });
        ivTag1.setOnClickListener(view -> {
            StayRoomDetailActivity.toActivity(mContext, roomId, mTransferBean);
        });
        tvCoupon.setOnClickListener(view -> {
            CouponActivity.toActivity(mContext);
        });
        // These two handlers only swap the icon images; no field records which payment icon is
        // chosen.
        ivWechat.setOnClickListener(view -> {
            ivWechat.setImageResource(R.mipmap.select41);
            ivAlipay.setImageResource(R.mipmap.unselect41);
        });
        ivAlipay.setOnClickListener(view -> {
            ivWechat.setImageResource(R.mipmap.unselect41);
            ivAlipay.setImageResource(R.mipmap.select41);
        });
        tvAddPet.setOnClickListener(view -> {
            PetAvatarActivity.toActivity(this);
        });
        ivTag2.setOnClickListener(view -> {
            PetAvatarActivity.toActivity(this);
        });
        // Tapping a selected pet always deselects it, and tapping an unselected one selects it
        // only while selectCount is below the unit capacity. With a capacity of 2 and two pets
        // chosen, a third tap returns early and leaves the flag, the count and the label
        // unchanged.
        mPetAdapter.setOnItemClickListener((adapter, view, pos) -> {
            if (mDetailBean == null) {
                return;
            }
            if (mPetList.get(pos).isSelect()) {
                mPetList.get(pos).setSelect(false);
                selectCount--;
            } else {
                if (selectCount >= mDetailBean.getData().getBojiShopRoom().getUnitCapacity()) {
                    return;
                }
                mPetList.get(pos).setSelect(true);
                selectCount++;
            }
            // Rebinds only the tapped row so that its selected look updates.
            mPetAdapter.notifyItemChanged(pos);
            tvSelectNum.setText("选择宠物（" + selectCount + "/" + mDetailBean.getData().getBojiShopRoom().getUnitCapacity() + "）");
        });
        tvYear.setOnClickListener(view -> {
            // The boolean array turns on only the year, month and day columns; the pick is written
            // to tvYear as yyyy-MM-dd, which replaces the placeholder the buy check compares
            // against.
            TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                String time = DateUtil.getDateToString(date, "yyyy-MM-dd");
                tvYear.setText(time);
                tvYear.setTextColor(getResources().getColor(R.color.text_main));
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("选择日期")
                    .setDate(selectDate)
                    .setCancelColor(getResources().getColor(R.color.text_main))
                    .setSubmitColor(getResources().getColor(R.color.text_main))
                    .build();
            pvTime.show();
        });
        tvHour.setOnClickListener(view -> {
            // Only the hour and minute columns are shown, and the pick is written to tvHour as
            // HH:mm.
            TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                String time = DateUtil.getDateToString(date, "HH:mm");
                tvHour.setText(time);
                tvHour.setTextColor(getResources().getColor(R.color.text_main));
            }).setType(new boolean[]{false, false, false, true, true, false})
                    .setTitleText("选择时间")
                    .setDate(selectDate)
                    .setCancelColor(getResources().getColor(R.color.text_main))
                    .setSubmitColor(getResources().getColor(R.color.text_main))
                    .build();
            pvTime.show();
        });
        rbtnBuy.setOnClickListener(view -> {
            if (mDetailBean == null) {
                return;
            }
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String year = tvYear.getText().toString().trim();
            String hour = tvHour.getText().toString().trim();
            // Builds a comma-separated id list in list order: the first id is appended bare and
            // later ones with a leading comma, so selecting pets 5 and 9 yields 5,9.
            StringBuilder pets = new StringBuilder();
            for (int i = 0; i < mPetList.size(); i++) {
                if (mPetList.get(i).isSelect()) {
                    if (TextUtils.isEmpty(pets.toString())) {
                        pets.append(mPetList.get(i).getId());
                    } else {
                        pets.append("," + mPetList.get(i).getId());
                    }
                }
            }
            // The checks run in the order name, phone, date, time and pets, and the first one that
            // fails shows its message and stops. The date and time checks compare against
            // placeholder text, so that text must match the initial text of those views in the
            // layout.
            if (TextUtils.isEmpty(name)) {
                showMessage("请填写联系人姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                showMessage("请填写联系人电话");
                return;
            }
            if (TextUtils.equals(year, "请选择日期")) {
                showMessage("请选择预计到店日期");
                return;
            }
            if (TextUtils.equals(hour, "请选择时间")) {
                showMessage("请选择预计到店时间");
                return;
            }
            if (TextUtils.isEmpty(pets.toString())) {
                showMessage("请选择入住宠物");
                return;
            }
            // Sends the stay dates as yyyy-MM-dd and the night count as a string, together with
            // the typed contact details, the picked date and time, the pet ids and couponId.
            HttpManager.getInstance(mContext).createBojiRoomOrder(roomId, DateUtil.getDateToString(mTransferBean.getsDate(), "yyyy-MM-dd"), DateUtil.getDateToString(mTransferBean.geteDate(), "yyyy-MM-dd")
                    , name, phone, "" + mTransferBean.getDays(), "true", year, hour, pets.toString(), couponId, new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result) {
                            // The response can arrive after the screen is destroyed, and returning
                            // here avoids touching its views or starting a screen from it.
                            if (isDestroy) {
                                return;
                            }
                            if (result == null) {
                                return;
                            }
                            CreateRoomOrderBean bean = GsonUtils.fromJson(result, CreateRoomOrderBean.class);
                            // A nonzero code is treated as a rejection, and the message from the
                            // response is shown.
                            if (bean.getCode() != 0) {
                                showMessage(bean.getMessage());
                                return;
                            }
                            // The success event is posted before the payment screen opens, so
                            // subscribers hear of the new order whatever happens during payment.
                            EventBean eventBean = new EventBean();
                            eventBean.setTag("room_create_order_success");
                            EventBus.getDefault().post(eventBean);
                            VisaPayActivity.toActivity(mContext, "" + bean.getData().getId(), "14", bean.getData().getActuallyAmount(), "" + bean.getData().getUserId());
                        }

                        @Override
                        public void onReqFailed(int errorCode, String errorMsg) {
                            // Closes any loading dialog before the error text is shown.
                            closeLoadingDialog();
                            showMessage(errorMsg);
                        }
                    });
        });
    }

    /**
     * Runs on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event) {
        // After a pet is saved, all selections are dropped: the count and label go back to zero,
        // the list is emptied and getPetData refills it, so no stale flags remain.
        if (event.getTag().equals("save_pet_success")) {
            //保存宠物成功
            if (mDetailBean != null) {
                tvSelectNum.setText("选择宠物（0/" + mDetailBean.getData().getBojiShopRoom().getUnitCapacity() + "）");
            }
            selectCount = 0;
            mPetList.clear();
            getPetData();
        }
        // Closes this screen once payment reports success.
        if (event.getTag().equals("pay_success_project")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and the keyboard is hidden using the
        // focused view's window token when EditTextUtil.isShouldHideKeyboard accepts that view and
        // event. The event always goes on to super, so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
