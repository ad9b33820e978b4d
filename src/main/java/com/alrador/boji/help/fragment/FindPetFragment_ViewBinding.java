/*
 * Connects FindPetFragment's recyclerView and refreshLayout fields to the views with those ids in
 * the given root view, and fails if a view is missing or has the wrong type. unbind clears both
 * fields and the target reference, so a second call throws IllegalStateException.
 */
package com.alrador.boji.help.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindPetFragment_ViewBinding implements Unbinder {
  private FindPetFragment target;

  public FindPetFragment_ViewBinding(FindPetFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindPetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
