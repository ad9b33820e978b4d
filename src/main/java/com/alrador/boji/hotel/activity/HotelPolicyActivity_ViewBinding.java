/*
 * Binds each `@BindView` field of `HotelPolicyActivity` to its layout view by id, and clears those
 * fields again on `unbind`. The constructor must run after the content view is set so the lookups
 * can find the views.
 */
package com.alrador.boji.hotel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class HotelPolicyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null on unbind, which marks this binding as
   * already used.
   */
  private HotelPolicyActivity target;

  public HotelPolicyActivity_ViewBinding(HotelPolicyActivity target) {
    // Without an explicit root, lookups search the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HotelPolicyActivity_ViewBinding(HotelPolicyActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's type. A missing id fails here with the field name in the
    // error, rather than later as a null view.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvQiantai = Utils.findRequiredViewAsType(source, R.id.tv_qiantai, "field 'tvQiantai'", TextView.class);
    target.tvBreak = Utils.findRequiredViewAsType(source, R.id.tv_break, "field 'tvBreak'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPreorder = Utils.findRequiredViewAsType(source, R.id.tv_preorder, "field 'tvPreorder'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnRoom = Utils.findRequiredViewAsType(source, R.id.btn_room, "field 'btnRoom'", Button.class);
    target.ivDeal = Utils.findRequiredViewAsType(source, R.id.iv_deal, "field 'ivDeal'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotelPolicyActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    // Every bound field is reset to null, so touching a view after unbind fails fast.
    target.ivBack = null;
    target.rlTitle = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvRoomNum = null;
    target.tvPolicy = null;
    target.tvLiveTime = null;
    target.tvContact = null;
    target.tvQiantai = null;
    target.tvBreak = null;
    target.tvPeople = null;
    target.tvChild = null;
    target.tvAge = null;
    target.tvPreorder = null;
    target.tvMoney = null;
    target.scrollView = null;
    target.tvChat = null;
    target.tvPrice = null;
    target.btnRoom = null;
    target.ivDeal = null;
    target.ivChat = null;
  }
}
