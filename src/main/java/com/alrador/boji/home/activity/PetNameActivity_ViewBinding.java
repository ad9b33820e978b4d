/*
 * Connects PetNameActivity's three view fields to the views with matching ids in the layout, and
 * clears them again on unbind.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.RoundButton;

public class PetNameActivity_ViewBinding implements Unbinder {
  private PetNameActivity target;

  public PetNameActivity_ViewBinding(PetNameActivity target) {
    // With no source view given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PetNameActivity_ViewBinding(PetNameActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", RoundButton.class);
  }

  @Override
  public void unbind() {
    PetNameActivity target = this.target;
    // target is set to null right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etName = null;
    target.btnSave = null;
  }
}
