/*
 * Butter Knife view binding for PetDetailActivity: it looks up the animation image, the close
 * button and the card list in a view tree, assigns them to the activity, and sets them back to
 * null in unbind.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class PetDetailActivity_ViewBinding implements Unbinder {
  private PetDetailActivity target;

  public PetDetailActivity_ViewBinding(PetDetailActivity target) {
    // With no root given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PetDetailActivity_ViewBinding(PetDetailActivity target, View source) {
    this.target = target;

    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PetDetailActivity target = this.target;
    // The target is cleared before the fields are released, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
    target.ivClose = null;
    target.recyclerView = null;
  }
}
