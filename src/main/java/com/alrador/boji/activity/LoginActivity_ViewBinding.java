/*
 * Binds LoginActivity's two login rows, scrolling background and checkbox to its fields. It sends
 * clicks on the two login rows and the two agreement links to onViewClicked. unbind clears those
 * fields and removes the four listeners, and it throws if called twice.
 */
package com.alrador.boji.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;
import com.alrador.boji.view.SrcScrollFrameLayout;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View rlWechatLoginView;

  private View rlPhoneLoginView;

  private View protocolTvView;

  private View policyTvView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each login row is looked up once and used both as a field, after a checked cast to
    // RelativeLayout, and as a click target; a missing id or a wrong type makes binding fail.
    view = Utils.findRequiredView(source, R.id.rl_wechat_login, "field 'rlWechatLogin' and method 'onViewClicked'");
    target.rlWechatLogin = Utils.castView(view, R.id.rl_wechat_login, "field 'rlWechatLogin'", RelativeLayout.class);
    // The view is also kept in this class so that unbind can remove its listener after the
    // activity field is cleared.
    rlWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_login, "field 'rlPhoneLogin' and method 'onViewClicked'");
    target.rlPhoneLogin = Utils.castView(view, R.id.rl_phone_login, "field 'rlPhoneLogin'", RelativeLayout.class);
    rlPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scrollBg and checkbox are bound only as fields, with no click listener.
    target.scrollBg = Utils.findRequiredViewAsType(source, R.id.scroll_bg, "field 'scrollBg'", SrcScrollFrameLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", SmoothCheckBox.class);
    // The two link views have no activity field, so only this class holds them, for use in unbind.
    view = Utils.findRequiredView(source, R.id.protocol_tv, "method 'onViewClicked'");
    protocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_tv, "method 'onViewClicked'");
    policyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is set to null before anything is cleared, so a second call reaches the
   * IllegalStateException check instead of touching already-null views.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWechatLogin = null;
    target.rlPhoneLogin = null;
    target.scrollBg = null;
    target.checkbox = null;

    rlWechatLoginView.setOnClickListener(null);
    rlWechatLoginView = null;
    rlPhoneLoginView.setOnClickListener(null);
    rlPhoneLoginView = null;
    protocolTvView.setOnClickListener(null);
    protocolTvView = null;
    policyTvView.setOnClickListener(null);
    policyTvView = null;
  }
}
