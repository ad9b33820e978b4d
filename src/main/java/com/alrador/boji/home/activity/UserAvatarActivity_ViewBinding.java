/*
 * Connects UserAvatarActivity's four view fields to the views in its layout and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view. Each lookup fails if
 * its id is absent or has a different type, and the error names the field.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.RoundButton;

public class UserAvatarActivity_ViewBinding implements Unbinder {
  private UserAvatarActivity target;

  @UiThread
  public UserAvatarActivity_ViewBinding(UserAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAvatarActivity_ViewBinding(UserAvatarActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", RoundButton.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAvatarActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivAvatar = null;
    target.btnNext = null;
    target.tvSkip = null;
  }
}
