/*
 * Binds the activity's view fields to the views in its layout and clears them again. Each
 * constructor looks up every id under a root view with ButterKnife's Utils.findRequiredViewAsType,
 * which fails with an error naming the field if a view is missing or of another type. The layout
 * must therefore contain all 30 ids. unbind nulls the same fields and can succeed only once per
 * binding.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.LoadingFrameView;

/**
 * Kept so unbind can reach the activity; unbind drops this reference.
 */
public class JoinedStateActivity_ViewBinding implements Unbinder {
  private JoinedStateActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  public JoinedStateActivity_ViewBinding(JoinedStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the fields can be bound from a view other than the window; the
   * target is stored before any lookup.
   */
  public JoinedStateActivity_ViewBinding(JoinedStateActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the error message, while the class argument fixes the type
    // each view is cast to.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.tvJoinNumber = Utils.findRequiredViewAsType(source, R.id.tv_join_number, "field 'tvJoinNumber'", TextView.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
    target.ivOwner = Utils.findRequiredViewAsType(source, R.id.iv_owner, "field 'ivOwner'", ImageView.class);
    target.rlOwner = Utils.findRequiredViewAsType(source, R.id.rl_owner, "field 'rlOwner'", RelativeLayout.class);
    target.tvJoinGroup = Utils.findRequiredViewAsType(source, R.id.tv_join_group, "field 'tvJoinGroup'", TextView.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", ImageView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.btnPraise = Utils.findRequiredViewAsType(source, R.id.btn_praise, "field 'btnPraise'", Button.class);
    target.btnOrderCancel = Utils.findRequiredViewAsType(source, R.id.btn_order_cancel, "field 'btnOrderCancel'", Button.class);
    target.btnOrderDelete = Utils.findRequiredViewAsType(source, R.id.btn_order_delete, "field 'btnOrderDelete'", Button.class);
    target.rlOperate = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'rlOperate'", RelativeLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvTogether = Utils.findRequiredViewAsType(source, R.id.tv_together, "field 'tvTogether'", TextView.class);
    target.tvTravelPlace = Utils.findRequiredViewAsType(source, R.id.tv_travel_place, "field 'tvTravelPlace'", TextView.class);
    target.tvCostMark = Utils.findRequiredViewAsType(source, R.id.tv_cost_mark, "field 'tvCostMark'", TextView.class);
    target.loadingFv = Utils.findRequiredViewAsType(source, R.id.loadingFv, "field 'loadingFv'", LoadingFrameView.class);
  }

  /**
   * Clearing the stored target first makes a second call throw the IllegalStateException below
   * instead of clearing twice.
   */
  @Override
  public void unbind() {
    JoinedStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding; the order
    // follows the lookups in the constructor.
    target.rlTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.rlUser = null;
    target.ivPic = null;
    target.tvItem = null;
    target.tvJoinNumber = null;
    target.rlFirst = null;
    target.ivOwner = null;
    target.rlOwner = null;
    target.tvJoinGroup = null;
    target.rlContact = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvOrderDate = null;
    target.llInfo = null;
    target.btnPraise = null;
    target.btnOrderCancel = null;
    target.btnOrderDelete = null;
    target.rlOperate = null;
    target.tvCost = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvTogether = null;
    target.tvTravelPlace = null;
    target.tvCostMark = null;
    target.loadingFv = null;
  }
}
