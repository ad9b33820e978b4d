package com.alrador.boji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;

/**
 * Connects DialogActivity's image and its two clickable views to the layout. It sends clicks on
 * the close icon and on the full-screen container to the same onViewClicked, which picks the
 * action from the view id. The clickable views are kept in their own fields so unbind can detach
 * their listeners before it clears the references.
 */
public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  private View dialogCancelIvView;

  private View rlAllView;

  public DialogActivity_ViewBinding(DialogActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    // One lookup fills both the field and the click target. castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_iv, "field 'dialog_cancel_iv' and method 'onViewClicked'");
    target.dialog_cancel_iv = Utils.castView(view, R.id.dialog_cancel_iv, "field 'dialog_cancel_iv'", ImageView.class);
    dialogCancelIvView = view;
    // Debounced, so repeated taps in the same frame cannot call finish or start navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all' and method 'onViewClicked'");
    target.rl_all = Utils.castView(view, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    rlAllView = view;
    // The container covers the screen, so a tap anywhere outside the close icon reaches this
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.dialog_cancel_iv = null;
    target.rl_all = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes.
    dialogCancelIvView.setOnClickListener(null);
    dialogCancelIvView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
  }
}
