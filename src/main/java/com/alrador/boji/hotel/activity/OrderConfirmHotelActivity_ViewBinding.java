/*
 * Binds the order-confirmation screen's views to fields of OrderConfirmHotelActivity and clears
 * them again. Construction looks up each view by its resource ID under a root view, checks its
 * type and assigns it to the matching activity field. unbind() later sets every one of those
 * fields back to null. The target reference is shared state between the two steps: it is set once
 * in the constructor, and unbind() clears it so the bindings can be released only once.
 */
package com.alrador.boji.hotel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.RoundButton;

public class OrderConfirmHotelActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays non-null from construction until the first
   * unbind() call, which uses the null value to detect a repeated call.
   */
  private OrderConfirmHotelActivity target;

  /**
   * Uses the window's decor view as the search root, so all IDs are looked up across the whole
   * activity layout. The content view must already be set before this runs.
   */
  public OrderConfirmHotelActivity_ViewBinding(OrderConfirmHotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below goes through ButterKnife's Utils.findRequiredViewAsType. If an ID is missing
   * from source or the view has a different class, the lookup throws, and the quoted field name in
   * the message identifies which binding failed.
   */
  public OrderConfirmHotelActivity_ViewBinding(OrderConfirmHotelActivity target, View source) {
    this.target = target;

    // Assignment order has no dependency. Adding a field here requires a matching null assignment
    // in unbind().
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPetShape = Utils.findRequiredViewAsType(source, R.id.tv_pet_shape, "field 'tvPetShape'", TextView.class);
    target.tvPetRoom = Utils.findRequiredViewAsType(source, R.id.tv_pet_room, "field 'tvPetRoom'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tv_days1, "field 'tvDays1'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The name and phone inputs are bound as AppCompatEditText rather than TextView, so the
    // activity fields must have that type or a supertype.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvOldPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_old_price1, "field 'tvOldPrice1'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvRooms = Utils.findRequiredViewAsType(source, R.id.tv_rooms, "field 'tvRooms'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPetPrice = Utils.findRequiredViewAsType(source, R.id.tv_pet_price, "field 'tvPetPrice'", TextView.class);
    // The buy button uses the app's own RoundButton class, so the layout must declare that view
    // type for the type check to pass.
    target.rbtnBuy = Utils.findRequiredViewAsType(source, R.id.rbtn_buy, "field 'rbtnBuy'", RoundButton.class);
    target.recyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'recyclerRoom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderConfirmHotelActivity target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above trips even if a
    // later step throws.
    this.target = null;

    // Each bound field is nulled so the activity stops referencing views once this runs. The
    // activity must not touch these fields after unbinding.
    target.tvBg = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.tvPetShape = null;
    target.tvPetRoom = null;
    target.tvStartDate = null;
    target.tvDays = null;
    target.tvDays1 = null;
    target.tvEndDate = null;
    target.tvPrice = null;
    target.etName = null;
    target.etPhone = null;
    target.tvYear = null;
    target.tvHour = null;
    target.tvCoupon = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.ivMinus = null;
    target.ivPlus = null;
    target.tvPrice1 = null;
    target.tvOldPrice1 = null;
    target.tvYouhui = null;
    target.tvNumber = null;
    target.tvRooms = null;
    target.tvInfo = null;
    target.tvTip = null;
    target.tvPetPrice = null;
    target.rbtnBuy = null;
    target.recyclerRoom = null;
  }
}
