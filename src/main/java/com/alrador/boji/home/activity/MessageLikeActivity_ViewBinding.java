/*
 * Connects MessageLikeActivity's three view fields and its back-button handler to views found
 * under a root view, and undoes that in unbind. The single-argument constructor uses the activity
 * window's decor view as that root. Each required lookup throws an exception naming the field or
 * method if the id is missing or the view has the wrong type.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageLikeActivity_ViewBinding implements Unbinder {
  private MessageLikeActivity target;

  private View backIvView;

  public MessageLikeActivity_ViewBinding(MessageLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageLikeActivity_ViewBinding(final MessageLikeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    // DebouncingOnClickListener drops clicks that follow a previous one too quickly, and forwards
    // the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageLikeActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener stops the view from holding a reference to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
