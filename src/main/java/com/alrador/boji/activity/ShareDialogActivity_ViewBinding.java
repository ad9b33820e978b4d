/*
 * Connects ShareDialogActivity's ll1 field and its seven clickable views to the layout. Each
 * clickable view is found by id and gets a debounced listener that calls onViewClicked. The view
 * is also stored in a field so that unbind can detach the listener later. unbind clears everything
 * exactly once; a second call throws.
 */
package com.alrador.boji.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class ShareDialogActivity_ViewBinding implements Unbinder {
  private ShareDialogActivity target;

  private View dialogBgView;

  private View clearTextView;

  private View wxCircleTvView;

  private View wxTvView;

  private View qqTvView;

  private View qqZoneTvView;

  private View dynamicTvView;

  public ShareDialogActivity_ViewBinding(ShareDialogActivity target) {
    // The window's decor view is the search root, so every id must exist in the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialogActivity_ViewBinding(final ShareDialogActivity target, View source) {
    this.target = target;

    View view;
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    // A required view missing from the layout makes the lookup fail here, with the quoted
    // description naming the method it was bound for.
    view = Utils.findRequiredView(source, R.id.dialog_bg, "method 'onViewClicked'");
    dialogBgView = view;
    // All seven listeners call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_text, "method 'onViewClicked'");
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_circle_tv, "method 'onViewClicked'");
    wxCircleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_tv, "method 'onViewClicked'");
    wxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_tv, "method 'onViewClicked'");
    qqTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_zone_tv, "method 'onViewClicked'");
    qqZoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_tv, "method 'onViewClicked'");
    dynamicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialogActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll1 = null;

    // Listeners are detached before the stored views are dropped, so no click can reach the
    // activity after unbind.
    dialogBgView.setOnClickListener(null);
    dialogBgView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    wxCircleTvView.setOnClickListener(null);
    wxCircleTvView = null;
    wxTvView.setOnClickListener(null);
    wxTvView = null;
    qqTvView.setOnClickListener(null);
    qqTvView = null;
    qqZoneTvView.setOnClickListener(null);
    qqZoneTvView = null;
    dynamicTvView.setOnClickListener(null);
    dynamicTvView = null;
  }
}
