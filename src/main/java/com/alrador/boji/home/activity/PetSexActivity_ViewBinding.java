/*
 * Connects PetSexActivity's back button and four option images to the views with matching ids, and
 * clears those fields on unbind.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class PetSexActivity_ViewBinding implements Unbinder {
  private PetSexActivity target;

  public PetSexActivity_ViewBinding(PetSexActivity target) {
    // Uses the activity window's decor view as the place to look up the views.
    this(target, target.getWindow().getDecorView());
  }

  public PetSexActivity_ViewBinding(PetSexActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails when the id is missing from the layout
    // or the view is of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSex1 = Utils.findRequiredViewAsType(source, R.id.iv_sex1, "field 'ivSex1'", ImageView.class);
    target.ivSex2 = Utils.findRequiredViewAsType(source, R.id.iv_sex2, "field 'ivSex2'", ImageView.class);
    target.ivSex3 = Utils.findRequiredViewAsType(source, R.id.iv_sex3, "field 'ivSex3'", ImageView.class);
    target.ivSex4 = Utils.findRequiredViewAsType(source, R.id.iv_sex4, "field 'ivSex4'", ImageView.class);
  }

  @Override
  public void unbind() {
    PetSexActivity target = this.target;
    // A second unbind throws, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSex1 = null;
    target.ivSex2 = null;
    target.ivSex3 = null;
    target.ivSex4 = null;
  }
}
