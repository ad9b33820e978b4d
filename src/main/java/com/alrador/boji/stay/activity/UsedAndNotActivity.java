/*
 * Shows the detail of one room-stay order, opened with an order id and a status code. On start the
 * screen reads both extras, registers on the EventBus and sends an asynchronous detail request.
 * When the JSON answer arrives it is parsed into mDetailBean, and setData fills the views and
 * attaches the copy, buy-again, refund and chat click handlers. Status 2 switches the page to the
 * transaction-code layout with a refund button; any other status shows the closing-time layout. A
 * refund-applied event closes this screen and opens the refund state screen.
 */
package com.alrador.boji.stay.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

public class UsedAndNotActivity extends BaseActivity {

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

    private String orderId;//	订单id
    private int status;//订单状态，默认 3；为 2 时显示交易码和退款按钮
    private OrderDetailBean mDetailBean;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_used_and_not;
    }

    /**
     * The extra keys "orderId" and "status" must match the ones read back in initViewsAndEvents; a
     * missing status is read there as 3.
     */
    public static void toActivity(Context context, String orderId,int status){
        Intent intent = new Intent(context,UsedAndNotActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        // Paired with the unregister in onDestroy, so Event receives posts only while this screen
        // exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        // Both extras are read before getData, because the request needs orderId and setData later
        // reads status.
        orderId = getIntent().getStringExtra("orderId");
        status = getIntent().getIntExtra("status", 3);
        initListener();
        getData();
    }

    private void getData(){

        // On success, the whole body is parsed into mDetailBean and the views are filled. On
        // failure, the error message is shown and the layout keeps its default contents.
        HttpManager.getInstance(mContext).getRoomOrderDetail(orderId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A null body is dropped silently: no message is shown and the views keep their
                // layout defaults.
                if(result ==null) return;
                mDetailBean = GsonUtil.getGson().fromJson(result,OrderDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int errorCode, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    /**
     * Runs only from the success callback, so the copy, buy-again, refund and chat listeners exist
     * only after the order has loaded; until then only the back arrow responds. The lambdas
     * capture roomOrder, shopRoom and data from this call.
     */
    private void setData(){
        OrderDetailBean.Data data = mDetailBean.getData();

        OrderDetailBean.Data.BojiRoomOrder roomOrder = data.getBojiRoomOrder();
        OrderDetailBean.Data.BojiShopRoom shopRoom = data.getBojiShopRoom();
        List<OrderDetailBean.Data.UserPetList> petList = data.getUserPetList();

        if(status == 2){
            rlTag05.setVisibility(View.GONE);
            rlTag06.setVisibility(View.VISIBLE);
            llDeal.setVisibility(View.GONE);
            rbtnRefund.setVisibility(View.VISIBLE);
            // The code is spread one character per box over four TextViews; a code of "7391" shows
            // 7, 3, 9 and 1, and any characters after the fourth are not shown.
            String code = roomOrder.getTransactionCode();
            tvCode.setText(code.substring(0,1));
            tvCode1.setText(code.substring(1,2));
            tvCode2.setText(code.substring(2,3));
            tvCode3.setText(code.substring(3,4));
        }else{
            rlTag05.setVisibility(View.VISIBLE);
            rlTag06.setVisibility(View.GONE);
            llDeal.setVisibility(View.VISIBLE);
            rbtnRefund.setVisibility(View.GONE);
            // In this branch the closing time appears twice: here and in tvDealTime below.
            tvTimeLeave.setText(roomOrder.getClosingTime());
        }

        tvOrderNum.setText(roomOrder.getOrderNum()+"");
        // Copies the same order number shown in tvOrderNum to the clipboard as plain text, then
        // shows a text-only tip.
        ivCopy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", roomOrder.getOrderNum() + ""));
            new UserDialog(mContext).showTipOnlyText("订单编号已复制到粘贴板");
        });

        tvCreatedTime.setText(roomOrder.getOrderTime());
        tvPayTime.setText(roomOrder.getPayTime());
        tvDealTime.setText(roomOrder.getClosingTime());
        tvRoom.setText(shopRoom.getRoomName());
        // Dates arrive as yyyy-MM-dd. Splitting on "-" gives year, month and day, and only the
        // month and day parts are shown, with any zero padding kept.
        String[] sd = roomOrder.getStartDate().split("-");
        tvStartDate.setText(sd[1]+"月"+sd[2]+"日");
        String[] ed = roomOrder.getEndDate().split("-");
        tvEndDate.setText(ed[1]+"月"+ed[2]+"日");
        tvDays.setText(roomOrder.getDayCount()+"晚");
        tvDays1.setText("共"+roomOrder.getDayCount()+"晚");
        tvPrice.setText(shopRoom.getPrice()+"元/");
        // The amount is computed here as price times nights rather than read from the order. For
        // example, 120 per night for 3 nights gives 360, which MoneyUtil.formatMoney then formats
        // with the argument 1.
        tvPayAmount.setText("¥"+MoneyUtil.formatMoney(shopRoom.getPrice()*roomOrder.getDayCount(),1));

        // Only the first pet in the list is shown.
        OrderDetailBean.Data.UserPetList pet = petList.get(0);
        // Rounds the corners with a transform of 2 and falls back to R.mipmap.ic_default if
        // loading fails.
        Glide.with(mContext).load(pet.getHeadPortrait()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext,2))).error(R.mipmap.ic_default).into(ivAvatar);
        tvPetName.setText(pet.getPetName());
        tvName.setText(roomOrder.getContactsName());
        tvPhone.setText(roomOrder.getContactsPhone());
        tvArriveTime.setText(roomOrder.getArriveDate()+" "+roomOrder.getArriveTime());

        // Rebooks the same room. The night count and the start and end dates, parsed back with the
        // yyyy-MM-dd pattern, go into a TransferBean that is passed to StayRoomDetailActivity with
        // the room id.
        rbtnBuyAgain.setOnClickListener(v -> {
            TransferBean bean = new TransferBean();
            bean.setDays(roomOrder.getDayCount());
            bean.setsDate(DateUtil.getString2Date(roomOrder.getStartDate(),"yyyy-MM-dd"));
            bean.seteDate(DateUtil.getString2Date(roomOrder.getEndDate(),"yyyy-MM-dd"));
            StayRoomDetailActivity.toActivity(mContext,shopRoom.getId()+"",bean);
        });

        rbtnRefund.setOnClickListener(v -> RefundApplyActivity.toActivity(mContext,orderId));
        // With a null shop user id the tap does nothing; otherwise a one-to-one chat with that
        // user opens.
        rbtnKefu.setOnClickListener(v -> {
            if(data.getShop().getUserId() !=null)
                SessionHelper.startP2PSession(mContext,data.getShop().getUserId());
        });
    }

    private void initListener(){
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Delivered on the main thread, and only the tag "room_order_refund_apply" is acted on. It
     * opens the refund state screen for this order with state 1 and finishes this screen, so going
     * back does not return to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean event){
        if (event.getTag().equals("room_order_refund_apply")) {
            RefundStateActivity.toActivity(mContext,orderId,1);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
