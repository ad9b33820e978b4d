/*
 * Connects a RefundStateActivity to the views of its layout, and later releases them. The
 * one-argument constructor uses the window's decor view as the search root and passes it to the
 * two-argument constructor. That constructor looks up each id and casts the view to the field's
 * type, and unbind clears the same fields. The ids are searched for in the live view tree, so
 * binding has to come after the activity's content view is in place. Each binding can be unbound
 * only once.
 */
package com.alrador.boji.stay.activity;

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

public class RefundStateActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Once it is null, the binding counts as cleared.
   */
  private RefundStateActivity target;

  public RefundStateActivity_ViewBinding(RefundStateActivity target) {
    // Searches the whole window, so the activity's layout must already be inflated into it when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another class, makes the lookup throw,
   * and the message carries the quoted field name. Fields assigned before the failing line keep
   * their views, and later fields stay unassigned.
   */
  public RefundStateActivity_ViewBinding(RefundStateActivity target, View source) {
    this.target = target;

    // The quoted string only labels the field in error messages and plays no part in finding the
    // view.
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.rlRefundSuccess = Utils.findRequiredViewAsType(source, R.id.rl_refund_success, "field 'rlRefundSuccess'", RelativeLayout.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.rlRefundFail = Utils.findRequiredViewAsType(source, R.id.rl_refund_fail, "field 'rlRefundFail'", RelativeLayout.class);
    target.rlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tvPetName'", TextView.class);
    target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tv_days1, "field 'tvDays1'", TextView.class);
    target.tvRefundAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount1, "field 'tvRefundAmount1'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recyclerPic'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.llApplyTime = Utils.findRequiredViewAsType(source, R.id.ll_apply_time, "field 'llApplyTime'", LinearLayout.class);
    target.tvSuccessTime = Utils.findRequiredViewAsType(source, R.id.tv_success_time, "field 'tvSuccessTime'", TextView.class);
    target.llSuccessTime = Utils.findRequiredViewAsType(source, R.id.ll_success_time, "field 'llSuccessTime'", LinearLayout.class);
    target.tvFailTime = Utils.findRequiredViewAsType(source, R.id.tv_fail_time, "field 'tvFailTime'", TextView.class);
    target.llFailTime = Utils.findRequiredViewAsType(source, R.id.ll_fail_time, "field 'llFailTime'", LinearLayout.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    // These three ids must be declared in the layout as the app's RoundButton class, or the cast
    // in the lookup fails.
    target.rbtnKefu = Utils.findRequiredViewAsType(source, R.id.rbtn_kefu, "field 'rbtnKefu'", RoundButton.class);
    target.rbtnBuyAgain = Utils.findRequiredViewAsType(source, R.id.rbtn_buy_again, "field 'rbtnBuyAgain'", RoundButton.class);
    target.rbtnCancel = Utils.findRequiredViewAsType(source, R.id.rbtn_cancel, "field 'rbtnCancel'", RoundButton.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are released. A
    // second unbind then finds null and throws.
    RefundStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. This list mirrors the
    // constructor's assignments, so a field added there needs a matching line here.
    target.tvBg = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.ivResult = null;
    target.tvResult = null;
    target.tvRefundAmount = null;
    target.tvRefundTime = null;
    target.rlRefundSuccess = null;
    target.tvFailReason = null;
    target.rlRefundFail = null;
    target.rlPic = null;
    target.ivAvatar = null;
    target.tvRoom = null;
    target.tvStartDate = null;
    target.tvDays = null;
    target.tvEndDate = null;
    target.tvPrice = null;
    target.tvPetName = null;
    target.tvDays1 = null;
    target.tvRefundAmount1 = null;
    target.tvReason = null;
    target.recyclerPic = null;
    target.tvOrderNum = null;
    target.ivCopy = null;
    target.tvCreatedTime = null;
    target.tvPayTime = null;
    target.tvDealTime = null;
    target.llDeal = null;
    target.tvApplyTime = null;
    target.llApplyTime = null;
    target.tvSuccessTime = null;
    target.llSuccessTime = null;
    target.tvFailTime = null;
    target.llFailTime = null;
    target.tvPayAmount = null;
    target.rbtnKefu = null;
    target.rbtnBuyAgain = null;
    target.rbtnCancel = null;
  }
}
