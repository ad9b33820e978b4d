/*
 * Binds every view field of HotelOrderCanceledActivity to its view in the layout, and clears them
 * again. The one-argument constructor looks the views up under the activity window's decor view.
 * The two-argument constructor searches the given root, and each lookup fails when the id is
 * missing or the view has another type. unbind sets all the fields and the stored target to null,
 * so calling it a second time throws.
 */
package com.alrador.boji.hotel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.RoundButton;

public class HotelOrderCanceledActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound. It stays set until unbind, and null afterwards marks the
   * binding as cleared.
   */
  private HotelOrderCanceledActivity target;

  public HotelOrderCanceledActivity_ViewBinding(HotelOrderCanceledActivity target) {
    // Using the decor view as the root finds any id anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public HotelOrderCanceledActivity_ViewBinding(HotelOrderCanceledActivity target, View source) {
    this.target = target;

    // Each id here must match the one in the @BindView annotation on the activity field, and the
    // view must be of the named class, or binding fails when the screen opens.
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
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
    target.rlTag05 = Utils.findRequiredViewAsType(source, R.id.rl_tag05, "field 'rlTag05'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.rbtnKefu = Utils.findRequiredViewAsType(source, R.id.rbtn_kefu, "field 'rbtnKefu'", RoundButton.class);
    target.rbtnBuyAgain = Utils.findRequiredViewAsType(source, R.id.rbtn_buy_again, "field 'rbtnBuyAgain'", RoundButton.class);
    target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPetPrice = Utils.findRequiredViewAsType(source, R.id.tv_pet_price, "field 'tvPetPrice'", TextView.class);
    target.recyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'recyclerRoom'", RecyclerView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelOrderCanceledActivity target = this.target;
    // A second unbind reaches this line with target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are reset, so even a partial unbind counts
    // as done.
    this.target = null;

    // Setting every field to null drops the activity's references to the views, so they are no
    // longer held after unbinding.
    target.tvBg = null;
    target.ivBack = null;
    target.rlTitle = null;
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
    target.rlTag05 = null;
    target.tvOrderNum = null;
    target.ivCopy = null;
    target.tvCreatedTime = null;
    target.tvPayTime = null;
    target.tvDealTime = null;
    target.tvCancelTime = null;
    target.tvPayAmount = null;
    target.rbtnKefu = null;
    target.rbtnBuyAgain = null;
    target.llDeal = null;
    target.llCancel = null;
    target.llPayTime = null;
    target.tvTip = null;
    target.tvPetPrice = null;
    target.recyclerRoom = null;
    target.tvRoomNum = null;
  }
}
