/*
 * Connects each view field of HotelUsedAndNotActivity to the layout view with the matching id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument constructor looks up every id under the given source view,
 * casting each to the field's type. The field description passed with each lookup names the field
 * when the id is missing or the view has another class. unbind clears the stored target first, so
 * a second call throws, then nulls the same fields the constructor assigned.
 */
package com.alrador.boji.hotel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.RoundButton;

public class HotelUsedAndNotActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private HotelUsedAndNotActivity target;

  @UiThread
  public HotelUsedAndNotActivity_ViewBinding(HotelUsedAndNotActivity target) {
    // The decor view is the window's root, so the activity's content layout must be set before
    // this constructor runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelUsedAndNotActivity_ViewBinding(HotelUsedAndNotActivity target, View source) {
    // Kept so that unbind can clear the same activity's fields later.
    this.target = target;

    // Each lookup pairs a layout id with a field and the class to cast to. The quoted text names
    // the field in the failure message.
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTimeLeave = Utils.findRequiredViewAsType(source, R.id.tv_time_leave, "field 'tvTimeLeave'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tv_days1, "field 'tvDays1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCode1 = Utils.findRequiredViewAsType(source, R.id.tv_code1, "field 'tvCode1'", TextView.class);
    target.tvCode2 = Utils.findRequiredViewAsType(source, R.id.tv_code2, "field 'tvCode2'", TextView.class);
    target.tvCode3 = Utils.findRequiredViewAsType(source, R.id.tv_code3, "field 'tvCode3'", TextView.class);
    target.rlTag06 = Utils.findRequiredViewAsType(source, R.id.rl_tag06, "field 'rlTag06'", RelativeLayout.class);
    target.rlTag05 = Utils.findRequiredViewAsType(source, R.id.rl_tag05, "field 'rlTag05'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    // The three buttons are cast to the app's RoundButton, so the layout views for these ids must
    // be that class or a subclass.
    target.rbtnRefund = Utils.findRequiredViewAsType(source, R.id.rbtn_refund, "field 'rbtnRefund'", RoundButton.class);
    target.rbtnKefu = Utils.findRequiredViewAsType(source, R.id.rbtn_kefu, "field 'rbtnKefu'", RoundButton.class);
    target.rbtnBuyAgain = Utils.findRequiredViewAsType(source, R.id.rbtn_buy_again, "field 'rbtnBuyAgain'", RoundButton.class);
    target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPetPrice = Utils.findRequiredViewAsType(source, R.id.tv_pet_price, "field 'tvPetPrice'", TextView.class);
    // The RecyclerView is bound like the others. Its adapter and layout manager are set later, in
    // setData.
    target.recyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'recyclerRoom'", RecyclerView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
  }

  /**
   * Marked with CallSuper, so a subclass overriding unbind must also call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelUsedAndNotActivity target = this.target;
    // A second unbind fails fast here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so the guard above already holds for any
    // later call.
    this.target = null;

    // From here every field assigned in the constructor is set back to null, in the same order, so
    // the activity stops referring to its views.
    target.tvBg = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.tvTimeLeave = null;
    target.ivAvatar = null;
    target.tvRoom = null;
    target.tvStartDate = null;
    target.tvDays = null;
    target.tvEndDate = null;
    target.tvPrice = null;
    target.tvDays1 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArriveTime = null;
    target.tvCoupon = null;
    target.tvCode = null;
    target.tvCode1 = null;
    target.tvCode2 = null;
    target.tvCode3 = null;
    target.rlTag06 = null;
    target.rlTag05 = null;
    target.tvOrderNum = null;
    target.ivCopy = null;
    target.tvCreatedTime = null;
    target.tvPayTime = null;
    target.tvDealTime = null;
    target.tvPayAmount = null;
    target.rbtnRefund = null;
    target.rbtnKefu = null;
    target.rbtnBuyAgain = null;
    target.llDeal = null;
    target.tvTip = null;
    target.tvPetPrice = null;
    target.recyclerRoom = null;
    target.tvRoomNum = null;
  }
}
