/*
 * Connects OrderCanceledActivity's annotated view fields to the views in its layout, and releases
 * them later. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any root view it is given. All lookups happen once, in the
 * constructor. unbind nulls every field that the constructor set and may be called only once.
 */
package com.alrador.boji.stay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.RoundButton;

public class OrderCanceledActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second call is detected.
     */
    private OrderCanceledActivity target;

    public OrderCanceledActivity_ViewBinding(OrderCanceledActivity target) {
        // Uses the window's whole decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public OrderCanceledActivity_ViewBinding(OrderCanceledActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing from the layout or the view has another type, so a mismatch between layout and
        // fields shows up at bind time.
        target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'",
                                                          TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tvPetName'", TextView.class);
        target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tv_days1, "field 'tvDays1'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'",
                                                           TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.rlTag05 = Utils.findRequiredViewAsType(source, R.id.rl_tag05, "field 'rlTag05'", RelativeLayout.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'",
                                                         TextView.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
        target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_created_time, "field 'tvCreatedTime'",
                                                            TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'",
                                                         TextView.class);
        target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'",
                                                           TextView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'",
                                                          TextView.class);
        // The two action buttons are bound as RoundButton, so the layout must declare them with
        // that view class or the cast fails.
        target.rbtnKefu = Utils.findRequiredViewAsType(source, R.id.rbtn_kefu, "field 'rbtnKefu'", RoundButton.class);
        target.rbtnBuyAgain = Utils.findRequiredViewAsType(source, R.id.rbtn_buy_again, "field 'rbtnBuyAgain'",
                                                           RoundButton.class);
        // The three timeline rows are bound as LinearLayout so that setData can switch their
        // visibility.
        target.llDeal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'llDeal'", LinearLayout.class);
        target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
        target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'",
                                                        LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderCanceledActivity target = this.target;
        // Guards against a second unbind: target is cleared just below, so a repeated call finds
        // null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field the constructor filled is nulled here so the activity keeps no views after
        // unbinding; a field added to the constructor needs a matching line in this list.
        target.tvBg = null;
        target.ivBack = null;
        target.rlTitle = null;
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
    }
}
