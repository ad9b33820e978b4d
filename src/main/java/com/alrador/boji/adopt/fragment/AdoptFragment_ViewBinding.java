/*
 * Connects the two ButterKnife-annotated fields of AdoptFragment to views in the inflated layout,
 * then clears them again later. The constructor looks up each view by id and casts it, and unbind
 * sets both fields and the target to null.
 */
package com.alrador.boji.adopt.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdoptFragment_ViewBinding implements Unbinder {
  private AdoptFragment target;

  public AdoptFragment_ViewBinding(AdoptFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AdoptFragment target = this.target;
    // A second call to unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
