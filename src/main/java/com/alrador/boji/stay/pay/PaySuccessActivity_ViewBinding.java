/*
 * Connects PaySuccessActivity to its layout through ButterKnife. The constructor fills the five
 * text-view fields and routes finish and back clicks through debouncing listeners to
 * onViewClicked. unbind clears the fields and the listeners in turn.
 */
package com.alrador.boji.stay.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view2131296883;

  private View view2131296470;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.oidTv = Utils.findRequiredViewAsType(source, R.id.oid_tv, "field 'oidTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    // finish_tv is both the finishTv field and a click source, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onViewClicked'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    // Held only so that unbind can remove its listener.
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.oidTv = null;
    target.moneyTv = null;
    target.typeTv = null;
    target.finishTv = null;

    // Detached so clicks made after unbinding cannot reach the activity through its cleared
    // fields.
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
