/*
 * Fills MessageCommentActivity's three @BindView fields and attaches its @OnClick back handler,
 * then undoes both in unbind. The back view is kept in backView because unbind needs it to detach
 * the listener. Clicks go through ButterKnife's DebouncingOnClickListener, which passes only the
 * first of several rapid clicks to onViewClicked.
 */
package com.alrador.boji.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageCommentActivity_ViewBinding implements Unbinder {
  private MessageCommentActivity target;

  private View backView;

  @UiThread
  public MessageCommentActivity_ViewBinding(MessageCommentActivity target) {
    // Looks views up under the window's decor view, so the content layout has to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCommentActivity_ViewBinding(final MessageCommentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names the handler method, so a missing back_iv is reported against
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCommentActivity target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The anonymous listener holds the activity, so it is removed before backView is released.
    backView.setOnClickListener(null);
    backView = null;
  }
}
