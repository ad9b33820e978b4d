/*
 * Connects the views in HotelRefundStateActivity's layout to that activity's fields, and
 * disconnects them again. The constructor looks up each view by its resource id inside a source
 * view and stores it in the matching field, so those fields hold views only once a binding exists.
 * unbind nulls every field the constructor filled and drops the binding's own reference to the
 * activity, so it can succeed only once per binding. The field list here must stay in step with
 * the activity: each field needs both an assignment in the constructor and a null in unbind.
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

/**
 * Implementing Unbinder lets the activity keep one handle and release all of its view fields
 * through a single unbind call; each instance serves exactly one activity instance.
 */
public class HotelRefundStateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null state to detect that the
     * bindings were already cleared.
     */
    private HotelRefundStateActivity target;

    /**
     * Searches the window's decor view, which contains the content layout, so the activity's
     * layout must already be set; otherwise the ids are not found and the delegated constructor
     * throws.
     */
    public HotelRefundStateActivity_ViewBinding(HotelRefundStateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call searches source for the id and casts the result to the
     * given class. If the view is absent or has another type, it throws IllegalStateException
     * whose message includes the quoted field description. A layout that lacks any of these ids
     * therefore fails here, at construction, rather than later through a null field.
     */
    public HotelRefundStateActivity_ViewBinding(HotelRefundStateActivity target, View source) {
        // Stored first so that unbind has the activity to clear; any lookup that throws below
        // leaves the fields assigned before it still set.
        this.target = target;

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
        // tvDays1 and tvRefundAmount1 are bound from ids different from those of tvDays and
        // tvRefundAmount, so each pair refers to two separate views.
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
        // These three lookups check for the custom RoundButton type, so a view of another class
        // under one of these ids fails the cast and throws.
        target.rbtnKefu = Utils.findRequiredViewAsType(source, R.id.rbtn_kefu, "field 'rbtnKefu'", RoundButton.class);
        target.rbtnBuyAgain = Utils.findRequiredViewAsType(source, R.id.rbtn_buy_again, "field 'rbtnBuyAgain'", RoundButton.class);
        target.rbtnCancel = Utils.findRequiredViewAsType(source, R.id.rbtn_cancel, "field 'rbtnCancel'", RoundButton.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvPetPrice = Utils.findRequiredViewAsType(source, R.id.tv_pet_price, "field 'tvPetPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before this.target is nulled, so the fields can still be cleared
        // through it.
        HotelRefundStateActivity target = this.target;
        // A second call to unbind finds null here and throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, which marks the binding as spent even though the
        // activity's fields are still being nulled.
        this.target = null;

        // Every field set in the constructor is nulled here in the same order. A field added to
        // the constructor but not here would keep pointing at its view after unbind.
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
        target.tvTip = null;
        target.tvPetPrice = null;
    }
}
