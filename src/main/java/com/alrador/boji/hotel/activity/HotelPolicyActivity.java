/*
 * Shows a hotel's policy page for the shop id passed in the launching Intent: `initViewsAndEvents`
 * reads that id and calls `getData`, which fetches the hotel detail JSON. On success `getData`
 * parses it into `mDetailBean`, and `setData` fills every text view from it and wires the chat and
 * dial buttons. The check-in and check-out, front desk, breakfast, child and age sections each
 * pick a fixed sentence or build text from the policy's lists. The schedule lists are filtered in
 * place before the first remaining entry is formatted.
 */
package com.alrador.boji.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.luck.picture.lib.permissions.PermissionUtil;
import com.alrador.boji.R;
import com.alrador.boji.activity.BaseActivity;
import com.alrador.boji.common.HttpManager;
import com.alrador.boji.hotel.bean.HotelDetailBean;
import com.alrador.boji.netease.session.SessionHelper;
import com.alrador.boji.util.MoneyUtil;
import com.yyb.yyblib.remote.ReqCallBack;
import com.yyb.yyblib.util.GsonUtil;
import com.yyb.yyblib.util.PermissionUtils;
import com.yyb.yyblib.util.tatusbar.StatusBarUtil;
import com.yyb.yyblib.widget.dialog.CommonDialog;

import java.util.List;

public class HotelPolicyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_qiantai)
    TextView tvQiantai;
    @BindView(R.id.tv_break)
    TextView tvBreak;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_child)
    TextView tvChild;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_preorder)
    TextView tvPreorder;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_room)
    Button btnRoom;
    @BindView(R.id.iv_deal)
    ImageView ivDeal;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    /**
     * Parsed server response. It stays null until the detail request succeeds, and `setData` reads
     * it without a null check, so it must only run after the assignment in `getData`.
     */
    private HotelDetailBean mDetailBean;
    /**
     * Hotel shop id taken from the "shopId" Intent extra and sent with the detail request.
     */
    private String shopId;

    /**
     * Starts this screen. The shop id goes under the "shopId" extra key, which
     * `initViewsAndEvents` reads back under the same key.
     */
    public static void toActivity(Context context, String shopId) {
        Intent intent = new Intent(context, HotelPolicyActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hotel_policy;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.setTranslucentStatus(mContext);
        StatusBarUtil.statusBarDarkMode(mContext);
        StatusBarUtil.setTitleHeightMargin(mContext, rlTitle);
        // The id must be read before `getData` runs, because the request uses this field.
        shopId = getIntent().getStringExtra("shopId");
        getData();

        ivBack.setOnClickListener(v -> finish());
        // The room button also just closes the screen, like the back arrow.
        btnRoom.setOnClickListener(v -> finish());
    }

    private void getData() {
        HttpManager.getInstance(mContext).getHotelDetail(shopId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(final String rlt) {
                // A null body is ignored, so every view keeps its layout text.
                if (rlt == null) {
                    return;
                }
                // The bean is assigned before `setData` is called, because `setData` reads only
                // the field.
                mDetailBean = GsonUtil.getGson().fromJson(rlt, HotelDetailBean.class);
                setData();
            }

            @Override
            public void onReqFailed(int i, String errorMsg) {
                showMessage(errorMsg);
            }
        });
    }

    private void setData() {
        HotelDetailBean.Data data = mDetailBean.getData();
        HotelDetailBean.Data.BojiShopVo bojiShopVo = data.getBojiShopVo();
        // Both chat controls open a peer-to-peer session with the shop's user id. They are wired
        // only after data arrives, so before that, taps do nothing.
        tvChat.setOnClickListener(view -> SessionHelper.startP2PSession(mContext,bojiShopVo.getUserId()));
        ivChat.setOnClickListener(view -> SessionHelper.startP2PSession(mContext,bojiShopVo.getUserId()));

        // The minimum amount is formatted by `MoneyUtil` with argument 1.
        tvPrice.setText(MoneyUtil.formatMoney(bojiShopVo.getMinAmount(),1));
        // Concatenating with "" turns a null shop name into the text "null" rather than throwing.
        tvName.setText(""+bojiShopVo.getShopName());
        // Keeps the first four characters of the opening day and appends the "opened in" suffix.
        // For example, "2015-06-01" shows as "2015年开业". A value shorter than four characters
        // throws `StringIndexOutOfBoundsException`.
        tvDate.setText(data.getHotelShopDecoration().getServiceInfo().getOpeningDay().substring(0,4)+"年开业");
        tvRoomNum.setText(data.getHotelShopDecoration().getServiceInfo().getRoomNum()+"间客房");
        tvPolicy.setText(""+data.getHotelSynopsis());

        // The dial button has two paths. Without CALL_PHONE it first shows an explanation dialog
        // and requests the permission. With it, it goes straight to the dialer.
        ivDeal.setOnClickListener(view -> {
            if(! PermissionUtil.hasPermissions(mContext,"android.permission.CALL_PHONE")){
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("拨号权限申请");
                dialog.setContent("需要您同意申请，进入拨号界面，方便联系客服。");
                dialog.setOnConfirmListener("确定", dialog1 -> {
                    // The dialer is opened from the permission callback only when the grant
                    // succeeds; a refusal shows a toast instead.
                    PermissionUtils.requestPermission(mContext,permitted -> {
                        if(permitted){
                            Uri uri = Uri.parse("tel:"+bojiShopVo.getContactsPhone());
                            // `ACTION_DIAL` only opens the dialer with the shop's contact number
                            // filled in; the user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                        }else {
                            showMessage("你没有打开拨号权限");
                        }

                    },"android.permission.CALL_PHONE");
                    // The dialog is dismissed as soon as the request is started, without waiting
                    // for the user's answer.
                    dialog.dismiss();
                });
                dialog.setOnCancelListener("取消", dialog1 -> dialog.dismiss());
                dialog.show();
            }else {
                Uri uri = Uri.parse("tel:"+bojiShopVo.getContactsPhone());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });

        HotelDetailBean.Data.HotelPolicy hotelPolicy = data.getHotelPolicy();
        StringBuilder builder = new StringBuilder();
        List<HotelDetailBean.Data.HotelPolicy.CheckInTimeStarts> checkInTimeStarts = hotelPolicy.getCheckInTimeStarts();
        // Only the first preset check-in entry is shown. The free-text value is used when the list
        // is null or empty.
        if(checkInTimeStarts != null && checkInTimeStarts.size() > 0){
            builder.append("入住时间："+checkInTimeStarts.get(0).getDesc());
            builder.append("\n");
        }else {
            builder.append("入住时间："+hotelPolicy.getCheckInTimeStartOther());
            builder.append("\n");
        }
        // Check-out follows the same rule as check-in but adds no trailing newline, so the view
        // shows exactly two lines.
        List<HotelDetailBean.Data.HotelPolicy.CheckInTimeEnds> checkInTimeEnds = hotelPolicy.getCheckInTimeEnds();
        if(checkInTimeEnds != null && checkInTimeEnds.size()>0){
            builder.append("退房时间："+checkInTimeEnds.get(0).getDesc());
        }else {
            builder.append("退房时间："+hotelPolicy.getCheckInTimeEndOther());
        }
        tvLiveTime.setText(builder.toString());
        tvContact.setText(""+hotelPolicy.getContactInAdvance());
        // An all-day front desk gets a fixed 24-hour sentence, and the schedule list is ignored.
        if(hotelPolicy.isIsAllDayReception()){
            tvQiantai.setText("前台营业时间：全天24小时");
        }else {
            List<HotelDetailBean.Data.HotelPolicy.ScheduleReceptionTimeInfoList> scheduleReceptionTimeInfoList = hotelPolicy.getScheduleReceptionTimeInfoList();
            // keep only the schedules that are open for business
            if(scheduleReceptionTimeInfoList != null && scheduleReceptionTimeInfoList.size() >0){
                // Removes closed schedules from the list in place. The `i--` is needed because
                // `remove` shifts the next element into slot i. For example, with [closed, closed,
                // open], both closed entries are removed and the open one is kept rather than
                // skipped.
                for (int i = 0; i < scheduleReceptionTimeInfoList.size(); i++) {
                    if(!scheduleReceptionTimeInfoList.get(i).isIsDoBusiness()){
                        scheduleReceptionTimeInfoList.remove(i);
                        i--;
                    }
                }
            }
            // Only the first open schedule is displayed. Any later open schedules are ignored.
            if(scheduleReceptionTimeInfoList != null && scheduleReceptionTimeInfoList.size()>0){
                List<HotelDetailBean.Data.HotelPolicy.ScheduleReceptionTimeInfoList.WeeklyInfos> weeklyInfos = scheduleReceptionTimeInfoList.get(0).getWeeklyInfos();
                // keep only the checked weekdays
                if(weeklyInfos != null && weeklyInfos.size() >0){
                    // Drops unchecked weekdays with the same in-place removal and index step-back
                    // as above.
                    for (int i = 0; i < weeklyInfos.size(); i++) {
                        if(!weeklyInfos.get(i).isIsCheck()){
                            weeklyInfos.remove(i);
                            i--;
                        }
                    }
                }
                // If no weekday is checked, the front-desk view keeps its layout text.
                if(weeklyInfos != null && weeklyInfos.size() > 0){
                    if(weeklyInfos.size()==1){
                        // A single checked day gives, for example, "[Mon]09:00-18:00" after the
                        // label, using the first schedule's start and end times.
                        tvQiantai.setText("前台营业时间："+"["+weeklyInfos.get(0).getDesc()+"]"+scheduleReceptionTimeInfoList.get(0).getDoBusinessStartTime()+"-"+scheduleReceptionTimeInfoList.get(0).getDoBusinessEndTime());
                    }else {
                        StringBuilder str = new StringBuilder();
                        str.append("前台营业时间："+"[");
                        // Several days are joined with "、" and the bracket is closed after the
                        // last one. For example, [Mon, Tue] gives "[Mon、Tue]09:00-18:00".
                        for (int i = 0; i < weeklyInfos.size(); i++) {
                            if(i == weeklyInfos.size()-1){
                                str.append(weeklyInfos.get(i).getDesc());
                                str.append("]");
                            }else {
                                str.append(weeklyInfos.get(i).getDesc()).append("、");
                            }
                        }
                        str.append(scheduleReceptionTimeInfoList.get(0).getDoBusinessStartTime()+"-"+scheduleReceptionTimeInfoList.get(0).getDoBusinessEndTime());
                        tvQiantai.setText(str.toString());
                    }
                }
            }
        }

        // Breakfast has three outcomes: none, every day, or a schedule with breakfast types. In
        // the schedule case, if there is no open schedule or no checked weekday, the breakfast
        // view is never set.
        if(!hotelPolicy.isIsIncludeBreakfast()){
            tvBreak.setText("酒店不提供早餐");
        }else {
            if(hotelPolicy.isBrekkerIsEveryDay()){
                tvBreak.setText("酒店每日提供早餐");
            }else {
                StringBuilder sb = new StringBuilder();
                List<HotelDetailBean.Data.HotelPolicy.BrekkerTypes> brekkerTypes = hotelPolicy.getBrekkerTypes();
                // Joins the breakfast type descriptions with "、". The result goes on a second line
                // under the breakfast time.
                for (int i = 0; i < brekkerTypes.size(); i++) {
                    if(i == brekkerTypes.size()-1){
                        sb.append(brekkerTypes.get(i).getDesc());
                    }else {
                        sb.append(brekkerTypes.get(i).getDesc()).append("、");
                    }
                }
                List<HotelDetailBean.Data.HotelPolicy.BrekkerReceptionTimeInfoList> brekkerReceptionTimeInfoList = hotelPolicy.getBrekkerReceptionTimeInfoList();
                // keep only the breakfast schedules that are open for business
                if(brekkerReceptionTimeInfoList != null && brekkerReceptionTimeInfoList.size() > 0){
                    for (int i = 0; i < brekkerReceptionTimeInfoList.size(); i++) {
                        if(!brekkerReceptionTimeInfoList.get(i).isIsDoBusiness()){
                            brekkerReceptionTimeInfoList.remove(i);
                            i--;
                        }
                    }
                }
                // Uses the same in-place filtering and first-schedule formatting as the front-desk
                // block, applied to the breakfast schedules.
                if(brekkerReceptionTimeInfoList != null && brekkerReceptionTimeInfoList.size() >0){
                    List<HotelDetailBean.Data.HotelPolicy.BrekkerReceptionTimeInfoList.WeeklyInfos> weeklyInfos = brekkerReceptionTimeInfoList.get(0).getWeeklyInfos();
                    // keep only the checked weekdays
                    if(weeklyInfos != null && weeklyInfos.size() > 0){
                        for (int i = 0; i < weeklyInfos.size(); i++) {
                            if(!weeklyInfos.get(i).isIsCheck()){
                                weeklyInfos.remove(i);
                                i--;
                            }
                        }
                    }
                    if(weeklyInfos != null && weeklyInfos.size() > 0){
                        if(weeklyInfos.size() == 1){
                            // One checked day gives "[day]start-end", a newline, and then the
                            // joined breakfast types.
                            tvBreak.setText("早餐提供时间："+"["+weeklyInfos.get(0).getDesc()+"]"+brekkerReceptionTimeInfoList.get(0).getDoBusinessStartTime()+"-"+brekkerReceptionTimeInfoList.get(0).getDoBusinessEndTime()+"\n"+sb.toString());
                        }else {
                            StringBuilder str = new StringBuilder();
                            str.append("早餐提供时间：[");
                            for (int i = 0; i < weeklyInfos.size(); i++) {
                                if(i == weeklyInfos.size()-1){
                                    str.append(weeklyInfos.get(i).getDesc());
                                    str.append("]");
                                }else {
                                    str.append(weeklyInfos.get(i).getDesc()).append("、");
                                }
                            }
                            str.append(brekkerReceptionTimeInfoList.get(0).getDoBusinessStartTime()+"-"+brekkerReceptionTimeInfoList.get(0).getDoBusinessEndTime());
                            tvBreak.setText(str.toString()+"\n"+sb.toString());
                        }
                    }
                }
            }
        }
        // Children are either refused with a fixed sentence, or welcomed with the policy strings
        // on a second line.
        if(!hotelPolicy.isChildIsCheckIn()){
            tvChild.setText("不允许携带儿童入住");
        }else {
            List<String> childCheckInPolicys = hotelPolicy.getChildCheckInPolicys();
            if(childCheckInPolicys != null && childCheckInPolicys.size() > 0){
                StringBuilder sb = new StringBuilder();
                // The first policy string is added bare, and each later one is prefixed with "、".
                // For example, ["a", "b"] gives "a、b".
                for (int i = 0; i < childCheckInPolicys.size(); i++) {
                    if(i == 0){
                        sb.append(childCheckInPolicys.get(i));
                    }else {
                        sb.append("、");
                        sb.append(childCheckInPolicys.get(i));
                    }
                }
                tvChild.setText("欢迎携带儿童入住"+"\n"+sb.toString());
            }else {
                tvChild.setText("欢迎携带儿童入住");
            }
        }
        // Without an age limit a fixed sentence is shown; otherwise the server's description is
        // shown as given.
        if(!hotelPolicy.isIsAgeLimit()){
            tvAge.setText("入住办理无年龄限制");
        }else {
            tvAge.setText(""+hotelPolicy.getAgeLimitDesc());
        }

        // Booking prompt and charge text are shown as sent, with null shown as "null".
        tvPreorder.setText(""+hotelPolicy.getBookingPrompt());
        tvMoney.setText(""+hotelPolicy.getChargeDescription());
    }
}
