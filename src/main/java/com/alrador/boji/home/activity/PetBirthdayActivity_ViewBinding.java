/*
 * Assigns PetBirthdayActivity's back button, date picker and next button from views found under a
 * root view, and clears them again in unbind. The root is the window's decor view when only the
 * activity is given, and the picker is looked up by the id timePiker. A second unbind throws
 * IllegalStateException, and a missing view makes the constructor throw with the field's name.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.RoundButton;
import com.alrador.boji.view.datepicker.DateTimePickerView;

public class PetBirthdayActivity_ViewBinding implements Unbinder {
  private PetBirthdayActivity target;

  public PetBirthdayActivity_ViewBinding(PetBirthdayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PetBirthdayActivity_ViewBinding(PetBirthdayActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.dateTimePickerView = Utils.findRequiredViewAsType(source, R.id.timePiker, "field 'dateTimePickerView'", DateTimePickerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", RoundButton.class);
  }

  @Override
  public void unbind() {
    PetBirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.dateTimePickerView = null;
    target.btnNext = null;
  }
}
