/*
 * Binds and releases the eighteen view fields of the pet detail view holder. The constructor looks
 * up each view by id under the given root view and casts it to the field's type. unbind clears the
 * same fields and drops its reference to the holder, so it works only once per binding.
 */
package com.alrador.boji.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;

public class PetDetailAdapter$PetDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder being bound; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private PetDetailAdapter.PetDetailViewHolder target;

  public PetDetailAdapter$PetDetailViewHolder_ViewBinding(
      PetDetailAdapter.PetDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error if the id is absent under source or the view has
    // another type; the quoted field name is used in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RoundTextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvLuNum = Utils.findRequiredViewAsType(source, R.id.tv_lu_num, "field 'tvLuNum'", TextView.class);
    target.tvFlyNum = Utils.findRequiredViewAsType(source, R.id.tv_fly_num, "field 'tvFlyNum'", TextView.class);
    target.tvBallNum = Utils.findRequiredViewAsType(source, R.id.tv_ball_num, "field 'tvBallNum'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.ivLu = Utils.findRequiredViewAsType(source, R.id.iv_lu, "field 'ivLu'", ImageView.class);
    target.ivFly = Utils.findRequiredViewAsType(source, R.id.iv_fly, "field 'ivFly'", ImageView.class);
    target.ivBall = Utils.findRequiredViewAsType(source, R.id.iv_ball, "field 'ivBall'", ImageView.class);
    target.ivLu1 = Utils.findRequiredViewAsType(source, R.id.iv_lu1, "field 'ivLu1'", ImageView.class);
    target.ivFly1 = Utils.findRequiredViewAsType(source, R.id.iv_fly1, "field 'ivFly1'", ImageView.class);
    target.ivBall1 = Utils.findRequiredViewAsType(source, R.id.iv_ball1, "field 'ivBall1'", ImageView.class);
    target.ivPetAvatar = Utils.findRequiredViewAsType(source, R.id.iv_pet_avatar, "field 'ivPetAvatar'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PetDetailAdapter.PetDetailViewHolder target = this.target;
    // A second unbind call throws rather than silently doing nothing, because the first call
    // already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the holder with no references to the inflated views.
    target.tvName = null;
    target.tvType = null;
    target.tvAge = null;
    target.tvLuNum = null;
    target.tvFlyNum = null;
    target.tvBallNum = null;
    target.ivAvatar = null;
    target.tvUserInfo = null;
    target.ivLu = null;
    target.ivFly = null;
    target.ivBall = null;
    target.ivLu1 = null;
    target.ivFly1 = null;
    target.ivBall1 = null;
    target.ivPetAvatar = null;
    target.ivTag = null;
    target.rlItem = null;
    target.rlUserInfo = null;
  }
}
