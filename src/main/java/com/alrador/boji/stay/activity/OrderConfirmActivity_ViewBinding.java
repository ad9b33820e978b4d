/*
 * Connects each view field of OrderConfirmActivity to its view in the layout, and later clears
 * those fields again. The constructors look up each view by id and cast it to the field's type,
 * and unbind sets the same fields back to null so that the activity no longer holds its views.
 * Binding must finish before the activity reads any of these fields, and unbind can succeed only
 * once for each binding.
 */
package com.alrador.boji.stay.activity;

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

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which marks this binding as
   * cleared.
   */
  private OrderConfirmActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception that names the field when the id is missing under source or
   * the view has another type. A layout that lacks any of these ids therefore cannot be bound at
   * all.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target, View source) {
    this.target = target;

    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPetShape = Utils.findRequiredViewAsType(source, R.id.tv_pet_shape, "field 'tvPetShape'", TextView.class);
    target.tvPetRoom = Utils.findRequiredViewAsType(source, R.id.tv_pet_room, "field 'tvPetRoom'", TextView.class);
    target.tvRoomDetail = Utils.findRequiredViewAsType(source, R.id.tv_room_detail, "field 'tvRoomDetail'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tv_days1, "field 'tvDays1'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.recyclerViewPet = Utils.findRequiredViewAsType(source, R.id.recyclerView_pet, "field 'recyclerViewPet'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag1, "field 'ivTag1'", ImageView.class);
    target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag2, "field 'ivTag2'", ImageView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvOldPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_old_price1, "field 'tvOldPrice1'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvAddPet = Utils.findRequiredViewAsType(source, R.id.tv_add_pet, "field 'tvAddPet'", TextView.class);
    target.tvNoPet = Utils.findRequiredViewAsType(source, R.id.tv_no_pet, "field 'tvNoPet'", TextView.class);
    target.rbtnBuy = Utils.findRequiredViewAsType(source, R.id.rbtn_buy, "field 'rbtnBuy'", RoundButton.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails at once instead of
    // clearing again.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any use of these fields
    // after unbind finds null.
    target.tvBg = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.tvPetShape = null;
    target.tvPetRoom = null;
    target.tvRoomDetail = null;
    target.tvStartDate = null;
    target.tvDays = null;
    target.tvDays1 = null;
    target.tvEndDate = null;
    target.tvPrice = null;
    target.tvSelectNum = null;
    target.recyclerViewPet = null;
    target.etName = null;
    target.etPhone = null;
    target.tvYear = null;
    target.tvHour = null;
    target.tvCoupon = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.ivTag1 = null;
    target.ivTag2 = null;
    target.tvPrice1 = null;
    target.tvOldPrice1 = null;
    target.tvYouhui = null;
    target.tvAddPet = null;
    target.tvNoPet = null;
    target.rbtnBuy = null;
  }
}
