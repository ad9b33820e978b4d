/*
 * Wires PetAvatarActivity's back button, avatar image and next button fields to views found by id
 * under a root view, which defaults to the window's decor view. unbind clears those fields and
 * throws if it is called twice. A missing or mistyped view makes the constructor throw an
 * exception naming the field.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.RoundButton;

public class PetAvatarActivity_ViewBinding implements Unbinder {
  private PetAvatarActivity target;

  public PetAvatarActivity_ViewBinding(PetAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PetAvatarActivity_ViewBinding(PetAvatarActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", RoundButton.class);
  }

  @Override
  public void unbind() {
    PetAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivAvatar = null;
    target.btnNext = null;
  }
}
