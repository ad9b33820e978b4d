/*
 * Connects UserBirthdayActivity's back icon, date picker, Next button and Skip text to the layout
 * and clears them on unbind. The picker field is looked up under R.id.timePiker, whose name
 * differs from the field's. Each lookup requires the view to exist with the stated type.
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
import com.alrador.boji.view.datepicker.DateTimePickerView;

public class UserBirthdayActivity_ViewBinding implements Unbinder {
  private UserBirthdayActivity target;

  @UiThread
  public UserBirthdayActivity_ViewBinding(UserBirthdayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBirthdayActivity_ViewBinding(UserBirthdayActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.dateTimePickerView = Utils.findRequiredViewAsType(source, R.id.timePiker, "field 'dateTimePickerView'", DateTimePickerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", RoundButton.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBirthdayActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing, because the first call sets target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.dateTimePickerView = null;
    target.btnNext = null;
    target.tvSkip = null;
  }
}
