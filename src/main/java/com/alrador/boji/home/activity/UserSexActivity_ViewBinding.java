/*
 * Binds the four views of the sex-choice screen into the activity's fields, and unbind clears them
 * again. Each lookup fails if its id is missing or holds another view type, and unbind may run
 * only once.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class UserSexActivity_ViewBinding implements Unbinder {
  private UserSexActivity target;

  public UserSexActivity_ViewBinding(UserSexActivity target) {
    // Uses the activity's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UserSexActivity_ViewBinding(UserSexActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex1, "field 'ivSex1'", ImageView.class);
    target.ivSex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex2, "field 'ivSex2'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSexActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSex1 = null;
    target.ivSex2 = null;
    target.tvSkip = null;
  }
}
