/*
 * Binds the views of PendingPayActivity's layout to its fields and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type; Butter Knife's
 * findRequiredViewAsType throws, naming the field, if a view is missing or has another type.
 * unbind nulls the same fields and the stored target. The ids and types here must stay in step
 * with the @BindView fields and the layout.
 */
package com.alrador.boji.stay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class PendingPayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PendingPayActivity target;

  /**
   * Looks views up in the window's decor view, so the content layout must already be set, or every
   * required lookup fails.
   */
  public PendingPayActivity_ViewBinding(PendingPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PendingPayActivity_ViewBinding(PendingPayActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the failure message; it does not affect which view
    // is found.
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
    target.tvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tvPetName'", TextView.class);
    target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tv_days1, "field 'tvDays1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvOldPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_old_price1, "field 'tvOldPrice1'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  public void unbind() {
    PendingPayActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views, so any code reading these fields after
    // unbind sees null.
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
    target.tvPetName = null;
    target.tvDays1 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArriveTime = null;
    target.tvCoupon = null;
    target.ivWechat = null;
    target.ivAlipay = null;
    target.tvPrice1 = null;
    target.tvOldPrice1 = null;
    target.tvYouhui = null;
    target.btnBuy = null;
  }
}
