/*
 * Wires VisaPayActivity's views. The constructor looks up the title, the amount, both checkboxes
 * and the pay button into the activity's fields, and hooks the pay button, the back arrow and both
 * pay-method rows to onViewClicked. It keeps each clicked view so unbind can detach it. Build it
 * after the content view is set, and call unbind only once.
 */
package com.alrador.boji.stay.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;

/**
 * Binds VisaPayActivity's @BindView fields and sends its four @OnClick views to onViewClicked
 * (written by hand in the form of the generated bindings).
 */
public class VisaPayActivity_ViewBinding implements Unbinder {
  private VisaPayActivity target;

  private View viewBackIv;

  private View viewWxPayRl;

  private View viewBackPayRl;

  private View viewPayTv;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set or every
   * required lookup fails.
   */
  public VisaPayActivity_ViewBinding(VisaPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisaPayActivity_ViewBinding(final VisaPayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each value is also saved to its own field for
    // unbind.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.wxPayCk = Utils.findRequiredViewAsType(source, R.id.wx_pay_ck, "field 'wxPayCk'", CheckBox.class);
    target.backPayCk = Utils.findRequiredViewAsType(source, R.id.back_pay_ck, "field 'backPayCk'", CheckBox.class);
    // pay_tv is both a bound field and a click target, so it is found once and then cast rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
    viewPayTv = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_rl, "method 'onViewClicked'");
    viewWxPayRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_pay_rl, "method 'onViewClicked'");
    viewBackPayRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisaPayActivity target = this.target;
    // A second unbind throws instead of silently clearing an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.amountTv = null;
    target.wxPayCk = null;
    target.backPayCk = null;
    target.payTv = null;

    // Each anonymous listener holds the activity, so the listeners are removed; otherwise a view
    // that outlives the activity would keep it reachable.
    viewPayTv.setOnClickListener(null);
    viewPayTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewWxPayRl.setOnClickListener(null);
    viewWxPayRl = null;
    viewBackPayRl.setOnClickListener(null);
    viewBackPayRl = null;
  }
}
