/*
 * Connects the five @BindView fields of PraiseMoreActivity to views found under a root view; the
 * one-argument constructor uses the window's decor view. A missing id or wrong view type fails at
 * once, with the field name in the message. unbind nulls those fields and may run only once.
 */
package com.alrador.boji.aa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PraiseMoreActivity_ViewBinding implements Unbinder {
  private PraiseMoreActivity target;

  @UiThread
  public PraiseMoreActivity_ViewBinding(PraiseMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseMoreActivity_ViewBinding(PraiseMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both looks up the id and checks the class, so a layout without
    // tv_title or with a different view type fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseMoreActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.backIv = null;
    target.rightIv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
