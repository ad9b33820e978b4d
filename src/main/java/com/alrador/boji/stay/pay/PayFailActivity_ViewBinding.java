/*
 * Connects PayFailActivity to its layout through ButterKnife. The constructor looks up the four
 * required text views into the activity's fields and hooks the back and finish views to
 * onViewClicked through debouncing listeners. unbind reverses all of this.
 */
package com.alrador.boji.stay.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class PayFailActivity_ViewBinding implements Unbinder {
  private PayFailActivity target;

  private View view2131296470;

  private View view2131296883;

  public PayFailActivity_ViewBinding(PayFailActivity target) {
    // With no root given, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayFailActivity_ViewBinding(final PayFailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.oidTv = Utils.findRequiredViewAsType(source, R.id.oid_tv, "field 'oidTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    // Kept so that unbind can later detach its listener.
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_tv, "method 'onViewClicked'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayFailActivity target = this.target;
    // Calling unbind twice is an error: target is cleared on the first call, so a second call
    // fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.oidTv = null;
    target.moneyTv = null;
    target.typeTv = null;

    // Removing the listeners stops clicks made after unbinding from reaching an activity whose
    // fields are now null.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
  }
}
