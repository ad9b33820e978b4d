/*
 * Wires P2pChatSettingActivity's five view fields and seven clickable rows to the views under a
 * root view, and reverses this in unbind. The one-argument constructor roots the lookups at the
 * window's decor view. Each clickable view gets a debounced listener that passes the clicked view
 * to onViewClicked, which picks the action by view id. For that reason, the ids bound here must
 * match that method's cases.
 */
package com.alrador.boji.netease.session.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrador.boji.R;

public class P2pChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, so a second call throws.
   */
  private P2pChatSettingActivity target;

  /**
   * Back icon, kept so unbind can remove its listener.
   */
  private View view7f0900d6;

  /**
   * Profile row, kept so unbind can remove its listener.
   */
  private View view7f0905ed;

  /**
   * Remark row, kept so unbind can remove its listener.
   */
  private View view7f09061d;

  /**
   * Chat background row, kept so unbind can remove its listener.
   */
  private View view7f09061c;

  /**
   * Message search row, kept so unbind can remove its listener.
   */
  private View view7f090618;

  /**
   * Complaints row, kept so unbind can remove its listener.
   */
  private View view7f0905da;

  /**
   * Clear history row, kept so unbind can remove its listener.
   */
  private View view7f0905d8;

  public P2pChatSettingActivity_ViewBinding(P2pChatSettingActivity target) {
    // Uses the decor view as root, so each id is searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public P2pChatSettingActivity_ViewBinding(final P2pChatSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_title_container = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
    target.v_bottom_line = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'v_bottom_line'");
    target.iv_avar = Utils.findRequiredViewAsType(source, R.id.iv_avar, "field 'iv_avar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Views that are bound only for clicks get no activity field, so this class keeps the only
    // reference needed to detach them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view7f0900d6 = view;
    // Debounced listener; the clicked view is passed through so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_container, "method 'onViewClicked'");
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_remark, "method 'onViewClicked'");
    view7f09061d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_chat_bg, "method 'onViewClicked'");
    view7f09061c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_chat_msg, "method 'onViewClicked'");
    view7f090618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_complaints, "method 'onViewClicked'");
    view7f0905da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_chat_msg, "method 'onViewClicked'");
    view7f0905d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    P2pChatSettingActivity target = this.target;
    // The guard makes unbind usable once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ll_title_container = null;
    target.v_bottom_line = null;
    target.iv_avar = null;
    target.tv_name = null;

    // Listeners are removed in the same order they were set in the constructor.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
    view7f09061d.setOnClickListener(null);
    view7f09061d = null;
    view7f09061c.setOnClickListener(null);
    view7f09061c = null;
    view7f090618.setOnClickListener(null);
    view7f090618 = null;
    view7f0905da.setOnClickListener(null);
    view7f0905da = null;
    view7f0905d8.setOnClickListener(null);
    view7f0905d8 = null;
  }
}
