/*
 * Binds the six annotated view fields of FilterActivity by looking up each id in a source view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * the source, so it must run after the content view is set. unbind may run only once.
 */
package com.alrador.boji.adopt.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.alrador.boji.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted field description is used in that error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recyclerAge = Utils.findRequiredViewAsType(source, R.id.recycler_age, "field 'recyclerAge'", RecyclerView.class);
    target.recyclerSex = Utils.findRequiredViewAsType(source, R.id.recycler_sex, "field 'recyclerSex'", RecyclerView.class);
    target.recyclerHealth = Utils.findRequiredViewAsType(source, R.id.recycler_health, "field 'recyclerHealth'", RecyclerView.class);
    target.recyclerStatus = Utils.findRequiredViewAsType(source, R.id.recycler_status, "field 'recyclerStatus'", RecyclerView.class);
    target.rtvSure = Utils.findRequiredViewAsType(source, R.id.rtv_sure, "field 'rtvSure'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerAge = null;
    target.recyclerSex = null;
    target.recyclerHealth = null;
    target.recyclerStatus = null;
    target.rtvSure = null;
  }
}
