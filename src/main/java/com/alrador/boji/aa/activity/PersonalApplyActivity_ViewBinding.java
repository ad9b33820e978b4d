/*
 * Connects PersonalApplyActivity to its layout. The constructor looks up each view by id under a
 * root view and assigns it to the matching package-private field of the activity, and unbind
 * clears those fields again. Each lookup uses Utils.findRequiredViewAsType, which is given the
 * field's name and expected class for its error message.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class PersonalApplyActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null once unbind has run, which is how a second unbind call
     * is detected.
     */
    private PersonalApplyActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    public PersonalApplyActivity_ViewBinding(PersonalApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every view field is filled here in one pass. The ids must exist under source and be of the
     * named widget classes for these lookups to succeed.
     */
    public PersonalApplyActivity_ViewBinding(PersonalApplyActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvPositionTitle = Utils.findRequiredViewAsType(source, R.id.tv_position_title, "field 'tvPositionTitle'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.llGoal = Utils.findRequiredViewAsType(source, R.id.ll_goal, "field 'llGoal'", LinearLayout.class);
        target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'tvGoal'", TextView.class);
        target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
        target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
        target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.sendCodeTv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        target.llContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
        target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
    }

    @Override
    public void unbind() {
        PersonalApplyActivity target = this.target;
        // Calling unbind a second time throws this IllegalStateException instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above catches any later call.
        this.target = null;

        // Each bound field is set back to null so the activity no longer references its views.
        // Code that runs afterwards, such as the countdown callbacks, must check for null.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvStartDate = null;
        target.tvRemark = null;
        target.tvPositionTitle = null;
        target.tvPosition = null;
        target.llGoal = null;
        target.tvGoal = null;
        target.rlFirst = null;
        target.ivMinus = null;
        target.tvNumber = null;
        target.ivPlus = null;
        target.llNumber = null;
        target.tvAmount = null;
        target.rlNumber = null;
        target.etName = null;
        target.etPhone = null;
        target.etVerifyCode = null;
        target.sendCodeTv = null;
        target.llContract = null;
        target.btnApply = null;
    }
}
